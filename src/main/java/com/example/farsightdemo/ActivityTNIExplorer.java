/*
 * Shows one training-need record as a form, lets the viewer attach an image and mark it approved,
 * rejected or cancelled, and posts the form back to a web service. onCreate binds the views and
 * starts two AsyncTasks that fetch the same combo-detail reply. The first fills the employee and
 * year spinners. The second fills the remaining lists and, when the intent carried a record ID,
 * starts a third task that loads that record and selects each spinner by its label. Spinner
 * listeners turn picks into server IDs kept in static fields, and the save task reads those
 * together with the radio buttons, checkboxes and attachment state to build its request. The first
 * two tasks share the combo parser field that the listeners index into, and all tasks share one
 * progress bar.
 */
package com.example.farsightdemo;

import android.app.Activity;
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
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.example.farsightdemo.requestparser.AlertsRequestParser;
import com.example.farsightdemo.requestparser.SaveTNIRequestParser;
import com.example.farsightdemo.requestparser.TrainingYearRequestParser;
import com.example.farsightdemo.responseparser.MyTNIExplorerDetailResponseParser;
import com.example.farsightdemo.responseparser.TNIComboDetailResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.PathUtils;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.entity.StringEntityHC4;

/**
 * Each spinner's adapter holds display labels, while a matching static int holds the server ID of
 * the picked entry. The two are linked only through positions in the combo reply's lists, so
 * adapter order and list order must stay the same.
 */
public class ActivityTNIExplorer extends Activity {
    RelativeLayout mrl_heading;
    ProgressBar progressBar;

    ImageView mivls_back, mhome_button,miv_attachment;
    /**
     * Request codes handed to startActivityForResult and matched in onActivityResult to tell a
     * camera result, a gallery pick and a file pick apart.
     */
    int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    private static final int FILE_SELECT_CODE = 2;
    /**
     * All static, so these fields are shared by every instance and keep their values after the
     * activity closes. onCreate resets TNIID, TNIEmployeeID, TNIExplorer, CurrentStatus, mname,
     * mextention, mpath, isFirstLevel and isSecondLevel. The rest keep their last value until a
     * spinner pick or a loaded record replaces them.
     */
    static int TNIID;
    /**
     * Most IDs here are written by one spinner listener each. cycle instead comes from the loaded
     * record, beneficiaryId is a spinner position rather than a list ID, and TNIEmployeeID comes
     * from the intent. The save request sends them as they stand.
     */
    static int employeeID,year,cycle,skillType,beneficiaryId,topic,requiredFor,achieve,importance,source,existingLevel,expected,firstLevel,secondLevel,TNIEmployeeID;

    /**
     * yearDesc keeps the picked year's label so YearComboDataAsync can select it again.
     * proposedMonth holds the month value itself rather than an ID. mpath is the file path of a
     * newly picked or captured image, or null when there is none.
     */
    static String TNIExplorer,yearDesc,proposedMonth,mpath;
    /**
     * CurrentStatus is compared with two fixed status strings when a record loads. mname and
     * mextention hold the loaded record's attachment name and type, and the save falls back to
     * them when no new image was picked.
     */
    public static String CurrentStatus,mname,mextention;
    EditText met_suggestion,met_remarks;
    Button mbtn_attachment,mbtn_save;
    CheckBox mcb_level1, mcb_level2;
    Spinner msp_achieve,msp_level1, msp_level2, msp_beneficiary, msp_year, msp_cycle, msp_skill_type, msp_topic, msp_required, msp_importance, msp_source, msp_proposed_month, msp_existing_level, msp_expected_level;
    SearchableSpinner msp_emp_code;

    /**
     * Boxed so that null can mean no record has set them. The save tests isFirstLevel and
     * isSecondLevel with Boolean.TRUE.equals, so null counts as false there. atFirstLevel is
     * compared with == and is unboxed.
     */
    public static Boolean atFirstLevel,atSecondLevel,isFirstLevel, isSecondLevel;

    ArrayAdapter<String> YearAdapter, CycleAdapter, SkillAdapter, TopicAdapter, RequiredAdapter, AchieveAdapter, ImportanceAdapter, SourceAdapter, ProposedMonthAdapter, ExistingLevelAdapter, ExpectedLevelAdapter, FirstLevelAdapter, SecondLevelAdapter, EmployeeAdapter, BeneficiaryAdapter;

    /**
     * Each field holds the most recently started task of its kind; every start creates a new
     * instance because an AsyncTask can run only once.
     */
    ActivityTNIExplorer.SaveTNIDetailsAsync mSaveTNIDetailsAsync;
    ActivityTNIExplorer.YearComboDataAsync mYearComboDataAsync;
    ActivityTNIExplorer.SpinnerDataAsync mSpinnerDataAsync;
    ActivityTNIExplorer.TNIExplorerDataAsync mTNIExplorerDataAsync;

    /**
     * The detail parser holds the last loaded record. The combo parser holds the lists that the
     * spinner listeners index with their positions.
     */
    MyTNIExplorerDetailResponseParser mMyTNIExplorerDetailResponseParser;
    TNIComboDetailResponseParser mTNIComboDetailResponseParser;
    RadioGroup mrg_approver_grp;
    RadioButton mrb_approve,mrb_reject,mrb_cancel;
    /**
     * Three fixed labels whose positions double as the beneficiary value: 0 is the placeholder, 1
     * is Self and 2 is Organization. The save sends the position, and a loaded record's
     * Beneficiary number is used directly as a position.
     */
    public List<String> beneficiary = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.tni_details_fragment);


        msp_year = (Spinner) findViewById(R.id.sp_year);
        msp_cycle = (Spinner) findViewById(R.id.sp_cycle);
        msp_skill_type = (Spinner) findViewById(R.id.sp_skill_type);
        msp_topic = (Spinner) findViewById(R.id.sp_topic);
        msp_required = (Spinner) findViewById(R.id.sp_required);
        msp_beneficiary = (Spinner) findViewById(R.id.sp_beneficiary);
        msp_achieve = (Spinner) findViewById(R.id.sp_achieve);
        msp_importance = (Spinner) findViewById(R.id.sp_importance);
        msp_source = (Spinner) findViewById(R.id.sp_source);
        msp_proposed_month = (Spinner) findViewById(R.id.sp_proposed_month);
        msp_existing_level = (Spinner) findViewById(R.id.sp_existing_level);
        msp_expected_level = (Spinner) findViewById(R.id.sp_expected_level);
        msp_level1 = (Spinner) findViewById(R.id.sp_level1);
        msp_level2 = (Spinner) findViewById(R.id.sp_level2);
        msp_emp_code = (SearchableSpinner) findViewById(R.id.sp_emp_code);
        mrl_heading= (RelativeLayout) findViewById(R.id.rl_heading) ;
        mcb_level1 = (CheckBox) findViewById(R.id.cb_level1);
        mcb_level2 = (CheckBox) findViewById(R.id.cb_level2);
        met_suggestion = (EditText) findViewById(R.id.et_suggestion);
        met_remarks = (EditText) findViewById(R.id.et_remarks);
        mbtn_attachment = (Button) findViewById(R.id.btn_attachment);
        mbtn_save = (Button) findViewById(R.id.btn_save);
        miv_attachment = (ImageView) findViewById(R.id.iv_attachment);
        mhome_button = (ImageView) findViewById(R.id.home_button);
        mivls_back = (ImageView) findViewById(R.id.ivls_back);
        mrg_approver_grp= (RadioGroup) findViewById(R.id.rg_approver_grp);
        mrb_approve = (RadioButton) findViewById(R.id.rb_approve) ;
        mrb_reject = (RadioButton) findViewById(R.id.rb_reject) ;
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        mrb_cancel = (RadioButton) findViewById(R.id.rb_cancel) ;
        // The theme is read with a default of -1, which matches no branch below, so the heading
        // keeps its layout color until a theme is stored.
        SharedPreferences sharedPref = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        int theme=sharedPref.getInt("theme",-1);
        System.out.println(theme);
        // 1 = orange, 2 = blue, 3 = grey heading
        if(theme==1){
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this,R.color.orange) );

        }else if(theme==2){
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this,R.color.blue) );


        }else if(theme==3){
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this,R.color.newdark_grey) );


        }

        // Applied after the theme, so a non-null helper.color_code overrides it. Color.parseColor
        // accepts forms such as #RRGGBB and throws IllegalArgumentException on other strings.
        if(helper.color_code!= null)
        {
            mrl_heading.setBackgroundColor(Color.parseColor(helper.color_code));

        }
        // A null mpath tells the save that no new image was picked. mname and mextention start
        // empty until a loaded record fills them, so a new record sends no attachment name unless
        // an image is chosen.
        mname="";
        mextention="";
        mpath=null;
        isFirstLevel=null;
        isSecondLevel=null;

        Intent in = getIntent();
        // getIntExtra gives 0 when the extra is absent. SpinnerDataAsync treats 0 as a new record
        // and skips the detail load, and the save sends 0 as the record ID.
        TNIID = in.getIntExtra("TrainingNeedIdentificationID", 0);
        TNIExplorer = in.getStringExtra("TNIExplorer");
        TNIEmployeeID = in.getIntExtra("TNIEmployeeID", 0);
        // getStringExtra returns null when the extra is missing; the detail task later calls
        // equals on this value.
        CurrentStatus=in.getStringExtra ("CurrentStatus");

      mrg_approver_grp.setVisibility(View.VISIBLE);
       mrl_heading.setVisibility(View.VISIBLE);
        beneficiary.add("Select");
        beneficiary.add("Self");
        beneficiary.add("Organization");


        // execute() queues both tasks on AsyncTask's serial executor, so the year task's reply is
        // posted to the main thread before the spinner task's reply, and the detail load starts
        // only from the spinner task's success path.
        if (CommonMethod.isOnline(ActivityTNIExplorer.this)) {
            mYearComboDataAsync = new ActivityTNIExplorer.YearComboDataAsync();
            mYearComboDataAsync.execute("");
        } else {
            CommonMethod.showAlert(ActivityTNIExplorer.this, getString(R.string.networkError_Message));

        }

        // Same endpoint and request as the year task. Its success path fills the other adapters
        // before it starts the detail load, so every label the detail task selects is already
        // present.
        if (CommonMethod.isOnline(ActivityTNIExplorer.this)) {
            mSpinnerDataAsync = new ActivityTNIExplorer.SpinnerDataAsync();
            mSpinnerDataAsync.execute("");
        } else {
            CommonMethod.showAlert(ActivityTNIExplorer.this, getString(R.string.networkError_Message));

        }


        // Starts MainActivity on top without finishing this screen, so Back from there returns
        // here.
        mhome_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent in = new Intent(ActivityTNIExplorer.this, MainActivity.class);
                startActivity(in);

            }
        });

        mivls_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });



        // No "Select" placeholder is added to this adapter, unlike the others, so its positions
        // map straight onto the employee list.
        EmployeeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,android.R.id.text1);
        EmployeeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_emp_code.setAdapter(EmployeeAdapter);
        msp_emp_code.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // A selected position is never negative, so every pick, position 0 included, is
                // looked up. For example, position 2 gives the third entry's EmployeeID.
                if (i >= 0) {
                    employeeID= mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationEmployeeList.get(i).EmployeeID;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        YearAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,android.R.id.text1);
        YearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_year.setAdapter(YearAdapter);
        msp_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position 0 is the "Select" placeholder added before the list, so position i is
                // ListOfTrainingYear entry i-1; position 1 picks the first year. Choosing "Select"
                // again leaves the previous year and yearDesc in place. A NullPointerException
                // here is logged and the old values are kept.
                if (i != 0) {
                    try {
                        year = mTNIComboDetailResponseParser.ListOfTrainingYear.get(i - 1).TrainingYearID;
                        yearDesc = mTNIComboDetailResponseParser.ListOfTrainingYear.get(i - 1).TrainingYear;

                    } catch (NullPointerException ne) {
                        ne.printStackTrace();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        CycleAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,android.R.id.text1);
        CycleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_cycle.setAdapter(CycleAdapter);
        // In this class, the cycle adapter only receives the loaded record's cycle label, and the
        // cycle ID is taken from that record rather than from a pick here.
        msp_cycle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i != 0) {
                    if (TNIID == 0) {
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        SkillAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,android.R.id.text1);
        SkillAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_skill_type.setAdapter(SkillAdapter);
        msp_skill_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Same placeholder offset: position i is skill type entry i-1, because
                // SpinnerDataAsync adds the skill names after "Select" in reply order.
                if (i != 0) {
                        skillType = mTNIComboDetailResponseParser.ListOfTrainingSkillType.get(i - 1).SkillTypeID;
                    }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        TopicAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,android.R.id.text1);
        TopicAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_topic.setAdapter(TopicAdapter);
        msp_topic.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i != 0) {
                    // The topic adapter shows TrainingTitle values added in ListOfTrainingTopic
                    // order after the placeholder, so i-1 pairs each title with its
                    // TrainingTopicID.
                    topic = mTNIComboDetailResponseParser.ListOfTrainingTopic.get(i - 1).TrainingTopicID;

                    System.out.println(">>>>>>>>>>>>>>>>>>>>>>Topic"+topic);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        RequiredAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,android.R.id.text1);
        RequiredAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_required.setAdapter(RequiredAdapter);
        msp_required.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i != 0) {
                    // Position i maps to ListOfTrainingRequiredFor entry i-1; picking the
                    // placeholder keeps the previous ID.
                    requiredFor = mTNIComboDetailResponseParser.ListOfTrainingRequiredFor.get(i - 1).TrainingRequiredForID;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        BeneficiaryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,beneficiary);
        BeneficiaryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_beneficiary.setAdapter(BeneficiaryAdapter);
        msp_beneficiary.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // No list lookup is done here: the position itself becomes the beneficiary value,
                // so 0 for "Select" is stored too. For example, choosing "Organization" stores 2.
                if (i >= 0) {
                    beneficiaryId  = msp_beneficiary.getSelectedItemPosition ();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        AchieveAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,android.R.id.text1);
        AchieveAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_achieve.setAdapter(AchieveAdapter);
        msp_achieve.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i != 0) {
                    // Position i maps to ListOfTrainingHowToAchieve entry i-1, using the same
                    // placeholder offset as the other lists.
                    achieve = mTNIComboDetailResponseParser.ListOfTrainingHowToAchieve.get(i - 1).TrainingHowToAchieveID;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ImportanceAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,android.R.id.text1);
        ImportanceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_importance.setAdapter(ImportanceAdapter);
        msp_importance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i != 0) {
                    // Position i maps to ListOfTrainingImportance entry i-1.
                    importance = mTNIComboDetailResponseParser.ListOfTrainingImportance.get(i - 1).TrainingImportanceID;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        SourceAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,android.R.id.text1);
        SourceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_source.setAdapter(SourceAdapter);
        msp_source.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i != 0) {
                    // Position i maps to ListOfTrainingSource entry i-1.
                    source = mTNIComboDetailResponseParser.ListOfTrainingSource.get(i - 1).TrainingSourceID;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ProposedMonthAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,android.R.id.text1);
        ProposedMonthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_proposed_month.setAdapter(ProposedMonthAdapter);
        msp_proposed_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i != 0) {
                    // The adapter shows each entry's Desc, but the stored and sent value is that
                    // entry's ProposeTrainingMonth, not an ID.
                    proposedMonth = mTNIComboDetailResponseParser.ListOfProposeTrainingMonth.get(i - 1).ProposeTrainingMonth;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ExistingLevelAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,android.R.id.text1);
        ExistingLevelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_existing_level.setAdapter(ExistingLevelAdapter);
        msp_existing_level.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i != 0) {
                    // The existing-level and expected-level spinners both index
                    // ListOfTNILevelList, because SpinnerDataAsync fills both adapters from that
                    // one list.
                    existingLevel = mTNIComboDetailResponseParser.ListOfTNILevelList.get(i - 1).TNILevelID;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ExpectedLevelAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,android.R.id.text1);
        ExpectedLevelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_expected_level.setAdapter(ExpectedLevelAdapter);
        msp_expected_level.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i != 0) {
                    // Indexes the same level list as the existing-level spinner; position i maps
                    // to entry i-1.
                    expected = mTNIComboDetailResponseParser.ListOfTNILevelList.get(i - 1).TNILevelID;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        FirstLevelAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,android.R.id.text1);
        FirstLevelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_level1.setAdapter(FirstLevelAdapter);
        msp_level1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i != 0) {
                    // The label shown is the approver's EmployeeName, while the stored value is
                    // that approver's EmployeeID, which the save sends as the first-level
                    // approver.
                    firstLevel = mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationApproverList.get(i - 1).EmployeeID;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        SecondLevelAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,android.R.id.text1);
        SecondLevelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_level2.setAdapter(SecondLevelAdapter);
        msp_level2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i != 0) {
                    // Both approver spinners index the same approver list; this one's EmployeeID
                    // is sent as the second-level approver.
                    secondLevel = mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationApproverList.get(i - 1).EmployeeID;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mbtn_attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectImage();

            }
        });
        // Connectivity is checked on each press rather than once. Each press builds and starts a
        // new save task.
        mbtn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CommonMethod.isOnline(ActivityTNIExplorer.this)) {
                    mSaveTNIDetailsAsync = new ActivityTNIExplorer.SaveTNIDetailsAsync();
                    mSaveTNIDetailsAsync.execute("");
                } else {
                    CommonMethod.showAlert(ActivityTNIExplorer.this, getString(R.string.networkError_Message));

                }
            }
        });

    }


    /**
     * Offers camera, gallery or cancel in a dialog. The click handler matches the chosen item by
     * its text, so the labels in items and the strings compared below must stay identical.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityTNIExplorer.this,R.style.Normal_Alert);

        builder.setTitle("Add Photo!");

        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (items[item].equals("Take Photo")) {

                    // With no EXTRA_OUTPUT set, the camera app returns only a small bitmap in the
                    // result's "data" extra, which onActivityResult reads.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    startActivityForResult(intent, REQUEST_CAMERA);

                } else if (items[item].equals("Choose from Library")) {

                    // ACTION_PICK on the external images collection, limited to image types and
                    // wrapped in a chooser; the result arrives under SELECT_FILE.
                    Intent intent = new Intent(

                            Intent.ACTION_PICK,

                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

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
     * Handles three request codes. A camera result is shown and copied into the media store to
     * obtain a file path. A gallery pick is decoded at reduced size and shown. A file pick is
     * resolved to a path and logged. Each branch that shows an image also sets mpath for the save.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CAMERA)
        {
            if (resultCode == RESULT_OK && data != null)
            {

                // getExtras() is read without a null check; data itself was checked above.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");

                miv_attachment.setImageBitmap(bitmap);

                miv_attachment.setVisibility(View.VISIBLE);

                // The thumbnail is written into the media store so that getRealPathFromURI can
                // turn its content URI into a file path. mpath then names that stored copy.
                Uri tempUri = getImageUri(this, bitmap);

                File finalFile = new File(getRealPathFromURI(tempUri));
                mpath=finalFile.getPath();
            }
        }

        else if (requestCode == SELECT_FILE)
        {

            if (resultCode == RESULT_OK)
            {
                Uri selectedImageUri = data.getData();

                String[] projection = {MediaStore.MediaColumns.DATA};

                // Queries the picked content URI for its DATA column to get a file path. A null
                // cursor, a missing column or an empty result returns early, leaving the current
                // attachment and mpath unchanged.
                CursorLoader cursorLoader = new CursorLoader(this, selectedImageUri, projection, null, null, null);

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

                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeFile reads only outWidth and outHeight and
                // returns no pixels; this sizes the real decode below.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(selectedImagePath, options);

                final int REQUIRED_SIZE = 200;

                // Example: a 1000x800 image. At scale 1, 500 and 400 are both at least 200, so
                // scale becomes 2. At scale 2, 250 and 200 pass, so scale becomes 4. At scale 4,
                // 125 fails, so the decode uses 4 and yields about 250x200.
                int scale = 1;

                // halve the sample size until the image is close to REQUIRED_SIZE
                while (options.outWidth / scale / 2 >= REQUIRED_SIZE
                        && options.outHeight / scale / 2 >= REQUIRED_SIZE)
                    scale *= 2;

                options.inSampleSize = scale;
                options.inJustDecodeBounds = false;
                // The second decode applies inSampleSize, so each dimension is divided by scale.
                final Bitmap bm = BitmapFactory.decodeFile(selectedImagePath, options);


                miv_attachment.setImageBitmap(bm);

                miv_attachment.setVisibility(View.VISIBLE);

                // mpath keeps the original file's path, so the saved FileName and FileType
                // describe the original. The save, however, encodes the downscaled bitmap shown in
                // the view.
                mpath=selectedImagePath;

                cursor.close();


                Bitmap bitmap = ((BitmapDrawable)miv_attachment.getDrawable()).getBitmap();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);

                byte[] image = stream.toByteArray();
                String img_str = Base64.encodeToString(image, Base64.DEFAULT);
            }
        }
        else if (requestCode == FILE_SELECT_CODE)
        {
            // Resolves the returned URI to a path through PathUtils and logs it. Any exception
            // from the lookup is only printed, and the attachment view and mpath are left as they
            // were.
            if (resultCode == RESULT_OK)
            {
                // Get the Uri of the selected file
                Uri uri = data.getData();
                ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

                System.out.println(">>>>>>>>>>>>>>>"+uri);

                Log.d("File", "File Uri: " + uri.getPath());
                // Get the path
                String path = null;
                try
                {
                    path = PathUtils.getPath(this, uri);
                    Log.d("File", "File Path: " + path);
                    // Get the file instance
                    if(path!=null && PathUtils.isLocal(path))
                    {
                        File file = new File(path);
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * MediaStore.Images.Media.insertImage adds the bitmap to the shared image collection with the
     * title "Title" and returns the new item's content URI as a string, or null if the insert
     * fails. Each camera capture therefore adds one entry to the device's image collection.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }


    /**
     * Reads the DATA column of the first row returned for the URI, which for a media store image
     * is its file path. The cursor is closed before the path is returned.
     */
    public String getRealPathFromURI(Uri uri)
    {
        Cursor cursor = this.getApplicationContext().getContentResolver().query(uri, null, null, null, null);
        assert cursor != null;
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String str=cursor.getString(idx);
        cursor.close();
        return str;
    }




    /**
     * Fetches one record by TNIID and pushes it into the form, locking the data spinners and
     * setting the approval state. It is started only from SpinnerDataAsync's success path, after
     * every adapter holds its labels.
     */
    private class TNIExplorerDataAsync extends AsyncTask<String, Void, String> {
        /**
         * Written in doInBackground and read in onPostExecute; it holds the same value that
         * onPostExecute receives as result.
         */
        private String response = null;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try

            {
                progressBar.setVisibility(View.VISIBLE);

            }

            catch (Exception e) {

                e.printStackTrace();

            }


        }

        protected String doInBackground(String... strings) {

            response = CallLoginService();

            return response;

        }

        @Override

        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            progressBar.setVisibility(View.GONE);


            try {

                Gson gson = new Gson();

                // Gson returns null for null input, so a failed service call, which leaves
                // response null, reaches the else branch and shows the connection error.
                mMyTNIExplorerDetailResponseParser = gson.fromJson(response, MyTNIExplorerDetailResponseParser.class);

                if (mMyTNIExplorerDetailResponseParser != null) {

                    // Only a Result of "Success" fills the form; any other value leaves it as it
                    // is with no message. A null Result throws here, and the NullPointerException
                    // catch below only logs it.
                    if ((mMyTNIExplorerDetailResponseParser.Result).equals("Success")) {

                        // Each spinner is selected by its label. The employee label is built as
                        // code, space and name, matching the format used in YearComboDataAsync.
                        // When a label is missing, getPosition gives -1. A selection change fires
                        // that spinner's listener, which then stores the matching ID that the save
                        // will send.
                        msp_emp_code.setSelection(EmployeeAdapter.getPosition(mMyTNIExplorerDetailResponseParser.EmployeeCode + " " + mMyTNIExplorerDetailResponseParser.EmployeeName));
                        msp_year.setSelection(YearAdapter.getPosition(mMyTNIExplorerDetailResponseParser.TrainingYearDesc));
                        // The record's cycle label is appended so the cycle spinner has something
                        // to show, and the cycle ID is copied from the record further down.
                        CycleAdapter.add(mMyTNIExplorerDetailResponseParser.TrainingCycleDesc);

                        msp_cycle.setSelection(CycleAdapter.getPosition(mMyTNIExplorerDetailResponseParser.TrainingCycleDesc));
                        msp_topic.setSelection(TopicAdapter.getPosition(mMyTNIExplorerDetailResponseParser.TrainingTitle));
                        msp_skill_type.setSelection(SkillAdapter.getPosition(mMyTNIExplorerDetailResponseParser.SkillTypeDesc));
                        msp_required.setSelection(RequiredAdapter.getPosition(mMyTNIExplorerDetailResponseParser.TrainingRequiredForDesc));
                        // The Beneficiary number is used directly as a position, matching the
                        // fixed Select, Self and Organization order.
                        msp_beneficiary.setSelection(mMyTNIExplorerDetailResponseParser.Beneficiary);
                        msp_achieve.setSelection(AchieveAdapter.getPosition(mMyTNIExplorerDetailResponseParser.TrainingHowToAchieveDesc));
                        msp_importance.setSelection(ImportanceAdapter.getPosition(mMyTNIExplorerDetailResponseParser.TrainingImportanceDesc));
                        msp_source.setSelection(SourceAdapter.getPosition(mMyTNIExplorerDetailResponseParser.TrainingSourceDesc));
                        msp_proposed_month.setSelection(ProposedMonthAdapter.getPosition(mMyTNIExplorerDetailResponseParser.MonthDesc));
                        msp_existing_level.setSelection(ExistingLevelAdapter.getPosition(mMyTNIExplorerDetailResponseParser.ExistingLevel));
                        msp_expected_level.setSelection(ExpectedLevelAdapter.getPosition(mMyTNIExplorerDetailResponseParser.ExpectedLevel));
                        msp_level1.setSelection(FirstLevelAdapter.getPosition(mMyTNIExplorerDetailResponseParser.FEmployeeName));
                        msp_level2.setSelection(SecondLevelAdapter.getPosition(mMyTNIExplorerDetailResponseParser.SEmployeeName));
                        met_remarks.setText((mMyTNIExplorerDetailResponseParser.ApproveRemarks));
                        met_suggestion.setText((mMyTNIExplorerDetailResponseParser.SuggestionForImprovment));
                        cycle=mMyTNIExplorerDetailResponseParser.TrainingCycleID;
                        // These record values drive the save. The two required-level flags choose
                        // the two-level approval branch, and atFirstLevel chooses whether the save
                        // reports a first-level or a second-level decision.
                        atFirstLevel=mMyTNIExplorerDetailResponseParser.Approved1Level;
                        atSecondLevel=mMyTNIExplorerDetailResponseParser.Approved2Level;
                        isFirstLevel=mMyTNIExplorerDetailResponseParser.IsFirstLevelReq;
                        isSecondLevel=mMyTNIExplorerDetailResponseParser.IsSecondLevelReq;
                        mextention=mMyTNIExplorerDetailResponseParser.FileType;
                        mname=mMyTNIExplorerDetailResponseParser.FileName;
                        beneficiaryId=mMyTNIExplorerDetailResponseParser.Beneficiary;

                        // With helper.CurrentStatusAll equal to 1 and a final approved or rejected
                        // status, the action buttons and radio buttons are hidden; otherwise they
                        // are shown. The cancel button's visibility is decided again below.
                        if (helper.CurrentStatusAll==1 && (CurrentStatus.equals("Approved At Final Level")||CurrentStatus.equals("Rejected At Final Level")))
                        {
                            mrb_approve.setVisibility(View.GONE);
                            mrb_reject.setVisibility(View.GONE);
                            mrb_cancel.setVisibility(View.GONE);
                            mbtn_attachment.setVisibility(View.GONE);
                            mbtn_save.setVisibility(View.GONE);
                         }
                        else
                        {
                            mbtn_attachment.setVisibility(View.VISIBLE);
                            mbtn_save.setVisibility(View.VISIBLE);
                            mrb_approve.setVisibility(View.VISIBLE);
                            mrb_reject.setVisibility(View.VISIBLE);
                            mrb_cancel.setVisibility(View.VISIBLE);
                        }

                        // A required level is shown ticked and locked, together with its approver
                        // spinner, so the viewer cannot change it. A level that is not required
                        // stays editable.
                        if (mMyTNIExplorerDetailResponseParser.IsSecondLevelReq)
                        {
                            mcb_level2.setChecked(true);
                            mcb_level2.setEnabled(false);
                            msp_level2.setEnabled(false);
                        }

                        if (mMyTNIExplorerDetailResponseParser.IsFirstLevelReq)
                        {
                            mcb_level1.setChecked(true);
                            mcb_level1.setEnabled(false);
                            msp_level1.setEnabled(false);
                        }



                        // This runs after the block above and overrides it for the cancel button.
                        // For example, with CurrentStatusAll equal to 1 and "Approved At Final
                        // Level", cancel is first hidden and then shown again. Any other status
                        // hides it.
                        if (CurrentStatus.equals("Approved At Final Level"))
                        {
                            mrb_cancel.setVisibility(View.VISIBLE);
                        }
                        else
                            mrb_cancel.setVisibility(View.GONE);


                        // A record that already carries a decision shows that choice checked, with
                        // both approve and reject disabled. The cancel button is not affected.
                        if (mMyTNIExplorerDetailResponseParser.Approved)
                        {
                            mrb_approve.setChecked(true);
                            mrb_approve.setEnabled(false);
                            mrb_reject.setEnabled(false);

                        }
                        if (mMyTNIExplorerDetailResponseParser.Rejected)
                        {
                            mrb_reject.setChecked(true);
                            mrb_approve.setEnabled(false);
                            mrb_reject.setEnabled(false);
                        }


                        // All data spinners are locked. The approver spinners are locked only
                        // through the required-level flags above. Remarks and suggestion stay
                        // editable.
                        msp_emp_code.setEnabled(false);
                        msp_year.setEnabled(false);
                        msp_cycle.setEnabled(false);
                        msp_topic.setEnabled(false);
                        msp_skill_type.setEnabled(false);
                        msp_required.setEnabled(false);
                        msp_beneficiary.setEnabled(false);
                        msp_achieve.setEnabled(false);
                        msp_importance.setEnabled(false);
                        msp_source.setEnabled(false);

                        msp_existing_level.setEnabled(false);
                        msp_expected_level.setEnabled(false);
                        msp_proposed_month.setEnabled(false);
                        miv_attachment.setVisibility(View.VISIBLE);

                        // A byte array from the reply is decoded for the preview. decodeByteArray
                        // returns null for bytes it cannot read, which leaves the view empty. Any
                        // image left in this view is re-sent by the save.
                        if (mMyTNIExplorerDetailResponseParser.Attachment!= null)
                        {
                            Bitmap bmp = BitmapFactory.decodeByteArray(mMyTNIExplorerDetailResponseParser.Attachment, 0, mMyTNIExplorerDetailResponseParser.Attachment.length);

                             miv_attachment.setImageBitmap(bmp);
                        }
                        else
                        {
                             miv_attachment.setVisibility(View.GONE);
                        }


                    }


                } else

                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ActivityTNIExplorer.this, "Alert");


            } catch (NullPointerException e) {

                e.printStackTrace();

            } catch (JsonSyntaxException e) {

                e.printStackTrace();

                // Malformed JSON is reported to the user as a server problem; other exceptions are
                // only logged.
                CommonMethod.showAlert("Server Problem", ActivityTNIExplorer.this, "Alert");

            }

            catch (Exception e) {

                e.printStackTrace();

            }

        }

        /**
         * Builds a request from helper's user, company, password and employee values plus TNIID,
         * posts it as JSON through ServiceCall, and returns the reply body. If any step throws,
         * the exception is printed and null is returned.
         */
        private String CallLoginService() {

            String url = "https://app.service.example/api/TNIExplorerService.svc/GetTrainingNeedIdentificationDetail";

            Log.e("", "URL IS NOW " + url);

            try {

                TrainingYearRequestParser mTrainingYearRequestParser=new TrainingYearRequestParser();

                mTrainingYearRequestParser.UserID= helper.UserID;

                mTrainingYearRequestParser.CompanyID= helper.CompanyID;

                mTrainingYearRequestParser.Password= helper.Password;
                mTrainingYearRequestParser.EmployeeID= helper.EmployeeID;

                mTrainingYearRequestParser.TrainingNeedIdentificationID=TNIID;


                Gson gson = new Gson();

                String requestInString = gson.toJson(mTrainingYearRequestParser, TrainingYearRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);

                ServiceCall serviceCall = new ServiceCall(ActivityTNIExplorer.this, url, stringEntity);

                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e)

            {
                e.printStackTrace();
            }
            return response;

        }

    }

    /**
     * Fetches the combo lists and fills only the employee and year spinners. It also sets the
     * shared combo parser, which the spinner task's later reply replaces.
     */
    private class YearComboDataAsync extends AsyncTask<String, Void, String> {
        private String response = null;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try

            {
                progressBar.setVisibility(View.VISIBLE);

            }

            catch (Exception e) {

                e.printStackTrace();

            }

        }

        protected String doInBackground(String... strings) {

            response = CallLoginService();

            return response;

        }

        @Override

        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            progressBar.setVisibility(View.GONE);


            try {

                Gson gson = new Gson();

                mTNIComboDetailResponseParser = gson.fromJson(response, TNIComboDetailResponseParser.class);

                if (mTNIComboDetailResponseParser != null) {

                    // The year adapter is cleared and restarted with the placeholder, which keeps
                    // the i-1 offset in its listener. The employee adapter is not cleared and gets
                    // no placeholder; on a new activity it starts empty, so position i matches
                    // entry i.
                    YearAdapter.clear();
                    YearAdapter.add("Select");

                    for (int i = 0; i < mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationEmployeeList.size(); i++) {
                        EmployeeAdapter.add(mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationEmployeeList.get(i).EmployeeCode + " " + mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationEmployeeList.get(i).EmployeeName);
                    }
                    EmployeeAdapter.notifyDataSetChanged();

                    for (int i = 0; i < mTNIComboDetailResponseParser.ListOfTrainingYear.size(); i++) {
                        YearAdapter.add(mTNIComboDetailResponseParser.ListOfTrainingYear.get(i).TrainingYear);
                    }
                    YearAdapter.notifyDataSetChanged();

                    // year is static and is not reset in onCreate, so a value from an earlier
                    // screen makes this select the remembered label again. getPosition gives -1
                    // when that label is not in the new list.
                    if (year!=0)
                    {
                        msp_year.setSelection(YearAdapter.getPosition(yearDesc));
                    }

                } else

                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ActivityTNIExplorer.this, "Alert");


            } catch (NullPointerException e) {

                e.printStackTrace();

            } catch (JsonSyntaxException e) {

                e.printStackTrace();

                CommonMethod.showAlert("Server Problem", ActivityTNIExplorer.this, "Alert");

            } catch (Exception e) {

                e.printStackTrace();

            }

        }

        /**
         * Sends only the credentials, with no record ID, to the combo endpoint that
         * SpinnerDataAsync also calls.
         */
        private String CallLoginService() {

            String url = "https://app.service.example/api/TrainingNeedIdentifications.svc/GetTrainingNeedIdentificationComboDetail";

            Log.e("", "URL IS NOW " + url);

            try {

                AlertsRequestParser mAlertsRequestParser = new AlertsRequestParser();

                mAlertsRequestParser.UserID = helper.UserID;

                mAlertsRequestParser.CompanyID = helper.CompanyID;

                mAlertsRequestParser.Password = helper.Password;
                mAlertsRequestParser.EmployeeID = helper.EmployeeID;

                Gson gson = new Gson();

                String requestInString = gson.toJson(mAlertsRequestParser, AlertsRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);

                ServiceCall serviceCall = new ServiceCall(ActivityTNIExplorer.this, url, stringEntity);

                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e)

            {
                e.printStackTrace();
            }
            return response;

        }

    }


    /**
     * Fetches the combo lists again and fills every remaining spinner adapter. On success with a
     * non-zero TNIID, it chains into the detail load.
     */
    private class SpinnerDataAsync extends AsyncTask<String, Void, String> {
        private String response = null;

        @Override

        protected void onPreExecute() {
            super.onPreExecute();

            try

            {

                progressBar.setVisibility(View.VISIBLE);

            }

            catch (Exception e) {

                e.printStackTrace();

            }

        }

        protected String doInBackground(String... strings) {

            response = CallLoginService();

            return response;

        }

        @Override

        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            progressBar.setVisibility(View.GONE);


            try {

                Gson gson = new Gson();

                mTNIComboDetailResponseParser = gson.fromJson(response, TNIComboDetailResponseParser.class);

                if (mTNIComboDetailResponseParser != null) {

                    // Each adapter is cleared and given "Select" at position 0 before its entries,
                    // so the listeners' i-1 offset holds after a reload as well.
                    SkillAdapter.clear();
                    SkillAdapter.add("Select");

                    TopicAdapter.clear();
                    TopicAdapter.add("Select");

                    RequiredAdapter.clear();
                    RequiredAdapter.add("Select");

                    AchieveAdapter.clear();
                    AchieveAdapter.add("Select");

                    ImportanceAdapter.clear();
                    ImportanceAdapter.add("Select");

                    SourceAdapter.clear();
                    SourceAdapter.add("Select");

                    ProposedMonthAdapter.clear();
                    ProposedMonthAdapter.add("Select");

                    ExistingLevelAdapter.clear();
                    ExistingLevelAdapter.add("Select");

                    ExpectedLevelAdapter.clear();
                    ExpectedLevelAdapter.add("Select");

                    FirstLevelAdapter.clear();
                    FirstLevelAdapter.add("Select");

                    SecondLevelAdapter.clear();
                    SecondLevelAdapter.add("Select");


                    // Entries are added in the reply's list order; the listeners depend on that
                    // order to map a position back to its ID.
                    for (int i = 0; i < mTNIComboDetailResponseParser.ListOfTrainingTopic.size(); i++) {
                        TopicAdapter.add(mTNIComboDetailResponseParser.ListOfTrainingTopic.get(i).TrainingTitle);
                    }
                    TopicAdapter.notifyDataSetChanged();


                    for (int i = 0; i < mTNIComboDetailResponseParser.ListOfTrainingSkillType.size(); i++) {
                        SkillAdapter.add(mTNIComboDetailResponseParser.ListOfTrainingSkillType.get(i).SkillType);
                    }
                    SkillAdapter.notifyDataSetChanged();

                    for (int i = 0; i < mTNIComboDetailResponseParser.ListOfTrainingRequiredFor.size(); i++) {
                        RequiredAdapter.add(mTNIComboDetailResponseParser.ListOfTrainingRequiredFor.get(i).TrainingRequiredFor);
                    }
                    RequiredAdapter.notifyDataSetChanged();

                    for (int i = 0; i < mTNIComboDetailResponseParser.ListOfTrainingHowToAchieve.size(); i++) {
                        AchieveAdapter.add(mTNIComboDetailResponseParser.ListOfTrainingHowToAchieve.get(i).TrainingHowToAchieve);
                    }
                    AchieveAdapter.notifyDataSetChanged();


                    for (int i = 0; i < mTNIComboDetailResponseParser.ListOfTrainingImportance.size(); i++) {
                        ImportanceAdapter.add(mTNIComboDetailResponseParser.ListOfTrainingImportance.get(i).TrainingImportance);
                    }
                    ImportanceAdapter.notifyDataSetChanged();

                    for (int i = 0; i < mTNIComboDetailResponseParser.ListOfTrainingSource.size(); i++) {
                        SourceAdapter.add(mTNIComboDetailResponseParser.ListOfTrainingSource.get(i).TrainingSource);
                    }
                    SourceAdapter.notifyDataSetChanged();

                    for (int i = 0; i < mTNIComboDetailResponseParser.ListOfProposeTrainingMonth.size(); i++) {
                        ProposedMonthAdapter.add(mTNIComboDetailResponseParser.ListOfProposeTrainingMonth.get(i).Desc);
                    }
                    ProposedMonthAdapter.notifyDataSetChanged();

                    // The level list is added to two adapters, so the existing-level and
                    // expected-level positions refer to the same entries.
                    for (int i = 0; i < mTNIComboDetailResponseParser.ListOfTNILevelList.size(); i++) {
                        ExistingLevelAdapter.add(mTNIComboDetailResponseParser.ListOfTNILevelList.get(i).TNILevel);
                    }
                    ExistingLevelAdapter.notifyDataSetChanged();


                    for (int i = 0; i < mTNIComboDetailResponseParser.ListOfTNILevelList.size(); i++) {
                        ExpectedLevelAdapter.add(mTNIComboDetailResponseParser.ListOfTNILevelList.get(i).TNILevel);
                    }
                    ExpectedLevelAdapter.notifyDataSetChanged();

                    // The approver list fills both level adapters with names, while the listeners
                    // store EmployeeIDs.
                    for (int i = 0; i < mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationApproverList.size(); i++) {
                        FirstLevelAdapter.add(mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationApproverList.get(i).EmployeeName);
                    }
                    FirstLevelAdapter.notifyDataSetChanged();

                    for (int i = 0; i < mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationApproverList.size(); i++) {
                        SecondLevelAdapter.add(mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationApproverList.get(i).EmployeeName);
                    }
                    SecondLevelAdapter.notifyDataSetChanged();


                    // Starting the detail load only here makes sure every label it selects is
                    // already in its adapter. A new record (TNIID 0) stops after the lists are
                    // filled.
                    if (TNIID != 0) {
                        if (CommonMethod.isOnline(ActivityTNIExplorer.this)) {
                            mTNIExplorerDataAsync = new ActivityTNIExplorer.TNIExplorerDataAsync();
                            mTNIExplorerDataAsync.execute("");
                        } else {
                            CommonMethod.showAlert(ActivityTNIExplorer.this, getString(R.string.networkError_Message));

                        }
                    }

                } else

                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ActivityTNIExplorer.this, "Alert");


            } catch (NullPointerException e) {

                e.printStackTrace();

            } catch (JsonSyntaxException e) {

                e.printStackTrace();

                CommonMethod.showAlert("Server Problem", ActivityTNIExplorer.this, "Alert");

            } catch (Exception e) {

                e.printStackTrace();

            }

        }

        private String CallLoginService() {

            String url = "https://app.service.example/api/TrainingNeedIdentifications.svc/GetTrainingNeedIdentificationComboDetail";

            Log.e("", "URL IS NOW " + url);

            try {

                AlertsRequestParser mAlertsRequestParser = new AlertsRequestParser();

                mAlertsRequestParser.UserID = helper.UserID;

                mAlertsRequestParser.CompanyID = helper.CompanyID;

                mAlertsRequestParser.Password = helper.Password;
                mAlertsRequestParser.EmployeeID = helper.EmployeeID;

                Gson gson = new Gson();

                String requestInString = gson.toJson(mAlertsRequestParser, AlertsRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);

                ServiceCall serviceCall = new ServiceCall(ActivityTNIExplorer.this, url, stringEntity);

                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e)

            {
                e.printStackTrace();
            }
            return response;

        }

    }


    /**
     * Builds the save request from the static IDs, the form's text, checkboxes and radio buttons
     * and the image currently shown, posts it, and reports the server's Result in a dialog.
     */
    private class SaveTNIDetailsAsync extends AsyncTask<String, Void, String> {
        private String response = null;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try

            {


                progressBar.setVisibility(View.VISIBLE);

            }

            catch (Exception e) {

                e.printStackTrace();

            }


        }

        protected String doInBackground(String... strings) {

            response = CallLoginService();

            return response;

        }

        @Override

        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            progressBar.setVisibility(View.GONE);


            try {

                Gson gson = new Gson();

                // The save reply is parsed with the combo parser only to read Result, into a local,
                // so the combo data the spinner listeners read stays. Through string
                // concatenation, the title reads "null" when Result is absent. The dialog can't be
                // cancelled, and OK leaves the screen.
                TNIComboDetailResponseParser mTNIComboDetailResponseParser = gson.fromJson(response, TNIComboDetailResponseParser.class);

                if (mTNIComboDetailResponseParser != null) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(ActivityTNIExplorer.this,R.style.Normal_Alert);

                    builder.setTitle("" + mTNIComboDetailResponseParser.Result);
                    builder.setIcon(R.drawable.app_icon);
                    builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialogInterface, int i) {
                            // onBackPressed finishes this activity, returning to whatever screen
                            // started it.
                            onBackPressed();
                        }
                    });
                    builder.setCancelable(false);

                    builder.show();

                } else

                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ActivityTNIExplorer.this, "Alert");


            } catch (NullPointerException e) {

                e.printStackTrace();

            } catch (JsonSyntaxException e) {

                e.printStackTrace();

                CommonMethod.showAlert("Server Problem", ActivityTNIExplorer.this, "Alert");

            } catch (Exception e) {

                e.printStackTrace();

            }

        }

        /**
         * Assembles the request in the background thread and returns the reply body, or null if
         * any step throws, including the JSON encoding or the service call.
         */
        private String CallLoginService() {

            String url = "https://app.service.example/api/TNIExplorerService.svc/SaveTrainingNeedIdentifications";

            Log.e("", "URL IS NOW " + url);


            try {

              SaveTNIRequestParser mSaveTNIRequestParser=new SaveTNIRequestParser();

          // Any image in the view is sent, whether newly picked, captured or loaded with the
          // record, so an unchanged attachment is sent back again. The cast holds because
          // setImageBitmap wraps the bitmap in a BitmapDrawable.
          if (miv_attachment.getDrawable()!=null)
          {
              Bitmap bitmap = ((BitmapDrawable)miv_attachment.getDrawable()).getBitmap();

              ByteArrayOutputStream stream = new ByteArrayOutputStream();

                  int bytes = bitmap.getByteCount();
                  ByteBuffer buffer = ByteBuffer.allocate(bytes); //Create a new buffer
                  bitmap.copyPixelsToBuffer(buffer);
                  // PNG is lossless and ignores the quality argument, so 10 still encodes the full
                  // image. Base64.DEFAULT breaks the output into lines.
                  bitmap.compress(Bitmap.CompressFormat.PNG, 10, stream);

                  byte[] image = stream.toByteArray();
                  String img_str = Base64.encodeToString(image, Base64.DEFAULT);

              Log.d("byte array:", Arrays.toString(img_str.getBytes("UTF-8")));


          mSaveTNIRequestParser.Attachment=img_str;
          }

          else {
              mSaveTNIRequestParser.Attachment="";

          }


              // The name is the text after the last '/', or the whole path when there is none. The
              // type is the text after the last '.'. For example, "/pics/a.b.png" gives the name
              // "a.b.png" and the type "png", while "/pics/photo" gives "photo" for both.
              if ( mpath != null)
              {
                String name = mpath.substring(mpath.lastIndexOf("/")+1);

                String [] filenameArray = name.split("\\.");
                String extension = filenameArray[filenameArray.length-1];

                mSaveTNIRequestParser.FileName=name;
                mSaveTNIRequestParser.FileType=extension;
              }
          else
          {

              // Without a new pick, the name and type from the loaded record are sent back; if the
              // record gave a null name, both are sent empty.
              if (mname!=null)
              {
                  mSaveTNIRequestParser.FileName=  mname ;
                  mSaveTNIRequestParser.FileType= mextention;

              }
              else
              {
                  mSaveTNIRequestParser.FileName= "" ;
                  mSaveTNIRequestParser.FileType= "";
              }
              }

                // The same helper credentials as the load requests identify the caller.
                mSaveTNIRequestParser.UserID= helper.UserID;

                mSaveTNIRequestParser.CompanyID= helper.CompanyID;

                mSaveTNIRequestParser.Password= helper.Password;
                mSaveTNIRequestParser.EmployeeID= helper.EmployeeID;

                // These values come from the static fields as the listeners and the loaded record
                // left them, so a list that was never picked sends its int default or an earlier
                // screen's value.
                mSaveTNIRequestParser.TrainingYearID=year;
                mSaveTNIRequestParser.BeneficialForID=beneficiaryId;

                mSaveTNIRequestParser.ExistingLevelID=existingLevel;
                mSaveTNIRequestParser.ExpectedLevelID =expected;
                mSaveTNIRequestParser.ProposedTrainingMonth =proposedMonth;
                mSaveTNIRequestParser.Remarks=met_remarks.getText().toString();
                mSaveTNIRequestParser.SkillTypeID=skillType;
                mSaveTNIRequestParser.SuggestionForImprovment=met_suggestion.getText().toString();
                mSaveTNIRequestParser.TrainingCycleID=cycle;
                mSaveTNIRequestParser.TrainingID=topic;
                mSaveTNIRequestParser.TrainingImportanceID=importance;
                mSaveTNIRequestParser.TrainingHowToAchieveID=achieve;
                mSaveTNIRequestParser.TrainingRequiredForID=requiredFor;
                mSaveTNIRequestParser.TrainingSourceID=source;
                mSaveTNIRequestParser.SApproverID=secondLevel;
                mSaveTNIRequestParser.FApproverID=firstLevel;
            // The two-level rules apply only when the loaded record required both levels. If
            // either flag is null or false, the else branch sends just the two radio states.
            if (Boolean.TRUE.equals(isFirstLevel) && Boolean.TRUE.equals(isSecondLevel))
            {
                // Before first-level approval, this is a first-level decision. Approving sets
                // Approved1Level but keeps Approved false, because the second level is still open.
                // Rejecting clears both level flags. With neither radio checked, none of these
                // fields is set, and the request object's defaults go out.
                if (atFirstLevel == false) {
                    if  (mrb_approve.isChecked())
                    {
                        mSaveTNIRequestParser.Approved =false;
                        mSaveTNIRequestParser.Rejected = mrb_reject.isChecked();
                        mSaveTNIRequestParser.LevelNo =1;
                        mSaveTNIRequestParser.Approved2Level =false;
                        mSaveTNIRequestParser.Approved1Level =true;
                    }
                    else if (mrb_reject.isChecked())
                    {
                        mSaveTNIRequestParser.Approved =false;
                        mSaveTNIRequestParser.Rejected = mrb_reject.isChecked();
                        mSaveTNIRequestParser.LevelNo =1;
                        mSaveTNIRequestParser.Approved2Level =false;
                        mSaveTNIRequestParser.Approved1Level =false;
                    }
             }
                else if (atFirstLevel == true)
                {

                    if (mrb_approve.isChecked())
                    {
                        mSaveTNIRequestParser.Approved = mrb_approve.isChecked();
                        mSaveTNIRequestParser.Rejected = mrb_reject.isChecked();
                        mSaveTNIRequestParser.LevelNo = 2 ;
                        mSaveTNIRequestParser.Approved2Level =true;
                        mSaveTNIRequestParser.Approved1Level =true;
                    }
                    else if (mrb_reject.isChecked())
                    {
                        mSaveTNIRequestParser.Approved = mrb_approve.isChecked();
                        mSaveTNIRequestParser.Rejected = mrb_reject.isChecked();
                        mSaveTNIRequestParser.LevelNo =2;
                        mSaveTNIRequestParser.Approved2Level =false;
                        mSaveTNIRequestParser.Approved1Level =false;
                    }
                }
            }
            else
            {
                // Without two required levels, no LevelNo or level flags are set, and only the
                // radio states are sent.
                mSaveTNIRequestParser.Approved = mrb_approve.isChecked();
                mSaveTNIRequestParser.Rejected = mrb_reject.isChecked();
            }


            // The checkboxes are sent as shown, including any that a loaded record locked. The
            // cancel radio is sent as its own flag, apart from the approve and reject choice.
            mSaveTNIRequestParser.IsFirstLevel = mcb_level1.isChecked();
            mSaveTNIRequestParser.IsSecondLevel = mcb_level2.isChecked();
            mSaveTNIRequestParser.Cancel=mrb_cancel.isChecked();

            // Both IDs come from the intent; TrainingNeedIdentificationID is 0 for a record opened
            // without one.
            mSaveTNIRequestParser.TNIEmployeeID=TNIEmployeeID;

            mSaveTNIRequestParser.TrainingNeedIdentificationID=TNIID;


                Gson gson = new Gson();

                String requestInString = gson.toJson(mSaveTNIRequestParser, SaveTNIRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);

                ServiceCall serviceCall = new ServiceCall(ActivityTNIExplorer.this, url, stringEntity);

                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e)

            {
                e.printStackTrace();
            }
            return response;

        }

    }

}
