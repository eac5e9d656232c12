/*
 * Shows the logged-in employee's qualification records. When the view is created it styles a
 * header from the theme settings in helper and, if online, starts FamilyAsync1 to fetch the
 * records. The task hides the content layout behind a loading layout, then posts a JSON request
 * built from helper's session values through ServiceCall on a worker thread. Back on the main
 * thread it parses the reply with Gson, binds a QualificationAdapter and writes a record count
 * into the header. onDetach cancels the task so it does not update views of a detached fragment.
 */
package com.example.farsightdemo.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.adapter.QualificationAdapter;
import com.example.farsightdemo.requestparser.BirthdayRequestParser;
import com.example.farsightdemo.requestparser.EmployeeCommonRequestParser;
import com.example.farsightdemo.responseparser.BirthdayResponseParser;
import com.example.farsightdemo.responseparser.QualificationResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class QualificationsFragment extends Fragment {

    RecyclerView mlvlist;
    QualificationResponseParser mQualificationResponseParser;
    QualificationAdapter mQualificationAdapter;
    /**
     * Kept as a field so onDetach can cancel the running task; it stays null when the device was
     * offline.
     */
    QualificationsFragment.FamilyAsync1 mFamilyAsync1;
    TextView Employee_name, Desg_name, Dep_Name, joining_date, Dep_code, Desg_code, confirmation_date;
    TextView mqualifications;
    String Username;

    TextView Date_of_Birth;

    ImageView mEmployeeImage, mimageView;

    ProgressBar myPB;

    RecyclerView mrvheader;
    TextView mtvempcode, mtvdn, mtvcd, mtvdesgn, mtvdc, mtven, mtvjd, mtvdcode, mtvdob1, mtvselect_employee;
    EditText mettextDialog;

    LinearLayout mfirst_layout1, mfirst_layout2;


    BirthdayRequestParser mBirthdayRequestParser;
    BirthdayResponseParser mBirthdayResponseParser;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.qualification, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_qualifications);

        mlvlist = (RecyclerView) rootView.findViewById(R.id.rvhome3);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mlvlist.setLayoutManager(layoutManager);


        mqualifications = (TextView) rootView.findViewById(R.id.qualifications);
        // Loading layout, visible only while the request is in flight.
        mfirst_layout1 = (LinearLayout) rootView.findViewById(R.id.first_layout1);
        // Content layout holding the header and list, hidden during loading.
        mfirst_layout2 = (LinearLayout) rootView.findViewById(R.id.first_layout2);
        Typeface regular = Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf");
        mqualifications.setTypeface(regular);
        // Theme values 1, 2 and 3 pick orange, blue or dark grey; any other value leaves the
        // layout's own background.
        if (helper.theme == 1) {
            mqualifications.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.orange));
        } else if (helper.theme == 2) {
            mqualifications.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue));
        } else if (helper.theme == 3) {

            mqualifications.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.newdark_grey));


        }

        // Applied after the theme switch, so a non-null color_code always wins; with theme 2 and a
        // set color_code the header takes the color_code colour.
        if (helper.color_code != null) {
            // Color.parseColor throws IllegalArgumentException if color_code is not a colour
            // string it understands.
            mqualifications.setBackgroundColor(Color.parseColor(helper.color_code));
        }

        // Offline, no task is created, so onDetach has nothing to cancel.
        if (CommonMethod.isOnline(getActivity())) {

            mFamilyAsync1 = new QualificationsFragment.FamilyAsync1();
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

    public class FamilyAsync1 extends AsyncTask<String, Void, String> {
        private Dialog mDialog;
        private String response1 = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Show the loading layout while the qualifications are fetched
                mfirst_layout1.setVisibility(View.VISIBLE);
                mfirst_layout2.setVisibility(View.GONE);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on the worker thread; the network call must not happen on the main thread.
            response1 = CallLoginService();
            return response1;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The layouts are swapped back before parsing, so the content shows even when parsing
            // fails.
            mfirst_layout1.setVisibility(View.GONE);
            mfirst_layout2.setVisibility(View.VISIBLE);
            try {

                Gson gson = new Gson();
                // Parses the response1 field, which holds the same string as result; a null body
                // gives a null parser and the connection-error alert.
                mQualificationResponseParser = gson.fromJson(response1, QualificationResponseParser.class);

                if (mQualificationResponseParser != null) {
                    mQualificationAdapter = new QualificationAdapter(getActivity(), mQualificationResponseParser);
                    mlvlist.setAdapter(mQualificationAdapter);
                    // With three records in ListEmployeeQualification the header reads
                    // "Qualification Details : 3 Record(s)".
                    mqualifications.setText("Qualification Details : " + mQualificationResponseParser.ListEmployeeQualification.size() + " Record(s)");
                    // The list is still bound when Result is not "Success"; the toast then shows
                    // the server's Result text.
                    if (!mQualificationResponseParser.Result.equals("Success")) {
                        Toast.makeText(getActivity(), "" + mQualificationResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "ALert");
                }
            } catch (NullPointerException e) {
                // A null ListEmployeeQualification or Result lands here after the adapter was
                // already set, so the list may show while the header keeps its old text.
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private String CallLoginService() {


            String Url = "http://app.service.example/SERVICEAPP/EmployeeQualificationService.svc/GetEmpQualifictionDetail";
            Log.e("", "URL IS NOW " + Url);

            try {

                EmployeeCommonRequestParser mEmployeeCommonRequestParser = new EmployeeCommonRequestParser();
                // Only employee, user, company and password are sent, all read from helper's
                // static fields at call time.
                mEmployeeCommonRequestParser.EmployeeID = helper.EmployeeID;
                mEmployeeCommonRequestParser.UserID = helper.UserID;
                mEmployeeCommonRequestParser.CompanyID = helper.CompanyID;
                mEmployeeCommonRequestParser.Password = helper.Password;
                Gson gson = new Gson();
                String requestInString = gson.toJson(mEmployeeCommonRequestParser, EmployeeCommonRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(getActivity(), Url, stringEntity);
                response1 = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response1);

            } catch (Exception e) {
                // On failure response1 keeps its earlier value, null on a first run, and
                // onPostExecute reports a connection error.
                e.printStackTrace();

            }
            return response1;

        }
    }

    @Override
    public void onDetach() {
        if (mFamilyAsync1 != null) {
            // cancel(true) interrupts the worker and, per AsyncTask, stops onPostExecute from
            // running, so no views of the detached fragment are touched.
            mFamilyAsync1.cancel(true);
        }
        super.onDetach();
    }
}
