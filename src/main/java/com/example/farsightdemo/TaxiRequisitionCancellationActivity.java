/*
 * Shows taxi requisitions for a date range, loaded from a remote service, and sends the loaded
 * entries back to a second endpoint of that service. onCreate wires the views, sets the range to
 * the first and last day of the current month and starts the first load. Each tap on the self or
 * subordinate radio button, and each date chosen in either picker dialog, starts a new load
 * through TaxiRequisitionCancellationRecyclerAsync. The date views, radio buttons, calendars and
 * encoded date strings are static, so the static picker fragments can write to them and trigger a
 * reload. The load stores its parsed response in an activity field, and
 * SubmitTaxiRequisitionForCancellationAsync reads the list from that field, so a submit only
 * carries data after a load has parsed a response.
 */
package com.example.farsightdemo;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.adapter.TaxiRequisitionCancellationAdapter;
import com.example.farsightdemo.requestparser.TaxiCancellationSubmitRequestParser;
import com.example.farsightdemo.requestparser.TaxiRequisitionCancellationRequestParser;
import com.example.farsightdemo.responseparser.TaxiRequisitionCancellationResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.entity.StringEntityHC4;

/**
 * Its two inner AsyncTasks are non-static, so they can read this activity's views and share the
 * parsed list through an instance field.
 */
public class TaxiRequisitionCancellationActivity extends FragmentActivity {
    LinearLayout mll_taxi_cancellation_recycler;
    /**
     * Static so the static picker fragments can set the shown dates; the load task sends this
     * text, in dd-MMM-yyyy form, as the range.
     */
    static TextView mfrom_date;
    static TextView mto_date;

    /**
     * Static so the picker fragments can see which option is checked and click it to reload.
     */
    static RadioButton mrb_self, mrb_subordinate;

    RecyclerView mrv_taxi_cancellation;
    TaxiRequisitionCancellationAdapter mTaxiRequisitionCancellationAdapter;
    TextView mno_record_found;
    Button mbtn_submit;

    TaxiRequisitionCancellationRecyclerAsync mTaxiRequisitionCancellationRecyclerAsync;
    SubmitTaxiRequisitionForCancellationAsync mSubmitTaxiRequisitionForCancellationAsync;

    /**
     * Holds the last parsed load response. The adapter gets this object and the submit task reads
     * its list, so this field links the two tasks.
     */
    TaxiRequisitionCancellationResponseParser mTaxiRequisitionCancellationResponseParser;

    ImageView mhome_button,mivls_back;
    RelativeLayout mrl_heading;

    /**
     * The picker callbacks write into these calendars. Because they are static, they keep the last
     * chosen date and time-of-day across dialogs and activity instances.
     */
    public static Calendar metmfrom_date = Calendar.getInstance();
    public static Calendar metmto_date = Calendar.getInstance();
    /**
     * Range start and end in the literal form /Date(millis+0530)/, where millis is local midnight
     * of the day. onCreate and the pickers set them.
     */
    static String datenew1, datenew2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxi_cancellation_activity);
        setTitle("Taxi Requisition Cancellation");

        mfrom_date = (TextView)findViewById(R.id.from_date);
        mto_date = (TextView)findViewById(R.id.to_date);
        mrb_self = (RadioButton)findViewById(R.id.rb_self);
        mrb_subordinate = (RadioButton)findViewById(R.id.rb_subordinate);
        mrv_taxi_cancellation = (RecyclerView)findViewById(R.id.rv_taxi_cancellation);
        mbtn_submit = (Button)findViewById(R.id.btn_submit);
        mll_taxi_cancellation_recycler = (LinearLayout)findViewById(R.id.ll_taxi_cancellation_recycler);

        mhome_button=(ImageView)findViewById(R.id.home_button);
        mivls_back=(ImageView)findViewById(R.id.ivBack);
        mrl_heading=(RelativeLayout) findViewById(R.id.rl_heading);

        mno_record_found = (TextView)findViewById(R.id.no_record_found);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mrv_taxi_cancellation.setLayoutManager(layoutManager);

        mivls_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mhome_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This activity is not finished here, unlike the back button, which calls finish.
                Intent in=new Intent(TaxiRequisitionCancellationActivity.this, com.example.farsightdemo.MainActivity.class);
                startActivity(in);
            }
        });
        // setChecked does not fire the click listener set below, so this picks the default option
        // without starting a load. The call at the end of onCreate does the first fetch.
        mrb_self.setChecked(true);
//check sharedpreferences for themes
        int theme = this.getSharedPreferences(getString(R.string.preference_file_key),
                Context.MODE_PRIVATE).getInt("theme", -1);

        System.out.println(theme);
        // Theme values 1 to 3 each pick a heading colour. The default of -1, or any other value,
        // leaves the layout's own background.
        if (theme==1)
        {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));
        }
        else if (theme==2)
        {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
        }
        else if (theme==3)
        {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.newdark_grey));
        }

        // This runs after the theme branch, so a non-null helper.color_code replaces the theme
        // colour. The value must be a string that Color.parseColor accepts, otherwise the call
        // throws.
        if(helper.color_code!=null)
        {
            mrl_heading.setBackgroundColor(Color.parseColor(helper.color_code));
        }

        // Both radio buttons reload with the same task. CallLoginService reads which button is
        // checked when it runs.
        mrb_self.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonMethod.isOnline(TaxiRequisitionCancellationActivity.this)) {
                    mTaxiRequisitionCancellationRecyclerAsync = new TaxiRequisitionCancellationRecyclerAsync();
                    mTaxiRequisitionCancellationRecyclerAsync.execute("");
                } else {
                    CommonMethod.showAlert(TaxiRequisitionCancellationActivity.this, getString(R.string.networkError_Message));
                }
            }
        });

        mrb_subordinate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonMethod.isOnline(TaxiRequisitionCancellationActivity.this)) {
                    mTaxiRequisitionCancellationRecyclerAsync = new TaxiRequisitionCancellationRecyclerAsync();
                    mTaxiRequisitionCancellationRecyclerAsync.execute("");
                } else {
                    CommonMethod.showAlert(TaxiRequisitionCancellationActivity.this, getString(R.string.networkError_Message));
                }


            }
        });

        // Submit sends whatever list the last load parsed into
        // mTaxiRequisitionCancellationResponseParser.
        mbtn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonMethod.isOnline(TaxiRequisitionCancellationActivity.this))
                {
                    mSubmitTaxiRequisitionForCancellationAsync = new SubmitTaxiRequisitionForCancellationAsync();
                    mSubmitTaxiRequisitionForCancellationAsync.execute("");
                }
                else {
                    CommonMethod.showAlert(TaxiRequisitionCancellationActivity.this, getString(R.string.networkError_Message));
                }

            }
        });

        Calendar c = Calendar.getInstance();
        // Moves to day 1 of the current month but keeps the current time-of-day, which the format
        // and parse step below removes.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);
        SimpleDateFormat sdf = new SimpleDateFormat(
                "dd-MMM-yyyy");
        mfrom_date.setText(sdf.format(c.getTime()));


        // The pattern has a literal 00:00 time, so the round trip drops the hours. A calendar at
        // 14:37 formats to its day plus 00:00 and parses back to local midnight, whose epoch
        // millis go into datenew1.
        SimpleDateFormat df = new SimpleDateFormat(
                "yyyy-MM-dd 00:00");
        String str = df.format(c.getTime());
        try {
            Date date11 = df.parse(str);
            long epoch = date11.getTime();

            datenew1 = "/Date(" + epoch + "+0530)/";
            System.out.println(datenew1);

        } catch (Exception e) {
            e.printStackTrace();
        }


        Calendar c1 = Calendar.getInstance();
        // getActualMaximum gives the last day of this month, for example 31 for January and 28 or
        // 29 for February, so the first range covers the whole month.
        c1.set(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH), c1.getActualMaximum(Calendar.DAY_OF_MONTH));
        mto_date.setText(sdf.format(c1.getTime()));

        str = df.format(c1.getTime());
        try {
            Date date11 = df.parse(str);
            long epoch = date11.getTime();

            datenew2 = "/Date(" + epoch + "+0530)/";
            System.out.println(datenew2);

        } catch (Exception e) {
            e.printStackTrace();
        }

        mfrom_date.setText(sdf.format(c.getTime()));
        // Tapping the start date opens DatePickerFragment, which writes metmfrom_date, mfrom_date
        // and datenew1.
        mfrom_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showmfrom_datePickerDialog1(v);

            }
        });
        // Tapping the end date opens FromDatePickerFragment, which writes metmto_date, mto_date
        // and datenew2.
        mto_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showmto_datePickerDialog1(v);

            }
        });

        // First load for the default range with the self option. When offline, only an alert is
        // shown and the list stays unset.
        if (CommonMethod.isOnline(this)) {
            mTaxiRequisitionCancellationRecyclerAsync = new TaxiRequisitionCancellationRecyclerAsync();
            mTaxiRequisitionCancellationRecyclerAsync.execute("");
        } else
            CommonMethod.showAlert(this, getString(R.string.networkError_Message));

    }  public void showmfrom_datePickerDialog1(View v) {
        // Both pickers use the same fragment tag. The dialog opens on today's date, not on the
        // start date currently shown.
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    public void showmto_datePickerDialog1(View v) {
        // The end-date dialog uses FromDatePickerFragment, whose callback sets the end of the
        // range.
        DialogFragment newFragment = new FromDatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The statics are cleared only if they still point at this instance's views. A newer
        // instance that has already replaced them keeps its references.
        if (mfrom_date == findViewById(R.id.from_date)) {
            mfrom_date = null;
            mto_date = null;
            mrb_self = null;
            mrb_subordinate = null;
        }
    }

    /**
     * Picker for the end of the range, opened from the end-date view.
     */
    public static class FromDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            Calendar c1 = Calendar.getInstance();
            // The dialog opens on today, not on the currently chosen end date.
            int year = c1.get(Calendar.YEAR);
            int month = c1.get(Calendar.MONTH);
            int day = c1.get(Calendar.DAY_OF_MONTH);
            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), R.style.Normal_Alert, this, year, month, day);
        }

        /**
         * Copies the picked day into the shared end calendar, shows it, re-encodes datenew2, then
         * reloads by clicking a radio button.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {

            // month arrives zero-based, matching Calendar.MONTH, so it is stored without
            // adjustment. The calendar keeps its earlier time-of-day until the round trip below
            // removes it.
            metmto_date.set(Calendar.YEAR, year);
            metmto_date.set(Calendar.MONTH, month);
            metmto_date.set(Calendar.DATE, day);

            SimpleDateFormat sdf1 = new SimpleDateFormat(
                    "dd-MMM-yyyy");

            mto_date.setText(sdf1.format(metmto_date.getTime()));


            SimpleDateFormat df = new SimpleDateFormat(
                    "yyyy-MM-dd 00:00");
            String str = df.format(metmto_date.getTime());
            try {
                Date date11 = df.parse(str);
                long epoch = date11.getTime();

                datenew2 = "/Date(" + epoch + "+0530)/";
                System.out.println(datenew2);

                // performClick runs the radio button's click listener, so this restarts the load
                // for the current option with the new end date. If neither button is checked, the
                // self button is clicked.
                if (mrb_subordinate.isChecked()) {
                    mrb_subordinate.performClick();
                } else {
                    mrb_self.performClick();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Picker for the start of the range. It works like FromDatePickerFragment but writes
     * metmfrom_date, mfrom_date and datenew1.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), R.style.Normal_Alert, this, year, month, day);
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {

            metmfrom_date.set(Calendar.YEAR, year);
            metmfrom_date.set(Calendar.MONTH, month);
            metmfrom_date.set(Calendar.DATE, day);

            SimpleDateFormat sdf1 = new SimpleDateFormat(
                    "dd-MMM-yyyy");

            mfrom_date.setText(sdf1.format(metmfrom_date.getTime()));


            SimpleDateFormat df = new SimpleDateFormat(
                    "yyyy-MM-dd 00:00");
            String str = df.format(metmfrom_date.getTime());
            try {
                Date date11 = df.parse(str);
                long epoch = date11.getTime();

                datenew1 = "/Date(" + epoch + "+0530)/";
                System.out.println(datenew1);

                // Reloads with the new start date, the same way as the end picker.
                if (mrb_subordinate.isChecked()) {
                    mrb_subordinate.performClick();
                } else {
                    mrb_self.performClick();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }



    /**
     * Loads the requisitions for the shown range and option and binds them to the list. Callers
     * create a new instance for each load because an AsyncTask can run only once.
     */
    public class TaxiRequisitionCancellationRecyclerAsync extends AsyncTask<String, Void, String> {
        private String response = null;
        private ProgressDialog mDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The user cannot dismiss this spinner; only onPostExecute closes it, so the
                // screen is blocked until the call returns or fails.
                mDialog = new ProgressDialog(TaxiRequisitionCancellationActivity.this);

                mDialog.setTitle(R.string.app_name);
                mDialog.setIcon(R.drawable.app_icon);
                mDialog.setMessage("Please wait...");
                mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mDialog.setIndeterminate(true);
                mDialog.setCancelable(false);
                mDialog.show();
            } catch (Exception e) {
                try {
                    e.printStackTrace();

                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the UI thread. The result is also kept in the response field, which
            // onPostExecute parses instead of its argument; both hold the same string.
            response = CallLoginService();
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (mDialog != null) {
                // Dismissed before parsing, so the spinner closes even when parsing throws.
                mDialog.dismiss();
            }

            try {
                Gson gson = new Gson();
                // A null response makes Gson return null, which leads to the connection-error
                // alert. The activity field is overwritten even when Result is not Success.
                mTaxiRequisitionCancellationResponseParser = gson.fromJson(response, TaxiRequisitionCancellationResponseParser.class);

                if (mTaxiRequisitionCancellationResponseParser != null) {
                    // Only a Success result rebuilds the adapter; any other Result leaves the
                    // previous list and button state with no message. A null Result throws
                    // NullPointerException, which is caught below and only logged.
                    if (mTaxiRequisitionCancellationResponseParser.Result.equals("Success")) {
                        // The adapter receives the whole parsed object, and the submit task later
                        // sends this same list object.
                        mTaxiRequisitionCancellationAdapter = new TaxiRequisitionCancellationAdapter(TaxiRequisitionCancellationActivity.this, mTaxiRequisitionCancellationResponseParser);
                        mrv_taxi_cancellation.setAdapter(mTaxiRequisitionCancellationAdapter);

                        // An empty list shows the no-record text and hides submit, so submit is
                        // offered only when there are rows to send.
                        if (mTaxiRequisitionCancellationResponseParser.ListOfTaxiRequistionCancellation.size() == 0) {
                            mno_record_found.setVisibility(View.VISIBLE);
                            mbtn_submit.setVisibility(View.GONE);
                        } else {
                            mno_record_found.setVisibility(View.GONE);
                            mbtn_submit.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), TaxiRequisitionCancellationActivity.this, "Alert");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                // Malformed JSON is the one parse failure that the user sees as an alert.
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", TaxiRequisitionCancellationActivity.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Fetches the taxi requisitions for the selected date range and returns the raw response.
         *
         * @return the service response as a string, or null on failure.
         */
        private String CallLoginService() {
            String url = "http://app.portal.example/PORTALSERVICE/TaxiRequistionCancellationService.svc/GetTaxiRequistionCancellation";
            Log.e("", "URL IS NOW " + url);

            try {
                // Credentials come from the static helper fields. Dates are sent as the
                // dd-MMM-yyyy text of the date views, not as datenew1 or datenew2.
                TaxiRequisitionCancellationRequestParser mTaxiRequisitionCancellationRequestParser = new TaxiRequisitionCancellationRequestParser();
                mTaxiRequisitionCancellationRequestParser.EmployeeID = helper.EmployeeID;
                mTaxiRequisitionCancellationRequestParser.UserID = helper.UserID;
                mTaxiRequisitionCancellationRequestParser.CompanyID = helper.CompanyID;
                mTaxiRequisitionCancellationRequestParser.Password = helper.Password;

                mTaxiRequisitionCancellationRequestParser.FromDate = mfrom_date.getText().toString();
                mTaxiRequisitionCancellationRequestParser.ToDate = mto_date.getText().toString();

                // When either button is checked, exactly one of the two flags is set true. If
                // neither is checked, neither flag is assigned here.
                if(mrb_self.isChecked())
                {
                    mTaxiRequisitionCancellationRequestParser.IsSelf=true;
                    mTaxiRequisitionCancellationRequestParser.IsSubOrdinate=false;
                }
                else if(mrb_subordinate.isChecked())
                {
                    mTaxiRequisitionCancellationRequestParser.IsSelf=false;
                    mTaxiRequisitionCancellationRequestParser.IsSubOrdinate=true;
                }

                Gson gson = new Gson();
                String requestInString = gson.toJson(mTaxiRequisitionCancellationRequestParser, TaxiRequisitionCancellationRequestParser.class);
                // The request is the Gson JSON of the parser object wrapped as a string entity.
                // ServiceCall gets the activity, URL and entity, and the result of
                // getServiceResponse becomes the return value.
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(TaxiRequisitionCancellationActivity.this, url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);

            } catch (Exception e) {
                // Any failure while building or making the call leaves response null, which
                // onPostExecute reports as a connection error.
                e.printStackTrace();
            }
            return response;
        }
    }

    /**
     * Sends the last loaded list back to the service and, on Success, asks whether to leave the
     * screen.
     */
    private class SubmitTaxiRequisitionForCancellationAsync extends AsyncTask<String, Void, String> {
        private String response = null;
        private ProgressDialog mDialog;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            try {
                mDialog = new ProgressDialog(TaxiRequisitionCancellationActivity.this);

                mDialog.setTitle(R.string.app_name);
                mDialog.setIcon(R.drawable.app_icon);
                mDialog.setMessage("Please wait...");
                mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mDialog.setIndeterminate(true);
                mDialog.setCancelable(false);
                mDialog.show();
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        @Override
        protected String doInBackground(String... params) {
            response = CallLoginService();
            return response;
        }

        /**
         * Builds the submit request from the helper credentials and the loaded list, then returns
         * the service reply, or null on failure.
         */
        private String CallLoginService() {

            String url = "http://app.portal.example/PORTALSERVICE/TaxiRequistionCancellationService.svc/SaveTaxiRequistionApproval";
            Log.e("", "URL IS NOW " + url);

            try {
                TaxiCancellationSubmitRequestParser mTaxiCancellationSubmitRequestParser = new TaxiCancellationSubmitRequestParser();
                mTaxiCancellationSubmitRequestParser.EmployeeID = helper.EmployeeID;
                mTaxiCancellationSubmitRequestParser.UserID = helper.UserID;
                mTaxiCancellationSubmitRequestParser.CompanyID = helper.CompanyID;
                mTaxiCancellationSubmitRequestParser.Password = helper.Password;

                // Reads the activity field that the load task sets. If no load has parsed a
                // response, the field is null, this line throws, and response stays null, which
                // produces the connection-error alert.
                mTaxiCancellationSubmitRequestParser.ListOfTaxiRequistionCancellation = mTaxiRequisitionCancellationResponseParser.ListOfTaxiRequistionCancellation;

                Gson gson = new Gson();
                String requestInString = gson.toJson(mTaxiCancellationSubmitRequestParser, TaxiCancellationSubmitRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(TaxiRequisitionCancellationActivity.this, url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (mDialog != null) {
                mDialog.dismiss();
            }
            try {
                Gson gson = new Gson();
                // This local variable has the same name as the activity field, so the submit reply
                // never replaces the loaded list.
                TaxiRequisitionCancellationResponseParser mTaxiRequisitionCancellationResponseParser = gson.fromJson(response, TaxiRequisitionCancellationResponseParser.class);

                if (mTaxiRequisitionCancellationResponseParser != null) {
                    if (mTaxiRequisitionCancellationResponseParser.Result.equals("Success")) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(TaxiRequisitionCancellationActivity.this,R.style.Normal_Alert);
                        // The title joins the Result text with the question, giving for example
                        // "Success,Do you want to exit."
                        builder.setTitle(mTaxiRequisitionCancellationResponseParser.Result + ",Do you want to exit.");
                        builder.setIcon(R.drawable.app_icon);      //our custom icon to display
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                finish();
                            }
                        });
                        builder.setNegativeButton("No.", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Reloads through the self button, which also switches the
                                // selection to self if subordinate was checked.
                                mrb_self.performClick();
                            }
                        });

                        builder.setCancelable(false);
                        builder.show();
                    }
                    else {
                        // A non-Success Result is shown as a long toast with its text.
                        Toast.makeText(TaxiRequisitionCancellationActivity.this, "" + mTaxiRequisitionCancellationResponseParser.Result, Toast.LENGTH_LONG).show();

                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), TaxiRequisitionCancellationActivity.this, "Alert");
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", TaxiRequisitionCancellationActivity.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
