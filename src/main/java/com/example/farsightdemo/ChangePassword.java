/*
 * Lets a logged-in user change their password. onCreate wires the fields, loads the verdana font
 * from assets, colours the header and button from helper.theme (overridden by helper.color_code),
 * and sets the home, back and update listeners. The update button requires new and confirm text to
 * match and a network connection, then ChangePasswordAsync posts the old and new passwords with
 * the session credentials as JSON. On a reply containing the expected success text it stores the
 * new password in helper and in the saved session, clears the fields and shows a dialog; any other
 * reply text is shown in a toast.
 */
package com.example.farsightdemo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.requestparser.ChangePasswordRequestParser;
import com.example.farsightdemo.responseparser.ChangeResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.UserSessionManager;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class ChangePassword extends Activity {

    EditText metold_password, metnew_password, metconfirm_new_password;
    Button mbtn_update;
    ChangePasswordAsync mChangePasswordAsync;
    ChangeResponseParser mchangeResponseParser;
    TextView mtvchange_password_title;
    ImageView mivBack, mhome_button;
    RelativeLayout mrl_heading;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changepassword);
        mrl_heading = (RelativeLayout) findViewById(R.id.rl_heading);
        metold_password = (EditText) findViewById(R.id.etold_password);
        metnew_password = (EditText) findViewById(R.id.etnew_password);
        metconfirm_new_password = (EditText) findViewById(R.id.etconfirm_new_password);
        mbtn_update = (Button) findViewById(R.id.btn_update);
        mtvchange_password_title = (TextView) findViewById(R.id.tvchange_password_title);
        mhome_button = (ImageView) findViewById(R.id.home_button);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        // Each call loads the font from the asset file again; all five views use the same file.
        mtvchange_password_title.setTypeface(Typeface.createFromAsset(getAssets(), "verdana.ttf"));
        metold_password.setTypeface(Typeface.createFromAsset(
                getAssets(), "verdana.ttf"));
        metnew_password.setTypeface(Typeface.createFromAsset(
                getAssets(), "verdana.ttf"));
        metconfirm_new_password.setTypeface(Typeface.createFromAsset(
                getAssets(), "verdana.ttf"));
        mbtn_update.setTypeface(Typeface.createFromAsset(
                getAssets(), "verdana.ttf"));



        mhome_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts MainActivity without finishing this screen, so it stays on the back
                // stack.
                Intent in = new Intent(ChangePassword.this, MainActivity.class);
                startActivity(in);

            }
        });


        mbtn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the raw text, so "abc " and "abc" do not match here even though the
                // request trims both to "abc".
                if (metnew_password.getText().toString().equals(metconfirm_new_password.getText().toString())) {
                    if (CommonMethod.isOnline(getApplicationContext()) == true) {
                        mChangePasswordAsync = new ChangePasswordAsync();
                        mChangePasswordAsync.execute("");

                    } else {
                        CommonMethod.showAlert(ChangePassword.this, getString(R.string.networkError_Message));

                    }
                } else {
                    CommonMethod.showAlert(ChangePassword.this, "New password and confirm password do not match.");
                }

            }
        });

        mivBack = (ImageView) findViewById(R.id.ivBack);
        // Theme values 1, 2 and 3 pick orange, blue or dark grey; any other value leaves the
        // layout's own colours.
        if (helper.theme == 1) {
            //Orange Color

            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));
            mbtn_update.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));
        } else if (helper.theme == 2) {
            //Blue color

            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
            mbtn_update.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
        } else if (helper.theme == 3) {
            //Dark_grey color

            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.newdark_grey));
            mbtn_update.setBackgroundColor(ContextCompat.getColor(this, R.color.newdark_grey));
        }
        // A stored colour code wins over the theme; Color.parseColor accepts forms such as
        // "#FF8800" and throws IllegalArgumentException for text it cannot read.
        if (helper.color_code != null) {
            mrl_heading.setBackgroundColor(Color.parseColor(helper.color_code));
            mbtn_update.setBackgroundColor(Color.parseColor(helper.color_code));
        }
        mivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen and returns to whichever activity started it.
                finish();
            }
        });

    }

    /**
     * Runs one change-password request; a new instance is made per button press because an
     * AsyncTask can execute only once.
     */
    public class ChangePasswordAsync extends AsyncTask<String, Void, String> {

        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                
                // Shown on the UI thread before the network call starts.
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
            // The blocking network call runs on the background thread.
            response = CallLoginService();
            return response;
        }

        /**
         * Builds the request from the typed old and new passwords plus the logged-in user's ID,
         * company and current password from helper; exceptions are printed and the method returns
         * null if the call failed before response was set.
         */
        private String CallLoginService() {
            String url = "http://app.hrportal.example/HRAPI/ChangePasswordService.svc/ChangePassword";
            Log.e("", "URL IS NOW " + url);
            try {


                ChangePasswordRequestParser mChangePasswordRequestParser = new ChangePasswordRequestParser();
                mChangePasswordRequestParser.LoginID = helper.LoginID;
                // Trimmed, so surrounding spaces typed in the fields are never sent.
                mChangePasswordRequestParser.OldPassword = metold_password.getText().toString().trim();
                mChangePasswordRequestParser.NewPassword = metnew_password.getText().toString().trim();
                mChangePasswordRequestParser.LoginUserID = helper.UserID;
                mChangePasswordRequestParser.CompanyID = helper.CompanyID;
                mChangePasswordRequestParser.LoginUserPassword = helper.Password;

                Gson gson = new Gson();
                String requestInString = gson.toJson(mChangePasswordRequestParser, ChangePasswordRequestParser.class);
                // Wraps the JSON text as the HTTP request body.
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(ChangePassword.this, url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);


            } catch (Exception e) {
                
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            
            // Hidden first so the bar disappears whatever the outcome.
            progressBar.setVisibility(View.GONE);
            try {

                Gson gson = new Gson();
                // A null response gives null here and leads to the connection-error alert below.
                mchangeResponseParser = gson.fromJson(response, ChangeResponseParser.class);
                if (mchangeResponseParser != null) {
                    
                    // Success is detected by the reply containing this exact phrase as spelled;
                    // any other wording, including a differently spelled success message, goes to
                    // the toast branch.
                    if (mchangeResponseParser.Result.contains("Update Password Sussessfully")) {
                        // The in-memory password and the stored session are both updated so later
                        // requests and the next automatic login use the new password; CompanyID is
                        // stored as text.
                        helper.Password = metnew_password.getText().toString().trim();
                        new UserSessionManager(getApplicationContext()).createUserLoginSession(helper.LoginID, String.valueOf(helper.CompanyID), helper.Password);
                        // Fields are cleared only on success; on failure the typed values stay so
                        // the user can correct them.
                        metnew_password.setText("");
                        metconfirm_new_password.setText("");
                        metold_password.setText("");
                        AlertDialog.Builder builder = new AlertDialog.Builder(ChangePassword.this, R.style.Normal_Alert);
                        builder.setTitle("Successfully Changed Password.");
                        builder.setIcon((R.drawable.app_icon));
                        // The OK handler is empty; the dialog only dismisses and the screen stays
                        // open.
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        // Not cancelable, so it closes only through OK, not by back press or an
                        // outside tap.
                        builder.setCancelable(false);
                        builder.show();
                    } else {
                        // Shows the server's Result text as-is, for example a wrong-old-password
                        // message.
                        Toast.makeText(ChangePassword.this, mchangeResponseParser.Result, Toast.LENGTH_LONG).show();
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ChangePassword.this, "ALert");
                }

            } catch (NullPointerException e) {

                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", ChangePassword.this, "Alert");
            } catch (JsonSyntaxException e) {

                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", ChangePassword.this, "Alert");
            } catch (Exception e) {
                
                e.printStackTrace();
            }
        }
    }
}
