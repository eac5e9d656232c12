/*
 * Loads a list of menu entries from a remote service and shows it in a vertical RecyclerView.
 * onCreateView builds the view and starts PayrollMenuAsync only when CommonMethod.isOnline reports
 * a connection; otherwise it shows a network-error alert and the list stays empty. The task puts a
 * loading layout in place of the list, then runs CallLoginService off the main thread to send a
 * JSON request built from the static helper session fields. It then parses the reply into
 * MenuResponseParser and hands it to HelpDeskMenuAdapter. The task reads mrv_menu and
 * mfirst_layout1, so onCreateView must assign both before calling execute.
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
import com.example.farsightdemo.adapter.HelpDeskMenuAdapter;
import com.example.farsightdemo.requestparser.MenuRequestParser;
import com.example.farsightdemo.responseparser.MenuResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class HelpDeskMenuFragment extends Fragment {
    RecyclerView mrv_menu;
    LinearLayout mfirst_layout1;
    PayrollMenuAsync mPayrollMenuAsync;
    MenuResponseParser mMenuResponseParser;
    HelpDeskMenuAdapter mHelpDeskMenuAdapter;

    /**
     * The host must be MainActivity, because the title is set through a cast of getActivity() to
     * it; any other host fails with ClassCastException.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.menu_fragment, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Help Desk");
        mrv_menu=(RecyclerView)rootView.findViewById(R.id.rv_menu);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        mrv_menu.setLayoutManager(layoutManager1);
        mfirst_layout1 = (LinearLayout) rootView.findViewById(R.id.Leavefirst_layout1);
        // A fresh task is started every time the view is created, so each new view fetches the
        // menu again.
        if (CommonMethod.isOnline(getActivity())) {
            mPayrollMenuAsync = new PayrollMenuAsync();
            mPayrollMenuAsync.execute("");
        } else {
            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
        }
        return rootView;
    }
    /**
     * Runs the menu request in three steps: swap in the loading layout, fetch on a worker thread,
     * then parse and bind on the main thread.
     */
    public class PayrollMenuAsync extends AsyncTask<String, Void, String> {

        private Dialog mDialog;
        /**
         * Written by CallLoginService on the worker thread and read again in onPostExecute, where
         * it holds the same value as the result argument.
         */
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // show the loading layout while the menu is fetched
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
            response = CallLoginService();
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The list is shown before parsing, so it becomes visible even when parsing fails and
            // no adapter is set.
            mfirst_layout1.setVisibility(View.GONE);
            mrv_menu.setVisibility(View.VISIBLE);
            try {
                Gson gson = new Gson();
                // Gson returns null for a null input string, so a failed request that left
                // response null reaches the connection-error alert below instead of throwing.
                mMenuResponseParser = gson.fromJson(response,
                        MenuResponseParser.class);

                if (mMenuResponseParser != null) {

                    mHelpDeskMenuAdapter = new HelpDeskMenuAdapter(getContext(),getActivity(), mMenuResponseParser);
                    mrv_menu.setAdapter(mHelpDeskMenuAdapter);

                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "Alert");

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
         * Builds the request from the static helper fields. ParentModuleID is taken from
         * helper.ModuleID, so the entries returned depend on the module id stored there when the
         * task runs. Any exception is printed and leaves response null, which onPostExecute turns
         * into the connection-error alert.
         */
        private String CallLoginService() {

            final String url = "https://app.hr-services.example/HRAPP/mAppModuleListService.svc/GetmAppModuleListWithImage";
            Log.e("", "URL IS NOW " + url);

            try {

                MenuRequestParser mMenuRequestParser = new MenuRequestParser();
                mMenuRequestParser.EmployeeID = helper.EmployeeID;
                mMenuRequestParser.UserID = helper.UserID;
                mMenuRequestParser.CompanyID=helper.CompanyID;
                mMenuRequestParser.Password=helper.Password;
                mMenuRequestParser.ParentModuleID =helper.ModuleID;

                Gson gson = new Gson();
                String requestInString = gson.toJson(mMenuRequestParser, MenuRequestParser.class);

                // set the json request to entity parameter
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                // The JSON text is the entity body of the call to the module-list endpoint. The
                // string that getServiceResponse returns is what onPostExecute parses.
                ServiceCall serviceCall = new ServiceCall(getActivity(), url, stringEntity);

                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);

            } catch (NullPointerException e) {
                e.printStackTrace();

            } catch (Exception e) {
                e.printStackTrace();

            }

            return response;
        }
    }

}
