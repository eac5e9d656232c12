/*
 * Shows an employee directory fetched from a web service five records at a time, with Next and
 * Previous buttons and a two-step filter. Each server call runs in one of three AsyncTask classes
 * that build a Gson request from the user and company fields held in helper, pass it to
 * ServiceCall in the background, and parse the reply on the UI thread into fields of the fragment.
 * The filter icon loads the list of criteria, a criterion choice loads that criterion's values,
 * and a value choice reloads the directory restricted to that value's ID; when the value call does
 * not succeed, a name box is offered instead. Both criteria tasks write the same parser field, so
 * the value spinner reads whatever the latest criteria reply held. Page number, filter ID, paging
 * direction and the chosen criterion's fields are static, so they outlive one fragment instance.
 */
package com.example.farsightdemo.fragment;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.adapter.EmployeeDirectoryAdapter;
import com.example.farsightdemo.requestparser.DirectoryCrietriaRequestParser;
import com.example.farsightdemo.requestparser.EmployeeDirectoryRequestParser;
import com.example.farsightdemo.responseparser.CriteriaComboListResponseParser;
import com.example.farsightdemo.responseparser.EmployeeDirectoryResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import org.apache.http.entity.StringEntityHC4;

/**
 * Each AsyncTask inner class is non-static, so its onPostExecute reads and writes this fragment's
 * views, adapters and parser fields directly.
 */
public class EmployeeDirectoryFragment extends Fragment {
    EditText memp_name;

    /**
     * Latest task of each kind; onDestroyView cancels only the directory task through its field.
     */
    EmployeeDirectoryAsync mEmployeeDirectoryAsync;
    CriteriaSpinnerAsync mCriteriaSpinnerAsync;
    CriteriaDetailsSpinnerAsync mCriteriaDetailsSpinnerAsync;

    /**
     * Holds the last parsed criteria reply; CriteriaSpinnerAsync and CriteriaDetailsSpinnerAsync
     * each replace the whole object, so the spinner listeners index into whichever reply arrived
     * last.
     */
    CriteriaComboListResponseParser mCriteriaComboListResponseParser;
    EmployeeDirectoryResponseParser memployeeDirectoryResponseParser;

    ImageView miv_search, miv_search_name;
    RecyclerView memployeedirectory_recycler;
    /**
     * pageno is the page the server last reported; being static it survives recreation of the
     * fragment, so the label set in onCreateView can show an earlier page until the first reply
     * arrives.
     */
    private static int pageno = 1,lastitem;
    Button mbtn_next, mbtn_prev;
    LinearLayoutManager layoutManager1;
    EmployeeDirectoryAdapter memployeeDirectoryAdapter;
    Spinner mspn_1;
    SearchableSpinner mspn_2;
    TextView mtv_criteria, mtv_page_no, mno_record_found;
    ArrayAdapter<String> CriteriaSpinnerAdapter, CriteriaDetailAdapter;
    /**
     * Fields of the chosen criterion, copied from the combo list when a criterion is picked and
     * sent with the value request; KeyField is also written into the directory filter.
     */
    private static String KeyField, DisplayField, MasterTable;
    LinearLayout mll_buttons, mfirst_layout1, mfirst_layout2;
/**
 * Text of the chosen value, used in the toast that confirms the filter.
 */
String Desc;
    /**
     * Tell the directory request which page to ask for; when both are false it asks for page 1.
     */
    static Boolean next, prev;
    /**
     * ID of the chosen value; 0 means no value filter, and any other value adds a criteria clause
     * to the directory request.
     */
    private static int Id = 0;

    /**
     * Binds views, wires listeners and starts the first directory load; each spinner's adapter is
     * attached before any request can fill it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_employee_directory, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_employee_directory);
        // Resetting direction and filter here makes the initial load below request page 1 with no
        // value restriction, whatever the static fields held from an earlier instance.
        next = false;
        prev = false;
        Id = 0;

        mbtn_next = (Button) rootView.findViewById(R.id.btn_next);
        mbtn_prev = (Button) rootView.findViewById(R.id.btn_prev);
        mspn_1 = (Spinner) rootView.findViewById(R.id.spn_1);
        mspn_2 = (SearchableSpinner) rootView.findViewById(R.id.spn_2);
        miv_search = (ImageView) rootView.findViewById(R.id.btn_search);
        mll_buttons = (LinearLayout) rootView.findViewById(R.id.ll_buttons);

        mtv_page_no = (TextView) rootView.findViewById(R.id.tv_page_no);
        mno_record_found = (TextView) rootView.findViewById(R.id.no_record_found);
        mtv_criteria = (TextView) rootView.findViewById(R.id.tv_criteria);
        memp_name = (EditText) rootView.findViewById(R.id.emp_name);
        miv_search_name = (ImageView) rootView.findViewById(R.id.iv_search_name);
        memployeedirectory_recycler = (RecyclerView) rootView.findViewById(R.id.employee_directory_recycler);
        layoutManager1 = new LinearLayoutManager(getActivity());
        memployeedirectory_recycler.setLayoutManager(layoutManager1);
        mtv_page_no.setText("Page:" +pageno);
        // Previous is hidden on page 1; EmployeeDirectoryAsync repeats this check once the server
        // reports the page.
        if (pageno == 1) {
            mbtn_prev.setVisibility(View.INVISIBLE);
        } else {
            mbtn_prev.setVisibility(View.VISIBLE);
        }
        // Starts a new filter: clears the name, shows the criteria spinner, and clears the
        // direction flags and ID so the next directory load asks for page 1 unfiltered.
        miv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "Apply Filter...",
                        Toast.LENGTH_LONG).show();
                memp_name.setText("");
                mspn_2.setVisibility(View.GONE);
                mspn_1.setVisibility(View.VISIBLE);
                memp_name.setVisibility(View.GONE);
                miv_search_name.setVisibility(View.GONE);
                // Opens the criteria drop-down at once; its entries are replaced when
                // CriteriaSpinnerAsync returns.
                mspn_1.performClick();
                next = false;
                prev = false;
                Id = 0;
                miv_search.setBackgroundResource(R.drawable.ic_filter_listhori);
                // Every server call in this class is guarded the same way: online starts a fresh
                // task, since an AsyncTask instance can be executed only once, and offline shows
                // the network alert instead.
                if (CommonMethod.isOnline(getActivity())) {
                    mCriteriaSpinnerAsync = new CriteriaSpinnerAsync();
                    mCriteriaSpinnerAsync.execute("");
                } else {
                    CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                }
            }

        });
        // Both spinners use a string adapter whose first entry is a placeholder prompt, so list
        // item i sits at spinner position i + 1.
        CriteriaSpinnerAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, android.R.id.text1);
        CriteriaSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mspn_1.setAdapter(CriteriaSpinnerAdapter);
        mspn_1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {
                // Position 0 is the placeholder and is ignored; position p maps to
                // ListCriteriaCombo index p - 1, e.g. position 2 reads the second combo.
                if (position != 0) {
                    KeyField = mCriteriaComboListResponseParser.ListCriteriaCombo.get(position - 1).KeyField;
                    MasterTable = mCriteriaComboListResponseParser.ListCriteriaCombo.get(position - 1).MasterTable;
                    DisplayField = mCriteriaComboListResponseParser.ListCriteriaCombo.get(position - 1).DisplayField;
                    // The value spinner is shown now and filled when CriteriaDetailsSpinnerAsync
                    // succeeds, which sends the three fields just copied.
                    mspn_2.setVisibility(View.VISIBLE);
                    if (CommonMethod.isOnline(getActivity())) {
                        mCriteriaDetailsSpinnerAsync = new CriteriaDetailsSpinnerAsync();
                        mCriteriaDetailsSpinnerAsync.execute("");
                    } else {
                        CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                    }

                    Toast.makeText(getActivity(), "Please Select " + DisplayField, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        CriteriaDetailAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, android.R.id.text1);
        CriteriaDetailAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mspn_2.setAdapter(CriteriaDetailAdapter);
        mspn_2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {
                // Skips the placeholder again; the chosen ID becomes the directory filter, and if
                // next and prev are still false, as the filter click leaves them, the reload asks
                // for page 1.
                if (position != 0) {

                    // Reads ListCriteriaDetails from the latest criteria reply, which is the value
                    // reply that filled this spinner.
                    Id = mCriteriaComboListResponseParser.ListCriteriaDetails.get(position - 1).ID;
                    Desc = mCriteriaComboListResponseParser.ListCriteriaDetails.get(position - 1).Desc;
                    if (CommonMethod.isOnline(getActivity())) {
                        mEmployeeDirectoryAsync = new EmployeeDirectoryAsync();
                        mEmployeeDirectoryAsync.execute("");
                    } else {
                        CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                    }
                    Toast.makeText(getActivity(), "Filter Applied " + DisplayField + "(" + Desc + ")", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });
        // Initial directory load; with Id, next and prev reset above it asks for page 1 with no
        // value filter.
        if (CommonMethod.isOnline(getActivity())) {
            mEmployeeDirectoryAsync = new EmployeeDirectoryAsync();
            mEmployeeDirectoryAsync.execute("");
        } else {
            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
        }
        // Name search: the box and icon are hidden while the request runs; an empty name puts them
        // back with a prompt instead of calling the service.
        miv_search_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memp_name.setVisibility(View.GONE);
                miv_search_name.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Filter Applied " + DisplayField + "(" + memp_name.getText().toString().trim() + ")", Toast.LENGTH_SHORT).show();
                // The check uses the untrimmed length while the request sends trimmed text, so a
                // name of only spaces still starts a load, with an empty name.
                if (memp_name.getText().length() != 0) {
                    if (CommonMethod.isOnline(getActivity())) {
                        mEmployeeDirectoryAsync = new EmployeeDirectoryAsync();
                        mEmployeeDirectoryAsync.execute("");
                    } else {
                        CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                    }
                } else {
                    Toast.makeText(getActivity(), "Please Enter Employee Name..", Toast.LENGTH_LONG).show();
                    memp_name.setVisibility(View.VISIBLE);
                    miv_search_name.setVisibility(View.VISIBLE);

                }
            }
        });
        // Next asks for pageno + 1; e.g. on page 3 the request names page 4, and pageno then
        // becomes whatever page the server returns.
        mbtn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next = true;
                prev = false;
                if (CommonMethod.isOnline(getActivity())) {
                    mEmployeeDirectoryAsync = new EmployeeDirectoryAsync();
                    mEmployeeDirectoryAsync.execute("");
                } else {
                    CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                }
            }
        });
        // Previous asks for pageno - 1; when pageno is 1 it is first raised to 2, so the request
        // names page 1 rather than 0.
        mbtn_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prev = true;
                next = false;
                if (pageno == 1) {
                    pageno = 2;
                }
                if (CommonMethod.isOnline(getActivity())) {
                    mEmployeeDirectoryAsync = new EmployeeDirectoryAsync();
                    mEmployeeDirectoryAsync.execute("");
                } else {
                    CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                }

            }
        });
        return rootView;
    }

    /**
     * Cancels a running directory load and closes its dialog so neither outlives the view; only
     * the directory task is held for this.
     */
    @Override
    public void onDestroyView() {
        if (mEmployeeDirectoryAsync != null) {
            // cancel(true) may interrupt the background thread, and a cancelled AsyncTask runs
            // onCancelled instead of onPostExecute, so the list views are not touched afterwards.
            mEmployeeDirectoryAsync.cancel(true);
            if (mEmployeeDirectoryAsync.progressDialog != null && mEmployeeDirectoryAsync.progressDialog.isShowing()) {
                mEmployeeDirectoryAsync.progressDialog.dismiss();
            }
        }
        super.onDestroyView();
    }

    /**
     * Fetches the values of the chosen criterion and fills the searchable value spinner; KeyField,
     * DisplayField and MasterTable must be set by the criteria listener before it runs.
     */
    public class CriteriaDetailsSpinnerAsync extends AsyncTask<String, Void, String> {
        private ProgressDialog progressDialog;

        /**
         * Raw reply text; it stays null when the call throws, and Gson returns null for null
         * input, which onPostExecute turns into the connection alert.
         */
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setTitle(R.string.app_name);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs the blocking service call off the UI thread; onPostExecute reads the same response
         * field.
         */
        @Override
        protected String doInBackground(String... params) {
            response = CallLoginService();
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            try {
                Gson gson = new Gson();
                mCriteriaComboListResponseParser = gson.fromJson(response, CriteriaComboListResponseParser.class);
                if (mCriteriaComboListResponseParser != null) {
                    // On success the value spinner gets "Select <DisplayField>" then each Desc in
                    // list order, and the criteria spinner is hidden so only the value choice
                    // remains.
                    if (mCriteriaComboListResponseParser.Result.equals("Success")) {

                        CriteriaDetailAdapter.clear();
                        CriteriaDetailAdapter.add("Select " + DisplayField);
                        mtv_page_no.setText("Page: " + pageno);
                        mspn_2.setTitle(DisplayField);
                        mspn_1.setVisibility(View.GONE);
                        miv_search_name.setVisibility(View.GONE);
                        for (int i = 0; i < mCriteriaComboListResponseParser.ListCriteriaDetails.size(); i++) {
                            CriteriaDetailAdapter.add(mCriteriaComboListResponseParser.ListCriteriaDetails.get(i).Desc);
                        }

                    } else {
                        // Any other Result switches to name search: the name box and its icon
                        // appear and both spinners are hidden.
                        memp_name.setVisibility(View.VISIBLE);
                        CriteriaDetailAdapter.clear();
                        mspn_2.setVisibility(View.GONE);
                        mspn_1.setVisibility(View.GONE);
                        miv_search_name.setVisibility(View.VISIBLE);
                    }
                    // Runs whatever the Result: an empty value list ends the filter flow, clearing
                    // and hiding the criteria spinner and restoring the plain filter icon; a null
                    // list throws here and the NullPointerException handler only logs it.
                    if (mCriteriaComboListResponseParser.ListCriteriaDetails.size() == 0) {
                        CriteriaSpinnerAdapter.clear();
                        mspn_1.setVisibility(View.GONE);
                        mspn_2.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Details not found please search again with other criteria..", Toast.LENGTH_SHORT).show();
                        miv_search.setBackgroundResource(R.drawable.filterlistblack);
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(
                            R.string.connection_error), getActivity(), "Alert");
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // Reply text that Gson cannot parse shows a server-problem alert; other exceptions
                // are only logged.
                CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds the value request from the helper fields and the chosen criterion's three fields,
         * serialises it with Gson and hands it to ServiceCall; exceptions are logged and the
         * response field, null on a fresh task, is returned.
         */
        private String CallLoginService() {
            final String url = "http://app.directory.example/hrapp/EmployeeDirectoryService.svc/GetCriteriaDetail";
            Log.e("", "URL IS NOW " + url);
            try {
                DirectoryCrietriaRequestParser mDirectoryCrietriaRequestParser = new DirectoryCrietriaRequestParser();
                mDirectoryCrietriaRequestParser.UserID = helper.UserID;
                mDirectoryCrietriaRequestParser.CompanyID = helper.CompanyID;
                mDirectoryCrietriaRequestParser.Password = helper.Password;
                mDirectoryCrietriaRequestParser.EmployeeID = helper.EmployeeID;
                mDirectoryCrietriaRequestParser.KeyField = KeyField;
                mDirectoryCrietriaRequestParser.DisplayField = DisplayField;
                mDirectoryCrietriaRequestParser.MasterTable = MasterTable;

                Gson gson = new Gson();
                String requestInString = gson.toJson(mDirectoryCrietriaRequestParser, DirectoryCrietriaRequestParser.class);

                // Wraps the JSON text as the HTTP entity passed to ServiceCall.
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(getActivity(), url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }
    }

    /**
     * Fetches the list of criteria the directory can be filtered by and fills the first spinner
     * with their DisplayField names.
     */
    public class CriteriaSpinnerAsync extends AsyncTask<String, Void, String> {
        private ProgressDialog progressDialog;

        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setTitle(R.string.app_name);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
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
            progressDialog.dismiss();
            try {
                Gson gson = new Gson();
                mCriteriaComboListResponseParser = gson.fromJson(response, CriteriaComboListResponseParser.class);
                if (mCriteriaComboListResponseParser != null) {
                    // On success the spinner is rebuilt as "Select Criteria" followed by each
                    // combo's DisplayField, matching the position - 1 lookup in the criteria
                    // listener; e.g. three combos give four entries.
                    if (mCriteriaComboListResponseParser.Result.equals("Success")) {
                        mtv_page_no.setText("Page: " + pageno);
                        CriteriaSpinnerAdapter.clear();
                        CriteriaSpinnerAdapter.add("Select Criteria");
                        for (int i = 0; i < mCriteriaComboListResponseParser.ListCriteriaCombo.size(); i++) {
                            CriteriaSpinnerAdapter.add(mCriteriaComboListResponseParser.ListCriteriaCombo.get(i).DisplayField);
                        }

                    } else {
                        // Any other Result text is shown to the user as received.
                        Toast.makeText(getActivity(), "" + mCriteriaComboListResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(
                            R.string.connection_error), getActivity(), "Alert");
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
         * Sends only the user and company fields; the criteria list does not depend on the current
         * page, name or filter.
         */
        private String CallLoginService() {
            final String url = "http://app.directory.example/hrapp/EmployeeDirectoryService.svc/GetCriteriaCombo";
            Log.e("", "URL IS NOW " + url);
            try {
                EmployeeDirectoryRequestParser mEmployeeListRequestParser = new EmployeeDirectoryRequestParser();
                mEmployeeListRequestParser.UserID = helper.UserID;
                mEmployeeListRequestParser.CompanyID = helper.CompanyID;
                mEmployeeListRequestParser.Password = helper.Password;
                mEmployeeListRequestParser.CompanyID = helper.CompanyID;

                Gson gson = new Gson();
                String requestInString = gson.toJson(mEmployeeListRequestParser, EmployeeDirectoryRequestParser.class);

                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(getActivity(), url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }
    }

    /**
     * Loads one page of the directory for the current direction, name and value filter, then
     * rebuilds the list and paging controls from the reply.
     */
    public class EmployeeDirectoryAsync extends AsyncTask<String, Void, String> {
        private ProgressDialog progressDialog;
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setTitle(R.string.app_name);
                progressDialog.setMessage("Please wait...");
                progressDialog.setIcon(R.drawable.app_icon);
                progressDialog.setCancelable(false);
                progressDialog.show();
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
            progressDialog.dismiss();

            try {
                Gson gson = new Gson();
                memployeeDirectoryResponseParser = gson.fromJson(response, EmployeeDirectoryResponseParser.class);
                if (memployeeDirectoryResponseParser != null) {
                    if (memployeeDirectoryResponseParser.Result.equals("Success")) {
                        // The page shown comes from the reply, not the request, so pageno follows
                        // the server even if it answers a different page than asked.
                        pageno = memployeeDirectoryResponseParser.PageNo;
                if (pageno == 1) {
                    mbtn_prev.setVisibility(View.INVISIBLE);
                } else {
                    mbtn_prev.setVisibility(View.VISIBLE);
                }
                        // A successful load ends any filter in progress: both spinner lists are
                        // cleared and hidden and the filter icon returns to its plain form.
                        CriteriaSpinnerAdapter.clear();
                        CriteriaDetailAdapter.clear();
                        miv_search.setBackgroundResource(R.drawable.filterlistblack);
                        mspn_1.setVisibility(View.GONE);
                        mspn_2.setVisibility(View.GONE);
                        mtv_page_no.setText("Page: " + pageno);

                        // A new adapter is built for each page, so the list shows only this
                        // reply's records.
                        memployeeDirectoryAdapter = new EmployeeDirectoryAdapter(getActivity(), memployeeDirectoryResponseParser);
                        memployeedirectory_recycler.setAdapter(memployeeDirectoryAdapter);
                        lastitem = layoutManager1.findLastVisibleItemPosition();
                        // Sets the no-record message and Next from the count, but the size check
                        // below then decides Next alone: visible only when exactly 5 records came
                        // back, a full page at the 5 per page requested; e.g. 3 records show Next
                        // here, then hide it.
                        if (memployeeDirectoryResponseParser.ListEmployeeDirectory.size() == 0) {
                            mno_record_found.setVisibility(View.VISIBLE);
                            mbtn_next.setVisibility(View.INVISIBLE);

                        } else {
                            mbtn_next.setVisibility(View.VISIBLE);
                            mno_record_found.setVisibility(View.GONE);

                        }
                        if (memployeeDirectoryResponseParser.ListEmployeeDirectory.size() == 5) {
                            mbtn_next.setVisibility(View.VISIBLE);
                        } else {
                            mbtn_next.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // A non-success Result is shown as a toast and leaves the current list,
                        // page and filter views as they were.
                        Toast.makeText(getActivity(), "" + memployeeDirectoryResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }
                } else {

                    // A null parse, as when the call failed and response stayed null, shows the
                    // connection error alert.
                    CommonMethod.showAlert(getResources().getString(
                            R.string.connection_error), getActivity(), "Alert");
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
         * Builds the directory request: helper fields, the trimmed name from the box, the target
         * page from next and prev, 5 records per page and a criteria string chosen by Id.
         */
        private String CallLoginService() {
            final String url = "http://app.directory.example/hrapp/EmployeeDirectoryService.svc/GetEmployeeDirectory";
            Log.e("", "URL IS NOW " + url);
            try {
                EmployeeDirectoryRequestParser mEmployeeListRequestParser = new EmployeeDirectoryRequestParser();
                mEmployeeListRequestParser.UserID = helper.UserID;
                mEmployeeListRequestParser.CompanyID = helper.CompanyID;
                mEmployeeListRequestParser.Password = helper.Password;
                // The name is sent on every load, including paging, so a typed name keeps
                // restricting later pages until the filter click clears the box.
                mEmployeeListRequestParser.EmployeeName = memp_name.getText().toString().trim();
                // next gives pageno + 1, prev gives pageno - 1, neither gives 1; e.g. pageno 2
                // with prev gives page 1.
                if (next) {
                    mEmployeeListRequestParser.CurrentPageNumber = pageno + 1;
                } else if (prev) {
                    mEmployeeListRequestParser.CurrentPageNumber = pageno - 1;
                } else {
                    mEmployeeListRequestParser.CurrentPageNumber = 1;
                }
                mEmployeeListRequestParser.RecordsPerPage = 5;
                // With a value ID the criteria names KeyField and the ID, e.g. KeyField DeptID and
                // Id 7 give And(E.DeptID In (7)); with Id 0 the fixed string below is sent.
                if (Id != 0) {
                    mEmployeeListRequestParser.Criteria = "And(E." + KeyField + " In (" + Id + "))";
                } else {

                    mEmployeeListRequestParser.Criteria = "AND (1=1)";
                }
                Gson gson = new Gson();
                String requestInString = gson.toJson(mEmployeeListRequestParser, EmployeeDirectoryRequestParser.class);

                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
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
