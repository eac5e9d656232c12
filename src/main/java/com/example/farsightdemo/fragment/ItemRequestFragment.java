/*
 * Builds an item-request form: on creation it starts three background requests to the same list
 * service, and they fill the item spinner, the severity spinner and the request-code label. Each
 * of these tasks replaces the shared mItemRequestResponseParser field with its own parsed reply,
 * so the spinner listeners and the save task read whichever reply was stored last. A shared text
 * watcher keeps the cost equal to quantity times rate. The save button posts the form's row, the
 * request code and the helper credentials. Every task shows a non-cancelable progress dialog from
 * onPreExecute until onPostExecute, and parses the reply with Gson on the main thread.
 */
package com.example.farsightdemo.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.object.RequisitionItemTableTemplate;
import com.example.farsightdemo.requestparser.ItemRequestParser;
import com.example.farsightdemo.requestparser.SaveItemRequestParser;
import com.example.farsightdemo.responseparser.ItemRequestResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Calendar;

import org.apache.http.entity.StringEntityHC4;

public class ItemRequestFragment extends Fragment {
    LinearLayout mll_item_request_main;
    ItemRequestFragmentAsync mItemRequestFragmentAsync;
    /**
     * Latest parsed reply from the list service. Every loader task overwrites it, both spinner
     * listeners index into its lists, and the save task appends its row to its
     * ListOfRequisitionItemTableTemplate.
     */
    ItemRequestResponseParser mItemRequestResponseParser;
    /**
     * Parsed reply of the most recent save; its Result text decides between the success dialog and
     * a toast.
     */
    SaveItemRequestResponseParser mSaveItemRequestResponseParser;
    ItemRequestSpnValidate mItemRequestSpnValidate;
    TextView mtv_requestcodeitemrequested1, mtv_itemid;
    public static Calendar date = Calendar.getInstance();
    TextView met_item_approx_rate, met_item_req_cost;
    EditText met_item_req_quantity;

    static TextView mtv_requestdateitemrequested1;

    public static Calendar metFromdate = Calendar.getInstance();
    public static Calendar metTodate = Calendar.getInstance();
    int mYear;
    int mMonth;
    int mDay;
    int ItemID, SeverityID, RequestedQty;
    Double ItemRate, ItemCost;
    ItemRequestSaveAsync mItemRequestSaveAsync;
    /**
     * Row this fragment appended to the shared table list on its last save attempt. It is removed
     * before the next row is added, so repeated saves replace it instead of adding more rows.
     */
    RequisitionItemTableTemplate mPendingItem;
    /**
     * Severity id sent with the save; it stays 0 until the severity spinner reports a position
     * other than the placeholder at 0.
     */
    int selectedSeverityId;
    int item;
    ArrayAdapter<String> spinnerAdapterSeverity;
    ArrayAdapter<String> ItemSpinnerAdapter;
    Spinner msp_item_req_severity;
    Spinner msp_item_name;
    ArrayAdapter<String> spinnerAdapter;
    ItemRequestSeveritySpinnerAsync mItemRequestSeveritySpinnerAsync;
    ItemNameSpinnerAsync mItemNameSpinnerAsync;
    int quantity;
    /**
     * Item id sent with the save; it stays 0 until the item spinner reports a position other than
     * the placeholder at 0.
     */
    int selectedItemId;
    Button mbtn_saveitemrequested;
    final int DATE_DIALOG_ID = 0;

    public ItemRequestFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.item_request, container,
                false);

        ((MainActivity) getActivity()).getSupportActionBar().setTitle(
                R.string.title_Item_Request);
// Getting all views
        met_item_approx_rate = (TextView) rootView
                .findViewById(R.id.et_item_approx_rate);
        met_item_req_quantity = (EditText) rootView
                .findViewById(R.id.et_item_req_quantity);
        met_item_req_cost = (TextView) rootView
                .findViewById(R.id.et_item_req_cost);
        mtv_requestcodeitemrequested1 = (TextView) rootView
                .findViewById(R.id.tv_requestcodeitemrequested1);
        mll_item_request_main = (LinearLayout) rootView
                .findViewById(R.id.ll_item_request_main);
        msp_item_req_severity = (Spinner) rootView.findViewById(R.id.sp_item_req_severity);
        msp_item_name = (Spinner) rootView.findViewById(R.id.sp_item_name);
        mbtn_saveitemrequested = (Button) rootView.findViewById(R.id.btn_saveitemrequested);


//spinner Item name adding item
        ItemSpinnerAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item,
                android.R.id.text1);
        ItemSpinnerAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_item_name.setAdapter(ItemSpinnerAdapter);
        // The placeholder takes position 0, so each server item sits one position later than its
        // list index. The selection listeners subtract one to map back.
        ItemSpinnerAdapter.add("Select Item");
        msp_item_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Position 0 is ignored, so choosing the placeholder keeps the previous id and
                // rate. Choosing position 3 reads ListOfRequisitionItem index 2.
                if (position != 0) {
                    met_item_approx_rate.setText("");
                    selectedItemId = mItemRequestResponseParser.ListOfRequisitionItem.get(position - 1).ItemID;
                    // Setting the rate fires the shared text watcher, so the cost is recomputed
                    // with the current quantity as soon as an item is picked.
                    met_item_approx_rate.setText(mItemRequestResponseParser.ListOfRequisitionItem.get(position - 1).ItemRate);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
//item name spinner webcall
        if (CommonMethod.isOnline(getActivity())) {
            mItemNameSpinnerAsync = new ItemNameSpinnerAsync();
            // doInBackground never reads this single empty parameter; the task builds its request
            // from helper fields.
            String[] params = {""};
            mItemNameSpinnerAsync.execute(params);
        } else {
            CommonMethod.showAlert(getActivity(),
                    getString(R.string.networkError_Message));
        }




// severity spinner adding item
        spinnerAdapterSeverity = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item,
                android.R.id.text1);
        spinnerAdapterSeverity
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_item_req_severity.setAdapter(spinnerAdapterSeverity);
        // Placeholder at position 0; the severity loader appends server names after it.
        spinnerAdapterSeverity.add("Select Severity");
        if (CommonMethod.isOnline(getActivity())) {
            mItemRequestSeveritySpinnerAsync = new ItemRequestSeveritySpinnerAsync();
            String[] params = {""};
            mItemRequestSeveritySpinnerAsync.execute(params);
        } else {
            CommonMethod.showAlert(getActivity(),
                    getString(R.string.networkError_Message));
        }
        /* AUTO CALCULATION*/
        TextWatcher mTextEditorWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {

                // Runs on every edit to either the quantity or the rate field, because the same
                // watcher is attached to both.
                calculateResult();
//The user changed the text.
            }

            // Multiplies the whole-number quantity by the decimal rate and writes the product as
            // the cost. For example, quantity "4" and rate "12.5" give "50.0".
            private void calculateResult() {
                try {
                    String editableValue = met_item_req_quantity.getText().toString();
                    int requestedQuantity = Integer.parseInt(editableValue);
                    String editableValue2 = met_item_approx_rate.getText().toString();
                    Double approxRate = Double.valueOf(editableValue2);
                    // A quantity of 0 clears the cost instead of showing 0.0.
                    if (requestedQuantity != 0) {
                        double result = requestedQuantity * approxRate;
                        met_item_req_cost.setText("" + result);
                    } else {
                        met_item_req_cost.setText("");
                    }
                } catch (Exception ex) {
                    // Empty or non-numeric text in either field throws NumberFormatException,
                    // which is caught here, so the cost keeps its previous text. For example,
                    // while the quantity field is blank, the last computed cost stays on screen.
                    ex.printStackTrace();
                }
            }
        };
        // Both inputs share one watcher, so any change to quantity or rate reaches
        // calculateResult.
        met_item_req_quantity.addTextChangedListener(mTextEditorWatcher);
        met_item_approx_rate.addTextChangedListener(mTextEditorWatcher);
        /* AUTO CALCULATION*/
        mbtn_saveitemrequested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String RequestedQtyEmpty = met_item_req_quantity.getText().toString();
                // Only an empty quantity is rejected here; the item, severity and cost are not
                // checked before the save task starts.
                if (RequestedQtyEmpty.length() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Normal_Alert);
                    builder.setTitle("Please Select quantity.");
                    builder.setIcon(R.drawable.app_icon);
                    // OK only dismisses the dialog; the user stays on the form to enter a
                    // quantity.
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                } else {


                    // The save task starts only when online; otherwise the network alert is shown
                    // and nothing is sent.
                    if (CommonMethod.isOnline(getActivity())) {
                        mItemRequestSaveAsync = new ItemRequestSaveAsync();
                        String[] params = {""};
                        mItemRequestSaveAsync.execute(params);
                    } else {
                        CommonMethod.showAlert(getActivity(),
                                getString(R.string.networkError_Message));
                    }
                }
            }
        });
        // Maps the chosen severity back to its id through ListOfSeverity at position minus one.
        // Position 0 is the placeholder and leaves selectedSeverityId unchanged.
        msp_item_req_severity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                if (position != 0) {
                    selectedSeverityId = mItemRequestResponseParser.ListOfSeverity.get(position - 1).SeverityID;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
// applying theme color
        SharedPreferences mPrefs = getActivity().getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
        // The default of -1, used when no theme has been stored, matches none of the branches, so
        // the button keeps its layout background.
        int theme = mPrefs.getInt("theme", -1);
        // Theme values 1, 2 and 3 select orange, blue and dark grey; any other value leaves the
        // color alone.
        if (theme == 1) {
            mbtn_saveitemrequested.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.orange));


        } else if (theme == 2) {
            mbtn_saveitemrequested.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue));

        } else if (theme == 3) {
            mbtn_saveitemrequested.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.newdark_grey));

        }
        // Custom color code overrides the theme
        if (helper.color_code!=null)
        {
            // Runs after the theme branches, so a non-null color_code replaces any theme color.
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // for text it cannot read.
            mbtn_saveitemrequested.setBackgroundColor(Color.parseColor(helper.color_code));

        }


        //Call Asynchronous Task
        if (CommonMethod.isOnline(getActivity())) {
            // Fetches the request code shown in the label; the save task later sends that label's
            // text as RequestCode.
            mItemRequestFragmentAsync = new ItemRequestFragmentAsync();
            // Getting Request Generation Code
            String[] params = {""};
            mItemRequestFragmentAsync.execute(params);
        } else {
            CommonMethod.showAlert(getActivity(),
                    getString(R.string.networkError_Message));
        }
        return rootView;
    }

//for savetable

    private class ItemRequestSaveAsync extends AsyncTask<String, Void, String> {
        /**
         * Progress dialog shown for the length of the save; it stays null if showing it failed.
         */
        private Dialog mDialog;
        /**
         * Raw reply from the service; it stays null when building or sending the request throws.
         */
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {

                // The dialog is indeterminate and cannot be cancelled, so the user cannot touch
                // the form until onPostExecute dismisses it. Any failure here is caught so the
                // task still runs.
                mDialog = ProgressDialog.show(getActivity(),
                        getString(R.string.app_name), getActivity()
                                .getString(R.string.please_wait), true);
                mDialog.setCancelable(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params) {

            // Runs the network call on the worker thread; the result also stays in the response
            // field, which onPostExecute parses.
            response = CallLoginService();
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissed before parsing so that error alerts and the success dialog are not hidden
            // behind it.
            if (mDialog != null) {
                mDialog.dismiss();
            }
            try {
                Gson gson = new Gson();
                // Gson returns null for a null string, so a failed request reaches the
                // connection-error branch below.
                mSaveItemRequestResponseParser = gson.fromJson(response, SaveItemRequestResponseParser.class);
                if (mSaveItemRequestResponseParser != null) {
                    // Only the exact Result text "Cannot find table 0." opens the "Request Saved
                    // Successfully" dialog; any other Result is shown in a long toast. A null
                    // Result throws NullPointerException, which the catch below logs without
                    // telling the user.
                    if (mSaveItemRequestResponseParser.Result.equals("Cannot find table 0.")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Normal_Alert);
                        builder.setTitle("Request Saved Successfully");
                        builder.setIcon(R.drawable.app_icon);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Closing the dialog goes back out of the form.
                                getActivity().onBackPressed();
                            }
                        });
                        builder.setCancelable(false);
                        builder.show();

                    } else {
                        Toast.makeText(getActivity(),
                                "" + mSaveItemRequestResponseParser.Result, Toast.LENGTH_LONG)
                                .show();
                    }
                } else {
                    // Reached when the response was null or empty, so there was nothing to parse.
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error),
                            getActivity(), "ALert");
                }
            } catch (NullPointerException ne) {
                // A missing field in the reply ends here with only a stack trace and no message to
                // the user.
                ne.printStackTrace();
            } catch (JsonSyntaxException je) {
                je.printStackTrace();
                // Malformed JSON from the server shows a generic server-problem alert.
                CommonMethod.showAlert("Server Problem",
                        getActivity(), "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds the save payload from the on-screen values plus the shared table list, posts it
         * and returns the raw reply.
         */
        private String CallLoginService() {
            String URL = "http://api.itemservice.example/ITEMAPP/ItemRequestService.svc/SaveItemRequestList";
            Log.e("", "URL IS NOW " + URL);
            try {

                SaveItemRequestParser mSaveItemRequestParser = new SaveItemRequestParser();

                // Removes the row added by an earlier attempt so that a retry does not send it
                // twice. On the first save mPendingItem is null, so nothing matching is found.
                mItemRequestResponseParser.ListOfRequisitionItemTableTemplate.remove(mPendingItem);
                int x = 0;
                if(mItemRequestResponseParser.ListOfRequisitionItemTableTemplate.size()!=0) {
                    // x ends up equal to the list size in both cases, so the new row is always
                    // appended at the end.
                    x=mItemRequestResponseParser.ListOfRequisitionItemTableTemplate.size();
                }

                RequisitionItemTableTemplate request = new RequisitionItemTableTemplate();
                // The cost, quantity and rate are re-parsed from the views. An empty cost, for
                // example when the quantity is 0, throws NumberFormatException here, the catch
                // below leaves response null, and the user sees the connection-error alert.
                request.ItemCost=Double.valueOf(met_item_req_cost.getText().toString());
                request.RequestedQty=Integer.parseInt(met_item_req_quantity.getText().toString());
                request.SeverityID=selectedSeverityId;
                request.ItemID=selectedItemId;
                request.ItemRate=Double.valueOf(met_item_approx_rate.getText().toString());

                // Example: the reply held 2 table rows. The first save appends at index 2, giving
                // 3 rows; a retry removes that row and appends the new one at index 2 again.
                mItemRequestResponseParser.ListOfRequisitionItemTableTemplate.add(x,request);
                // Remembered so that the next attempt can remove exactly this row before appending
                // a new one.
                mPendingItem = request;


                // Credentials come from the static helper fields, which must already be set before
                // this fragment saves.
                mSaveItemRequestParser.EmployeeID = helper.EmployeeID;
                mSaveItemRequestParser.UserID = helper.UserID;
                mSaveItemRequestParser.CompanyID = helper.CompanyID;
                mSaveItemRequestParser.Password = helper.Password;
                // Whatever text the label holds is sent, so if the request-code task has not
                // filled it yet, the layout's own text goes out.
                mSaveItemRequestParser.RequestCode = "" + mtv_requestcodeitemrequested1.getText().toString();
                // The whole shared list is sent, not only the new row, so the rows from the last
                // stored reply go with it.
                mSaveItemRequestParser.dtRequestItem = mItemRequestResponseParser.ListOfRequisitionItemTableTemplate;

                Gson gson = new Gson();

                String strEntity = gson.toJson(mSaveItemRequestParser,
                        SaveItemRequestParser.class);

                // The JSON string becomes the request body that ServiceCall posts to the URL.
                StringEntityHC4 entity = new StringEntityHC4(strEntity);
                ServiceCall loginServiceCall = new ServiceCall(getActivity(),
                        URL, entity);
                // getServiceResponse performs the call on this worker thread; its text is stored
                // and returned.
                response = loginServiceCall.getServiceResponse();
                System.out.println("################### Response:" + response);

            } catch (Exception ex) {
                // Any failure in parsing, serialising or sending leaves response null, and
                // onPostExecute then reports a connection error.
                ex.printStackTrace();
            }

            return response;
        }
    }


    /**
     * Loads the item list and fills the item spinner after its placeholder entry.
     */
    private class ItemNameSpinnerAsync extends AsyncTask<String, Void, String> {
        private Dialog mDialog;
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {

                mDialog = ProgressDialog.show(getActivity(),
                        getString(R.string.app_name), getActivity()
                                .getString(R.string.please_wait), true);
                mDialog.setCancelable(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params) {

            // Runs on the worker thread; the stored response is what onPostExecute parses.
            response = CallLoginService();
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (mDialog != null) {
                mDialog.dismiss();
            }
            try {
                Gson gson = new Gson();
                // Replaces the shared parser, so the item listener now indexes into this reply's
                // ListOfRequisitionItem.
                mItemRequestResponseParser = gson.fromJson(response, ItemRequestResponseParser.class);
                if (mItemRequestResponseParser != null) {
                    // Names are appended in list order after the placeholder, which keeps the
                    // position-minus-one mapping used by the item listener.
                    if (mItemRequestResponseParser.Result.equals("Success")) {
                        for (int i = 0; i < mItemRequestResponseParser.ListOfRequisitionItem.size(); i++) {
                            ItemSpinnerAdapter.add( mItemRequestResponseParser.ListOfRequisitionItem.get(i).ItemName);

                        }
                        // Tells the spinner to redraw with the appended names.
                        ItemSpinnerAdapter.notifyDataSetChanged();
                    } else {
                        // A Result other than "Success" shows the connection-error alert. A null
                        // parser, from a null response, shows nothing here.
                        CommonMethod.showAlert(getResources().getString(R.string.connection_error),
                                getActivity(), "ALert");
                    }
                }
            } catch (NullPointerException ne) {
                ne.printStackTrace();
            } catch (JsonSyntaxException je) {
                je.printStackTrace();
                CommonMethod.showAlert("Server Problem",
                        getActivity(), "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Posts the helper credentials to the same list endpoint used by the other loaders and
         * returns the raw reply, or null on any exception.
         */
        private String CallLoginService() {
            String URL = "http://api.itemservice.example/ITEMAPP/ItemRequestService.svc/GetItemRequestList";
            Log.e("", "URL IS NOW " + URL);
            try {
                ItemRequestParser mItemRequestParser = new ItemRequestParser();
                mItemRequestParser.EmployeeID = helper.EmployeeID;
                mItemRequestParser.UserID = helper.UserID;
                mItemRequestParser.CompanyID = helper.CompanyID;
                mItemRequestParser.Password = helper.Password;

                Gson gson = new Gson();

                String strEntity = gson.toJson(mItemRequestParser,
                        ItemRequestParser.class);

                StringEntityHC4 entity = new StringEntityHC4(strEntity);
                ServiceCall loginServiceCall = new ServiceCall(getActivity(),
                        URL, entity);
                response = loginServiceCall.getServiceResponse();
                System.out.println("################### Response:" + response);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return response;
        }
    }

    /**
     * Loads the list reply and shows its request code in the label that the save task later sends.
     */
    private class ItemRequestFragmentAsync extends AsyncTask<String, Void, String> {
        private Dialog mDialog;
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {

                mDialog = ProgressDialog.show(getActivity(),
                        getString(R.string.app_name), getActivity()
                                .getString(R.string.please_wait), true);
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
            if (mDialog != null) {
                mDialog.dismiss();
            }
            try {
                Gson gson = new Gson();
                mItemRequestResponseParser = gson.fromJson(response, ItemRequestResponseParser.class);
                if (mItemRequestResponseParser != null) {
                    if (mItemRequestResponseParser.Result.equals("Success")) {
                        // The label is rewritten on each pass, so it ends up showing the last
                        // entry's Result. An empty list leaves the label as it was.
                        for (int i = 0; i < mItemRequestResponseParser.ListOfRequestCode.size(); i++) {


                            mtv_requestcodeitemrequested1.setText(mItemRequestResponseParser.ListOfRequestCode.get(i).Result);
                        }
                    } else {
                        // A Result other than "Success" shows the connection-error alert; a null
                        // parser shows nothing.
                        CommonMethod.showAlert(getResources().getString(R.string.connection_error),
                                getActivity(), "ALert");
                    }
                }
            } catch (NullPointerException ne) {
                ne.printStackTrace();
            } catch (JsonSyntaxException je) {
                je.printStackTrace();
                CommonMethod.showAlert("Server Problem",
                        getActivity(), "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same request body and endpoint as the item loader; only the list read from the reply
         * differs.
         */
        private String CallLoginService() {
            String URL = "http://api.itemservice.example/ITEMAPP/ItemRequestService.svc/GetItemRequestList";
            Log.e("", "URL IS NOW " + URL);
            try {
                ItemRequestParser mItemRequestParser = new ItemRequestParser();
                mItemRequestParser.EmployeeID = helper.EmployeeID;
                mItemRequestParser.UserID = helper.UserID;
                mItemRequestParser.CompanyID = helper.CompanyID;
                mItemRequestParser.Password = helper.Password;

                Gson gson = new Gson();

                String strEntity = gson.toJson(mItemRequestParser,
                        ItemRequestParser.class);

                StringEntityHC4 entity = new StringEntityHC4(strEntity);
                ServiceCall loginServiceCall = new ServiceCall(getActivity(),
                        URL, entity);
                response = loginServiceCall.getServiceResponse();
                System.out.println("################### Response:" + response);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return response;
        }
    }

    //severity spinner
    private class ItemRequestSeveritySpinnerAsync extends AsyncTask<String, Void, String> {
        /**
         * Progress dialog shown while the severity list loads.
         */
        private Dialog mDialog;
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {

                mDialog = ProgressDialog.show(getActivity(),
                        getString(R.string.app_name), getActivity()
                                .getString(R.string.please_wait), true);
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
            if (mDialog != null) {
                mDialog.dismiss();
            }
            try {
                Gson gson = new Gson();
                // Replaces the shared parser, so the severity listener indexes into this reply's
                // ListOfSeverity.
                mItemRequestResponseParser = gson.fromJson(response, ItemRequestResponseParser.class);
                if (mItemRequestResponseParser != null) {
                    if (mItemRequestResponseParser.Result.equals("Success")) {
                        for (int i = 0; i < mItemRequestResponseParser.ListOfSeverity.size(); i++) {
                            // String.valueOf turns a null SeverityName into the text "null"
                            // instead of throwing.
                            spinnerAdapterSeverity.add(String .valueOf( mItemRequestResponseParser.ListOfSeverity.get(i).SeverityName));

                        }
                        spinnerAdapterSeverity.notifyDataSetChanged();
                        // getPosition returns -1 when no entry equals "Moderate" exactly, and that
                        // value is passed straight to setSelection.
                        int spinnerPosition1 = spinnerAdapterSeverity.getPosition("Moderate");

                        //set the default according to value
                        msp_item_req_severity.setSelection(spinnerPosition1);
                        // Disabling the spinner fixes the severity to the selection made above.
                        // selectedSeverityId is then set only through the selection listener.
                        msp_item_req_severity.setEnabled(false);


                    } else {
                        // Unlike the other loaders, a Result other than "Success" is shown in a
                        // short toast with the server's own text.
                        Toast.makeText(getActivity(),
                                "" + mItemRequestResponseParser.Result, Toast.LENGTH_SHORT).show();

                    }

                } else {
                    // Reached when the response was null, so nothing could be parsed.
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error),
                            getActivity(), "ALert");
                }
            } catch (NullPointerException ne) {
                ne.printStackTrace();
            } catch (JsonSyntaxException je) {
                je.printStackTrace();
                CommonMethod.showAlert("Server Problem",
                        getActivity(), "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The fields are set in a different order than in the other tasks, but the values, and so
         * the JSON built from them, are the same.
         */
        private String CallLoginService() {
            String URL = "http://api.itemservice.example/ITEMAPP/ItemRequestService.svc/GetItemRequestList";
            Log.e("", "URL IS NOW " + URL);
            try {
                ItemRequestParser mItemRequestParser = new ItemRequestParser();
                mItemRequestParser.UserID = helper.UserID;
                mItemRequestParser.CompanyID = helper.CompanyID;
                mItemRequestParser.Password = helper.Password;
                mItemRequestParser.EmployeeID = helper.EmployeeID;

                Gson gson = new Gson();

                String strEntity = gson.toJson(mItemRequestParser,
                        ItemRequestParser.class);

                StringEntityHC4 entity = new StringEntityHC4(strEntity);
                ServiceCall loginServiceCall = new ServiceCall(getActivity(),
                        URL, entity);
                response = loginServiceCall.getServiceResponse();
                System.out.println("################### Response:" + response);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return response;
        }
    }


    /**
     * Fetches the same list reply and stores it in the shared parser. On a non-Success Result it
     * shows the connection-error alert, and on success it changes only the parser field.
     */
    private class ItemRequestSpnValidate extends AsyncTask<String, Void, String> {
        private Dialog mDialog;
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {

                mDialog = ProgressDialog.show(getActivity(),
                        getString(R.string.app_name), getActivity()
                                .getString(R.string.please_wait), true);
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
            if (mDialog != null) {
                mDialog.dismiss();
            }
            try {
                Gson gson = new Gson();
                // Like every loader, this overwrites the parser that the spinner listeners and the
                // save task read.
                mItemRequestResponseParser = gson.fromJson(response, ItemRequestResponseParser.class);
                if (mItemRequestResponseParser != null) {
                    if (mItemRequestResponseParser.Result.equals("Success")) {
                        for (int i = 0; i < mItemRequestResponseParser.ListOfRequisitionItem.size(); i++) {
                        }

                    } else {
                        // Shown only when the reply parsed but its Result was not "Success".
                        CommonMethod.showAlert(getResources().getString(R.string.connection_error),
                                getActivity(), "Alert");
                    }
                }
            } catch (NullPointerException ne) {
                ne.printStackTrace();
            } catch (JsonSyntaxException je) {
                je.printStackTrace();
                CommonMethod.showAlert("Server Problem",
                        getActivity(), "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds the same credential request as the other loaders and returns the raw reply, or
         * null when any step throws.
         */
        private String CallLoginService() {
            String URL = "http://api.itemservice.example/ITEMAPP/ItemRequestService.svc/GetItemRequestList";
            Log.e("", "URL IS NOW " + URL);
            try {
                ItemRequestParser mItemRequestParser = new ItemRequestParser();
                mItemRequestParser.EmployeeID = helper.EmployeeID;
                mItemRequestParser.UserID = helper.UserID;
                mItemRequestParser.CompanyID = helper.CompanyID;
                mItemRequestParser.Password = helper.Password;

                Gson gson = new Gson();

                String strEntity = gson.toJson(mItemRequestParser,
                        ItemRequestParser.class);

                StringEntityHC4 entity = new StringEntityHC4(strEntity);
                ServiceCall loginServiceCall = new ServiceCall(getActivity(),
                        URL, entity);
                response = loginServiceCall.getServiceResponse();
                System.out.println("################### Response:" + response);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return response;
        }
    }
}
