/*
 * Shows the leave statuses of employees for a date range handed over by the launching screen.
 * onCreate tints the header from the theme values held in helper and reads two dates and a team
 * flag from the intent. If the device is online, it then starts LeaveStatusAsync. That task builds
 * a JSON request from those values and the credentials in helper, and sends it through ServiceCall
 * on a worker thread. The reply is parsed with Gson into LeaveStatusResponseParser and given to
 * LeaveStatusAdapter for the RecyclerView, while the two first_layout panes switch between loading
 * and results around the request.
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

import com.example.farsightdemo.adapter.LeaveStatusAdapter;
import com.example.farsightdemo.requestparser.LeaveStatusRequestParser;
import com.example.farsightdemo.responseparser.LeaveStatusResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class LeaveStatusEmployeeListActivity extends Activity {
    ImageView mhome_button, mivls_back;

    TextView mtvleavestat, mno_record_found;
    RecyclerView mrvleave_status;
    LeaveStatusResponseParser mLeaveStatusResponseParser;
    LeaveStatusAdapter mLeaveStatusAdapter;

    /**
     * Whether team leave is asked for; it comes from the "radcheck" extra, defaults to false and
     * is sent unchanged as TeamData.
     */
    Boolean team_data;
    LinearLayout mfirst_layout1, mfirst_layout2;
    RelativeLayout mrl_heading;
    LeaveStatusAsync mLeaveStatusAsync;
    /**
     * Start and end dates from the "date1" and "date2" extras; they go into the request as given
     * and are null if the caller left them out.
     */
    String d1, d2;
    boolean Rcheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.leave_status_emplist);
        mivls_back = (ImageView) findViewById(R.id.ivls_back);
        mhome_button = (ImageView) findViewById(R.id.home_button);
        mrl_heading = (RelativeLayout) findViewById(R.id.rl_heading);
        mno_record_found = (TextView) findViewById(R.id.no_record_found);
        // The theme number picks the header color; a value other than 1, 2 or 3 keeps the layout's
        // own background.
        if (helper.theme == 1) {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));
        } else if (helper.theme == 2) {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
        } else if (helper.theme == 3) {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.newdark_grey));
        }

        // Applied after the theme branch, so a stored color string wins over the theme;
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as
        // anything not in #RRGGBB or #AARRGGBB form or a known color name.
        if (helper.color_code != null)
            mrl_heading.setBackgroundColor(Color.parseColor(helper.color_code));
        mhome_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens MainActivity on top without calling finish, so this screen stays on the
                // back stack.
                Intent in = new Intent(LeaveStatusEmployeeListActivity.this, MainActivity.class);
                startActivity(in);
            }
        });
        mivls_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mrvleave_status = (RecyclerView) findViewById(R.id.rvleave_status);
        mtvleavestat = (TextView) findViewById(R.id.tvleavestat);
        mfirst_layout1 = (LinearLayout) findViewById(R.id.first_layout1);
        mfirst_layout2 = (LinearLayout) findViewById(R.id.first_layout2);

        Typeface tp1 = Typeface.createFromAsset(getAssets(), "verdana.ttf");
        mtvleavestat.setTypeface(tp1);

        Intent in = getIntent();
        d1 = in.getStringExtra("date1");
        d2 = in.getStringExtra("date2");
        team_data = in.getBooleanExtra("radcheck", false);

        // The layout manager is attached now, ahead of the async result, because the RecyclerView
        // needs one before the adapter can lay out rows.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        mrvleave_status.setLayoutManager(layoutManager1);

        // When offline no task is started, so the list stays empty and only the alert appears.
        if (CommonMethod.isOnline(getApplicationContext())) {
            mLeaveStatusAsync = new LeaveStatusAsync();
            mLeaveStatusAsync.execute("");
        } else {
            CommonMethod.showAlert(this, getString(R.string.networkError_Message));
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public class LeaveStatusAsync extends AsyncTask<String, Void, String> {
        private Dialog mDialog;
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Show the loading layout while the request runs
                mfirst_layout1.setVisibility(View.VISIBLE);
                mfirst_layout2.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on the worker thread; CallLoginService both stores the reply in the response
            // field and returns it, so onPostExecute sees the same string either way.
            response = CallLoginService();
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The panes are switched before parsing, so the result pane shows even when parsing
            // below fails.
            mfirst_layout1.setVisibility(View.GONE);
            mfirst_layout2.setVisibility(View.VISIBLE);
            try {
                Gson gson = new Gson();
                // Reads the response field, which holds the same value as result. Gson returns
                // null for a null reply, as when the service call threw, and that case ends in the
                // connection error alert below.
                mLeaveStatusResponseParser = gson.fromJson(response, LeaveStatusResponseParser.class);
                if (mLeaveStatusResponseParser != null) {
                    // The adapter is attached before Result is checked, so it is set even when
                    // Result is not "Success".
                    mLeaveStatusAdapter = new LeaveStatusAdapter(
                            LeaveStatusEmployeeListActivity.this, mLeaveStatusResponseParser);
                    mrvleave_status.setAdapter(mLeaveStatusAdapter);

                    // A null Result or a null list throws here and is caught by the
                    // NullPointerException branch, which only prints the trace and shows nothing
                    // to the user.
                    if (mLeaveStatusResponseParser.Result.equals("Success")) {
                        // On success an empty list reveals the no-record text; this class never
                        // hides it again.
                        if (mLeaveStatusResponseParser.ListOfEmployeeLeaveStatus.size() == 0) {
                            mno_record_found.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // Any Result other than "Success" is shown as it stands in a short toast.
                        Toast.makeText(getApplicationContext(),
                                "" + mLeaveStatusResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    CommonMethod.showAlert(
                            getResources().getString(R.string.connection_error),
                            LeaveStatusEmployeeListActivity.this, "ALert");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();

            } catch (JsonSyntaxException e) {
                // Reply text that is not valid JSON for the parser class arrives here and is
                // reported as a server problem.
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem",
                        LeaveStatusEmployeeListActivity.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Fills the request from the intent values and the employee, company, user and password
         * values in helper. It serializes the request with Gson and posts it as a string entity
         * through ServiceCall. Any exception is printed, and the method returns whatever response
         * holds, which is null if no reply was stored.
         */
        private String CallLoginService() {
            String url = "http://app.hrservice.example/LEAVEAPP/LeaveStatusService.svc/GetLeaveStatusInfo";
            Log.e("", "URL IS NOW " + url);
            try {
                LeaveStatusRequestParser mLeaveStatusRequestParser = new LeaveStatusRequestParser();

                mLeaveStatusRequestParser.EmployeeID = helper.EmployeeID;
                mLeaveStatusRequestParser.CompanyID = helper.CompanyID;

                mLeaveStatusRequestParser.EndDate = d2;
                mLeaveStatusRequestParser.StartDate = d1;
                mLeaveStatusRequestParser.UserID = helper.UserID;
                mLeaveStatusRequestParser.TeamData = team_data;
                mLeaveStatusRequestParser.Password = helper.Password;

                Gson gson = new Gson();
                String requestInString = gson.toJson(mLeaveStatusRequestParser,
                        LeaveStatusRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(LeaveStatusEmployeeListActivity.this, url,
                        stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);

            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return response;
        }
    }
}
