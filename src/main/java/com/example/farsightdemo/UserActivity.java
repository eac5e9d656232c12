/*
 * An Android screen that lists one employee's leave requests awaiting approval and sends the
 * approver's decisions back to the leave service. onCreate reads the employee's name, code and ID
 * from the launching intent and colours the header and buttons. It then starts
 * UserLeaveApprovalAsync, which posts a JSON request to GetLeaveApprovalList and binds the parsed
 * result to the RecyclerView. The approve-all and reject-all radio buttons fetch the same list
 * again and bind it through their own adapters. Submit posts the list held in
 * mUserLeaveApprovalResponseParser, plus the approver's remarks, to ApproveRejectLeaveList, so it
 * depends on a fetch having finished first.
 */
package com.example.farsightdemo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.farsightdemo.adapter.RecycleAdapterUserLeaveApproval;
import com.example.farsightdemo.adapter.UserActivityApproveAllAdapter;
import com.example.farsightdemo.adapter.UserActivityRejectAllAdapter;
import com.example.farsightdemo.model.LeaveApprovalModal;
import com.example.farsightdemo.requestparser.ApproveRejectLeaveListRequestParser;
import com.example.farsightdemo.requestparser.UserLeaveApprovalRequestParser;
import com.example.farsightdemo.responseparser.ApproveRejectLeaveListResponseParser;
import com.example.farsightdemo.responseparser.UserLeaveApprovalResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.entity.StringEntityHC4;

public class UserActivity extends Activity {
	Intent in;
	RecyclerView mrecyclerview_user_leave_approval;
	RecycleAdapterUserLeaveApproval mRecycleAdapterUserLeaveApproval;
	String approve;
	RelativeLayout mrl_heading;
	/**
	 * ID of the employee whose leaves are shown, read from the "employeeID" extra (0 when the
	 * extra is absent). Every list request sends it as SelectedEmployeeID.
	 */
	int emp_id;
	Button mbutleave_type, mbutdate, mbutday;
	ImageView mivBackuser,mhome_button;
	UserLeaveSendAsync mUserLeaveSendAsync;
	UserLeaveRejectALLAsync mUserLeaveRejectALLAsync;
	UserLeaveApprovalALLAsync mUserLeaveApprovalALLAsync;
	UserLeaveApprovalAsync mUserLeaveApprovalAsync;
	Button mbtn_submit;
	RadioButton mbtn_all_approve, mbtn_all_reject;
	ProgressBar progressBar;
	Context context;
	/**
	 * Static, so code holding no reference to this activity can still reach these radio buttons.
	 * They are overwritten by each new instance in onCreate and cleared in onDestroy.
	 */
	public static RadioButton mradbtn1, mradbtn2;
	TextView mtvleaveempname,mtvuser_name;
	List<LeaveApprovalModal> mLeaveApprovalModal;
	UserActivityApproveAllAdapter mUserActivityApproveAllAdapter;
	UserActivityRejectAllAdapter mUserActivityRejectAllAdapter;
	EditText metapprover_remarks_all;
	
	Button mbtnUsrSubmit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);
		// Kept so the approve-all and reject-all tasks can pass a Context to their adapters from
		// inside the inner task classes.
		context = this;
		
		mrecyclerview_user_leave_approval = (RecyclerView) findViewById(R.id.recyclerview_user_leave_approval);
		
		
		in = getIntent();
		mrl_heading = (RelativeLayout) findViewById(R.id.rl_heading);
		mbutleave_type = (Button) findViewById(R.id.butleave_type);
		mbutdate = (Button) findViewById(R.id.butdate);
		mbutday = (Button) findViewById(R.id.butday);
		mbtn_submit = (Button) findViewById(R.id.btn_submit);
		mbtn_all_approve = (RadioButton) findViewById(R.id.btn_all_approve);
		mbtn_all_reject = (RadioButton) findViewById(R.id.btn_all_reject);
		mradbtn1 = (RadioButton) findViewById(R.id.radbtn1);
		mradbtn2 = (RadioButton) findViewById(R.id.radbtn2);
		mhome_button=(ImageView)findViewById(R.id.home_button);
		mtvuser_name = (TextView) findViewById(R.id.tvuser_name);
		metapprover_remarks_all=(EditText)findViewById(R.id.etapprover_remarks_all);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		
		mtvuser_name
		.setTypeface(Typeface.createFromAsset(getAssets(), "verdana.ttf"));
		
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		mrecyclerview_user_leave_approval.setLayoutManager(layoutManager);
		
		mrecyclerview_user_leave_approval.addItemDecoration(new SimpleDividerItemDecoration(
				getResources()));
		// If either extra is missing, getStringExtra returns null and string concatenation shows
		// the word "null", e.g. "null (E01) ".
		mtvuser_name
				.setText(in.getStringExtra("employeeName") +" (" +in.getStringExtra("employeeCode")+") ");
		emp_id = in.getIntExtra("employeeID", 0);
		// Theme 1, 2 and 3 select orange, blue and dark grey for the header, the three column
		// buttons and submit. Any other value leaves the layout's own colours.
		if (helper.theme == 1) {
			mrl_heading.setBackgroundColor(ContextCompat.getColor(this,
					R.color.orange));
			mbutleave_type.setBackgroundColor(ContextCompat.getColor(this,
					R.color.orange));
			mbutdate.setBackgroundColor(ContextCompat.getColor(this,
					R.color.orange));
			mbutday.setBackgroundColor(ContextCompat.getColor(this,
					R.color.orange));
			mbtn_submit.setBackgroundColor(ContextCompat.getColor(this,
					R.color.orange));

		} else if (helper.theme == 2) {
			mrl_heading.setBackgroundColor(ContextCompat.getColor(this,
					R.color.blue));
			mbutleave_type.setBackgroundColor(ContextCompat.getColor(this,
					R.color.blue));
			mbutdate.setBackgroundColor(ContextCompat.getColor(this,
					R.color.blue));
			mbutday.setBackgroundColor(ContextCompat.getColor(this,
					R.color.blue));
			mbtn_submit.setBackgroundColor(ContextCompat.getColor(this,
					R.color.blue));
		} else if (helper.theme == 3) {
			mrl_heading.setBackgroundColor(ContextCompat.getColor(this,
					R.color.newdark_grey));
			mbutleave_type.setBackgroundColor(ContextCompat.getColor(this,
					R.color.newdark_grey));
			mbutdate.setBackgroundColor(ContextCompat.getColor(this,
					R.color.newdark_grey));
			mbutday.setBackgroundColor(ContextCompat.getColor(this,
					R.color.newdark_grey));
			mbtn_submit.setBackgroundColor(ContextCompat.getColor(this,
					R.color.newdark_grey));

		}
		// Runs after the theme block, so a non-null color_code always wins over the theme colour.
		// It must be a form Color.parseColor accepts, such as "#FF8800". Otherwise parseColor
		// throws IllegalArgumentException, which is not caught here.
		if (helper.color_code != null) {
			mrl_heading.setBackgroundColor(Color
					.parseColor(helper.color_code));
			mbutleave_type.setBackgroundColor(Color
					.parseColor(helper.color_code));
			mbutdate
					.setBackgroundColor(Color.parseColor(helper.color_code));
			mbutday.setBackgroundColor(Color.parseColor(helper.color_code));
			mbtn_submit
					.setBackgroundColor(Color.parseColor(helper.color_code));
		}

        mivBackuser=(ImageView)findViewById(R.id.ivBackuser);
        // Back arrow closes this screen and returns to whatever launched it.
        mivBackuser.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
        
        // Approve-all does not change data locally. It re-fetches the leave list from the server
        // and rebinds it through UserActivityApproveAllAdapter.
        mbtn_all_approve.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each button checks connectivity before starting its task. When offline, only the
				// network error alert is shown and no request is made.
				if (CommonMethod
						.isOnline(getApplicationContext())) {
                  
					mUserLeaveApprovalALLAsync = new UserLeaveApprovalALLAsync();
					mUserLeaveApprovalALLAsync.execute("");

				} else {

					CommonMethod.showAlert(UserActivity.this, getString(R.string.networkError_Message));

				}
				
			}

			
		});
        
        
        
        
        // Reject-all mirrors approve-all: same request, but the result is bound through
        // UserActivityRejectAllAdapter.
        mbtn_all_reject.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (CommonMethod
						.isOnline(getApplicationContext())) {

					mUserLeaveRejectALLAsync = new UserLeaveRejectALLAsync();
					mUserLeaveRejectALLAsync.execute("");

				} else {

					CommonMethod.showAlert(UserActivity.this, getString(R.string.networkError_Message));

				}
				
			}

		
		});
        
        
        
        // Submit sends whatever list the last completed fetch stored, so it must come after a
        // successful load.
        mbtn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (CommonMethod
						.isOnline(getApplicationContext())) {

					mUserLeaveSendAsync = new UserLeaveSendAsync();
					mUserLeaveSendAsync.execute("");

				} else {

					CommonMethod.showAlert(UserActivity.this, getString(R.string.networkError_Message));

				}
				
			}

		
		});
        
        
        // Opens MainActivity without finishing this activity, so this screen stays on the back
        // stack beneath it.
        mhome_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent in=new Intent(UserActivity.this,MainActivity.class);
				startActivity(in);
				
			}

		
		});
        
        		

		// Initial load of the pending-leave list. It runs only when online; otherwise the list
		// stays empty until a button triggers a fetch.
		if (CommonMethod
				.isOnline(getApplicationContext())) {

			mUserLeaveApprovalAsync = new UserLeaveApprovalAsync();
			mUserLeaveApprovalAsync.execute("");

		} else {

			CommonMethod.showAlert(this, getString(R.string.networkError_Message));

		}

	}

	@Override
	protected void onDestroy() {
		// Clears the statics only if they still hold this instance's views, checked through the
		// view's context. A newer UserActivity that already replaced them keeps its own
		// references.
		if (mradbtn1 != null && mradbtn1.getContext() == this) {
			mradbtn1 = null;
			mradbtn2 = null;
		}
		super.onDestroy();
	}

	/**
	 * Most recent parsed leave list. All three fetch tasks overwrite it, and UserLeaveSendAsync
	 * reads its ListLeaveApproval as the payload to submit.
	 */
	UserLeaveApprovalResponseParser mUserLeaveApprovalResponseParser;
	UserLeaveApprovalResponseParser mLeaveApprovalResponseParser;
	UserLeaveApprovalRequestParser mUserLeaveApprovalRequestParser;
	
	ApproveRejectLeaveListRequestParser mApproveRejectLeaveListRequestParser;
	ApproveRejectLeaveListResponseParser mApproveRejectLeaveListResponseParser;
	
	/**
	 * Sends the approval/rejection decisions to the server.
	 */
	private class UserLeaveSendAsync extends AsyncTask<String, Void, String> {
		/**
		 * The response is written to this field as well as returned. onPostExecute parses the
		 * field, which holds the same value as its result parameter.
		 */
		private String response = null;

		protected void onPreExecute() {
			super.onPreExecute();

			try {

				// The progress bar is shown for the duration of the request and hidden again at
				// the start of onPostExecute.
				progressBar.setVisibility(View.VISIBLE);
			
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
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressBar.setVisibility(View.GONE);
			try {

				Gson gson = new Gson();

				// Gson returns null for a null response string. That happens when the call threw
				// in CallLoginService, and it leads to the connection error alert below.
				mApproveRejectLeaveListResponseParser = gson.fromJson(response,
						ApproveRejectLeaveListResponseParser.class);
				if (mApproveRejectLeaveListResponseParser != null) {
					
					// Comparing from the literal avoids a NullPointerException when Result is
					// null. A null Result falls into the else branch and is shown as "Server
					// Problem". Any other Result text is shown to the user verbatim.
					if ("Success".equals(mApproveRejectLeaveListResponseParser.Result))
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(UserActivity.this,R.style.Normal_Alert);
						builder.setTitle("Leave Approval/Rejection submitted successfully.");
						builder.setIcon(R.drawable.app_icon);
						// OK closes the screen after a successful submit. setCancelable(false)
						// below means the dialog cannot be dismissed any other way.
						builder.setPositiveButton("Ok",  new android.content.DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int which)
			            {
			              finish();
						
			                    } 
						});
						builder.setCancelable(false);
						builder.show();		
					}
					else
					{
						CommonMethod.showAlert(mApproveRejectLeaveListResponseParser.Result != null ? mApproveRejectLeaveListResponseParser.Result : "Server Problem", UserActivity.this, "Alert");
					}

				} else {

					CommonMethod
							.showAlert(
									getResources().getString(
											R.string.connection_error),
									UserActivity.this, "Alert");

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Runs on the background thread. It builds the submit request from the login values stored
		 * in helper and the approver remarks, then performs a blocking service call.
		 */
		private String CallLoginService() {
			String url = "http://api.leaveportal.example/HRPORTAL/LeaveApprovalService.svc/ApproveRejectLeaveList";
			Log.e("", "URL IS NOW " + url);

			try {

				ApproveRejectLeaveListRequestParser mApproveRejectLeaveListRequestParser = new ApproveRejectLeaveListRequestParser();
				mApproveRejectLeaveListRequestParser.UserID = helper.UserID;
				mApproveRejectLeaveListRequestParser.CompanyID = helper.CompanyID;
				mApproveRejectLeaveListRequestParser.Password = helper.Password;
				mApproveRejectLeaveListRequestParser.EmployeeID = helper.EmployeeID;
				
				// Reading the EditText from the background thread only fetches its current text.
				// An empty field sends an empty string.
				mApproveRejectLeaveListRequestParser.ApproverAllRemarks=metapprover_remarks_all.getText().toString();
				
                // Sends the list object from the last fetch. If no fetch has completed,
                // mUserLeaveApprovalResponseParser is null, and the NullPointerException is caught
                // below. The method then returns null and the user sees the connection error
                // alert.
                mApproveRejectLeaveListRequestParser.ApproveRejectLeaveList=mUserLeaveApprovalResponseParser.ListLeaveApproval;
                
				Gson gson = new Gson();
				String requestInString = gson
						.toJson(mApproveRejectLeaveListRequestParser,
								ApproveRejectLeaveListRequestParser.class);
				// The JSON body is wrapped as an HTTP entity and handed to ServiceCall along with
				// the endpoint URL. getServiceResponse returns the raw response text.
				StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
				ServiceCall mServiceCall = new ServiceCall(UserActivity.this,
						url, stringEntity);

				response = mServiceCall.getServiceResponse();
				System.out.println("################### Response:" + response);

			}

			catch (Exception e1) {
				e1.printStackTrace();
			}

			// Returns null if anything above threw before response was assigned.
			return response;
		}
	}

	/**
	 * Initial fetch task: it shows the progress bar, loads the selected employee's pending leaves
	 * and binds them through RecycleAdapterUserLeaveApproval.
	 */
	private class UserLeaveApprovalAsync extends AsyncTask<String, Void, String> {
		private String response = null;

		protected void onPreExecute() {
			super.onPreExecute();

			try {

				progressBar.setVisibility(View.VISIBLE);
			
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
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressBar.setVisibility(View.GONE);
			try {

				Gson gson = new Gson();

				mUserLeaveApprovalResponseParser = gson.fromJson(response,
						UserLeaveApprovalResponseParser.class);
				// A non-null parse means a JSON body came back. Its contents are not checked
				// further here, and the adapter receives the whole parser object.
				if (mUserLeaveApprovalResponseParser != null) {
					
					try {
						// A failure while building or attaching the adapter is only logged. The
						// RecyclerView then keeps its previous adapter, or none.
						mRecycleAdapterUserLeaveApproval = new RecycleAdapterUserLeaveApproval(UserActivity.this,mUserLeaveApprovalResponseParser);
						mrecyclerview_user_leave_approval.setAdapter(mRecycleAdapterUserLeaveApproval);

					} catch (Exception e) {
						e.printStackTrace();
					}
					

				} else {

					CommonMethod
							.showAlert(
									getResources().getString(
											R.string.connection_error),
									UserActivity.this, "Alert");

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Builds the list request from the helper login fields, the selected employee ID and the
		 * leave date range in helper.DateLeaveStatus1 and DateLeaveStatus2.
		 */
		private String CallLoginService() {
			String url = "http://api.leaveportal.example/HRPORTAL/LeaveApprovalService.svc/GetLeaveApprovalList";
			Log.e("", "URL IS NOW " + url);

			try {

				UserLeaveApprovalRequestParser mUserLeaveApprovalRequestParser = new UserLeaveApprovalRequestParser();
				mUserLeaveApprovalRequestParser.UserID = helper.UserID;
				mUserLeaveApprovalRequestParser.CompanyID = helper.CompanyID;
				mUserLeaveApprovalRequestParser.Password = helper.Password;
				mUserLeaveApprovalRequestParser.EmployeeID = helper.EmployeeID;
				mUserLeaveApprovalRequestParser.SelectedEmployeeID=emp_id;
				mUserLeaveApprovalRequestParser.LeaveStartDate=helper.DateLeaveStatus1;
				mUserLeaveApprovalRequestParser.LeaveEndDate=helper.DateLeaveStatus2;
								

				Gson gson = new Gson();
				String requestInString = gson
						.toJson(mUserLeaveApprovalRequestParser,
								UserLeaveApprovalRequestParser.class);
				StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
				ServiceCall mServiceCall = new ServiceCall(UserActivity.this,
						url, stringEntity);

				response = mServiceCall.getServiceResponse();
				System.out.println("################### Response:" + response);

			}

			catch (Exception e1) {
				e1.printStackTrace();
			}

			return response;
		}
	}
	
	
	
	
	/**
	 * Same request as the initial fetch, but without the progress bar, and the result is bound to
	 * the reject-all adapter.
	 */
	private class UserLeaveRejectALLAsync extends AsyncTask<String, Void, String> {
		private String response = null;

		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {
			response = CallLoginService();
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				Gson gson = new Gson();

				// Replaces the shared parser, so a later submit sends this freshly fetched list.
				mUserLeaveApprovalResponseParser = gson.fromJson(response,
						UserLeaveApprovalResponseParser.class);
				if (mUserLeaveApprovalResponseParser != null) {
					
					try {
						// Both radio buttons go to the adapter together with the list, so the
						// adapter has access to the approve-all and reject-all controls.
						mUserActivityRejectAllAdapter = new UserActivityRejectAllAdapter(context,mUserLeaveApprovalResponseParser,mbtn_all_approve, mbtn_all_reject);
						mrecyclerview_user_leave_approval.setAdapter(mUserActivityRejectAllAdapter);
						

					} catch (Exception e) {
						e.printStackTrace();
					}
					

				} else {

					CommonMethod
							.showAlert(
									getResources().getString(
											R.string.connection_error),
									UserActivity.this, "Alert");

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		private String CallLoginService() {
			// Uses the same endpoint and request fields as the other fetch tasks. Only the adapter
			// chosen in onPostExecute differs.
			String url = "http://api.leaveportal.example/HRPORTAL/LeaveApprovalService.svc/GetLeaveApprovalList";
			Log.e("", "URL IS NOW " + url);

			try {

				UserLeaveApprovalRequestParser mUserLeaveApprovalRequestParser = new UserLeaveApprovalRequestParser();
				mUserLeaveApprovalRequestParser.UserID = helper.UserID;
				mUserLeaveApprovalRequestParser.CompanyID = helper.CompanyID;
				mUserLeaveApprovalRequestParser.Password = helper.Password;
				mUserLeaveApprovalRequestParser.EmployeeID = helper.EmployeeID;
				mUserLeaveApprovalRequestParser.SelectedEmployeeID=emp_id;
				mUserLeaveApprovalRequestParser.LeaveStartDate=helper.DateLeaveStatus1;
				mUserLeaveApprovalRequestParser.LeaveEndDate=helper.DateLeaveStatus2;
								

				Gson gson = new Gson();
				String requestInString = gson
						.toJson(mUserLeaveApprovalRequestParser,
								UserLeaveApprovalRequestParser.class);
				StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
				ServiceCall mServiceCall = new ServiceCall(UserActivity.this,
						url, stringEntity);

				response = mServiceCall.getServiceResponse();
				System.out.println("################### Response:" + response);

			}

			catch (Exception e1) {
				e1.printStackTrace();
			}

			return response;
		}
	}
	
/**
 * Approve-all counterpart of UserLeaveRejectALLAsync: it also fetches without showing progress.
 */
private class UserLeaveApprovalALLAsync extends AsyncTask<String, Void, String> {
		
	private String response = null;

		
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {
			response = CallLoginService();
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				Gson gson = new Gson();

				// Overwrites the list that submit will send, as the other fetch tasks do.
				mUserLeaveApprovalResponseParser = gson.fromJson(response,
						UserLeaveApprovalResponseParser.class);
				if (mUserLeaveApprovalResponseParser != null) {
					
					try {
						// Binds the freshly fetched list through the approve-all adapter, handing
						// it both radio buttons as the reject-all task does.
						mUserActivityApproveAllAdapter = new UserActivityApproveAllAdapter(context,mUserLeaveApprovalResponseParser,mbtn_all_approve, mbtn_all_reject);
						mrecyclerview_user_leave_approval.setAdapter(mUserActivityApproveAllAdapter);
						

					} catch (Exception e) {
						e.printStackTrace();
					}
					

				} else {

					CommonMethod
							.showAlert(
									getResources().getString(
											R.string.connection_error),
									UserActivity.this, "Alert");

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Same request build as the other fetch tasks: helper credentials, emp_id and the helper
		 * date range. Any exception leaves the returned response null.
		 */
		private String CallLoginService() {
			String url = "http://api.leaveportal.example/HRPORTAL/LeaveApprovalService.svc/GetLeaveApprovalList";
			Log.e("", "URL IS NOW " + url);

			try {

				UserLeaveApprovalRequestParser mUserLeaveApprovalRequestParser = new UserLeaveApprovalRequestParser();
				mUserLeaveApprovalRequestParser.UserID = helper.UserID;
				mUserLeaveApprovalRequestParser.CompanyID = helper.CompanyID;
				mUserLeaveApprovalRequestParser.Password = helper.Password;
				mUserLeaveApprovalRequestParser.EmployeeID = helper.EmployeeID;
				mUserLeaveApprovalRequestParser.SelectedEmployeeID=emp_id;
				mUserLeaveApprovalRequestParser.LeaveStartDate=helper.DateLeaveStatus1;
				mUserLeaveApprovalRequestParser.LeaveEndDate=helper.DateLeaveStatus2;
								

				Gson gson = new Gson();
				String requestInString = gson
						.toJson(mUserLeaveApprovalRequestParser,
								UserLeaveApprovalRequestParser.class);
				StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
				ServiceCall mServiceCall = new ServiceCall(UserActivity.this,
						url, stringEntity);

				response = mServiceCall.getServiceResponse();
				System.out.println("################### Response:" + response);

			}

			catch (Exception e1) {
				e1.printStackTrace();
			}

			return response;
		}
	}
	
}
