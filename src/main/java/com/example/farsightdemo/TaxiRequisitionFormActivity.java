/*
 * Builds a taxi requisition form that either collects a new request or shows an existing one
 * read-only, depending on the "Explorer" intent extra. In form mode, onCreate starts two
 * AsyncTasks that fetch the same data list from the service. Their Gson-parsed reply fills the
 * taxi service, vehicle type and approver spinners and the employee labels, and the spinner
 * listeners copy the chosen IDs into static fields. The static date-time label and Calendar are
 * shared with two static dialog fragments, which write the picked date and time back into them. On
 * save, the form is validated, then a third AsyncTask sends it with the credentials held in helper
 * and shows the server's result in a dialog.
 */
package com.example.farsightdemo;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.example.farsightdemo.requestparser.ItemRequestParser;
import com.example.farsightdemo.requestparser.SaveTaxiFormRequestParser;
import com.example.farsightdemo.responseparser.LogoutResponseParser;
import com.example.farsightdemo.responseparser.TaxiDataListResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.entity.StringEntityHC4;

public class TaxiRequisitionFormActivity extends AppCompatActivity {

	TextView mtv_emp_name, mtv_department, mtv_taxi_serv_name, mtv_vehicle_type, mtv_approver;
	EditText mtv_destination, met_purpose;
	/**
	 * Static so the static DatePickerFragment and TimePickerFragment can write the chosen date and
	 * time straight into the label; onDestroy clears it again.
	 */
	static TextView mtv_date_time;
	AppCompatSpinner msp_taxi_serv_name, msp_vehicle_type, msp_approver;
	Button mbtn_save, mbtn_print;
	ImageView mivls_back, mhome_button;
	TaxiServiceSpinnerAsync mTaxiServiceSpinnerAsync;
	TaxiDataListResponseParser mTaxiDataListResponseParser;
	SaveTaxiRequisitionAsync mSaveTaxiRequisitionAsync;
	LinearLayout mll_shared;
	/**
	 * IDs chosen in the spinners, read by SaveTaxiRequisitionAsync when it builds the request;
	 * purpose is 0 for Self and 1 for Shared. Being static, they keep their last values across
	 * activity instances.
	 */
	static int purpose, approver, taxiservice, vehicletype;
	RelativeLayout mrl_heading;
	ArrayAdapter<String> taxiServiceAdapter, VehicleTypeAdapter , ApproverAdapter, PurposeAdapter;
	/**
	 * Holds the date and time being picked; onDateSet fills the day, month and year and onTimeSet
	 * the hour and minute, so it is complete only after both dialogs report.
	 */
	public static Calendar metFromdate = Calendar.getInstance();
	public static Calendar metTodate = Calendar.getInstance();
	/**
	 * Epoch-millisecond timestamp wrapped as "/Date(<millis>+0530)/"; a value of 1000 ms gives
	 * "/Date(1000+0530)/".
	 */
	public static String Workdate;
	VehicleTypeSpinnerAsync mVehicleTypeSpinnerAsync;
	LogoutResponseParser mLogoutResponseParser;
	EditText met_shared;
	AppCompatSpinner msp_purpose;
	/**
	 * True when the screen only displays a request passed in the intent; it then skips the network
	 * loads and hides the save and print buttons.
	 */
	boolean explorer = false;
	ProgressBar progressbar;
	/**
	 * Position 0 is "Self" and position 1 is "Shared"; the purpose listener and the explorer
	 * branch both rely on this order.
	 */
	private String[] purposeList = {"Self", "Shared"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taxi_requisition_form_activity);
		mtv_emp_name = (TextView) findViewById(R.id.tv_emp_name);
		mtv_department = (TextView) findViewById(R.id.tv_department);
		mtv_date_time = (TextView) findViewById(R.id.tv_date_time);
		mtv_taxi_serv_name = (TextView) findViewById(R.id.tv_taxi_serv_name);
		mtv_vehicle_type = (TextView) findViewById(R.id.tv_vehicle_type);
		mtv_approver = (TextView) findViewById(R.id.tv_approver);
		mtv_destination = (EditText) findViewById(R.id.tv_destination);
		met_purpose = (EditText) findViewById(R.id.et_purpose);
		met_shared= (EditText) findViewById(R.id.et_shared);
		msp_taxi_serv_name = (AppCompatSpinner) findViewById(R.id.sp_taxi_serv_name);
		msp_vehicle_type = (AppCompatSpinner) findViewById(R.id.sp_vehicle_type);
		msp_approver = (AppCompatSpinner) findViewById(R.id.sp_approver);
		mbtn_save = (Button) findViewById(R.id.btn_save);
		mbtn_print = (Button) findViewById(R.id.btn_print);
		mivls_back = (ImageView) findViewById(R.id.ivls_back);
		mhome_button = (ImageView) findViewById(R.id.home_button);
		mrl_heading = (RelativeLayout) findViewById(R.id.rl_heading);
		progressbar = (ProgressBar)findViewById(R.id.progressbar);
		msp_purpose=(AppCompatSpinner)findViewById(R.id.sp_purpose);
		mll_shared = (LinearLayout)findViewById(R.id.ll_shared);

		// The stored theme number picks the header colour: 1 orange, 2 blue, 3 dark grey, and any
		// other value, including the default -1, leaves the layout's own colour.
		SharedPreferences sharedPref = this.getSharedPreferences(this.getString((R.string.preference_file_key)), MODE_PRIVATE);
		int theme= (sharedPref.getInt("theme",-1));
		System.out.println(theme);
		if (theme == 1) {
			mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));
		} else if (theme == 2) {
			mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
		} else if (theme ==3){
			mrl_heading.setBackgroundColor(ContextCompat.getColor(this,R.color.newdark_grey));
		}

		// Runs after the theme step, so a non-null helper.color_code always wins over the stored
		// theme; Color.parseColor throws if the string is not a valid colour.
		if(helper.color_code!=null){
			mrl_heading.setBackgroundColor(Color.parseColor(helper.color_code));
		}
		mivls_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mhome_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in=new Intent(TaxiRequisitionFormActivity.this,MainActivity.class);
				startActivity(in);
			}
		});

		// The adapter starts empty; TaxiServiceSpinnerAsync later adds a placeholder at position 0
		// and then one entry per transport agency.
		taxiServiceAdapter = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item, android.R.id.text1);
		taxiServiceAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		msp_taxi_serv_name.setAdapter(taxiServiceAdapter);

		msp_taxi_serv_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Position 0 is the placeholder, so adapter position n maps to list index n - 1;
				// choosing position 3 reads ListOfTransportAgency.get(2). Re-selecting the
				// placeholder keeps the previous ID, so the save check relies on the spinner
				// position instead.
				if (position != 0) {
					taxiservice = mTaxiDataListResponseParser.ListOfTransportAgency.get(position - 1).TransportAgencyID;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		VehicleTypeAdapter = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item, android.R.id.text1);
		VehicleTypeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		msp_vehicle_type.setAdapter(VehicleTypeAdapter);
		msp_vehicle_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Same offset as the taxi service spinner: position n reads ListOfVehical.get(n -
				// 1), because the placeholder "Select" sits at position 0.
				if (position != 0) {
					vehicletype = mTaxiDataListResponseParser.ListOfVehical.get(position - 1).VehicleTypeID;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		PurposeAdapter = new ArrayAdapter<String>(this,	android.R.layout.simple_spinner_item, android.R.id.text1);
		PurposeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		msp_purpose.setAdapter(PurposeAdapter);
		PurposeAdapter.addAll(purposeList);
		msp_purpose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Choosing Self hides the shared-members row and clears its text, so an empty
				// SharedMembers string is sent; choosing Shared shows the row again.
				if(position==0){
					purpose=0;
					mll_shared.setVisibility(View.GONE) ;
					met_shared.setText("");
				}
				else{
					purpose=1;
					mll_shared.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});

		ApproverAdapter = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item, android.R.id.text1);
		ApproverAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		msp_approver.setAdapter(ApproverAdapter);
		msp_approver.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Position n reads ListOfTaxiApprover.get(n - 1); this matches the adapter only
				// while the "Select" placeholder is present at position 0.
				if (position != 0) {
					approver = mTaxiDataListResponseParser.ListOfTaxiApprover.get(position - 1).EmployeeID;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// One tap opens both the date and the time picker; each callback sets only its own fields
		// of metFromdate and then rewrites the label.
		mtv_date_time.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				showFromDatePickerDialog1(view);
				showTruitonTimePickerDialog(view);
			}
		});
		mbtn_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Checks run in order and stop at the first failure. The date text is empty only
				// after the Cancel reset in the save result dialog, and a spinner still on its
				// placeholder at position 0 blocks saving.
				if (mtv_destination.getText().toString().length() == 0) {
					mtv_destination.setError("Please Enter Destination!!");
					mtv_destination.requestFocus();
				} else if (mtv_date_time.getText().toString().length() == 0) {
					Toast.makeText(TaxiRequisitionFormActivity.this, "Please Select Date and Time.", Toast.LENGTH_LONG).show();
				} else if (msp_taxi_serv_name.getSelectedItemPosition() == 0) {
					Toast.makeText(TaxiRequisitionFormActivity.this, "Please Select Taxi Service.", Toast.LENGTH_LONG).show();
				} else if (msp_vehicle_type.getSelectedItemPosition() == 0) {
					Toast.makeText(TaxiRequisitionFormActivity.this, "Please Select Vehicle Type.", Toast.LENGTH_LONG).show();
				} else if (msp_approver.getSelectedItemPosition() == 0) {
					Toast.makeText(TaxiRequisitionFormActivity.this, "Please Select Approver.", Toast.LENGTH_LONG).show();
				} else {
					// The save task is started only when the device is online; otherwise an alert
					// is shown and nothing is sent.
					if (CommonMethod.isOnline(TaxiRequisitionFormActivity.this)) {
						mSaveTaxiRequisitionAsync = new SaveTaxiRequisitionAsync();
						mSaveTaxiRequisitionAsync.execute("");
					} else {
						CommonMethod.showAlert(TaxiRequisitionFormActivity.this, getString(R.string.networkError_Message));
					}
				}
			}
		});


		// Copies the current hour, minute and date into metFromdate, so a form saved without
		// opening the pickers still has a full date and time.
		Calendar c = Calendar.getInstance();
		int Hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		SimpleDateFormat sdf6 = new SimpleDateFormat("dd-MMM-yyyy");
		metFromdate.set(Calendar.HOUR_OF_DAY, Hour);
		metFromdate.set(Calendar.MINUTE, minute);

		metFromdate.set(Calendar.DAY_OF_MONTH, c
				.get(Calendar.DAY_OF_MONTH));
		metFromdate.set(Calendar.YEAR, c.get(Calendar.YEAR));
		metFromdate.set(Calendar.MONTH, c.get(Calendar.MONTH));
		mtv_date_time.setText(sdf6.format(c.getTime()));

		// Formatting and parsing again with "dd-MMM-yyyy HH:mm" drops seconds and milliseconds; a
		// time of 10:15:42.123 comes back as 10:15:00.000 before it is turned into epoch
		// milliseconds.
		SimpleDateFormat df_planned_out_time = new SimpleDateFormat(
				"dd-MMM-yyyy HH:mm");

		String date_time = df_planned_out_time.format(metTodate
				.getTime());

		Date date_planned_out_time;
		try {
			date_planned_out_time = df_planned_out_time.parse(date_time);
			long epoch_planned_out_time = date_planned_out_time.getTime();
			System.out.println(epoch_planned_out_time);
			// Builds Workdate from metTodate, which got the current time when the class was first
			// loaded; a parse failure is only logged and leaves Workdate unchanged.
			TaxiRequisitionFormActivity.Workdate = "/Date("
					+ epoch_planned_out_time + "+0530)/";
			System.out.println(TaxiRequisitionFormActivity.Workdate);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Overwrites the date-only text set just above, so the label starts out showing the
		// current date and time in "dd-MMM-yyyy HH:mm" form.
		mtv_date_time.setText(df_planned_out_time
				.format(c.getTime()));

		Intent in = getIntent();
		explorer = in.getBooleanExtra("Explorer", false);

		// Both loads call the same endpoint. Each task is started only if the device is online at
		// that moment; otherwise a network alert is shown for each one.
		if (!explorer) { // for just a form
			if (CommonMethod.isOnline(TaxiRequisitionFormActivity.this)) {
				mTaxiServiceSpinnerAsync = new TaxiServiceSpinnerAsync();
				mTaxiServiceSpinnerAsync.execute("");
			} else {
				CommonMethod.showAlert(TaxiRequisitionFormActivity.this, TaxiRequisitionFormActivity.this.getString(R.string.networkError_Message));
			}

			if (CommonMethod.isOnline(TaxiRequisitionFormActivity.this)) {
				mVehicleTypeSpinnerAsync = new VehicleTypeSpinnerAsync();
				mVehicleTypeSpinnerAsync.execute("");
			} else {
				CommonMethod.showAlert(TaxiRequisitionFormActivity.this, TaxiRequisitionFormActivity.this.getString(R.string.networkError_Message));
			}
		}
		// Fills every field from the intent extras and swaps the three spinners for plain labels,
		// since no data list is loaded in this mode to fill them.
		if (explorer) { // read-only view filled from the intent extras
			mbtn_print.setVisibility(View.GONE);
			mbtn_save.setVisibility(View.GONE);
			mtv_emp_name.setText("");
			mtv_emp_name.setText(in.getStringExtra("EmployeeName"));
			mtv_destination.setText(in.getStringExtra("Destination"));
			met_purpose.setText(in.getStringExtra("Purpose"));
			mtv_date_time.setText(in.getStringExtra("AtDate"));
			mtv_taxi_serv_name.setVisibility(View.VISIBLE);
			msp_taxi_serv_name.setVisibility(View.GONE);
			mtv_taxi_serv_name.setText(in.getStringExtra("TransportAgencyDesc"));
			mtv_vehicle_type.setVisibility(View.VISIBLE);
			msp_vehicle_type.setVisibility(View.GONE);
			mtv_vehicle_type.setText(in.getStringExtra("VehicleTypeDesc"));
			mtv_approver.setText(in.getStringExtra("ApproverName"));
			met_shared.setText(in.getStringExtra("SharedMembers"));
			mtv_department.setText(in.getStringExtra("Department"));
			mtv_approver.setVisibility(View.VISIBLE);
			msp_approver.setVisibility(View.GONE);
			msp_purpose.setEnabled(false);
			met_shared.setEnabled(false);
			// Purpose is inferred from the shared-members text: empty selects Self, anything else
			// selects Shared. The selection listener then hides or shows the shared row.
			if(met_shared.getText().toString().equals("")){
				msp_purpose.setSelection(PurposeAdapter.getPosition("Self"));
				met_shared.setText("");
			}
			else{
				msp_purpose.setSelection(PurposeAdapter.getPosition("Shared"));
			}
			msp_approver.setEnabled(false);
			mtv_date_time.setEnabled(false);
			met_purpose.setEnabled(false);
			mtv_destination.setEnabled(false);
		}
		mbtn_print.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static label only if it still points at this activity's view, so a newer
		// instance that has already stored its own label keeps it.
		if (mtv_date_time == findViewById(R.id.tv_date_time)) {
			mtv_date_time = null;
		}
	}

	/**
	 * Shows DatePickerFragment under the tag "datePicker"; its onDateSet callback updates
	 * metFromdate and the label.
	 */
	public void showFromDatePickerDialog1(View v) {
		DialogFragment newFragment = new DatePickerFragment();
		newFragment.show(getSupportFragmentManager(), "datePicker");
	}

	/**
	 * Shows TimePickerFragment under the tag "timePicker"; opened together with the date picker
	 * from one tap on the label.
	 */
	public void showTruitonTimePickerDialog(View v) {
		DialogFragment newFragment = new TimePickerFragment();
		newFragment.show(getSupportFragmentManager(), "timePicker");
	}

	/**
	 * Time dialog whose result goes into the outer class's static metFromdate, mtv_date_time and
	 * Workdate, since a static nested class has no link to the activity instance.
	 */
	public static class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
		@NonNull
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the current time as the default values for the picker
			final Calendar c = Calendar.getInstance();
			// The dialog opens at the current time in 24-hour format, not at the time already held
			// in metFromdate.
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int minute = c.get(Calendar.MINUTE);

			// Create a new instance of TimePickerDialog and return it
			return new TimePickerDialog(getActivity(), R.style.Normal_Alert,this, hour, minute,	true);
		}

		/**
		 * Sets only hour and minute, keeping whatever day metFromdate already holds, then rewrites
		 * the label as "dd-MMM-yyyy HH:mm".
		 */
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			metFromdate.set(Calendar.HOUR_OF_DAY, hourOfDay);
			metFromdate.set(Calendar.MINUTE, minute);
			SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
			mtv_date_time.setText(""
					+ sdf1.format(metFromdate.getTime()));

			// This round trip keeps seconds and the time zone name, so only milliseconds are lost;
			// 10:15:42.123 becomes 10:15:42.000.
			SimpleDateFormat df_planned_out_time = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss z");

			String date_time = df_planned_out_time.format(metFromdate
					.getTime());

			Date date_planned_out_time;
			try {
				date_planned_out_time = df_planned_out_time
						.parse(date_time);
				long epoch_planned_out_time = date_planned_out_time
						.getTime();
				System.out.println(epoch_planned_out_time);
				// Same "/Date(<millis>+0530)/" wrapping as in onCreate; if parsing throws, the
				// exception is printed and Workdate keeps its previous value.
				Workdate = "/Date("
						+ epoch_planned_out_time + "+0530)/";
				System.out.println(Workdate);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Date dialog that opens at today's date and writes the chosen day into the outer class's
	 * static Calendar and label.
	 */
	public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
		@NonNull
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the current date as the default date in the picker
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);

			// Create a new instance of DatePickerDialog and return it
			return new DatePickerDialog(getActivity(), R.style.Normal_Alert,
					this, year, month, day);
		}

		/**
		 * The month arrives zero-based from DatePickerDialog, which matches Calendar.MONTH, so it
		 * is stored unchanged. Hour and minute are kept from earlier.
		 */
		public void onDateSet(DatePicker view, int year, int month, int day) {
			metFromdate.set(Calendar.DAY_OF_MONTH, day);
			metFromdate.set(Calendar.YEAR, year);
			metFromdate.set(Calendar.MONTH, month);
			SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
			mtv_date_time.setText(sdf1.format(metFromdate.getTime()));
		}


	}

	/**
	 * Loads the data list and fills the taxi service spinner and the employee name and department
	 * labels; the progress bar stays visible while it runs.
	 */
	private class TaxiServiceSpinnerAsync extends AsyncTask<String, Void, String> {
		private String response = null;

		protected void onPreExecute() {
			super.onPreExecute();

			try {
				progressbar.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs off the main thread; the reply is also kept in the response field, which
			// onPostExecute reads instead of its result parameter.
			response = CallLoginService();
			return response;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Both loading tasks share one progress bar, so whichever finishes first hides it.
			progressbar.setVisibility(View.GONE);
			try {
				Gson gson = new Gson();
				// Gson returns null for a null or empty reply, which leads to the connection error
				// alert below; malformed JSON throws JsonSyntaxException and shows "Server
				// Problem".
				TaxiDataListResponseParser parsed = gson.fromJson(response,TaxiDataListResponseParser.class);
				// Each load task replaces mTaxiDataListResponseParser, so the spinner listeners
				// index into whichever reply arrived last.
				if (parsed != null) {
					mTaxiDataListResponseParser = parsed;
					// A null Result throws here and is only printed by the NullPointerException
					// catch, so the spinner stays empty without an alert.
					if (mTaxiDataListResponseParser.Result.equals("Success")) {
						taxiServiceAdapter.clear();
						taxiServiceAdapter.add("Select Taxi Service");
						for (int i = 0; i < mTaxiDataListResponseParser.ListOfTransportAgency.size(); i++) {
							taxiServiceAdapter.add(mTaxiDataListResponseParser.ListOfTransportAgency.get(i).TransportAgencyDesc);
						}
						// Assumes at least one employee entry; an empty list throws and the
						// generic catch only logs it.
						mtv_emp_name.setText(mTaxiDataListResponseParser.ListOfEmployeeDetails.get(0).EmployeeName);
						mtv_department.setText(mTaxiDataListResponseParser.ListOfEmployeeDetails.get(0).Department);
						taxiServiceAdapter.notifyDataSetChanged();
					}
				} else {
					CommonMethod.showAlert(getResources().getString(R.string.connection_error), TaxiRequisitionFormActivity.this, "Alert");
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (com.google.gson.JsonSyntaxException e) {
				e.printStackTrace();
				CommonMethod.showAlert("Server Problem", TaxiRequisitionFormActivity.this, "Alert");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Builds the request from the static credentials in helper and sends it as JSON. On any
		 * exception it logs and returns response as it stood, which is null on the first run.
		 */
		private String CallLoginService() {
			String url = "https://app.portal.example/PORTALAPP/TaxiApplicationService.svc/GetTaxiDataList";
			Log.e("", "URL IS NOW " + url);
			try {
				ItemRequestParser mItemRequestParser = new ItemRequestParser();
				mItemRequestParser.EmployeeID = helper.EmployeeID;
				mItemRequestParser.UserID = helper.UserID;
				mItemRequestParser.CompanyID = helper.CompanyID;
				mItemRequestParser.Password = helper.Password;
				Gson gson = new Gson();
				String requestInString = gson.toJson(mItemRequestParser,ItemRequestParser.class);
				StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
				ServiceCall serviceCall = new ServiceCall(TaxiRequisitionFormActivity.this, url, stringEntity);
				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}
	}

	/**
	 * Loads the same data list as TaxiServiceSpinnerAsync but fills the vehicle type and approver
	 * spinners from it.
	 */
	private class VehicleTypeSpinnerAsync extends AsyncTask<String, Void, String> {
		private String response = null;

		protected void onPreExecute() {
			super.onPreExecute();

			try {
				progressbar.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			response = CallLoginService();
			return response;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			progressbar.setVisibility(View.GONE);
			try {
				Gson gson = new Gson();
				TaxiDataListResponseParser parsed = gson.fromJson(response,TaxiDataListResponseParser.class);
				if (parsed != null) {
					mTaxiDataListResponseParser = parsed;
					if (mTaxiDataListResponseParser.Result.equals("Success")) {
						VehicleTypeAdapter.clear();
						ApproverAdapter.clear();

						// The approver placeholder is added only outside explorer mode; the
						// approver listener's n - 1 offset assumes it is there.
						if (!explorer) {
							ApproverAdapter.add("Select");
						}
						VehicleTypeAdapter.add("Select");

						// Vehicle entries follow "Select" in list order, which keeps adapter
						// position n matched to ListOfVehical index n - 1.
						for (int i = 0; i < mTaxiDataListResponseParser.ListOfVehical.size(); i++) {
							VehicleTypeAdapter.add(mTaxiDataListResponseParser.ListOfVehical.get(i).VehicleTypeDesc);
						}
						VehicleTypeAdapter.notifyDataSetChanged();

						// Approver names are added in list order after the placeholder, matching
						// the index used by the approver listener.
						for (int i = 0; i < mTaxiDataListResponseParser.ListOfTaxiApprover.size(); i++) {
							ApproverAdapter.add(mTaxiDataListResponseParser.ListOfTaxiApprover.get(i).EmployeeName);
						}
						ApproverAdapter.notifyDataSetChanged();
					}
				} else {
					CommonMethod.showAlert(getResources().getString(R.string.connection_error), TaxiRequisitionFormActivity.this, "Alert");
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (com.google.gson.JsonSyntaxException e) {
				e.printStackTrace();
				CommonMethod.showAlert("Server Problem", TaxiRequisitionFormActivity.this, "Alert");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		private String CallLoginService() {
			String url = "https://app.portal.example/PORTALAPP/TaxiApplicationService.svc/GetTaxiDataList";
			Log.e("", "URL IS NOW " + url);
			try {
				ItemRequestParser mItemRequestParser = new ItemRequestParser();
				mItemRequestParser.EmployeeID = helper.EmployeeID;
				mItemRequestParser.UserID = helper.UserID;
				mItemRequestParser.CompanyID = helper.CompanyID;
				mItemRequestParser.Password = helper.Password;
				Gson gson = new Gson();
				String requestInString = gson.toJson(mItemRequestParser,ItemRequestParser.class);
				StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
				ServiceCall serviceCall = new ServiceCall(TaxiRequisitionFormActivity.this, url, stringEntity);
				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}
	}

	/**
	 * Sends the filled form and reports the server's answer. It is started only from the save
	 * button after all checks pass and the device is online.
	 */
	private class SaveTaxiRequisitionAsync extends AsyncTask<String, Void, String> {
		private String response = null;

		protected void onPreExecute() {
			super.onPreExecute();
			try {
				progressbar.setVisibility(View.VISIBLE);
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

			progressbar.setVisibility(View.GONE);
			try {
				Gson gson = new Gson();
				// The save reply is parsed with LogoutResponseParser, and only its Result field is
				// used below.
				mLogoutResponseParser = gson.fromJson(response,LogoutResponseParser.class);
				if (mLogoutResponseParser != null) {
					// The dialog title is the server's Result text, whether it reports success or
					// failure; a null Result shows as "null".
					AlertDialog.Builder builder = new AlertDialog.Builder(
							TaxiRequisitionFormActivity.this, R.style.Normal_Alert);
					builder.setTitle(""
							+ mLogoutResponseParser.Result);
					builder.setIcon(R.drawable.app_icon);
					builder.setPositiveButton("Exit",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int which) {
									finish();
								}
							});

					// Cancel keeps the activity open and resets the form, including clearing the
					// date label, so the date check blocks the next save until a date is picked
					// again.
					builder.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									mtv_date_time.setText("");
									met_purpose.setText("");
									mtv_destination.setText("");
									msp_approver.setSelection(ApproverAdapter.getPosition("Select"));
									msp_taxi_serv_name.setSelection(taxiServiceAdapter.getPosition("Select Taxi Service"));
									msp_vehicle_type.setSelection(VehicleTypeAdapter.getPosition("Select"));
									msp_purpose.setSelection(PurposeAdapter.getPosition("Self"));
									met_shared.setText("");

								}
							});
					// Not cancelable, so the user must press Exit or Cancel.
					builder.setCancelable(false);
					builder.show();
					// A non-"Success" result is also shown as a short toast on top of the dialog.
					if (!mLogoutResponseParser.Result.equals("Success")) {
						Toast.makeText(TaxiRequisitionFormActivity.this,
								"" + mLogoutResponseParser.Result, Toast.LENGTH_SHORT).show();
					}
				} else {
					// Reached when the reply was null or empty, for example when the service call
					// threw and left response null.
					CommonMethod.showAlert(
							getResources().getString(
									R.string.connection_error),
							TaxiRequisitionFormActivity.this, "Alert");
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (com.google.gson.JsonSyntaxException e) {
				e.printStackTrace();
				CommonMethod.showAlert("Server Problem",
						TaxiRequisitionFormActivity.this, "Alert");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Collects the form values at send time, on the background thread, together with the
		 * helper credentials and the static IDs set by the spinner listeners.
		 */
		private String CallLoginService() {
			String url = "https://app.portal.example/PORTALAPP/TaxiApplicationService.svc/SaveTaxiApplication";
			Log.e("", "URL IS NOW " + url);
			try {
				SaveTaxiFormRequestParser mSaveTaxiFormRequestParser = new SaveTaxiFormRequestParser();
				mSaveTaxiFormRequestParser.EmployeeID = helper.EmployeeID;
				mSaveTaxiFormRequestParser.UserID = helper.UserID;
				mSaveTaxiFormRequestParser.CompanyID = helper.CompanyID;
				mSaveTaxiFormRequestParser.Password = helper.Password;
				// These IDs are whatever the listeners last stored; the save button's spinner
				// checks ensure a real item, not a placeholder, is currently selected.
				mSaveTaxiFormRequestParser.Approver = approver;
				// ProposedTime is sent as the label text in "dd-MMM-yyyy HH:mm" form, not as
				// Workdate.
				mSaveTaxiFormRequestParser.ProposedTime = mtv_date_time.getText().toString();
				mSaveTaxiFormRequestParser.Purpose = met_purpose.getText().toString();
				mSaveTaxiFormRequestParser.TaxiAgency = taxiservice;
				mSaveTaxiFormRequestParser.Vehical = vehicletype;
				mSaveTaxiFormRequestParser.Destination = mtv_destination
						.getText().toString();
				// Empty when purpose is Self, because that selection clears the field.
				mSaveTaxiFormRequestParser.SharedMembers = met_shared
						.getText().toString();

				Gson gson = new Gson();
				String requestInString = gson.toJson(mSaveTaxiFormRequestParser,
						SaveTaxiFormRequestParser.class);
				StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);

				ServiceCall serviceCall = new ServiceCall(
						TaxiRequisitionFormActivity.this, url, stringEntity);
				// On success, response holds the reply body that onPostExecute parses; an
				// exception from any step is printed and null is returned.
				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}
	}
}
