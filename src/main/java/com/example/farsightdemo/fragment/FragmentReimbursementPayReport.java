/*
 * Lets the user pick a date range and opens ReimbursementPayReportActivity with it. When the view
 * is created the range defaults to the first and last day of the current month. Each end is kept
 * both as display text in an EditText and as a request string in the static fields datenew1 and
 * to_date: local-midnight epoch milliseconds wrapped in "/Date(" and a fixed suffix. Two static
 * nested dialog fragments update the ends through these static fields and static EditText
 * references, which onDestroyView clears. onViewStateRestored rebuilds both strings from the
 * restored text, so the submitted values follow what is shown.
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
import android.widget.TextView;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.ReimbursementPayReportActivity;
import com.example.farsightdemo.utils.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FragmentReimbursementPayReport extends Fragment {

    Button mbtnSubmit;
    LeaveAppruvalFragment.OnButtonSelectedListener mCallback;
    ImageView mhuman_image;
    TextView mtvmsg;
    /**
     * Static so that the static dialog fragments can write the picked date into the current view;
     * they can be null after onDestroyView, which the dialogs check.
     */
    static EditText fromdate,todate;
    /**
     * Static calendars shared by every instance; each dialog writes its chosen day into one of
     * them.
     */
    public static   Calendar metFromdate = Calendar.getInstance();
    public static  Calendar metTodate = Calendar.getInstance();
    /**
     * Request strings sent as intent extras; static so the dialogs can update them without holding
     * a fragment reference.
     */
    public static String datenew1,to_date;
    RadioButton mrball,mrbsub;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.reimbursement_pay_report_fragment, container, false);

        ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.reimbursement_pay);

        SharedPreferences mPrefs = getActivity().getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
        // This is -1 when no theme was saved; none of the branches below then apply and the
        // layout's own colours remain.
        int theme = mPrefs.getInt("theme", -1);


        mhuman_image = (ImageView) rootView.findViewById(R.id.human_image);
        mtvmsg= (TextView) rootView.findViewById(R.id.tvmsg);
        mbtnSubmit= (Button) rootView.findViewById(R.id.btnSubmit);
        fromdate = (EditText) rootView.findViewById(R.id.edFromDate);
        todate = (EditText) rootView.findViewById(R.id.edToDate);

        mbtnSubmit.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        fromdate.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));
        todate.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf"));


        if (theme == 1) {
            mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.orange));

            mhuman_image.setColorFilter(mhuman_image.getContext().getResources()
                    .getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);
        } else if (theme == 2) {
            mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue));
            mhuman_image.setColorFilter(mhuman_image.getContext().getResources()
                    .getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
        } else if (theme == 3) {
            mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.newdark_grey));
            mhuman_image.setColorFilter(mhuman_image.getContext().getResources()
                    .getColor(R.color.newdark_grey), PorterDuff.Mode.SRC_ATOP);
        }

        // Runs after the theme branches, so helper.color_code overrides the theme colour of the
        // button (not the image); Color.parseColor throws on a string it cannot parse.
        if (helper.color_code != null) {
            mbtnSubmit.setBackgroundColor(Color.parseColor(helper.color_code));
        }

        mbtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the strings as they are at click time, after any changes made by either
                // dialog.
                Intent intent = new Intent(getActivity(), ReimbursementPayReportActivity.class);
                intent.putExtra("from_date",datenew1);
                intent.putExtra("to_date",to_date);
                startActivity(intent);
            }
        });



        Calendar c=Calendar.getInstance();
        // Day 1 of the current month, keeping the current time of day; the df round trip below
        // removes that time.
        c.set(c.get(Calendar.YEAR),c.get(Calendar.MONTH),1);
        SimpleDateFormat sdf=new SimpleDateFormat("dd-MMM-yyyy EEE");
        fromdate.setText(sdf.format(c.getTime()));
        metFromdate.setTimeInMillis(c.getTimeInMillis());
        // Formatting with a literal 00:00 and parsing back gives local midnight: 14:25 on the 1st
        // becomes 00:00 on the 1st, and getTime returns that instant in epoch milliseconds.
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd 00:00");
        String dateText=df.format(c.getTime());
        try{
            Date date11=df.parse(dateText);
            long epoch = date11.getTime();
            datenew1="/Date("+epoch+"+0530)/";
            System.out.println(datenew1);
        }catch(Exception e){
            e.printStackTrace();
        }

        Calendar c1=Calendar.getInstance();
        // Last day of the current month from getActualMaximum, e.g. 29 in a leap-year February and
        // 31 in March.
        c1.set(c1.get(Calendar.YEAR),c1.get(Calendar.MONTH),c1.getActualMaximum(Calendar.DAY_OF_MONTH));
        todate.setText(sdf.format(c1.getTime()));
        dateText=df.format(c1.getTime());
        try{
            Date date11=df.parse(dateText);
            long epoch = date11.getTime();
            to_date="/Date("+epoch+"+0530)/";
            System.out.println(to_date);
        }catch(Exception e){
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
        // The display pattern has no time, so parsing it also gives local midnight, matching the
        // strings df builds for the same day. If parsing fails the exception is logged; datenew1
        // is assigned first, so a failure on the to text leaves only to_date unchanged.
        SimpleDateFormat sdf=new SimpleDateFormat("dd-MMM-yyyy EEE");
        try{
            datenew1="/Date("+sdf.parse(String.valueOf(fromdate.getText())).getTime()+"+0530)/";
            to_date="/Date("+sdf.parse(String.valueOf(todate.getText())).getTime()+"+0530)/";
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens DatePickerFragment, which updates the from end of the range.
     */
    public void showFromDatePickerDialog1(View v) {
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
    }
    /**
     * Opens FromDatePickerFragment, which updates the to end; both dialogs use the same tag.
     */
    public void showToDatePickerDialog1(View v) {
        DialogFragment newFragment = new FromDatePickerFragment();
        newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
    }
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {


            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            // The picker always opens on today, not on the date the field currently shows.
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(getActivity(),R.style.Normal_Alert, this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            // DatePickerDialog months are zero-based like Calendar.MONTH, so they copy straight
            // across; the time of day in metFromdate stays and is removed only in the request
            // string below.
            metFromdate.set(Calendar.YEAR, year);
            metFromdate.set(Calendar.MONTH, month);
            metFromdate.set(Calendar.DAY_OF_MONTH, day);
            SimpleDateFormat sdf1=new SimpleDateFormat("dd-MMM-yyyy EEE");
            // The null check covers a pick that arrives after the fragment's view was destroyed;
            // the request string is updated anyway.
            if (fromdate != null) fromdate.setText(sdf1.format(metFromdate.getTime()));
            SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd 00:00");
            String dateText=df.format(metFromdate.getTime());
            try{
                Date date11=df.parse(dateText);
                long epoch = date11.getTime();
                datenew1="/Date("+epoch+"+0530)/";
                System.out.println(datenew1);
            }catch(Exception e){
                e.printStackTrace();
            }

        }
    }



    /**
     * Despite its name, this dialog sets the to end: metTodate, the todate text and to_date.
     */
    public static class FromDatePickerFragment extends DialogFragment implements
            DatePickerDialog.OnDateSetListener {

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            return new DatePickerDialog(getActivity(), R.style.Normal_Alert, this,
                    year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            metTodate.set(Calendar.YEAR, year);
            metTodate.set(Calendar.MONTH, month);
            metTodate.set(Calendar.DAY_OF_MONTH, day);

            SimpleDateFormat sdf1=new SimpleDateFormat("dd-MMM-yyyy EEE");
            if (todate != null) todate.setText(sdf1.format(metTodate.getTime()));
            SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd 00:00");
            String dateText=df.format(metTodate.getTime());
            try{
                Date date11=df.parse(dateText);
                long epoch = date11.getTime();
                to_date="/Date("+epoch+"+0530)/";
                System.out.println(to_date);
            }catch(Exception e){
                e.printStackTrace();
            }




            if (metTodate.getTimeInMillis() - metFromdate.getTimeInMillis() < 0L) {
                getActivity().getApplicationContext();
            }

        }
    }

    @Override
    public void onDestroyView() {
        // Clears the static views only when they belong to this fragment's own view, so another
        // instance that has since set them keeps its link to the dialogs.
        View root = getView();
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
