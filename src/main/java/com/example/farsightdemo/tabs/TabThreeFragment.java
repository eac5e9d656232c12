/*
 * Shows the alert list returned by the GetGeneralAlerts service in a RecyclerView. When the device
 * is online, onCreateView starts AlertsAsync. AlertsAsync swaps the visibility of first_layout1
 * and first_layout2, posts the IDs and password held in helper through ServiceCall off the UI
 * thread, and on return installs an AlertsAdapter built from the parsed reply. onDestroyView
 * cancels a running task so that its result never reaches a destroyed view.
 */
package com.example.farsightdemo.tabs;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.farsightdemo.R;
import com.example.farsightdemo.adapter.AlertsAdapter;
import com.example.farsightdemo.requestparser.AlertsRequestParser;
import com.example.farsightdemo.responseparser.AlertsResponseParser;
import com.example.farsightdemo.responseparser.BirthdayResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class TabThreeFragment extends Fragment {
    RecyclerView mrvhome;
    LinearLayout mfirst_layout1, mfirst_layout2;
    AlertsAdapter mAlertsAdapter;
    AlertsAsync mAlertsAsync;
    AlertsResponseParser mAlertsResponseParser;

    public TabThreeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab, container, false);
        mrvhome = (RecyclerView) rootView.findViewById(R.id.rvhome1);
        mfirst_layout1 = (LinearLayout) rootView.findViewById(R.id.first_layout1);
        mfirst_layout2 = (LinearLayout) rootView.findViewById(R.id.first_layout2);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mrvhome.setLayoutManager(layoutManager);
        // When offline, the network alert is shown and no task starts, so the list keeps no
        // adapter.
        if (CommonMethod.isOnline(getActivity())) {
            mAlertsAsync = new AlertsAsync();
            mAlertsAsync.execute("");
        } else {
            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (mAlertsAsync != null) {
            // A task cancelled before it finishes skips onPostExecute, so the views of this
            // destroyed hierarchy are not touched.
            mAlertsAsync.cancel(true);
            mAlertsAsync = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public class AlertsAsync extends AsyncTask<String, Void, String> {
        /**
         * CallLoginService sets this field in the background. onPostExecute parses it in place of
         * its argument; both carry the same string.
         */
        private String response = null;
        private Dialog mDialog;
        private BirthdayResponseParser mBirthdayResponseParser;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Visibility is swapped here before the request and swapped back in onPostExecute,
                // whatever the reply.
                mfirst_layout1.setVisibility(View.VISIBLE);
                mfirst_layout2.setVisibility(View.GONE);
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
            mfirst_layout1.setVisibility(View.GONE);
            mfirst_layout2.setVisibility(View.VISIBLE);
            try {
                Gson gson = new Gson();
                // fromJson returns null for a null body, which takes the connection_error alert
                // branch.
                mAlertsResponseParser = gson.fromJson(response, AlertsResponseParser.class);
                if (mAlertsResponseParser != null) {
                    // The adapter is installed for any parsed reply, not only a successful one. A
                    // reply whose Result is not "Success" still gets an adapter built from it
                    // before the toast.
                    mAlertsAdapter = new AlertsAdapter(getContext(), getActivity(), mAlertsResponseParser);
                    mrvhome.setAdapter(mAlertsAdapter);
                    if (!"Success".equals(mAlertsResponseParser.Result)) {
                        // Shows the server's Result text, or connection_error when Result is
                        // missing.
                        Toast.makeText(getActivity(), mAlertsResponseParser.Result != null ? "" + mAlertsResponseParser.Result : getResources().getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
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
         * Sends UserID, CompanyID, Password and EmployeeID from helper as JSON through
         * ServiceCall, with the activity as the Context for the timeout message. Returns the body,
         * that timeout text, or null.
         */
        private String CallLoginService() {
            String url = "http://app.hr-service.example/HRSERVICE/EventService.svc/GetGeneralAlerts";
            Log.e("", "URL IS NOW " + url);
            try {
                AlertsRequestParser mAlertsRequestParser = new AlertsRequestParser();
                mAlertsRequestParser.UserID = helper.UserID;
                mAlertsRequestParser.CompanyID = helper.CompanyID;
                mAlertsRequestParser.Password = helper.Password;
                mAlertsRequestParser.EmployeeID = helper.EmployeeID;
                Gson gson = new Gson();
                String requestInString = gson.toJson(mAlertsRequestParser, AlertsRequestParser.class);
                org.apache.http.entity.StringEntityHC4 stringEntity = new org.apache.http.entity.StringEntityHC4(requestInString);
                com.example.farsightdemo.servicecall.ServiceCall serviceCall = new ServiceCall(getActivity(), url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }
    }

}
