/*
 * Screen for entering or editing a visitor request: it loads dropdown choices and request numbers
 * from a JSON web service, can pre-fill the form from a stored request, takes a photo, and posts
 * the whole form back. onCreate binds views, reads intent extras and starts the AsyncTask
 * subclasses. Each task shows a blocking progress dialog, posts a Gson-built body through
 * ServiceCall off the UI thread, then parses the reply on the UI thread. Selected IDs, date
 * calendars and date labels sit in static fields so the static picker fragments can write them.
 */
package com.example.farsightdemo;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.example.farsightdemo.requestparser.SaveRequestVisitorDetailParser;
import com.example.farsightdemo.requestparser.VisitorManagementCityRequestParser;
import com.example.farsightdemo.requestparser.VisitorManagementRequestParser;
import com.example.farsightdemo.responseparser.SearchVisitorRequestResponseParcer;
import com.example.farsightdemo.responseparser.VisitorManagementCityParser;
import com.example.farsightdemo.responseparser.VisitorManagementResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.entity.StringEntityHC4;

//=======================================================================================================
public class ActivityVisitorManagement extends AppCompatActivity {
    /**
     * Handles to the loader, save and lookup tasks; a fresh instance is created before every
     * execute because an AsyncTask object can be executed only once.
     */
    ApprovalCodeAsync mApprovalCodeAsync;
    StateSpinnerAsync mStateSpinnerAsync;
    CitySpinnerAsync mCitySpinnerAsync;
    AreaSpinnerAsync mAreaSpinnerAsync;
    PurposeSpinnerAsync mPurposeSpinnerAsync;
    RequestedForSpinnerAsync mRequestedForSpinnerAsync;
    SaveVisitorManagementAsync mSaveVisitorManagementAsync;
    SearchRequestAsync mSearchRequestAsync;
    /**
     * Reply of the stored-request lookup. Besides pre-filling the form, CitySpinnerAsync reads its
     * CityID to select the matching city after a city reload, so while it is null no city is
     * preselected.
     */
    SearchVisitorRequestResponseParcer mSearchVisitorRequestResponseParcer;
    /**
     * Taken from the "VisitorForm" extra; when absent (null), onCreate starts SearchRequestAsync
     * to load the stored request named by VisitorRequestID.
     */
    static String VisitorForm;
    static String VisitorRequestCode;
    /**
     * Request ID sent by SearchRequestAsync. It is read with its own current value as the default,
     * so when the extra is missing it keeps whatever an earlier instance of this screen stored.
     */
    static int VisitorRequestID;
    //=====Asset Data
    static String AssetType;
    /**
     * Filled from the "AssetTypeID" extra, 0 when absent; AssetType, read beside it, is the value
     * that decides whether the dropdown loaders run.
     */
    static int AssetId;
    /**
     * Asset section containers, made visible by the add-asset button before the asset entry screen
     * opens.
     */
    LinearLayout mll_asset_recycler, mll_asset_tv1;
    RecyclerView mrv_asset_recycler;
    //===================
    // Calendars holding the chosen arrival and leaving date/time
    public static Calendar InTime = Calendar.getInstance();
    public static Calendar OutTime = Calendar.getInstance();
    /**
     * Arrival calendar: DatePickerFragment writes its year, month and day and TimePickerFragment
     * its hour and minute, and each then redraws mtv_date_of_arrival. Being static, it survives
     * between instances, so its date part keeps the last pick or the day the class was loaded.
     */
    public static Calendar metFromdate = Calendar.getInstance();
    /**
     * Leaving calendar, written by DatePickerFragment1 and TimePickerFragment1; onCreate also
     * formats it into Workdate.
     */
    public static Calendar metTodate = Calendar.getInstance();
    /**
     * Static so the static picker fragments can update the labels; onDestroy nulls them only when
     * they still point at the finishing instance's views.
     */
    static TextView mtv_date_of_arrival, mtv_date_of_leave;

    /**
     * Shared parse result of the combo-box operation. The area, purpose, requested-for, state and
     * approval-code tasks each overwrite it, and the spinner listeners and the search pre-fill
     * index its lists, so the reply parsed last is the one in use.
     */
    VisitorManagementResponseParser mVisitorManagementResponseParser;
    /**
     * City list for the state last sent to GetCityList; replaced on every CitySpinnerAsync reply
     * and indexed by the city spinner listener.
     */
    VisitorManagementCityParser mVisitorManagementCityParser;
    ImageView mivls_back, mhome_button, miv_upload_img;
    Button mbtn_save_visitor, mbtn_capture,mbtn_add_asset;
    ImageButton mbtnadd_new, mbtnadd_new_pending, mbtn_search_visitor,mbtn_search_pending;

    EditText met_visitor_name, met_company_name, met_contact_no, met_request_no, met_pass_no, met_accompanied, met_company_address, met_visitor_remarks;
    CheckBox mcb_arrived, mcb_not_arrived, mcb_food_allowed, mcb_send_mail;
    Spinner met_area_visit;
    Spinner msp_visitor_state, msp_visitor_city, msp_requested_for, msp_purpose;
    TextView mtv_approval_code, mtv_select_image;
    /**
     * Adapters start empty; the loader tasks append a placeholder at position 0 and then the names
     * in list order, which is what makes position - 1 a valid list index.
     */
    ArrayAdapter<String> StateSpinnerAdapter;
    /**
     * IDs of the chosen state, city, requested-for employee, purpose and area. 0 means nothing
     * chosen, and the save request sends them as they stand.
     */
    static int state, city, requestFor, purpose, area;
    /**
     * Workdate is built in onCreate, in_time and out_time by the time pickers, each as a
     * "/Date(millis+0530)/" string.
     */
    static String Workdate, in_time, out_time, cityString;
    ArrayAdapter<String> CitySpinnerAdapter;
    ArrayAdapter<String> PurposeSpinnerAdapter;
    ArrayAdapter<String> ReqForSpinnerAdapter;
    ArrayAdapter<String> AreaSpinnerAdapter;
    /**
     * Request codes handed to startActivityForResult; onActivityResult compares against them to
     * tell the camera thumbnail from a gallery pick.
     */
    int REQUEST_CAMERA = 100;
    int SELECT_FILE = 0;

    //=================================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_management);
        // These IDs are static and would otherwise carry the previous screen's choices into a new
        // form, so they are zeroed before any spinner can report a selection.
        state = city = requestFor = purpose = area = 0;
        mivls_back = (ImageView) findViewById(R.id.ivisBack);

        mhome_button = (ImageView) findViewById(R.id.home_button);
        miv_upload_img = (ImageView) findViewById(R.id.iv_upload_img);
        mbtn_save_visitor = (Button) findViewById(R.id.btn_save_visitor);
        mbtn_capture = (Button) findViewById(R.id.btn_capture);
        mbtn_add_asset= (Button) findViewById(R.id.btn_add_asset);
        mtv_approval_code = (TextView) findViewById(R.id.tv_approval_code);
        met_visitor_name = (EditText) findViewById(R.id.et_visitor_name);
        met_company_name = (EditText) findViewById(R.id.et_company_name);
        met_contact_no = (EditText) findViewById(R.id.et_contact_no);
        met_request_no = (EditText) findViewById(R.id.et_request_no);
        met_pass_no = (EditText) findViewById(R.id.et_pass_no);
        met_accompanied = (EditText) findViewById(R.id.et_accompanied);
        met_company_address = (EditText) findViewById(R.id.et_company_address);
        met_visitor_remarks = (EditText) findViewById(R.id.et_visitor_remarks);
        mcb_arrived = (CheckBox) findViewById(R.id.cb_arrived);
        mcb_not_arrived = (CheckBox) findViewById(R.id.cb_not_arrived);
        mcb_food_allowed = (CheckBox) findViewById(R.id.cb_food_allowed);
        mcb_send_mail = (CheckBox) findViewById(R.id.cb_send_mail);
        met_area_visit = (Spinner) findViewById(R.id.et_area_visit);
        msp_visitor_state = (Spinner) findViewById(R.id.sp_visitor_state);
        msp_visitor_city = (Spinner) findViewById(R.id.sp_visitor_city);
        msp_requested_for = (Spinner) findViewById(R.id.sp_requested_for);
        msp_purpose = (Spinner) findViewById(R.id.sp_purpose);
        mbtnadd_new = (ImageButton) findViewById(R.id.add_new);
        mbtnadd_new_pending = (ImageButton) findViewById(R.id.add_new_pending);
        mbtn_search_visitor = (ImageButton) findViewById(R.id.btn_search_visitor);
        mbtn_search_pending= (ImageButton) findViewById(R.id.btn_search_pending);
        mtv_date_of_arrival = (TextView) findViewById(R.id.tv_date_of_arrival);
        mtv_date_of_leave = (TextView) findViewById(R.id.tv_date_of_leave);
        mtv_select_image = (TextView) findViewById(R.id.tv_select_image);
        mrv_asset_recycler = (RecyclerView) findViewById(R.id.rv_asset_recycler);
        mll_asset_tv1 = (LinearLayout) findViewById(R.id.ll_asset_tv1);
        mll_asset_recycler = (LinearLayout) findViewById(R.id.ll_asset_recycler);
        // A RecyclerView lays nothing out until it has a layout manager; no adapter is attached to
        // it here.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mrv_asset_recycler.setLayoutManager(layoutManager);
        //============= Headder Code=====================
        mivls_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back simply finishes this screen without saving anything.
                finish();
            }
        });

        mhome_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity on top; this screen is not finished and stays in the back
                // stack.
                Intent in = new Intent(ActivityVisitorManagement.this, MainActivity.class);
                startActivity(in);
            }
        });

        //====================button Intiage=====================

        mtv_date_of_arrival.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One tap opens both pickers for the arrival: the date dialog sets the day and the
                // time dialog the hour and minute of metFromdate, and each one rewrites the
                // arrival label.
                showFromDatePickerDialog1(v);
                showTruitonTimePickerDialog(v);
            }
        });
        mtv_date_of_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pairing for the leaving time, writing metTodate and the leave label.
                showFromDatePickerDialog(v);
                showTruitonTimePickerDialog1(v);
            }
        });

        mbtn_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No EXTRA_OUTPUT is given, so the camera app returns only a small thumbnail
                // bitmap in the "data" extra, which onActivityResult shows.
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, REQUEST_CAMERA);
            }
        });


        mtv_select_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks from the shared image store; the result comes back with request code
                // SELECT_FILE (0) and is resolved to a file path in onActivityResult.
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                photoPickerIntent.setType("image/*");
                Intent chooserIntent = Intent.createChooser(photoPickerIntent, "Select Image");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                        new Intent[]{photoPickerIntent});
                startActivityForResult(photoPickerIntent, SELECT_FILE);
            }
        });

        mbtn_add_asset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reveals the asset section and opens the asset entry screen with the current
                // request-number text as "VisitorCode", so that field should already be filled by
                // ApprovalCodeAsync or the search pre-fill.
                mll_asset_recycler.setVisibility(View.VISIBLE);
                mll_asset_tv1.setVisibility(View.VISIBLE);
                Intent in=new Intent(ActivityVisitorManagement.this, VisitorManagementAssetEntryActivity.class);
                in.putExtra("VisitorCode",met_request_no.getText().toString());
                startActivity(in);

            }
        });
        // The extras set the screen's mode: AssetType gates the loaders below and VisitorForm
        // gates the stored-request lookup further down.
        Intent in = getIntent();
        AssetType = in.getStringExtra("AssetType");
        AssetId = in.getIntExtra("AssetTypeID", 0);

        VisitorRequestCode = in.getStringExtra("VisitorRequestCode");
        VisitorRequestID = in.getIntExtra("VisitorRequestID", VisitorRequestID);


        VisitorForm = in.getStringExtra("VisitorForm");


        // The approval-code and dropdown loads run only when no "AssetType" extra was passed;
        // otherwise all adapters stay empty. Each load checks connectivity on its own, so offline
        // the network alert appears once per task.
        if (AssetType == null) {
            if (CommonMethod.isOnline(this)) {
                // On API 11 and later execute() runs AsyncTasks one at a time in start order, so
                // these six replies are handled before the SearchRequestAsync started further
                // down.
                mApprovalCodeAsync = new ApprovalCodeAsync();
                mApprovalCodeAsync.execute("");
            } else {
                CommonMethod.showAlert(this, getString(R.string.networkError_Message));
            }


            if (CommonMethod.isOnline(this)) {
                mStateSpinnerAsync = new StateSpinnerAsync();
                mStateSpinnerAsync.execute("");
            } else {
                CommonMethod.showAlert(this, getString(R.string.networkError_Message));
            }

            if (CommonMethod.isOnline(this)) {
                mRequestedForSpinnerAsync = new RequestedForSpinnerAsync();
                mRequestedForSpinnerAsync.execute("");
            } else {
                CommonMethod.showAlert(this, getString(R.string.networkError_Message));
            }

            if (CommonMethod.isOnline(this)) {
                mPurposeSpinnerAsync = new PurposeSpinnerAsync();
                mPurposeSpinnerAsync.execute("");
            } else {
                CommonMethod.showAlert(this, getString(R.string.networkError_Message));
            }

            if (CommonMethod.isOnline(this)) {
                mCitySpinnerAsync = new CitySpinnerAsync();
                // At this point state is still 0, so the first city list is requested for StateID
                // 0; picking a state later clears this adapter and loads again.
                mCitySpinnerAsync.execute("");
            } else {
                CommonMethod.showAlert(this, getString(R.string.networkError_Message));
            }


            if (CommonMethod.isOnline(this)) {
                mAreaSpinnerAsync = new AreaSpinnerAsync();
                mAreaSpinnerAsync.execute("");
            } else {
                CommonMethod.showAlert(this, getString(R.string.networkError_Message));
            }
        }
        mbtn_save_visitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in order and only the first failing one gets an error and
                // focus; the later fields are not checked on that tap.
                if (met_visitor_name.getText().toString().length() == 0) {
                    met_visitor_name.setError("Enter Visitor Name");
                    met_visitor_name.requestFocus();
                } else if (met_company_name.getText().toString().length() == 0) {
                    met_company_name.setError("Enter Company Name");
                    met_company_name.requestFocus();
                }
                else if (met_contact_no.getText().toString().length() != 10) {
                    met_contact_no.setError("Enter Contact Number");
                    met_contact_no.requestFocus();
                }
                else if (met_company_address.getText().toString().length() == 0) {
                    met_company_address.setError("Enter Company Address");
                    met_company_address.requestFocus();
                } else {
                    // Saving starts only when all four text checks pass; the spinner IDs and the
                    // photo are not checked before the request is built.
                    if (CommonMethod.isOnline(ActivityVisitorManagement.this)) {
                        mSaveVisitorManagementAsync = new SaveVisitorManagementAsync();
                        mSaveVisitorManagementAsync.execute("");
                    } else {
                        CommonMethod.showAlert(ActivityVisitorManagement.this, getString(R.string.networkError_Message));
                    }

                }
            }
        });

        // Each adapter is created with no items and binds text1 of the stock spinner layouts; the
        // loader tasks fill it later.
        StateSpinnerAdapter = new ArrayAdapter<String>(ActivityVisitorManagement.this, android.R.layout.simple_spinner_item, android.R.id.text1);
        StateSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_visitor_state.setAdapter(StateSpinnerAdapter);
        msp_visitor_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                // Position 0 is the "Select State" placeholder, which the spinner also reports
                // when first laid out, so it is ignored. Position 3 maps to ListOfState.get(2). A
                // real choice clears the city adapter and reloads it for the new state; the search
                // pre-fill's setSelection takes this path too.
                if (position != 0) {
                    state = mVisitorManagementResponseParser.ListOfState.get(position - 1).StateID;
                    CitySpinnerAdapter.clear();
                    if (CommonMethod.isOnline(ActivityVisitorManagement.this)) {
                        mCitySpinnerAsync = new CitySpinnerAsync();
                        mCitySpinnerAsync.execute("");
                    } else {
                        CommonMethod.showAlert(ActivityVisitorManagement.this, getString(R.string.networkError_Message));
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        CitySpinnerAdapter = new ArrayAdapter<String>(ActivityVisitorManagement.this, android.R.layout.simple_spinner_item, android.R.id.text1);
        CitySpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_visitor_city.setAdapter(CitySpinnerAdapter);
        msp_visitor_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Indexes the city parser, not the shared one, so position 1 is ListOfCity.get(0)
                // of the last city reply.
                if (position != 0)
                    city = mVisitorManagementCityParser.ListOfCity.get(position - 1).CityID;

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        ReqForSpinnerAdapter = new ArrayAdapter<String>(ActivityVisitorManagement.this, android.R.layout.simple_spinner_item, android.R.id.text1);
        ReqForSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_requested_for.setAdapter(ReqForSpinnerAdapter);
        msp_requested_for.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                // The "Select" placeholder exists only after a successful load, so position 1 maps
                // to ListOfRequestedForEmployee.get(0).
                if (position != 0)
                    requestFor = mVisitorManagementResponseParser.ListOfRequestedForEmployee.get(position - 1).EmployeeID;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        PurposeSpinnerAdapter = new ArrayAdapter<String>(ActivityVisitorManagement.this, android.R.layout.simple_spinner_item, android.R.id.text1);
        PurposeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_purpose.setAdapter(PurposeSpinnerAdapter);
        msp_purpose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                // Same placeholder offset: position 2 selects ListOfPurposeMaster.get(1).
                if (position != 0)
                    purpose = mVisitorManagementResponseParser.ListOfPurposeMaster.get(position - 1).PurposeMasterID;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        AreaSpinnerAdapter = new ArrayAdapter<String>(ActivityVisitorManagement.this, android.R.layout.simple_spinner_item, android.R.id.text1);
        AreaSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        met_area_visit.setAdapter(AreaSpinnerAdapter);
        met_area_visit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                // Area IDs come from ListOfCompanyArea with the same one-place offset for the
                // "Select Area" entry.
                if (position != 0)
                    area = mVisitorManagementResponseParser.ListOfCompanyArea.get(position - 1).CompanyAreaID;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // A missing "VisitorForm" extra means an existing request is being opened, so its fields
        // are fetched by VisitorRequestID after the loaders queued above.
        if (VisitorForm == null) {

            if (CommonMethod.isOnline(this)) {
                mSearchRequestAsync = new SearchRequestAsync();
                mSearchRequestAsync.execute("");
            } else {
                CommonMethod.showAlert(this, getString(R.string.networkError_Message));
            }
        }

        // c2 is the moment the screen opened; only its hour and minute are copied into
        // metFromdate, and the date fields are written back with their own values, so the arrival
        // calendar keeps its earlier day.
        Calendar c2 = Calendar.getInstance();
        int hour = c2.get(Calendar.HOUR_OF_DAY);
        int minute = c2.get(Calendar.MINUTE);
        SimpleDateFormat sdf6 = new SimpleDateFormat("dd-MM-yyyy");

        metFromdate.set(Calendar.HOUR_OF_DAY, hour);
        metFromdate.set(Calendar.MINUTE, minute);
        metFromdate.set(Calendar.DAY_OF_MONTH, metFromdate.get(Calendar.DAY_OF_MONTH));
        metFromdate.set(Calendar.YEAR, metFromdate.get(Calendar.YEAR));
        metFromdate.set(Calendar.MONTH, metFromdate.get(Calendar.MONTH));
        // These dd-MM-yyyy texts are replaced a few lines below by the dd-MMM-yyyy HH:mm form,
        // which is the text shown and later sent on save.
        mtv_date_of_arrival.setText(sdf6.format(c2.getTime()));
        mtv_date_of_leave.setText(sdf6.format(c2.getTime()));

        // metTodate is formatted to minute precision and parsed back, dropping seconds and
        // milliseconds: a leave time of 14:35:27.412 yields the millis of 14:35:00.000. The millis
        // count from the UTC epoch and "+0530" is appended as literal text, e.g.
        // /Date(1700000040000+0530)/.
        SimpleDateFormat df_planned_out_time = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
        String date_time = df_planned_out_time.format(metTodate.getTime());
        Date date_planned_out_time;
        try {
            date_planned_out_time = df_planned_out_time.parse(date_time);
            long epoch_planned_out_time = date_planned_out_time.getTime();
            System.out.println(epoch_planned_out_time);
            Workdate = "/Date(" + epoch_planned_out_time + "+0530)/";
            System.out.println(Workdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both labels show the opening moment c2, whatever days metFromdate and metTodate hold.
        mtv_date_of_arrival.setText(df_planned_out_time.format(c2.getTime()));
        mtv_date_of_leave.setText(df_planned_out_time.format(c2.getTime()));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have put its own views into these static fields; clearing
        // them only when they match this instance's view keeps that newer screen's labels intact.
        if (mtv_date_of_arrival == findViewById(R.id.tv_date_of_arrival)) {
            mtv_date_of_arrival = null;
            mtv_date_of_leave = null;
        }
    }
    //===============================================================================================================

    public void showFromDatePickerDialog1(View v) {
        // Shows the arrival date dialog; the "datePicker" and "timePicker" tags are only fragment
        // lookup names and are shared with the leaving pickers.
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * Arrival time dialog, shown right after the date dialog on the same tap.
     */
    public void showTruitonTimePickerDialog(View v) {
        DialogFragment newFragment = new TimePickerFragment();
        newFragment.show(getSupportFragmentManager(), "timePicker");
    }

    /**
     * Leaving date dialog; it writes metTodate rather than metFromdate.
     */
    public void showFromDatePickerDialog(View v) {
        DialogFragment newFragment = new DatePickerFragment1();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * Leaving time dialog, paired with the leaving date dialog.
     */
    public void showTruitonTimePickerDialog1(View v) {
        DialogFragment newFragment = new TimePickerFragment1();
        newFragment.show(getSupportFragmentManager(), "timePicker");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart only by request code; a cancelled pick returns a code other than
        // RESULT_OK and leaves the current image in place.
        if (requestCode == REQUEST_CAMERA) {

            if (resultCode == RESULT_OK && data != null) {

                // The camera thumbnail bitmap replaces the shown image, and the save request later
                // reads it back from this view.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                miv_upload_img.setImageBitmap(photo);

            }

        } else if (requestCode == SELECT_FILE) {
            // The picked content URI is resolved to a file path through the DATA column of a
            // single-row query, then that file is decoded at full size into the image view.
            if (resultCode == RESULT_OK) {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                // Get the cursor
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                // Move to first row
                assert cursor != null;
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String filePath = cursor.getString(columnIndex);
                cursor.close();
                Bitmap yourSelectedImage = BitmapFactory.decodeFile(filePath);
                miv_upload_img.setImageBitmap(yourSelectedImage);
            }

        }
    }

    //----------------------------------Search Visitor Request--------------------------------------
    public class SearchRequestAsync extends AsyncTask<String, Void, String> {
        /**
         * Modal progress dialog shown for the whole request; setCancelable(false) keeps the back
         * key from closing it early.
         */
        private Dialog mDialog;
        /**
         * Set on the worker thread by CallLoginService and read again in onPostExecute instead of
         * the result argument; both hold the same string.
         */
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // ProgressDialog.show can throw if the activity window is gone; the exception is
                // only printed, the request still runs, and the null mDialog makes the dismiss
                // below a no-op.
                mDialog = ProgressDialog.show(ActivityVisitorManagement.this, getString(R.string.app_name), getString(R.string.please_wait), true);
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
            if (mDialog != null)
                mDialog.dismiss();

            try {
                Gson gson = new Gson();
                // Gson returns null for a null response, which is what a failed call leaves, and
                // the else branch then shows the connection-error alert.
                mSearchVisitorRequestResponseParcer = gson.fromJson(response, SearchVisitorRequestResponseParcer.class);

                if (mSearchVisitorRequestResponseParcer != null)
                {


                    // Only a "Success" reply fills the form; any other Result text is shown as a
                    // toast, and a null Result ends in the NullPointerException catch.
                    if (mSearchVisitorRequestResponseParcer.Result.equals("Success")) {

                        // Each loop scans a loaded list for the stored ID and selects index + 1 to
                        // skip the placeholder: a StateID found at index 4 selects position 5.
                        // Selecting the state fires its listener, which reloads cities, and
                        // CitySpinnerAsync then selects the stored CityID.
                        for (int i = 0; i < mVisitorManagementResponseParser.ListOfState.size(); i++)
                            if (mVisitorManagementResponseParser.ListOfState.get(i).StateID == mSearchVisitorRequestResponseParcer.StateID) msp_visitor_state.setSelection(i + 1);
                        for (int i = 0; i < mVisitorManagementResponseParser.ListOfRequestedForEmployee.size(); i++)
                            if (mVisitorManagementResponseParser.ListOfRequestedForEmployee.get(i).EmployeeID == mSearchVisitorRequestResponseParcer.RequestedForEmployeeID) msp_requested_for.setSelection(i + 1);
                        for (int i = 0; i < mVisitorManagementResponseParser.ListOfPurposeMaster.size(); i++)
                            if (mVisitorManagementResponseParser.ListOfPurposeMaster.get(i).PurposeMasterID == mSearchVisitorRequestResponseParcer.PurposeID) msp_purpose.setSelection(i + 1);
                        met_visitor_name.setText(mSearchVisitorRequestResponseParcer.VisitorName);
                        met_accompanied.setText(mSearchVisitorRequestResponseParcer.OtherMember);
                        for (int i = 0; i < mVisitorManagementResponseParser.ListOfCompanyArea.size(); i++)
                            if (mVisitorManagementResponseParser.ListOfCompanyArea.get(i).CompanyAreaID == mSearchVisitorRequestResponseParcer.CompanyAreaID) met_area_visit.setSelection(i + 1);
                        met_company_name.setText(mSearchVisitorRequestResponseParcer.CompanyName);
                        met_company_address.setText(mSearchVisitorRequestResponseParcer.CompanyAddress);
                        met_contact_no.setText(String.valueOf(mSearchVisitorRequestResponseParcer.ContactNumber));
                        met_pass_no.setText(mSearchVisitorRequestResponseParcer.PassNo);
                        mtv_approval_code.setText(mSearchVisitorRequestResponseParcer.VisitorCode);
                        met_visitor_remarks.setText(mSearchVisitorRequestResponseParcer.Remark);
                        met_request_no.setText(mSearchVisitorRequestResponseParcer.VisitorRequestCode);
                        // Stored times are shown exactly as the service sent them, and saving
                        // sends back whatever text these labels hold.
                        mtv_date_of_arrival.setText(mSearchVisitorRequestResponseParcer.ProposedTimeOfArrival);
                        mtv_date_of_leave.setText(mSearchVisitorRequestResponseParcer.ProposedTimeOfLeaving);
                        // The image bytes are kept in helper.ImageVisitor as well as decoded; a
                        // null or undecodable array leaves the current image. A decoded bitmap is
                        // scaled to the view's current width and height.
                        helper.ImageVisitor=mSearchVisitorRequestResponseParcer.VisitorImage;
                        Bitmap bmp = helper.ImageVisitor == null ? null : BitmapFactory.decodeByteArray(helper.ImageVisitor, 0, helper.ImageVisitor.length);
                        if (bmp != null) {
                            Bitmap bitmap = Bitmap.createScaledBitmap(bmp, miv_upload_img.getWidth(),
                                    miv_upload_img.getHeight(), false);
                            miv_upload_img.setImageBitmap(bitmap);
                        }

                        // The flags are objects compared with equals(true); a flag missing from
                        // the reply is null, and the NullPointerException caught below then skips
                        // the remaining checkbox updates.
                        if (mSearchVisitorRequestResponseParcer.IsFoodAllowed.equals(true)) {
                            mcb_food_allowed.setChecked(true);
                        } else
                            mcb_food_allowed.setChecked(false);
                        if (mSearchVisitorRequestResponseParcer.chkArrived.equals(true)) {
                            mcb_arrived.setChecked(true);
                        } else
                            mcb_arrived.setChecked(false);

                        if (mSearchVisitorRequestResponseParcer.chkNotArrived.equals(true)) {
                            mcb_not_arrived.setChecked(true);
                        } else
                            mcb_not_arrived.setChecked(false);

                    } else
                        Toast.makeText(ActivityVisitorManagement.this, "" + mSearchVisitorRequestResponseParcer.Result, Toast.LENGTH_SHORT).show();
                } else
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ActivityVisitorManagement.this, "ALert");
            } catch (NullPointerException e) {
                // A NullPointerException from any missing reply field is only printed, so the form
                // may be partly filled without any message.
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // Malformed JSON is the one failure reported to the user as a server problem.
                CommonMethod.showAlert("Server Problem", ActivityVisitorManagement.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the worker thread. It posts the EmployeeID, UserID, CompanyID and Password
         * values from helper plus RequestID as JSON to the GetVisitorRequest operation; any
         * exception is printed and leaves response null, which onPostExecute reports as a
         * connection error.
         */
        private String CallLoginService() {
            ServiceCall serviceCall;
            StringEntityHC4 stringEntity;
            String url = "http://app.visitorsvc.example/SERVICE/VisitorManagmentService.svc/GetVisitorRequest";
            Log.e("", "URL IS NOW " + url);
            try {
                VisitorManagementRequestParser mVisitorManagementRequestParser = new VisitorManagementRequestParser();
                mVisitorManagementRequestParser.EmployeeID=helper.EmployeeID;
                mVisitorManagementRequestParser.UserID=helper.UserID;
                mVisitorManagementRequestParser.CompanyID=helper.CompanyID;
                mVisitorManagementRequestParser.Password=helper.Password;
                mVisitorManagementRequestParser.RequestID=VisitorRequestID;
                Gson gson = new Gson();
                String RequestInString = gson.toJson(mVisitorManagementRequestParser, VisitorManagementRequestParser.class);

                stringEntity = new StringEntityHC4(RequestInString);
                serviceCall = new ServiceCall(ActivityVisitorManagement.this, url, stringEntity);
                // ServiceCall blocks this worker thread until the reply string is available, so
                // the progress dialog stays up for the whole round trip.
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return response;
        }
    }


    //------------------------------------For Save Visitor Management-----------------------------------
    public class SaveVisitorManagementAsync extends AsyncTask<String, Void, String> {
        /**
         * Same blocking progress dialog pattern as the other tasks, kept up while the form and
         * photo are posted.
         */
        private Dialog mDialog;
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                mDialog = ProgressDialog.show(ActivityVisitorManagement.this, getString(R.string.app_name), getString(R.string.please_wait), true);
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
            if (mDialog != null)
                mDialog.dismiss();

            try {
                Gson gson = new Gson();
                // A local variable: unlike the loader tasks, this reply does not replace the
                // shared mVisitorManagementResponseParser that the spinner listeners index.
                VisitorManagementResponseParser mVisitorManagementResponseParser = gson.fromJson(response, VisitorManagementResponseParser.class);

                if (mVisitorManagementResponseParser != null)
                {


                    if (mVisitorManagementResponseParser.Result.equals("Success")) {
                        // After a successful save the user chooses between adding assets to this
                        // request and going back to the main screen.
                        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityVisitorManagement.this, R.style.Normal_Alert);
                        builder.setTitle("Success, Do you want to add Asset");
                        builder.setIcon(R.drawable.app_icon);
                        builder.setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The request number is read from the field at tap time,
                                        // so it matches what was just sent as VisitorRequestCode.
                                        Intent in = new Intent(ActivityVisitorManagement.this, VisitorManagementAssetEntryActivity.class);
                                        in.putExtra("VisitorCode",met_request_no.getText().toString());
                                        startActivity(in);
                                    }

                                });

                        // Setting Negative "NO" Button
                        builder.setNegativeButton("No.",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Declining opens MainActivity; this screen is not
                                        // finished and stays beneath it.
                                        Intent in = new Intent(ActivityVisitorManagement.this, MainActivity.class);
                                        startActivity(in);
                                    }

                                });

                        // Showing Alert Message
                        builder.setCancelable(false);
                        // The dialog is not cancelable, so it closes only through Yes or No.
                        builder.show();

                    } else
                        Toast.makeText(ActivityVisitorManagement.this, "" + mVisitorManagementResponseParser.Result, Toast.LENGTH_SHORT).show();
                } else
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ActivityVisitorManagement.this, "Alert");
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", ActivityVisitorManagement.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds the save body on the worker thread from the current field contents, the static
         * spinner IDs and the shown image, then posts it to the SaveVisitorDetail operation.
         */
        private String CallLoginService() {
            ServiceCall serviceCall;
            StringEntityHC4 stringEntity;
            String url = "http://app.visitorsvc.example/SERVICE/VisitorManagmentService.svc/SaveVisitorDetail";
            Log.e("", "URL IS NOW " + url);
            try {

                // The photo is read back from the image view. If its drawable is null or not a
                // BitmapDrawable, the cast or getBitmap call throws, the catch prints it, no
                // request is sent, and onPostExecute shows the connection error.
                Bitmap bitmap = ((BitmapDrawable) miv_upload_img.getDrawable()).getBitmap();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument 0 has no effect; Base64 DEFAULT inserts
                // line breaks into the encoded string.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
                byte[] byteArray = stream.toByteArray();
                String img_str = Base64.encodeToString(byteArray, Base64.DEFAULT);


                SaveRequestVisitorDetailParser mSaveRequestVisitorDetailParser = new SaveRequestVisitorDetailParser();
                mSaveRequestVisitorDetailParser.EmployeeID=helper.EmployeeID;
                mSaveRequestVisitorDetailParser.UserID=helper.UserID;
                mSaveRequestVisitorDetailParser.CompanyID=helper.CompanyID;
                mSaveRequestVisitorDetailParser.Password=helper.Password;
                mSaveRequestVisitorDetailParser.VisitorName = met_visitor_name.getText().toString();
                // The approval-code label is sent as VisitorRequestNo and the request-number field
                // as VisitorRequestCode, both trimmed.
                mSaveRequestVisitorDetailParser.VisitorRequestNo = mtv_approval_code.getText().toString().trim();
                mSaveRequestVisitorDetailParser.VisitorRequestCode = met_request_no.getText().toString().trim();
                // Spinner IDs come from the static fields set by the listeners or the search
                // pre-fill, 0 wherever nothing was chosen.
                mSaveRequestVisitorDetailParser.RequestedForEmployeeID = requestFor;
                mSaveRequestVisitorDetailParser.CityID = city;
                mSaveRequestVisitorDetailParser.ContactNumber = met_contact_no.getText().toString();
                mSaveRequestVisitorDetailParser.CompanyAddress = met_company_address.getText().toString();
                // Arrived and not-arrived are separate checkboxes sent as they stand, so both or
                // neither may be true.
                mSaveRequestVisitorDetailParser.IsFoodAllowed = mcb_food_allowed.isChecked();
                mSaveRequestVisitorDetailParser.chkArrived = mcb_arrived.isChecked();
                mSaveRequestVisitorDetailParser.chkNotArrived = mcb_not_arrived.isChecked();
                mSaveRequestVisitorDetailParser.chkSendMail = mcb_send_mail.isChecked();
                mSaveRequestVisitorDetailParser.CompanyName = met_company_name.getText().toString();
                mSaveRequestVisitorDetailParser.OtherMember = met_accompanied.getText().toString();
                mSaveRequestVisitorDetailParser.PurposeID = purpose;
                mSaveRequestVisitorDetailParser.StateID = state;
                mSaveRequestVisitorDetailParser.PassNo = met_pass_no.getText().toString();
                mSaveRequestVisitorDetailParser.CompanyAreaID = area;
                // Arrival and leaving go out as the label text: dd-MMM-yyyy HH:mm from the
                // pickers, or the service's own text after a search pre-fill.
                mSaveRequestVisitorDetailParser.ProposedTimeOfArrival = mtv_date_of_arrival.getText().toString().trim();
                mSaveRequestVisitorDetailParser.ProposedTimeOfLeaving = mtv_date_of_leave.getText().toString().trim();
                mSaveRequestVisitorDetailParser.Remark = met_visitor_remarks.getText().toString();
                mSaveRequestVisitorDetailParser.VisitorImage = img_str;



                Gson gson = new Gson();

                // Serialised against the declared class, so every field of
                // SaveRequestVisitorDetailParser is written as Gson maps it.
                String RequestInString = gson.toJson(mSaveRequestVisitorDetailParser, SaveRequestVisitorDetailParser.class);

                stringEntity = new StringEntityHC4(RequestInString);
                serviceCall = new ServiceCall(ActivityVisitorManagement.this, url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return response;
        }
    }

    //------------------------------------For Area Spinner-----------------------------------
    public class AreaSpinnerAsync extends AsyncTask<String, Void, String> {
        /**
         * Loader for the area dropdown; like its siblings it shows a blocking dialog while the
         * combo-box reply is fetched.
         */
        private Dialog mDialog;
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                mDialog = ProgressDialog.show(ActivityVisitorManagement.this, getString(R.string.app_name), getString(R.string.please_wait), true);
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
            if (mDialog != null)
                mDialog.dismiss();

            try {
                Gson gson = new Gson();
                // Overwrites the shared parser that the area, purpose, requested-for and state
                // listeners all index.
                mVisitorManagementResponseParser = gson.fromJson(response, VisitorManagementResponseParser.class);

                if (mVisitorManagementResponseParser != null) {
                    // The placeholder is added before Result is checked, so a failed reply leaves
                    // the spinner holding only "Select Area"; nothing clears this adapter first.
                    AreaSpinnerAdapter.add("Select Area");
                    if (mVisitorManagementResponseParser.Result.equals("Success")) {
                        // Names are appended in list order, so list index i appears at spinner
                        // position i + 1, matching the listener's position - 1 lookup.
                        for (int i = 0; i < mVisitorManagementResponseParser.ListOfCompanyArea.size(); i++) {
                            AreaSpinnerAdapter.add(mVisitorManagementResponseParser.ListOfCompanyArea.get(i).CompanyAreaDesc);

                        }
                        AreaSpinnerAdapter.notifyDataSetChanged();
                    } else
                        Toast.makeText(ActivityVisitorManagement.this, "" + mVisitorManagementResponseParser.Result, Toast.LENGTH_SHORT).show();
                } else
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ActivityVisitorManagement.this, "Alert");
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", ActivityVisitorManagement.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private String CallLoginService() {
            ServiceCall serviceCall;
            StringEntityHC4 stringEntity;
            // Five tasks post this same body to the GetComboBoxesForVisitorManagment operation;
            // each reads only its own part of the reply.
            String url = "http://app.visitorsvc.example/SERVICE/VisitorManagmentService.svc/GetComboBoxesForVisitorManagment";
            Log.e("", "URL IS NOW " + url);
            try {
                VisitorManagementRequestParser mVisitorManagementRequestParser = new VisitorManagementRequestParser();

                mVisitorManagementRequestParser.EmployeeID=helper.EmployeeID;
                mVisitorManagementRequestParser.UserID=helper.UserID;
                mVisitorManagementRequestParser.CompanyID=helper.CompanyID;
                mVisitorManagementRequestParser.Password=helper.Password;

                Gson gson = new Gson();

                String RequestInString = gson.toJson(mVisitorManagementRequestParser, VisitorManagementRequestParser.class);

                stringEntity = new StringEntityHC4(RequestInString);
                serviceCall = new ServiceCall(ActivityVisitorManagement.this, url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return response;
        }
    }


    //------------------------------------For Purpose Spinner-----------------------------------
    public class PurposeSpinnerAsync extends AsyncTask<String, Void, String> {
        private Dialog mDialog;
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                mDialog = ProgressDialog.show(ActivityVisitorManagement.this, getString(R.string.app_name), getString(R.string.please_wait), true);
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
            if (mDialog != null)
                mDialog.dismiss();

            try {
                Gson gson = new Gson();
                // Replaces the shared parser again; since the combo-box reply is requested the
                // same way each time, the lists the listeners index keep the same shape.
                mVisitorManagementResponseParser = gson.fromJson(response, VisitorManagementResponseParser.class);

                if (mVisitorManagementResponseParser != null) {
                    // Placeholder added before the Result check, as in the area loader.
                    PurposeSpinnerAdapter.add("Select Purpose");
                    if (mVisitorManagementResponseParser.Result.equals("Success")) {
                        for (int i = 0; i < mVisitorManagementResponseParser.ListOfPurposeMaster.size(); i++) {
                            PurposeSpinnerAdapter.add(mVisitorManagementResponseParser.ListOfPurposeMaster.get(i).PurposeMasterDesc);

                        }
                        PurposeSpinnerAdapter.notifyDataSetChanged();
                    } else
                        Toast.makeText(ActivityVisitorManagement.this, "" + mVisitorManagementResponseParser.Result, Toast.LENGTH_SHORT).show();
                } else
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ActivityVisitorManagement.this, "Alert");
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", ActivityVisitorManagement.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private String CallLoginService() {
            ServiceCall serviceCall;
            StringEntityHC4 stringEntity;
            // Same combo-box operation and body as the area, requested-for, state and
            // approval-code loaders.
            String url = "http://app.visitorsvc.example/SERVICE/VisitorManagmentService.svc/GetComboBoxesForVisitorManagment";
            Log.e("", "URL IS NOW " + url);
            try {
                VisitorManagementRequestParser mVisitorManagementRequestParser = new VisitorManagementRequestParser();

                mVisitorManagementRequestParser.EmployeeID=helper.EmployeeID;
                mVisitorManagementRequestParser.UserID=helper.UserID;
                mVisitorManagementRequestParser.CompanyID=helper.CompanyID;
                mVisitorManagementRequestParser.Password=helper.Password;

                Gson gson = new Gson();

                String RequestInString = gson.toJson(mVisitorManagementRequestParser, VisitorManagementRequestParser.class);

                stringEntity = new StringEntityHC4(RequestInString);
                serviceCall = new ServiceCall(ActivityVisitorManagement.this, url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return response;
        }
    }

    //------------------------for Request Spinner-------------------------------------
    public class RequestedForSpinnerAsync extends AsyncTask<String, Void, String> {
        private Dialog mDialog;
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                mDialog = ProgressDialog.show(ActivityVisitorManagement.this, getString(R.string.app_name), getString(R.string.please_wait), true);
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
            if (mDialog != null)
                mDialog.dismiss();

            try {
                Gson gson = new Gson();
                mVisitorManagementResponseParser = gson.fromJson(response, VisitorManagementResponseParser.class);

                if (mVisitorManagementResponseParser != null)
                {


                    // Unlike the other loaders, the placeholder is added only on Success, so a
                    // failed load leaves this spinner empty.
                    if (mVisitorManagementResponseParser.Result.equals("Success")) {
                        ReqForSpinnerAdapter.add("Select");
                        for (int i = 0; i < mVisitorManagementResponseParser.ListOfRequestedForEmployee.size(); i++) {
                            // Employee names fill positions 1..n in list order for the
                            // requested-for listener.
                            ReqForSpinnerAdapter.add(mVisitorManagementResponseParser.ListOfRequestedForEmployee.get(i).EmployeeName);

                        }

                        ReqForSpinnerAdapter.notifyDataSetChanged();

                    } else
                        Toast.makeText(ActivityVisitorManagement.this, "" + mVisitorManagementResponseParser.Result, Toast.LENGTH_SHORT).show();
                } else
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ActivityVisitorManagement.this, "ALert");
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", ActivityVisitorManagement.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private String CallLoginService() {
            ServiceCall serviceCall;
            StringEntityHC4 stringEntity;
            // Same combo-box request as its sibling loaders.
            String url = "http://app.visitorsvc.example/SERVICE/VisitorManagmentService.svc/GetComboBoxesForVisitorManagment";
            Log.e("", "URL IS NOW " + url);
            try {
                VisitorManagementRequestParser mVisitorManagementRequestParser = new VisitorManagementRequestParser();

                mVisitorManagementRequestParser.EmployeeID=helper.EmployeeID;
                mVisitorManagementRequestParser.UserID=helper.UserID;
                mVisitorManagementRequestParser.CompanyID=helper.CompanyID;
                mVisitorManagementRequestParser.Password=helper.Password;

                Gson gson = new Gson();
                String RequestInString = gson.toJson(mVisitorManagementRequestParser, VisitorManagementRequestParser.class);

                stringEntity = new StringEntityHC4(RequestInString);
                serviceCall = new ServiceCall(ActivityVisitorManagement.this, url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return response;
        }
    }

    //------------------------------------For City Spinner-----------------------------------
    public class CitySpinnerAsync extends AsyncTask<String, Void, String> {
        private Dialog mDialog;
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                mDialog = ProgressDialog.show(ActivityVisitorManagement.this, getString(R.string.app_name), getString(R.string.please_wait), true);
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
            if (mDialog != null)
                mDialog.dismiss();

            try {
                Gson gson = new Gson();
                // City replies go to their own parser, so a city reload never disturbs the state,
                // purpose, area or employee lists.
                mVisitorManagementCityParser = gson.fromJson(response, VisitorManagementCityParser.class);

                if (mVisitorManagementCityParser != null) {
                    // The state listener clears this adapter before starting the task, so the
                    // placeholder plus the new names replace the old list instead of adding to it.
                    CitySpinnerAdapter.add("Select..");
                    if (mVisitorManagementCityParser.Result.equals("Success")) {
                        for (int i = 0; i < mVisitorManagementCityParser.ListOfCity.size(); i++) {
                            CitySpinnerAdapter.add(mVisitorManagementCityParser.ListOfCity.get(i).CityName);
                            // Checked inside the add loop: with a stored request loaded, the entry
                            // whose CityID matches is selected at i + 1, and the city listener
                            // then stores that ID in city.
                            if (mSearchVisitorRequestResponseParcer != null && mVisitorManagementCityParser.ListOfCity.get(i).CityID == mSearchVisitorRequestResponseParcer.CityID)
                                msp_visitor_city.setSelection(i + 1);

                        }
                        CitySpinnerAdapter.notifyDataSetChanged();
                    } else
                        Toast.makeText(ActivityVisitorManagement.this, "" + mVisitorManagementCityParser.Result, Toast.LENGTH_SHORT).show();
                } else
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ActivityVisitorManagement.this, "ALert");
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", ActivityVisitorManagement.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private String CallLoginService() {
            ServiceCall serviceCall;
            StringEntityHC4 stringEntity;
            String url = "http://app.visitorsvc.example/SERVICE/VisitorManagmentService.svc/GetCityList";
            Log.e("", "URL IS NOW " + url);
            try {
                VisitorManagementCityRequestParser mVisitorManagementCityRequestParser = new VisitorManagementCityRequestParser();

                mVisitorManagementCityRequestParser.EmployeeID=helper.EmployeeID;
                mVisitorManagementCityRequestParser.UserID=helper.UserID;
                mVisitorManagementCityRequestParser.CompanyID=helper.CompanyID;
                mVisitorManagementCityRequestParser.Password=helper.Password;
                // Cities are filtered by the static state ID, which stays 0 until a state is
                // chosen or pre-filled.
                mVisitorManagementCityRequestParser.StateID = state;


                Gson gson = new Gson();

                String RequestInString = gson.toJson(mVisitorManagementCityRequestParser, VisitorManagementCityRequestParser.class);

                stringEntity = new StringEntityHC4(RequestInString);
                serviceCall = new ServiceCall(ActivityVisitorManagement.this, url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return response;
        }
    }

    //------------------------------------For State Spinner-----------------------------------
    public class StateSpinnerAsync extends AsyncTask<String, Void, String> {
        private Dialog mDialog;
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                mDialog = ProgressDialog.show(ActivityVisitorManagement.this, getString(R.string.app_name), getString(R.string.please_wait), true);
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
            if (mDialog != null)
                mDialog.dismiss();

            try {
                Gson gson = new Gson();
                // The state list read by the state listener and by the search pre-fill comes from
                // this shared parser.
                mVisitorManagementResponseParser = gson.fromJson(response, VisitorManagementResponseParser.class);

                if (mVisitorManagementResponseParser != null) {
                    // Placeholder at position 0 so the state listener can ignore the spinner's
                    // initial selection.
                    StateSpinnerAdapter.add("Select State");
                    if (mVisitorManagementResponseParser.Result.equals("Success")) {
                        for (int i = 0; i < mVisitorManagementResponseParser.ListOfState.size(); i++) {
                            StateSpinnerAdapter.add(mVisitorManagementResponseParser.ListOfState.get(i).StateName);

                        }
                        StateSpinnerAdapter.notifyDataSetChanged();
                    } else
                        Toast.makeText(ActivityVisitorManagement.this, "" + mVisitorManagementResponseParser.Result, Toast.LENGTH_SHORT).show();
                } else
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ActivityVisitorManagement.this, "Alert");
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", ActivityVisitorManagement.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private String CallLoginService() {
            ServiceCall serviceCall;
            StringEntityHC4 stringEntity;
            // Same combo-box operation; only ListOfState is read from the reply.
            String url = "http://app.visitorsvc.example/SERVICE/VisitorManagmentService.svc/GetComboBoxesForVisitorManagment";
            Log.e("", "URL IS NOW " + url);
            try {
                VisitorManagementRequestParser mVisitorManagementRequestParser = new VisitorManagementRequestParser();

                mVisitorManagementRequestParser.EmployeeID=helper.EmployeeID;
                mVisitorManagementRequestParser.UserID=helper.UserID;
                mVisitorManagementRequestParser.CompanyID=helper.CompanyID;
                mVisitorManagementRequestParser.Password=helper.Password;

                Gson gson = new Gson();

                String RequestInString = gson.toJson(mVisitorManagementRequestParser, VisitorManagementRequestParser.class);

                stringEntity = new StringEntityHC4(RequestInString);
                serviceCall = new ServiceCall(ActivityVisitorManagement.this, url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return response;
        }
    }

    //------------------------------------For Approval Code and Request No-----------------------------------
    public class ApprovalCodeAsync extends AsyncTask<String, Void, String> {
        private Dialog mDialog;
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                mDialog = ProgressDialog.show(ActivityVisitorManagement.this, getString(R.string.app_name), getString(R.string.please_wait), true);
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
            if (mDialog != null)
                mDialog.dismiss();

            try {
                Gson gson = new Gson();
                // Same combo-box reply, used here only for the two numbers and also stored in the
                // shared parser.
                mVisitorManagementResponseParser = gson.fromJson(response, VisitorManagementResponseParser.class);

                // No Result check here: whatever ApprovalCode and VisitorRequestNo the reply
                // carries are shown, and a null value shows as empty text.
                if (mVisitorManagementResponseParser != null) {

                    mtv_approval_code.setText(mVisitorManagementResponseParser.ApprovalCode);
                    // met_request_no feeds both the save body and the "VisitorCode" extra passed
                    // to the asset entry screen.
                    met_request_no.setText(mVisitorManagementResponseParser.VisitorRequestNo);
                } else
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ActivityVisitorManagement.this, "Alert");
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", ActivityVisitorManagement.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private String CallLoginService() {
            ServiceCall serviceCall;
            StringEntityHC4 stringEntity;
            // Credentials are set in a different order than in the other loaders, but the body
            // carries the same four fields.
            String url = "http://app.visitorsvc.example/SERVICE/VisitorManagmentService.svc/GetComboBoxesForVisitorManagment";
            Log.e("", "URL IS NOW " + url);
            try {
                VisitorManagementRequestParser mVisitorManagementRequestParser = new VisitorManagementRequestParser();

                mVisitorManagementRequestParser.EmployeeID=helper.EmployeeID;
                mVisitorManagementRequestParser.CompanyID=helper.CompanyID;
                mVisitorManagementRequestParser.Password=helper.Password;
                mVisitorManagementRequestParser.UserID=helper.UserID;

                Gson gson = new Gson();
                String RequestInString = gson.toJson(mVisitorManagementRequestParser, VisitorManagementRequestParser.class);

                stringEntity = new StringEntityHC4(RequestInString);
                serviceCall = new ServiceCall(ActivityVisitorManagement.this, url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return response;
        }

    }

    /////////////==================================Time & Date pickear Code ===========================================


    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        /**
         * Static nested dialog for the arrival date; it has no reference to the activity, so it
         * writes the static metFromdate and mtv_date_of_arrival directly.
         */
        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            // The dialog opens on today's date, not on the date already held in metFromdate.
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), R.style.Normal_Alert, this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Store the chosen arrival date
            metFromdate.set(Calendar.YEAR, year);
            // month is zero-based as in Calendar, so a March pick arrives as 2 and is stored as
            // is; the hour and minute already in metFromdate are kept.
            metFromdate.set(Calendar.MONTH, month);
            metFromdate.set(Calendar.DAY_OF_MONTH, day);

            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
            // The label shows the new date together with the time metFromdate already holds.
            mtv_date_of_arrival.setText(sdf1.format(metFromdate.getTime()));

        }
    }


    /**
     * 24-hour time dialog for the arrival, opening on the current hour and minute.
     */
    public static class TimePickerFragment extends DialogFragment
            implements TimePickerDialog.OnTimeSetListener {

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            // Defaults come from the clock, not from metFromdate, so a second edit starts at now.
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            // Create a new instance of TimePickerDialog and return it
            return new TimePickerDialog(getActivity(), R.style.Normal_Alert, this, hour, minute,
                    true);
        }

        @Override
        @SuppressLint("DefaultLocale")
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Store the chosen arrival time and build the /Date(...)/ value from it

            metFromdate.set(Calendar.HOUR_OF_DAY, hourOfDay);
            // Only hour and minute change; the date chosen in DatePickerFragment stays.
            metFromdate.set(Calendar.MINUTE, minute);

            mtv_date_of_arrival.setText(new SimpleDateFormat("dd-MMM-yyyy HH:mm").format(metFromdate.getTime()));

            // Formatting to this pattern and parsing back keeps seconds but drops milliseconds:
            // 09:15:42.900 yields the millis of 09:15:42.000. The month is written as a name in
            // the default locale and read back by the same formatter.
            SimpleDateFormat df_planned_out_time = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss z");
            String date_time = df_planned_out_time.format(metFromdate.getTime());
            Date date_planned_out_time;
            try {
                date_planned_out_time = df_planned_out_time.parse(date_time);
                long epoch_planned_out_time = date_planned_out_time.getTime();
                System.out.println(epoch_planned_out_time);
                // "+0530" is appended literally after the UTC-based millis, and the result is kept
                // in the static in_time.
                in_time = "/Date(" + epoch_planned_out_time + "+0530)/";
                System.out.println(in_time);
            } catch (Exception e) {
                // A parse failure is only printed and leaves in_time at its previous value.
                e.printStackTrace();
            }

        }
    }

    /**
     * Leaving-date dialog; mirrors DatePickerFragment but writes metTodate and the leave label.
     */
    public static class DatePickerFragment1 extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            // Opens on today's date rather than the leaving date already chosen.
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), R.style.Normal_Alert, this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Store the chosen leaving date
            metTodate.set(Calendar.YEAR, year);
            metTodate.set(Calendar.MONTH, month);
            // Zero-based month stored unchanged; the hour and minute already in metTodate are
            // kept.
            metTodate.set(Calendar.DAY_OF_MONTH, day);


            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
            // Label shows the new leaving date with the time metTodate already holds.
            mtv_date_of_leave.setText(sdf1.format(metTodate.getTime()));


        }
    }


    /**
     * 24-hour leaving-time dialog, opening on the current time.
     */
    public static class TimePickerFragment1 extends DialogFragment
            implements TimePickerDialog.OnTimeSetListener {

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            // Create a new instance of TimePickerDialog and return it
            return new TimePickerDialog(getActivity(), R.style.Normal_Alert, this, hour, minute,
                    true);
        }

        @Override
        @SuppressLint("DefaultLocale")
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

            metTodate.set(Calendar.HOUR_OF_DAY, hourOfDay);
            // Only the time fields of metTodate change; its date comes from DatePickerFragment1 or
            // earlier state.
            metTodate.set(Calendar.MINUTE, minute);

            mtv_date_of_leave.setText(new SimpleDateFormat("dd-MMM-yyyy HH:mm").format(metTodate.getTime()));

            // Numeric month here instead of the month name in the arrival pattern; the round trip
            // likewise keeps seconds and drops milliseconds.
            SimpleDateFormat df_planned_out_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
            String date_time = df_planned_out_time.format(metTodate.getTime());
            Date date_planned_out_time;
            try {
                date_planned_out_time = df_planned_out_time.parse(date_time);
                long epoch_planned_out_time = date_planned_out_time.getTime();
                System.out.println(epoch_planned_out_time);
                // Stored in the static out_time with the same literal "+0530" suffix; a parse
                // failure leaves the previous value.
                out_time = "/Date(" + epoch_planned_out_time + "+0530)/";
                System.out.println(out_time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
