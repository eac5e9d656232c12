/*
 * Runs one training-need entry form in which background loads fill the dropdowns, each selection
 * is copied into a static ID field, and saving first asks the server to validate the entry before
 * it submits the entry with an optional image. onCreateView starts two loads, the employee and
 * year combo and the general combo lists. Picking a year loads cycles, picking a cycle loads
 * proposed months, and picking a month reloads the general lists. Every dropdown keeps "Select" at
 * position 0, so position p maps to index p - 1 of its response list, and position 0 resets the ID
 * to 0, or the month to null. Most loaders overwrite the shared mTNIComboDetailResponseParser, so
 * the cycle and month lists keep their own response references and a combo reload follows each of
 * those loads.
 */
package com.example.farsightdemo.fragment;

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
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.farsightdemo.R;
import com.example.farsightdemo.requestparser.AlertsRequestParser;
import com.example.farsightdemo.requestparser.SaveTNIRequestParser;
import com.example.farsightdemo.requestparser.TNIPropsedMonthRequestParser;
import com.example.farsightdemo.requestparser.TrainingYearRequestParser;
import com.example.farsightdemo.requestparser.ValidateTNIApprovalRequestParser;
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
import java.util.Arrays;

import org.apache.http.entity.StringEntityHC4;

import static android.app.Activity.RESULT_OK;

/**
 * Views, adapters and responses belong to each instance. The selected IDs are static, so every
 * instance shares them and onCreateView has to reset them.
 */
public class FragmentTNIDetails extends Fragment {
	
	Spinner  msp_year,msp_cycle,msp_skill_type,msp_topic,msp_required,msp_beneficiary,msp_achieve,msp_importance,msp_source,msp_proposed_month,msp_existing_level,msp_expected_level,msp_tni_source;
	/**
	 * The employee list and both approver lists use searchable spinners. They take the same
	 * ArrayAdapter and item-selected listener as the plain spinners.
	 */
	SearchableSpinner msp_level1,msp_level2,msp_emp_code;
	/**
	 * Nothing in this class assigns these two flags. The save request copies them as they stand
	 * into Approved1Level and Approved2Level, and Gson leaves a null Boolean out of the JSON by
	 * default.
	 */
	public static Boolean atFirstLevel,atSecondLevel;
	EditText met_suggestion,met_remarks;

	CheckBox mcb_level1,mcb_level2;
	Button mbtn_attachment,mbtn_save;
	ImageView miv_attachment;
	/**
	 * REQUEST_CAMERA (0) and SELECT_FILE (1) are passed to startActivityForResult in selectImage
	 * and matched again in onActivityResult together with FILE_SELECT_CODE (2), so all three
	 * values must stay distinct.
	 */
	int REQUEST_CAMERA=0;
	int SELECT_FILE=1;

	/**
	 * Path of the currently shown attachment, set by the camera and gallery branches of
	 * onActivityResult. The save request takes the text after its last '/' as FileName and the
	 * text after the last '.' as FileType. Unlike the ID fields, onCreateView does not clear it.
	 */
	public static String mpath;
	/**
	 * Shared response that the employee, year, topic, skill, level, approver, source and
	 * beneficiary listeners index into. The cycle, month and combo loaders all overwrite it, so it
	 * holds combo-detail lists only after a combo load has finished last.
	 */
	TNIComboDetailResponseParser mTNIComboDetailResponseParser;
	/**
	 * Keeps the cycle response apart from the shared field, so the cycle listener can still map
	 * positions after later loads have replaced mTNIComboDetailResponseParser.
	 */
	TNIComboDetailResponseParser mCycleResponseParser;
	/**
	 * Keeps the month response for the same reason as the cycle response. The month listener reads
	 * ProposeTrainingMonth values from it.
	 */
	TNIComboDetailResponseParser mProposedMonthResponseParser;
	/**
	 * Each task shows this bar in onPreExecute and hides it in onPostExecute. When tasks overlap,
	 * the first one to finish hides it while the others are still running.
	 */
	ProgressBar progressBar;

	/**
	 * Each field holds the most recent run of its task. Starting a new run replaces the reference
	 * and does not cancel the earlier run.
	 */
	CycleComboDataAsync mCycleComboDataAsync;
	ProposedMonthDataAsync mProposedMonthDataAsync;
	SpinnerDataAsync mSpinnerDataAsync;
	YearComboDataAsync mYearComboDataAsync;
	SaveTNIDetailsAsync mSaveTNIDetailsAsync;
	ValidateTNIExplorerDataAsync mValidateTNIExplorerDataAsync;

	ArrayAdapter<String> YearAdapter, CycleAdapter,SkillAdapter, TopicAdapter, BeneficiaryAdapter,RequiredAdapter, AchieveAdapter,ImportanceAdapter,SourceAdapter,ProposedMonthAdapter,
			ExistingLevelAdapter,ExpectedLevelAdapter, FirstLevelAdapter,SecondLevelAdapter,TNISourceAdapter,EmployeeAdapter;
	/**
	 * proposedMonth holds the value sent to the server, and yearDesc holds the year label that
	 * lets YearComboDataAsync find the chosen year again after it refills the year adapter.
	 */
	static String proposedMonth,yearDesc;
	/**
	 * Each ID is 0 until a real entry is picked. The save button treats 0 as "not chosen" for
	 * employee, year, cycle and topic, and all other IDs are sent as they are, 0 included.
	 */
	static int employeeID=0,cycle=0,year=0,skillType=0,topic=0,requiredFor=0,beneficiaryId=0,achieve=0,importance=0,source=0,existingLevel=0,expected=0,firstLevel=0,secondLevel=0,tniSourceID=0;


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.tni_details_fragment, container, false);
		// These fields are static, so a previous form's selections survive into a new instance.
		// Without this reset a new form could pass the save checks with IDs the user never picked
		// here.
		employeeID=0;cycle=0;year=0;skillType=0;topic=0;requiredFor=0;beneficiaryId=0;achieve=0;importance=0;source=0;existingLevel=0;expected=0;firstLevel=0;secondLevel=0;tniSourceID=0;
		proposedMonth=null;yearDesc=null;

		// SPINNER
		msp_year=(Spinner)rootView.findViewById(R.id.sp_year);
		msp_cycle=(Spinner)rootView.findViewById(R.id.sp_cycle);
		msp_skill_type=(Spinner)rootView.findViewById(R.id.sp_skill_type);
		msp_topic=(Spinner)rootView.findViewById(R.id.sp_topic);
		msp_required=(Spinner)rootView.findViewById(R.id.sp_required);
		msp_beneficiary=(Spinner)rootView.findViewById(R.id.sp_beneficiary);
		msp_achieve=(Spinner)rootView.findViewById(R.id.sp_achieve);
		msp_importance=(Spinner)rootView.findViewById(R.id.sp_importance);
		msp_source=(Spinner)rootView.findViewById(R.id.sp_source);
		msp_tni_source=(Spinner)rootView.findViewById(R.id.sp_tni_source);
		msp_proposed_month=(Spinner)rootView.findViewById(R.id.sp_proposed_month);
		msp_existing_level=(Spinner)rootView.findViewById(R.id.sp_existing_level);
		msp_expected_level=(Spinner)rootView.findViewById(R.id.sp_expected_level);
		msp_level1=(SearchableSpinner)rootView.findViewById(R.id.sp_level1);
		msp_level2=(SearchableSpinner)rootView.findViewById(R.id.sp_level2);
		msp_emp_code=(SearchableSpinner)rootView.findViewById(R.id.sp_emp_code);

		// CHECKBOX
		mcb_level1=(CheckBox)rootView.findViewById(R.id.cb_level1);
		mcb_level2=(CheckBox)rootView.findViewById(R.id.cb_level2);

		// EDITTEXT
		met_suggestion=(EditText)rootView.findViewById(R.id.et_suggestion);
		met_remarks=(EditText)rootView.findViewById(R.id.et_remarks);

		// BUTTON
		mbtn_attachment=(Button)rootView.findViewById(R.id.btn_attachment);
		mbtn_save=(Button)rootView.findViewById(R.id.btn_save);

		// IMAGEVIEW
		miv_attachment=(ImageView)rootView.findViewById(R.id.iv_attachment);

		progressBar = (ProgressBar)rootView.findViewById(R.id.progressbar);

		// The first approver level is always on and cannot be unticked, so IsFirstLevel is true in
		// every save request. The second approver spinner starts disabled until its checkbox is
		// ticked.
		mcb_level1.setChecked(true);
		mcb_level1.setEnabled(false);
		msp_level2.setEnabled(false);

		mcb_level2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unticking resets the second approver spinner to its "Select" entry and
				// secondLevel to 0, so an approver picked earlier is not sent once the second
				// level is switched off.
				if(buttonView.isChecked()){
					msp_level2.setEnabled(true);
				}else{
					msp_level2.setEnabled(false);
					msp_level2.setSelection(SecondLevelAdapter.getPosition("Select"));
					secondLevel = 0;
				}
			}});



		// COMBO
		if (CommonMethod.isOnline(getActivity())) {
			mYearComboDataAsync = new YearComboDataAsync();
			mYearComboDataAsync.execute("");

		} else{
			CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
		}



		// EMPLOYEE
		EmployeeAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, android.R.id.text1);
		// The employee adapter is filled by YearComboDataAsync with "Name(Code)" labels in the
		// same order as ListOfTrainingNeedIdentificationEmployeeList.
		EmployeeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		msp_emp_code.setAdapter(EmployeeAdapter);
		msp_emp_code.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position,
									   long id) {
				// Position 0 is the "Select" entry, so the list index is position - 1. For
				// example, position 3 reads entry 2 of the employee list, and its EmployeeID is
				// later sent as TNIEmployeeID.
				if(position!=0){
					employeeID = mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationEmployeeList.get(position - 1).EmployeeID;
				}else{
					employeeID = 0;
				}

			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// TNI SOURCE
		TNISourceAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, android.R.id.text1);
		TNISourceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		msp_tni_source.setAdapter(TNISourceAdapter);
		msp_tni_source.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position,
									   long id) {
				// The TNI source list is filled by SpinnerDataAsync, so this mapping relies on the
				// shared response holding that load's ListOfTNISource.
				if(position!=0){
					tniSourceID = mTNIComboDetailResponseParser.ListOfTNISource.get(position - 1).TNISourceID;
				}else{
					tniSourceID = 0;
				}

			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// YEAR
		YearAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, android.R.id.text1);
		YearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		msp_year.setAdapter(YearAdapter);
		msp_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Choosing "Select" only zeroes year. The cycle list and the cycle ID stay as they
				// were.
				if (position != 0) {
					try {
						// The year reload after a cycle load selects the same year again, which loads no cycles.
						int shown = year;
						year = mTNIComboDetailResponseParser.ListOfTrainingYear.get(position - 1).TrainingYearID;
						// The label is stored so that YearComboDataAsync can find this year again
						// with getPosition after it clears and refills the year adapter.
						yearDesc=mTNIComboDetailResponseParser.ListOfTrainingYear.get(position - 1).TrainingYear;
						if (year == shown) {
							return;
						}

						// A changed year loads that year's cycles, and that load sends the static
						// year it reads in the background.
						if (CommonMethod.isOnline(getActivity())) {
							mCycleComboDataAsync = new CycleComboDataAsync();
							mCycleComboDataAsync.execute("");

						} else{
							CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
						}

					}catch (NullPointerException ne){
						ne.printStackTrace();
					}
				}else{
					year = 0;
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// CYCLE
		CycleAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, android.R.id.text1);
		CycleAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		msp_cycle.setAdapter(CycleAdapter);
		msp_cycle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position,
									   long id) {
				// Cycle positions map into mCycleResponseParser, not into the shared field,
				// because the month and combo loads overwrite the shared field after the cycle
				// list has been built.
				if(position!=0){
					cycle = mCycleResponseParser.ListOfTrainingCycle.get(position - 1).TrainingCycleID;
					// Each real cycle selection loads the proposed months for that cycle. The
					// month request takes cycle as TrainingCycleID.
					if (CommonMethod.isOnline(getActivity())) {
						mProposedMonthDataAsync = new ProposedMonthDataAsync();
						mProposedMonthDataAsync.execute("");

					} else{
						CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
					}
				}else{
					cycle = 0;
				}
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// SKILL
		SkillAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, android.R.id.text1);
		SkillAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		msp_skill_type.setAdapter(SkillAdapter);
		msp_skill_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position,
									   long id) {
				// Skill type, like most of the lists below, is optional. The save button does not
				// check it, and 0 is sent when nothing is picked.
				if (position != 0) {
					skillType = mTNIComboDetailResponseParser.ListOfTrainingSkillType.get(position - 1).SkillTypeID;
				}else{
					skillType = 0;
				}
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});


		// TOPIC
		TopicAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, android.R.id.text1);
		TopicAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		msp_topic.setAdapter(TopicAdapter);
		msp_topic.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position,
									   long id) {
				// Topic is required by the save button and is sent as TrainingID in both the
				// validation request and the save request.
				if(position!=0){
					topic = mTNIComboDetailResponseParser.ListOfTrainingTopic.get(position - 1).TrainingTopicID;
					System.out.println(">>>>>>>>>>>>>>>>>>>>>>Topic"+topic);
				}else{
					topic = 0;
				}
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// REQUIRED FOR
		RequiredAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, android.R.id.text1);
		RequiredAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		msp_required.setAdapter(RequiredAdapter);
		msp_required.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position,
									   long id) {
				// Maps the "required for" position onto ListOfTrainingRequiredFor and is sent as
				// TrainingRequiredForID.
				if(position!=0){
					requiredFor = mTNIComboDetailResponseParser.ListOfTrainingRequiredFor.get(position - 1).TrainingRequiredForID;
				}else{
					requiredFor = 0;
				}
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// BENEFICIARY FOR
		BeneficiaryAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, android.R.id.text1);
		BeneficiaryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		msp_beneficiary.setAdapter(BeneficiaryAdapter);
		msp_beneficiary.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position,
									   long id) {
				// Maps onto ListOfBeneficialFor, whose labels SpinnerDataAsync adds in the same
				// order.
				if(position!=0){
					beneficiaryId = mTNIComboDetailResponseParser.ListOfBeneficialFor.get(position - 1).BeneficialForID;
				}else{
					beneficiaryId = 0;
				}

			}
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// HOW TO ACHIEVE
		AchieveAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, android.R.id.text1);
		AchieveAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		msp_achieve.setAdapter(AchieveAdapter);
		msp_achieve.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position,
									   long id) {
				// Maps onto ListOfTrainingHowToAchieve and is sent as TrainingHowToAchieveID.
				if(position!=0){
					achieve = mTNIComboDetailResponseParser.ListOfTrainingHowToAchieve.get(position - 1).TrainingHowToAchieveID;
				}else{
					achieve = 0;
				}
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});


		// IMPORTANCE
		ImportanceAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, android.R.id.text1);
		ImportanceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		msp_importance.setAdapter(ImportanceAdapter);
		msp_importance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position,
									   long id) {
				// Maps onto ListOfTrainingImportance and is sent as TrainingImportanceID.
				if(position!=0){
					importance = mTNIComboDetailResponseParser.ListOfTrainingImportance.get(position - 1).TrainingImportanceID;
				}else{
					importance = 0;
				}
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// SOURCE
		SourceAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, android.R.id.text1);
		SourceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		msp_source.setAdapter(SourceAdapter);
		msp_source.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position,
									   long id) {
				// Maps onto ListOfTrainingSource. This list is separate from the TNI source list
				// above.
				if(position!=0){
					source = mTNIComboDetailResponseParser.ListOfTrainingSource.get(position - 1).TrainingSourceID;
				}else{
					source = 0;
				}
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// PROPOSED MONTH
		ProposedMonthAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, android.R.id.text1);
		ProposedMonthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		msp_proposed_month.setAdapter(ProposedMonthAdapter);
		msp_proposed_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position,
									   long id) {
				// Month positions map into mProposedMonthResponseParser. The adapter shows each
				// entry's Desc, but the value stored and sent is its ProposeTrainingMonth.
				if(position!=0){
					proposedMonth = mProposedMonthResponseParser.ListOfProposeTrainingMonth.get(position - 1).ProposeTrainingMonth;
					if (CommonMethod.isOnline(getActivity())) {
						// Reloading the general lists puts the combo-detail response back into the
						// shared field after the month load overwrote it, and it refills every
						// list that the topic, level and approver listeners index.
						mSpinnerDataAsync = new SpinnerDataAsync();
						mSpinnerDataAsync.execute("");

					} else{
						CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
					}
				}else{
					// The save button does not check the month, so a save can send
					// ProposedTrainingMonth as null.
					proposedMonth = null;
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// EXISTING LEVEL
		ExistingLevelAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, android.R.id.text1);
		ExistingLevelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		msp_existing_level.setAdapter(ExistingLevelAdapter);
		msp_existing_level.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position,
									   long id) {
				if(position!=0){
					// Existing and expected level both index ListOfTNILevelList, because
					// SpinnerDataAsync fills both adapters from that one list.
					existingLevel = mTNIComboDetailResponseParser.ListOfTNILevelList.get(position - 1).TNILevelID;
				}else{
					existingLevel = 0;
				}
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// EXPECTED LEVEL
		ExpectedLevelAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, android.R.id.text1);
		ExpectedLevelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		msp_expected_level.setAdapter(ExpectedLevelAdapter);
		msp_expected_level.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position,
									   long id) {
				if(position!=0){
					// Same list and the same position-to-index rule as the existing level, stored
					// separately as ExpectedLevelID.
					expected = mTNIComboDetailResponseParser.ListOfTNILevelList.get(position - 1).TNILevelID;
				}else{
					expected = 0;
				}
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// FIRST LEVEL
		FirstLevelAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, android.R.id.text1);
		FirstLevelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		msp_level1.setAdapter(FirstLevelAdapter);
		msp_level1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position,
									   long id) {
				if(position!=0){
					// Both approver spinners index ListOfTrainingNeedIdentificationApproverList
					// and store the approver's EmployeeID, so the same person can be chosen at
					// both levels.
					firstLevel = mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationApproverList.get(position - 1).EmployeeID;
				}else{
					firstLevel = 0;
				}
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// SECOND LEVEL
		SecondLevelAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, android.R.id.text1);
		SecondLevelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		msp_level2.setAdapter(SecondLevelAdapter);
		msp_level2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position,
									   long id) {
				if(position!=0){
					secondLevel = mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationApproverList.get(position - 1).EmployeeID;
				}else{
					secondLevel = 0;
				}
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});


		mbtn_attachment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Opens the photo source dialog. The picked image arrives later in
				// onActivityResult.
				selectImage();

			}
		});

		mbtn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checks run in a fixed order (employee, year, cycle, topic, first approver,
				// second approver), and only the first failing one shows a toast.
				if(employeeID==0){
					Toast.makeText(getActivity(),"Please select employee",Toast.LENGTH_LONG).show();

				}else if(year==0){
					Toast.makeText(getActivity(),"Please select year",Toast.LENGTH_LONG).show();

				}else if(cycle==0){
					Toast.makeText(getActivity(),"Please select cycle",Toast.LENGTH_LONG).show();

				}else if(topic==0){
					Toast.makeText(getActivity(),"Please select topic",Toast.LENGTH_LONG).show();

				}else if(msp_level1.getSelectedItemPosition()==0){
					Toast.makeText(getActivity(),"Please select 1st level approver",Toast.LENGTH_LONG).show();

				}else if(mcb_level2.isChecked() && msp_level2.getSelectedItemPosition()==0){
					Toast.makeText(getActivity(),"Please select 2st level approver",Toast.LENGTH_LONG).show();

				}else {
					// Saving goes through server validation first. ValidateTNIExplorerDataAsync
					// starts SaveTNIDetailsAsync only when the result is "Success".
					if (CommonMethod.isOnline(getActivity())) {
						mValidateTNIExplorerDataAsync = new ValidateTNIExplorerDataAsync();
						mValidateTNIExplorerDataAsync.execute("");

					} else {
						CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
					}
				}
			}
		});


		// This second initial load calls the same combo-detail endpoint with the same request as
		// the year load. Whichever of the two finishes last, the shared field ends up holding
		// combo-detail lists.
		if (CommonMethod.isOnline(getActivity())) {
			mSpinnerDataAsync = new SpinnerDataAsync();
			mSpinnerDataAsync.execute("");

		} else {
			CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
		}




		return rootView;
	}

	/**
	 * Fetches the training cycles for the static year. On success it fills the cycle list and then
	 * reloads the employee and year combo.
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

			// The request is built and sent off the UI thread. A null result means the call threw
			// or returned nothing.
			response = CallLoginService();

			return response;

		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			progressBar.setVisibility(View.GONE);

			try {
				Gson gson = new Gson();
				// Overwrites the shared response with the cycle response. Gson returns null for
				// null or empty input, which leads to the connection-error alert below.
				mTNIComboDetailResponseParser= gson.fromJson(response, TNIComboDetailResponseParser.class);
				if (mTNIComboDetailResponseParser != null) {
					// Any Result other than "Success" leaves the cycle list unchanged and shows
					// nothing. A null Result throws NullPointerException, which is caught and only
					// printed.
					if(mTNIComboDetailResponseParser.Result.equals("Success")){
						// This reference is what the cycle listener reads, so it has to be set
						// before the adapter is refilled.
						mCycleResponseParser = mTNIComboDetailResponseParser;
						// Clearing first and adding "Select" keeps the invariant that position p
						// is list index p - 1.
						CycleAdapter.clear();;
						CycleAdapter.add("Select");
						for(int i=0;i<mTNIComboDetailResponseParser.ListOfTrainingCycle.size();i++){
							CycleAdapter.add(mTNIComboDetailResponseParser.ListOfTrainingCycle.get(i).TrainingCycle);
						}
						CycleAdapter.notifyDataSetChanged();


						// The reload replaces the cycle response in the shared field with
						// combo-detail lists again, then re-selects the stored year label.
						if (CommonMethod.isOnline(getActivity())) {
							mYearComboDataAsync = new YearComboDataAsync();
							mYearComboDataAsync.execute("");

						} else{
							CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
						}
					}
				} else {
					// Reached when parsing returned null, that is when the service gave no
					// response body.
					CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "Alert");

				}

			} catch(NullPointerException e){
				e.printStackTrace();
			}catch (JsonSyntaxException e) {
				e.printStackTrace();
				CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
			} catch (Exception e) {
				e.printStackTrace();

			}
		}

		/**
		 * Sends the session IDs from helper plus the selected year, and returns the raw response
		 * string or null if building or sending threw.
		 */
		private String CallLoginService() {
			String response = null;
			String url = "http://203.0.113.10/HCM/TrainingNeedIdentifications.svc/GetTrainingCycleBindDetail";
			Log.e("", "URL IS NOW " + url);
			try {

				TrainingYearRequestParser mTrainingYearRequestParser = new TrainingYearRequestParser();
				mTrainingYearRequestParser.UserID= helper.UserID;
				mTrainingYearRequestParser.CompanyID= helper.CompanyID;
				mTrainingYearRequestParser.Password= "PASSWORD_PLACEHOLDER";
				mTrainingYearRequestParser.EmployeeID=helper.EmployeeID;

				// Read at the time the request is built, so a year change made while the task is
				// queued changes what is sent.
				mTrainingYearRequestParser.TrainingYearID=year;

				Gson gson = new Gson();
				String requestInString = gson.toJson(mTrainingYearRequestParser,
						TrainingYearRequestParser.class);
				System.out.println(requestInString);

				StringEntityHC4 stringEntity = new StringEntityHC4(
						requestInString);

				ServiceCall serviceCall = new ServiceCall(getActivity(), url,
						stringEntity);
				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);

			} catch (Exception e1) {
				e1.printStackTrace();
			}
			return response;
		}
	}

	/**
	 * Loads the employee and year lists from the combo-detail endpoint. Unlike the cycle and month
	 * loaders, it does not check Result before filling the lists.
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
				// The employee, year and general-list listeners all read this field once it is
				// assigned here.
				mTNIComboDetailResponseParser= gson.fromJson(response, TNIComboDetailResponseParser.class);
				if (mTNIComboDetailResponseParser != null) {
					// Year and employee are refilled together because both lists come from this
					// one response.
					YearAdapter.clear();
					YearAdapter.add("Select");
					EmployeeAdapter.clear();
					EmployeeAdapter.add("Select");
					for(int i=0;i<mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationEmployeeList.size();i++){
						// Each label is the name followed by the code in parentheses, for example
						// name "Jo" with code "7" shows as "Jo(7)".
						EmployeeAdapter.add(mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationEmployeeList.get(i).EmployeeName + "(" + mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationEmployeeList.get(i).EmployeeCode + ")");
					}
					EmployeeAdapter.notifyDataSetChanged();

					for(int i=0;i<mTNIComboDetailResponseParser.ListOfTrainingYear.size();i++){
						YearAdapter.add(mTNIComboDetailResponseParser.ListOfTrainingYear.get(i).TrainingYear);
					}
					YearAdapter.notifyDataSetChanged();

					// After a cycle load the year list has been rebuilt, so the year is found
					// again by its label. The listener then sees the same year ID and returns
					// without loading cycles again.
					if(year!=0){
						msp_year.setSelection(YearAdapter.getPosition(yearDesc), false);
					}

				} else {
					CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "Alert");

				}

			} catch(NullPointerException e){
				e.printStackTrace();
			}catch (JsonSyntaxException e) {
				e.printStackTrace();
				CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
			} catch (Exception e) {
				e.printStackTrace();

			}
		}

		/**
		 * Builds the session-only request (user, company, password, employee). The general-list
		 * loader sends the same request to the same endpoint.
		 */
		private String CallLoginService() {
			String response = null;
			String url = "http://203.0.113.10/HCM/TrainingNeedIdentifications.svc/GetTrainingNeedIdentificationComboDetail";
			Log.e("", "URL IS NOW " + url);
			try {

				AlertsRequestParser mAlertsRequestParser = new AlertsRequestParser();
				mAlertsRequestParser.UserID= helper.UserID;
				mAlertsRequestParser.CompanyID= helper.CompanyID;
				mAlertsRequestParser.Password= "PASSWORD_PLACEHOLDER";
				mAlertsRequestParser.EmployeeID=helper.EmployeeID;

				Gson gson = new Gson();
				String requestInString = gson.toJson(mAlertsRequestParser,
						AlertsRequestParser.class);
				System.out.println(requestInString);

				StringEntityHC4 stringEntity = new StringEntityHC4(
						requestInString);

				ServiceCall serviceCall = new ServiceCall(getActivity(), url,
						stringEntity);
				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);

			} catch (Exception e1) {
				e1.printStackTrace();
			}
			return response;
		}
	}

	/**
	 * Loads the general lists (topics, skills, levels, approvers, sources and others) from the
	 * combo-detail endpoint. It runs at start-up and again after every proposed-month selection.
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
				// Restoring the shared field here is what lets the topic, level and approver
				// listeners map positions again after a cycle or month load.
				mTNIComboDetailResponseParser= gson.fromJson(response, TNIComboDetailResponseParser.class);
				if (mTNIComboDetailResponseParser != null) {
					// Clears all twelve general-list adapters and puts "Select" back at position 0
					// in each one before any list is added. The employee and year adapters are not
					// touched here.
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
					ExistingLevelAdapter.clear();
					ExistingLevelAdapter.add("Select");
					ExpectedLevelAdapter.clear();
					ExpectedLevelAdapter.add("Select");
					FirstLevelAdapter.clear();
					FirstLevelAdapter.add("Select");
					SecondLevelAdapter.clear();
					SecondLevelAdapter.add("Select");
					TNISourceAdapter.clear();
					TNISourceAdapter.add("Select");
					BeneficiaryAdapter.clear();
					BeneficiaryAdapter.add("Select");



					// Topics show TrainingTitle, while the listener reads TrainingTopicID from the
					// same list index.
					for(int i=0;i<mTNIComboDetailResponseParser.ListOfTrainingTopic.size();i++){
						TopicAdapter.add(mTNIComboDetailResponseParser.ListOfTrainingTopic.get(i).TrainingTitle);
					}
					TopicAdapter.notifyDataSetChanged();

					for(int i=0;i<mTNIComboDetailResponseParser.ListOfTrainingSkillType.size();i++){
						SkillAdapter.add(mTNIComboDetailResponseParser.ListOfTrainingSkillType.get(i).SkillType);
					}
					SkillAdapter.notifyDataSetChanged();

					for(int i=0;i<mTNIComboDetailResponseParser.ListOfTrainingRequiredFor.size();i++){
						RequiredAdapter.add(mTNIComboDetailResponseParser.ListOfTrainingRequiredFor.get(i).TrainingRequiredFor);
					}
					RequiredAdapter.notifyDataSetChanged();

					for(int i=0;i<mTNIComboDetailResponseParser.ListOfTrainingHowToAchieve.size();i++){
						AchieveAdapter.add(mTNIComboDetailResponseParser.ListOfTrainingHowToAchieve.get(i).TrainingHowToAchieve);
					}
					AchieveAdapter.notifyDataSetChanged();

					for(int i=0;i<mTNIComboDetailResponseParser.ListOfTrainingImportance.size();i++){
						ImportanceAdapter.add(mTNIComboDetailResponseParser.ListOfTrainingImportance.get(i).TrainingImportance);
					}
					ImportanceAdapter.notifyDataSetChanged();

					for(int i=0;i<mTNIComboDetailResponseParser.ListOfTrainingSource.size();i++){
						SourceAdapter.add(mTNIComboDetailResponseParser.ListOfTrainingSource.get(i).TrainingSource);
					}
					SourceAdapter.notifyDataSetChanged();

					// The same level list fills both the existing and the expected level adapters,
					// so their positions line up entry for entry.
					for(int i=0;i<mTNIComboDetailResponseParser.ListOfTNILevelList.size();i++){
						ExistingLevelAdapter.add(mTNIComboDetailResponseParser.ListOfTNILevelList.get(i).TNILevel);
					}
					ExistingLevelAdapter.notifyDataSetChanged();

					for(int i=0;i<mTNIComboDetailResponseParser.ListOfTNILevelList.size();i++){
						ExpectedLevelAdapter.add(mTNIComboDetailResponseParser.ListOfTNILevelList.get(i).TNILevel);
					}
					ExpectedLevelAdapter.notifyDataSetChanged();

					// The approver names fill both approver adapters in the same order, matching
					// the index both approver listeners use.
					for(int i=0;i<mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationApproverList.size();i++){
						FirstLevelAdapter.add(mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationApproverList.get(i).EmployeeName);
					}
					FirstLevelAdapter.notifyDataSetChanged();

					for(int i=0;i<mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationApproverList.size();i++){
						SecondLevelAdapter.add(mTNIComboDetailResponseParser.ListOfTrainingNeedIdentificationApproverList.get(i).EmployeeName);
					}
					SecondLevelAdapter.notifyDataSetChanged();

					for(int i=0;i<mTNIComboDetailResponseParser.ListOfTNISource.size();i++){
						TNISourceAdapter.add(mTNIComboDetailResponseParser.ListOfTNISource.get(i).TNISource);
					}
					TNISourceAdapter.notifyDataSetChanged();

					for(int i=0;i<mTNIComboDetailResponseParser.ListOfBeneficialFor.size();i++){
						BeneficiaryAdapter.add(mTNIComboDetailResponseParser.ListOfBeneficialFor.get(i).BeneficialFor);
					}
					BeneficiaryAdapter.notifyDataSetChanged();
				} else {
					// Reached when parsing returned null, in which case every adapter is left as
					// it was before this load.
					CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "Alert");

				}

			} catch(NullPointerException e){
				e.printStackTrace();
			}catch (JsonSyntaxException e) {
				e.printStackTrace();
				CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
			} catch (Exception e) {
				e.printStackTrace();

			}
		}

		/**
		 * Same endpoint and session request as the year combo load.
		 */
		private String CallLoginService() {
			String response = null;
			String url = "http://203.0.113.10/HCM/TrainingNeedIdentifications.svc/GetTrainingNeedIdentificationComboDetail";
			Log.e("", "URL IS NOW " + url);
			try {

				AlertsRequestParser mAlertsRequestParser = new AlertsRequestParser();
				mAlertsRequestParser.UserID= helper.UserID;
				mAlertsRequestParser.CompanyID= helper.CompanyID;
				mAlertsRequestParser.Password= "PASSWORD_PLACEHOLDER";
				mAlertsRequestParser.EmployeeID=helper.EmployeeID;

				Gson gson = new Gson();
				String requestInString = gson.toJson(mAlertsRequestParser,
						AlertsRequestParser.class);
				System.out.println(requestInString);

				StringEntityHC4 stringEntity = new StringEntityHC4(
						requestInString);

				ServiceCall serviceCall = new ServiceCall(getActivity(), url,
						stringEntity);
				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);

			} catch (Exception e1) {
				e1.printStackTrace();
			}
			return response;
		}
	}

	/**
	 * Fetches the proposed training months for the static cycle and fills the month list on
	 * success.
	 */
	private class ProposedMonthDataAsync extends AsyncTask<String, Void, String> {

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
				// Overwrites the shared response, which is why selecting a month reloads the
				// general lists.
				mTNIComboDetailResponseParser= gson.fromJson(response, TNIComboDetailResponseParser.class);
				if (mTNIComboDetailResponseParser != null) {
					// The adapter is cleared before Result is checked, so a result other than
					// "Success" leaves the month list empty, without even a "Select" entry.
					ProposedMonthAdapter.clear();
					if(mTNIComboDetailResponseParser.Result.equals("Success")){
						// Stored before filling, because the month listener maps positions through
						// this reference.
						mProposedMonthResponseParser = mTNIComboDetailResponseParser;
						ProposedMonthAdapter.add("Select");
						for(int i=0;i<mTNIComboDetailResponseParser.ListOfProposeTrainingMonth.size();i++){
							// Shows Desc, while the listener stores ProposeTrainingMonth from the
							// same index.
							ProposedMonthAdapter.add(mTNIComboDetailResponseParser.ListOfProposeTrainingMonth.get(i).Desc);
						}
						ProposedMonthAdapter.notifyDataSetChanged();
					}
				} else {
					CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "Alert");

				}

			} catch(NullPointerException e){
				e.printStackTrace();
			}catch (JsonSyntaxException e) {
				e.printStackTrace();
				CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
			} catch (Exception e) {
				e.printStackTrace();

			}
		}

		private String CallLoginService() {
			String response = null;
			String url = "http://203.0.113.10/HCM/TrainingNeedIdentifications.svc/GetProposeTrainingMonth";
			Log.e("", "URL IS NOW " + url);
			try {

				TNIPropsedMonthRequestParser mTNIPropsedMonthRequestParser = new TNIPropsedMonthRequestParser();
				mTNIPropsedMonthRequestParser.UserID= helper.UserID;
				mTNIPropsedMonthRequestParser.CompanyID= helper.CompanyID;
				mTNIPropsedMonthRequestParser.Password= "PASSWORD_PLACEHOLDER";
				mTNIPropsedMonthRequestParser.EmployeeID=helper.EmployeeID;
				// Sends the cycle chosen at the time the request is built in the background.
				mTNIPropsedMonthRequestParser.TrainingCycleID=cycle;

				Gson gson = new Gson();
				String requestInString = gson.toJson(mTNIPropsedMonthRequestParser,
						TNIPropsedMonthRequestParser.class);
				System.out.println(requestInString);

				StringEntityHC4 stringEntity = new StringEntityHC4(
						requestInString);

				ServiceCall serviceCall = new ServiceCall(getActivity(), url,
						stringEntity);
				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);

			} catch (Exception e1) {
				e1.printStackTrace();
			}
			return response;
		}
	}

	/**
	 * Asks the server whether the entry for year, cycle and topic may be saved, and starts the
	 * save only when the answer is "Success".
	 */
	private class ValidateTNIExplorerDataAsync extends AsyncTask<String, Void, String> {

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
				// A local variable shadows the field, so the validation response does not replace
				// the combo-detail lists that the dropdowns index.
				TNIComboDetailResponseParser mTNIComboDetailResponseParser= gson.fromJson(response, TNIComboDetailResponseParser.class);
				if (mTNIComboDetailResponseParser != null) {
					if(mTNIComboDetailResponseParser.Result.equals("Success")){
						if (CommonMethod.isOnline(getActivity())) {
							mSaveTNIDetailsAsync = new SaveTNIDetailsAsync();
							mSaveTNIDetailsAsync.execute("");

						} else {
							CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
						}
					}else{
						// On any other result, the server's Result text itself is shown as the
						// message.
						Toast.makeText(getActivity(), mTNIComboDetailResponseParser.Result, Toast.LENGTH_LONG).show();
					}
				} else {
					CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "Alert");

				}

			} catch(NullPointerException e){
				e.printStackTrace();
			}catch (JsonSyntaxException e) {
				e.printStackTrace();
				CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
			} catch (Exception e) {
				e.printStackTrace();

			}
		}

		private String CallLoginService() {
			String response = null;
			String url = "http://203.0.113.10/HCM/TrainingNeedIdentifications.svc/GetTrainingNeedIdentificationValidation";
			Log.e("", "URL IS NOW " + url);
			try {

				ValidateTNIApprovalRequestParser mValidateTNIApprovalRequestParser = new ValidateTNIApprovalRequestParser();
				mValidateTNIApprovalRequestParser.UserID= helper.UserID;
				mValidateTNIApprovalRequestParser.CompanyID= helper.CompanyID;
				mValidateTNIApprovalRequestParser.Password= "PASSWORD_PLACEHOLDER";
				mValidateTNIApprovalRequestParser.EmployeeID=helper.EmployeeID;
				// Sends cycle, topic (as TrainingID) and year, the three selections the save
				// button has already checked to be non-zero.
				mValidateTNIApprovalRequestParser.TrainingCycleID=cycle;
				mValidateTNIApprovalRequestParser.TrainingID=topic;
				mValidateTNIApprovalRequestParser.TrainingYearID=year;

				Gson gson = new Gson();
				String requestInString = gson.toJson(mValidateTNIApprovalRequestParser,
						ValidateTNIApprovalRequestParser.class);
				System.out.println(requestInString);

				StringEntityHC4 stringEntity = new StringEntityHC4(
						requestInString);

				ServiceCall serviceCall = new ServiceCall(getActivity(), url,
						stringEntity);
				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);

			} catch (Exception e1) {
				e1.printStackTrace();
			}
			return response;
		}
	}

	/**
	 * Submits the full entry, with an optional Base64 PNG attachment, and closes the form after
	 * the user confirms success.
	 */
	private class SaveTNIDetailsAsync extends AsyncTask<String, Void, String> {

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
				// Local again, so the shared lists stay intact if the save fails and the user
				// corrects a field.
				TNIComboDetailResponseParser mTNIComboDetailResponseParser= gson.fromJson(response, TNIComboDetailResponseParser.class);
				if (mTNIComboDetailResponseParser != null) {
					if(mTNIComboDetailResponseParser.Result.equals("Success")){
						// The success dialog cannot be cancelled, so its "ok" button is the only
						// way out, and it calls onBackPressed to leave the form.
						AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity(), R.style.Normal_Alert);
						builder1.setTitle(""+mTNIComboDetailResponseParser.Result);
						builder1.setIcon(R.drawable.app_icon);
						builder1.setPositiveButton("ok", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								getActivity().onBackPressed();
							}
						});
						builder1.setCancelable(false);
						builder1.show();

					}else{
						// Failure leaves the form as it is and shows the server's Result text.
						Toast.makeText(getActivity(), ""+mTNIComboDetailResponseParser.Result, Toast.LENGTH_LONG).show();

					}
				} else {
					CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "Alert");

				}

			} catch(NullPointerException e){
				e.printStackTrace();
			}catch (JsonSyntaxException e) {
				e.printStackTrace();
				CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
			} catch (Exception e) {
				e.printStackTrace();

			}
		}

		private String CallLoginService() {
			String response = null;
			String url = "http://203.0.113.10/HCM/TrainingNeedIdentifications.svc/SaveTrainingNeedIdentifications";
			Log.e("", "URL IS NOW " + url);
			try {

				SaveTNIRequestParser mSaveTNIRequestParser = new SaveTNIRequestParser();
				Bitmap bm = null;

				// An empty image view gets a bundled drawable decoded so that bm is non-null for
				// the encoding steps. The branch below then sends empty attachment fields in that
				// case.
				if(miv_attachment.getDrawable()==null){
					bm = BitmapFactory.decodeResource(getResources(),
							R.drawable.birthday);
				}else{
					bm = ((BitmapDrawable)miv_attachment.getDrawable()).getBitmap();
				}

				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				int bytes = bm.getByteCount();
				ByteBuffer buffer = ByteBuffer.allocate(bytes); //Create a new buffer

				bm.copyPixelsToBuffer(buffer); //Move the byte data to the buffer
				// PNG is lossless and Bitmap.compress ignores the quality argument for it, so 10
				// does not change the output.
				bm.compress(Bitmap.CompressFormat.PNG, 10,stream);
				byte[] imageBytes = stream.toByteArray();

				// Base64.DEFAULT wraps the output with line breaks, which Gson escapes inside the
				// JSON string.
				String img_str = Base64.encodeToString(imageBytes, Base64.DEFAULT);

				Log.d("byte array:",Arrays.toString(img_str.getBytes("UTF-8")));

				if(miv_attachment.getDrawable()!=null){

					// For a path such as "/sdcard/pics/a.photo.jpg", fileName becomes
					// "a.photo.jpg" and the split on '.' makes the extension "jpg". A name without
					// a dot becomes its own extension.
					final String fileName = mpath.substring(mpath.lastIndexOf("/")+1);
					String[] filenameArray = fileName.split("\\.");
					String extension = filenameArray[filenameArray.length-1];

					if(mpath!=null){
						mSaveTNIRequestParser.Attachment=img_str;
						mSaveTNIRequestParser.FileName=fileName;
						mSaveTNIRequestParser.FileType=extension;
					}else{
						mSaveTNIRequestParser.Attachment="";
						mSaveTNIRequestParser.FileName="";
						mSaveTNIRequestParser.FileType="";
					}
				}else{
					mSaveTNIRequestParser.Attachment="";
					mSaveTNIRequestParser.FileName="";
					mSaveTNIRequestParser.FileType="";
				}
				// The remaining fields copy the static selection IDs and the text fields. Optional
				// dropdowns that were never chosen are sent as 0.
				mSaveTNIRequestParser.UserID=helper.UserID;
				mSaveTNIRequestParser.CompanyID= helper.CompanyID;
				mSaveTNIRequestParser.Password= "PASSWORD_PLACEHOLDER";
				mSaveTNIRequestParser.EmployeeID=helper.EmployeeID;
				mSaveTNIRequestParser.TrainingYearID=year;
				mSaveTNIRequestParser.BeneficialForID=beneficiaryId;
				mSaveTNIRequestParser.ExistingLevelID=existingLevel;
				mSaveTNIRequestParser.ExpectedLevelID=expected;
				mSaveTNIRequestParser.ProposedTrainingMonth=proposedMonth;
				mSaveTNIRequestParser.Remarks=met_remarks.getText().toString();
				mSaveTNIRequestParser.SkillTypeID=skillType;
				mSaveTNIRequestParser.SuggestionForImprovment=met_suggestion.getText().toString();
				mSaveTNIRequestParser.TrainingCycleID=cycle;
				mSaveTNIRequestParser.TrainingID=topic;
				mSaveTNIRequestParser.TrainingImportanceID=importance;
				mSaveTNIRequestParser.TrainingHowToAchieveID=achieve;
				mSaveTNIRequestParser.TrainingRequiredForID=requiredFor;
				mSaveTNIRequestParser.TrainingSourceID=source;
				mSaveTNIRequestParser.TNISourceID=tniSourceID;
				mSaveTNIRequestParser.SApproverID=secondLevel;
				mSaveTNIRequestParser.FApproverID=firstLevel;
				// Always true, because the first-level checkbox is forced on and disabled in
				// onCreateView.
				mSaveTNIRequestParser.IsFirstLevel=mcb_level1.isChecked();
				mSaveTNIRequestParser.IsSecondLevel=mcb_level2.isChecked();
				// These come from the public static flags, which this class never assigns.
				mSaveTNIRequestParser.Approved1Level=atFirstLevel;
				mSaveTNIRequestParser.Approved2Level=atSecondLevel;
				// The employee chosen in the employee spinner, as opposed to EmployeeID, which is
				// the logged-in session's employee from helper.
				mSaveTNIRequestParser.TNIEmployeeID=employeeID;




				Gson gson = new Gson();
				String requestInString = gson.toJson(mSaveTNIRequestParser,
						SaveTNIRequestParser.class);
				System.out.println(requestInString);

				StringEntityHC4 stringEntity = new StringEntityHC4(
						requestInString);

				ServiceCall serviceCall = new ServiceCall(getActivity(), url,
						stringEntity);
				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);

			} catch (Exception e1) {
				e1.printStackTrace();
			}
			return response;
		}
	}



	/**
	 * Shows a three-item dialog. Camera and gallery picks come back through onActivityResult with
	 * their request codes.
	 */
	private void selectImage() {
		final CharSequence[] items = {"Take Photo", "Choose from Library",
				"Cancel" };

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Normal_Alert);
		builder.setTitle("Add Photo!");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				// Items are matched by their label text, so renaming an entry in items also
				// requires changing the matching comparison.
				if (items[item].equals("Take Photo")) {
					Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
					// The camera result arrives as REQUEST_CAMERA, 0.
					startActivityForResult(intent, REQUEST_CAMERA);
				} else if (items[item].equals("Choose from Library")) {
					Intent intent = new Intent(
							Intent.ACTION_PICK,
							android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					// The chooser wraps the pick intent, and the result arrives as SELECT_FILE, 1.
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


		// The request code picks the branch. A cancelled or failed result (not RESULT_OK) leaves
		// the image view and mpath unchanged.
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == REQUEST_CAMERA){


			if(resultCode== RESULT_OK){

				if (data != null)
				{
					// With no output location given, the camera returns a small thumbnail bitmap
					// in the "data" extra, and that thumbnail is what gets shown and later sent.
					Bitmap photo = (Bitmap) data.getExtras().get("data");

					miv_attachment.setImageBitmap(photo);
					miv_attachment.setVisibility(View.VISIBLE);
					// The thumbnail is saved into MediaStore to get a content Uri and, through it,
					// a file path for mpath. Each capture therefore adds an image to the device's
					// media store.
					Uri tempUri = getImageUri(getActivity(), photo);

					File finalFile = new File(getRealPathFromURI(tempUri));
					mpath = finalFile.getPath();

				}
			}
		}else if(requestCode == SELECT_FILE){

			if(resultCode == RESULT_OK)
			{
				// The returned content Uri is resolved to a file path through its DATA column.
				Uri uri =  data.getData();
				String[] projection = { MediaStore.Images.Media.DATA };

				CursorLoader cursorLoader = new CursorLoader(getActivity(), uri, projection, null, null, null);
				Cursor cursor =cursorLoader.loadInBackground();
				try {
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

				cursor.moveToFirst();

				String selectedImagePath = cursor.getString(column_index);

				Bitmap bm;
				BitmapFactory.Options options = new BitmapFactory.Options();
				// The first decode reads only the dimensions, without allocating pixel memory, so
				// the sample size can be chosen first.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(selectedImagePath, options);
				final int REQUIRED_SIZE = 200;
				int scale = 1;
				// Doubles the scale while both halved dimensions stay at least 200. For a
				// 1600x1200 image, scale goes 1→2→4 and stops at 4 because 1200/4/2 = 150 is under
				// 200, so it decodes to about 400x300.
				while (options.outWidth / scale / 2 >= REQUIRED_SIZE
						&& options.outHeight / scale / 2 >= REQUIRED_SIZE)
					scale *= 2;
				options.inSampleSize = scale;
				options.inJustDecodeBounds = false;
				bm = BitmapFactory.decodeFile(selectedImagePath, options);

				miv_attachment.setImageBitmap(bm);
				miv_attachment.setVisibility(View.VISIBLE);
				// The full-size file's path is kept, while the image view holds the downsampled
				// bitmap that the save request encodes.
				mpath = selectedImagePath;

				Bitmap bitmap = ((BitmapDrawable)miv_attachment.getDrawable()).getBitmap();
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Closes the cursor on both the success and the failure path.
					cursor.close();
				}

			}
		}else if (requestCode == FILE_SELECT_CODE) {
			// Resolves the picked file's path with PathUtils and only logs it. The image view and
			// mpath are not changed in this branch.
			if (resultCode == RESULT_OK) {
				// Get the Uri of the selected file
				Uri uri = data.getData();
				System.out.println(">>>>>>>>>>>>>>>"+uri);
				Log.d("File", "File Uri: " + uri.getPath());
				// Get the path
				String path = null;
				try {
					path = PathUtils.getPath(getActivity(), uri);
					Log.d("File", "File Path: " + path);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Inserts the bitmap into MediaStore under the title "Title" and parses the returned URI
	 * string of the new entry.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
		return Uri.parse(path);
	}

	/**
	 * Queries every column of the Uri, reads the DATA column from the first row and closes the
	 * cursor before returning that path.
	 */
	public String getRealPathFromURI(Uri uri) {
		Cursor cursor=getActivity().getApplicationContext().getContentResolver().query(uri, null, null, null, null);
		assert cursor != null;
		cursor.moveToFirst();
		int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
		String str= cursor.getString(idx);
		cursor.close();
		return str;
	}

	/**
	 * Request code matched by the third branch of onActivityResult. It must differ from
	 * REQUEST_CAMERA and SELECT_FILE.
	 */
	private static final int FILE_SELECT_CODE = 2;

}
