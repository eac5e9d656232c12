/*
 * Lists leave approvals between two dates passed in the fragment's arguments. onCreateView reads
 * "date1" and "date2", copies them into helper's static DateLeaveStatus fields and starts a
 * LeaveApprovalAsync when online, and onResume starts another. The task shows a blocking progress
 * dialog and posts the helper credentials plus the date range as JSON. On the UI thread it parses
 * the reply into a LeaveAppruvalInfoResponseParser, which feeds a RecycleAdapterLeaveApproval and
 * sets whether a no-record message shows.
 */
package com.example.farsightdemo.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.SimpleDividerItemDecoration;
import com.example.farsightdemo.adapter.RecycleAdapterLeaveApproval;
import com.example.farsightdemo.requestparser.LeaveAppruvalInfoRequestParser;
import com.example.farsightdemo.responseparser.LeaveAppruvalInfoResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;

import org.apache.http.entity.StringEntityHC4;

public class LeaveApprovalFragment2 extends Fragment {

    LeaveApprovalAsync mLeaveApprovalAsync;


    LeaveAppruvalInfoRequestParser mLeaveAppruvalInfoRequestParser;
    LeaveAppruvalInfoResponseParser mLeaveAppruvalInfoResponseParser;
    RecycleAdapterLeaveApproval mRecycleAdapterLeaveApproval;
    RecyclerView mrecyclerviewleaveapproval;
    RecyclerView mlvholi;
    TextView mno_record_found;
    /**
     * Sent as LeaveStartDate and LeaveEndDate; set from the arguments in onCreateView before any
     * task starts.
     */
    String date1, date2;

    static Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.leave_status_activity,
                container, false);
        mrecyclerviewleaveapproval = (RecyclerView) rootView.findViewById(R.id.recyclerviewleaveapproval);
        mno_record_found = (TextView) rootView.findViewById(R.id.no_record_found);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity());
        mrecyclerviewleaveapproval.setLayoutManager(layoutManager);
        mrecyclerviewleaveapproval.addItemDecoration(new SimpleDividerItemDecoration(getResources()));

        ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_leaveappruval);
        // The fragment must be created with an arguments Bundle; without one b is null and the
        // next line throws. A missing key leaves that date null, and Gson by default leaves null
        // fields out of the request JSON.
        Bundle b = getArguments();
        date1 = b.getString("date1");
        date2 = b.getString("date2");
        // Stored in helper's static fields, where they outlive this fragment.
        helper.DateLeaveStatus1 = date1;
        helper.DateLeaveStatus2 = date2;
        if (CommonMethod.isOnline(getActivity())) {
            mLeaveApprovalAsync = new LeaveApprovalAsync();
            mLeaveApprovalAsync.execute("");
        } else {
            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
        }


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView on first display too, so the list is requested twice then and
        // again after every return to the fragment.
        if (CommonMethod.isOnline(getActivity())) {
            mLeaveApprovalAsync = new LeaveApprovalAsync();
            mLeaveApprovalAsync.execute("");
        } else {
            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
        }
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
     * An AsyncTask runs only once, so a fresh instance is made per fetch.
     */
    private class LeaveApprovalAsync extends AsyncTask<String, Void, String> {
        private String response = null;

        /**
         * Shadows the fragment's field of the same name, so the parsed reply lives only in this
         * task and the adapter built from it.
         */
        private LeaveAppruvalInfoResponseParser mLeaveAppruvalInfoResponseParser;
        private Dialog mDialog;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Non-cancelable, so the user stays on this dialog until onPostExecute dismisses
                // it; creation errors are only logged and leave mDialog null.
                mDialog = ProgressDialog.show(getActivity(), getString(R.string.app_name), getActivity().getString(R.string.please_wait), true);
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
            // Dismissed first, so the dialog closes even when parsing then fails.
            if (mDialog != null)
                mDialog.dismiss();

            try {
                Gson gson = new Gson();
                // A null or empty reply parses to null and leads to the connection-error alert.
                mLeaveAppruvalInfoResponseParser = gson.fromJson(response, LeaveAppruvalInfoResponseParser.class);
                if (mLeaveAppruvalInfoResponseParser != null) {
                    try {
                        // The adapter is set for any non-null reply before Result is checked, so a
                        // reply whose Result is not "Success" still replaces the list.
                        mRecycleAdapterLeaveApproval = new RecycleAdapterLeaveApproval(getActivity(), mLeaveAppruvalInfoResponseParser);
                        mrecyclerviewleaveapproval.setAdapter(mRecycleAdapterLeaveApproval);
                        // The no-record text changes only on "Success": zero approvals in the
                        // range shows it and any other count hides it; otherwise it keeps its
                        // previous state. A null Result or list throws and is caught below.
                        if ((mLeaveAppruvalInfoResponseParser.Result).equals("Success")) {

                            if ((mLeaveAppruvalInfoResponseParser.ListLeaveApproval.size()) == 0) {
                                mno_record_found.setVisibility(View.VISIBLE);
                            } else {
                                mno_record_found.setVisibility(View.GONE);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "ALert");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the background thread: adds the date range to helper's login fields, posts the
         * JSON to the approval-info endpoint and returns the reply, or null if anything throws
         * first.
         */
        private String CallLoginService() {
            String url;
            url = "http://api.leaveportal.example/Service/LeaveApprovalService.svc/GetLeaveApprovalInfo";

            Log.e("", "URL IS NOW " + url);
            try {
                LeaveAppruvalInfoRequestParser mLeaveAppruvalInfoRequestParser = new LeaveAppruvalInfoRequestParser();

                mLeaveAppruvalInfoRequestParser.UserID = helper.UserID;
                mLeaveAppruvalInfoRequestParser.CompanyID = helper.CompanyID;
                mLeaveAppruvalInfoRequestParser.Password = helper.Password;
                mLeaveAppruvalInfoRequestParser.EmployeeID = helper.EmployeeID;


                mLeaveAppruvalInfoRequestParser.LeaveStartDate = date1;
                mLeaveAppruvalInfoRequestParser.LeaveEndDate = date2;

                Gson gson = new Gson();
                String requestInString = gson.toJson(mLeaveAppruvalInfoRequestParser, LeaveAppruvalInfoRequestParser.class);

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
