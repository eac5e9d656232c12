/*
 * Lets the user choose a date range and, on Submit, calls the host activity's
 * RequisitionApproval() only when the end date is not before the start date. onCreateView fills
 * both fields with the first and last day of the current month, stores them in the static
 * Calendars, and builds the datenew1 and datenew2 strings. The two static nested date pickers
 * write later choices into the same static Calendars and EditTexts, which is how they reach this
 * fragment's view. onAttach must have stored the host as the listener before Submit is pressed.
 */
package com.example.farsightdemo.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RequisitionApprovalFragment extends Fragment {
    /**
     * Set in onAttach. Submit calls RequisitionApproval() on it, so the host activity must
     * implement OnButtonSelectedListener.
     */
    OnButtonSelectedListener mCallback;

    Button mbtn_requistion_Submit;
    /**
     * Static so that the static nested picker fragments, which hold no outer instance, can update
     * the fields. onDestroyView clears them and the pickers null-check them.
     */
    static EditText mfrom_date, mto_date;
    /**
     * Each holds "/Date(<millis>+0530)/" for local midnight of the month's first and last day.
     * They are set in onCreateView, and the pickers do not change them.
     */
    static String datenew1, datenew2;

    /**
     * Shared range read by Submit and by the pickers. set(year, month, day) changes only the date
     * fields, so each Calendar keeps the time of day from when it was created.
     */
    public static Calendar metFromdate = Calendar.getInstance();
    public static Calendar metTodate = Calendar.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_requisition_approval, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(
                R.string.title_Requisition_Approval);

        // data initialization

        mfrom_date = (EditText) rootView.findViewById(R.id.from_date);
        mto_date = (EditText) rootView.findViewById(R.id.to_date);

        mbtn_requistion_Submit = (Button) rootView
                .findViewById(R.id.btn_requistion_Submit);
        mbtn_requistion_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero difference passes, so a start and end on the same day are accepted. Only
                // an end earlier than the start shows the toast.
                if ((metTodate.getTimeInMillis() - metFromdate.getTimeInMillis()) >= 0) {
                    mCallback.RequisitionApproval();

                } else {
                    Toast.makeText(getActivity().getApplicationContext(), "Invalid Date", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Default range: first to last day of the current month

        Calendar c = Calendar.getInstance();
        // Moves to day 1 of the current month and keeps the current time of day. The displayed
        // text uses day, short month, year and short weekday only.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy EEE");
        mfrom_date.setText(sdf.format(c.getTime()));
        metFromdate.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        // The digits "00:00" are not pattern letters, so they are copied as literal text. Parsing
        // the formatted string back therefore gives the epoch millis of local midnight for that
        // day.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00");
        String str = df.format(c.getTime());
        try {
            Date date11 = df.parse(str);
            long epoch = date11.getTime();
            // "+0530" is fixed text and is not taken from the device time zone.
            datenew1 = "/Date(" + epoch + "+0530)/";
            System.out.println(datenew1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        c = Calendar.getInstance();
        // getActualMaximum(DATE) gives the month's length: 31, 30, or 28 or 29 in February. The
        // result is the month's last day.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.getActualMaximum(Calendar.DATE));
        mto_date.setText(sdf.format(c.getTime()));
        metTodate.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        str = df.format(c.getTime());
        try {
            Date date11 = df.parse(str);
            long epoch = date11.getTime();
            datenew2 = "/Date(" + epoch + "+0530)/";
            System.out.println(datenew2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tapping the start field opens DatePickerFragment, and that fragment's onDateSet writes
        // metFromdate and mfrom_date.
        mfrom_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showFromDatePickerDialog1(v);

            }
        });
        // Tapping the end field opens FromDatePickerFragment, and that fragment's onDateSet writes
        // metTodate and mto_date.
        mto_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showToDatePickerDialog1(v);

            }
        });
        return rootView;
    }

    public void showFromDatePickerDialog1(View v) {
        DialogFragment newFragment = new DatePickerFragment();
        // Both pickers are shown through the activity's fragment manager under the same
        // "datePicker" tag.
        newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
    }

    public void showToDatePickerDialog1(View v) {
        DialogFragment newFragment = new FromDatePickerFragment();
        newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
    }

    @Override
    public void onDestroyView() {
        View root = getView();
        // Clears the static fields only while they still point at this view's widgets, so fields
        // taken over by a newer instance of this fragment stay intact.
        if (root != null && mfrom_date == root.findViewById(R.id.from_date)) {
            mfrom_date = null;
            mto_date = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Edits the end date. Each time it opens, it starts at today's date rather than at the stored
     * value.
     */
    public static class FromDatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the Date picker
            Calendar c1 = Calendar.getInstance();
            int year = c1.get(Calendar.YEAR);
            int month = c1.get(Calendar.MONTH);
            int day = c1.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        /**
         * The picker's month is zero-based, matching Calendar.MONTH, so it is stored unchanged.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Store the chosen end date and warn if it lies before the start date
            metTodate.set(Calendar.YEAR, year);
            metTodate.set(Calendar.MONTH, month);
            metTodate.set(Calendar.DATE, day);
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy EEE");
            // The view may already be destroyed and the field cleared. In that case only the
            // Calendar is updated.
            if (mto_date != null) mto_date.setText(sdf2.format(metTodate.getTime()));
            // Only warns and keeps the invalid end date. Submit repeats the same check before
            // calling the listener.
            if ((metTodate.getTimeInMillis() - metFromdate.getTimeInMillis()) < 0) {

                Toast.makeText(getActivity().getApplicationContext(), "Invalid Date", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Edits the start date. This picker does no range check, so an invalid range is caught only
     * when Submit is pressed.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the Date picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Store the chosen start date and show it

            metFromdate.set(Calendar.YEAR, year);
            metFromdate.set(Calendar.MONTH, month);
            metFromdate.set(Calendar.DATE, day);

            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy EEE");
            if (mfrom_date != null) mfrom_date.setText(sdf1.format(metFromdate.getTime()));

        }
    }

    public interface OnButtonSelectedListener {
        public void RequisitionApproval();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Any activity that does not implement the interface fails here, with a message naming
            // that activity.
            mCallback = (OnButtonSelectedListener) activity;
        } catch (ClassCastException e) {

            throw new ClassCastException(activity.toString()
                    + " must implement OnButtonSelectedListener");
        }

    }

}
