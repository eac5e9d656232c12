/*
 * Shows the weekly off days of the employee identified by the static values in helper, fetched
 * from a web service into a RecyclerView. onCreateView binds the views and, if the device is
 * online, starts WeekOffAsync; otherwise it shows a network alert. The task shows a loading
 * layout, posts a JSON request through ServiceCall on a background thread, then parses the JSON
 * reply on the UI thread and hands it to WeekOffAdapter. The reply string lives in the task's
 * response field, which onPostExecute reads instead of its parameter.
 */
package com.example.farsightdemo.fragment;

import android.app.Dialog;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.SimpleDividerItemDecoration;
import com.example.farsightdemo.adapter.WeekOffAdapter;
import com.example.farsightdemo.requestparser.MyHolidayRequestParser;
import com.example.farsightdemo.responseparser.WeekOffResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Calendar;

import org.apache.http.entity.StringEntityHC4;

public class MyWeeklyOffFragment extends Fragment {
    RecyclerView mlvholi;
    TextView mtvRecords,mListWeekOff,mListHoliday;
    WeekOffResponseParser mWeekOffResponseParser;
    WeekOffAsync mWeekOffAsync;
    LinearLayout mfirst_layout1, mfirst_layout2;
    Boolean isOnePressed = false, isSecondPlace = false;
    WeekOffAdapter weekOffAdapter;


    /**
     * The Calendar is taken when the fragment is constructed, and year, month and day are read
     * from it during the same field initialisation.
     */
    final Calendar c = Calendar.getInstance();
    int year = c.get(Calendar.YEAR);
    int month = c.get(Calendar.MONTH);
    int day = c.get(Calendar.DAY_OF_MONTH);
    String s = "2015";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.myholiday_fragment, container, false);
        mlvholi = (RecyclerView) rootView.findViewById(R.id.lvholi);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mlvholi.setLayoutManager(layoutManager);
        // Draws a silver divider between rows.
        mlvholi.addItemDecoration(new SimpleDividerItemDecoration(getResources(),ContextCompat.getColor(getActivity(),R.color.silver)));
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_my_weekly_off);
        mtvRecords = (TextView) rootView.findViewById(R.id.tvRecords);
        mfirst_layout1=(LinearLayout)rootView.findViewById(R.id.first_layout1);
        mfirst_layout2=(LinearLayout)rootView.findViewById(R.id.first_layout2);

        // A new task starts on every onCreateView call, so recreating the view fetches the list
        // again.
        if (CommonMethod.isOnline(getActivity())) {
            mWeekOffAsync = new WeekOffAsync();
            // doInBackground ignores its parameters, so the empty string has no effect.
            mWeekOffAsync.execute("");

        } else {
            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Runs one fetch. It touches the fragment's views and getActivity(), so it relies on the
     * fragment still being attached when it runs.
     */
    public class WeekOffAsync extends AsyncTask<String, Void, String> {
        private Dialog mDialog;

        /**
         * Written by CallLoginService on the background thread and read in onPostExecute. It stays
         * null if the service call throws before assigning it.
         */
        private String response = null;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Exceptions are printed and swallowed here, so a failed visibility change does not
            // stop the request from running.
            try {
                mfirst_layout1.setVisibility(View.VISIBLE);
                mfirst_layout2.setVisibility(View.GONE);
                mListHoliday.setVisibility(View.GONE);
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

            // The loading layout is hidden before parsing, so it goes away on success, on an error
            // reply and on a parse failure alike.
            mfirst_layout1.setVisibility(View.GONE);
            mfirst_layout2.setVisibility(View.VISIBLE);
            try {
                Gson gson = new Gson();
                // Gson returns null for a null or empty string, so a failed call lands in the else
                // branch below.
                mWeekOffResponseParser = gson.fromJson(response, WeekOffResponseParser.class);

                if (mWeekOffResponseParser != null)
                {

                    weekOffAdapter = new WeekOffAdapter(getActivity(), mWeekOffResponseParser);
                    mlvholi.setAdapter(weekOffAdapter);
                    // The null check makes this step do nothing when the view reference is unset.
                    if (mListWeekOff != null) {
                        mListWeekOff.setVisibility(View.VISIBLE);
                    }

                    // The adapter is set even when Result is not "Success"; the server's Result
                    // text is then shown as a toast. A null Result throws here and is caught
                    // below.
                    if (!mWeekOffResponseParser.Result.equals("Success")) {

                        Toast.makeText(getActivity(), mWeekOffResponseParser.Result + "", Toast.LENGTH_SHORT).show();


                    }


                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "ALert");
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
         * Builds the request from helper's credentials, posts it, and returns the reply body. On
         * any exception it returns whatever response already holds.
         */
        private String CallLoginService() {

                String url = "http://app.hrservice.example/HRAPP/EventService.svc/GetWeeklyOff";

            Log.e("", "URL IS NOW " + url.toString());


            try {

                MyHolidayRequestParser mMyHolidayRequestParser = new MyHolidayRequestParser();


                mMyHolidayRequestParser.EmployeeID = helper.EmployeeID;
                mMyHolidayRequestParser.UserID = helper.UserID;
                mMyHolidayRequestParser.CompanyID = helper.CompanyID;
                mMyHolidayRequestParser.Password = helper.Password;


                Gson gson = new Gson();

                // Serializes the request object's fields into the JSON body that is sent to the
                // service.
                String requestInString = gson.toJson(mMyHolidayRequestParser, MyHolidayRequestParser.class);

                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);

                ServiceCall serviceCall = new ServiceCall(getActivity(), url, stringEntity);

                response = serviceCall.getServiceResponse();

                System.out.println("################### Response:" + response);

                return response;
            } catch (Exception e) {
                e.printStackTrace();
                return response;
            }
        }

    }



}
