/*
 * Shows the user's reimbursement claim for the month ending on the last day of the current month,
 * and lets the user submit or recall it. Three AsyncTask inner classes follow one pattern. The
 * lifecycle or a button handler starts a task, doInBackground posts a JSON request built from the
 * static login values in helper plus pay_date, and onPostExecute parses the reply with Gson and
 * updates the screen. A successful submit or recall starts a new detail load. That load sets
 * IsSubmitted, which gates the Submit button, and decides whether Submit and Recall are visible.
 */
package com.example.farsightdemo.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.adapter.ReimbursementEntryAdapter;
import com.example.farsightdemo.requestparser.PaySlipRequestParser;
import com.example.farsightdemo.responseparser.ReimbursementEntryDetailResParser;
import com.example.farsightdemo.responseparser.ReimbursementOnSumbitResParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.apache.http.entity.StringEntityHC4;

public class ReimbursementEntryFragment extends Fragment {

    TextView mtv_date;
    RecyclerView mrecycler_view;
    Button mbtn_recall, mbtn_add_details, mbtn_submit;
    ProgressBar progressBar;
    ReimbursementEntryAdapter mReimbursementEntryAdapter;
    ReimbursementEntryDetailResParser mReimbursementEntryDetailResParser;
    ReimbursementOnSumbitResParser mReimbursementOnSumbitResParser;
    /**
     * Date string sent as PayDate by all three tasks. Being static, it is shared by every instance
     * of this fragment and keeps its last value between them.
     */
    static String pay_date;
    /**
     * IsSubmittedForApproval from the last successful detail load; the Submit handler acts only
     * while it is above zero. Being static, it starts at 0 and carries over to a new fragment
     * instance until the next successful load overwrites it.
     */
    static int IsSubmitted;

    /**
     * Each field holds the most recently started task of its kind. Starting another one replaces
     * the reference without cancelling the earlier task.
     */
    SubmitReportAsync mSubmitReportAsync;
    ReCallDataAsync mReCallDataAsync;
    ReimbursementDataAsync mReimbursementDataAsync;
    public static Calendar metFromdate = Calendar.getInstance();
    public static Calendar metTodate = Calendar.getInstance();

    public ReimbursementEntryFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reimbursement_entry, container, false);

        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Reimbursement");
        mbtn_recall = (Button) view.findViewById(R.id.btn_recall);
        mbtn_submit = (Button) view.findViewById(R.id.btn_submit);
        mbtn_add_details = (Button) view.findViewById(R.id.btn_add_details);
        mrecycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        mtv_date = (TextView) view.findViewById(R.id.tv_date);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mrecycler_view.setLayoutManager(layoutManager);


        // First detail load for this view. With no connection only an alert is shown, and the list
        // stays empty until a later load succeeds.
        if (CommonMethod.isOnline(getActivity())) {

            mReimbursementDataAsync = new ReimbursementDataAsync();
            mReimbursementDataAsync.execute("");
        } else

        {
            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));

        }

        Calendar c = Calendar.getInstance(); // this takes current date
        // getActualMaximum gives the length of the current month, so the day moves to the month's
        // last day: 28 or 29 in February, 30 or 31 otherwise. The time of day is left as it was.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DATE));
        // Locale.ENGLISH fixes the month abbreviation, such as Jan or Dec, whatever the device
        // language. The label and the PayDate sent to the server therefore use the same text on
        // every device.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        mtv_date.setText("Reimbursement For the Month Ending " + sdf.format(c.getTime()));

        // The same formatted string is kept for the requests. It is assigned after the first
        // detail load above has already been started.
        pay_date = sdf.format(c.getTime());
        mbtn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit does nothing unless the last detail load reported IsSubmittedForApproval
                // above zero. No message is shown when the click is ignored.
                if (IsSubmitted > 0) {


                    if (CommonMethod.isOnline(getActivity())) {

                        mSubmitReportAsync = new SubmitReportAsync();
                        mSubmitReportAsync.execute("");
                    } else {
                        CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));

                    }

                }

            }
        });

        // Recall has no IsSubmitted check; whether it succeeds depends only on the server's reply.
        mbtn_recall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (CommonMethod.isOnline(getActivity())) {

                    mReCallDataAsync = new ReCallDataAsync();
                    mReCallDataAsync.execute("");
                } else {
                    CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));

                }

            }
        });
        return view;

    }

    /**
     * The framework calls this after onCreateView on first display and again whenever the fragment
     * returns to the foreground. The details are therefore reloaded on every resume, and on first
     * display this load runs in addition to the one started in onCreateView.
     */
    public void onResume() {
        super.onResume();

        if (CommonMethod.isOnline(getActivity())) {

            mReimbursementDataAsync = new ReimbursementDataAsync();
            mReimbursementDataAsync.execute("");
        } else

        {
            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));

        }
    }

    /**
     * Asks the server to recall the month's claim. On a Success reply it clears
     * helper.AlreadySubmittedBill and reloads the details, so the list, IsSubmitted and button
     * visibility reflect the recalled state.
     */
    private class ReCallDataAsync extends AsyncTask<String, Void, String> {

        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The try block guards only the progress bar; an exception here is logged and the
                // task still runs.
                progressBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override

        protected String doInBackground(String... params) {
            // Runs on a worker thread. The reply is also kept in the response field, which
            // onPostExecute reads instead of its result argument; both hold the same value.
            response = CallLoginService();
            return response;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The bar is hidden before parsing, so it disappears even when parsing throws.
            progressBar.setVisibility(View.GONE);
            try {
                Gson gson = new Gson();


                // Gson returns null for a null or empty reply, for example when CallLoginService
                // caught an exception before storing one. That case leads to the connection error
                // alert below.
                mReimbursementOnSumbitResParser = gson.fromJson(response, ReimbursementOnSumbitResParser.class);
                if (mReimbursementOnSumbitResParser != null) {
                    // Result is compared literally with Success. A null Result throws
                    // NullPointerException, which the first catch only logs, so the user sees
                    // nothing.
                    if (mReimbursementOnSumbitResParser.Result.equals("Success")) {

                        Toast.makeText(getActivity(), mReimbursementOnSumbitResParser.Result, Toast.LENGTH_LONG).show();

                        // Recall sets the count to 0 itself rather than reading it from the reply,
                        // as submit does.
                        helper.AlreadySubmittedBill = 0;

                        if (CommonMethod.isOnline(getActivity())) {

                            mReimbursementDataAsync = new ReimbursementDataAsync();
                            mReimbursementDataAsync.execute("");
                        } else

                        {
                            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));

                        }

                    } else {


                        // Any other Result text is shown to the user unchanged.
                        Toast.makeText(getActivity(), mReimbursementOnSumbitResParser.Result, Toast.LENGTH_LONG).show();

                    }

                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "Alert");
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // Malformed JSON produces a generic Server Problem alert instead of the server's
                // text.
                CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Fills a PaySlipRequestParser from the static helper values and pay_date, serialises it
         * with Gson, and posts it through ServiceCall. Any exception is logged, and the method
         * returns whatever response holds, which is null if nothing was stored.
         */
        private String CallLoginService() {
            String URL = "http://app.hrservice.example/HRAPP/ReimbursementEntryService.svc/UpdateReimbursementClaimRequestOnRecall";
            Log.e("", "URL IS NOW " + URL);

            try {
                PaySlipRequestParser mPaySlipRequestParser = new PaySlipRequestParser();
                mPaySlipRequestParser.EmployeeID = helper.EmployeeID;
                mPaySlipRequestParser.UserID = helper.UserID;
                mPaySlipRequestParser.CompanyID = helper.CompanyID;
                mPaySlipRequestParser.Password = helper.Password;
                mPaySlipRequestParser.PayDate = pay_date;


                Gson gson = new Gson();
                String requestInString = gson.toJson(mPaySlipRequestParser, PaySlipRequestParser.class);


                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                // Called on the worker thread with getActivity(), which returns null if the
                // fragment has been detached by then.
                ServiceCall serviceCall = new ServiceCall(getActivity(), URL, stringEntity);

                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;

        }
    }

    /**
     * Same flow as ReCallDataAsync, but against the submit endpoint. On Success it copies
     * AlreadySubmittedBill and ConfigValue from the reply into helper before reloading.
     */
    private class SubmitReportAsync extends AsyncTask<String, Void, String> {

        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressBar.setVisibility(View.VISIBLE);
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

            progressBar.setVisibility(View.GONE);
            try {
                Gson gson = new Gson();


                mReimbursementOnSumbitResParser = gson.fromJson(response, ReimbursementOnSumbitResParser.class);
                if (mReimbursementOnSumbitResParser != null) {
                    if (mReimbursementOnSumbitResParser.Result.equals("Success")) {

                        Toast.makeText(getActivity(), mReimbursementOnSumbitResParser.Result, Toast.LENGTH_LONG).show();

                        // These are static helper fields, so the values outlast this fragment.
                        helper.AlreadySubmittedBill = mReimbursementOnSumbitResParser.AlreadySubmittedBill;

                        helper.configValue = mReimbursementOnSumbitResParser.ConfigValue;

                        if (CommonMethod.isOnline(getActivity())) {

                            mReimbursementDataAsync = new ReimbursementDataAsync();
                            mReimbursementDataAsync.execute("");
                        } else

                        {
                            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));

                        }

                    } else {


                        Toast.makeText(getActivity(), mReimbursementOnSumbitResParser.Result, Toast.LENGTH_LONG).show();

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
         * Builds the same request body as the other two tasks; only the endpoint differs.
         */
        private String CallLoginService() {
            String URL = "http://app.hrservice.example/HRAPP/ReimbursementEntryService.svc/UpdateReimbursementClaimRequestOnSumbit";
            Log.e("", "URL IS NOW " + URL);

            try {
                PaySlipRequestParser mPaySlipRequestParser = new PaySlipRequestParser();
                mPaySlipRequestParser.EmployeeID = helper.EmployeeID;
                mPaySlipRequestParser.UserID = helper.UserID;
                mPaySlipRequestParser.CompanyID = helper.CompanyID;
                mPaySlipRequestParser.Password = helper.Password;
                mPaySlipRequestParser.PayDate = pay_date;


                Gson gson = new Gson();
                String requestInString = gson.toJson(mPaySlipRequestParser, PaySlipRequestParser.class);


                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(getActivity(), URL, stringEntity);

                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;

        }
    }

    /**
     * Loads the claim details for pay_date. It is the only task that fills the list, sets
     * IsSubmitted and decides whether Submit and Recall are visible.
     */
    private class ReimbursementDataAsync extends AsyncTask<String, Void, String> {

        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressBar.setVisibility(View.VISIBLE);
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

            progressBar.setVisibility(View.GONE);
            try {
                Gson gson = new Gson();

                mReimbursementEntryDetailResParser = gson.fromJson(response, ReimbursementEntryDetailResParser.class);
                if (mReimbursementEntryDetailResParser != null) {
                    if (mReimbursementEntryDetailResParser.Result.equals("Success")) {
                        // Each successful load builds a new adapter from the whole parsed reply
                        // and replaces the previous adapter.
                        mReimbursementEntryAdapter = new ReimbursementEntryAdapter(getActivity(), mReimbursementEntryDetailResParser);
                        mrecycler_view.setAdapter(mReimbursementEntryAdapter);
                        // This is the only place IsSubmitted is updated, so Submit stays disabled
                        // until a load succeeds.
                        IsSubmitted = mReimbursementEntryDetailResParser.IsSubmittedForApproval;
                        // INVISIBLE rather than GONE keeps the buttons' space in the layout, so
                        // the screen does not shift. The Add Details button is not affected.
                        if (mReimbursementEntryDetailResParser.IsAllowReimbursement) {
                            mbtn_submit.setVisibility(View.VISIBLE);
                            mbtn_recall.setVisibility(View.VISIBLE);
                        } else {
                            mbtn_submit.setVisibility(View.INVISIBLE);
                            mbtn_recall.setVisibility(View.INVISIBLE);
                        }

                    } else {


                        Toast.makeText(getActivity(), mReimbursementEntryDetailResParser.Result, Toast.LENGTH_LONG).show();

                    }

                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "Alert");
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
                // The activity check covers a reply that arrives after the fragment was detached,
                // when getActivity() returns null. The other tasks only log this exception.
                if (getActivity() != null)
                    CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private String CallLoginService() {
            String URL = "http://app.hrservice.example/HRAPP/ReimbursementEntryService.svc/GetReimbursementEntryDetail";
            Log.e("", "URL IS NOW " + URL);

            try {
                PaySlipRequestParser mPaySlipRequestParser = new PaySlipRequestParser();
                mPaySlipRequestParser.EmployeeID = helper.EmployeeID;
                mPaySlipRequestParser.UserID = helper.UserID;
                mPaySlipRequestParser.CompanyID = helper.CompanyID;
                mPaySlipRequestParser.Password = helper.Password;
                mPaySlipRequestParser.PayDate = pay_date;


                Gson gson = new Gson();
                String requestInString = gson.toJson(mPaySlipRequestParser, PaySlipRequestParser.class);


                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(getActivity(), URL, stringEntity);

                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;

        }
    }
}
