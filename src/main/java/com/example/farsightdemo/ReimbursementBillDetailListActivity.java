/*
 * Lists the bills under one reimbursement and shows their total, reusing the training-nomination
 * layout with its heading relabelled and an add-new button shown. onCreate copies the
 * reimbursement ID from the intent into the static helper, stores the last day of the current
 * month as the pay date and starts ReimbursementDataAsync when online. onResume starts the task
 * again, so the list is refetched whenever the screen returns to the foreground. Each task posts
 * credentials, pay date and reimbursement ID through ServiceCall off the UI thread, then Gson
 * fills the adapter and total line. Add-new opens ReimbursementEntryActivity.
 */
package com.example.farsightdemo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.adapter.ReimbursementBillDetailAdapter;
import com.example.farsightdemo.requestparser.ReimbursementBillDetailsReqParser;
import com.example.farsightdemo.responseparser.ReimbursementBillDetailResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.apache.http.entity.StringEntityHC4;

public class ReimbursementBillDetailListActivity extends FragmentActivity {
    RecyclerView mrv_reimbursement_bill;
    ReimbursementBillDetailAdapter mReimbursementBillDetailAdapter;
    ReimbursementBillDetailResponseParser mReimbursementBillDetailResponseParser;
    ReimbursementDataAsync mReimbursementDataAsync;
    /**
     * Static, so pay_date is shared by every instance and read by the task's background thread
     * after onCreate writes it.
     */
    static String pay_date, from_date;
    ProgressBar progressBar;
    ImageView mhome_button, mivls_back;
    Button mbtn_add_new;
    RelativeLayout mrl_heading;
    LinearLayout mll_add_new, mll_training_txt;
    TextView mtv_total_amount, mtv_leave_bal_heading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the training-nomination layout; the view IDs below, such as
        // rv_trainig_nomination, come from that layout.
        setContentView(R.layout.activity_modify_training_nomination);

        mrv_reimbursement_bill = (RecyclerView) findViewById(R.id.rv_trainig_nomination);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mrv_reimbursement_bill.setLayoutManager(layoutManager);
        mll_training_txt = (LinearLayout) findViewById(R.id.ll_training_txt);
        mll_add_new = (LinearLayout) findViewById(R.id.ll_add_new);
        mtv_leave_bal_heading = (TextView) findViewById(R.id.tv_leave_bal_heading);
        mtv_total_amount = (TextView) findViewById(R.id.tv_total_amount);
        mtv_leave_bal_heading.setText("List of Bills");
        mhome_button = (ImageView) findViewById(R.id.home_button);
        mivls_back = (ImageView) findViewById(R.id.ivls_back);
        mbtn_add_new = (Button) findViewById(R.id.btn_add_new);
        mrl_heading = (RelativeLayout) findViewById(R.id.rl_heading);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // The add-new row is forced visible and, further down, the training text row is hidden,
        // which adapts the shared layout to bills.
        mll_add_new.setVisibility(View.VISIBLE);
        SharedPreferences sharedPref = getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // -1 is the default when no theme was saved and matches no branch, so the layout's own
        // heading colour stays.
        int theme = sharedPref.getInt("theme", -1);
        System.out.println(theme);
        if (theme == 1) {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));
        } else if (theme == 2) {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
        } else if (theme == 3) {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.newdark_grey));
        }
        // Runs after the theme branch, so a non-null shared colour code replaces any theme colour.
        if (helper.color_code != null) {
            mrl_heading.setBackgroundColor(Color.parseColor(helper.color_code));
        }
        mll_training_txt.setVisibility(View.GONE);
        // Stored in the static helper, where CallLoginService reads it; a missing extra gives 0,
        // which is sent as it is.
        helper.ReimbursementID = getIntent().getIntExtra("ReimbursementID", 0);
        // Pay date is the last day of the current month
        Calendar c1 = Calendar.getInstance();
        // Keeps the year and month and sets the day to the month's actual length, so February
        // gives 28 or 29 and April gives 30.
        c1.set(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH),
                c1.getActualMaximum(Calendar.DATE));
        // Locale.ENGLISH fixes the month abbreviation, so the text reads like 30-Apr followed by
        // the year, whatever the device language.
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        pay_date = sdf1.format(c1.getTime());
        // onResume is called right after onCreate and starts its own task, so a fresh launch sends
        // the request twice and whichever reply arrives last sets the list.
        if (CommonMethod.isOnline(this)) {
            mReimbursementDataAsync = new ReimbursementDataAsync();
            mReimbursementDataAsync.execute("");
        } else {
            CommonMethod.showAlert(this, getString(R.string.networkError_Message));
        }
        mbtn_add_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the AddNew extra to the entry screen; coming back here triggers onResume,
                // which reloads the bills.
                Intent in = new Intent(ReimbursementBillDetailListActivity.this, ReimbursementEntryActivity.class);
                in.putExtra("AddNew", "Add New");
                startActivity(in);
            }
        });
        mivls_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mhome_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(ReimbursementBillDetailListActivity.this, MainActivity.class);
                startActivity(in);
            }
        });
    }

    /**
     * Runs on every return to the foreground and starts a new task each time, replacing the
     * reference in mReimbursementDataAsync without cancelling an earlier task.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (CommonMethod.isOnline(this)) {
            mReimbursementDataAsync = new ReimbursementDataAsync();
            mReimbursementDataAsync.execute("");
        } else {
            CommonMethod.showAlert(this, getString(R.string.networkError_Message));
        }
    }

    private class ReimbursementDataAsync extends
            AsyncTask<String, Void, String> {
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
            // Hidden before parsing so that every path, including the catches, removes the
            // spinner.
            progressBar.setVisibility(View.GONE);
            //Sets the progress bar visibility to gone//
            try {
                Gson gson = new Gson();
                // Gson yields null for a null or empty reply, which CallLoginService returns after
                // a caught exception, and that case reaches the connection-error alert.
                mReimbursementBillDetailResponseParser = gson.fromJson(
                        response, ReimbursementBillDetailResponseParser.class);
                if (mReimbursementBillDetailResponseParser != null) {
                    // A null Result throws NullPointerException here and ends in the Server
                    // Problem alert; a non-Success string is shown as a long toast.
                    if (mReimbursementBillDetailResponseParser.Result.equals("Success")) {
                        mReimbursementBillDetailAdapter = new ReimbursementBillDetailAdapter(ReimbursementBillDetailListActivity.this, mReimbursementBillDetailResponseParser);
                        mrv_reimbursement_bill.setAdapter(mReimbursementBillDetailAdapter);
                        // TotalAmount is turned into text and parsed as a double, so 1250 prints
                        // as Total Amount:  1250.0 and 1250.5 prints as Total Amount:  1250.5;
                        // text that is not a number throws NumberFormatException, which only the
                        // last catch takes, after the adapter is already set.
                        mtv_total_amount.setText(String.format("Total Amount:  %s", Double.parseDouble(String.valueOf(mReimbursementBillDetailResponseParser.TotalAmount))));
                    } else {
                        Toast.makeText(ReimbursementBillDetailListActivity.this, mReimbursementBillDetailResponseParser.Result, Toast.LENGTH_LONG).show();
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ReimbursementBillDetailListActivity.this, "Alert");
                }
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                CommonMethod.showAlert("Server Problem", ReimbursementBillDetailListActivity.this, "Alert");
            } catch (JsonSyntaxException ex) {
                ex.printStackTrace();
                CommonMethod.showAlert("Server Problem", ReimbursementBillDetailListActivity.this, "Alert");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Builds the request from the helper credentials plus pay_date and helper.ReimbursementID,
         * posts it and returns the reply; if anything throws, response stays null.
         */
        private String CallLoginService() {
            String urlString = "http://app.hr-portal.example/HRSERVICE/ReimbursementBillService.svc/GetReimbursementBillDetail";
            Log.e("", "URL IS NOW " + urlString);
            try {
                ReimbursementBillDetailsReqParser mReimbursementBillDetailsReqParser = new ReimbursementBillDetailsReqParser();
                mReimbursementBillDetailsReqParser.EmployeeID = helper.EmployeeID;
                mReimbursementBillDetailsReqParser.UserID = helper.UserID;
                mReimbursementBillDetailsReqParser.CompanyID = helper.CompanyID;
                mReimbursementBillDetailsReqParser.Password = helper.Password;
                // Reads the static value written in onCreate, so each request carries the month
                // that was current when onCreate last ran.
                mReimbursementBillDetailsReqParser.PayDate = pay_date;
                mReimbursementBillDetailsReqParser.ReimbursementID = helper.ReimbursementID;
                Gson gson = new Gson();
                String Json = gson.toJson(mReimbursementBillDetailsReqParser, ReimbursementBillDetailsReqParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(Json);
                ServiceCall mServiceCall = new ServiceCall(ReimbursementBillDetailListActivity.this, urlString, stringEntity);
                response = mServiceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return response;
        }
    }
}
