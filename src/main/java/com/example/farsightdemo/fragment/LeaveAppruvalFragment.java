/*
 * Shows a leave-approval form whose from and to date fields start on the first and last day of the
 * current month. The two date pickers write into static calendars and into the static datenew1 and
 * datenew2 strings, which hold each date as local midnight in milliseconds inside a
 * "/Date(...+0530)/" wrapper. The fields are static because the nested picker classes are static
 * and cannot reach the fragment instance. The submit button passes control to the host activity
 * through OnButtonSelectedListener, which onResume must bind first, and only when the to date is
 * not before the from date.
 */
package com.example.farsightdemo.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.widget.TextView;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.utils.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A simple {@link Fragment} subclass.
 */
public class LeaveAppruvalFragment extends Fragment {
    Button mbtnSubmit;
    /**
     * Static so the static nested picker dialogs can write the chosen date back into the field.
     * onDestroyView clears it, which is why the pickers null-check it.
     */
    static EditText fromdate;
    static EditText todate;
    ImageView mhuman_image;
    TextView mtvmsg;
    /**
     * Hold the from and to dates as "/Date(ms+0530)/" strings, where ms is local midnight of the
     * chosen day. They are rebuilt at view creation, after each pick and on state restore.
     */
    public static String datenew1;
    public static String datenew2;
    /**
     * Compared at submit to decide whether the range is valid. The defaults and the pickers change
     * only year, month and day, so these keep a time of day; onViewStateRestored resets them to
     * midnight.
     */
    public static Calendar metFromdate = Calendar.getInstance();
    public static Calendar metTodate = Calendar.getInstance();
    RadioButton mrball;
    RadioButton mrbsub;
    /**
     * Set from the host activity in onResume and null until then.
     */
    OnButtonSelectedListener mCallback;


    public LeaveAppruvalFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_leaveappruval, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_leaveappruval);
        // A missing "theme" key yields -1, which matches no branch, so the button and image keep
        // their layout colours.
        SharedPreferences pref = getActivity().getSharedPreferences("PREFERENCE_FILE_KEY", Activity.MODE_PRIVATE);
        final int theme = pref.getInt("theme", -1);
        mhuman_image = (ImageView) rootView.findViewById(R.id.human_image);
        mtvmsg = (TextView) rootView.findViewById(R.id.tvmsg);
        mbtnSubmit = (Button) rootView.findViewById(R.id.btnSubmit);
        fromdate = (EditText) rootView.findViewById(R.id.edFromDate);
        todate = (EditText) rootView.findViewById(R.id.edToDate);

        mbtnSubmit.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        fromdate.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        todate.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        if (theme == 1) {
            mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.orange));
            mhuman_image.setColorFilter(mhuman_image.getContext().getResources().getColor(R.color.orange), android.graphics.PorterDuff.Mode.SRC_ATOP);
        } else if (theme == 2) {
            mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue));
            mhuman_image.setColorFilter(mhuman_image.getContext().getResources().getColor(R.color.blue), android.graphics.PorterDuff.Mode.SRC_ATOP);
        } else if (theme == 3) {
            mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.newdark_grey));
            mhuman_image.setColorFilter(mhuman_image.getContext().getResources().getColor(R.color.newdark_grey), android.graphics.PorterDuff.Mode.SRC_ATOP);
        }

        // A non-null helper.color_code overrides the theme colour for the button only, and the
        // image keeps its theme tint. Color.parseColor throws IllegalArgumentException on a string
        // it cannot parse.
        if (helper.color_code != null) {
            mbtnSubmit.setBackgroundColor(Color.parseColor(helper.color_code));
        }
        mbtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero difference counts as valid, so a one-day range passes when both calendars
                // hold the same time of day. Otherwise the message view is made visible.
                if ((metTodate.getTimeInMillis() - metFromdate.getTimeInMillis()) >= 0) {
                    mCallback.onLeaveApplication();

                } else {
                    getActivity().getApplicationContext();
                    mtvmsg.setVisibility(View.VISIBLE);

                }

            }
        });

        // Default range: first to last day of the current month
        Calendar c = Calendar.getInstance();
        int month = c.get(Calendar.MONTH);
        int year1 = c.get(Calendar.YEAR);
        // Moves to day 1 but keeps the current time of day, so metFromdate carries that time and
        // not midnight.
        c.set(year1, month, 1);
        metFromdate.setTime(c.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy EEE");
        String strdate1 = sdf.format(c.getTime());
        fromdate.setText(strdate1);
        String datenow;
        // Formatting with a literal 00:00 and parsing back drops the time of day. A calendar at
        // 14:30 formats as its day followed by 00:00, which parses to that day's local midnight,
        // and that millisecond count becomes the ticks.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00");
        String s = df.format(c.getTime());
        Date date11;
        try {
            date11 = df.parse(s);
            long ticks = date11.getTime();
            datenow = "/Date(" + ticks + "+0530)/";
            System.out.println(datenow);
            datenew1 = datenow;

        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar c1 = Calendar.getInstance();
        int month1 = c1.get(Calendar.MONTH);
        int year = c1.get(Calendar.YEAR);
        // getActualMaximum gives the length of the current month, for example 30 in a 30-day
        // month, so the default to date is its last day with the current time of day kept.
        c1.set(year, month1, c1.getActualMaximum(Calendar.DAY_OF_MONTH));
        metTodate.setTime(c1.getTime());
        String strdate2 = sdf.format(c1.getTime());
        todate.setText(strdate2);
        s = df.format(c1.getTime());
        Date date21;
        try {
            date21 = df.parse(s);
            long ticks = date21.getTime();
            datenow= "/Date(" + ticks + "+0530)/";
            System.out.println(datenow);
            datenew2=datenow;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The from field opens DatePickerFragment and the to field opens FromDatePickerFragment;
        // see the two show methods below.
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

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Re-reads both dates from the restored field text using the display format, so the
        // calendars become local midnight and both strings are rebuilt from them. A parse failure
        // is printed and stops the remaining steps, leaving their earlier values in place.
        super.onViewStateRestored(savedInstanceState);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy EEE");
        try {
            metFromdate.setTime(sdf.parse(String.valueOf(fromdate.getText())));
            metTodate.setTime(sdf.parse(String.valueOf(todate.getText())));
            datenew1 = "/Date(" + metFromdate.getTimeInMillis() + "+0530)/";
            datenew2 = "/Date(" + metTodate.getTimeInMillis() + "+0530)/";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens DatePickerFragment, whose onDateSet updates the from date.
     */
    public void showFromDatePickerDialog1(View v) {
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
    }

    /**
     * Opens FromDatePickerFragment, which despite its name updates the to date. Both dialogs use
     * the same "datePicker" tag.
     */
    public void showToDatePickerDialog1(View v) {
        DialogFragment newFragment = new FromDatePickerFragment();
        newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
    }

    /**
     * Picker for the to date. It opens on today's date, not on the current to date.
     */
    public static class FromDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Use the current date as the default date in the picker
            Calendar c1 = Calendar.getInstance();
            int year = c1.get(Calendar.YEAR);
            int month = c1.get(Calendar.MONTH);
            int day = c1.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), R.style.Normal_Alert, this, year, month, day);
        }

        /**
         * Copies the picked year, month and day into metTodate, refreshes the to field if its view
         * still exists, and rebuilds datenew2 from local midnight of that day. The month arrives
         * zero-based, which matches Calendar.MONTH.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            metTodate.set(Calendar.YEAR, year);
            metTodate.set(Calendar.MONTH, month);
            metTodate.set(Calendar.DAY_OF_MONTH, day);
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy EEE");
            if (todate != null) todate.setText(sdf2.format(metTodate.getTime()));
            String datenow;
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00");
            String s = df.format(metTodate.getTime());
            Date date21;
            try {
                date21 = df.parse(s);
                long ticks = date21.getTime();
                datenow = "/Date(" + ticks + "+0530)/";
                System.out.println(datenow);
                datenew2 = datenow;

            } catch (Exception e) {
                e.printStackTrace();
            }

            if ((metTodate.getTimeInMillis() - metFromdate.getTimeInMillis()) < 0) {
                getActivity().getApplicationContext();
            }
        }
    }

    /**
     * Picker for the from date, opened on today's date.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), R.style.Normal_Alert, this, year, month, day);
        }

        /**
         * Applies the same steps as the to-date picker to metFromdate, the from field and
         * datenew1. No range check is made here, so an inverted range is caught only at submit.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {

            metFromdate.set(Calendar.YEAR, year);
            metFromdate.set(Calendar.MONTH, month);
            metFromdate.set(Calendar.DAY_OF_MONTH, day);
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy EEE");
            if (fromdate != null) fromdate.setText(sdf1.format(metFromdate.getTime()));
            String datenow;
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00");
            String s = df.format(metFromdate.getTime());
            Date date11;
            try {
                date11 = df.parse(s);
                long ticks = date11.getTime();
                datenow = "/Date(" + ticks + "+0530)/";
                System.out.println(datenow);
                datenew1 = datenow;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // The host activity must implement OnButtonSelectedListener. Otherwise the cast fails
            // and is rethrown with a message naming the activity.
            mCallback = (OnButtonSelectedListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement OnButtonSelectedListener");
        }
    }

    // Our interface the container Activities must implement
    public interface OnButtonSelectedListener {
        public void onLeaveApplication();
    }

    @Override
    public void onDestroyView() {
        View root = getView();
        // Clears the static fields only if they still point at this fragment's own view, so a
        // newer instance that has already replaced them keeps its fields. Any picker that fires
        // afterwards skips the text update through its null check.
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
}
