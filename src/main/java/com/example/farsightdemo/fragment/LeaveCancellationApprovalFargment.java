/*
 * Shows a start and end date field, prefilled with the first and last day of the current month,
 * and on submit opens LeaveCancellationApproverListActivity with both bounds as "date1" and
 * "date2" extras. The views and the serialized strings are static, so the two static nested picker
 * dialogs can update the field text and the strings without a reference to the fragment instance.
 * onCreateView writes the defaults, onViewStateRestored then rebuilds both strings from the text
 * the fields show, and each picker's onDateSet later overwrites one string. onDestroyView clears
 * the static view references.
 */
package com.example.farsightdemo.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.farsightdemo.LeaveCancellationApproverListActivity;
import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.utils.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LeaveCancellationApprovalFargment extends Fragment {
    Context context;
    CheckBox mcb_leave_cancellation;
    ImageView mhuman_image;
    Button mbtnSubmit;
    static EditText fromdate;
    static EditText todate;
    /**
     * Each picker sets only year, month and day on these shared calendars, so they keep whatever
     * time of day they had; the pickers strip it before serializing.
     */
    public static Calendar metFromdate = Calendar.getInstance();
    public static Calendar metTodate = Calendar.getInstance();
    /**
     * Serialized bounds sent as "date1" and "date2". They are reset to the current month on every
     * onCreateView, rebuilt from the restored field text, and then overwritten by the pickers.
     */
    static String datenew1;
    static String datenew2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.leave_cancellation, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_leave_cancellation_approval);
        mhuman_image = (ImageView) rootView.findViewById(R.id.human_image);
        mbtnSubmit = (Button) rootView.findViewById(R.id.btnSubmit);
        fromdate = (EditText) rootView.findViewById(R.id.edFromDate);
        todate = (EditText) rootView.findViewById(R.id.edToDate);

        mbtnSubmit.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        fromdate.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        todate.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));

        // Preference value 1, 2 or 3 picks an accent color for the button and the tinted image;
        // the default -1 or any other number leaves the layout's own colors.
        int theme = getActivity().getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE).getInt("theme", -1);
        if (theme == 1) {
            mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.orange));
            mhuman_image.setColorFilter(mhuman_image.getContext().getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);
        } else if (theme == 2) {
            mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue));
            mhuman_image.setColorFilter(mhuman_image.getContext().getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
        } else if (theme == 3) {
            mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.newdark_grey));
            mhuman_image.setColorFilter(mhuman_image.getContext().getResources().getColor(R.color.newdark_grey), PorterDuff.Mode.SRC_ATOP);
        }
        // A non-null helper.color_code replaces the button color chosen above; Color.parseColor
        // throws IllegalArgumentException for a string it cannot read, and nothing here catches
        // it.
        if (helper.color_code != null) {
            mbtnSubmit.setBackgroundColor(Color.parseColor(helper.color_code));
        }
        mbtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // matches("") is true only for empty text. The toast appears only when both fields
                // are empty, an empty start with a filled end does nothing, and any non-empty
                // start opens the list with whatever the two strings currently hold.
                if (String.valueOf(fromdate.getText()).matches("")) {
                    if (String.valueOf(todate.getText()).matches("")) {
                        Toast.makeText(getActivity().getApplicationContext(), "Enter Details", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent in = new Intent(getActivity(), LeaveCancellationApproverListActivity.class);
                    in.putExtra("date1", datenew1);
                    in.putExtra("date2", datenew2);
                    startActivity(in);

                }
            }
        });




        // Start of the range is today moved to day 1 of the same month, still carrying the current
        // time of day.
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy EEE");
        fromdate.setText(sdf.format(c.getTime()));
        // "00:00" contains no pattern letters, so it is printed as literal text; formatting and
        // reparsing with this pattern drops the time, e.g. 14:35 on the first becomes local
        // midnight of the first, and getTime gives that instant in milliseconds.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00");
        String str = df.format(c.getTime());
        try {

            Date date11 = df.parse(str);
            long epoch = date11.getTime();
            // The milliseconds are wrapped with a fixed "+0530" suffix that is not taken from the
            // device time zone.
            datenew1 = "/Date(" + epoch + "+0530)/";
            System.out.println(datenew1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar c1 = Calendar.getInstance();
        // getActualMaximum gives this month's length in this year, e.g. 30 for a 30-day month or
        // 29 for February in a leap year, so the end field shows the last day.
        c1.set(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH), c1.getActualMaximum(Calendar.DAY_OF_MONTH));
        todate.setText(sdf.format(c1.getTime()));

        str = df.format(c1.getTime());
        try {

            Date date11 = df.parse(str);
            long epoch = date11.getTime();
            datenew2 = "/Date(" + epoch + "+0530)/";
            System.out.println(datenew2);
        } catch (Exception e) {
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

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy EEE");
        try {
            datenew1 = "/Date(" + sdf.parse(String.valueOf(fromdate.getText())).getTime() + "+0530)/";
            datenew2 = "/Date(" + sdf.parse(String.valueOf(todate.getText())).getTime() + "+0530)/";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        fromdate = null;
        todate = null;
    }

    /**
     * v is unused; the dialog is added to the activity's support fragment manager under the
     * "datePicker" tag, the same tag the end picker uses.
     */
    public void showFromDatePickerDialog1(View v) {
        DialogFragment newFragment = new LeaveCancellationApprovalFargment.DatePickerFragment();
        newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
    }

    /**
     * FromDatePickerFragment is the picker that writes the end date.
     */
    public void showToDatePickerDialog1(View v) {
        DialogFragment newFragment = new LeaveCancellationApprovalFargment.FromDatePickerFragment();
        newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
    }

    //From Date Picker Dialog
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        /**
         * Always opens on today's date, not on the date the start field shows.
         */
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), R.style.Normal_Alert, this, year, month, day);
        }

        /**
         * Month arrives zero-based from DatePickerDialog, matching Calendar.MONTH, so it is stored
         * unchanged.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            metFromdate.set(Calendar.YEAR, year);
            metFromdate.set(Calendar.MONTH, month);
            metFromdate.set(Calendar.DATE, day);
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy EEE");
            fromdate.setText(sdf1.format(metFromdate.getTime()));
            // Same round trip as in onCreateView: it removes the time of day metFromdate still
            // carries, so datenew1 is local midnight of the picked day.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00");
            String str = df.format(metFromdate.getTime());
            try {

                Date date11 = df.parse(str);
                long epoch = date11.getTime();
                datenew1 = "/Date(" + epoch + "+0530)/";
                System.out.println(datenew1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //To Date Picker Dialog
    public static class FromDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Opens on today's date, not on the end field's current value.
            final Calendar c1 = Calendar.getInstance();
            int year = c1.get(Calendar.YEAR);
            int month = c1.get(Calendar.MONTH);
            int day = c1.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), R.style.Normal_Alert, this, year, month, day);
        }

        /**
         * Mirrors the start picker for metTodate, the end field and datenew2; the end bound is
         * midnight at the start of the picked day.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            metTodate.set(Calendar.YEAR, year);
            metTodate.set(Calendar.MONTH, month);
            metTodate.set(Calendar.DATE, day);
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy EEE");
            todate.setText(sdf1.format(metTodate.getTime()));

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00");
            String str = df.format(metTodate.getTime());
            try {

                Date date11 = df.parse(str);
                long epoch = date11.getTime();
                datenew2 = "/Date(" + epoch + "+0530)/";
                System.out.println(datenew2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
