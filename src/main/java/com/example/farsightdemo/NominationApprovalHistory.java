/*
 * Fetches the signed-in employee's training nominations awaiting approval and lists them in a
 * RecyclerView. onCreate binds the views and tints the heading from the saved theme or a shared
 * colour code. When the device is online, it starts one NominationApprovalAsync, which builds a
 * JSON request from the static helper credentials and posts it through ServiceCall off the UI
 * thread. Back on the UI thread, Gson turns the reply into a NominationApprovalResponseParser. A
 * Success result feeds the adapter, an empty list reveals the no-record text, and any other
 * outcome ends in a toast or alert.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.adapter.NominationApprovalHistoryRecyclerAdapter;
import com.example.farsightdemo.fragment.TrainingNominationAddRequestParser;
import com.example.farsightdemo.responseparser.NominationApprovalResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class NominationApprovalHistory extends Activity {

    NominationApprovalHistoryRecyclerAdapter mNominationApprovalHistoryRecyclerAdapter;
    RecyclerView mrv_trainig_nomination;
    ImageView mivls_back, mhome_button;
    /**
     * Created in onCreate only when online, so it stays null if the device was offline at start.
     */
    NominationApprovalAsync mNominationApprovalAsync;
    NominationApprovalResponseParser mNominationApprovalResponseParser;
    RelativeLayout mrl_heading;
    ProgressBar progressBar;
    TextView mno_record_found;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nomination_approval_history);
        setTitle("Nomination Approval History");
        mrv_trainig_nomination = (RecyclerView) findViewById(R.id.rv_trainig_nomination);
        mivls_back = (ImageView) findViewById(R.id.ivls_back);
        mhome_button = (ImageView) findViewById(R.id.home_button);
        mrl_heading = (RelativeLayout) findViewById(R.id.rl_heading);
        mno_record_found = (TextView) findViewById(R.id.no_record_found);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mrv_trainig_nomination.setLayoutManager(layoutManager);
        mivls_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mhome_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity on top of the stack without finishing this screen, so Back
                // from the main screen can return here.
                Intent in = new Intent(NominationApprovalHistory.this, MainActivity.class);
                startActivity(in);
            }
        });
        SharedPreferences sharedPref = getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // The default of -1 matches none of the three theme codes, leaving the heading with the
        // background the layout gives it.
        int theme = sharedPref.getInt("theme", -1);
        System.out.println(theme);
        if (theme == 1) {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));
        } else if (theme == 2) {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
        } else if (theme == 3) {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.newdark_grey));
        }
        // Applied after the theme branch, so a non-null shared colour code always wins over the
        // saved theme colour.
        if (helper.color_code != null) {
            mrl_heading.setBackgroundColor(Color.parseColor(helper.color_code));
        }
        // The fetch runs once per activity instance; offline, the screen shows the network alert
        // and the list stays empty with no retry.
        if (CommonMethod.isOnline(NominationApprovalHistory.this)) {
            mNominationApprovalAsync = new NominationApprovalAsync();
            mNominationApprovalAsync.execute("");
        } else {
            CommonMethod.showAlert(NominationApprovalHistory.this, getString(R.string.networkError_Message));
        }
    }

    /**
     * Takes no real parameters, since onCreate passes an empty string, and yields the raw reply
     * text; the same text is kept in the response field, which onPostExecute reads.
     */
    private class NominationApprovalAsync extends AsyncTask<String, Void, String> {
        String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressBar.setVisibility(View.VISIBLE);
                //Shows the progress bar while the data is fetched//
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
            // Hidden before parsing so the spinner disappears on every branch that follows,
            // including the exception paths.
            progressBar.setVisibility(View.GONE);
            //Sets the progress bar visibility to gone//
            try {
                Gson gson = new Gson();
                // Gson returns null for a null or empty reply, which is what CallLoginService
                // hands back after catching an exception, and that case falls to the
                // connection-error alert below.
                mNominationApprovalResponseParser = gson.fromJson(response, NominationApprovalResponseParser.class);
                if (mNominationApprovalResponseParser != null) {
                    // A null Result makes equals throw NullPointerException, which the first catch
                    // turns into the Server Problem alert; any other non-Success text is shown as
                    // a long toast.
                    if (mNominationApprovalResponseParser.Result.equals("Success")) {
                        mNominationApprovalHistoryRecyclerAdapter = new NominationApprovalHistoryRecyclerAdapter(NominationApprovalHistory.this, mNominationApprovalResponseParser);
                        mrv_trainig_nomination.setAdapter(mNominationApprovalHistoryRecyclerAdapter);
                        // The adapter is attached even for an empty list; the no-record text is
                        // only made visible here, never hidden, which holds because each instance
                        // fetches once.
                        if (mNominationApprovalResponseParser.ListOfNominationEmployeeHistory.size() == 0) {
                            mno_record_found.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(NominationApprovalHistory.this, "" + mNominationApprovalResponseParser.Result, Toast.LENGTH_LONG).show();

                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), NominationApprovalHistory.this, "Alert");

                }
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                CommonMethod.showAlert("Server Problem", NominationApprovalHistory.this, "Alert");
            } catch (JsonSyntaxException ex) {
                ex.printStackTrace();
                CommonMethod.showAlert("Server Problem", NominationApprovalHistory.this, "Alert");

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Builds the request body from the static helper credentials, posts it and returns the
         * reply; if anything throws, response keeps its initial null, which onPostExecute reports
         * as a connection error.
         */
        private String CallLoginService() {
            String urlString = "http://app.hr-portal.example/HRSERVICE/TrainingNomination.svc/GetTrainingNominationDetailsForApproval";
            Log.e("", "URL IS NOW " + urlString);
            try {

                TrainingNominationAddRequestParser mTrainingNominationAddRequestParser = new TrainingNominationAddRequestParser();
                mTrainingNominationAddRequestParser.EmployeeID = helper.EmployeeID;
                mTrainingNominationAddRequestParser.UserID = helper.UserID;
                mTrainingNominationAddRequestParser.CompanyID = helper.CompanyID;
                mTrainingNominationAddRequestParser.Password = helper.Password;

                Gson gson = new Gson();
                String Json = gson.toJson(mTrainingNominationAddRequestParser, TrainingNominationAddRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(Json);
                ServiceCall mServiceCall = new ServiceCall(NominationApprovalHistory.this, urlString, stringEntity);
                // ServiceCall is given the activity context and the JSON entity, and its reply
                // text becomes the task's result.
                response = mServiceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {
                e.printStackTrace();
            }


            return response;
        }
    }
}
