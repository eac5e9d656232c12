/*
 * Shows a month's training-status records. On view creation it colours the submit button, gives
 * both spinners a placeholder first entry and starts MonthYearAsync, which fills the spinners from
 * the server. Picking a spinner entry copies that entry's server value into the static month or
 * year field. Submit checks that both fields are nonzero and the device is online, then
 * TrainingDataAsync posts them with the helper credentials and shows the reply in a two-column
 * grid. Both tasks show a loading layout while they run and parse the JSON reply on the UI thread.
 */
package com.example.farsightdemo.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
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
import com.example.farsightdemo.adapter.TrainingStatusAdapter;
import com.example.farsightdemo.requestparser.MonthDateRequestParser;
import com.example.farsightdemo.requestparser.MyAttendanceRequestParser;
import com.example.farsightdemo.responseparser.MonthDateResponseParser;
import com.example.farsightdemo.responseparser.TrainingStatusResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class TrainingCalenderFragment extends Fragment {
    /**
     * Kept so the running month/year fetch can be referenced; a new task is created on each view
     * creation.
     */
    MonthYearAsync mMonthYearAsync;
    TrainingDataAsync mTrainingDataAsync;
    /**
     * Shown only when a successful training reply has an empty record list.
     */
    TextView mno_record_found;
    /**
     * Loading layout: each task sets it visible in onPreExecute and hides it first thing in
     * onPostExecute.
     */
    LinearLayout mfirst_layout1;
    TrainingStatusAdapter mTrainingStatusAdapter;
    TrainingStatusResponseParser mTrainingStatusResponseParser;
    /**
     * Set when the month/year reply arrives; the spinner listeners index into its lists, so it
     * must be filled before a non-placeholder entry is picked.
     */
    MonthDateResponseParser mMonthDateResponseParser;

    Spinner msp_month, msp_year;
    ArrayAdapter<String> msp_monthAdapter, msp_yearDateAdapter;
    RecyclerView mrecyclerView;

    /**
     * Static, so the chosen year and month are shared by all instances and outlive the view. Zero
     * means nothing has been picked, which is what the submit check tests.
     */
    private static int year ;
    private static int month ;

    Button mbtnSubmit;

    /**
     * Builds the screen, applies the theme colour, wires the spinners and button, and starts the
     * month/year fetch when the device is online.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.my_attendance, container, false);
        ((MainActivity)getActivity()).getSupportActionBar().setTitle("Training Status");
        mbtnSubmit = (Button) rootView.findViewById(R.id.show_data);
        msp_month = (Spinner)rootView.findViewById(R.id.spinner_month);
        msp_year = (Spinner)rootView.findViewById(R.id.spinner_year);
        mrecyclerView = (RecyclerView) rootView.findViewById(R.id.attendance_recycler);
        mno_record_found = (TextView) rootView.findViewById(R.id.no_record_found);
        mfirst_layout1 = (LinearLayout) rootView.findViewById(R.id.first_layout1);
        // Two columns, so the training records are laid out in pairs.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);

        mrecyclerView.setLayoutManager(linearLayoutManager);

        SharedPreferences preferences = getActivity().getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // Defaults to -1 when no theme has been saved, and then none of the theme branches below
        // matches and the button keeps its layout background.
        int  theme = preferences.getInt("theme",-1);
        System.out.println(theme);
//for button background by theme
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
            if(theme==1){
                mbtnSubmit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ripple_orange));
            }else if(theme==2){
                mbtnSubmit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ripple_blue));
            }
            else if(theme==3){
                mbtnSubmit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ripple_grey));
            }



        }else {

            if(theme==1){
                mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.orange));

            }else if(theme==2){
                mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.blue));
            }
            else if(theme==3){
                mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.newdark_grey));
            }

        }

        // Applied after the theme branch, so a non-null colour code always overrides the theme
        // choice.
        if(helper.color_code!=null){
            mbtnSubmit.setBackgroundColor(Color.parseColor(helper.color_code));

        }


        mbtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Year is checked before month, so when neither is chosen only the year prompt
                // appears.
                if(year==0){
                    Toast.makeText(getActivity(),"Please Select Year",Toast.LENGTH_LONG).show();

                }
                else if(month==0){
                    Toast.makeText(getActivity(),"Please Select Month",Toast.LENGTH_LONG).show();
                }
               else if (CommonMethod.isOnline(getActivity())) {
                    // A new task on every press, because an AsyncTask instance can execute only
                    // once.
                    mTrainingDataAsync = new TrainingDataAsync();
                    mTrainingDataAsync.execute("");
                } else {
                    CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                }
            }
        });

        // Position 0 always holds the placeholder text, so server entries start at position 1.
        msp_monthAdapter = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item,android.R.id.text1);
        msp_monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_monthAdapter.add("Month");
        msp_month.setAdapter(msp_monthAdapter);
        msp_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder and leaves month unchanged. Other positions are
                // shifted by one: position 3 reads ListOfMonthCombo index 2 and stores its
                // MonthValue, not the displayed name.
                if(i!=0){
                    month = mMonthDateResponseParser.ListOfMonthCombo.get(i-1).MonthValue;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        msp_yearDateAdapter = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item,android.R.id.text1);
        msp_yearDateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_yearDateAdapter.add("Year");
        msp_year.setAdapter(msp_yearDateAdapter);
        msp_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same offset as the month spinner: position 1 maps to ListOfYearCombo index 0.
                if(i!=0){
                   year = mMonthDateResponseParser.ListOfYearCombo.get(i-1).YearValue;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // With no network, an alert is shown and the spinners keep only their placeholders, so
        // submit keeps asking for a year.
        if (CommonMethod.isOnline(getActivity())) {
            mMonthYearAsync = new MonthYearAsync();
            mMonthYearAsync.execute("");
        } else {
            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
        }

        return rootView;
    }


    /**
     * Fetches training records for the selected month and year and binds them to the grid.
     */
    private class TrainingDataAsync extends AsyncTask<String, Void, String> {
        private String response = null;

        protected void onPreExecute() {
            super.onPreExecute();
            try {
                mfirst_layout1.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on the worker thread. The result is also stored in the response field, which
            // onPostExecute reads instead of its parameter.
            response = CallLoginService();
            return response;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mfirst_layout1.setVisibility(View.GONE);
            try {
                Gson gson = new Gson();
                // Gson returns null for a null reply, which is the case when the network call
                // threw, and that leads to the connection-error alert below.
                mTrainingStatusResponseParser = gson.fromJson(response, TrainingStatusResponseParser.class);
                if (mTrainingStatusResponseParser != null) {

                    // Only a reply whose Result is exactly "Success" is shown. Any other Result
                    // text is shown as a toast.
                    if (mTrainingStatusResponseParser.Result.equals("Success")) {

                        // The adapter is rebuilt from the whole reply on each successful response,
                        // replacing the previous records.
                        mTrainingStatusAdapter = new TrainingStatusAdapter(getActivity(), mTrainingStatusResponseParser);
                        mrecyclerView.setAdapter(mTrainingStatusAdapter);
                        if (mTrainingStatusResponseParser.ListOfTrainingStatusRecord.size() == 0) {
                            mno_record_found.setVisibility(View.VISIBLE);
                        } else {
                            mno_record_found.setVisibility(View.GONE);
                        }

                    } else {
                        Toast.makeText(getActivity(), "" + mTrainingStatusResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "Alert");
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
         * Serialises the user credentials, employee ID and the static month and year into a JSON
         * body, posts it through ServiceCall, and returns the raw reply. Any exception leaves
         * response null.
         */
        private String CallLoginService() {
            String url = "https://app.hrservice.example/HRSERVICE/TrainingStatusService.svc/GetTrainingStatusRecord";
            Log.e("", "URL IS NOW " + url);
            try {
                MyAttendanceRequestParser mMyAttendanceRequestParser = new MyAttendanceRequestParser();
                mMyAttendanceRequestParser.UserID = helper.UserID;
                mMyAttendanceRequestParser.CompanyID = helper.CompanyID;
                mMyAttendanceRequestParser.Password = helper.Password;
                mMyAttendanceRequestParser.EmployeeID = helper.EmployeeID;
                // Reads the static fields at the moment the worker runs, so they hold whatever the
                // spinners last set.
                mMyAttendanceRequestParser.Month = month;
                mMyAttendanceRequestParser.Year = year;

                Gson gson = new Gson();
                String requestInString = gson.toJson(mMyAttendanceRequestParser, MyAttendanceRequestParser.class);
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
     * Fetches the month and year options and refills both spinners.
     */
    private class MonthYearAsync extends AsyncTask<String, Void, String> {
        private String response = null;

        protected void onPreExecute() {
            super.onPreExecute();
            try {
                mfirst_layout1.setVisibility(View.VISIBLE);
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
            mfirst_layout1.setVisibility(View.GONE);
            try {
                Gson gson = new Gson();
                mMonthDateResponseParser = gson.fromJson(response, MonthDateResponseParser.class);
                if (mMonthDateResponseParser != null) {
                    // Both adapters are cleared and given their placeholders back before Result is
                    // checked. On a failed reply the spinners therefore hold only the
                    // placeholders, and the position-minus-one mapping still holds.
                    msp_monthAdapter.clear();
                    msp_yearDateAdapter.clear();
                    msp_monthAdapter.add("Month");
                    msp_yearDateAdapter.add("Year");
                    if (mMonthDateResponseParser.Result.equals("Success")) {

                        for (int i = 0; i < mMonthDateResponseParser.ListOfMonthCombo.size(); i++) {
                            // List order is kept, so spinner position i+1 matches ListOfMonthCombo
                            // index i.
                            msp_monthAdapter.add(mMonthDateResponseParser.ListOfMonthCombo.get(i).MonthName);
                        }
                        msp_monthAdapter.notifyDataSetChanged();

                        for (int i = 0; i < mMonthDateResponseParser.ListOfYearCombo.size(); i++) {
                            // Years are shown as their numeric value, which is also what the
                            // listener stores.
                            msp_yearDateAdapter.add(String.valueOf(mMonthDateResponseParser.ListOfYearCombo.get(i).YearValue));
                        }
                        msp_yearDateAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getActivity(), "" + mMonthDateResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "Alert");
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
         * Posts only the user, company and password from helper; the reply lists the selectable
         * months and years.
         */
        private String CallLoginService() {
            String url = "https://app.hrservice.example/HRSERVICE/TrainingStatusService.svc/GetMonthYearCombo";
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
