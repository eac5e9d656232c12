/*
 * Shows one pending resignation to an approver, lets them adjust the actual leaving date and
 * attach an image, then sends their decision to a web service. onCreate reads LevelNo and
 * ResignationNo from the intent and starts ResignationApprovalAsync1, which fills the form. It
 * also stores ActualDOL, RecommendedNoticePeriod, RequestedDOL, ResignationLetterDate and the
 * attachment name and type in fields. Picking a date clicks mbtn_date, which starts
 * ResignationApproverDateSelectAsync to fetch fresh shortfall figures. The submit button starts
 * SubmitResignation, which reads the radios, check box, text fields and attached image. The later
 * requests reuse the values stored by the first load, so they send nulls for them if that load has
 * not succeeded.
 */
package com.example.farsightdemo;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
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
import android.support.v4.content.CursorLoader;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.farsightdemo.requestparser.ResignationApprovalEmployeeDetailsRequestParser;
import com.example.farsightdemo.requestparser.ResignationApprovalGetShortfall;
import com.example.farsightdemo.requestparser.SubmitResignationApprovalReqParser;
import com.example.farsightdemo.responseparser.ResignationApprovalDetailResponse;
import com.example.farsightdemo.responseparser.ResignationApprovalEmployeeDetailsResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.PathUtils;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.entity.StringEntityHC4;

/**
 * Fields hold the screen's views plus the state passed between the three background tasks and the
 * image picker.
 */
public class ActivityResignationApproval extends AppCompatActivity {
    TextView mtv_separation_type,mtv_resignation_type,mtv_letter_date,mtv_reg_reason,mtv_req_last_date,
            mtv_add_type,mtv_email,mtv_mob_no,mtv_other_add,met_notice_period,met_notice_period_shortfall,
            mtv_notice_period_short,mtv_shortfall_amount, mtv_leave_bal_heading;
    EditText met_comments, met_hire_comments, met_waiver_days,met_approver_remarks;
    RadioGroup mrg_approver_grp,mrg_voluntary_grp;
    RadioButton mrb_voluntary,mrb_involuntary,mrb_approve,mrb_retain;
    CheckBox mcb_do_not_hire;
    Button mbtn_submit, mbtn_attachment;
    ImageView mhome_button, miv_attachment;
    ImageView mivls_back;
    ProgressBar progressBar;
    /**
     * Set from intent extras in onCreate, defaulting to 0 when missing. They are read by the
     * detail request (both) and the submission (ResignationNo only). Being static, a newer
     * instance of this screen overwrites them.
     */
    public static int LevelNo,ResignationNo;
    ResignationApprovalAsync1 mResignationApprovalAsync1;
    SubmitResignation mSubmitResignation;
    ResignationApprovalDetailResponse mResignationApprovalDetailResponse;
    ResignationApprovalEmployeeDetailsResponseParser mResignationApprovalEmployeeDetailsResponseParser;
    ResignationApproverDateSelectAsync mResignationApproverDateSelectAsync;
    /**
     * Each holds a "/Date(" + epoch millis + "+0530)/" string. datenew1 is built for today in
     * onCreate and datenew2 for the picked day in onDateSet.
     */
    static String datenew1, datenew2;
    /**
     * Static calendars shared with the static picker fragment. onDateSet writes only year, month
     * and day into metmto_date, so its time of day stays at when the class was loaded.
     */
    public static Calendar metmfrom_date = Calendar.getInstance();
    public static Calendar metmto_date = Calendar.getInstance();
    /**
     * Request codes that onActivityResult compares to tell the camera (0), gallery (1) and file
     * (2) results apart.
     */
    private static final int FILE_SELECT_CODE = 2;
    int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * mpath is the local path of a newly attached image and wins over the server's fileName and
     * fileType at submit. ActualDOL starts as the server value and is replaced by the displayed
     * date text whenever mbtn_date is clicked.
     */
    String mpath, ActualDOL, RecommendedNoticePeriod, RequestedDOL,ResignationLetterDate, fileName, fileType;
    Button mbtn_date;
    TextView met_approved_date;
    static int currentDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resignation_approval);

        mtv_separation_type = (TextView)findViewById(R.id.tv_separation_type);
        mtv_resignation_type = (TextView)findViewById(R.id.tv_resignation_type);
        mtv_letter_date = (TextView)findViewById(R.id.tv_request_date);
        mtv_reg_reason = (TextView)findViewById(R.id.tv_reg_reason);
        mtv_req_last_date = (TextView)findViewById(R.id.tv_req_last_date);
        mtv_add_type = (TextView)findViewById(R.id.tv_add_type);
        mtv_email = (TextView)findViewById(R.id.tv_email);
        mtv_mob_no = (TextView)findViewById(R.id.tv_mob_no);
        mtv_other_add = (TextView)findViewById(R.id.tv_other_add);
        met_notice_period = (TextView)findViewById(R.id.et_notice_period);
        met_notice_period_shortfall = (TextView)findViewById(R.id.et_notice_period_shortfall);
        mtv_notice_period_short = (TextView)findViewById(R.id.tv_notice_period_short);
        mtv_shortfall_amount = (TextView)findViewById(R.id.tv_shortfall_amount);
        mtv_leave_bal_heading = (TextView)findViewById(R.id.tv_leave_bal_heading);
        met_comments = (EditText)findViewById(R.id.et_comments);
        met_approved_date = (TextView)findViewById(R.id.et_approved_date);
        met_hire_comments = (EditText)findViewById(R.id.et_hire_comments);
        met_approver_remarks = (EditText)findViewById(R.id.et_approver_remarks);
        met_waiver_days = (EditText)findViewById(R.id.et_waiver_days);

        mrg_voluntary_grp = (RadioGroup)findViewById(R.id.rg_voluntary_grp);
        mrg_approver_grp = (RadioGroup)findViewById(R.id.rg_approver_grp);

        mrb_voluntary = (RadioButton)findViewById(R.id.rb_voluntary);
        mrb_involuntary = (RadioButton)findViewById(R.id.rb_involuntary);
        mrb_approve = (RadioButton)findViewById(R.id.rb_approve);
        mrb_retain = (RadioButton)findViewById(R.id.rb_retain);

        mcb_do_not_hire = (CheckBox)findViewById(R.id.cb_do_not_hire);
        mbtn_submit = (Button)findViewById(R.id.btn_submit);
        mbtn_date = (Button)findViewById(R.id.btn_date);
        mbtn_attachment = (Button)findViewById(R.id.btn_attachment);
        miv_attachment = (ImageView)findViewById(R.id.iv_attachment);
        mhome_button = (ImageView)findViewById(R.id.home_button);
        mivls_back = (ImageView)findViewById(R.id.ivls_back);
        progressBar = (ProgressBar)findViewById(R.id.progressbar);

        Intent intent = getIntent();
        // getIntExtra returns 0 when the extra is absent, so a missing extra sends 0 as the level
        // or resignation ID.
        LevelNo = intent.getIntExtra("LevelNo",0);
        ResignationNo = intent.getIntExtra("ResignationNo",0);
        // If "Name" is absent, string concatenation shows the heading as "Resignation (null)".
        String Name = intent.getStringExtra("Name");
        mtv_leave_bal_heading.setText("Resignation ("+Name+")");

        mhome_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(ActivityResignationApproval.this,MainActivity.class);
                startActivity(in);
            }
        });
        mivls_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Without a connection the details are never requested, so the labels stay empty and the
        // stored dates stay null until the screen is reopened.
        if(CommonMethod.isOnline(ActivityResignationApproval.this)) {
            mResignationApprovalAsync1= new ResignationApprovalAsync1();
            mResignationApprovalAsync1.execute(new String[]{""});
        } else {
            CommonMethod.showAlert(ActivityResignationApproval.this, getString(R.string.networkError_Message));
        }
        final Calendar c = Calendar.getInstance();
        // Setting year, month and day to their own current values changes nothing; the hour and
        // minute are dropped later by the formatting.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        String strdate = sdf.format(c.getTime());
        // The label starts on today, so a click on mbtn_date before any picking sends today's
        // formatted date as ActualDOL.
        met_approved_date.setText(strdate);

        // Today's date at midnight in the service's "/Date(millis+0530)/" form
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00");
        // Formatting with the literal "00:00" and parsing the text back yields a Date at local
        // midnight. getTime then gives the epoch millis of the start of today in the device's time
        // zone.
        String str = df.format(c.getTime());
        try {
            Date date = df.parse(str);
            long epoch = date.getTime();
            datenew1 = "/Date(" + epoch+"+0530)/";
            System.out.println(datenew1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mbtn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new SubmitResignation task; nothing checks that the details
                // were loaded first.
                if (CommonMethod.isOnline(ActivityResignationApproval.this)) {
                    mSubmitResignation = new SubmitResignation();
                    mSubmitResignation.execute(new String[]{""});
                } else {
                    CommonMethod.showAlert(ActivityResignationApproval.this, getString(R.string.networkError_Message));
                }
            }
        });

        met_approved_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the date text, not the button, opens the picker; the button is clicked
                // for the user once a date is chosen.
                showmto_datePickerDialog1(view);
            }
        });
        mbtn_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request carries the text exactly as displayed, in dd-MMM-yyyy form, not the
                // /Date(...)/ form held in datenew1 and datenew2.
                ActualDOL = met_approved_date.getText().toString();
                if (CommonMethod.isOnline(ActivityResignationApproval.this)) {
                    mResignationApproverDateSelectAsync = new ResignationApproverDateSelectAsync();
                    mResignationApproverDateSelectAsync.execute(new String[]{""});
                } else {
                    CommonMethod.showAlert(ActivityResignationApproval.this, getString(R.string.networkError_Message));
                }
            }
        });
        mbtn_attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }
        });
    }
    public void showmto_datePickerDialog1(View v) {
        // A new fragment is created on every tap and shown under the tag "datePicker".
        DialogFragment newFragment = new FromDatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }
    /**
     * A static nested fragment, so the framework can recreate it by itself; it reaches the
     * activity's views only through getActivity().
     */
    public static class FromDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default values for the picker
            final Calendar c1 = Calendar.getInstance();
            // The picker always opens on today, not on the date chosen earlier.
            int year = c1.get(Calendar.YEAR);
            int month = c1.get(Calendar.MONTH);
            int day = c1.get(Calendar.DAY_OF_MONTH);
            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(),R.style.Normal_Alert, this, year, month, day);

        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // The picker's month is zero-based like Calendar.MONTH, so it is stored unchanged.
            metmto_date.set(Calendar.YEAR, year);
            metmto_date.set(Calendar.MONTH,month);
           metmto_date.set(Calendar.DAY_OF_MONTH, day);
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
            // Assumes the host is this activity; any other host makes the cast throw
            // ClassCastException.
            ActivityResignationApproval activity = (ActivityResignationApproval) getActivity();
            // The label must be updated before the performClick below, because the button's
            // handler reads ActualDOL from this text.
            activity.met_approved_date.setText(sdf1.format(metmto_date.getTime()));
            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd 00:00");
            // Same midnight round trip as in onCreate, here applied to the picked day.
            String str2 = df2.format(metmto_date.getTime());
            try {
                java.util.Date date = df2.parse(str2);
                long epoch = date.getTime();
                datenew2 = "/Date(" + epoch + "+0530)/";
                System.out.println(datenew2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Recalculate the shortfall for the newly chosen date
            activity.mbtn_date.performClick();
        }
    }
    private void selectImage() {
        // The tapped option is matched by its text, so renaming an entry here also requires
        // changing the matching string below.
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityResignationApproval.this, R.style.Normal_Alert);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera app returns only a small thumbnail bitmap in the "data" extra,
                    // which onActivityResult then saves to the media store.
                    startActivityForResult(intent, REQUEST_CAMERA);
                } else if (items[item].equals("Choose from Library")) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    // Wrapped in a chooser so the user picks which gallery app handles the
                    // request; the result comes back under SELECT_FILE.
                    startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch ends with the image shown in miv_attachment, which SubmitResignation later
        // re-encodes, and with mpath set so the file name can be derived.
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK && data != null) {
                // The cast assumes a camera result that carries a Bitmap under "data"; a cancelled
                // capture skips this because of the RESULT_OK check.
                Bitmap image = (Bitmap) data.getExtras().get("data");
                miv_attachment.setImageBitmap(image);
                miv_attachment.setVisibility(View.VISIBLE);
                // The thumbnail is inserted into the media store to obtain a content URI, and that
                // row's DATA column supplies a real file path for naming at submit.
                Uri tempUri = getImageUri(ActivityResignationApproval.this, image);
                mpath = new File(getRealPathFromURI(tempUri)).getPath();
            }
        } else if (requestCode == SELECT_FILE) {
            if (resultCode == RESULT_OK) {
                // Unlike the camera branch, data is not checked for null here.
                Uri selectedImageUri = data.getData();
                String[] projection = {MediaStore.MediaColumns.DATA};
                CursorLoader cursorLoader = new CursorLoader(ActivityResignationApproval.this, selectedImageUri, projection, null, null,
                        null);
                // loadInBackground is called directly, so the query runs on the UI thread.
                Cursor cursor = cursorLoader.loadInBackground();
                if (cursor == null) {
                    return;
                }
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // Returns without touching the image when the provider has no DATA column or the
                // cursor has no rows; both cases close the cursor first.
                if (column_index == -1 || !cursor.moveToFirst()) {
                    cursor.close();
                    return;
                }
                String selectedImagePath = cursor.getString(column_index);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and
                // returns no bitmap, so the size check costs no pixel memory.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(selectedImagePath, options);
                // Downsample by powers of two while both sides stay at least REQUIRED_SIZE
                final int REQUIRED_SIZE = 200;
                int scale = 1;
                // Example: 1600x1200 gives scale 2 (800 and 600 pass) and then 4 (400 and 300
                // pass). At 4 the check gives 200 and 150, so it stops, and the decode is about
                // 400x300.
                while (options.outWidth / scale / 2 >= REQUIRED_SIZE
                        && options.outHeight / scale / 2 >= REQUIRED_SIZE)
                    scale *= 2;
                // inSampleSize of 4 keeps every fourth pixel on each side, cutting memory roughly
                // sixteen times for the example above.
                options.inSampleSize = scale;
                options.inJustDecodeBounds = false;
                Bitmap bm = BitmapFactory.decodeFile(selectedImagePath, options);
                miv_attachment.setImageBitmap(bm);
                miv_attachment.setVisibility(View.VISIBLE);
                // The gallery path is kept as chosen, so at submit its file name and extension are
                // sent along with the image.
                mpath = selectedImagePath;
                cursor.close();

                Bitmap bitmap_tmp = ((BitmapDrawable) miv_attachment.getDrawable()).getBitmap();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
               bitmap_tmp.compress(Bitmap.CompressFormat.PNG, 0, stream);
                Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
            }

        } else if (requestCode == FILE_SELECT_CODE) {
            if (resultCode == RESULT_OK) {
                // Get the Uri of the selected file
                Uri uri = data.getData();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                System.out.println(">>>>>>>>>>>>>>>"+uri);
                Log.d("File", "File Uri: " + uri.getPath());
                // Get the path
                try {
                    String path = PathUtils.getPath(this, uri);
                    Log.d("File", "File Path: " + path);
                    if (path != null && PathUtils.isLocal(path)) {
                        File file = new File(path);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Adds the bitmap as a new media-store image titled "Title" and returns its content URI parsed
     * from the returned string. Each camera capture therefore leaves a new entry in the gallery.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }
    /**
     * Reads the DATA column of the first row for the URI. The URI must resolve to at least one row
     * that has that column, since neither the move nor the column index is checked.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getApplicationContext().getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String str = cursor.getString(idx);
        cursor.close();
        return str;
    }

    /**
     * Loads the resignation details. The spinner shows in onPreExecute, the network call runs in
     * doInBackground, and onPostExecute parses the JSON on the UI thread and fills the form.
     */
    private class ResignationApprovalAsync1 extends AsyncTask<String, Void, String> {
        private String response1 = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Both the field and the return value carry the same response, so onPostExecute parses
            // the field.
            response1 = CallLoginService();
            return response1;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);

            try {
                Gson gson = new Gson();
                // Gson returns null for a null string, so a failed request lands in the
                // connection_error branch below.
                mResignationApprovalDetailResponse = gson.fromJson(response1, ResignationApprovalDetailResponse.class);
                if (mResignationApprovalDetailResponse != null) {
                    // Any Result other than "Success" is shown to the user as the alert text
                    // itself; a null Result throws NullPointerException and ends in the "Server
                    // Problem" alert.
                    if (mResignationApprovalDetailResponse.Result.equals("Success")) {
                        mtv_separation_type.setText(String.format("Separation type: %s",mResignationApprovalDetailResponse.SeperationType));
                        mtv_resignation_type.setText(String.format("Resignation type:%s",mResignationApprovalDetailResponse.ResignationType));
                        mtv_letter_date.setText(String.format("Letter Date: %s",mResignationApprovalDetailResponse.ResignationLetterDate)) ;
                        mtv_reg_reason.setText(String.format("Leaving Reason: %s",mResignationApprovalDetailResponse.LeavingReason));
                        mtv_req_last_date.setText(String.format("Req Last Date: %s",mResignationApprovalDetailResponse.RequestedDOL)) ;
                        mtv_add_type.setText(String.format("Address type: %s",mResignationApprovalDetailResponse.AddressType));
                        mtv_email.setText(String.format("Personal Email: %s",mResignationApprovalDetailResponse.PersonalEmailID));
                        mtv_mob_no.setText(String.format("Mobile No: %s",mResignationApprovalDetailResponse.MobileNo)) ;
                        mtv_other_add.setText(mResignationApprovalDetailResponse.OtherAddress) ;
                        met_comments.setText(mResignationApprovalDetailResponse.Comments) ;
                        // The amount goes to met_notice_period_shortfall and the shortfall to
                        // met_notice_period; ResignationApproverDateSelectAsync uses the same
                        // mapping, so both tasks refresh the same views.
                        met_notice_period_shortfall.setText(mResignationApprovalDetailResponse.NoticePeriodAmount);
                        mtv_shortfall_amount.setText(mResignationApprovalDetailResponse.ApprovedNoticePeriodAmount);
                        // A missing ApprovedShortfall shows "0" here, while the recalculation task
                        // writes the value as it comes.
                        if (mResignationApprovalDetailResponse.ApprovedShortfall == null)
                            mtv_notice_period_short.setText("0") ;
                        else
                            mtv_notice_period_short.setText(mResignationApprovalDetailResponse.ApprovedShortfall);
                        met_notice_period.setText(mResignationApprovalDetailResponse.NoticePeriodShortfall);
                        // InVoluntary picks which radio starts checked; the submission does not
                        // read this group.
                        if (mResignationApprovalDetailResponse.InVoluntary)
                        {
                            mrb_involuntary.setChecked(true);
                        }
                        else{
                            mrb_voluntary.setChecked(true);
                        }
                        // These four values are sent back unchanged by the shortfall
                        // recalculation, and ActualDOL and RecommendedNoticePeriod also go into
                        // the submission.
                        ActualDOL = mResignationApprovalDetailResponse.ActualDOL;
                        RecommendedNoticePeriod = mResignationApprovalDetailResponse.RecommendedNoticePeriod;
                        RequestedDOL = mResignationApprovalDetailResponse.RequestedDOL;
                        ResignationLetterDate = mResignationApprovalDetailResponse.ResignationLetterDate;
                        // Kept so a submission without a new attachment can still send the
                        // server's file name and type.
                        fileName = mResignationApprovalDetailResponse.FileName;
                        fileType = mResignationApprovalDetailResponse.FileType;
                        if(mResignationApprovalDetailResponse.Attachment != null) {
                            // decodeByteArray returns null for bytes that are not a decodable
                            // image, which leaves the view without a drawable, so no attachment is
                            // sent at submit.
                            Bitmap bmp = BitmapFactory.decodeByteArray(mResignationApprovalDetailResponse.Attachment, 0, mResignationApprovalDetailResponse.Attachment.length);
                            miv_attachment.setImageBitmap(bmp);
                        }

                    } else {
                        CommonMethod.showAlert(mResignationApprovalDetailResponse.Result, ActivityResignationApproval.this,"Alert");
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ActivityResignationApproval.this,"Alert");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem",ActivityResignationApproval.this,"Alert");
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem",ActivityResignationApproval.this,"Alert");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Builds the detail request from helper's IDs plus LevelNo and ResignationNo, serialises
         * it with Gson and posts it through ServiceCall. Any exception is logged and response1
         * stays null, which onPostExecute reports as a connection error.
         */
        private String CallLoginService() {
            String url = "http://192.168.5.55/HCM/ResignationApprovalService.svc/GetResignationSubmissionDetail";
            Log.e("", "URL IS NOW " + url);
            try {
                ResignationApprovalEmployeeDetailsRequestParser mResignationApprovalEmployeeDetailsRequestParser = new ResignationApprovalEmployeeDetailsRequestParser();
                mResignationApprovalEmployeeDetailsRequestParser.EmployeeID = helper.EmployeeID;
                mResignationApprovalEmployeeDetailsRequestParser.UserID = helper.UserID;
                mResignationApprovalEmployeeDetailsRequestParser.CompanyID = helper.CompanyID;
                mResignationApprovalEmployeeDetailsRequestParser.Password = "<service-password>";
                mResignationApprovalEmployeeDetailsRequestParser.LevelNo = LevelNo;
                mResignationApprovalEmployeeDetailsRequestParser.ResignationID = ResignationNo;
                Gson gson = new Gson();
                String requestInString = gson.toJson(mResignationApprovalEmployeeDetailsRequestParser, ResignationApprovalEmployeeDetailsRequestParser.class);
                System.out.println(requestInString);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(ActivityResignationApproval.this, url,  stringEntity );
                response1 = serviceCall.getServiceResponse();
                System.out.println("############# Response:" + response1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response1;
        }
    }
    /**
     * Fetches new notice-period figures after the leaving date changes. It shows no spinner and
     * only rewrites the four shortfall views, leaving every other field as loaded.
     */
    private class ResignationApproverDateSelectAsync extends AsyncTask<String, Void, String> {
        private String response1 = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            response1 = CallLoginService();
            return response1;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                Gson gson = new Gson();
                // This replaces mResignationApprovalDetailResponse, so after a recalculation the
                // field holds the shortfall reply, not the original details.
                mResignationApprovalDetailResponse = gson.fromJson(response1, ResignationApprovalDetailResponse.class);
                if (mResignationApprovalDetailResponse != null) {
                    if (mResignationApprovalDetailResponse.Result.equals("Success")) {
                        met_notice_period_shortfall.setText(mResignationApprovalDetailResponse.NoticePeriodAmount);
                        mtv_shortfall_amount.setText(mResignationApprovalDetailResponse.ApprovedNoticePeriodAmount);
                        // Written as received; a null ApprovedShortfall empties the label instead
                        // of showing "0".
                        mtv_notice_period_short.setText(mResignationApprovalDetailResponse.ApprovedShortfall);
                        met_notice_period.setText(mResignationApprovalDetailResponse.NoticePeriodShortfall);
                    } else {
                        CommonMethod.showAlert(mResignationApprovalDetailResponse.Result, ActivityResignationApproval.this,"Alert");
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ActivityResignationApproval.this,"Alert");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem",ActivityResignationApproval.this,"Alert");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Sends the displayed ActualDOL together with the three dates stored by the first load. If
         * that load has not succeeded, those three go out as null.
         */
        private String CallLoginService() {
            String url = "http://192.168.5.55/HCM/ResignationApprovalService.svc/GetResignationChangeApproverAmount";
            Log.e("", "URL IS NOW " + url);
            try {
                ResignationApprovalGetShortfall mResignationApprovalGetShortfall = new ResignationApprovalGetShortfall();
                mResignationApprovalGetShortfall.EmployeeID = helper.EmployeeID;
                mResignationApprovalGetShortfall.UserID = helper.UserID;
                mResignationApprovalGetShortfall.CompanyID = helper.CompanyID;
                mResignationApprovalGetShortfall.Password = "<service-password>";
                mResignationApprovalGetShortfall.ActualDOL = ActualDOL;
                mResignationApprovalGetShortfall.RecommendedNoticePeriod = RecommendedNoticePeriod;
                mResignationApprovalGetShortfall.RequestedDOL = RequestedDOL;
                mResignationApprovalGetShortfall.ResignationLetterDate = ResignationLetterDate;
                Gson gson = new Gson();
                String requestInString = gson.toJson(mResignationApprovalGetShortfall, ResignationApprovalGetShortfall.class);
                System.out.println(requestInString);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(ActivityResignationApproval.this, url,  stringEntity );
                response1 = serviceCall.getServiceResponse();
                System.out.println("############# Response:" + response1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response1;
        }
    }
    /**
     * Posts the approver's decision. On "Success" a non-cancelable dialog titled with the Result
     * appears, and its OK button leaves the screen through onBackPressed.
     */
    private class SubmitResignation extends AsyncTask<String, Void, String> {
        private String response1 = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
           progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            response1 = CallLoginService();
            return response1;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);

            try {
                Gson gson = new Gson();
                mResignationApprovalDetailResponse = gson.fromJson(response1, ResignationApprovalDetailResponse.class);
                if (mResignationApprovalDetailResponse != null) {
                    // Any other Result text is shown in an alert and the screen stays open, so the
                    // approver can change fields and submit again.
                    if (mResignationApprovalDetailResponse.Result.equals("Success")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityResignationApproval.this,R.style.Normal_Alert);
                        builder.setTitle(""+mResignationApprovalDetailResponse.Result);
                        builder.setIcon(R.drawable.app_icon);
                        builder.setPositiveButton(
                                        "OK",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,int which) {
                                                onBackPressed();
                                            }
                                        });
                        builder.setCancelable(false);

                        builder.show();
                    } else {
                        CommonMethod.showAlert(mResignationApprovalDetailResponse.Result, ActivityResignationApproval.this,"Alert");
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ActivityResignationApproval.this,"Alert");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem",ActivityResignationApproval.this,"Alert");
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem",ActivityResignationApproval.this,"Alert");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private String CallLoginService() {
            String url = "http://192.168.5.55/HCM/ResignationApprovalService.svc/SaveResignationApprovalSubmissionDetail";
            Log.e("", "URL IS NOW " + url);
            try {
                SubmitResignationApprovalReqParser mSubmitResignationApprovalReqParser = new SubmitResignationApprovalReqParser();
                // Whatever image the view holds is sent, whether newly attached or decoded from
                // the server's Attachment. The cast assumes the drawable is a BitmapDrawable.
                if (miv_attachment.getDrawable() != null) {
                    Bitmap bitmap_tmp = ((BitmapDrawable) miv_attachment.getDrawable()).getBitmap();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    int size = bitmap_tmp.getByteCount();
                    ByteBuffer buffer;
                    buffer = ByteBuffer.allocate(size);
                    bitmap_tmp.copyPixelsToBuffer(buffer);
                    // PNG is lossless, so the quality argument of 10 has no effect on the output.
                    bitmap_tmp.compress(Bitmap.CompressFormat.PNG, 10, stream);
                    byte[] image = stream.toByteArray();
                    // Base64.DEFAULT inserts line breaks into the encoded text, and these are sent
                    // inside the JSON string as they are.
                    String encodedBytes = Base64.encodeToString(image, Base64.DEFAULT);
                    Log.d("byte array:", Arrays.toString(encodedBytes.getBytes("UTF-8")));
                    mSubmitResignationApprovalReqParser.Attachment =encodedBytes;
                }
                if (mpath != null) {
                    // Example: "/sdcard/DCIM/IMG_1.jpg" gives FileName "IMG_1.jpg" and FileType
                    // "jpg". A name with no dot, such as "photo", gives FileType "photo" as well,
                    // because split then returns a single element.
                    String filename = mpath.substring(mpath.lastIndexOf("/") + 1);
                    String[] filenameArray = filename.split("\\.");
                    String extension = filenameArray[filenameArray.length - 1];
                    mSubmitResignationApprovalReqParser.FileName = filename;
                    mSubmitResignationApprovalReqParser.FileType = extension;
                } else if (fileName != null) {
                    mSubmitResignationApprovalReqParser.FileName = fileName;
                    mSubmitResignationApprovalReqParser.FileType = fileType;
                } else {
                    mSubmitResignationApprovalReqParser.FileName = "";
                    mSubmitResignationApprovalReqParser.FileType = "";
                }
                mSubmitResignationApprovalReqParser.EmployeeID = helper.EmployeeID;
                mSubmitResignationApprovalReqParser.UserID = helper.UserID;
                mSubmitResignationApprovalReqParser.CompanyID = helper.CompanyID;
                mSubmitResignationApprovalReqParser.Password = "<service-password>";
                mSubmitResignationApprovalReqParser.ActualDOL = ActualDOL;
                mSubmitResignationApprovalReqParser.ResignationID = ResignationNo;
                // Approved and Retain come from the two radios, while Reject is sent as false in
                // every case.
                mSubmitResignationApprovalReqParser.Approved = mrb_approve.isChecked();
                mSubmitResignationApprovalReqParser.Reject = false;
                mSubmitResignationApprovalReqParser.Retain = mrb_retain.isChecked();
                mSubmitResignationApprovalReqParser.ApproverRemarks = met_approver_remarks.getText().toString();
                // RecommendedNoticePeriod comes from the first load, and ActualDOL is either the
                // server value or the displayed text if mbtn_date was clicked.
                mSubmitResignationApprovalReqParser.RecomendedNoticePeriod = RecommendedNoticePeriod;
                mSubmitResignationApprovalReqParser.DoNotHire = mcb_do_not_hire.isChecked();
                mSubmitResignationApprovalReqParser.DoNotHireComments = met_hire_comments.getText().toString();
                // An empty box sends 0 waiver days. Text such as "abc" or "99999999999" makes
                // parseInt throw NumberFormatException, which the outer catch logs. response1
                // stays null, so the user sees the connection_error alert.
                if (met_waiver_days.getText().toString().equals(""))
                    mSubmitResignationApprovalReqParser.NoticeWaiverDays = 0;
                else
                    mSubmitResignationApprovalReqParser.NoticeWaiverDays = Integer.parseInt(met_waiver_days.getText().toString());

                Gson gson = new Gson();
                String requestInString = gson.toJson(mSubmitResignationApprovalReqParser, SubmitResignationApprovalReqParser.class);
                System.out.println(requestInString);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(ActivityResignationApproval.this, url,  stringEntity );
                // If anything above throws, the request is never posted and null is returned.
                response1 = serviceCall.getServiceResponse();
                System.out.println("############# Response:" + response1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response1;
        }
    }
}
