/*
 * Loads an approver's taxi requisitions for a date range from the HR service, shows them in a
 * RecyclerView, and sends the list back to a save endpoint. onCreate reads the dates and the All
 * and pending flags from the launching Intent into static fields, then starts one of two fetch
 * tasks. Later, the two radio buttons start fetches that render the list through the approve-all
 * or reject-all adapters, and the submit button starts the save task. Every task shows the
 * progress bar, calls the service in doInBackground, and parses the JSON reply with Gson in
 * onPostExecute. Each fetch task stores its parsed reply in
 * mTaxiRequisitionApprovalResponseParser, and the save task sends that field's list, so a fetch
 * must succeed before submit has a list to send.
 */
package com.example.farsightdemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.adapter.TaxiRequisitionApprovalAdapter;
import com.example.farsightdemo.adapter.TaxiRequisitionApprovalAllAdapter;
import com.example.farsightdemo.adapter.TaxiRequisitionApproveAllAdapter;
import com.example.farsightdemo.adapter.TaxiRequisitionRejectAllAdapter;
import com.example.farsightdemo.requestparser.SubmitTaxiRequisitionForApproval;
import com.example.farsightdemo.requestparser.TaxiRequisitionApprovalRequestParser;
import com.example.farsightdemo.responseparser.TaxiRequisitionApprovalResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

/**
 * Part of the state is held in static fields (dates, flags, size). These keep their values across
 * instances of this activity, while the views and the parsed reply belong to each instance.
 */
public class TaxiRequisitionApprovalListActivity extends Activity {

    ImageView mivls_back, mhome_button;
    Button mbtn_submit_self_nomination;
    RadioButton mcb_self_nomination,mcb_self_nomination_unselect;
    RecyclerView mrv_trainig_nomination;
    TextView mno_record_found;
    static int TrainingID;
    static int EmployeeID;
    static String EmployeeName;
    static int TrainingNominationDetailID;
    /**
     * Set in onCreate from the "All" extra; true picks the show-status fetch and hides the submit
     * row. Being static, it keeps the value from an earlier launch, and onCreate uses that value
     * as the default when the extra is absent.
     */
    static boolean All = false;
    /**
     * Sent as the Pending flag by every fetch; like All, it defaults to its previous static value
     * when the Intent has no "pending" extra.
     */
    static boolean pending;

    RelativeLayout mrl_heading;
    static int SNo;
    static String ApprovalStatus;
    LinearLayout mll_submit;
    /**
     * Copied from the date1 and date2 extras and sent unchanged as FromDate and ToDate by every
     * fetch; a missing extra leaves null, which is passed into the request as is.
     */
    static String Date1,Date2;
    ProgressBar progressBar;
    /**
     * Row count from the last successful show-status or default fetch; the approve-all and
     * reject-all fetches do not update it.
     */
    static int size;
    TaxiRequisitionApprovalAdapter mTaxiRequisitionApprovalAdapter;
    TaxiRequisitionApprovalAllAdapter mTaxiRequisitionApprovalAllAdapter;
    /**
     * Shared reply object: each of the four fetch tasks overwrites it on the main thread, the
     * adapters receive it, and the save task reads its ListOfTaxiRequistionApproval on a worker
     * thread.
     */
    TaxiRequisitionApprovalResponseParser mTaxiRequisitionApprovalResponseParser;
    TaxiRequisitionApprovalAsync mTaxiRequisitionApprovalAsync;
    SubmitTaxiRequisitionForApproval mSubmitTaxiRequisitionForApproval;
    TaxiRequisitionShowStatusAsync mTaxiRequisitionShowStatusAsync;
    TaxiRequisitionApproveAllAdapter mTaxiRequisitionApproveAllAdapter;
    TaxiRequisitionApprovalAllAsync mTaxiRequisitionApprovalAllAsync;
    TaxiRequisitionRejectAllAdapter mTaxiRequisitionRejectAllAdapter;
    TaxiRequisitionRejectAllAsync mTaxiRequisitionRejectAllAsync;
    SubmitTaxiRequisitionApprovalAsync mSubmitTaxiRequisitionApprovalAsync;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxi_requisition_approval_list_activity);
        setTitle("Nomination Approval");


        mbtn_submit_self_nomination = (Button) findViewById(R.id.btn_submit_self_nomination);
        mrv_trainig_nomination = (RecyclerView) findViewById(R.id.rv_trainig_nomination);
        mcb_self_nomination = (RadioButton) findViewById(R.id.cb_self_nomination);
        mcb_self_nomination_unselect = (RadioButton) findViewById(R.id.cb_self_nomination_unselect);
        mivls_back = (ImageView) findViewById(R.id.ivls_back);
        mhome_button = (ImageView) findViewById(R.id.home_button);
        mrl_heading = (RelativeLayout)findViewById(R.id.rl_heading);
        mno_record_found =(TextView)findViewById(R.id.no_record_found);
        mll_submit =(LinearLayout)findViewById(R.id.ll_submit);
        progressBar = (ProgressBar)findViewById(R.id.progressbar);
        SharedPreferences mSharedPreferences = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        // Defaults to -1 when no theme was stored; -1 or any value other than 1, 2 or 3 matches no
        // branch, so the colours from the layout stay.
        int theme = mSharedPreferences.getInt("theme", -1);

        System.out.println(theme);

        if (theme == 1) {

            mbtn_submit_self_nomination.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));

        } else if (theme == 2) {

            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
            mbtn_submit_self_nomination.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));

        } else if (theme == 3) {

            mbtn_submit_self_nomination.setBackgroundColor(ContextCompat.getColor(this, R.color.newdark_grey));

            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.newdark_grey));
        }

        // Runs after the theme branch, so a non-null color_code wins for the submit button only;
        // the heading keeps the theme colour. Color.parseColor throws IllegalArgumentException for
        // a string it cannot parse, which would end onCreate here.
        if (helper.color_code!=null)
        {
            mbtn_submit_self_nomination.setBackgroundColor(Color.parseColor(helper.color_code));
        }


        mivls_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Starts MainActivity without calling finish, so this activity stays below it on the back
        // stack.
        mhome_button.setOnClickListener(v -> {
            Intent in = new Intent(TaxiRequisitionApprovalListActivity.this, MainActivity.class);
            startActivity(in);
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mrv_trainig_nomination.setLayoutManager(layoutManager);
        // The extras must be read before either fetch starts, because CallLoginService reads
        // Date1, Date2, All and pending from the static fields when it builds the request.
        Intent in = getIntent();
        Date1 = in.getStringExtra("date1");
        Date2 = in.getStringExtra("date2");
        // The default argument is the field's current value, so an Intent without the extra keeps
        // whatever an earlier launch stored.
        pending = in.getBooleanExtra("pending",pending);
        All = in.getBooleanExtra("All",All);

        // All mode loads through the all-records adapter and hides the submit row; the other mode
        // loads through the standard adapter and keeps submit available.
        if(All) {
            if (CommonMethod.isOnline(TaxiRequisitionApprovalListActivity.this)) {
                mTaxiRequisitionShowStatusAsync =new TaxiRequisitionShowStatusAsync();
                mTaxiRequisitionShowStatusAsync.execute("");
            } else {
                CommonMethod.showAlert(TaxiRequisitionApprovalListActivity.this, getString(R.string.networkError_Message));
            }
            // INVISIBLE keeps the row's space in the layout. The row is hidden whether or not the
            // fetch was started, so offline All mode also has no submit.
            mll_submit.setVisibility(View.INVISIBLE);
        }
        else
        {
            if (CommonMethod.isOnline(TaxiRequisitionApprovalListActivity.this)) {
                mTaxiRequisitionApprovalAsync =new TaxiRequisitionApprovalAsync();
                mTaxiRequisitionApprovalAsync.execute("");
            } else {
                CommonMethod.showAlert(TaxiRequisitionApprovalListActivity.this, getString(R.string.networkError_Message));
            }

        }
        // The online check runs on each click, and each click builds a new task, because an
        // AsyncTask instance can execute only once.
        mbtn_submit_self_nomination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonMethod.isOnline(TaxiRequisitionApprovalListActivity.this)) {
                    mSubmitTaxiRequisitionApprovalAsync=new SubmitTaxiRequisitionApprovalAsync();
                    mSubmitTaxiRequisitionApprovalAsync.execute("");
                } else {
                    CommonMethod.showAlert(TaxiRequisitionApprovalListActivity.this, getString(R.string.networkError_Message));
                }
            }
        });

        // Fetches the list again and renders it with the approve-all adapter; the request is the
        // same as the first load.
        mcb_self_nomination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonMethod.isOnline(TaxiRequisitionApprovalListActivity.this)) {
                    mTaxiRequisitionApprovalAllAsync=new TaxiRequisitionApprovalAllAsync();
                    mTaxiRequisitionApprovalAllAsync.execute("");
                } else {
                    CommonMethod.showAlert(TaxiRequisitionApprovalListActivity.this, getString(R.string.networkError_Message));
                }
            }
        });

        // Fetches the list again and renders it with the reject-all adapter; only the adapter
        // differs from the approve-all path.
        mcb_self_nomination_unselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonMethod.isOnline(TaxiRequisitionApprovalListActivity.this)) {
                    mTaxiRequisitionRejectAllAsync=new TaxiRequisitionRejectAllAsync();
                    mTaxiRequisitionRejectAllAsync.execute("");
                } else {
                    CommonMethod.showAlert(TaxiRequisitionApprovalListActivity.this, getString(R.string.networkError_Message));
                }
            }
        });

    }
    /**
     * Fetch used when the activity opens in All mode; on success it binds the all-records adapter
     * and records size.
     */
    private class TaxiRequisitionShowStatusAsync extends AsyncTask<String, Void, String> {

        /**
         * Written in doInBackground and read in onPostExecute; it stays null when the service call
         * throws.
         */
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {

                progressBar.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a worker thread; the parsed reply and every view change wait for
            // onPostExecute on the main thread.
            response = CallLoginService();

            return response;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The bar is hidden before parsing, so it disappears on every outcome, including the
            // exception paths below.
            progressBar.setVisibility(View.GONE);


            try {

                Gson gson = new Gson();
                // Gson returns null for a null reply, which leads to the connection-error alert
                // rather than an exception.
                mTaxiRequisitionApprovalResponseParser = gson.fromJson(response, TaxiRequisitionApprovalResponseParser.class);
                if (mTaxiRequisitionApprovalResponseParser != null) {
                    // A reply without Result throws NullPointerException here; the first catch
                    // below only logs it, so the user sees no message.
                    if (mTaxiRequisitionApprovalResponseParser.Result.equals("Success")) {

                        mTaxiRequisitionApprovalAllAdapter =new TaxiRequisitionApprovalAllAdapter(TaxiRequisitionApprovalListActivity.this,mTaxiRequisitionApprovalResponseParser);
                        mrv_trainig_nomination.setAdapter(mTaxiRequisitionApprovalAllAdapter);
                        // For example, a reply with three approvals sets size to 3 before the
                        // empty check runs.
                        size=mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.size();
                        // With no rows, the empty-state text replaces the list and all action
                        // controls. Nothing in this class sets these views visible again, so they
                        // stay hidden for this instance.
                        if(mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.size()==0)
                        {
                            mno_record_found.setVisibility(View.VISIBLE);
                            mrv_trainig_nomination.setVisibility(View.GONE);
                            mcb_self_nomination.setVisibility(View.GONE);
                            mcb_self_nomination_unselect.setVisibility(View.GONE);
                            mbtn_submit_self_nomination.setVisibility(View.GONE);

                        }

                    } else {

                        // A non-success Result is shown as it is in a long toast, and the list and
                        // action controls are hidden.
                        Toast.makeText(TaxiRequisitionApprovalListActivity.this, ""+mTaxiRequisitionApprovalResponseParser.Result, Toast.LENGTH_LONG).show();
                        mrv_trainig_nomination.setVisibility(View.GONE);
                        mcb_self_nomination.setVisibility(View.GONE);
                        mcb_self_nomination_unselect.setVisibility(View.GONE);
                        mbtn_submit_self_nomination.setVisibility(View.GONE);



                    }
                } else {

                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), TaxiRequisitionApprovalListActivity.this, "Alert");
                }


            } catch (NullPointerException e) {

                // Covers a missing Result or list in the reply; it is only logged.
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();

                // Raised when the body is not JSON matching the reply class, for example an HTML
                // error page.
                CommonMethod.showAlert("Server Problem", TaxiRequisitionApprovalListActivity.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        /**
         * Builds the fetch request from the logged-in user's static credentials and this
         * activity's static filters, then returns the raw reply text or null.
         */
        private String CallLoginService() {
            // Create request to server and get response

            String url = "http://app.hrservice.example/HRSERVICE/TaxiRequistionApprovalService.svc/GetTaxiRequistionApproval";

            Log.e("", "URL IS NOW " + url);

            try {
                TaxiRequisitionApprovalRequestParser mTaxiRequisitionApprovalRequestParser=new TaxiRequisitionApprovalRequestParser();

                // Identity and password come from static fields in helper; they are sent in the
                // JSON body of every request.
                mTaxiRequisitionApprovalRequestParser.EmployeeID = helper.EmployeeID;
                mTaxiRequisitionApprovalRequestParser.UserID = helper.UserID;
                mTaxiRequisitionApprovalRequestParser.CompanyID = helper.CompanyID;
                mTaxiRequisitionApprovalRequestParser.Password = helper.Password;
                mTaxiRequisitionApprovalRequestParser.FromDate=Date1;
                mTaxiRequisitionApprovalRequestParser.ToDate=Date2;
                // Both flags come from the launching Intent, so every fetch in this activity sends
                // the same filter values.
                mTaxiRequisitionApprovalRequestParser.All=All;
                mTaxiRequisitionApprovalRequestParser.Pending=pending;
                // The approver is the logged-in employee, the same value sent as EmployeeID.
                mTaxiRequisitionApprovalRequestParser.ApproverID=helper.EmployeeID;


                Gson gson = new Gson();
                // Serialising with the explicit class makes Gson use the request type's fields
                // rather than a runtime subtype.
                String requestInString = gson.toJson(mTaxiRequisitionApprovalRequestParser, TaxiRequisitionApprovalRequestParser.class);

                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);

                // ServiceCall receives the activity context, the endpoint and the JSON entity, and
                // getServiceResponse returns the reply body that is parsed later.
                ServiceCall serviceCall = new ServiceCall(TaxiRequisitionApprovalListActivity.this, url, stringEntity);
                response = serviceCall.getServiceResponse();

                System.out.println("################### Response:" + response);

            } catch (Exception e1) {
                // Any failure, including building the entity or the network call, is only logged;
                // the method then returns the response field, which is still null.
                e1.printStackTrace();
            }

            // The same string is stored in the field and returned, so onPostExecute can use
            // either.
            return response;

        }

        }

    /**
     * Save task started by the submit button. It sends the currently loaded list to the save
     * endpoint and, on any parsed reply, reloads the list.
     */
    private class SubmitTaxiRequisitionApprovalAsync extends AsyncTask<String, Void, String> {

        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {

                progressBar.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread; it reads the shared reply field that the last fetch left
            // on the activity.
            response = CallLoginService();

            return response;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);


            try {

                Gson gson = new Gson();
                // This local declaration shadows the activity field, so the save reply does not
                // replace the loaded list; the reload started below replaces it.
                TaxiRequisitionApprovalResponseParser mTaxiRequisitionApprovalResponseParser = gson.fromJson(response, TaxiRequisitionApprovalResponseParser.class);
                // Any non-null reply counts as done; Result is not compared with "Success", so the
                // reload and the toast also happen for a failure result.
                if (mTaxiRequisitionApprovalResponseParser != null) {
                    // Reload the list after saving
                    if (CommonMethod.isOnline(TaxiRequisitionApprovalListActivity.this)) {
                        // The reload always uses the standard fetch and adapter, even when the
                        // activity was opened in All mode or a bulk adapter was showing.
                        mTaxiRequisitionApprovalAsync =new TaxiRequisitionApprovalAsync();
                        mTaxiRequisitionApprovalAsync.execute("");
                    } else {
                        CommonMethod.showAlert(TaxiRequisitionApprovalListActivity.this, getString(R.string.networkError_Message));
                    }

                        // The reload runs asynchronously, so this toast with the save Result
                        // appears before the refreshed list arrives.
                        Toast.makeText(TaxiRequisitionApprovalListActivity.this, "" + mTaxiRequisitionApprovalResponseParser.Result, Toast.LENGTH_SHORT).show();

                } else {

                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), TaxiRequisitionApprovalListActivity.this, "Alert");
                }


            } catch (NullPointerException e) {

                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();

                CommonMethod.showAlert("Server Problem", TaxiRequisitionApprovalListActivity.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        /**
         * Builds the save request from the helper credentials and the list held by the shared
         * reply field, and returns the raw reply or null.
         */
        private String CallLoginService() {
            // Create request to server and get response

            String url = "http://app.hrservice.example/HRSERVICE/TaxiRequistionApprovalService.svc/SaveTaxiRequistionApproval";

            Log.e("", "URL IS NOW " + url);

            try {
                SubmitTaxiRequisitionForApproval mSubmitTaxiRequisitionForApproval=new SubmitTaxiRequisitionForApproval();

                mSubmitTaxiRequisitionForApproval.EmployeeID = helper.EmployeeID;
                mSubmitTaxiRequisitionForApproval.UserID = helper.UserID;
                mSubmitTaxiRequisitionForApproval.CompanyID = helper.CompanyID;
                mSubmitTaxiRequisitionForApproval.Password = helper.Password;
                // The adapters received this same parser object, so the list sent is its list as
                // it stands when the task runs. If no fetch has succeeded, the field is null: the
                // exception is logged, null is returned, and the user gets the connection-error
                // alert.
                mSubmitTaxiRequisitionForApproval.ListOfTaxiRequistionApproval =mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval;

                Gson gson = new Gson();
                // The date range and the All and pending flags are not part of this request; only
                // the credentials and the list are sent.
                String requestInString = gson.toJson(mSubmitTaxiRequisitionForApproval, SubmitTaxiRequisitionForApproval.class);

                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);

                ServiceCall serviceCall = new ServiceCall(TaxiRequisitionApprovalListActivity.this, url, stringEntity);
                // The reply is stored in this task's own response field; onPostExecute parses it
                // separately from the list that was sent.
                response = serviceCall.getServiceResponse();

                System.out.println("################### Response:" + response);

            } catch (Exception e1) {
                e1.printStackTrace();
            }

            return response;

        }

    }

    /**
     * Fetch started by the reject-all radio button. It binds the reject-all adapter to a fresh
     * copy of the list and does not update size.
     */
    private class TaxiRequisitionRejectAllAsync extends AsyncTask<String, Void, String> {

        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {

                progressBar.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // Same worker-thread call pattern as the other fetches; the result lands in this
            // task's own response field.
            response = CallLoginService();

            return response;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);


            try {

                Gson gson = new Gson();
                // Overwrites the shared reply field, so a later submit sends this freshly loaded
                // list.
                mTaxiRequisitionApprovalResponseParser = gson.fromJson(response, TaxiRequisitionApprovalResponseParser.class);
                if (mTaxiRequisitionApprovalResponseParser != null) {
                    // Unlike the default and show-status fetches, a non-success Result does
                    // nothing here: no toast, and the current views stay as they are.
                    if (mTaxiRequisitionApprovalResponseParser.Result.equals("Success")) {

                        mTaxiRequisitionRejectAllAdapter =new TaxiRequisitionRejectAllAdapter(TaxiRequisitionApprovalListActivity.this,mTaxiRequisitionApprovalResponseParser);
                        mrv_trainig_nomination.setAdapter(mTaxiRequisitionRejectAllAdapter);

                        // An empty reply hides the list and every action control, the same as on
                        // the first load.
                        if(mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.size()==0)
                        {
                            mno_record_found.setVisibility(View.VISIBLE);
                            mrv_trainig_nomination.setVisibility(View.GONE);
                            mcb_self_nomination.setVisibility(View.GONE);
                            mcb_self_nomination_unselect.setVisibility(View.GONE);
                            mbtn_submit_self_nomination.setVisibility(View.GONE);

                        }

                    }
                } else {

                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), TaxiRequisitionApprovalListActivity.this, "Alert");
                }


            } catch (NullPointerException e) {

                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();

                CommonMethod.showAlert("Server Problem", TaxiRequisitionApprovalListActivity.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        /**
         * Same request as the other fetch tasks: identical endpoint, filters and credentials, so
         * the server reply does not depend on which radio button was pressed.
         */
        private String CallLoginService() {
            // Create request to server and get response

            String url = "http://app.hrservice.example/HRSERVICE/TaxiRequistionApprovalService.svc/GetTaxiRequistionApproval";

            Log.e("", "URL IS NOW " + url);

            try {
                TaxiRequisitionApprovalRequestParser mTaxiRequisitionApprovalRequestParser=new TaxiRequisitionApprovalRequestParser();

                mTaxiRequisitionApprovalRequestParser.EmployeeID = helper.EmployeeID;
                mTaxiRequisitionApprovalRequestParser.UserID = helper.UserID;
                mTaxiRequisitionApprovalRequestParser.CompanyID = helper.CompanyID;
                mTaxiRequisitionApprovalRequestParser.Password = helper.Password;
                mTaxiRequisitionApprovalRequestParser.FromDate=Date1;
                mTaxiRequisitionApprovalRequestParser.ToDate=Date2;
                // All and pending are still the values read from the Intent; the radio button does
                // not change them.
                mTaxiRequisitionApprovalRequestParser.All=All;
                mTaxiRequisitionApprovalRequestParser.Pending=pending;
                mTaxiRequisitionApprovalRequestParser.ApproverID=helper.EmployeeID;


                Gson gson = new Gson();
                String requestInString = gson.toJson(mTaxiRequisitionApprovalRequestParser, TaxiRequisitionApprovalRequestParser.class);

                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);

                ServiceCall serviceCall = new ServiceCall(TaxiRequisitionApprovalListActivity.this, url, stringEntity);
                // A failed call leaves response null, which onPostExecute turns into the
                // connection-error alert.
                response = serviceCall.getServiceResponse();

                System.out.println("################### Response:" + response);

            } catch (Exception e1) {
                e1.printStackTrace();
            }

            return response;

        }

    }

    /**
     * Fetch started by the approve-all radio button. It binds the approve-all adapter to a fresh
     * copy of the list and does not update size.
     */
    private class TaxiRequisitionApprovalAllAsync extends AsyncTask<String, Void, String> {

        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {

                progressBar.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a worker thread and fills this task's response field for onPostExecute.
            response = CallLoginService();

            return response;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);


            try {

                Gson gson = new Gson();
                // Replaces the shared reply field, so any edits made through the previous
                // adapter's object are not in what submit sends next.
                mTaxiRequisitionApprovalResponseParser = gson.fromJson(response, TaxiRequisitionApprovalResponseParser.class);
                if (mTaxiRequisitionApprovalResponseParser != null) {
                    // A non-success Result is ignored silently, the same as in the reject-all
                    // task.
                    if (mTaxiRequisitionApprovalResponseParser.Result.equals("Success")) {

                        // The adapter gets the whole parsed reply, not just the list.
                        mTaxiRequisitionApproveAllAdapter =new TaxiRequisitionApproveAllAdapter(TaxiRequisitionApprovalListActivity.this,mTaxiRequisitionApprovalResponseParser);
                        mrv_trainig_nomination.setAdapter(mTaxiRequisitionApproveAllAdapter);
                        // For example, a reply with an empty list hides the list, both radio
                        // buttons and the submit button, and shows the empty-state text.
                        if(mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.size()==0)
                        {
                            mno_record_found.setVisibility(View.VISIBLE);
                            mrv_trainig_nomination.setVisibility(View.GONE);
                            mcb_self_nomination.setVisibility(View.GONE);
                            mcb_self_nomination_unselect.setVisibility(View.GONE);
                            mbtn_submit_self_nomination.setVisibility(View.GONE);

                        }

                    }
                } else {

                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), TaxiRequisitionApprovalListActivity.this, "Alert");
                }


            } catch (NullPointerException e) {

                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();

                CommonMethod.showAlert("Server Problem", TaxiRequisitionApprovalListActivity.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        /**
         * Builds the same fetch request as the other tasks; only the adapter chosen in
         * onPostExecute differs.
         */
        private String CallLoginService() {
            // Create request to server and get response

            String url = "http://app.hrservice.example/HRSERVICE/TaxiRequistionApprovalService.svc/GetTaxiRequistionApproval";

            Log.e("", "URL IS NOW " + url);

            try {
                TaxiRequisitionApprovalRequestParser mTaxiRequisitionApprovalRequestParser=new TaxiRequisitionApprovalRequestParser();

                mTaxiRequisitionApprovalRequestParser.EmployeeID = helper.EmployeeID;
                mTaxiRequisitionApprovalRequestParser.UserID = helper.UserID;
                mTaxiRequisitionApprovalRequestParser.CompanyID = helper.CompanyID;
                mTaxiRequisitionApprovalRequestParser.Password = helper.Password;
                mTaxiRequisitionApprovalRequestParser.FromDate=Date1;
                mTaxiRequisitionApprovalRequestParser.ToDate=Date2;
                // The static All flag is sent as it stands, so in All mode this fetch also
                // requests all records.
                mTaxiRequisitionApprovalRequestParser.All=All;
                mTaxiRequisitionApprovalRequestParser.Pending=pending;
                mTaxiRequisitionApprovalRequestParser.ApproverID=helper.EmployeeID;


                Gson gson = new Gson();
                String requestInString = gson.toJson(mTaxiRequisitionApprovalRequestParser, TaxiRequisitionApprovalRequestParser.class);

                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);

                ServiceCall serviceCall = new ServiceCall(TaxiRequisitionApprovalListActivity.this, url, stringEntity);
                // The raw body is kept as a string and parsed only on the main thread.
                response = serviceCall.getServiceResponse();

                System.out.println("################### Response:" + response);

            } catch (Exception e1) {
                e1.printStackTrace();
            }

            return response;

        }

    } private class TaxiRequisitionApprovalAsync extends AsyncTask<String, Void, String> {

        /**
         * Default fetch: used by onCreate when All is false, and again after each save. On success
         * it binds the standard adapter and records size. This field holds the raw reply between
         * doInBackground and onPostExecute.
         */
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {

                progressBar.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // Work done off the main thread; onPostExecute reads the stored field rather than its
            // result parameter, and both hold the same value.
            response = CallLoginService();

            return response;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Hidden first, so the bar also disappears when parsing throws.
            progressBar.setVisibility(View.GONE);


            try {

                Gson gson = new Gson();
                // After a save, this assignment replaces the list that was just sent with the
                // server's current list.
                mTaxiRequisitionApprovalResponseParser = gson.fromJson(response, TaxiRequisitionApprovalResponseParser.class);
                if (mTaxiRequisitionApprovalResponseParser != null) {
                    // A reply with a null Result throws here and is only logged by the
                    // NullPointerException catch.
                    if (mTaxiRequisitionApprovalResponseParser.Result.equals("Success")) {

                        // Each successful load creates a new adapter, so the previous adapter
                        // stops being used.
                        mTaxiRequisitionApprovalAdapter =new TaxiRequisitionApprovalAdapter(TaxiRequisitionApprovalListActivity.this,mTaxiRequisitionApprovalResponseParser);
                        mrv_trainig_nomination.setAdapter(mTaxiRequisitionApprovalAdapter);
                        // Recorded before the empty check, so an empty reply sets size to 0.
                        size=mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.size();
                        if(mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.size()==0)
                        {
                            mno_record_found.setVisibility(View.VISIBLE);
                            mrv_trainig_nomination.setVisibility(View.GONE);
                            mcb_self_nomination.setVisibility(View.GONE);
                            mcb_self_nomination_unselect.setVisibility(View.GONE);
                            mbtn_submit_self_nomination.setVisibility(View.GONE);

                        }

                    } else {

                        // A failure Result is shown in a long toast, and the list and controls are
                        // hidden; nothing here shows them again.
                        Toast.makeText(TaxiRequisitionApprovalListActivity.this, ""+mTaxiRequisitionApprovalResponseParser.Result, Toast.LENGTH_LONG).show();
                        mrv_trainig_nomination.setVisibility(View.GONE);
                        mcb_self_nomination.setVisibility(View.GONE);
                        mcb_self_nomination_unselect.setVisibility(View.GONE);
                        mbtn_submit_self_nomination.setVisibility(View.GONE);



                    }
                } else {

                    // Reached when the reply is null, for example after the service call threw in
                    // CallLoginService.
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), TaxiRequisitionApprovalListActivity.this, "Alert");
                }


            } catch (NullPointerException e) {

                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();

                CommonMethod.showAlert("Server Problem", TaxiRequisitionApprovalListActivity.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        /**
         * Builds the default fetch request; it reads the static dates and flags as they are when
         * the task runs, including after a save.
         */
        private String CallLoginService() {
            // Create request to server and get response

            String url = "http://app.hrservice.example/HRSERVICE/TaxiRequistionApprovalService.svc/GetTaxiRequistionApproval";

            Log.e("", "URL IS NOW " + url);

            try {
                TaxiRequisitionApprovalRequestParser mTaxiRequisitionApprovalRequestParser=new TaxiRequisitionApprovalRequestParser();

                mTaxiRequisitionApprovalRequestParser.EmployeeID = helper.EmployeeID;
                mTaxiRequisitionApprovalRequestParser.UserID = helper.UserID;
                mTaxiRequisitionApprovalRequestParser.CompanyID = helper.CompanyID;
                mTaxiRequisitionApprovalRequestParser.Password = helper.Password;
                mTaxiRequisitionApprovalRequestParser.FromDate=Date1;
                mTaxiRequisitionApprovalRequestParser.ToDate=Date2;
                mTaxiRequisitionApprovalRequestParser.All=All;
                mTaxiRequisitionApprovalRequestParser.Pending=pending;
                // The approver and the employee are the same logged-in user.
                mTaxiRequisitionApprovalRequestParser.ApproverID=helper.EmployeeID;


                Gson gson = new Gson();
                String requestInString = gson.toJson(mTaxiRequisitionApprovalRequestParser, TaxiRequisitionApprovalRequestParser.class);

                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);

                ServiceCall serviceCall = new ServiceCall(TaxiRequisitionApprovalListActivity.this, url, stringEntity);
                // The body returned by ServiceCall is kept in this task's field and logged before
                // it is returned.
                response = serviceCall.getServiceResponse();

                System.out.println("################### Response:" + response);

            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // Returns null when any step above threw, which onPostExecute reports with the
            // connection-error alert.
            return response;

        }

    }

}
