/*
 * Shows a list of HRA detail rows fetched from a remote service, with a button that opens
 * HRADetailsActivity in add mode. Whenever the view is built and whenever the fragment resumes, an
 * AsyncTask builds a request from the credentials held in helper, sends it through ServiceCall off
 * the UI thread, then parses the JSON into HRADetailsResponseParser and binds it to a RecyclerView
 * adapter. The parsed list is also stored in helper.mlist, and the add button's color follows the
 * saved theme or a shared color code.
 */
package com.example.farsightdemo.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.HRADetailsActivity;
import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.adapter.HRADetailsAdapter;
import com.example.farsightdemo.requestparser.EmployeeCommonRequestParser;
import com.example.farsightdemo.responseparser.HRADetailsResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class HRADetailsFragment extends Fragment {
	Button madd_new_row;
	RecyclerView mrv_hra_details;
	TextView mno_record_found;
	HRADetailsAdapter mHRADetailsAdapter;
	HRADetailsAsync mHRADetailsAsync;
	HRADetailsResponseParser mHRADetailsResponseParser;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The title call below casts the host to MainActivity, so any other host activity throws
		// ClassCastException.
		View rootView = inflater.inflate(R.layout.hra_details, container,
				false);

		((MainActivity) getActivity()).getSupportActionBar().setTitle(
				R.string.title_hra_details);

		madd_new_row = (Button) rootView.findViewById(R.id.add_new_row);
		mrv_hra_details = (RecyclerView) rootView
				.findViewById(R.id.rv_hra_details);
		mno_record_found = (TextView) rootView
				.findViewById(R.id.no_record_found);
		LinearLayoutManager layoutManager = new LinearLayoutManager(
				getActivity());
		mrv_hra_details.setLayoutManager(layoutManager);
		if (CommonMethod.isOnline(getActivity())) {
			mHRADetailsAsync = new HRADetailsAsync();
			mHRADetailsAsync.execute("");
		} else {
			CommonMethod.showAlert(getActivity(),
					getString(R.string.networkError_Message));
		}

		madd_new_row.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(getActivity(),
						HRADetailsActivity.class);
				// The shared flag is cleared before launch, so the activity starts with
				// helper.teamData false alongside the AddNew extra.
				helper.teamData = false;
				in.putExtra("AddNew", "AddNew");
				startActivity(in);

			}
		});

		// The theme is an int saved under the key theme, -1 when never saved; 1, 2 and 3 pick
		// orange, blue or dark grey, and any other value keeps the layout's background.
		int theme = getActivity()
				.getSharedPreferences(getString(R.string.preference_file_key),
						Context.MODE_PRIVATE).getInt("theme", -1);
		System.out.println(theme);
		if (theme == 1) {
			madd_new_row.setBackgroundColor(ContextCompat.getColor(getContext(),
					R.color.orange));
		} else if (theme == 2) {
			madd_new_row.setBackgroundColor(ContextCompat.getColor(getContext(),
					R.color.blue));
		} else if (theme == 3) {
			madd_new_row.setBackgroundColor(ContextCompat.getColor(getContext(),
					R.color.newdark_grey));
		}
        // Runs after the theme branch, so a non-null helper.color_code wins; Color.parseColor
        // throws IllegalArgumentException for a string it cannot read as a color.
        if (helper.color_code!=null){
			madd_new_row.setBackgroundColor(Color.parseColor(helper.color_code));

        }
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// onResume follows onCreateView in the lifecycle, so the list is fetched again on each
		// return to the foreground, not only when the view is built.
		if (CommonMethod.isOnline(getActivity())) {
			mHRADetailsAsync = new HRADetailsAsync();
			mHRADetailsAsync.execute("");
		} else {
			CommonMethod.showAlert(getActivity(),
					getString(R.string.networkError_Message));
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();

	}

	/**
	 * One-shot task, so each load needs a new instance: onPreExecute shows a blocking dialog,
	 * doInBackground makes the network call, and onPostExecute dismisses the dialog and binds the
	 * result.
	 */
	private class HRADetailsAsync extends AsyncTask<String, Void, String> {
		private String response = null;
		private Dialog mDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Guarded so that a failure to show the dialog does not stop the task; mDialog then
			// stays null and is skipped on dismiss.
			try {
				mDialog = ProgressDialog.show(getActivity(), getString(R.string.app_name),
						getActivity().getString(R.string.please_wait), true);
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
			if(mDialog!=null)
			{
				mDialog.dismiss();
			}
			
			try {
				Gson gson = new Gson();
				// Gson returns null for a null response, which is what a failed service call
				// leaves, and that case reaches the connection-error alert below.
				mHRADetailsResponseParser = gson.fromJson(response,
						HRADetailsResponseParser.class);
				if (mHRADetailsResponseParser != null) {
					// A missing Result throws NullPointerException here, which is caught and only
					// printed; any text other than Success is shown as is in a toast.
					if (mHRADetailsResponseParser.Result.equals("Success")) {
						mHRADetailsAdapter = new HRADetailsAdapter(
								getActivity(), mHRADetailsResponseParser);
						mrv_hra_details.setAdapter(mHRADetailsAdapter);
						helper.mlist = mHRADetailsResponseParser.ListHRADetails;
						if (mHRADetailsResponseParser.ListHRADetails.size() == 0) {
							mno_record_found.setVisibility(View.VISIBLE);
						} else {
							mno_record_found.setVisibility(View.GONE);
						}
					} else {
						Toast.makeText(getActivity(),
								"" + mHRADetailsResponseParser.Result,
								Toast.LENGTH_SHORT).show();
					}

				} else {
					CommonMethod.showAlert(
							getResources().getString(
									R.string.connection_error),
							getActivity(), "Alert");
				}

			} catch (NullPointerException e) {
				e.printStackTrace();

			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Fills the request from helper's credentials, turns it into JSON with Gson and a string
		 * entity for ServiceCall; on any exception it prints the trace and returns the field
		 * unchanged, null after a first failed call.
		 */
		private String CallLoginService() {
			String url = "https://api.portal.example/HRPORTAL/HRADetailsService.svc/GetHRADetailsInfo";
			Log.e("", "URL IS NOW " + url);
			try {
				EmployeeCommonRequestParser mEmployeeCommonRequestParser = new EmployeeCommonRequestParser();
				mEmployeeCommonRequestParser.EmployeeID = helper.EmployeeID;
				mEmployeeCommonRequestParser.UserID = helper.UserID;
				mEmployeeCommonRequestParser.CompanyID = helper.CompanyID;
				mEmployeeCommonRequestParser.Password = helper.Password;
				Gson gson = new Gson();
				String requestInString = gson.toJson(
						mEmployeeCommonRequestParser,
						EmployeeCommonRequestParser.class);
				StringEntityHC4 stringEntity = new StringEntityHC4(
						requestInString);
				ServiceCall serviceCall = new ServiceCall(getActivity(), url,
						stringEntity);

				response = serviceCall.getServiceResponse();
				Log.d("#######Response:", response);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			return response;
		}
	}

}
