/*
 * Shows the employee's holiday list in a RecyclerView, loaded from a web service each time the
 * view is built. onCreateView binds the views, checks connectivity and starts HolidayAsync. That
 * task switches the two layout blocks to a loading state and posts a JSON request built from the
 * credentials in helper on a background thread. It then parses the reply with Gson and binds it to
 * the list through HolidayAdapter. WeekOffAsync follows the same path against the weekly-off
 * endpoint and puts a WeekOffAdapter on the same list. Both tasks read the fragment's view fields,
 * so those fields must be bound before either task runs.
 */
package com.example.farsightdemo.fragment;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.SimpleDividerItemDecoration;
import com.example.farsightdemo.adapter.HolidayAdapter;
import com.example.farsightdemo.adapter.WeekOffAdapter;
import com.example.farsightdemo.requestparser.MyHolidayRequestParser;
import com.example.farsightdemo.responseparser.MyHolidayResponseParser;
import com.example.farsightdemo.responseparser.WeekOffResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Calendar;

import org.apache.http.entity.StringEntityHC4;

public class MyHolidaysFragment extends Fragment {

    TextView mListHoliday, mListWeekOff, mtvRecords;
    Boolean isOnePressed = false, isSecondPlace = false;
    LinearLayout mfirst_layout1, mfirst_layout2;
    RecyclerView mlvholi;

    /**
     * These values are read once, when the fragment object is created, and not again on each view
     * rebuild. Calendar.MONTH is zero-based, so a date in March gives month 2.
     */
    final Calendar c = Calendar.getInstance();
    int year = c.get(Calendar.YEAR);
    int month = c.get(Calendar. MONTH);
    int day = c.get(Calendar.DAY_OF_MONTH);

    String s="2015";
    HolidayAdapter holidayAdapter;
    WeekOffAdapter weekOffAdapter;
    /* HOLIDAY SERVICE CLASSES*/

    HolidayAsync mHolidayAsync;
    /**
     * Holds the most recent parsed holiday reply. It is replaced each time HolidayAsync finishes
     * and is handed to HolidayAdapter.
     */
    MyHolidayResponseParser mMyHolidayResponseParser;

    /* WEEKOFF SERVICE CLASSES*/
    WeekOffAsync mWeekOffAsync;
    WeekOffResponseParser mWeekOffResponseParser;


    Button mbtnholiday, mbtnWeekoff;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it, because the fragment manager adds the
        // returned view to container itself.
        final View rootView = inflater.inflate(R.layout.myholiday_fragment, container, false);
        mlvholi=(RecyclerView)rootView.findViewById(R.id.lvholi);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        mlvholi.setLayoutManager(layoutManager1);
        // Draws a silver divider between list rows.
        mlvholi.addItemDecoration(
                new SimpleDividerItemDecoration(
                        getResources(),
                        ContextCompat.getColor(getActivity(), R.color.silver)));
        ((MainActivity)getActivity()).getSupportActionBar().setTitle(R.string.title_myholidays);

        mtvRecords=(TextView)rootView.findViewById(R.id.tvRecords);
        mfirst_layout1=(LinearLayout)rootView.findViewById(R.id.first_layout1);
        mfirst_layout2=(LinearLayout)rootView.findViewById(R.id.first_layout2);

        // When offline, no task starts and only an alert appears, so both layout blocks keep their
        // inflated visibility.
        if(CommonMethod.isOnline(getActivity()))

        {
            mHolidayAsync=new HolidayAsync();
            // doInBackground ignores the string argument.
            mHolidayAsync.execute("");
        }

        else

        {
            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
        }


        return rootView;
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // A new request is started in onCreateView when the view is built again.
        if (mHolidayAsync != null) {
            // cancel(true) interrupts the background call. A cancelled AsyncTask gets onCancelled
            // instead of onPostExecute, so it does not touch the views released here.
            mHolidayAsync.cancel(true);
        }
        super.onDestroyView();
    }


    /*WEEK OFF SERVICE CALL*/
  public class WeekOffAsync extends AsyncTask<String, Void, String> {
        private Dialog mDialog;
        /**
         * CallLoginService writes this field on the worker thread, and onPostExecute reads it
         * instead of its result argument. Both hold the same string.
         */
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // first_layout1 is shown and first_layout2 hidden while the request runs, and
            // onPostExecute swaps them back. Any exception from these views is only logged, so the
            // request still starts.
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
            // Visibility is restored before parsing, so the list area reappears even when parsing
            // fails.
            mfirst_layout1.setVisibility(View.GONE);
            mfirst_layout2.setVisibility(View.VISIBLE);

            try {
                Gson gson = new Gson();
                // Gson returns null for a null or empty reply, which leads to the connection-error
                // alert below. Malformed text throws JsonSyntaxException instead and shows the
                // server-problem alert.
                mWeekOffResponseParser = gson.fromJson(response, WeekOffResponseParser.class);
                if (mWeekOffResponseParser != null) {
                    weekOffAdapter=new WeekOffAdapter(getActivity(), mWeekOffResponseParser);
                    mlvholi.setAdapter(weekOffAdapter);
                    mListWeekOff.setVisibility(View.VISIBLE);

                    // The adapter is already attached here, so a reply whose Result is not
                    // "Success" still shows its parsed rows, plus a toast with the Result text. A
                    // null Result throws NullPointerException at this comparison, and that
                    // exception is only logged.
                    if (!mWeekOffResponseParser.Result.equals("Success")){

                        Toast.makeText(getActivity(), ""+mWeekOffResponseParser.Result, Toast.LENGTH_SHORT).show();;
                    }

                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "ALert");
                }


            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
            }

            catch (Exception e) {
                e.printStackTrace();
            }


        }

        /**
         * Copies the static credentials from helper into a request object, serialises it to JSON
         * and sends it through ServiceCall to the weekly-off endpoint. Any exception is logged,
         * and the method returns the current response, which is null if no reply was stored.
         */
        private String CallLoginService() {

            String url="https://app.hrportal.example/HRPORTAL/EventService.svc/GetWeeklyOff";
            Log.e("", "URL IS NOW " + url);

            try {

                MyHolidayRequestParser mMyHolidayRequestParser = new MyHolidayRequestParser();
                mMyHolidayRequestParser.EmployeeID = helper.EmployeeID;
                mMyHolidayRequestParser.UserID = helper.UserID;
                mMyHolidayRequestParser.CompanyID = helper.CompanyID;
                mMyHolidayRequestParser.Password = helper.Password;

                Gson gson = new Gson();
                // The type is passed explicitly, so Gson serialises the fields of
                // MyHolidayRequestParser.
                String requestInString = gson.toJson(mMyHolidayRequestParser,MyHolidayRequestParser.class);
                StringEntityHC4 se = new StringEntityHC4(requestInString);
                ServiceCall mServicecall = new ServiceCall(getActivity(), url, se);
                response = mServicecall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }
    }


    /*HOLIDAY SERVICE CALLS*/
    public class HolidayAsync extends AsyncTask<String, Void, String> {
        private Dialog mDialog;
        private String response = null;
        private ProgressBar mProgressBar ;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {

                // Only the two layout blocks are toggled here, and no label is hidden as in
                // WeekOffAsync.
                mfirst_layout1.setVisibility(View.VISIBLE);
                mfirst_layout2.setVisibility(View.GONE);


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected String doInBackground(String... params) {

            // Runs on the worker thread. The result may be null when the service call throws
            // before a reply is stored.
            response = CallLoginService();

            return response;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mfirst_layout1.setVisibility(View.GONE);
            mfirst_layout2.setVisibility(View.VISIBLE);

            try {

                Gson gson = new Gson();
                // A null or empty reply makes the parser null and triggers the connection-error
                // alert. Malformed JSON is reported as a server problem.
                mMyHolidayResponseParser = gson.fromJson(response, MyHolidayResponseParser.class);
                if (mMyHolidayResponseParser != null) {
                    holidayAdapter=new HolidayAdapter(getActivity(), mMyHolidayResponseParser);
                    mlvholi.setAdapter(holidayAdapter);


                      // Rows are bound before the Result check, so a failure text still leaves the
                      // parsed entries visible, followed by a toast.
                      if (!mMyHolidayResponseParser.Result.equals("Success")){

                          Toast.makeText(getActivity(), ""+mMyHolidayResponseParser.Result, Toast.LENGTH_SHORT).show();;
                      }

                    } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "ALert");
                    }


            } catch (NullPointerException e) {
                // This catch covers a null Result field. The list keeps the adapter that was
                // already set.
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
            }

            catch (Exception e) {
                e.printStackTrace();
            }


        }

        /**
         * Sends the same request body as the weekly-off call. Only the holiday endpoint URL
         * differs. Exceptions are logged and the stored response, possibly null, is returned.
         */
        private String CallLoginService() {

            String url="https://app.hrportal.example/HRPORTAL/EventService.svc/GetHolidayOff";
            Log.e("", "URL IS NOW " + url);

            try {

                MyHolidayRequestParser mMyHolidayRequestParser = new MyHolidayRequestParser();
                mMyHolidayRequestParser.EmployeeID = helper.EmployeeID;
                mMyHolidayRequestParser.UserID = helper.UserID;
                mMyHolidayRequestParser.CompanyID = helper.CompanyID;
                mMyHolidayRequestParser.Password = helper.Password;

                Gson gson = new Gson();
                String requestInString = gson.toJson(mMyHolidayRequestParser,MyHolidayRequestParser.class);
                StringEntityHC4 se = new StringEntityHC4(requestInString);
                ServiceCall mServicecall = new ServiceCall(getActivity(), url, se);
                response = mServicecall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }
    }

    }
