/*
 * Shows a support-ticket form that creates a new ticket or, when the launching intent carries a
 * "Clicked" extra, loads an existing ticket and edits it. Each server exchange runs in an
 * AsyncTask inner class: it serializes a request object with Gson, posts it through ServiceCall,
 * and on the main thread parses the JSON reply into response parsers that fill the spinner
 * adapters and attachment lists. The spinners form a cascade: picking a group fetches ticket
 * types, and picking a type fetches assignees. Each pick is kept in a static field that the save
 * request reads later. Attachments come from the camera or the gallery, are previewed in
 * miv_attachment, and are uploaded from that view's bitmap.
 */
package com.example.farsightdemo;

import android.annotation.SuppressLint;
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
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.object.GetListOfAssignedToDetails;
import com.example.farsightdemo.object.GetListOfTicketAttachment;
import com.example.farsightdemo.requestparser.DeleteSupportAttachmentParser;
import com.example.farsightdemo.requestparser.GenerateTicketRequestParser;
import com.example.farsightdemo.requestparser.HelpDeskGetImageRequestParser;
import com.example.farsightdemo.requestparser.HelpDeskListRequestParser;
import com.example.farsightdemo.requestparser.SupportTicketRequestParser;
import com.example.farsightdemo.requestparser.SupportTktAssignedToRequestParser;
import com.example.farsightdemo.responseparser.HelpDeskListResponseParser;
import com.example.farsightdemo.responseparser.SupportTicketResponseParser;
import com.example.farsightdemo.responseparser.SupportTktAssignedToResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.PathUtils;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.entity.StringEntityHC4;

/**
 * Form state lives in two places: instance fields for views, adapters and parsed replies, and
 * public static fields for the ids chosen on the form. The static fields outlive any one activity
 * instance, which is why onCreate zeroes them.
 */
public class ActivitySupportTicket extends AppCompatActivity {
    SaveSupportTicketAsync mSaveSupportTicketAsync;
    DeleteAttachmentAsync mDeleteAttachmentAsync;
    /**
     * Combo-box reply set by TicketGroupSpinnerAsync. The group, reference, priority, status and
     * recommended-by listeners index into its lists, so they depend on that task having parsed a
     * reply. The save and upload tasks parse into locals of the same name and leave this field
     * unchanged.
     */
    SupportTicketResponseParser mSupportTicketResponseParser;
    GetListOfAttachmentAsync mGetListOfAttachmentAsync;
    LinearLayout mll_recommendedby, mll_support_recycler;
    Spinner msp_sup_tkt_grp, msp_sup_tkt_type, msp_sup_tkt_priority, msp_sup_tkt_status, msp_sup_tkt_assign_to, msp_sup_tkt_no, msp_sup_tkt_recomend;
    ImageView miv_attachment, mivls_back, mhome_button;
    Button mbtn_view_tkt_browse, mbtn_view_tkt_genrate, mbtn_attasync;
    EditText met_sup_tkt_subject, met_sup_tkt_notes;
    TextView mtv_sup_tkt_number, mtv_file_name, mtv_attach_name;
    /**
     * After a successful load, each adapter holds a "Select" placeholder at position 0 followed by
     * the server items, so spinner position n maps to list index n-1.
     */
    ArrayAdapter<String> TicketGroupAdapter, TicketTypeAdapter, TicketRefAdapter, PriorityAdapter, StatusAdapter, AssignToAdapter, RecomendedByAdapter;
    Bitmap photo;
    TicketGroupSpinnerAsync mTicketGroupSpinnerAsync;
    /**
     * Ids picked on the form. They stay 0 until a non-placeholder item is chosen, and whatever
     * value they hold at that point is what the save and lookup requests send.
     */
    public static int tktgrp, tktType, tktpriority, tktAssignto, tktstatus, RecommendedByID, TicketPriorityID, ImportanceID, RecomendedBy;
    /**
     * Clicked being non-null switches the whole screen to edit mode. TicketNo, TicketDescription
     * and HelpDeskTicketStatus come from the intent. AssignedUser and HelpDeskTicketType are
     * filled from the retrieved ticket and used to preselect spinners by their display text.
     */
    public static String TicketNo, TicketDescription, HelpDeskTicketStatus, RefTktNo, RefTktDesc, FileName, Notes, Clicked, AssignedUser, HelpDeskTicketType;
    /**
     * onActivityResult dispatches on these request codes and FILE_SELECT_CODE, so the three values
     * must stay distinct.
     */
    int REQUEST_CAMERA = 100;
    int SELECT_FILE = 0;
    static int AdapterPosition;
    /**
     * Attachment list from the latest upload reply; it is replaced on every successful upload.
     */
    List<GetListOfTicketAttachment> list;
    HelpDeskListResponseParser mHelpDeskListResponseParser;
    /**
     * HelpDeskTicketId comes from the intent (0 when absent). Edit-mode saves, uploads, deletes
     * and the retrieve request all send it to identify the ticket.
     */
    public static int HelpDeskTicketStatusID, HelpDeskTicketId, AssignedUserId;
    /**
     * Adapter for attachments returned by an upload; its rows hide the delete button.
     */
    HelpDeskAttachmentAdapter mHelpDeskAttachmentAdapter;
    ProgressBar progressBar;
    /**
     * Group and type ids of the retrieved ticket. In edit mode the assignee request sends these
     * instead of the spinner picks.
     */
    public static int TicketGroupID, HelpDeskTicketTypeID;
    RetrieveDataAsync mRetrieveDataAsync;
    /**
     * Adapter for attachments of an existing ticket, or for the list returned after a delete; its
     * rows show a delete button.
     */
    HelpDeskRetriveAdapter mHelpDeskRetriveAdapter;
    TicketTypeSpinnerAsync mTicketTypeSpinnerAsync;
    TicketAssignSpinnerAsync mTicketAssignSpinnerAsync;
    SupportTktAssignedToResponseParser mSupportTktAssignedToResponseParser;
    /**
     * Assignee rows from the last assign-to reply; the assign-to listener reads it at position-1.
     */
    List<GetListOfAssignedToDetails> mAssignedToList;

    /**
     * Created once when the class loads, not per activity, so from_date is built from the time the
     * class was first loaded.
     */
    public static Calendar metFromdate = Calendar.getInstance();
    public static Calendar metTodate = Calendar.getInstance();
    /**
     * Holds the from-date string built at the end of onCreate, in the "/Date(millis+0530)/" shape.
     */
    static String from_date;
    static Date date1;
    RelativeLayout mrl_heading;
    /**
     * Recycler that shows whichever attachment adapter was set last: the upload result, the
     * retrieve result or the delete result.
     */
    RecyclerView mrv_image_attachment;


    private static final int FILE_SELECT_CODE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call, or every lookup below returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support_tkt_activity);
        mll_recommendedby = findViewById(R.id.ll_recommendedby);
        mll_support_recycler = findViewById(R.id.ll_support_recycler);
        msp_sup_tkt_grp = findViewById(R.id.sp_sup_tkt_grp);
        msp_sup_tkt_type = findViewById(R.id.sp_sup_tkt_type);
        msp_sup_tkt_priority = findViewById(R.id.sp_sup_tkt_priority);
        msp_sup_tkt_status = findViewById(R.id.sp_sup_tkt_status);
        msp_sup_tkt_assign_to = findViewById(R.id.sp_sup_tkt_assign_to);
        msp_sup_tkt_no = findViewById(R.id.sp_sup_tkt_no);
        msp_sup_tkt_recomend = findViewById(R.id.sp_sup_tkt_recomend);
        miv_attachment = findViewById(R.id.iv_attachment);
        mbtn_view_tkt_browse = findViewById(R.id.btn_view_tkt_browse);
        mbtn_view_tkt_genrate = findViewById(R.id.btn_view_tkt_genrate);
        mbtn_attasync = findViewById(R.id.btn_attasync);
        mtv_sup_tkt_number = findViewById(R.id.tkt_num);
        mtv_file_name = findViewById(R.id.tv_file_name);
        mivls_back = findViewById(R.id.ivls_back);
        mhome_button = findViewById(R.id.home_button);
        mrl_heading = findViewById(R.id.rl_heading);
        met_sup_tkt_subject = findViewById(R.id.et_sup_tkt_subject);
        met_sup_tkt_notes = findViewById(R.id.et_sup_tkt_notes);
        mrv_image_attachment = findViewById(R.id.rv_image_attachment);
        mtv_attach_name = findViewById(R.id.tv_attach_name);
        // One progress bar is shared by all tasks. Each task shows it before starting and hides it
        // when it finishes, so with overlapping tasks the first one to finish hides it while the
        // others still run.
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // A RecyclerView lays out no rows until it has a layout manager, so this is set before any
        // adapter is attached.
        mrv_image_attachment.setLayoutManager(layoutManager);

        SharedPreferences sharedPref = getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // A theme of -1 (the default when no value is stored), or any value other than 1, 2 or 3,
        // leaves the layout's own heading background.
        int theme_ = sharedPref.getInt("theme", -1);
        System.out.println(theme_);
        if (theme_ == 1) {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));
        } else if (theme_ == 2) {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
        } else if (theme_ == 3) {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.newdark_grey));
        }
        // helper.color_code is applied after the theme, so a non-null colour string overrides the
        // theme colour. Color.parseColor throws IllegalArgumentException for text it cannot parse.
        if (helper.color_code != null) {
            mrl_heading.setBackgroundColor(Color.parseColor(helper.color_code));
        }
        Intent in = getIntent();
        // Missing int extras read as 0 and missing string extras as null. A plain launch with no
        // extras therefore gives create mode with ticket id 0.
        HelpDeskTicketStatusID = in.getIntExtra("HelpDeskTicketStatusID", 0);
        RecommendedByID = in.getIntExtra("RecommendedByID", 0);
        TicketPriorityID = in.getIntExtra("TicketPriorityID", 0);
        ImportanceID = in.getIntExtra("ImportanceID", 0);
        TicketNo = in.getStringExtra("TicketNo");
        HelpDeskTicketId = in.getIntExtra("HelpDeskTicketId", 0);
        AssignedUserId = in.getIntExtra("AssignedUserId", 0);
        TicketDescription = in.getStringExtra("TicketDescription");
        HelpDeskTicketStatus = in.getStringExtra("HelpDeskTicketStatus");
        Clicked = in.getStringExtra("Clicked");
        // The statics still hold values from any earlier instance of this screen. Zeroing them
        // keeps a previous ticket's picks out of a new request.
        tktgrp = tktType = tktpriority = tktAssignto = tktstatus = RecomendedBy = 0;


        // Deletes the attachment whose name is in helper.FileName, the name stored by the last
        // delete tap in HelpDeskRetriveAdapter.
        mbtn_attasync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonMethod.isOnline(ActivitySupportTicket.this)) {
                    mDeleteAttachmentAsync = new DeleteAttachmentAsync();
                    mDeleteAttachmentAsync.execute("");
                } else {
                    CommonMethod.showAlert(ActivitySupportTicket.this, getString(R.string.networkError_Message));
                }
            }
        });

        mivls_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Opens MainActivity without finishing this screen, so this screen stays on the back
        // stack.
        mhome_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivitySupportTicket.this, MainActivity.class);
                startActivity(intent);
            }
        });

        // Sends the form to the save endpoint. The result dialog's Ok button leaves the screen on
        // success.
        mbtn_view_tkt_genrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonMethod.isOnline(ActivitySupportTicket.this)) {
                    mSaveSupportTicketAsync = new SaveSupportTicketAsync();
                    mSaveSupportTicketAsync.execute("");
                } else {
                    CommonMethod.showAlert(ActivitySupportTicket.this, getString(R.string.networkError_Message));
                }
            }
        });


        mbtn_view_tkt_browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }
        });

        // The combo-box task starts before the adapters below exist. Its onPostExecute is posted
        // to the main thread, so it cannot run before onCreate returns and the adapters are in
        // place.
        if (CommonMethod.isOnline(ActivitySupportTicket.this)) {
            mTicketGroupSpinnerAsync = new TicketGroupSpinnerAsync();
            mTicketGroupSpinnerAsync.execute("");
        } else {
            CommonMethod.showAlert(ActivitySupportTicket.this, getString(R.string.networkError_Message));
        }

        try {
            // The reference spinner lists existing tickets by description; picking one records its
            // reference number and description in the statics.
            TicketRefAdapter = new ArrayAdapter<String>(ActivitySupportTicket.this, android.R.layout.simple_spinner_item, android.R.id.text1);
            TicketRefAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            msp_sup_tkt_no.setAdapter(TicketRefAdapter);

            msp_sup_tkt_no.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the "Select" placeholder and is skipped, so choosing it again
                    // keeps the earlier pick. For example, position 3 reads ListOfHelpDeskTicket
                    // index 2.
                    if (position != 0) {
                        RefTktNo = mSupportTicketResponseParser.ListOfHelpDeskTicket.get(position - 1).RefTicketNo;
                        RefTktDesc = mSupportTicketResponseParser.ListOfHelpDeskTicket.get(position - 1).TicketDescription;
                        System.out.println("RefTktNo>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + RefTktNo);
                        System.out.println("RefTktDesc>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + RefTktDesc);

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            TicketGroupAdapter = new ArrayAdapter<String>(ActivitySupportTicket.this, android.R.layout.simple_spinner_item, android.R.id.text1);
            TicketGroupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            msp_sup_tkt_grp.setAdapter(TicketGroupAdapter);

            msp_sup_tkt_grp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A new group clears the type and assignee to 0 and moves both spinners back
                    // to the placeholder before types for the new group are fetched, so no type or
                    // assignee from the old group is sent. setSelection(0) also fires those
                    // spinners' listeners, and they ignore position 0.
                    if (position != 0) {
                        tktgrp = mSupportTicketResponseParser.ListOfTicketGroup.get(position - 1).TicketGroupID;
                        System.out.println("tktGroup>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + tktgrp);
                        tktType = tktAssignto = 0;
                        msp_sup_tkt_type.setSelection(0);
                        msp_sup_tkt_assign_to.setSelection(0);

                        if (CommonMethod.isOnline(ActivitySupportTicket.this)) {
                            mTicketTypeSpinnerAsync = new TicketTypeSpinnerAsync();
                            mTicketTypeSpinnerAsync.execute("");
                        } else {
                            CommonMethod.showAlert(ActivitySupportTicket.this, getString(R.string.networkError_Message));
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            TicketTypeAdapter = new ArrayAdapter<String>(ActivitySupportTicket.this, android.R.layout.simple_spinner_item, android.R.id.text1);
            TicketTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            msp_sup_tkt_type.setAdapter(TicketTypeAdapter);

            msp_sup_tkt_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position != 0) {
                        // Reads the type list from mSupportTktAssignedToResponseParser, which
                        // TicketTypeSpinnerAsync fills, not from the combo-box parser.
                        tktType = mSupportTktAssignedToResponseParser.ListOfTicketType.get(position - 1).HelpDeskTicketTypeID;
                        System.out.println("tktType>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + tktType);
                        // A new type invalidates the assignee, so the assignee is reset before the
                        // assignee list for this type is requested.
                        tktAssignto = 0;
                        msp_sup_tkt_assign_to.setSelection(0);
                        if (CommonMethod.isOnline(ActivitySupportTicket.this)) {
                            mTicketAssignSpinnerAsync = new TicketAssignSpinnerAsync();
                            mTicketAssignSpinnerAsync.execute("");
                        } else {
                            CommonMethod.showAlert(ActivitySupportTicket.this, getString(R.string.networkError_Message));
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            PriorityAdapter = new ArrayAdapter<String>(ActivitySupportTicket.this, android.R.layout.simple_spinner_item, android.R.id.text1);
            PriorityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            msp_sup_tkt_priority.setAdapter(PriorityAdapter);

            msp_sup_tkt_priority.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position != 0) {
                        // Stores ImportanceID from the combo-box reply, which the save request
                        // sends as ImportanceID.
                        tktpriority = mSupportTicketResponseParser.ListOfImportance.get(position - 1).ImportanceID;
                        System.out.println("tktpriority>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + tktpriority);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            StatusAdapter = new ArrayAdapter<String>(ActivitySupportTicket.this, android.R.layout.simple_spinner_item, android.R.id.text1);
            StatusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            msp_sup_tkt_status.setAdapter(StatusAdapter);

            msp_sup_tkt_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position != 0) {
                        // The status spinner is preset to "New" and disabled after loading.
                        // RetrieveDataAsync enables it in edit mode, so only there can the user
                        // change this value.
                        tktstatus = mSupportTicketResponseParser.ListOfHelpdeskTicketStatus.get(position - 1).TicketStatusID;
                        System.out.println("tktstatus>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + tktstatus);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            AssignToAdapter = new ArrayAdapter<String>(ActivitySupportTicket.this, android.R.layout.simple_spinner_item, android.R.id.text1);
            AssignToAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            msp_sup_tkt_assign_to.setAdapter(AssignToAdapter);

            msp_sup_tkt_assign_to.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position != 0) {
                        // Maps the picked row to the user id from the latest assign-to reply. In
                        // create mode the save request sends this as AssignedID.
                        tktAssignto = mAssignedToList.get(position - 1).UserId;
                        System.out.println("tktAssignto>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + tktAssignto);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            RecomendedByAdapter = new ArrayAdapter<String>(ActivitySupportTicket.this, android.R.layout.simple_spinner_item, android.R.id.text1);
            RecomendedByAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            msp_sup_tkt_recomend.setAdapter(RecomendedByAdapter);

            msp_sup_tkt_recomend.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position != 0) {
                        // The save request sends this employee id as RecommendedByID.
                        RecomendedBy = mSupportTicketResponseParser.ListOfEmployeeDetails.get(position - 1).EmployeeID;
                        System.out.println("RecomendedBy>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + RecomendedBy);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Edit mode loads the existing ticket. In the retrieve task, selecting the group, type
            // and other spinners by text fires their listeners, so the type and assignee lists are
            // then fetched through the same cascade.
            if (Clicked != null) {
                if (CommonMethod.isOnline(ActivitySupportTicket.this)) {
                    mRetrieveDataAsync = new RetrieveDataAsync();
                    mRetrieveDataAsync.execute("");
                } else {
                    CommonMethod.showAlert(ActivitySupportTicket.this, getString(R.string.networkError_Message));
                }

            }
        } catch (NullPointerException nullPointerException) {

            nullPointerException.printStackTrace();
        }

        Calendar cal = Calendar.getInstance();

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        // Digits are not pattern letters, so "00:00" is printed as is. Formatting the current time
        // and parsing it back therefore gives midnight of that day in the device's default time
        // zone.
        SimpleDateFormat df_planned_out_time1 = new SimpleDateFormat("yyyy-MM-dd 00:00");
        String date_time1 = df_planned_out_time1.format(metFromdate.getTime());
        try {
            // The parsed millisecond value is placed between "/Date(" and a fixed "+0530" offset.
            // For example, a value of 86400000 gives "/Date(86400000+0530)/". The offset text
            // stays the same whatever the device's time zone is.
            long epoch_planned_out_time = df_planned_out_time1.parse(date_time1).getTime();
            System.out.println(epoch_planned_out_time);
            // WCF JSON date format
            from_date = "/Date(" + epoch_planned_out_time + "+0530)/";
            System.out.println(from_date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.print("From Date:" + from_date);

    }

    /**
     * Offers camera, gallery or cancel in a dialog. For both capture choices miv_attachment is
     * hidden as soon as the picker starts; onActivityResult still sets the picked bitmap on it,
     * and the upload task reads it from there.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Document!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Without EXTRA_OUTPUT the camera app returns only a small bitmap in the result's
                // "data" extra, which the camera branch of onActivityResult reads.
                if (items[item].equals("Take Photo")) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, REQUEST_CAMERA);
                    miv_attachment.setVisibility(View.GONE);
                }

                if (items[item].equals("Choose from Library")) {
                    Intent intent = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    // Wrapping the pick intent in a chooser lets the user pick any gallery app;
                    // the result comes back with request code SELECT_FILE.
                    startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
                    miv_attachment.setVisibility(View.GONE);
                }

                else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }


            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the thumbnail is shown, saved to the media store to get a content Uri,
        // and that Uri is resolved to a file path. The path is shown in mtv_file_name, which the
        // upload task later splits into a file name and extension.
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // data.getExtras() is used without a null check; only data itself was checked
                    // above.
                    photo = (Bitmap) data.getExtras().get("data");
                    miv_attachment.setImageBitmap(photo);
                    Uri tempUri = getImageUri(getApplicationContext(), photo);
                    // CALL THIS METHOD TO GET THE ACTUAL PATH
                    File finalFile = new File(getRealPathFromURI(tempUri));
                    String filePath = finalFile.getPath();
                    mtv_file_name.setText(filePath);


                    // Uploads right after capture. A successful reply replaces the attachment
                    // list, and an empty list hides the container that is made visible just below.
                    if(CommonMethod.isOnline(ActivitySupportTicket.this)){
                        mGetListOfAttachmentAsync = new GetListOfAttachmentAsync();
                        mGetListOfAttachmentAsync.execute("");
                    } else {
                        CommonMethod.showAlert(ActivitySupportTicket.this, getString(R.string.networkError_Message));
                    }
                    mll_support_recycler.setVisibility(View.VISIBLE);
                }
            }
        } else if (requestCode == SELECT_FILE) {

            if (resultCode == RESULT_OK) {
                // Gallery result: the DATA column of the picked row gives a file path on disk,
                // which BitmapFactory can decode.
                Uri selectedImageUri = data.getData();
                String[] projection = { MediaStore.MediaColumns.DATA };
                CursorLoader cursorLoader = new CursorLoader(this, selectedImageUri, projection, null, null,
                        null);
                // loadInBackground runs the query right here on the main thread, not in a loader.
                Cursor cursor =cursorLoader.loadInBackground();
                try {
                int column_index = cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA);

                // If the cursor has no row or no DATA column, the path is null. The method then
                // shows a toast and returns before any upload, and the finally block still closes
                // the cursor.
                String selectedImagePath = cursor.moveToFirst() && column_index >= 0 ? cursor.getString(column_index) : null;
                if (selectedImagePath == null) {
                    Toast.makeText(ActivitySupportTicket.this, "Unable to read the selected image", Toast.LENGTH_SHORT).show();
                    return;
                }

                Bitmap bm;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, this decode returns no bitmap and only fills
                // outWidth and outHeight, which the loop below uses to pick a sample size.
                BitmapFactory.decodeFile(selectedImagePath, options);
                final int REQUIRED_SIZE = 200;
                // Downsample by powers of two while both sides stay above the required size
                int scale = 1;
                // The loop doubles the scale while halving again would keep both sides at or above
                // 200. For a 1000x800 image: scale 1 gives 500 and 400, so scale becomes 2; that
                // gives 250 and 200, so scale becomes 4; that gives 125, so the loop stops. The
                // decode then uses inSampleSize 4, roughly 250x200.
                while (options.outWidth / scale / 2 >= REQUIRED_SIZE
                        && options.outHeight / scale / 2 >= REQUIRED_SIZE)
                    scale *= 2;
                options.inSampleSize = scale;
                options.inJustDecodeBounds = false;
                // The second decode reads the pixels at the reduced size, so only the sampled
                // bitmap is held in memory and shown.
                bm = BitmapFactory.decodeFile(selectedImagePath, options);
                mtv_file_name.setText(selectedImagePath);
                miv_attachment.setImageBitmap(bm);
                } finally {
                    cursor.close();
                }

                // The upload starts only after the cursor is closed and the preview is set,
                // because the upload reads the bitmap from miv_attachment.
                if(CommonMethod.isOnline(ActivitySupportTicket.this)){
                    mGetListOfAttachmentAsync = new GetListOfAttachmentAsync();
                    mGetListOfAttachmentAsync.execute("");
                } else {
                    CommonMethod.showAlert(ActivitySupportTicket.this, getString(R.string.networkError_Message));
                }
                mll_support_recycler.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == FILE_SELECT_CODE) {

            if (resultCode == RESULT_OK) {

                // Get the Uri of the selected file
                Uri uri = data.getData();
                System.out.println(">>>>>>>>>>>>>>>" + uri);
                Log.d("File", "File Uri: " + uri.getPath());

                try {
                    String path = PathUtils.getPath(this, uri);
                    Log.d("File", "File Path: " + path);
                    if ( path != null && PathUtils.isLocal(path) ) {
                        File file = new File(path);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * insertImage stores the bitmap in the media store under the title "Title" and returns its
     * content Uri as a string, which is parsed here. A null string from insertImage would make
     * Uri.parse throw.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the file path from the DATA column of the first row the content resolver returns for
     * the Uri. The caller wraps the result in a File only to get its path back.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(idx);
        cursor.close();
        return path;
    }

    /**
     * Saves the form. The reply's Result decides the outcome: "Success" shows a non-cancelable
     * dialog whose Ok button calls onBackPressed, any other Result text is shown in a toast, and a
     * missing reply shows the connection-error alert.
     */
    private class SaveSupportTicketAsync extends AsyncTask<String, Void, String> {
        private String response = null;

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

        @SuppressWarnings("static-access")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            try {
                Gson gson = new Gson();
                // Gson returns null for a null string, so a call that failed and left response
                // null ends in the connection-error alert instead of an exception.
                SupportTicketResponseParser mSupportTicketResponseParser = gson.fromJson(response,
                        SupportTicketResponseParser.class);
                if (mSupportTicketResponseParser != null) {
                    // If the reply has no Result, equals throws a NullPointerException; the catch
                    // below only prints it, and no message is shown.
                    if (mSupportTicketResponseParser.Result.equals("Success")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ActivitySupportTicket.this, R.style.Normal_Alert);
                        builder.setTitle("Success");
                        builder.setIcon(R.drawable.app_icon);
                        builder.setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        onBackPressed();
                                    }
                                });
                        builder.setCancelable(false);
                        builder.show();
                    } else {
                        Toast.makeText(ActivitySupportTicket.this, "" + mSupportTicketResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(
                            R.string.connection_error), ActivitySupportTicket.this,
                            "Alert");
                }
            } catch (NullPointerException npe) {

                npe.printStackTrace();

            } catch (JsonSyntaxException Jse) {

                Jse.printStackTrace();

                CommonMethod.showAlert("Server Problem",
                        ActivitySupportTicket.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds the save request from the session credentials in helper and the form statics.
         * Edit mode sends ActionMode "Edit" with the intent's ticket id and assignee. Create mode
         * sends the ticket-number view's text as ActionMode, ticket ids 0, and the assignee picked
         * in the spinner.
         */
        private String CallLoginService() {
            String url = "http://app.ticketdesk.example/SUPPORTSVC/SupportTicketListService.svc/SaveSupportTicket";
            Log.e("", "URL IS NOW " + url);
            try {
                GenerateTicketRequestParser mGenerateTicketRequestParser = new GenerateTicketRequestParser();
                mGenerateTicketRequestParser.EmployeeID = helper.EmployeeID;
                mGenerateTicketRequestParser.UserID = helper.UserID;
                mGenerateTicketRequestParser.CompanyID = helper.CompanyID;
                mGenerateTicketRequestParser.Password = helper.Password;
                if (Clicked != null) {
                    mGenerateTicketRequestParser.ActionMode = "Edit";
                } else {
                    // In create mode this text is the string that TicketGroupSpinnerAsync put in
                    // the ticket-number view after a successful combo-box load.
                    mGenerateTicketRequestParser.ActionMode = mtv_sup_tkt_number.getText().toString().trim();
                }
                mGenerateTicketRequestParser.ImportanceID = tktpriority;
                mGenerateTicketRequestParser.Notes = met_sup_tkt_notes.getText().toString().trim();
                mGenerateTicketRequestParser.RecommendedByID = RecomendedBy;
                mGenerateTicketRequestParser.HelpDeskTicketTypeID = tktType;
                mGenerateTicketRequestParser.HelpdeskTicketStatus = tktstatus;
                // HelpDeskTicketStatus comes only from the intent, so in create mode it is usually
                // null. Gson leaves null fields out of its output by default.
                mGenerateTicketRequestParser.HelpdeskTicketStatusText = HelpDeskTicketStatus;
                if (Clicked != null) {
                    mGenerateTicketRequestParser.TicketID = HelpDeskTicketId;
                    mGenerateTicketRequestParser.HelpDeskTicketID = HelpDeskTicketId;
                    mGenerateTicketRequestParser.AssignedID = AssignedUserId;
                } else {
                    mGenerateTicketRequestParser.TicketID = 0;
                    mGenerateTicketRequestParser.HelpDeskTicketID = 0;
                    mGenerateTicketRequestParser.AssignedID = tktAssignto;
                }
                // The subject field is sent as TicketDescription without trimming, unlike the
                // notes.
                mGenerateTicketRequestParser.TicketDescription = met_sup_tkt_subject.getText().toString();
                Gson gson = new Gson();
                String requestInString = gson.toJson(mGenerateTicketRequestParser, GenerateTicketRequestParser.class);
                // The JSON text becomes the request body; ServiceCall posts it and returns the raw
                // reply.
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(ActivitySupportTicket.this, url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {

                // Any failure while building or sending leaves response null, which onPostExecute
                // reports as a connection error.
                e.printStackTrace();
            }
            return response;
        }
    }

    /**
     * Deletes one attachment of the current ticket, identified by helper.FileName and
     * HelpDeskTicketId. On "Success" it rebinds the recycler to the reply's attachment list and
     * tells the user the change takes effect only after saving.
     */
    public class DeleteAttachmentAsync extends AsyncTask<String, Void, String> {
        private String response = null;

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

        @SuppressWarnings("static-access")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            try {
                Gson gson = new Gson();
                // Overwrites the shared mHelpDeskListResponseParser field, so later reads of it by
                // the delete listeners see this reply's list.
                mHelpDeskListResponseParser = gson.fromJson(response,
                        HelpDeskListResponseParser.class);
                if (mHelpDeskListResponseParser != null) {
                    if (mHelpDeskListResponseParser.Result.equals("Success")) {
                        mll_support_recycler.setVisibility(View.VISIBLE);
                        Toast.makeText(ActivitySupportTicket.this, "File Deleted: " + helper.FileName + ", Please Save to apply changes.", Toast.LENGTH_SHORT).show();
                        // A new adapter is built from the reply instead of removing the row
                        // locally, so the rows shown are the list the server returned.
                        mHelpDeskRetriveAdapter = new HelpDeskRetriveAdapter(ActivitySupportTicket.this, mHelpDeskListResponseParser);
                        mrv_image_attachment.setAdapter(mHelpDeskRetriveAdapter);
                    } else {
                        Toast.makeText(ActivitySupportTicket.this, "" + mHelpDeskListResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    CommonMethod.showAlert(getResources().getString(
                            R.string.connection_error), ActivitySupportTicket.this,
                            "Alert");
                }
            } catch (NullPointerException npe) {

                npe.printStackTrace();

            } catch (JsonSyntaxException Jse) {

                Jse.printStackTrace();

                CommonMethod.showAlert("Server Problem",
                        ActivitySupportTicket.this, "Alert");
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        private String CallLoginService() {
            String url = "http://app.ticketdesk.example/SUPPORTSVC/SupportTicketListService.svc/DeleteSupportTicketListAttachment";
            Log.e("", "URL IS NOW " + url);
            try {
                DeleteSupportAttachmentParser mDeleteSupportAttachmentParser = new DeleteSupportAttachmentParser();
                mDeleteSupportAttachmentParser.UserID = helper.UserID;
                mDeleteSupportAttachmentParser.CompanyID = helper.CompanyID;
                mDeleteSupportAttachmentParser.Password = helper.Password;
                mDeleteSupportAttachmentParser.EmployeeID = helper.EmployeeID;
                // helper.FileName is a static shared across screens and holds whatever name was
                // stored last; with no prior delete tap it carries its initial value.
                mDeleteSupportAttachmentParser.FileDescription = helper.FileName;
                mDeleteSupportAttachmentParser.HelpDeskTicketID = HelpDeskTicketId;
                Gson gson = new Gson();
                String requestInString = gson.toJson(mDeleteSupportAttachmentParser, DeleteSupportAttachmentParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(ActivitySupportTicket.this, url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {

                e.printStackTrace();
            }
            return response;
        }
    }

    /**
     * Uploads the previewed image as Base64 and shows the attachment list the server returns. An
     * empty list hides the attachment container.
     */
    private class GetListOfAttachmentAsync extends AsyncTask<String, Void, String> {
        private String response = null;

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

        @SuppressWarnings("static-access")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            try {
                Gson gson = new Gson();
                SupportTicketResponseParser mSupportTicketResponseParser = gson.fromJson(response,
                        SupportTicketResponseParser.class);
                if (mSupportTicketResponseParser != null) {
                    if (mSupportTicketResponseParser.Result.equals("Success")) {
                        // A non-empty list gets a fresh adapter whose rows hide the delete button.
                        // An empty list hides the container that onActivityResult had just made
                        // visible.
                        if(mSupportTicketResponseParser.ListOfTicketAttachment.size() != 0) {
                            mHelpDeskAttachmentAdapter = new HelpDeskAttachmentAdapter(ActivitySupportTicket.this, mSupportTicketResponseParser);
                            mrv_image_attachment.setAdapter(mHelpDeskAttachmentAdapter);
                        } else{
                            mll_support_recycler.setVisibility(View.GONE);
                        }
                        list = mSupportTicketResponseParser.ListOfTicketAttachment;
                        if (mSupportTicketResponseParser.ListOfTicketAttachment.size() == 0) {
                            mll_support_recycler.setVisibility(View.GONE);
                        }
                    } else {
                        Toast.makeText(ActivitySupportTicket.this, "" + mSupportTicketResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(
                            R.string.connection_error), ActivitySupportTicket.this,
                            "Alert");
                }
            } catch (NullPointerException npe) {

                npe.printStackTrace();

            } catch (JsonSyntaxException Jse) {

                Jse.printStackTrace();

                CommonMethod.showAlert("Server Problem",
                        ActivitySupportTicket.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private String CallLoginService() {
            String url = "http://app.ticketdesk.example/SUPPORTSVC/SupportTicketListService.svc/SaveSupportListAttachment";
            Log.e("", "URL IS NOW " + url);
            try {
                HelpDeskGetImageRequestParser mHelpDeskGetImageRequestParser = new HelpDeskGetImageRequestParser();
                // The bitmap comes from the image view, not from the file path. A drawable that is
                // not a BitmapDrawable throws ClassCastException, and the catch below turns that
                // into a null response.
                Bitmap bitmap = ((BitmapDrawable) miv_attachment.getDrawable()).getBitmap();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless and Bitmap.compress ignores the quality value for it, so 0 does
                // not reduce image quality.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
                byte[] byteArray = stream.toByteArray();
                // Base64.DEFAULT inserts a line break about every 76 characters, and the server
                // receives those breaks inside FileBlob.
                String img_str = Base64.encodeToString(byteArray, Base64.DEFAULT);
                img_str.getBytes("UTF-8");
                // The name is the text after the last '/' of the displayed path, and the extension
                // is the text after its last dot. "/dir/photo.jpg" gives "photo.jpg" and "jpg",
                // "a.b.png" gives "png", and a name without a dot gives the whole name as the
                // extension.
                String name = mtv_file_name.getText().toString().substring(mtv_file_name.getText().toString().lastIndexOf("/") + 1);
                String[] filenameArray = name.split("\\.");
                String extension = filenameArray[filenameArray.length - 1];
                mHelpDeskGetImageRequestParser.EmployeeID = helper.EmployeeID;
                mHelpDeskGetImageRequestParser.UserID = helper.UserID;
                mHelpDeskGetImageRequestParser.CompanyID = helper.CompanyID;
                mHelpDeskGetImageRequestParser.Password = helper.Password;
                mHelpDeskGetImageRequestParser.FileBlob = img_str;
                mHelpDeskGetImageRequestParser.FileName = name;
                mHelpDeskGetImageRequestParser.FileType = extension;
                mHelpDeskGetImageRequestParser.Description = "New test";
                // In edit mode the file is linked to the existing ticket. In create mode TargetID
                // is 0.
                if (Clicked != null) {
                    mHelpDeskGetImageRequestParser.TargetID = HelpDeskTicketId;
                } else {
                    mHelpDeskGetImageRequestParser.TargetID = 0;
                }
                mHelpDeskGetImageRequestParser.Title = name;
                mHelpDeskGetImageRequestParser.Extension = extension;
                Gson gson = new Gson();
                String requestInString = gson.toJson(mHelpDeskGetImageRequestParser, HelpDeskGetImageRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(ActivitySupportTicket.this, url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {

                e.printStackTrace();
            }
            return response;
        }
    }

    /**
     * Loads the assignee choices. The adapter is cleared and the placeholder added before Result
     * is checked, so a failed reply leaves only "Select". In edit mode the retrieved AssignedUser
     * is selected by its display name.
     */
    private class TicketAssignSpinnerAsync extends AsyncTask<String, Void, String> {
        private String response = null;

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

        @SuppressWarnings("static-access")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            try {
                Gson gson = new Gson();
                SupportTktAssignedToResponseParser mSupportTktAssignedToResponseParser = gson.fromJson(response,
                        SupportTktAssignedToResponseParser.class);
                if (mSupportTktAssignedToResponseParser != null) {
                    AssignToAdapter.clear();
                    AssignToAdapter.add("Select");
                    if (mSupportTktAssignedToResponseParser.Result.equals("Success")) {
                        // Replaces the list the assign-to listener reads, so after a new group or
                        // type, spinner positions refer to the new rows.
                        mAssignedToList = mSupportTktAssignedToResponseParser.ListOfAssignedToDetails;
                        for (int i = 0; i < mSupportTktAssignedToResponseParser.ListOfAssignedToDetails.size(); i++) {
                            AssignToAdapter.add(mSupportTktAssignedToResponseParser.ListOfAssignedToDetails.get(i).DisplayName);
                        }
                        AssignToAdapter.notifyDataSetChanged();
                        if(Clicked != null){
                            msp_sup_tkt_assign_to.setSelection(AssignToAdapter.getPosition(AssignedUser));
                        }
                    } else {
                        Toast.makeText(ActivitySupportTicket.this, "" + mSupportTktAssignedToResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(
                            R.string.connection_error), ActivitySupportTicket.this,
                            "Alert");
                }
            } catch (NullPointerException npe) {

                npe.printStackTrace();

            } catch (JsonSyntaxException Jse) {

                Jse.printStackTrace();

                CommonMethod.showAlert("Server Problem",
                        ActivitySupportTicket.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private String CallLoginService() {
            String url = "http://app.ticketdesk.example/SUPPORTSVC/SupportTicketListService.svc/GetAssignedToList";
            Log.e("", "URL IS NOW " + url);
            try {
                SupportTktAssignedToRequestParser mSupportTktAssignedToRequestParser = new SupportTktAssignedToRequestParser();
                mSupportTktAssignedToRequestParser.UserID = helper.UserID;
                mSupportTktAssignedToRequestParser.CompanyID = helper.CompanyID;
                mSupportTktAssignedToRequestParser.Password = helper.Password;
                mSupportTktAssignedToRequestParser.EmployeeID = helper.EmployeeID;
                // Edit mode asks for assignees of the retrieved ticket's group and type. Create
                // mode sends only the picked type id and leaves TargetGroupID unset.
                if (Clicked != null) {
                    mSupportTktAssignedToRequestParser.TargetGroupID = TicketGroupID;
                    mSupportTktAssignedToRequestParser.HelpDeskTicketTypeID = HelpDeskTicketTypeID;
                } else {
                    mSupportTktAssignedToRequestParser.HelpDeskTicketTypeID = tktType;
                }
                Gson gson = new Gson();
                String requestInString = gson.toJson(mSupportTktAssignedToRequestParser, SupportTktAssignedToRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(ActivitySupportTicket.this, url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {

                e.printStackTrace();
            }
            return response;
        }
    }

    /**
     * Loads ticket types for the group in tktgrp into TicketTypeAdapter and keeps the parsed reply
     * in the field the type listener reads. In edit mode it selects the retrieved ticket's type by
     * text and locks the spinner.
     */
    private class TicketTypeSpinnerAsync extends AsyncTask<String, Void, String> {
        private String response = null;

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

        @SuppressWarnings("static-access")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            try {
                Gson gson = new Gson();
                mSupportTktAssignedToResponseParser = gson.fromJson(response,
                        SupportTktAssignedToResponseParser.class);
                if (mSupportTktAssignedToResponseParser != null) {
                    TicketTypeAdapter.clear();
                    TicketTypeAdapter.add("Select");
                    if (mSupportTktAssignedToResponseParser.Result.equals("Success")) {
                        for (int i = 0; i < mSupportTktAssignedToResponseParser.ListOfTicketType.size(); i++) {
                            TicketTypeAdapter.add(mSupportTktAssignedToResponseParser.ListOfTicketType.get(i).HelpDeskTicketType);
                        }
                        TicketTypeAdapter.notifyDataSetChanged();
                        if(Clicked != null){
                            // Selecting a type here fires the type listener, which starts
                            // TicketAssignSpinnerAsync. In edit mode the assignee list is loaded
                            // this way.
                            msp_sup_tkt_type.setSelection(TicketTypeAdapter.getPosition(HelpDeskTicketType));
                            msp_sup_tkt_type.setEnabled(false);
                        }
                    } else {
                        Toast.makeText(ActivitySupportTicket.this, "" + mSupportTktAssignedToResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(
                            R.string.connection_error), ActivitySupportTicket.this,
                            "Alert");
                }
            } catch (NullPointerException npe) {

                npe.printStackTrace();

            } catch (JsonSyntaxException Jse) {

                Jse.printStackTrace();

                CommonMethod.showAlert("Server Problem",
                        ActivitySupportTicket.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private String CallLoginService() {
            String url = "http://app.ticketdesk.example/SUPPORTSVC/SupportTicketListService.svc/GetTicketType";
            Log.e("", "URL IS NOW " + url);
            try {
                SupportTktAssignedToRequestParser mSupportTktAssignedToRequestParser = new SupportTktAssignedToRequestParser();
                mSupportTktAssignedToRequestParser.UserID = helper.UserID;
                mSupportTktAssignedToRequestParser.CompanyID = helper.CompanyID;
                mSupportTktAssignedToRequestParser.Password = helper.Password;
                mSupportTktAssignedToRequestParser.EmployeeID = helper.EmployeeID;
                // tktgrp is the group id from the group listener; the reply's ticket types are
                // those the server returns for this group id.
                mSupportTktAssignedToRequestParser.TargetGroupID = tktgrp;
                Gson gson = new Gson();
                String requestInString = gson.toJson(mSupportTktAssignedToRequestParser, SupportTktAssignedToRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(ActivitySupportTicket.this, url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {

                e.printStackTrace();
            }
            return response;
        }
    }

    /**
     * Loads the combo-box data for the group, priority, reference, status and recommended-by
     * spinners. Each adapter is reset to its placeholder first, the status spinner is fixed to
     * "New", and the ticket-number view is set to the R.string.New text.
     */
    private class TicketGroupSpinnerAsync extends AsyncTask<String, Void, String> {
        private String response = null;

        /**
         * Unlike the other tasks, this one catches only NullPointerException around showing the
         * progress bar.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressBar.setVisibility(View.VISIBLE);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            response = CallLoginService();
            return response;
        }

        @SuppressWarnings("static-access")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            try {
                Gson gson = new Gson();
                mSupportTicketResponseParser = gson.fromJson(response,
                        SupportTicketResponseParser.class);
                if (mSupportTicketResponseParser != null) {
                    // Clearing before refilling keeps items from an earlier load from repeating.
                    // The placeholders go in before Result is checked, so a failed reply still
                    // leaves "Select" as position 0.
                    TicketGroupAdapter.clear();
                    PriorityAdapter.clear();
                    TicketRefAdapter.clear();
                    StatusAdapter.clear();
                    RecomendedByAdapter.clear();
                    RecomendedByAdapter.add("Select");
                    StatusAdapter.add("Select");
                    TicketRefAdapter.add("Select");
                    TicketGroupAdapter.add("Select");
                    PriorityAdapter.add("Select");
                    if (mSupportTicketResponseParser.Result.equals("Success")) {
                        // In create mode the save request sends this text as ActionMode. In edit
                        // mode RetrieveDataAsync overwrites it with the real ticket number: both
                        // tasks use the default serial executor, and this one was started first in
                        // onCreate.
                        mtv_sup_tkt_number.setText(R.string.New);
                        for (int i = 0; i < mSupportTicketResponseParser.ListOfTicketGroup.size(); i++) {
                            TicketGroupAdapter.add(mSupportTicketResponseParser.ListOfTicketGroup.get(i).TicketGroupDesc);
                        }
                        TicketGroupAdapter.notifyDataSetChanged();

                        for (int i = 0; i < mSupportTicketResponseParser.ListOfImportance.size(); i++) {
                            PriorityAdapter.add(mSupportTicketResponseParser.ListOfImportance.get(i).ImportanceName);
                        }
                        PriorityAdapter.notifyDataSetChanged();

                        for (int i = 0; i < mSupportTicketResponseParser.ListOfHelpDeskTicket.size(); i++) {
                            TicketRefAdapter.add(mSupportTicketResponseParser.ListOfHelpDeskTicket.get(i).TicketDescription);
                        }
                        TicketRefAdapter.notifyDataSetChanged();

                        for (int i = 0; i < mSupportTicketResponseParser.ListOfHelpdeskTicketStatus.size(); i++) {
                            StatusAdapter.add(mSupportTicketResponseParser.ListOfHelpdeskTicketStatus.get(i).TicketStatusDesc);
                        }
                        StatusAdapter.notifyDataSetChanged();
                        // getPosition matches the exact item text, so the server's status list
                        // must contain "New" for this selection to land on it.
                        msp_sup_tkt_status.setSelection(StatusAdapter.getPosition("New"));
                        msp_sup_tkt_status.setEnabled(false);


                        for (int i = 0; i < mSupportTicketResponseParser.ListOfEmployeeDetails.size(); i++) {
                            RecomendedByAdapter.add(mSupportTicketResponseParser.ListOfEmployeeDetails.get(i).EmployeeName);
                        }
                        RecomendedByAdapter.notifyDataSetChanged();


                    } else {
                        Toast.makeText(ActivitySupportTicket.this, "" + mSupportTicketResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(
                            R.string.connection_error), ActivitySupportTicket.this,
                            "Alert");

                }
            } catch (NullPointerException npe) {

                npe.printStackTrace();

            } catch (JsonSyntaxException Jse) {

                Jse.printStackTrace();

                CommonMethod.showAlert("Server Problem",
                        ActivitySupportTicket.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private String CallLoginService() {
            String url = "http://app.ticketdesk.example/SUPPORTSVC/SupportTicketListService.svc/GetComboBoxesForSupportTicket";
            Log.e("", "URL IS NOW " + url);
            try {
                SupportTicketRequestParser mSupportTicketRequestParser = new SupportTicketRequestParser();
                mSupportTicketRequestParser.UserID = helper.UserID;
                mSupportTicketRequestParser.CompanyID = helper.CompanyID;
                mSupportTicketRequestParser.Password = helper.Password;
                mSupportTicketRequestParser.EmployeeID = helper.EmployeeID;
                Gson gson = new Gson();
                String requestInString = gson.toJson(mSupportTicketRequestParser, SupportTicketRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(ActivitySupportTicket.this, url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {

                e.printStackTrace();
            }
            return response;
        }
    }

    /**
     * Loads the ticket with HelpDeskTicketId and fills the form from the first record of
     * ListOfSupportTicketList. It stores the group and type ids plus the type and assignee names
     * for the cascade. It then locks the group, type, reference, recommended-by and assignee
     * spinners and enables status.
     */
    private class RetrieveDataAsync extends AsyncTask<String, Void, String> {
        private String response = null;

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

        @SuppressWarnings("static-access")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            try {
                Gson gson = new Gson();
                mHelpDeskListResponseParser = gson.fromJson(response,
                        HelpDeskListResponseParser.class);
                if (mHelpDeskListResponseParser != null) {
                    if (mHelpDeskListResponseParser.Result.equals("Success")) {
                        // Only the first record is used. An empty list throws here, and the
                        // NullPointerException catch does not handle that, so it is caught as a
                        // generic Exception and only printed.
                        mtv_sup_tkt_number.setText(mHelpDeskListResponseParser.ListOfSupportTicketList.get(0).TicketNo);
                        met_sup_tkt_subject.setText(mHelpDeskListResponseParser.ListOfSupportTicketList.get(0).TicketDescription);
                        // Spinners are matched by display text, not by id. Selecting the group
                        // fires its listener, which starts loading the group's types and, through
                        // the type listener, its assignees.
                        msp_sup_tkt_grp.setSelection(TicketGroupAdapter.getPosition(mHelpDeskListResponseParser.ListOfSupportTicketList.get(0).TicketGroup));
                        msp_sup_tkt_priority.setSelection(PriorityAdapter.getPosition(mHelpDeskListResponseParser.ListOfSupportTicketList.get(0).TicketPriority));
                        msp_sup_tkt_type.setSelection(TicketTypeAdapter.getPosition(mHelpDeskListResponseParser.ListOfSupportTicketList.get(0).HelpDeskTicketType));
                        msp_sup_tkt_status.setSelection(StatusAdapter.getPosition(mHelpDeskListResponseParser.ListOfSupportTicketList.get(0).HelpDeskTicketStatus));
                        msp_sup_tkt_recomend.setSelection(RecomendedByAdapter.getPosition(mHelpDeskListResponseParser.ListOfSupportTicketList.get(0).RecommendedBy));
                        // These ids and names are read later by TicketAssignSpinnerAsync and
                        // TicketTypeSpinnerAsync to preselect and request in edit mode, so they
                        // must be set before those tasks finish.
                        TicketGroupID = mHelpDeskListResponseParser.ListOfSupportTicketList.get(0).TicketGroupID;
                        HelpDeskTicketTypeID = mHelpDeskListResponseParser.ListOfSupportTicketList.get(0).HelpDeskTicketTypeID;
                        HelpDeskTicketType = mHelpDeskListResponseParser.ListOfSupportTicketList.get(0).HelpDeskTicketType;
                        AssignedUser = mHelpDeskListResponseParser.ListOfSupportTicketList.get(0).AssignedUser;
                        // Existing attachments are bound to the adapter that shows a delete
                        // button. The container is visible only when the list is non-empty.
                        mHelpDeskRetriveAdapter = new HelpDeskRetriveAdapter(ActivitySupportTicket.this, mHelpDeskListResponseParser);
                        mrv_image_attachment.setAdapter(mHelpDeskRetriveAdapter);
                        if(mHelpDeskListResponseParser.ListOfTicketAttachment.size() != 0) {
                            mll_support_recycler.setVisibility(View.VISIBLE);
                        } else {
                            mll_support_recycler.setVisibility(View.GONE);
                        }
                        msp_sup_tkt_type.setEnabled(false);
                        msp_sup_tkt_recomend.setEnabled(false);
                        // After loading, status is the only spinner enabled by this task. The
                        // subject, notes and priority fields are never locked, so they stay
                        // editable too.
                        msp_sup_tkt_status.setEnabled(true);
                        msp_sup_tkt_grp.setEnabled(false);
                        msp_sup_tkt_assign_to.setEnabled(false);
                        msp_sup_tkt_no.setEnabled(false);
                    } else {
                        Toast.makeText(ActivitySupportTicket.this, "" + mHelpDeskListResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(
                            R.string.connection_error), ActivitySupportTicket.this,
                            "Alert");
                }
            } catch (NullPointerException npe) {

                npe.printStackTrace();

            } catch (JsonSyntaxException Jse) {

                Jse.printStackTrace();

                CommonMethod.showAlert("Server Problem",
                        ActivitySupportTicket.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private String CallLoginService() {
            String url = "http://app.ticketdesk.example/SUPPORTSVC/SupportTicketListService.svc/GetSupportTicketList";
            Log.e("", "URL IS NOW " + url);
            try {
                HelpDeskListRequestParser mHelpDeskListRequestParser = new HelpDeskListRequestParser();
                // The request carries the session credentials from helper and the ticket id from
                // the intent.
                mHelpDeskListRequestParser.EmployeeID = helper.EmployeeID;
                mHelpDeskListRequestParser.UserID = helper.UserID;
                mHelpDeskListRequestParser.CompanyID = helper.CompanyID;
                mHelpDeskListRequestParser.Password = helper.Password;
                mHelpDeskListRequestParser.HelpDeskTicketID = HelpDeskTicketId;
                Gson gson = new Gson();
                String requestInString = gson.toJson(mHelpDeskListRequestParser, HelpDeskListRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(ActivitySupportTicket.this, url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {

                e.printStackTrace();
            }
            return response;
        }
    }

    /**
     * Lists the attachments of a help-desk reply. Each row shows the file name and, in the second
     * text view, the file type. Tapping delete stores the row's file name in helper.FileName and
     * starts DeleteAttachmentAsync, whose reply rebuilds this list.
     */
    public class HelpDeskRetriveAdapter extends RecyclerView.Adapter<HelpDeskRetriveAdapter.ItemViewHolder> {

        Context context;

        private HelpDeskListResponseParser mHelpDeskListResponseParser;

        public HelpDeskRetriveAdapter(Context context, HelpDeskListResponseParser jsonResponse) {
            this.mHelpDeskListResponseParser = jsonResponse;
            this.context = context;
        }


        @Override
        public void onBindViewHolder(ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {
            try {
                itemViewHolder.mtv_file_name.setText(mHelpDeskListResponseParser.ListOfTicketAttachment.get(position).FileName);
                itemViewHolder.mtv_inserted_on.setText(mHelpDeskListResponseParser.ListOfTicketAttachment.get(position).FileType);
                itemViewHolder.mbtn_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The name is read from this adapter's own reply at the captured position,
                        // so the tap deletes the row it belongs to.
                        helper.FileName = mHelpDeskListResponseParser.ListOfTicketAttachment.get(position).FileName;
                        if (CommonMethod.isOnline(ActivitySupportTicket.this)) {
                            mDeleteAttachmentAsync = new DeleteAttachmentAsync();
                            mDeleteAttachmentAsync.execute("");
                        } else {
                            CommonMethod.showAlert(ActivitySupportTicket.this, getString(R.string.networkError_Message));
                        }
                    }
                });

            } catch (NullPointerException npe) {

                npe.printStackTrace();
            }
        }


        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Rows are inflated with the parent but not attached to it, as RecyclerView requires.
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.activity_support_ticket_row, viewGroup, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);
            return itemViewHolder;
        }

        @Override
        public int getItemCount() {
            // A reply without an attachment list shows no rows instead of throwing.
            return mHelpDeskListResponseParser.ListOfTicketAttachment != null ? mHelpDeskListResponseParser.ListOfTicketAttachment.size() : 0;
        }


        /**
         * Caches the row's views once per inflated row so that binding does not repeat the
         * lookups.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {

            TextView mtv_file_name, mtv_inserted_on;
            ImageView miv_file_data, mbtn_delete;

            public ItemViewHolder(View itemView) {
                super(itemView);
                mtv_file_name = itemView.findViewById(R.id.tv_file_name);
                mtv_inserted_on = itemView.findViewById(R.id.tv_inserted_on);
                mbtn_delete = itemView.findViewById(R.id.btn_delete);
                miv_file_data = itemView.findViewById(R.id.iv_file_data);


            }
        }
    }

    /**
     * Lists the attachments returned by an upload. Rows show name and type with the delete button
     * hidden.
     */
    private class HelpDeskAttachmentAdapter extends RecyclerView.Adapter<HelpDeskAttachmentAdapter.ItemViewHolder> {

        Context context;
        /**
         * This field hides the activity's own mDeleteAttachmentAsync inside this adapter.
         */
        DeleteAttachmentAsync mDeleteAttachmentAsync;
        private SupportTicketResponseParser mSupportTicketResponseParser;

        public HelpDeskAttachmentAdapter(Context context, SupportTicketResponseParser jsonResponse) {
            this.mSupportTicketResponseParser = jsonResponse;
            this.context = context;
        }


        @Override
        public void onBindViewHolder(ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {
            try {
                itemViewHolder.mtv_file_name.setText(mSupportTicketResponseParser.ListOfTicketAttachment.get(position).FileName);
                itemViewHolder.mtv_inserted_on.setText(mSupportTicketResponseParser.ListOfTicketAttachment.get(position).FileType);
                // The delete button is hidden in these rows. The listener below reads the
                // activity's help-desk parser, not this adapter's list.
                itemViewHolder.mbtn_delete.setVisibility(View.GONE);
                itemViewHolder.mbtn_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        helper.FileName = mHelpDeskListResponseParser.ListOfTicketAttachment.get(position).FileName;
                        if (CommonMethod.isOnline(ActivitySupportTicket.this)) {
                            mDeleteAttachmentAsync = new DeleteAttachmentAsync();
                            mDeleteAttachmentAsync.execute("");
                        } else {
                            CommonMethod.showAlert(ActivitySupportTicket.this, getString(R.string.networkError_Message));
                        }
                    }
                });

            } catch (NullPointerException npe) {

                npe.printStackTrace();
            }
        }


        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.activity_support_ticket_row, viewGroup, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);
            return itemViewHolder;
        }

        @Override
        public int getItemCount() {
            // A reply without an attachment list shows no rows.
            return mSupportTicketResponseParser.ListOfTicketAttachment != null ? mSupportTicketResponseParser.ListOfTicketAttachment.size() : 0;
        }

        /**
         * Extracts the millisecond value between '(' and the first '+' of a "/Date(...)/" string.
         * "/Date(1000+0530)/" has '(' at 5 and '+' at 10, so substring(6, 10) is "1000" and the
         * result is new Date(1000). Text without '+', or with '(' at index 0, returns null, and so
         * does the literal "null" between the markers.
         */
        public Date getDate(String JsonDate) {

            Date dt = null;

            String s = null;



            int idx1 = JsonDate.indexOf("(");

            int idx2 = JsonDate.indexOf("+");



            if (idx1 > 0 && idx1 < idx2 && idx2 < JsonDate.length()) {



                s = JsonDate.substring(idx1 + 1, idx2);

            }

            if (s != null && !s.equalsIgnoreCase("null")) {

                // A non-numeric value between the markers makes parseLong throw
                // NumberFormatException, which is not caught here.
                Long date1 = Long.parseLong(s);

                dt = new Date(date1);

            }
            return dt;

        }

        /**
         * Adds the offset that TimeZone reports for the id "IST" at that instant to the date, then
         * formats the shifted date as dd-MMM-yyyy with formatter1 in the device's default zone. A
         * null date throws inside the try, and the method returns an empty string.
         */
        public String getDateCurrentTimeZone(Date dt) {



            String s;

            try {

                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy h:mm a");

                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("IST"));

                final long millis = dt.getTime();

                // getOffset takes the instant into account, so any daylight-saving rule of the
                // zone applies to the shift.
                final Date offsetFromUtc = new Date(millis + TimeZone.getTimeZone("IST").getOffset(millis));

                SimpleDateFormat formatter1 = new SimpleDateFormat("dd-MMM-yyyy");



                s = formatter1.format(offsetFromUtc);

            }



            catch (Exception e) {

                e.printStackTrace();



                s = "";

            }



            return s;

        }

        /**
         * Same row layout and view lookups as the retrieve adapter's holder, so the two adapters
         * can share one row layout.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {

            TextView mtv_file_name, mtv_inserted_on;
            ImageView miv_file_data, mbtn_delete;

            public ItemViewHolder(View itemView) {
                super(itemView);
                mtv_file_name = itemView.findViewById(R.id.tv_file_name);
                mtv_inserted_on = itemView.findViewById(R.id.tv_inserted_on);
                mbtn_delete = itemView.findViewById(R.id.btn_delete);
                miv_file_data = itemView.findViewById(R.id.iv_file_data);


            }
        }
    }
}
