/*
 * Shows the visitor-management list: after a connectivity check, a background task posts the
 * user's IDs and password as JSON to the visitor service and turns the reply into a list. Control
 * runs from onCreate to VisitorRecyclerAsync, whose onPreExecute shows a blocking progress dialog,
 * doInBackground calls CallLoginService off the main thread, and onPostExecute parses the reply
 * with Gson and either installs a VisitorRequestReyclerAdapter or shows a toast or alert. The
 * parsed reply is kept in mVisitorManagementResponseParser.
 */
package com.example.farsightdemo;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.farsightdemo.adapter.VisitorRequestReyclerAdapter;
import com.example.farsightdemo.requestparser.VisitorManagementRequestParser;
import com.example.farsightdemo.responseparser.VisitorManagementResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class VisitorManagementListActivity extends AppCompatActivity {
    ImageView mivls_back;
    ImageView mhome_button;
    RecyclerView mrv_visitor_request_list;
    VisitorRequestReyclerAdapter mVisitorRequestReyclerAdapter;
    VisitorRecyclerAsync mVisitorRecyclerAsync;
    VisitorManagementResponseParser mVisitorManagementResponseParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visitor_list_activity);
        mivls_back=(ImageView)findViewById(R.id.ivisBack);
        mhome_button=(ImageView)findViewById(R.id.home_button);
        mivls_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        mhome_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity on top without finishing this one or setting intent flags,
                // so this screen stays on the back stack behind it.
                Intent in=new Intent(VisitorManagementListActivity.this,MainActivity.class);
                startActivity(in);

            }
        });
        mrv_visitor_request_list=(RecyclerView)findViewById(R.id.rv_visitor_request_list);
        // Without a layout manager RecyclerView lays out no rows; this one stacks them vertically.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mrv_visitor_request_list.setLayoutManager(layoutManager);
        // Without a connection no request is made and the list stays empty; only the network alert
        // is shown.
        if (CommonMethod.isOnline(this)) {
            mVisitorRecyclerAsync=new VisitorRecyclerAsync();
            // The empty string argument is ignored; doInBackground never reads its params.
            mVisitorRecyclerAsync.execute("");
        } else {
            CommonMethod.showAlert(this,
                    getString(R.string.networkError_Message));
        }


    }

    public class VisitorRecyclerAsync extends AsyncTask<String, Void, String> {
        private Dialog mDialog;
        /**
         * Written by CallLoginService on the worker thread and read again in onPostExecute, so it
         * holds the same value as the result argument there.
         */
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                mDialog = ProgressDialog.show(VisitorManagementListActivity.this, getString(R.string.app_name), getString(R.string.please_wait), true);
                // A non-cancelable dialog keeps Back from dismissing it, so the user waits until
                // onPostExecute dismisses it; if show throws, mDialog stays null and the dismiss
                // is skipped.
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
                // Gson returns null for a null reply, as CallLoginService gives when the call
                // throws before setting response, and that leads to the connection-error alert
                // below.
                mVisitorManagementResponseParser = gson.fromJson(response, VisitorManagementResponseParser.class);

                if (mVisitorManagementResponseParser != null) {
                    // A parsed reply whose Result is null throws here and lands in the
                    // NullPointerException handler, which only prints the trace, so the user sees
                    // neither list nor message.
                    if (mVisitorManagementResponseParser.Result.equals("Success")) {
                         mVisitorRequestReyclerAdapter = new VisitorRequestReyclerAdapter(VisitorManagementListActivity.this, mVisitorManagementResponseParser);
                        mrv_visitor_request_list.setAdapter(mVisitorRequestReyclerAdapter);
                    }else{
                        Toast.makeText(VisitorManagementListActivity.this, ""+mVisitorManagementResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }


                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), VisitorManagementListActivity.this, "ALert");

                }

            } catch (NullPointerException e1) {
                e1.printStackTrace();
            } catch (JsonSyntaxException e) {
                // Reached when the reply text is not JSON that fits
                // VisitorManagementResponseParser, e.g. an HTML error page.
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", VisitorManagementListActivity.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        private String CallLoginService() {
            String url = "http://app.service.example/HRAPP/VisitorManagmentService.svc/GetComboBoxesForVisitorManagment";
            Log.e("", "URL IS NOW " + url);
            // Now send the data to the server in json format.
            try {

                VisitorManagementRequestParser mVisitorManagementRequestParser = new VisitorManagementRequestParser();
                // Credentials are read from the static helper fields at call time, so they must
                // already be set before this screen starts.
                mVisitorManagementRequestParser.EmployeeID = helper.EmployeeID;
                mVisitorManagementRequestParser.UserID = helper.UserID;
                mVisitorManagementRequestParser.CompanyID = helper.CompanyID;
                mVisitorManagementRequestParser.Password = helper.Password;

                Gson gson = new Gson();
                String requestInString = gson.toJson(mVisitorManagementRequestParser, VisitorManagementRequestParser.class);

                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);

                ServiceCall serviceCall = new ServiceCall(VisitorManagementListActivity.this, url, stringEntity);
                // On any exception before this assignment, response keeps its earlier value, null
                // for a fresh task, and that is what gets returned.
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:"
                        + response);


            } catch (Exception e1) {
                e1.printStackTrace();

            }
            return response;
        }

    }
}
