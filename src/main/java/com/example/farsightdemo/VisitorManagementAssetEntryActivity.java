/*
 * Lets the user add, edit or delete one asset on a visitor request. onCreate wires the spinner and
 * buttons, starts AssetEntryAsync to fetch asset types, and then reads the intent extras.
 * AssetEntryAsync fills the spinner behind a placeholder and, when no VisitorCode extra was given,
 * pre-fills the form from the intent for an existing entry. Save validates the form, and
 * SaveAssetEntryAsync then sends SaveVisitorAssetRequestParser with mode flags chosen from the
 * static VisitorCode and delete fields. On success, a dialog offers to add another asset or to
 * open VisitorManagementListActivity. State passes between the tasks, the listeners and other
 * screens through static fields and helper.
 */
package com.example.farsightdemo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.farsightdemo.adapter.VisitorManagementAssetEntryAdapter;
import com.example.farsightdemo.requestparser.SaveVisitorAssetRequestParser;
import com.example.farsightdemo.requestparser.VisitorManagementRequestParser;
import com.example.farsightdemo.responseparser.VisitorAssetEntryResponseParser;
import com.example.farsightdemo.responseparser.VisitorManagementResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

/*Description-- Visitor Management Asset Entry: Fill the asset Details*/
public class VisitorManagementAssetEntryActivity extends Activity {

	Button mbtn_save;
	CheckBox mcb_out;
	EditText met_deposit_no, met_make, met_serial_no;
	LinearLayout mll_visitor_recycler_row;
	Spinner msp_asset_type;
	AssetEntryAsync mAssetEntryAsync;
	ArrayAdapter<String> SpinnerAdapter;
	VisitorManagementResponseParser mVisitorManagementResponseParser; //pojo class for VisitorManagementResponseParser
	VisitorAssetEntryResponseParser mVisitorAssetEntryResponseParser; //pojo class for VisitorAssetEntryResponseParser
	SaveAssetEntryAsync mSaveAssetEntryAsync;
	/**
	 * AssetTypeID of the last chosen spinner item; it is static, so it keeps its value across
	 * instances until a new selection is made.
	 */
	static int asset;
	VisitorManagementAssetEntryAdapter mVisitorManagementAssetEntryAdapter;
	/**
	 * A non-null VisitorCode means a new asset for that request; null means an existing entry
	 * under helper.VisitorCode is edited or deleted.
	 */
	static String VisitorCode, AddAsset, AssetType;
	/**
	 * AssetEntryID is the existing entry's id, or 0 when none was passed.
	 */
	static int AssetEntryID, AssetID;
	/**
	 * A non-null delete switches the save request into delete mode.
	 */
	static String Make, DeviceDepositNo, SnoOfAsset, ApprovalCode, delete;
	ImageView mivls_back, mhome_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visitor_management_asset_entry_activity);

		mbtn_save = (Button) findViewById(R.id.btn_save);
		mcb_out = (CheckBox) findViewById(R.id.cb_out);
		met_deposit_no = (EditText) findViewById(R.id.et_deposit_no);
		met_make = (EditText) findViewById(R.id.et_make);
		met_serial_no = (EditText) findViewById(R.id.et_serial_no);
		mll_visitor_recycler_row = (LinearLayout) findViewById(R.id.ll_visitor_recycler_row);
		msp_asset_type = (Spinner) findViewById(R.id.sp_asset_type);
		mivls_back = (ImageView) findViewById(R.id.ivls_back);
		mhome_button = (ImageView) findViewById(R.id.home_button);

		// Go to back.
		mivls_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Go to main activity clicking on the Home button.
		mhome_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(VisitorManagementAssetEntryActivity.this, MainActivity.class);
				startActivity(in);
			}
		});
		// The adapter starts empty and is filled only after AssetEntryAsync succeeds.
		SpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, android.R.id.text1);
		SpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		msp_asset_type.setAdapter(SpinnerAdapter);

		//get the position and id of selected asset type item
		msp_asset_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Position 0 is the "Asset Type" placeholder, so position p maps to list index
				// p-1; for example, position 2 reads ListOfAssetTypeDetails index 1. Choosing the
				// placeholder leaves asset unchanged.
				if (position != 0) {
					asset = (mVisitorManagementResponseParser.ListOfAssetTypeDetails.get(position - 1).AssetTypeID);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		//while clicking on button,checking the Network connectivity
		mbtn_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// An empty spinner reports -1 and the placeholder reports 0; both are rejected.
				if (msp_asset_type.getSelectedItemPosition() <= 0) {
					Toast.makeText(VisitorManagementAssetEntryActivity.this, "Select Asset Type", Toast.LENGTH_SHORT).show();
					return;
				}
				try {
					// Parsed only to validate: empty text, non-digits or values outside the int
					// range are rejected, and the number is parsed again when the request is
					// built.
					Integer.parseInt(met_deposit_no.getText().toString());
				} catch (NumberFormatException e) {
					Toast.makeText(VisitorManagementAssetEntryActivity.this, "Enter Deposit No.", Toast.LENGTH_SHORT).show();
					return;
				}

				if (CommonMethod.isOnline(VisitorManagementAssetEntryActivity.this)) {
					mSaveAssetEntryAsync = new SaveAssetEntryAsync();
					mSaveAssetEntryAsync.execute(new String[] { "" });
				} else {
					CommonMethod.showAlert(VisitorManagementAssetEntryActivity.this, getString(R.string.networkError_Message));
				}

			}
		});

		// The task is started before the extras below are read. This is fine because onPostExecute
		// is queued on the main thread and cannot run until onCreate returns.
		if (CommonMethod.isOnline(VisitorManagementAssetEntryActivity.this)) {
			mAssetEntryAsync = new AssetEntryAsync();
			mAssetEntryAsync.execute(new String[] { "" });
		} else {
			CommonMethod.showAlert(this, getString(R.string.networkError_Message));
		}


		Intent in = getIntent();

		VisitorCode = in.getStringExtra("VisitorCode");
		AssetType = in.getStringExtra("AssetType");
		AddAsset = in.getStringExtra("AddAsset");
		// Defaults to 0 when the extra is absent.
		AssetID = in.getIntExtra("AssetTypeID", 0);

	}




	/*Showing the dialog while calling the SaveAssetEntry service*/
	public class SaveAssetEntryAsync extends AsyncTask<String, Void, String> {

		/**
		 * Written in doInBackground and read in onPostExecute, in place of the result parameter.
		 */
		private String response = null;
		private ProgressDialog mDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				// show progress dialog
				mDialog = new ProgressDialog(VisitorManagementAssetEntryActivity.this);
				mDialog.setTitle(R.string.app_name);
				mDialog.setMessage("Please wait...");
				mDialog.setIcon(R.drawable.app_icon);
				mDialog.setCancelable(false);
				mDialog.show();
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
			// dismiss progress dialog
			if (mDialog != null) {
				mDialog.dismiss();
			}

			try {

				Gson gson = new Gson();
				// This local variable shadows the field, so the asset type list that the spinner
				// listener reads is not replaced by the save reply.
				VisitorManagementResponseParser mVisitorManagementResponseParser = gson.fromJson(response, VisitorManagementResponseParser.class);

				if (mVisitorManagementResponseParser != null) {

					if (mVisitorManagementResponseParser.Result.equals("Success")) {

						AlertDialog.Builder builder = new AlertDialog.Builder(VisitorManagementAssetEntryActivity.this, R.style.Normal_Alert);
						builder.setTitle("Success, Do you want to add more Asset");
						builder.setIcon(R.drawable.app_icon);
						builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Clears the text fields and checkbox but keeps the spinner
								// selection and asset, so the next asset starts with the same
								// type.
								met_deposit_no.setText("");
								met_serial_no.setText("");
								met_make.setText("");
								mcb_out.setChecked(false);
								// After an edit or delete, falling back to helper.VisitorCode and
								// clearing delete and AssetEntryID turns the next save into a
								// new-entry request.
								if (VisitorCode == null) {
									VisitorCode = helper.VisitorCode;
								}
								delete = null;
								AssetEntryID = 0;

							}
						});

						builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

								// This activity is not finished, so it stays on the back stack.
								Intent in = new Intent(VisitorManagementAssetEntryActivity.this, VisitorManagementListActivity.class);
								startActivity(in);

							}
						});
						// The dialog cannot be dismissed without choosing Yes or No.
						builder.setCancelable(false);
						builder.show();

					} else {
						Toast.makeText(VisitorManagementAssetEntryActivity.this, "" + mVisitorManagementResponseParser.Result, Toast.LENGTH_SHORT).show();
					}

				} else {
					CommonMethod.showAlert(getResources().getString(R.string.connection_error), VisitorManagementAssetEntryActivity.this, "ALert");
				}

			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				CommonMethod.showAlert("Server Problem", VisitorManagementAssetEntryActivity.this, "Alert");

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/*Sending the request to service for saving the Asset details while clicking on save button*/
		private String CallLoginService() {
			String url = "http://app.visitorhost.example/VISITORAPP/VisitorManagmentService.svc/SaveAssetEntry";
			Log.e("", "URL IS NOW " + url);

			try {

				SaveVisitorAssetRequestParser mSaveVisitorAssetRequestParser = new SaveVisitorAssetRequestParser();
				mSaveVisitorAssetRequestParser.UserID = helper.UserID;
				mSaveVisitorAssetRequestParser.CompanyID = helper.CompanyID;
				// Mode table: VisitorCode set gives IsNew; VisitorCode null with delete null gives
				// IsEdit for AssetEntryID; VisitorCode null with delete set gives Isdelete for
				// AssetEntryID.
				if (VisitorCode == null) {
					if (delete == null) {
						mSaveVisitorAssetRequestParser.VisitorRequestCode = helper.VisitorCode;
						mSaveVisitorAssetRequestParser.IsEdit = true;
						mSaveVisitorAssetRequestParser.IsNew = false;
						mSaveVisitorAssetRequestParser.Isdelete = false;
						mSaveVisitorAssetRequestParser.AssetEntryID = AssetEntryID;
					} else {
						mSaveVisitorAssetRequestParser.VisitorRequestCode = helper.VisitorCode;
						mSaveVisitorAssetRequestParser.IsEdit = false;
						mSaveVisitorAssetRequestParser.IsNew = false;
						mSaveVisitorAssetRequestParser.Isdelete = true;
						mSaveVisitorAssetRequestParser.AssetEntryID = AssetEntryID;
					}
				} else {

					mSaveVisitorAssetRequestParser.VisitorRequestCode = VisitorCode;
					mSaveVisitorAssetRequestParser.IsEdit = false;
					mSaveVisitorAssetRequestParser.IsNew = true;
					mSaveVisitorAssetRequestParser.Isdelete = false;
				}
				// Taken from the spinner listener, not read from the spinner here.
				mSaveVisitorAssetRequestParser.AssetTypeID = asset;
				// Already validated in the save click handler before this task was started.
				mSaveVisitorAssetRequestParser.DeviceDepositNo = Integer.parseInt(met_deposit_no.getText().toString());
				mSaveVisitorAssetRequestParser.Make = met_make.getText().toString();
				mSaveVisitorAssetRequestParser.SnoOfAsset = met_serial_no.getText().toString();
				mSaveVisitorAssetRequestParser.OutAsset = mcb_out.isChecked();

				Gson gson = new Gson();
				String requestInString = gson.toJson(mSaveVisitorAssetRequestParser, SaveVisitorAssetRequestParser.class);
				System.out.println(requestInString);

				StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
				ServiceCall serviceCall = new ServiceCall(VisitorManagementAssetEntryActivity.this, url, stringEntity);
				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return response;
		}

	}




	/*Showing the dialog while calling the AssetEntryAsync service*/
	public class AssetEntryAsync extends AsyncTask<String, Void, String> {

		private String response = null;
		private ProgressDialog mDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				// show progress dialog
				mDialog = new ProgressDialog(VisitorManagementAssetEntryActivity.this);
				mDialog.setTitle(R.string.app_name);
				mDialog.setMessage("Please wait...");
				mDialog.setIcon(R.drawable.app_icon);
				mDialog.setCancelable(false);
				mDialog.show();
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
			// dismiss progress dialog
			if (mDialog != null) {
				mDialog.dismiss();
			}

			try {

				Gson gson = new Gson();
				// Kept in the field so that the spinner listener can map positions to AssetTypeID.
				mVisitorManagementResponseParser = gson.fromJson(response, VisitorManagementResponseParser.class);

				if (mVisitorManagementResponseParser != null) {
					if (mVisitorManagementResponseParser.Result.equals("Success")) {

						// fill the asset type spinner
						SpinnerAdapter.add("Asset Type");
						for (int i = 0; i < mVisitorManagementResponseParser.ListOfAssetTypeDetails.size(); i++) {
							SpinnerAdapter.add(mVisitorManagementResponseParser.ListOfAssetTypeDetails.get(i).AssetType);
						}
						// getIntent returns the intent that started this activity, the same one
						// read in onCreate.
						Intent in = getIntent();
						if (VisitorCode == null) {

							// getPosition matches the passed AssetType name with equals, so the
							// name must match a list entry exactly. The resulting selection fires
							// onItemSelected, which sets asset.
							msp_asset_type.setSelection(SpinnerAdapter.getPosition(AssetType));

							// These values are read as string and boolean extras from the intent
							// that opened an existing entry.
							met_deposit_no.setText(in.getStringExtra("DeviceDepositNo"));
							met_make.setText(in.getStringExtra("Make"));
							met_serial_no.setText(in.getStringExtra("SnoOfAsset"));
							mcb_out.setChecked(in.getBooleanExtra("OutAsset", false));
							// AssetEntryID and delete read here decide between edit and delete
							// mode in the save request.
							AssetEntryID = in.getIntExtra("AssetEntryID", 0);
							delete = in.getStringExtra("delete");
						}

					} else {
						Toast.makeText(VisitorManagementAssetEntryActivity.this, "" + mVisitorManagementResponseParser.Result, Toast.LENGTH_SHORT).show();
					}

				} else {
					CommonMethod.showAlert(getResources().getString(R.string.connection_error), VisitorManagementAssetEntryActivity.this, "ALert");
				}

			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				CommonMethod.showAlert("Server Problem", VisitorManagementAssetEntryActivity.this, "Alert");

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/*Sending the request to service with all parameters of request parser class*/
		private String CallLoginService() {
			// Fetches the combo box data, of which only ListOfAssetTypeDetails is used on this
			// screen.
			String url = "http://app.visitorhost.example/VISITORAPP/VisitorManagmentService.svc/GetComboBoxesForVisitorManagment";
			Log.e("", "URL IS NOW " + url);

			try {

				VisitorManagementRequestParser mVisitorManagementRequestParser = new VisitorManagementRequestParser();
				mVisitorManagementRequestParser.EmployeeID = helper.EmployeeID;
				mVisitorManagementRequestParser.UserID = helper.UserID;
				mVisitorManagementRequestParser.CompanyID = helper.CompanyID;
				mVisitorManagementRequestParser.Password = helper.Password;

				Gson gson = new Gson();
				String requestInString = gson.toJson(mVisitorManagementRequestParser, VisitorManagementRequestParser.class);

				StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
				ServiceCall serviceCall = new ServiceCall(VisitorManagementAssetEntryActivity.this, url, stringEntity);
				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return response;
		}

	}

}
