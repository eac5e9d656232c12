/*
 * Shows two date fields that start at the first and last day of the current month. Tapping either
 * field opens a date picker dialog. Submitting starts CompOffCancellationActivity with both dates
 * as extras. The static EditTexts, Calendars and encoded strings datenew1/datenew2 are shared
 * between this fragment and its two static nested dialog classes. onCreateView must run first so
 * the fields exist and the strings hold defaults. The dialogs then overwrite those fields and
 * strings, and the submit handler reads the strings.
 */
package com.example.farsightdemo.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.farsightdemo.CompOffCancellationActivity;
import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.utils.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CompOffCancellationFragment extends Fragment {
    Button mbtnSubmit;
    Context context;
    CheckBox mcb_leave_cancellation;
    /**
     * Static so the nested dialog classes can write them. Only year, month and day are ever set,
     * so the time of day stays whatever it was at class load; the encoding below discards it.
     */
    public static Calendar metFromdate = Calendar.getInstance();
    public static Calendar metTodate = Calendar.getInstance();
    /**
     * Encoded "/Date(millis+0530)/" values sent as the from_date and to_date extras. Each is
     * rewritten whenever its matching field's text is set, which keeps the shown text and the sent
     * value in step.
     */
    static String datenew1, datenew2;
    /**
     * Static so the static dialog fragments can update the text. They are nulled in onDestroyView,
     * which is why every write from a dialog checks for null first.
     */
    static EditText fromdate,todate;
    ImageView mhuman_image;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.leave_cancellation, container, false);
        ((MainActivity)getActivity()).getSupportActionBar().setTitle(R.string.comp_off_cancellation);

        mhuman_image=(ImageView) rootView.findViewById(R.id.human_image);
        mbtnSubmit = (Button) rootView.findViewById(R.id.btnSubmit);
        fromdate = (EditText) rootView.findViewById(R.id.edFromDate);
        todate = (EditText) rootView.findViewById(R.id.edToDate);
        mbtnSubmit.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        fromdate.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        todate.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        SharedPreferences sp = getActivity().getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
        // The default -1 and any value other than 1, 2 or 3 leave the layout's own colors
        // untouched.
        int theme = sp.getInt("theme", -1);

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

        // This runs after the theme block, so a non-null color_code wins for the button
        // background, while the image keeps its theme tint.
        if(helper.color_code!=null){
            mbtnSubmit.setBackgroundColor(Color.parseColor(helper.color_code));
        }

        mbtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A toast shows when either field is empty. Otherwise the stored values are sent.
                if(String.valueOf(fromdate.getText()).matches("")
                        || String.valueOf(todate.getText()).matches("")) {
                        Toast.makeText(getActivity().getApplicationContext(), "Enter Details", Toast.LENGTH_SHORT).show();
                }
              else
                {
                // The extras are the encoded strings, not the EditText text.
                Intent in=new Intent(getActivity(), CompOffCancellationActivity.class);
                    in.putExtra("from_date",datenew1);
                    in.putExtra("to_date",datenew2);
                    startActivity(in);
                }
            }
        });
        Calendar c = Calendar.getInstance();
        // Moves to day 1 of the current month but keeps the current time of day.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);


        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy EEE");
        fromdate.setText(sdf.format(c.getTime()));
        // Start Date
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00");
        String str = df.format(c.getTime());

        try {
            // A round trip through df strips the time. For example, a Calendar at 14:35 formats to
            // that day's "yyyy-MM-dd 00:00" and parses back to midnight, so epoch is midnight in
            // milliseconds.
            java.util.Date date11 = df.parse(str);
            long epoch = date11.getTime();
            datenew1 = ("/Date(" + epoch + "+0530)/");
            System.out.println(datenew1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar c1 = Calendar.getInstance();
        // getActualMaximum gives the month's real length, e.g. 30 in a 30-day month, so the field
        // shows the last day.
        c1.set(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH), c1.getActualMaximum(Calendar.DAY_OF_MONTH));
        todate.setText(sdf.format(c1.getTime()));

        // End Date
        str = df.format(c1.getTime());

        try {
            java.util.Date date11 = df.parse(str);
            long epoch = date11.getTime();
            datenew2 = ("/Date(" + epoch + "+0530)/");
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
    public void onDestroyView() {
        View root = getView();
        // Clears the shared statics only if they still point at this instance's view. A newer
        // instance may already have replaced them, and its fields must survive.
        if (root != null && fromdate == root.findViewById(R.id.edFromDate)) {
            fromdate = null;
            todate = null;
        }
        super.onDestroyView();
    }


    public void showFromDatePickerDialog1(View v) {
        // DatePickerFragment's onDateSet writes fromdate, metFromdate and datenew1. Both dialogs
        // share the tag "datePicker".
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");


    }
    public void showToDatePickerDialog1(View v) {
        // FromDatePickerFragment's onDateSet writes todate, metTodate and datenew2.
        DialogFragment newFragment = new FromDatePickerFragment();
        newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
    }
    /**
     * Its picker opens at today's date rather than at the field's current value. A picked date
     * updates the end-of-range state.
     */
    public static class FromDatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {


        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c1 = Calendar.getInstance();
            int year = c1.get(Calendar.YEAR);
            int month = c1.get(Calendar.MONTH);
            int day = c1.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), R.style.Normal_Alert, this, year, month, day);
        }

        /**
         * Month arrives zero-based from DatePickerDialog, which matches Calendar.MONTH, so it is
         * stored without adjustment.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            metTodate.set(Calendar.YEAR, year);
            metTodate.set(Calendar.MONTH, month);
            metTodate.set(Calendar.DATE, day);

            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy EEE");
            // The dialog can outlive the fragment's view, and todate is null after onDestroyView.
            if (todate != null) todate.setText(sdf1.format(metTodate.getTime()));


            //End Date
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00");
            // Encodes the picked day as local midnight in the same way as the defaults in
            // onCreateView, replacing the value sent for to_date.
            String str = df.format(metTodate.getTime());

            try {
                java.util.Date date11 = df.parse(str);
                long epoch = date11.getTime();
                datenew2 = ("/Date(" + epoch + "+0530)/");
                System.out.println(datenew2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Its picker also opens at today. A picked date updates the start-of-range state: metFromdate,
     * fromdate and datenew1.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener{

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
         * Month is zero-based here too. The three set calls overwrite the previous pick.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            metFromdate.set(Calendar.YEAR, year);
            metFromdate.set(Calendar.MONTH, month);
            metFromdate.set(Calendar.DATE, day);

            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy EEE");
            // The null check is needed because the dialog may finish after the fragment's view is
            // destroyed.
            if (fromdate != null) fromdate.setText(sdf1.format(metFromdate.getTime()));

            //Start Date
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00");
            // Encodes the picked day as local midnight in the same way as the defaults in
            // onCreateView, replacing the value sent for from_date.
            String str = df.format(metFromdate.getTime());

            try {
                java.util.Date date11 = df.parse(str);
                long epoch = date11.getTime();
                datenew1 = ("/Date(" + epoch + "+0530)/");
                System.out.println(datenew1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
