/*
 * Lets the user enter or edit one HRA rent record (period dates, monthly rent, landlord details,
 * metro flag) and saves it by posting the whole shared helper.mlist as JSON. onCreate wires the
 * views and applies a theme colour. When helper.teamData is set, it also fills the fields from
 * intent extras and switches the save into edit mode. Two static date picker fragments write each
 * chosen date into static fields, both as label text and as a "/Date(millis+0530)/" string that
 * the save task later reads. The save button validates the form, then runs HRADetailsSaveAsync,
 * which writes the entry at index pos in helper.mlist, sends the request and shows the outcome.
 */
package com.example.farsightdemo;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.object.GetListHRADetails;
import com.example.farsightdemo.requestparser.HRADetailsSaveRequestParser;
import com.example.farsightdemo.responseparser.HRADetailsResponseParser;
import com.example.farsightdemo.responseparser.InvestmentDeclarationSaveResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.http.entity.StringEntityHC4;

public class HRADetailsActivity extends FragmentActivity {
	
	TextView mtv_leave_bal_heading;
	ImageView mivls_back,mhome_button;
	RelativeLayout mrl_heading;
	/**
	 * Shared with the static picker fragments; a pick sets only year, month and day, so the time
	 * of day stays at whatever it was when the class was loaded.
	 */
	public static Calendar metFromdate=Calendar.getInstance();
	public static Calendar metTodate=Calendar.getInstance();
	
	static Date date2;
	static Date date3;
	
	/**
	 * Static so the static nested picker fragments can write label text into them; onDestroy
	 * clears them.
	 */
	static TextView mfrom_date;
	static TextView mto_date;
	EditText mamount_per_month,mlandlord_pan_no,mlandlord_name,mlandlord_address;
	Button msave_button;
	CheckBox mmetro_check;
	
	/**
	 * Dates in the "/Date(millis+0530)/" form that the save request sends; set from intent extras
	 * in edit mode, or by a date pick.
	 */
	static String from_date;
	static String to_date;
	/**
	 * Index in helper.mlist that the save writes to: the list size (the append position) by
	 * default, or the "pos" extra in edit mode.
	 */
	static int pos;
	
	ProgressBar progressBar;
	
	HRADetailsSaveAsync mHRADetailsSaveAsync;
	InvestmentDeclarationSaveResponseParser mInvestmentDeclarationSaveResponseParser;
	
	HRADetailsResponseParser mHRADetailsResponseParser;
	/**
	 * Picks the save branch: only the exact value "AddNew" builds a new entry; any other value,
	 * including the "test" set in edit mode, marks the entry as edited and overwrites index pos.
	 */
	static String AddNew;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hra_details_info_change);
		mivls_back=(ImageView)findViewById(R.id.ivls_back);
		mhome_button=(ImageView)findViewById(R.id.home_button);
		mtv_leave_bal_heading=(TextView)findViewById(R.id.tv_leave_bal_heading);
		mrl_heading=(RelativeLayout)findViewById(R.id.rl_heading);
		mfrom_date=(TextView)findViewById(R.id.from_date);
		mto_date=(TextView)findViewById(R.id.to_date);
		mamount_per_month=(EditText)findViewById(R.id.amount_per_month);
		mlandlord_pan_no=(EditText)findViewById(R.id.landlord_pan_no);
		mlandlord_name=(EditText)findViewById(R.id.landlord_name);
		mlandlord_address=(EditText)findViewById(R.id.landlord_address);
		mmetro_check=(CheckBox)findViewById(R.id.metro_check);
		msave_button=(Button)findViewById(R.id.save_button);
		progressBar=(ProgressBar)findViewById(R.id.progressbar);
		
		mHRADetailsResponseParser=helper.hraDetailsResponseParser;
		
		mivls_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Back only closes this screen; nothing entered is kept.
				finish();
				
			}
		});
		mhome_button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Starts MainActivity on top of this screen; this activity is not finished here.
				Intent in=new Intent(HRADetailsActivity.this,MainActivity.class);
				startActivity(in);
				
			}
		});
		msave_button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The checks run in order and stop at the first failure: both date labels, then
				// landlord name, then rent. Only emptiness is tested, so a label filled by a
				// picker or by prefill counts as set.
				if(mfrom_date.getText().toString().equals("")||mto_date.getText().toString().equals("")){
					Toast.makeText(HRADetailsActivity.this, "Dates should not be empty", Toast.LENGTH_LONG).show();
				}else if(mlandlord_name.getText().toString().equals("")){
					mlandlord_name.requestFocus();
					mlandlord_name.setError("enter landlord name");
				}else if(mamount_per_month.getText().toString().equals("")){
					mamount_per_month.requestFocus();
					mamount_per_month.setError("enter rent amount");
				}
				else{
					if(CommonMethod.isOnline(HRADetailsActivity.this)){
						// A fresh task is made on every click, because an AsyncTask instance can
						// be executed only once.
						mHRADetailsSaveAsync = new HRADetailsSaveAsync();
						mHRADetailsSaveAsync.execute("");
					}
					else{
						CommonMethod.showAlert(HRADetailsActivity.this, HRADetailsActivity.this.getString(R.string.networkError_Message));
					}
				}
				
			}
		});
		SharedPreferences sharedPref = getSharedPreferences(getString(R.string.preference_file_key),Context.MODE_PRIVATE);
		// -1 when no theme is stored; that matches none of the branches, so the layout's own
		// colours stay.
		int theme = sharedPref.getInt("theme", -1);
		System.out.println(theme);
		if(theme==1){
			msave_button.setBackgroundColor(ContextCompat.getColor(HRADetailsActivity.this, R.color.orange));
			mrl_heading.setBackgroundColor(ContextCompat.getColor(HRADetailsActivity.this, R.color.orange));
		}else if(theme==2){
			msave_button.setBackgroundColor(ContextCompat.getColor(HRADetailsActivity.this, R.color.blue));
			mrl_heading.setBackgroundColor(ContextCompat.getColor(HRADetailsActivity.this, R.color.blue));
		}else if(theme==3){
			msave_button.setBackgroundColor(ContextCompat.getColor(HRADetailsActivity.this, R.color.newdark_grey));
			mrl_heading.setBackgroundColor(ContextCompat.getColor(HRADetailsActivity.this, R.color.newdark_grey));
			
		}
		// Runs after the theme branch, so a color_code in helper overrides the theme colour on the
		// heading; Color.parseColor throws on a string it cannot parse.
		if(helper.color_code!=null){
			mhome_button.setBackgroundColor(Color.parseColor(helper.color_code));
			mivls_back.setBackgroundColor(Color.parseColor(helper.color_code));
			mrl_heading.setBackgroundColor(Color.parseColor(helper.color_code));
		}
		
		AddNew=getIntent().getStringExtra("AddNew");
		// By default the entry goes at the next free index, so a new record is appended.
		pos=helper.mlist.size();
		
		 // Edit mode: fields come from the extras. The date extras must be in the
		 // "/Date(millis+zone)/" form that getDate reads, and the rent extra defaults to 0 when
		 // absent.
		 if (helper.teamData) {
	            Intent in = getIntent();
	            from_date = in.getStringExtra("from_date");
	            to_date = in.getStringExtra("to_date");
	            mfrom_date.setText(getDateCurrentTimeZone((getDate(in.getStringExtra("from_date")))));
	            mto_date.setText(getDateCurrentTimeZone((getDate(in.getStringExtra("to_date")))));
	            mamount_per_month.setText(String.valueOf(in.getIntExtra("rent", 0)));
	            mlandlord_pan_no.setText(in.getStringExtra("pan_no"));
	            mmetro_check.setChecked(in.getBooleanExtra("metro", false));
	            mlandlord_address.setText(in.getStringExtra("LandlordAddress"));
	            mlandlord_name.setText(in.getStringExtra("LandlordName"));
	            pos=in.getIntExtra("pos",0);
	            // Any value other than "AddNew" sends the save down the edit branch.
	            AddNew="test";
	        }
		mto_date.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DialogFragment newFragment = new DatePickerFragment();
				newFragment.show(getSupportFragmentManager(), "datePicker");
				
			}
		});
		
		mfrom_date.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DialogFragment newFragment = new FromDatePickerFragment();
				newFragment.show(getSupportFragmentManager(), "datePicker");
				
			}
		});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static views only if they still point at this instance's views, so a newer
		// instance that has already replaced them keeps its own.
		if (mfrom_date == findViewById(R.id.from_date)) {
			mfrom_date = null;
			mto_date = null;
		}
	}
	/**
	 * Parses a "/Date(millis+zone)/" string into a Date.
	 */
	public static Date getDate(String JsonDate) {
        String JsonDate1 = null;
        Date dt = null;
        // Example: in "/Date(86400000+0530)/" the "(" is at index 5 and the "+" comes after it, so
        // the digits 86400000 are parsed as epoch millis; anything after "+" is ignored. A literal
        // "null" between the markers returns a null Date.
        int idx1 = JsonDate.indexOf("(");
        int idx2 = JsonDate.indexOf("+");
        if (idx1 > 0 && idx1 < idx2 && idx2 < JsonDate.length()) {
            JsonDate1 = JsonDate.substring(idx1 + 1, idx2);
        }
        if (!JsonDate1.equalsIgnoreCase("null")) {
            Long date1 = Long.parseLong(JsonDate1);
            dt = new Date(date1);
        }
        return dt;
    }
	/**
	 * Formats the date as dd-MMM-yyyy after shifting it by the IST offset.
	 *
	 * @param dt2
	 * @return the formatted date, or an empty string on failure
	 */
	public static String getDateCurrentTimeZone(Date dt2) {
		String strTime = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
			sdf.setTimeZone(TimeZone.getTimeZone("IST"));

			// Adds the IST offset to the instant, then formats it with destFormat in the device's
			// default zone. A null dt2 throws here; the exception is caught and "" is returned.
			long when = dt2.getTime();
			Date fromGmt = new Date(when + TimeZone.getTimeZone("IST").getOffset(
					when));

			SimpleDateFormat destFormat = new SimpleDateFormat(
					"dd-MMM-yyyy");
			strTime = destFormat.format(fromGmt);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return strTime;
	}

	public static class FromDatePickerFragment extends DialogFragment
	implements DatePickerDialog.OnDateSetListener {
		/**
		 * The picker always opens on today's date, not on a date chosen earlier.
		 */
		@Override
		@NonNull
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the current date as the default date in the picker
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);

			// Create a new instance of DatePickerDialog and return it

			Dialog fdpd= new DatePickerDialog(getActivity(), R.style.Normal_Alert, this, year, month, day);

			return  fdpd;



		}

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {

			// Only the date fields change; hour and minute keep their earlier values until the
			// round trip below removes them.
			metFromdate.set(Calendar.YEAR, year);
			metFromdate.set(Calendar.MONTH, month);
			metFromdate.set(Calendar.DAY_OF_MONTH, day);

			String date_Format = "dd-MM-yyyy";

			SimpleDateFormat sdf2 = new SimpleDateFormat(date_Format);

			String dates = String.valueOf(day);
			String month3 = String.valueOf(month);
			String yr = String.valueOf(year);
			try
			{
				date3 = sdf2.parse(dates + "-" + month3 + "-" + yr);
				SimpleDateFormat sdf4 = new SimpleDateFormat("dd-MMM-yyyy");
				// The label gets a "From Date : " prefix, which is also what makes the save check
				// treat it as filled.
				mfrom_date.setText(String.format("From Date : %s", sdf4.format(metFromdate.getTime())));

			}catch(ParseException pe){
				Log.e("", "parse Exception");
			}
			// Formatting as "yyyy-MM-dd 00:00" and parsing it back drops the time of day and
			// leaves local midnight of the picked day; a pick made at 15:20 still yields the
			// millis of 00:00 on that day.
			SimpleDateFormat df_planned_out_time = new SimpleDateFormat("yyyy-MM-dd 00:00");
			String date_time=df_planned_out_time.format(metFromdate.getTime());
			try {
				Date date_planned_out_time = df_planned_out_time.parse(date_time);
				long epoch_planned_out_time = date_planned_out_time.getTime();
				System.out.println(epoch_planned_out_time);
				// Wrapped in the same "/Date(millis+0530)/" form that getDate parses and the save
				// request sends.
				from_date = "/Date("+epoch_planned_out_time+"+0530)/";
				System.out.println(from_date);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}





	public static class DatePickerFragment extends DialogFragment
	implements DatePickerDialog.OnDateSetListener {
		/**
		 * Same as the from picker: it always opens on today's date.
		 */
		@Override
		@NonNull
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the current date as the default date in the picker
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);


			// Create a new instance of DatePickerDialog and return it

			Dialog todpd= new DatePickerDialog(getActivity(), R.style.Normal_Alert, this, year, month, day);

			return  todpd;


		}

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {

			// Only the date fields change here too; the time of day is removed by the round trip
			// below.
			metTodate.set(Calendar.YEAR, year);
			metTodate.set(Calendar.MONTH, month);
			metTodate.set(Calendar.DAY_OF_MONTH, day);

			String date_Format = "dd-MM-yyyy";

			SimpleDateFormat sdf1 = new SimpleDateFormat(date_Format);

			String dates = String.valueOf(day);
			String month2 = String.valueOf(month);
			String yr = String.valueOf(year);
			try
			{
				date2 = sdf1.parse(dates + "-" + month2 + "-" + yr);
				mto_date.setText(R.string.invalid_date);

				SimpleDateFormat sdf3 = new SimpleDateFormat("dd-MMM-yyyy");
				// This text replaces the string resource set just above, so the label ends as "To
				// date : dd-MMM-yyyy".
				mto_date.setText(String.format("To date : %s", sdf3.format(metTodate.getTime())));



			} catch (ParseException pe) {
				Log.e("", "parse Exception");
			}
			// Same midnight round trip as the from picker, stored in to_date.
			SimpleDateFormat df_planned_out_time = new SimpleDateFormat("yyyy-MM-dd 00:00");
			String date_time=df_planned_out_time.format(metTodate.getTime());
			try {
				Date date_planned_out_time = df_planned_out_time.parse(date_time);
				long epoch_planned_out_time = date_planned_out_time.getTime();
				System.out.println(epoch_planned_out_time);
				to_date = "/Date("+epoch_planned_out_time+"+0530)/";
				System.out.println(to_date);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	
	/**
	 * Runs the save: onPreExecute shows the progress bar, doInBackground makes the HTTP call off
	 * the UI thread, and onPostExecute parses the reply and reports it on the UI thread.
	 */
	private class HRADetailsSaveAsync extends AsyncTask<String, Void, String> {
        /**
         * Set by CallLoginService; stays null when building or sending the request throws, which
         * onPostExecute then reports as a connection error.
         */
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        @Override
        protected String doInBackground(String... params) {
            // Runs on a background thread; it reads the EditText and CheckBox values directly from
            // there.
            response = CallLoginService();
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            try {
                Gson gson = new Gson();
                // Reads the field rather than result; both hold the same string. Gson returns null
                // for a null input, which leads to the connection-error branch.
                mInvestmentDeclarationSaveResponseParser = gson.fromJson(response, InvestmentDeclarationSaveResponseParser.class);

                if ((mInvestmentDeclarationSaveResponseParser != null)) {
                				
                    // Only the exact Result "Success" shows the dialog. It is titled with
                    // lblErrorMsg, cannot be cancelled, and its OK button goes back. Any other
                    // Result is shown as a toast.
                    if(mInvestmentDeclarationSaveResponseParser.Result.equals("Success")){
                    	
                    	final AlertDialog.Builder builder = new AlertDialog.Builder(HRADetailsActivity.this,R.style.Normal_Alert);
        				builder.setTitle(mInvestmentDeclarationSaveResponseParser.lblErrorMsg);
        				builder.setIcon(R.drawable.app_icon);
        				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
        					@Override
        					public void onClick(DialogInterface dialog, int which) {
        						
        						onBackPressed();
        						
        						
        					}
        				});
        				builder.setCancelable(false);
        				builder.show();
                	}else{
                		Toast.makeText(HRADetailsActivity.this, ""+mInvestmentDeclarationSaveResponseParser.Result, Toast.LENGTH_SHORT).show();
                	}
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), HRADetailsActivity.this, "Alert");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException jException) {
                jException.printStackTrace();
                CommonMethod.showAlert("Server Problem", HRADetailsActivity.this, "Alert");
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }


        /**
         * Builds the request from the current field values and the shared list, serializes it with
         * Gson and posts it through ServiceCall. Any exception, such as a non-numeric rent in
         * Integer.parseInt, is printed and leaves response null.
         */
        private String CallLoginService() {
            String serviceURL = null;
            //SAVE HRA DETAILS
serviceURL="https://app.hrportal.example/HRAPP/HRADetailsService.svc/SaveHRADetailsInfo";
            Log.e("", "URL IS NOW " + serviceURL);
            try {
                HRADetailsSaveRequestParser mHRADetailsSaveRequestParser = new HRADetailsSaveRequestParser();
                
                GetListHRADetails dtHRADetails;
               
                // Worked case: with three entries in helper.mlist and pos 3, the first save
                // appends and the size becomes 4; a retry finds 3 < 4 and replaces index 3.
                if (AddNew.equals("AddNew")) {
                	dtHRADetails = new GetListHRADetails();
                	dtHRADetails.DOA_HRARNT=from_date;
                	dtHRADetails.DOL_HRARNT=to_date;
                	dtHRADetails.Metro=mmetro_check.isChecked();
                	dtHRADetails.LandLordPANNo=mlandlord_pan_no.getText().toString().trim();
                	dtHRADetails.HRARNT = Integer.parseInt(mamount_per_month.getText().toString());
                	dtHRADetails.LandLordAddress=mlandlord_address.getText().toString().trim();
                	dtHRADetails.LandLordName=mlandlord_name.getText().toString().trim();
                	dtHRADetails.Edit=false;
                	// Each save puts the entry at pos in the shared helper.mlist (appended by the
                	// first try, replaced by a retry), and the whole list is sent.
                	if(pos<helper.mlist.size()) helper.mlist.set(pos,dtHRADetails); else helper.mlist.add(dtHRADetails);
                	mHRADetailsSaveRequestParser.dtHRADetails = helper.mlist;
                	
                } else {
                	
                	dtHRADetails = new GetListHRADetails();
                	dtHRADetails.Edit=true;
                	dtHRADetails.DOA_HRARNT=from_date;
                	dtHRADetails.DOL_HRARNT=to_date;
                	dtHRADetails.Metro=mmetro_check.isChecked();
                	dtHRADetails.LandLordPANNo=mlandlord_pan_no.getText().toString().trim();
                	dtHRADetails.HRARNT = Integer.parseInt(mamount_per_month.getText().toString());
                	dtHRADetails.LandLordAddress=mlandlord_address.getText().toString().trim();
                	dtHRADetails.LandLordName=mlandlord_name.getText().toString().trim();
                	// Requires pos to index an existing entry of helper.mlist.
                	helper.mlist.set(pos,dtHRADetails);
                    mHRADetailsSaveRequestParser.dtHRADetails =helper.mlist;

                }
                // The identity and credential fields are copied from the shared helper state on
                // every save.
                mHRADetailsSaveRequestParser.EmployeeID = helper.EmployeeID;
                mHRADetailsSaveRequestParser.UserID= helper.UserID;
                mHRADetailsSaveRequestParser.CompanyID = helper.CompanyID;
                mHRADetailsSaveRequestParser.Password = helper.Password;
         

                Gson gson = new Gson();
                // The JSON body carries the whole helper.mlist, not only the entry just written.
                String json = gson.toJson(mHRADetailsSaveRequestParser, HRADetailsSaveRequestParser.class);
                StringEntityHC4 se = new StringEntityHC4(json);
                
                // Making HTTP request
                ServiceCall serviceCall = new ServiceCall(HRADetailsActivity.this, serviceURL, se);
                // The string returned by ServiceCall becomes the task result that onPostExecute
                // parses.
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }
    }

}
