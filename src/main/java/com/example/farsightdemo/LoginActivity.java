/*
 * Drives a two-step sign-in: once all three fields are non-empty, one background request trades
 * the entered company key for a company ID, and only on a "Success" result does a second request
 * send login ID, company ID, password and the Wi-Fi IP to fetch the user's details. The two tasks
 * pass data through static fields of helper, filled by the first and read by the second, so they
 * must run in that order. A "Login Successfully" reply saves the session, opens MainActivity and
 * copies the profile into helper. A separate version check compares the installed versionName with
 * text scraped from a store page and offers an update dialog.
 */
package com.example.farsightdemo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.requestparser.CompanyKeyRequestParser;
import com.example.farsightdemo.requestparser.LoginUserDetailRequestParser;
import com.example.farsightdemo.responseparser.CompanyKeyResponseParser;
import com.example.farsightdemo.responseparser.LoginUserDetailResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.UserSessionManager;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.util.concurrent.ExecutionException;

import org.apache.http.entity.StringEntityHC4;
import org.jsoup.Jsoup;

public class LoginActivity extends Activity {

    TelephonyManager tel;
    TextView mtvlogin;
    Button mbtnfogot_pwd;
    Button mbtnsignin;

    EditText metLog_userid;
    EditText metLog_Password;
    EditText metLog_Companyid;

    LinearLayout mfirst_layout1;
    LinearLayout mfirst_layout2;

    ProgressBar progressBar;

    String emp;
    SharedPreferences sharedpreferences;
    UserSessionManager session;
    LoginUserDetailRequestParser mLoginUserDetailRequestParser;

    CompanyKeyAsync mCompanyKeyAsync;
    LoginAsync mLoginAsync;

    CompanyKeyResponseParser mCompanyKeyResponseParser;
    LoginUserDetailResponseParser mLoginUserDetailResponseParser;

    /**
     * Employee photo bytes from the login reply, kept here only long enough to be copied into
     * helper.imgEmployee.
     */
    byte[] imgEmployeebyte;

    String ip;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored theme defaults to -1 when nothing was saved, so none of the branches below
        // match and the button keeps the style from the layout.
        SharedPreferences prefs = getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
        int theme = prefs.getInt("theme", -1);
        setContentView(R.layout.activity_login);
        System.out.println(theme);
        mtvlogin = (TextView) findViewById(R.id.tvlogin);
        mbtnfogot_pwd = (Button) findViewById(R.id.btnfogot_pwd);
        mbtnsignin = (Button) findViewById(R.id.btnsignin);

        metLog_userid = (EditText) findViewById(R.id.etLog_userid);
        metLog_Password = (EditText) findViewById(R.id.etLog_Password);
        metLog_Companyid = (EditText) findViewById(R.id.etLog_Companyid);

        mfirst_layout1 = (LinearLayout) findViewById(R.id.first_layout1);
        mfirst_layout2 = (LinearLayout) findViewById(R.id.first_layout2);

        progressBar = (ProgressBar) findViewById(R.id.progressbar);


        /**********font Style start**********/
        mtvlogin.setTypeface(Typeface.createFromAsset(getAssets(), "verdana.ttf"));
        // Each call loads verdana.ttf from the assets again, so six separate Typeface objects are
        // created for the six views.
        mbtnfogot_pwd.setTypeface(Typeface.createFromAsset(getAssets(), "verdana.ttf"));
        mbtnsignin.setTypeface(Typeface.createFromAsset(getAssets(), "verdana.ttf"));
        metLog_userid.setTypeface(Typeface.createFromAsset(getAssets(), "verdana.ttf"));
        metLog_Password.setTypeface(Typeface.createFromAsset(getAssets(), "verdana.ttf"));
        metLog_Companyid.setTypeface(Typeface.createFromAsset(getAssets(), "verdana.ttf"));
        /**********font Style end**********/

        if(theme == 1) {
            mbtnsignin.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.orange));
        }else if(theme == 2) {
            mbtnsignin.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.blue));
        }else if(theme == 3) {
            mbtnsignin.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.newdark_grey));
        }

        // setBackground needs API 16; on those versions the ripple drawable replaces the flat
        // colour set just above, while older devices keep only that colour.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (theme == 1) {
                mbtnsignin.setBackground(ContextCompat.getDrawable(LoginActivity.this, R.drawable.ripple_orange));
            } else if (theme == 2) {
                mbtnsignin.setBackground(ContextCompat.getDrawable(LoginActivity.this, R.drawable.ripple_blue));
            } else if (theme == 3) {
                mbtnsignin.setBackground(ContextCompat.getDrawable(LoginActivity.this, R.drawable.ripple_grey));
            }
        }

        tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // getIpAddress returns the address packed in an int, which formatIpAddress turns into four
        // dotted numbers.
        ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());

        session = new UserSessionManager(getApplicationContext());

        mbtnsignin.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onClick(View v) {

                // Trimming makes whitespace-only input count as empty, so no request starts until
                // user ID, password and company key all hold text.
                if ((metLog_userid.getText().toString().trim().length() == 0) || (metLog_Password.getText().toString().trim().length() == 0) || (metLog_Companyid.getText().toString().trim().length() == 0)) {
                    Toast.makeText(getApplicationContext(), "Enter All Information", Toast.LENGTH_LONG).show();

                } else {
                    if (CommonMethod.isOnline(LoginActivity.this)) {
                        // A fresh task is built on every click because an AsyncTask instance can
                        // be executed only once.
                        mCompanyKeyAsync = new CompanyKeyAsync();
                        mCompanyKeyAsync.execute("");
                    } else {
                        CommonMethod.showAlert(LoginActivity.this, getString(R.string.networkError_Message));
                    }
                }
            }
        });

        mbtnfogot_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ForgotPassword.class);
                startActivity(intent);
            }
        });
    }


    /**
     * First stage of sign-in: posts the company key, and on a "Success" result stores CompanyID
     * plus the trimmed login ID and password in helper, then starts LoginAsync, so the login
     * request never runs without a resolved company ID.
     */
    private class CompanyKeyAsync extends AsyncTask<String, Void, String> {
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
            response = CallLoginService();
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            progressBar.setVisibility(View.GONE);
            try {
                Gson gson = new Gson();
                // Gson returns null for null or empty text, so a failed call leaves the parser
                // null and the block below shows nothing; malformed text throws
                // JsonSyntaxException, which ends in the "Server Problem" alert.
                mCompanyKeyResponseParser = gson.fromJson(response, CompanyKeyResponseParser.class);

                if (mCompanyKeyResponseParser != null) {
                    // A reply with no Result field makes equals throw NullPointerException, which
                    // the first catch turns into the "Server Problem" alert.
                    if (mCompanyKeyResponseParser.Result.equals("Success")) {

                        helper.CompanyID = mCompanyKeyResponseParser.CompanyID;

                        helper.LoginID = metLog_userid.getText().toString().trim();
                        helper.Password = metLog_Password.getText().toString().trim();


                        if (mCompanyKeyResponseParser.Result.equals("Success")) {

                            // Connectivity is checked again because the first request took time
                            // and the network may have dropped before the second one.
                            if (CommonMethod.isOnline(LoginActivity.this)) {
                                mLoginAsync = new LoginAsync();
                                mLoginAsync.execute("");
                            } else {
                                CommonMethod.showAlert(LoginActivity.this, getString(R.string.networkError_Message));
                            }

                        } else {
                            Toast.makeText(LoginActivity.this, "Invalid Company Key... ", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(LoginActivity.this, "Invalid Company Key...", Toast.LENGTH_SHORT).show();
                    }
                }

            } catch (NullPointerException je) {
                je.printStackTrace();
                CommonMethod.showAlert("Server Problem", LoginActivity.this, "Alert");
            } catch (com.google.gson.JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", LoginActivity.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds a JSON body holding only CompanyKey, posts it through ServiceCall and returns the
         * reply text; if anything throws, response keeps its earlier value, null on first use.
         */
        private String CallLoginService() {

            String url = "https://api.hrportal.example/HRAPP/LoginService.svc/GetCompanyID";
            Log.e("", "URL IS NOW " + url);
            try {
                CompanyKeyRequestParser mCompanyKeyRequestParser = new CompanyKeyRequestParser();

                mCompanyKeyRequestParser.CompanyKey =  metLog_Companyid.getText().toString().trim();

                Gson gson = new Gson();
                String requestInString = gson.toJson(mCompanyKeyRequestParser, CompanyKeyRequestParser.class);
                System.out.println(requestInString);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);

                ServiceCall serviceCall = new ServiceCall(LoginActivity.this, url, stringEntity);
                response = serviceCall.getServiceResponse();

                System.out.println("################### Response:" + response);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }


    }

    /**
     * Second stage of sign-in: posts the credentials gathered by CompanyKeyAsync, then on success
     * saves the session, opens MainActivity and fills helper with the returned profile.
     */
    private class LoginAsync extends AsyncTask<String, Void, String> {
        /**
         * Starts as an empty string, so if LoginInfoService fails before assigning it, Gson parses
         * "" to null and no result is handled.
         */
        private String response = "";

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
            try {
                response = LoginInfoService();
            } catch (NullPointerException nu) {
                nu.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            // The layouts are switched before the reply is parsed, so this happens whether or not
            // login succeeds.
            mfirst_layout1.setVisibility(View.GONE);
            mfirst_layout2.setVisibility(View.VISIBLE);

            try {
                Gson gson = new Gson();
                mLoginUserDetailResponseParser = gson.fromJson(response, LoginUserDetailResponseParser.class);
                LoginUserDetailResponseParser obj = new LoginUserDetailResponseParser();
                String s = obj.LoginID;
                System.out.print("#####################" + s);
            } catch (NullPointerException | com.google.gson.JsonIOException je) {
                je.printStackTrace();
            } catch (com.google.gson.JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", LoginActivity.this, "Alert");
            }
            // Still null when the reply was empty or null, or when parsing threw, so nothing more
            // is shown in that case apart from any alert already raised.
            if (mLoginUserDetailResponseParser != null) {
                try {
                    if (mLoginUserDetailResponseParser.responseCode != null) {
                        // Success is decided only by the exact message text "Login Successfully";
                        // responseCode is merely checked for null, and a null message throws
                        // NullPointerException, caught below as "Server Problem".
                        if (mLoginUserDetailResponseParser.responseMessage.equals("Login Successfully")) {

                            // The session is built from the values CompanyKeyAsync put into
                            // helper, not from fields of this reply.
                            session.createUserLoginSession(helper.LoginID, String.valueOf(helper.CompanyID), helper.Password);
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);

                            // CLEAR_TOP removes any activities above an existing MainActivity in
                            // the task instead of stacking a second copy on top.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                            // These assignments follow startActivity but still come first, because
                            // this method runs on the main thread and MainActivity's lifecycle
                            // callbacks are queued to run only after it returns.
                            helper.EmployeeName = mLoginUserDetailResponseParser.EmployeeName;
                            helper.Login = mLoginUserDetailResponseParser.LoginID;
                            imgEmployeebyte = mLoginUserDetailResponseParser.EmployeeImage;
                            helper.imgEmployee = imgEmployeebyte;
                            helper.dept = mLoginUserDetailResponseParser.Department;
                            helper.designation = mLoginUserDetailResponseParser.Designation;
                            helper.locat = mLoginUserDetailResponseParser.LocationName;
                            helper.EmployeeID = mLoginUserDetailResponseParser.EmployeeID;
                            helper.currentfinancialYearID = mLoginUserDetailResponseParser.CurrentFinancialYearID;
                            helper.UserID = mLoginUserDetailResponseParser.UserID;
                            helper.UserSessionID = mLoginUserDetailResponseParser.UserSessionID;
                            helper.UserSessionLogID = mLoginUserDetailResponseParser.UserSessionLogID;
                        } else {
                            Toast.makeText(LoginActivity.this, "Invalid Login Credentials... ", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(LoginActivity.this, "Invalid Login Credentials... ", Toast.LENGTH_SHORT).show();
                    }
                } catch (NullPointerException ne) {
                    ne.printStackTrace();
                    CommonMethod.showAlert("Server Problem", LoginActivity.this, "Alert");
                }
            }
        }

        /**
         * Builds the login request from helper's LoginID, CompanyID and Password plus the device
         * IP, posts it through ServiceCall and returns the reply text, or the earlier value of
         * response if anything throws.
         */
        private String LoginInfoService() {

            String url = "https://api.hrportal.example/HRAPP/LoginService.svc/GetLoginDetails";
            try {
                mLoginUserDetailRequestParser = new LoginUserDetailRequestParser();
                mLoginUserDetailRequestParser.LoginID = helper.LoginID;
                mLoginUserDetailRequestParser.CompanyID = helper.CompanyID;
                mLoginUserDetailRequestParser.Password = helper.Password;
                mLoginUserDetailRequestParser.IP = ip;

                Gson gson = new Gson();
                String requestInString = gson.toJson(mLoginUserDetailRequestParser, LoginUserDetailRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);

                ServiceCall serviceCall = new ServiceCall(LoginActivity.this, url, stringEntity);
                response = serviceCall.getServiceResponse();

                System.out.println("################### Response:" + response);

                LoginUserDetailResponseParser obj = new LoginUserDetailResponseParser();
                String s = obj.LoginID;
                System.out.print("#####################" + s);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }
    }

    /**
     * Calls get() on the scraping task, so the calling thread waits until the page has been
     * fetched. Any mismatch opens the dialog, including the case where scraping failed and
     * latestVersion is null, because equals(null) is false.
     */
    public void checkversion() {
        String currentVersion, latestVersion = "";

        // Get current version.
        currentVersion = getCurrentVersion();
        Log.d("", "Current version = " + currentVersion);

        // Get latest version from AsyncTask
        try {
            latestVersion = new GetLatestVersion().execute().get();
            Log.d("", "Latest version = " + latestVersion);
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }

        // Check if current version differs from the one in the PlayStore
        // Display notification accordingly.
        if (!currentVersion.equals(latestVersion)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Normal_Alert);
            builder.setTitle("An Update is Available");
            builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.hrapp&hl=en")));
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {


                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            // Not cancelable, so back or an outside tap cannot close it; only the buttons can, and
            // they dismiss it by default, which is why the Cancel handler can stay empty.
            builder.setCancelable(false);
            builder.show();
        }
    }

    private class GetLatestVersion extends AsyncTask<String, String, String> {
        String latestVersion;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // If the page has no element whose itemprop is softwareVersion, first() returns
                // null and text() throws; the catch below then leaves latestVersion null, and that
                // null is returned.
                latestVersion = Jsoup.connect("https://play.google.com/store/apps/details?id=com.example.hrapp&hl=en")
                        .get()
                        .getElementsByAttributeValue("itemprop", "softwareVersion")
                        .first()
                        .text();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return latestVersion;
        }
    }


    /**
     * Reads versionName of this app's own package with no extra flags; the catch covers the
     * NameNotFoundException that getPackageInfo declares.
     */
    private String getCurrentVersion() {
        PackageManager pm = getPackageManager();
        PackageInfo pInfo = null;

        try {
            pInfo = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        return pInfo.versionName;
    }

    /**
     * After the normal back handling, sends the user to the home screen, finishes this activity
     * and calls System.exit(0), which ends the whole process and with it every static value held
     * in helper.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startMain);
        finish();
        System.exit(0);
    }

}
