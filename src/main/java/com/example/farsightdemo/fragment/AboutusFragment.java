/*
 * Shows the company website in a web view, fetched from an HR service. On view creation, if the
 * device is online, an AboutUsAsync task starts. Its background step posts a JSON request built
 * from the session fields in helper through ServiceCall and keeps the raw reply. Back on the UI
 * thread, the reply is parsed with Gson into AboutUsResponseParser: a Result of "Success" loads
 * its WebSite URL, and any other outcome hides the progress bar and shows a toast or alert.
 */
package com.example.farsightdemo.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.AboutUsResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class AboutusFragment extends Fragment {
    private static final String TAG = "Farsight";

    /**
     * Static, so every instance of this fragment shares the last URL fetched; it is written only
     * in the Success branch.
     */
    private static String webUrl = null;
    AboutUsAsync mAboutUsAsync;
    AboutUsResponseParser mAboutUsResponseParser;
    WebView mwebView;
    ProgressBar progressBar;
    private ProgressDialog mProgress;

    /**
     * Views are bound before the task starts because the task's callbacks use mwebView and
     * progressBar; the cast requires MainActivity as host.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_aboutus, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_aboutus);
        mwebView = (WebView) rootView.findViewById(R.id.webView);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);

        if (CommonMethod.isOnline(getActivity())) {
            mAboutUsAsync = new AboutUsAsync();
            // The empty string argument is ignored, since doInBackground never reads params.
            mAboutUsAsync.execute("");
        } else {
            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
        }

        return rootView;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    /*
      * Asynchronous task that fetches the company website from the server and shows it in the web view
      */
    private class AboutUsAsync extends AsyncTask<String, Void, String> {
        /**
         * Written on the worker thread by CallLoginService and read in onPostExecute; it holds the
         * same value passed there as result.
         */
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
            try {

                Gson gson = new Gson();
                // Gson returns null for a null reply, which happens when CallLoginService caught
                // an exception before any response was set; that leads to the connection_error
                // alert below.
                mAboutUsResponseParser = gson.fromJson(response, AboutUsResponseParser.class);
                if (mAboutUsResponseParser != null) {

                    // The exact, case-sensitive string "Success" is required; a null Result throws
                    // here and is handled by the NullPointerException branch as "Server Problem".
                    if (mAboutUsResponseParser.Result.equals("Success")) {
                        webUrl = mAboutUsResponseParser.WebSite;

                        WebSettings settings = mwebView.getSettings();
                        // Settings are applied before loadUrl so scripts and zoom work from the
                        // first page load.
                        settings.setJavaScriptEnabled(true);
                        settings.setSupportZoom(true);
                        settings.setBuiltInZoomControls(true);
                        mwebView.loadUrl(webUrl);
                        mwebView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);


                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "" + mAboutUsResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }


                } else {
                    progressBar.setVisibility(View.GONE);
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "Alert");
                }


            } catch (NullPointerException e) {
                e.printStackTrace();
                progressBar.setVisibility(View.GONE);
                // getActivity returns null once the fragment is detached, so the alert is skipped
                // when the reply arrives too late.
                if (getActivity() != null)
                    CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                progressBar.setVisibility(View.GONE);
                CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        /**
         * Serializes the helper session fields into JSON, wraps them in a StringEntityHC4 and
         * sends them through ServiceCall. On any exception it prints the trace and returns
         * whatever response holds, null if nothing was set.
         */
        private String CallLoginService() {
            String url = "http://app.hrportal.example/HRSERVICE/AboutUsService.svc/GetCompanyWebSiteDetail";

            Log.e("", "URL IS NOW " + url);

            try {

                TrainingNominationAddRequestParser mTrainingNominationAddRequestParser = new TrainingNominationAddRequestParser();

                mTrainingNominationAddRequestParser.EmployeeID = helper.EmployeeID;
                mTrainingNominationAddRequestParser.UserID = helper.UserID;
                mTrainingNominationAddRequestParser.CompanyID = helper.CompanyID;
                mTrainingNominationAddRequestParser.Password = helper.Password;


                Gson gson = new Gson();
                String requestInString = gson.toJson(mTrainingNominationAddRequestParser, TrainingNominationAddRequestParser.class);

                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);

                // Runs on the worker thread, so only the activity reference is passed here and no
                // views are touched.
                ServiceCall serviceCall = new ServiceCall(AboutusFragment.this.getActivity(), url, stringEntity);
                response = serviceCall.getServiceResponse();

                System.out.println("################### Response:" + response);


            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return response;
        }
    }
}
