/*
 * Shows the list returned by the GetWeddingAniversaryList service in a RecyclerView. When the
 * device is online, onCreateView starts HomeAsync. HomeAsync swaps the visibility of first_layout1
 * and first_layout2, posts UserID, CompanyID and Password from helper through ServiceCall off the
 * UI thread, then parses the reply and installs a WeddingAdapter on "Success". onDestroyView
 * cancels a running task so that its result never reaches a destroyed view. The scroll listener
 * only logs when the end of the list first comes into view.
 */
package com.example.farsightdemo.tabs;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.example.farsightdemo.R;
import com.example.farsightdemo.adapter.WeddingAdapter;
import com.example.farsightdemo.requestparser.WeddingRequestParser;
import com.example.farsightdemo.responseparser.WeddingResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class TabOneFragment extends Fragment {

    /**
     * Starts true and is cleared the first time the last item comes into view. Nothing here sets
     * it back, so the end-of-list log fires once per fragment.
     */
    private boolean loading = true;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    RecyclerView mrvhome;
    HomeAsync mHomeAsync;
    LinearLayout mfirst_layout1,mfirst_layout2;
    WeddingResponseParser mWeddingResponseParser;
    WeddingRequestParser mWeddingRequestParser;
    ProgressBar mprogressbar;
    public TabOneFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab, container, false);
        mprogressbar = (ProgressBar)rootView.findViewById(R.id.progressbar_1);
        mfirst_layout1 = (LinearLayout)rootView.findViewById(R.id.first_layout1);
        mfirst_layout2 = (LinearLayout)rootView.findViewById(R.id.first_layout2);
        mrvhome = (RecyclerView)rootView.findViewById(R.id.rvhome1);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mrvhome.setLayoutManager(layoutManager);
        mrvhome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls are checked; upward scrolls and zero-offset layout
                // callbacks are skipped.
                if(dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (loading)
                    {
                        // The end is reached when the first visible position plus the attached
                        // child count covers the adapter size. For example, with 5 children shown
                        // from position 15 of 20 items, 15 + 5 = 20, which is >= 20.
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount)
                        {
                            loading = false;

                            Log.v("...", "Last Item Wow !");
                        }
                    }
                }
            }
        });

        // When offline, no request is made and the alert is shown instead, so the list keeps no
        // adapter.
        if (CommonMethod.isOnline(getActivity())) {
            mHomeAsync = new HomeAsync();
            mHomeAsync.execute("");
        } else {
            CommonMethod.showAlert(getActivity(),getString(R.string.networkError_Message));
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (mHomeAsync != null) {
            // cancel(true) interrupts the background thread. A cancelled AsyncTask calls
            // onCancelled instead of onPostExecute, so the views of this destroyed hierarchy are
            // not touched.
            mHomeAsync.cancel(true);
            mHomeAsync = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public class HomeAsync extends AsyncTask<String, Void, String> {
        /**
         * CallLoginService writes this field on the background thread. onPostExecute parses this
         * field instead of its result argument; both hold the same string.
         */
        private String response = null;
        private Dialog mDialog;
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            try {
                // Visibility is swapped before the request starts and swapped back in
                // onPostExecute, whatever the outcome.
                mfirst_layout1.setVisibility(View.VISIBLE);
                mfirst_layout2.setVisibility(View.GONE);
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
            mfirst_layout1.setVisibility(View.GONE);
            mfirst_layout2.setVisibility(View.VISIBLE);
            try {
                Gson gson = new Gson();
                // A null body makes fromJson return null, which leads to the connection_error
                // alert below.
                mWeddingResponseParser = gson.fromJson(response, WeddingResponseParser.class);
                if (mWeddingResponseParser != null) {
                    // Comparing from the literal keeps a missing Result from throwing; such a
                    // reply falls to the toast branch.
                    if ("Success".equals(mWeddingResponseParser.Result)) {
                        WeddingAdapter mWeddingAdapter = new WeddingAdapter(getActivity(),mWeddingResponseParser);
                        mrvhome.setAdapter(mWeddingAdapter);
                    } else {
                        // Shows the server's Result text when it is present, and otherwise the
                        // connection_error string.
                        Toast.makeText(getActivity(), mWeddingResponseParser.Result != null ? "" + mWeddingResponseParser.Result : getResources().getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "ALert");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem",getActivity(), "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds the request from the UserID, CompanyID and Password in helper, serialises it to
         * JSON with Gson and posts it through ServiceCall. The activity is passed as the Context
         * used for the timeout message. Returns the body, that timeout text, or null.
         */
        private String CallLoginService() {
            String url = "http://app.hr-service.example/HRSERVICE/EventService.svc/GetWeddingAniversaryList";
            Log.e("", "URL IS NOW " + url);
            try {
                WeddingRequestParser mWeddingRequestParser = new WeddingRequestParser();
                mWeddingRequestParser.UserID = helper.UserID;
                mWeddingRequestParser.CompanyID = helper.CompanyID;
                mWeddingRequestParser.Password = helper.Password;
                Gson gson = new Gson();
                String requestInString = gson.toJson(mWeddingRequestParser, WeddingRequestParser.class);
                org.apache.http.entity.StringEntityHC4 stringEntity = new org.apache.http.entity.StringEntityHC4(requestInString);
                com.example.farsightdemo.servicecall.ServiceCall serviceCall = new ServiceCall(getActivity(), url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }
    }

}
