/*
 * Fetches the family members of the employee identified in helper from a remote service, lists
 * them and shows their count in a header bar. onCreateView inflates the layout, colours the header
 * from helper.theme and then helper.color_code, and starts FamilyAsync1 only when
 * CommonMethod.isOnline reports a connection; otherwise it shows a network error alert. The task
 * shows a loading layout, then posts a JSON request built from helper's static credentials on a
 * background thread. On the UI thread it parses the reply into FamilyResponseParser, binds it to
 * EmployeeAdapter and writes the member count into mfamilydetails.
 */
package com.example.farsightdemo.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.adapter.BirthdayAdapter;
import com.example.farsightdemo.adapter.EmployeeAdapter;
import com.example.farsightdemo.requestparser.BirthdayRequestParser;
import com.example.farsightdemo.requestparser.EmployeeCommonRequestParser;
import com.example.farsightdemo.responseparser.BirthdayResponseParser;
import com.example.farsightdemo.responseparser.FamilyResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class FamilyFragment extends Fragment {
    String Username;
    /**
     * mlvlist1 is the RecyclerView that receives the family rows.
     */
    RecyclerView mrvheader, mlvlist1;
    EmployeeAdapter memployeeAdapter;
    TextView mfamilydetails;
    LinearLayout mfirst_layout1, mfirst_layout2;
    FamilyAsync1 mFamilyAsync1;
    /**
     * Stays null until onPostExecute assigns the parsed reply.
     */
    FamilyResponseParser mFamilyResponseParser;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    BirthdayAdapter homeRecycleAdapter;
    ImageView mimageView, mEmployeeImage;
    TextView mNominee;
    ListView mlv1;
    TextView mrelativename, mrelation, mbirthdate, mgender, mdependent, mesinominee, mgratuitynominee, mpfnominee, mpension, mtven, mtvcd,
            mtvdob1, mtvempcode, mtvempdesignation, mtvempdept, mtvemplocation, mtvjd, mtvdn, mtvdc, mtvdesgn, mtvempcodename, mtvdcode;
    BirthdayRequestParser mBirthdayRequestParser;
    BirthdayResponseParser mBirthdayResponseParser;
    EditText mettextDialog;
    ProgressBar myPB;
    LinearLayout mllcommon;

    TextView Employee_name, Dep_code, Dep_Name, Desg_code, Desg_name, confirmation_date, joining_date, Date_of_Birth;

    public FamilyFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // The layout must contain familydetails, first_layout1, first_layout2 and rvhome2. A
        // missing id makes the calls below throw NullPointerException.
        View rootView = inflater.inflate(R.layout.family, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_myfamily);

        mfamilydetails = (TextView) rootView.findViewById(R.id.familydetails);
        mfirst_layout1 = (LinearLayout) rootView.findViewById(R.id.first_layout1);
        mfirst_layout2 = (LinearLayout) rootView.findViewById(R.id.first_layout2);
        mfamilydetails.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));

        mlvlist1 = (RecyclerView) rootView.findViewById(R.id.rvhome2);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        mlvlist1.setLayoutManager(layoutManager1);

        // Theme values 1, 2 and 3 pick orange, blue or dark grey. Any other value leaves the
        // background defined in the layout.
        if(helper.theme ==1){
            mfamilydetails.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.orange));
        }
        else if(helper.theme ==2){
            mfamilydetails.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue));
        }
        else if(helper.theme ==3){
            mfamilydetails.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.newdark_grey));
        }

        // a custom colour code overrides the theme colour
        if (helper.color_code != null) {
            // Color.parseColor accepts forms such as "#FF8800". It throws IllegalArgumentException
            // for text it cannot parse, and nothing here catches that.
            mfamilydetails.setBackgroundColor(Color.parseColor(helper.color_code));
        }

        // When offline the task is not started, so the layouts keep their XML visibility and the
        // list stays empty.
        if (CommonMethod.isOnline(getActivity())) {

            mFamilyAsync1 = new FamilyAsync1();
            // The empty-string argument is ignored. execute runs onPreExecute at once, so the
            // layouts bound above must already exist.
            mFamilyAsync1.execute("");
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
    public class FamilyAsync1 extends AsyncTask<String, Void, String> {
        private Dialog mDialog;
        /**
         * Carries the reply from the background thread to onPostExecute.
         */
        private String response1 = null;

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
            response1 = CallLoginService();
            return response1;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The loading layout is hidden first, so the content layout appears in every outcome,
            // including parse errors.
            mfirst_layout1.setVisibility(View.GONE);
            mfirst_layout2.setVisibility(View.VISIBLE);

            try {
                Gson gson = new Gson();
                // A null reply makes Gson return null, which leads to the connection_error alert
                // in the else branch.
                mFamilyResponseParser = gson.fromJson(response1, FamilyResponseParser.class);
                if (mFamilyResponseParser != null) {
                    memployeeAdapter = new EmployeeAdapter(getActivity(), mFamilyResponseParser);
                    mlvlist1.setAdapter(memployeeAdapter);
                    // The count is the size of ListOfEmpFamilyDetail, so three entries give
                    // "Family Details : 3 member(s)". If that list is null, the
                    // NullPointerException is only logged, after the adapter has already been set.
                    mfamilydetails.setText("Family Details : " + mFamilyResponseParser.ListOfEmpFamilyDetail.size() + " member(s)");

                    // Any Result other than the literal "Success" is shown as a toast. A null
                    // Result throws NullPointerException, which the first catch only logs.
                    if (!mFamilyResponseParser.Result.equals("Success")) {
                        Toast.makeText(getActivity(), mFamilyResponseParser.Result + "", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    CommonMethod.showAlert(getResources()
                            .getString(R.string.connection_error), getActivity(), "ALert");
                }

            } catch (NullPointerException e) {
                e.printStackTrace();

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // Reply text that is not valid JSON for FamilyResponseParser shows a "Server
                // Problem" alert.
                CommonMethod.showAlert("Server Problem",getActivity(),"Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        private String CallLoginService() {
            String url = "https://app.hrservice.example/HRSERVICE/EmpFamilyDetailService.svc/GetEmpFamilyDetail";
            Log.e("", "URL IS NOW " + url);
            try {
                // The request carries the same four credential fields, copied from helper's static
                // values when the task runs.
                EmployeeCommonRequestParser mEmployeeCommonRequestParser = new EmployeeCommonRequestParser();
                mEmployeeCommonRequestParser.EmployeeID=helper.EmployeeID;
                mEmployeeCommonRequestParser.UserID=helper.UserID;
                mEmployeeCommonRequestParser.CompanyID=helper.CompanyID;
                mEmployeeCommonRequestParser.Password=helper.Password;
                Gson gson = new Gson();
                // The request object is serialised to JSON and sent as the HTTP entity body.
                String requestInString = gson.toJson(mEmployeeCommonRequestParser, EmployeeCommonRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(getActivity(), url, stringEntity);
                // The result is stored in response1 as well as returned, so both thread callbacks
                // see the same value.
                response1 = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response1);

            } catch (Exception e1) {
                // On any exception response1 keeps its earlier value, which is null for a fresh
                // task, so onPostExecute shows the connection error alert.
                e1.printStackTrace();

            }
            return response1;
        }

    }


}
