/*
 * Lists support tickets for the logged-in employee within a from/to date range, with buttons to
 * refresh the list and to open ActivitySupportTicket. The range starts as the first and last day
 * of the current month and can be changed through two static DialogFragment date pickers. These
 * pickers write the shown date into static TextViews and the request dates into the static fields
 * datenew1 and datenew2. TicketListInformationFragmentAsync reads those strings and the
 * credentials in helper, calls the service off the UI thread and binds the parsed list to the
 * RecyclerView. Picking a date does not reload the list; a refresh tap, a resume or a new view
 * does.
 */
package com.example.farsightdemo.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.farsightdemo.ActivitySupportTicket;
import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.adapter.TicketListInformationFragmentAdapter;
import com.example.farsightdemo.requestparser.HelpDeskListRequestParser;
import com.example.farsightdemo.responseparser.HelpDeskListResponseParser;
import com.example.farsightdemo.responseparser.ViewTktResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.entity.StringEntityHC4;

public class HelpDeskFragment extends Fragment {

	Button mbtn_add_new_tkt;
	ImageView mbtn_refrsh_list;
	/**
	 * These are static so the static picker fragments below can write to them. They point at the
	 * views of the most recently created instance, and are cleared when that view is destroyed.
	 */
	static TextView mtv_from_date_tkt, mtv_to_date_tkt, mno_record_found;
	RecyclerView mrv_tkt_list_info;
	TicketListInformationFragmentAdapter mTicketListInformationFragmentAdapter;
	HelpDeskListResponseParser mHelpDeskListResponseParser;
	ViewTktResponseParser mViewTktResponseParser;
	TicketListInformationFragmentAsync mTicketListInformationFragmentAsync;
	/**
	 * Static and shared by every instance; the pickers overwrite only the date fields, so the time
	 * of day comes from class loading and is later dropped by the midnight round trip.
	 */
	public static Calendar metFromdate = Calendar.getInstance();
	public static Calendar metTodate = Calendar.getInstance();
	/**
	 * Range bounds in the /Date(millis+offset)/ JSON form sent in the request, written on the UI
	 * thread by onCreateView and the pickers and read on the background thread during a load.
	 */
	static String datenew1, datenew2;

	private SwipeRefreshLayout swipeView;
	ProgressBar mprogressbar;
	LinearLayout mll_viewhead;
	final int delay = 3000;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.help_desk_fragment,
				container, false);
		((MainActivity) getActivity()).getSupportActionBar().setTitle(
				R.string.title_Ticket_Information);

		mbtn_refrsh_list = (ImageView) rootView
				.findViewById(R.id.btn_refrsh_list);
		mbtn_add_new_tkt = (Button) rootView.findViewById(R.id.btn_add_new_tkt);
		mtv_from_date_tkt = (TextView) rootView
				.findViewById(R.id.tv_from_date_tkt);
		mtv_to_date_tkt = (TextView) rootView.findViewById(R.id.tv_to_date_tkt);
		mrv_tkt_list_info = (RecyclerView) rootView
				.findViewById(R.id.rv_tkt_list_info);
		mno_record_found = (TextView) rootView
				.findViewById(R.id.no_record_found);
		mprogressbar = (ProgressBar) rootView.findViewById(R.id.progressbar);

		// Refresh sends the current datenew1 and datenew2, so it is how dates picked in the
		// dialogs reach the service.
		mbtn_refrsh_list.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (CommonMethod.isOnline(getActivity())) {
					mTicketListInformationFragmentAsync = new TicketListInformationFragmentAsync();
					mTicketListInformationFragmentAsync.execute("");
				} else {
					CommonMethod.showAlert(getActivity(),
							getString(R.string.networkError_Message));
				}
			}
		});

		LinearLayoutManager layoutManager = new LinearLayoutManager(
				getActivity());
		mrv_tkt_list_info.setLayoutManager(layoutManager);
		mbtn_add_new_tkt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						ActivitySupportTicket.class);
				startActivity(intent);
			}
		});
		if (CommonMethod.isOnline(getActivity())) {
			mTicketListInformationFragmentAsync = new TicketListInformationFragmentAsync();
			mTicketListInformationFragmentAsync.execute("");
		} else {
			CommonMethod.showAlert(getActivity(),
					getString(R.string.networkError_Message));
		}

		if (CommonMethod.isOnline(getActivity())) {
			mTicketListInformationFragmentAsync = new TicketListInformationFragmentAsync();
			mTicketListInformationFragmentAsync.execute("");
		} else {
			CommonMethod.showAlert(getActivity(),
					getString(R.string.networkError_Message));
		}

		// Default range: first to last day of the current month
		Calendar c = Calendar.getInstance();
		// Only the day moves to 1; the current hour and minute stay in c and are removed by the
		// format and parse below.
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy EEE");
		mtv_from_date_tkt.setText(sdf.format(c.getTime()));

		// Digits are not pattern letters, so 00:00 is copied literally: a time such as 14:37 on
		// some day formats as that day followed by 00:00, and parsing that back gives local
		// midnight of the same day, whose epoch milliseconds build the date string.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00");
		String str = df.format(c.getTime());

		try {
			Date date11 = df.parse(str);
			long epoch = date11.getTime();
			// For example, a midnight at epoch 1000 would give /Date(1000+0530)/; the offset
			// suffix is constant text.
			datenew1 = "/Date(" + epoch + "+0530)/";
			System.out.println(datenew1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Calendar c1 = Calendar.getInstance();
		// getActualMaximum gives the month's real length, 28 to 31, so c1 lands on its last day.
		c1.set(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH),
				c1.getActualMaximum(Calendar.DAY_OF_MONTH));

		mtv_to_date_tkt.setText(sdf.format(c1.getTime()));

		str = df.format(c1.getTime());

		try {
			Date date11 = df.parse(str);
			long epoch = date11.getTime();
			datenew2 = "/Date(" + epoch + "+0530)/";
			System.out.println(datenew2);
		} catch (Exception e) {
			e.printStackTrace();
		}

		mtv_from_date_tkt.setText(sdf.format(c.getTime()));

		mtv_from_date_tkt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showFromDatePickerDialog1(v);
			}
		});

		mtv_to_date_tkt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showToDatePickerDialog1(v);
			}
		});
		return rootView;
	}

	public void showFromDatePickerDialog1(View v) {
		DialogFragment newFragment = new DatePickerFragment();
		newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");

	}

	/**
	 * Sets the start of the range: the picker always opens on today, not on the chosen date, and
	 * confirming updates metFromdate, the from TextView if it still exists, and datenew1.
	 */
	public static class DatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the current date as the default date in the picker
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);

			// Create a new instance of DatePickerDialog and return it
			DatePickerDialog datePickerDialog = new DatePickerDialog(
					getActivity(), R.style.Normal_Alert, this, year, month, day);
			return datePickerDialog;
		}

		public void onDateSet(DatePicker view, int year, int month, int day) {
			metFromdate.set(Calendar.YEAR, year);
			metFromdate.set(Calendar.MONTH, month);
			metFromdate.set(Calendar.DAY_OF_MONTH, day);

			SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy EEE");
			// The static view is null once the fragment's view is destroyed; the date string below
			// is still updated, so a later load uses it.
			if (mtv_from_date_tkt != null) mtv_from_date_tkt.setText(sdf1.format(metFromdate.getTime()));

			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00");
			String str = df.format(metFromdate.getTime());

			try {
				Date date11 = df.parse(str);
				long epoch = date11.getTime();
				datenew1 = "/Date(" + epoch + "+0530)/";

				System.out.println(datenew1);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public void showToDatePickerDialog1(View v) {
		DialogFragment newFragment = new FromDatePickerFragment();
		newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");

	}

	/**
	 * Sets the end of the range, in the same way as DatePickerFragment, through metTodate, the to
	 * TextView and datenew2.
	 */
	public static class FromDatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the current date as the default date in the picker
			final Calendar c1 = Calendar.getInstance();
			int year = c1.get(Calendar.YEAR);
			int month = c1.get(Calendar.MONTH);
			int day = c1.get(Calendar.DAY_OF_MONTH);

			// Create a new instance of DatePickerDialog and return it
			return new DatePickerDialog(getActivity(), R.style.Normal_Alert,
					this, year, month, day);
		}

		public void onDateSet(DatePicker view, int year, int month, int day) {
			metTodate.set(Calendar.YEAR, year);
			metTodate.set(Calendar.MONTH, month);
			metTodate.set(Calendar.DAY_OF_MONTH, day);

			SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy EEE");
			if (mtv_to_date_tkt != null) mtv_to_date_tkt.setText(sdf1.format(metTodate.getTime()));

			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00");
			String str = df.format(metTodate.getTime());

			try {
				Date date11 = df.parse(str);
				long epoch = date11.getTime();
				datenew2 = "/Date(" + epoch + "+0530)/";

				System.out.println(datenew2);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Also runs after onCreateView, so each return to the foreground reloads the list with the
		// stored range.
		if (CommonMethod.isOnline(getActivity())) {
			mTicketListInformationFragmentAsync = new TicketListInformationFragmentAsync();
			mTicketListInformationFragmentAsync.execute("");
		} else {
			CommonMethod.showAlert(getActivity(),
					getString(R.string.networkError_Message));
		}
	}

	@Override
	public void onDestroyView() {
		View root = getView();
		// Clears the static views only while they still belong to this instance's view, so
		// destroying an older instance cannot null views that a newer one has installed.
		if (root != null && mtv_from_date_tkt == root.findViewById(R.id.tv_from_date_tkt)) {
			mtv_from_date_tkt = null;
			mtv_to_date_tkt = null;
			mno_record_found = null;
		}
		super.onDestroyView();
	}

	/**
	 * One-shot load task: onPreExecute swaps the list for the progress bar, and onPostExecute
	 * swaps them back before parsing, so the bar is hidden even when parsing fails.
	 */
	private class TicketListInformationFragmentAsync extends
			AsyncTask<String, Void, String> {
		private String response = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				mprogressbar.setVisibility(View.VISIBLE);
				mrv_tkt_list_info.setVisibility(View.GONE);
			} catch (NullPointerException e) {
				e.printStackTrace();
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
			mprogressbar.setVisibility(View.GONE);
			mrv_tkt_list_info.setVisibility(View.VISIBLE);
			try {
				Gson gson = new Gson();
				mHelpDeskListResponseParser = gson.fromJson(response,
						HelpDeskListResponseParser.class);
				// A null parse result, from a null response, leaves the list as it was with no
				// message, whereas a non-Success Result shows the connection-error alert.
				if (mHelpDeskListResponseParser != null) {
					if (mHelpDeskListResponseParser.Result.equals("Success")) {
						mTicketListInformationFragmentAdapter = new TicketListInformationFragmentAdapter(
								getActivity(), mHelpDeskListResponseParser);
						mrv_tkt_list_info
								.setAdapter(mTicketListInformationFragmentAdapter);

						// An empty ticket list hides the RecyclerView and shows the no-record
						// text; the null checks cover the static view cleared by onDestroyView.
						if (mHelpDeskListResponseParser.ListOfSupportTicketList
								.size() == 0) {
							if (mno_record_found != null) mno_record_found.setVisibility(View.VISIBLE);
							mrv_tkt_list_info.setVisibility(View.GONE);
						} else {
							if (mno_record_found != null) mno_record_found.setVisibility(View.GONE);
							mrv_tkt_list_info.setVisibility(View.VISIBLE);
						}
					} else {
						CommonMethod.showAlert(getResources().getString(
								R.string.connection_error), getActivity(),
								"Alert");
					}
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
		 * Sends the credentials from helper with FromDate set to datenew1 and ToDate set to
		 * datenew2, turned into JSON by Gson for ServiceCall; on an exception it prints the trace
		 * and returns the field unchanged, which onPostExecute parses to null when no call has
		 * succeeded.
		 */
		private String CallLoginService() {
			String url = "https://api.portal.example/HRPORTAL/SupportTicketListService.svc/GetSupportTicketList";
			Log.e("", "URL IS NOW " + url);
			try {
				HelpDeskListRequestParser mHelpDeskListRequestParser = new HelpDeskListRequestParser();
				mHelpDeskListRequestParser.EmployeeID = helper.EmployeeID;
				mHelpDeskListRequestParser.UserID = helper.UserID;
				mHelpDeskListRequestParser.CompanyID = helper.CompanyID;
				mHelpDeskListRequestParser.Password = helper.Password;
				mHelpDeskListRequestParser.ToDate = datenew2;
				mHelpDeskListRequestParser.FromDate = datenew1;

				Gson gson = new Gson();
				String requestInString = gson.toJson(
						mHelpDeskListRequestParser,
						HelpDeskListRequestParser.class);
				StringEntityHC4 stringEntity = new StringEntityHC4(
						requestInString);
				ServiceCall serviceCall = new ServiceCall(getActivity(), url,
						stringEntity);

				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);

			} catch (Exception e1) {
				e1.printStackTrace();
			}

			return response;
		}
	}

}
