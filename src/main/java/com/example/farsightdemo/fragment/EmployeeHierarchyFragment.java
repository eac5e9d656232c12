/*
 * Fetches the employee hierarchy for the employee identified in helper from a remote service and
 * lists it. onCreateView inflates the layout, sets the font on four text views, prepares the
 * RecyclerView and starts EmployeeHierarchyAsync. The task shows a loading layout, then posts a
 * JSON request built from helper's static credentials on a background thread. Back on the UI
 * thread it parses the reply with Gson into EmployeeHierarchyResponseParser and hands it to
 * EmployeeHierarchyAdapter. The views must be bound before the task starts, because the task's UI
 * callbacks use mfirst_layout1, mfirst_layout2 and mrecyclerviewleave.
 */
package com.example.farsightdemo.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.SimpleDividerItemDecoration;
import com.example.farsightdemo.adapter.EmployeeHierarchyAdapter;
import com.example.farsightdemo.requestparser.EmployeeHierarchyRequestParser;
import com.example.farsightdemo.responseparser.EmployeeHierarchyResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class EmployeeHierarchyFragment extends Fragment {
    /**
     * A fresh instance is created in each onCreateView, since an AsyncTask instance can be
     * executed only once.
     */
    EmployeeHierarchyAsync mEmployeeHierarchyAsync;
    RecyclerView mrecyclerviewleave;
    EmployeeHierarchyAdapter memployeeHierarchyAdapter;
    /**
     * Stays null until the task's onPostExecute assigns the parsed reply.
     */
    EmployeeHierarchyResponseParser memployeeHierarchyResponseParser;
    EmployeeHierarchyRequestParser memployeeHierarchyRequestParser;
    TextView mtvname, mtvemp_code, mtv_dept, mtv_designation;
    Button mbtnLeavetoApply, mbtnholiday;
    LinearLayout mfirst_layout1, mfirst_layout2;

    public EmployeeHierarchyFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.employee_hierarchy_recycler, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_employee_hierarchy);
        mbtnLeavetoApply = (Button) rootView.findViewById(R.id.btnLeavetoApply);
        mbtnholiday = (Button) rootView.findViewById(R.id.btnholiday);
        mtvname = (TextView) rootView.findViewById(R.id.tvname);
        mtvemp_code = (TextView) rootView.findViewById(R.id.tvemp_code);
        mtv_dept = (TextView) rootView.findViewById(R.id.tv_dept);
        mtv_designation = (TextView) rootView.findViewById(R.id.tv_destination);
        mfirst_layout1 = (LinearLayout) rootView.findViewById(R.id.first_layout1);
        mfirst_layout2 = (LinearLayout) rootView.findViewById(R.id.first_layout2);
        // Each of these four calls loads the font asset again, giving four separate Typeface
        // objects.
        mtvname.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        mtvemp_code.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        mtv_dept.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        mtv_designation.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        mrecyclerviewleave = (RecyclerView) rootView.findViewById(R.id.employee_hierarchy_recyclerlist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mrecyclerviewleave.setLayoutManager(layoutManager);
        mrecyclerviewleave.addItemDecoration(new SimpleDividerItemDecoration(getResources()));

        mEmployeeHierarchyAsync = new EmployeeHierarchyAsync();
        // The empty-string argument is ignored by doInBackground. execute runs onPreExecute at
        // once on this thread, so the layouts above must already be bound.
        mEmployeeHierarchyAsync.execute("");
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The String parameters are unused and there is no progress type. The result is the raw reply
     * body, or null if the call failed.
     */
    public class EmployeeHierarchyAsync extends AsyncTask<String, Void, String> {

        /**
         * Written on the background thread and read in onPostExecute, so it carries the reply
         * between the two threads.
         */
        private String response = null;
        private Dialog mDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // show the loading layout while the request runs
                mfirst_layout1.setVisibility(View.VISIBLE);
                mfirst_layout2.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the UI thread, so the network call does not block the screen.
            response = CallLoginService();
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The loading layout is hidden before parsing, so the content layout appears whether
            // parsing succeeds or fails.
            mfirst_layout1.setVisibility(View.GONE);
            mfirst_layout2.setVisibility(View.VISIBLE);


            try {
                Gson gson = new Gson();
                // Gson returns null for a null input string, so a failed call reaches the
                // connection_error alert in the else branch.
                memployeeHierarchyResponseParser = gson.fromJson(response, EmployeeHierarchyResponseParser.class);

                if (memployeeHierarchyResponseParser != null) {
                    // The adapter is set even when Result is not "Success", so any entries in the
                    // reply are still listed.
                    memployeeHierarchyAdapter = new EmployeeHierarchyAdapter(getActivity(), memployeeHierarchyResponseParser);

                    mrecyclerviewleave.setAdapter(memployeeHierarchyAdapter);


                    // Any Result other than the literal "Success" is shown as a toast. A null
                    // Result throws NullPointerException, which the first catch only logs.
                    if (!memployeeHierarchyResponseParser.Result.equals("Success")) {

                        Toast.makeText(getActivity(), memployeeHierarchyResponseParser.Result + "", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    CommonMethod.showAlert(getResources()
                            .getString(R.string.connection_error), getActivity(), "ALert");
                }

            } catch (NullPointerException e) {
                e.printStackTrace();

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // Reply text that is not valid JSON for the parser class ends here and shows a
                // "Server Problem" alert.
                CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private String CallLoginService() {
            String url = "https://app.hrservice.example/HRSERVICE/EmployeeHierarchyService.svc/GetEmployeeHierarchy";
            Log.e("", "URL IS NOW " + url);
            try {
                EmployeeHierarchyRequestParser memployeeHierarchyRequestParser = new EmployeeHierarchyRequestParser();
                // The four request fields are copied from static fields of helper at the time the
                // task runs.
                memployeeHierarchyRequestParser.EmployeeID=helper.EmployeeID;
                memployeeHierarchyRequestParser.UserID=helper.UserID;
                memployeeHierarchyRequestParser.CompanyID=helper.CompanyID;
                memployeeHierarchyRequestParser.Password=helper.Password;
                Gson gson = new Gson();
                // The request object is serialised to a JSON string and wrapped as the HTTP entity
                // body.
                String requestInString = gson.toJson(memployeeHierarchyRequestParser, EmployeeHierarchyRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(getActivity(), url, stringEntity);
                // The result is stored in the task's response field as well as returned, so
                // doInBackground and onPostExecute see the same value.
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);


            } catch (Exception e1) {
                // On any exception response keeps its earlier value, which is null for a fresh
                // task, so onPostExecute shows the connection error alert.
                e1.printStackTrace();

            }
            return response;
        }
    }
}
