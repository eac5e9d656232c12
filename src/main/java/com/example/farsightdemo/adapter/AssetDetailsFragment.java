/*
 * Shows the assets of the employee identified in helper. onCreateView inflates the screen, colours
 * the header from helper's theme settings and, when the device is online, starts AssetAsync1. That
 * task sends helper's employee, user and company identifiers and password to the asset service on
 * a background thread. Back on the UI thread, it parses the JSON reply with Gson into
 * AssetDetailsResponseParser and hands it to an AssetDetailsAdapter for the RecyclerView.
 * onDestroyView cancels the task, and onStop clears helper.SearchEmpID.
 */
package com.example.farsightdemo.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.requestparser.EmployeeCommonRequestParser;
import com.example.farsightdemo.responseparser.AssetDetailsResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class AssetDetailsFragment extends Fragment {
    TextView masset_details;
    TextView mtvselect_employee;
    ImageView mimageView;
    TextView Employee_name, Dep_Name, Desg_code, confirmation_date, Date_of_Birth;
    TextView mtvempcode, mtvcd, mtven, mtvdesgn, mtvdc, mtvdn, mtvdob1, mtvdcode, mtvjd;
    TextView Dep_code, Desg_name, joining_date;
    RecyclerView massetlist;
    LinearLayout mfirst_layout1, mfirst_layout2;
    RecyclerView mrvheader;
    ProgressBar myPB;
    EditText mettextDialog;
	AssetDetailsResponseParser massetDetailsResponseParser;
	AssetDetailsAdapter massetDetailsAdapter;
	AssetAsync1 mAssetAsync1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.asset_details, container, false);
		((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_asset_details);
		masset_details = (TextView) rootView.findViewById(R.id.asset_details);
		mfirst_layout1 = (LinearLayout) rootView.findViewById(R.id.first_layout1);
		mfirst_layout2 = (LinearLayout) rootView.findViewById(R.id.first_layout2);
		masset_details.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));

		massetlist = (RecyclerView) rootView.findViewById(R.id.asset_recycler);
		// A vertical LinearLayoutManager is set here, before the adapter arrives, because a
		// RecyclerView without a layout manager lays out no rows.
		RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(getActivity());

		massetlist.setLayoutManager(layoutManager1);



		// Themes 1 to 3 pick a preset header colour; any other value keeps the layout's own.
		if(helper.theme==1){
			masset_details.setBackgroundColor(getResources().getColor(R.color.orange));
		}
		else if(helper.theme==2)
		{
			masset_details.setBackgroundColor(getResources().getColor(R.color.blue));

		}
		else if(helper.theme==3){
			masset_details.setBackgroundColor(getResources().getColor(R.color.newdark_grey));
		}
		// Applied after the theme so that a custom colour code overrides it; Color.parseColor
		// throws IllegalArgumentException on text it can't read.
		if(helper.color_code!=null){
			masset_details.setBackgroundColor(Color.parseColor(helper.color_code));
		}

		// Without a connection no task is created, so mAssetAsync1 stays null and the list stays
		// empty.
		if (CommonMethod.isOnline(getActivity())) {
			mAssetAsync1 = new AssetDetailsFragment.AssetAsync1();
			mAssetAsync1.execute("");
		}
		else {
			CommonMethod.showAlert(getActivity(),getString(R.string.networkError_Message));
		}
		return rootView;
	}





	@Override
	public void onStop() {
		super.onStop();
		// Reset every time the fragment stops.
		helper.SearchEmpID = 0;
	}

	@Override
	public void onDestroyView() {
		// Once cancelled, AsyncTask calls onCancelled instead of onPostExecute, so the result
		// never touches views that are gone.
		if (mAssetAsync1 != null) {
			mAssetAsync1.cancel(true);
		}
		super.onDestroyView();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	@Override
	public void onDetach() {
		super.onDetach();
	}

	//#################################### Get Asset Data Async ##################################

public class AssetAsync1 extends AsyncTask<String, Void, String> {
	private String response1 = null;

	private Dialog mDialog;



	//========================== On Pre execute 
	protected void onPreExecute() {
		super.onPreExecute();
		try {
			mfirst_layout1.setVisibility(View.VISIBLE);
			mfirst_layout2.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	@Override
	protected String doInBackground(String... params) {
		// Runs off the UI thread; the string it returns is the same one kept in response1.
		response1 = CallLoginService();
		return response1;
	}





	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		mfirst_layout1.setVisibility(View.GONE);
		mfirst_layout2.setVisibility(View.VISIBLE);

		try {
				Gson gson = new Gson();
				// Gson returns null for a null reply, which falls through to the connection-error
				// alert below.
				massetDetailsResponseParser = gson.fromJson(response1, AssetDetailsResponseParser.class);
				if (massetDetailsResponseParser != null) {

					massetDetailsAdapter = new AssetDetailsAdapter(getActivity(), massetDetailsResponseParser);
					massetlist.setAdapter(massetDetailsAdapter);


					// The header count reads 0 when the list is null.
					masset_details.setText("Employee Asset Details : " + (massetDetailsResponseParser.ListEmployeeAsset == null ? 0 : massetDetailsResponseParser.ListEmployeeAsset.size()) + " Asset(s)");

					// Any Result other than Success is shown as a toast, while the list is still
					// displayed.
					if (massetDetailsResponseParser.Result != null && !massetDetailsResponseParser.Result.equals("Success")) {
						Toast.makeText(getActivity(), ""+massetDetailsResponseParser.Result, Toast.LENGTH_SHORT).show();
					}
				} else {
					CommonMethod.showAlert( getResources().getString(R.string.connection_error),getActivity(),"ALert");
				}



		} catch (NullPointerException ne) {
			ne.printStackTrace();

		} catch (JsonSyntaxException ne) {
			ne.printStackTrace();
			CommonMethod.showAlert("Server Problem",getActivity(),"Alert");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Fetches the employee's asset details from the service

	private String CallLoginService() {
		// Fixed endpoint of the employee asset service.
		final String URL = "https://app.hrsuite.example/HRAPP/EmployeeAssetService.svc/GetEmployeeAssetDetails";
		Log.e("", "URL IS NOW " + URL);

		try {
			// Building the request
			EmployeeCommonRequestParser mEmployeeCommonRequestParser = new EmployeeCommonRequestParser();
			// Setting Value In Request Parser 
			mEmployeeCommonRequestParser.EmployeeID = helper.EmployeeID;
			mEmployeeCommonRequestParser.UserID = helper.UserID;
			mEmployeeCommonRequestParser.CompanyID = helper.CompanyID;
			mEmployeeCommonRequestParser.Password = helper.Password;

			Gson gson = new Gson();
			// This JSON string becomes the request body.
			String requestInString = gson.toJson(mEmployeeCommonRequestParser, EmployeeCommonRequestParser.class);

			// Creating HttpContent for Request
			StringEntityHC4 Content = new StringEntityHC4(requestInString);
			// Creating Service Object for Calling Service
			ServiceCall serviceCall = new ServiceCall(getActivity(), URL, Content);
			// Calling serivce method
			response1 = serviceCall.getServiceResponse();
			System.out.println("################### Response:" + response1);
		} catch (Exception e) {
			// Any failure while building or sending the request is only logged, leaving response1
			// as it was, which is null on a first run.
			e.printStackTrace();
		}

		return response1;
	}

}

	//#################################### End Get Asset Data Async ##################################

}
