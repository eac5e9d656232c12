/*
 * Shows the cancellation details of one leave application, loaded from an HR web service, in a
 * list, and sends that same detail list back to the service when the user submits. onCreate wires
 * the buttons and, when online, starts the load task. The load task stores the parsed reply in
 * mLeaveCancellationApplicationResParser and hands it to the list adapter. The save task reads the
 * detail list from that shared field, so it depends on a load having set it first. After a
 * successful save, the OK button of the result dialog starts a fresh load; both tasks send IDs and
 * credentials read from helper as Gson-built JSON through ServiceCall.
 */
package com.example.farsightdemo;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.adapter.LeaveCancelApplicationDetailsAdapter;
import com.example.farsightdemo.requestparser.LeaveCancellationAppliReqParser;
import com.example.farsightdemo.requestparser.SaveLeaveCancelAppliReqParser;
import com.example.farsightdemo.responseparser.LeaveCancellationApplicationResParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.http.entity.StringEntityHC4;

public class LeaveCancellationApplicationActivity extends Activity {
	
	TextView mtv_leave_bal_heading;
	ImageView mivls_back;
	ImageView mhome_button;
	Button mbtn_submit;
	
	LeaveCancellationApplicationAsync mLeaveCancellationApplicationAsync;
	 /**
	  * Set to the parsed reply of each load, whether or not Result is "Success", and to null when
	  * the reply is null or empty; a malformed reply throws before the assignment and leaves the
	  * previous value. The save task sends the detail list it holds.
	  */
	 LeaveCancellationApplicationResParser mLeaveCancellationApplicationResParser;
	 /**
	  * Static, so every instance of this activity shares it and each onCreate overwrites it.
	  */
	 static int LeaveApplicationID;
	 
	 SaveLeaveCancelApplicationAsync mSaveLeaveCancelApplicationAsync;
	 
	 LeaveCancelApplicationDetailsAdapter mLeaveCancelApplicationDetailsAdapter;
	
	RecyclerView mrecycler_view;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leave_cancellation_application_activity);
		
		mbtn_submit=(Button)findViewById(R.id.btn_submit);
		mivls_back=(ImageView)findViewById(R.id.ivls_back);
		mhome_button=(ImageView)findViewById(R.id.home_button);
		
		mrecycler_view=(RecyclerView)findViewById(R.id.recycler_view);
		mtv_leave_bal_heading=(TextView)findViewById(R.id.tv_leave_bal_heading);
		
		// Defaults to 0 when the starting intent has no "LeaveApplicationID" extra.
		LeaveApplicationID=getIntent().getIntExtra("LeaveApplicationID", 0);
		// The heading shows the employee name kept in helper, not anything from the application.
		mtv_leave_bal_heading.setText(helper.EmployeeName);
		mivls_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		mhome_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Starts MainActivity without finishing this one or setting intent flags, so this
				// screen stays beneath it on the back stack.
				Intent in=new Intent(LeaveCancellationApplicationActivity.this,MainActivity.class);
				startActivity(in);
			}
		});
		
		// A vertical layout manager is set now because the adapter is only attached later, when
		// the load reply arrives; without a layout manager the RecyclerView lays out no rows.
		LinearLayoutManager linearLayoutManager= new LinearLayoutManager(this);
		mrecycler_view.setLayoutManager(linearLayoutManager);
		
		mbtn_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A fresh task is created on every tap because an AsyncTask instance can run only
				// once; its non-cancelable progress dialog blocks further taps until it finishes.
				if (CommonMethod.isOnline(LeaveCancellationApplicationActivity.this)) {

					mSaveLeaveCancelApplicationAsync = new SaveLeaveCancelApplicationAsync();
					mSaveLeaveCancelApplicationAsync.execute("");
				} else {
					CommonMethod.showAlert(LeaveCancellationApplicationActivity.this, getString(R.string.networkError_Message));
				}
			}
		});
		
		// The initial load runs on each onCreate, so a recreated activity fetches the details
		// again.
		if (CommonMethod.isOnline(this)) {

			 mLeaveCancellationApplicationAsync = new LeaveCancellationApplicationAsync();
			 mLeaveCancellationApplicationAsync.execute("");
		} else {
			CommonMethod.showAlert(this, getString(R.string.networkError_Message));
		}
	}
	
	/**
	 * Fetches the detail list: onPreExecute shows a blocking progress dialog, doInBackground posts
	 * the request on a worker thread, and onPostExecute parses the reply on the UI thread and
	 * fills the RecyclerView.
	 */
	private class LeaveCancellationApplicationAsync extends
			AsyncTask<String, Void, String> {
		private Dialog mDialog;
		private String response = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				mDialog = ProgressDialog.show(
						LeaveCancellationApplicationActivity.this,
						getString(R.string.app_name), getString(R.string.please_wait), true);
				// Back cannot dismiss the dialog, so it closes only in onPostExecute.
				mDialog.setCancelable(false);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		protected String doInBackground(String... params) {

			// The execute("") argument is ignored; the reply is also kept in the response field,
			// which onPostExecute parses instead of result.
			response = CallLoginService();
			return response;
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);

			// Dismissed before parsing so the dialog closes on every outcome, including the
			// exceptions caught below.
			if (mDialog != null)
				mDialog.dismiss();
			try {
				// parse the json response into the pojo class
				Gson gson = new Gson();
				// Gson returns null for a null or empty reply, which leads to the connection-error
				// alert below; malformed JSON throws JsonSyntaxException and shows "Server
				// Problem".
				mLeaveCancellationApplicationResParser = gson.fromJson(response, LeaveCancellationApplicationResParser.class);
				if (mLeaveCancellationApplicationResParser != null) {
					// Case-sensitive match on the literal "Success"; a null Result throws
					// NullPointerException, which is caught below and only printed. Any other
					// Result text appears in a short toast and the list keeps its previous
					// adapter.
					if (mLeaveCancellationApplicationResParser.Result.equals("Success")) {
						
						// The adapter receives the same parser instance whose
						// _ListOfCancellationDetail the save task later sends.
						mLeaveCancelApplicationDetailsAdapter=new LeaveCancelApplicationDetailsAdapter(LeaveCancellationApplicationActivity.this, mLeaveCancellationApplicationResParser);
						
						mrecycler_view.setAdapter(mLeaveCancelApplicationDetailsAdapter);
						
					} else {

						Toast.makeText(LeaveCancellationApplicationActivity.this, ""+mLeaveCancellationApplicationResParser.Result, Toast.LENGTH_SHORT).show();
					}
					
				} else {
					// This overload of showAlert takes the message first and the title last,
					// unlike the two-argument call used for the network error.
					CommonMethod.showAlert(
							getResources()
									.getString(R.string.connection_error),
							LeaveCancellationApplicationActivity.this, "Alert");
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				CommonMethod.showAlert("Server Problem",
						LeaveCancellationApplicationActivity.this, "Alert");
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// fetch the cancellation details of the leave application
		private String CallLoginService() {

			String url = "https://app.hr-portal.example/HRSERVICE/LeaveCancellationApplication.svc/GetLeaveCancellationApplicationCancelDetail";
			
			Log.e("", "URL IS NOW " + url);
			try {
				// Request Parser
				LeaveCancellationAppliReqParser mLeaveCancellationAppliReqParser = new LeaveCancellationAppliReqParser();
				mLeaveCancellationAppliReqParser.EmployeeID = helper.EmployeeID;
				
				mLeaveCancellationAppliReqParser.UserID = helper.UserID;
				mLeaveCancellationAppliReqParser.CompanyID = helper.CompanyID;
				mLeaveCancellationAppliReqParser.Password = helper.Password;
				
				// isFormLoad is sent as false, and the LeaveApplicationID from the intent picks
				// the application whose details come back.
				mLeaveCancellationAppliReqParser.isFormLoad =false;
				
				mLeaveCancellationAppliReqParser.LeaveApplicationID =LeaveApplicationID;
				
				
				Gson gson = new Gson();
				String requestInString = gson.toJson(mLeaveCancellationAppliReqParser, LeaveCancellationAppliReqParser.class);
				// The JSON text becomes the request body that ServiceCall posts to the URL.
				StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);

				// Final Service Call
				ServiceCall serviceCall = new ServiceCall(LeaveCancellationApplicationActivity.this,url, stringEntity);

				response = serviceCall.getServiceResponse();
				Log.d("#######Response:", response);

			} catch (Exception e) {
				// Any failure while building or sending the request, including a null reply
				// reaching Log.d, is printed here, and the method returns whatever response holds,
				// possibly null.
				e.printStackTrace();
			}
			return response;
		}

	}
	
	/**
	 * Submits the detail list held by mLeaveCancellationApplicationResParser; it follows the same
	 * dialog and parsing flow as the load task, but on success shows a result dialog instead of
	 * filling the list.
	 */
	private class SaveLeaveCancelApplicationAsync extends
			AsyncTask<String, Void, String> {
		private Dialog mDialog;
		private String response = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				mDialog = ProgressDialog.show(
						LeaveCancellationApplicationActivity.this,
						getString(R.string.app_name), getString(R.string.please_wait), true);
				mDialog.setCancelable(false);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		protected String doInBackground(String... params) {

			response = CallLoginService();
			return response;
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);

			if (mDialog != null)
				mDialog.dismiss();
			try {
				// parse the json response into the pojo class
				Gson gson = new Gson();
				// The save response is kept apart from the loaded list, which a submit after a
				// refusal still sends; the OK handler below reloads the details after a success.
				LeaveCancellationApplicationResParser mLeaveCancellationApplicationResParser = gson.fromJson(response, LeaveCancellationApplicationResParser.class);
				if (mLeaveCancellationApplicationResParser != null) {
					if (mLeaveCancellationApplicationResParser.Result.equals("Success")) {
						
						// The title is the Result text, here "Success"; because the dialog is not
						// cancelable, OK is the only way to close it, so closing it always goes
						// through the reload check.
						AlertDialog.Builder builder = new AlertDialog.Builder(LeaveCancellationApplicationActivity.this, R.style.Normal_Alert);
			            builder.setTitle(""+mLeaveCancellationApplicationResParser.Result);
			            builder.setIcon(R.drawable.app_icon);
			            builder.setPositiveButton("OK",
			                   new DialogInterface.OnClickListener() {
			                       @Override
			                       public void onClick(DialogInterface dialog, int which) {
			                    	   // Reloading refills mLeaveCancellationApplicationResParser
			                    	   // with a fresh detail list.
			                    	   if (CommonMethod.isOnline(LeaveCancellationApplicationActivity.this)) {

											 mLeaveCancellationApplicationAsync = new LeaveCancellationApplicationAsync();
											 mLeaveCancellationApplicationAsync.execute("");
										} else {
											CommonMethod.showAlert(LeaveCancellationApplicationActivity.this, getString(R.string.networkError_Message));
										}
			                       }
			                   });
			           
			            builder.setCancelable(false);
			            builder.show();
						
					} else {

						// A rejection only shows the Result text in a toast; nothing is reloaded.
						Toast.makeText(LeaveCancellationApplicationActivity.this, ""+mLeaveCancellationApplicationResParser.Result, Toast.LENGTH_SHORT).show();
					}
					
				} else {
					CommonMethod.showAlert(
							getResources()
									.getString(R.string.connection_error),
							LeaveCancellationApplicationActivity.this, "Alert");
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				CommonMethod.showAlert("Server Problem",
						LeaveCancellationApplicationActivity.this, "Alert");
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// save the cancellation details of the leave application
		private String CallLoginService() {

			String url = "https://app.hr-portal.example/HRSERVICE/LeaveCancellationApplication.svc/SaveLeaveCancellationApplication";
			
			Log.e("", "URL IS NOW " + url);
			try {
				// Request Parser
				SaveLeaveCancelAppliReqParser mSaveLeaveCancelAppliReqParser = new SaveLeaveCancelAppliReqParser();
				mSaveLeaveCancelAppliReqParser.EmployeeID = helper.EmployeeID;
				
				mSaveLeaveCancelAppliReqParser.UserID = helper.UserID;
				mSaveLeaveCancelAppliReqParser.CompanyID = helper.CompanyID;
				mSaveLeaveCancelAppliReqParser.Password = helper.Password;
				
				// If no load reply has been parsed yet, the shared parser is null here; the
				// exception is caught below, null is returned, and onPostExecute shows the
				// connection-error alert.
				mSaveLeaveCancelAppliReqParser._ListOfCancellationDetail =mLeaveCancellationApplicationResParser._ListOfCancellationDetail;
				
				
				Gson gson = new Gson();
				String requestInString = gson.toJson(mSaveLeaveCancelAppliReqParser, SaveLeaveCancelAppliReqParser.class);
				StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);

				// Final Service Call
				ServiceCall serviceCall = new ServiceCall(LeaveCancellationApplicationActivity.this,url, stringEntity);

				response = serviceCall.getServiceResponse();
				Log.d("#######Response:", response);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}

	}
	
	
	/**
	 * Extracts the millisecond count between "(" and the first "+" of a JSON date string and
	 * returns it as a Date, ignoring the offset after "+". Example: "/Date(86400000+0000)/" has
	 * "(" at 5 and "+" at 14, so the digits "86400000" give a Date one day after the epoch. It
	 * returns null when "(" is missing or first, when there is no "+" after it, or when the digits
	 * read "null"; other non-digit text makes Long.parseLong throw NumberFormatException, which is
	 * not caught.
	 */
	public Date getDate(String JsonDate) {

		// JsonDate = "/Date(1338920100733+0530)/"
		String CurrentTimeStr = null;
		Date dt = null;
		// Parse JSON data
		// get the int value from 1338920100733+0530
		int openParenIndex = JsonDate.indexOf("(");
		int plusIndex = JsonDate.indexOf("+");

		// Validate data
		if (openParenIndex > 0 && openParenIndex < plusIndex && plusIndex < JsonDate.length()) {

			// Get the string 1338920100733
			CurrentTimeStr = JsonDate.substring(openParenIndex + 1, plusIndex);
		}

		if (CurrentTimeStr != null && !CurrentTimeStr.equalsIgnoreCase("null")) {

			// Get Long Value
			Long date = Long.parseLong(CurrentTimeStr);

			dt = new Date(date);
		}

		return dt;
	}

	/**
	 * Formats the instant as day, three-letter month and four-digit year in the zone Java resolves
	 * for the ID "IST", with month names from the default locale. A null argument throws inside
	 * the try, so the method returns the empty string.
	 */
	public String getDateCurrentTimeZone(Date da) {

		String LeaveStartDate = "";

		try {
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
			sdf.setTimeZone(TimeZone.getTimeZone("IST"));
			Date currenTimeZone = new Date(da.getTime()+TimeZone.getTimeZone("IST").getOffset(da.getTime()));

			// The day is printed by sdf in the "IST" zone from the original instant, so it does
			// not depend on the device setting.
			SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
			LeaveStartDate = sdf.format(da).toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return LeaveStartDate;
	}


}
