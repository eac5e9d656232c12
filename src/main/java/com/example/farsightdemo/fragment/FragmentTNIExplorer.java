/*
 * Fetches a list of TNI entries for the signed-in user from a web service, filtered by a status
 * picked with radio buttons, and lets the user approve or reject entries and save them. Three
 * AsyncTask subclasses do the network work on a background thread. Each builds a JSON request from
 * the login values in helper, posts it through ServiceCall, and parses the reply with Gson back on
 * the main thread. The shared field mTNIExplorerResponseParser carries the last fetched list into
 * the save task, so a save depends on an earlier successful fetch. helper.CurrentStatusAll is set
 * by the filter clicks, then read and reset by the fetch task.
 */
package com.example.farsightdemo.fragment;

import android.app.Dialog;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.adapter.TNIApproveAllAdapter;
import com.example.farsightdemo.adapter.TNIExplorerRecyclerAdapter;
import com.example.farsightdemo.adapter.TNIRejectAllAdapter;
import com.example.farsightdemo.requestparser.ApproveRejectTNIExplorer;
import com.example.farsightdemo.requestparser.TNIExplorerRequestParser;
import com.example.farsightdemo.responseparser.TNIExplorerResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class FragmentTNIExplorer extends Fragment {
    // Status filter sent to the service: 0 = in process, 1 = all, 2 = cancelled, 3 = rejected
    static int currentStatus = 0;
    RadioButton mrb_in_process, mrb_rejected, mrb_cancelled, mrb_all, mrb_approve, mrb_reject;
    RecyclerView mrecycler_view;
    RadioGroup mradio_group, mradio_group1;
    TextView mno_record_found;
    Button mbtn_save;

    /**
     * Each field holds the latest task of its kind. A new instance is made for every request
     * because an AsyncTask can be executed only once.
     */
    ApproveRejectTNIAsync mApproveRejectTNIAsync;
    TNIExplorerDataAsync mTNIExplorerDataAsync;
    TNIApproveRejectAllAsync mTNIApproveRejectAllAsync;

    TNIExplorerRecyclerAdapter mTNIExplorerRecyclerAdapter;
    /**
     * Holds the last list parsed by either fetch task and stays null until a reply parses. The
     * save task sends its ListOfTNIExplorerDetail back to the service.
     */
    TNIExplorerResponseParser mTNIExplorerResponseParser;
    TNIApproveAllAdapter mTNIApproveAllAdapter;
    TNIRejectAllAdapter mTNIRejectAllAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tni_explorer, container, false);

        ((MainActivity) getActivity()).getSupportActionBar().setTitle("TNI Approval");

        mrb_in_process = (RadioButton) view.findViewById(R.id.rb_in_process);
        mrb_rejected = (RadioButton) view.findViewById(R.id.rb_rejected);
        mrb_cancelled = (RadioButton) view.findViewById(R.id.rb_cancelled);
        mrb_all = (RadioButton) view.findViewById(R.id.rb_all);
        mrb_approve = (RadioButton) view.findViewById(R.id.rb_approve);
        mrb_reject = (RadioButton) view.findViewById(R.id.rb_reject);
        mrecycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        mradio_group = (RadioGroup) view.findViewById(R.id.radio_group);
        mradio_group1 = (RadioGroup) view.findViewById(R.id.radio_group1);
        mno_record_found = (TextView) view.findViewById(R.id.no_record_found);
        mbtn_save = (Button) view.findViewById(R.id.btn_save);

        // 0 keeps the approve/reject group and save button visible after the next fetch. Every
        // filter click other than In process sets it to 1.
        helper.CurrentStatusAll = 0;

        // Starts visible to match the In process filter that is checked below.
        mradio_group1.setVisibility(View.VISIBLE);
        mbtn_save.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mrecycler_view.setLayoutManager(layoutManager);
        // setChecked does not fire the click listeners set below. currentStatus is therefore set
        // here directly, and the first fetch comes at the end of this method.
        mrb_in_process.setChecked(true);

        if (mrb_in_process.isChecked())
            currentStatus = 0;

        // Clears any approve/reject choice, marks the next fetch to keep the approve/reject
        // controls visible, and reloads with status 0. With no connection it only shows an alert
        // and leaves the list unchanged.
        mrb_in_process.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mrb_approve.setChecked(false);
                mrb_reject.setChecked(false);
                helper.CurrentStatusAll = 0;
                currentStatus = 0;
                if (CommonMethod.isOnline(getActivity())) {
                    mTNIExplorerDataAsync = new TNIExplorerDataAsync();
                    mTNIExplorerDataAsync.execute("");
                } else {
                    CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                }
            }
        });

        // Sets CurrentStatusAll to 1 so the fetch result hides the approve/reject group and save
        // button, then requests status 3.
        mrb_rejected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mrb_approve.setChecked(false);
                mrb_reject.setChecked(false);
                helper.CurrentStatusAll = 1;
                currentStatus = 3;
                if (CommonMethod.isOnline(getActivity())) {
                    mTNIExplorerDataAsync = new TNIExplorerDataAsync();
                    mTNIExplorerDataAsync.execute("");
                } else {
                    CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                }
            }
        });

        // Same as the Rejected handler, but requests status 2.
        mrb_cancelled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mrb_approve.setChecked(false);
                mrb_reject.setChecked(false);
                helper.CurrentStatusAll = 1;
                currentStatus = 2;
                if (CommonMethod.isOnline(getActivity())) {
                    mTNIExplorerDataAsync = new TNIExplorerDataAsync();
                    mTNIExplorerDataAsync.execute("");
                } else {
                    CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                }
            }
        });

        // Same as the Rejected handler, but requests status 1.
        mrb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mrb_approve.setChecked(false);
                mrb_reject.setChecked(false);
                helper.CurrentStatusAll = 1;
                currentStatus = 1;
                if (CommonMethod.isOnline(getActivity())) {
                    mTNIExplorerDataAsync = new TNIExplorerDataAsync();
                    mTNIExplorerDataAsync.execute("");
                } else {
                    CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                }
            }
        });

        // Approve all and reject all run the same fetch with the current filter. Which adapter
        // shows the result is decided afterwards by which of the two buttons is checked.
        mrb_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonMethod.isOnline(getActivity())) {
                    mTNIApproveRejectAllAsync = new TNIApproveRejectAllAsync();
                    mTNIApproveRejectAllAsync.execute("");
                } else {
                    CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                }
            }
        });

        mrb_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonMethod.isOnline(getActivity())) {
                    mTNIApproveRejectAllAsync = new TNIApproveRejectAllAsync();
                    mTNIApproveRejectAllAsync.execute("");
                } else {
                    CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                }
            }
        });

        // Submits the currently held list; the save task reloads the list afterwards.
        mbtn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonMethod.isOnline(getActivity())) {
                    mApproveRejectTNIAsync=new ApproveRejectTNIAsync();
                    mApproveRejectTNIAsync.execute("");
                } else {
                    CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                }
            }
        });

        // First fetch, using status 0 set above.
        if (CommonMethod.isOnline(getActivity())) {
            mTNIExplorerDataAsync = new TNIExplorerDataAsync();
            mTNIExplorerDataAsync.execute("");
        } else {
            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with the current filter every time the fragment resumes, so returning from
        // another screen shows fresh data.
        if (CommonMethod.isOnline(getActivity())) {
            mTNIExplorerDataAsync = new TNIExplorerDataAsync();
            mTNIExplorerDataAsync.execute("");
        } else {
            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
        }
    }


    /**
     * Fetches the list for currentStatus and shows it through the plain explorer adapter. It also
     * decides whether the approve/reject controls are visible.
     */
    private class TNIExplorerDataAsync extends AsyncTask<String, Void, String> {

        private Dialog progressDialog;
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Dialog with only a title, made non-cancelable so it stays up while the request
                // runs. A failure creating it is only logged.
                progressDialog = new Dialog(getActivity());
                progressDialog.setTitle(R.string.app_name);
                progressDialog.setCancelable(false);
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // Also stores the reply in the response field, which onPostExecute parses instead of
            // its result argument; both hold the same text.
            response = CallLoginService();
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Dismissed before parsing, so it closes on every outcome, including the exceptions
            // caught below.
            if (progressDialog != null)
                progressDialog.dismiss();

            try {
                Gson gson = new Gson();
                // Gson returns null for a null reply, such as after a failed request, which leads
                // to the connection-error alert below.
                mTNIExplorerResponseParser = gson.fromJson(response, TNIExplorerResponseParser.class);
                if (mTNIExplorerResponseParser != null) {
                    // On any Result other than Success the previous adapter stays in place. A null
                    // Result or null list throws NullPointerException. That is caught below, which
                    // shows the no-record text and a server alert.
                    if (mTNIExplorerResponseParser.Result.equals("Success")) {
                        mTNIExplorerRecyclerAdapter = new TNIExplorerRecyclerAdapter(getActivity(), mTNIExplorerResponseParser);
                        mrecycler_view.setAdapter(mTNIExplorerRecyclerAdapter);
                    }

                    // For example, after tapping Rejected the value is 1, so the group and save
                    // button are hidden. After In process it is 0, so they are shown.
                    if (helper.CurrentStatusAll == 1) {
                        mradio_group1.setVisibility(View.GONE);
                        mbtn_save.setVisibility(View.GONE);
                    } else {
                        mradio_group1.setVisibility(View.VISIBLE);
                        mbtn_save.setVisibility(View.VISIBLE);
                    }

                    if (mTNIExplorerResponseParser.ListOfTNIExplorerDetail.size() == 0) {
                        mno_record_found.setVisibility(View.VISIBLE);
                    } else {
                        mno_record_found.setVisibility(View.GONE);
                    }
                    // Reset so that a fetch not started by a filter click, such as from onResume
                    // or after a save, shows the controls.
                    helper.CurrentStatusAll = 0;
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "Alert");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                mno_record_found.setVisibility(View.VISIBLE);
                helper.CurrentStatusAll = 0;
                CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds the request from the login values in helper, plus the static currentStatus as
         * read when the background thread runs. It posts the request as a JSON string entity and
         * returns the reply text. Any exception is printed and leaves response null.
         */
        private String CallLoginService() {

            String url = "http://app.service.example/APPSERVICE/TNIExplorerService.svc/GetTNIExplorerDetail";

            Log.e("", "URL IS NOW " + url);
            try {

                TNIExplorerRequestParser mTNIExplorerRequestParser = new TNIExplorerRequestParser();
                mTNIExplorerRequestParser.UserID = helper.UserID;
                mTNIExplorerRequestParser.CompanyID = helper.CompanyID;
                mTNIExplorerRequestParser.Password = helper.Password;
                mTNIExplorerRequestParser.EmployeeID = helper.EmployeeID;
                mTNIExplorerRequestParser.CurrentStatus = currentStatus;

                // CONVERT OBJECT TO STRING
                Gson gson = new Gson();
                String requestInString = gson.toJson(mTNIExplorerRequestParser, TNIExplorerRequestParser.class);

                // STRINGIFY JSON
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);

                // Runs on the background thread because it is called from doInBackground.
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
     * Posts the held list to the save endpoint, shows the service's Result as a toast, then
     * reloads the list.
     */
    private class ApproveRejectTNIAsync extends AsyncTask<String, Void, String> {

        private Dialog progressDialog;
        private String response = null;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            try {
                progressDialog = new Dialog(getActivity());
                progressDialog.setTitle(R.string.app_name);
                progressDialog.setCancelable(false);
                progressDialog.show();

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

            if (progressDialog != null)
                progressDialog.dismiss();

            try {

                Gson gson = new Gson();
                // This local variable shadows the field, so the save reply does not replace the
                // held list. The reload started below refreshes the list instead.
                TNIExplorerResponseParser mTNIExplorerResponseParser = gson.fromJson(response, TNIExplorerResponseParser.class);

                if (mTNIExplorerResponseParser != null) {
                    // The empty-string prefix turns a null Result into the text "null" instead of
                    // throwing.
                    Toast.makeText(getActivity(), ""+mTNIExplorerResponseParser.Result, Toast.LENGTH_LONG).show();
                    // Reloads with the current filter so the list reflects what was just saved.
                    if (CommonMethod.isOnline(getActivity())) {
                        mTNIExplorerDataAsync = new TNIExplorerDataAsync();
                        mTNIExplorerDataAsync.execute("");
                    } else {
                        CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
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

        private String CallLoginService() {

            String url = "http://app.service.example/APPSERVICE/TNIExplorerService.svc/SaveTNIExplorerApproveRejectDetail";

            Log.e("", "URL IS NOW " + url);
            try {

                ApproveRejectTNIExplorer mApproveRejectTNIExplorer = new ApproveRejectTNIExplorer();

                mApproveRejectTNIExplorer.UserID = helper.UserID;
                mApproveRejectTNIExplorer.CompanyID = helper.CompanyID;
                mApproveRejectTNIExplorer.Password = helper.Password;
                mApproveRejectTNIExplorer.EmployeeID = helper.EmployeeID;
                // Sends the list from the last fetch as it stands at this moment. Before any fetch
                // has parsed, this throws, the catch leaves response null, and onPostExecute shows
                // the connection-error alert.
                mApproveRejectTNIExplorer.ListOfTNIExplorerDetail = mTNIExplorerResponseParser.ListOfTNIExplorerDetail;

                // CONVERT OBJECT TO STRING
                Gson gson = new Gson();
                String requestInString = gson.toJson(mApproveRejectTNIExplorer, ApproveRejectTNIExplorer.class);

                // STRINGIFY JSON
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
     * Fetches the same endpoint and filter as TNIExplorerDataAsync but shows the result through
     * the approve-all or reject-all adapter. It leaves CurrentStatusAll and the visibility of the
     * controls untouched.
     */
    private class TNIApproveRejectAllAsync extends AsyncTask<String, Void, String> {

        private Dialog progressDialog;
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog = new Dialog(getActivity());
                progressDialog.setTitle(R.string.app_name);
                progressDialog.setCancelable(false);
                progressDialog.show();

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

            if (progressDialog != null)
                progressDialog.dismiss();

            try {

                Gson gson = new Gson();
                // Assigns the shared field, so a later save submits this list.
                mTNIExplorerResponseParser = gson.fromJson(response, TNIExplorerResponseParser.class);
                if (mTNIExplorerResponseParser != null) {
                    // If neither button is checked, the current adapter is kept even though the
                    // field now holds the new list.
                    if (mrb_approve.isChecked()) {
                        mTNIApproveAllAdapter = new TNIApproveAllAdapter(getActivity(), mTNIExplorerResponseParser);
                        mrecycler_view.setAdapter(mTNIApproveAllAdapter);
                    } else if (mrb_reject.isChecked()) {
                        mTNIRejectAllAdapter = new TNIRejectAllAdapter(getActivity(), mTNIExplorerResponseParser);
                        mrecycler_view.setAdapter(mTNIRejectAllAdapter);
                    }

                    // Records the first entry's CurrentStatus in helper.StatusTNI. An empty list
                    // keeps the earlier value.
                    if (mTNIExplorerResponseParser.ListOfTNIExplorerDetail.size() > 0)
                        helper.StatusTNI = mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(0).CurrentStatus;
                    if (mTNIExplorerResponseParser.ListOfTNIExplorerDetail.size() == 0) {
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
         * Sends the same request as the fetch task's method of the same name.
         */
        private String CallLoginService() {

            String url = "http://app.service.example/APPSERVICE/TNIExplorerService.svc/GetTNIExplorerDetail";

            Log.e("", "URL IS NOW " + url);
            try {

                TNIExplorerRequestParser mTNIExplorerRequestParser = new TNIExplorerRequestParser();
                mTNIExplorerRequestParser.UserID = helper.UserID;
                mTNIExplorerRequestParser.CompanyID = helper.CompanyID;
                mTNIExplorerRequestParser.Password = helper.Password;
                mTNIExplorerRequestParser.EmployeeID = helper.EmployeeID;
                mTNIExplorerRequestParser.CurrentStatus = currentStatus;

                // CONVERT OBJECT TO STRING
                Gson gson = new Gson();
                String requestInString = gson.toJson(mTNIExplorerRequestParser, TNIExplorerRequestParser.class);

                // STRINGIFY JSON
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
