/*
 * Runs a training-need-identification form: a set of spinners, text fields and an image attachment
 * whose choices are loaded from remote services and whose selections are turned into numeric ids
 * in the shared static fields. onCreate reads the record id into TNIID, binds an ArrayAdapter and
 * a selection listener to each spinner, and starts YearComboDataAsync and SpinnerDataAsync, which
 * fill the adapters from the same combo endpoint. When TNIID is non-zero, SpinnerDataAsync then
 * starts MyTNIExplorerDataAsync, which selects the stored values by their labels and locks the
 * form for viewing. The listeners and all three combo tasks share mTNIComboDetailResponseParser,
 * so each selection is resolved against the last response assigned there. The attachment button
 * opens a camera-or-gallery dialog whose result is handled in onActivityResult.
 */
package com.example.farsightdemo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.farsightdemo.requestparser.AlertsRequestParser;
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
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntityHC4;

public class ActivityMyTNIExplorer extends Activity {
    /**
     * Fixed beneficiary choices; a choice's position in this list is the value stored in
     * beneficiaryId, so the order Select (0), Self (1), Organization (2) must stay as it is.
     */
    public List<String> beneficiary = new ArrayList<String>();
    /**
     * Except for EmployeeAdapter and BeneficiaryAdapter, the tasks fill each adapter with "Select"
     * at position 0 followed by the server list in order, which is why the listeners read item i -
     * 1 of the matching list.
     */
    ArrayAdapter<String> EmployeeAdapter,ProposedMonthAdapter, BeneficiaryAdapter, SecondLevelAdapter, FirstLevelAdapter, ExpectedLevelAdapter, ExistingLevelAdapter, SourceAdapter, ImportanceAdapter, AchieveAdapter, RequiredAdapter, TopicAdapter, SkillAdapter, CycleAdapter, YearAdapter;

    TextView mtv_leave_bal_heading;
    Spinner msp_year, msp_cycle, msp_skill_type, msp_topic, msp_required, msp_beneficiary, msp_achieve, msp_importance, msp_source, msp_proposed_month, msp_existing_level, msp_expected_level, msp_level1, msp_level2;
    SearchableSpinner msp_emp_code;
    RelativeLayout mrl_heading;
    EditText met_remarks, met_suggestion;
    ImageView mhome_button, mivls_back, miv_attachment;
    Button mbtn_attachment, mbtn_save;
    ProgressBar progressBar;
    CheckBox mcb_level1, mcb_level2;

    /**
     * Last combo response parsed by any of the three combo tasks; each task replaces it, and every
     * spinner listener reads its ids from whichever response is held here at selection time.
     */
    TNIComboDetailResponseParser mTNIComboDetailResponseParser;

    CycleComboDataAsync mCycleComboDataAsync;
    YearComboDataAsync mYearComboDataAsync;
    SpinnerDataAsync mSpinnerDataAsync;
    MyTNIExplorerDataAsync mMyTNIExplorerDataAsync;

    /**
     * Static, so these values belong to the class rather than to one screen and survive into the
     * next instance in the same process; YearComboDataAsync relies on this to reselect a
     * previously chosen year from yearDesc.
     */
    static String TNIExplorer, proposedMonth, yearDesc;
    /**
     * Selected ids written by the spinner listeners; 0 means nothing has been chosen, because
     * every listener skips the "Select" row and the level-2 checkbox resets secondLevel to 0.
     */
    static int TNIID, year, cycle, skillType, topic, requiredFor, beneficiaryId, achieve, importance, source, expected, existingLevel, secondLevel, firstLevel,employeeID;


    MyTNIExplorerDetailResponseParser mMyTNIExplorerDetailResponseParser;

    /**
     * Request codes that onActivityResult uses to tell the camera result (0) from the gallery
     * result (1); FILE_SELECT_CODE (2) selects the file-path branch.
     */
    int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    private static final int FILE_SELECT_CODE = 2;
    /**
     * Binds every view, applies the header colour, wires the listeners and starts the first two
     * data loads; the adapters are attached here before any task can finish, because the tasks'
     * onPostExecute runs later on the same UI thread and fills these same adapters.
     */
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
        msp_emp_code=(SearchableSpinner)findViewById(R.id.sp_emp_code);

        mrl_heading = (RelativeLayout) findViewById(R.id.rl_heading);
        mcb_level1 = (CheckBox) findViewById(R.id.cb_level1);
        mcb_level2 = (CheckBox) findViewById(R.id.cb_level2);
        met_suggestion = (EditText) findViewById(R.id.et_suggestion);
        met_remarks = (EditText) findViewById(R.id.et_remarks);
        mbtn_attachment = (Button) findViewById(R.id.btn_attachment);
        mbtn_save = (Button) findViewById(R.id.btn_save);
        miv_attachment = (ImageView) findViewById(R.id.iv_attachment);
        mhome_button = (ImageView) findViewById(R.id.home_button);
        mivls_back = (ImageView) findViewById(R.id.ivls_back);
        mtv_leave_bal_heading = (TextView) findViewById(R.id.tv_leave_bal_heading);
        mtv_leave_bal_heading.setText(R.string.my_tni);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // 0 when the intent carries no id; a non-zero id makes SpinnerDataAsync load that record
        // and show it read-only, and stops the cycle listener from reloading the combos.
        TNIID = getIntent().getIntExtra("TrainingNeedIdentificationID", 0);
        // Theme values 1, 2 and 3 map to orange, blue and dark grey; any other value, including
        // the -1 default when the preference is missing, leaves the header colour from the layout.
        int current_theme = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE).getInt("theme", -1);
        System.out.println(current_theme);
        //set theme
        if (current_theme==1){
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));
        } else if (current_theme==2) {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
        } else if (current_theme==3) {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.newdark_grey));
        }
        // A non-null helper.color_code always wins over the theme because it is applied last;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (helper.color_code!=null){
            mrl_heading.setBackgroundColor(Color.parseColor(helper.color_code));
        }
        // navigate to homepage on clicking home button
        mhome_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts MainActivity on top of this screen without finishing it, so this screen
                // stays on the back stack.
                Intent in = new Intent(ActivityMyTNIExplorer.this,MainActivity.class);
                startActivity(in);
            }
        });
        // on clicking of back button
        mivls_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        //show heading
        mrl_heading.setVisibility(View.VISIBLE);
        //level1 checkbox is checked by default
        mcb_level1.setChecked(true);

        // level 1 checkbox is not enabled
        mcb_level1.setEnabled(false);
        // second level spinner is not enabled
        msp_level2.setEnabled(false);
        //on checking second level checkbox, enable second level spinner
        mcb_level2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Reads the button's current state rather than the boolean argument; both hold the
                // same value inside this callback.
                if (compoundButton.isChecked()) {
                    // enable second level spinner
                    msp_level2.setEnabled(true);
                    //if unchecked, disable it and reset the selection
                } else {
                    msp_level2.setEnabled(false);
                    // Moves the spinner back to its "Select" row, which is position 0 once
                    // SpinnerDataAsync has filled the adapter; before that the adapter holds no
                    // "Select" entry and getPosition returns -1.
                    msp_level2.setSelection(SecondLevelAdapter.getPosition("Select"));
                    // Cleared directly because selecting the "Select" row does not change the
                    // field, since every listener ignores position 0.
                    secondLevel = 0;


                }
            }
        });
        // inflate beneficiary in spinner
        beneficiary.add("Select");
        beneficiary.add("Self");
        beneficiary.add("Organization");
        //execute async task to get employee name and training year
        if (CommonMethod.isOnline(this)) {
            // Loads the employee and training-year lists; it posts to the same combo endpoint as
            // SpinnerDataAsync but fills different adapters.
            mYearComboDataAsync = new YearComboDataAsync();
            mYearComboDataAsync.execute("");
        } else {
            CommonMethod.showAlert(this, getString(R.string.networkError_Message));
        }
        if (CommonMethod.isOnline(this)) {
            // Loads topics, skills, levels, approvers and the other option lists; when TNIID is
            // non-zero it then chains the record load, so the record is selected only after these
            // adapters have their entries.
            mSpinnerDataAsync = new SpinnerDataAsync();
            mSpinnerDataAsync.execute("");
        } else {
            CommonMethod.showAlert(this, getString(R.string.networkError_Message));
        }
        // inflate employee name spinner using arrayadapter
        EmployeeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, android.R.id.text1);
        EmployeeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_emp_code.setAdapter(EmployeeAdapter);
        msp_emp_code.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //get employee ID on selection
                if (i >= 0) {
                    // Uses i itself, not i - 1, because this adapter has no placeholder; for
                    // example, position 0 is the first employee in the list.
                    employeeID = mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationEmployeeList.get(i).EmployeeID;

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // inflate year spinner using arrayadapter
        YearAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, android.R.id.text1);
        YearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_year.setAdapter(YearAdapter);
        msp_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //get year on selection
                if (i != 0) {
                    try {
                        // Stores both the id and its label; the label is what YearComboDataAsync
                        // later passes to getPosition to restore this selection after it rebuilds
                        // YearAdapter.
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
        // inflate cycle spinner using arrayadapter
        CycleAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, android.R.id.text1);
        CycleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_cycle.setAdapter(CycleAdapter);
        msp_cycle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // get cycle spinner value on selection
                if (i != 0) {
                    // Resolved against the current combo response, so this index is only right
                    // while that response's cycle list matches the order the adapter was filled
                    // in.
                    cycle = mTNIComboDetailResponseParser.ListOfTrainingCycle.get(i - 1).TrainingCycleID;
                    // Only for a new entry (TNIID 0): choosing a cycle reloads the option lists,
                    // and SpinnerDataAsync resets their adapters to "Select", dropping earlier
                    // choices on screen.
                    if(TNIID==0){
                        if (CommonMethod.isOnline(ActivityMyTNIExplorer.this)) {
                            mSpinnerDataAsync = new SpinnerDataAsync();
                            mSpinnerDataAsync.execute("");
                        } else {
                            CommonMethod.showAlert(ActivityMyTNIExplorer.this, getString(R.string.networkError_Message));
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // populate skill type spinner using arrayAdapter
        SkillAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, android.R.id.text1);
        SkillAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_skill_type.setAdapter(SkillAdapter);
        msp_skill_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //get skill type spinner value on selection
                if (i != 0) {
                    // Same i - 1 mapping as the year spinner; for example, position 1 is the first
                    // skill type.
                    skillType = mTNIComboDetailResponseParser.ListOfTrainingSkillType.get(i - 1).SkillTypeID;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        TopicAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, android.R.id.text1);
        TopicAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_topic.setAdapter(TopicAdapter);
        msp_topic.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i != 0) {
                    // Stores the topic id; MyTNIExplorerDataAsync matches topics by TrainingTitle,
                    // the label SpinnerDataAsync puts in this adapter.
                    topic = mTNIComboDetailResponseParser.ListOfTrainingTopic.get(i - 1).TrainingTopicID;
                    System.out.println(">>>>>>>>>>>>>>>>>>>>>>Topic" + topic);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        RequiredAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, android.R.id.text1);
        RequiredAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_required.setAdapter(RequiredAdapter);
        msp_required.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i != 0) {
                    // Reads from ListOfTrainingRequiredFor in the same order SpinnerDataAsync
                    // added its labels.
                    requiredFor = mTNIComboDetailResponseParser.ListOfTrainingRequiredFor.get(i - 1).TrainingRequiredForID;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        BeneficiaryAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, beneficiary);
        BeneficiaryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_beneficiary.setAdapter(BeneficiaryAdapter);
        msp_beneficiary.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Always true for a real selection, so the placeholder is recorded too: "Select"
                // stores 0, "Self" 1 and "Organization" 2.
                if (i >= 0) {
                    // Stores the position itself rather than an id from the server;
                    // MyTNIExplorerDataAsync restores it the same way, with setSelection on the
                    // stored number.
                    beneficiaryId = msp_beneficiary.getSelectedItemPosition();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        AchieveAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, android.R.id.text1);
        AchieveAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_achieve.setAdapter(AchieveAdapter);
        msp_achieve.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    // Follows the same i - 1 mapping into ListOfTrainingHowToAchieve.
                    achieve = mTNIComboDetailResponseParser.ListOfTrainingHowToAchieve.get(i - 1).TrainingHowToAchieveID;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        ImportanceAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, android.R.id.text1);
        ImportanceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_importance.setAdapter(ImportanceAdapter);
        msp_importance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    // Follows the same i - 1 mapping into ListOfTrainingImportance.
                    importance = mTNIComboDetailResponseParser.ListOfTrainingImportance.get(i - 1).TrainingImportanceID;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        SourceAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, android.R.id.text1);
        SourceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_source.setAdapter(SourceAdapter);
        msp_source.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    // Follows the same i - 1 mapping into ListOfTrainingSource.
                    source = mTNIComboDetailResponseParser.ListOfTrainingSource.get(i - 1).TrainingSourceID;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        ProposedMonthAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, android.R.id.text1);
        ProposedMonthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_proposed_month.setAdapter(ProposedMonthAdapter);
        msp_proposed_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    // The adapter shows each month's Desc, but the stored value is the
                    // ProposeTrainingMonth string at the same index, not an id.
                    proposedMonth = mTNIComboDetailResponseParser.ListOfProposeTrainingMonth.get(i - 1).ProposeTrainingMonth;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        ExistingLevelAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, android.R.id.text1);
        ExistingLevelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_existing_level.setAdapter(ExistingLevelAdapter);
        msp_existing_level.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    // The existing and expected spinners are filled from the same
                    // ListOfTNILevelList, so one index gives a TNILevelID for either field.
                    existingLevel = mTNIComboDetailResponseParser.ListOfTNILevelList.get(i - 1).TNILevelID;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        ExpectedLevelAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, android.R.id.text1);
        ExpectedLevelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_expected_level.setAdapter(ExpectedLevelAdapter);
        msp_expected_level.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    // Independent of existingLevel; the two fields may hold the same level id.
                    expected = mTNIComboDetailResponseParser.ListOfTNILevelList.get(i - 1).TNILevelID;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        FirstLevelAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, android.R.id.text1);
        FirstLevelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_level1.setAdapter(FirstLevelAdapter);
        msp_level1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    // Both approver spinners list ListOfTrainingNeedIdentificationApproverList,
                    // and each stores the chosen approver's EmployeeID.
                    firstLevel = mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationApproverList.get(i - 1).EmployeeID;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        SecondLevelAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, android.R.id.text1);
        SecondLevelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp_level2.setAdapter(SecondLevelAdapter);
        msp_level2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    // Only reachable while the level-2 checkbox has enabled this spinner;
                    // unchecking it resets secondLevel to 0.
                    secondLevel = mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationApproverList.get(i - 1).EmployeeID;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        //onclick paper clip
        mbtn_attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the choose-source dialog; the picked image comes back through
                // onActivityResult.
                selectImage();
            }
        });
        // onclick save button
        mbtn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


    }


    private void selectImage() {
        // The handler below identifies each choice by comparing its label text, so a label changed
        // here must also be changed in those equals checks.
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.Normal_Alert);
        builder.setTitle("Add Photo!");
        //dialog pops up to open camera or gallery on clicking of paper clip
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // With no output location in the intent, the camera app returns only a small
                    // bitmap in the result extras, which the REQUEST_CAMERA branch reads.
                    startActivityForResult(intent, REQUEST_CAMERA);

                }
                else if (items[item].equals("Choose from Library")) {
                    Intent intent = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // setType replaces the data URI set by the constructor with only a MIME type,
                    // and the chooser wraps the intent so the user picks which app handles it.
                    intent.setType("image/*");
                    startActivityForResult(
                            Intent.createChooser(intent, "Select File"),
                            SELECT_FILE);


                }
                else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    /**
     * Dispatches on the request code passed to startActivityForResult; cancelled results
     * (resultCode other than RESULT_OK) are ignored in every branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
                if (resultCode == RESULT_OK && data != null) {
                    // The "data" extra holds the camera's thumbnail bitmap, which is shown
                    // directly without rescaling.
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    miv_attachment.setImageBitmap(photo);
                    miv_attachment.setVisibility(View.VISIBLE);
                    // Inserts the bitmap into MediaStore to obtain a content URI, then resolves
                    // that URI to a file path through its DATA column.
                    Uri tempUri = getImageUri(this, photo);
                    // CALL THIS METHOD TO GET THE ACTUAL PATH
                    File finalFile = new File(getRealPathFromURI(tempUri));

                }
        } else if (requestCode == SELECT_FILE) {
            if (resultCode == RESULT_OK) {
                        // Queries only the DATA column, which holds the image's file path;
                        // loadInBackground runs the query on the calling thread here, not in the
                        // background.
                        Uri selectedImageUri = data.getData();
                        String[] projection = {MediaStore.MediaColumns.DATA};
                        CursorLoader cursorLoader = new CursorLoader(this, selectedImageUri, projection, null, null, null);
                        Cursor cursor = cursorLoader.loadInBackground();
                        // This returns if the provider gives no cursor, no DATA column or no row,
                        // and only the first row is read.
                        if (cursor == null) {
                            return;
                        }
                        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (column_index == -1 || !cursor.moveToFirst()) {
                            cursor.close();
                            return;
                        }

                        // Taken from the first row only; the path is then decoded twice, once for
                        // its size and once for the pixels.
                        String selectedImagePath = cursor.getString(column_index);
                        Bitmap bm;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills
                        // outWidth and outHeight, so the image size is known before memory is
                        // spent on pixels.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(selectedImagePath, options);
                        final int REQUIRED_SIZE = 200;
                        int scale = 1;
                        // Doubles the sample factor while halving once more still leaves both
                        // sides at least 200 pixels; for a 1600x1200 image, scale goes 1, 2, 4 and
                        // stops because 1200 / 4 / 2 = 150 is under 200, giving about 400x300.
                        while (options.outWidth / scale / 2 >= REQUIRED_SIZE && options.outHeight / scale / 2 >= REQUIRED_SIZE)
                            scale *= 2;
                        // inSampleSize is a divisor on each side, so the factor 4 from the example
                        // cuts the pixel count by sixteen.
                        options.inSampleSize = scale;
                        options.inJustDecodeBounds = false;
                        bm = BitmapFactory.decodeFile(selectedImagePath, options);
                        miv_attachment.setImageBitmap(bm);
                        miv_attachment.setVisibility(View.VISIBLE);
                        cursor.close();
                // Reads the bitmap back from the ImageView that was just set; if decodeFile
                // returned null, the drawable is not a BitmapDrawable and this line throws.
                Bitmap imageBitmap = ((BitmapDrawable) miv_attachment.getDrawable()).getBitmap();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument 0 is ignored and the full image is
                // written to the byte stream.
                imageBitmap.compress(Bitmap.CompressFormat.PNG, 0, baos);
                byte[] byteArray = baos.toByteArray();
                // Turns the PNG bytes into a Base64 string; DEFAULT inserts line breaks every 76
                // characters.
                String encodedImage = Base64.encodeToString(byteArray,
                        Base64.DEFAULT);
            }
        }
        else if (requestCode == FILE_SELECT_CODE) {
            if (resultCode == RESULT_OK) {

                // Get the Uri of the selected file
                Uri uri = data.getData();
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                System.out.println(">>>>>>>>>>>>>>>"+uri);
                Log.d("File", "File Uri: " + uri.getPath());
                try {
                    // Get the path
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
     * Saves the bitmap into the device image store with the title "Title" and returns the content
     * URI string that MediaStore hands back, parsed into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // insertImage returns null when the insert fails, and Uri.parse then receives null.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the DATA column of the URI's first row to get a file path; the cursor is closed before
     * returning, and a provider without that column makes getColumnIndex return -1.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getApplicationContext().getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String s = cursor.getString(idx);
        cursor.close();
        return s;
    }




    /**
     * Loads one saved record by TNIID and shows it read-only; SpinnerDataAsync starts it only
     * after the option adapters are filled, because every selection is made by finding the stored
     * label in an adapter.
     */
    private class MyTNIExplorerDataAsync extends AsyncTask<String, Void, String> {

        /**
         * Written on the background thread by CallLoginService and read in onPostExecute;
         * AsyncTask makes values set in doInBackground visible in onPostExecute.
         */
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The progress bar is shared by all four tasks, so whichever task finishes first
                // hides it even if another is still running.
                progressBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a worker thread; a failed call leaves the response null instead of throwing.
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
                // connection-error alert below rather than an exception.
                mMyTNIExplorerDetailResponseParser = gson.fromJson(response, MyTNIExplorerDetailResponseParser.class);
                if (mMyTNIExplorerDetailResponseParser != null) {
                    // Any Result other than "Success" shows nothing and leaves the form editable.
                    if (mMyTNIExplorerDetailResponseParser.Result.equals("Success")) {
                        // Builds the same "Name(Code)" label that YearComboDataAsync puts in
                        // EmployeeAdapter; getPosition returns -1 if that task has not yet added
                        // the label.
                        msp_emp_code.setSelection(EmployeeAdapter.getPosition(mMyTNIExplorerDetailResponseParser.EmployeeName+"("+mMyTNIExplorerDetailResponseParser.EmployeeCode+")"));

                        msp_year.setSelection(YearAdapter.getPosition(mMyTNIExplorerDetailResponseParser.TrainingYearDesc));
                        // The record's cycle label is appended before it is looked up, so
                        // getPosition can find it even when the cycle list was never loaded into
                        // this adapter.
                        CycleAdapter.add(mMyTNIExplorerDetailResponseParser.TrainingCycleDesc);
                        msp_cycle.setSelection(CycleAdapter.getPosition(mMyTNIExplorerDetailResponseParser.TrainingCycleDesc));
                        msp_topic.setSelection(TopicAdapter.getPosition(mMyTNIExplorerDetailResponseParser.TrainingTitle));
                        msp_skill_type.setSelection(SkillAdapter.getPosition(mMyTNIExplorerDetailResponseParser.SkillTypeDesc));
                        msp_required.setSelection(RequiredAdapter.getPosition(mMyTNIExplorerDetailResponseParser.TrainingRequiredForDesc));
                        // Beneficiary is stored as a spinner position, so it is passed straight to
                        // setSelection, matching the beneficiary listener.
                        msp_beneficiary.setSelection(mMyTNIExplorerDetailResponseParser.Beneficiary);
                        msp_achieve.setSelection(AchieveAdapter.getPosition(mMyTNIExplorerDetailResponseParser.TrainingHowToAchieveDesc));
                        msp_importance.setSelection(ImportanceAdapter.getPosition(mMyTNIExplorerDetailResponseParser.TrainingImportanceDesc));
                        msp_source.setSelection(SourceAdapter.getPosition(mMyTNIExplorerDetailResponseParser.TrainingSourceDesc));
                        msp_proposed_month.setSelection(ProposedMonthAdapter.getPosition(mMyTNIExplorerDetailResponseParser.MonthDesc));
                        msp_existing_level.setSelection(ExistingLevelAdapter.getPosition(mMyTNIExplorerDetailResponseParser.ExistingLevel));
                        msp_expected_level.setSelection(ExpectedLevelAdapter.getPosition(mMyTNIExplorerDetailResponseParser.ExpectedLevel));
                        msp_level1.setSelection(FirstLevelAdapter.getPosition(mMyTNIExplorerDetailResponseParser.FEmployeeName));
                        msp_level2.setSelection(SecondLevelAdapter.getPosition(mMyTNIExplorerDetailResponseParser.SEmployeeName));
                        met_remarks.setText(mMyTNIExplorerDetailResponseParser.Remarks);
                        met_suggestion.setText(mMyTNIExplorerDetailResponseParser.SuggestionForImprovment);
                        met_suggestion.setEnabled(false);
                        // Checking the box fires its listener, which enables the level-2 spinner;
                        // the next two lines run afterwards and disable both again.
                        if (mMyTNIExplorerDetailResponseParser.IsSecondLevelReq) {
                            mcb_level2.setChecked(true);
                            mcb_level2.setEnabled(false);
                            msp_level2.setEnabled(false);

                        }
                        // Locks every input so the loaded record can be viewed but not edited; the
                        // attachment and save buttons are hidden for the same reason.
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
                        msp_level1.setEnabled(false);
                        mcb_level1.setEnabled(false);
                        mcb_level2.setEnabled(false);
                        msp_level2.setEnabled(false);
                        met_remarks.setEnabled(false);
                        met_suggestion.setEnabled(false);
                        msp_proposed_month.setEnabled(false);
                        mbtn_attachment.setVisibility(View.GONE);
                        mbtn_save.setVisibility(View.GONE);
                        miv_attachment.setVisibility(View.VISIBLE);
                        // decodeByteArray returns null for bytes it cannot decode, and the
                        // ImageView is then left empty; a null Attachment throws a
                        // NullPointerException, which the catch below only logs.
                        Bitmap bmp = BitmapFactory.decodeByteArray(mMyTNIExplorerDetailResponseParser.Attachment, 0, mMyTNIExplorerDetailResponseParser.Attachment.length);
                        miv_attachment.setImageBitmap(bmp);
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ActivityMyTNIExplorer.this, "Alert");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // A body that is not valid JSON for the parser class shows a "Server Problem"
                // alert; other exceptions are only logged.
                CommonMethod.showAlert("Server Problem", ActivityMyTNIExplorer.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Builds the request from the logged-in user's helper values plus TNIID, serialises it
         * with Gson and posts it through ServiceCall, returning the raw response text or null on
         * any exception.
         */
        private String CallLoginService() {
            String url = "https://app.service.example/Api/MyTNIExplorerService.svc/GetTrainingNeedIdentificationDetail";
            Log.e("", "URL IS NOW " + url);

            try {
                TrainingYearRequestParser mTrainingYearRequestParser = new TrainingYearRequestParser();
                mTrainingYearRequestParser.UserID = helper.UserID;
                mTrainingYearRequestParser.CompanyID = helper.CompanyID;
                mTrainingYearRequestParser.Password = helper.Password;
                mTrainingYearRequestParser.EmployeeID = helper.EmployeeID;
                mTrainingYearRequestParser.TrainingNeedIdentificationID = TNIID;
                Gson gson = new Gson();
                String requestInString = gson.toJson(mTrainingYearRequestParser, TrainingYearRequestParser.class);
                // StringEntityHC4 with no charset argument encodes the JSON as ISO-8859-1.
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(ActivityMyTNIExplorer.this, url, stringEntity);

                // Also stored in the task's response field, which onPostExecute reads instead of
                // its result argument.
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);


            } catch (Exception e1) {
                e1.printStackTrace();
            }

            return response;

        }


    }





    /**
     * Loads the training cycles for the selected year (the static year field), then chains
     * YearComboDataAsync to reload the year and employee lists.
     */
    private class CycleComboDataAsync extends AsyncTask<String, Void, String> {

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
                // Replaces the shared combo response, so later spinner selections index into this
                // response's lists.
                mTNIComboDetailResponseParser = gson.fromJson(response, TNIComboDetailResponseParser.class);
                if (mTNIComboDetailResponseParser != null) {
                    if (mTNIComboDetailResponseParser.Result.equals("Success")) {
                        // Only when a record is being viewed is the cycle list cleared and given a
                        // "Select" row; for a new entry the cycles are appended to whatever the
                        // adapter already holds.
                        if(TNIID!=0){
                            CycleAdapter.clear();
                            CycleAdapter.add("Select");
                        }
                        // Each cycle's label goes in at the same order as ListOfTrainingCycle,
                        // which the cycle listener depends on through its i - 1 index.
                        for (int i = 0; i < mTNIComboDetailResponseParser.ListOfTrainingCycle.size(); i++) {
                            CycleAdapter.add(mTNIComboDetailResponseParser.ListOfTrainingCycle.get(i).TrainingCycle);
                        }
                        CycleAdapter.notifyDataSetChanged();
                        // An empty cycle list clears every option adapter, including the cycle
                        // adapter just given "Select", so no option can be chosen until the lists
                        // are loaded again.
                        if(mTNIComboDetailResponseParser.ListOfTrainingCycle.size()==0){
                            CycleAdapter.clear();
                            TopicAdapter.clear();
                            SkillAdapter.clear();
                            RequiredAdapter.clear();
                            // BeneficiaryAdapter works on the beneficiary field, so this also
                            // empties that list; nothing in this class adds its three labels back.
                            BeneficiaryAdapter.clear();
                            AchieveAdapter.clear();
                            ImportanceAdapter.clear();
                            SourceAdapter.clear();
                            ProposedMonthAdapter.clear();
                            ExistingLevelAdapter.clear();
                            ExpectedLevelAdapter.clear();
                            FirstLevelAdapter.clear();
                            SecondLevelAdapter.clear();

                        }
                        // Chained here so the year and employee lists reload after the cycle
                        // response, run only when Result is "Success".
                        if (CommonMethod.isOnline(ActivityMyTNIExplorer.this)) {
                            mYearComboDataAsync = new YearComboDataAsync();
                            mYearComboDataAsync.execute("");
                        } else {
                            CommonMethod.showAlert(ActivityMyTNIExplorer.this, getString(R.string.networkError_Message));
                        }



                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ActivityMyTNIExplorer.this, "Alert");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", ActivityMyTNIExplorer.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private String CallLoginService() {
            String url = "https://app.service.example/Api/TrainingNeedIdentifications.svc/GetTrainingCycleBindDetail";
            Log.e("", "URL IS NOW " + url);

            try {
                TrainingYearRequestParser mTrainingYearRequestParser = new TrainingYearRequestParser();
                mTrainingYearRequestParser.UserID = helper.UserID;
                mTrainingYearRequestParser.CompanyID = helper.CompanyID;
                mTrainingYearRequestParser.Password = helper.Password;
                mTrainingYearRequestParser.EmployeeID = helper.EmployeeID;
                // Sends the year id chosen in the year spinner; it is 0 if no year has been
                // selected yet.
                mTrainingYearRequestParser.TrainingYearID = year;
                Gson gson = new Gson();
                String requestInString = gson.toJson(mTrainingYearRequestParser, TrainingYearRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(ActivityMyTNIExplorer.this, url, stringEntity);

                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);


            } catch (Exception e1) {
                e1.printStackTrace();
            }

            return response;

        }


    }


    /**
     * Fetches the combo data and fills the employee and year spinners, then restores a previously
     * chosen year when the static year field is non-zero.
     */
    private class YearComboDataAsync extends AsyncTask<String, Void, String> {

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
                // Checks only that parsing gave an object; unlike the cycle and record tasks, it
                // does not check Result.
                mTNIComboDetailResponseParser = gson.fromJson(response, TNIComboDetailResponseParser.class);
                if (mTNIComboDetailResponseParser != null) {
                    // YearAdapter is rebuilt from scratch with "Select" first, keeping the i - 1
                    // mapping the year listener uses.
                    YearAdapter.clear();
                    YearAdapter.add("Select");
                    // EmployeeAdapter is not cleared first, so each run of this task appends the
                    // whole employee list again, each entry as "Name(Code)".
                    for (int i=0;i<mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationEmployeeList.size();i++){
                        EmployeeAdapter.add(mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationEmployeeList.get(i).EmployeeName+"("+mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationEmployeeList.get(i).EmployeeCode+")");
                    }
                    EmployeeAdapter.notifyDataSetChanged();
                    for (int i = 0; i < mTNIComboDetailResponseParser.ListOfTrainingYear.size(); i++) {
                        YearAdapter.add(mTNIComboDetailResponseParser.ListOfTrainingYear.get(i).TrainingYear);
                    }
                    YearAdapter.notifyDataSetChanged();
                    // Reselects by label because positions can change after the rebuild; if
                    // yearDesc is no longer in the list, getPosition returns -1.
                    if(year!=0){
                        msp_year.setSelection(YearAdapter.getPosition(yearDesc));
                    }

                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ActivityMyTNIExplorer.this, "Alert");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", ActivityMyTNIExplorer.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private String CallLoginService() {
            // Same endpoint and same request as SpinnerDataAsync; the two tasks read different
            // lists from the response.
            String url = "https://app.service.example/Api/TrainingNeedIdentifications.svc/GetTrainingNeedIdentificationComboDetail";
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
                ServiceCall serviceCall = new ServiceCall(ActivityMyTNIExplorer.this, url, stringEntity);

                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);


            } catch (Exception e1) {
                e1.printStackTrace();
            }

            return response;

        }


    }


    /**
     * Fetches the combo data and rebuilds the eleven option adapters, then chains the record load
     * when TNIID is non-zero.
     */
    private class SpinnerDataAsync extends AsyncTask<String, Void, String> {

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
                // Overwrites the shared response; if YearComboDataAsync finishes after this task,
                // its response replaces this one, and both are the same kind of combo response.
                mTNIComboDetailResponseParser = gson.fromJson(response, TNIComboDetailResponseParser.class);
                if (mTNIComboDetailResponseParser != null) {
                        // Each adapter is cleared and given "Select" before its list is added, so
                        // position 0 is the placeholder and position i matches list index i - 1.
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

                        // Topics are shown by TrainingTitle, the label MyTNIExplorerDataAsync
                        // later looks up to select a saved topic.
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
                        // Months are shown by Desc, while the listener stores ProposeTrainingMonth
                        // from the same index.
                        for (int i = 0; i < mTNIComboDetailResponseParser.ListOfProposeTrainingMonth.size(); i++) {
                            ProposedMonthAdapter.add(mTNIComboDetailResponseParser.ListOfProposeTrainingMonth.get(i).Desc);
                        }
                        ProposedMonthAdapter.notifyDataSetChanged();
                        for (int i = 0; i < mTNIComboDetailResponseParser.ListOfTNILevelList.size(); i++) {
                            ExistingLevelAdapter.add(mTNIComboDetailResponseParser.ListOfTNILevelList.get(i).TNILevel);
                        }
                        ExistingLevelAdapter.notifyDataSetChanged();
                        // The expected-level adapter gets the same TNILevelList entries as the
                        // existing-level adapter, in the same order.
                        for (int i = 0; i < mTNIComboDetailResponseParser.ListOfTNILevelList.size(); i++) {
                            ExpectedLevelAdapter.add(mTNIComboDetailResponseParser.ListOfTNILevelList.get(i).TNILevel);
                        }
                        ExpectedLevelAdapter.notifyDataSetChanged();
                        // Both approver adapters list the same approvers, so one approver can be
                        // chosen at both levels.
                        for (int i = 0; i < mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationApproverList.size(); i++) {
                            FirstLevelAdapter.add(mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationApproverList.get(i).EmployeeName);
                        }
                        FirstLevelAdapter.notifyDataSetChanged();
                        for (int i = 0; i < mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationApproverList.size(); i++) {
                            SecondLevelAdapter.add(mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationApproverList.get(i).EmployeeName);
                        }
                        SecondLevelAdapter.notifyDataSetChanged();
                        // Runs only after all eleven adapters are filled, so the record's labels
                        // can be found by getPosition when it arrives.
                        if (TNIID!=0){
                            if (CommonMethod.isOnline(ActivityMyTNIExplorer.this)) {
                                mMyTNIExplorerDataAsync = new MyTNIExplorerDataAsync();
                                mMyTNIExplorerDataAsync.execute("");
                            } else {
                                CommonMethod.showAlert(ActivityMyTNIExplorer.this, getString(R.string.networkError_Message));
                            }
                        }





                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ActivityMyTNIExplorer.this, "Alert");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", ActivityMyTNIExplorer.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private String CallLoginService() {
            String url = "https://app.service.example/Api/TrainingNeedIdentifications.svc/GetTrainingNeedIdentificationComboDetail";
            Log.e("", "URL IS NOW " + url);

            try {
                // Sends only the logged-in user's helper values; no year or cycle goes into this
                // request, so a cycle-triggered reload asks for the same data as the first load.
                AlertsRequestParser mAlertsRequestParser = new AlertsRequestParser();
                mAlertsRequestParser.UserID = helper.UserID;
                mAlertsRequestParser.CompanyID = helper.CompanyID;
                mAlertsRequestParser.Password = helper.Password;
                mAlertsRequestParser.EmployeeID = helper.EmployeeID;
                Gson gson = new Gson();
                String requestInString = gson.toJson(mAlertsRequestParser, AlertsRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(ActivityMyTNIExplorer.this, url, stringEntity);

                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);


            } catch (Exception e1) {
                e1.printStackTrace();
            }

            return response;

        }


    }

}
