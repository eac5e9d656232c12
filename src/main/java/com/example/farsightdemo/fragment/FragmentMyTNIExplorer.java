/*
 * Shows the user's TNI explorer list, filtered by a status code that one of four radio buttons
 * sets. Opening the view, and each radio click, stores the code in currentStatus and, when online,
 * starts a new TNIExplorerDataAsync. The task's background step turns the session values in helper
 * plus currentStatus into JSON and posts them through ServiceCall. Its UI step parses the JSON
 * reply into TNIExplorerResponseParser, attaches a fresh adapter and shows or hides the empty-list
 * text. The code must be set before execute, because the background step reads the field only when
 * it builds the request.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.adapter.MyTNIExplorerRecyclerAdapter;
import com.example.farsightdemo.requestparser.TNIExplorerRequestParser;
import com.example.farsightdemo.responseparser.TNIExplorerResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class FragmentMyTNIExplorer extends Fragment {
    RadioButton mrb_in_process, mrb_rejected, mrb_cancelled, mrb_all;
    RecyclerView mrecycler_view;
    MyTNIExplorerRecyclerAdapter mMyTNIExplorerRecyclerAdapter;
    TextView mno_record_found;
    RadioGroup mradio_group;
    /**
     * Each refresh puts a new task here, since an AsyncTask can be executed only once; earlier
     * tasks are neither kept nor cancelled and still render their own reply when they finish.
     */
    TNIExplorerDataAsync mTNIExplorerDataAsync;
    TNIExplorerResponseParser mTNIExplorerResponseParser;
    /**
     * Status code sent as CurrentStatus; rb_in_process sets 0, rb_all 1, rb_rejected 2 and
     * rb_cancelled 3.
     */
    int currentStatus = 0;// In Process...
    Button mbtn_save;
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tni_explorer, container, false);
        ((MainActivity)getActivity()).getSupportActionBar().setTitle("My TNI Explorer");

        mrb_in_process = (RadioButton) view.findViewById(R.id.rb_in_process);
        mrb_rejected = (RadioButton) view.findViewById(R.id.rb_rejected);
        mrb_cancelled = (RadioButton) view.findViewById(R.id.rb_cancelled);
        mrb_all = (RadioButton) view.findViewById(R.id.rb_all);
        mrecycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        mradio_group = (RadioGroup) view.findViewById(R.id.radio_group);
        mno_record_found = (TextView) view.findViewById(R.id.no_record_found);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);

        mbtn_save = (Button) view.findViewById(R.id.btn_save);
        // The layout's save button gets no handler in this fragment and stays hidden.
        mbtn_save.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mrecycler_view.setLayoutManager(layoutManager);

        // Checks the button that matches the starting currentStatus of 0, so the UI agrees with
        // the first request made below.
        mrb_in_process.setChecked(true);

        // Each of the four listeners sets the status before fetching, because CallLoginService
        // reads currentStatus when it builds the request; offline, only an alert is shown and the
        // list keeps its old contents.
        mrb_in_process.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentStatus = 0;
                if (CommonMethod.isOnline(getActivity())) {
                    mTNIExplorerDataAsync = new TNIExplorerDataAsync();
                    mTNIExplorerDataAsync.execute("");
                } else {
                    CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                }
            }
        });

        mrb_rejected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentStatus = 2;
                if (CommonMethod.isOnline(getActivity())) {
                    mTNIExplorerDataAsync = new TNIExplorerDataAsync();
                    mTNIExplorerDataAsync.execute("");
                } else {
                    CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                }
            }
        });

        mrb_cancelled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentStatus = 3;
                if (CommonMethod.isOnline(getActivity())) {
                    mTNIExplorerDataAsync = new TNIExplorerDataAsync();
                    mTNIExplorerDataAsync.execute("");
                } else {
                    CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                }
            }
        });

        mrb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentStatus = 1;
                if (CommonMethod.isOnline(getActivity())) {
                    mTNIExplorerDataAsync = new TNIExplorerDataAsync();
                    mTNIExplorerDataAsync.execute("");
                } else {
                    CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                }
            }
        });

        // Initial load with status 0; it runs on every view creation, so returning to the fragment
        // fetches the list again.
        if (CommonMethod.isOnline(getActivity())) {
            mTNIExplorerDataAsync = new TNIExplorerDataAsync();
            mTNIExplorerDataAsync.execute("");
        } else {
            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
        }

        return view;
    }

    /**
     * Each run makes one network call off the UI thread and then renders its result; the
     * ProgressBar is hidden first thing in onPostExecute, so it clears even when parsing fails.
     */
    private class TNIExplorerDataAsync extends AsyncTask<String, Void, String> {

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
            // Stores the reply in the response field as well as returning it; onPostExecute parses
            // that field, which holds the same value as result.
            response = CallLoginService();
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            try {
                Gson gson = new Gson();
                // Gson returns null for a null or empty reply, which leads to the connection-error
                // alert below; malformed JSON throws JsonSyntaxException and shows the
                // server-problem alert instead.
                mTNIExplorerResponseParser = gson.fromJson(response, TNIExplorerResponseParser.class);
                if (mTNIExplorerResponseParser != null) {
                    // A new adapter is built for every reply, so the list shows only the data of
                    // the request that finished last.
                    mMyTNIExplorerRecyclerAdapter = new MyTNIExplorerRecyclerAdapter(getActivity(), mTNIExplorerResponseParser);
                    mrecycler_view.setAdapter(mMyTNIExplorerRecyclerAdapter);
                    // The empty-state text appears when the list is missing from the JSON (null)
                    // or has no entries; the adapter is still attached, so an earlier list is
                    // replaced by an empty one.
                    if (mTNIExplorerResponseParser.ListOfTNIApproveReject == null || mTNIExplorerResponseParser.ListOfTNIApproveReject.size() == 0) {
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
         * Builds the request from the static session values in helper and the current status,
         * posts it as a JSON string entity, and returns the reply text. On any exception it
         * returns null, since response starts as null in each task and is assigned nowhere before
         * this call.
         */
        private String CallLoginService() {
            String url = "http://app.hrservice.example/HRPORTAL/MyTNIExplorerService.svc/GetMyTNIExplorerDetail";
            Log.e("", "URL IS NOW " + url);
            try {
                // Build the JSON request body
                TNIExplorerRequestParser mTNIExplorerRequestParser = new TNIExplorerRequestParser();
                mTNIExplorerRequestParser.UserID = helper.UserID;
                mTNIExplorerRequestParser.CompanyID = helper.CompanyID;
                mTNIExplorerRequestParser.Password = helper.Password;
                mTNIExplorerRequestParser.EmployeeID = helper.EmployeeID;
                // The value is taken when the background thread runs, not when the button was
                // clicked.
                mTNIExplorerRequestParser.CurrentStatus = currentStatus;
                Gson gson = new Gson();
                String requestInString = gson.toJson(mTNIExplorerRequestParser, TNIExplorerRequestParser.class);
                StringEntityHC4 entity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(getActivity(), url, entity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return response;
        }
    }

}
