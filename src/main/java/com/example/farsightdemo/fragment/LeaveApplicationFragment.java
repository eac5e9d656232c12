/*
 * Shows an employee's leave details in a list, colours its buttons from the saved theme, and lets
 * the user open a leave request screen or ask the host activity to show holidays. onCreateView
 * builds the views and starts a LeaveApplicationAsync whenever CommonMethod.isOnline reports a
 * connection, and onResume starts another. Each task posts the credentials held in helper's static
 * fields as JSON. On the UI thread it parses the reply with Gson into a
 * LeaveApplicationResponseParser and hands that to a LeaveApplicationRecycleAdapter. The holiday
 * button relies on onAttach having stored the host as an OnButtonSelectedListener.
 */
package com.example.farsightdemo.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.farsightdemo.LeaveApplicationActivity;
import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.SimpleDividerItemDecoration;
import com.example.farsightdemo.adapter.LeaveApplicationRecycleAdapter;
import com.example.farsightdemo.requestparser.LeaveApplicationRequestParser;
import com.example.farsightdemo.responseparser.LeaveApplicationResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class LeaveApplicationFragment extends Fragment{

    /**
     * Holds the most recently started task; each start replaces the reference, and earlier tasks
     * are not cancelled.
     */
    LeaveApplicationAsync mLeaveApplicationAsync;

    /**
     * Written by onPostExecute from the latest reply and stays null until a reply parses.
     */
    LeaveApplicationResponseParser mLeaveApplicationResponseParser;

    LeaveApplicationRecycleAdapter mLeaveApplicationRecycleAdapter;
    RecyclerView mrecyclerviewleave;
    Button mbtnclosebal,mbtnleaveavail,mbtnleavetype,mbtnLeavetoApply,mbtnholiday;
    /**
     * Two alternating panels: layout1 is visible while a request is running and layout2 once it
     * finishes.
     */
    LinearLayout mfirst_layout1,mfirst_layout2;
    /**
     * Set in onAttach; the holiday button's click calls through it.
     */
    OnButtonSelectedListener mCallback;

    // Container Activity must implement this interface
    public interface OnButtonSelectedListener {
        public void onHolidaySelected();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.leave_application_fragment,
                container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_leaveapplication);
        SharedPreferences sharedpreferences;
        // Private preference file read for the saved theme; a missing "theme" key yields -1, which
        // matches no branch below and leaves the layout's own button colours.
        sharedpreferences = getActivity().getSharedPreferences("PREFERENCE_FILE_KEY", Activity.MODE_PRIVATE);

        int theme = sharedpreferences.getInt("theme", -1);
        mbtnLeavetoApply=(Button)rootView.findViewById(R.id.btnLeavetoApply);
        mbtnholiday=(Button)rootView.findViewById(R.id.btnholiday);
        mbtnclosebal=(Button)rootView.findViewById(R.id.btnclosebal);
        mbtnleaveavail=(Button)rootView.findViewById(R.id.btnleaveavail);
        mbtnleavetype=(Button)rootView.findViewById(R.id.btnleavetype);
        mfirst_layout1=(LinearLayout)rootView.findViewById(R.id.Leavefirst_layout1);

        mfirst_layout2=(LinearLayout)rootView.findViewById(R.id.Lin2);

        // Each call loads verdana.ttf from assets afresh, and font creation fails if the file is
        // not there.
        mbtnclosebal.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        mbtnleaveavail.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        mbtnleavetype.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        mbtnLeavetoApply.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        mbtnholiday.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        
        mrecyclerviewleave=(RecyclerView)rootView.findViewById(R.id.recyclerviewleave);
        // Theme 1 paints the three header buttons orange, 2 blue and 3 dark grey; the
        // leave-to-apply and holiday buttons keep their layout colour in every case.
        if (theme == 1) {
            mbtnclosebal.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.orange));
            mbtnleaveavail.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.orange));
            mbtnleavetype.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.orange));
        }
        else if (theme == 2) {
            mbtnclosebal.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.blue));
            mbtnleaveavail.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.blue));
            mbtnleavetype.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.blue));

        }
        else if(theme==3){
            mbtnclosebal.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.newdark_grey));
            mbtnleaveavail.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.newdark_grey));
            mbtnleavetype.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.newdark_grey));
        }
        // Runs after the theme branch, so a non-null helper.color_code overrides it: theme 2 with
        // "#FF0000" ends red. Color.parseColor throws IllegalArgumentException for a string it
        // cannot parse.
        if(helper.color_code!=null)
        {
            mbtnclosebal.setBackgroundColor(Color.parseColor(helper.color_code));
            mbtnleaveavail.setBackgroundColor(Color.parseColor(helper.color_code));
            mbtnleavetype.setBackgroundColor(Color.parseColor(helper.color_code));
        }

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity());
        mrecyclerviewleave.setLayoutManager(layoutManager);
        mrecyclerviewleave.addItemDecoration(new SimpleDividerItemDecoration(getResources()));



        // When helper.reload is true a task starts here in addition to the one started
        // unconditionally below, so two requests go out.
        if( helper.reload==true){
            if (CommonMethod.isOnline(getActivity()))
            {
                mLeaveApplicationAsync = new LeaveApplicationAsync();
                mLeaveApplicationAsync.execute("");
            }
            else
            {
                CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
            }
        }


        // Fetches leave details each time the view is created if online; otherwise only an alert
        // is shown and the list stays empty.
        if( CommonMethod.isOnline(getActivity())){

            mLeaveApplicationAsync = new LeaveApplicationAsync();
            mLeaveApplicationAsync.execute("");
        }
        else{
            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
        }



        mbtnLeavetoApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens LeaveApplicationActivity; when the user comes back, onResume runs and the
                // list is requested again.
                Intent intent=new Intent(getActivity(), LeaveApplicationActivity.class);
                startActivity(intent);
            }
        });
        mbtnholiday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mCallback is non-null here because onAttach throws unless the host implements
                // the interface.
                mCallback.onHolidaySelected();
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after the first onCreateView, so on first display this adds a request
        // beyond those started there.
        if( CommonMethod.isOnline(getActivity())){

            mLeaveApplicationAsync = new LeaveApplicationAsync();
            mLeaveApplicationAsync.execute("");
        }
        else{
            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Keep the host as listener so we can send events to it
            mCallback = (OnButtonSelectedListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement OnButtonSelectedListener");
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }
    /**
     * Makes the network call on a background thread and updates the panels and list on the UI
     * thread; an AsyncTask runs only once, so callers create a new one per fetch.
     */
    private class LeaveApplicationAsync extends AsyncTask<String, Void, String>
    {
        /**
         * Shared between CallLoginService and onPostExecute; onPostExecute reads this field rather
         * than its result parameter, which holds the same value.
         */
        private String response=null;
        private Dialog mDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try
            {
                // Any failure here is caught so a view problem does not stop the request.
                mfirst_layout1.setVisibility(View.VISIBLE);
                mfirst_layout2.setVisibility(View.GONE);

            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            response=CallLoginService();
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Panels are swapped back before parsing, so they flip even when the reply is missing
            // or invalid.
            mfirst_layout1.setVisibility(View.GONE);
            mfirst_layout2.setVisibility(View.VISIBLE);
            try
            {
                Gson gson = new Gson();
                // Gson returns null for a null or empty reply, which leads to the connection-error
                // alert below.
                mLeaveApplicationResponseParser=gson.fromJson(response, LeaveApplicationResponseParser.class);
                if(mLeaveApplicationResponseParser!=null){
                    // Only the exact string "Success" fills the list; any other Result text is
                    // shown verbatim as a short toast.
                    if(mLeaveApplicationResponseParser.Result.equals("Success")){

                        mLeaveApplicationRecycleAdapter = new LeaveApplicationRecycleAdapter(getActivity(), mLeaveApplicationResponseParser);
                        mrecyclerviewleave.setAdapter(mLeaveApplicationRecycleAdapter);

                    }
                    else{

                        Toast.makeText(getActivity(),""+mLeaveApplicationResponseParser.Result,Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "ALert");
                }
            }catch (NullPointerException e)
            {e.printStackTrace();
                // Reached, for example, when the reply parses but has no Result; the alert is
                // skipped if the fragment has already lost its activity.
                if (getActivity() != null) CommonMethod.showAlert("Server Problem", getActivity(), "Alert");}
            catch (JsonSyntaxException e)
            {
                e.printStackTrace();
                // Malformed JSON from the server ends here.
                CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
            }
            catch (Exception e)
            {
                // Any other failure is only logged, leaving the panels swapped and the previous
                // adapter in place.
                e.printStackTrace();
            }
        }
        /**
         * Runs on the background thread: builds the request from helper's static login fields,
         * posts it as JSON to the leave-detail endpoint and returns the reply, or null if anything
         * throws before a reply is stored.
         */
        private String CallLoginService()
        {
            String url;
            url="http://api.leaveportal.example/Service/LeaveApplication.svc/GetLeaveDetail";

            Log.e("", "URL IS NOW " + url);
            try
            {
                LeaveApplicationRequestParser mLeaveApplicationRequestParser=new LeaveApplicationRequestParser();

                mLeaveApplicationRequestParser.EmployeeID= helper.EmployeeID;
                mLeaveApplicationRequestParser.UserID=helper.UserID;
                mLeaveApplicationRequestParser.CompanyID=helper.CompanyID;
                mLeaveApplicationRequestParser.Password=helper.Password;
                Gson gson=new Gson();
                String requestInString=gson.toJson(mLeaveApplicationRequestParser, LeaveApplicationRequestParser.class);

                // The JSON string becomes the request body given to ServiceCall, and its
                // getServiceResponse result is kept as the reply.
                StringEntityHC4 stringEntity=new StringEntityHC4(requestInString);
                ServiceCall serviceCall=new ServiceCall(getActivity(),url, stringEntity);
                response=serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);

            }catch (Exception e)
            {
                e.printStackTrace();
            }
            return response;

        }
    }
}
