/*
 * Lets the user pick a from/to date range for comp-off status and hands it to
 * CompOffStatusListActivity. onCreateView fills both fields with the first and last day of the
 * current month. It also precomputes datenew1 and datenew2 as "/Date(millis+0530)/" strings.
 * Tapping a field opens one of the nested picker dialogs, which overwrite the matching EditText
 * text and date string. Because the dialogs are static classes, the views, calendars and strings
 * they touch are static fields shared across instances, and onDestroyView clears the view
 * references.
 */
package com.example.farsightdemo.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.example.farsightdemo.CompOffStatusListActivity;
import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.requestparser.CompOffRequestParser;
import com.example.farsightdemo.responseparser.CompOffResponseParser;
import com.example.farsightdemo.utils.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CompOffStatusFragment extends Fragment{
	CompOffRequestParser mCompOffRequestParser;
	CompOffResponseParser mCompOffResponseParser;
	Button mbtnSubmit;
	/**
	 * Static so the static nested picker dialogs can reach them; onDestroyView sets both back to
	 * null.
	 */
	static EditText fromdate;
	static EditText todate;
	/**
	 * Server-style date strings for the range start and end, written by onCreateView and by the
	 * pickers and read when Submit builds the Intent.
	 */
	static  String datenew1;
	static  String datenew2;
    OnButtonSelectedListener mCallback;
	/**
	 * Created once at class load and reused by every dialog; the pickers set only year, month and
	 * day, so the time of day stays whatever it was at load, and the midnight round trip in
	 * onDateSet discards it.
	 */
	public static Calendar metFromdate = Calendar.getInstance();
	public static Calendar metTodate = Calendar.getInstance();
	Context context;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(
				R.layout.compoffsearch, container, false);
		((MainActivity) getActivity()).getSupportActionBar().setTitle(
				R.string.title_compoff_status);

		mbtnSubmit = (Button) rootView.findViewById(R.id.btnSubmit);
		fromdate = (EditText) rootView.findViewById(R.id.etFromDate);
		todate = (EditText) rootView.findViewById(R.id.etToDate);
		
		mbtnSubmit.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
		fromdate.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
		todate.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
		
		SharedPreferences mSharedPreferences = getActivity().getSharedPreferences("PREFERENCE_FILE_KEY",
				Context.MODE_PRIVATE);

		int theme = mSharedPreferences.getInt("theme", -1);

		// Theme codes 1, 2 and 3 from preferences pick the Submit color; -1 (unset) or any other
		// value keeps the layout's own background.
		if (theme == 1) {
			mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.orange));
		}else if (theme == 2) {
			mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue));
		} else if (theme == 3) {
			mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.newdark_grey));
		}
		
		// Applied after the theme, so a non-null helper.color_code wins over any theme color.
		if(helper.color_code!=null){
			mbtnSubmit.setBackgroundColor(Color.parseColor(helper.color_code));
		}
		mbtnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The toast appears only when both fields are empty; a non-empty from date
				// launches the list with the current datenew1 and datenew2 as extras.
				if(String.valueOf(fromdate.getText()).matches("")){
					if(String.valueOf(todate.getText()).matches("")){
						Toast.makeText(getActivity().getApplicationContext(), "Enter Details", Toast.LENGTH_SHORT).show();
					}
				}
				
				else{
					
					Intent in = new Intent(getActivity(), CompOffStatusListActivity.class);
					in.putExtra("date1", datenew1);
					in.putExtra("date2", datenew2);
					startActivity(in);
				}
			
			}
		});
	
		// Start of the range is day 1 of the current month, still carrying the current time of day
		// until the format below drops it.
		Calendar c = Calendar.getInstance();
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);

		SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy EEE");
		fromdate.setText(sdf.format(c.getTime()));
		// The 00:00 here is literal text, so formatting and then parsing back gives local midnight
		// of the chosen day. Any time on a day formats to that day plus 00:00 and parses to its
		// midnight millis. The +0530 appended after it is fixed text, not read from the device
		// zone.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00"); 
		String str = df.format(c.getTime());
		
		try {
			Date date = df.parse(str);
			long epoch = date.getTime();
			datenew1="/Date("+epoch+"+0530)/";
			System.out.println(datenew1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// End of the range uses getActualMaximum for the month's real length, e.g. 28 in a
		// non-leap February or 30 in April.
		Calendar c1 = Calendar.getInstance();
		c1.set(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH),
				c1.getActualMaximum(Calendar.DAY_OF_MONTH));

		todate.setText(sdf.format(c1.getTime()));
	    str = df.format(c1.getTime());
		
		try {
			Date date1 = df.parse(str);
			long epoch = date1.getTime();
			datenew2="/Date("+epoch+"+0530)/";
			System.out.println(datenew2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		fromdate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				 
				showFromDatePickerDialog1(v);
			}
		});

		todate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showToDatePickerDialog1(v);
			}
		});
		return rootView;
	}
	
	 /**
	  * Opens DatePickerFragment, which writes the from field and datenew1; both dialogs use the
	  * same tag, datePicker.
	  */
	 public void showFromDatePickerDialog1(View v) {
	        DialogFragment newFragment = new DatePickerFragment();
	        newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
	    }
	     /**
	      * Opens FromDatePickerFragment, which writes the to field and datenew2.
	      */
	     public void showToDatePickerDialog1(View v) {
		    DialogFragment newFragment = new FromDatePickerFragment();
					newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
				 }

	      

	/**
	 * Picker for the start date; it opens on today rather than on the date currently shown in the
	 * field.
	 */
	public static class DatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {

		@NonNull
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the current date as the default date in the picker
			Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			// Create a new instance of DatePickerDialog and return it
			return new DatePickerDialog(getActivity(), R.style.Normal_Alert,
					this, year, month, day);
		}

		/**
		 * Updates the shared start calendar, then the from field if its view still exists, then
		 * datenew1, using the same midnight round trip as onCreateView.
		 */
		public void onDateSet(DatePicker view, int year, int month, int day) {

			metFromdate.set(Calendar.YEAR, year);
			metFromdate.set(Calendar.MONTH, month);
			metFromdate.set(Calendar.DAY_OF_MONTH, day);

			SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy EEE");
			
			// fromdate is null once onDestroyView has run, e.g. when the dialog outlives the
			// fragment's view.
			if (fromdate != null) fromdate.setText(sdf1.format(metFromdate.getTime()));
			
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00");
		
			String	 str = df.format(metFromdate.getTime());
			
			try {
				Date date11 = df.parse(str);
				long epoch = date11.getTime();
				datenew1="/Date("+epoch+"+0530)/";
				System.out.println(datenew1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
		}
	}
	/**
	 * Picker for the end date, parallel to DatePickerFragment but writing metTodate, todate and
	 * datenew2; its display pattern puts a comma before the weekday.
	 */
	public static class FromDatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {

		@NonNull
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

			SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy, EEE");
			if (todate != null) todate.setText(sdf1.format(metTodate.getTime()));
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00");
		
			String	 str = df.format(metTodate.getTime());
			
			try {
				Date date11 = df.parse(str);
				long epoch = date11.getTime();
				datenew2=("/Date("+epoch+"+0530)/");
				System.out.println(datenew2);
			} catch (Exception e) {
				e.printStackTrace();
			}
		
			
		}
	}
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
	 public interface OnButtonSelectedListener {
	        public void onLeaveApplication();
	    }
	/**
	 * Clears the static fields only if they still hold this view's field, because another instance
	 * created since then may have reassigned them and its references must survive.
	 */
	@Override
	public void onDestroyView() {
		View root = getView();
		if (root != null && fromdate == root.findViewById(R.id.etFromDate)) {
			fromdate = null;
			todate = null;
		}
		super.onDestroyView();
	}

	 @Override
	    public void onDetach() {
	        super.onDetach();
	        }

}
