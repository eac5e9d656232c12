/*
 * Shows the comp-off status records for a date range that arrives in the launching Intent as the
 * "date1" and "date2" extras. onCreate colours the heading from the theme settings and wires the
 * home and back icons. It sets up the RecyclerView with a linear layout manager and starts
 * CompOffAsync only when CommonMethod.isOnline reports a connection. The task swaps two layouts
 * for loading and content. On a worker thread it builds a JSON request from the helper fields and
 * the two dates and sends it through ServiceCall. It then parses the reply with Gson into a
 * CompOffResponseParser that feeds CompOffAdapter, passing the reply string between steps in the
 * task's response field.
 */
package com.example.farsightdemo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.adapter.CompOffAdapter;
import com.example.farsightdemo.requestparser.CompOffRequestParser;
import com.example.farsightdemo.responseparser.CompOffResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class CompOffStatusListActivity extends Activity {
	ImageView mivBack,mhome_button;
	TextView mtvcomp_off_title,mno_record_found;
	RelativeLayout mrl_heading;
	RecyclerView mrvcompff_status;
	CompOffAsync mCompOffAsync;
	CompOffAdapter mCompOffAdapter;
	CompOffResponseParser mCompOffResponseParser;
	LinearLayout mfirst_layout1,mfirst_layout2;
	ProgressBar progressBar;
	String startDate,endDate;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.comoffstatus);
		mivBack=(ImageView)findViewById(R.id.ivBack);
		mtvcomp_off_title=(TextView)findViewById(R.id.tvcomp_off_title);
		mhome_button=(ImageView)findViewById(R.id.home_button);
		mrl_heading=(RelativeLayout)findViewById(R.id.rl_heading);
		mno_record_found=(TextView)findViewById(R.id.no_record_found);
		progressBar=(ProgressBar)findViewById(R.id.progressbar);
		// Themes 1, 2 and 3 each pick a fixed heading colour; any other value leaves the colour
		// from the layout.
		if(helper.theme==1){	
			mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));
		}else if(helper.theme==2){
			mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
		}else if(helper.theme==3){
			mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.newdark_grey));
		}
		
		// A non-null color_code overrides the theme colour chosen above; Color.parseColor throws
		// IllegalArgumentException for a string it cannot read as a colour.
		if(helper.color_code!=null){
			mrl_heading.setBackgroundColor(Color.parseColor(helper.color_code));
		}
		mhome_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens MainActivity without finishing this activity, so it stays on the back
				// stack.
				Intent in = new Intent(CompOffStatusListActivity.this,MainActivity.class);
				startActivity(in);
				
			}
		});
		
		Typeface custom_font = Typeface.createFromAsset(getAssets(), "verdana.ttf");
		mtvcomp_off_title.setTypeface(custom_font);
		mfirst_layout1=(LinearLayout)findViewById(R.id.first_layout1);
		mfirst_layout2=(LinearLayout)findViewById(R.id.first_layout2);
		Intent in=getIntent();
		// Either extra is null if the launcher did not supply it, and it goes into the request
		// unchanged.
		startDate=in.getStringExtra("date1");
		endDate=in.getStringExtra("date2");
		
		mrvcompff_status=(RecyclerView)findViewById(R.id.rvcompff_status);
		LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
		mrvcompff_status.setLayoutManager(layoutManager1);
		// Offline, no task starts, so the list stays without an adapter and only the alert
		// appears.
		if (CommonMethod.isOnline(getApplicationContext())) {
			 mCompOffAsync = new CompOffAsync();
			mCompOffAsync.execute("");
				} else
				{
			CommonMethod.showAlert(this,getString(R.string.networkError_Message));
				}
		
		
		mivBack.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
			
		}
	});

		
	}

		//Fetches the comp-off status records and shows them in the list
		public class CompOffAsync extends AsyncTask<String, Void, String> {
			private String response = null;

			// Method to perform task before starting another thread in background
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				try {
					
					
					// The loading layout is shown and the content layout hidden until
					// onPostExecute swaps them back.
					mfirst_layout1.setVisibility(View.VISIBLE);
					mfirst_layout2.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			// Method to perform task in background thread to not hang up UI
			@Override
			protected String doInBackground(String... params) {

				// The result is also kept in the field, which is what onPostExecute parses instead
				// of its parameter; both hold the same string.
				response = CallLoginService();
				return response;
			}

			// Display response after background task finishes
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mfirst_layout1.setVisibility(View.GONE);
				mfirst_layout2.setVisibility(View.VISIBLE);
				
				try {
					Gson gson = new Gson();

					
					// Gson returns null for a null response string, which leads to the
					// connection-error alert below.
					mCompOffResponseParser = gson.fromJson(response, CompOffResponseParser.class);
					if(mCompOffResponseParser != null)
					{
				
							// The adapter gets the whole parsed response and is attached before
							// Result is examined.
							mCompOffAdapter=new CompOffAdapter(CompOffStatusListActivity.this, mCompOffResponseParser);
							mrvcompff_status.setAdapter(mCompOffAdapter);
							// A null Result throws NullPointerException here, which the catch
							// below turns into a "Server Problem" alert.
							if(mCompOffResponseParser.Result.equals("Success"))
							{
								// The no-record label is shown only for a missing or empty list;
								// nothing here hides it again.
								if(mCompOffResponseParser.ListOfCompOffStatus == null || mCompOffResponseParser.ListOfCompOffStatus.size() == 0)
								{
									mno_record_found.setVisibility(View.VISIBLE);
								}
								
							}
							else
							{
								
								// Any Result other than "Success" is shown verbatim in a short
								// toast.
								Toast.makeText(CompOffStatusListActivity.this, ""+mCompOffResponseParser.Result, Toast.LENGTH_SHORT).show();
							}
					
					
					} else {
						CommonMethod.showAlert(getResources().getString(R.string.connection_error),
								CompOffStatusListActivity.this, "ALert");
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
					CommonMethod.showAlert("Server Problem", CompOffStatusListActivity.this, "Alert");
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					CommonMethod.showAlert("Server Problem", CompOffStatusListActivity.this, "Alert");
				} catch (Exception e) {
					// Other exceptions are only logged, leaving the content layout visible.
					e.printStackTrace();
				}
				
				
			}

			// Method to make server call and get response
			private String CallLoginService() {
				String url = "http://app.hrservice.example/HRSERVICE/CompOffStatusService.svc/GetCompOffStatusDetails";
				Log.e("", "URL IS NOW " + url);

				try {

					CompOffRequestParser mCompOffRequestParser = new CompOffRequestParser();
					
					mCompOffRequestParser.EmployeeID=helper.EmployeeID;
					// The status is always sent as the fixed string "1"; only the dates and helper
					// fields vary.
					mCompOffRequestParser.CompOffStatus="1";
					mCompOffRequestParser.CompanyID=helper.CompanyID;
					mCompOffRequestParser.UserID=helper.UserID;
					mCompOffRequestParser.Password=helper.Password;
					mCompOffRequestParser.LeaveYearEndDate=endDate;
					mCompOffRequestParser.LeaveYearStartDate=startDate;

					Gson gson = new Gson();
					String requestInString = gson.toJson(mCompOffRequestParser, CompOffRequestParser.class);
					StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);

					ServiceCall serviceCall = new ServiceCall(CompOffStatusListActivity.this, url, stringEntity);
					// Any exception while building or sending is logged by the catch, and response
					// stays null, its initial value.
					response = serviceCall.getServiceResponse();
					System.out.println("################### Response:" + response);

				} catch (Exception e) {
					e.printStackTrace();
				}
				return response;
			}

		}

}
