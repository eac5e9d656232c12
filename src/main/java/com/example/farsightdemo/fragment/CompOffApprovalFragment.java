/*
 * Lets the user choose a from/to date range for comp-off approval and then hands control to the
 * host activity. The range lives in public statics: Calendars metFromdate and metTodate and
 * strings datenew1 and datenew2. These are written both by the fragment and by two static nested
 * date-picker dialogs, which also write the static EditTexts directly. The range defaults to the
 * first through last day of the current month. Submit checks that the to date is not before the
 * from date, then calls CompOffApproval on the host. onAttach makes the host implement
 * OnButtonSelectedListener.
 */
package com.example.farsightdemo.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.widget.ImageView;
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.utils.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CompOffApprovalFragment extends Fragment {

    /**
     * Has the form "/Date(<millis>+0530)/", with millis taken at local midnight of the from date;
     * for example epoch 1700000000000 gives "/Date(1700000000000+0530)/".
     */
    public static String datenew1;
    public static String datenew2;
    /**
     * Static so the nested picker classes can update them without a fragment reference; they keep
     * the last chosen range after the view is gone.
     */
    public static Calendar metFromdate = Calendar.getInstance();
    public static Calendar metTodate = Calendar.getInstance();
    /**
     * Static so the static picker dialogs can set their text; cleared in onDestroyView.
     */
    static EditText mfrom_date, mto_date;
    OnButtonSelectedListener mCallback;
    Button mbtn_Submit;
    ImageView miv_compoff_approval;


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.compoff_approval, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_CompOff_Approval);
        mfrom_date = (EditText) rootView.findViewById(R.id.from_date);
        mto_date = (EditText) rootView.findViewById(R.id.to_date);
        miv_compoff_approval = (ImageView) rootView.findViewById(R.id.iv_compoff_approval);
        mbtn_Submit = (Button) rootView.findViewById(R.id.btn_Submit);

        // Reads the saved theme, defaulting to -1; only values 1, 2 and 3 recolor the button, and
        // any other value keeps the layout's background.
        int theme = getActivity().getSharedPreferences("PREFERENCE_FILE_KEY", getActivity().MODE_PRIVATE).getInt("theme", -1);
        if (theme == 1) {

            mbtn_Submit.setBackgroundColor(ContextCompat
                    .getColor(getActivity(), R.color.orange));

        } else if (theme == 2) {

            mbtn_Submit
                    .setBackgroundColor(ContextCompat.getColor(getActivity(),
                            R.color.blue));
        } else if (theme == 3) {
            mbtn_Submit.setBackgroundColor(ContextCompat
                    .getColor(getActivity(), R.color.newdark_grey));
        }

        // A set helper.color_code overrides the theme color; Color.parseColor throws
        // IllegalArgumentException on text it cannot parse.
        if (helper.color_code != null) {
            mbtn_Submit.setBackgroundColor(Color.parseColor(helper.color_code));
        }

        mbtn_Submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The pickers change only year, month and day, so both calendars keep their time
                // of day; choosing the same day for both then gives diff 0, which is accepted.
                long diff = metTodate.getTimeInMillis() - metFromdate.getTimeInMillis();
                if (diff >= 0) {

                    mCallback.CompOffApproval();

                } else {
                    Toast.makeText(getActivity().getApplicationContext(),
                            "Invalid Date", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Moves to day 1 of the current month while keeping the current time of day.
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                1);
        metFromdate.setTimeInMillis(c.getTimeInMillis());

        // Display pattern: two-digit day, short month name, four-digit year and short weekday,
        // separated by dashes and a space.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy EEE");
        String formattedDate = sdf.format(c.getTime());

        mfrom_date.setText(formattedDate);


        // In this pattern "00:00" is literal text, so formatting and parsing back drops the time
        // of day and yields local midnight of the same date.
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
        // getActualMaximum gives the month's real last day, from 28 to 31.
        c1.set(c1.get(Calendar.YEAR),
                c1.get(Calendar.MONTH),
                c1.getActualMaximum(Calendar.DAY_OF_MONTH));
        metTodate.setTimeInMillis(c1.getTimeInMillis());

        String formattedDate1 = sdf.format(c1.getTime());

        mto_date.setText(formattedDate1);


        str = df.format(c1.getTime());
        try {
            Date date11 = df.parse(str);
            long epoch = date11.getTime();
            datenew2 = "/Date(" + epoch + "+0530)/";
            System.out.println(datenew2);
        } catch (Exception e) {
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
     * Rebuilds both calendars and strings from the displayed text. That text carries no time, so
     * both calendars land on midnight, matching the picker path. On a parse failure the earlier
     * values are left in place.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy EEE");
        try {
            metFromdate.setTime(sdf.parse(String.valueOf(mfrom_date.getText())));
            metTodate.setTime(sdf.parse(String.valueOf(mto_date.getText())));
            datenew1 = "/Date(" + metFromdate.getTimeInMillis() + "+0530)/";
            datenew2 = "/Date(" + metTodate.getTimeInMillis() + "+0530)/";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens DatePickerFragment, which writes the from side (metFromdate, mfrom_date, datenew1).
     */
    public void showFromDatePickerDialog1(View v) {
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(this.getActivity().getSupportFragmentManager(),
                "datePicker");
    }

    /**
     * Opens FromDatePickerFragment, which writes the to side (metTodate, mto_date, datenew2).
     */
    public void showToDatePickerDialog1(View v) {
        DialogFragment newFragment = new FromDatePickerFragment();
        newFragment.show(this.getActivity().getSupportFragmentManager(),
                "datePicker");
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Make sure that container activity implement the callback interface
        try {
            // Fails at attach time with a clear message instead of failing later when Submit is
            // pressed.
            mCallback = (OnButtonSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnButtonSelectedListener");
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static references so they do not keep the destroyed views, and through them
        // the activity, alive.
        mfrom_date = null;
        mto_date = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Implemented by the host activity; called only after Submit passes the range check.
     */
    public interface OnButtonSelectedListener {
        public void CompOffApproval();
    }

    /**
     * Updates the to date even though its name suggests otherwise.
     */
    public static class FromDatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Use the current date as the default date in the picker
            final Calendar c1 = Calendar.getInstance();
            // Opens on today's date rather than the current selection.
            int year = c1.get(Calendar.YEAR);
            int month = c1.get(Calendar.MONTH);
            int day = c1.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(),R.style.Normal_Alert, this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month,
                              int day) {

            // DatePicker supplies a zero-based month, the same convention Calendar.MONTH uses, so
            // the value is stored unchanged.
            metTodate.set(Calendar.YEAR, year);
            metTodate.set(Calendar.MONTH, month);
            metTodate.set(Calendar.DAY_OF_MONTH, day);
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy EEE");
            mto_date.setText(sdf2.format(metTodate.getTime()));
            // The new date and datenew2 are stored even when diff is negative; the toast only
            // warns, and Submit repeats the check.
            long diff = metTodate.getTimeInMillis() - metFromdate.getTimeInMillis();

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
            if (diff < 0) {
                Toast.makeText(getActivity().getApplicationContext(),
                        "Invalid Date", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Updates the from date; no range check is done here, so an inverted range is caught only by
     * Submit.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(),R.style.Normal_Alert , this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month,
                              int day) {

            // Only the date fields change, so metFromdate keeps its earlier time of day.
            metFromdate.set(Calendar.YEAR, year);
            metFromdate.set(Calendar.MONTH, month);
            metFromdate.set(Calendar.DAY_OF_MONTH, day);
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy EEE");
            mfrom_date.setText(sdf1.format(metFromdate.getTime()));

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00");
            String str = df.format(metFromdate.getTime());
            try {
                Date date11 = df.parse(str);
                long epoch = date11.getTime();
                // Same midnight "/Date(<millis>+0530)/" form as datenew2, built from the newly
                // chosen from date.
                datenew1 = "/Date(" + epoch + "+0530)/";
                System.out.println(datenew1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
