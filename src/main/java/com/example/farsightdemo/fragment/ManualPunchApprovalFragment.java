/*
 * Lets the user choose a start and an end date and opens ManualPunchApprovalEmployeeList with both
 * dates as "/Date(...)/" strings. onCreateView fills in the first and last day of the current
 * month and themes the submit button. Two nested dialog fragments write the picked dates back
 * through static fields they share with the outer fragment. For each date there is a Calendar
 * (metFromdate, metTodate), the text shown in its field, and the string that is sent (datenew1,
 * datenew2). Submit compares the two Calendars and sends the two strings, so every path that
 * changes a date must update all three.
 */
package com.example.farsightdemo.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.ManualPunchApprovalEmployeeList;
import com.example.farsightdemo.R;
import com.example.farsightdemo.utils.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ManualPunchApprovalFragment extends Fragment {

    /**
     * These fields are static so the static nested dialog classes can write to them without
     * holding a reference to the fragment; onDestroyView clears them.
     */
    static EditText mfrom_date, mto_date;
    Button mbtn_Submit;
    /**
     * These Calendars are used for the order check on submit; the start and end pickers each
     * update one of them.
     */
    public static Calendar metFromdate = Calendar.getInstance(), metTodate = Calendar.getInstance();
    /**
     * These are the strings put in the Intent as "date1" and "date2": "/Date(" plus epoch
     * milliseconds plus the literal "+0530)/".
     */
    public static String datenew1, datenew2;



    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.manual_punch_approval_main, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_Manual_punch_Approval);

        mfrom_date = (EditText)rootView.findViewById(R.id.from_date);
        mto_date = (EditText)rootView.findViewById(R.id.to_date);
        mbtn_Submit = (Button)rootView.findViewById(R.id.btn_Submit);


        // A stored theme of 1, 2 or 3 picks the button colour; -1 (nothing stored) or any other
        // value keeps the layout's colour.
        int theme = getActivity().getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE).getInt("theme", -1);
        if (theme == 1) {
            int themeColor = ContextCompat.getColor(getActivity(), R.color.orange);
            mbtn_Submit.setBackgroundColor(themeColor);


        } else if (theme == 2) {
            int themeColor = ContextCompat.getColor(getActivity(), R.color.blue);
            mbtn_Submit.setBackgroundColor(themeColor);


        } else if (theme == 3) {
            int themeColor = ContextCompat.getColor(getActivity(), R.color.newdark_grey);
            mbtn_Submit.setBackgroundColor(themeColor);

        }

        // This runs after the theme branch, so a non-null helper.color_code overrides any theme
        // colour.
        if(helper.color_code != null) {
            mbtn_Submit.setBackgroundColor(Color.parseColor(helper.color_code));
        }

        mbtn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A zero difference passes, so a start and end on the same day are accepted; only
                // an end before the start shows the toast.
                long diff = metTodate.getTimeInMillis() - metFromdate.getTimeInMillis();
                if (diff >= 0) {
                    Intent intent = new Intent(getActivity(), ManualPunchApprovalEmployeeList.class);
                    intent.putExtra("date1", datenew1);
                    intent.putExtra("date2", datenew2);

                    startActivity(intent);
                }else {
                    Toast.makeText(getActivity().getApplicationContext(), "Invalid Date", Toast.LENGTH_SHORT).show();
                }

            }
        });

        Calendar c = Calendar.getInstance();
        // This moves the day to the 1st and leaves the current time of day in place; the "00:00"
        // formatting below strips that time from the sent value.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);

        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy EEE");

        mfrom_date.setText(sdf1.format(c.getTime()));
        metFromdate.setTime(c.getTime());


        // The "00:00" is literal text in the pattern, so formatting and then parsing gives local
        // midnight of that day. For example, 14:35 on the 9th becomes midnight on the 9th, and its
        // epoch milliseconds go into datenew1.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00");
        String str = df.format(c.getTime());
        try{
            Date date11 = df.parse(str);
            long epoch = date11.getTime();
            datenew1 = "/Date(" +epoch+"+0530)/";
            System.out.println(datenew1);
        }catch (Exception e)

        {
            e.printStackTrace();
        }


        Calendar c1 = Calendar.getInstance();
        // getActualMaximum gives the real length of the current month, such as 30 or 31, or 28 or
        // 29 in February.
        c1.set(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH), c1.getActualMaximum(c1.DAY_OF_MONTH));

        mto_date.setText(sdf1.format(c1.getTime()));
        metTodate.setTime(c1.getTime());

        // The end date goes through the same round trip to midnight as the start date, so both
        // sent values are day boundaries.
        str = df.format(c1.getTime());
        try{
            Date date11 = df.parse(str);
            long epoch = date11.getTime();
            datenew2 = "/Date(" +epoch+"+0530)/";
            System.out.println(datenew2);
        }catch (Exception e)

        {
            e.printStackTrace();
        }



        mfrom_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showFromDatePickerDialog1(v);
            }
        });

        mto_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showToDatePickerDialog1(v);
            }
        });


        return rootView;
    }

    /**
     * This rebuilds both Calendars and both strings from the text left in the fields after the
     * view state is restored. Because the display pattern has no time, parsing already gives
     * midnight, so no "00:00" round trip is needed.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy EEE");
        try {
            metFromdate.setTime(sdf1.parse(String.valueOf(mfrom_date.getText())));
            metTodate.setTime(sdf1.parse(String.valueOf(mto_date.getText())));
            datenew1 = "/Date(" + metFromdate.getTimeInMillis() + "+0530)/";
            datenew2 = "/Date(" + metTodate.getTimeInMillis() + "+0530)/";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the dialog that writes the start date. It uses the same "datePicker" tag as the
     * end-date dialog.
     */
    public void showFromDatePickerDialog1(android.view.View v) {
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
    }

    public void showToDatePickerDialog1(android.view.View v) {
        // FromDatePickerFragment is the dialog that writes metTodate, mto_date and datenew2, so
        // this opens the end-date picker.
        DialogFragment newFragment = new FromDatePickerFragment();
        newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
    }

    /**
     * This dialog opens on today's date and, when a date is set, updates all three copies of the
     * start date.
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
            return new DatePickerDialog(getActivity(),R.style.Normal_Alert, this, year, month, day);
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {

            // Only the year, month and day change; metFromdate keeps its earlier time of day, and
            // the round trip below drops it from datenew1.
            metFromdate.set(Calendar.YEAR, year);
            metFromdate.set(Calendar.MONTH, month);
            metFromdate.set(Calendar.DAY_OF_MONTH, day);

            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy EEE");

            mfrom_date.setText(sdf1.format(metFromdate.getTime()));

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00");
            String str = df.format(metFromdate.getTime());
            try{
                Date date11 = df.parse(str);
                long epoch = date11.getTime();
                datenew1 = "/Date(" +epoch+"+0530)/";
                System.out.println(datenew1);
            }catch (Exception e)

            {
                e.printStackTrace();
            }

        }
    }

    /**
     * This dialog opens on today's date and, when a date is set, updates all three copies of the
     * end date. It also warns if the end falls before the start.
     */
    public static class FromDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c1 = Calendar.getInstance();
            int year = c1.get(Calendar.YEAR);
            int month = c1.get(Calendar.MONTH);
            int day = c1.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(),R.style.Normal_Alert, this, year, month, day);
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {

            metTodate.set(Calendar.YEAR, year);
            metTodate.set(Calendar.MONTH, month);
            metTodate.set(Calendar.DAY_OF_MONTH, day);

            SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy EEE");

            mto_date.setText(sdf2.format(metTodate.getTime()));

            // The difference is taken after metTodate has been updated. A negative value only
            // shows a toast; the date is still stored, and submit checks the order again.
            long diff = metTodate.getTimeInMillis() - metFromdate.getTimeInMillis();

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00");
            String str = df.format(metTodate.getTime());
            try{
                Date date11 = df.parse(str);
                long epoch = date11.getTime();
                datenew2 = "/Date(" +epoch+"+0530)/";
                System.out.println(datenew2);
            }catch (Exception e)

            {
                e.printStackTrace();
            }

            if (diff < 0) {
                Toast.makeText(getActivity().getApplicationContext(), "Invalid Date", Toast.LENGTH_SHORT).show();
            }
        }

    }
    /**
     * The static EditText references are cleared so they do not keep the destroyed view alive; the
     * next onCreateView assigns them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mfrom_date = null;
        mto_date = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
