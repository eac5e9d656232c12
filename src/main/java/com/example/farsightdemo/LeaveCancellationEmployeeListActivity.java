/*
 * Fetches and lists leave-cancellation records for a date range chosen on the launching screen.
 * onCreate reads the from and to dates from the intent and copies them into helper's shared
 * fields. It also tints the header from helper's theme or colour code and, when the device is
 * online, starts LeaveCancellationAsync. The task swaps to the first layout and posts a JSON
 * request built from helper's session fields and the two dates on a background thread. Back on the
 * main thread it parses the reply with Gson and binds it to the RecyclerView adapter, then shows
 * the list, a "no record" label, a toast with the server's Result, or an alert.
 */
package com.example.farsightdemo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.adapter.LeaveCancellationListAdapter;
import com.example.farsightdemo.requestparser.LeaveCancellationRequestParser;
import com.example.farsightdemo.responseparser.LeaveCancellationResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class LeaveCancellationEmployeeListActivity extends Activity {
    ImageView mivls_back, mhome_button;
    TextView mtvleavestat, mno_record_found;
    LeaveCancellationListAdapter mLeaveCancellationListAdapter;
    RecyclerView mrvleave_status;
    LeaveCancellationResponseParser mLeaveCancellationResponseParser;
    RelativeLayout mrl_heading;
    /**
     * d1 and d2 hold the "date1" and "date2" intent extras and become FromDate and ToDate in the
     * request; d3 holds the "radcheck" extra.
     */
    String d1, d2, d3;
    boolean Rcheck;
    LinearLayout mfirst_layout1, mfirst_layout2;

    /**
     * Created only when the device is online, so it stays null after an offline start.
     */
    LeaveCancellationAsync mLeaveCancellationAsync;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_status_emplist);

        mivls_back = (ImageView) findViewById(R.id.ivls_back);
        mhome_button = (ImageView) findViewById(R.id.home_button);
        mrl_heading = (RelativeLayout) findViewById(R.id.rl_heading);
        mno_record_found = (TextView) findViewById(R.id.no_record_found);

        //Back button
        mivls_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //Home Button
        mhome_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity is started without finishing this activity, so this screen stays on
                // the back stack behind it.
                Intent in = new Intent(LeaveCancellationEmployeeListActivity.this, MainActivity.class);
                startActivity(in);
            }
        });


        mrvleave_status = (RecyclerView) findViewById(R.id.rvleave_status);
        mtvleavestat = (TextView) findViewById(R.id.tvleavestat);
        mfirst_layout1 = (LinearLayout) findViewById(R.id.first_layout1);
        mfirst_layout2 = (LinearLayout) findViewById(R.id.first_layout2);

        mtvleavestat.setText("Leave Cancellation");

        mtvleavestat.setTypeface(Typeface.createFromAsset(getAssets(), "verdana.ttf"));

        Intent in = getIntent();
        d1 = in.getStringExtra("date1");
        d2 = in.getStringExtra("date2");
        d3 = in.getStringExtra("radcheck");


        // The dates are also kept in helper's static fields, where
        // LeaveStatusEmployeeDetailsActivity reads them as StartDate and EndDate for its own
        // request.
        helper.DateLeaveStatus1 = d1;
        helper.DateLeaveStatus2 = d2;

        // Theme values 1, 2 and 3 select orange, blue or dark grey; any other value keeps the
        // layout's default background.
        if (helper.theme==1) {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));
        } else if( helper.theme==2){
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
        } else if ( helper.theme==3){
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.newdark_grey));
        }

        // Applied after the theme, so a non-null color_code always wins; it must be in a form
        // Color.parseColor accepts, such as "#RRGGBB".
        if (helper.color_code != null) {
            mrl_heading.setBackgroundColor(Color.parseColor(helper.color_code));
        }

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        mrvleave_status.setLayoutManager(layoutManager1);


        // Without a connection no task is created, and the list stays empty behind the
        // network-error alert; the "" argument is never read by doInBackground.
        if (CommonMethod.isOnline(getApplicationContext())) {
            mLeaveCancellationAsync = new LeaveCancellationAsync();
            mLeaveCancellationAsync.execute("");
        } else {
            CommonMethod.showAlert(LeaveCancellationEmployeeListActivity.this, getString(R.string.networkError_Message));
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Runs the leave-cancellation request off the main thread and updates this activity's views
     * with the result.
     */
    public class LeaveCancellationAsync extends AsyncTask<String, Void, String> {
        private Dialog mDialog;
        /**
         * Written on the background thread by CallLoginService and read again in onPostExecute,
         * which parses this field rather than its result parameter; both hold the same string.
         */
        private String response = null;  /*STORE THE RETURN VALUE FROM doInBackground()*/


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                // first_layout1 is shown and first_layout2 hidden while the request runs, and
                // onPostExecute reverses this.
                mfirst_layout1.setVisibility(View.VISIBLE);
                mfirst_layout2.setVisibility(View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... strings) {

            response = CallLoginService();

            return response;

        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            // The layouts are swapped back before parsing, so the second layout is shown even when
            // parsing throws.
            mfirst_layout1.setVisibility(View.GONE);
            mfirst_layout2.setVisibility(View.VISIBLE);
            try {
                Gson gson = new Gson();
                // Gson returns null for a null or empty string, which falls to the
                // connection-error alert below; malformed JSON throws JsonSyntaxException instead.
                mLeaveCancellationResponseParser = gson.fromJson(response, LeaveCancellationResponseParser.class);

                if (mLeaveCancellationResponseParser != null) {
                    // The adapter is attached before Result is checked, so it receives the parsed
                    // object even on a non-success reply.
                    mLeaveCancellationListAdapter = new LeaveCancellationListAdapter(LeaveCancellationEmployeeListActivity.this, mLeaveCancellationResponseParser);
                    mrvleave_status.setAdapter(mLeaveCancellationListAdapter);
                    // Only the exact string "Success" counts; any other Result is shown verbatim
                    // in a short toast, and a null Result throws NullPointerException, which is
                    // caught below.
                    if (mLeaveCancellationResponseParser.Result.equals("Success")) {
                        // A null or empty list on success makes the "no record" label visible;
                        // nothing in this class hides it again.
                        if (mLeaveCancellationResponseParser.ListLeaveCancellationDetail == null || mLeaveCancellationResponseParser.ListLeaveCancellationDetail.size() == 0) {
                            mno_record_found.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), mLeaveCancellationResponseParser.Result + "", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CommonMethod.showAlert(getResources()
                            .getString(R.string.connection_error), LeaveCancellationEmployeeListActivity.this, "ALert");
                }

            } catch (NullPointerException ne) {
                ne.printStackTrace();
                CommonMethod.showAlert("Server Problem", LeaveCancellationEmployeeListActivity.this, "Alert");
            } catch (JsonSyntaxException ne) {
                ne.printStackTrace();
                CommonMethod.showAlert("Server Problem", LeaveCancellationEmployeeListActivity.this, "Alert");
            } catch (Exception ne) {
                ne.printStackTrace();
            }

        }

        /**
         * Builds the request, posts it through ServiceCall and stores the reply in response. On
         * any exception it returns whatever response already held, which is null for a fresh task.
         */
        private String CallLoginService() {


            String Url = "http://app.hr-portal.example/HRPORTAL/LeaveCancellationService.svc/GetLeaveCancellationDetail";
            Log.e("", "URL IS NOW " + Url);

            try {

                LeaveCancellationRequestParser mLeaveCancellationRequestParser = new LeaveCancellationRequestParser();

                // Identity and password come from helper's static session fields, while the dates
                // come from d1 and d2, set in onCreate before the task started; ReturnAll is
                // always "1".
                mLeaveCancellationRequestParser.EmployeeID = helper.EmployeeID;
                mLeaveCancellationRequestParser.CompanyID = helper.CompanyID;
                mLeaveCancellationRequestParser.ToDate = d2;
                mLeaveCancellationRequestParser.FromDate = d1;
                mLeaveCancellationRequestParser.UserID = helper.UserID;
                mLeaveCancellationRequestParser.ReturnAll="1";
                mLeaveCancellationRequestParser.Password = helper.Password;

                Gson gson = new Gson();
                String requestInString = gson.toJson(mLeaveCancellationRequestParser, LeaveCancellationRequestParser.class);
                // The JSON text becomes the request body; ServiceCall receives this activity, the
                // URL and the body, and its getServiceResponse result becomes the response.
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(LeaveCancellationEmployeeListActivity.this, Url, stringEntity);
                response = serviceCall.getServiceResponse();

                System.out.println("################### Response:" + response);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return response;
        }


    }


}
