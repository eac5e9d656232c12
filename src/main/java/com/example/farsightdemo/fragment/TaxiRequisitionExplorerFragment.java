/*
 * Fetches the user's taxi requisition records from a web service and lists them in a RecyclerView,
 * filtered by the pending or all radio button. A fresh AsyncTask is started when the view is
 * created and on every radio click, but only if CommonMethod.isOnline reports a connection;
 * otherwise a network error alert is shown. onPreExecute shows a non-cancellable progress dialog.
 * The background step builds a JSON request from the stored credentials and the radio state, then
 * posts it through ServiceCall. onPostExecute parses the reply with Gson and then swaps the
 * adapter and the "no record" label.
 */
package com.example.farsightdemo.fragment;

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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.adapter.TaxiRequisitionExplorerFragmentAdapter;
import com.example.farsightdemo.requestparser.TaxiRequisitionApprovalRequestParser;
import com.example.farsightdemo.responseparser.TaxiRequisitionCancellationResponseParser;
import com.example.farsightdemo.responseparser.TaxiRequisitionExplorerResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class TaxiRequisitionExplorerFragment extends Fragment {
    TaxiRequisitionExplorerFragmentAsync mTaxiRequisitionExplorerFragmentAsync;
    TaxiRequisitionExplorerResponseParser mTaxiRequisitionExplorerResponseParser;
    RecyclerView mrv_taxi_explorer;
    LinearLayout mll_recycler_view;
    TaxiRequisitionExplorerFragmentAdapter mTaxiRequisitionExplorerFragmentAdapter;
    RadioButton mrb_pending,mrb_all;
    TextView mno_record_found;
    TaxiRequisitionCancellationResponseParser mTaxiRequisitionCancellationResponseParser;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.taxi_requisition_explorer_fragment, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Taxi Requisition Explorer");
        mrb_pending=(RadioButton)rootView.findViewById(R.id.rb_pending);
        mrb_all =(RadioButton)rootView.findViewById(R.id.rb_all);
        mrv_taxi_explorer = (RecyclerView) rootView.findViewById(R.id.rv_taxi_explorer);
        mll_recycler_view = (LinearLayout) rootView.findViewById(R.id.ll_recycler_view);
        mno_record_found = (TextView) rootView.findViewById(R.id.no_record_found);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mrv_taxi_explorer.setLayoutManager(layoutManager);
        // With All checked by default, the first request sent from onCreateView has All true and
        // Pending false.
        mrb_all.setChecked(true);

        if (CommonMethod.isOnline(getActivity())) {
            mTaxiRequisitionExplorerFragmentAsync = new TaxiRequisitionExplorerFragmentAsync();
            mTaxiRequisitionExplorerFragmentAsync.execute("");
        } else {
            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
        }
        // A click reloads even when the radio was already checked. Each click replaces the field
        // with a new task, so the field refers only to the most recent one while earlier tasks
        // still finish and update the list.
        mrb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonMethod.isOnline(getActivity())) {
                    mTaxiRequisitionExplorerFragmentAsync = new TaxiRequisitionExplorerFragmentAsync();
                    mTaxiRequisitionExplorerFragmentAsync.execute("");
                } else {
                    CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                }
            }
        });
        mrb_pending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonMethod.isOnline(getActivity())) {
                    mTaxiRequisitionExplorerFragmentAsync = new TaxiRequisitionExplorerFragmentAsync();
                    mTaxiRequisitionExplorerFragmentAsync.execute("");
                } else {
                    CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                }
            }
        });


        return rootView;
    }

    private class TaxiRequisitionExplorerFragmentAsync extends AsyncTask<String, Void, String> {

        private ProgressDialog mDialog;
        /**
         * A new task starts with this null. CallLoginService overwrites it only on success, so any
         * failure leaves it null for onPostExecute.
         */
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Any failure while building or showing the dialog is only printed and leaves mDialog
            // null, which the null check in onPostExecute handles.
            try {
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
                // Gson returns null for a null or empty reply, which leads to the connection error
                // alert below. Malformed JSON throws JsonSyntaxException instead and shows the
                // server problem alert.
                mTaxiRequisitionExplorerResponseParser = gson.fromJson(response, TaxiRequisitionExplorerResponseParser.class);
                if (mTaxiRequisitionExplorerResponseParser != null) {
                    // On any other Result the adapter is removed, so the previous list is cleared.
                    if ("Success".equals(mTaxiRequisitionExplorerResponseParser.Result)) {
                        mTaxiRequisitionExplorerFragmentAdapter = new TaxiRequisitionExplorerFragmentAdapter(getActivity(), mTaxiRequisitionExplorerResponseParser);
                        mrv_taxi_explorer.setAdapter(mTaxiRequisitionExplorerFragmentAdapter);
                    } else {
                        mrv_taxi_explorer.setAdapter(null);
                    }
                    // Runs whatever Result says. A null list shows the server problem alert.
                    if (mTaxiRequisitionExplorerResponseParser.ListOfTaxiRequistionExplorer == null) {
                        mno_record_found.setVisibility(View.GONE);
                        CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
                    } else if (mTaxiRequisitionExplorerResponseParser.ListOfTaxiRequistionExplorer.size() == 0) {
                        mno_record_found.setVisibility(View.VISIBLE);
                    } else {
                        mno_record_found.setVisibility(View.GONE);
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
         * Runs on the background thread. Any exception is printed, and the method returns the
         * response field unchanged, which is null for a new task.
         */
        private String CallLoginService() {
            String url = "https://app.workforce.example/Service/Explorer/TaxiRequistionExplorerService.svc/GetTaxiRequistionExplorer";
            Log.e("", "URL IS NOW " + url);
            try {
                TaxiRequisitionApprovalRequestParser mTaxiRequisitionApprovalRequestParser = new TaxiRequisitionApprovalRequestParser();
                mTaxiRequisitionApprovalRequestParser.EmployeeID = helper.EmployeeID;
                mTaxiRequisitionApprovalRequestParser.UserID = helper.UserID;
                mTaxiRequisitionApprovalRequestParser.CompanyID = helper.CompanyID;
                mTaxiRequisitionApprovalRequestParser.Password = helper.Password;
                // The radio state is read at send time on the background thread. It decides the
                // two flags, which are always opposite.
                if(mrb_pending.isChecked()){
                    mTaxiRequisitionApprovalRequestParser.Pending= true;
                    mTaxiRequisitionApprovalRequestParser.All= false;
                }else{
                    mTaxiRequisitionApprovalRequestParser.All= true;
                    mTaxiRequisitionApprovalRequestParser.Pending= false;

                }

                Gson gson = new Gson();
                // The request object is serialised to JSON text and sent as the body of the
                // service call.
                String requestInString = gson.toJson(mTaxiRequisitionApprovalRequestParser, TaxiRequisitionApprovalRequestParser.class);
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
