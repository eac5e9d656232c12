/*
 * Runs a form for nominating an employee to a training. Creating the view wires the spinners and
 * starts three background requests: the nomination code, the approver list and the training
 * titles. Picking a title starts two more requests, one for the employees who can be nominated and
 * one for the training details. The save button checks the form and posts the nomination. Spinner
 * listeners and the tasks' onPostExecute write shared state (TrainingID, Trainingcode,
 * trainingNominationId, nominee, level1, level2) that the request builders read. Every list-backed
 * spinner holds a "Select" entry at position 0, so the last parsed response must be loaded before
 * any real pick can be mapped back to it.
 */
package com.example.farsightdemo.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.requestparser.TrainingNominationRequestParser;
import com.example.farsightdemo.responseparser.SaveTrainingDetailsRequestParser;
import com.example.farsightdemo.responseparser.TrainingLevelResParser;
import com.example.farsightdemo.responseparser.TrainingNominationAddResponseParser;
import com.example.farsightdemo.responseparser.TrainingNominationGetEmployeeData;
import com.example.farsightdemo.responseparser.TrainingNominationGetListResponseParser;
import com.example.farsightdemo.responseparser.TrainingNominationGetTrainingData;
import com.example.farsightdemo.responseparser.TrainingNominationResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import org.apache.http.entity.StringEntityHC4;

/**
 * Each nested AsyncTask follows the same steps. onPreExecute shows the shared progress bar.
 * doInBackground calls CallLoginService, which turns a request object into JSON, posts it through
 * ServiceCall and returns the raw text. onPostExecute parses that text with Gson on the UI thread
 * and compares Result with "Success".
 */
public class TrainingNominationFragment extends Fragment {
    int codd;
    ArrayAdapter<String> NomineeAdapter, TitleSpinnerAdapter, FirstLevelAdapter, SecondLevelAdapter, NomineeEditAdapter, EditRemarksAdapter;
    TextView mtv_nomination_code, mtv_trainig_catagory, mtv_trainig_duration, mtv_trainig_hour, mtv_trainig_date;
    EditText mtv_remarks;
    Button mbtn_edit_self_nomination, mbtn_save_self_nomination, mbtn_add_new, mbtn_remarks;
    CheckBox mcb_level2, mcb_level1;
    /**
     * These are static, so their values belong to the class rather than to one fragment instance.
     * They outlive view recreation, and a new instance starts with whatever the last one left
     * behind.
     */
    static String  EmpCode,nomineeNAme, Trainingcode,self,TrainingTitle,isEdit;
    /**
     * nominee, level1 and level2 hold server EmployeeIDs; 0 means nothing selected. TrainingID is
     * set from the title spinner and is sent by the detail, employee-list and save requests.
     */
    static int nominee, level2, level1, TrainingID, trainingNominationId,nominee_remarks,addnew,duration;
    SearchableSpinner msp_nominee, msp_level1, msp_level2;
    RelativeLayout mrl_heading;
    Context context;
    SearchableSpinner msp_training_title;
    ProgressBar progressBar;
    /**
     * These hold the most recently parsed responses. The spinner listeners index into their lists,
     * so each must be assigned before the matching spinner can report a position other than 0.
     */
    TrainingNominationResponseParser mTrainingNominationResponseParser;
    TrainingNominationCodeAsync mTrainingNominationCodeAsync;
    TrainingLevelResParser mTrainingLevelResParser;
    TrainingLevelComboAsync mTrainingLevelComboAsync;
    TrainingDataAsync mTrainingDataAsync;
    TrainingNominationGetTrainingData mTrainingNominationGetTrainingData;
    TrainingNominationGetListResponseParser mTrainingNominationGetListResponseParser;
    TrainingNominationListAsync mTrainingNominationListAsync;
    TrainingNominationGetEmployeeData mTrainingNominationGetEmployeeData;
    TrainingNominationAddResponseParser mTrainingNominationAddResponseParser;
    TrainingNominationTitleSpinnerAsync mTrainingNominationTitleSpinnerAsync;
    TextView mtv_nomination_new;
    int nom;
    SaveTrainingNominationAsync mSaveTrainingNominationAsync;


    /**
     * Binds the views, fixes the approval-level defaults, sets up the adapters and listeners, and
     * starts the three startup requests when a network is available. If the device is offline,
     * each skipped request shows its own network alert.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_training, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.training_nomination_form);
        msp_nominee = (SearchableSpinner) rootView.findViewById(R.id.sp_nominee);
        msp_training_title = (SearchableSpinner) rootView.findViewById(R.id.sp_training_title);
        mtv_trainig_catagory = (TextView) rootView.findViewById(R.id.tv_trainig_catagory);
        mtv_trainig_duration = (TextView) rootView.findViewById(R.id.tv_trainig_duration);
        mtv_trainig_hour = (TextView) rootView.findViewById(R.id.tv_trainig_hour);
        mtv_trainig_date = (TextView) rootView.findViewById(R.id.tv_trainig_date);
        mtv_nomination_code = (TextView) rootView.findViewById(R.id.tv_nomination_code);
        mtv_remarks = (EditText) rootView.findViewById(R.id.tv_remarks);
        mbtn_save_self_nomination = (Button) rootView.findViewById(R.id.btn_save);
        mbtn_edit_self_nomination = (Button) rootView.findViewById(R.id.btn_edit_self_nomination);
        mbtn_add_new = (Button) rootView.findViewById(R.id.btn_add_new);
        mbtn_remarks = (Button) rootView.findViewById(R.id.btn_remarks);
        mrl_heading = (RelativeLayout) rootView.findViewById(R.id.rl_heading);
        mcb_level2 = (CheckBox) rootView.findViewById(R.id.cb_level2);
        mcb_level1 = (CheckBox) rootView.findViewById(R.id.cb_level1);
        msp_level2 = (SearchableSpinner) rootView.findViewById(R.id.sp_level2);
        msp_level1 = (SearchableSpinner) rootView.findViewById(R.id.sp_level1);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);

        // First-level approval is always requested: its checkbox is checked and cannot be changed.
        // The second-level spinner stays disabled until its checkbox is ticked.
        mcb_level1.setChecked(true);
        mcb_level1.setEnabled(false);
        msp_level2.setEnabled(false);

        // These reset on every view creation, so a fresh form sends TrainingNominationID 0 until a
        // save returns a real ID.
        isEdit="NEW";
        trainingNominationId = 0;

        // The adapter starts empty. TrainingNominationTitleSpinnerAsync fills it only after a
        // training title is chosen.
        NomineeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, android.R.id.text1);
        NomineeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_nominee.setAdapter(NomineeAdapter);

        msp_nominee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                // Position 0 is the "Select" placeholder, so list index is pos - 1. For example,
                // pos 3 maps to employee index 2. Choosing the placeholder leaves the previous
                // nominee values unchanged, and that is harmless only because save checks the
                // spinner position rather than these fields.
                if (pos != 0) {
                    nominee = (mTrainingNominationAddResponseParser._ListOfTrainingNominationEmployee.get(pos - 1).EmployeeID);
                    nomineeNAme = (mTrainingNominationAddResponseParser._ListOfTrainingNominationEmployee.get(pos - 1).EmployeeName);
                    EmpCode = (mTrainingNominationAddResponseParser._ListOfTrainingNominationEmployee.get(pos - 1).EmployeeCode);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        TitleSpinnerAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, android.R.id.text1);
        TitleSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_training_title.setAdapter(TitleSpinnerAdapter);

        msp_training_title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                // With the placeholder at 0, title pos 2 maps to ListOfTrainingTitle index 1. The
                // new TrainingID is stored before either task starts, because both background
                // requests read it when they build their bodies.
                if (pos != 0) {
                    TrainingID = (mTrainingNominationGetListResponseParser.ListOfTrainingTitle.get(pos-1).TrainingID);
                    // The employee-list request and the training-detail request are started
                    // independently. Each performs its own connectivity check, so being offline
                    // produces two alerts.
                    if (CommonMethod.isOnline(getActivity())) {
                        mTrainingNominationTitleSpinnerAsync = new TrainingNominationTitleSpinnerAsync();
                        mTrainingNominationTitleSpinnerAsync.execute("");
                    } else {
                        CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                    }
                    if (CommonMethod.isOnline(getActivity())) {
                        mTrainingDataAsync = new TrainingDataAsync();
                        mTrainingDataAsync.execute("");
                    } else {
                        CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        FirstLevelAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, android.R.id.text1);
        FirstLevelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_level1.setAdapter(FirstLevelAdapter);
        msp_level1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                // Choosing the placeholder sets level1 back to 0. The save check treats 0 as "no
                // first-level approver".
                if (pos != 0) {
                    level1 = (mTrainingLevelResParser.ListOfTrainingNominationApprover.get(pos - 1).EmployeeID);
                    System.out.println(">>>>>>>>>>>Level1:" + level1);
                } else {
                    level1 = 0;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        // Both level adapters are filled from the same approver list, so the pos - 1 mapping
        // against ListOfTrainingNominationApprover holds for both spinners.
        SecondLevelAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, android.R.id.text1);
        SecondLevelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_level2.setAdapter(SecondLevelAdapter);
        msp_level2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                // Resetting level2 to 0 on the placeholder is what lets the checkbox handler clear
                // the second approver simply by selecting "Select".
                if (pos != 0) {
                    level2 = (mTrainingLevelResParser.ListOfTrainingNominationApprover.get(pos - 1).EmployeeID);
                    System.out.println(">>>>>>>>>>>Level2:" + level2);
                } else {
                     level2 = 0;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        msp_training_title.setVisibility(View.VISIBLE);
        // The three startup requests run as separate AsyncTasks and complete in any order. Each
        // one updates its own view or adapter.
        if (CommonMethod.isOnline(getActivity())) {
            mTrainingNominationCodeAsync = new TrainingNominationCodeAsync();
            mTrainingNominationCodeAsync.execute("");
        } else {
            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
        }

        //////////Called the Level Combo here//////////////
        if (CommonMethod.isOnline(getActivity())) {
            mTrainingLevelComboAsync = new TrainingLevelComboAsync();
            mTrainingLevelComboAsync.execute("");
        } else {
            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
        }
        //////////Called the Training List spinner method here//////////////
        if (CommonMethod.isOnline(getActivity())) {
            mTrainingNominationListAsync = new TrainingNominationListAsync();
            mTrainingNominationListAsync.execute("");
        } else {
            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
        }

        // Nothing is sent unless every check passes. Otherwise the first failing check shows a
        // snackbar in the coordinator layout cl_trn_nominee, with its text forced to white.
        mbtn_save_self_nomination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: title, nominee, remarks, first approver, then second
                // approver only when its box is ticked. For example, with a title and a nominee
                // chosen but empty remarks, only "Please enter remarks." appears and no request is
                // made.
                if (msp_training_title.getSelectedItemPosition() == 0) {
                    Snackbar snackbar = Snackbar.make(getActivity().findViewById(R.id.cl_trn_nominee), "Please Select Training Title", Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                }

                else if (msp_nominee.getSelectedItemPosition()==0) {
                    Snackbar snackbar = Snackbar.make(getActivity().findViewById(R.id.cl_trn_nominee), "Please Select Nominee.", Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                }

                else if (mtv_remarks.getText().length()==0) {
                    Snackbar snackbar = Snackbar.make(getActivity().findViewById(R.id.cl_trn_nominee), "Please enter remarks.", Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                }

                else if (level1==0) {
                    // This tests the static level1 set by the first-level listener, not the
                    // spinner position. The two agree because choosing the placeholder resets
                    // level1 to 0.
                    Snackbar snackbar = Snackbar.make(getActivity().findViewById(R.id.cl_trn_nominee), "Please select 1st level approver.", Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                }

                else if (mcb_level2.isChecked() && level2 == 0) {
                    // A second approver is required only when the level-2 box is checked. With the
                    // box unchecked, level2 is sent as is.
                    Snackbar snackbar = Snackbar.make(getActivity().findViewById(R.id.cl_trn_nominee), "Please select 2nd level approver.", Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                }
                else {
                    if (CommonMethod.isOnline(getActivity())) {
                        mSaveTrainingNominationAsync = new SaveTrainingNominationAsync();
                        mSaveTrainingNominationAsync.execute("");
                    } else {
                        CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                    }

                }
            }
        });

        // Ticking the box enables the level-2 spinner. Unticking it disables the spinner and moves
        // it back to "Select", which fires the listener with pos 0 and zeroes level2.
        mcb_level2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mcb_level2.isChecked()){
                    msp_level2.setEnabled(true);
                }else{
                    msp_level2.setEnabled(false);
                    msp_level2.setSelection(SecondLevelAdapter.getPosition("Select"));
                }
            }
        });
        return rootView;
    }

    /**
     * Posts the filled form to the SaveTrainingNomination endpoint. On success it records the
     * server's nomination identifiers and asks whether more nominees should be added to the same
     * training.
     */
    private class SaveTrainingNominationAsync extends AsyncTask<String, Void, String> {

        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // The raw text is kept in the task's response field, and onPostExecute parses that
            // field rather than its result argument. The two hold the same string.
            response = CallLoginService();
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                Gson gson = new Gson();
                // The response is parsed into a local variable of the list-response type, which
                // hides the fragment field of the same name. Only its Result and
                // _ListOfResponseSaveTrainingNomination are read here.
                TrainingNominationGetListResponseParser mTrainingNominationGetListResponseParser = gson.fromJson(response, TrainingNominationGetListResponseParser.class);
                if (mTrainingNominationGetListResponseParser != null) {

                    if (mTrainingNominationGetListResponseParser.Result.equals("Success")) {
                // Only the first element of the returned list is used. An empty list throws
                // IndexOutOfBoundsException, which the final catch swallows, so no dialog is
                // shown.
                TrainingID = (mTrainingNominationGetListResponseParser._ListOfResponseSaveTrainingNomination.get(0).TrainingID);
                Trainingcode = (mTrainingNominationGetListResponseParser._ListOfResponseSaveTrainingNomination.get(0).TrainingNominationCode);
                // Storing the returned nomination ID and code means the next save sends these
                // values instead of 0 and the code originally fetched.
                trainingNominationId = (mTrainingNominationGetListResponseParser._ListOfResponseSaveTrainingNomination.get(0).TrainingNominationID);
                        // The dialog cannot be dismissed by tapping outside it, so the user must
                        // choose Yes or No.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Normal_Alert);
                        builder.setTitle(mTrainingNominationGetListResponseParser.Result+", Add more nominee");
                        builder.setIcon(R.drawable.app_icon);
                        builder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Yes locks the title spinner so later nominees stay on the same
                                // TrainingID. It then reloads the employee list, which resets the
                                // nominee spinner to "Select" for the next entry.
                                msp_training_title.setEnabled(false);
                                isEdit="Edit";
                                if (CommonMethod.isOnline(getActivity())) {
                                    mTrainingNominationTitleSpinnerAsync = new TrainingNominationTitleSpinnerAsync();
                                    mTrainingNominationTitleSpinnerAsync.execute("");
                                } else {
                                    CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                                }
                            }
                        });
                        builder.setNegativeButton("No",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // No leaves the form through the activity's back handling.
                                getActivity().onBackPressed();
                            }
                        });
                        builder.setCancelable(false);
                         /*  * Creating a alert */
                        builder.show();
                    }
                    else {
                        Toast.makeText(getActivity(), "" + mTrainingNominationGetListResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }

                    progressBar.setVisibility(View.GONE);
                }
                else {
                    // A null parse result comes from a null or empty response text, because Gson
                    // returns null for both. The user then sees the connection-error alert.
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "Alert");
                }


            } catch (NullPointerException e) {
                // A null Result or list field ends up here and is only logged. No alert is shown,
                // and the progress bar stays as it was.
                e.printStackTrace();
            }catch (JsonSyntaxException e){
                // Malformed JSON from the server is reported as "Server Problem".
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds the save request from the session values in helper and from the current form
         * state. Exceptions during building or posting are logged, and the method then returns
         * whatever response holds, null if nothing was assigned.
         */
        private String CallLoginService() {
            String url = "http://hcm.example/PORTAL/TrainingNomination.svc/SaveTrainingNomination";

            Log.e("", "URL IS NOW " + url);

            try {
                SaveTrainingDetailsRequestParser mSaveTrainingDetailsRequestParser = new SaveTrainingDetailsRequestParser();
                // EmployeeID, CompanyID, UserID and Password come from helper for every request in
                // this fragment and are sent in the JSON body.
                mSaveTrainingDetailsRequestParser.EmployeeID = helper.EmployeeID;
                mSaveTrainingDetailsRequestParser.CompanyID = helper.CompanyID;
                mSaveTrainingDetailsRequestParser.UserID = helper.UserID;
                mSaveTrainingDetailsRequestParser.Password = helper.Password;
                mSaveTrainingDetailsRequestParser.TrainingID = TrainingID;
                mSaveTrainingDetailsRequestParser.TrainingNominationCode = Trainingcode;
                mSaveTrainingDetailsRequestParser.Remarks1 = mtv_remarks.getText().toString();
                mSaveTrainingDetailsRequestParser.TrainingNominationID = trainingNominationId;
                mSaveTrainingDetailsRequestParser.FirstApproverID = level1;
                mSaveTrainingDetailsRequestParser.SecondApproverID = level2;
                mSaveTrainingDetailsRequestParser.IsFirstLevelReq = mcb_level1.isChecked();
                mSaveTrainingDetailsRequestParser.IsSecondLevelReq = mcb_level2.isChecked();
                // This path never marks the entry as a self-nomination. The nominee always comes
                // from the spinner selection.
                mSaveTrainingDetailsRequestParser.IsSelfNomination = 0;
                    mSaveTrainingDetailsRequestParser.NomineeID = nominee;
                Gson gson = new Gson();
                String requestInString = gson.toJson(mSaveTrainingDetailsRequestParser, SaveTrainingDetailsRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(getActivity(),url, stringEntity);
                // ServiceCall performs the network post. This runs on the AsyncTask worker thread,
                // so it does not block the UI.
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }
    }

    /**
     * Loads the training titles available to the current employee into the title spinner.
     */
    private class TrainingNominationListAsync extends AsyncTask<String, Void, String> {

        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressBar.setVisibility(View.VISIBLE);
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
            try {
                Gson gson = new Gson();
                // Unlike the save task, this assigns the fragment field, so the title listener can
                // later map positions back to ListOfTrainingTitle.
                mTrainingNominationGetListResponseParser = gson.fromJson(response, TrainingNominationGetListResponseParser.class);
                if (mTrainingNominationGetListResponseParser != null) {

                    if (mTrainingNominationGetListResponseParser.Result.equals("Success")) {
                        progressBar.setVisibility(View.GONE);

                        // Clearing first and then adding "Select" keeps position 0 as the
                        // placeholder. Title i then lands at position i + 1, which the title
                        // listener reverses with pos - 1.
                        TitleSpinnerAdapter.clear();
                        TitleSpinnerAdapter.add("Select");

                        for (int i = 0; i < mTrainingNominationGetListResponseParser.ListOfTrainingTitle.size(); i++) {
                            TitleSpinnerAdapter.add(mTrainingNominationGetListResponseParser.ListOfTrainingTitle.get(i).TrainingTitle);
                        }
                        TitleSpinnerAdapter.notifyDataSetChanged();


                    }else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "" + mTrainingNominationGetListResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }

                }
                else {
                    // The progress bar is hidden only inside the non-null branch. This path leaves
                    // it as it was.
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "Alert");
                }


            } catch (NullPointerException e) {
                e.printStackTrace();
            }catch (JsonSyntaxException e){
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sends only the session identity. The title list depends on no form state.
         */
        private String CallLoginService() {
            String url = "http://hcm.example/PORTAL/TrainingNomination.svc/GetTrainingNominationList";

            Log.e("", "URL IS NOW " + url);

            try {
                TrainingNominationRequestParser mTrainingNominationRequestParser= new TrainingNominationRequestParser();
                mTrainingNominationRequestParser.EmployeeID=helper.EmployeeID;
                mTrainingNominationRequestParser.UserID=helper.UserID;
                mTrainingNominationRequestParser.CompanyID=helper.CompanyID;
                mTrainingNominationRequestParser.Password=helper.Password;
                Gson gson = new Gson();
                String requestInString = gson.toJson(mTrainingNominationRequestParser, TrainingNominationRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(getActivity(),url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

    }

    /**
     * Loads the approver list and fills both approval-level spinners from it.
     */
    private class TrainingLevelComboAsync extends AsyncTask<String, Void, String> {

        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressBar.setVisibility(View.VISIBLE);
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
            try {
                Gson gson = new Gson();
                // Stored in the fragment field because both level listeners index
                // ListOfTrainingNominationApprover with pos - 1.
                mTrainingLevelResParser = gson.fromJson(response, TrainingLevelResParser.class);
                if (mTrainingLevelResParser != null) {

                    if (mTrainingLevelResParser.Result.equals("Success")) {
                        // The placeholder is added without clearing first. The adapters are
                        // created fresh in onCreateView, so each new view starts with empty lists.
                        FirstLevelAdapter.add("Select");
                        SecondLevelAdapter.add("Select");

                        // Each entry reads "EmployeeName (EmployeeCode)". The same sequence goes
                        // into both adapters so that equal positions mean the same approver.
                        for (int i = 0; i < mTrainingLevelResParser.ListOfTrainingNominationApprover.size(); i++) {
                            FirstLevelAdapter.add(mTrainingLevelResParser.ListOfTrainingNominationApprover.get(i).EmployeeName + " (" + mTrainingLevelResParser.ListOfTrainingNominationApprover.get(i).EmployeeCode + ")");
                        }
                        FirstLevelAdapter.notifyDataSetChanged();
                        for (int i = 0; i < mTrainingLevelResParser.ListOfTrainingNominationApprover.size(); i++) {
                            SecondLevelAdapter.add(mTrainingLevelResParser.ListOfTrainingNominationApprover.get(i).EmployeeName + " (" + mTrainingLevelResParser.ListOfTrainingNominationApprover.get(i).EmployeeCode + ")");
                        }
                        SecondLevelAdapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    }else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "" + mTrainingLevelResParser.Result, Toast.LENGTH_SHORT).show();
                    }

                }
                else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "Alert");
                }


            } catch (NullPointerException e) {
                e.printStackTrace();
            }catch (JsonSyntaxException e){
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sends only the session identity. The same approvers are offered whichever training is
         * chosen.
         */
        private String CallLoginService() {
            String url = "http://hcm.example/PORTAL/TrainingNomination.svc/GetTrainingNominationApproverDetail";

            Log.e("", "URL IS NOW " + url);

            try {
                TrainingNominationRequestParser mTrainingNominationRequestParser= new TrainingNominationRequestParser();
                mTrainingNominationRequestParser.EmployeeID=helper.EmployeeID;
                mTrainingNominationRequestParser.UserID=helper.UserID;
                mTrainingNominationRequestParser.CompanyID=helper.CompanyID;
                mTrainingNominationRequestParser.Password=helper.Password;
                Gson gson = new Gson();
                String requestInString = gson.toJson(mTrainingNominationRequestParser, TrainingNominationRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(getActivity(),url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

    }

    /**
     * Fetches the details of the selected training and shows its proposed date, category and
     * duration. It is started from the title listener, after TrainingID has been set.
     */
    private class TrainingDataAsync extends AsyncTask<String, Void, String> {

        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressBar.setVisibility(View.VISIBLE);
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
            try {
                Gson gson = new Gson();
                // Only ListOfTrainingTitle.get(0) is used from the response. An empty list falls
                // through to the final catch and leaves the detail fields unchanged.
                mTrainingNominationGetTrainingData = gson.fromJson(response, TrainingNominationGetTrainingData.class);
                if (mTrainingNominationGetTrainingData != null) {

                    if (mTrainingNominationGetTrainingData.Result.equals("Success")) {

                        mtv_trainig_date.setText(mTrainingNominationGetTrainingData.ListOfTrainingTitle.get(0).ProposedTrainingDate);
                        mtv_trainig_catagory.setText(mTrainingNominationGetTrainingData.ListOfTrainingTitle.get(0).TrainingCategoryDesc);
                        // The static duration is overwritten with the hours value of the chosen
                        // training each time a title is picked.
                        duration=(mTrainingNominationGetTrainingData.ListOfTrainingTitle.get(0).Duration);
                        // The label joins Duration, a dot, DurationInMinites and DurationType. For
                        // example, 2, 30 and "Hours" display as "2.30 Hours". Minutes below 10 are
                        // not zero-padded, so 2 and 5 display as "2.5".
                        mtv_trainig_duration.setText(duration+"."+(mTrainingNominationGetTrainingData.ListOfTrainingTitle.get(0).DurationInMinites)+" "+(mTrainingNominationGetTrainingData.ListOfTrainingTitle.get(0).DurationType));
                    }else {
                        Toast.makeText(getActivity(), "" + mTrainingNominationGetTrainingData.Result, Toast.LENGTH_SHORT).show();
                    }
                    progressBar.setVisibility(View.GONE);
                }
                else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "Alert");
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            }catch (JsonSyntaxException e){
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private String CallLoginService() {
            String url = "http://hcm.example/PORTAL/TrainingNomination.svc/GetTrainingData";

            Log.e("", "URL IS NOW " + url);

            try {
                TrainingNominationRequestParser mTrainingNominationRequestParser= new TrainingNominationRequestParser();
                mTrainingNominationRequestParser.EmployeeID=helper.EmployeeID;
                mTrainingNominationRequestParser.UserID=helper.UserID;
                mTrainingNominationRequestParser.CompanyID=helper.CompanyID;
                mTrainingNominationRequestParser.Password=helper.Password;
                // The selected TrainingID is sent in the request's TrainingNominationID field.
                mTrainingNominationRequestParser.TrainingNominationID=TrainingID;
                Gson gson = new Gson();
                String requestInString = gson.toJson(mTrainingNominationRequestParser, TrainingNominationRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(getActivity(),url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

    }

    /**
     * Loads the employees who can be nominated for the current TrainingID into the nominee
     * spinner. It runs both after a title is picked and after the user chooses to add more
     * nominees following a save.
     */
    private class TrainingNominationTitleSpinnerAsync extends AsyncTask<String, Void, String> {

        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressBar.setVisibility(View.VISIBLE);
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
            try {
                Gson gson = new Gson();
                // Stored in the fragment field so the nominee listener can map pos - 1 to
                // _ListOfTrainingNominationEmployee.
                mTrainingNominationAddResponseParser = gson.fromJson(response, TrainingNominationAddResponseParser.class);
                if (mTrainingNominationAddResponseParser != null) {

                    if (mTrainingNominationAddResponseParser.Result.equals("Success")) {
                        // Clearing and re-adding the placeholder replaces any employees listed for
                        // a previously chosen training.
                        NomineeAdapter.clear();
                        NomineeAdapter.add("Select");

                        for (int i = 0; i < mTrainingNominationAddResponseParser._ListOfTrainingNominationEmployee.size(); i++) {
                            NomineeAdapter.add(mTrainingNominationAddResponseParser._ListOfTrainingNominationEmployee.get(i).EmployeeName + " (" + mTrainingNominationAddResponseParser._ListOfTrainingNominationEmployee.get(i).EmployeeCode + ")");
                        }
                        NomineeAdapter.notifyDataSetChanged();
                        // Resetting to position 0 forces a fresh pick. Save rejects position 0, so
                        // a nominee from the old list cannot be sent by accident.
                        msp_nominee.setSelection(0);
                    }else {
                        Toast.makeText(getActivity(), "" + mTrainingNominationAddResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }
                    progressBar.setVisibility(View.GONE);
                }
                else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "Alert");
                }


            } catch (NullPointerException e) {
                e.printStackTrace();
            }catch (JsonSyntaxException e){
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The body carries TrainingID, so the server can return employees for that specific
         * training.
         */
        private String CallLoginService() {
            String url = "http://hcm.example/PORTAL/TrainingNomination.svc/GetTrainingNominationEmployeeList";

            Log.e("", "URL IS NOW " + url);

            try {
                TrainingNominationAddRequestParser mTrainingNominationAddRequestParser= new TrainingNominationAddRequestParser();
                mTrainingNominationAddRequestParser.EmployeeID=helper.EmployeeID;
                mTrainingNominationAddRequestParser.UserID=helper.UserID;
                mTrainingNominationAddRequestParser.CompanyID=helper.CompanyID;
                mTrainingNominationAddRequestParser.Password=helper.Password;
                mTrainingNominationAddRequestParser.TrainingID=TrainingID;
                Gson gson = new Gson();
                String requestInString = gson.toJson(mTrainingNominationAddRequestParser, TrainingNominationAddRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(getActivity(),url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

    }

    /**
     * Fetches a new nomination code when the form opens, shows it and stores it in Trainingcode
     * for the first save.
     */
    private class TrainingNominationCodeAsync extends AsyncTask<String, Void, String> {

        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressBar.setVisibility(View.VISIBLE);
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
            try {
                Gson gson = new Gson();
                // A non-Success Result leaves Trainingcode unchanged, and save then sends whatever
                // value it already held.
                mTrainingNominationResponseParser = gson.fromJson(response, TrainingNominationResponseParser.class);
                if (mTrainingNominationResponseParser != null) {

                    if (mTrainingNominationResponseParser.Result.equals("Success")) {
                        mtv_nomination_code.setText(mTrainingNominationResponseParser.TrainingNominationCode);
                        // This value is replaced after a successful save by the code the server
                        // returns, so later saves for more nominees reuse the saved nomination's
                        // code.
                        Trainingcode =(mTrainingNominationResponseParser.TrainingNominationCode);
                    }
                    else {
                        Toast.makeText(getActivity(), "" + mTrainingNominationResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }
                    progressBar.setVisibility(View.GONE);
                }
                else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "Alert");
                }


            } catch (NullPointerException e) {
                e.printStackTrace();
            }catch (JsonSyntaxException e){
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sends only the session identity. The code does not depend on any selection in the form.
         */
        private String CallLoginService() {
            String url = "http://hcm.example/PORTAL/TrainingNomination.svc/GetTrainingNominationCode";

            Log.e("", "URL IS NOW " + url);

            try {
                TrainingNominationRequestParser mTrainingNominationRequestParser= new TrainingNominationRequestParser();
                mTrainingNominationRequestParser.EmployeeID=helper.EmployeeID;
                mTrainingNominationRequestParser.UserID=helper.UserID;
                mTrainingNominationRequestParser.CompanyID=helper.CompanyID;
                mTrainingNominationRequestParser.Password=helper.Password;
                Gson gson = new Gson();
                String requestInString = gson.toJson(mTrainingNominationRequestParser, TrainingNominationRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(getActivity(),url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

    }
}
