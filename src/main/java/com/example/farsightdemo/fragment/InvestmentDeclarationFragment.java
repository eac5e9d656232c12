/*
 * Fetches an employee's investment declaration data from a remote service and shows it in the
 * single list mrecycler_heading through InvestmentDeclarationAdapter. onCreateView sets up that
 * list and starts InvestmentDeclarationAsync only when online; offline it shows a network-error
 * alert. The task shows a progress dialog, sends a JSON request built from the static helper
 * session fields on a worker thread, and then parses the reply into
 * InvestmentDeclarationResponseParser and binds it. onDestroyView and the task share the task's
 * mDialog. If the view goes away first, the task is cancelled and the dialog is closed there,
 * because a cancelled AsyncTask gets onCancelled instead of onPostExecute.
 */
package com.example.farsightdemo.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.adapter.InvestmentDeclarationAdapter;
import com.example.farsightdemo.adapter.InvestmentDeclarationCategoryDataAdapter;
import com.example.farsightdemo.requestparser.EmployeeCommonRequestParser;
import com.example.farsightdemo.responseparser.InvestmentDeclarationResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class InvestmentDeclarationFragment extends Fragment {

    RecyclerView mrecycler1, mrecycler2, mrecycler3, mrecycler4, mrecycler5, mrecycler6, mrecycler7, mrecycler8, mrecycler9, rv_category, mrecycler_heading;

    LinearLayout mll_1, mll_2, mll_3, mll_4, mll_5, mll_6, mll_7, mll_8, mll_9, mll_main_1, mll_main_2, mll_main_3, mll_main_4, mll_main_5, mll_main_6, mll_main_7, mll_main_8, mll_main_9;
    Boolean visible1 = false, visible2 = false, visible3 = false, visible4 = false, visible5 = false, visible6 = false, visible7 = false, visible8 = false, visible9 = false;

    ImageView miv1, miv2, miv3, miv4, miv5, miv6, miv7, miv8, miv9;
    InvestmentDeclarationResponseParser mInvestmentDeclarationResponseParser;

    Button msave_button;
    InvestmentDeclarationAsync mInvestmentDeclarationAsync;

    static int category_id;

    TextView mtv_dedu_80c, mtv_ded_80ddb, mtv_dedu_80ccd1b, mtv_dedu_80d, mtv_dedu_80dd,
            mtv_dedu_80e, mtv_dedu_80g, mtv_dedu_80u,
            mtv_income_other_source;

    InvestmentDeclarationAdapter mInvestmentDeclarationAdapter;
    InvestmentDeclarationCategoryDataAdapter mInvestmentDeclarationCategoryDataAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be MainActivity, because the title is set through a cast of getActivity()
        // to it.
        View rootView = inflater.inflate(R.layout.investment_declaration_page, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_investment_declaration);

        msave_button = (Button) rootView.findViewById(R.id.save_button);
        mrecycler_heading = (RecyclerView) rootView.findViewById(R.id.recycler_heading);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mrecycler_heading.setLayoutManager(layoutManager);
        // Every new view starts its own request. The reference is kept so that onDestroyView can
        // cancel this task.
        if (CommonMethod.isOnline(getActivity())) {
            mInvestmentDeclarationAsync = new InvestmentDeclarationAsync();
            mInvestmentDeclarationAsync.execute("");
        } else {
            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
        }


        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Cancelling before super.onDestroyView keeps a late result from reaching onPostExecute
        // and binding to a list whose view is gone. cancel(true) also interrupts the worker thread
        // if it is still running. If the task has already finished, cancel has no effect, and
        // dismissing a dialog that is already closed does nothing.
        if (mInvestmentDeclarationAsync != null) {
            mInvestmentDeclarationAsync.cancel(true);
            if (mInvestmentDeclarationAsync.mDialog != null)
                mInvestmentDeclarationAsync.mDialog.dismiss();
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

    public class InvestmentDeclarationAsync extends AsyncTask<String, Void, String> {

        /**
         * Kept as a field, not a local, because the enclosing fragment's onDestroyView also
         * dismisses it.
         */
        private Dialog mDialog;
        /**
         * Set on the worker thread by CallLoginService and parsed again in onPostExecute, where it
         * equals the result argument.
         */
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            try {
                // The dialog cannot be cancelled by the user and is closed in onPostExecute or
                // when the fragment's view is destroyed.
                // If showing it throws, mDialog stays null.
                mDialog = ProgressDialog.show(getActivity(), getString(R.string.app_name), getActivity().getString(R.string.please_wait), true);
                mDialog.setCancelable(false);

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

            // mDialog is null only when showing it threw in onPreExecute.
            if (mDialog != null)
                mDialog.dismiss();

            try {

                Gson gson = new Gson();
                // Gson returns null for a null input string, so a failed request that left
                // response null takes the connection-error branch below.
                mInvestmentDeclarationResponseParser = gson.fromJson(response,
                        InvestmentDeclarationResponseParser.class);

                if (mInvestmentDeclarationResponseParser != null) {

                    // The adapter is bound before Result is checked, so whatever data came back is
                    // listed even when the server reports a failure.
                    mInvestmentDeclarationAdapter = new InvestmentDeclarationAdapter(getActivity(), mInvestmentDeclarationResponseParser);

                    mrecycler_heading.setAdapter(mInvestmentDeclarationAdapter);

                    // show the server's message when the call did not succeed
                    if (!mInvestmentDeclarationResponseParser.Result.equals("Success")) {

                        // Result is compared to "Success" exactly, including case. A null Result
                        // throws NullPointerException at that check, which the catch below prints;
                        // the adapter is already set and no toast appears.
                        Toast.makeText(getActivity(), "" + mInvestmentDeclarationResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }


                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "ALert");

                }

            } catch (NullPointerException e) {
                e.printStackTrace();

            } catch (JsonSyntaxException e) {
                // A reply that is not valid JSON for InvestmentDeclarationResponseParser shows the
                // "Server Problem" alert; the dialog has already been dismissed above.
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", getActivity(), "Alert");

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Sends four session fields from helper: employee, user, company and password, with no
         * module id. Any exception is printed and leaves response null, which onPostExecute turns
         * into the connection-error alert.
         */
        private String CallLoginService() {

            final String url = "https://app.hr-services.example/HRAPP/InvestmentDeclarationService.svc/GetInvestmentDeclarationInfo";
            Log.e("", "URL IS NOW " + url);

            try {

                EmployeeCommonRequestParser mEmployeeCommonRequestParser = new EmployeeCommonRequestParser();
                mEmployeeCommonRequestParser.EmployeeID = helper.EmployeeID;
                mEmployeeCommonRequestParser.UserID = helper.UserID;
                mEmployeeCommonRequestParser.CompanyID = helper.CompanyID;
                mEmployeeCommonRequestParser.Password = helper.Password;

                Gson gson = new Gson();
                String requestInString = gson.toJson(mEmployeeCommonRequestParser, EmployeeCommonRequestParser.class);

                // set the json request to entity parameter
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                // The JSON text is the entity body of the call to the declaration-info endpoint.
                // The string that getServiceResponse returns is what onPostExecute parses.
                ServiceCall serviceCall = new ServiceCall(getActivity(), url, stringEntity);

                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);

            } catch (Exception e) {
                e.printStackTrace();

            }

            return response;
        }
    }
}
