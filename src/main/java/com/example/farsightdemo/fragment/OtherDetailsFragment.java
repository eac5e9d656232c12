/*
 * Shows an employee's personal, bank, statutory and identity-document details on one screen.
 * onCreateView binds every text view and, when the device is online, starts OtherDetailsAsync1;
 * otherwise it only shows a network alert. The task shows a progress dialog, sends the IDs and
 * password held in helper as JSON on a worker thread, then parses the reply with Gson on the UI
 * thread and fills the views. It also copies several profile values into helper's static fields,
 * where code outside this class can read them. onDetach cancels the task and closes its dialog.
 */
package com.example.farsightdemo.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.requestparser.EmployeeCommonRequestParser;
import com.example.farsightdemo.responseparser.OtherDetailsResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.http.entity.StringEntityHC4;

public class OtherDetailsFragment extends Fragment{

	/**
	 * These views are bound in onCreateView before the task starts, so onPostExecute can write to
	 * them.
	 */
	TextView mtvbloodgroup;
	TextView mtvmaritalstatus;
	TextView mtvcategory;
	TextView mtvreligion;
	TextView mtvbirthplace;
	TextView mtvnationality;
	TextView mtvpaycycle;
	TextView mtvaccountype1;
	TextView mtvpaymode1;
	TextView mtvaccno1;
	TextView mtvifsccode1;
	TextView mtvaccno2;
	TextView mtvacctype2;
	TextView mtvifsccode2;
	TextView mtvpaymode2;
	TextView mtvpf;
	TextView mtvesi;
	TextView mtvpfuan;
	TextView mtvpan;
	TextView mtvdmatacctype;
	TextView mtvdmatbank;
	TextView mtvdmataccno;
	TextView mtvmarriagedate;
	TextView mtvnameindp;
	TextView mtvbirthdate;
	TextView mtv_documents;
	TextView mtvdocumenttype;
	TextView mtvpassportno;
	TextView mtvvalidupto;
	TextView mtvaadhaarno;
	TextView mtvdriving_license;
	TextView mtvvalidupto1;
	TextView mtvration_card;
	TextView mtvelection_card;
	TextView mtvother_info;
	TextView mtvlast_updated_on;
	TextView mtvother_information;
	/**
	 * Container for the detail rows; it is made visible only once a non-null reply has been
	 * parsed.
	 */
	LinearLayout mLinMain;
	ImageView mcb1,mcb2,mcb3,mcb4,mcb5,mcb6,mcb7,mcb8,mcb9,mcb10,mcb11,mcb12,mcb13,mcb14,mcb15;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.otherdetails, container,
				false);
		((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_other_details);
		mtvother_information = (TextView) rootView.findViewById(R.id.tvother_information);	
		mtvbloodgroup = (TextView) rootView.findViewById(R.id.tvbloodgroup);	
		mtvmaritalstatus = (TextView) rootView.findViewById(R.id.tvmaritalstatus);	
		mtvmarriagedate = (TextView) rootView.findViewById(R.id.tvmarriagedate);	
		mtvcategory = (TextView) rootView.findViewById(R.id.tvcategory);	
		mtvreligion = (TextView) rootView.findViewById(R.id.tvreligion);	
		mtvbirthplace = (TextView) rootView.findViewById(R.id.tvbirthplace);	
		mtvnationality = (TextView) rootView.findViewById(R.id.tvnationality);	
		mtvbirthdate = (TextView) rootView.findViewById(R.id.tvbirthdate);
		mtvpaycycle = (TextView) rootView.findViewById(R.id.tvpaycycle);	
		mtvpaymode1 = (TextView) rootView.findViewById(R.id.tvpaymode1);	
		mtvaccountype1 = (TextView) rootView.findViewById(R.id.tvaccountype1);	
		mtvaccno1 = (TextView) rootView.findViewById(R.id.tvaccno1);	
		mtvifsccode1 = (TextView) rootView.findViewById(R.id.tvifsccode1);	
		mtvpaymode2 = (TextView) rootView.findViewById(R.id.tvpaymode2);	
		mtvacctype2 = (TextView) rootView.findViewById(R.id.tvacctype2);	
		mtvaccno2 = (TextView) rootView.findViewById(R.id.tvaccno2);	
		mtvifsccode2 = (TextView) rootView.findViewById(R.id.tvifsccode2);	
		mtvpf = (TextView) rootView.findViewById(R.id.tvpf);	
		mtvesi = (TextView) rootView.findViewById(R.id.tvesi);	
		mtvpfuan = (TextView) rootView.findViewById(R.id.tvpfuan);	
		mtvpan = (TextView) rootView.findViewById(R.id.tvpan);	
		mtvdmatacctype = (TextView) rootView.findViewById(R.id.tvdmatacctype);	
		mtvdmatbank = (TextView) rootView.findViewById(R.id.tvdmatbank);	
		mtvdmataccno = (TextView) rootView.findViewById(R.id.tvdmataccno);	
		mtvnameindp = (TextView) rootView.findViewById(R.id.tvnameindp);	
		mtv_documents = (TextView) rootView.findViewById(R.id.tv_documents);	
		mtvdocumenttype = (TextView) rootView.findViewById(R.id.tvdocumenttype);	
		mtvpassportno = (TextView) rootView.findViewById(R.id.tvpassportno);	
		mtvvalidupto = (TextView) rootView.findViewById(R.id.tvvalidupto);	
		mtvaadhaarno = (TextView) rootView.findViewById(R.id.tvaadhaarno);	
		mtvdriving_license = (TextView) rootView.findViewById(R.id.tvdriving_license);	
		mtvvalidupto1 = (TextView) rootView.findViewById(R.id.tvvalidupto1);	
		mtvelection_card = (TextView) rootView.findViewById(R.id.tvelection_card);	
		mtvration_card = (TextView) rootView.findViewById(R.id.tvration_card);			
		mLinMain = (LinearLayout) rootView.findViewById(R.id.LinMain);	
		mtvlast_updated_on = (TextView) rootView.findViewById(R.id.tvlast_updated_on);	
		// The task is only created when online, so mOtherDetailsAsync1 can stay null; onDetach
		// checks for that.
		if (CommonMethod.isOnline(getActivity())) {
			mOtherDetailsAsync1 = new OtherDetailsAsync1();
			// The argument is ignored; doInBackground reads its request data from helper.
			mOtherDetailsAsync1.execute("");
		} else {
			CommonMethod.showAlert(getActivity(),getString(R.string.networkError_Message));
		}
		return rootView;
	}
	
	/**
	 * Kept in a field so onDetach can cancel the running task and reach its dialog.
	 */
	OtherDetailsAsync1 mOtherDetailsAsync1;
	/**
	 * Replaced on every onPostExecute; it holds the last parsed reply.
	 */
	OtherDetailsResponseParser mOtherDetailsResponseParser;
	public class OtherDetailsAsync1 extends AsyncTask<String, Void, String> {
		/**
		 * Also read directly by onDetach, which dismisses it when the task is cancelled.
		 */
		private Dialog mDialog;
		/**
		 * Set by CallLoginService; onPostExecute parses this field rather than its result
		 * parameter, and both hold the same string.
		 */
		private String response = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// getString throws if the fragment is no longer attached; the catch lets the request
			// still run without a dialog.
			try {
				mDialog = ProgressDialog.show(getActivity(),
						getString(R.string.app_name), getActivity()
								.getString(R.string.please_wait), true);
				mDialog.setCancelable(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(String... params) {

			// Runs on the worker thread, so the network call never blocks the UI thread.
			response = CallLoginService();
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dialog is closed before parsing, so it does not stay up when parsing fails or
			// returns early.
			if (mDialog != null) {
				try {
					mDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			try {	
				Gson gson = new Gson();				
				// Gson returns null for a null or empty string, so a failed request ends in the
				// connection-error alert below.
				mOtherDetailsResponseParser = gson.fromJson(response, OtherDetailsResponseParser.class);
			
				if (mOtherDetailsResponseParser == null) {
					CommonMethod.showAlert(getResources().getString(
							R.string.connection_error),
							getActivity(), "ALert");
					return;
				}
			
				// A non-Success result is only toasted; processing continues and the list is still
				// shown. A null Result throws and ends in the generic catch.
				if (!(mOtherDetailsResponseParser.Result.equals("Success"))) {
					Toast.makeText(getActivity(), mOtherDetailsResponseParser.Result+"", Toast.LENGTH_SHORT).show();
				} 
				mLinMain.setVisibility(View.VISIBLE);
				// Every entry writes into the same views, so the last entry's values remain on
				// screen. An empty list leaves the layout text unchanged but still shows mLinMain.
				for(int i=0;i<mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.size();i++){
					mtvbloodgroup.setText(mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).BloodGroup);
					mtvmaritalstatus.setText(mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).MaritalStatusName);
					mtvcategory.setText(mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).CategoryCode);
					mtvreligion.setText(mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).Religion);
					// String concatenation turns a null field into the text "null", e.g. "Birth
					// Place : null".
					mtvbirthplace.setText("Birth Place : "+ mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).BirthPlace);
					mtvnationality.setText(mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).Nationality);
					mtvpaycycle.setText("Pay Cycle : "+ mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).PayCycleDesc);
					mtvaccno1.setText("Account No. : "+ mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).BankAccountNo);
					mtvifsccode1.setText("IFSC Code : "+ mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).IFSCCODE);
					mtvaccno2.setText("Account No. : "+ mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).RimBankAccountNo);
					mtvifsccode2.setText("IFSC Code : "+ mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).IFSCCodeRim);
					mtvpf.setText("P.F No. : "+ mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).PFNumber);
					mtvesi.setText("ESI No. : "+ mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).ESINumber);
					mtvpfuan.setText("PFUAN No. : "+ mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).PFUANNo);
					mtvpan.setText("PAN No. : "+ mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).PAN);
					mtvesi.setText("ESI No. : "+ mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).ESINumber);
					mtvpfuan.setText("PFUAN No. : "+ mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).PFUANNo);
					mtvpan.setText("PAN No. : "+ mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).PAN);
					// Static fields in helper receive the last entry's values, overwriting what an
					// earlier load stored.
					helper.DifferentlyAbled=mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).DifferentlyAbled;
					helper.InternationalWorker=mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).InternationalWorker;
					helper.PhysicallyHandicapCategory=mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).PhysicallyHandicapCategory;
					helper.ProfileComment=mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).ProfileComment;
					helper.ProfileRemarks=mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).ProfileRemarks;
					// Each optional document field is shown only when non-empty. A null value
					// throws NullPointerException here, which is caught so just that view keeps
					// its layout text and the loop goes on.
					try{
						if(mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).IDProofDocumentType.length()!=0)
							mtvdocumenttype.setText("Document Type : "+ mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).IDProofDocumentType);;
						}catch(NullPointerException e)
						{
							e.printStackTrace();
						}
					try{
						if(mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).PassportNumber.length()!=0)
						mtvpassportno.setText("Passport No. : "+ mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).PassportNumber);;
						}catch(NullPointerException e)
						{
							e.printStackTrace();
						}
					try{
						if(mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).PassportValidUpto.length()!=0)
						mtvvalidupto.setText("Passport Valid Upto : "+ mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).PassportValidUpto);;
						}catch(NullPointerException e)
						{
							e.printStackTrace();
						}
					try{
						if(mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).AadharNo.length()!=0)
						mtvaadhaarno.setText("Aadhaar No. : "+ mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).AadharNo);;
						}catch(NullPointerException e)
						{
							e.printStackTrace();
						}
					try{
						if(mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).DrivingLicenseValidUpto.length()!=0)
						mtvvalidupto1.setText("Driving License Valid Upto : "+ mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).DrivingLicenseValidUpto);;
						}catch(NullPointerException e)
						{
							e.printStackTrace();
						}
					try{
						if(mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).ElectionCard.length()!=0)
						mtvelection_card.setText("Election Card : "+ mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).ElectionCard);;
						}catch(NullPointerException e)
						{
							e.printStackTrace();
						}
					try{
						if(mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).RationCard.length()!=0)
						mtvration_card.setText("Ration Card : "+ mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).RationCard);;
						}catch(NullPointerException e)
						{
							e.printStackTrace();
						}
					// ModifiedOn goes through getDate, then getDateCurrentTimeZone; a null Date
					// from getDate yields an empty string, leaving "Last Updated On : ". A null
					// ModifiedOn throws inside getDate and is swallowed by the outer catch.
					mtvlast_updated_on.setText("Last Updated On : "+getDateCurrentTimeZone(getDate(mOtherDetailsResponseParser.ListOfEmployeeOtherDetails.get(i).ModifiedOn)));					
				}				
				
				}catch (JsonSyntaxException jse) {
				jse.printStackTrace();
				CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
// Common Service Call Method
private String CallLoginService() {

	// Builds the request body from the session values in helper, serialises it to JSON, and hands
	// it to ServiceCall, which returns the reply string.
	String url = "https://app.hrservice.example/HRAPP/EmployeeOtherDetailService.svc/GetEmployeeOtherDetails";

	Log.e("", "URL IS NOW " + url);
	// Stays null if building the request fails before the entity is created.
	StringEntityHC4 stringEntity = null;
	try {
		EmployeeCommonRequestParser mEmployeeCommonRequestParser=new EmployeeCommonRequestParser();
		mEmployeeCommonRequestParser.EmployeeID=helper.EmployeeID;
		mEmployeeCommonRequestParser.UserID=helper.UserID;
		mEmployeeCommonRequestParser.CompanyID=helper.CompanyID;
		mEmployeeCommonRequestParser.Password=helper.Password;

		Gson gson = new Gson();
		String requestInString = gson.toJson(mEmployeeCommonRequestParser, EmployeeCommonRequestParser.class);

		stringEntity = new StringEntityHC4(requestInString);

		ServiceCall serviceCall = new ServiceCall(getActivity(), url,stringEntity);

		response = serviceCall.getServiceResponse();
		// Only the length is logged, so the reply content does not reach the log.
		System.out.println("################### Response length:" + (response == null ? 0 : response.length()));

	}

	catch (Exception e) {
		// Any failure is logged and the method returns whatever response holds, null for a new
		// task, which onPostExecute reports as a connection error.
		e.printStackTrace();

	}

	return response;
}
	}

@Override
public void onStop() {
	super.onStop();
}

/**
 * cancel(true) interrupts the worker thread; after cancellation AsyncTask skips onPostExecute, so
 * the dialog has to be dismissed here.
 */
@Override
public void onDetach() {
	if (mOtherDetailsAsync1 != null) {
		mOtherDetailsAsync1.cancel(true);
		try {
			if (mOtherDetailsAsync1.mDialog != null) {
				mOtherDetailsAsync1.mDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	super.onDetach();
}

/**
 * Pulls the epoch milliseconds out of a string shaped like "/Date(1500000000000+0530)/". Here "("
 * is at index 5 and "+" at 19, so substring(6, 19) gives "1500000000000", which becomes a Date.
 */
public static Date getDate(String JsonDate) {
	String jsonDate = null;
	Date dt=null;
	int start = JsonDate.indexOf("(");
	int end = JsonDate.indexOf("+");
	// Returns null when "(" is missing or first, when there is no "+" (a "-" offset counts as
	// none), or when "+" comes before "(".
	if (start > 0 && start < end && end < JsonDate.length()) {
		jsonDate = JsonDate.substring(start + 1, end);
	}
	if(jsonDate != null && !jsonDate.equalsIgnoreCase("null"))
	{
		// Non-numeric text between the markers throws NumberFormatException to the caller.
		Long date = Long.parseLong(jsonDate);
		dt = new Date(date);
	}
	return dt;
}

/**
 * Formats the Date as day, short month name and year, followed by 12-hour time with an AM/PM
 * marker.
 */
public static String getDateCurrentTimeZone(Date date) {

        try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                sdf.setTimeZone(TimeZone.getTimeZone("IST"));
                // The instant is formatted with sdf1, which is set to the IST zone.
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
                sdf1.setTimeZone(TimeZone.getTimeZone("IST"));
                // A null date throws here, so the method returns an empty string.
                String currentTime = sdf1.format(date).toString();
                return currentTime;
        } catch (Exception e) {
                e.printStackTrace();
        }

        // Reached only after an exception, so callers get "" instead of a formatted time.
        return "";
	}
}
