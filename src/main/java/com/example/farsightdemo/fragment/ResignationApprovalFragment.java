/*
 * Shows a list of resignation approvals fetched from a web service, filtered by the
 * Pending/Approved radio buttons. onCreateView and each button click start a new
 * ResignationApprovalAsync. That task shows a spinner, posts a Gson-encoded request built from the
 * static helper IDs and the approved flag, parses the reply, and sets a new adapter on the
 * RecyclerView. ResignationApprovalAsync1 posts a detail request with LevelNo and ResignationID
 * and only toasts the reply's Result. The static getDate and getDateCurrentTimeZone convert
 * "/Date(millis+zone)/" strings into Date objects and display text.
 */
package com.example.farsightdemo.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.adapter.ResignationApprovalAdapter;
import com.example.farsightdemo.requestparser.ResignationApprovalEmployeeDetailsRequestParser;
import com.example.farsightdemo.requestparser.ResignationApprovalEmployeeListRequestParser;
import com.example.farsightdemo.requestparser.ResignationApprovalSubmitDataRequestParser;
import com.example.farsightdemo.responseparser.ResignationApprovalEmployeeDetailsResponseParser;
import com.example.farsightdemo.responseparser.ResignationApprovalEmployeeListResponseParser;
import com.example.farsightdemo.responseparser.ResignationApprovalSubmitDataResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.http.entity.StringEntityHC4;

public class ResignationApprovalFragment extends Fragment {

    RecyclerView mrv_resignation_approval;
    ResignationApprovalAdapter mResignationApprovalAdapter;
    /**
     * Replaced on every load. Earlier tasks are not cancelled, so quick taps can leave several
     * requests running.
     */
    ResignationApprovalAsync mResignationApprovalAsync;
    ResignationApprovalAsync1 mResignationApprovalAsync1;
    RadioGroup mrg_resignation_approval;
    RadioButton mrb_approved, mrb_pending;

    ResignationApprovalEmployeeListRequestParser mResignationApprovalEmployeeListRequestParser;
    ResignationApprovalEmployeeDetailsRequestParser mResignationApprovalEmployeeDetailsRequestParser;
    ResignationApprovalSubmitDataRequestParser mResignationApprovalSubmitDataRequestParser;

    /**
     * Last parsed list reply, assigned in onPostExecute and passed to the adapter as its data
     * source.
     */
    ResignationApprovalEmployeeListResponseParser mResignationApprovalEmployeeListResponseParser;
    ResignationApprovalEmployeeDetailsResponseParser mResignationApprovalEmployeeDetailsResponseParser;
    ResignationApprovalSubmitDataResponseParser mResignationApprovalSubmitDataResponseParser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_resignation_approval, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(
                R.string.title_resignation_approval);

        mrv_resignation_approval = (RecyclerView) rootView
                .findViewById(R.id.rv_resignation_approval);

        mrg_resignation_approval = (RadioGroup) rootView
                .findViewById(R.id.rg_resignation_approval);
        mrb_approved = (RadioButton) rootView.findViewById(R.id.rb_approved);
        mrb_pending = (RadioButton) rootView.findViewById(R.id.rb_pending);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(
                getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mrv_resignation_approval.setLayoutManager(layoutManager1);

        // The first load runs only when the device is online. Otherwise it shows the
        // networkError_Message alert and the list stays empty.
        if (CommonMethod.isOnline(getActivity())) {
            mResignationApprovalAsync = new ResignationApprovalAsync();
            mResignationApprovalAsync.execute("");

        } else {
            CommonMethod.showAlert(getActivity(),
                    getString(R.string.networkError_Message));

        }

        // Pending is checked by default. The request's IsApproved value is read from mrb_approved
        // when the request is built.
        mrb_pending.setChecked(true);
        mrb_pending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonMethod.isOnline(getActivity())) {
                    // A new task is created for each click because an AsyncTask instance can be
                    // executed only once.
                    mResignationApprovalAsync = new ResignationApprovalAsync();
                    mResignationApprovalAsync.execute("");

                } else {
                    CommonMethod.showAlert(getActivity(),
                            getString(R.string.networkError_Message));

                }
            }
        });

        mrb_approved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonMethod.isOnline(getActivity())) {
                    // Same flow as Pending. Here mrb_approved is checked, so the request is sent
                    // with IsApproved true.
                    mResignationApprovalAsync = new ResignationApprovalAsync();
                    mResignationApprovalAsync.execute("");

                } else {
                    CommonMethod.showAlert(getActivity(),
                            getString(R.string.networkError_Message));

                }
            }
        });

        return rootView;
    }

    /**
     * Returns the millis between "(" and the first "+" as a Date, or null. For example,
     * "/Date(1000+0530)/" gives idx1 5 and idx2 10, so the substring is "1000" and the result is
     * new Date(1000). A null argument throws NullPointerException.
     */
    public static Date getDate(String JsonDate) {
        String dateString = null;
        Date dt = null;
        // Input has the form /Date(millis+zone)/

        int idx1 = JsonDate.indexOf( "(" );
        int  idx2 = JsonDate.indexOf( "+" );
        // The string must have "(" after position 0 and a "+" after it. With a "-" offset there is
        // no "+", so idx2 is -1 and the method returns null.
        if ( idx1 > 0 && idx1 < idx2 && idx2 < JsonDate.length() )
        {
            dateString = JsonDate.substring( idx1 + 1, idx2 );
        }
        // Text "null" between the markers yields null. Any other non-numeric text makes parseLong
        // throw NumberFormatException.
        if(dateString != null && !dateString.equalsIgnoreCase("null")) {
            Long date = Long.parseLong(dateString);
            dt = new Date(date);
        }
        return dt;
    }

    /**
     * Formats the date as day, short month and year after shifting it. Any exception, including
     * the NullPointerException from a null dt, is caught, and the empty string is returned.
     */
    public static String getDateCurrentTimeZone(Date dt) {
        String sDate="";
        try {
            SimpleDateFormat formatter  = new SimpleDateFormat("dd-MMM-yyyy");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

            // Adds the default zone's offset at that instant, then formats in the default zone. In
            // a +05:30 zone the millis grow by 19,800,000 before formatting.
            Date currenTimeZone = new Date(dt.getTime() +  TimeZone.getDefault().getOffset(dt.getTime()));
            sDate= new SimpleDateFormat("dd-MMM-yyyy").format(currenTimeZone);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sDate;
    }

    /**
     * Loads the list for the selected filter, with a blocking spinner, and rebuilds the
     * RecyclerView adapter from the reply.
     */
    private class ResignationApprovalAsync extends
            AsyncTask<String, Void, String> {
        private ProgressDialog mDialog;
        private String response1 = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The dialog cannot be cancelled, so it blocks the screen until onPostExecute
                // dismisses it. If building it fails, the error is logged and the load continues
                // without a spinner.
                mDialog = new ProgressDialog(getActivity());
                mDialog.setTitle(R.string.app_name);
                mDialog.setIcon(R.drawable.app_icon);
                mDialog.setMessage("Please wait...");
                mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mDialog.setIndeterminate(true);
                mDialog.setCancelable(false);
                mDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a worker thread and returns the response body, or null if the call failed.
            response1 = CallLoginService();

            return response1;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // mDialog is null when onPreExecute failed before creating it.
            if (mDialog != null) {
                mDialog.dismiss();
            }
            try {
                Gson gson = new Gson();
                // Parses the field response1, which holds the same value as result. Gson returns
                // null for null input, which leads to the connection_error alert below.
                mResignationApprovalEmployeeListResponseParser = gson.fromJson(
                        response1,
                        ResignationApprovalEmployeeListResponseParser.class);
                if (mResignationApprovalEmployeeListResponseParser != null) {
                    // The check is an exact, case-sensitive match on "Success". Any other Result
                    // text is shown as a short toast, and the previous list stays in place.
                    if (mResignationApprovalEmployeeListResponseParser.Result
                            .equals("Success")) {

                        // A new adapter is built on every successful load, so rows from the
                        // previous filter are replaced.
                        mResignationApprovalAdapter = new ResignationApprovalAdapter(
                                getActivity(),
                                mResignationApprovalEmployeeListResponseParser);
                        mrv_resignation_approval
                                .setAdapter(mResignationApprovalAdapter);

                        // For an empty list the empty adapter is still set, which clears old rows,
                        // and the toast explains the blank screen.
                        if (mResignationApprovalEmployeeListResponseParser.ListOfResignationApprovalDetail
                                .size() == 0)
                            Toast.makeText(getActivity(),
                                    "No record found",
                                    Toast.LENGTH_LONG).show();
                    } else
                        Toast.makeText(
                                getActivity(),
                                "" + mResignationApprovalEmployeeListResponseParser.Result,
                                Toast.LENGTH_SHORT).show();
                } else {
                    CommonMethod
                            .showAlert(
                                    getResources().getString(
                                            R.string.connection_error),
                                    getActivity(), "Alert");
                }
            } catch (NullPointerException e) {
                // Reached when Result or ListOfResignationApprovalDetail is missing from the
                // reply. When the list is missing, the new adapter has already been set.
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // The reply was not valid JSON for the parser class.
                CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds the list request from the static helper IDs and posts it as a JSON body through
         * ServiceCall. It returns the reply text.
         */
        private String CallLoginService() {
            String url = "http://192.168.5.55/HCM/ResignationApprovalService.svc/GetResignationApprovalServiceDetail";
            Log.e("", "URL IS NOW " + url);

            StringEntityHC4 loginRequestEntity = null;
            try {
                String requestInString;
                ResignationApprovalEmployeeListRequestParser mResignationApprovalEmployeeListRequestParser = new ResignationApprovalEmployeeListRequestParser();
                mResignationApprovalEmployeeListRequestParser.EmployeeID = helper.EmployeeID;
                mResignationApprovalEmployeeListRequestParser.UserID = helper.UserID;
                mResignationApprovalEmployeeListRequestParser.CompanyID = helper.CompanyID;
                mResignationApprovalEmployeeListRequestParser.Password = "PASSWORD_PLACEHOLDER";
                // Read from the radio button at request time, so the checked button decides which
                // list comes back.
                mResignationApprovalEmployeeListRequestParser.IsApproved = mrb_approved
                        .isChecked();

                Gson gson = new Gson();
                requestInString = gson
                        .toJson(mResignationApprovalEmployeeListRequestParser,
                                ResignationApprovalEmployeeListRequestParser.class);

                loginRequestEntity = new StringEntityHC4(
                        requestInString);
                ServiceCall loginServiceCall = new ServiceCall(getActivity(),
                        url, loginRequestEntity);
                response1 = loginServiceCall.getServiceResponse();
                System.out.println("############# Response:" + response1);
            } catch (Exception e1) {
                // Any failure while building or sending the request is only logged. response1 then
                // keeps its earlier value, which is null for a fresh task.
                e1.printStackTrace();
            }
            return response1;
        }
    }


    /**
     * Posts the detail request without a progress dialog and reports the reply's Result as a
     * toast. It does not change the list.
     */
    private class ResignationApprovalAsync1 extends
            AsyncTask<String, Void, String> {
        private String response1 = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            response1 = CallLoginService();

            return response1;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                Gson gson = new Gson();
                mResignationApprovalEmployeeDetailsResponseParser = gson.fromJson(
                        response1,
                        ResignationApprovalEmployeeDetailsResponseParser.class);
                if (mResignationApprovalEmployeeDetailsResponseParser != null) {
                    // The Result text is shown whatever it says, with no check for "Success".
                    Toast.makeText(getActivity(), mResignationApprovalEmployeeDetailsResponseParser.Result, Toast.LENGTH_LONG).show();
                }else
                    CommonMethod
                        .showAlert(
                                getResources().getString(
                                        R.string.connection_error),
                                getActivity(), "Alert");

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
         * Same request pattern as the list call, but it targets GetResignationSubmissionDetail and
         * adds helper.LevelNo and helper.ResignationID.
         */
        private String CallLoginService() {
            String url = "http://192.168.5.55/HCM/ResignationApprovalService.svc/GetResignationSubmissionDetail";
            Log.e("", "URL IS NOW " + url);

            StringEntityHC4 loginRequestEntity = null;
            try {
                String requestInString;
                ResignationApprovalEmployeeDetailsRequestParser mResignationApprovalEmployeeDetailsRequestParser = new ResignationApprovalEmployeeDetailsRequestParser();
                mResignationApprovalEmployeeDetailsRequestParser.EmployeeID = helper.EmployeeID;
                mResignationApprovalEmployeeDetailsRequestParser.UserID = helper.UserID;
                mResignationApprovalEmployeeDetailsRequestParser.CompanyID = helper.CompanyID;
                mResignationApprovalEmployeeDetailsRequestParser.Password = "PASSWORD_PLACEHOLDER";
                mResignationApprovalEmployeeDetailsRequestParser.LevelNo = helper.LevelNo;
                mResignationApprovalEmployeeDetailsRequestParser.ResignationID = helper.ResignationID;

                Gson gson = new Gson();
                requestInString = gson
                        .toJson(mResignationApprovalEmployeeDetailsRequestParser,
                                ResignationApprovalEmployeeDetailsRequestParser.class);

                loginRequestEntity = new StringEntityHC4(
                        requestInString);
                ServiceCall loginServiceCall = new ServiceCall(getActivity(),
                        url, loginRequestEntity);
                response1 = loginServiceCall.getServiceResponse();
                System.out.println("############# Response:" + response1);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return response1;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }
}
