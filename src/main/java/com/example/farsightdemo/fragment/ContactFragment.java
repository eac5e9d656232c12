/*
 * Shows the logged-in employee's contact details: current and permanent address, phones, mail,
 * emergency contacts and a last-updated time. onCreateView binds the TextViews, then starts
 * ContactDetailAsync if CommonMethod.isOnline reports a connection, or shows a network-error alert
 * if not. The task sends the credentials held in helper as JSON through ServiceCall off the main
 * thread. It then parses the reply with Gson and writes each field into the bound views. getDate
 * and getDateCurrentTimeZone turn the server's /Date(millis+offset)/ strings into IST display
 * text.
 */
package com.example.farsightdemo.fragment;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.example.farsightdemo.requestparser.ContactDetailTabRequestParser;
import com.example.farsightdemo.responseparser.ContactDetailTabResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.http.entity.StringEntityHC4;

public class ContactFragment extends Fragment {

	RecyclerView mrvheader;
	ProgressBar myPB;
	LinearLayout mLinMain;
	TextView mtvAddress1, mtvAddress2, mtvAddress3, mtvcity, mtvZip,
	mtvRegion, mtvState, mPState,mtvlast_updated_on,
	mtvCountry, mtvPhoneNo, mtvMobileNo, mtvoffcialmail,
	mtvpersonalmail, mtvPAdress1, mtvPAdress2, mtvPAdress3, mtvPCity,
	mtvPZip,Date_of_Birth,joining_date,confirmation_date,
	mtvPcountry, mtvPPhoneno, mtvemergency_contact,
	mtvEmergencycontPer1, mtvpermanent_address,
	mtvEmergencyContactPerson2, mtvcurrent_address, mtvcd,
	mtvdc, mtven, mtvdesgn, mtvjd,
	mtvdn, mtvdcode,
	mtvempcode, mtvselect_employee,
	mtvdob1;
	ImageView mimageView;
	LinearLayout mfirst_layout1, mfirst_layout2;
	TextView Employee_name, Desg_code, Desg_name, Dep_Name, Dep_code;
	EditText mettextDialog;
	ContactDetailAsync mContactDetailAsync;
	ContactDetailTabResponseParser mContactDetailTabResponseParser;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.contact_fragment, container, false);

		((MainActivity) getActivity()).getSupportActionBar().setTitle(
				R.string.title_contact);

		mtvcurrent_address = (TextView) rootView.findViewById(R.id.tvcurrent_address);
		mtvAddress1 = (TextView) rootView.findViewById(R.id.tvAddress1);
		mtvAddress2 = (TextView) rootView.findViewById(R.id.tvAddress2);
		mtvAddress3 = (TextView) rootView.findViewById(R.id.tvAddress3);
		mtvcity = (TextView) rootView.findViewById(R.id.tvcity);
		mtvZip = (TextView) rootView.findViewById(R.id.tvZip);
		mtvRegion = (TextView) rootView.findViewById(R.id.tvRegion);
		mtvState = (TextView) rootView.findViewById(R.id.tvState);
		mtvCountry = (TextView) rootView.findViewById(R.id.tvCountry);
		mtvPhoneNo = (TextView) rootView.findViewById(R.id.tvPhoneNo);
		mtvMobileNo = (TextView) rootView.findViewById(R.id.tvMobileNo);
		mtvoffcialmail = (TextView) rootView.findViewById(R.id.tvoffcialmail);
		mtvpersonalmail = (TextView) rootView.findViewById(R.id.tvpersonalmail);
		mfirst_layout1 = (LinearLayout) rootView
				.findViewById(R.id.first_layout1);
		// Points at the same LinMain layout as mLinMain; the task toggles it against
		// mfirst_layout1 to switch between the loading and content states.
		mfirst_layout2 = (LinearLayout) rootView.findViewById(R.id.LinMain);

		mtvpermanent_address = (TextView) rootView.findViewById(R.id.tvpermanent_address);
		mtvPAdress1 = (TextView) rootView.findViewById(R.id.tvPAdress1);
		mtvPAdress2 = (TextView) rootView.findViewById(R.id.tvPAdress2);
		mtvPAdress3 = (TextView) rootView.findViewById(R.id.tvPAdress3);
		mtvPCity = (TextView) rootView.findViewById(R.id.tvPCity);
		mtvPZip = (TextView) rootView.findViewById(R.id.tvPZip);
		mPState = (TextView) rootView.findViewById(R.id.PState);
		mtvPcountry = (TextView) rootView.findViewById(R.id.tvPcountry);
		mtvPPhoneno = (TextView) rootView.findViewById(R.id.tvPPhoneno);

		mtvemergency_contact = (TextView) rootView.findViewById(R.id.tvemergency_contact);
		mtvEmergencycontPer1 = (TextView) rootView.findViewById(R.id.tvEmergencycontPer1);
		mtvEmergencyContactPerson2 = (TextView) rootView.findViewById(R.id.tvEmergencyContactPerson2);

		mtvlast_updated_on = (TextView) rootView.findViewById(R.id.tvlast_updated_on);
		mLinMain= (LinearLayout)rootView.findViewById(R.id.LinMain);
		// Views must be bound before this point, since execute runs onPreExecute on this thread at
		// once and it touches mfirst_layout1 and mfirst_layout2.
		if (CommonMethod.isOnline(getActivity())) {
			mContactDetailAsync = new ContactDetailAsync();
			mContactDetailAsync.execute("");



		} else {
			CommonMethod.showAlert(getActivity(),
					getString(R.string.networkError_Message));
		}

		return rootView;
	}

	/**
	 * Takes the digits between the first '(' and the first '+' as epoch milliseconds and ignores
	 * the offset after the '+'. For "/Date(1000+0530)/", idx1 is 5, idx2 is 10 and s is "1000",
	 * giving a Date 1000 ms after the epoch. A body of the literal text null yields null.
	 */
	public static Date getDate(String JsonDate) {
		Date dt = null;
		String s = null;
		int idx1 = JsonDate.indexOf("(");
		int idx2 = JsonDate.indexOf("+");
		if (idx1 > 0 && idx1 < idx2 && idx2 < JsonDate.length()) {
			s = JsonDate.substring(idx1 + 1, idx2);
		}
		if (s.equalsIgnoreCase("null")) {
		} else {
			Long date = Long.parseLong(s);
			dt = new Date(date);
		}
		return dt;
	}

	/**
	 * Returns an empty string if formatting throws. As a worked case, instant 0 plus the
	 * 19,800,000 ms IST offset prints as 05:30 AM on the epoch day.
	 */
	public static String getDateCurrentTimeZone(Date JsonDate) {
		String formattedDate = "";
		try {
			SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy h:mm a");
			df.setTimeZone(TimeZone.getTimeZone("IST"));

			long timestamp = JsonDate.getTime();
			long offset = TimeZone.getTimeZone("IST").getOffset(timestamp);
			// The shifted instant is formatted in UTC, so the text shows the IST wall-clock time.
			Date ConvertedDate = new Date(JsonDate.getTime() + offset);
			SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy 'at' hh:mm a");
			formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
			formattedDate = formatter.format(ConvertedDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return formattedDate;
	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread around doInBackground, which makes the
	 * network call. response is written in the background and read afterwards.
	 */
	public class ContactDetailAsync extends AsyncTask<String, Void, String> {
		private String response = null;
		private Dialog mDialog;

		@Override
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
			// CallLoginService also stores the reply into response, so onPostExecute reads the
			// field rather than result; both hold the same value.
			response = CallLoginService();
			return response;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			// The loading layout is hidden before parsing starts, so the content layout shows even
			// when parsing fails.
			mfirst_layout1.setVisibility(View.GONE);
			mfirst_layout2.setVisibility(View.VISIBLE);
			try {
				Gson gson= new Gson();
				// Gson returns null for a null or empty body, which leads to the connection-error
				// alert in the else branch.
				mContactDetailTabResponseParser = gson.fromJson(response, ContactDetailTabResponseParser.class);

				if (mContactDetailTabResponseParser != null) {

					// A non-Success Result is only shown as a toast; the fields are still filled
					// from whatever list came back.
					if (!mContactDetailTabResponseParser.Result.equals("Success")) {
						Toast.makeText(getActivity(), "" + mContactDetailTabResponseParser.Result, Toast.LENGTH_SHORT)
								.show();
					}
					mLinMain.setVisibility(View.VISIBLE);

					// Every entry writes the same views, so with several entries the last one
					// stays on screen, e.g. two entries leave the second entry's address showing.
					for (int i = 0; i <mContactDetailTabResponseParser.ListEmployeeContect.size(); i++) {
						mtvAddress1.setText(mContactDetailTabResponseParser.ListEmployeeContect.get(i).CAddress1);
						mtvAddress2.setText(mContactDetailTabResponseParser.ListEmployeeContect.get(i).CAddress2);
						mtvAddress3.setText(mContactDetailTabResponseParser.ListEmployeeContect.get(i).CAddress3);
						mtvcity.setText(mContactDetailTabResponseParser.ListEmployeeContect.get(i).CCity);
						mtvZip.setText(mContactDetailTabResponseParser.ListEmployeeContect.get(i).CPincode);
						mtvRegion.setText(mContactDetailTabResponseParser.ListEmployeeContect.get(i).Region);
						mtvState.setText(mContactDetailTabResponseParser.ListEmployeeContect.get(i).CState);
						mtvCountry.setText(mContactDetailTabResponseParser.ListEmployeeContect.get(i).PCountry);
						mtvPhoneNo.setText(mContactDetailTabResponseParser.ListEmployeeContect.get(i).CPhoneNo);
						mtvMobileNo.setText(mContactDetailTabResponseParser.ListEmployeeContect.get(i).MobileNo);
						mtvoffcialmail.setText(mContactDetailTabResponseParser.ListEmployeeContect.get(i).EMailOfficial);
						mtvpersonalmail.setText(mContactDetailTabResponseParser.ListEmployeeContect.get(i).EMailPersonal);


						mtvPAdress1.setText(mContactDetailTabResponseParser.ListEmployeeContect.get(i).PAddress1);
						mtvPAdress2.setText(mContactDetailTabResponseParser.ListEmployeeContect.get(i).PAddress2);
						mtvPAdress3.setText(mContactDetailTabResponseParser.ListEmployeeContect.get(i).PAddress3);
						mtvPCity.setText(mContactDetailTabResponseParser.ListEmployeeContect.get(i).PCity);
						mtvPZip.setText(mContactDetailTabResponseParser.ListEmployeeContect.get(i).PPincode);
						mPState.setText(mContactDetailTabResponseParser.ListEmployeeContect.get(i).PState);
						mtvPcountry.setText(mContactDetailTabResponseParser.ListEmployeeContect.get(i).PCountry);
						mtvPPhoneno.setText(mContactDetailTabResponseParser.ListEmployeeContect.get(i).PPhoneNo);
						// Each emergency contact shows as one line: the name and the number joined
						// by two spaces.
						mtvEmergencycontPer1.setText(mContactDetailTabResponseParser.ListEmployeeContect.get(i).EmergencyContactPerson + "  " +
								mContactDetailTabResponseParser.ListEmployeeContect.get(i).EmergencyContactNo);
						mtvEmergencyContactPerson2.setText(mContactDetailTabResponseParser.ListEmployeeContect.get(i).EmergencyContactPerson1 + "  "
								+ mContactDetailTabResponseParser.ListEmployeeContect.get(i).EmergencyContactNo1);

						String s = null;
						// The ModifiedOn text is checked first, so getDate is only called when a
						// number sits between '(' and '+'; a missing bracket or a null body leaves
						// the label unchanged.
						String JsonDate =mContactDetailTabResponseParser.ListEmployeeContect.get(i).ModifiedOn;
						int idx1 = JsonDate.indexOf("(");
						int idx2 = JsonDate.indexOf("+");
						if (idx1 > 0 && idx1 < idx2 && idx2 < JsonDate.length()) {
							s = JsonDate.substring(idx1 + 1, idx2);
						}
						if (s == null || s.equalsIgnoreCase("null")) {
						} else {
							Long date = Long.parseLong(s);
							Date dt = new Date(date);
							mtvlast_updated_on.setText("Last Updated On : " + getDateCurrentTimeZone(getDate(mContactDetailTabResponseParser.ListEmployeeContect.get(i).ModifiedOn)));
						}
					}



				} else {

					CommonMethod.showAlert(getResources().getString(
							R.string.connection_error), getActivity(),
							"ALert");

				}
			} catch (NullPointerException e) {
				e.printStackTrace();

			} catch (JsonSyntaxException e) {
				e.printStackTrace();

				CommonMethod.showAlert("Server Problem",
						getActivity(), "Alert");

			}
			catch (Exception e) {
				e.printStackTrace();
			}


		}

		/**
		 * Builds the request from the static credentials in helper and serializes it with Gson
		 * into a string entity. It hands that to ServiceCall, and the result of getServiceResponse
		 * becomes response. Any exception is logged, and the current response is returned, which
		 * is null if it was never set.
		 */
		private String CallLoginService() {

			String url = "https://app.service-host.example/HRAPP/EmpContactService.svc/GetEmployeeContectInfo";


			Log.e("", "URL IS NOW " + url);

			try {
				ContactDetailTabRequestParser mContactDetailTabRequestParser = new ContactDetailTabRequestParser();
				mContactDetailTabRequestParser.EmployeeID = helper.EmployeeID;
				mContactDetailTabRequestParser.UserID = helper.UserID;
				mContactDetailTabRequestParser.CompanyID = helper.CompanyID;
				mContactDetailTabRequestParser.Password = helper.Password;


				Gson gson = new Gson();

				String requestInString = gson.toJson(mContactDetailTabRequestParser, ContactDetailTabRequestParser.class);

				StringEntityHC4 mStringEntity = new StringEntityHC4(
						requestInString);


				ServiceCall mServiceCall = new ServiceCall(
						getActivity(), url, mStringEntity);

				response = mServiceCall.getServiceResponse();

				System.out.println("################### Response:" + response);

			} catch (Exception e1) {
				e1.printStackTrace();
			}

			return response;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
