/*
 * Shows one employee's leave cancellation records in a list and sends that list back to the server
 * to be submitted. onCreate wires the back, home and submit buttons, applies the heading colour
 * from helper, reads the employee's name and code from the launching Intent, and starts a fetch
 * when online. LeaveStatusEmployeeDetailsAsync posts a JSON request built from helper's login
 * fields, the date range and the employee code. It parses the reply into
 * mLeaveCancellationResponseParser and binds it to the RecyclerView through the adapter.
 * LeaveCancellationSubmitAsync reuses that parsed list as the body of its submit request, so a
 * submit carries records only after a fetch has succeeded. After a successful submit the user can
 * close the screen or fetch the list again.
 */
package com.example.farsightdemo;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.adapter.LeaveCancellationEmployeeDetailsAdapter;
import com.example.farsightdemo.requestparser.LeaveCancellationRequestParser;
import com.example.farsightdemo.requestparser.LeaveCancellationSubmitRequestParser;
import com.example.farsightdemo.responseparser.LeaveCancellationResponseParser;
import com.example.farsightdemo.responseparser.LeaveCancellationSubmitResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

/**
 * Leave cancellation employee details activity. Lists the leave cancellation
 * details of an employee and submits them.
 */
public class LeaveCancellationEmployeeDetailsActivity extends Activity {
	RecyclerView mrv_leave_status_employee_details;
	LeaveCancellationEmployeeDetailsAdapter mLeaveCancellationEmployeeDetailsAdapter;
	ImageView mivls_emp_details_back;
	/**
	 * Parsed fetch reply. The adapter displays it, and the submit task reads its list, so it must
	 * be set by a fetch before a submit runs.
	 */
	LeaveCancellationResponseParser mLeaveCancellationResponseParser;
	LeaveCancellationSubmitResponseParser mLeaveCancellationSubmitResponseParser;
	RelativeLayout mrl_heading;
	TextView mleave_status_heading, mno_record_found;
	Button msubmit_button;
	ImageView mhome_button;
	/**
	 * Both task fields get a new instance on every launch, because an AsyncTask instance can
	 * execute only once.
	 */
	LeaveStatusEmployeeDetailsAsync mLeaveStatusEmployeeDetailsAsync;
	LeaveCancellationSubmitAsync mLeaveCancellationSubmitAsync;
	CheckBox mcb_leave_cancellation;
	/**
	 * Employee code from the launching Intent, used in the heading and in the fetch request.
	 */
	String emp_code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leave_cancellation_recycler);

		mrv_leave_status_employee_details = (RecyclerView) findViewById(R.id.rv_leave_status_employee_details);
		// LinearLayoutManager defaults to a vertical list, one record per row.
		RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(
				LeaveCancellationEmployeeDetailsActivity.this);
		mrv_leave_status_employee_details.setLayoutManager(layoutManager1);

		mrl_heading = (RelativeLayout) findViewById(R.id.rl_heading);
		mivls_emp_details_back = (ImageView) findViewById(R.id.ivls_emp_details_back);
		mno_record_found = (TextView) findViewById(R.id.no_record_found);

		mivls_emp_details_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mhome_button = (ImageView) findViewById(R.id.home_button);
		mhome_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts MainActivity without finishing this activity, so this screen stays on the
				// back stack.
				Intent in = new Intent(LeaveCancellationEmployeeDetailsActivity.this,
						MainActivity.class);
				startActivity(in);
			}
		});

		msubmit_button = (Button) findViewById(R.id.btn_submit_button);
		mcb_leave_cancellation = (CheckBox) findViewById(R.id.cb_leave_cancellation);

		msubmit_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each submit press checks connectivity first and creates a fresh task; when
				// offline, only the network alert is shown.
				if (CommonMethod.isOnline(getApplicationContext())) {
					mLeaveCancellationSubmitAsync = new LeaveCancellationSubmitAsync();
					mLeaveCancellationSubmitAsync.execute("");
				} else {
					CommonMethod.showAlert(LeaveCancellationEmployeeDetailsActivity.this,
							getString(R.string.networkError_Message));
				}

			}
		});

		// Theme values 1, 2 and 3 pick the heading and submit colours; any other value keeps the
		// colours from the layout.
		if (helper.theme == 1) {

			mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));
			msubmit_button.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));

		} else if (helper.theme == 2) {

			mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
			msubmit_button.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));

		} else if (helper.theme == 3) {

			mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.newdark_grey));
			msubmit_button.setBackgroundColor(ContextCompat.getColor(this, R.color.newdark_grey));

		}

		// Runs after the theme branch, so a non-null color_code overrides the theme colour;
		// Color.parseColor accepts strings such as "#FF8800" and throws IllegalArgumentException
		// on unparseable ones.
		if (helper.color_code != null) {
			mrl_heading.setBackgroundColor(Color.parseColor(helper.color_code));
			msubmit_button.setBackgroundColor(Color.parseColor(helper.color_code));
		}

		mleave_status_heading = (TextView) findViewById(R.id.leave_status_heading);

		Intent in = getIntent();
		emp_code = in.getStringExtra("emp_code");
		// With extras name "X" and emp_code "E101" the heading reads "X (E101) "; a missing extra
		// is null and concatenates as "null".
		mleave_status_heading.setText(in.getStringExtra("name") + " (" + emp_code + ") ");
		System.out.println(mleave_status_heading.getText());
		mleave_status_heading.setTypeface(Typeface.createFromAsset(getAssets(), "verdana.ttf"));

		// The first fetch runs only when online; otherwise an alert is shown and the list stays
		// without an adapter.
		if (CommonMethod.isOnline(getApplicationContext())) {
			mLeaveStatusEmployeeDetailsAsync = new LeaveStatusEmployeeDetailsAsync();
			mLeaveStatusEmployeeDetailsAsync.execute("");
		} else {
			CommonMethod.showAlert(LeaveCancellationEmployeeDetailsActivity.this,
					getString(R.string.networkError_Message));
		}
	}

	/**
	 * The Class LeaveStatusEmployeeDetailsAsync. Connects to service to get
	 * employee details.
	 */
	public class LeaveStatusEmployeeDetailsAsync extends AsyncTask<String, Void, String> {

		/** The progress dialog. */

		private Dialog mDialog;

		/** The response. */
		private String response = null;

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			try {

				// The third argument makes the progress dialog indeterminate, and making it
				// non-cancellable blocks the screen until onPostExecute dismisses it. If showing
				// it throws, the exception is printed and mDialog stays null, which the null check
				// in onPostExecute handles.
				mDialog = ProgressDialog.show(LeaveCancellationEmployeeDetailsActivity.this,
						getString(R.string.app_name), getString(R.string.please_wait), true);
				mDialog.setCancelable(false);

			} catch (Exception e) {

				e.printStackTrace();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected String doInBackground(String... params) {

			// Runs off the UI thread, so the blocking network call in CallLoginService happens
			// here.
			response = CallLoginService();

			return response;

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// The dialog is dismissed before parsing, so it closes on every outcome, including the
			// exceptions caught below.
			if (mDialog != null) {
				mDialog.dismiss();
			}

			try {
				Gson gson = new Gson();
				// Parses the field response, which holds the same string doInBackground returned
				// as result. Gson returns null for null or empty input, and that case leads to the
				// connection error alert.
				mLeaveCancellationResponseParser = gson.fromJson(response,
						LeaveCancellationResponseParser.class);

				if (mLeaveCancellationResponseParser != null) {
					// The adapter is bound before Result is checked, so the rows are shown even
					// when Result is not "Success".
					mLeaveCancellationEmployeeDetailsAdapter = new LeaveCancellationEmployeeDetailsAdapter(
							LeaveCancellationEmployeeDetailsActivity.this,
							mLeaveCancellationResponseParser);
					mrv_leave_status_employee_details
							.setAdapter(mLeaveCancellationEmployeeDetailsAdapter);

					// Exact, case-sensitive match; any other Result text is shown as a toast. A
					// null Result throws NullPointerException, which is only printed.
					if (mLeaveCancellationResponseParser.Result.equals("Success")) {

						// An empty list shows the no-record text and hides the submit button, so
						// an empty list cannot be submitted from this screen.
						if (mLeaveCancellationResponseParser.ListLeaveCancellationDetailAll.size() == 0) {

							mno_record_found.setVisibility(View.VISIBLE);
							msubmit_button.setVisibility(View.GONE);

						}

					} else {

						Toast.makeText(getApplicationContext(),
								"" + mLeaveCancellationResponseParser.Result, Toast.LENGTH_SHORT)
								.show();
					}

				} else {
					CommonMethod.showAlert(
							getResources().getString(R.string.connection_error),
							LeaveCancellationEmployeeDetailsActivity.this, "ALert");
				}

			} catch (NullPointerException e) {
				// A reply missing expected fields ends here; the stack trace is printed and no
				// message is shown.
				e.printStackTrace();
			} catch (JsonSyntaxException e) {

				e.printStackTrace();
				// Malformed JSON from the server produces the "Server Problem" alert.
				CommonMethod.showAlert("Server Problem",
						LeaveCancellationEmployeeDetailsActivity.this, "Alert");

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// ////////////////////////////Call to Service
		// Connection////////////////////////////////////////
		/**
		 * Call login service. Connects to service and get response.
		 *
		 * @return the string
		 */
		private String CallLoginService() {

			// Fetch endpoint; the request below is sent to it as a JSON body.
			String url = "http://app.service.example/HRAPP/"
					+ "LeaveCancellationService.svc/GetLeaveCancellationDetail";

			Log.e("", "URL IS NOW " + url);
			try {
				LeaveCancellationRequestParser mLeaveCancellationRequestParser = new LeaveCancellationRequestParser();

				// Login details and the date range come from static fields in helper, so they must
				// be set before this screen opens.
				mLeaveCancellationRequestParser.EmployeeID = helper.EmployeeID;
				mLeaveCancellationRequestParser.CompanyID = helper.CompanyID;
				mLeaveCancellationRequestParser.UserID = helper.UserID;
				// ReturnAll is sent as the string "1".
				mLeaveCancellationRequestParser.ReturnAll = "1";
				mLeaveCancellationRequestParser.Password = helper.Password;
				mLeaveCancellationRequestParser.ToDate = helper.DateLeaveStatus2;
				mLeaveCancellationRequestParser.FromDate = helper.DateLeaveStatus1;
				mLeaveCancellationRequestParser.EmployeeCode = emp_code;

				Gson gson = new Gson();
				String requestInString = gson
						.toJson(mLeaveCancellationRequestParser, LeaveCancellationRequestParser.class);

				// The serialised JSON becomes the body entity that ServiceCall sends.
				StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
				ServiceCall serviceCall = new ServiceCall(LeaveCancellationEmployeeDetailsActivity.this, url, stringEntity);

				// Any exception during building or sending leaves response null, which
				// onPostExecute reports as a connection error.
				response = serviceCall.getServiceResponse();

				System.out.println("################### Response:" + response);

			} catch (Exception e1) {
				e1.printStackTrace();
			}

			return response;
		}
	}

	/**
	 * The Class Leave Cancellation Submit Async.
	 * 
	 */
	public class LeaveCancellationSubmitAsync extends AsyncTask<String, Void, String> {

		/** The progress dialog. */

		private Dialog mDialog;

		/** The response. */
		private String response = null;

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			try {

				mDialog = ProgressDialog.show(LeaveCancellationEmployeeDetailsActivity.this,
						getString(R.string.app_name), getString(R.string.please_wait), true);
				mDialog.setCancelable(false);

			} catch (Exception e) {

				e.printStackTrace();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected String doInBackground(String... params) {

			// Same flow as the fetch task: a blocking call on the background thread, with its
			// result parsed in onPostExecute.
			response = CallLoginService();

			return response;

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (mDialog != null) {
				mDialog.dismiss();
			}

			try {
				Gson gson = new Gson();
				mLeaveCancellationSubmitResponseParser = gson.fromJson(response,
						LeaveCancellationSubmitResponseParser.class);

				if (mLeaveCancellationSubmitResponseParser != null) {

					// Two exact Result strings count as success; any other text is logged and
					// shown as a toast.
					if (mLeaveCancellationSubmitResponseParser.Result.equals("Success")
							|| mLeaveCancellationSubmitResponseParser.Result
									.equals("A notification mail has been sent to respective employees.")) {
						// Because the dialog is non-cancellable, the user must choose Yes or No.
						AlertDialog.Builder builder = new AlertDialog.Builder(
								LeaveCancellationEmployeeDetailsActivity.this, R.style.Normal_Alert);

						builder.setTitle("Success, Do you want to exit Leave cancellation.");
						builder.setIcon(R.drawable.app_icon);
						builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

								// Yes closes this screen and returns to the previous activity.
								finish();
							}
						});

						builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

								// No fetches the list again with a new task so the rows show the
								// server's state after the submit; when offline, the old rows
								// stay.
								if (CommonMethod.isOnline(getApplicationContext())) {
									mLeaveStatusEmployeeDetailsAsync = new LeaveStatusEmployeeDetailsAsync();
									mLeaveStatusEmployeeDetailsAsync.execute("");
								} else {
									CommonMethod.showAlert(LeaveCancellationEmployeeDetailsActivity.this,
											getString(R.string.networkError_Message));
								}
							}
						});
						builder.setCancelable(false);
						builder.show();
					} else {

						// A non-success Result is logged and also shown as a short toast.
						Log.e("Error :", "" + mLeaveCancellationSubmitResponseParser.Result);

						Toast.makeText(LeaveCancellationEmployeeDetailsActivity.this,
								"" + mLeaveCancellationSubmitResponseParser.Result, Toast.LENGTH_SHORT)
								.show();
					}

				} else {
					// A null parse, from an empty or null response, shows the connection error
					// alert.
					CommonMethod.showAlert(
							getResources().getString(R.string.connection_error),
							LeaveCancellationEmployeeDetailsActivity.this, "ALert");
				}

			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (JsonSyntaxException e) {

				e.printStackTrace();

				CommonMethod.showAlert("Server Problem",
						LeaveCancellationEmployeeDetailsActivity.this, "Alert");

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Builds and posts the submit request; it returns null on any exception so that
		 * onPostExecute shows the connection error alert.
		 */
		private String CallLoginService() {

			String url = "http://app.service.example/HRAPP/"
					+ "LeaveCancellationService.svc/LeaveCancellationSubmit";

			Log.e("", "URL IS NOW " + url);
			try {
				LeaveCancellationSubmitRequestParser mLeaveCancellationSubmitRequestParser = new LeaveCancellationSubmitRequestParser();

				// Unlike the fetch, this request sets no EmployeeCode and no ReturnAll; only login
				// fields, dates and the record list are sent.
				mLeaveCancellationSubmitRequestParser.EmployeeID = helper.EmployeeID;
				mLeaveCancellationSubmitRequestParser.CompanyID = helper.CompanyID;
				mLeaveCancellationSubmitRequestParser.UserID = helper.UserID;
				mLeaveCancellationSubmitRequestParser.Password = helper.Password;
				mLeaveCancellationSubmitRequestParser.ToDate = helper.DateLeaveStatus2;
				mLeaveCancellationSubmitRequestParser.FromDate = helper.DateLeaveStatus1;

				// Sends the same list object the fetch parsed and the adapter was given. If no
				// fetch has succeeded, mLeaveCancellationResponseParser is null, the
				// NullPointerException is caught below, and response stays null.
				mLeaveCancellationSubmitRequestParser.ListRequestLeaveCancellationAll = mLeaveCancellationResponseParser.ListLeaveCancellationDetailAll;

				Gson gson = new Gson();

				String requestInString = gson.toJson(mLeaveCancellationSubmitRequestParser,
						LeaveCancellationSubmitRequestParser.class);

				StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
				ServiceCall serviceCall = new ServiceCall(LeaveCancellationEmployeeDetailsActivity.this, url,
						stringEntity);

				// response is also this task's field, which onPostExecute parses after the call
				// returns.
				response = serviceCall.getServiceResponse();

				System.out.println("################### Response:" + response);

			} catch (Exception e1) {

				e1.printStackTrace();
			}
			return response;
		}
	}
}
