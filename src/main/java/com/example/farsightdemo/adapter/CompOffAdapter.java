/*
 * Lists comp-off records from a CompOffResponseParser, one row per entry in ListOfCompOffStatus,
 * showing "code - name" and the record's date. Dates arrive as JSON text that getdate turns into a
 * Date, and the two static formatters render it in the IST zone as a date or as a time of day.
 * Each formatter returns "" instead of throwing when the date is null. Tapping a row copies the
 * record's fields into an Intent, with its date and its in and out times already formatted as
 * text, and starts CompOffEmployeeDetails.
 */
package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.farsightdemo.CompOffEmployeeDetails;
import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.CompOffResponseParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CompOffAdapter extends RecyclerView.Adapter<CompOffAdapter.ItemViewHolder> {

    CompOffResponseParser mCompOffResponseParser;
    Context context;
    public static String Comp_off_date;
    public static String in_time_out_time;

    public CompOffAdapter(Context context, CompOffResponseParser mCompOffResponseParser) {
        this.mCompOffResponseParser = mCompOffResponseParser;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {
        // Both text views get the Verdana font from the app's assets on every bind.
        itemViewHolder.mtv_emp_code.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        itemViewHolder.mtv_at_date.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        itemViewHolder.mtv_emp_code.setText(mCompOffResponseParser.ListOfCompOffStatus.get(position).EmployeeCode + " - " + mCompOffResponseParser.ListOfCompOffStatus.get(position).EmployeeName);
        // A date that getdate cannot read gives null, and the formatter then shows an empty
        // string.
        itemViewHolder.mtv_at_date.setText(getDateCurrentTimeZone(getdate(mCompOffResponseParser.ListOfCompOffStatus.get(position).AtDate)));
        // The listener reads the record at the bound position only when tapped, so it sees the
        // parser's data as it is at that moment.
        itemViewHolder.mllcompoff_status_row.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                // CompOffEmployeeDetails must use these same key strings to read the values; the
                // date and times are passed as formatted text, not as Date objects.
                Intent in = new Intent(context, CompOffEmployeeDetails.class);//sending data using intent
                in.putExtra("emp_code", mCompOffResponseParser.ListOfCompOffStatus.get(position).EmployeeCode);
                in.putExtra("emp_name", mCompOffResponseParser.ListOfCompOffStatus.get(position).EmployeeName);
                in.putExtra("emp_app_remarks", mCompOffResponseParser.ListOfCompOffStatus.get(position).ApplicantRemarks);
                in.putExtra("emp_approved_by", mCompOffResponseParser.ListOfCompOffStatus.get(position).ApprovedBy);
                in.putExtra("emp_approver_remarks", mCompOffResponseParser.ListOfCompOffStatus.get(position).ApproverRemarks);
                in.putExtra("emp_atdate", getDateCurrentTimeZone(getdate(mCompOffResponseParser.ListOfCompOffStatus.get(position).AtDate)));
                in.putExtra("emp_status", mCompOffResponseParser.ListOfCompOffStatus.get(position).CompOffStatus);
                in.putExtra("emp_days", mCompOffResponseParser.ListOfCompOffStatus.get(position).EarnedDays);
                in.putExtra("emp_intime",getDateCurrentTimeZone1(getdate(mCompOffResponseParser.ListOfCompOffStatus.get(position).InTime)));
                in.putExtra("emp_outtime",getDateCurrentTimeZone1(getdate(mCompOffResponseParser.ListOfCompOffStatus.get(position).OutTime)));
                context.startActivity(in);
            }
        });
    }

    // parses the milliseconds between "(" and "+" of a JSON date
    public static Date getdate(String JsonDate) {
        String s = null;
        Date dt = null;
        // JsonDate must not be null, since indexOf is called on it directly. For
        // "/Date(1514764800000+0000)/", idx1 is 5, idx2 is 19 and s becomes "1514764800000". Only
        // a "+" offset is searched for, so text with a "-" offset or no offset, or with "(" as its
        // first character, leaves s null and the method returns null.
        int idx1 = JsonDate.indexOf("(");
        int idx2 = JsonDate.indexOf("+");
        if (idx1 > 0 && idx1 < idx2 && idx2 < JsonDate.length())
            s = JsonDate.substring(idx1 + 1, idx2);
        // The literal text "null" between the brackets gives a null date rather than a parse
        // error, while any other non-number there makes Long.parseLong throw NumberFormatException
        // out of this method.
        if (s != null && !s.equalsIgnoreCase("null")) {
            Long date1 = Long.parseLong(s);
            dt = new Date(date1);
        }
        return dt;
    }

    /**
     * Formats the instant as dd-MMM-yyyy in the IST zone (+05:30, 19,800,000 ms). For example,
     * 20:00 UTC is 01:30 IST the next day, so the next date is shown on any device. A null date
     * or any other exception returns "".
     */
    public static String getDateCurrentTimeZone(Date dt) {
        String str = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy h:mm a");
            sdf.setTimeZone(TimeZone.getTimeZone("IST"));
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
            sdf1.setTimeZone(TimeZone.getTimeZone("IST"));
            str = sdf1.format(dt);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Also formats in the IST zone but only the time, as hh:mm a. For example, 09:00 UTC shows
     * as "02:30 PM" on any device.
     */
    public static String getDateCurrentTimeZone1(Date dt2) {
        String str = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy z");
            sdf.setTimeZone(TimeZone.getTimeZone("IST"));
            // "hh" pads the hour to two digits on a 12-hour clock, so midnight IST shows as "12:00
            // AM".
            SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm a");
            sdf1.setTimeZone(TimeZone.getTimeZone("IST"));
            str = sdf1.format(dt2).toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is given only for layout parameters; the RecyclerView attaches the row
        // itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.compoff_employee_list, viewGroup, false);

        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound before the parser has data.
        return (mCompOffResponseParser.ListOfCompOffStatus != null ? mCompOffResponseParser.ListOfCompOffStatus.size() : 0);
    }

    /**
     * Looks up the date and employee text views and the clickable row once per inflated row, so
     * binding only sets their contents.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mtv_at_date;
        private TextView mtv_emp_code;
        private LinearLayout mllcompoff_status_row;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mtv_at_date = (TextView) itemView.findViewById(R.id.tv_at_date);
            mtv_emp_code = (TextView) itemView.findViewById(R.id.tv_emp_code);
            mllcompoff_status_row = (LinearLayout) itemView.findViewById(R.id.llcompoff_status_row);
        }

    }
}
