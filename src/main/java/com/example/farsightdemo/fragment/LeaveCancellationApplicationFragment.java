/*
 * Loads the leave cancellation applications into a list when the view is created. If the device is
 * online, an AsyncTask shows a blocking progress dialog and posts a JSON request, built from the
 * credentials held in helper, on a background thread. It then parses the reply with Gson on the
 * main thread. A "Success" result fills the RecyclerView through
 * LeaveCancellationApplicationAdapter, any other result is shown as a toast, and a missing or
 * unparseable reply raises an alert. When offline, only an alert is shown and nothing is
 * requested.
 */
package com.example.farsightdemo.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.adapter.LeaveCancellationApplicationAdapter;
import com.example.farsightdemo.requestparser.LeaveCancellationAppliReqParser;
import com.example.farsightdemo.responseparser.LeaveCancellationApplicationResParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class LeaveCancellationApplicationFragment extends Fragment {

    RecyclerView mrecycler_view;
    LeaveCancellationApplicationAdapter mLeaveCancellationApplicationAdapter;
    LeaveCancellationApplicationResParser mLeaveCancellationApplicationResParser;
    LeaveCancellationApplicationAsync mLeaveCancellationApplicationAsync;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootVew = inflater.inflate(R.layout.leave_cancel_application_list_fragment, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Leave Cancellation Application");

        mrecycler_view = (RecyclerView) rootVew.findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mrecycler_view.setLayoutManager(linearLayoutManager);

        if (CommonMethod.isOnline(getActivity())) {

            mLeaveCancellationApplicationAsync = new LeaveCancellationApplicationAsync();
            // doInBackground does not read the string argument.
            mLeaveCancellationApplicationAsync.execute("");

        } else {
            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
        }

        return rootVew;

    }

    private class LeaveCancellationApplicationAsync extends AsyncTask<String, Void, String> {

        private Dialog mDialog;
        /**
         * CallLoginService writes this on the background thread, and onPostExecute reads it.
         * onPostExecute parses this field rather than its result argument, and both hold the same
         * value.
         */
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                // The dialog is not cancelable, so it stays until onPostExecute dismisses it. If
                // creating it throws, mDialog stays null and the dismiss is skipped.
                mDialog = ProgressDialog.show(LeaveCancellationApplicationFragment.this.getActivity(), getString(R.string.app_name), getActivity().getString(R.string.please_wait), true);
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
                // Gson returns null for a null input, which happens when the service call failed,
                // and that leads to the connection-error alert below.
                mLeaveCancellationApplicationResParser = gson.fromJson(response, LeaveCancellationApplicationResParser.class);
                if (mLeaveCancellationApplicationResParser != null) {

                    // A reply without a Result field leaves it null, so this call throws
                    // NullPointerException, which the first catch handles.
                    if (mLeaveCancellationApplicationResParser.Result.equals("Success")) {

                        mLeaveCancellationApplicationAdapter = new LeaveCancellationApplicationAdapter(getActivity(), mLeaveCancellationApplicationResParser);
                        mrecycler_view.setAdapter(mLeaveCancellationApplicationAdapter);


                    } else {
                        Toast.makeText(getActivity(), "" + mLeaveCancellationApplicationResParser.Result, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "Alert");
                }


            } catch (NullPointerException e) {
                e.printStackTrace();
                // The fragment may have been detached by the time the task finishes, so the alert
                // is shown only while an activity is attached.
                if (getActivity() != null) {
                    CommonMethod.showAlert(getString(R.string.connection_error), getActivity(), "Alert");
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // Raised when the reply is not valid JSON for the response class.
                CommonMethod.showAlert("Server Problem", getActivity(), "Alert");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the background thread. An exception at any step is printed, and the method
         * returns whatever response holds, which is null unless the service call returned.
         */
        private String CallLoginService() {
            // Create request to server and get response
            String url = "http://hr-portal.example/Service/LeaveCancellationApplication.svc/GetLeaveCancellationApplication";
            Log.e("", "URL IS NOW " + url);
            try {

                LeaveCancellationAppliReqParser mLeaveCancellationAppliReqParser = new LeaveCancellationAppliReqParser();
                mLeaveCancellationAppliReqParser.EmployeeID = helper.EmployeeID;
                mLeaveCancellationAppliReqParser.UserID = helper.UserID;
                mLeaveCancellationAppliReqParser.CompanyID = helper.CompanyID;
                mLeaveCancellationAppliReqParser.Password = helper.Password;
                mLeaveCancellationAppliReqParser.isFormLoad = true;
                mLeaveCancellationAppliReqParser.LeaveApplicationID = 0;

                Gson gson = new Gson();
                // The request object is serialised to JSON and wrapped as the body entity that is
                // passed to ServiceCall along with the URL.
                String requestInString = gson.toJson(mLeaveCancellationAppliReqParser, LeaveCancellationAppliReqParser.class);
                StringEntityHC4 s = new StringEntityHC4(requestInString);
                // Call service for response
                ServiceCall serviceCall = new ServiceCall(getActivity(), url, s);
                response = serviceCall.getServiceResponse();
                Log.d("#######Response:", response);

            } catch (Exception e2) {
                e2.printStackTrace();
            }

            return response;
        }
    }
}
