/*
 * Asks the server to handle a forgotten password for a company ID and login ID typed by the user.
 * onCreate makes both the home and back icons finish the activity. It colours the heading and Send
 * button from the theme number saved in shared preferences, then applies helper.color_code when it
 * is set. Send requires both fields to be non-empty and the company ID to parse as an int, and
 * starts ForgotPasswordAsync only when online. The task shows a spinner dialog that cannot be
 * cancelled, sends the fields as JSON through ServiceCall on a worker thread, then dismisses the
 * dialog and toasts the reply's Result text.
 */
package com.example.farsightdemo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.requestparser.ForgotpasswordRequestParser;
import com.example.farsightdemo.responseparser.ForgotpasswordResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class ForgotPassword extends Activity {

	EditText met_cmpid, met_login;
	ImageView mhome_button, mivls_back;
	TextView mtv_forgotpass;
	Button mbtn_send;
	RelativeLayout mrl_heading;
	ForgotPasswordAsync mForgotPasswordAsync;
	ForgotpasswordResponseParser mForgotpasswordResponseParser;
	String Result;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgot_pass);

		mivls_back = (ImageView) findViewById(R.id.ivls_back);
		mhome_button = (ImageView) findViewById(R.id.home_button);
		mtv_forgotpass = (TextView) findViewById(R.id.tv_forgotpass);
		met_login = (EditText) findViewById(R.id.et_login);
		met_cmpid = (EditText) findViewById(R.id.et_cmpid);
		mbtn_send = (Button) findViewById(R.id.btn_send);
		mrl_heading = (RelativeLayout) findViewById(R.id.rl_heading);

		mhome_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});

		mivls_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				finish();
			}
		});

		SharedPreferences preferences = getSharedPreferences(getString(R.string.preference_file_key),
				Context.MODE_PRIVATE);
		// -1 is returned when no theme was saved, which matches none of the branches below, so the
		// layout colours stay.
		int theme = preferences.getInt("theme", -1);
		System.out.println(theme);

		if (theme == 1) {
			mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));
			mbtn_send.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));
		} else if (theme == 2) {
			mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
			mbtn_send.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
		} else if (theme == 3) {
			mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.newdark_grey));
			mbtn_send.setBackgroundColor(ContextCompat.getColor(this, R.color.newdark_grey));
		}
		// A non-null color_code overrides both theme colours; an unreadable colour string makes
		// parseColor throw.
		if (helper.color_code != null) {
			mrl_heading.setBackgroundColor(Color.parseColor(helper.color_code));
			mbtn_send.setBackgroundColor(Color.parseColor(helper.color_code));
		}

		mbtn_send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// length() counts raw characters, so a field of only spaces passes here and is
				// sent trimmed to an empty string.
				if (met_cmpid.length() == 0) {
					Toast.makeText(ForgotPassword.this, "Please fill required details. ", Toast.LENGTH_LONG).show();
				} else if (met_login.length() == 0) {
					Toast.makeText(ForgotPassword.this, "Please fill required details. ", Toast.LENGTH_LONG).show();
				} else {
					try {
						// The parsed value is thrown away; this only checks the input. For example
						// "12a", or "99999999999" which overflows int, shows the toast and returns
						// without starting the task.
						Integer.parseInt(met_cmpid.getText().toString().trim());
					} catch (NumberFormatException e) {
						Toast.makeText(ForgotPassword.this, "Please enter a valid company ID. ", Toast.LENGTH_LONG).show();
						return;
					}
					if (CommonMethod.isOnline(getApplicationContext())) {
						mForgotPasswordAsync = new ForgotPasswordAsync();
						mForgotPasswordAsync.execute("");
					} else {
						CommonMethod.showAlert(ForgotPassword.this, getString(R.string.networkError_Message));
					}
				}
			}
		});
		// Without this extra the field is null.
		Result = getIntent().getStringExtra("Result");
	}

	public class ForgotPasswordAsync extends AsyncTask<String, Void, String> {
		private ProgressDialog mDialog;
		private String response = null;

		// Method to perform task before starting another thread in background
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				// Not cancelable, so the dialog stays until onPostExecute dismisses it.
				mDialog = new ProgressDialog(ForgotPassword.this);
				mDialog.setTitle(R.string.app_name);
				mDialog.setIcon(R.drawable.app_icon);
				mDialog.setMessage("Please wait...");
				mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mDialog.setIndeterminate(true);
				mDialog.setCancelable(false);
				mDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Method to perform task in background thread to not hang up UI
		@Override
		protected String doInBackground(String... params) {

			// CallLoginService reads the two EditText values from this worker thread.
			response = CallLoginService();
			return response;
		}

		// Display response after background task finishes
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// The null check covers the case where building the dialog in onPreExecute threw
				// before mDialog was assigned.
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				Gson gson = new Gson();

				// A null response parses to null and shows the connection-error alert.
				mForgotpasswordResponseParser = gson.fromJson(response, ForgotpasswordResponseParser.class);
				if (mForgotpasswordResponseParser != null) {
					// Every parsed reply, success or failure, only toasts its Result; a missing
					// Result shows the text "null" because of the string concatenation.
					Toast.makeText(getApplicationContext(), "" + mForgotpasswordResponseParser.Result, Toast.LENGTH_LONG).show();
										
				} else {
					CommonMethod.showAlert(getResources().getString(R.string.connection_error), ForgotPassword.this,
							"ALert");

				}
			} catch (NullPointerException e) {
				// A NullPointerException is only logged, with no alert, unlike a JSON syntax
				// error.
				e.printStackTrace();
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				CommonMethod.showAlert("Server Problem", ForgotPassword.this, "Alert");
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// Method to make server call and get response
		private String CallLoginService() {
			String url = "http://app.hrservice.example/HRSERVICE/ForgotPasswordService.svc/ForgotPassword";
			Log.e("", "URL IS NOW " + url);

			try {

				ForgotpasswordRequestParser mForgotpasswordRequestParser = new ForgotpasswordRequestParser();
				// Parsing again is expected to succeed because the click handler already checked
				// it; for example "  42 " trims to "42" and becomes 42.
				mForgotpasswordRequestParser.CompanyID = Integer.parseInt(met_cmpid.getText().toString().trim());
				mForgotpasswordRequestParser.LoginID = met_login.getText().toString().trim();

				Gson gson = new Gson();
				String requestInString = gson.toJson(mForgotpasswordRequestParser, ForgotpasswordRequestParser.class);
				System.out.println(requestInString);
				StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);

				ServiceCall serviceCall = new ServiceCall(ForgotPassword.this, url, stringEntity);
				// If any step throws, the catch logs it and response stays null, which
				// onPostExecute reports as a connection error.
				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}

	}

}
