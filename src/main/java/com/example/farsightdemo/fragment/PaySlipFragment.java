/*
 * Shows one employee's pay slip for a month picked from two spinners. When the view is created,
 * MonthYearAsync asks the payroll service for the month and year lists and fills the spinners. The
 * spinner listeners store the chosen index and year in fields. The show button turns that choice
 * into the last day of the month, stores it as a service date string in the static date field,
 * then starts PaySlipAsync. That task sends the date with the session ids from helper and, back on
 * the main thread, fills or hides the earnings and deductions lists, totals and day counts.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.adapter.PaySlipAdapter;
import com.example.farsightdemo.adapter.PaySlipDeductionsAdapter;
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

public class PaySlipFragment extends Fragment {

    /**
     * Static, so every instance shares it. The show button writes it on the main thread, and
     * PaySlipAsync.CallLoginService reads it on the background thread as PayDate. It stays null
     * until the button has built a date once.
     */
    public static String date;

    public static EditText mmonth;
    /**
     * Static Calendar created once at class load and written by DatePickerFragment.onDateSet,
     * which as a static nested class can reach only static fields of the fragment.
     */
    public static Calendar mdate = Calendar.getInstance();

    Spinner mspinner_month, mspinner_year;

    /**
     * mno_record_found is shown in place of the ll sections when a reply carries no summary rows.
     */
    TextView mno_record_found;
    LinearLayout mll2, mll1, mll3, mll4, mll_main_1, mll_main_2;
    ImageView miv1, miv2;

    TextView mearnings_total, mdeductions_total, mnetpay_in_words, mnetpay_amount,
            mpaydays, mlwp, mmondays, mtv_leave_encash, mtv_compoff_days, mtv_presentdays;


    /**
     * Both adapters start empty and are filled only by MonthYearAsync on a Success reply, so
     * without a network connection at creation the spinners stay empty.
     */
    ArrayAdapter<String> spinnerAdapter;
    ArrayAdapter<Integer> spinneryear;

    RecyclerView mearnings_recycler, mdeductions_recycler;

    /**
     * The response parser field is replaced by PaySlipAsync.onPostExecute with each new reply.
     */
    PaySlipRequestParser mPaySlipRequestParser;
    PaySlipResponseParser mPaySlipResponseParser;
    PaySlipAdapter mPaySlipAdapter;

    PaySlipDeductionsAdapter mPaySlipDeductionsAdapter;

    MonthDateResponseParser mMonthDateResponseParser;

    /**
     * Expanded state of the earnings and deductions lists; both start collapsed, so the first tap
     * on either header shows its list.
     */
    Boolean visible1 = false;
    Boolean visible2 = false;
    Button mshow_data;
    /**
     * month is the month spinner position, used directly as a zero-based Calendar.MONTH; year is
     * the parsed year value. Both are 0 until a spinner reports a selection.
     */
    int month, year;
    RadioButton mrball,mrbsub;

    /**
     * A new task object is created for each request, since an AsyncTask can be executed only once.
     */
    MonthYearAsync mMonthYearAsync;
    PaySlipAsync mPaySlipAsync;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.pay_slip, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Pay Slip");


        mspinner_month = (Spinner) rootView.findViewById(R.id.spinner_month);
        mspinner_year = (Spinner) rootView.findViewById(R.id.spinner_year);

        mno_record_found = (TextView) rootView.findViewById(R.id.no_record_found);
        mll2 = (LinearLayout) rootView.findViewById(R.id.ll2);
        mll1 = (LinearLayout) rootView.findViewById(R.id.ll1);
        mll3 = (LinearLayout) rootView.findViewById(R.id.ll3);
        mll4 = (LinearLayout) rootView.findViewById(R.id.ll4);
        miv1 = (ImageView) rootView.findViewById(R.id.iv1);
        miv2 = (ImageView) rootView.findViewById(R.id.iv2);
        mll_main_1 = (LinearLayout) rootView.findViewById(R.id.ll_main_1);
        mll_main_2 = (LinearLayout) rootView.findViewById(R.id.ll_main_2);

        mearnings_total = (TextView) rootView.findViewById(R.id.earnings_total);
        mdeductions_total = (TextView) rootView.findViewById(R.id.deductions_total);
        mnetpay_in_words = (TextView) rootView.findViewById(R.id.netpay_in_words);
        mnetpay_amount = (TextView) rootView.findViewById(R.id.netpay_amount);

        mshow_data = (Button) rootView.findViewById(R.id.show_data);

        mmondays = (TextView) rootView.findViewById(R.id.mondays);
        mpaydays = (TextView) rootView.findViewById(R.id.paydays);
        mlwp = (TextView) rootView.findViewById(R.id.lwp);
        mtv_presentdays = (TextView) rootView.findViewById(R.id.tv_presentdays);
        mtv_leave_encash = (TextView) rootView.findViewById(R.id.tv_leave_encash);
        mtv_compoff_days = (TextView) rootView.findViewById(R.id.tv_compoff_days);


        mearnings_recycler = (RecyclerView) rootView.findViewById(R.id.earnings_recycler);
        mdeductions_recycler = (RecyclerView) rootView.findViewById(R.id.deductions_recycler);

        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews at once.
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getActivity());
        mearnings_recycler.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManagerded
                = new LinearLayoutManager(getActivity());
        mdeductions_recycler.setLayoutManager(layoutManagerded);

        // With no list argument, ArrayAdapter keeps its own growable list, which lets
        // MonthYearAsync call add on it later.
        spinnerAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, android.R.id.text1);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mspinner_month.setAdapter(spinnerAdapter);

        spinneryear = new ArrayAdapter<Integer>(getActivity(), android.R.layout.simple_spinner_item, android.R.id.text1);
        spinneryear.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mspinner_year.setAdapter(spinneryear);

        // The theme code picks the button colour: 1 orange, 2 blue, 3 dark grey; any other value
        // keeps the layout's own colour.
        if( helper.theme==1 ){
            mshow_data.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.orange));
        }else if( helper.theme==2 ){
            mshow_data.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.blue));
        } else if( helper.theme== 3 ){
            mshow_data.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.newdark_grey));
        }

        // Runs after the theme check, so a non-null color_code overrides it; the string must be in
        // a form Color.parseColor accepts, such as #RRGGBB.
        if( helper.color_code != null ){
            mshow_data.setBackgroundColor(Color.parseColor(helper.color_code));
        }

        // The month and year lists are fetched once per view creation; when offline only an alert
        // appears and the spinners remain empty until the view is created again.
        if (CommonMethod.isOnline(getActivity())) {
            mMonthYearAsync = new MonthYearAsync();
            mMonthYearAsync.execute("");
        } else {
            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
        }

        mspinner_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // Only the position is kept, not the label: position 0 becomes Calendar.MONTH 0
                // (January) and position 11 becomes December, so labels line up only if the month
                // list is in calendar order.
                month = pos;
                //here i am storing selcted index in int month which will use as request as integer
                System.out.println(pos);
            }


            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        mspinner_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // The adapter holds Integers, so toString gives plain decimal digits and parseInt
                // turns them back, e.g. 2023 to "2023" to 2023.
                String selYear = (parent.getItemAtPosition(pos).toString());
                year = Integer.parseInt(selYear);
                System.out.println(year);
            }


            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        mll_main_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag, list visibility and plus/minus icon change together, so after each tap the
                // icon matches the list.
                if (visible1) {
                    visible1 = false;
                    mearnings_recycler.setVisibility(View.GONE);
                    miv1.setImageResource(R.drawable.greenplus);
                } else {
                    visible1 = true;
                    miv1.setImageResource(R.drawable.greenminus);
                    mearnings_recycler.setVisibility(View.VISIBLE);
                }
            }
        });

        mll_main_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the earnings header, for the deductions list with the red icons.
                if (visible2) {
                    visible2 = false;
                    mdeductions_recycler.setVisibility(View.GONE);
                    miv2.setImageResource(R.drawable.redplus);
                } else {
                    visible2 = true;
                    miv2.setImageResource(R.drawable.redminus);
                    mdeductions_recycler.setVisibility(View.VISIBLE);
                }
            }
        });

        mshow_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts from the current date and time; only year, month and day are replaced, so
                // the time of day stays the moment of the click.
                Calendar c = Calendar.getInstance();
                // The day is set to 1 before year and month so the lenient Calendar cannot roll
                // over: on the 31st, choosing February without this step would resolve 31 February
                // to early March, and the last-day step would then give 31 March.
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                System.out.println("month" + month);
                // Moves to the last day of the chosen month, e.g. month 1 with year 2024 gives 29
                // February 2024, and month 3 with year 2023 gives 30 April 2023.
                c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
                SimpleDateFormat sdfnew = new SimpleDateFormat("dd-MMM-yyyy");
                // Formatting and parsing back through this pattern drops the milliseconds, because
                // the pattern carries only whole seconds.
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss z");
                String sDate = sdf.format(c.getTime());
                try {

                    Date mDate = sdf.parse(sDate);
                    // getTime gives epoch milliseconds, so the number itself does not depend on
                    // the device zone; only the appended offset text is fixed.
                    long timeInMilliseconds = mDate.getTime();
                    // JSON date format expected by the service, with a fixed +0530 offset
                    date = "/Date(" + timeInMilliseconds + "+0530)/";
                    System.out.println(date);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // date is assigned before the network check, so it changes even when offline; if
                // the conversion above threw, the previous value, or null, is what gets sent.
                if (CommonMethod.isOnline(getActivity())) {
                    mPaySlipAsync = new PaySlipAsync();
                    mPaySlipAsync.execute("");
                } else {
                    CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                }
            }
        });

        return rootView;
    }


    /**
     * Shows DatePickerFragment under the tag datePicker in the activity's fragment manager; the
     * picked date ends up in the static mdate field.
     */
    public void showDatePickerDialog(View v) {

        DialogFragment newFragment = new DatePickerFragment();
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
     * Static nested class so the framework can recreate it without a PaySlipFragment instance;
     * that is also why it reaches the fragment only through static fields.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();


            // Calendar.MONTH is zero-based, the same convention DatePickerDialog uses, so no
            // adjustment is needed.
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);


            final String[] monthsNames = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};


            // This fragment is passed as the listener, so confirming the dialog calls onDateSet
            // below.
            final DatePickerDialog dDialog = new DatePickerDialog(getActivity(), PaySlipFragment.DatePickerFragment.this, year, month, day);

            return dDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Year, zero-based month and day are copied into the shared mdate; its time of day is
            // left as it was.
            mdate.set(Calendar.YEAR, year);
            mdate.set(Calendar.MONTH, month);
            mdate.set(Calendar.DAY_OF_MONTH, day);

            SimpleDateFormat sdf = new SimpleDateFormat("MMM-yyyy");

        }
    }


    /**
     * Fetches and shows the pay slip for the static date value; the show button creates a new one
     * for each press.
     */
    public class PaySlipAsync extends AsyncTask<String, Void, String> {

        private Dialog mDialog;
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                // The progress dialog cannot be cancelled by the user and is dismissed in
                // onPostExecute; if showing it throws, mDialog stays null and the later null check
                // skips the dismiss.
                mDialog = ProgressDialog.show(
                        getActivity(),
                        getString(R.string.app_name),
                        getActivity().getString(R.string.please_wait), true);
                mDialog.setCancelable(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected String doInBackground(String... params) {

            // Runs off the main thread; only the network call happens here, and all view work
            // waits for onPostExecute.
            response = CallLoginService();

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
                // Reads the response field, which CallLoginService set to the same value that
                // arrives as result. Gson returns null for a null or empty reply, which leads to
                // the connection error alert below.
                mPaySlipResponseParser = gson.fromJson(response, PaySlipResponseParser.class);

                if (mPaySlipResponseParser != null) {
                    // Any Result other than the exact string Success takes the branch further
                    // down, which ends by showing that text as a toast.
                    if (mPaySlipResponseParser.Result.equals("Success")) {
                        mno_record_found.setVisibility(View.GONE);
                        mll1.setVisibility(View.VISIBLE);
                        mll2.setVisibility(View.VISIBLE);
                        mll3.setVisibility(View.VISIBLE);
                        mll3.setVisibility(View.VISIBLE);
                        mll4.setVisibility(View.VISIBLE);
                        mll_main_1.setVisibility(View.VISIBLE);
                        mll_main_2.setVisibility(View.VISIBLE);
                        mnetpay_in_words.setVisibility(View.VISIBLE);

                        // Both adapters are built from the same parsed response and replace any
                        // adapters from an earlier reply.
                        mPaySlipAdapter = new PaySlipAdapter(getActivity(), mPaySlipResponseParser);
                        mearnings_recycler.setAdapter(mPaySlipAdapter);
                        mPaySlipDeductionsAdapter = new PaySlipDeductionsAdapter(getActivity(), mPaySlipResponseParser);
                        mdeductions_recycler.setAdapter(mPaySlipDeductionsAdapter);

                        // Summary values come from the first row of table 3 only; the net pay in
                        // words comes from row 0 of table 4, which is read whenever table 3 has
                        // rows.
                        if (mPaySlipResponseParser.ListEmployeeTaxSheetTable3.size() != 0) {
                            mearnings_total.setText(mPaySlipResponseParser.ListEmployeeTaxSheetTable3.get(0).GROSSPAY);
                            mdeductions_total.setText(mPaySlipResponseParser.ListEmployeeTaxSheetTable3.get(0).GROSSDED);
                            mnetpay_amount.setText(mPaySlipResponseParser.ListEmployeeTaxSheetTable3.get(0).NETPAY);
                            mnetpay_in_words.setText(mPaySlipResponseParser.ListEmployeeTaxSheetTable4.get(0).AMOUNT_IN_WORDS);

                            // Each day count is shown after a label, e.g. a PAYDAYS value of 30
                            // appears as Paydays : 30.
                            mpaydays.setText("Paydays : " + mPaySlipResponseParser.ListEmployeeTaxSheetTable3.get(0).PAYDAYS);

                            mlwp.setText("LWP : " + mPaySlipResponseParser.ListEmployeeTaxSheetTable3.get(0).LWP);

                            mmondays.setText("Month Days : " + mPaySlipResponseParser.ListEmployeeTaxSheetTable3.get(0).MONDAYS);
                            mtv_leave_encash.setText("Leave Encash Days : " + mPaySlipResponseParser.ListEmployeeTaxSheetTable3.get(0).LeaveEncashDays);
                            mtv_compoff_days.setText("Comp off Days : " + mPaySlipResponseParser.ListEmployeeTaxSheetTable3.get(0).CompOffDays);
                            mtv_presentdays.setText("Present Days : " + mPaySlipResponseParser.ListEmployeeTaxSheetTable3.get(0).PresentDays);

                        }else{
                            // An empty table 3 on a Success reply counts as no record: the message
                            // shows and every section is hidden.
                            mno_record_found.setVisibility(View.VISIBLE);
                            mll_main_1.setVisibility(View.GONE);
                            mll1.setVisibility(View.GONE);
                            mll2.setVisibility(View.GONE);
                            mll3.setVisibility(View.GONE);
                            mll4.setVisibility(View.GONE);
                            mnetpay_in_words.setVisibility(View.GONE);
                            mll_main_2.setVisibility(View.GONE);

                            mearnings_total.setText("");
                            mdeductions_total.setText("");
                            mnetpay_amount.setText("");
                            mnetpay_in_words.setText("");

                            mpaydays.setText("");

                            mlwp.setText("");

                            mmondays.setText("");

                        }

                    }else{
                        // On a non-success reply the sections and both lists are hidden, while
                        // mll1 stays visible.
                        mno_record_found.setVisibility(View.GONE);
                        mll1.setVisibility(View.VISIBLE);
                        mll2.setVisibility(View.GONE);
                        mll3.setVisibility(View.GONE);
                        mll3.setVisibility(View.GONE);
                        mll4.setVisibility(View.GONE);
                        mll_main_1.setVisibility(View.GONE);
                        mll_main_2.setVisibility(View.GONE);
                        mnetpay_in_words.setVisibility(View.GONE);
                        mdeductions_recycler.setVisibility(View.GONE);
                        mearnings_recycler.setVisibility(View.GONE);

                        // Whether the texts are just cleared or the no-record message is shown
                        // depends on table 3 still having rows in the failed reply.
                        if (mPaySlipResponseParser.ListEmployeeTaxSheetTable3.size() != 0) {
                            mearnings_total.setText("");
                            mdeductions_total.setText("");
                            mnetpay_amount.setText("");

                            mpaydays.setText("");
                            mlwp.setText("");
                            mmondays.setText("");
                            mtv_leave_encash.setText("");
                            mtv_compoff_days.setText("");
                            mtv_presentdays.setText("");

                        }else{
                            mno_record_found.setVisibility(View.VISIBLE);
                            mll_main_1.setVisibility(View.GONE);
                            mll1.setVisibility(View.GONE);
                            mll2.setVisibility(View.GONE);
                            mll3.setVisibility(View.GONE);
                            mll4.setVisibility(View.GONE);
                            mnetpay_in_words.setVisibility(View.GONE);
                            mll_main_2.setVisibility(View.GONE);

                            mearnings_total.setText("");
                            mdeductions_total.setText("");
                            mnetpay_amount.setText("");
                            mnetpay_in_words.setText("");

                            mpaydays.setText("");

                            mlwp.setText("");

                            mmondays.setText("");

                        }

                        // The service's Result text is shown as it is, after the views have been
                        // updated.
                        Toast.makeText(getActivity(), "" + mPaySlipResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null parse result, from an empty or missing reply, is reported as a
                    // connection error.
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(),
                            "ALert");
                }

            } catch (NullPointerException nullpointerException) {
                // A NullPointerException, such as from a missing Result or table list, is only
                // logged and leaves the views as they were.
                nullpointerException.printStackTrace();
            } catch (JsonSyntaxException jsonSyntaxException) {
                jsonSyntaxException.printStackTrace();
                // Malformed JSON is reported to the user as a server problem.
                CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
            } catch (Exception exception) {
                exception.printStackTrace();
            }


        }

        /**
         * Builds the request from the session values in helper plus the static date and sends it
         * as a JSON string entity through ServiceCall. The reply is kept in response; on any
         * exception it is logged and response keeps its prior value, null on the first call.
         */
        private String CallLoginService() {

            String url = "http://app.payroll-service.example/PAYROLLAPP/TaxCalculationSheetService.svc/GetEmployeeTaxSheet";
            Log.e("", "URL IS NOW " + url);


            try {

                // This local variable shadows the fragment field of the same name, which this
                // method leaves unset.
                PaySlipRequestParser mPaySlipRequestParser = new PaySlipRequestParser();

                mPaySlipRequestParser.EmployeeID = helper.EmployeeID;
                mPaySlipRequestParser.UserID = helper.UserID;
                mPaySlipRequestParser.CompanyID = helper.CompanyID;
                mPaySlipRequestParser.Password = helper.Password;
                // PayDate is the /Date(...)/ string built by the show button.
                mPaySlipRequestParser.PayDate = date;


                Gson gson = new Gson();
                String requestInString = gson.toJson(mPaySlipRequestParser, PaySlipRequestParser.class);

                // The JSON string becomes the request body; no charset is given, so the library's
                // default applies.
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);


                ServiceCall serviceCall = new ServiceCall(getActivity(), url, stringEntity);
                // ServiceCall is used here, on the background thread, so the network wait never
                // blocks the UI.
                this.response = serviceCall.getServiceResponse();

                System.out.println("################### Response:" + response);

            } catch (Exception e) {

                e.printStackTrace();

            }

            return response;
        }
    }

    /**
     * Fetches the month and year lists when the view is created and appends them to the spinner
     * adapters.
     */
    public class MonthYearAsync extends AsyncTask<String, Void, String> {

        private Dialog mDialog;
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                mDialog = ProgressDialog.show(
                        getActivity(),
                        getString(R.string.app_name),
                        getActivity().getString(R.string.please_wait), true);
                mDialog.setCancelable(false);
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

            if (mDialog != null) {
                mDialog.dismiss();
            }

            try {

                Gson gson = new Gson();
                mMonthDateResponseParser = gson.fromJson(response, MonthDateResponseParser.class);

                if (mMonthDateResponseParser != null) {
                    if (mMonthDateResponseParser.Result.equals("Success")) {
                        // Entries are appended, not replaced; each view creation makes fresh
                        // adapters, so one fetch per view gives one copy of each month and year.
                        for (int i = 0; i < mMonthDateResponseParser.ListOfMonthCombo.size(); i++) {
                            spinnerAdapter.add(mMonthDateResponseParser.ListOfMonthCombo.get(i).MonthName);
                        }
                        spinnerAdapter.notifyDataSetChanged();
                        for (int i = 0; i < mMonthDateResponseParser.ListOfYearCombo.size(); i++) {
                            // YearValue goes into the Integer adapter, and the year listener later
                            // turns it back into an int.
                            spinneryear.add(mMonthDateResponseParser.ListOfYearCombo.get(i).YearValue);
                        }
                        spinneryear.notifyDataSetChanged();
                    } else {
                        // A non-success reply leaves the spinners empty and shows the Result text.
                        Toast.makeText(getActivity(), "" + mMonthDateResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(),
                            "ALert");
                }

            } catch (NullPointerException nullpointerException) {
                nullpointerException.printStackTrace();
            } catch (JsonSyntaxException jsonSyntaxException) {
                jsonSyntaxException.printStackTrace();
                CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
            } catch (Exception exception) {
                exception.printStackTrace();
            }


        }

        /**
         * Same flow as the pay slip request, but only user, company and password are sent, with no
         * employee id or date.
         */
        private String CallLoginService() {

            String url = "http://app.payroll-service.example/PAYROLLAPP/TaxCalculationSheetService.svc/GetMonthYearCombo";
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
                this.response = serviceCall.getServiceResponse();

                System.out.println("################### Response:" + response);

            } catch (Exception e) {

                e.printStackTrace();

            }

            return response;
        }
    }
}
