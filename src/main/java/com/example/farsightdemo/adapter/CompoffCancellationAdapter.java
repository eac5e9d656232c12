/*
 * Shows cancellation entries from a LeaveCancellationResponseParser's _ListofCompoffCancellation
 * as comp_off_cancellation_row rows, each with employee name and code, remarks, in and out times,
 * a date line and a checkbox. The parser list is both the data source and the store for choices:
 * ticking a box writes 1 or 0 into that entry's Cancel field, so the caller reads the choices from
 * the same parser it passed in. Date text comes from getDateinMilliSeconds, which pulls epoch
 * milliseconds out of a JSON date string, followed by getDateCurrentTimeZone, which renders that
 * instant as a device-local date with weekday.
 */
package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.LeaveCancellationResponseParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CompoffCancellationAdapter extends RecyclerView.Adapter<CompoffCancellationAdapter.ItemViewHolder> {
    Context context;

/**
 * Held by reference from the constructor, so Cancel values written by the checkbox listener land
 * in the list object the caller passed in.
 */
LeaveCancellationResponseParser mLeaveCancellationResponseParser;

    public CompoffCancellationAdapter(Context context, LeaveCancellationResponseParser mLeaveCancellationResponseParser) {
        this.mLeaveCancellationResponseParser = mLeaveCancellationResponseParser;
        this.context = context;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView mtv_application_date, mtv_emp_code, mtv_emp_name, mtv_applicant_remarks, mtv_in_time, mtv_out_time, mtv_work_date;
        CheckBox mcb_cancel;

        public ItemViewHolder(View itemView) {
            super(itemView);

            // Each view is looked up once per inflated row, so binding only sets values on cached
            // references.
            mtv_application_date = (TextView) itemView.findViewById(R.id.tv_application_date);
            mtv_emp_code = (TextView) itemView.findViewById(R.id.tv_emp_code);
            mtv_emp_name = (TextView) itemView.findViewById(R.id.tv_emp_name);
            mtv_work_date = (TextView) itemView.findViewById(R.id.tv_work_date);
            mtv_in_time = (TextView) itemView.findViewById(R.id.tv_in_time);
            mtv_out_time = (TextView) itemView.findViewById(R.id.tv_out_time);
            mtv_applicant_remarks = (TextView) itemView.findViewById(R.id.tv_applicant_remarks);
            mcb_cancel = (CheckBox) itemView.findViewById(R.id.cb_cancel);

        }
    }
    @Override
    public CompoffCancellationAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comp_off_cancellation_row, parent, false);
        CompoffCancellationAdapter.ItemViewHolder itemViewHolder = new CompoffCancellationAdapter.ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(CompoffCancellationAdapter.ItemViewHolder holder,
                                 @SuppressLint("RecyclerView") final int position) {

        // Each field reads the entry at this position, which stays below getItemCount because that
        // returns the list size.
        holder.mtv_emp_name.setText(mLeaveCancellationResponseParser.
                _ListofCompoffCancellation.get(position).EmployeeName);
holder.mtv_emp_code.setText(mLeaveCancellationResponseParser.
        _ListofCompoffCancellation.get(position).EmployeeCode);
holder.mtv_applicant_remarks.setText(mLeaveCancellationResponseParser.
        _ListofCompoffCancellation.get(position).ApplicantRemarks);
holder.mtv_in_time.setText("In Time:  "+mLeaveCancellationResponseParser.
        _ListofCompoffCancellation.get(position).InTime);
holder.mtv_out_time.setText("Out Time:  "+mLeaveCancellationResponseParser.
        _ListofCompoffCancellation.get(position).OutTime);
// AtDate goes through getDateinMilliSeconds and then getDateCurrentTimeZone; when no millisecond
// token is found the null Date makes the formatter reach its catch and return "", so only the
// label shows.
holder.mtv_application_date.setText("Work Date:  "+getDateCurrentTimeZone(getDateinMilliSeconds
        (mLeaveCancellationResponseParser._ListofCompoffCancellation.get(position).AtDate)));
        // Clearing the listener first stops setChecked from firing the listener left by the row
        // this recycled holder showed before, which would overwrite that other entry's Cancel.
        holder.mcb_cancel.setOnCheckedChangeListener(null);
        // Only a Cancel of exactly 1 shows as ticked; any other value shows unticked.
        holder.mcb_cancel.setChecked(mLeaveCancellationResponseParser.
                _ListofCompoffCancellation.get(position).Cancel == 1);
        holder.mcb_cancel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Writes through the position captured at bind time, so the entry updated is the
                // one this row showed when it was bound, and the choice survives scrolling and
                // rebinding.
                mLeaveCancellationResponseParser.
                        _ListofCompoffCancellation.get(position).Cancel=isChecked ? 1 : 0;

            }
        });
    }

    // Reads the millisecond value between "(" and "+" of a JSON date string
    public static Date getDateinMilliSeconds(String JsonDate) {
        String token1 = null;
        Date date = null;
        int pos1 = JsonDate.indexOf("(");
        int pos2 = JsonDate.indexOf("+");
        // pos1 > 0 needs a '(' after index 0 and pos1 < pos2 needs a '+' after it; for
        // "/Date(86400000+0000)/" pos1 is 5, pos2 is 14 and the token is "86400000", while a
        // string with no '+' gives pos2 of -1 and the method returns null.
        if (pos1 > 0 && pos1 < pos2 && pos2 < JsonDate.length()) {
            token1 = JsonDate.substring(pos1 + 1, pos2);
        }
        // A literal "null" token also returns null; a non-numeric token makes Long.parseLong throw
        // NumberFormatException to the caller.
        if (token1 != null && !(token1.equalsIgnoreCase("null")))
        {
            Long value = Long.parseLong(token1);
            date = new Date(value);
        }
        return date;
    }


    /**
     * Shifts the instant by the device zone's offset at that instant, then formats in UTC, so the
     * text is the device-local date with weekday; with a +05:30 zone, 86400000 ms becomes
     * 106200000 and prints as "02-Jan-1970 Friday". A null Date or any other exception returns "".
     */
    public static String getDateCurrentTimeZone(Date newValue) {
        try {
            SimpleDateFormat sdfamerica = new SimpleDateFormat("dd-MMM-yyyy");
            sdfamerica.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            Date parsed = newValue;
            TimeZone tz = TimeZone.getDefault();
            Date newDate = new Date(parsed.getTime() + tz.getOffset(parsed.getTime()));
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy EEEE");
            sdf.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            String output = sdf.format(newDate).toString();
            return output;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Applies the same device-zone shift but formats as HH:mm with a formatter left on the device
     * default zone, unlike getDateCurrentTimeZone; any exception returns "".
     */
    public static String getCurrentTimeZone(Date newValue) {
        try {
            SimpleDateFormat sdfamerica = new SimpleDateFormat("dd-MMM-yyyy");
            sdfamerica.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            Date parsed = newValue;
            TimeZone tz = TimeZone.getDefault();
            Date newDate = new Date(parsed.getTime() + tz.getOffset(parsed.getTime()));
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String output = sdf.format(newDate).toString();
            return output;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no binding happens before the parser's list is filled.
        if(mLeaveCancellationResponseParser._ListofCompoffCancellation !=null){
            return mLeaveCancellationResponseParser.
                    _ListofCompoffCancellation.size();
        }else{
            return 0;
        }
    }
}
