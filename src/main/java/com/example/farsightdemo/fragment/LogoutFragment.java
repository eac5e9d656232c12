/*
 * Logs the user out on the server as soon as its view is created and reports the outcome. When the
 * device is online, onCreateView starts LogoutAsync, whose background step builds a request from
 * the session values in helper and sends it as JSON through ServiceCall. The raw reply is kept in
 * the task's response field. onPostExecute parses that reply with Gson into mLogoutResponseParser
 * and shows a toast or an alert depending on the parsed Result. Offline, no request is sent and
 * only a network alert is shown.
 */
package com.example.farsightdemo.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.requestparser.LogoutRequestParser;
import com.example.farsightdemo.responseparser.LoginUserDetailResponseParser;
import com.example.farsightdemo.responseparser.LogoutResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class LogoutFragment extends Fragment {
	RelativeLayout rl_logout;
	FrameLayout mfl_login;


	LogoutAsync mLogoutAsync;
	LogoutResponseParser mLogoutResponseParser;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_logout, container,
				false);
		
		((MainActivity) getActivity())
		.getSupportActionBar().setTitle(R.string.title_logout);
		
		 rl_logout = (RelativeLayout) rootView.findViewById(R.id.rl_logout);
		 
		 // This runs on every view creation, so each recreated view sends the logout call again.
		 if (CommonMethod.isOnline(getActivity())) {

		 mLogoutAsync = new LogoutAsync();

		 mLogoutAsync.execute("");

		 } else {

		 CommonMethod.showAlert(getActivity() ,getString(R.string.networkError_Message));

		 }
		 	
		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	private class LogoutAsync extends AsyncTask<String, Void, String> {
		/**
		 * Starts empty and is overwritten by LoginInfoService; onPostExecute parses this field
		 * rather than its argument, which carries the same value.
		 */
		private String response = "";
		private ProgressDialog mDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// LoginInfoService catches its own exceptions and returns whatever response holds,
			// which is still the empty string if the call failed before assignment.
			try {
				response = LoginInfoService();

			} catch (NullPointerException e) {
				e.printStackTrace();
			}

			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {
				Gson gson = new Gson();
				// A reply that is not valid JSON raises JsonSyntaxException and shows Server
				// Problem; mLogoutResponseParser then keeps any earlier value, null on first use.
				mLogoutResponseParser = gson.fromJson(response,
						LogoutResponseParser.class);

			} catch (NullPointerException | JsonIOException e) {
				e.printStackTrace();
			} catch (JsonSyntaxException e) {

				e.printStackTrace();
				CommonMethod.showAlert("Server Problem", getActivity(), "Alert");

			}
			if (mLogoutResponseParser != null) {
				
				
				try {
					// Only the exact string Success counts as success; any other Result is shown
					// as the toast text.
					if (mLogoutResponseParser.Result.equals("Success")) {

						
						Toast.makeText(getActivity(), "Successfully Logout", Toast.LENGTH_LONG).show();
						

						
					} else {
						
					
						Toast.makeText(getActivity(),mLogoutResponseParser.Result, Toast.LENGTH_SHORT).show();
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
					// Reached when Result is null, since equals then throws, or when a later call
					// throws; the alert shows the trimmed Result when there is one, otherwise
					// Server Problem.
					if (mLogoutResponseParser.Result != null) {
						CommonMethod.showAlert(mLogoutResponseParser.Result.trim(),
								getActivity(), "Alert");
					} else {
						CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
					}

				}
			} else if (result == null || result.trim().isEmpty()) {
				CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
			}

		}

		private String LoginInfoService() {
			String url = "http://app.hrservice.example/HRAPP/LoginService.svc/GetLogOutDetails";

			try {
				LogoutRequestParser mLogoutRequestParser = new LogoutRequestParser();
				
				// All five fields come from the static session values in helper, and Gson
				// serializes them under their field names as the JSON body.
				mLogoutRequestParser.LoginID = helper.LoginID;

				mLogoutRequestParser.CompanyID = helper.CompanyID;
				mLogoutRequestParser.Password = helper.Password;
				mLogoutRequestParser.UserSessionID = helper.UserSessionID;
				mLogoutRequestParser.UserSessionLogID = helper.UserSessionLogID;
				
				Gson gson = new Gson();

				String RequestInString = gson.toJson(mLogoutRequestParser,
						LogoutRequestParser.class);
				StringEntityHC4 stringEntity = new StringEntityHC4(RequestInString);

				ServiceCall serviceCall = new ServiceCall(getActivity(), url,
						stringEntity);

				// Runs inside doInBackground, so the wait for the server happens off the UI
				// thread.
				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);
				LoginUserDetailResponseParser obj=new LoginUserDetailResponseParser();
				String s = obj.LoginID;
				System.out.print("#####################" + s);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;

		}

	}
}
