/*
 * Collects a comp-off earn application (a work-on date, planned in and out times and a purpose),
 * posts it as JSON to a remote service and shows the reply. Three static picker dialog fragments
 * write the user's choices into shared static Calendar fields, the static EditTexts and static
 * "/Date(millis+0530)/" strings, which the background task later reads to build the request. The
 * date must be chosen before the times, because each time picker copies year, month and day from
 * GetWorkOn, and choosing a date clears both time fields. Submit checks the fields in order and
 * checks connectivity before running CompOffEarnAsync, which parses the reply with Gson on the UI
 * thread.
 */
package com.example.farsightdemo.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.requestparser.CompOffEarnApplicationRequestParser;
import com.example.farsightdemo.responseparser.CompOffEarnApplicationResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.entity.StringEntityHC4;

public class CompOffEarnApplicationFragment extends Fragment {

	/**
	 * Static so the static nested picker fragments, which hold no reference to this fragment, can
	 * write into these fields; onDestroyView sets them back to null.
	 */
	public static EditText metWorkOn, metPlannedinTime, metPlannedOutTime, metPurpose;
	Button mbtnSubmit;
	ProgressBar progressBar;
	CompOffEarnAsync mcompOffEarnAsync;
	/**
	 * The chosen work date; the time pickers copy its year, month and day, so until a date is
	 * picked it holds the date and time from when this class was loaded.
	 */
	public static Calendar GetWorkOn = Calendar.getInstance();
	/**
	 * Request values of the form "/Date(<epoch millis>+0530)/"; each stays null until its picker's
	 * callback runs.
	 */
	public static String datenew_work_on,datenew_planned_in_time,datenew_planned_out_time;
	CompOffEarnApplicationResponseParser mcompOffEarnApplicationResponseParser;
	/**
	 * Work date plus the picked hour and minute; seconds come from when the Calendar was created.
	 */
	public static Calendar PlannedinTime = Calendar.getInstance();
	public static Calendar	PlannedOutTime = Calendar.getInstance();


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_compoffearnapplication,
				container, false);

		((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_compoff_earnapp);
		metWorkOn=(EditText)rootView.findViewById(R.id.etWorkOn);
		mbtnSubmit=(Button)rootView.findViewById(R.id.btnSubmit);
		metPlannedinTime=(EditText)rootView.findViewById(R.id.etPlanedinTime);
		metPlannedOutTime=(EditText)rootView.findViewById(R.id.etPlanedOutTime);
		metPurpose=(EditText)rootView.findViewById(R.id.etPurpose);
		progressBar=(ProgressBar)rootView.findViewById(R.id.progressbar);
		metPlannedOutTime.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
		metWorkOn.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
		mbtnSubmit.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
		metPlannedinTime.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
		metPurpose.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));

		// A missing "theme" key yields -1, which matches no branch below and leaves the layout's
		// button background.
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
		Integer themeId = sharedPreferences.getInt("theme", -1);


		if (themeId == 1) {
			mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.orange));
		} else if (themeId == 2) {
			mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue));
		} else if (themeId == 3) {
			mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.newdark_grey));
		}
		// Runs after the theme branch, so a non-null helper.color_code overrides it;
		// Color.parseColor throws IllegalArgumentException for a string it cannot read.
		if (helper.color_code!=null) {

			int color = Color.parseColor(helper.color_code);
			mbtnSubmit.setBackgroundColor(color);
		}

		mbtnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				// Checks run in order and only the first empty field is reported; the purpose
				// field is not checked and may be sent empty.
				if((metWorkOn.getText().length()==0))
				{
					Snackbar snackbar = Snackbar.make(getActivity().findViewById(R.id.cl_comp_off), "Please Select Work On Date.", Snackbar.LENGTH_LONG);
					View sbView = snackbar.getView();
					TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					snackbar.show();
				}
				else if((metPlannedinTime.getText().length()==0))
				{
					Snackbar snackbar = Snackbar.make(getActivity().findViewById(R.id.cl_comp_off), "Please Select In Time.", Snackbar.LENGTH_LONG);
					View sbView = snackbar.getView();
					TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					snackbar.show();

				}
				else if((metPlannedOutTime.getText().length()==0))
				{
					Snackbar snackbar = Snackbar.make(getActivity().findViewById(R.id.cl_comp_off), "Please Select Out Time.", Snackbar.LENGTH_LONG);
					View sbView = snackbar.getView();
					TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					snackbar.show();

				}
				else {

					if (CommonMethod.isOnline(getActivity())) {
						mcompOffEarnAsync = new CompOffEarnAsync();
						// The "" argument is ignored by doInBackground.
						mcompOffEarnAsync.execute("");


					} else {
						CommonMethod.showAlert(getActivity(),getString(R.string.networkError_Message));
					}

				}

			}
		});

		metWorkOn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showToDatePickerDialog1(view);
				// Times already picked carry the previous date's day, so both are cleared to force
				// re-selection after a new date.
				metPlannedinTime.setText("");
				metPlannedOutTime.setText("");
			}
		});

		metPlannedOutTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showTruitonOutTimePickerDialog(view);
			}
		});

		metPlannedinTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showTruitonTimePickerDialog(view);
			}
		});
		return rootView;
	}

	/**
	 * Both time pickers share the tag "timePicker"; the tag only labels the dialog in the fragment
	 * manager.
	 */
	public void showTruitonOutTimePickerDialog(View v) {
		DialogFragment newFragment = new TimeOutPickerFragment();
		newFragment.show(getActivity().getSupportFragmentManager(), "timePicker");
	}

	public void showTruitonTimePickerDialog(View v) {
		DialogFragment newFragment = new TimePickerFragment();
		newFragment.show(getActivity().getSupportFragmentManager(), "timePicker");
	}

	public void showToDatePickerDialog1(View v) {
		DialogFragment newFragment = new FromDatePickerFragment();
		newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");

	}

	public static class FromDatePickerFragment extends DialogFragment
			implements DatePickerDialog.OnDateSetListener {

		@NonNull
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the current date as the default date in the picker
			final Calendar c = Calendar.getInstance();
			// The picker opens on today's date in the device's default time zone.
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);


			DatePickerDialog dpd = new DatePickerDialog(getActivity(),R.style.Normal_Alert, this, year, month, day);

			return dpd;
		}

		public void onDateSet(DatePicker view, int year, int month, int day) {
			// Do something with the date chosen by the user

			GetWorkOn.set(Calendar.YEAR, year);
			GetWorkOn.set(Calendar.MONTH, month);
			GetWorkOn.set(Calendar.DAY_OF_MONTH, day);


			// Display text such as two-digit day, abbreviated month, four-digit year and weekday
			// name.
			SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy EEE");

			metWorkOn.setText(sdf2.format(GetWorkOn.getTime()));

			// Digits are literal text in a SimpleDateFormat pattern, so formatting with "00:00"
			// and parsing back gives midnight of the chosen day in the device time zone.
			SimpleDateFormat dfworkon = new SimpleDateFormat("yyyy-MM-dd 00:00");
			String str1 = dfworkon.format(GetWorkOn.getTime());

			try
			{
				Date date_work_on = dfworkon.parse(str1);
				long epoch_work_on = (date_work_on).getTime();
				System.out.println(epoch_work_on);

				// The "+0530" suffix is fixed text and is not derived from the device time zone or
				// from epoch_work_on.
				datenew_work_on = "/Date(" + epoch_work_on + "+0530)/";
				System.out.println(datenew_work_on);

			}
			catch (Exception e) {
				e.printStackTrace();
			}


		}
	}

	public static class TimePickerFragment extends DialogFragment
			implements TimePickerDialog.OnTimeSetListener {
		@NonNull
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the current time as the default values for the picker
			final Calendar c = Calendar.getInstance();
			// Opens on the current time; the final true argument selects a 24-hour clock.
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int minute = c.get(Calendar.MINUTE);

			// Create a new instance of TimePickerDialog and return it
			TimePickerDialog tpd = new TimePickerDialog(getActivity(),R.style.Normal_Alert, this, hour, minute,
					true);
			return tpd;
		}

		@SuppressLint("SetTextI18n")
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// Only hour and minute come from the picker; day, month and year come from GetWorkOn,
			// so the in time lands on the chosen work date.
			PlannedinTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
			PlannedinTime.set(Calendar.MINUTE, minute);
			PlannedinTime.set(Calendar.DAY_OF_MONTH, GetWorkOn.get(Calendar.DAY_OF_MONTH));
			PlannedinTime.set(Calendar.YEAR, GetWorkOn.get(Calendar.YEAR));
			PlannedinTime.set(Calendar.MONTH, GetWorkOn.get(Calendar.MONTH));

			SimpleDateFormat sdf_planned_in_time = new SimpleDateFormat("HH:mm");

			// Shown as, for example, "Planned In Time : 09:30", while the request uses the full
			// timestamp below.
			metPlannedinTime.setText("Planned In Time : " + sdf_planned_in_time.format(PlannedinTime.getTime()));

			// Formatting and parsing with the same pattern, which includes seconds and zone,
			// returns the same instant with milliseconds dropped, so the epoch ends in 000.
			SimpleDateFormat df_planned_in_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
			String str_planned_in_time = df_planned_in_time.format(PlannedinTime.getTime());

			try
			{
				Date date_planned_in_time = df_planned_in_time.parse(str_planned_in_time);
				long epoch_planned_in_time = (date_planned_in_time).getTime();
				System.out.println(epoch_planned_in_time);

				datenew_planned_in_time = "/Date(" + epoch_planned_in_time + "+0530)/";
				System.out.println(datenew_planned_in_time);

			}
			catch (Exception e) {
				e.printStackTrace();
			}

		}


	}

	/**
	 * Mirrors TimePickerFragment but writes to PlannedOutTime, metPlannedOutTime and
	 * datenew_planned_out_time.
	 */
	public static class TimeOutPickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
		@NonNull
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the current time as the default values for the picker
			final Calendar c = Calendar.getInstance();
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int minute = c.get(Calendar.MINUTE);

			// Create a new instance of TimePickerDialog and return it
			TimePickerDialog tpd = new TimePickerDialog(getActivity(),R.style.Normal_Alert, this, hour, minute,
					true);
			return tpd;
		}

		@SuppressLint("SetTextI18n")
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			PlannedOutTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
			PlannedOutTime.set(Calendar.MINUTE, minute);
			// Takes its date from GetWorkOn, so an out time earlier than the in time falls on the
			// same day rather than the next.
			PlannedOutTime.set(Calendar.DAY_OF_MONTH, GetWorkOn.get(Calendar.DAY_OF_MONTH));
			PlannedOutTime.set(Calendar.YEAR, GetWorkOn.get(Calendar.YEAR));
			PlannedOutTime.set(Calendar.MONTH, GetWorkOn.get(Calendar.MONTH));


			SimpleDateFormat sdf_planned_out_time = new SimpleDateFormat("HH:mm");

			metPlannedOutTime.setText("Planned Out Time : " + sdf_planned_out_time.format(PlannedOutTime.getTime()));


			SimpleDateFormat df_planned_out_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
			String str_planned_out_time = df_planned_out_time.format(PlannedOutTime.getTime());

			try
			{
				Date date_planned_out_time = df_planned_out_time.parse(str_planned_out_time);
				long epoch_planned_out_time = (date_planned_out_time).getTime();
				System.out.println(epoch_planned_out_time);

				datenew_planned_out_time = "/Date(" + epoch_planned_out_time + "+0530)/";
				System.out.println(datenew_planned_out_time);

			}
			catch (Exception e) {
				e.printStackTrace();
			}

		}


	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The static fields outlive this view, so they are cleared here to release the destroyed
		// view's widgets.
		metWorkOn = null;
		metPlannedinTime = null;
		metPlannedOutTime = null;
		metPurpose = null;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * onPreExecute shows the progress bar, doInBackground runs CallLoginService off the main
	 * thread, and onPostExecute parses the reply on the UI thread.
	 */
	private class CompOffEarnAsync extends AsyncTask<String, Void, String> {

		private String response = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			try {
				// progressBar can be null if the task starts without a created view, so the
				// exception is caught and only printed.
				progressBar.setVisibility(View.VISIBLE);

			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (Exception exp) {
				exp.printStackTrace();
			}

		}

		@Override
		protected String doInBackground(String... params) {

			// CallLoginService also assigns the response field, and onPostExecute reads that field
			// rather than its result parameter; both hold the same value.
			response = CallLoginService();

			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Hidden before parsing so the bar disappears on every path, including failures.
			progressBar.setVisibility(View.GONE);

			try {

			Gson gson = new Gson();
			// Gson returns null for a null or empty reply, which leads to the connection error
			// alert below instead of an exception.
			mcompOffEarnApplicationResponseParser = gson.fromJson(response, CompOffEarnApplicationResponseParser.class);


				if (mcompOffEarnApplicationResponseParser != null) {


					Toast mToast = new Toast(getActivity());
					mToast.setDuration(Toast.LENGTH_SHORT);

						// A null Result throws NullPointerException here, which the catch below
						// reports as "Server Problem".
						if (mcompOffEarnApplicationResponseParser.Result.equals("Success")) {
							AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.Normal_Alert);

							// On success the dialog title is the server's ErrorMessage field, and
							// OK leaves the screen through onBackPressed.
							builder.setTitle(mcompOffEarnApplicationResponseParser.ErrorMessage);
							builder.setIcon(R.drawable.app_icon);
							builder.setPositiveButton("ok",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {

											getActivity().onBackPressed();
										}
									});
							builder.setCancelable(false);
							builder.show();

					} else {
						// Any Result other than "Success" is shown verbatim as a long toast.
						Toast.makeText(getActivity(),
								mcompOffEarnApplicationResponseParser.Result,Toast.LENGTH_LONG).show();
					}
				} else {
					CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(),"Alert");
				}
			}  catch (NullPointerException e) {
				e.printStackTrace();
				// getActivity() returns null once the fragment is detached, so the alert is
				// skipped then.
				if (getActivity() != null) {
					CommonMethod.showAlert("Server Problem",getActivity(),"Alert");
				}
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				CommonMethod.showAlert("Server Problem",getActivity(),"Alert");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		private String CallLoginService() {
			// Fixed endpoint; the request body below is the only per-call input.
			String url =  "http://app.portal.example/HRSERVICE/CompOffEarnApplicationService.svc/GetCompOffEarnApplicationList";

			Log.e("", "URL IS NOW " + url);

			StringEntityHC4 oMyJsonString = null;

			/*Method for Posting Data With JSON*/

			try
			{

				// Combines the session values stored in helper with the three date strings set by
				// the pickers; an unpicked time would be sent as null.
				CompOffEarnApplicationRequestParser mCompOffEarnApplicationRequestParser = new CompOffEarnApplicationRequestParser();

				mCompOffEarnApplicationRequestParser.EmployeeID = helper.EmployeeID;
				mCompOffEarnApplicationRequestParser.UserID = helper.UserID;
				mCompOffEarnApplicationRequestParser.CompanyID = helper.CompanyID;
				mCompOffEarnApplicationRequestParser.Password = helper.Password;
				mCompOffEarnApplicationRequestParser.WorkOnDate = datenew_work_on;
				mCompOffEarnApplicationRequestParser.PlannedInTime = datenew_planned_in_time;
				mCompOffEarnApplicationRequestParser.PlannedOutTime = datenew_planned_out_time;
				// Read from the EditText on the background thread at send time, not at click time.
				mCompOffEarnApplicationRequestParser.Purpose= String.valueOf(metPurpose.getText());




				Gson gson = new Gson();

				String requestInString = gson.toJson(mCompOffEarnApplicationRequestParser, CompOffEarnApplicationRequestParser.class);

				// Wraps the JSON text as the HTTP request body passed to ServiceCall.
				oMyJsonString = new StringEntityHC4(requestInString);

				ServiceCall serviceCall = new ServiceCall(getActivity(), url, oMyJsonString);

				// response holds whatever getServiceResponse returns; if anything above throws, it
				// keeps its earlier value, null on a new task.
				response = serviceCall.getServiceResponse();

				System.out.println("################### Response:" + response);

			} catch (Exception e) {

				e.printStackTrace();

			}

			return response;

		}

	}

}
