/*
 * Shows an employee's tax sheet for a month and year that the user picks. When the view is
 * created, MonthYearAsync fetches the month and year choices and fills both spinners. The spinner
 * listeners store the picks in the fields month and year. The button turns them into the last day
 * of that month and writes it to the static date string. TaxSheetAsync then sends that date,
 * together with the credentials in helper, and binds the reply to the RecyclerView.
 * DatePickerFragment can also write date, so the most recent writer decides the PayDate that gets
 * sent.
 */
package com.example.farsightdemo.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.adapter.TaxSheetAdapter;
import com.example.farsightdemo.requestparser.MonthDateRequestParser;
import com.example.farsightdemo.requestparser.PaySlipRequestParser;
import com.example.farsightdemo.responseparser.MonthDateResponseParser;
import com.example.farsightdemo.responseparser.PaySlipResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.entity.StringEntityHC4;

public class TaxSheetFragment extends Fragment{

    public static EditText mmonth;
    /**
     * Shared by every instance with DatePickerFragment, which sets its fields before reading the
     * month length.
     */
    public static Calendar metFromdate = Calendar.getInstance();
    Spinner mspinner_month,mspinner_year;
    Button mshow_data;
    MonthDateResponseParser mMonthDateResponseParser;
    PaySlipResponseParser mPaySlipResponseParser;
    /**
     * month is the zero-based spinner position, used as Calendar.MONTH. year is the parsed value
     * of the chosen year entry.
     */
    int month,year;
    ArrayAdapter<String> spinnerAdapter;
    ArrayAdapter<Integer> spinneryear;
    TaxSheetAsync mTaxSheetAsync;
    MonthYearAsync mMonthYearAsync;
    RecyclerView mtax_sheet_recycler;
    TaxSheetAdapter mTaxSheetAdapter;
    TextView mno_record_found;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.tax_sheet, container,
                false);
        ((MainActivity)getActivity()).getSupportActionBar().setTitle(R.string.title_tax_sheet);

        mspinner_month = (Spinner) rootView.findViewById(R.id.spinner_month);
        mspinner_year = (Spinner) rootView.findViewById(R.id.spinner_year);
        mno_record_found = (TextView) rootView.findViewById(R.id.no_record_found);
        mtax_sheet_recycler = (RecyclerView) rootView.findViewById(R.id.tax_sheet_recycler);
        mshow_data = (Button) rootView.findViewById(R.id.show_data);



        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mtax_sheet_recycler.setLayoutManager(layoutManager);


        // Built empty with android.R.id.text1 as the text view, because MonthYearAsync fills it
        // later from the server reply.
        spinnerAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item,android.R.id.text1);
        // Specify the layout to use when the list of choices
        // appears
        spinnerAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        mspinner_month.setAdapter(spinnerAdapter);

        // Holds Integer items, which the year listener parses back through toString.
        spinneryear = new ArrayAdapter<Integer>(getActivity(),
                android.R.layout.simple_spinner_item,android.R.id.text1);
        // Specify the layout to use when the list of choices
        // appears
        spinneryear
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        mspinner_year.setAdapter(spinneryear);

        // A theme value other than 1, 2 or 3 leaves the button's layout background unchanged.
        if(helper.theme == 1)
        {
            mshow_data.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.orange));
        }else if(helper.theme == 2)
        {
            mshow_data.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue));
        }else if(helper.theme == 3)
        {
            mshow_data.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.newdark_grey));
        }
        // Applied after the theme colour, so a non-null color_code always wins over it.
        if(helper.color_code != null)
        {
            mshow_data.setBackgroundColor(Color.parseColor(helper.color_code));
        }

        // The choices load once for each view creation; when offline, an alert is shown and both
        // spinners stay empty.
        if(CommonMethod.isOnline(getActivity()))
        {
            mMonthYearAsync = new MonthYearAsync();
            mMonthYearAsync.execute("");
        }else {
            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
        }

        mspinner_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // The position goes straight into Calendar.MONTH, so the server's month list must
                // start at January and follow calendar order. Position 0 maps to January, and 11
                // maps to December.
                month = pos;
                System.out.println(pos);
            }
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        mspinner_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // Works because the year adapter holds Integers whose toString is a plain number.
                year = Integer.parseInt(parent.getItemAtPosition(pos).toString());
                System.out.println(year);
            }
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        mshow_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // last day of the selected month, sent as a "/Date(...)/" string
                Calendar c = Calendar.getInstance();
                // Resetting the day to 1 before changing month and year stops a rollover. If today
                // is the 31st and month is 3 (April), setting MONTH while DATE is still 31 would
                // move the calendar into May.
                c.set(Calendar.DATE, 1);
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                System.out.println("month" + month);
                // Moves to the last day of the chosen month. For month 1 (February),
                // getActualMaximum returns 29 in a leap year and 28 otherwise. The time of day
                // stays the current time.
                c.set(Calendar.DATE, c.getActualMaximum(Calendar.DAY_OF_MONTH));

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");

                // Formatting to whole seconds and parsing back drops the milliseconds, so epoch is
                // the last day at the current hour, minute and second, with zero milliseconds.
                String str = df.format(c.getTime());

                try {
                    Date parsedDate = df.parse(str);
                    long epoch = parsedDate.getTime();
                    // The epoch milliseconds are wrapped with a fixed suffix into the
                    // "/Date(...)/" form that CallLoginService sends as PayDate. If the parse
                    // fails, date keeps its earlier value.
                    date ="/Date("+epoch + "+0530)/";
                    System.out.println(date);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The request is sent only when online. TaxSheetAsync reads the static date at
                // send time, not the local c.
                if(CommonMethod.isOnline(getActivity()))
                {
                    mTaxSheetAsync = new TaxSheetAsync();
                    mTaxSheetAsync.execute("");
                }else {
                    CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                }
            }
        });

        return rootView;
    }

    /**
     * Static, so it outlives this instance and is shared with DatePickerFragment. It stays null
     * until the button or the picker sets it.
     */
    public static String date;

    /**
     * A date dialog that starts on today's date. Choosing a date writes the last day of that month
     * into the shared date string, in the same form the show button builds.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int yearval, int monthval, int dateval) {
            // Sets the fields of the shared static calendar, which the following getActualMaximum
            // then reads for its month length.
            metFromdate.set(Calendar.YEAR, yearval);
            metFromdate.set(Calendar.MONTH, monthval);
            metFromdate.set(Calendar.DATE, dateval);

            SimpleDateFormat format= new SimpleDateFormat("MMM-yyyy");
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss z");

            Calendar c = Calendar.getInstance();
            // Builds a calendar from the picked year and month, with the day set to the picked
            // month's last day, so the picked day only matters through metFromdate. The time of
            // day stays the current time.
            c.set(metFromdate.get(Calendar.YEAR), metFromdate.get(Calendar.MONTH), metFromdate.getActualMaximum(Calendar.DAY_OF_MONTH));

            // This pattern uses month names ("MMM"), so the format-then-parse round trip depends
            // on the default locale. Milliseconds are dropped just as in the show button.
            String str = df.format(c.getTime());

            try {
                Date parsedDate = df.parse(str);
                long epoch = parsedDate.getTime();
                date ="/Date("+epoch + "+0530)/";
                System.out.println(date);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Shows the picker through the activity's fragment manager under the tag "datePicker".
     */
    public void showFromDatePickerDialog1(View v) {
        DialogFragment newFragment = new TaxSheetFragment.DatePickerFragment();
        newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }
    /**
     * Runs one tax sheet request. A progress dialog that cannot be cancelled covers the call, the
     * HTTP work runs off the main thread, and the reply is parsed and bound on the main thread.
     */
    public class TaxSheetAsync extends AsyncTask<String, Void, String> {
        private Dialog mDialog;
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Exceptions are swallowed here, for example when no activity is attached. mDialog can
            // then stay null, which is why onPostExecute checks it.
            try {
                mDialog = ProgressDialog.show(getActivity(), getString(R.string.app_name),
                        getActivity().getString(R.string.please_wait), true);
                mDialog.setCancelable(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Stores the reply in the field as well as returning it. onPostExecute reads the
            // field, which holds the same value as result.
            response = CallLoginService();
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (mDialog != null)
                mDialog.dismiss();
            try {
                Gson gson = new Gson();

                // Gson returns null for a null or empty reply, so a failed call falls into the
                // connection error branch below.
                mPaySlipResponseParser = gson.fromJson(response, PaySlipResponseParser.class);
                if (mPaySlipResponseParser != null) {

                    // A Result that is missing from the JSON makes this equals call throw
                    // NullPointerException. That case is handled by the "Server Problem" catch.
                    if(mPaySlipResponseParser.Result.equals("Success"))
                    {
                        mtax_sheet_recycler.setVisibility(View.VISIBLE);
                        // The adapter is set even when the table list is empty, so a successful
                        // reply always replaces the previous rows.
                        mTaxSheetAdapter = new TaxSheetAdapter(getActivity(),mPaySlipResponseParser);
                        mtax_sheet_recycler.setAdapter(mTaxSheetAdapter);

                        // ListEmployeeTaxSheetTable5 decides whether the "no record" text shows. A
                        // missing list throws NullPointerException, which the catch below handles.
                        if(mPaySlipResponseParser.ListEmployeeTaxSheetTable5.size() == 0)
                        {
                            mno_record_found.setVisibility(View.VISIBLE);
                        }else {
                            mno_record_found.setVisibility(View.GONE);
                        }

                    }else {
                        // For any Result other than "Success", the server's Result text appears as
                        // a toast and the list is hidden. The no-record text keeps its previous
                        // visibility.
                        Toast.makeText(getActivity(),""+mPaySlipResponseParser.Result,Toast.LENGTH_SHORT).show();
                        mtax_sheet_recycler.setVisibility(View.GONE);

                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error),
                            getActivity(), "ALert");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                // The activity is checked because the fragment may have been detached while the
                // request ran.
                if (getActivity() != null)
                    CommonMethod.showAlert("Server Problem",getActivity(),
                            "Alert");
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem",getActivity(),
                        "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Builds the request from the static credentials in helper and the shared date, serializes
         * it with Gson, and posts it through ServiceCall. Any exception is printed and leaves
         * response null for onPostExecute to report.
         */
        private String CallLoginService() {
            String url = "http://app.hrservice.example/HRAPP/TaxCalculationSheetService.svc/GetEmployeeTaxSheet";
            Log.e("", "URL IS NOW " + url);
            try {
                PaySlipRequestParser mPaySlipRequestParser = new PaySlipRequestParser();
                mPaySlipRequestParser.EmployeeID = helper.EmployeeID;
                mPaySlipRequestParser.UserID = helper.UserID;
                mPaySlipRequestParser.CompanyID = helper.CompanyID;
                mPaySlipRequestParser.Password = helper.Password;
                mPaySlipRequestParser.PayDate = date;

                Gson gson = new Gson();
                String requestInString = gson.toJson(mPaySlipRequestParser, PaySlipRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(getActivity(), url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }
    }

    /**
     * Loads the month and year choices once, when the view is created. It follows the same dialog,
     * background call and parse steps as TaxSheetAsync.
     */
    public class MonthYearAsync extends AsyncTask<String, Void, String> {
        private Dialog mDialog;
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                mDialog = ProgressDialog.show(getActivity(), getString(R.string.app_name),
                        getActivity().getString(R.string.please_wait), true);
                mDialog.setCancelable(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Writes the reply into the field, which onPostExecute then parses.
            response = CallLoginService();
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (mDialog != null)
                mDialog.dismiss();
            try {
                Gson gson = new Gson();
                mMonthDateResponseParser = gson.fromJson(response, MonthDateResponseParser.class);
                if (mMonthDateResponseParser != null) {

                    if(mMonthDateResponseParser.Result.equals("Success"))
                    {
                        // Entries are appended to whatever the adapters already hold. Month names
                        // go to the month spinner in server order, which the month listener relies
                        // on as calendar order.
                        for(int i=0;i<mMonthDateResponseParser.ListOfMonthCombo.size();i++)
                        {
                            spinnerAdapter.add(mMonthDateResponseParser.ListOfMonthCombo.get(i).MonthName);
                        }
                        spinnerAdapter.notifyDataSetChanged();

                        for(int i=0;i<mMonthDateResponseParser.ListOfYearCombo.size();i++)
                        {
                            // Each YearValue is added as an Integer, matching the adapter's type
                            // and the year listener's parsing.
                            spinneryear.add(mMonthDateResponseParser.ListOfYearCombo.get(i).YearValue);
                        }
                        spinneryear.notifyDataSetChanged();
                    }else {
                        Toast.makeText(getActivity(),""+mMonthDateResponseParser.Result,Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error),
                            getActivity(), "ALert");
                }
            } catch (NullPointerException e) {
                // Unlike in TaxSheetAsync, a NullPointerException here, such as a missing list or
                // Result, is only printed. The spinners may be left partly filled and no alert is
                // shown.
                e.printStackTrace();

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem",getActivity(),
                        "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Sends only UserID, CompanyID and Password from helper, with no employee or date. Any
         * exception leaves response null, and onPostExecute reports that as a connection error.
         */
        private String CallLoginService() {
            String url = "http://app.hrservice.example/HRAPP/TaxCalculationSheetService.svc/GetMonthYearCombo";
            Log.e("", "URL IS NOW " + url);
            try {
                MonthDateRequestParser mMonthDateRequestParser = new MonthDateRequestParser();
                mMonthDateRequestParser.UserID = helper.UserID;
                mMonthDateRequestParser.CompanyID = helper.CompanyID;
                mMonthDateRequestParser.Password = helper.Password;
                Gson gson = new Gson();
                String requestInString = gson.toJson(mMonthDateRequestParser, MonthDateRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(getActivity(), url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }
    }
}
