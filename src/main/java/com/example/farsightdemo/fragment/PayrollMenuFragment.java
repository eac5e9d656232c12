/*
 * Shows the payroll menu: when the view is created it checks connectivity and starts
 * PayrollMenuAsync, which fetches the menu in the background and fills the RecyclerView. The task
 * runs in a fixed order. onPreExecute swaps in a loading layout, and CallLoginService builds a
 * JSON request from the static session values in helper and sends it through ServiceCall on the
 * worker thread. onPostExecute restores the list and parses the reply with Gson. The inner task
 * writes its results into the outer fragment's view and parser fields, so it must run while those
 * views exist.
 */
package com.example.farsightdemo.fragment;

import android.annotation.SuppressLint;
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
import com.example.farsightdemo.adapter.PayRollMenuAdapter;
import com.example.farsightdemo.requestparser.MenuRequestParser;
import com.example.farsightdemo.responseparser.MenuResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class PayrollMenuFragment extends Fragment {


    MenuRequestParser mMenuRequestParser;
    PayrollMenuAsync mPayrollMenuAsync;
    /**
     * Holds the most recently parsed menu; assigned only in onPostExecute and handed to the
     * adapter there.
     */
    MenuResponseParser mMenuResponseParser;
    PayRollMenuAdapter mPayRollMenuAdapter;
    RecyclerView mrv_menu;
    LinearLayout mfirst_layout1;

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.menu_fragment, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_payroll_menu);

        mrv_menu = (RecyclerView) rootView.findViewById(R.id.rv_menu);
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        mrv_menu.setLayoutManager(layoutManager1);


        // Loading layout that is shown while the request runs and hidden again when it finishes.
        mfirst_layout1 = (LinearLayout) rootView.findViewById(R.id.Leavefirst_layout1);


        // When offline no task is created, so the list keeps no adapter and only the alert
        // appears.
        if (CommonMethod.isOnline(getActivity()))
        {
            mPayrollMenuAsync = new PayrollMenuFragment.PayrollMenuAsync();
            // doInBackground ignores its parameters, so the empty string is only a placeholder
            // argument.
            mPayrollMenuAsync.execute("");
        } else
        {
            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
        }

        return rootView;
    }


    public class PayrollMenuAsync extends AsyncTask<String, Void, String> {
        private Dialog mDialog;
        private String response1 = null;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Show the loading layout while the menu is fetched
                mfirst_layout1.setVisibility(View.VISIBLE);
                mrv_menu.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on the worker thread; the value is also kept in response1, which onPostExecute
            // reads.
            response1 = CallLoginService();
            return response1;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            mfirst_layout1.setVisibility(View.GONE);
            mrv_menu.setVisibility(View.VISIBLE);
            try {

                Gson gson = new Gson();
                // Gson returns null for a null body, which leads to the connection-error branch
                // instead of an exception.
                mMenuResponseParser = gson.fromJson(response1, MenuResponseParser.class);

                if (mMenuResponseParser != null) {

                    mPayRollMenuAdapter = new PayRollMenuAdapter(getContext(), getActivity(), mMenuResponseParser);


                    mrv_menu.setAdapter(mPayRollMenuAdapter);


                } else {
                    // Reached when the service call failed and left response1 null.
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "ALert");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private String CallLoginService() {


            String Url = "http://app.service.example/SERVICEAPP/mAppModuleListService.svc/GetmAppModuleListWithImage";


            Log.e("", "URL IS NOW " + Url);

            try {

                // This local shadows the field of the same name, so the field is never filled.
                MenuRequestParser mMenuRequestParser = new MenuRequestParser();
                mMenuRequestParser.EmployeeID = helper.EmployeeID;
                mMenuRequestParser.UserID = helper.UserID;
                mMenuRequestParser.CompanyID = helper.CompanyID;
                mMenuRequestParser.Password = helper.Password;
                // The listed menu depends on whatever helper.ModuleID holds when the task runs,
                // sent as ParentModuleID.
                mMenuRequestParser.ParentModuleID = helper.ModuleID;


                Gson gson = new Gson();
                String requestInString = gson.toJson(mMenuRequestParser, MenuRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(getActivity(), Url, stringEntity);
                response1 = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response1);

            } catch (Exception e) {
                e.printStackTrace();

            }


            return response1;

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }



}
