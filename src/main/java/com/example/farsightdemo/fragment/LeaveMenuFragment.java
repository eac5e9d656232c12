/*
 * Shows a menu list loaded from a web service. onCreateView sets up the RecyclerView and, when
 * CommonMethod.isOnline reports a connection, starts LeaveMenuAsync; otherwise it shows a
 * network-error alert. The task shows a loading layout, builds a JSON request from the static
 * helper session values in the background, then hides the loader and turns the JSON reply into a
 * MenuResponseParser that backs a new LeaveMenuAdapter. A reply that maps to null brings a
 * connection-error alert and malformed JSON a "Server Problem" alert.
 */
package com.example.farsightdemo.fragment;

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

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.adapter.LeaveMenuAdapter;
import com.example.farsightdemo.requestparser.MenuRequestParser;
import com.example.farsightdemo.responseparser.MenuResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class LeaveMenuFragment extends Fragment {
    RecyclerView mrv_menu;
    LinearLayout mfirst_layout1;
    LeaveMenuAsync mLeaveMenuAsync;
    LeaveMenuAdapter mLeaveMenuAdapter;
    MenuRequestParser mMenuRequestParser;
    MenuResponseParser mMenuResponseParser;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.menu_fragment, container, false);

        ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_leave_menu);
        mrv_menu = (RecyclerView)rootView.findViewById(R.id.rv_menu);
        mrv_menu.setLayoutManager(new LinearLayoutManager(getActivity()));
        mrv_menu.setHasFixedSize(true);
        mfirst_layout1=(LinearLayout)rootView.findViewById(R.id.Leavefirst_layout1);
        // On first creation the adapter field is still null, so the list is empty until
        // onPostExecute sets one; if the view is recreated on the same instance, the adapter from
        // the previous load is shown until the new request finishes.
        mrv_menu.setAdapter(mLeaveMenuAdapter);

        if (CommonMethod.isOnline(getActivity())) {
            mLeaveMenuAsync = new LeaveMenuAsync();
            // The argument is ignored by doInBackground.
            mLeaveMenuAsync.execute("");
        }else {
            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    public class LeaveMenuAsync extends AsyncTask<String, Void, String> {

        private Dialog mDialog;
        private String response1 = null;

        /**
         * Runs on the UI thread before the request; the loading layout replaces the list until
         * onPostExecute swaps them back.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                mfirst_layout1.setVisibility(View.VISIBLE);
                mrv_menu.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        protected String doInBackground(String... params) {

            response1 = CallLoginService();


            return response1;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The loader is hidden before parsing, so it disappears whether the reply succeeds or
            // fails.
            mfirst_layout1.setVisibility(View.GONE);
            mrv_menu.setVisibility(View.VISIBLE);
            try {
                Gson gson = new Gson();
                // Gson returns null for a null or empty string, so a failed call that left
                // response1 null ends in the connection-error alert rather than an exception.
                mMenuResponseParser = gson.fromJson(response1,MenuResponseParser.class);
                if (mMenuResponseParser != null) {
                    mLeaveMenuAdapter = new LeaveMenuAdapter(getContext(), getActivity(),mMenuResponseParser);
                    mrv_menu.setAdapter(mLeaveMenuAdapter);


                }else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "ALert");
                }

            } catch (NullPointerException en) {
                en.printStackTrace();
            }
            catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem",getActivity(),"Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Copies the session values from helper into the request, serializes it with Gson and
         * hands the JSON body to ServiceCall; on any exception the trace is printed and response1
         * is returned as it stands, null if never assigned.
         */
        private String CallLoginService() {
            String url ="https://app.service.example/PORTAL/mAppModuleListService.svc/GetmAppModuleListWithImage";

            Log.e("", "URL IS NOW " + url);
            try {
                MenuRequestParser mMenuRequestParser = new MenuRequestParser();
                mMenuRequestParser.EmployeeID = helper.EmployeeID;
                mMenuRequestParser.UserID = helper.UserID;
                mMenuRequestParser.CompanyID=helper.CompanyID;
                mMenuRequestParser.Password=helper.Password;
                mMenuRequestParser.ParentModuleID = helper.ModuleID;

                Gson gson = new Gson();
                String requestInString = gson.toJson(mMenuRequestParser,MenuRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                //call method To consume web service
                ServiceCall serviceCall = new ServiceCall(getActivity(), url, stringEntity);
                response1 = serviceCall.getServiceResponse();
                System.out.println("################### Response:"	+ response1);
            } catch (Exception e) {

                e.printStackTrace();
            }

            return response1;
        }
    }
}
