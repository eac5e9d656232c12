/*
 * Lets a user record a manual attendance punch for an employee chosen from a list loaded from a
 * web service. onCreateView wires the views and starts EmployeeListAsync. Each spinner selection
 * runs ShiftAsync, which reads the punch settings, chooses between server time and a user-picked
 * time, and shows or hides the location line. The picker dialogs write into the shared static
 * Calendar metFromdate and the static mpunch_time view. Fused location, or the network fallback in
 * onConnectionFailed, is geocoded into mpunch_location through GeocoderHandler. Submit runs
 * SaveManualPunchAsync, which needs the employee list to have loaded first, because it reads the
 * selected entry's ShiftCode.
 */
package com.example.farsightdemo.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.example.farsightdemo.LocationAddress;
import com.example.farsightdemo.LocationService;
import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.PreviousManualPunchDetails;
import com.example.farsightdemo.R;
import com.example.farsightdemo.requestparser.EmployeeListRequestParser;
import com.example.farsightdemo.requestparser.SaveManualPunchRequestParser;
import com.example.farsightdemo.requestparser.SliderRequestParser;
import com.example.farsightdemo.responseparser.EmployeeListResponseParser;
import com.example.farsightdemo.responseparser.PreviousPunchResponseParser;
import com.example.farsightdemo.responseparser.SaveManualPunchResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Places;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.http.entity.StringEntityHC4;

/**
 * Implements the Google API client callbacks and the fused LocationListener so that the fragment
 * itself receives connection results and location fixes.
 */
public class ManualPunchFragment  extends Fragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener{


    /**
     * Filled by EmployeeListAsync and null until that task succeeds. The spinner listener and the
     * save request both index into its EmployeeListDetail list.
     */
    EmployeeListResponseParser mEmployeeListResponseParser;
    SaveManualPunchResponseParser mSaveManualPunchResponseParser;
    SaveManualPunchRequestParser mSaveManualPunchRequestParser;
    /**
     * Filled by ShiftAsync. It holds the server-time flag, the GPS flag and the shift text for the
     * current selection.
     */
    PreviousPunchResponseParser mPreviousPunchResponseParser;

    /**
     * Each request builds a new task instance, because an AsyncTask can be executed only once.
     */
    EmployeeListAsync mEmployeeListAsync;
    SaveManualPunchAsync mSaveManualPunchAsync;
    ShiftAsync mShiftAsync;

    /**
     * Static so that the static picker fragments can write the chosen time into it. onDestroyView
     * sets it to null, and the pickers check for null before writing.
     */
    public static TextView mpunch_time;
    TextView memp_name,mshift_time,mpunch_location;
    Spinner memployees_list;
    Button mbtnSubmit, mpunch_btn_previous_punch;
    EditText mpunch_remarks;
    RadioButton mrball,mrbsub,mrb_server_time_yes, mrb_local_time;
    CheckBox mcb_punch_time;
    /**
     * Set only by TimePickerFragment.onTimeSet to the epoch form of metFromdate. It is static
     * because the static dialog class has no reference to the fragment instance.
     */
    public static String Workdate;
    RadioGroup mradioGroupTime1;

    /**
     * Last address delivered to GeocoderHandler. It stays null until the first geocode finishes,
     * so ShiftAsync may display an empty location at first.
     */
    String locationAddress;
    private GoogleApiClient mGoogleApiClient;
    private Location mLocation;
    ImageView mmanual_punch;

    /**
     * position is the spinner index of the selected employee and picks ShiftCode when saving.
     * latitude and longitude are static, start at 0, and are updated by onConnected,
     * onConnectionFailed and onLocationChanged.
     */
    int position=0;static double latitude;static double longitude;
    /**
     * Holds EmployeeCode strings in the same order as EmployeeListDetail, so a spinner index is
     * also an index into that list.
     */
    ArrayAdapter<String> spinnerAdapter;
    /**
     * EmployeeID of the selected spinner entry, sent as SubOrdinateID when saving.
     */
    public static int subordinateID;

    /**
     * Fallback location source used when the Google API client cannot connect. onStop releases it.
     */
    LocationService appLocationService;

    protected LocationManager locationManager;
    boolean isGPSEnabled = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate( R.layout.manual_punch,container, false);

        ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_manual_punch);

        // Created here so that onConnectionFailed and onStop can rely on it.
        appLocationService = new LocationService(
                getActivity());

        mradioGroupTime1=(RadioGroup)rootView.findViewById(R.id.radioGrouptime);

        mrb_server_time_yes=(RadioButton)rootView.findViewById(R.id.rb_server_time_yes);

        mshift_time=(TextView)rootView.findViewById(R.id.shift_time);
        memployees_list=(Spinner)rootView.findViewById(R.id.employees_list);
        memp_name=(TextView)rootView.findViewById(R.id.emp_name);
        mbtnSubmit=(Button) rootView.findViewById(R.id.punch_btnSubmit);
        mpunch_remarks=(EditText) rootView.findViewById(R.id.punch_remarks);
        // The layout view is an EditText, but the field is typed TextView. A tap on it opens the
        // pickers instead of relying on typed input.
        mpunch_time=(EditText)rootView.findViewById(R.id.punch_time);
        mpunch_btn_previous_punch=(Button) rootView.findViewById(R.id.punch_btn_previous_punch);
        mpunch_location=(TextView)rootView.findViewById(R.id.punch_location);

        // Each call loads the typeface from assets again; the same font is applied to these six
        // views.
        mshift_time.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"verdana.ttf"));
        memp_name.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"verdana.ttf"));
        mbtnSubmit.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"verdana.ttf"));
        mpunch_remarks.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"verdana.ttf"));
        mpunch_time.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"verdana.ttf"));
        mpunch_btn_previous_punch.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"verdana.ttf"));

        // The adapter starts empty, with text1 as the row text view. EmployeeListAsync fills it
        // after the service responds.
        spinnerAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, android.R.id.text1);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        memployees_list.setAdapter(spinnerAdapter);

        // Every selection, by the user or by code, lands here. This makes the settings shown
        // always those fetched for the latest selection.
        memployees_list.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {

                        position=pos;
                        // get(pos) depends on the adapter having been filled from this same list
                        // in the same order.
                        memp_name.setText(mEmployeeListResponseParser.EmployeeListDetail.get(pos).EmployeeName);
                        subordinateID=mEmployeeListResponseParser.EmployeeListDetail.get(pos).EmployeeID;
                        System.out.println("Subordinate>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+subordinateID);
                        // When offline, the shift text, the time controls and the location
                        // visibility from the previous selection stay on screen.
                        if (CommonMethod.isOnline(getActivity())) {
                            mShiftAsync = new ShiftAsync();
                            mShiftAsync.execute("");
                        } else {
                            CommonMethod.showAlert(getActivity(),
                                    getString(R.string.networkError_Message));
                        }

                        System.out.println(pos);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {


                    }
                });

        // Only builds the client. onStart, which runs after onCreateView, starts the connection.
        locationApi();

        // The spinner stays empty when offline, and Submit then has no entry at position to read
        // ShiftCode from.
        if (CommonMethod.isOnline(getActivity())) {
            mEmployeeListAsync = new EmployeeListAsync();
            mEmployeeListAsync.execute("");
        } else {
            CommonMethod.showAlert(getActivity(),getString(R.string.networkError_Message));
        }

        // Theme codes 1, 2 and 3 pick orange, blue and dark grey. The default -1, used when the
        // key is absent, keeps the layout's own background.
        SharedPreferences settings = getActivity().getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
        int theme = settings.getInt("theme", -1);

        if (theme == 1) {
            mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.orange));
        } else if (theme == 2) {
            mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.blue));
        } else if (theme == 3) {
            mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.newdark_grey));
        }
        // A non-null helper.color_code overrides the theme color. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        if (helper.color_code != null){
            mbtnSubmit.setBackgroundColor(Color.parseColor(helper.color_code));
        }

        mbtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save request is built from whatever the views hold when the task runs.
                if (CommonMethod.isOnline(getActivity())) {
                    mSaveManualPunchAsync = new SaveManualPunchAsync();
                    mSaveManualPunchAsync.execute("");
                } else {
                    CommonMethod.showAlert(getActivity(),
                            getString(R.string.networkError_Message));
                }

            }
        });

        mpunch_btn_previous_punch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the separate activity that lists earlier manual punches; this fragment
                // stays underneath.
                Intent in=new Intent(getActivity(), PreviousManualPunchDetails.class);
                startActivity(in);


            }
        });

        // Both dialogs write into metFromdate, so the text shows whichever parts have been
        // confirmed. Workdate is recomputed only when the time dialog is confirmed.
        mpunch_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the date picker opens on top of the time picker
                showTruitonTimePickerDialog(v);
                showFromDatePickerDialog1(v);
            }
        });

        return rootView;
    }







/**
 * Builds the client with the location and places geo data APIs and registers this fragment for
 * both callback types. It also caches the system LocationManager.
 */
public void locationApi()
{
    mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .addApi(Places.GEO_DATA_API)
            .addApi(LocationServices.API)
            .build();
    locationManager = (LocationManager) getContext()
            .getSystemService(Context.LOCATION_SERVICE);

}

    /**
     * connect() returns at once. The outcome arrives later in onConnected or onConnectionFailed.
     */
    @Override
    public void onStart() {
        super.onStart();
        mGoogleApiClient.connect();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Needs either fine or coarse permission, and does nothing without both. A cached last fix is
     * geocoded at once. If there is none, continuous updates start and only the coordinates are
     * refreshed.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION)== PackageManager.PERMISSION_GRANTED) {
            mLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (mLocation == null) {
                startLocationUpdates();
            }
            if (mLocation != null) {
                 latitude = mLocation.getLatitude();
                 longitude = mLocation.getLongitude();

               // The address comes back as a message to the new GeocoderHandler, which updates
               // locationAddress and the location text.
               LocationAddress.getAddressFromLocation(latitude, longitude, getActivity(), new GeocoderHandler());
            }
        }
    }


    /**
     * Asks for high-accuracy fixes with a 5 ms interval and a 1 ms fastest interval, since
     * LocationRequest intervals are in milliseconds. Fixes go to onLocationChanged until onStop
     * removes the request.
     */
    protected void startLocationUpdates() {
        LocationRequest mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(5)
                .setFastestInterval(1);

        // The same either-permission check as onConnected. Without it the request is skipped and
        // no fixes arrive.
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION)== PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient, mLocationRequest, this);
            Log.d("reque", "--->>>>");
        }
    }


    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Without Google Play services the LocationManager's network fix stands in for the fused one.
        mLocation = appLocationService.getLocation(LocationManager.NETWORK_PROVIDER);
        // If the fallback provider has no fix, coordinates and address keep their earlier values.
        if (mLocation != null) {
            latitude = mLocation.getLatitude();
            longitude = mLocation.getLongitude();
            LocationAddress.getAddressFromLocation(latitude, longitude, getActivity(), new GeocoderHandler());
        }
    }

    /**
     * Only stores the fix. The address is geocoded again only when ShiftAsync finds GPS allowed
     * and mLocation is set.
     */
    @Override
    public void onLocationChanged(Location location) {

        mLocation = location;
        latitude = location.getLatitude();
        longitude = location.getLongitude();

    }


    //time and date pickers for punch time
    public  void showFromDatePickerDialog1(View v) {
        // Shown on the activity's fragment manager under the tag "datePicker", so it does not
        // depend on this fragment's child manager.
        DialogFragment newFragment = new DatePickerFragment();

        newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
    }

    public void showTruitonTimePickerDialog(View v) {
        DialogFragment newFragment = new TimePickerFragment();
        newFragment.show(getActivity().getSupportFragmentManager(), "timePicker");
    }

    /**
     * Static and shared by both picker fragments, so it keeps the last choices across fragment
     * instances. Fields a picker does not set keep the values from when the class was loaded.
     */
    public static Calendar metFromdate = Calendar.getInstance();
    public static Calendar metTodate = Calendar.getInstance();


    /**
     * Static nested dialog class, so it has no reference to the fragment; it reaches only the
     * outer static fields.
     */
    public static class TimePickerFragment extends DialogFragment
            implements TimePickerDialog.OnTimeSetListener {

        @Override
        public @NonNull
        Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current time as the default values for the picker
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            int second = c.get(Calendar.SECOND);

            // The last argument true selects 24-hour mode, which matches the HH pattern used for
            // the displayed text.
            TimePickerDialog tpd = new TimePickerDialog(getActivity(),
                    R.style.Normal_Alert,this,hour,minute,true);



            return tpd;
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

            // Only hour and minute are replaced. Seconds and milliseconds remain from
            // metFromdate's creation time.
            metFromdate.set(Calendar.HOUR_OF_DAY, hourOfDay);
            metFromdate.set(Calendar.MINUTE, minute);

            // Gives a two-digit day, a three-letter English month, a four-digit year and a 24-hour
            // time.
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH);
            if (mpunch_time != null) mpunch_time.setText(sdf1.format(metFromdate.getTime()));

            // work date in the /Date(millis+0530)/ form
            SimpleDateFormat df_planned_out_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Formatting and parsing back drops the milliseconds. For example, 12:30:45.678
            // becomes 12:30:45.000, so the epoch value is a multiple of 1000.
            String date_time = df_planned_out_time.format(metFromdate.getTime());
            try {
                Date date_planned_out_time = df_planned_out_time.parse(date_time);
                long epoch_planned_out_time = date_planned_out_time.getTime();
                System.out.println(epoch_planned_out_time);
                // The offset is fixed text appended after the epoch milliseconds. It is not
                // derived from the device time zone.
                Workdate = "/Date(" + epoch_planned_out_time + "+0530)/";
                System.out.println(Workdate);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Static nested dialog that sets the date part of the shared metFromdate.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public @NonNull
        Dialog onCreateDialog(Bundle savedInstanceState) {

            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            int hour = c.get(Calendar.HOUR);
            int minut = c.get(Calendar.MINUTE);
            int second = c.get(Calendar.SECOND);

            // The month is zero-based, as Calendar uses, so it can go back into Calendar.MONTH
            // unchanged.
            DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                    R.style.Normal_Alert,this,year,month,day);


            return dpd;
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Only the date fields change and Workdate is left as it was. A date picked after the
            // time keeps the earlier Workdate value.
            metFromdate.set(Calendar.YEAR, year);
            metFromdate.set(Calendar.MONTH, month);
            metFromdate.set(Calendar.DAY_OF_MONTH, day);

            // Same display pattern as onTimeSet, so the field shows the combined date and time
            // after either dialog.
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH);
            if (mpunch_time != null) mpunch_time.setText(sdf1.format(metFromdate.getTime()));

        }

    }



    /**
     * Loads the employees the signed-in user may punch for and fills the spinner with their codes.
     */
    private class EmployeeListAsync extends AsyncTask<String, Void, String> {
        private Dialog mDialog;
        private String response = null;

        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Wrapped in try because getActivity() is null once the fragment is detached. The
                // task then runs without a progress dialog.
                mDialog = ProgressDialog.show(getActivity(),
                        getString(R.string.app_name),
                        getActivity().getString(R.string.please_wait), true);
                mDialog.setCancelable(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on a worker thread. The result is also kept in the response field, which
         * onPostExecute reads.
         */
        protected String doInBackground(String... param) {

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
                // Gson returns null for a null string, so a failed call (response null) reaches
                // the connection-error branch below.
                mEmployeeListResponseParser = gson.fromJson(response,
                        EmployeeListResponseParser.class);
                if (mEmployeeListResponseParser != null) {
                    // Any Result other than "Success" is shown as a toast and the spinner stays
                    // empty.
                    if (mEmployeeListResponseParser.Result.equals("Success")) {
                        for(int i=0; i<mEmployeeListResponseParser.EmployeeListDetail.size(); i++) {
                                spinnerAdapter.add(mEmployeeListResponseParser.EmployeeListDetail.get(i).EmployeeCode);

                        }
                        spinnerAdapter.notifyDataSetChanged();
                        // Preselects the entry whose code equals helper.Login. This selection
                        // fires the listener, which then loads shift settings.
                        memployees_list.setSelection(spinnerAdapter.getPosition(helper.Login));


                    } else {
                        Toast.makeText(getActivity(), mEmployeeListResponseParser.Result + "", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    CommonMethod
                            .showAlert(
                                    getResources().getString(
                                            R.string.connection_error),
                                    getActivity(),
                                    "Alert");
                }
            } catch (NullPointerException e) {
                // A response missing Result or EmployeeListDetail ends here with no message to the
                // user.
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod
                        .showAlert(
                                "Server Problem",
                                getActivity(),
                                "Alert"
                        );
            } catch (Exception e) {

                e.printStackTrace();
            }

        }

        /**
         * Sends the helper credentials as a JSON body through ServiceCall. Any exception leaves
         * response null.
         */
        private String CallLoginService() {
            String url = "http://api.hr-portal.example/HrService/EmployeeCommonService.svc/GetEmployeeList";
            Log.e("", "URL IS NOW " + url);
            try {
                EmployeeListRequestParser mEmployeeListRequestParser = new EmployeeListRequestParser();
                mEmployeeListRequestParser.EmployeeID = helper.EmployeeID;
                mEmployeeListRequestParser.UserID = helper.UserID;
                mEmployeeListRequestParser.CompanyID = helper.CompanyID;
                mEmployeeListRequestParser.Password = helper.Password;

                Gson gson = new Gson();
                String requestInString = gson.toJson(mEmployeeListRequestParser,
                        EmployeeListRequestParser.class);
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
     * Fetches the manual-punch settings and shift after each employee selection. The request holds
     * only the helper credentials.
     */
    private class ShiftAsync extends AsyncTask<String, Void, String> {
        private Dialog mDialog;
        private String response = null;

        protected void onPreExecute() {
            super.onPreExecute();
            try {
                mDialog = ProgressDialog.show(getActivity(),
                        getString(R.string.app_name),
                        getActivity().getString(R.string.please_wait), true);
                mDialog.setCancelable(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        protected String doInBackground(String... param) {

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
                // A null response yields a null parser and the connection-error alert.
                mPreviousPunchResponseParser = gson.fromJson(response,PreviousPunchResponseParser.class);

                if (mPreviousPunchResponseParser != null) {

                // A missing flag unboxes to a NullPointerException, which the catch below turns
                // into a "Server Problem" alert.
                Boolean considerServerTime = mPreviousPunchResponseParser.ConsiderServerTimeForManualPunch;

                        // When server time is used, the radio choice replaces the time field.
                        // Otherwise the user must pick a time in mpunch_time.
                        if(considerServerTime)
                        {
                            mrb_server_time_yes.setSelected(true);
                            mradioGroupTime1.setVisibility(View.VISIBLE);
                            mpunch_time.setVisibility(View.GONE);
                        }
                        else
                        {
                            mpunch_time.setVisibility(View.VISIBLE);
                            mradioGroupTime1.setVisibility(View.GONE);
                        }

                    // The visibility above is set before this check, so it applies even when
                    // Result is not "Success".
                    if (mPreviousPunchResponseParser.Result.equals("Success")) {
                        Boolean allowGpsLocation = mPreviousPunchResponseParser.AllowGpsLocation;
                        // The save request reads this radio state to decide whether to send the
                        // picked time.
                        mrb_server_time_yes.setChecked(mPreviousPunchResponseParser.ConsiderServerTimeForManualPunch);
                        mshift_time.setText(mPreviousPunchResponseParser.Shift);

                        if(allowGpsLocation)
                        {
                            // Shows the last geocoded address, which may be null until a geocode
                            // finishes.
                            mpunch_location.setText(locationAddress);
                            mpunch_location.setVisibility(View.VISIBLE);
                            locationManager = (LocationManager) getContext()
                                    .getSystemService(Context.LOCATION_SERVICE);
                            // When the GPS provider is off, opens the system location settings.
                            // The code continues without waiting for the user.
                            if(!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                            {
                                 Intent I = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS );
                                 startActivity(I);
                            }

                            // Geocodes the stored coordinates again so the address reflects the
                            // latest fix from onLocationChanged.
                            if (mLocation != null) {

                                LocationAddress.getAddressFromLocation(latitude, longitude, getActivity(), new GeocoderHandler());
                            }

                        }
                        else
                        {
                            // When GPS location is not allowed, the text is cleared, so the save
                            // request sends an empty CurrentLocation.
                            mpunch_location.setText("");
                            mpunch_location.setVisibility(View.GONE);

                        }


                    } else {
                        Toast.makeText(getActivity(), mPreviousPunchResponseParser.Result + "", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    CommonMethod
                            .showAlert(
                                    getResources().getString(
                                            R.string.connection_error),
                                    getActivity(),
                                    "Alert");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                // Shows the alert only while the fragment is attached and has a view, because the
                // task can finish after the user has left.
                if (getActivity() != null && getView() != null)
                    CommonMethod
                            .showAlert(
                                    "Server Problem",
                                    getActivity(),
                                    "Alert"
                            );
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod
                        .showAlert(
                                "Server Problem",
                                getActivity(),
                                "Alert"
                        );
            } catch (Exception e) {

                e.printStackTrace();
            }

        }

        /**
         * Same credential request as the employee list, posted to the manual punch settings
         * endpoint.
         */
        private String CallLoginService() {
            String url = "http://api.hr-portal.example/HrService/ManualPunchApplication.svc/GetManualPunchApplication";
            Log.e("", "URL IS NOW " + url);
            try {
                SliderRequestParser mSliderRequestParser = new SliderRequestParser();
                mSliderRequestParser.EmployeeID = helper.EmployeeID;
                mSliderRequestParser.UserID = helper.UserID;
                mSliderRequestParser.CompanyID = helper.CompanyID;
                mSliderRequestParser.Password = helper.Password;

                Gson gson = new Gson();
                String requestInString = gson.toJson(mSliderRequestParser,
                        SliderRequestParser.class);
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
     * Handler() binds to the looper of the thread that creates it, and messages are handled on
     * that thread.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            // Message code 1 carries the address under the "address" key. Any other code leaves
            // the text unchanged.
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    mpunch_location.setText(locationAddress);
                    break;
                default:
                    break;
            }


        }
    }


    //save manual punch details
    private class SaveManualPunchAsync extends AsyncTask<String, Void, String> {

        /**
         * Progress dialog for the save call, shown the same way as in the other two tasks.
         */
        private Dialog mDialog;
        private String response = null;

        protected void onPreExecute() {
            super.onPreExecute();
            try {
                mDialog = ProgressDialog.show(getActivity(),
                        getString(R.string.app_name),
                        getActivity().getString(R.string.please_wait), true);
                mDialog.setCancelable(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        protected String doInBackground(String... params) {
            // Runs on a worker thread. CallLoginService reads the views and the selected employee
            // from here.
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
                Gson gson=new Gson();

                // A null parser, for example after a failed call, leads to the connection-error
                // alert.
                mSaveManualPunchResponseParser=gson.fromJson(response,SaveManualPunchResponseParser.class);

                if(mSaveManualPunchResponseParser!=null) {

                    // The server's Result becomes the title whether or not the save succeeded.
                    // Exit starts MainActivity, and Cancel clears the time and remarks for another
                    // entry.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.Normal_Alert);

                    builder.setTitle(mSaveManualPunchResponseParser.Result);
                    builder.setIcon(R.drawable.app_icon);
                    builder.setPositiveButton("Exit",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(getActivity(), MainActivity.class);
                                    startActivity(intent);
                                }
                            });

                    builder.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    mpunch_time.setText("");
                                    mpunch_remarks.setText("");
                                }
                            });

                    // Not cancelable, so the user must choose one of the two buttons.
                    builder.setCancelable(false);
                    builder.show();
                }
                else
                {
                    CommonMethod
                            .showAlert(
                                    getResources().getString(
                                            R.string.connection_error),
                                    getActivity(),
                                    "Alert");
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod
                        .showAlert(
                                "Server Problem",
                                getActivity(),
                                "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Collects the credentials, the selected employee's shift and ID, the remarks, the
         * location text and the time choice into one JSON request.
         */
        private String CallLoginService() {
             String url="http://api.hr-portal.example/HrService/ManualPunchApplication.svc/SaveManualPunchApplication";
            Log.e("", "URL IS NOW " + url);
            try {

                SaveManualPunchRequestParser mSaveManualPunchRequestParser = new SaveManualPunchRequestParser();


                mSaveManualPunchRequestParser.EmployeeID = helper.EmployeeID;
                mSaveManualPunchRequestParser.UserID = helper.UserID;
                mSaveManualPunchRequestParser.CompanyID = helper.CompanyID;
                mSaveManualPunchRequestParser.Password = helper.Password;
                // If the employee list never loaded, this throws NullPointerException. The catch
                // leaves response null, and onPostExecute shows the connection-error alert.
                mSaveManualPunchRequestParser.Shift=mEmployeeListResponseParser.EmployeeListDetail.get(position).ShiftCode;
                mSaveManualPunchRequestParser.Remarks=mpunch_remarks.getText().toString();
                mSaveManualPunchRequestParser.CurrentLocation=mpunch_location.getText().toString();
                mSaveManualPunchRequestParser.SubOrdinateID=subordinateID;

                // With server time, an empty string is sent. Otherwise the displayed text in the
                // "dd-MMM-yyyy HH:mm" pattern is sent. Both branches send the radio state as the
                // flag.
                if(mrb_server_time_yes.isChecked())
                {
                    mSaveManualPunchRequestParser.ShiftDateTimeAsString="";
                    mSaveManualPunchRequestParser.ChkConsiderServerTimeForManualPunch=mrb_server_time_yes.isChecked();
                }
                else {
                    mSaveManualPunchRequestParser.ShiftDateTimeAsString = mpunch_time.getText().toString().trim();
                    mSaveManualPunchRequestParser.ChkConsiderServerTimeForManualPunch=mrb_server_time_yes.isChecked();
                }

                Gson gson = new Gson();
                String requestInString = gson.toJson(mSaveManualPunchRequestParser,
                        SaveManualPunchRequestParser.class);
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



    @Override
    public void onStop() {
        // Location updates are removed and the client disconnected only when connected. The
        // fallback service is stopped in every case.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        }
        appLocationService.stopUsingLocation();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static view reference so that pickers outliving the view skip their write and
        // the static field does not hold the old view.
        mpunch_time = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
