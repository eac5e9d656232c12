/*
 * Runs a leave application form whose rules come from the server step by step. onCreate binds the
 * views, installs every listener and, as its last step, starts the leave-type load. Choosing a
 * type, a from date or a to date each starts its own AsyncTask. Each task builds its request from
 * the current form on the UI thread, sends it with post on a background thread, and applies the
 * answer to the views in onPostExecute. The tasks and listeners share the activity's fields
 * (LeaveTypeID, the JSON date strings, the short-leave and mandatory flags, the attachment), and
 * the submit button checks them before sending the whole form.
 */
package com.example.farsightdemo;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.example.farsightdemo.object.Getm_Item1;
import com.example.farsightdemo.object.Getm_Item2;
import com.example.farsightdemo.object.Getm_Item3;
import com.example.farsightdemo.requestparser.FromDateValidationRequestParser;
import com.example.farsightdemo.requestparser.LeaveApplicationRequestParser;
import com.example.farsightdemo.requestparser.LeaveApplicationValidationRequestParser;
import com.example.farsightdemo.responseparser.FromDateValidationResponseParser;
import com.example.farsightdemo.responseparser.LeaveApplicationResponseParser;
import com.example.farsightdemo.responseparser.LeaveApplicationValidationResponseParser;
import com.example.farsightdemo.responseparser.LeaveTypeSpinnerResponseParser;
import com.example.farsightdemo.responseparser.ToDateValidationResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.Constant;
import com.example.farsightdemo.utils.PathUtils;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.http.entity.StringEntityHC4;

/**
 * Apply for leave (LeaveApplicationFragment's apply button). The server leads the form, as in its
 * web page:
 * - LeaveApplication.svc/GetLeaveApplictionData fills the leave types;
 * - choosing a type asks LeaveTypeValidation: m_Item1 gives the type's message, balance, half-day
 *   and short-leave rules and which of remarks, contact number, contact address and attachment
 *   are mandatory; m_Item2 and m_Item3 give, control by control, whether it is enabled and shown;
 * - choosing the from date asks FromDateValidation, the to date ToDateValidation (balance, total
 *   days, half-day and mandatory flags); a Result other than "Success" refuses the date;
 * - submit sends the whole form, with the optional attachment, to BtnSubmit_Click and shows the
 *   server's Result.
 * Dates go out as "/Date(millis+0530)/", as everywhere in the app.
 */
public class LeaveApplicationActivity extends AppCompatActivity {
    /**
     * Request code passed to startActivityForResult by the attach button; onActivityResult ignores
     * results that carry any other code.
     */
    private static final int FILE_SELECT_CODE = 2;

    Spinner mspn_leave_type;
    TextView mtv_leave_type_msg, mtv_leave_balance, mtv_total_days, mtv_file_name;
    TextView mtv_remarks_label, mtv_contact_number_label, mtv_contact_address_label, mtv_attachment_label;
    EditText met_from_date, met_to_date, met_out_time, met_in_time, met_contact_number, met_contact_address, met_remarks;
    RadioGroup mrg_from_half, mrg_to_half;
    RadioButton mrb_fd_full, mrb_fd_half, mrb_fd_first_half, mrb_fd_second_half;
    RadioButton mrb_td_full, mrb_td_half, mrb_td_first_half, mrb_td_second_half;
    RadioButton mrb_fh_short_leave, mrb_sh_short_leave;
    LinearLayout mll_short_leave;
    Button mbtn_attach, mbtn_submit;

    /**
     * Picked values held as calendars. mFromDate also supplies the day for both short-leave times.
     * Each starts at the current moment until a picker sets it.
     */
    Calendar mFromDate = Calendar.getInstance();
    Calendar mToDate = Calendar.getInstance();
    Calendar mOutTime = Calendar.getInstance();
    Calendar mInTime = Calendar.getInstance();
    /**
     * JSON forms of the picked values, made by toJsonDate. Each stays null until picked, and
     * FromDate and ToDate go back to null when the server refuses them. The submit checks test
     * exactly for null.
     */
    String FromDate, ToDate, OutTime, InTime;
    /**
     * Id of the chosen leave type; 0 means the "Select" placeholder, which the submit check
     * refuses.
     */
    int LeaveTypeID;
    /**
     * Rules written by the validation answers. isShortLeave gates the short-leave flags in both
     * request builders and the time check on submit; the other four drive the required-field check
     * and the label stars.
     */
    boolean isShortLeave, remarksMandatory, contactNumberMandatory, contactAddressMandatory, attachmentRequired;
    /**
     * Set together by onActivityResult once a file has been read whole. attachment holds the
     * Base64 text, and a null attachment counts as no file for the required check.
     */
    String fileName, fileType, attachment;

    /**
     * Position 0 is always the "Select" placeholder, both before and after the leave types load,
     * so a list index equals the spinner position minus one.
     */
    ArrayAdapter<String> spinnerAdapter;
    /**
     * The last successful leave-type answer; the spinner listener reads the chosen id from its
     * list by position.
     */
    LeaveTypeSpinnerResponseParser mLeaveTypeSpinnerResponseParser;

    /**
     * Binds the views, styles them and installs every listener before starting the leave-type
     * load. Because the load comes last, any answer finds the listeners and adapter already in
     * place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_application_activity);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.title_leaveapplication);
        }

        mspn_leave_type = (Spinner) findViewById(R.id.spn_leave_type);
        mtv_leave_type_msg = (TextView) findViewById(R.id.tv_leave_type_msg);
        mtv_leave_balance = (TextView) findViewById(R.id.tv_leave_balance);
        mtv_total_days = (TextView) findViewById(R.id.tv_total_days);
        met_from_date = (EditText) findViewById(R.id.et_from_date);
        met_to_date = (EditText) findViewById(R.id.et_to_date);
        mrb_fd_full = (RadioButton) findViewById(R.id.rb_fd_full);
        mrb_fd_half = (RadioButton) findViewById(R.id.rb_fd_half);
        mrg_from_half = (RadioGroup) findViewById(R.id.rg_from_half);
        mrb_fd_first_half = (RadioButton) findViewById(R.id.rb_fd_first_half);
        mrb_fd_second_half = (RadioButton) findViewById(R.id.rb_fd_second_half);
        mrb_td_full = (RadioButton) findViewById(R.id.rb_td_full);
        mrb_td_half = (RadioButton) findViewById(R.id.rb_td_half);
        mrg_to_half = (RadioGroup) findViewById(R.id.rg_to_half);
        mrb_td_first_half = (RadioButton) findViewById(R.id.rb_td_first_half);
        mrb_td_second_half = (RadioButton) findViewById(R.id.rb_td_second_half);
        mll_short_leave = (LinearLayout) findViewById(R.id.ll_short_leave);
        mrb_fh_short_leave = (RadioButton) findViewById(R.id.rb_fh_short_leave);
        mrb_sh_short_leave = (RadioButton) findViewById(R.id.rb_sh_short_leave);
        met_out_time = (EditText) findViewById(R.id.et_out_time);
        met_in_time = (EditText) findViewById(R.id.et_in_time);
        mtv_contact_number_label = (TextView) findViewById(R.id.tv_contact_number_label);
        met_contact_number = (EditText) findViewById(R.id.et_contact_number);
        mtv_contact_address_label = (TextView) findViewById(R.id.tv_contact_address_label);
        met_contact_address = (EditText) findViewById(R.id.et_contact_address);
        mtv_remarks_label = (TextView) findViewById(R.id.tv_remarks_label);
        met_remarks = (EditText) findViewById(R.id.et_remarks);
        mtv_attachment_label = (TextView) findViewById(R.id.tv_attachment_label);
        mtv_file_name = (TextView) findViewById(R.id.tv_file_name);
        mbtn_attach = (Button) findViewById(R.id.btn_attach);
        mbtn_submit = (Button) findViewById(R.id.btn_submit);

        // Loaded from assets on each creation and applied only to the input fields and the two
        // buttons.
        Typeface verdana = Typeface.createFromAsset(getAssets(), "verdana.ttf");
        met_from_date.setTypeface(verdana);
        met_to_date.setTypeface(verdana);
        met_contact_number.setTypeface(verdana);
        met_contact_address.setTypeface(verdana);
        met_remarks.setTypeface(verdana);
        mbtn_attach.setTypeface(verdana);
        mbtn_submit.setTypeface(verdana);

        // Themes 1 to 3 pick the submit colour; any other value keeps the background from the
        // layout.
        if (helper.theme == 1) {
            mbtn_submit.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));
        } else if (helper.theme == 2) {
            mbtn_submit.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
        } else if (helper.theme == 3) {
            mbtn_submit.setBackgroundColor(ContextCompat.getColor(this, R.color.newdark_grey));
        }

        // Built on text1 of the platform spinner layout, so each item is a plain string.
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, android.R.id.text1);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The placeholder is added before the types arrive, so the spinner shows it at once and
        // position 0 already means no choice.
        spinnerAdapter.add("Select");
        mspn_leave_type.setAdapter(spinnerAdapter);
        mspn_leave_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Position 0 clears the choice without calling the server; the submit check then
                // refuses the form.
                if (pos == 0) {
                    LeaveTypeID = 0;
                } else {
                    // Position 0 is "Select", so the list index is pos - 1.
                    LeaveTypeID = mLeaveTypeSpinnerResponseParser.ListOfLeaveApplicationDataForCombo.get(pos - 1).LeaveTypeID;
                    // Each new selection starts a fresh validation with the form as it stands, so
                    // any dates already picked are sent along.
                    callService(new LeaveTypeValidationAsync());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The half-day parts of a date show only when that date is a half day.
        mrb_fd_half.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mrg_from_half.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        mrb_td_half.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mrg_to_half.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        met_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(LeaveApplicationActivity.this, R.style.Normal_Alert, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // Hour, minute and second are zeroed so the millis sent mark the start of
                        // the picked day. With MILLISECOND also zeroed, the same day always gives
                        // the same value.
                        mFromDate.set(year, month, day, 0, 0, 0);
                        mFromDate.set(Calendar.MILLISECOND, 0);
                        // Display text only; the value sent to the server is FromDate below.
                        met_from_date.setText(new SimpleDateFormat("dd-MMM-yyyy EEE").format(mFromDate.getTime()));
                        FromDate = toJsonDate(mFromDate);
                        // Short-leave times already chosen are moved onto the new day with their
                        // hour and minute kept, so they stay on the from date.
                        if (OutTime != null) {
                            mOutTime.set(year, month, day);
                            OutTime = toJsonDate(mOutTime);
                        }
                        if (InTime != null) {
                            mInTime.set(year, month, day);
                            InTime = toJsonDate(mInTime);
                        }
                        // Started after FromDate is set, so the request the task builds in its
                        // constructor carries the new date.
                        callService(new FromDateValidationAsync());
                    }
                }, mFromDate.get(Calendar.YEAR), mFromDate.get(Calendar.MONTH), mFromDate.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        met_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(LeaveApplicationActivity.this, R.style.Normal_Alert, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        mToDate.set(year, month, day, 0, 0, 0);
                        mToDate.set(Calendar.MILLISECOND, 0);
                        met_to_date.setText(new SimpleDateFormat("dd-MMM-yyyy EEE").format(mToDate.getTime()));
                        // ToDate is set before the task is made, so its request includes it; a
                        // refusal clears it again.
                        ToDate = toJsonDate(mToDate);
                        callService(new ToDateValidationAsync());
                    }
                }, mToDate.get(Calendar.YEAR), mToDate.get(Calendar.MONTH), mToDate.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // Short-leave times are on the from date.
        met_out_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(LeaveApplicationActivity.this, R.style.Normal_Alert, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Starts from the from date's millis, then overwrites hour and minute. For
                        // example, a from date at the start of a day and 14:30 picked gives that
                        // day at 14:30. A time picked before any from date takes the day from the
                        // calendar's initial current moment.
                        mOutTime.setTimeInMillis(mFromDate.getTimeInMillis());
                        mOutTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        mOutTime.set(Calendar.MINUTE, minute);
                        // HH:mm is 24-hour, matching the true passed to the picker for 24-hour
                        // mode.
                        met_out_time.setText(new SimpleDateFormat("HH:mm").format(mOutTime.getTime()));
                        OutTime = toJsonDate(mOutTime);
                    }
                }, mOutTime.get(Calendar.HOUR_OF_DAY), mOutTime.get(Calendar.MINUTE), true).show();
            }
        });
        met_in_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(LeaveApplicationActivity.this, R.style.Normal_Alert, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Built the same way as the out time: the day comes from mFromDate and
                        // only hour and minute come from the picker.
                        mInTime.setTimeInMillis(mFromDate.getTimeInMillis());
                        mInTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        mInTime.set(Calendar.MINUTE, minute);
                        met_in_time.setText(new SimpleDateFormat("HH:mm").format(mInTime.getTime()));
                        InTime = toJsonDate(mInTime);
                    }
                }, mInTime.get(Calendar.HOUR_OF_DAY), mInTime.get(Calendar.MINUTE), true).show();
            }
        });

        mbtn_attach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_GET_CONTENT with any MIME type and CATEGORY_OPENABLE asks for content
                // that can be opened as a stream. The chooser lets the user pick which app
                // provides it.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // The chosen content comes back to onActivityResult under FILE_SELECT_CODE.
                startActivityForResult(Intent.createChooser(intent, "Select File"), FILE_SELECT_CODE);
            }
        });

        mbtn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and only the first failure is shown; the server is
                // called only when all of them pass.
                if (LeaveTypeID == 0) {
                    Toast.makeText(LeaveApplicationActivity.this, "Please Select Leave Type.", Toast.LENGTH_SHORT).show();
                } else if (FromDate == null || ToDate == null) {
                    Toast.makeText(LeaveApplicationActivity.this, "Dates should not be empty", Toast.LENGTH_SHORT).show();
                } else if (isShortLeave && (OutTime == null || InTime == null)) {
                    Toast.makeText(LeaveApplicationActivity.this, "Please Select Out Time and In Time.", Toast.LENGTH_SHORT).show();
                } else if ((remarksMandatory && met_remarks.getText().toString().trim().length() == 0)
                        || (contactNumberMandatory && met_contact_number.getText().toString().trim().length() == 0)
                        || (contactAddressMandatory && met_contact_address.getText().toString().trim().length() == 0)
                        || (attachmentRequired && attachment == null)) {
                    // Each field counts only when its flag is set. Text of spaces alone counts as
                    // empty because of trim, and the attachment counts as present once a file has
                    // been read.
                    Toast.makeText(LeaveApplicationActivity.this, "Please fill required details. ", Toast.LENGTH_LONG).show();
                } else {
                    // A new task is made for each press, since an AsyncTask runs only once; its
                    // request captures the form at this moment.
                    callService(new SubmitLeaveAsync());
                }
            }
        });

        // Started last, after every listener and the adapter are in place.
        callService(new LeaveTypeAsync());
    }

    /**
     * Runs the given task when the device is online; otherwise it shows the network alert and the
     * task is dropped without running. The string argument is ignored by every task's
     * doInBackground.
     */
    private void callService(AsyncTask<String, Void, String> task) {
        if (CommonMethod.isOnline(this)) {
            task.execute("");
        } else {
            CommonMethod.showAlert(this, getString(R.string.networkError_Message));
        }
    }

    /**
     * Wraps epoch millis in the fixed text the services take. For example, a calendar at 1000
     * millis gives "/Date(1000+0530)/". The suffix is a constant and does not follow the
     * calendar's own zone.
     */
    private static String toJsonDate(Calendar calendar) {
        return "/Date(" + calendar.getTimeInMillis() + "+0530)/";
    }

    /**
     * A label marked with "*" when its field is mandatory.
     */
    private static void markMandatory(TextView label, boolean mandatory) {
        // Any existing " *" is stripped first, so repeated calls never stack stars. "Remarks" with
        // true gives "Remarks *", and "Remarks *" with false gives "Remarks".
        String text = label.getText().toString().replace(" *", "");
        label.setText(mandatory ? text + " *" : text);
    }

    /**
     * A null argument means the answer has no rule for that field, so its flag keeps its earlier
     * value. All four labels are then redrawn from the stored flags. For example, an answer that
     * sets only remarks changes that label and redraws the other three unchanged.
     */
    private void setMandatory(Boolean remarks, Boolean contactNumber, Boolean contactAddress, Boolean attachmentFlag) {
        if (remarks != null) remarksMandatory = remarks;
        if (contactNumber != null) contactNumberMandatory = contactNumber;
        if (contactAddress != null) contactAddressMandatory = contactAddress;
        if (attachmentFlag != null) attachmentRequired = attachmentFlag;
        markMandatory(mtv_remarks_label, remarksMandatory);
        markMandatory(mtv_contact_number_label, contactNumberMandatory);
        markMandatory(mtv_contact_address_label, contactAddressMandatory);
        markMandatory(mtv_attachment_label, attachmentRequired);
    }

    /**
     * Only half a day may be taken: the date's half-day part is chosen and the full day refused.
     */
    private static void onlyHalfDay(Boolean onlyHalfDay, RadioButton full, RadioButton half) {
        // A null rule leaves both buttons as they are. False re-enables the full day but leaves
        // the current choice checked; true disables full and checks half.
        if (onlyHalfDay != null) {
            full.setEnabled(!onlyHalfDay);
            if (onlyHalfDay) half.setChecked(true);
        }
    }

    /**
     * A null flag leaves the enabled state as it was, so fields missing from an answer keep their
     * earlier state.
     */
    private static void setEnabled(View view, Boolean enabled) {
        if (enabled != null) view.setEnabled(enabled);
    }

    /**
     * A null flag leaves visibility alone; false uses GONE, so the view takes no space in the
     * layout.
     */
    private static void setShown(View view, Boolean shown) {
        if (shown != null) view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /**
     * A null value skips its line, so an answer carrying only the balance keeps the previous
     * total-days text.
     */
    private void showBalance(String leaveBalance, String totalDays) {
        if (leaveBalance != null) mtv_leave_balance.setText("Leave Balance : " + leaveBalance);
        if (totalDays != null) mtv_total_days.setText("Total Days : " + totalDays);
    }

    /**
     * The form as FromDateValidation, ToDateValidation and BtnSubmit_Click take it.
     */
    private FromDateValidationRequestParser formRequest() {
        // Built on the UI thread when a task is made, reading the current views and fields, so the
        // background call never touches the views.
        FromDateValidationRequestParser request = new FromDateValidationRequestParser();
        request.EmployeeID = helper.EmployeeID;
        request.UserID = helper.UserID;
        request.CompanyID = helper.CompanyID;
        request.Password = helper.Password;
        request.LeaveTypeID = LeaveTypeID;
        request.FromDate = FromDate;
        request.ToDate = ToDate;
        request.LeaveDaysFD = mrb_fd_full.isChecked();
        request.LeaveDaysFDHD = mrb_fd_half.isChecked();
        // A half part counts only while its half-day button is checked, so a part left checked in
        // the hidden group is not sent. For example, full day with first half still checked sends
        // RdbFDFH as false.
        request.RdbFDFH = mrb_fd_half.isChecked() && mrb_fd_first_half.isChecked();
        request.RdbFDSH = mrb_fd_half.isChecked() && mrb_fd_second_half.isChecked();
        request.LeaveDaysTD = mrb_td_full.isChecked();
        request.LeaveDaysTDHD = mrb_td_half.isChecked();
        request.RdbTDFH = mrb_td_half.isChecked() && mrb_td_first_half.isChecked();
        request.RDBTDSH = mrb_td_half.isChecked() && mrb_td_second_half.isChecked();
        // Both short-leave halves go out as false unless the chosen type allows short leave.
        request.FHShortLeave = isShortLeave && mrb_fh_short_leave.isChecked();
        request.SHShortLeave = isShortLeave && mrb_sh_short_leave.isChecked();
        request.OutTime = OutTime;
        request.InTime = InTime;
        request.ContactNumber = met_contact_number.getText().toString().trim();
        request.ContactAddress = met_contact_address.getText().toString().trim();
        request.ApplicantRemarks = met_remarks.getText().toString().trim();
        // The file fields stay null until a file is read; the default Gson used in post leaves
        // null fields out of the JSON.
        request.FileName = fileName;
        request.FileType = fileType;
        request.Attachment = attachment;
        return request;
    }

    /**
     * The form as LeaveTypeValidation takes it.
     */
    private LeaveApplicationValidationRequestParser validationRequest() {
        // Holds the same form fields as formRequest except the file fields, in the request type
        // that LeaveTypeValidation takes.
        LeaveApplicationValidationRequestParser request = new LeaveApplicationValidationRequestParser();
        request.EmployeeID = helper.EmployeeID;
        request.UserID = helper.UserID;
        request.CompanyID = helper.CompanyID;
        request.Password = helper.Password;
        request.LeaveTypeID = LeaveTypeID;
        // Dates and short-leave times are still null when a type is chosen before them, and the
        // default Gson in post then omits them.
        request.FromDate = FromDate;
        request.ToDate = ToDate;
        request.LeaveDaysFD = mrb_fd_full.isChecked();
        request.LeaveDaysFDHD = mrb_fd_half.isChecked();
        request.RdbFDFH = mrb_fd_half.isChecked() && mrb_fd_first_half.isChecked();
        request.RdbFDSH = mrb_fd_half.isChecked() && mrb_fd_second_half.isChecked();
        request.LeaveDaysTD = mrb_td_full.isChecked();
        request.LeaveDaysTDHD = mrb_td_half.isChecked();
        request.RdbTDFH = mrb_td_half.isChecked() && mrb_td_first_half.isChecked();
        request.RDBTDSH = mrb_td_half.isChecked() && mrb_td_second_half.isChecked();
        request.FHShortLeave = isShortLeave && mrb_fh_short_leave.isChecked();
        request.SHShortLeave = isShortLeave && mrb_sh_short_leave.isChecked();
        request.OutTime = OutTime;
        request.InTime = InTime;
        request.ContactNumber = met_contact_number.getText().toString().trim();
        request.ContactAddress = met_contact_address.getText().toString().trim();
        request.ApplicantRemarks = met_remarks.getText().toString().trim();
        return request;
    }

    /**
     * Reads a picked local file whole into memory and keeps it as Base64 with its name and
     * extension. Any other outcome leaves the earlier attachment in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, empty results and other request codes fall through with no change.
        if (requestCode == FILE_SELECT_CODE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            try {
                String path = PathUtils.getPath(this, uri);
                Log.d("File", "File Path: " + path);
                // When PathUtils gives no path or isLocal refuses it, nothing happens: no message
                // is shown and the earlier attachment stays.
                if (path != null && PathUtils.isLocal(path)) {
                    File file = new File(path);
                    InputStream in = new FileInputStream(file);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Copies in 8192-byte chunks until read returns -1. Only the n bytes read are
                    // written each time, so a short final read adds no stale bytes.
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        stream.write(buffer, 0, n);
                    }
                    in.close();
                    // NO_WRAP produces a single line with no line breaks, so it fits inside a JSON
                    // string value.
                    attachment = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
                    fileName = file.getName();
                    String[] filenameArray = fileName.split("\\.");
                    // Takes the text after the last dot. For example, "report.final.pdf" gives
                    // "pdf", and a name with no dot gives the whole name.
                    fileType = filenameArray[filenameArray.length - 1];
                    mtv_file_name.setText(fileName);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The file fields are assigned only after the whole file has been read, so a
                // failure while reading keeps the earlier attachment.
                Toast.makeText(LeaveApplicationActivity.this, "Unable to attach the selected file.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Posts a request to a LeaveApplication.svc method; the answer, or null when the call failed.
     */
    private String post(String method, Object request, Class<?> requestClass) {
        // Stays null when any step throws, and callers treat null as a failed call. post runs
        // inside doInBackground, off the UI thread.
        String response = null;
        // Each method name from Constant is appended to BASE_URL.
        String url = Constant.BASE_URL + method;
        Log.e("", "URL IS NOW " + url);
        try {
            Gson gson = new Gson();
            // Serialised as requestClass, so the JSON holds that type's fields.
            String requestInString = gson.toJson(request, requestClass);
            StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
            ServiceCall serviceCall = new ServiceCall(LeaveApplicationActivity.this, url, stringEntity);
            response = serviceCall.getServiceResponse();
            System.out.println("################### Response:" + response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    // The leave types for the spinner.
    private class LeaveTypeAsync extends AsyncTask<String, Void, String> {
        /**
         * Only the login fields are sent; listing the types needs nothing from the form.
         */
        @Override
        protected String doInBackground(String... params) {
            LeaveApplicationRequestParser request = new LeaveApplicationRequestParser();
            request.EmployeeID = helper.EmployeeID;
            request.UserID = helper.UserID;
            request.CompanyID = helper.CompanyID;
            request.Password = helper.Password;
            return post(Constant.Leave_Type_Dropdown, request, LeaveApplicationRequestParser.class);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            try {
                // Gson returns null for a null string, so a failed post reaches the
                // connection-error branch below.
                mLeaveTypeSpinnerResponseParser = new Gson().fromJson(response, LeaveTypeSpinnerResponseParser.class);
                if (mLeaveTypeSpinnerResponseParser != null) {
                    if (mLeaveTypeSpinnerResponseParser.Result.equals("Success")) {
                        // The list is rebuilt with the placeholder first, which keeps spinner
                        // position minus one equal to the list index the selection listener uses.
                        spinnerAdapter.clear();
                        spinnerAdapter.add("Select");
                        for (int i = 0; i < mLeaveTypeSpinnerResponseParser.ListOfLeaveApplicationDataForCombo.size(); i++) {
                            spinnerAdapter.add(mLeaveTypeSpinnerResponseParser.ListOfLeaveApplicationDataForCombo.get(i).LeaveType);
                        }
                        spinnerAdapter.notifyDataSetChanged();
                    } else {
                        // Any other Result is shown as it is, and the spinner keeps what it had.
                        Toast.makeText(LeaveApplicationActivity.this, "" + mLeaveTypeSpinnerResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), LeaveApplicationActivity.this, "Alert");
                }
            } catch (NullPointerException e) {
                // A missing Result or list throws here and ends the step with no message.
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", LeaveApplicationActivity.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // The chosen leave type's rules and the state of each control.
    private class LeaveTypeValidationAsync extends AsyncTask<String, Void, String> {
        /**
         * Built when the task is made, on the UI thread, from the form as it stands at selection
         * time.
         */
        LeaveApplicationValidationRequestParser request = validationRequest();

        @Override
        protected String doInBackground(String... params) {
            return post(Constant.Leave_Type_Validation, request, LeaveApplicationValidationRequestParser.class);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            try {
                LeaveApplicationValidationResponseParser parser = new Gson().fromJson(response, LeaveApplicationValidationResponseParser.class);
                if (parser == null) {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), LeaveApplicationActivity.this, "Alert");
                    return;
                }
                // Only the first entry of each list is read, and a list that is absent or empty is
                // skipped.
                if (parser.m_Item1 != null && parser.m_Item1.size() > 0) {
                    Getm_Item1 item1 = parser.m_Item1.get(0);
                    // A Result other than "Success" is shown, but the rules below are still
                    // applied.
                    if (item1.Result != null && !item1.Result.equals("Success")) {
                        Toast.makeText(LeaveApplicationActivity.this, "" + item1.Result, Toast.LENGTH_SHORT).show();
                    }
                    // A missing message clears the old one instead of keeping it.
                    mtv_leave_type_msg.setText(item1.LeaveTypeMsg == null ? "" : item1.LeaveTypeMsg);
                    showBalance(item1.LeaveBalance, null);
                    // Null flags keep their earlier values through setMandatory.
                    setMandatory(item1.lblAppRem, item1.lblContNum, item1.lblContAdd, item1.AttachmentRequired);
                    // A missing flag counts as no short leave.
                    isShortLeave = item1.IsShortLeave != null && item1.IsShortLeave;
                    mll_short_leave.setVisibility(isShortLeave ? View.VISIBLE : View.GONE);
                    // The type's half-day rule is applied to both dates.
                    onlyHalfDay(item1.OnlyHalfDay, mrb_fd_full, mrb_fd_half);
                    onlyHalfDay(item1.OnlyHalfDay, mrb_td_full, mrb_td_half);
                }
                if (parser.m_Item2 != null && parser.m_Item2.size() > 0) {
                    Getm_Item2 enabled = parser.m_Item2.get(0);
                    // The to date can be disabled here, but the from date cannot, because no entry
                    // in this list is read for it.
                    setEnabled(met_to_date, enabled.ToDate);
                    setEnabled(met_remarks, enabled.ApplicantRemarks);
                    setEnabled(met_in_time, enabled.InTime);
                    setEnabled(met_out_time, enabled.OutTime);
                    setEnabled(mrb_fh_short_leave, enabled.FHShortLeave);
                    setEnabled(mrb_sh_short_leave, enabled.SHShortLeave);
                    setEnabled(met_contact_address, enabled.ContactAddress);
                    setEnabled(met_contact_number, enabled.ContactNumber);
                    setEnabled(mrb_fd_first_half, enabled.RdbFDFH);
                    setEnabled(mrb_fd_second_half, enabled.RdbFDSH);
                    setEnabled(mrb_td_first_half, enabled.RdbTDFH);
                    setEnabled(mrb_td_second_half, enabled.RDBTDSH);
                    setEnabled(mrb_fd_full, enabled.LeaveDaysFD);
                    setEnabled(mrb_fd_half, enabled.LeaveDaysFDHD);
                    setEnabled(mrb_td_full, enabled.LeaveDaysTD);
                    setEnabled(mrb_td_half, enabled.LeaveDaysTDHD);
                }
                if (parser.m_Item3 != null && parser.m_Item3.size() > 0) {
                    Getm_Item3 shown = parser.m_Item3.get(0);
                    // Neither date field's visibility changes here. A half-part button hidden here
                    // stays hidden even when its group is shown.
                    setShown(met_remarks, shown.ApplicantRemarks);
                    setShown(met_in_time, shown.InTime);
                    setShown(met_out_time, shown.OutTime);
                    setShown(mrb_fh_short_leave, shown.FHShortLeave);
                    setShown(mrb_sh_short_leave, shown.SHShortLeave);
                    setShown(met_contact_address, shown.ContactAddress);
                    setShown(met_contact_number, shown.ContactNumber);
                    setShown(mrb_fd_first_half, shown.RdbFDFH);
                    setShown(mrb_fd_second_half, shown.RdbFDSH);
                    setShown(mrb_td_first_half, shown.RdbTDFH);
                    setShown(mrb_td_second_half, shown.RDBTDSH);
                    setShown(mrb_fd_full, shown.LeaveDaysFD);
                    setShown(mrb_fd_half, shown.LeaveDaysFDHD);
                    setShown(mrb_td_full, shown.LeaveDaysTD);
                    setShown(mrb_td_half, shown.LeaveDaysTDHD);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", LeaveApplicationActivity.this, "Alert");
            } catch (Exception e) {
                // Other failures, such as a null first entry, are only logged, and any steps
                // already applied stay applied.
                e.printStackTrace();
            }
        }
    }

    // The from date against the leave type: balance, days so far, half-day rule.
    private class FromDateValidationAsync extends AsyncTask<String, Void, String> {
        /**
         * Built when the date listener makes the task, after FromDate has been set.
         */
        FromDateValidationRequestParser request = formRequest();

        @Override
        protected String doInBackground(String... params) {
            return post(Constant.From_Date_Validation, request, FromDateValidationRequestParser.class);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            try {
                FromDateValidationResponseParser parser = new Gson().fromJson(response, FromDateValidationResponseParser.class);
                if (parser != null) {
                    // A null Result throws here and is caught below with no message.
                    if (parser.Result.equals("Success")) {
                        // Each date answer refreshes both the balance and the total days shown.
                        showBalance(parser.LeaveBalance, parser.TotalDays);
                        // Only the from date's buttons follow this answer's half-day rule.
                        onlyHalfDay(parser.OnlyHalfDay, mrb_fd_full, mrb_fd_half);
                    } else {
                        // A refused date is cleared, so it cannot be submitted.
                        FromDate = null;
                        met_from_date.setText("");
                        CommonMethod.showAlert(parser.Result, LeaveApplicationActivity.this, "Alert");
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), LeaveApplicationActivity.this, "Alert");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", LeaveApplicationActivity.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // The to date: balance, total days, half-day rule and which fields become mandatory.
    private class ToDateValidationAsync extends AsyncTask<String, Void, String> {
        /**
         * Built after ToDate has been set, from the same request type the from-date check uses.
         */
        FromDateValidationRequestParser request = formRequest();

        @Override
        protected String doInBackground(String... params) {
            return post(Constant.To_Date_Validation, request, FromDateValidationRequestParser.class);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            try {
                ToDateValidationResponseParser parser = new Gson().fromJson(response, ToDateValidationResponseParser.class);
                if (parser != null) {
                    if (parser.Result.equals("Success")) {
                        showBalance(parser.LeaveBalance, parser.TotalDays);
                        // A to-date message replaces the type's message only when one is present.
                        if (parser.LeaveTypeMsg != null) mtv_leave_type_msg.setText(parser.LeaveTypeMsg);
                        // Only the to date's buttons follow this answer's half-day rule.
                        onlyHalfDay(parser.OnlyHalfDay, mrb_td_full, mrb_td_half);
                        // Starts from the server flag, which may be null and then keeps the
                        // earlier value.
                        Boolean attachmentFlag = parser.AttachmentRequired;
                        // More days than the count given also need a supporting document.
                        if (parser.AttachmentRequiredAfterLeaveCount > 0 && parser.TotalDays != null
                                && Double.parseDouble(parser.TotalDays) > parser.AttachmentRequiredAfterLeaveCount) {
                            // For example, a count of 3 with TotalDays "4.5" sets the flag, since
                            // 4.5 > 3. A TotalDays of "3" does not, and a count of 0 turns the
                            // check off. A non-numeric TotalDays throws and is caught below, so
                            // setMandatory is not reached.
                            attachmentFlag = true;
                        }
                        // Non-null mandatory flags from this answer replace those the leave type
                        // set.
                        setMandatory(parser.RemarksMandatory, parser.ContactNumberMandatory, parser.ContactAddressMandatory, attachmentFlag);
                    } else {
                        // A refused to date is cleared like the from date, so submit asks for the
                        // dates again.
                        ToDate = null;
                        met_to_date.setText("");
                        CommonMethod.showAlert(parser.Result, LeaveApplicationActivity.this, "Alert");
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), LeaveApplicationActivity.this, "Alert");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", LeaveApplicationActivity.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // The application itself; the server's Result is shown, and a success closes the form.
    private class SubmitLeaveAsync extends AsyncTask<String, Void, String> {
        /**
         * Built on the UI thread once the button's checks pass, including the Base64 attachment
         * and file name.
         */
        FromDateValidationRequestParser request = formRequest();
        private Dialog mDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // A non-cancelable progress dialog covers the form during the call, so the form
                // cannot be changed or sent again meanwhile.
                mDialog = ProgressDialog.show(LeaveApplicationActivity.this, getString(R.string.app_name), getString(R.string.please_wait), true);
                mDialog.setCancelable(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // Sent with the same request type as the date checks, file fields included.
            return post(Constant.Leave_Apply, request, FromDateValidationRequestParser.class);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // Dismissed before parsing, so it goes away whatever the answer.
            if (mDialog != null) {
                mDialog.dismiss();
            }
            try {
                final LeaveApplicationResponseParser parser = new Gson().fromJson(response, LeaveApplicationResponseParser.class);
                if (parser != null) {
                    // Any parsed answer, success or not, shows its Result as the title of one
                    // dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(LeaveApplicationActivity.this, R.style.Normal_Alert);
                    builder.setTitle("" + parser.Result);
                    builder.setIcon(R.drawable.app_icon);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only "Success" closes the activity; any other Result leaves the form
                            // filled in for changes.
                            if ("Success".equals(parser.Result)) {
                                finish();
                            }
                        }
                    });
                    // Not cancelable, so OK is the only way to close the dialog.
                    builder.setCancelable(false);
                    builder.show();
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), LeaveApplicationActivity.this, "Alert");
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", LeaveApplicationActivity.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
