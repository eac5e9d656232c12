/*
 * Lists an employee's comp-off cancellation records for a date range passed in the launching
 * Intent, lets the user mark all or none of them, and submits the list back to the server.
 * onCreate wires the views and starts CompoffCancellationAsync. That task posts the helper
 * credentials and the date range, stores the parsed reply in mLeaveCancellationResponseParser and
 * binds it to the RecyclerView. The cancel-all checkbox fetches the same data again through
 * CompoffCancellationCheckAllAsync and binds it to one of two adapters chosen by the static
 * mchecked flag. Submit posts the list held in mLeaveCancellationResponseParser to the save
 * service and, on Success, reloads the screen.
 */
package com.example.farsightdemo;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.adapter.CompOffCancellationAllAdapter;
import com.example.farsightdemo.adapter.CompOffCancellationUncheckAdapter;
import com.example.farsightdemo.adapter.CompoffCancellationAdapter;
import com.example.farsightdemo.requestparser.CompOffCancellationRequestParser;
import com.example.farsightdemo.requestparser.LeaveCancellationRequestParser;
import com.example.farsightdemo.responseparser.LeaveCancellationResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class CompOffCancellationActivity extends Activity{
    RelativeLayout mrl_heading;
    ImageView mivls_emp_details_back,mhome_button;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    CompoffCancellationAsync mCompoffCancellationAsync;
    TextView mleave_status_heading,mno_record_found;
    CompoffCancellationAdapter mCompoffCancellationAdapter;
     CheckBox mcb_cancel_all;
    /**
     * Shared parsed reply. The load task sets it from every reply that parses, and the check-all
     * task replaces it only on Success. The save task reads its list as the payload. Each adapter
     * is built around this same object, so any change an adapter makes to its list is what submit
     * sends.
     */
    LeaveCancellationResponseParser mLeaveCancellationResponseParser;
    CompoffCancellationSaveAsync mCompoffCancellationSaveAsync;
    Button msubmit_button;
    /**
     * Static, so one value is shared by all instances. The check-all task reads it when its reply
     * arrives, not when it starts, so the adapter it picks follows the checkbox's latest state.
     */
    static boolean mchecked;
    CompOffCancellationAllAdapter mCompOffCancellationAllAdapter;
    CompoffCancellationCheckAllAsync mCompoffCancellationCheckAllAsync;
    CompOffCancellationUncheckAdapter mCompOffCancellationUncheckAdapter;
    /**
     * Static date range read from the Intent extras in onCreate and sent by both fetch tasks. If
     * an extra is absent, the value stays null.
     */
    static String from_date,to_date;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_cancellation_recycler);
        mrl_heading=(RelativeLayout)findViewById(R.id.rl_heading);
        mivls_emp_details_back=(ImageView)findViewById(R.id.ivls_emp_details_back);
        mhome_button=(ImageView)findViewById(R.id.home_button);
        mleave_status_heading=(TextView)findViewById(R.id.leave_status_heading);
        mno_record_found=(TextView)findViewById(R.id.no_record_found);
        msubmit_button=(Button)findViewById(R.id.btn_submit_button);
        mcb_cancel_all=(CheckBox)findViewById(R.id.cb_cancel_all);
        mcb_cancel_all.setVisibility(View.VISIBLE);
        progressBar=(ProgressBar)findViewById(R.id.progressbar);
        recyclerView=(RecyclerView)findViewById(R.id.rv_leave_status_employee_details);
        mleave_status_heading.setText(R.string.comp_off_cancellation);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        Intent in = getIntent();
        from_date=in.getStringExtra("from_date");
        to_date=in.getStringExtra("to_date");
        // Home opens MainActivity without finishing this screen.
        mhome_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(CompOffCancellationActivity.this,MainActivity.class);
                startActivity(in);
            }
        });
        mivls_emp_details_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Both branches start the same fetch and differ only in the value of mchecked, which the
        // task's onPostExecute uses to choose between the all-selected and unselected adapters. A
        // new task object is created each time because an AsyncTask instance can execute only
        // once.
        mcb_cancel_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b)
                {
                    mchecked=true;
                    if (CommonMethod.isOnline(CompOffCancellationActivity.this)) {
                        mCompoffCancellationCheckAllAsync = new CompoffCancellationCheckAllAsync();
                        mCompoffCancellationCheckAllAsync.execute("");
                    } else {
                        CommonMethod.showAlert(CompOffCancellationActivity.this, getString(R.string.networkError_Message));
                    }
                }
                else
                {
                   mchecked=false;
                    if (CommonMethod.isOnline(CompOffCancellationActivity.this)) {
                        mCompoffCancellationCheckAllAsync = new CompoffCancellationCheckAllAsync();
                        mCompoffCancellationCheckAllAsync.execute("");
                    } else {
                        CommonMethod.showAlert(CompOffCancellationActivity.this, getString(R.string.networkError_Message));
                    }
                }
            }
        });
        // Each tap sends whatever list the shared parser holds at that moment, and only when a
        // network connection is detected.
        msubmit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonMethod.isOnline(CompOffCancellationActivity.this)) {
                    mCompoffCancellationSaveAsync = new  CompoffCancellationSaveAsync();
                    mCompoffCancellationSaveAsync.execute("");
                } else {
                    CommonMethod.showAlert(CompOffCancellationActivity.this, getString(R.string.networkError_Message));
                }
            }
        });
        // The first load runs only when online. Offline, the alert is shown and the RecyclerView
        // is left without an adapter.
        if (CommonMethod.isOnline(this)) {
            mCompoffCancellationAsync = new CompoffCancellationAsync();
            mCompoffCancellationAsync.execute("");
        } else {
            CommonMethod.showAlert(this, getString(R.string.networkError_Message));
        }

    }
    /**
     * Fetches the records for the stored date range and shows them with the default adapter. It is
     * the only task here that shows and hides the progress bar.
     */
    private class CompoffCancellationAsync extends
            AsyncTask<String, Void, String> {
        private String response = null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressBar.setVisibility(View.VISIBLE);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params){
            // Runs off the UI thread. The reply is also kept in the response field, and
            // onPostExecute parses that field rather than its result argument.
            response = CallLoginService();
            return response;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The bar is hidden before parsing, so it also disappears when the reply is null or
            // malformed.
            progressBar.setVisibility(View.GONE);
            try {

                Gson gson = new Gson();
                // Gson returns null for a null string, for example when the service call threw and
                // response stayed null, which leads to the connection-error alert below. The field
                // is assigned before Result is checked, so even a non-Success reply replaces the
                // list that submit would send.
                mLeaveCancellationResponseParser = gson.fromJson(response, LeaveCancellationResponseParser.class);
                if (mLeaveCancellationResponseParser != null) {
                    // Only the exact text Success counts. If the reply has no Result, this call
                    // throws NullPointerException, which the catch below only prints.
                    if(mLeaveCancellationResponseParser.Result.equals("Success"))
                    {
                        mCompoffCancellationAdapter = new CompoffCancellationAdapter(CompOffCancellationActivity.this,mLeaveCancellationResponseParser);
                        recyclerView.setAdapter(mCompoffCancellationAdapter);
                        if(mLeaveCancellationResponseParser._ListofCompoffCancellation.size()==0)
                        {
                            // An empty list shows the no-record text and hides the submit button.
                            mno_record_found.setVisibility(View.VISIBLE);
                            msubmit_button.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        // Any other Result text is shown unchanged in a short toast.
                        Toast.makeText(getApplicationContext(),""+mLeaveCancellationResponseParser.Result,Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //Handle Error Result
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error),
                            CompOffCancellationActivity.this,"Alert");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem",
                        CompOffCancellationActivity.this, "Alert");
            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }


        /**
         * Builds the request from the identity fields in helper plus the stored dates, serializes
         * it with Gson as the body, and posts it through ServiceCall. If anything throws, the
         * exception is printed and the response field keeps its earlier value, which is null on
         * first use.
         */
        private String CallLoginService() {

            String URL = "https://app.hrportal.example/HRPORTAL/CompOffCancellationService.svc/GetCompOffCancellationDetail";
            Log.e("", "URL IS NOW " + URL);
            try {


                LeaveCancellationRequestParser mLeaveCancellationRequestParser = new LeaveCancellationRequestParser();
                mLeaveCancellationRequestParser.EmployeeID=helper.EmployeeID;
                mLeaveCancellationRequestParser.CompanyID=helper.CompanyID;
                mLeaveCancellationRequestParser.UserID=helper.UserID;
                mLeaveCancellationRequestParser.Password=helper.Password;
                mLeaveCancellationRequestParser.ToDate=to_date;
                mLeaveCancellationRequestParser.FromDate=from_date;
                Gson gson = new Gson();
                String requestInString = gson.toJson(mLeaveCancellationRequestParser, LeaveCancellationRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(
                        requestInString);

                ServiceCall serviceCall = new ServiceCall(CompOffCancellationActivity.this, URL, stringEntity);

                response = serviceCall.getServiceResponse();

                System.out.println("################### Response:" + response);
            } catch (Exception e1) {

                e1.printStackTrace();

            }
            return response;
        }

    }
    /**
     * Submits the currently held list and reloads on success. Unlike the load task, it shows no
     * progress indicator.
     */
    private class CompoffCancellationSaveAsync extends AsyncTask<String, Void, String> {
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Same pattern as the load task: the reply is kept in the field, and onPostExecute
            // parses that field.
            response = CallLoginService();
            return response;

        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            try {

                Gson gson = new Gson();
                // The save response is kept apart from the loaded list, which a submit after a
                // refusal still sends; the reload started below refreshes it after a success.
                LeaveCancellationResponseParser mLeaveCancellationResponseParser = gson.fromJson(response, LeaveCancellationResponseParser.class);
                if (mLeaveCancellationResponseParser != null) {
                    // On Success the list is fetched again with a new CompoffCancellationAsync, so
                    // the screen and the shared parser match the server. The Success toast still
                    // shows if that reload is skipped for lack of a connection.
                    if (mLeaveCancellationResponseParser.Result.equals("Success")) {
                        if (CommonMethod.isOnline(CompOffCancellationActivity.this)) {
                            mCompoffCancellationAsync = new CompoffCancellationAsync();
                            mCompoffCancellationAsync.execute("");
                        } else {
                            CommonMethod.showAlert(CompOffCancellationActivity.this, getString(R.string.networkError_Message));
                        }
                        Toast.makeText(CompOffCancellationActivity.this, mLeaveCancellationResponseParser.Result, Toast.LENGTH_LONG).show();
                    } else {
                        // A non-Success save leaves the shared parser and the adapter unchanged,
                        // so the same selection can be submitted again.
                        Toast.makeText(CompOffCancellationActivity.this, "" + mLeaveCancellationResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    //Handle Error Result
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error),
                            CompOffCancellationActivity.this, "Alert");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem",
                        CompOffCancellationActivity.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Sends the same identity fields as the fetch, but instead of dates it sends the
         * cancellation list, read on the background thread when it runs.
         */
        private String CallLoginService() {
            String URL = "https://app.hrportal.example/HRPORTAL/CompOffCancellationService.svc/SaveCompOffCancellationDetail";
            Log.e("", "URL IS NOW " + URL);
            try {

                CompOffCancellationRequestParser mCompOffCancellationRequestParser = new CompOffCancellationRequestParser();
                mCompOffCancellationRequestParser.EmployeeID = helper.EmployeeID;
                mCompOffCancellationRequestParser.CompanyID = helper.CompanyID;
                mCompOffCancellationRequestParser.UserID = helper.UserID;
                mCompOffCancellationRequestParser.Password = helper.Password;
                // This reads the outer field rather than a local variable, so it uses the list
                // last stored by a load or check-all task.
                mCompOffCancellationRequestParser._ListofCompoffCancellation = mLeaveCancellationResponseParser._ListofCompoffCancellation;

                Gson gson = new Gson();
                String requestInString = gson.toJson(mCompOffCancellationRequestParser, CompOffCancellationRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(
                        requestInString);

                ServiceCall serviceCall = new ServiceCall(CompOffCancellationActivity.this, URL, stringEntity);

                response = serviceCall.getServiceResponse();

                System.out.println("################### Response:" + response);
            } catch (Exception e1) {

                e1.printStackTrace();

            }
            return response;
        }

    }
    /**
     * Fetches the detail service again with the same request as the load task. The two tasks
     * differ only in how the reply is stored and bound.
     */
    private class CompoffCancellationCheckAllAsync extends AsyncTask<String, Void, String> {
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            response = CallLoginService();
            return response;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {

                Gson gson = new Gson();
                LeaveCancellationResponseParser mLeaveCancellationResponseParser = gson.fromJson(response, LeaveCancellationResponseParser.class);
                if (mLeaveCancellationResponseParser != null) {
                    if (mLeaveCancellationResponseParser.Result.equals("Success")) {
                        // Unlike the load task, only a Success reply replaces the shared parser. A
                        // failed toggle therefore leaves the previous list as the one submit
                        // sends.
                        CompOffCancellationActivity.this.mLeaveCancellationResponseParser = mLeaveCancellationResponseParser;
                        // Example: ticking the box sets mchecked to true, so the reply is shown
                        // through CompOffCancellationAllAdapter. If the box is unticked before
                        // that reply returns, both running tasks read false and both bind
                        // CompOffCancellationUncheckAdapter.
                        if(mchecked)
                        {
                            mCompOffCancellationAllAdapter = new CompOffCancellationAllAdapter(CompOffCancellationActivity.this,mLeaveCancellationResponseParser);
                            recyclerView.setAdapter(mCompOffCancellationAllAdapter);
                        }
                        else
                        {
                            mCompOffCancellationUncheckAdapter = new  CompOffCancellationUncheckAdapter(CompOffCancellationActivity.this,mLeaveCancellationResponseParser);
                            recyclerView.setAdapter(mCompOffCancellationUncheckAdapter);
                        }
                        // Same empty-list handling as the load task: the no-record text is shown
                        // and submit is hidden.
                        if(mLeaveCancellationResponseParser._ListofCompoffCancellation.size()==0)
                        {
                            mno_record_found.setVisibility(View.VISIBLE);
                            msubmit_button.setVisibility(View.GONE);
                        }

                    } else {
                        // As in the load task, a non-Success Result is shown unchanged in a short
                        // toast.
                        Toast.makeText(getApplicationContext(), "" + mLeaveCancellationResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //Handle Error Result
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error),
                            CompOffCancellationActivity.this, "Alert");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem",
                        CompOffCancellationActivity.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Same request as the load task's builder: the same fetch URL, identity fields and date
         * range, with the same printed-exception fallback.
         */
        private String CallLoginService() {
            String URL = "https://app.hrportal.example/HRPORTAL/CompOffCancellationService.svc/GetCompOffCancellationDetail";
            Log.e("", "URL IS NOW " + URL);
            try {


                LeaveCancellationRequestParser mLeaveCancellationRequestParser = new LeaveCancellationRequestParser();
                mLeaveCancellationRequestParser.EmployeeID = helper.EmployeeID;
                mLeaveCancellationRequestParser.CompanyID = helper.CompanyID;
                mLeaveCancellationRequestParser.UserID = helper.UserID;
                mLeaveCancellationRequestParser.Password = helper.Password;
                mLeaveCancellationRequestParser.ToDate = to_date;
                mLeaveCancellationRequestParser.FromDate = from_date;
                Gson gson = new Gson();
                String requestInString = gson.toJson(mLeaveCancellationRequestParser, LeaveCancellationRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(
                        requestInString);

                ServiceCall serviceCall = new ServiceCall(CompOffCancellationActivity.this, URL, stringEntity);

                response = serviceCall.getServiceResponse();

                System.out.println("################### Response:" + response);
            } catch (Exception e1) {

                e1.printStackTrace();

            }
            return response;
        }

    }
}
