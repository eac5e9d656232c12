/*
 * Lists the assets recorded against one visitor request. onCreate reads the request code from the
 * launching intent, keeps it in a static field and in helper.VisitorCode, and starts
 * AssetEntryRecyclerAsync only when the device is online. The task shows a blocking progress
 * dialog, posts a JSON request built from helper's user fields and the request code, and parses
 * the reply with Gson on the main thread. A Success reply goes to VisitorAssetEntryListAdapter,
 * and a no-record label appears for an empty list. Any other Result is shown as a toast, a null
 * parse gives a connection alert, and malformed JSON gives a server-problem alert.
 */
package com.example.farsightdemo;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.adapter.VisitorAssetEntryListAdapter;
import com.example.farsightdemo.requestparser.VisitorManagementRequestParser;
import com.example.farsightdemo.responseparser.VisitorAssetListResponseParser;
import com.example.farsightdemo.responseparser.VisitorManagementResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

/*Description-- Visitor Asset Entry List screen: Show all the list Of Asset .*/
public class VisitorAssetEntryList extends AppCompatActivity {

	LinearLayout mll_visitor_temp;
	Button mbtn_save;
	RecyclerView mrv_visitor_request_list;
	ImageView mivls_back, mhome_button;
	VisitorAssetEntryListAdapter mVisitorAssetEntryListAdapter;
	VisitorAssetListResponseParser mVisitorAssetListResponseParser;
	TextView mno_record_found;
	/**
	 * Static, so it holds the code from the most recently created instance of this screen; the
	 * background request reads it from here rather than from the intent.
	 */
	static String VisitorRequestCode;
	AssetEntryRecyclerAsync mAssetEntryRecyclerAsync;
	VisitorManagementResponseParser mVisitorManagementResponseParser;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visitor_list_activity);

		mrv_visitor_request_list = (RecyclerView) findViewById(R.id.rv_visitor_request_list);
		mll_visitor_temp = (LinearLayout) findViewById(R.id.ll_visitor_temp);
		mbtn_save = (Button) findViewById(R.id.btn_save);
		mno_record_found = (TextView) findViewById(R.id.no_record_found);

		// The save button and the temporary row in this layout play no part in a read-only list,
		// so they are hidden.
		mbtn_save.setVisibility(View.GONE);
		mll_visitor_temp.setVisibility(View.GONE);

		mivls_back = (ImageView) findViewById(R.id.ivisBack);

		mhome_button = (ImageView) findViewById(R.id.home_button);

		// Go to back.
		mivls_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Go to main activity clicking on the Home button.
		mhome_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(VisitorAssetEntryList.this, MainActivity.class);
				// No flags are set and finish() is not called, so this screen stays on the back
				// stack beneath MainActivity.
				startActivity(in);
			}
		});

		Intent in = getIntent();
		// A missing extra gives null, which is still stored and sent in the request.
		VisitorRequestCode = in.getStringExtra("VisitorRequestCode");
		// The asset entry screen falls back to helper.VisitorCode when it was started without its
		// own VisitorCode extra.
		helper.VisitorCode =VisitorRequestCode;
		LinearLayoutManager layoutManager = new LinearLayoutManager(VisitorAssetEntryList.this);
		mrv_visitor_request_list.setLayoutManager(layoutManager);

		// When offline, only the alert is shown and the list stays empty.
		if (CommonMethod.isOnline(VisitorAssetEntryList.this)) {
			mAssetEntryRecyclerAsync = new AssetEntryRecyclerAsync();
			// The argument is ignored by doInBackground.
			mAssetEntryRecyclerAsync.execute(new String[] { "" });
		} else {
			CommonMethod.showAlert(this, getString(R.string.networkError_Message));
		}
	}


	/*show the dialog box while calling the AssetEntryRecycler service .*/
	public class AssetEntryRecyclerAsync extends AsyncTask<String, Void, String> {

		/**
		 * doInBackground writes this field and onPostExecute reads it instead of its result
		 * parameter; both hold the same string.
		 */
		private String response = null;
		private Dialog mDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				// The dialog is not cancelable, so the user cannot touch the screen until the
				// reply arrives.
				mDialog = ProgressDialog.show(VisitorAssetEntryList.this, getString(R.string.app_name), getString(R.string.please_wait), true);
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
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dialog is dismissed before parsing so that it closes on every outcome, including
			// exceptions.
			if (mDialog != null) {
				mDialog.dismiss();
			}
			try {

				Gson gson = new Gson();
				// Gson returns null for a null or empty string, so a failed call ends in the
				// connection-error branch.
				mVisitorAssetListResponseParser = gson.fromJson(response, VisitorAssetListResponseParser.class);

				if (mVisitorAssetListResponseParser != null) {

					// A null Result throws a NullPointerException here, which the catch below only
					// prints.
					if (mVisitorAssetListResponseParser.Result.equals("Success")) {

						mVisitorAssetEntryListAdapter = new VisitorAssetEntryListAdapter(VisitorAssetEntryList.this, mVisitorAssetListResponseParser);
						mrv_visitor_request_list.setAdapter(mVisitorAssetEntryListAdapter);
						// The adapter is set before this check, so an empty list shows the label
						// over an empty RecyclerView.
						if (mVisitorAssetListResponseParser.ListOfAsset.size() == 0) { // condition to true to display when no assets are found
							mno_record_found.setVisibility(View.VISIBLE);
						}

					} else {
						Toast.makeText(VisitorAssetEntryList.this, "" + mVisitorAssetListResponseParser.Result, Toast.LENGTH_SHORT).show();
					}

				} else {

					CommonMethod.showAlert(getResources().getString(R.string.connection_error),
							VisitorAssetEntryList.this, "ALert");
				}

			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				CommonMethod.showAlert("Server Problem",
						VisitorAssetEntryList.this, "Alert");

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/*Sending the request to service for getting the list of Asset added in the
		 * VisitorManagementAssetEntryActivity*/
		private String CallLoginService() {
			// Posts to the ViewAssetEntry operation of the visitor management service.
			String url = "http://app.visitorhost.example/VISITORAPP/VisitorManagmentService.svc/ViewAssetEntry";
			Log.e("", "URL IS NOW " + url);

			try {

				VisitorManagementRequestParser mVisitorManagementRequestParser = new VisitorManagementRequestParser();
				mVisitorManagementRequestParser.EmployeeID = helper.EmployeeID;
				mVisitorManagementRequestParser.UserID = helper.UserID;
				mVisitorManagementRequestParser.CompanyID = helper.CompanyID;
				mVisitorManagementRequestParser.Password = helper.Password;
				mVisitorManagementRequestParser.VisitorRequestCode = VisitorRequestCode;

				Gson gson = new Gson();
				String requestInString = gson.toJson(mVisitorManagementRequestParser, VisitorManagementRequestParser.class);

				StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
				ServiceCall serviceCall = new ServiceCall(VisitorAssetEntryList.this, url, stringEntity);
				// If anything above throws, the exception is printed and response stays null,
				// because each AsyncTask instance can run only once.
				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return response;
		}

	}

}
