/*
 * Lets the user enter a new reimbursement bill or edit an existing one, with bill number, date,
 * description, amount, remarks and an optional image, and sends it to a remote bill service.
 * onCreate fills the form from the launching intent; when no "AddNew" extra is present it also
 * starts ReimbursementDataAsync to fetch the bill's stored attachment. Save first runs
 * ReimbursementBillValidateAsync with the chosen date, and only a "Success" reply starts
 * SaveReimbursementDataAsync, while delete starts the save task directly with isDelete set to
 * true. Images arrive through onActivityResult, which shows them in miv_attachment and records
 * their path in mpath, and the save task later reads both back. Static fields such as mtv_date,
 * from_date, pay_date, BillID and isDelete are shared between the activity, its three tasks and
 * the static DatePickerFragment.
 */
package com.example.farsightdemo;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.requestparser.ReimbursementBillDetailsReqParser;
import com.example.farsightdemo.requestparser.SaveReimbursementBillDetailReqParser;
import com.example.farsightdemo.responseparser.ReimbursementAttachmentResParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.PathUtils;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.http.entity.StringEntityHC4;

/**
 * Extends FragmentActivity so getSupportFragmentManager can host the support DatePickerFragment
 * shown from the date field.
 */
public class ReimbursementEntryActivity extends FragmentActivity
{
    Button mbtn_attachment, mbtn_save, mbtn_delete;
    ImageView mhome_button, mivls_back,miv_attachment;
    EditText mtv_bill_no, mtv_description, mtv_bill_amount, mtv_remarks;
    /**
     * These are static so the static DatePickerFragment can reach them. They hold the views of the
     * most recently created instance of this activity, and are cleared when it is destroyed.
     */
    static TextView mpath,mtv_date;
    TextView mtv_text;
    RelativeLayout mrl_heading;
    /**
     * Request codes handed to startActivityForResult in selectImage and matched again in
     * onActivityResult to tell a camera result from a gallery result.
     */
    int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * Copied from the intent extras in each onCreate. Because they are static, a newer instance
     * overwrites the values an older one was using. BillID is sent as BillID when saving and as
     * ReimbursementBillID when fetching the attachment.
     */
    static int BillID, BillNumber;
    static String BillDate, Description, Remarks, AddNew;
    static Double BillAmount;
    ReimbursementDataAsync mReimbursementDataAsync;
    ReimbursementAttachmentResParser mReimbursementAttachmentResParser;
    ReimbursementBillValidateAsync mReimbursementBillValidateAsync;
    SaveReimbursementDataAsync mSaveReimbursementDataAsync;
    /**
     * Set by the delete button (true) or the save button (false) just before the save chain
     * starts, then copied into the request's IsDelete field on the background thread.
     */
    static Boolean isDelete;
    private static final int FILE_SELECT_CODE = 2;
    public static Calendar metFromdate = Calendar.getInstance();
    /**
     * Receives the year, month and day chosen in DatePickerFragment and supplies both the
     * displayed date text and the epoch value stored in from_date.
     */
    public static Calendar metTodate = Calendar.getInstance();
    static Date date2;
    /**
     * from_date starts as today's date in dd-MMM-yyyy form and becomes "/Date(millis+0530)/" once
     * a date is picked. pay_date is the last day of the current month and is sent as PayDate by
     * the save and attachment requests.
     */
    static String from_date, pay_date;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reimbursement_entry);

        mtv_bill_no = (EditText)findViewById(R.id.tv_bill_no);
        mtv_date = (TextView) findViewById(R.id.tv_date);
        mpath = (TextView)findViewById(R.id.path);
        mtv_text = (TextView) findViewById(R.id.tv_text);
        mtv_description = (EditText) findViewById(R.id.tv_description);
        mtv_bill_amount = (EditText) findViewById(R.id.tv_bill_amount);
        mtv_remarks = (EditText) findViewById(R.id.tv_remarks);
        miv_attachment = (ImageView) findViewById(R.id.iv_attachment);
        mhome_button = (ImageView) findViewById(R.id.home_button);
        mivls_back = (ImageView) findViewById(R.id.ivls_back);
        mbtn_attachment = (Button) findViewById(R.id.btn_attachment);
        mbtn_save = (Button) findViewById(R.id.btn_save);
        mbtn_delete = (Button) findViewById(R.id.btn_delete);
        mrl_heading = (RelativeLayout) findViewById(R.id.rl_heading);

        SharedPreferences sharedPref = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // A missing "theme" preference reads as -1. That value, and any number other than 1, 2 or
        // 3, leaves the heading colour from the layout.
        int mTheme = sharedPref.getInt("theme", -1);
        System.out.println(mTheme);
        if (mTheme == 1) {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));
        } else if (mTheme == 2) {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));

        } else if (mTheme == 3) {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.newdark_grey));
        }
        // Runs after the theme check, so a non-null helper.color_code always wins over the theme
        // colour.
        if(helper.color_code!=null){
            mrl_heading.setBackgroundColor(Color.parseColor(helper.color_code));
        }

            // Starts MainActivity as a new screen on top of this one; this activity is not
            // finished here.
            mhome_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(ReimbursementEntryActivity.this,MainActivity.class);
                startActivity(in);
            }
        });
        mivls_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Delete skips the empty-field checks and the date validation call and posts the save
        // request with isDelete true. It still sends the form's current values, so an amount that
        // does not parse as a number leaves the request unsent and shows the connection-error
        // alert.
        mbtn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isDelete=true;
                if(CommonMethod.isOnline(ReimbursementEntryActivity.this))
                {
                    mSaveReimbursementDataAsync = new ReimbursementEntryActivity.SaveReimbursementDataAsync();
                    mSaveReimbursementDataAsync.execute("");
                }
                else
                {
                    CommonMethod.showAlert(ReimbursementEntryActivity.this, getString(R.string.networkError_Message));
                }
            }
        });
        // A missing int extra reads as 0, a missing double as 0.0, and a missing string as null.
        // AddNew is only tested for null, so any value selects add mode.
        Intent in = getIntent();
        BillID = in.getIntExtra("BillID",0);
        BillAmount = in.getDoubleExtra("BillAmount",0.0);
        BillNumber = in.getIntExtra("BillNumber",0);
        Description = in.getStringExtra("Description");
        BillDate=in.getStringExtra("BillDate");
        Remarks = in.getStringExtra("Remarks");
        AddNew = in.getStringExtra("AddNew");
        mbtn_attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }
        });
        // Setting each field to its own current value leaves c at the current moment, so the date
        // field first shows today.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, c.get(Calendar.YEAR));
        c.set(Calendar.MONTH, c.get(Calendar.MONTH));
        c.set(Calendar.DATE, c.get(Calendar.DAY_OF_MONTH));

        // Locale.ENGLISH keeps the three-letter month abbreviation in English whatever the device
        // language is. The validate and save requests send this text as BillDate.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        mtv_date.setText(sdf.format(c.getTime()));
        from_date = sdf.format(c.getTime());


        Calendar c1 = Calendar.getInstance();
        c1.set(Calendar.YEAR, c1.get(Calendar.YEAR));
        c1.set(Calendar.MONTH, c1.get(Calendar.MONTH));
        // getActualMaximum moves c1 to the last day of the current month, for example day 30 in a
        // 30-day month or 29 in a leap-year February.
        c1.set(Calendar.DATE, c1.getActualMaximum(Calendar.DATE));

        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        pay_date = sdf1.format(c1.getTime());


        // Opens the picker, which writes the chosen date straight into the static mtv_date rather
        // than returning it to this listener.
        mtv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DialogFragment newFragment = new DatePickerFragment();
                newFragment.show(getSupportFragmentManager(),"datePicker");
            }
        });

        // Checks bill number, description and amount in that order. Only the first empty field
        // gets the error and focus, and nothing is sent. Remarks and attachment are optional.
        mbtn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                isDelete=false;
                if(mtv_bill_no.getText().length()==0){
                    mtv_bill_no.setError("Bill Number");
                    mtv_bill_no.requestFocus();

                }else if(mtv_description.getText().length()==0)
                {
                    mtv_description.setError("Description");
                    mtv_description.requestFocus();

                }else if(mtv_bill_amount.getText().length()==0)
                {
                    mtv_bill_amount.setError("Amount");
                    mtv_bill_amount.requestFocus();

                }
                else{
                    if(CommonMethod.isOnline(ReimbursementEntryActivity.this))
                    {
                        // Validation of the bill date runs first, and its onPostExecute starts the
                        // actual save only when the reply's Result is "Success".
                        mReimbursementBillValidateAsync = new ReimbursementEntryActivity.ReimbursementBillValidateAsync();
                        mReimbursementBillValidateAsync.execute("");
                    }
                    else
                    {
                        CommonMethod.showAlert(ReimbursementEntryActivity.this, getString(R.string.networkError_Message));
                    }
                }

            }
        });

        // A bill date passed in from the caller replaces today's date. When the extra is null,
        // today stays in the field.
        if(BillDate!=null)
        {
            mtv_date.setText(BillDate);
        }
        mtv_remarks.setText(Remarks);
        mtv_description.setText(Description);
        // With no extras these read "0.0" and "0", which add mode clears again just below.
        mtv_bill_amount.setText(String.valueOf(BillAmount));
        mtv_bill_no.setText(String.valueOf(BillNumber));

        // Add mode hides delete and blanks the text fields, but it keeps the date set above. Edit
        // mode fetches the bill's stored image so that a later save can resend it.
        if(AddNew!=null){
            mbtn_delete.setVisibility(View.INVISIBLE);
            mtv_remarks.setText("");
            mtv_description.setText("");
            mtv_bill_amount.setText("");
            mtv_bill_no.setText("");
        }
        else{
            if(CommonMethod.isOnline(ReimbursementEntryActivity.this))
            {
                mReimbursementDataAsync = new ReimbursementEntryActivity.ReimbursementDataAsync();
                mReimbursementDataAsync.execute("");
            }
            else
            {
                CommonMethod.showAlert(ReimbursementEntryActivity.this, getString(R.string.networkError_Message));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The statics are cleared only if they still hold this instance's views. A newer instance
        // may already have replaced them in its own onCreate, and nulling them then would break
        // its date picker and save.
        if (mpath == findViewById(R.id.path)) {
            mpath = null;
            mtv_date = null;
        }
    }

    /**
     * Offers camera, gallery or cancel. The tapped entry is matched by its label text, so a label
     * changed in items must also be changed in the comparisons.
     */
    private void selectImage()
    {
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(ReimbursementEntryActivity.this,R.style.Normal_Alert);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    // No output URI is supplied, so the camera app returns a small bitmap in the
                    // "data" extra, which onActivityResult reads.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, REQUEST_CAMERA);
                } else if (items[item].equals("Choose from Library")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(
                            Intent.createChooser(intent, "Select File"),
                            SELECT_FILE);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera thumbnail is shown, then inserted into the media store so it gets a file
        // path. mpath holds that path, and the save task takes the file name and extension from
        // it.
        if (requestCode == REQUEST_CAMERA) {
            if(resultCode == RESULT_OK && data != null)
            {

                Bitmap photo = (Bitmap) data.getExtras().get("data");
                miv_attachment.setImageBitmap(photo);
                miv_attachment.setVisibility(View.VISIBLE);
                Uri tempUri = getImageUri(this, photo);

                // CALL THIS METHOD TO GET THE ACTUAL PATH
                File finalFile = new File(getRealPathFromURI(tempUri));

                mpath.setText(finalFile.getPath());
            }
        }
        else if (requestCode == SELECT_FILE)
        {
            // Gallery results are resolved to a file path through the DATA column. The method
            // returns without changing the form if there is no cursor, no such column or no row.
            if(resultCode == RESULT_OK)
            {
                Uri selectedImageUri = data.getData();

                String[] projection = { MediaStore.MediaColumns.DATA };
                CursorLoader cursorLoader = new CursorLoader(this, selectedImageUri, projection, null, null,null);
                Cursor cursor = cursorLoader.loadInBackground();

                if (cursor == null) {
                    return;
                }
                int column_index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (column_index == -1 || !cursor.moveToFirst()) {
                    cursor.close();
                    return;
                }

                String selectedImagePath = cursor.getString(column_index);

                BitmapFactory.Options options;

                options = new BitmapFactory.Options();
                // Two-pass decode: the first pass reads only the dimensions. The loop then doubles
                // the sample size while both halved sides stay at least 200. For a 1600x1200 image
                // it checks 800/600 (scale 2), then 400/300 (scale 4), then stops at 200/150, so
                // the image decodes at about 400x300.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(selectedImagePath, options);
                final int REQUIRED_SIZE = 200;
                int scale = 1;
                while (options.outWidth / scale / 2 >= REQUIRED_SIZE
                        && options.outHeight / scale / 2 >= REQUIRED_SIZE)
                    scale *= 2;
                options.inSampleSize = scale;
                options.inJustDecodeBounds = false;
                Bitmap bm = BitmapFactory.decodeFile(selectedImagePath, options);

                miv_attachment.setImageBitmap(bm);
                miv_attachment.setVisibility(View.VISIBLE);

                // The path shown here is what the save task later splits into FileName and
                // FileType.
                mpath.setText(selectedImagePath);
                cursor.close();
            }

        }
        else if (requestCode == FILE_SELECT_CODE)
        {

            // The resolved path is only logged. It is neither shown nor stored in mpath, so it
            // never reaches a save request.
            if(resultCode == RESULT_OK)
            {
                Uri uri = data.getData();

                System.out.println(">>>>>>>>>>>>>>>"+uri);
                Log.d("File", "File Uri: " + uri.getPath());
                // Get the File path from the Uri
                String path = null;
                try
                {
                    path = PathUtils.getPath(this, uri);
                    Log.d("File", "File Path: " + path);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }


            }

        }
    }
    /**
     * Inserts the bitmap into the device's image store under the title "Title" and returns the
     * string that insertImage gives back, parsed as a Uri, for getRealPathFromURI to resolve.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage)
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the DATA column of the first row the content resolver returns for the URI and closes
     * the cursor before returning the path.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getApplicationContext().getContentResolver().query(uri, null, null, null, null);
        assert cursor != null;
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String str = cursor.getString(idx);
        cursor.close();
        return str;
    }
    /**
     * Sends the whole bill to the save endpoint. A "Success" reply shows a dialog that cannot be
     * cancelled, and its ok button calls onBackPressed to leave the form. Any other Result text
     * appears as a toast.
     */
    private class SaveReimbursementDataAsync extends AsyncTask<String, Void, String> {

        private String response = null;

        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            // The field and the return value hold the same string, and onPostExecute parses the
            // field rather than its parameter.
            response = CallLoginService();
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                Gson gson = new Gson();
                // Gson returns null for a null response, which reaches the connection-error alert.
                // Malformed JSON raises JsonSyntaxException and shows "Server Problem".
                mReimbursementAttachmentResParser = gson.fromJson(response, ReimbursementAttachmentResParser.class);
                if (mReimbursementAttachmentResParser != null) {
                    if (mReimbursementAttachmentResParser.Result.equals("Success")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ReimbursementEntryActivity.this,R.style.Normal_Alert);
                        builder.setTitle("" + mReimbursementAttachmentResParser.Result);
                        builder.setIcon(R.drawable.app_icon);
                        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                onBackPressed();
                            }
                        });
                        builder.setCancelable(false);
                        builder.show();

                    } else {
                        Toast.makeText(ReimbursementEntryActivity.this, mReimbursementAttachmentResParser.Result, Toast.LENGTH_LONG).show();
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ReimbursementEntryActivity.this, "Alert");
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", ReimbursementEntryActivity.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The two branches fill the same fields and differ only in Attachment, FileName and
         * FileType. Which branch runs depends on whether miv_attachment is visible, not on whether
         * mpath holds a path.
         */
        private String CallLoginService() {
            String url = "https://app.payroll.example/ReimbursementApp/ReimbursementBillService.svc/SaveReimbursementBillDetail";

            Log.e("", "URL IS NOW " + url);
            try
            {
                SaveReimbursementBillDetailReqParser mSaveReimbursementBillDetailReqParser = new SaveReimbursementBillDetailReqParser();
                if(miv_attachment.getVisibility()==View.VISIBLE)
                {
                    // The shown drawable is re-encoded as PNG. The sent bytes are therefore the
                    // displayed, possibly downsampled, image rather than the original file.
                    Bitmap bitmap = ((BitmapDrawable) miv_attachment.getDrawable()).getBitmap();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, stream);
                    byte[] byte_arr = stream.toByteArray();
                    // Base64.DEFAULT breaks the output into lines of 76
                    // characters.
                    String img_str = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                    //Get filename
                    String name = mpath.getText().toString().substring(mpath.getText().toString().lastIndexOf("/")+1);
                    //Get filetype
                    String[] filenameArray = name.split("\\.");
                    // For a path ending in ".../IMG_1.jpg" the name is "IMG_1.jpg", and splitting
                    // on a literal dot gives the extension "jpg". A name with no dot yields the
                    // whole name as its extension.
                    String extension = filenameArray[filenameArray.length-1];
                    mSaveReimbursementBillDetailReqParser.Attachment=img_str;
                    mSaveReimbursementBillDetailReqParser.EmployeeID=helper.EmployeeID;
                    mSaveReimbursementBillDetailReqParser.UserID=helper.UserID;
                    mSaveReimbursementBillDetailReqParser.CompanyID=helper.CompanyID;
                    mSaveReimbursementBillDetailReqParser.Password=helper.Password;
                    mSaveReimbursementBillDetailReqParser.PayDate=pay_date;
                    mSaveReimbursementBillDetailReqParser.Attachment=img_str;
                    // Double.valueOf throws on text that is not a number. The catch below then
                    // leaves response null, and onPostExecute shows the connection-error alert.
                    mSaveReimbursementBillDetailReqParser.BillAmount=Double.valueOf(mtv_bill_amount.getText().toString());
                    // BillDate is the displayed dd-MMM-yyyy text, not the epoch form kept in
                    // from_date.
                    mSaveReimbursementBillDetailReqParser.BillDate=mtv_date.getText().toString();
                    mSaveReimbursementBillDetailReqParser.BillID=BillID;
                    mSaveReimbursementBillDetailReqParser.BillNumber=String.valueOf(mtv_bill_no.getText().toString());
                    mSaveReimbursementBillDetailReqParser.Description=mtv_description.getText().toString();
                    mSaveReimbursementBillDetailReqParser.FileName=name;
                    mSaveReimbursementBillDetailReqParser.FileType=extension;
                    mSaveReimbursementBillDetailReqParser.ReimbursementID=helper.ReimbursementID;
                    mSaveReimbursementBillDetailReqParser.IsDelete=isDelete;
                    mSaveReimbursementBillDetailReqParser.Remarks=mtv_remarks.getText().toString();
                }else{
                    mSaveReimbursementBillDetailReqParser.EmployeeID=helper.EmployeeID;
                    mSaveReimbursementBillDetailReqParser.UserID=helper.UserID;
                    mSaveReimbursementBillDetailReqParser.CompanyID=helper.CompanyID;
                    mSaveReimbursementBillDetailReqParser.Password=helper.Password;
                    mSaveReimbursementBillDetailReqParser.PayDate=pay_date;
                    mSaveReimbursementBillDetailReqParser.Attachment="";
                    mSaveReimbursementBillDetailReqParser.BillAmount=Double.valueOf(mtv_bill_amount.getText().toString());
                    mSaveReimbursementBillDetailReqParser.BillDate=mtv_date.getText().toString();
                    mSaveReimbursementBillDetailReqParser.BillID=BillID;
                    mSaveReimbursementBillDetailReqParser.BillNumber=String.valueOf(mtv_bill_no.getText().toString());
                    mSaveReimbursementBillDetailReqParser.Description=mtv_description.getText().toString();
                    mSaveReimbursementBillDetailReqParser.FileName="";
                    mSaveReimbursementBillDetailReqParser.FileType="";
                    mSaveReimbursementBillDetailReqParser.ReimbursementID=helper.ReimbursementID;
                    mSaveReimbursementBillDetailReqParser.IsDelete=isDelete;
                    mSaveReimbursementBillDetailReqParser.Remarks=mtv_remarks.getText().toString();
                }
                // The request object is serialized to JSON, wrapped as a string entity and handed
                // to ServiceCall with the endpoint URL. getServiceResponse supplies the raw reply
                // text.
                Gson gson = new Gson();
                String requestInString = gson.toJson(mSaveReimbursementBillDetailReqParser, SaveReimbursementBillDetailReqParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(ReimbursementEntryActivity.this, url, stringEntity);

                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e1) {
                // Any failure while building or sending the request is only logged. The method
                // then returns the null response, which the UI thread reports as a connection
                // error.
                e1.printStackTrace();
            }
            return response;

        }
    }

    /**
     * Static, so it cannot reach the activity instance. It writes its result through the static
     * mtv_date, metTodate and from_date instead.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener
    {

        @Override
        public @NonNull
        Dialog onCreateDialog(Bundle savedInstanceState)
        {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), R.style.Normal_Alert, this, year, month, day);
        }

        /**
         * DatePicker months are zero-based, and Calendar.MONTH uses the same numbering, so
         * metTodate receives the chosen date unchanged.
         */
        public void onDateSet(DatePicker view, int year, int month, int day)
        {
            metTodate.set(Calendar.YEAR, year);
            metTodate.set(Calendar.MONTH, month);
            metTodate.set(Calendar.DATE, day);

            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
            String day2 = String.valueOf(day);
            String month2 = String.valueOf(month);
            String year2 = String.valueOf(year);

            try
            {
                date2 = sdf1.parse(day2 + "-" + month2 + "-" + year2);
                // The invalid-date text is replaced immediately by the formatted date. If the
                // parse above throws, neither text change runs and the previous date stays
                // visible.
                mtv_date.setText(R.string.invalid_date);
                SimpleDateFormat sdf3 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                // Uses the same dd-MMM-yyyy English pattern as onCreate, so the validate and save
                // requests always see the date in one format.
                mtv_date.setText(sdf3.format(metTodate.getTime()));
            }
            catch (ParseException e)
            {
                Log.e("", "parse Exception");
            }

            // The digits "00:00" are literal text in the pattern. Formatting and then parsing
            // therefore yields midnight of the chosen day in the device's time zone.
            SimpleDateFormat df_planned_out_time = new SimpleDateFormat("yyyy-MM-dd 00:00");
            String date_time = df_planned_out_time.format(metTodate.getTime());
            try
            {
                Date date_planned_out_time = df_planned_out_time.parse(date_time);
                long epoch_planned_out_time = date_planned_out_time.getTime();
                System.out.println(epoch_planned_out_time);
                // Wraps the epoch milliseconds as "/Date(millis+0530)/". The "+0530" offset is
                // fixed text and does not follow the device's time zone.
                from_date = "/Date(" + epoch_planned_out_time + "+0530)/";
                System.out.println(from_date);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends only the credentials and the displayed bill date. A "Success" reply checks
     * connectivity again and starts the save task. Any other Result text is shown as a toast and
     * nothing is saved.
     */
    private class ReimbursementBillValidateAsync extends AsyncTask<String, Void, String> {

        private String response = null;

        protected void onPreExecute() {
            super.onPreExecute();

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
                mReimbursementAttachmentResParser = gson.fromJson(response, ReimbursementAttachmentResParser.class);
                if (mReimbursementAttachmentResParser != null) {
                    if (mReimbursementAttachmentResParser.Result.equals("Success")) {
                        // Connectivity is checked again here because the save request is a second
                        // network call made after the validation reply arrives.
                        if (CommonMethod.isOnline(ReimbursementEntryActivity.this)) {
                            mSaveReimbursementDataAsync = new ReimbursementEntryActivity.SaveReimbursementDataAsync();
                            mSaveReimbursementDataAsync.execute("");
                        } else {
                            CommonMethod.showAlert(ReimbursementEntryActivity.this, getString(R.string.networkError_Message));
                        }
                    } else {
                        Toast.makeText(ReimbursementEntryActivity.this, ""+mReimbursementAttachmentResParser.Result, Toast.LENGTH_LONG).show();
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ReimbursementEntryActivity.this, "Alert");
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", ReimbursementEntryActivity.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private String CallLoginService() {
            String url = "https://app.payroll.example/ReimbursementApp/ReimbursementBillService.svc/GetBillDateValidate";

            Log.e("", "URL IS NOW " + url);
            try {
                ReimbursementBillDetailsReqParser mReimbursementBillDetailsReqParser = new ReimbursementBillDetailsReqParser();
                mReimbursementBillDetailsReqParser.EmployeeID = helper.EmployeeID;
                mReimbursementBillDetailsReqParser.UserID = helper.UserID;
                mReimbursementBillDetailsReqParser.CompanyID = helper.CompanyID;
                mReimbursementBillDetailsReqParser.Password = helper.Password;
                mReimbursementBillDetailsReqParser.BillDate = mtv_date.getText().toString();

                Gson gson = new Gson();
                String requestInString = gson.toJson(mReimbursementBillDetailsReqParser, ReimbursementBillDetailsReqParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(ReimbursementEntryActivity.this, url, stringEntity);

                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return response;

        }
    }

    /**
     * Fetches the stored image for BillID when an existing bill is opened. A non-empty Attachment
     * is decoded and shown, which also makes a later save resend it, and an empty one hides the
     * image view.
     */
    private class ReimbursementDataAsync extends AsyncTask<String, Void, String> {

        private String response = null;

        protected void onPreExecute() {
            super.onPreExecute();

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
                mReimbursementAttachmentResParser = gson.fromJson(response, ReimbursementAttachmentResParser.class);
                if (mReimbursementAttachmentResParser != null) {
                    if (mReimbursementAttachmentResParser.Result.equals("Success")) {
                        // Attachment is held as a byte array in the response parser. A reply that
                        // has no attachment at all leaves it null, and the resulting
                        // NullPointerException is only logged, with no alert shown.
                        if(mReimbursementAttachmentResParser.Attachment.length!=0)
                        {
                            Bitmap bmp = BitmapFactory.decodeByteArray(mReimbursementAttachmentResParser.Attachment, 0, mReimbursementAttachmentResParser.Attachment.length);
                            miv_attachment.setImageBitmap(bmp);
                            miv_attachment.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            // GONE rather than INVISIBLE also frees the view's layout space.
                            // Either way the save task sends an empty attachment while the view is
                            // hidden.
                            miv_attachment.setVisibility(View.GONE);
                        }
                    }
                    else {
                        Toast.makeText(ReimbursementEntryActivity.this, mReimbursementAttachmentResParser.Result, Toast.LENGTH_LONG).show();
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ReimbursementEntryActivity.this, "Alert");
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", ReimbursementEntryActivity.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private String CallLoginService() {
            String url = "https://app.payroll.example/ReimbursementApp/ReimbursementBillService.svc/GetReimbursementBillAtachment";

            Log.e("", "URL IS NOW " + url);
            try
            {
                ReimbursementBillDetailsReqParser mReimbursementBillDetailsReqParser = new ReimbursementBillDetailsReqParser();
                mReimbursementBillDetailsReqParser.EmployeeID = helper.EmployeeID;
                mReimbursementBillDetailsReqParser.UserID = helper.UserID;
                mReimbursementBillDetailsReqParser.CompanyID = helper.CompanyID;
                mReimbursementBillDetailsReqParser.Password = helper.Password;
                // The attachment is looked up by the bill id together with the current month's pay
                // date, both taken from static fields set in onCreate.
                mReimbursementBillDetailsReqParser.PayDate = pay_date;
                mReimbursementBillDetailsReqParser.ReimbursementBillID = BillID;

                Gson gson = new Gson();
                String requestInString = gson.toJson(mReimbursementBillDetailsReqParser, ReimbursementBillDetailsReqParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(ReimbursementEntryActivity.this, url, stringEntity);

                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return response;

        }
    }
}
