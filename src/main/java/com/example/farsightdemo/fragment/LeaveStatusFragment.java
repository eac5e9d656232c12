/*
 * Lets the user pick a date range and a radio choice for a leave status query, then opens one of
 * two activities with that range. onCreateView fills both date fields with the first and last day
 * of the current month and builds the matching request strings. The two nested date-picker dialogs
 * overwrite them when the user picks a date. The dialogs reach the fragment only through static
 * fields: the shared calendars, the two request strings and the two EditText references, which
 * onDestroyView clears. At submit, the check flag set by the radio listener chooses the list or
 * the details screen, and the dates are copied into helper as well as into the intent extras.
 */
package com.example.farsightdemo.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.farsightdemo.LeaveStatusEmployeeDetailsActivity;
import com.example.farsightdemo.LeaveStatusEmployeeListActivity;
import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.requestparser.LeaveStatusRequestParser;
import com.example.farsightdemo.responseparser.LeaveStatusResponseParser;
import com.example.farsightdemo.utils.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LeaveStatusFragment extends Fragment{

    LeaveStatusRequestParser mLeaveStatusRequestParser;
    LeaveStatusResponseParser mLeaveStatusResponseParser;
    Button mbtnSubmit;

    /**
     * Static so the nested static dialog fragments can write the picked dates into them; they
     * point at this fragment's views until onDestroyView sets them to null.
     */
    static EditText fromdate,todate;
    RadioGroup mradGroup;
    RadioButton mradbtn1,mradbtn2;
    /**
     * Shared with DatePickerFragment, which sets only its year, month and day; the time of day
     * from class loading stays, but the 00:00 pattern used later drops it.
     */
    static public Calendar metFromdate=Calendar.getInstance();
    /**
     * Shared with FromDatePickerFragment in the same way, for the to date.
     */
    static public Calendar metTodate=Calendar.getInstance();
    public static long epoch;
    public static long epoch2;
    /**
     * Request forms of the from and to dates, /Date(<millis>+0530)/, written by onCreateView and
     * by the picker dialogs and read at submit; static so the dialogs can update them.
     */
    static String datenew1,datenew2;
    /**
     * At submit, false selects the details screen and true the list screen; it starts false, so
     * the details screen is used until the second radio button is checked.
     */
    boolean check;
    ImageView mhuman_image;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.leave_status_fragment, container, false);
        ((MainActivity) getActivity())
                .getSupportActionBar().setTitle(R.string.title_leavestatus);

        // Theme number stored under the key theme; -1 when absent, which matches none of the three
        // branches below and leaves the layout's own colours.
        SharedPreferences sp = getActivity().getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);

        int theme= sp.getInt("theme",-1);

        mbtnSubmit=(Button)rootView.findViewById(R.id.btnSubmit);
        fromdate=(EditText)rootView.findViewById(R.id.edFromDate);
        todate=(EditText)rootView.findViewById(R.id.edToDate);
        mradGroup=(RadioGroup)rootView.findViewById(R.id.radGroup);
        mradbtn1=(RadioButton)rootView.findViewById(R.id.radbtn1);
        mradbtn2=(RadioButton)rootView.findViewById(R.id.radbtn2);
        mbtnSubmit.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        fromdate.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        todate.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        mradbtn1.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        mradbtn2.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        mhuman_image =(ImageView) rootView.findViewById(R.id.human_image);

        if(theme==1)
        {
            mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.orange));
            mhuman_image.setColorFilter(mhuman_image.getContext().getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);

        }
        else if(theme==2)
        {
            mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue));
            mhuman_image.setColorFilter(mhuman_image.getContext().getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);

        }
        else if(theme==3){
            mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.newdark_grey));
            mhuman_image.setColorFilter(mhuman_image.getContext().getResources().getColor(R.color.newdark_grey), PorterDuff.Mode.SRC_ATOP);
        }

        // Runs after the theme branches, so a non-null helper.color_code overrides the button
        // colour chosen there, while the image keeps the theme tint.
        if(helper.color_code != null)
        {
            mbtnSubmit.setBackgroundColor(Color.parseColor(helper.color_code));
        }


        // Keeps check in step with the radio group: the first button gives false and the second
        // gives true; any other state leaves check as it was.
        mradGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(mradbtn1.isSelected());
                {
                    if(mradbtn1.isChecked())
                    {
                        check=false;
                    }

                    else if(mradbtn2.isChecked())
                    {
                        check=true;
                    }
                }
            }
        });


        mbtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // matches("") is true only for empty text. With an empty from field nothing is
                // launched, and the toast appears only when the to field is empty too. Otherwise
                // the field contents are not read, because datenew1 and datenew2 already hold the
                // defaults from onCreateView or the picked dates.
                if((String.valueOf(fromdate.getText()).matches("")))
                {
                    if((String.valueOf(todate.getText()).matches("")))
                    {
                        Toast.makeText(getActivity().getApplicationContext(),"Enter Details",Toast.LENGTH_SHORT).show();
                    }
                }
                else if (check)
                {
                    // check true: the list screen gets the two date strings and the flag both as
                    // extras and through the static helper fields.
                    Intent in=new Intent(getActivity(),LeaveStatusEmployeeListActivity.class);
                    in.putExtra("date1",datenew1);
                    in.putExtra("date2",datenew2);

                    in.putExtra("radcheck",check);
                    helper.teamData=check;
                    helper.DateLeaveStatus1=datenew1;
                    helper.DateLeaveStatus2=datenew2;
                    startActivity(in);
                }
                else
                {
                    // check false: the same values go to the details screen instead.
                    Intent in=new Intent(getActivity(),LeaveStatusEmployeeDetailsActivity.class);
                    in.putExtra("date1",datenew1);
                    in.putExtra("date2",datenew2);
                    in.putExtra("radcheck",check);
                    helper.teamData=check;
                    helper.DateLeaveStatus1=datenew1;
                    helper.DateLeaveStatus2=datenew2;
                    startActivity(in);
                }
            }
        });

        final Calendar c= Calendar.getInstance();

        // Only the day changes, to 1; year and month stay current, so the from field shows the
        // first of this month.
        c.set(c.get(Calendar.YEAR),c.get(Calendar.MONTH),1);

        SimpleDateFormat sdf=new SimpleDateFormat("dd-MMM-yyyy EEE");
        fromdate.setText(sdf.format(c.getTime()));
        // The pattern writes a literal 00:00 after the date, so formatting and then parsing back
        // yields midnight of that day in the device's default time zone, and getTime gives its
        // milliseconds since the epoch; for the first of the month the string is yyyy-MM-01 00:00.
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd 00:00");
        String str=df.format(c.getTime());

        try
        {
            Date date11= df.parse(str);
            long epoch=date11.getTime();

            // The suffix +0530 is a fixed literal added whatever the device zone is.
            datenew1="/Date("+epoch+"+0530)/";

            System.out.println(datenew1);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }


        final Calendar c1= Calendar.getInstance();

        // getActualMaximum gives the last day of the current month, e.g. 31 for January or 29 for
        // a leap-year February.
        c1.set(c1.get(Calendar.YEAR),c1.get(Calendar.MONTH),c1.getActualMaximum(Calendar.DAY_OF_MONTH));

        todate.setText(sdf.format(c1.getTime()));
        // Reuses the same display and midnight patterns, so datenew2 is the midnight at the start
        // of the last day.
        str=df.format(c1.getTime());

        try
        {
            Date date11= df.parse(str);
            long epoch=date11.getTime();

            datenew2="/Date("+epoch+"+0530)/";

            System.out.println(datenew2);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }


        fromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showFromDatePickerDialog1(v);
            }
        });

        todate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showToDatePickerDialog1(v);
            }
        });

        return rootView;
    }

    /**
     * Only shows the dialog; the dialog class itself stores the picked date.
     */
    public void showFromDatePickerDialog1(View v) {
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
    }

    /**
     * FromDatePickerFragment writes metTodate, todate and datenew2, so this opens the picker for
     * the to date.
     */
    public void showToDatePickerDialog1(View v) {
        DialogFragment newFragment = new FromDatePickerFragment();
        newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
    }

    @Override
    public void onDestroyView() {
        View root = getView();
        // Clears the static views only while they still point at this fragment's views, so a newer
        // instance that already replaced them keeps its own.
        if (root != null && fromdate == root.findViewById(R.id.edFromDate)) {
            fromdate = null;
            todate = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Picker for the from date. It opens at today's date, not at the date in the field, and a pick
     * updates metFromdate, the from field if it still exists, and datenew1.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current time as the default values for the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return  new DatePickerDialog(getActivity(), R.style.Normal_Alert, this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Store the chosen date as the "from" date
            metFromdate.set(Calendar.YEAR,year) ;
            metFromdate.set(Calendar.MONTH,month);
            metFromdate.set(Calendar.DAY_OF_MONTH,day);


            SimpleDateFormat sdf1=new SimpleDateFormat("dd-MMM-yyyy EEE");
            // fromdate is null after onDestroyView; the calendar and datenew1 are still updated in
            // that case.
            if (fromdate != null) fromdate.setText(sdf1.format(metFromdate.getTime()));

            // Same midnight conversion as in onCreateView, so a picked day gives the same string
            // the default would give for that day.
            SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd 00:00");
            String str=df.format(metFromdate.getTime());


            try
            {
                Date date11= df.parse(str);
                long epoch=date11.getTime();

                datenew1="/Date("+epoch+"+0530)/";

                System.out.println(datenew1);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Picker for the to date, built like DatePickerFragment but writing metTodate, todate and
     * datenew2.
     */
    public static  class FromDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current time as the default values for the picker
            final Calendar c1 = Calendar.getInstance();
            int year = c1.get(Calendar.YEAR);
            int month = c1.get(Calendar.MONTH);
            int day = c1.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(),R.style.Normal_Alert, this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Store the chosen date as the "to" date
            metTodate.set(Calendar.YEAR,year) ;
            metTodate.set(Calendar.MONTH,month);
            metTodate.set(Calendar.DAY_OF_MONTH,day);


            SimpleDateFormat sdf1=new SimpleDateFormat("dd-MMM-yyyy EEE");
            // Skipped after onDestroyView, while datenew2 below is still set.
            if (todate != null) todate.setText(sdf1.format(metTodate.getTime()));

            SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd 00:00");
            String str=df.format(metTodate.getTime());


            try
            {
                Date date11= df.parse(str);
                long epoch=date11.getTime();

                datenew2="/Date("+epoch+"+0530)/";

                System.out.println(datenew2);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
