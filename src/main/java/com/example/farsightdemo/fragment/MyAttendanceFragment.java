/*
 * Shows the signed-in employee's attendance for a chosen month and year. When the view is created,
 * MonthYearAsync fetches the month and year choices from the attendance service and fills two
 * spinners, each headed by a placeholder entry. Picking a year stores it in the static year field
 * and fetches the lists again for that year; picking a month stores its value in month. The show
 * button then runs MyAttendanceAsync, which sends month, year and the helper credentials and binds
 * the parsed reply to the recycler view. Both tasks parse their JSON with Gson on the UI thread,
 * after a non-cancelable progress dialog is dismissed.
 */
package com.example.farsightdemo.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.SimpleDividerItemDecoration;
import com.example.farsightdemo.adapter.MyAttendanceAdapter;
import com.example.farsightdemo.requestparser.MonthDateRequestParser;
import com.example.farsightdemo.requestparser.MyAttendanceRequestParser;
import com.example.farsightdemo.responseparser.MonthDateResponseParser;
import com.example.farsightdemo.responseparser.MyAttendanceResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

/**
 * State shared between the spinner listeners and the two tasks lives in the fields below and is
 * not passed through the AsyncTask parameters.
 */
public class MyAttendanceFragment extends Fragment{
	Spinner mspinner_month,mspinner_year;
	Button mshow_data,mbtn_in_time,mbtn_out_time,mbtn_work;
	TextView mno_record_found;
	RecyclerView mattendance_recycler;
	/**
	 * Static, so the chosen year outlives this fragment instance, and both request builders read
	 * it. A value of 0 means no year has been picked.
	 */
	public static int year = 0;
	LinearLayout mfirst_layout1,mfirst_layout2,mll_header;
	ArrayAdapter<String> spinnerAdapter,spinneryear;

	/**
	 * A new task object is created for each load, and this field holds the newest one.
	 */
	MonthYearAsync mMonthYearAsync;

	/**
	 * Holds the last parsed month/year reply. The spinner listeners index its lists, so it must be
	 * loaded before any non-placeholder entry exists to be picked.
	 */
	MonthDateResponseParser mMonthDateResponseParser;
	/**
	 * Holds the last attendance reply. MyAttendanceAdapter receives the whole object.
	 */
	MyAttendanceResponseParser mMyAttendanceResponseParser;
	MyAttendanceAsync mMyAttendanceAsync;
	MyAttendanceAdapter mMyAttendanceAdapter;

	String s = "2015";
	/**
	 * Month value sent with the attendance request. It stays 0 until a real month entry is
	 * selected.
	 */
	int month;
	public static String date;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.my_attendance,container, false);
		((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_my_attendance);

		mspinner_month=(Spinner)rootView.findViewById(R.id.spinner_month);
		mspinner_year=(Spinner)rootView.findViewById(R.id.spinner_year);
		mshow_data=(Button)rootView.findViewById(R.id.show_data);
		mbtn_work=(Button)rootView.findViewById(R.id.btn_work);
		mno_record_found=(TextView)rootView.findViewById(R.id.no_record_found);
		mll_header=(LinearLayout)rootView.findViewById(R.id.ll_header);
		mbtn_in_time=(Button)rootView.findViewById(R.id.btn_in_time);
		mbtn_out_time=(Button)rootView.findViewById(R.id.btn_out_time);
		mattendance_recycler=(RecyclerView)rootView.findViewById(R.id.attendance_recycler);
		mfirst_layout1=(LinearLayout)rootView.findViewById(R.id.first_layout1);
		mfirst_layout2=(LinearLayout)rootView.findViewById(R.id.first_layout2);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		mattendance_recycler.setLayoutManager(layoutManager);
		mattendance_recycler.addItemDecoration(new SimpleDividerItemDecoration(
				getResources(), ContextCompat.getColor(getActivity(), R.color.silver)));

		// Both adapters start empty, and MonthYearAsync fills them once a reply arrives.
		spinnerAdapter=new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item,android.R.id.text1);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mspinner_month.setAdapter(spinnerAdapter);

		spinneryear=new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item,android.R.id.text1);
		spinneryear.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mspinner_year.setAdapter(spinneryear);

		// The month spinner unlocks only when a real year is chosen. The show button unlocks on
		// the first month selection event.
		mspinner_month.setEnabled(false);
		mshow_data.setEnabled(false);
		// Themes 1, 2 and 3 pick orange, blue and dark grey. A non-null color_code then replaces
		// whichever was set, so theme 2 with a color code ends up in the color code's color.
		if (helper.theme == 1) {
			mshow_data.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.orange));
		} else if (helper.theme == 2) {
			mshow_data.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue));
		} else if (helper.theme == 3) {
			mshow_data.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.newdark_grey));
		}
		if (helper.color_code != null) {
			mshow_data.setBackgroundColor(Color.parseColor(helper.color_code));
		}

		// First load of the lists. It sends year as currently stored, which can be non-zero if an
		// earlier instance of this screen set it.
		if(CommonMethod.isOnline(getActivity())){
			mMonthYearAsync=new MonthYearAsync();
			mMonthYearAsync.execute("");
		}
		else
		{
			CommonMethod.showAlert(getActivity(),getString(R.string.networkError_Message));
		}

		mspinner_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				mshow_data.setEnabled(true);
				// Position 0 is the "Month" placeholder, so real entries are shifted by one;
				// position 3 reads ListOfMonthCombo index 2. Picking the placeholder keeps the
				// earlier month but still enables the show button.
				if (pos!=0) {
					month=mMonthDateResponseParser.ListOfMonthCombo.get(pos-1).MonthValue;
				}
				System.out.println(pos);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		mspinner_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				// The year list uses the same offset, so position 1 maps to ListOfYearCombo index
				// 0. Only a real year unlocks the month spinner.
				if (pos!=0) {
					mspinner_month.setEnabled(true);
					year= mMonthDateResponseParser.ListOfYearCombo.get(pos-1).YearValue;
				}
				// reload the month/year lists for the selected year
				if(CommonMethod.isOnline(getActivity())){
					// This runs for every selection, the placeholder included. The reload clears
					// both adapters and adds their placeholders back.
					mMonthYearAsync=new MonthYearAsync();
					mMonthYearAsync.execute("");
				}
				else
				{
					CommonMethod.showAlert(getActivity(),getString(R.string.networkError_Message));
				}
				System.out.println(year);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		mshow_data.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(CommonMethod.isOnline(getActivity())){
					mMyAttendanceAsync=new MyAttendanceAsync();
					mMyAttendanceAsync.execute("");
				}
				else
				{
					CommonMethod.showAlert(getActivity(),getString(R.string.networkError_Message));
				}
				// The header row is shown at once, even when offline. The task's onPostExecute
				// hides it again if the reply has no rows.
				mll_header.setVisibility(View.VISIBLE);
			}
		});
		return rootView;
	}

	/**
	 * Fetches the month and year choice lists off the UI thread and rebuilds both spinner adapters
	 * from the reply.
	 */
	public class MonthYearAsync extends AsyncTask<String, Void, String>
	{
		private Dialog mDialog;
		private String response=null;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				// Showing the dialog sits inside a try, so a failure here, such as getActivity()
				// returning null, is only logged and the fetch still runs.
				mDialog=ProgressDialog.show(getActivity(),
						getString(R.string.app_name),getActivity().getString(R.string.please_wait), true);
				mDialog.setCancelable(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// The result is also stored in the field. onPostExecute reads that field instead of
			// its result argument, and both hold the same string.
			response=CallLoginService();
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if(mDialog!=null)
			{
				mDialog.dismiss();
			}

			try
			{
				Gson gson=new Gson();
				// Gson returns null for a null response, which is what the service method returns
				// when it threw. That case falls through to the connection-error alert.
				mMonthDateResponseParser=gson.fromJson(response,MonthDateResponseParser.class);

				if(mMonthDateResponseParser != null)
				{
					// Clearing the adapters and adding the placeholders first keeps list index i
					// at spinner position i+1, the offset the listeners rely on.
					spinnerAdapter.clear();
					spinneryear.clear();
					spinnerAdapter.add("Month");
					spinneryear.add("Year");
					// A null Result throws a NullPointerException here, which the first catch only
					// logs. Both spinners are then left holding just their placeholders.
					if (mMonthDateResponseParser.Result.equals("Success"))
					{

						for (int i=0;i<mMonthDateResponseParser.ListOfMonthCombo.size();i++)
						{
							spinnerAdapter.add(mMonthDateResponseParser.ListOfMonthCombo.get(i).MonthName);
						}
						spinnerAdapter.notifyDataSetChanged();

						for (int i=0;i<mMonthDateResponseParser.ListOfYearCombo.size();i++)
						{
							spinneryear.add(String.valueOf(mMonthDateResponseParser.ListOfYearCombo.get(i).YearValue));
						}
						spinneryear.notifyDataSetChanged();
					}
					else
					{
						// Any Result other than "Success" is shown to the user as it came.
						Toast.makeText(getActivity(),""+mMonthDateResponseParser.Result, Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					CommonMethod.showAlert(getResources().getString(R.string.connection_error),getActivity(), "Alert");
				}
			}
			catch(NullPointerException e)
			{
				e.printStackTrace();
			}
			catch (JsonSyntaxException e)
			{
				// Malformed JSON is the only failure reported to the user, as a server problem.
				// The other exceptions are only printed.
				e.printStackTrace();
				CommonMethod.showAlert("Server Problem",getActivity(), "Alert");
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		/**
		 * Builds the JSON request from the helper credentials and the stored year. It hands the
		 * body and URL to ServiceCall and returns the string it gets back, or null if building or
		 * calling threw.
		 */
		private String CallLoginService()
		{
			final String url = "http://app.attendance-host.example/Service/AttendanceService.svc/GetMonthYearCombo";
			Log.e("", "URL IS NOW " + url);
			try
			{
				MonthDateRequestParser mMonthDateRequestParser=new MonthDateRequestParser();
				mMonthDateRequestParser.UserID=helper.UserID;
				mMonthDateRequestParser.CompanyID=helper.CompanyID;
				mMonthDateRequestParser.Password=helper.Password;

				// Sends 0 until a year has been picked, and otherwise the chosen year, e.g. 2016
				// after picking that entry.
				if (year != 0)
				{
					mMonthDateRequestParser.Year = year;
				}
				else {
					mMonthDateRequestParser.Year = 0;
				}

				final Gson gson = new Gson();
				String requestInString = gson.toJson(mMonthDateRequestParser,MonthDateRequestParser.class);
				// The Gson-serialized request object becomes the request body.
				final StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
				ServiceCall serviceCall = new ServiceCall(getActivity(), url, stringEntity);
				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			return response;
		}
	}



	/**
	 * Fetches the attendance rows for the stored month and year, and decides which columns and
	 * messages are visible.
	 */
	public class MyAttendanceAsync extends AsyncTask<String, Void, String>
	{
		private Dialog mDialog;
		private String response=null;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				mDialog=ProgressDialog.show(getActivity(),
						getString(R.string.app_name),getActivity().getString(R.string.please_wait), true);
				mDialog.setCancelable(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			response=CallLoginService();
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if(mDialog!=null)
			{
				mDialog.dismiss();
			}

			try
			{
				Gson gson=new Gson();
				mMyAttendanceResponseParser=gson.fromJson(response,MyAttendanceResponseParser.class);

				if(mMyAttendanceResponseParser != null)
				{
					// The adapter is rebuilt from the parser before the Result check, so the list
					// shows whatever the reply carried even when it was not a success.
					mMyAttendanceAdapter=new MyAttendanceAdapter(getActivity(),mMyAttendanceResponseParser);
					mattendance_recycler.setAdapter(mMyAttendanceAdapter);

					if (mMyAttendanceResponseParser.Result.equals("Success"))
					{
						// Flags in the reply control the optional columns. The work button follows
						// ShowWorkInEmployeeAttendance, and the in-time and out-time buttons
						// follow mAppShowIntimeOutTime together.
						if (mMyAttendanceResponseParser.ShowWorkInEmployeeAttendance)
						{
							mbtn_work.setVisibility(View.VISIBLE);
						}
						else
						{
							mbtn_work.setVisibility(View.GONE);
						}

						// An empty attendance list swaps the header for the no-record message. A
						// null list throws here, and the exception is only logged.
						if(mMyAttendanceResponseParser.ListOffEmployeeAttendance.size()==0){
							mno_record_found.setVisibility(View.VISIBLE);
							mll_header.setVisibility(View.GONE);
						}
						else
						{
							mno_record_found.setVisibility(View.GONE);
							mll_header.setVisibility(View.VISIBLE);
						}
						if (mMyAttendanceResponseParser.mAppShowIntimeOutTime)
						{
							mbtn_in_time.setVisibility(View.VISIBLE);
							mbtn_out_time.setVisibility(View.VISIBLE);
						}
						else
						{
							mbtn_out_time.setVisibility(View.GONE);
							mbtn_in_time.setVisibility(View.GONE);
						}
					}
					else
					{
						Toast.makeText(getActivity(),""+ mMyAttendanceResponseParser.Result, Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					CommonMethod.showAlert(getResources().getString(R.string.connection_error),getActivity(), "Alert");
				}
			}
			catch(NullPointerException e)
			{
				e.printStackTrace();
			}
			catch (JsonSyntaxException e)
			{
				e.printStackTrace();
				CommonMethod.showAlert("Server Problem",getActivity(), "Alert");
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		/**
		 * Works like the month/year request but adds EmployeeID and the month. Month and year are
		 * read from the fields when this runs on the background thread.
		 */
		private String CallLoginService()
		{
			final String url = "http://app.attendance-host.example/Service/AttendanceService.svc/GetEmployeeAttendanceDetails";
			Log.e("", "URL IS NOW " + url);
			try
			{
				MyAttendanceRequestParser mMyAttendanceRequestParser=new MyAttendanceRequestParser();
				mMyAttendanceRequestParser.UserID=helper.UserID;
				mMyAttendanceRequestParser.CompanyID=helper.CompanyID;
				mMyAttendanceRequestParser.Password=helper.Password;
				mMyAttendanceRequestParser.EmployeeID=helper.EmployeeID;
				mMyAttendanceRequestParser.Month=month;
				mMyAttendanceRequestParser.Year=year;

				final Gson gson = new Gson();
				String requestInString = gson.toJson(mMyAttendanceRequestParser,MyAttendanceRequestParser.class);
				final StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
				ServiceCall serviceCall = new ServiceCall(getActivity(), url, stringEntity);
				// The reply is kept in the task's response field, which onPostExecute parses.
				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			return response;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
}
