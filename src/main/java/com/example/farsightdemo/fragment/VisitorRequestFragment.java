/*
 * Runs a visitor-request form. It loads dropdown lists and a new request number from a remote
 * service, lets the user reopen an existing request or start a new one, takes arrival and leaving
 * times from picker dialogs, and sends the form back. Each AsyncTask builds a JSON request with
 * Gson, fetches the reply off the UI thread, then fills an adapter or the form in onPostExecute.
 * Spinner listeners turn a chosen row into an ID, skipping the prompt row, and keep it in static
 * fields that the save task reads. Six tasks replace one shared parsed response, so the last one
 * to finish decides what the listeners read.
 */
package com.example.farsightdemo.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.format.DateFormat;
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.object.GetListOfAssetTypeDetails;
import com.example.farsightdemo.requestparser.SaveRequestVisitorDetailParser;
import com.example.farsightdemo.requestparser.VisitorManagementCityRequestParser;
import com.example.farsightdemo.requestparser.VisitorManagementRequestParser;
import com.example.farsightdemo.requestparser.VisitorRequestSearchRequestParser;
import com.example.farsightdemo.responseparser.SearchVisitorRequestResponseParcer;
import com.example.farsightdemo.responseparser.VisitorManagementCityParser;
import com.example.farsightdemo.responseparser.VisitorManagementResponseParser;
import com.example.farsightdemo.responseparser.VisitorRequestSearchResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.http.entity.StringEntityHC4;

public class VisitorRequestFragment extends Fragment {
	/**
	 * Form inputs. met_visitor_request holds the request number the server hands out and is locked
	 * at creation. The save task sends the others as the user typed them.
	 */
	EditText met_contact_no, met_other_name, met_company_address,
			met_company_name_req, met_visitor_name_req, met_visitor_request;
	/**
	 * Static so the static nested picker dialogs can set their text. onDestroyView nulls them, and
	 * every picker checks for null before writing.
	 */
	static TextView mtv_date_of_arrival, mtv_date_of_leave;
	CheckBox mcb_food_allowed, mcb_spn;
	Spinner msp_requested_request, msp_state_request, msp_city_request,
			msp_search_req, msp_purpose, msp_area_visit, msp_allow_asset,
			msp_visitor_request;
	LinearLayout mll_visitor_search_request, mll_spinner, mll_spinner2;

	Button mbtn_save_new_vis, mbtn_edit_new_vis, mbtn_add_new_visitor_req,
			mbtn_search_vis_req;

	/**
	 * Chosen IDs from the spinners, plus search for the request being reopened. As statics they
	 * start at 0 and outlive this fragment instance. Returning a spinner to its prompt row does
	 * not reset its ID, so the save task sends 0, or the previously picked ID, for any spinner
	 * left on its prompt.
	 */
	static int state, city, area, purpose, asset, search, requestedfor;
	/**
	 * Backing list of AssetSpinnerAdapter. ArrayAdapter works on this list directly, so the
	 * adapter's clear and add calls change it.
	 */
	ArrayList<String> options = new ArrayList<String>();
	static TextView mtv_time_of_arrival, mtv_time_of_leave;
	/**
	 * Request times as "/Date(epochMillis+0530)/" strings. The pickers rewrite in_time and
	 * out_time, and the save task sends them. from_date and to_date are only set during view
	 * creation.
	 */
	static String tag, from_date, to_date, out_time, in_time, request_no;
	ArrayAdapter<String> spinnerStateAdapter;
	ArrayAdapter<String> PurposeSpinnerAdapter;

	ArrayAdapter<String> RequestedForAdapter;
	ArrayAdapter<String> AreaSpinnerAdapter;
	ArrayAdapter<String> searchspinnerAdapter;
	ArrayAdapter<String> cityspinnerAdapter;
	ArrayAdapter<String> AssetSpinnerAdapter;
	ArrayAdapter<String> VisitorRequestspinnerAdapter;
	/**
	 * Both are set in onCreateView to the current hour and minute on metFromdate's day, month and
	 * year. OutTime is then formatted into the starting out_time.
	 */
	public static Calendar InTime = Calendar.getInstance();
	public static Calendar OutTime = Calendar.getInstance();
	static Date date1, date2, date3, date4;

	/**
	 * Arrival and leaving calendars, created once when the class loads. The pickers change only
	 * the date or the hour and minute, so seconds and milliseconds stay from that first instant.
	 * Values picked here carry over into a later instance of this fragment.
	 */
	public static Calendar metFromdate = Calendar.getInstance();
	public static Calendar metTodate = Calendar.getInstance();
	/**
	 * Latest instance of each task. Starting a task again replaces the reference and leaves any
	 * earlier instance running.
	 */
	StateSpinnerFragmentAsync mStateSpinnerFragmentAsync;
	CitySpinnerFragmentAsync mCitySpinnerFragmentAsync;
	RequestedForSpinnerAsync mRequestedForSpinnerAsync;
	AreaVisitAsync mAreaVisitAsync;
	SearchRequestAsync mSearchRequestAsync;
	AllowAssetAsync mAllowAssetAsync;
	SearchSpinnerAsync mSearchSpinnerAsync;
	VisitorRequestFargmentAsync mVisitorRequestFargmentAsync;
	SaveVisitorRequestFragmentAsync mSaveVisitorRequestFragmentAsync;
	PurposeAsync mPurposeAsync;

	/**
	 * Last parsed replies. Spinner listeners index these lists by position minus one, so each must
	 * still hold the list its adapter was filled from.
	 */
	VisitorManagementCityParser mVisitorManagementCityParser;
	VisitorManagementResponseParser mVisitorManagementResponseParser;
	SearchVisitorRequestResponseParcer mSearchVisitorRequestResponseParcer;
	VisitorRequestSearchResponseParser mVisitorRequestSearchResponseParser;
	SaveRequestVisitorDetailParser mSaveRequestVisitorDetailParser;

	/**
	 * Builds the form and starts six loads: purpose, requested-for, state, the new request number,
	 * area and asset types. Each start has its own isOnline check, so when offline the user gets
	 * one alert per skipped load, six on first display.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.visitor_request_fargment,
				container, false);
		((MainActivity) getActivity()).getSupportActionBar().setTitle(
				R.string.visitor_request_fragment);
		mbtn_search_vis_req = (Button) rootView
				.findViewById(R.id.btn_search_vis_req);
		mbtn_add_new_visitor_req = (Button) rootView
				.findViewById(R.id.btn_add_new_visitor_req);
		mbtn_save_new_vis = (Button) rootView
				.findViewById(R.id.btn_save_new_vis);
		mbtn_edit_new_vis = (Button) rootView.findViewById(R.id.btn_edit_new_vis);
		mtv_date_of_arrival = (TextView) rootView
				.findViewById(R.id.tv_date_of_arrival);
		mtv_date_of_leave = (TextView) rootView
				.findViewById(R.id.tv_date_of_leave);
		met_visitor_name_req = (EditText) rootView
				.findViewById(R.id.et_visitor_name_req);
		met_company_name_req = (EditText) rootView
				.findViewById(R.id.et_company_name_req);
		met_other_name = (EditText) rootView.findViewById(R.id.et_other_name);
		met_company_address = (EditText) rootView
				.findViewById(R.id.et_company_address);
		met_contact_no = (EditText) rootView.findViewById(R.id.et_contact_no);
		met_visitor_request = (EditText) rootView
				.findViewById(R.id.et_visitor_request);
		mcb_food_allowed = (CheckBox) rootView
				.findViewById(R.id.cb_food_allowed);
		msp_state_request = (Spinner) rootView
				.findViewById(R.id.sp_state_request);
		msp_city_request = (Spinner) rootView.findViewById(R.id.sp_city_request);
		msp_purpose = (Spinner) rootView.findViewById(R.id.sp_purpose);
		msp_requested_request = (Spinner) rootView
				.findViewById(R.id.sp_requested_request);
		msp_area_visit = (Spinner) rootView.findViewById(R.id.sp_area_visit);
		msp_search_req = (Spinner) rootView.findViewById(R.id.sp_search_req);
		msp_allow_asset = (Spinner) rootView.findViewById(R.id.sp_allow_asset);
		// mll_spinner and mll_visitor_search_request are bound to the same layout,
		// ll_visitor_search_request. Showing or hiding either one therefore changes the search
		// row.
		mll_spinner = (LinearLayout) rootView
				.findViewById(R.id.ll_visitor_search_request);
		mll_spinner2 = (LinearLayout) rootView.findViewById(R.id.ll_spinner2);
		mll_visitor_search_request = (LinearLayout) rootView
				.findViewById(R.id.ll_visitor_search_request);
		// Locked because the number comes from VisitorRequestFargmentAsync, not from typing.
		met_visitor_request.setEnabled(false);

		// The purpose load starts before PurposeSpinnerAdapter is created lower down. This works
		// because onPostExecute is posted to the UI thread, which is still running this method.
		// Every adapter created below therefore exists before any task's reply can fill it.
		if (CommonMethod.isOnline(getActivity())) {

			mPurposeAsync = new PurposeAsync();
			mPurposeAsync.execute("");

		} else {
			CommonMethod.showAlert(getActivity(),
					getString(R.string.networkError_Message));
		}

		// Shares the options list. No prompt is added here because AllowAssetAsync adds "Select
		// Asset" itself once a reply parses.
		AssetSpinnerAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_checked, options);
		msp_allow_asset.setAdapter(AssetSpinnerAdapter);
		msp_allow_asset
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
											   View view, int position, long id) {
						// Row 0 is the prompt and leaves asset unchanged. Row n maps to entry n-1,
						// so position 2 takes ListOfAssetTypeDetails.get(1) from the current
						// shared reply.
						if (position == 0) {
						} else {
							asset = mVisitorManagementResponseParser.ListOfAssetTypeDetails
									.get(position - 1).AssetTypeID;
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}

				});

		// Starts the save only when online. The task gathers every field and static ID itself when
		// it runs.
		mbtn_save_new_vis.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CommonMethod.isOnline(getActivity())) {
					mSaveVisitorRequestFragmentAsync = new SaveVisitorRequestFragmentAsync();
					mSaveVisitorRequestFragmentAsync.execute("");
				} else {
					CommonMethod.showAlert(getActivity(),
							getString(R.string.networkError_Message));
				}

			}
		});

		// Unlocks every field that the search flow and the search listener locked, and shows the
		// search row again so a different request can be picked.
		mbtn_edit_new_vis.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				msp_search_req.setEnabled(true);
				msp_purpose.setEnabled(true);
				msp_state_request.setEnabled(true);
				msp_allow_asset.setEnabled(true);
				msp_city_request.setEnabled(true);
				msp_area_visit.setEnabled(true);
				mtv_date_of_arrival.setEnabled(true);
				mtv_date_of_leave.setEnabled(true);
				msp_requested_request.setEnabled(true);
				met_visitor_name_req.setEnabled(true);
				met_company_name_req.setEnabled(true);
				met_contact_no.setEnabled(true);
				met_company_address.setEnabled(true);
				met_other_name.setEnabled(true);
				mll_visitor_search_request.setVisibility(View.VISIBLE);

			}
		});

		// Row 0 "Select Request" stays first. SearchSpinnerAsync appends the request codes after
		// it, which keeps the position-minus-one mapping into ListOfVisitorList.
		searchspinnerAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, android.R.id.text1);
		searchspinnerAdapter.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);
		searchspinnerAdapter.add("Select Request");
		msp_search_req.setAdapter(searchspinnerAdapter);
		msp_search_req.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int position, long arg3) {
				// Every selection clears the text fields and locks purpose, both dates and
				// requested-for. This includes row 0 and the initial selection the spinner reports
				// after layout, which loads nothing.
				met_visitor_name_req.setText("");
				met_contact_no.setText("");
				met_company_address.setText("");
				met_company_name_req.setText("");
				met_other_name.setText("");
				msp_purpose.setEnabled(false);
				mtv_date_of_arrival.setEnabled(false);
				mtv_date_of_leave.setEnabled(false);
				msp_requested_request.setEnabled(false);
				if (position == 0) {
				} else {
					// Position n maps to ListOfVisitorList entry n-1. The ID is kept in search for
					// the request that SearchRequestAsync builds.
					search = mVisitorRequestSearchResponseParser.ListOfVisitorList
							.get(position - 1).VisitorRequestID;
					if (CommonMethod.isOnline(getActivity())) {
						mSearchRequestAsync = new SearchRequestAsync();
						mSearchRequestAsync.execute("");
					} else {
						CommonMethod.showAlert(getActivity(),
								getString(R.string.networkError_Message));
					}
					// Stays disabled until Edit or Search re-enables it.
					msp_search_req.setEnabled(false);

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// Resets the form to search mode. It empties adapters back to their prompts, locks the
		// inputs, clears both date labels and shows the search row. It then reloads six lists,
		// including the request codes.
		mbtn_search_vis_req.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Asset and city get no prompt here. AllowAssetAsync adds its own, and the city
				// adapter is refilled with its prompt only after a state is picked.
				AssetSpinnerAdapter.clear();
				msp_search_req.setEnabled(true);
				searchspinnerAdapter.clear();
				searchspinnerAdapter.add("Select Request");
				met_visitor_request.setText("");
				// Hiding the second row is what makes the save task send the picked request code
				// instead of the server-issued request number.
				mll_spinner2.setVisibility(View.GONE);
				msp_city_request.setEnabled(false);
				spinnerStateAdapter.clear();
				AreaSpinnerAdapter.clear();
				RequestedForAdapter.clear();
				PurposeSpinnerAdapter.clear();
				PurposeSpinnerAdapter.add("Select purpose");
				RequestedForAdapter.add("Select");
				spinnerStateAdapter.add("Select State");
				AreaSpinnerAdapter.add("Select Area");
				msp_state_request.setEnabled(false);
				met_visitor_name_req.setEnabled(false);
				met_company_name_req.setEnabled(false);
				met_contact_no.setEnabled(false);
				met_other_name.setEnabled(false);
				met_company_address.setEnabled(false);
				msp_requested_request.setEnabled(false);
				cityspinnerAdapter.clear();
				msp_area_visit.setEnabled(false);
				mtv_date_of_leave.setText("");
				mtv_date_of_arrival.setText("");
				mll_spinner.setVisibility(View.VISIBLE);

				// Each of the six loads has its own online check, so this click raises six alerts
				// when offline. SearchSpinnerAsync appends codes after the "Select Request" prompt
				// re-added above.
				if (CommonMethod.isOnline(getActivity())) {
					mRequestedForSpinnerAsync = new RequestedForSpinnerAsync();
					mRequestedForSpinnerAsync.execute("");
				} else {
					CommonMethod.showAlert(getActivity(),
							getString(R.string.networkError_Message));
				}
				if (CommonMethod.isOnline(getActivity())) {
					mStateSpinnerFragmentAsync = new StateSpinnerFragmentAsync();
					mStateSpinnerFragmentAsync.execute("");
				} else {
					CommonMethod.showAlert(getActivity(),
							getString(R.string.networkError_Message));
				}
				if (CommonMethod.isOnline(getActivity())) {

					mPurposeAsync = new PurposeAsync();
					mPurposeAsync.execute("");

				} else {
					CommonMethod.showAlert(getActivity(),
							getString(R.string.networkError_Message));
				}

				if (CommonMethod.isOnline(getActivity())) {
					mAreaVisitAsync = new AreaVisitAsync();
					mAreaVisitAsync.execute("");
				} else {
					CommonMethod.showAlert(getActivity(),
							getString(R.string.networkError_Message));
				}

				if (CommonMethod.isOnline(getActivity())) {
					mAllowAssetAsync = new AllowAssetAsync();
					mAllowAssetAsync.execute("");
				} else {
					CommonMethod.showAlert(getActivity(),
							getString(R.string.networkError_Message));
				}
				if (CommonMethod.isOnline(getActivity())) {
					mSearchSpinnerAsync = new SearchSpinnerAsync();
					mSearchSpinnerAsync.execute("");
				} else {
					CommonMethod.showAlert(getActivity(),
							getString(R.string.networkError_Message));
				}

			}
		});

		// Requested-for list at start. As with the purpose load, RequestedForAdapter is created
		// further down, before the reply can land.
		if (CommonMethod.isOnline(getActivity())) {
			mRequestedForSpinnerAsync = new RequestedForSpinnerAsync();
			mRequestedForSpinnerAsync.execute("");
		} else {
			CommonMethod.showAlert(getActivity(),
					getString(R.string.networkError_Message));
		}

		// Switches to new-request mode. It unlocks the inputs, clears the typed text, resets
		// adapters to prompts, hides the search row and shows the second row. It then reloads the
		// lists and fetches a fresh request number into the locked field.
		mbtn_add_new_visitor_req.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The asset and city adapters are left empty on purpose. AllowAssetAsync supplies
				// the asset prompt, and CitySpinnerFragmentAsync puts back "Select City" when a
				// state reply arrives.
				AssetSpinnerAdapter.clear();
				PurposeSpinnerAdapter.clear();
				msp_purpose.setEnabled(true);
				spinnerStateAdapter.clear();
				msp_state_request.setEnabled(true);
				met_visitor_name_req.setText("");
				met_contact_no.setText("");
				met_company_address.setText("");
				met_company_name_req.setText("");
				met_other_name.setText("");
				cityspinnerAdapter.clear();
				msp_city_request.setEnabled(true);
				RequestedForAdapter.clear();
				msp_requested_request.setEnabled(true);
				met_contact_no.setEnabled(true);
				met_visitor_name_req.setEnabled(true);
				met_company_address.setEnabled(true);
				met_other_name.setEnabled(true);
				met_company_name_req.setEnabled(true);
				AreaSpinnerAdapter.clear();
				msp_area_visit.setEnabled(true);
				PurposeSpinnerAdapter.add("Select purpose");
				RequestedForAdapter.add("Select");
				spinnerStateAdapter.add("Select State");
				AreaSpinnerAdapter.add("Select Area");
				// These two rows decide which identifier the save task sends. A visible second row
				// means the server-issued VisitorRequestNo from the locked field.
				mll_spinner.setVisibility(View.GONE);
				mll_spinner2.setVisibility(View.VISIBLE);

				// Unlike the search flow, this fetches a new request number and does not load the
				// existing request codes.
				if (CommonMethod.isOnline(getActivity())) {
					mAllowAssetAsync = new AllowAssetAsync();
					mAllowAssetAsync.execute("");
				} else {
					CommonMethod.showAlert(getActivity(),
							getString(R.string.networkError_Message));
				}

				if (CommonMethod.isOnline(getActivity())) {
					mVisitorRequestFargmentAsync = new VisitorRequestFargmentAsync();
					mVisitorRequestFargmentAsync.execute("");

				} else {
					CommonMethod.showAlert(getActivity(),
							getString(R.string.networkError_Message));
				}

				if (CommonMethod.isOnline(getActivity())) {
					mPurposeAsync = new PurposeAsync();
					mPurposeAsync.execute("");

				} else {
					CommonMethod.showAlert(getActivity(),
							getString(R.string.networkError_Message));
				}
				if (CommonMethod.isOnline(getActivity())) {
					mAreaVisitAsync = new AreaVisitAsync();
					mAreaVisitAsync.execute("");
				} else {
					CommonMethod.showAlert(getActivity(),
							getString(R.string.networkError_Message));
				}
				if (CommonMethod.isOnline(getActivity())) {
					mRequestedForSpinnerAsync = new RequestedForSpinnerAsync();
					mRequestedForSpinnerAsync.execute("");
				} else {
					CommonMethod.showAlert(getActivity(),
							getString(R.string.networkError_Message));
				}
				if (CommonMethod.isOnline(getActivity())) {
					mStateSpinnerFragmentAsync = new StateSpinnerFragmentAsync();
					mStateSpinnerFragmentAsync.execute("");
				} else {
					CommonMethod.showAlert(getActivity(),
							getString(R.string.networkError_Message));
				}

			}
		});

		// State and the new request number load at start. Their replies land after this method
		// returns, once spinnerStateAdapter below exists.
		if (CommonMethod.isOnline(getActivity())) {
			mStateSpinnerFragmentAsync = new StateSpinnerFragmentAsync();
			mStateSpinnerFragmentAsync.execute("");
		} else {
			CommonMethod.showAlert(getActivity(),
					getString(R.string.networkError_Message));
		}

		// Fills the locked request-number field on first display.
		if (CommonMethod.isOnline(getActivity())) {
			mVisitorRequestFargmentAsync = new VisitorRequestFargmentAsync();
			mVisitorRequestFargmentAsync.execute("");

		} else {
			CommonMethod.showAlert(getActivity(),
					getString(R.string.networkError_Message));
		}

		// The prompt at row 0 keeps the position-minus-one mapping into ListOfState.
		spinnerStateAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, android.R.id.text1);
		spinnerStateAdapter.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);
		spinnerStateAdapter.add("Select State");
		msp_state_request.setAdapter(spinnerStateAdapter);
		msp_state_request.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int position, long arg3) {
				// Picking a real state stores its ID and then loads that state's cities. The city
				// task reads state when it builds its request, so the assignment comes first.
				if (position == 0) {

				} else {
					state = mVisitorManagementResponseParser.ListOfState.get(
							position - 1).StateID;
					if (CommonMethod.isOnline(getActivity())) {
						mCitySpinnerFragmentAsync = new CitySpinnerFragmentAsync();
						mCitySpinnerFragmentAsync.execute("");
					} else {
						CommonMethod.showAlert(getActivity(),
								getString(R.string.networkError_Message));
					}

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// The area and asset loads complete the six start-up requests.
		if (CommonMethod.isOnline(getActivity())) {
			mAreaVisitAsync = new AreaVisitAsync();
			mAreaVisitAsync.execute("");
		} else {
			CommonMethod.showAlert(getActivity(),
					getString(R.string.networkError_Message));
		}

		if (CommonMethod.isOnline(getActivity())) {
			mAllowAssetAsync = new AllowAssetAsync();
			mAllowAssetAsync.execute("");
		} else {
			CommonMethod.showAlert(getActivity(),
					getString(R.string.networkError_Message));
		}

		// CitySpinnerFragmentAsync clears this adapter and re-adds the prompt on each reply, so
		// the list always matches the last picked state.
		cityspinnerAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, android.R.id.text1);
		cityspinnerAdapter.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);
		cityspinnerAdapter.add("Select City");
		msp_city_request.setAdapter(cityspinnerAdapter);
		msp_city_request.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int position, long arg3) {
				if (position == 0) {

				} else {
					// Indexes ListOfCity from the last city reply, not the shared combo-box
					// parser.
					city = mVisitorManagementCityParser.ListOfCity
							.get(position - 1).CityID;

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		PurposeSpinnerAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, android.R.id.text1);
		PurposeSpinnerAdapter.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);
		PurposeSpinnerAdapter.add("Select Purpose");
		msp_purpose.setAdapter(PurposeSpinnerAdapter);
		msp_purpose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int position, long arg3) {
				if (position == 0) {

				} else {
					// Same position-minus-one mapping, into ListOfPurposeMaster of whichever
					// combo-box reply is current.
					purpose = mVisitorManagementResponseParser.ListOfPurposeMaster
							.get(position - 1).PurposeMasterID;

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		AreaSpinnerAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, android.R.id.text1);
		AreaSpinnerAdapter.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);
		AreaSpinnerAdapter.add("Select Area");
		msp_area_visit.setAdapter(AreaSpinnerAdapter);
		msp_area_visit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int position, long arg3) {
				if (position == 0) {

				} else {
					// SearchRequestAsync also sets area directly when a request is reopened.
					// Selecting the matching row then writes the same ID back here.
					area = mVisitorManagementResponseParser.ListOfCompanyArea
							.get(position - 1).CompanyAreaID;

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		RequestedForAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, android.R.id.text1);
		RequestedForAdapter.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);
		RequestedForAdapter.add("Select");
		msp_requested_request.setAdapter(RequestedForAdapter);
		msp_requested_request
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
											   int position, long arg3) {
						if (position == 0) {

						} else {
							// Stores EmployeeID, while the adapter shows EmployeeName from the
							// same list. Row n pairs with entry n-1 as long as the shared reply
							// still holds the list the adapter was filled from.
							requestedfor = mVisitorManagementResponseParser.ListOfRequestedForEmployee
									.get(position - 1).EmployeeID;

						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

		// Opens the date and time pickers together, with the time dialog shown last. Each writes
		// its part into metFromdate and rebuilds in_time from the whole calendar, so the saved
		// arrival carries both parts whichever is confirmed first.
		mtv_date_of_arrival.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFromDatePickerDialog1(v);
				showTruitonTimePickerDialog(v);
			}
		});
		// Same pairing for leaving. DatePickerFragment1 and TimePickerFragment1 write metTodate,
		// the leaving label and out_time.
		mtv_date_of_leave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showFromDatePickerDialog(v);
				showTruitonTimePickerDialog1(v);

			}
		});

		// Initial labels and time strings come from the current moment, so a save without opening
		// any picker still carries times.
		Calendar c2 = Calendar.getInstance();
		int year = c2.get(Calendar.YEAR);
		int month = c2.get(Calendar.MONTH);
		int day = c2.get(Calendar.DAY_OF_MONTH);

		int hour = c2.get(Calendar.HOUR_OF_DAY);
		int minute = c2.get(Calendar.MINUTE);
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
		SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");

// Plain numbers, not padded. month1 is zero-based, so it is one less than the month shown in the
// labels.
String	day1 = String.valueOf(day);
String	month1 = String.valueOf(month);
String	year1 = String.valueOf(year);

		// InTime gets this hour and minute but takes its day, month and year from metFromdate.
		InTime.set(Calendar.HOUR_OF_DAY, hour);
		InTime.set(Calendar.MINUTE, minute);

		InTime.set(Calendar.DAY_OF_MONTH, metFromdate.get(Calendar.DAY_OF_MONTH));
		InTime.set(Calendar.YEAR, metFromdate.get(Calendar.YEAR));
		InTime.set(Calendar.MONTH, metFromdate.get(Calendar.MONTH));

		// Calendar months are zero-based, hence the +1. Hour and minute are appended unpadded, so
		// 9:05 shows as 9:5.
		mtv_date_of_leave.setText(new StringBuilder()
				.append(year).append("/").append(month + 1).append("/").append(day)
				.append("-").append(hour).append(":").append(minute));
		// Formatting and parsing back through a pattern with seconds but no milliseconds drops the
		// milliseconds. An instant at 12:34:56.789 comes back at 12:34:56.000, so the epoch ends
		// in three zeros.
		SimpleDateFormat df_planned_out_time = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss z");

		// Built from metTodate. Because the calendar is static, it may already carry a leaving
		// date picked in an earlier instance.
		String date_time = df_planned_out_time.format(metTodate.getTime());
		// If the round trip throws, the empty catch leaves to_date as it was, which is null on
		// first creation.
		try {
			long epoch_planned_out_time = df_planned_out_time.parse(date_time)
					.getTime();
			System.out.println(epoch_planned_out_time);
			// The fixed "+0530" text is only appended. The number itself is UTC epoch
			// milliseconds, and getDate discards the suffix when reading it back.
			to_date = "/Date(" + epoch_planned_out_time + "+0530)/";
			System.out.println(to_date);
		} catch (Exception e) {

		}

		mtv_date_of_arrival.setText(new StringBuilder()
				.append(year).append("/").append(month + 1).append("/").append(day)
				.append("-").append(hour).append(":").append(minute));
		SimpleDateFormat df_planned_out_time1 = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss z");

		// Formats with the first formatter and parses with df_planned_out_time1. Both use the same
		// pattern, so the result equals a single formatter's round trip.
		String date_time1 = df_planned_out_time.format(metFromdate.getTime());
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
		try {
			// One epoch feeds both from_date and in_time, so they start identical until an arrival
			// picker rewrites in_time.
			long epoch_planned_out_time = df_planned_out_time1
					.parse(date_time1).getTime();
			System.out.println(epoch_planned_out_time);
			from_date = "/Date(" + epoch_planned_out_time + "+0530)/";
			System.out.println(from_date);
			System.out.println(epoch_planned_out_time);
			in_time = "/Date(" + epoch_planned_out_time + "+0530)/";
			System.out.println(in_time);
			// OutTime takes the current hour and minute but metFromdate's day. The starting
			// out_time therefore shares the arrival date, not metTodate's, until the leaving
			// pickers set it.
			OutTime.set(Calendar.HOUR_OF_DAY, hour);
			OutTime.set(Calendar.MINUTE, minute);

			OutTime.set(Calendar.DAY_OF_MONTH,
					metFromdate.get(Calendar.DAY_OF_MONTH));
			OutTime.set(Calendar.YEAR, metFromdate.get(Calendar.YEAR));
			OutTime.set(Calendar.MONTH, metFromdate.get(Calendar.MONTH));
			// Formats with df_planned_out_time and parses with df_planned_out_time3. Any exception
			// in this block skips the remaining assignments, leaving out_time unset.
			SimpleDateFormat df_planned_out_time3 = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss z");
			String str_planned_in_timee = df_planned_out_time
					.format(OutTime.getTime());
			long epoch_planned_out_timee = df_planned_out_time3.parse(
					str_planned_in_timee).getTime();
			System.out.println(epoch_planned_out_timee);
			out_time = "/Date(" + epoch_planned_out_timee + "+0530)/";
			System.out.println(out_time);

		} catch (Exception e) {

		}

		// A ParseException here is only logged, and date1 and date4 keep their earlier values.
		try {

			date1 = sdf.parse(day1  + "-" + month1 + "-" + year1);
			date4 = sdf.parse(day1 + "-" + month1 + "-" + year1);
		} catch (ParseException e) {
			Log.e(tag, "parse Exception");
		}

		return rootView;

	}

	/**
	 * Each of these four helpers shows a new picker through the activity's support fragment
	 * manager. The arrival and leaving pickers reuse the same tags, "datePicker" and "timePicker".
	 */
	public void showFromDatePickerDialog1(View v) {
		DialogFragment newFragment = new DatePickerFragment();
		newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
	}

	public void showTruitonTimePickerDialog(View v) {
		DialogFragment newFragment = new TimePickerFragment();
		newFragment.show(getActivity().getSupportFragmentManager(), "timePicker");
	}

	/**
	 * Shows DatePickerFragment1, which writes metTodate and the leaving label.
	 */
	public void showFromDatePickerDialog(View v) {
		DialogFragment newFragment = new DatePickerFragment1();
		newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
	}

	public void showTruitonTimePickerDialog1(View v) {
		DialogFragment newFragment = new TimePickerFragment1();
		newFragment.show(getActivity().getSupportFragmentManager(), "timePicker");
	}

	/**
	 * Nulls the static labels only if they still point into this fragment's view, so a newer
	 * instance's labels stay bound. Pickers that fire afterwards skip the label through their null
	 * checks but still update the calendars and time strings.
	 */
	@Override
	public void onDestroyView() {
		View root = getView();
		if (root != null && mtv_date_of_arrival == root.findViewById(R.id.tv_date_of_arrival)) {
			mtv_date_of_arrival = null;
			mtv_date_of_leave = null;
		}
		super.onDestroyView();
	}

	/**
	 * Arrival date picker. Being a static nested class, it reaches only static state: metFromdate,
	 * the arrival label and in_time.
	 */
	public static class DatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {

		@Override
		@NonNull
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the current date as the default date in the picker
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			int hour = c.get(Calendar.HOUR);
			int minute = c.get(Calendar.MINUTE);
			int seconds = c.get(Calendar.SECOND);
			// Create a new instance of DatePickerDialog and return it
			return new DatePickerDialog(getActivity(), this, year, month, day);
		}

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			// Only year, month and day change. The hour and minute from an earlier time pick, or
			// from the class-load instant, stay as they were.
			metFromdate.set(Calendar.YEAR, year);
			metFromdate.set(Calendar.MONTH, month);
			metFromdate.set(Calendar.DAY_OF_MONTH, day);
			SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
			if (mtv_date_of_arrival != null) mtv_date_of_arrival.setText(sdf1.format(metFromdate.getTime()));
			// Reads getTimeInMillis directly, so milliseconds are kept. The time picker's round
			// trip instead zeroes them.
			in_time = "/Date(" + metFromdate.getTimeInMillis() + "+0530)/";
		}
	}

	/**
	 * Arrival time picker. It writes hour and minute into metFromdate and rebuilds in_time.
	 */
	public static class TimePickerFragment extends DialogFragment implements
			TimePickerDialog.OnTimeSetListener {

		@Override
		@NonNull
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the current time as the default values for the picker
			final Calendar c = Calendar.getInstance();
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int minute = c.get(Calendar.MINUTE);
			int second = c.get(Calendar.SECOND);

			// The dialog follows the device's 12- or 24-hour setting, but onTimeSet always
			// receives hourOfDay in the range 0 to 23.
			return new TimePickerDialog(getActivity(), this, hour, minute,
					DateFormat.is24HourFormat(getActivity()));

		}

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// Seconds and milliseconds are left alone, so they keep whatever the calendar already
			// held.
			metFromdate.set(Calendar.HOUR_OF_DAY, hourOfDay);
			metFromdate.set(Calendar.MINUTE, minute);
			SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
			if (mtv_date_of_arrival != null) mtv_date_of_arrival.setText(""
					+ sdf1.format(metFromdate.getTime()));
			// The format-then-parse round trip drops the milliseconds. A calendar at 10:15:30.250
			// yields an epoch ending in 000.
			SimpleDateFormat df_planned_out_time = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss z");

			String date_time = df_planned_out_time.format(metFromdate.getTime());
			Date date_planned_out_time = null;
			try {
				date_planned_out_time = df_planned_out_time.parse(date_time);
				long epoch_planned_out_time = date_planned_out_time.getTime();
				System.out.println(epoch_planned_out_time);
				// A parse failure leaves in_time unchanged through the empty catch. The label
				// above has already been updated by then.
				in_time = "/Date(" + epoch_planned_out_time + "+0530)/";
				System.out.println(in_time);
			} catch (Exception e) {

			}

		}

	}

	/**
	 * Leaving date picker. It mirrors DatePickerFragment but writes metTodate, the leaving label
	 * and out_time.
	 */
	public static class DatePickerFragment1 extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {

		@Override
		@NonNull
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the current date as the default date in the picker
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			int hour = c.get(Calendar.HOUR);
			int minute = c.get(Calendar.MINUTE);
			int seconds = c.get(Calendar.SECOND);
			// Create a new instance of DatePickerDialog and return it
			return new DatePickerDialog(getActivity(), this, year, month, day);
		}

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			// Only the date parts change, so a leaving time picked earlier is kept.
			metTodate.set(Calendar.YEAR, year);
			metTodate.set(Calendar.MONTH, month);
			metTodate.set(Calendar.DAY_OF_MONTH, day);
			SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
			if (mtv_date_of_leave != null) mtv_date_of_leave.setText(sdf1.format(metTodate.getTime()));
			// Milliseconds are kept here, while TimePickerFragment1's round trip drops them.
			out_time = "/Date(" + metTodate.getTimeInMillis() + "+0530)/";
		}
	}

	/**
	 * Leaving time picker. It mirrors TimePickerFragment on metTodate and out_time.
	 */
	public static class TimePickerFragment1 extends DialogFragment implements
			TimePickerDialog.OnTimeSetListener {

		@Override
		@NonNull
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the current time as the default values for the picker
			final Calendar c = Calendar.getInstance();

			int hour = c.get(Calendar.HOUR_OF_DAY);
			int minute = c.get(Calendar.MINUTE);
			int second = c.get(Calendar.SECOND);

			// Create a new instance of TimePickerDialog and return it

			return new TimePickerDialog(getActivity(), this, hour, minute,
					DateFormat.is24HourFormat(getActivity()));
		}

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// hourOfDay is 0 to 23 whatever clock style the dialog showed.
			metTodate.set(Calendar.HOUR_OF_DAY, hourOfDay);
			metTodate.set(Calendar.MINUTE, minute);
			SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
			if (mtv_date_of_leave != null) mtv_date_of_leave.setText(""
					+ sdf1.format(metTodate.getTime()));
			// Same round trip as the arrival time picker. The epoch comes back with zero
			// milliseconds.
			SimpleDateFormat df_planned_out_time = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss z");

			String date_time = df_planned_out_time.format(metTodate.getTime());
			Date date_planned_out_time = null;
			try {
				date_planned_out_time = df_planned_out_time.parse(date_time);
				long epoch_planned_out_time = date_planned_out_time.getTime();
				System.out.println(epoch_planned_out_time);
				// Reached only if parsing succeeds. Otherwise out_time keeps its previous value.
				out_time = "/Date(" + epoch_planned_out_time + "+0530)/";
				System.out.println(out_time);
			} catch (Exception e) {

			}
		}

	}

	// Reads the epoch milliseconds out of a "/Date(millis+zone)/" string
	public static Date getDate(String JsonDate) {
		// s stays null unless a well-formed number span is found. In that case dt stays null and
		// the method returns null.
		String s = null;
		Date dt = null;
		if (JsonDate == null)
			return dt;
		// For "/Date(1500000000000+0530)/", idx1 is 5, idx2 is 19 and the span taken below is
		// "1500000000000".
		int idx1 = JsonDate.indexOf("(");
		int idx2 = JsonDate.indexOf("+");
		// Without a plus sign, the zone may start with a minus. The search starts two characters
		// past "(" so that a minus on a negative epoch, right after "(", is skipped. For
		// "/Date(-1000-0500)/", idx2 is 11 and the span is "-1000".
		if (idx2 < 0)
			idx2 = JsonDate.indexOf("-", idx1 + 2);
		// idx1 must be past index 0 and before idx2. A string with no "(" or with no zone sign
		// after the number therefore returns null.
		if (idx1 > 0 && idx1 < idx2 && idx2 < JsonDate.length())
			s = JsonDate.substring(idx1 + 1, idx2);
		// The literal text null inside the parentheses also gives null. Any other non-numeric span
		// throws NumberFormatException to the caller.
		if (s != null && !s.equalsIgnoreCase("null")) {
			Long date1 = Long.parseLong(s);
			dt = new Date(date1);
		}
		return dt;
	}

	/**
	 * Shifts the instant by the device zone's offset at that moment and prints it as UTC, which
	 * yields the local wall-clock time. With a +05:30 offset, epoch 0 prints with the time 05:30.
	 * A null dt throws inside the try, so the result is an empty string.
	 */
	public static String getDateCurrentTimeZone(Date dt) {
		String s = "";
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy/MM/dd'-'HH:mm");
			// Formatting in UTC cancels out the formatter's own zone, so only the offset added
			// below moves the printed time.
			simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date fromGmt = new Date(dt.getTime()
					+ TimeZone.getDefault().getOffset(dt.getTime()));
			s = simpleDateFormat.format(fromGmt)
					.toString();
		} catch (Exception e) {
		}
		return s;
	}

	/**
	 * Sends the form to InsertVisitor. It reads every input and static ID when doInBackground
	 * runs. On a "Success" result it shows a non-cancelable dialog whose OK button opens
	 * MainActivity; any other result is shown as a toast.
	 */
	public class SaveVisitorRequestFragmentAsync extends
			AsyncTask<String, Void, String> {
		/**
		 * Shared by onPreExecute and onPostExecute. It stays null if showing it failed, in which
		 * case dismiss is skipped.
		 */
		private Dialog mDialog;
		/**
		 * Set by CallLoginService. It stays null when the call throws before a reply arrives.
		 */
		private String response = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				// Non-cancelable, so it covers the form until onPostExecute dismisses it. Several
				// tasks can run at once, each with its own dialog.
				mDialog = ProgressDialog.show(getActivity(),
						getString(R.string.app_name), getActivity()
								.getString(R.string.please_wait), true);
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
			if (mDialog != null) {
				mDialog.dismiss();
			}
			try {

				Gson gson = new Gson();
				// A local variable, not the field, so the save reply never replaces the lists the
				// spinners index into. Gson returns null for a null or empty response, which leads
				// to the connection-error alert below.
				VisitorManagementResponseParser mVisitorManagementResponseParser = gson.fromJson(response,
						VisitorManagementResponseParser.class);
				if (mVisitorManagementResponseParser != null) {
					// A reply without Result throws NullPointerException here. It is caught and
					// only printed, after the progress dialog has already closed.
					if (mVisitorManagementResponseParser.Result
							.equals("Success")) {

						AlertDialog.Builder builder = new AlertDialog.Builder(
								getActivity());
						builder.setTitle("Saved Successfully");
						builder.setIcon(R.drawable.app_icon);
						builder.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int which) {

										// The OK button is the only way out of the non-cancelable
										// dialog, and it opens MainActivity.
										Intent intent = new Intent(
												getActivity(),
												MainActivity.class);
										startActivity(intent);
									}
								});
						builder.setCancelable(false);

						builder.show();

					} else {
						Toast.makeText(getActivity(),
								"" + mVisitorManagementResponseParser.Result,
								Toast.LENGTH_SHORT).show();
					}

				} else {
					CommonMethod.showAlert(getResources().getString(
							R.string.connection_error), getActivity(), "ALert");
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
		 * Builds the insert request, sends it and returns the reply text, or null if anything
		 * throws first.
		 */
		private String CallLoginService() {
			String url = "http://203.0.113.112/VisitorManagmentService.svc/InsertVisitor";
			Log.e("", "URL IS NOW " + url);
			try {

				// Replaces the shared asset list in place with one entry holding the chosen asset
				// ID, then sends it as dtAssetList. Until a combo-box reply replaces the parser,
				// ListOfAssetTypeDetails holds only that entry. If no combo-box reply has parsed
				// yet, this line throws and the task returns null.
				GetListOfAssetTypeDetails g = new GetListOfAssetTypeDetails();
				g.AssetTypeID = asset;
				mVisitorManagementResponseParser.ListOfAssetTypeDetails.clear();
				mVisitorManagementResponseParser.ListOfAssetTypeDetails.add(g);

				SaveRequestVisitorDetailParser mSaveRequestVisitorDetailParser = new SaveRequestVisitorDetailParser();
				// The same fixed identity fields are set on every request built in this class.
				mSaveRequestVisitorDetailParser.EmployeeID = 172;
				mSaveRequestVisitorDetailParser.UserID = 4906;
				mSaveRequestVisitorDetailParser.CompanyID = 116;
				mSaveRequestVisitorDetailParser.Password = "PASSWORD_PLACEHOLDER";
				mSaveRequestVisitorDetailParser.VisitorName = met_visitor_name_req
						.getText().toString();
				mSaveRequestVisitorDetailParser.CityID = city;
				mSaveRequestVisitorDetailParser.ContactNumber = met_contact_no
						.getText().toString();
				mSaveRequestVisitorDetailParser.CompanyAddress = met_company_address
						.getText().toString();
				mSaveRequestVisitorDetailParser.IsFoodAllowed = mcb_food_allowed
						.isChecked();
				mSaveRequestVisitorDetailParser.CompanyName = met_company_name_req
						.getText().toString();
				mSaveRequestVisitorDetailParser.OtherMember = met_other_name
						.getText().toString();
				mSaveRequestVisitorDetailParser.PurposeID = purpose;
				mSaveRequestVisitorDetailParser.CompanyAreaID = area;
				mSaveRequestVisitorDetailParser.StateID = state;
				mSaveRequestVisitorDetailParser.RequestedForEmployeeID = requestedfor;
				// A hidden second row means search mode. The code is then the text of the picked
				// search row, which is the prompt "Select Request" if none was picked. Otherwise
				// the server-issued number from the locked field is sent, trimmed.
				if (mll_spinner2.getVisibility() == View.GONE) {
					mSaveRequestVisitorDetailParser.VisitorRequestCode = msp_search_req
							.getSelectedItem().toString();
				} else {
					mSaveRequestVisitorDetailParser.VisitorRequestNo = met_visitor_request
							.getText().toString().trim();
				}

				// These are the "/Date(...)/" strings last written by onCreateView or by the
				// pickers.
				mSaveRequestVisitorDetailParser.ProposedTimeOfArrival = in_time;
				mSaveRequestVisitorDetailParser.ProposedTimeOfLeaving = out_time;
				mSaveRequestVisitorDetailParser.dtAssetList = mVisitorManagementResponseParser.ListOfAssetTypeDetails;

				Gson gson = new Gson();
				String requestInString = gson.toJson(
						mSaveRequestVisitorDetailParser,
						SaveRequestVisitorDetailParser.class);
				// The JSON body is wrapped in a string entity and handed to ServiceCall.
				// getServiceResponse supplies the reply text.
				StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
				ServiceCall serviceCall = new ServiceCall(getActivity(), url,
						stringEntity);
				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}
	}

	/**
	 * Loads the details of the request picked in the search spinner and writes them into the form.
	 * It also selects matching rows in the asset, state, requested-for, purpose and area spinners.
	 */
	public class SearchRequestAsync extends AsyncTask<String, Void, String> {
		private Dialog mDialog;
		private String response = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				mDialog = ProgressDialog.show(getActivity(),
						getString(R.string.app_name), getActivity()
								.getString(R.string.please_wait), true);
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
			if (mDialog != null) {
				mDialog.dismiss();
			}
			try {

				Gson gson = new Gson();
				// Kept in its own field, so the combo-box lists used for matching below stay
				// untouched.
				mSearchVisitorRequestResponseParcer = gson.fromJson(response,
						SearchVisitorRequestResponseParcer.class);
				if (mSearchVisitorRequestResponseParcer != null) {
					if (mSearchVisitorRequestResponseParcer.Result
							.equals("Success")) {
						// Every record in the reply is written to the same fields, so with several
						// records the last one is what shows.
						for (int i = 0; i < mSearchVisitorRequestResponseParcer.ListOfVisitorRequestDetails
								.size(); i++) {
							// The asset type ID is used directly as a spinner position: ID 2
							// selects the third row, since row 0 is the prompt. Only the i-th
							// asset is applied for the i-th record.
							if (mSearchVisitorRequestResponseParcer.dtAssetList!=null
									&& i < mSearchVisitorRequestResponseParcer.dtAssetList.size()) {
								msp_allow_asset.setSelection(mSearchVisitorRequestResponseParcer.dtAssetList
										.get(i).AssetTypeID);
							}
							// area is set before the area loop below, which matches against it.
							area = mSearchVisitorRequestResponseParcer.ListOfVisitorRequestDetails
									.get(i).CompanyAreaID;
							// A match selects row j+1 to skip the prompt, and with no match the
							// spinner keeps its row. Selecting a state also fires the state
							// listener, which loads that state's cities.
							for (int j = 0; j < mVisitorManagementResponseParser.ListOfState.size(); j++) {
								if (mVisitorManagementResponseParser.ListOfState.get(j).StateID == mSearchVisitorRequestResponseParcer.ListOfVisitorRequestDetails
										.get(i).StateID)
									msp_state_request.setSelection(j + 1);
							}
							for (int j = 0; j < mVisitorManagementResponseParser.ListOfRequestedForEmployee.size(); j++) {
								if (mVisitorManagementResponseParser.ListOfRequestedForEmployee.get(j).EmployeeID == mSearchVisitorRequestResponseParcer.ListOfVisitorRequestDetails
										.get(i).RequestedFor)
									msp_requested_request.setSelection(j + 1);
							}
							for (int j = 0; j < mVisitorManagementResponseParser.ListOfPurposeMaster.size(); j++) {
								if (mVisitorManagementResponseParser.ListOfPurposeMaster.get(j).PurposeMasterID == mSearchVisitorRequestResponseParcer.ListOfVisitorRequestDetails
										.get(i).PurposeID)
									msp_purpose.setSelection(j + 1);
							}
							met_visitor_name_req
									.setText(String
											.valueOf(mSearchVisitorRequestResponseParcer.ListOfVisitorRequestDetails
													.get(i).VisitorName));

							met_other_name
									.setText(String
											.valueOf(mSearchVisitorRequestResponseParcer.ListOfVisitorRequestDetails
													.get(i).OtherMember));
							// Compares against area, set above from the record, and selects the
							// row past the prompt.
							for (int j = 0; j < mVisitorManagementResponseParser.ListOfCompanyArea.size(); j++) {
								if (mVisitorManagementResponseParser.ListOfCompanyArea.get(j).CompanyAreaID == area)
									msp_area_visit.setSelection(j + 1);
							}
							met_company_name_req
									.setText(String
											.valueOf(mSearchVisitorRequestResponseParcer.ListOfVisitorRequestDetails
													.get(i).CompanyName));

							met_company_address
									.setText(String
											.valueOf(mSearchVisitorRequestResponseParcer.ListOfVisitorRequestDetails
													.get(i).CompanyAddress));

							met_contact_no
									.setText(String
											.valueOf(mSearchVisitorRequestResponseParcer.ListOfVisitorRequestDetails
													.get(i).ContactNumber));
							// Server times go through getDate and are shown in device-local time.
							// A time that getDate cannot read shows as an empty label.
							mtv_date_of_arrival
									.setText(getDateCurrentTimeZone(getDate(mSearchVisitorRequestResponseParcer.ListOfVisitorRequestDetails
											.get(i).ProposedTimeOfArrival)));
							mtv_date_of_leave
									.setText(getDateCurrentTimeZone(getDate(mSearchVisitorRequestResponseParcer.ListOfVisitorRequestDetails
											.get(i).ProposedTimeOfLeaving)));

							// city is set here, before the city reply triggered by the state
							// selection can arrive. This lets CitySpinnerFragmentAsync preselect
							// this city.
							city = mSearchVisitorRequestResponseParcer.ListOfVisitorRequestDetails
									.get(i).CityID;

							// The remaining fields the save task reads are restored, so saving
							// right after reopening resends these values.
							mcb_food_allowed
									.setChecked(mSearchVisitorRequestResponseParcer.ListOfVisitorRequestDetails
											.get(i).IsFoodAllowed);
						}
					} else {
						Toast.makeText(getActivity(),
								"" + mSearchVisitorRequestResponseParcer.Result,
								Toast.LENGTH_SHORT).show();
					}

				} else {
					CommonMethod.showAlert(getResources().getString(
							R.string.connection_error), getActivity(), "ALert");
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

		private String CallLoginService() {
			String url = "http://203.0.113.112/VisitorManagmentService.svc/GetVisitorRequestListDetails";
			Log.e("", "URL IS NOW " + url);
			try {

				VisitorRequestSearchRequestParser mVisitorRequestSearchRequestParser = new VisitorRequestSearchRequestParser();
				mVisitorRequestSearchRequestParser.EmployeeID = 172;
				mVisitorRequestSearchRequestParser.UserID = 4906;
				mVisitorRequestSearchRequestParser.CompanyID = 116;
				mVisitorRequestSearchRequestParser.Password = "PASSWORD_PLACEHOLDER";
				// RequestID is the VisitorRequestID stored by the search spinner listener.
				mVisitorRequestSearchRequestParser.RequestID = search;
				Gson gson = new Gson();
				String requestInString = gson.toJson(
						mVisitorRequestSearchRequestParser,
						VisitorRequestSearchRequestParser.class);
				StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
				ServiceCall serviceCall = new ServiceCall(getActivity(), url,
						stringEntity);
				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}
	}

	/**
	 * Loads the existing requests and appends each VisitorRequestCode to the search spinner after
	 * its prompt. The search listener later indexes the same list by position minus one.
	 */
	public class SearchSpinnerAsync extends AsyncTask<String, Void, String> {
		private Dialog mDialog;
		private String response = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				mDialog = ProgressDialog.show(getActivity(),
						getString(R.string.app_name), getActivity()
								.getString(R.string.please_wait), true);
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
			if (mDialog != null) {
				mDialog.dismiss();
			}
			try {

				Gson gson = new Gson();
				mVisitorRequestSearchResponseParser = gson.fromJson(response,
						VisitorRequestSearchResponseParser.class);
				if (mVisitorRequestSearchResponseParser != null) {
					if (mVisitorRequestSearchResponseParser.Result
							.equals("Success")) {
						for (int i = 0; i < mVisitorRequestSearchResponseParser.ListOfVisitorList
								.size(); i++) {
							// Adds to whatever the adapter already holds. The search button clears
							// it back to the prompt first.
							searchspinnerAdapter
									.add(mVisitorRequestSearchResponseParser.ListOfVisitorList
											.get(i).VisitorRequestCode);
						}
						searchspinnerAdapter.notifyDataSetChanged();

					} else {

						Toast.makeText(getActivity(),
								"" + mVisitorRequestSearchResponseParser.Result,
								Toast.LENGTH_SHORT).show();
					}

				} else {
					CommonMethod.showAlert(getResources().getString(
							R.string.connection_error), getActivity(), "ALert");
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

		private String CallLoginService() {
			String url = "http://203.0.113.112/VisitorManagmentService.svc/GetVisitorRequestList";
			Log.e("", "URL IS NOW " + url);
			try {

				// Same request type as the detail search, but no RequestID is set.
				VisitorRequestSearchRequestParser mVisitorRequestSearchRequestParser = new VisitorRequestSearchRequestParser();
				mVisitorRequestSearchRequestParser.EmployeeID = 172;
				mVisitorRequestSearchRequestParser.UserID = 4906;
				mVisitorRequestSearchRequestParser.CompanyID = 116;
				mVisitorRequestSearchRequestParser.Password = "PASSWORD_PLACEHOLDER";

				Gson gson = new Gson();
				String requestInString = gson.toJson(
						mVisitorRequestSearchRequestParser,
						VisitorRequestSearchRequestParser.class);
				StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
				ServiceCall serviceCall = new ServiceCall(getActivity(), url,
						stringEntity);
				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}
	}

	/**
	 * Fills the requested-for spinner with employee names taken from the combo-box reply.
	 */
	public class RequestedForSpinnerAsync extends
			AsyncTask<String, Void, String> {
		private Dialog mDialog;
		private String response = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				// Several tasks start together, so several progress dialogs can be open at once,
				// each closed by its own task.
				mDialog = ProgressDialog.show(getActivity(),
						getString(R.string.app_name), getActivity()
								.getString(R.string.please_wait), true);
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
			if (mDialog != null) {
				mDialog.dismiss();
			}
			try {

				Gson gson = new Gson();
				// Replaces the shared parser. The requested-for listener reads
				// ListOfRequestedForEmployee from whichever reply is current.
				mVisitorManagementResponseParser = gson.fromJson(response,
						VisitorManagementResponseParser.class);
				if (mVisitorManagementResponseParser != null) {
					if (mVisitorManagementResponseParser.Result
							.equals("Success")) {
						for (int i = 0; i < mVisitorManagementResponseParser.ListOfRequestedForEmployee
								.size(); i++) {
							RequestedForAdapter
									.add(String.valueOf(mVisitorManagementResponseParser.ListOfRequestedForEmployee
											.get(i).EmployeeName));
						}

						RequestedForAdapter.notifyDataSetChanged();

					} else {
						Toast.makeText(getActivity(),
								"" + mVisitorManagementResponseParser.Result,
								Toast.LENGTH_SHORT).show();
					}

				} else {
					CommonMethod.showAlert(getResources().getString(
							R.string.connection_error), getActivity(), "ALert");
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

		private String CallLoginService() {
			// Same endpoint and request body as the area, asset, purpose, request-number and state
			// loaders. Each one reads a different part of the reply.
			String url = "http://203.0.113.112/VisitorManagmentService.svc/GetComboBoxesForVisitorInsert";
			Log.e("", "URL IS NOW " + url);
			try {

				VisitorManagementRequestParser mVisitorManagementRequestParser = new VisitorManagementRequestParser();
				mVisitorManagementRequestParser.EmployeeID = 172;
				mVisitorManagementRequestParser.UserID = 4906;
				mVisitorManagementRequestParser.CompanyID = 116;
				mVisitorManagementRequestParser.Password = "PASSWORD_PLACEHOLDER";

				Gson gson = new Gson();
				String requestInString = gson.toJson(
						mVisitorManagementRequestParser,
						VisitorManagementRequestParser.class);
				StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
				ServiceCall serviceCall = new ServiceCall(getActivity(), url,
						stringEntity);
				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}
	}

	/**
	 * Fills the area spinner with CompanyAreaDesc texts, appended after the prompt row.
	 */
	public class AreaVisitAsync extends AsyncTask<String, Void, String> {
		private Dialog mDialog;
		private String response = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				mDialog = ProgressDialog.show(getActivity(),
						getString(R.string.app_name), getActivity()
								.getString(R.string.please_wait), true);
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
			if (mDialog != null) {
				mDialog.dismiss();
			}
			try {

				Gson gson = new Gson();
				// Replaces the shared parser as well. The area listener and the reopen flow both
				// match against ListOfCompanyArea from the current reply.
				mVisitorManagementResponseParser = gson.fromJson(response,
						VisitorManagementResponseParser.class);
				if (mVisitorManagementResponseParser != null) {
					if (mVisitorManagementResponseParser.Result
							.equals("Success")) {
						for (int i = 0; i < mVisitorManagementResponseParser.ListOfCompanyArea
								.size(); i++) {
							AreaSpinnerAdapter
									.add(mVisitorManagementResponseParser.ListOfCompanyArea
											.get(i).CompanyAreaDesc);
						}

						AreaSpinnerAdapter.notifyDataSetChanged();

					} else {
						Toast.makeText(getActivity(),
								"" + mVisitorManagementResponseParser.Result,
								Toast.LENGTH_SHORT).show();
					}

				} else {
					CommonMethod.showAlert(getResources().getString(
							R.string.connection_error), getActivity(), "ALert");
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

		private String CallLoginService() {
			String url = "http://203.0.113.112/VisitorManagmentService.svc/GetComboBoxesForVisitorInsert";
			Log.e("", "URL IS NOW " + url);
			try {

				VisitorManagementRequestParser mVisitorManagementRequestParser = new VisitorManagementRequestParser();
				mVisitorManagementRequestParser.EmployeeID = 172;
				mVisitorManagementRequestParser.UserID = 4906;
				mVisitorManagementRequestParser.CompanyID = 116;
				mVisitorManagementRequestParser.Password = "PASSWORD_PLACEHOLDER";

				Gson gson = new Gson();
				String requestInString = gson.toJson(
						mVisitorManagementRequestParser,
						VisitorManagementRequestParser.class);
				StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
				ServiceCall serviceCall = new ServiceCall(getActivity(), url,
						stringEntity);
				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}
	}

	/**
	 * Fills the asset spinner after adding its own "Select Asset" prompt.
	 */
	public class AllowAssetAsync extends AsyncTask<String, Void, String> {
		private Dialog mDialog;
		private String response = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				mDialog = ProgressDialog.show(getActivity(),
						getString(R.string.app_name), getActivity()
								.getString(R.string.please_wait), true);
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
			if (mDialog != null) {
				mDialog.dismiss();
			}
			try {

				Gson gson = new Gson();
				mVisitorManagementResponseParser = gson.fromJson(response,
						VisitorManagementResponseParser.class);
				if (mVisitorManagementResponseParser != null) {
					// The prompt is added for any parsed reply, even one whose Result is not
					// "Success". Position 0 therefore stays the prompt whenever entries follow.
					AssetSpinnerAdapter.add("Select Asset");
					if (mVisitorManagementResponseParser.Result
							.equals("Success")) {
						for (int i = 0; i < mVisitorManagementResponseParser.ListOfAssetTypeDetails
								.size(); i++) {
							AssetSpinnerAdapter
									.add(mVisitorManagementResponseParser.ListOfAssetTypeDetails
											.get(i).AssetType);
						}
						AssetSpinnerAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(getActivity(),
								"" + mVisitorManagementResponseParser.Result,
								Toast.LENGTH_SHORT).show();
					}
				} else {
					CommonMethod.showAlert(getResources().getString(
							R.string.connection_error), getActivity(), "ALert");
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

		private String CallLoginService() {
			String url = "http://203.0.113.112/VisitorManagmentService.svc/GetComboBoxesForVisitorInsert";
			Log.e("", "URL IS NOW " + url);
			try {

				VisitorManagementRequestParser mVisitorManagementRequestParser = new VisitorManagementRequestParser();
				mVisitorManagementRequestParser.EmployeeID = 172;
				mVisitorManagementRequestParser.UserID = 4906;
				mVisitorManagementRequestParser.CompanyID = 116;
				mVisitorManagementRequestParser.Password = "PASSWORD_PLACEHOLDER";

				Gson gson = new Gson();
				String requestInString = gson.toJson(
						mVisitorManagementRequestParser,
						VisitorManagementRequestParser.class);
				StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
				ServiceCall serviceCall = new ServiceCall(getActivity(), url,
						stringEntity);
				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}
	}

	/**
	 * Fills the purpose spinner with PurposeMasterDesc texts after the prompt that the callers put
	 * in place.
	 */
	public class PurposeAsync extends AsyncTask<String, Void, String> {
		private Dialog mDialog;
		private String response = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				mDialog = ProgressDialog.show(getActivity(),
						getString(R.string.app_name), getActivity()
								.getString(R.string.please_wait), true);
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
			if (mDialog != null) {
				mDialog.dismiss();
			}
			try {

				Gson gson = new Gson();
				mVisitorManagementResponseParser = gson.fromJson(response,
						VisitorManagementResponseParser.class);
				// The purpose listener maps rows into ListOfPurposeMaster of this reply, unless a
				// later combo-box reply replaces it.
				if (mVisitorManagementResponseParser != null) {
					if (mVisitorManagementResponseParser.Result
							.equals("Success")) {
						for (int i = 0; i < mVisitorManagementResponseParser.ListOfPurposeMaster
								.size(); i++) {
							PurposeSpinnerAdapter
									.add(mVisitorManagementResponseParser.ListOfPurposeMaster
											.get(i).PurposeMasterDesc);
						}
						PurposeSpinnerAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(getActivity(),
								"" + mVisitorManagementResponseParser.Result,
								Toast.LENGTH_SHORT).show();
					}

				} else {
					CommonMethod.showAlert(getResources().getString(
							R.string.connection_error), getActivity(), "ALert");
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

		private String CallLoginService() {
			String url = "http://203.0.113.112/VisitorManagmentService.svc/GetComboBoxesForVisitorInsert";
			Log.e("", "URL IS NOW " + url);
			try {

				VisitorManagementRequestParser mVisitorManagementRequestParser = new VisitorManagementRequestParser();
				mVisitorManagementRequestParser.EmployeeID = 172;
				mVisitorManagementRequestParser.UserID = 4906;
				mVisitorManagementRequestParser.CompanyID = 116;
				mVisitorManagementRequestParser.Password = "PASSWORD_PLACEHOLDER";

				Gson gson = new Gson();
				String requestInString = gson.toJson(
						mVisitorManagementRequestParser,
						VisitorManagementRequestParser.class);
				StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
				ServiceCall serviceCall = new ServiceCall(getActivity(), url,
						stringEntity);
				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}
	}

	/**
	 * Fetches the combo-box reply only to read its VisitorRequestNo into the locked request-number
	 * field. In add-new mode, the save task sends that text.
	 */
	public class VisitorRequestFargmentAsync extends
			AsyncTask<String, Void, String> {
		private Dialog mDialog;
		private String response = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				mDialog = ProgressDialog.show(getActivity(),
						getString(R.string.app_name), getActivity()
								.getString(R.string.please_wait), true);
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
			if (mDialog != null) {
				mDialog.dismiss();
			}
			try {

				Gson gson = new Gson();
				mVisitorManagementResponseParser = gson.fromJson(response,
						VisitorManagementResponseParser.class);
				if (mVisitorManagementResponseParser != null) {
					if (mVisitorManagementResponseParser.Result
							.equals("Success")) {
						// Fills the disabled field that the save task reads while the second row
						// is visible.
						met_visitor_request
								.setText(mVisitorManagementResponseParser.VisitorRequestNo);
					} else {
						Toast.makeText(getActivity(),
								"" + mVisitorManagementResponseParser.Result,
								Toast.LENGTH_SHORT).show();
					}

				} else {
					CommonMethod.showAlert(getResources().getString(
							R.string.connection_error), getActivity(), "ALert");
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

		private String CallLoginService() {
			String url = "http://203.0.113.112/VisitorManagmentService.svc/GetComboBoxesForVisitorInsert";
			Log.e("", "URL IS NOW " + url);
			try {

				VisitorManagementRequestParser mVisitorManagementRequestParser = new VisitorManagementRequestParser();
				mVisitorManagementRequestParser.EmployeeID = 172;
				mVisitorManagementRequestParser.UserID = 4906;
				mVisitorManagementRequestParser.CompanyID = 116;
				mVisitorManagementRequestParser.Password = "PASSWORD_PLACEHOLDER";

				Gson gson = new Gson();
				String requestInString = gson.toJson(
						mVisitorManagementRequestParser,
						VisitorManagementRequestParser.class);
				StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
				ServiceCall serviceCall = new ServiceCall(getActivity(), url,
						stringEntity);
				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}
	}

	/**
	 * Fills the state spinner with StateName texts. The state listener then maps picks back to
	 * StateID through the same list.
	 */
	public class StateSpinnerFragmentAsync extends
			AsyncTask<String, Void, String> {
		private Dialog mDialog;
		private String response = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				mDialog = ProgressDialog.show(getActivity(),
						getString(R.string.app_name), getActivity()
								.getString(R.string.please_wait), true);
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
			if (mDialog != null) {
				mDialog.dismiss();
			}
			try {

				Gson gson = new Gson();
				mVisitorManagementResponseParser = gson.fromJson(response,
						VisitorManagementResponseParser.class);
				if (mVisitorManagementResponseParser != null) {
					if (mVisitorManagementResponseParser.Result
							.equals("Success")) {
						for (int i = 0; i < mVisitorManagementResponseParser.ListOfState
								.size(); i++) {
							// Appended after "Select State", so entry i appears at row i+1.
							spinnerStateAdapter
									.add(mVisitorManagementResponseParser.ListOfState
											.get(i).StateName);
						}
						spinnerStateAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(getActivity(),
								"" + mVisitorManagementResponseParser.Result,
								Toast.LENGTH_SHORT).show();
					}

				} else {
					CommonMethod.showAlert(getResources().getString(
							R.string.connection_error), getActivity(), "ALert");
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

		private String CallLoginService() {
			String url = "http://203.0.113.112/VisitorManagmentService.svc/GetComboBoxesForVisitorInsert";
			Log.e("", "URL IS NOW " + url);
			try {

				VisitorManagementRequestParser mVisitorManagementRequestParser = new VisitorManagementRequestParser();
				mVisitorManagementRequestParser.EmployeeID = 172;
				mVisitorManagementRequestParser.UserID = 4906;
				mVisitorManagementRequestParser.CompanyID = 116;
				mVisitorManagementRequestParser.Password = "PASSWORD_PLACEHOLDER";

				Gson gson = new Gson();
				String requestInString = gson.toJson(
						mVisitorManagementRequestParser,
						VisitorManagementRequestParser.class);
				StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
				ServiceCall serviceCall = new ServiceCall(getActivity(), url,
						stringEntity);
				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}
	}

	/**
	 * Loads the cities of the state held in state and rebuilds the city spinner. It preselects the
	 * city already held in city.
	 */
	public class CitySpinnerFragmentAsync extends
			AsyncTask<String, Void, String> {
		private Dialog mDialog;
		private String response = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				mDialog = ProgressDialog.show(getActivity(),
						getString(R.string.app_name), getActivity()
								.getString(R.string.please_wait), true);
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
			if (mDialog != null) {
				mDialog.dismiss();
			}
			try {

				Gson gson = new Gson();
				mVisitorManagementCityParser = gson.fromJson(response,
						VisitorManagementCityParser.class);
				if (mVisitorManagementCityParser != null) {
					if (mVisitorManagementCityParser.Result.equals("Success")) {
						// The adapter is cleared and the prompt re-added on every reply, so
						// switching states never mixes cities.
						cityspinnerAdapter.clear();
						cityspinnerAdapter.add("Select City");
						for (int i = 0; i < mVisitorManagementCityParser.ListOfCity
								.size(); i++) {
							cityspinnerAdapter
									.add(mVisitorManagementCityParser.ListOfCity
											.get(i).CityName);
							// Preselects the city held in city, as set when a request is reopened.
							// If that city is third in the reply (i = 2), row 3 is selected.
							if (mVisitorManagementCityParser.ListOfCity.get(i).CityID == city)
								msp_city_request.setSelection(i + 1);
						}
						cityspinnerAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(getActivity(),
								"" + mVisitorManagementCityParser.Result,
								Toast.LENGTH_SHORT).show();
					}

				} else {
					CommonMethod.showAlert(getResources().getString(
							R.string.connection_error), getActivity(), "ALert");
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

		private String CallLoginService() {
			String url = "http://203.0.113.112/VisitorManagmentService.svc/GetCityList";
			Log.e("", "URL IS NOW " + url);
			try {

				VisitorManagementCityRequestParser mVisitorManagementCityRequestParser = new VisitorManagementCityRequestParser();
				mVisitorManagementCityRequestParser.EmployeeID = 172;
				mVisitorManagementCityRequestParser.UserID = 4906;
				mVisitorManagementCityRequestParser.CompanyID = 116;
				mVisitorManagementCityRequestParser.Password = "PASSWORD_PLACEHOLDER";
				// The state ID set by the state listener decides which cities come back.
				mVisitorManagementCityRequestParser.StateID = state;

				Gson gson = new Gson();
				String requestInString = gson.toJson(
						mVisitorManagementCityRequestParser,
						VisitorManagementCityRequestParser.class);
				StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
				ServiceCall serviceCall = new ServiceCall(getActivity(), url,
						stringEntity);
				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}
	}

}
