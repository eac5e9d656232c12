/*
 * Shows the training menu as a vertical list. onCreateView sets up the list and, when the device
 * is online, starts PayrollMenuAsync. That task posts the helper credentials with helper.ModuleID
 * as the parent module, parses the JSON reply into MenuResponseParser and gives it to
 * TrainingNominationMenuAdapter. While the task runs a loading layout replaces the list, and the
 * list is shown again after any reply, even a failed one.
 */
package com.example.farsightdemo.fragment;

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

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.adapter.TrainingNominationMenuAdapter;
import com.example.farsightdemo.requestparser.MenuRequestParser;
import com.example.farsightdemo.responseparser.MenuResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class TrainingNominationMenuFragment extends Fragment {
    LinearLayout mfirst_layout1;
    RecyclerView mrv_menu;
    TrainingNominationMenuAdapter mTrainingNominationMenuAdapter;
    /**
     * Set only in onPostExecute. It stays null until a reply has been parsed.
     */
    MenuResponseParser mMenuResponseParser;
    PayrollMenuAsync mPayrollMenuAsync;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.menu_fragment, container, false);
        ((MainActivity)getActivity()).getSupportActionBar().setTitle("Training Menu");
        mrv_menu = (RecyclerView) rootView.findViewById(R.id.rv_menu);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        mrv_menu.setLayoutManager(layoutManager1);
        mfirst_layout1 = (LinearLayout) rootView.findViewById(R.id.Leavefirst_layout1);
        // Offline, an alert is shown and the list stays empty, because no task is started.
        if (CommonMethod.isOnline(getActivity())) {
            mPayrollMenuAsync = new PayrollMenuAsync();
            mPayrollMenuAsync.execute("");
        } else {
            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
        }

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
     * Loads the child menu entries for the current parent module and binds them to the list.
     */
    public class PayrollMenuAsync extends AsyncTask<String, Void, String> {
        /**
         * Written on the worker thread in CallLoginService and read in onPostExecute, which parses
         * this field, not its result parameter.
         */
        private String response1 = null;
        private Dialog mDialog;

        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The loading layout and the list swap visibility here and swap back in
                // onPostExecute, so only one of them shows at a time.
                mfirst_layout1.setVisibility(View.VISIBLE);
                mrv_menu.setVisibility(View.GONE);
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            response1 = CallLoginService();
            return response1;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Restored before parsing, so the list is visible again even when the reply turns out
            // to be bad.
            mfirst_layout1.setVisibility(View.GONE);
            mrv_menu.setVisibility(View.VISIBLE);
            try {
                Gson gson = new Gson();
                mMenuResponseParser = gson.fromJson(response1, MenuResponseParser.class);
                // Unlike the training screens, no Result field is checked: any non-null parse goes
                // straight to the adapter.
                if (mMenuResponseParser != null) {
                    mTrainingNominationMenuAdapter = new TrainingNominationMenuAdapter(getContext(),getActivity(), mMenuResponseParser);
                    mrv_menu.setAdapter(mTrainingNominationMenuAdapter);
                } else {
                    // Reached when the reply is null, for example after CallLoginService caught an
                    // exception.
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

        /**
         * Builds the menu request from helper values, posts it as a JSON body through ServiceCall,
         * and returns the raw reply, or null if anything threw.
         */
        private String CallLoginService() {
            String url = "https://app.hrservice.example/HRSERVICE/mAppModuleListService.svc/GetmAppModuleListWithImage";
            Log.e("", "URL IS NOW " + url);
            try {
                MenuRequestParser mMenuRequestParser = new MenuRequestParser();
                mMenuRequestParser.EmployeeID =helper.EmployeeID;
                mMenuRequestParser.UserID = helper.UserID;
                mMenuRequestParser.CompanyID = helper.CompanyID;
                mMenuRequestParser.Password = helper.Password;
                // The parent module ID decides which submenu the service returns.
                mMenuRequestParser.ParentModuleID = helper.ModuleID;

                Gson gson = new Gson();
                String requestInString = gson.toJson(mMenuRequestParser, MenuRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);

                ServiceCall serviceCall = new ServiceCall(getActivity(), url, stringEntity);

                response1 = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response1);
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response1;
        }
    }
}
