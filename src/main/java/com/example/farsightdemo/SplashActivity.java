/*
 * Shows the splash layout for four seconds and then routes by saved login state. Without a stored
 * session it opens LoginActivity and finishes. With one, and when online, LoginAsync repeats the
 * login against the service using the credentials kept by UserSessionManager. A successful reply
 * re-saves the session, opens MainActivity and copies the employee and session details into the
 * static helper fields that other screens read. A failure shows the server message or an alert and
 * leaves the splash screen in place.
 */
package com.example.farsightdemo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.example.farsightdemo.requestparser.LoginUserDetailRequestParser;
import com.example.farsightdemo.responseparser.LoginUserDetailResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.UserSessionManager;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;

import org.apache.http.entity.StringEntityHC4;

public class SplashActivity extends Activity {
    /**
     * The delay is in milliseconds, so 4000 means four seconds before the login check runs.
     */
    private static int SPLASH_TIME_OUT = 4000;
    UserSessionManager session;
    LoginAsync mLoginAsync;
    LoginUserDetailResponseParser mLoginUserDetailResponseParser;
    byte[] imgEmployeebyte;
    String emp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        session = new UserSessionManager(getApplicationContext());
        // The Handler is created on the main thread, so run executes there once the delay has
        // passed.
        new Handler().postDelayed(new Runnable() {

            /*
             * Showing splash screen with a timer.
             */

            @Override
            public void run() {
                // This method will be executed once the timer is over
                boolean loggedIn = session.isUserLoggedIn();
                if (loggedIn) {
                    // When logged in but offline, the no-internet message is shown instead.
                    if (CommonMethod.isOnline(SplashActivity.this)) {
                        mLoginAsync = new LoginAsync();
                        mLoginAsync.execute("");

                    } else {
                        // Nothing else is scheduled after this alert, so the app stays on the
                        // splash screen.
                        CommonMethod.showAlert(SplashActivity.this, getString(R.string.networkError_Message));
                    }
                } else {
                    // finish() removes the splash from the back stack, so pressing back on the
                    // login screen does not return here.
                    Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(i);
                    // close this activity
                    finish();
                }
            }
        }, SPLASH_TIME_OUT);
    }

    /**
     * Runs the stored-credential login off the main thread: CallLoginService makes the request,
     * and onPostExecute acts on the reply on the main thread.
     */
    public class LoginAsync extends AsyncTask<String, Void, String> {
        private Dialog mDialog;
        private String response = null;

        @Override
        protected void onPreExecute() {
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
                // Dismiss the progress dialog
                mDialog.dismiss();
            }

            try {

                Gson gson = new Gson();
                // A null response parses to null and takes the connection_error branch below.
                mLoginUserDetailResponseParser = gson.fromJson(response, LoginUserDetailResponseParser.class);


                // The same three stored values that CallLoginService read are read again here so
                // the session can be re-saved with them on success.
                HashMap<String, String> user = session.getUserDetails();
                String password = user.get("Company");
                String login = user.get("Login");
                String companyId = user.get("pass");


                // A null responseMessage throws NullPointerException at the equals call, which
                // ends in the Server Problem alert.
                if (mLoginUserDetailResponseParser != null) {
                    // Only a success message with a non-null responseCode moves on to the main
                    // screen; otherwise the server's message is shown.
                    if (mLoginUserDetailResponseParser.responseMessage.equals("Login Successfully")
                            && mLoginUserDetailResponseParser.responseCode != null) {

                        // startActivity and finish only queue their work on the main thread, so
                        // the helper fields below are set before MainActivity is created.
                        session.createUserLoginSession(login, companyId, password);
                        Intent i = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(i);
                        finish();
                        // ReimbursementPayReportActivity reads EmployeeName for its heading and
                        // uses EmployeeID and UserID in its request.
                        helper.EmployeeName = mLoginUserDetailResponseParser.EmployeeName;
                        imgEmployeebyte = mLoginUserDetailResponseParser.EmployeeImage;
                        helper.imgEmployee = imgEmployeebyte;
                        helper.Login = mLoginUserDetailResponseParser.LoginID;
                        helper.dept = mLoginUserDetailResponseParser.Department;
                        helper.designation = mLoginUserDetailResponseParser.Designation;
                        helper.locat = mLoginUserDetailResponseParser.LocationName;
                        helper.EmployeeID = mLoginUserDetailResponseParser.EmployeeID;
                        helper.currentfinancialYearID = mLoginUserDetailResponseParser.CurrentFinancialYearID;
                        helper.UserID = mLoginUserDetailResponseParser.UserID;
                        helper.UserSessionID = mLoginUserDetailResponseParser.UserSessionID;
                        helper.UserSessionLogID = mLoginUserDetailResponseParser.UserSessionLogID;


                    } else {
                        // The server's own responseMessage is shown, for example a rejection text,
                        // and the user stays on the splash screen.
                        CommonMethod.showAlert(mLoginUserDetailResponseParser.responseMessage, SplashActivity.this, "Alert");
                    }

                } else {
                    // A connection_error alert and a "Network Issue" toast are both shown for the
                    // same failure.
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), SplashActivity.this, "ALert");
                    Toast.makeText(SplashActivity.this, "Network Issue", Toast.LENGTH_LONG).show();
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", SplashActivity.this, "Alert");
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", SplashActivity.this, "Alert");
            } catch (Exception e) {
                // Any other exception is only logged, and no navigation happens.
                e.printStackTrace();
            }

        }

        /**
         * Reads the stored login, company id and password, records CompanyID, LoginID and Password
         * in helper while building the request, posts it as JSON and returns the raw body. On any
         * exception it returns whatever response already held, which is null if nothing was
         * assigned.
         */
        private String CallLoginService() {
            String url = "https://app.hrservice.example/HRSERVICE/LoginService.svc/GetLoginDetails";
            Log.e("", "URL IS NOW " + url);

            try {
                HashMap<String, String> user = session.getUserDetails();
                String login = user.get("Login");
                String companyId = user.get("pass");
                String password = user.get("Company");

                LoginUserDetailRequestParser mLoginUserDetailRequestParser = new LoginUserDetailRequestParser();
                // parseInt throws NumberFormatException if the stored value is null or not a whole
                // number, such as "12a". The catch below then leaves response null, and
                // onPostExecute reports that as a connection error.
                helper.CompanyID = mLoginUserDetailRequestParser.CompanyID = Integer.parseInt(companyId);
                mLoginUserDetailRequestParser.CompanyID = Integer.parseInt(companyId);
                mLoginUserDetailRequestParser.LoginID = login;
                helper.LoginID = login;
                mLoginUserDetailRequestParser.Password = password;
                helper.Password = password;
                Gson gson = new Gson();

                String requestInString = gson.toJson(mLoginUserDetailRequestParser, LoginUserDetailRequestParser.class);
                StringEntityHC4 stringEntity;

                stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(SplashActivity.this, url, stringEntity);
                response = serviceCall.getServiceResponse();

                // The raw reply is printed to standard output before it is returned for parsing.
                System.out.println("################### Response:" + response);

            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return response;
        }
    }
}
