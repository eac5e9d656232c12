/*
 * Shows a list of investment declaration entries for one category, fetched from a remote HR
 * service, and lets the user send that list back to be saved. onCreate binds the views, applies a
 * color theme, reads the category from the launching Intent and, when online, starts
 * InvestmentDeclarationCategoryDataAsync. That task parses its result into
 * mInvestmentDeclarationResponseParser. This object feeds the list adapter and also supplies the
 * entries that InvestmentDeclarationSaveAsync later sends, so a save depends on a completed load.
 * Both tasks send the session values held in helper with each request and report failures through
 * toasts or alerts.
 */
package com.example.farsightdemo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.adapter.InvestmentDeclarationCategoryDataAdapter;
import com.example.farsightdemo.requestparser.InvestmentDeclarationCategoryDataRequestParser;
import com.example.farsightdemo.requestparser.InvestmentDeclarationSaveRequestParser;
import com.example.farsightdemo.responseparser.InvestmentDeclarationResponseParser;
import com.example.farsightdemo.responseparser.InvestmentDeclarationSaveResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

/**
 * Screen that owns both network tasks; the inner task classes are non-static, so they read and
 * write this activity's fields directly.
 */
public class InvestmentDeclarationActivity extends Activity {
    InvestmentDeclarationCategoryDataAsync mInvestmentDeclarationCategoryDataAsync;
    InvestmentDeclarationSaveAsync mInvestmentDeclarationSaveAsync;
    /**
     * Set by a load and read by the save task for its ListInvestmentDeclaration; it stays null
     * until a load parses a non-null response.
     */
    InvestmentDeclarationResponseParser mInvestmentDeclarationResponseParser;
    InvestmentDeclarationSaveResponseParser mInvestmentDeclarationSaveResponseParser;
    InvestmentDeclarationCategoryDataAdapter mInvestmentDeclarationCategoryDataAdapter;
    RecyclerView mrecycler_heading;
    ImageView mivls_back, mhome_button;
    RelativeLayout mrl_heading;
    TextView mtv_leave_bal_heading;
    ProgressBar progressBar;
    Button msave_button;
    /**
     * Category sent with the load request, taken from the "category_id" Intent extra, or 0 when
     * that extra is absent.
     */
    int category_id;
    /**
     * Sets up views and listeners, then starts the load. The adapter is attached later in
     * onPostExecute, which runs on the main thread only after this method returns, so the layout
     * manager set at the end is already in place by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.investment_declaration_activity);
        mrecycler_heading=(RecyclerView)findViewById(R.id.recycler_heading);
        msave_button=(Button) findViewById(R.id.save_button);
        mivls_back=(ImageView)findViewById(R.id.ivls_back);
        mhome_button=(ImageView)findViewById(R.id.home_button);
        mtv_leave_bal_heading=(TextView)findViewById(R.id.tv_leave_bal_heading);
        mrl_heading=(RelativeLayout)findViewById(R.id.rl_heading);
        progressBar=(ProgressBar)findViewById(R.id.progressbar);
        mivls_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mhome_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(InvestmentDeclarationActivity.this,MainActivity.class);
                startActivity(in);
            }
        });
        //-----------------------Color Theme set-----------------------//
        SharedPreferences sharedPref = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // -1 when no theme was stored; that matches none of the branches below and leaves the
        // layout's own colors.
        int theme = sharedPref.getInt("theme", -1);
        System.out.println(theme);
        // Values 1, 2 and 3 select orange, blue and dark grey for the header bar and the save
        // button alike.
        if(theme==1){
            mrl_heading.setBackgroundColor(ContextCompat.getColor(InvestmentDeclarationActivity.this,R.color.orange));
            msave_button.setBackgroundColor(ContextCompat.getColor(InvestmentDeclarationActivity.this,R.color.orange));
        } else if(theme==2){
            mrl_heading.setBackgroundColor(ContextCompat.getColor(InvestmentDeclarationActivity.this,R.color.blue));
            msave_button.setBackgroundColor(ContextCompat.getColor(InvestmentDeclarationActivity.this,R.color.blue));
        }else if(theme==3){
            mrl_heading.setBackgroundColor(ContextCompat.getColor(InvestmentDeclarationActivity.this,R.color.newdark_grey));
            msave_button.setBackgroundColor(ContextCompat.getColor(InvestmentDeclarationActivity.this,R.color.newdark_grey));
        }
        // Checked after the stored theme, so a color string in helper overrides it;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if(helper.color_code!=null){
            mrl_heading.setBackgroundColor(Color.parseColor(helper.color_code));
            msave_button.setBackgroundColor(Color.parseColor(helper.color_code));
        }//-----------------------Color Theme set-----------------------//
        Intent in=getIntent();
        category_id=in.getIntExtra("category_id",0);
        // When offline, no load starts and the list stays empty; only an alert is shown.
        if (CommonMethod.isOnline(InvestmentDeclarationActivity.this)) {
            mInvestmentDeclarationCategoryDataAsync = new InvestmentDeclarationCategoryDataAsync();
            mInvestmentDeclarationCategoryDataAsync.execute("");
        } else {
            CommonMethod.showAlert(InvestmentDeclarationActivity.this, getString(R.string.networkError_Message));
        }
        // Each tap creates a new task because an AsyncTask instance can be executed only once;
        // doInBackground ignores the empty string argument.
        msave_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonMethod.isOnline(InvestmentDeclarationActivity.this)) {
                    mInvestmentDeclarationSaveAsync = new InvestmentDeclarationSaveAsync();
                    mInvestmentDeclarationSaveAsync.execute("");
                } else {
                    CommonMethod.showAlert(InvestmentDeclarationActivity.this, getString(R.string.networkError_Message));
                }
            }
        });
        LinearLayoutManager layoutManager1
                = new LinearLayoutManager(InvestmentDeclarationActivity.this);
        mrecycler_heading.setLayoutManager(layoutManager1);
        mrecycler_heading.addItemDecoration(new SimpleDividerItemDecoration(getResources(),ContextCompat.getColor(this,R.color.silver)));
    }
    /**
     * Fetches the declaration data for category_id. onPreExecute shows the progress bar,
     * doInBackground performs the blocking request off the main thread, and onPostExecute parses
     * the JSON and fills the list.
     */
    public class InvestmentDeclarationCategoryDataAsync extends AsyncTask<String, Void, String> {
        /**
         * Written by CallLoginService on the background thread and read in onPostExecute; it stays
         * null if the request throws.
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

            response = CallLoginService();
            return response;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Hidden before parsing, so the bar disappears on every outcome, including the
            // exception paths below.
            progressBar.setVisibility(View.GONE);
            try {
                Gson gson = new Gson();
                // Gson returns null for a null string, so a failed request lands in the connection
                // error branch below rather than in the catch blocks.
                mInvestmentDeclarationResponseParser = gson.fromJson(response, InvestmentDeclarationResponseParser.class);
                if (mInvestmentDeclarationResponseParser != null) {
                    // A response with no Result throws NullPointerException here, and the first
                    // catch only logs it, so the user sees nothing beyond the progress bar
                    // disappearing.
                    if (mInvestmentDeclarationResponseParser.Result.equals("Success")) {
                        // The save button is shown only when the first flag entry has
                        // AllowInvDeclaration equal to 1. An empty or missing flag list leaves the
                        // button as the layout defines it, while the list itself is still
                        // displayed.
                        if (mInvestmentDeclarationResponseParser.ListInvestmentDeclarationflage != null
                                && !mInvestmentDeclarationResponseParser.ListInvestmentDeclarationflage.isEmpty()
                                && mInvestmentDeclarationResponseParser.ListInvestmentDeclarationflage.get(0).AllowInvDeclaration==1){
                            msave_button.setVisibility(View.VISIBLE);
                        }
                        // The adapter receives the whole parsed object, the same instance the save
                        // task later reads its entries from.
                        mInvestmentDeclarationCategoryDataAdapter=new InvestmentDeclarationCategoryDataAdapter(InvestmentDeclarationActivity.this,mInvestmentDeclarationResponseParser);
                        mrecycler_heading.setAdapter(mInvestmentDeclarationCategoryDataAdapter);
                    } else {
                        // Any Result other than "Success" is shown to the user as it stands.
                        Toast.makeText(InvestmentDeclarationActivity.this, "" + mInvestmentDeclarationResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), InvestmentDeclarationActivity.this, "ALert");

                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // Malformed JSON from the server gets its own alert, separate from the no-response
                // alert above.
                CommonMethod.showAlert("Server Problem", InvestmentDeclarationActivity.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /**
         * Builds the request from the session values in helper plus category_id, serializes it
         * with Gson into a string entity and hands it to ServiceCall, then returns the reply. Any
         * exception is logged and leaves response at its earlier value, which is null on the first
         * run.
         */
        private String CallLoginService() {
            String url = "http://app.hrportal.example/HRSERVICE/InvestmentDeclarationService.svc/GetInvestmentDeclarationInfo";
            Log.e("", "URL IS NOW " + url);
            try {
                InvestmentDeclarationCategoryDataRequestParser mInvestmentDeclarationCategoryDataRequestParser = new InvestmentDeclarationCategoryDataRequestParser();
                mInvestmentDeclarationCategoryDataRequestParser.EmployeeID= helper.EmployeeID;
                mInvestmentDeclarationCategoryDataRequestParser.UserID = helper.UserID;
                mInvestmentDeclarationCategoryDataRequestParser.CompanyID = helper.CompanyID;
                mInvestmentDeclarationCategoryDataRequestParser.Password=helper.Password;
                mInvestmentDeclarationCategoryDataRequestParser.CategoryID=category_id;
                 Gson gson = new Gson();
                String requestInString = gson.toJson(mInvestmentDeclarationCategoryDataRequestParser, InvestmentDeclarationCategoryDataRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(InvestmentDeclarationActivity.this, url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }
    }
    /**
     * Sends the loaded entries back to the service for saving and, on success, shows the server's
     * message and then leaves the screen.
     */
    public class InvestmentDeclarationSaveAsync extends AsyncTask<String, Void, String> {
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

            response = CallLoginService();
            return response;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            progressBar.setVisibility(View.GONE);
            try {
                Gson gson = new Gson();
                // Parsed into a separate parser type, so the load result in
                // mInvestmentDeclarationResponseParser is left untouched and a later save sends
                // the same entry list again.
                mInvestmentDeclarationSaveResponseParser = gson.fromJson(response, InvestmentDeclarationSaveResponseParser.class);
                if (mInvestmentDeclarationSaveResponseParser != null) {
                    if (mInvestmentDeclarationSaveResponseParser.Result.equals("Success")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(InvestmentDeclarationActivity.this,R.style.Normal_Alert);
                        // On success the server's lblErrorMsg text is still what serves as the
                        // dialog title.
                        builder.setTitle(mInvestmentDeclarationSaveResponseParser.lblErrorMsg);
                        builder.setIcon(R.drawable.app_icon);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // By default onBackPressed finishes this activity.
                                onBackPressed();
                            }
                        });
                        // The dialog cannot be cancelled, so the OK button is the only way to
                        // dismiss it, and that also leaves the screen.
                        builder.setCancelable(false);
                        builder.show();
                    } else {
                        Toast.makeText(InvestmentDeclarationActivity.this, "" + mInvestmentDeclarationSaveResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Reached when the save request produced no response, including when no data
                    // had been loaded beforehand.
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), InvestmentDeclarationActivity.this, "Alert");

                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", InvestmentDeclarationActivity.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /**
         * Follows the same request pattern as the load, but the payload carries the entry list
         * instead of a category.
         */
        private String CallLoginService() {
            String url = "http://app.hrportal.example/HRSERVICE/InvestmentDeclarationService.svc/SaveInvestmentDeclarationInfo";
            Log.e("", "URL IS NOW " + url);
            try {
                InvestmentDeclarationSaveRequestParser mInvestmentDeclarationSaveRequestParser = new InvestmentDeclarationSaveRequestParser();
                mInvestmentDeclarationSaveRequestParser.EmployeeID= helper.EmployeeID;
                mInvestmentDeclarationSaveRequestParser.UserID = helper.UserID;
                mInvestmentDeclarationSaveRequestParser.CompanyID = helper.CompanyID;
                mInvestmentDeclarationSaveRequestParser.Password=helper.Password;
                // Requires a completed load. If mInvestmentDeclarationResponseParser is still
                // null, this line throws, the catch logs it and response stays null, so
                // onPostExecute shows the connection error alert.
                mInvestmentDeclarationSaveRequestParser.dtInvestment=mInvestmentDeclarationResponseParser.ListInvestmentDeclaration;
                Gson gson = new Gson();
                String requestInString = gson.toJson(mInvestmentDeclarationSaveRequestParser, InvestmentDeclarationSaveRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(InvestmentDeclarationActivity.this, url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }
    }
}
