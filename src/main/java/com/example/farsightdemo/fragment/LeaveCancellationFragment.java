/*
 * Collects a start and end date, defaulting to the first and last day of the current month, and on
 * submit opens LeaveCancellationEmployeeListActivity with both as "date1" and "date2" extras in
 * "/Date(millis+0530)/" form. Views and serialized strings are static so the two static nested
 * picker dialogs can write them without holding the fragment. onCreateView writes the defaults,
 * onViewStateRestored reparses the shown text through toDateString, and each onDateSet replaces
 * one string. onDestroyView nulls the view references, and the pickers check them before writing
 * text.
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

import com.example.farsightdemo.LeaveCancellationEmployeeListActivity;
import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.utils.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LeaveCancellationFragment extends Fragment {
    Context context;
    CheckBox mcb_leave_cancellation;
    ImageView mhuman_image;
    Button mbtnSubmit;
    static  EditText fromdate;
    static  EditText todate;
    /**
     * Shared by both pickers; only year, month and day are ever set, so the time of day from
     * creation or earlier picks stays in them.
     */
    public static Calendar metFromdate = Calendar.getInstance();
    public static Calendar metTodate = Calendar.getInstance();
    /**
     * Serialized range sent as "date1" and "date2". Both are reset to the current month whenever
     * the view is created, then taken from any restored field text.
     */
    static  String datenew1;
    static  String datenew2;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.leave_cancellation, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_leave_cancellation);
        mhuman_image =  (ImageView)rootView.findViewById(R.id.human_image);
        mbtnSubmit = (Button) rootView.findViewById(R.id.btnSubmit);
        fromdate = (EditText) rootView.findViewById(R.id.edFromDate);
        todate = (EditText) rootView.findViewById(R.id.edToDate);

        mbtnSubmit.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        fromdate.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        todate.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));

        // Values 1, 2 and 3 choose orange, blue or dark grey for the button and image tint; -1 (no
        // saved theme) or any other value keeps the layout colors.
        int theme = getActivity().getSharedPreferences("PREFERENCE_FILE_KEY",Context.MODE_PRIVATE).getInt("theme",-1);
        if(theme==1){
            mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.orange));
            mhuman_image.setColorFilter(mhuman_image.getContext().getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);
        }else if(theme==2){
            mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue));
            mhuman_image.setColorFilter(mhuman_image.getContext().getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
        }else if(theme==3){
            mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.newdark_grey));
            mhuman_image.setColorFilter(mhuman_image.getContext().getResources().getColor(R.color.newdark_grey), PorterDuff.Mode.SRC_ATOP);
        }
        // Applied after the theme, so a non-null color_code always wins for the button; an
        // unreadable color string makes Color.parseColor throw IllegalArgumentException.
        if(helper.color_code!=null){
            mbtnSubmit.setBackgroundColor(Color.parseColor(helper.color_code));
        }
       mbtnSubmit.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The "Enter Details" toast needs both fields empty; an empty start with a filled
               // end does nothing, and a non-empty start sends the current datenew1 and datenew2
               // whatever the end field shows.
               if(String.valueOf(fromdate.getText()).matches("")){
                   if(String.valueOf(todate.getText()).matches("")){
                       Toast.makeText(getActivity().getApplicationContext(),"Enter Details",Toast.LENGTH_SHORT).show();
                   }
               }else{
                   Intent in = new Intent(getActivity(),LeaveCancellationEmployeeListActivity.class);
                   in.putExtra("date1",datenew1);
                   in.putExtra("date2",datenew2);
                   startActivity(in);

               }
           }
       });




        // First day of the current month, time of day unchanged.
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy EEE");
        fromdate.setText(sdf.format(c.getTime()));
        // "00:00" is literal text in this pattern, so format then parse yields local midnight,
        // e.g. 09:10 becomes 00:00 of the same day, and getTime gives its milliseconds.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00");
        String str = df.format(c.getTime());
        try {

            Date date11 = df.parse(str);
            long epoch = date11.getTime();
            datenew1 = "/Date(" + epoch + "+0530)/";
        System.out.println(datenew1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar c1 = Calendar.getInstance();
        // Last day via getActualMaximum: 31 for a 31-day month, 28 or 29 for February depending on
        // the year.
        c1.set(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH),c1.getActualMaximum(Calendar.DAY_OF_MONTH) );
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

    public void showFromDatePickerDialog1(View v) {
        // v is unused; the start picker and the end picker share the "datePicker" tag.
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
    }

    public void showToDatePickerDialog1(View v) {
        // The end date is handled by FromDatePickerFragment.
        DialogFragment newFragment = new FromDatePickerFragment();
        newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
    }


    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        datenew1 = toDateString(String.valueOf(fromdate.getText()), datenew1);
        datenew2 = toDateString(String.valueOf(todate.getText()), datenew2);
    }

    /**
     * Parsing with the display pattern gives local midnight of the shown day in milliseconds; any
     * exception returns fallback, so the caller keeps its previous value.
     */
    private static String toDateString(String text, String fallback) {
        try {
            Date date11 = new SimpleDateFormat("dd-MMM-yyyy EEE").parse(text);
            return "/Date(" + date11.getTime() + "+0530)/";
        } catch (Exception e) {
            return fallback;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        fromdate = null;
        todate = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    //From Date Picker Dialog
    public static class DatePickerFragment extends DialogFragment implements  DatePickerDialog.OnDateSetListener {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Opens on today's date rather than the start field's current value.
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), R.style.Normal_Alert, this, year, month, day);
        }

        /**
         * Month is zero-based as delivered by DatePickerDialog, which is what Calendar.MONTH
         * expects.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            metFromdate.set(Calendar.YEAR, year);
            metFromdate.set(Calendar.MONTH, month);
            metFromdate.set(Calendar.DATE, day);
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy EEE");
            // After onDestroyView the field is null; the text update is skipped but metFromdate
            // and datenew1 are still set.
            if (fromdate != null) fromdate.setText(sdf1.format(metFromdate.getTime()));
            // Round trip through the literal "00:00" pattern removes the time metFromdate carries,
            // leaving midnight of the picked day.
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
    public static class FromDatePickerFragment extends DialogFragment implements   DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c1 = Calendar.getInstance();
            int year = c1.get(Calendar.YEAR);
            int month = c1.get(Calendar.MONTH);
            int day = c1.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), R.style.Normal_Alert, this, year, month, day);
        }

        /**
         * Same as the start picker but for metTodate, the end field and datenew2; the end bound is
         * midnight at the start of the picked day.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            metTodate.set(Calendar.YEAR, year);
            metTodate.set(Calendar.MONTH, month);
            metTodate.set(Calendar.DATE, day);
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy EEE");
            // Skips the text update once onDestroyView has nulled todate, while metTodate and
            // datenew2 still change.
            if (todate != null) todate.setText(sdf1.format(metTodate.getTime()));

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
