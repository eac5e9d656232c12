/*
 * Lists the employee's earlier manual punch applications fetched from the server. onCreate binds
 * the views and, when online, starts PreviousPunchAsync before tinting the heading; that order
 * works because the task's results arrive later on the UI thread. The task posts a JSON body built
 * from the static helper credentials through ServiceCall off the UI thread. Gson then parses the
 * reply into a PreviousPunchResponseParser that feeds PreviousManualPunchAdapter. Each fetch ends
 * as a list, a no-record label, a toast with the server's result text, or an alert.
 */
package com.example.farsightdemo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.adapter.PreviousManualPunchAdapter;
import com.example.farsightdemo.requestparser.SliderRequestParser;
import com.example.farsightdemo.responseparser.PreviousPunchResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class PreviousManualPunchDetails extends Activity {
	PreviousManualPunchAdapter mPreviousManualPunchAdapter;
	RecyclerView mrv_previous_punch_details;
	ImageView mivBack,mhome_button;
	RelativeLayout mrl_heading;
	PreviousPunchAsync mPreviousPunchAsync;
	PreviousPunchResponseParser mPreviousPunchResponseParser;
	ProgressBar progressBar;
    TextView mno_record_found;
	int emp_id=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.previous_punch_recycler);
		emp_id = getIntent().getIntExtra("emp_id", 0);
		mrl_heading = (RelativeLayout)findViewById(R.id.rl_heading);
		mhome_button = (ImageView) findViewById(R.id.home_button);
		mrv_previous_punch_details = (RecyclerView)findViewById(R.id.rv_previous_punch_details);
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
		mrv_previous_punch_details.setLayoutManager(layoutManager);
		mivBack = (ImageView)findViewById(R.id.ivls_emp_details_back);
        mno_record_found = (TextView) findViewById(R.id.no_record_found);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		mhome_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(PreviousManualPunchDetails.this,MainActivity.class);
				startActivity(in);
			}
		});
		if(CommonMethod.isOnline(PreviousManualPunchDetails.this)){
			mPreviousPunchAsync  = new PreviousPunchAsync();
			mPreviousPunchAsync.execute("");
		}
		else {
			CommonMethod.showAlert(PreviousManualPunchDetails.this, getString(R.string.networkError_Message));
		}
		// The theme code comes from the static helper field here rather than from shared
		// preferences; values other than 1, 2 or 3 leave the layout's own heading background.
		if (helper.theme == 1) {
			mrl_heading.setBackgroundColor(ContextCompat.getColor(PreviousManualPunchDetails.this, R.color.orange));
		} else if (helper.theme == 2) {
			mrl_heading.setBackgroundColor(ContextCompat.getColor(PreviousManualPunchDetails.this, R.color.blue));
		} else if (helper.theme == 3) {
			mrl_heading.setBackgroundColor(ContextCompat.getColor(PreviousManualPunchDetails.this, R.color.newdark_grey));
		}

		// Checked after the theme so that a non-null shared colour code overrides it.
		if (helper.color_code != null) {
			mrl_heading.setBackgroundColor(Color.parseColor(helper.color_code));
		}
		mivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes this screen directly instead of going through onBackPressed.
				finish();
			}
		});
	}
	private class PreviousPunchAsync extends
			AsyncTask<String, Void, String> {
		String response = null;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				progressBar.setVisibility(View.VISIBLE);
				//Shows the progress bar while the data is fetched//
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}

		@Override
		protected String doInBackground(String... params) {
			response = CallLoginService();
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Hidden first so the spinner goes away on every path, including the catches below.
			progressBar.setVisibility(View.GONE);
			//Sets the progress bar visibility to gone//
			try {
				Gson gson = new Gson();
				// A null or empty reply, as returned when CallLoginService caught an exception,
				// makes Gson return null and leads to the connection-error alert.
				mPreviousPunchResponseParser = gson.fromJson(
						response, PreviousPunchResponseParser.class);
				if (mPreviousPunchResponseParser != null) {
					 // The adapter is attached before Result is checked, so a non-Success reply
					 // still hands its parser object to the list.
					 mPreviousManualPunchAdapter = new PreviousManualPunchAdapter(PreviousManualPunchDetails.this,mPreviousPunchResponseParser);
					mrv_previous_punch_details.setAdapter(mPreviousManualPunchAdapter);
					 // A missing Result throws NullPointerException here, which is caught below as
					 // a Server Problem alert; a non-Success string is shown as a short toast.
					 if (mPreviousPunchResponseParser.Result.equals("Success")) {
                         // An empty list under Success shows the no-record label, which is never
                         // hidden again in this instance.
                         if(mPreviousPunchResponseParser.ListManualPunchApplicationDetails.size()==0){
                             mno_record_found.setVisibility(View.VISIBLE);
                         }


					}else{
							Toast.makeText(PreviousManualPunchDetails.this, ""+mPreviousPunchResponseParser.Result, Toast.LENGTH_SHORT).show();
					}
				} else {
					CommonMethod.showAlert(getResources().getString(R.string.connection_error), PreviousManualPunchDetails.this, "Alert");
				}
			} catch (NullPointerException ex) {
				ex.printStackTrace();
				CommonMethod.showAlert("Server Problem", PreviousManualPunchDetails.this, "Alert");
			} catch (JsonSyntaxException ex) {
				ex.printStackTrace();
				CommonMethod.showAlert("Server Problem", PreviousManualPunchDetails.this, "Alert");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		/**
		 * Posts the credential-only request and returns the reply text, or null if building or
		 * sending it threw, since the exception is only printed.
		 */
		private String CallLoginService() {

			String urlString = "http://app.hr-portal.example/HRSERVICE/ManualPunchApplication.svc/GetManualPunchApplication";
			Log.e("", "URL IS NOW " + urlString);
			try {
				// Copies the four identity fields from the static helper at call time, on the
				// background thread.
				SliderRequestParser mSliderRequestParser = new SliderRequestParser();
				mSliderRequestParser.EmployeeID = helper.EmployeeID;
				mSliderRequestParser.UserID = helper.UserID;
				mSliderRequestParser.CompanyID = helper.CompanyID;
				mSliderRequestParser.Password = helper.Password;


				Gson gson = new Gson();
				String Json = gson.toJson(mSliderRequestParser, SliderRequestParser.class);
				StringEntityHC4 stringEntity = new StringEntityHC4(Json);
				ServiceCall mServiceCall = new ServiceCall(PreviousManualPunchDetails.this,urlString, stringEntity);
				response = mServiceCall.getServiceResponse();
				System.out.println("################### Response:" + response);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return response;
		}
	}
}
