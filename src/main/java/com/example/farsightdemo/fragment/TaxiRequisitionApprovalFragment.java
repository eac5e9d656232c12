/*
 * Lets the user choose a date range and an approval filter (pending or all), then opens the taxi
 * requisition approval list with those choices. onCreateView sets up the views, fills the range
 * with the first and last day of the current month, and connects the two date fields to the two
 * nested dialog fragments. The dialogs are static classes, so they cannot reach the fragment
 * directly. They write the shared static Calendars, the static field references and the static
 * server-format strings instead. onDestroyView clears those field references so a dialog that
 * finishes later does not write into a destroyed view.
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
import android.widget.RadioButton;
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.TaxiRequisitionApprovalListActivity;
import com.example.farsightdemo.requestparser.CompOffRequestParser;
import com.example.farsightdemo.responseparser.CompOffResponseParser;
import com.example.farsightdemo.utils.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TaxiRequisitionApprovalFragment extends Fragment {

    ImageView mhuman_image;
    Button mbtnSubmit;
    Context context;
    /**
     * Shared by every instance and by both nested dialogs: each pick in the first dialog sets only
     * year, month and day on metFromdate, and each pick in the second sets them on metTodate. The
     * time of day stays whatever it was when the class loaded.
     */
    public static Calendar metFromdate = Calendar.getInstance();
    public static Calendar metTodate = Calendar.getInstance();

    /**
     * Static so the nested static date dialogs can reach them. They point at the views of the most
     * recently created instance of this fragment, and are cleared when that view is destroyed.
     */
    static EditText fromdate, todate;
    /**
     * Hold the range ends as text of the form /Date(millis+0530)/, where millis is local midnight
     * of the chosen day. They are set when the view is created and again after each pick.
     */
    static String datenew1, datenew2;
    CompOffResponseParser mCompOffResponseParser;
    CompOffRequestParser mCompOffRequestParser;
    CheckBox mcb_leave_cancellation;
    RadioButton mrb_pending, mrb_all;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.taxi_requsition_approval_fragment, container, false);
        ((MainActivity)getActivity()).getSupportActionBar().setTitle("Taxi Requisition Approval");
        mhuman_image = (ImageView) rootView.findViewById(R.id.human_image);
        mbtnSubmit = (Button) rootView.findViewById(R.id.btnSubmit);
        fromdate = (EditText) rootView.findViewById(R.id.edFromDate);
        todate = (EditText) rootView.findViewById(R.id.edToDate);
        mrb_all = (RadioButton) rootView.findViewById(R.id.rb_all);
        mrb_pending = (RadioButton) rootView.findViewById(R.id.rb_pending);

        mbtnSubmit.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        fromdate.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        todate.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));

        // Values 1, 2 and 3 pick orange, blue or dark grey for the button and the icon tint. Any
        // other value, including the default -1 when nothing is stored, keeps the colours from the
        // layout.
        int theme = getActivity().getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE).getInt("theme", -1);
        if (theme == 1) {
            mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.orange));
            mhuman_image.setColorFilter(ContextCompat.getColor(getActivity(), R.color.orange), android.graphics.PorterDuff.Mode.SRC_ATOP);
        } else if (theme == 2) {
            mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue));
            mhuman_image.setColorFilter(ContextCompat.getColor(getActivity(), R.color.blue), android.graphics.PorterDuff.Mode.SRC_ATOP);
        } else if (theme == 3) {
            mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.newdark_grey));
            mhuman_image.setColorFilter(ContextCompat.getColor(getActivity(), R.color.newdark_grey), android.graphics.PorterDuff.Mode.SRC_ATOP);
        }
        // This runs after the theme block, so a non-null helper.color_code overrides the button
        // background but not the icon tint.
        if (helper.color_code != null) {
            mbtnSubmit.setBackgroundColor(Color.parseColor(helper.color_code));
        }
        // Pending starts checked, so the toast below only shows if neither radio button is
        // checked.
        mrb_pending.setChecked(true);

        mbtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mrb_pending.isChecked() && !mrb_all.isChecked()) {
                    Toast.makeText(getActivity(), "Select Approval type.", Toast.LENGTH_SHORT).show();
                } else {
                Intent in = new Intent(getActivity(), TaxiRequisitionApprovalListActivity.class);
                // Sends the dd-MMM-yyyy text shown in the fields, not the /Date(...)/ strings. The
                // two boolean extras are always opposite.
                in.putExtra("date1", fromdate.getText().toString());
                in.putExtra("date2", todate.getText().toString());

                if(mrb_pending.isChecked()){
                    in.putExtra("pending", true);
                    in.putExtra("All", false);
                    }
                else{
                    in.putExtra("pending", false);
                    in.putExtra("All", true);
                }
                startActivity(in);
                }
            }
        });

        /*from date */
        final Calendar c = Calendar.getInstance();
        // Moves to day 1 of the current month but keeps the current time of day. The format and
        // parse below reduce that to midnight.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        fromdate.setText(sdf.format(c.getTime()));
        // Digits are not pattern letters, so "00:00" is copied as literal text. Parsing the result
        // gives local midnight: a calendar at 14:35 on day 1 formats to that date followed by
        // 00:00, and parses back to midnight of day 1.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00");
        String str = df.format(c.getTime());

        try {
            Date date = df.parse(str);
            long epoch = date.getTime();
            datenew1 = "/Date(" + epoch + "+0530)/";
            System.out.println(datenew1);
        } catch (Exception e) {

            e.printStackTrace();
        }
    /*eo from date */

    /*to date */
        final Calendar c1 = Calendar.getInstance();
        // getActualMaximum gives the length of the current month, for example 30 for a 30-day
        // month and 28 or 29 for February, so the default range covers the whole month.
        c1.set(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH), c1.getActualMaximum(Calendar.DAY_OF_MONTH));
        todate.setText(sdf.format(c1.getTime()));
        str = df.format(c1.getTime());

        try {
            Date date = df.parse(str);
            long epoch = date.getTime();
            datenew2 = "/Date(" + epoch + "+0530)/";
            System.out.println(datenew2);
        } catch (Exception e) {

            e.printStackTrace();
        }
    /*eo to date */

        fromdate.setText(sdf.format(c.getTime()));
        fromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the dialog whose pick updates the first field and datenew1.
                showFromDatePickerDialog1(view);
            }
        });
        todate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the dialog whose pick updates the second field and datenew2.
                showToDatePickerDialog1(view);
            }
        });

        return rootView;
    }

    /*For formdate*/
    public void showFromDatePickerDialog1(View v) {
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
    }

    //For ToDate
    public void showToDatePickerDialog1(View v) {
        DialogFragment newFragment = new FromDatePickerFragment();
        newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
    }

    /**
     * The dialog opens on today's date, not on the date already in the field. DatePicker months
     * are zero-based like Calendar.MONTH, so onDateSet copies them unchanged.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), R.style.Normal_Alert, this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            metFromdate.set(Calendar.YEAR, year);
            metFromdate.set(Calendar.MONTH, month);
            metFromdate.set(Calendar.DAY_OF_MONTH, day);

            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
            // The null check covers a pick made after the fragment's view was destroyed, when
            // onDestroyView has set fromdate to null. The Calendar and datenew1 are still updated
            // in that case.
            if (fromdate != null) fromdate.setText(sdf1.format(metFromdate.getTime()));

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00");
            String str = df.format(metFromdate.getTime());

            try {
                Date date = df.parse(str);
                long epoch = date.getTime();
                datenew1 = "/Date(" + epoch + "+0530)/";
                System.out.println(datenew1);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    public static class FromDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c1 = Calendar.getInstance();
            int year1 = c1.get(Calendar.YEAR);
            int month1 = c1.get(Calendar.MONTH);
            int day1 = c1.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), R.style.Normal_Alert, this, year1, month1, day1);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            metTodate.set(Calendar.YEAR, year);
            metTodate.set(Calendar.MONTH, month);
            metTodate.set(Calendar.DAY_OF_MONTH, day);

            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
            // Same guard as in the other dialog: todate is null once the owning view has been
            // destroyed.
            if (todate != null) todate.setText(sdf1.format(metTodate.getTime()));

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00");
            String str = df.format(metTodate.getTime());

            try {
                Date date = df.parse(str);
                long epoch = date.getTime();
                datenew2 = "/Date(" + epoch + "+0530)/";
                System.out.println(datenew2);
            } catch (Exception e) {

                e.printStackTrace();
            }

        }
    }

    @Override
    public void onDestroyView() {
        View root = getView();
        // The identity check clears the statics only when they still point at this instance's own
        // view. If a newer instance has already replaced them, its references stay. getView is
        // read before super.onDestroyView.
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
