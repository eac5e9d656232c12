/*
 * Loads the leave cancellation requests awaiting this approver for a date range, shows them in a
 * list, and sends the list back to the server for approval or rejection. Three AsyncTask
 * subclasses follow one pattern: onPreExecute shows the spinner, doInBackground builds a JSON body
 * from helper's session fields and posts it through ServiceCall, and onPostExecute parses the
 * reply on the UI thread. Both fetch tasks store their parsed reply in
 * mLeaveCancelApprovalListReponseParser. The submit task sends the list held in that field, so a
 * fetch has to finish before a submit has anything to send. A successful submit ends with a dialog
 * whose Ok button closes the screen.
 */
package com.example.farsightdemo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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

import com.example.farsightdemo.adapter.LeaveCancelApprovalAdapter;
import com.example.farsightdemo.adapter.LeaveCancelApprovalApproveAllAdapter;
import com.example.farsightdemo.adapter.LeaveCancelApprovalRejectAllAdapter;
import com.example.farsightdemo.requestparser.LeaveCancelApprovalRequestParser;
import com.example.farsightdemo.requestparser.LeaveCancellationRequestParser;
import com.example.farsightdemo.responseparser.LeaveCancelApprovalListReponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class LeaveCancellationApproverListActivity extends Activity {


    ImageView mivls_back,mhome_button;
    RelativeLayout mrl_heading;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    /**
     * Per instance, taken from the intent that created this instance. The request builders read
     * them off the main thread.
     */
    String from_date;
    String to_date;
    /**
     * Last parsed list reply, written on the UI thread by both fetch tasks before their Result
     * check and read by ApproveRejectAsync's request builder on a background thread. It stays null
     * until a fetch reply parses to an object.
     */
    LeaveCancelApprovalListReponseParser mLeaveCancelApprovalListReponseParser;
    LeaveCancelApprovalAdapter mLeaveCancelApprovalAdapter;
    LeaveCancelApprovalApproveAllAdapter mLeaveCancelApprovalApproveAllAdapter;
    LeaveCancelApprovalRejectAllAdapter mLeaveCancelApprovalRejectAllAdapter;
    /**
     * Clicking either button starts a fresh list fetch; which adapter the reply is bound to
     * depends on which of the two is checked when that reply arrives.
     */
    RadioButton mrb_approve_all,mrb_reject_all;
    Button mbtn_submit;
    TextView mno_record_found;
    /**
     * Row holding the two radio buttons, made visible only when the latest fetch reply had
     * records.
     */
    LinearLayout mll_radio_button;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_cancel_approval_activity);



        mivls_back=(ImageView)findViewById(R.id.ivls_back);
        mhome_button=(ImageView)findViewById(R.id.home_button);
        mrl_heading=(RelativeLayout)findViewById(R.id.rl_heading);
        progressBar=(ProgressBar)findViewById(R.id.progressbar);
        recyclerView=(RecyclerView)findViewById(R.id.recycler_view);
        mrb_approve_all=(RadioButton)findViewById(R.id.rb_approve_all);
        mrb_reject_all=(RadioButton)findViewById(R.id.rb_reject_all);
        mbtn_submit=(Button)findViewById(R.id.btn_submit);
        mno_record_found=(TextView)findViewById(R.id.no_record_found);
        mll_radio_button=(LinearLayout)findViewById(R.id.ll_radio_button);



        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Theme index from the app's private preferences. The default of -1 when nothing was saved
        // matches no branch below, so the header keeps the background from its layout.
        SharedPreferences mPrefs = getSharedPreferences(getString(R.string.preference_file_key), MODE_PRIVATE);
        int themecolor =mPrefs.getInt("theme", -1);
        System.out.println(themecolor);
        if (themecolor==1){
            mrl_heading.setBackgroundColor(ContextCompat.getColor(LeaveCancellationApproverListActivity.this, R.color.orange));        }
        else if (themecolor==2){
            mrl_heading.setBackgroundColor(ContextCompat.getColor(LeaveCancellationApproverListActivity.this, R.color.blue));

        }
        else if (themecolor==3){
            mrl_heading.setBackgroundColor(ContextCompat.getColor(LeaveCancellationApproverListActivity.this, R.color.newdark_grey));
        }
        // Applied last, so a color string in helper.color_code wins over the saved theme; for
        // example, theme 2 with color_code set ends with the parsed color, not blue.
        if (helper.color_code !=null) {
            mrl_heading.setBackgroundColor(Color.parseColor(helper.color_code));
        }

        Intent in=getIntent();
        // The extras "date1" and "date2" become FromDate and ToDate in every list request. A
        // missing extra leaves the field null, and Gson leaves null fields out of the JSON by
        // default.
        from_date=in.getStringExtra("date1");
        to_date=in.getStringExtra("date2");
        mivls_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });

        mhome_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity without calling finish() on this screen.
                Intent in=new Intent(LeaveCancellationApproverListActivity.this,MainActivity.class);
                startActivity(in);
            }
        });
        // The first load runs once per onCreate. When offline, only an alert is shown, and no
        // request is made or retried later.
        if (CommonMethod.isOnline(LeaveCancellationApproverListActivity.this)) {

            mLeaveCancelApprovalAsync = new LeaveCancelApprovalAsync();
            mLeaveCancelApprovalAsync.execute("");
        } else {
            CommonMethod.showAlert(LeaveCancellationApproverListActivity.this, getString(R.string.networkError_Message));

        }
        // Both radio buttons start the same LeaveApproveAllAsync. Approve-all versus reject-all is
        // decided in its onPostExecute, not here.
        mrb_reject_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonMethod.isOnline(LeaveCancellationApproverListActivity.this)) {

                    mLeaveApproveAllAsync = new LeaveApproveAllAsync();
                    mLeaveApproveAllAsync.execute("");
                } else {
                    CommonMethod.showAlert(LeaveCancellationApproverListActivity.this, getString(R.string.networkError_Message));

                }
            }
        });
        mrb_approve_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonMethod.isOnline(LeaveCancellationApproverListActivity.this)) {

                    // Each click starts a new task and overwrites this field, and each reply
                    // rebinds the adapter when it arrives.
                    mLeaveApproveAllAsync = new LeaveApproveAllAsync();
                    mLeaveApproveAllAsync.execute("");
                } else {
                    CommonMethod.showAlert(LeaveCancellationApproverListActivity.this, getString(R.string.networkError_Message));

                }
            }
        });
        mbtn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonMethod.isOnline(LeaveCancellationApproverListActivity.this)) {
                    progressBar.setVisibility(View.VISIBLE);

                    // The submit body is built from the list the last fetch stored. Before any
                    // fetch has parsed, that field is null, so the builder throws inside its try
                    // and returns null, and the user sees the connection-error alert.
                    mApproveRejectAsync = new ApproveRejectAsync();
                    mApproveRejectAsync.execute("");
                } else {
                    CommonMethod.showAlert(LeaveCancellationApproverListActivity.this, getString(R.string.networkError_Message));

                }
            }
        });


    }
    LeaveApproveAllAsync mLeaveApproveAllAsync;
    /**
     * Repeats the first load's request and binds the reply with an approve-all or reject-all
     * adapter instead of the plain one.
     */
    private class LeaveApproveAllAsync extends AsyncTask<String, Void, String> {

        /**
         * Set by CallLoginService on the background thread and read in onPostExecute. It holds the
         * same value as the result parameter.
         */
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressBar.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params) {

            // Runs off the UI thread, so it only builds and sends the request and touches no
            // views.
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
                // alert below. Malformed JSON throws JsonSyntaxException instead, which is caught
                // as "Server Problem".
                mLeaveCancelApprovalListReponseParser = gson.fromJson(response, LeaveCancelApprovalListReponseParser.class);
                if (mLeaveCancelApprovalListReponseParser != null) {
                    // A null Result throws here and lands in the NullPointerException catch, which
                    // only logs. The spinner is already hidden, and nothing else on screen
                    // changes.
                    if (mLeaveCancelApprovalListReponseParser.Result.equals("Success")) {
                        // The checked state is read now rather than at click time, so the last
                        // radio click before the reply arrives decides which adapter is used.
                        if (mrb_approve_all.isChecked()) {
                            mLeaveCancelApprovalApproveAllAdapter = new LeaveCancelApprovalApproveAllAdapter(LeaveCancellationApproverListActivity.this, mLeaveCancelApprovalListReponseParser);
                            recyclerView.setAdapter(mLeaveCancelApprovalApproveAllAdapter);
                        }else if (mrb_reject_all.isChecked()){
                            mLeaveCancelApprovalRejectAllAdapter = new LeaveCancelApprovalRejectAllAdapter(LeaveCancellationApproverListActivity.this, mLeaveCancelApprovalListReponseParser);
                            recyclerView.setAdapter(mLeaveCancelApprovalRejectAllAdapter);
                        }
                        // This branch tests only for a null list. An empty list therefore keeps
                        // the list and radio row visible with no rows, while the first load also
                        // checks the size.
                        if (mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval ==null){
                            mno_record_found.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            mll_radio_button.setVisibility(View.GONE);
                        }else {
                            mno_record_found.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            mll_radio_button.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // A Result other than Success is shown as the server sent it. The field
                        // above still holds this reply.
                        Toast.makeText(LeaveCancellationApproverListActivity.this, mLeaveCancelApprovalListReponseParser.Result + "", Toast.LENGTH_LONG).show();

                    }

                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error),LeaveCancellationApproverListActivity.this,"Alert");
                }


            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem",LeaveCancellationApproverListActivity.this,"Alert");

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        /**
         * Builds the list request from helper's session values and this screen's dates, posts it
         * as JSON and returns the raw reply. Any exception is logged and leaves response null,
         * which onPostExecute handles like an empty reply.
         */
        private String CallLoginService() {
            String mServiceURL = "https://app.leave-portal.example/PORTAL/LeaveCancellationApprovalService.svc/GetLeaveCancellationApprovalDetail";
            Log.e("", "URL IS NOW " + mServiceURL);
            try {
                LeaveCancellationRequestParser mLeaveCancellationRequestParser = new LeaveCancellationRequestParser();
                mLeaveCancellationRequestParser.EmployeeID = helper.EmployeeID;
                mLeaveCancellationRequestParser.CompanyID = helper.CompanyID;
                mLeaveCancellationRequestParser.ToDate = to_date;
                mLeaveCancellationRequestParser.FromDate = from_date;
                mLeaveCancellationRequestParser.UserID = helper.UserID;
                mLeaveCancellationRequestParser.Password = helper.Password;

                Gson objGson = new Gson();
                String inputJson = objGson.toJson(mLeaveCancellationRequestParser, LeaveCancellationRequestParser.class);

                // Wraps the JSON text as the HTTP request entity that ServiceCall sends.
                StringEntityHC4 input = new StringEntityHC4(inputJson);
                ServiceCall serviceCall = new ServiceCall(LeaveCancellationApproverListActivity.this, mServiceURL, input);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }
    }
    LeaveCancelApprovalAsync mLeaveCancelApprovalAsync;
    /**
     * First load of the screen. It sends the same request as LeaveApproveAllAsync but always binds
     * the plain LeaveCancelApprovalAdapter.
     */
    private class LeaveCancelApprovalAsync extends AsyncTask<String, Void, String> {

        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressBar.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                ex.printStackTrace();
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


                mLeaveCancelApprovalListReponseParser = gson.fromJson(response, LeaveCancelApprovalListReponseParser.class);
                if (mLeaveCancelApprovalListReponseParser != null) {
                    if (mLeaveCancelApprovalListReponseParser.Result.equals("Success")) {

                        // The adapter is bound before the emptiness check, so even an empty reply
                        // replaces whatever adapter was there before.
                        mLeaveCancelApprovalAdapter = new LeaveCancelApprovalAdapter(LeaveCancellationApproverListActivity.this, mLeaveCancelApprovalListReponseParser);
                        recyclerView.setAdapter(mLeaveCancelApprovalAdapter);

                        // Example: a Success reply with an empty list takes the else branch. The
                        // no-record text appears, and both the list and the radio row are hidden.
                        if (mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval != null && mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.size() != 0) {
                            mno_record_found.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            mll_radio_button.setVisibility(View.VISIBLE);
                        }else {
                            mno_record_found.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            mll_radio_button.setVisibility(View.GONE);
                        }
                    } else {
                        // The server's Result text is shown as a toast. The parsed reply was
                        // already stored in the field, so a later submit would use its list.
                        Toast.makeText(LeaveCancellationApproverListActivity.this, mLeaveCancelApprovalListReponseParser.Result + "", Toast.LENGTH_LONG).show();

                    }


                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error),LeaveCancellationApproverListActivity.this,"Alert");
                }


            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // A malformed list reply gets a fixed "Server Problem" alert rather than the
                // connection-error text used for a null parse.
                CommonMethod.showAlert("Server Problem",LeaveCancellationApproverListActivity.this,"Alert");

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        /**
         * Same request as LeaveApproveAllAsync. FromDate and ToDate come from the intent extras
         * read in onCreate.
         */
        private String CallLoginService() {
            String mServiceURL = "https://app.leave-portal.example/PORTAL/LeaveCancellationApprovalService.svc/GetLeaveCancellationApprovalDetail";
            Log.e("", "URL IS NOW " + mServiceURL);
            try {
                LeaveCancellationRequestParser mLeaveCancellationRequestParser = new LeaveCancellationRequestParser();
                mLeaveCancellationRequestParser.EmployeeID = helper.EmployeeID;
                mLeaveCancellationRequestParser.CompanyID = helper.CompanyID;
                mLeaveCancellationRequestParser.ToDate = to_date;
                mLeaveCancellationRequestParser.FromDate = from_date;
                mLeaveCancellationRequestParser.UserID = helper.UserID;
                mLeaveCancellationRequestParser.Password = helper.Password;

                Gson objGson = new Gson();
                String inputJson = objGson.toJson(mLeaveCancellationRequestParser, LeaveCancellationRequestParser.class);

                StringEntityHC4 input = new StringEntityHC4(inputJson);
                ServiceCall serviceCall = new ServiceCall(LeaveCancellationApproverListActivity.this, mServiceURL, input);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }
    }
    ApproveRejectAsync mApproveRejectAsync;
    /**
     * Posts the list from the last fetch to the save endpoint. On Success, it shows a dialog that
     * closes the screen.
     */
    private class ApproveRejectAsync extends AsyncTask<String, Void, String> {

        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressBar.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                ex.printStackTrace();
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


                // The save reply is kept apart from the fetched list, which a submit after a
                // refusal still sends.
                LeaveCancelApprovalListReponseParser mLeaveCancelApprovalListReponseParser = gson.fromJson(response, LeaveCancelApprovalListReponseParser.class);
                if (mLeaveCancelApprovalListReponseParser != null) {
                    if (mLeaveCancelApprovalListReponseParser.Result.equals("Success")) {
                        // setCancelable(false) blocks dismissal by Back or an outside tap, so Ok,
                        // which calls finish(), is the only way to close the dialog.
                        AlertDialog.Builder builder=new AlertDialog.Builder(LeaveCancellationApproverListActivity.this,R.style.Normal_Alert);
                        builder.setTitle("Leave Approval/Rejection submitted successfully.");
                        builder.setIcon(R.drawable.app_icon);
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        builder.setCancelable(false);
                        builder.show();
                    }


                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error),LeaveCancellationApproverListActivity.this,"Alert");
                }


            }  catch (Exception e) {
                e.printStackTrace();
            }


        }

        /**
         * Builds the save request from the same session fields as the fetch, without the dates,
         * plus the fetched list.
         */
        private String CallLoginService() {
            String mServiceURL = "https://app.leave-portal.example/PORTAL/LeaveCancellationApprovalService.svc/SaveApproveRejectLeaveCancellationDetail";
            Log.e("", "URL IS NOW " + mServiceURL);
            try {
                LeaveCancelApprovalRequestParser mLeaveCancelApprovalRequestParser = new LeaveCancelApprovalRequestParser();
                mLeaveCancelApprovalRequestParser.UserID = helper.UserID;
                mLeaveCancelApprovalRequestParser.CompanyID = helper.CompanyID;
                mLeaveCancelApprovalRequestParser.Password = helper.Password;
                mLeaveCancelApprovalRequestParser.EmployeeID = helper.EmployeeID;
                // Assigns the list reference from the shared parser, the same parser object handed
                // to the adapters, without copying it. Gson serializes its contents as they stand
                // when this line runs on the background thread.
                mLeaveCancelApprovalRequestParser._ListResponseLeaveCancellationApproval =mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval;

                Gson objGson = new Gson();
                String inputJson = objGson.toJson(mLeaveCancelApprovalRequestParser, LeaveCancelApprovalRequestParser.class);

                StringEntityHC4 input = new StringEntityHC4(inputJson);
                ServiceCall serviceCall = new ServiceCall(LeaveCancellationApproverListActivity.this, mServiceURL, input);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }
    }
}
