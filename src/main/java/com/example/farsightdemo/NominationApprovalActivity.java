/*
 * Shows the training nominations waiting for the signed-in employee's approval, lets them switch
 * between pending and all records, select or clear every row, and submit the result. Each of the
 * four AsyncTask classes builds a JSON request on a background thread from the session values in
 * helper, posts it through ServiceCall, and parses the reply with Gson on the UI thread. The three
 * load tasks store their parsed reply in the shared field mNominationApprovalResponseParser and
 * give it to an adapter. The submit task sends that field's list back to the server, so it needs a
 * successful load to have run first.
 */
package com.example.farsightdemo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.adapter.NominationApprovalRecyclerAdapter;
import com.example.farsightdemo.adapter.SelectAllNominationApprovalAdapter;
import com.example.farsightdemo.adapter.UnSelectAllNominationApprovalAdapter;
import com.example.farsightdemo.fragment.TrainingNominationAddRequestParser;
import com.example.farsightdemo.requestparser.NominationApprovalSubmitRequestParser;
import com.example.farsightdemo.responseparser.NominationApprovalResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class NominationApprovalActivity extends Activity {

	ProgressBar progressBar;
	RecyclerView mrv_trainig_nomination;
	Button mbtn_submit_self_nomination;
	RadioButton mcb_self_nomination,mcb_all,mcb_pending;
	RadioButton mcb_self_nomination_unselect;
	ImageView mivls_back, mhome_button;
	RelativeLayout mrl_heading;
	TextView mno_record_found;
	LinearLayout mll_submit;

	/**
	 * Each field holds the most recently started task of its kind. Every click creates a new
	 * instance because an AsyncTask can be executed only once.
	 */
	NominationApprovalAsync mNominationApprovalAsync;
	SelectAllNominationApprovalAsync mSelectAllNominationApprovalAsync;
	UnSelectAllNominationApprovalAsync mUnSelectAllNominationApprovalAsync;
	SubmitNominationForApprovalAsync mSubmitNominationForApprovalAsync;
	/**
	 * Written by each of the three load tasks and read by the submit task's request builder. It is
	 * the same object passed to the current adapter, so its list as it stands when submit is
	 * pressed is what gets sent.
	 */
	NominationApprovalResponseParser mNominationApprovalResponseParser;
	NominationApprovalRecyclerAdapter mNominationApprovalRecyclerAdapter;
	SelectAllNominationApprovalAdapter mSelectAllNominationApprovalAdapter;
	UnSelectAllNominationApprovalAdapter mUnSelectAllNominationApprovalAdapter;
	
	/**
	 * Filled in onCreate from the launching intent's extras. A missing string extra gives null, a
	 * missing int gives 0 and a missing boolean gives false. Being static, these values are shared
	 * by every instance of this activity.
	 */
	static String Reason,TrainingTitle,EmployeeCode,EmployeeName,ApprovalStatus;
	static int SNo,EmployeeID,TrainingNominationDetailID,TrainingID;
	static boolean IsNominationApproved,IsApprovalEnabled;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nomination_approval);
		setTitle("Nomination Approval");
		
		mbtn_submit_self_nomination=(Button)findViewById(R.id.btn_submit_self_nomination);
		mrv_trainig_nomination=(RecyclerView)findViewById(R.id.rv_trainig_nomination);
		mcb_self_nomination=(RadioButton)findViewById(R.id.cb_self_nomination);
		mcb_self_nomination_unselect=(RadioButton)findViewById(R.id.cb_self_nomination_unselect);
		mivls_back = (ImageView) findViewById(R.id.ivls_back);
		mhome_button = (ImageView) findViewById(R.id.home_button);
		mrl_heading = (RelativeLayout) findViewById(R.id.rl_heading);
		mno_record_found = (TextView)findViewById(R.id.no_record_found);
		progressBar=(ProgressBar)findViewById(R.id.progressbar);
		mcb_all=(RadioButton) findViewById(R.id.cb_all);
		mcb_pending=(RadioButton) findViewById(R.id.cb_pending);
		mll_submit = (LinearLayout) findViewById(R.id.ll_submit);
		// Pending is selected at start, so the first load asks for Status 0. This is also why the
		// submit row and button start visible.
		mcb_pending.setChecked(true);
		if (mcb_pending.isChecked()) {
			mll_submit.setVisibility(View.VISIBLE);
			mbtn_submit_self_nomination.setVisibility(View.VISIBLE);
		}
		
		// Theme 1 is orange, 2 is blue and 3 is dark grey. A missing key returns -1, which matches
		// no branch, so the layout's own colours stay.
		SharedPreferences sp = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
		int theme = sp.getInt("theme", -1);
		System.out.println(theme);
		if (theme == 1) {
			mbtn_submit_self_nomination.setBackgroundColor(ContextCompat.getColor(
					NominationApprovalActivity.this, R.color.orange));
			mrl_heading.setBackgroundColor(ContextCompat.getColor(
					NominationApprovalActivity.this, R.color.orange));
		} else if (theme == 2) {
			mbtn_submit_self_nomination.setBackgroundColor(ContextCompat.getColor(
					NominationApprovalActivity.this, R.color.blue));
			mrl_heading.setBackgroundColor(ContextCompat.getColor(
					NominationApprovalActivity.this, R.color.blue));
		} else if (theme == 3) {
			mbtn_submit_self_nomination.setBackgroundColor(ContextCompat.getColor(
					NominationApprovalActivity.this, R.color.newdark_grey));
			mrl_heading.setBackgroundColor(ContextCompat.getColor(
					NominationApprovalActivity.this, R.color.newdark_grey));
		}

		// A non-null helper.color_code overrides the theme colour chosen above. Color.parseColor
		// throws IllegalArgumentException for a string it cannot read, for example one without the
		// leading '#'.
		if (helper.color_code != null) {
			mbtn_submit_self_nomination.setBackgroundColor(Color.parseColor(helper.color_code));
			mrl_heading.setBackgroundColor(Color.parseColor(helper.color_code));

		}
		mivls_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NominationApprovalActivity.this.finish();
			}
		});
		// MainActivity is started without finishing this activity, so pressing back from there
		// returns here.
		mhome_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(NominationApprovalActivity.this, MainActivity.class);
				startActivity(in);
			}
		});
		// Without a layout manager the RecyclerView lays out no items, so this must be set before
		// any load task attaches an adapter.
		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mrv_trainig_nomination.setLayoutManager(mLayoutManager);
        
        Intent in=getIntent();
        TrainingTitle=in.getStringExtra("TrainingTitle");
        EmployeeCode=in.getStringExtra("EmployeeCode");
        EmployeeName=in.getStringExtra("EmployeeName");
        Reason=in.getStringExtra("Reason");
        ApprovalStatus=in.getStringExtra("ApprovalStatus");
        EmployeeID=in.getIntExtra("EmployeeID", 0);
        SNo=in.getIntExtra("SNo", 0);
        TrainingNominationDetailID=in.getIntExtra("TrainingNominationDetailID", 0);
        TrainingID=in.getIntExtra("TrainingID", 0);
        IsNominationApproved=in.getBooleanExtra("IsNominationApproved", false);
        IsApprovalEnabled=in.getBooleanExtra("IsApprovalEnabled",false);
        
        // CallLoginService reads the radio state when it builds the request, so this reload asks
        // for Status 0. The submit row is shown because only pending records are submitted from
        // this screen.
        mcb_pending.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				mll_submit.setVisibility(View.VISIBLE);
				if (CommonMethod.isOnline(NominationApprovalActivity.this)) {
					mNominationApprovalAsync = new NominationApprovalAsync();
					mNominationApprovalAsync.execute("");
				} else {
					CommonMethod.showAlert(NominationApprovalActivity.this,
							getString(R.string.networkError_Message));
				}
			}
		});
        // Hides the submit row and reloads. With "all" checked, the request carries Status 1.
        mcb_all.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				mll_submit.setVisibility(View.GONE);
				if (CommonMethod.isOnline(NominationApprovalActivity.this)) {
					mNominationApprovalAsync = new NominationApprovalAsync();
					mNominationApprovalAsync.execute("");
				} else {
					CommonMethod.showAlert(NominationApprovalActivity.this,
							getString(R.string.networkError_Message));
				}
		}
		});
        
        // Runs the first load as soon as the screen is built. If the device is offline, a network
        // alert appears and the list stays empty.
        if (CommonMethod.isOnline(NominationApprovalActivity.this)) {
			mNominationApprovalAsync = new NominationApprovalAsync();
			mNominationApprovalAsync.execute("");
		} else {
			CommonMethod.showAlert(NominationApprovalActivity.this,
					getString(R.string.networkError_Message));
		}
        
        // Sends the current list back to the save endpoint. If no load has succeeded yet, the
        // shared parser is still null.
        mbtn_submit_self_nomination.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if (CommonMethod.isOnline(NominationApprovalActivity.this)) {
					mSubmitNominationForApprovalAsync = new SubmitNominationForApprovalAsync();
					mSubmitNominationForApprovalAsync.execute("");
				} else {
					CommonMethod.showAlert(NominationApprovalActivity.this,
							getString(R.string.networkError_Message));
				}
				
			}
		});
        
        // Fetches the list again from the same endpoint and shows it through
        // SelectAllNominationApprovalAdapter. The check and uncheck handling lives in that
        // adapter, not in this class.
        mcb_self_nomination.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if (CommonMethod.isOnline(NominationApprovalActivity.this)) {
					mSelectAllNominationApprovalAsync = new SelectAllNominationApprovalAsync();
					mSelectAllNominationApprovalAsync.execute("");
				} else {
					CommonMethod.showAlert(NominationApprovalActivity.this,
							getString(R.string.networkError_Message));
				}
			}
		});
        // The same reload as select-all, but shown through UnSelectAllNominationApprovalAdapter.
        mcb_self_nomination_unselect.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if (CommonMethod.isOnline(NominationApprovalActivity.this)) {
					mUnSelectAllNominationApprovalAsync = new UnSelectAllNominationApprovalAsync();
					mUnSelectAllNominationApprovalAsync.execute("");
				} else {
					CommonMethod.showAlert(NominationApprovalActivity.this,
							getString(R.string.networkError_Message));
				}
			}
		});
	}

	/**
	 * Loads the list for the currently checked status filter. The progress bar is shown in
	 * onPreExecute, the network call runs in doInBackground, and parsing and view updates run back
	 * on the UI thread in onPostExecute.
	 */
	private class NominationApprovalAsync extends
			AsyncTask<String, Void, String> {
		/**
		 * Set in doInBackground and read in onPostExecute. onPostExecute parses this field rather
		 * than its result argument, which holds the same value.
		 */
		private String response = null;

		@Override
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
				// Gson returns null for a null or empty string. That happens when CallLoginService
				// caught an exception or got no body, and it leads to the connection-error alert
				// below.
				mNominationApprovalResponseParser =  gson.fromJson(response,
						NominationApprovalResponseParser.class);

				if (mNominationApprovalResponseParser != null) {
					// The comparison is exact and case-sensitive. Any other Result text is shown
					// as a toast. A reply without Result throws NullPointerException, which the
					// catch below only prints.
					if (mNominationApprovalResponseParser.Result.equals("Success")) {
						
						// A fresh adapter replaces whichever adapter, plain, select-all or
						// unselect-all, was attached before.
						mNominationApprovalRecyclerAdapter = new NominationApprovalRecyclerAdapter(NominationApprovalActivity.this,mNominationApprovalResponseParser);
						mrv_trainig_nomination.setAdapter(mNominationApprovalRecyclerAdapter);
						// An empty list hides the list, both select radios and the submit button,
						// and shows the no-record text. With 3 items the reverse is applied, so
						// switching from an empty filter to a filled one restores the controls.
						if(mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.size() == 0) {
							mno_record_found.setVisibility(View.VISIBLE);
							mrv_trainig_nomination.setVisibility(View.GONE);
							mcb_self_nomination.setVisibility(View.GONE);
							mcb_self_nomination_unselect.setVisibility(View.GONE);
							mbtn_submit_self_nomination.setVisibility(View.GONE);
						} else {
							mno_record_found.setVisibility(View.GONE);
							mrv_trainig_nomination.setVisibility(View.VISIBLE);
							mcb_self_nomination.setVisibility(View.VISIBLE);
							mcb_self_nomination_unselect.setVisibility(View.VISIBLE);
							mbtn_submit_self_nomination.setVisibility(View.VISIBLE);
						}

					} else {
						Toast.makeText(NominationApprovalActivity.this, ""+mNominationApprovalResponseParser.Result,Toast.LENGTH_LONG).show();
					}
				} else {

					CommonMethod
							.showAlert(
									NominationApprovalActivity.this
											.getResources().getString(
													R.string.connection_error),
									NominationApprovalActivity.this, "Alert");
				}

			} catch (NullPointerException e) {

				e.printStackTrace();
			} catch (JsonSyntaxException e) {
				// Malformed JSON raises JsonSyntaxException, which shows a "Server Problem" alert
				// instead of the connection-error alert.
				e.printStackTrace();
				CommonMethod.showAlert("Server Problem",
						NominationApprovalActivity.this, "Alert");
			} catch (Exception e) {
				e.printStackTrace();

			}
		}

		/**
		 * Builds the request from the session values in helper plus the status filter, then
		 * returns the raw reply. Any exception is printed and leaves response as it was, normally
		 * null.
		 */
		private String CallLoginService() {
			String url = "http://app.service.example/Training/TrainingNomination.svc/GetTrainingNominationDetailsForApproval";

			Log.e("", "URL IS NOW " + url);

			StringEntityHC4 se = null;
			try {

				TrainingNominationAddRequestParser mTrainingNominationAddRequestParser=new TrainingNominationAddRequestParser();
				mTrainingNominationAddRequestParser.EmployeeID=helper.EmployeeID;
				mTrainingNominationAddRequestParser.UserID=helper.UserID;
				mTrainingNominationAddRequestParser.CompanyID=helper.CompanyID;
				mTrainingNominationAddRequestParser.Password=helper.Password;
				// Status is 1 for all and 0 for pending. If neither radio is checked, Status keeps
				// whatever TrainingNominationAddRequestParser gives it by default.
				if(mcb_all.isChecked()){
					mTrainingNominationAddRequestParser.Status=1;	
				}else if(mcb_pending.isChecked()){
					mTrainingNominationAddRequestParser.Status=0;	
				}

				Gson gson = new Gson();
				String requestInString = gson.toJson(mTrainingNominationAddRequestParser, TrainingNominationAddRequestParser.class);

				// The JSON string becomes the request body handed to ServiceCall together with the
				// URL.
				se = new StringEntityHC4(requestInString);
				ServiceCall serviceCall = new ServiceCall(
						NominationApprovalActivity.this, url, se);
				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);

			} catch (Exception e) {
				e.printStackTrace();
			}

			return response;

		}

	}
	
	/**
	 * Sends the same request to the same endpoint as NominationApprovalAsync. It differs only in
	 * the adapter it attaches. It has no empty-list handling and shows no toast when Result is not
	 * "Success".
	 */
	private class SelectAllNominationApprovalAsync extends
	AsyncTask<String, Void, String> {
private String response = null;

@Override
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

	// Runs on the background thread, but reads radio state through the enclosing activity.
	response = CallLoginService();

	return response;
}

@Override
protected void onPostExecute(String result) {
	super.onPostExecute(result);

	progressBar.setVisibility(View.GONE);
	
	try {
		Gson gson = new Gson();
		// Overwrites the shared parser, so a later submit sends the list as loaded here.
		mNominationApprovalResponseParser =  gson.fromJson(response,
				NominationApprovalResponseParser.class);

		if (mNominationApprovalResponseParser != null) {
			if (mNominationApprovalResponseParser.Result.equals("Success")) {
				
				// This adapter receives the freshly loaded data, so the select-all view always
				// starts from the server's current list.
				mSelectAllNominationApprovalAdapter = new SelectAllNominationApprovalAdapter(NominationApprovalActivity.this,mNominationApprovalResponseParser);
				mrv_trainig_nomination.setAdapter(mSelectAllNominationApprovalAdapter);

			}
		} else {

			CommonMethod
					.showAlert(
							NominationApprovalActivity.this
									.getResources().getString(
											R.string.connection_error),
							NominationApprovalActivity.this, "Alert");
		}

	} catch (NullPointerException e) {

		e.printStackTrace();
	} catch (JsonSyntaxException e) {
		e.printStackTrace();
		CommonMethod.showAlert("Server Problem",
				NominationApprovalActivity.this, "Alert");
	} catch (Exception e) {
		e.printStackTrace();

	}
}

/**
 * This builds the same request as the one in NominationApprovalAsync, so the status filter is kept
 * while selecting all.
 */
private String CallLoginService() {
	String url = "http://app.service.example/Training/TrainingNomination.svc/GetTrainingNominationDetailsForApproval";

	Log.e("", "URL IS NOW " + url);

	StringEntityHC4 se = null;
	try {

		TrainingNominationAddRequestParser mTrainingNominationAddRequestParser=new TrainingNominationAddRequestParser();
		mTrainingNominationAddRequestParser.EmployeeID=helper.EmployeeID;
		mTrainingNominationAddRequestParser.UserID=helper.UserID;
		mTrainingNominationAddRequestParser.CompanyID=helper.CompanyID;
		mTrainingNominationAddRequestParser.Password=helper.Password;
		if(mcb_all.isChecked()){
			mTrainingNominationAddRequestParser.Status=1;	
		}else if(mcb_pending.isChecked()){
			mTrainingNominationAddRequestParser.Status=0;	
		}

		Gson gson = new Gson();
		String requestInString = gson.toJson(mTrainingNominationAddRequestParser, TrainingNominationAddRequestParser.class);

		se = new StringEntityHC4(requestInString);
		ServiceCall serviceCall = new ServiceCall(
				NominationApprovalActivity.this, url, se);
		response = serviceCall.getServiceResponse();
		System.out.println("################### Response:" + response);

	} catch (Exception e) {
		e.printStackTrace();
	}

	return response;

}

}

/**
 * The mirror of SelectAllNominationApprovalAsync. It reloads the same list and attaches
 * UnSelectAllNominationApprovalAdapter.
 */
private class UnSelectAllNominationApprovalAsync extends
AsyncTask<String, Void, String> {
private String response = null;

@Override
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
		// Also replaces the shared parser, so submit afterwards sends this newly loaded list.
		mNominationApprovalResponseParser =  gson.fromJson(response,
				NominationApprovalResponseParser.class);

		if (mNominationApprovalResponseParser != null) {
			if (mNominationApprovalResponseParser.Result.equals("Success")) {
				
				// Like select-all, this shows no toast or empty-list handling when the reply is
				// not "Success".
				mUnSelectAllNominationApprovalAdapter = new UnSelectAllNominationApprovalAdapter(NominationApprovalActivity.this,mNominationApprovalResponseParser);
				mrv_trainig_nomination.setAdapter(mUnSelectAllNominationApprovalAdapter);

			}
		} else {

			CommonMethod
					.showAlert(
							NominationApprovalActivity.this
									.getResources().getString(
											R.string.connection_error),
							NominationApprovalActivity.this, "Alert");
		}

	} catch (NullPointerException e) {

		e.printStackTrace();
	} catch (JsonSyntaxException e) {
		e.printStackTrace();
		CommonMethod.showAlert("Server Problem",
				NominationApprovalActivity.this, "Alert");
	} catch (Exception e) {
		e.printStackTrace();

	}
}

/**
 * This request is the same as in the other two load tasks. The Status rule is unchanged: 1 for
 * all, 0 for pending.
 */
private String CallLoginService() {
	String url = "http://app.service.example/Training/TrainingNomination.svc/GetTrainingNominationDetailsForApproval";

	Log.e("", "URL IS NOW " + url);

	StringEntityHC4 se = null;
	try {

		TrainingNominationAddRequestParser mTrainingNominationAddRequestParser=new TrainingNominationAddRequestParser();
		mTrainingNominationAddRequestParser.EmployeeID=helper.EmployeeID;
		mTrainingNominationAddRequestParser.UserID=helper.UserID;
		mTrainingNominationAddRequestParser.CompanyID=helper.CompanyID;
		mTrainingNominationAddRequestParser.Password=helper.Password;
		if(mcb_all.isChecked()){
			mTrainingNominationAddRequestParser.Status=1; 	
		}else if(mcb_pending.isChecked()){
			mTrainingNominationAddRequestParser.Status=0;	
		}
		Gson gson = new Gson();
		String requestInString = gson.toJson(mTrainingNominationAddRequestParser, TrainingNominationAddRequestParser.class);

		se = new StringEntityHC4(requestInString);
		ServiceCall serviceCall = new ServiceCall(
				NominationApprovalActivity.this, url, se);
		response = serviceCall.getServiceResponse();
		System.out.println("################### Response:" + response);

	} catch (Exception e) {
		e.printStackTrace();
	}

	return response;

}

}
	
	/**
	 * Posts the list held in the shared parser to the save endpoint and reports the outcome.
	 */
	private class SubmitNominationForApprovalAsync extends
	AsyncTask<String, Void, String> {
private String response = null;

@Override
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

	// If the shared parser is still null, reading its list throws NullPointerException. The catch
	// in CallLoginService prints it and returns null, which ends in the connection-error alert.
	response = CallLoginService();

	return response;
}

@Override
protected void onPostExecute(String result) {
	super.onPostExecute(result);

	progressBar.setVisibility(View.GONE);
	
	try {
		Gson gson = new Gson();
		// A local variable, so the save reply does not replace the shared list the adapters and
		// later submits use.
		NominationApprovalResponseParser mNominationApprovalResponseParser =  gson.fromJson(response,
				NominationApprovalResponseParser.class);

		if (mNominationApprovalResponseParser != null) {
			if (mNominationApprovalResponseParser.Result.equals("Success")) {
				// On success, a dialog titled with the Result text is shown. It cannot be
				// dismissed by back or by an outside tap, so OK, which finishes this activity, is
				// the only way out.
				AlertDialog.Builder builder = new AlertDialog.Builder(NominationApprovalActivity.this,R.style.Normal_Alert);
				builder.setTitle(""+mNominationApprovalResponseParser.Result);
				builder.setIcon(R.drawable.app_icon);
				builder.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
							                    int which) {
								NominationApprovalActivity.this.finish();

							}
						});
				builder.setCancelable(false);
				builder.show();
			} else {
				// Any other Result text, for example a server validation message, is shown as a
				// toast and the screen stays open.
				Toast.makeText(NominationApprovalActivity.this, ""+mNominationApprovalResponseParser.Result,Toast.LENGTH_LONG).show();
			}
		} else {
			CommonMethod.showAlert(NominationApprovalActivity.this.getResources().getString(
	 	   			R.string.connection_error), NominationApprovalActivity.this,"Alert");
		}
	} catch (NullPointerException e) {
		e.printStackTrace();
	} catch (JsonSyntaxException e) {
		e.printStackTrace();
		CommonMethod.showAlert("Server Problem",
				NominationApprovalActivity.this, "Alert");
	} catch (Exception e) {
		e.printStackTrace();
	}
}

/**
 * Sends the session values plus the full list from the last load, including any flags changed on
 * that shared object since then. Unlike the load requests, it carries no Status field.
 */
private String CallLoginService() {
	String url = "http://app.service.example/Training/TrainingNomination.svc/SaveTrainingNominationDetails";

	Log.e("", "URL IS NOW " + url);

	StringEntityHC4 se = null;
	try {

		NominationApprovalSubmitRequestParser mNominationApprovalSubmitRequestParser=new NominationApprovalSubmitRequestParser();
		mNominationApprovalSubmitRequestParser.EmployeeID=helper.EmployeeID;
		mNominationApprovalSubmitRequestParser.UserID=helper.UserID;
		mNominationApprovalSubmitRequestParser.CompanyID=helper.CompanyID;
		mNominationApprovalSubmitRequestParser.Password=helper.Password;
		// The list is taken from the shared field as it stands when the task runs.
		mNominationApprovalSubmitRequestParser.ListOfTrainingApprovalDetails=mNominationApprovalResponseParser.ListOfTrainingApprovalDetails;

		Gson gson = new Gson();
		String requestInString = gson.toJson(mNominationApprovalSubmitRequestParser, NominationApprovalSubmitRequestParser.class);

		se = new StringEntityHC4(requestInString);
		ServiceCall serviceCall = new ServiceCall(
				NominationApprovalActivity.this, url, se);
		response = serviceCall.getServiceResponse();
		System.out.println("################### Response:" + response);

	} catch (Exception e) {
		e.printStackTrace();
	}

	return response;

}

}

}
