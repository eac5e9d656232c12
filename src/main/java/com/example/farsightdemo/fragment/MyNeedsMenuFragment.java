/*
 * Loads the My Needs menu entries from the module-list service and shows them in a RecyclerView.
 * onCreateView binds the views and, when the device is online, starts MyNeedMenuAsync. That task
 * shows a loading block and posts a JSON MenuRequestParser built from the values in helper on a
 * background thread. It then parses the reply with Gson into MyNeedsMenuAdapter. It calls the same
 * endpoint with the same request fields as the My Info menu, so the entries returned depend on
 * helper.ModuleID when the request is built.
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
import com.example.farsightdemo.adapter.MyNeedsMenuAdapter;
import com.example.farsightdemo.requestparser.MenuRequestParser;
import com.example.farsightdemo.responseparser.MenuResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class MyNeedsMenuFragment extends Fragment {

    RecyclerView mrv_menu;
    MyNeedsMenuAdapter mMyNeedsMenuAdapter;
    MyNeedMenuAsync mMyNeedMenuAsync;
    LinearLayout mfirst_layout1;
    MenuResponseParser mMenuResponseParser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated unattached, and the fragment manager adds it to container.
        final View rootView = inflater.inflate(R.layout.menu_fragment, container, false);
        ((MainActivity)getActivity()).getSupportActionBar().setTitle("My Needs");
        mrv_menu=(RecyclerView)rootView.findViewById(R.id.rv_menu);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        mrv_menu.setLayoutManager(layoutManager1);
        // This is the loading block from the shared menu_fragment layout, shown only while the
        // task runs.
        mfirst_layout1=(LinearLayout)rootView.findViewById(R.id.Leavefirst_layout1);
        // Tells RecyclerView that its own size does not depend on adapter contents, so item
        // changes do not force a full relayout.
        mrv_menu.setHasFixedSize(true);
        // When offline, only an alert appears, and the list stays empty with no adapter.
        if(CommonMethod.isOnline(getActivity()))
        {
            mMyNeedMenuAsync=new MyNeedMenuAsync();
            mMyNeedMenuAsync.execute("");
        }

        else
        {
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
        // Cancelling stops onPostExecute from running, so no adapter is built once the fragment
        // has left its activity. The reference is cleared so a later check sees no task.
        if (mMyNeedMenuAsync != null) {
            mMyNeedMenuAsync.cancel(true);
            mMyNeedMenuAsync = null;
        }
    }

    public class MyNeedMenuAsync extends AsyncTask<String, Void, String> {
        private Dialog mDialog;
        /**
         * The worker thread writes this field, and onPostExecute parses it instead of its result
         * argument.
         */
        private String response1 = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The list is hidden behind the loading block until onPostExecute swaps them. View
            // exceptions are only logged.
            try {

                mfirst_layout1.setVisibility(View.VISIBLE);
                mrv_menu.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected String doInBackground(String... params) {
            response1 = CallLoginService();
            return response1;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Visibility is restored first, so the list area returns even when parsing fails.
            mfirst_layout1.setVisibility(View.GONE);
            mrv_menu.setVisibility(View.VISIBLE);

            try {

                Gson gson = new Gson();
                // A null or empty reply gives a null parser and the connection-error alert.
                // Malformed JSON gives the server-problem alert.
                mMenuResponseParser = gson.fromJson(response1, MenuResponseParser.class);
                if (mMenuResponseParser != null) {
                    // The adapter receives both the context and the activity, together with the
                    // whole parsed reply.
                    mMyNeedsMenuAdapter=new MyNeedsMenuAdapter(getContext(),getActivity(), mMenuResponseParser);
                    mrv_menu.setAdapter(mMyNeedsMenuAdapter);

                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "ALert");
                }


            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
            }

            catch (Exception e) {
                e.printStackTrace();
            }


        }

        /**
         * Copies the credentials and parent module id from helper into a request, serialises it to
         * JSON and posts it through ServiceCall. Any exception is logged, and the last stored
         * response, null if none arrived, is returned.
         */
        private String CallLoginService() {

            String url="https://app.hrportal.example/HRPORTAL/mAppModuleListService.svc/GetmAppModuleListWithImage";
            Log.e("", "URL IS NOW " + url);

            try {

                MenuRequestParser mMenuRequestParser = new MenuRequestParser();
                mMenuRequestParser.EmployeeID = helper.EmployeeID;
                mMenuRequestParser.UserID = helper.UserID;
                mMenuRequestParser.CompanyID = helper.CompanyID;
                mMenuRequestParser.Password = helper.Password;
                // This value alone decides which module's children the shared endpoint returns for
                // this screen.
                mMenuRequestParser.ParentModuleID = helper.ModuleID;

                Gson gson = new Gson();
                String requestInString = gson.toJson(mMenuRequestParser,MenuRequestParser.class);
                StringEntityHC4 se = new StringEntityHC4(requestInString);
                ServiceCall mServicecall = new ServiceCall(getActivity(), url, se);
                response1 = mServicecall.getServiceResponse();
                System.out.println("################### Response:" + response1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return response1;
        }
    }
}
