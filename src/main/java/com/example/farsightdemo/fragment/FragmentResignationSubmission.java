/*
 * Runs a resignation form: it loads the employee's resignation details and which fields are
 * editable from a remote service, lets the user pick dates and attach a photo, and posts the form
 * as a draft or a final submission. onCreateView binds the views and starts
 * NoticePeriodValidationAsync. That task's first result fills the form, then starts
 * AttachmentAsync and ResignationSpinnerAsync, whose results fill the picture and the three
 * spinners. The two static date-picker dialogs write into static fields that the fragment and its
 * tasks also read. Picking a last working day clicks the hidden date button, which runs the
 * details query again with the new date.
 */
package com.example.farsightdemo.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.object.GetResignationSubmissionflag;
import com.example.farsightdemo.requestparser.EmployeeCommonRequestParser;
import com.example.farsightdemo.responseparser.ResignationComboDetails;
import com.example.farsightdemo.responseparser.ResignationSubmissionAttachmentResParser;
import com.example.farsightdemo.responseparser.ResignationSubmissionResponseParser;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.entity.StringEntityHC4;
import org.json.JSONObject;

import static android.app.Activity.RESULT_OK;

/**
 * Most form state lives in static fields so that the static nested dialog fragments can reach it.
 * As a result the state outlives a single instance and is shared by any instances alive at the
 * same time.
 */
public class FragmentResignationSubmission extends Fragment {

    ImageView miv_attachment;
    Button mbtn_attachemnts, mbtn_draft, mbtn_submit;
    /**
     * Result code for the generic file picker; it differs from REQUEST_CAMERA (0) and SELECT_FILE
     * (1) so that onActivityResult can tell the three sources apart.
     */
    private static final int FILE_SELECT_CODE = 2;
    ResignationSubmissionResponseParser mResignationSubmissionResponseParser;
    ResignationSubmissionAttachmentResParser mResignationSubmissionAttachmentResParser;
    ResignationComboDetails mResignationComboDetails;
    Spinner met_resignation_reason, met_address_type;
    CheckBox mcb_allow;
    EditText met_email, met_other_address, met_comments, met_remarks, met_mobile_no;
    /**
     * Static so that DatePickerFragment and FromDatePickerFragment can write the chosen dates into
     * them; onDestroyView clears them when this instance's views go away, and every writer checks
     * for null first.
     */
    private static EditText met_dol, met_resignation_letter_date;
    /**
     * Permanent and current addresses from the details response; the address-type spinner listener
     * copies one of them into met_other_address when "Permanent" or "Current" is chosen.
     */
    public static String PAddress, CAddress;
    TextView mtv_notice_period, mtv_amount1, mtv_amount2, mtv_approved_short, mtv_rec_notice_period;
    ProgressBar progressBar;
    Spinner msp_resignation_type;
    ArrayList<GetResignationSubmissionflag> mitem1;
    /**
     * IDs picked from the server lists by the reason and address spinner listeners; they keep
     * their previous values while position 0 ("Select") is shown, and the save request sends them.
     */
    public static int reasonId, addressType;
    /**
     * Filled from the same "ResignationID" key as ResignationID below; this lower-case copy is
     * what AttachmentAsync sends.
     */
    public static int resignationID;
    ArrayAdapter<String> spinnerAdapter, SeparationTypeAdapter, addressTypeAdapter;
    /**
     * reasonDesc and addressDesc hold the texts from the details response and are used to
     * preselect the spinners once their lists arrive; addressTypeStr is the label of the chosen
     * address type that the spinner switch tests.
     */
    public static String addressTypeStr, reasonDesc, addressDesc;
    /**
     * fileName and fileType come from the server and are sent back only when no local image path
     * (mpath) exists; resignation_letter_date holds the letter date as "/Date(epochMillis+0530)/".
     */
    public static String fileName, fileType, resignation_letter_date;
    /**
     * Set by the Submit or Draft button just before ResignationSubmissionSaveAsync starts, and
     * copied into the request's IsDraft flag.
     */
    public static boolean isDraft;
    /**
     * ResignationID and sep_type go into both the details and the save requests; ResignationID
     * comes from the details response and sep_type from the resignation-type spinner.
     */
    static int ResignationID, sep_type;
    /**
     * Copied from the details response and echoed back unchanged in later requests.
     */
    static String TransferAmountACText;
    static String ActualDOL;
    /**
     * Chosen last working day as "/Date(epochMillis+0530)/", written by DatePickerFragment.
     */
    public static String requested_dol;
    /**
     * Request codes for the camera and gallery intents started in selectImage.
     */
    int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * Path of the image file last attached; the save task takes the file name and extension from
     * it.
     */
    public static String mpath;
    /**
     * False until the first details response has been handled; later responses refresh the figures
     * without overwriting email and mobile or reloading the spinners.
     */
    boolean formLoaded;
    /**
     * DOL picker calendar (metFromdate) and letter-date picker calendar (metTodate); each keeps
     * the last picked date across dialogs.
     */
    public static Calendar metFromdate = Calendar.getInstance();
    public static Calendar metTodate = Calendar.getInstance();
    public static Calendar metJoiningdate = Calendar.getInstance();
    public static Calendar ApprovedDateCal = Calendar.getInstance();

    /**
     * Static so that DatePickerFragment can call performClick on it and start a fresh details
     * query after a new last working day is picked.
     */
    static Button mbtn_date;

    ResignationSpinnerAsync mResignationSpinnerAsync;
    NoticePeriodValidationAsync mNoticePeriodValidationAsync;
    ResignationSubmissionSaveAsync mResignationSubmissionSaveAsync;
    AttachmentAsync mAttachmentAsync;

    /**
     * Inflates the form, binds every view, wires the buttons and spinners, prefills both dates
     * with today, and starts the first details query; the spinners stay at "Select" until
     * ResignationSpinnerAsync returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.resignation_submission_fragment, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_resignation_submission);

        miv_attachment = (ImageView) rootView.findViewById(R.id.iv_attachment);
        mbtn_attachemnts = (Button) rootView.findViewById(R.id.btn_attachemnts);
        mbtn_draft = (Button) rootView.findViewById(R.id.btn_draft);
        mbtn_submit = (Button) rootView.findViewById(R.id.btn_submit);
        mbtn_date = (Button) rootView.findViewById(R.id.btn_date);
        met_resignation_reason = (Spinner) rootView.findViewById(R.id.et_resignation_reason);
        met_resignation_letter_date = (EditText) rootView.findViewById(R.id.et_resignation_letter_date);
        met_email = (EditText) rootView.findViewById(R.id.et_email);
        met_address_type = (Spinner) rootView.findViewById(R.id.et_address_type);
        msp_resignation_type = (Spinner) rootView.findViewById(R.id.sp_resignation_type);
        met_other_address = (EditText) rootView.findViewById(R.id.et_other_address);
        met_comments = (EditText) rootView.findViewById(R.id.et_comments);
        met_remarks = (EditText) rootView.findViewById(R.id.et_remarks);
        met_mobile_no = (EditText) rootView.findViewById(R.id.et_mobile_no);
        // met_resignation_letter_date is bound a second time here, to the same view id as above.
        met_resignation_letter_date = (EditText) rootView.findViewById(R.id.et_resignation_letter_date);
        met_dol = (EditText) rootView.findViewById(R.id.et_dol);
        mtv_approved_short = (TextView) rootView.findViewById(R.id.tv_approved_short);
        mtv_notice_period = (TextView) rootView.findViewById(R.id.tv_notice_period);
        mtv_amount2 = (TextView) rootView.findViewById(R.id.tv_amount2);
        mtv_amount1 = (TextView) rootView.findViewById(R.id.tv_amount1);
        mtv_rec_notice_period = (TextView) rootView.findViewById(R.id.tv_rec_notice_period);
        mcb_allow = (CheckBox) rootView.findViewById(R.id.cb_allow);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);

        // The theme choice is an int in the app's private preferences; -1 means no theme has been
        // stored.
        SharedPreferences sharedPref = getActivity().getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        int theme = sharedPref.getInt("theme", -1);
        System.out.println(theme);

        // Themes 1, 2 and 3 recolour the three action buttons orange, blue and dark grey; any
        // other value, including the -1 default, leaves the layout colours in place.
        if (theme == 1) {
            mbtn_attachemnts.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.orange));
            mbtn_submit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.orange));
            mbtn_draft.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.orange));
        } else if (theme == 2) {
            mbtn_attachemnts.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue));
            mbtn_submit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue));
            mbtn_draft.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue));
        } else if (theme == 3) {
            mbtn_attachemnts.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.newdark_grey));
            mbtn_submit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.newdark_grey));
            mbtn_draft.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.newdark_grey));
        }

        mbtn_attachemnts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }
        });

        // Re-runs the details query, so the notice-period figures are recalculated from the
        // current field values; DatePickerFragment clicks this button after a new last working day
        // is chosen.
        mbtn_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonMethod.isOnline(getActivity())) {
                    mNoticePeriodValidationAsync = new NoticePeriodValidationAsync();
                    mNoticePeriodValidationAsync.execute("");
                } else {
                    CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                }
            }
        });

        // The last-working-day field opens DatePickerFragment and the letter-date field opens
        // FromDatePickerFragment; the method names are the other way round from what they open.
        met_dol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFromDatePickerDialog1(view);
            }
        });

        met_resignation_letter_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToDatePickerDialog1(view);
            }
        });

        // A final submission needs a real choice in all three spinners; position 0 in each adapter
        // is the "Select" entry, so 0 means nothing has been chosen yet.
        mbtn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isDraft = false;
                if (met_resignation_reason.getSelectedItemPosition() == 0) {
                    Toast.makeText(getActivity(), "Please Select Resignation Reason", Toast.LENGTH_LONG).show();
                } else if (msp_resignation_type.getSelectedItemPosition() == 0) {
                    Toast.makeText(getActivity(), "Please Select Resignation Type", Toast.LENGTH_LONG).show();
                } else if (met_address_type.getSelectedItemPosition() == 0) {
                    Toast.makeText(getActivity(), "Please Select Address Type", Toast.LENGTH_LONG).show();
                } else {
                    if (CommonMethod.isOnline(getActivity())) {
                        mResignationSubmissionSaveAsync = new ResignationSubmissionSaveAsync();
                        mResignationSubmissionSaveAsync.execute("");
                    } else {
                        CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                    }
                }

            }
        });

        // Drafts skip the spinner checks, so they can be saved with any spinner still on "Select"
        // and with reasonId, addressType and sep_type holding whatever values they last had.
        mbtn_draft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isDraft = true;
                if (CommonMethod.isOnline(getActivity())) {
                    mResignationSubmissionSaveAsync = new ResignationSubmissionSaveAsync();
                    mResignationSubmissionSaveAsync.execute("");
                } else {
                    CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                }
            }
        });

        // The adapter starts with only "Select" so that position 0 is the placeholder;
        // ResignationSpinnerAsync clears it and adds "Select" again before the server entries.
        addressTypeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, android.R.id.text1);
        addressTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        met_address_type.setAdapter(addressTypeAdapter);
        addressTypeAdapter.add("Select");
        met_address_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // Adapter positions sit one above the server list because of the "Select" entry;
                // for example position 3 reads ListResponseAddressType.get(2).
                if (pos != 0) {
                    addressType = mResignationComboDetails.ListResponseAddressType.get(pos - 1).AddressTypeID;
                    addressTypeStr = mResignationComboDetails.ListResponseAddressType.get(pos - 1).AddressType;

                    // The labels are matched exactly; any other address type empties the field so
                    // the user can type a different address.
                    switch (addressTypeStr) {
                        case "Current":
                            met_other_address.setText(CAddress);
                            break;
                        case "Permanent":
                            met_other_address.setText(PAddress);
                            break;
                        default:
                            met_other_address.setText("");
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The letter date starts as today, shown as dd-MMM-yyyy.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf6 = new SimpleDateFormat("dd-MMM-yyyy");
        met_resignation_letter_date.setText(sdf6.format(c.getTime()));

        // Formatting with a seconds-level pattern and parsing it back drops the milliseconds, so
        // an epoch ending in ...456 becomes one ending in ...000 before it is wrapped as
        // "/Date(...+0530)/".
        SimpleDateFormat df_planned_out_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        String date_time = df_planned_out_time.format(c.getTime());
        try {
            long epoch_planned_out_time = df_planned_out_time.parse(date_time).getTime();
            System.out.println(epoch_planned_out_time);
            resignation_letter_date = "/Date(" + epoch_planned_out_time + "+0530)/";
            System.out.println(resignation_letter_date);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // The last working day also starts as today; the next block recomputes the same truncated
        // value from c and stores it into resignation_letter_date again.
        Calendar c1 = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        met_dol.setText(sdf.format(c1.getTime()));

        SimpleDateFormat df_planned_out_time1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        String date_time1 = df_planned_out_time1.format(c.getTime());
        try {
            long epoch_planned_out_time = df_planned_out_time.parse(date_time1).getTime();
            System.out.println(epoch_planned_out_time);
            resignation_letter_date = "/Date(" + epoch_planned_out_time + "+0530)/";
            System.out.println(resignation_letter_date);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Clearing formLoaded before the first query makes its result fill email and mobile and
        // start the attachment and spinner loads.
        formLoaded = false;
        if (CommonMethod.isOnline(getActivity())) {
            mNoticePeriodValidationAsync = new NoticePeriodValidationAsync();
            mNoticePeriodValidationAsync.execute("");
        } else {
            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
        }

        // The reason adapter stays empty here; ResignationSpinnerAsync adds "Select" and the
        // server reasons later, and selecting one triggers this listener.
        spinnerAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, android.R.id.text1);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        met_resignation_reason.setAdapter(spinnerAdapter);
        met_resignation_reason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // Position p maps to ListResponseLeavingReason entry p-1; position 0 ("Select")
                // leaves reasonId unchanged.
                if (pos != 0) {
                    reasonId = mResignationComboDetails.ListResponseLeavingReason.get(pos - 1).LeavingReasonID;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // The resignation-type adapter is also filled by ResignationSpinnerAsync, which then
        // preselects the entry labelled "Resignation".
        SeparationTypeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, android.R.id.text1);
        SeparationTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_resignation_type.setAdapter(SeparationTypeAdapter);
        msp_resignation_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Position p maps to ListResponseSeparationType entry p-1, and that entry's
                // SeparationTypeID becomes sep_type, which is sent as ResignationTypeID.
                if (pos != 0) {
                    sep_type = mResignationComboDetails.ListResponseSeparationType.get(pos - 1).SeparationTypeID;
                    System.out.println("SeparationType>>>>>>>>>>>>>>>>>>>>>" + sep_type);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        return rootView;
    }

    /**
     * Shows a three-item chooser; the choice is matched by its label text, so the labels in items
     * and in the comparisons below must stay identical.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.Normal_Alert);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The result comes back in onActivityResult under REQUEST_CAMERA.
                    startActivityForResult(intent, REQUEST_CAMERA);
                } else if (items[item].equals("Choose from Library")) {
                    Intent intent = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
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

    /**
     * Handles the three request codes: a camera thumbnail, a gallery image and a generic file;
     * only the first two change the picture and mpath.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK && data != null) {
                // Without an output URI, ACTION_IMAGE_CAPTURE returns only a small thumbnail
                // bitmap in the "data" extra.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                miv_attachment.setImageBitmap(photo);
                miv_attachment.setVisibility(View.VISIBLE);

                // The thumbnail is written to the media store so it gets a file path; that path's
                // name and extension are later sent as FileName and FileType.
                Uri tempUri = getImageUri(getActivity(), photo);
                mpath = new File(getRealPathFromURI(tempUri)).getPath();
            }
        } else if (requestCode == SELECT_FILE) {
            if (resultCode == RESULT_OK) {
                // Resolves the picked content URI to a file path through the media store's DATA
                // column on the first row.
                Uri selectedImageUri = data.getData();
                String[] projection = {MediaStore.MediaColumns.DATA};
                CursorLoader cursorLoader = new CursorLoader(getActivity(), selectedImageUri, projection, null, null,
                        null);
                Cursor cursor = cursorLoader.loadInBackground();
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();

                String selectedImagePath = cursor.getString(column_index);

                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first decode reads only the image dimensions and allocates no pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(selectedImagePath, options);
                // The sample size doubles while both halved sides stay at least 200; for a
                // 1600x1200 image, scale goes 1, 2, 4 and stops because 1200/4/2 = 150, so the
                // image decodes at 400x300.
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

                // Remembered so the save task can take the file name and extension from it.
                mpath = selectedImagePath;
                cursor.close();
                // Convert to ByteArray

                Bitmap bitmap = ((BitmapDrawable) miv_attachment.getDrawable()).getBitmap();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
                byte[] byte_arr = stream.toByteArray();
            }
        } else if (requestCode == FILE_SELECT_CODE && resultCode == RESULT_OK) {
            // Get the Uri of the selected file
            Uri uri = data.getData();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            System.out.println(">>>>>>>>>>>>>>>" + uri);
            Log.d("File", "File Uri: " + uri.getPath());
            // Get the path
            try {
                String path = PathUtils.getPath(getActivity(), uri);
                Log.d("File", "File Path: " + path);
                if (path != null && PathUtils.isLocal(path)) {
                    File file = new File(path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the bitmap in the media store through insertImage under the title "Title" and returns
     * the content URI string it gives back.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the DATA column from the first row of the query on the URI; this is how a content URI
     * from the media store becomes a file path.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getActivity().getApplicationContext().getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String str = cursor.getString(idx);
        cursor.close();

        return str;
    }

    /**
     * The static view fields are cleared only when they still point at this instance's views, so a
     * newer instance that has already rebound them keeps its references.
     */
    @Override
    public void onDestroyView() {
        View root = getView();
        if (root != null && met_dol == root.findViewById(R.id.et_dol)) {
            met_dol = null;
            met_resignation_letter_date = null;
            mbtn_date = null;
        }
        super.onDestroyView();
    }

    /**
     * Letter-date dialog: it stores the chosen day in metTodate, shows it in
     * met_resignation_letter_date and sets resignation_letter_date.
     */
    public static class FromDatePickerFragment extends android.support.v4.app.DialogFragment implements
            DatePickerDialog.OnDateSetListener {
        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The dialog opens on today's date each time, not on the date picked before.
            final Calendar c1 = Calendar.getInstance();
            int year = c1.get(Calendar.YEAR);
            int month = c1.get(Calendar.MONTH);
            int day = c1.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(getActivity(),R.style.Normal_Alert, this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month,
                              int day) {
            // DatePicker months are 0-based, the same as Calendar.MONTH, so they are stored
            // unchanged.
            metTodate.set(Calendar.YEAR, year);
            metTodate.set(Calendar.MONTH, month);
            metTodate.set(Calendar.DAY_OF_MONTH, day);

            SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy");
            if (met_resignation_letter_date != null) met_resignation_letter_date.setText(sdf2.format(metTodate.getTime()));

            // In this pattern "00:00" is literal text, so formatting and parsing back gives local
            // midnight of the chosen day; its epoch millis, say 1000, becomes "/Date(1000+0530)/".
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00");
            String str = df.format(metTodate.getTime());
            try {
                Date date11 = df.parse(str);
                long epoch = date11.getTime();
                resignation_letter_date = "/Date(" +epoch+ "+0530)/";
                System.out.println(resignation_letter_date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Date picker
    public static class DatePickerFragment extends android.support.v4.app.DialogFragment implements
            DatePickerDialog.OnDateSetListener {
        /**
         * Last-working-day dialog: it opens on today's date; onDateSet stores the pick in
         * metFromdate and requested_dol.
         */
        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            return new DatePickerDialog(getActivity(), R.style.Normal_Alert, this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month,
                              int day) {
            metFromdate.set(Calendar.YEAR, year);
            metFromdate.set(Calendar.MONTH, month);
            metFromdate.set(Calendar.DAY_OF_MONTH, day);

            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
            // The null check covers a pick that finishes after the fragment's views were destroyed
            // and onDestroyView cleared the static field.
            if (met_dol != null) met_dol.setText(sdf1.format(metFromdate.getTime()));

            // Gives local midnight of the chosen day, in the same way as in
            // FromDatePickerFragment.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00");
            String str = df.format(metFromdate.getTime());
            try {
                Date date11 = df.parse(str);
                long epoch = date11.getTime();
                requested_dol = "/Date(" +epoch+ "+0530)/";
                System.out.println(requested_dol);
                // Clicking the date button starts a new details query so the shortfall and amounts
                // match the new last working day.
                if (mbtn_date != null) mbtn_date.performClick();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows DatePickerFragment, the dialog for the last working day.
     */
    public void showFromDatePickerDialog1(View v) {
        DialogFragment newFragment = new FragmentResignationSubmission.DatePickerFragment();
        newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
    }

    /**
     * Shows FromDatePickerFragment, the dialog for the resignation letter date.
     */
    public void showToDatePickerDialog1(View v) {
        DialogFragment newFragment = new FragmentResignationSubmission.FromDatePickerFragment();
        newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
    }

    /**
     * Posts the whole form to the save endpoint on a background thread and reports the outcome on
     * the UI thread; isDraft decides whether it is a draft or a submission.
     */
    private class ResignationSubmissionSaveAsync extends AsyncTask<String, Void, String> {
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The try block lets the task start even if progressBar is null.
                progressBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the UI thread; it reads view text and static fields but does not change any
            // view.
            response = CallLoginService();
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            try {
                Gson gson = new Gson();
                // Gson returns null for a null response string, which leads to the
                // connection-error alert below.
                mResignationSubmissionResponseParser = gson.fromJson(response, ResignationSubmissionResponseParser.class);

                if (mResignationSubmissionResponseParser != null) {
                    // Only the Result text of the first m_Item4 entry is checked; "Success" shows
                    // a confirmation dialog that can only be closed with OK, and any other text is
                    // shown as a toast.
                    if (mResignationSubmissionResponseParser.m_Item4.get(0).Result.equals("Success")) {
                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity(), R.style.Normal_Alert);
                        builder.setTitle("");
                        builder.setIcon(R.drawable.app_icon);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.setCancelable(false);
                        android.support.v7.app.AlertDialog dialog = builder.show();


                    } else {
                        Toast.makeText(getActivity(), mResignationSubmissionResponseParser.m_Item4.get(0).Result, Toast.LENGTH_LONG).show();
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "Alert");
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
         * Builds the save request from the form and the static fields, posts it as JSON, and
         * returns the raw response, or null if building or sending threw.
         */
        private String CallLoginService() {
            String url = "";
            url = "http://192.168.5.55/HCM/ResignationSubmissionService.svc/SaveResignationSubmissionDetails";

            Log.e("", "URL IS NOW " + url);
            try {

                EmployeeCommonRequestParser mEmployeeCommonRequestParser = new EmployeeCommonRequestParser();
                Bitmap bitmap;
                String img_str = "";
                // Any drawable in the picture, whether from the camera, the gallery or the server,
                // is PNG-encoded and then Base64-encoded as the attachment.
                if( miv_attachment.getDrawable() != null){
                    bitmap = ((BitmapDrawable)miv_attachment.getDrawable()).getBitmap();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                int bytes =  bitmap.getByteCount();
                ByteBuffer buffer = ByteBuffer.allocate(bytes); //Create a new buffer
                bitmap.copyPixelsToBuffer(buffer);
                // PNG is lossless, so the quality argument of 10 does not reduce the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 10, stream);
                byte[] image = stream.toByteArray();
                img_str = Base64.encodeToString(image, Base64.DEFAULT);
                Log.d("byte array:",Arrays.toString(img_str.getBytes("UTF-8")));
                }

                // The name is the text after the last slash and the extension is the text after
                // the last dot; "/sdcard/a.b.jpg" gives "a.b.jpg" and "jpg", and a name with no
                // dot returns the whole name as its extension.
                if (mpath != null) {
                    int charPos = mpath.lastIndexOf("/");
                    String name = mpath.substring(charPos+1);
                    String[] filenameArray = name.split("\\.");
                    String extension = filenameArray[filenameArray.length - 1];
                    mEmployeeCommonRequestParser.FileName = name;
                    mEmployeeCommonRequestParser.FileType = extension;
                }else {
                    mEmployeeCommonRequestParser.FileName = fileName;
                    mEmployeeCommonRequestParser.FileType = fileType;
                }

                mEmployeeCommonRequestParser.UserID = helper.UserID;
                mEmployeeCommonRequestParser.CompanyID = helper.CompanyID;
                mEmployeeCommonRequestParser.Password = "PASSWORD_PLACEHOLDER";
                mEmployeeCommonRequestParser.EmployeeID = helper.EmployeeID;
                // Both dates are sent as the dd-MMM-yyyy text shown in the fields, not as the
                // "/Date(...)/" strings.
                mEmployeeCommonRequestParser.RequestedLastDayOfWorking = met_dol.getText().toString();
                mEmployeeCommonRequestParser.ResignationLetterDate = met_resignation_letter_date.getText().toString();
                mEmployeeCommonRequestParser.ActualDOL = ActualDOL;
                // addressType is the last value the address spinner listener set; drafts can send
                // it while the spinner is still on "Select".
                mEmployeeCommonRequestParser.AddressForCorrespondanceID = addressType;
                if(miv_attachment.getDrawable() != null) {
                    mEmployeeCommonRequestParser.AttachmentContent = img_str;
                }else {
                    mEmployeeCommonRequestParser.AttachmentContent = "";
                }
                mEmployeeCommonRequestParser.Comments = met_comments.getText().toString();
                mEmployeeCommonRequestParser.IsFinalLevel = 0;
                mEmployeeCommonRequestParser.memoApproverComments = "";
                mEmployeeCommonRequestParser.memoDoNotHireComments = "";
                mEmployeeCommonRequestParser.MobileNo = met_mobile_no.getText().toString();
                mEmployeeCommonRequestParser.NoticePeriodAmount = mtv_amount1.getText().toString();
                mEmployeeCommonRequestParser.NoticePeriodShortfall = mtv_notice_period.getText().toString();
                mEmployeeCommonRequestParser.PersonalEmailID = met_email.getText().toString();
                mEmployeeCommonRequestParser.OtherAddress = met_other_address.getText().toString();
                // ResignationTypeID carries the spinner's separation type, while SeparationTypeID
                // below is fixed at 1.
                mEmployeeCommonRequestParser.ResignationTypeID = sep_type;
                mEmployeeCommonRequestParser.ResignationID = ResignationID;
                mEmployeeCommonRequestParser.rblstApproveReject = 0;
                mEmployeeCommonRequestParser.ResignationReasonID = reasonId;
                mEmployeeCommonRequestParser.txtApplicantRemarks1 = met_remarks.getText().toString();
                // txtApplicantRemarks1 and txtNoticeWaiver both take the text of the remarks
                // field.
                mEmployeeCommonRequestParser.txtNoticeWaiver = met_remarks.getText().toString();
                mEmployeeCommonRequestParser.TransferAmountACText = TransferAmountACText;
                mEmployeeCommonRequestParser.SelectedEmployeeID = helper.EmployeeID;
                mEmployeeCommonRequestParser.SeparationTypeID = 1;
                // Set by the button that started this task.
                mEmployeeCommonRequestParser.IsDraft = isDraft;
                mEmployeeCommonRequestParser.chkbankDec = false;
                mEmployeeCommonRequestParser.chkDoNotHire = false;
                mEmployeeCommonRequestParser.ChangeRequestedDOL = true;
                Gson gson = new Gson();
                // The request is serialized with Gson and sent through ServiceCall, which needs
                // the activity and the endpoint.
                String requestInString = gson.toJson(mEmployeeCommonRequestParser, EmployeeCommonRequestParser.class);
                System.out.println(requestInString);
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
     * Fetches the stored attachment for resignationID and shows it, replacing fileName and
     * fileType with the server's values.
     */
    private class AttachmentAsync extends AsyncTask<String, Void, String> {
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
            progressBar.setVisibility(View.GONE);
            try {
                Gson gson = new Gson();
                mResignationSubmissionAttachmentResParser = gson.fromJson(response, ResignationSubmissionAttachmentResParser.class);

                if (mResignationSubmissionAttachmentResParser != null) {
                    // decodeByteArray returns null for bytes it cannot decode, which clears the
                    // picture; a null Attachment array throws and is only logged.
                    Bitmap bmp = BitmapFactory.decodeByteArray(mResignationSubmissionAttachmentResParser.Attachment, 0, mResignationSubmissionAttachmentResParser.Attachment.length);
                    miv_attachment.setImageBitmap(bmp);
                    fileType = mResignationSubmissionAttachmentResParser.FileType;
                    fileName = mResignationSubmissionAttachmentResParser.FileName;
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "Alert");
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
         * The attachment request carries only the credentials, the employee and resignationID.
         */
        private String CallLoginService() {
            String url = "";
            url = "http://192.168.5.55/HCM/ResignationSubmissionService.svc/GetResignationSubmissionAttachment";

            Log.e("", "URL IS NOW " + url);
            try {

                EmployeeCommonRequestParser mEmployeeCommonRequestParser = new EmployeeCommonRequestParser();
                mEmployeeCommonRequestParser.UserID = helper.UserID;
                mEmployeeCommonRequestParser.CompanyID = helper.CompanyID;
                mEmployeeCommonRequestParser.Password = "PASSWORD_PLACEHOLDER";
                mEmployeeCommonRequestParser.EmployeeID = helper.EmployeeID;
                // Uses the lower-case resignationID, which the details response set before this
                // task was started.
                mEmployeeCommonRequestParser.ResignationID = resignationID;
                Gson gson = new Gson();
                String requestInString = gson.toJson(mEmployeeCommonRequestParser, EmployeeCommonRequestParser.class);
                System.out.println(requestInString);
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
     * Loads the reason, address-type and resignation-type lists, fills the three spinners and
     * preselects the saved values.
     */
    private class ResignationSpinnerAsync extends AsyncTask<String, Void, String> {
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
            progressBar.setVisibility(View.GONE);
            try {
                Gson gson = new Gson();
                mResignationComboDetails = gson.fromJson(response, ResignationComboDetails.class);

                if (mResignationComboDetails != null) {

                    // Each adapter is cleared and gets "Select" again at position 0, which keeps
                    // the p-1 index mapping used by the listeners.
                    SeparationTypeAdapter.clear();
                    SeparationTypeAdapter.add("Select");

                    spinnerAdapter.clear();
                    spinnerAdapter.add("Select");

                    addressTypeAdapter.clear();
                    addressTypeAdapter.add("Select");

                    // List order from the server is kept, so adapter position i+1 holds list entry
                    // i.
                    for (int i = 0; i < mResignationComboDetails.ListResponseLeavingReason.size(); i++) {
                        spinnerAdapter.add(mResignationComboDetails.ListResponseLeavingReason.get(i).LeavingReasonDesc);
                    }
                    spinnerAdapter.notifyDataSetChanged();

                    for (int i = 0; i < mResignationComboDetails.ListResponseAddressType.size(); i++) {
                        addressTypeAdapter.add(mResignationComboDetails.ListResponseAddressType.get(i).AddressType);
                    }
                    addressTypeAdapter.notifyDataSetChanged();

                    for (int i = 0; i < mResignationComboDetails.ListResponseSeparationType.size(); i++) {
                        SeparationTypeAdapter.add(mResignationComboDetails.ListResponseSeparationType.get(i).SeparationTypeDesc);
                    }
                    SeparationTypeAdapter.notifyDataSetChanged();

                    // reasonDesc and addressDesc were set by the details task before it started
                    // this one; the selection fires the item listeners, which set the IDs and fill
                    // the other-address field.
                    msp_resignation_type.setSelection(SeparationTypeAdapter.getPosition("Resignation"));
                    met_resignation_reason.setSelection(spinnerAdapter.getPosition(reasonDesc));
                    met_address_type.setSelection(addressTypeAdapter.getPosition(addressDesc));


                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "Alert");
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
         * The combo request carries only the credentials and the employee.
         */
        private String CallLoginService() {
            String url = "";
            url = "http://192.168.5.55/HCM/ResignationSubmissionService.svc/GetResignationComboDetails";

            Log.e("", "URL IS NOW " + url);
            try {

                EmployeeCommonRequestParser mEmployeeCommonRequestParser = new EmployeeCommonRequestParser();
                mEmployeeCommonRequestParser.UserID = helper.UserID;
                mEmployeeCommonRequestParser.CompanyID = helper.CompanyID;
                mEmployeeCommonRequestParser.Password = "PASSWORD_PLACEHOLDER";
                mEmployeeCommonRequestParser.EmployeeID = helper.EmployeeID;
                Gson gson = new Gson();
                String requestInString = gson.toJson(mEmployeeCommonRequestParser, EmployeeCommonRequestParser.class);
                System.out.println(requestInString);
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
     * Queries the resignation details and notice-period figures for the current field values, then
     * shows the figures and applies the server's rules for which fields are shown or editable.
     */
    private class NoticePeriodValidationAsync extends AsyncTask<String, Void, String> {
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
            progressBar.setVisibility(View.GONE);
            try {
                // m_Item1 holds the values and m_Item2 holds the boolean flags that control the
                // form; getJSONObject and getString throw on missing keys, and the catch blocks
                // below handle that.
                JSONObject obj = new JSONObject(response);

                JSONObject mitem1 = obj.getJSONObject("m_Item1");
                JSONObject mitem2 = obj.getJSONObject("m_Item2");
                if (obj.getJSONObject("m_Item1") != null) {

                    if(mitem1.getString("NoticePeriodShortfall") != null) {
                        mtv_notice_period.setText(mitem1.getString("NoticePeriodShortfall"));
                        mtv_amount1.setText(mitem1.getString("NoticePeriodAmount"));
                        mtv_amount2.setText(mitem1.getString("ApprovedNoticePeriodAmount"));
                        mtv_approved_short.setText(mitem1.getString("ApprovedShortfall"));
                    }else {
                        mtv_notice_period.setText("");
                        mtv_amount1.setText("");
                        mtv_amount2.setText("");
                        mtv_approved_short.setText("");
                    }
                    // ActualDOL, ResignationID and TransferAmountACText are kept in statics and
                    // sent back in the next details and save requests.
                    ActualDOL = mitem1.getString("ActualDOL");
                    ResignationID = mitem1.getInt("ResignationID");
                    TransferAmountACText = mitem1.getString("TransferAmountACText");
                    mtv_rec_notice_period.setText(mitem1.getString("RecommendedNoticePeriod"));
                    // Email and mobile come from the server only on the first load, so later
                    // refreshes do not overwrite what the user typed.
                    if (!formLoaded) {
                        met_email.setText(mitem1.getString("PersonalEmailID"));
                        met_mobile_no.setText(mitem1.getString("MobileNo"));
                    }
                    mcb_allow.setText(mitem1.getString("TransferAmountACText"));
                    // The two addresses are stored for the address-type spinner listener to copy
                    // into the other-address field.
                    PAddress = mitem1.getString("PAddress");
                    CAddress = mitem1.getString("CAddress");
                    // These server values are replaced by AttachmentAsync, and they are sent back
                    // only when no local image path exists.
                    fileName = mitem1.getString("FileName");
                    fileType = mitem1.getString("FileType");
                    miv_attachment.setVisibility(View.VISIBLE);
                    addressDesc = mitem1.getString("AddressType");

                    if (mitem2.getBoolean("Attachment") == true) {
                        mbtn_attachemnts.setEnabled(true);
                    } else {
                        mbtn_attachemnts.setEnabled(false);
                    }
                    // The last-working-day field is reset to the server's ActualDOL on every
                    // response, including refreshes started after a date pick.
                    if (met_dol != null) met_dol.setText(mitem1.getString("ActualDOL"));

                    reasonDesc = mitem1.getString("ReasonforLeaving");
                    if (mitem2.getBoolean("Comments") == true) {
                        met_comments.setVisibility(View.VISIBLE);
                    } else {
                        met_comments.setVisibility(View.INVISIBLE);
                    }
                    if (mitem2.getBoolean("MobileNo") == true) {
                        met_mobile_no.setVisibility(View.VISIBLE);
                    } else {
                        met_mobile_no.setVisibility(View.INVISIBLE);
                    }
                    if (mitem2.getBoolean("NoticePeriodAmount") == true) {
                        mtv_amount2.setEnabled(true);
                    } else {
                        mtv_amount2.setEnabled(false);
                    }
                    if (mitem2.getBoolean("NoticePeriodAmount1") == true) {
                        mtv_amount1.setEnabled(true);
                    } else {
                        mtv_amount1.setEnabled(false);
                    }
                    if (mitem2.getBoolean("NoticePeriodShortfall") == true) {
                        mtv_notice_period.setEnabled(true);
                    } else {
                        mtv_notice_period.setEnabled(false);
                    }
                    if (mitem2.getBoolean("OtherAddress") == true) {
                        met_other_address.setEnabled(true);
                    } else {
                        met_other_address.setEnabled(false);
                    }
                    if (mitem2.getBoolean("PersonalEmailID") == true) {
                        met_email.setEnabled(true);
                    } else {
                        met_email.setEnabled(false);
                    }
                    // The field's enabled state is set here from m_Item2 and then set again below
                    // from m_Item1's ChangeRequestedDOL, so the later flag wins.
                    if (mitem2.getBoolean("RequestedLastDayOfWorking") == true) {
                        if (met_dol != null) met_dol.setEnabled(true);
                    } else {
                        if (met_dol != null) met_dol.setEnabled(false);
                    }
                    if (mitem2.getBoolean("ResignationLetterDate") == true) {
                        if (met_resignation_letter_date != null) met_resignation_letter_date.setEnabled(true);
                    } else {
                        if (met_resignation_letter_date != null) met_resignation_letter_date.setEnabled(false);
                    }
                    if (mitem2.getBoolean("imgSaveAsdraft") == true) {
                        mbtn_draft.setVisibility(View.VISIBLE);
                    } else {
                        mbtn_draft.setVisibility(View.GONE);
                    }
                    if (mitem2.getBoolean("imgSave") == true) {
                        mbtn_submit.setVisibility(View.VISIBLE);
                    } else {
                        mbtn_submit.setVisibility(View.GONE);
                    }
                    if (mitem1.getBoolean("ChangeRequestedDOL") == true) {
                        if (met_dol != null) met_dol.setEnabled(true);
                    } else {
                        if (met_dol != null) met_dol.setEnabled(false);
                    }
                    // Copied for AttachmentAsync, which reads this lower-case field.
                    resignationID = mitem1.getInt("ResignationID");

                    // The attachment and spinner loads run once, after the first details response,
                    // because both need the values stored above.
                    if (!formLoaded) {
                        if (CommonMethod.isOnline(getActivity())) {
                            mAttachmentAsync = new AttachmentAsync();
                            mAttachmentAsync.execute("");
                        } else {
                            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                        }

                        if (CommonMethod.isOnline(getActivity())) {
                            mResignationSpinnerAsync = new ResignationSpinnerAsync();
                            mResignationSpinnerAsync.execute("");
                        } else {
                            CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                        }
                        formLoaded = true;
                    }

                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "Alert");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                if (getActivity() != null)
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "Alert");
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
            } catch (Exception e) {
                e.printStackTrace();
                if (getActivity() != null)
                    CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
            }
        }

        /**
         * Sends the current form values, so that the server can work out the notice-period figures
         * for the chosen last working day; it returns the raw response, or null if it threw.
         */
        private String CallLoginService() {
            String url = "";
            url = "http://192.168.5.55/HCM/ResignationSubmissionService.svc/GetResignationSubmissionDetails";

            Log.e("", "URL IS NOW " + url);
            try {

                EmployeeCommonRequestParser mEmployeeCommonRequestParser = new EmployeeCommonRequestParser();
                mEmployeeCommonRequestParser.UserID = helper.UserID;
                mEmployeeCommonRequestParser.CompanyID = helper.CompanyID;
                mEmployeeCommonRequestParser.Password = "PASSWORD_PLACEHOLDER";
                mEmployeeCommonRequestParser.EmployeeID = helper.EmployeeID;
                // Both dates are sent as the text shown in the fields; DatePickerFragment has
                // already written the new date before it clicks the date button.
                mEmployeeCommonRequestParser.RequestedLastDayOfWorking = met_dol.getText().toString();
                mEmployeeCommonRequestParser.ResignationLetterDate = met_resignation_letter_date.getText().toString();
                mEmployeeCommonRequestParser.ActualDOL = ActualDOL;
                // Address, file fields and SeparationTypeID are sent as fixed empty or zero values
                // in this request.
                mEmployeeCommonRequestParser.AddressForCorrespondanceID = 0;
                mEmployeeCommonRequestParser.Comments = met_comments.getText().toString();
                mEmployeeCommonRequestParser.FileName = "";
                mEmployeeCommonRequestParser.FileType = "";
                mEmployeeCommonRequestParser.IsFinalLevel = 0;
                mEmployeeCommonRequestParser.memoApproverComments = "";
                mEmployeeCommonRequestParser.memoDoNotHireComments = "";
                mEmployeeCommonRequestParser.MobileNo = met_mobile_no.getText().toString();
                mEmployeeCommonRequestParser.NoticePeriodAmount = mtv_amount1.getText().toString();
                mEmployeeCommonRequestParser.PersonalEmailID = met_email.getText().toString();
                mEmployeeCommonRequestParser.OtherAddress = met_other_address.getText().toString();
                mEmployeeCommonRequestParser.ResignationID = ResignationID;
                mEmployeeCommonRequestParser.ResignationTypeID = sep_type;
                mEmployeeCommonRequestParser.rblstApproveReject = 0;
                mEmployeeCommonRequestParser.ResignationReasonID = reasonId;
                mEmployeeCommonRequestParser.txtApplicantRemarks1 = met_remarks.getText().toString();
                mEmployeeCommonRequestParser.txtNoticeWaiver = met_remarks.getText().toString();
                mEmployeeCommonRequestParser.TransferAmountACText = TransferAmountACText;
                mEmployeeCommonRequestParser.SelectedEmployeeID = helper.EmployeeID;
                mEmployeeCommonRequestParser.SeparationTypeID = 0;
                mEmployeeCommonRequestParser.chkbankDec = false;
                mEmployeeCommonRequestParser.chkDoNotHire = false;
                mEmployeeCommonRequestParser.ChangeRequestedDOL = true;
                Gson gson = new Gson();
                String requestInString = gson.toJson(mEmployeeCommonRequestParser, EmployeeCommonRequestParser.class);
                System.out.println(requestInString);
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
