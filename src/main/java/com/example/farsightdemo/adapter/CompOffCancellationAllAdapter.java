/*
 * Lists comp-off cancellation entries from the parser's _ListofCompoffCancellation with a checkbox
 * on each row, and every bind starts the row ticked. onCreateViewHolder inflates
 * comp_off_cancellation_row and onBindViewHolder fills the texts. AtDate's "/Date(ms+zone)/" text
 * becomes a device-zone date with weekday through getDateinMilliSeconds and then
 * getDateCurrentTimeZone. Each bind sets the item's Cancel to 1, and after that the checkbox
 * listener keeps Cancel equal to the box, so the list itself carries the selection.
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

public class CompOffCancellationAllAdapter extends RecyclerView.Adapter<CompOffCancellationAllAdapter.ItemViewHolder>{

    /**
     * Its _ListofCompoffCancellation is read for display, and Cancel is written back into each
     * item.
     */
    LeaveCancellationResponseParser mLeaveCancellationResponseParser;
    Context context;

    public CompOffCancellationAllAdapter(Context context, LeaveCancellationResponseParser mLeaveCompOffCancellationResponseParser) {
        this.mLeaveCancellationResponseParser = mLeaveCompOffCancellationResponseParser;
        this.context = context;
    }


    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {

        // Names, remarks and the in/out time strings are shown as received. Only AtDate is parsed,
        // and the result goes into the application date view under a "Work Date" label.
        itemViewHolder.mtv_emp_name.setText(mLeaveCancellationResponseParser._ListofCompoffCancellation.get(position).EmployeeName);
        itemViewHolder.mtv_emp_code.setText(mLeaveCancellationResponseParser._ListofCompoffCancellation.get(position).EmployeeCode);
        itemViewHolder.mtv_applicant_remarks.setText( mLeaveCancellationResponseParser._ListofCompoffCancellation.get(position).ApplicantRemarks);
        itemViewHolder.mtv_in_time.setText(String.format("In Time:  %s", mLeaveCancellationResponseParser._ListofCompoffCancellation.get(position).InTime));
        itemViewHolder.mtv_out_time.setText("Out Time:  "+mLeaveCancellationResponseParser._ListofCompoffCancellation.get(position).OutTime);
        // When getDateinMilliSeconds returns null, getDateCurrentTimeZone returns "", so the label
        // reads "Work Date:  " with nothing after it.
        itemViewHolder.mtv_application_date.setText("Work Date:  "+getDateCurrentTimeZone(getDateinMilliSeconds(mLeaveCancellationResponseParser._ListofCompoffCancellation.get(position).AtDate)));

        // The listener is attached before setChecked below, so the programmatic check also fires
        // it. Ticking sets Cancel to 1, unticking to 0.
        itemViewHolder.mcb_cancel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mLeaveCancellationResponseParser._ListofCompoffCancellation.get(position).Cancel = isChecked ? 1 : 0;
            }
        });

        // Every bind ticks the box, so a row the user unticked is ticked again whenever it is
        // rebound. The explicit Cancel = 1 covers a recycled box that was already ticked, where
        // setChecked fires no listener.
        itemViewHolder.mcb_cancel.setChecked(true);
        mLeaveCancellationResponseParser._ListofCompoffCancellation.get(position).Cancel = 1;
    }

    /**
     * Parses a "/Date(ms+zone)/" text into a Date: for "/Date(1500000000000+0530)/" the digits
     * between "(" at 5 and "+" at 19 become the instant. It returns null when "(" is absent or
     * first, when no "+" follows it (as in "/Date(1500000000000-0300)/"), or when the text there
     * is "null". A non-numeric value makes parseLong throw to the caller.
     */
    public static Date getDateinMilliSeconds(String JsonDate){
        Date currentdate = null;
        // Millisecond value between "(" and "+" of the "/Date(...)/" text; stays null if not found
        String timestampText = null;

        int s = JsonDate.indexOf("(");
        int e = JsonDate.indexOf("+");
        if(s>0 && s<e && e<JsonDate.length())
            timestampText = JsonDate.substring(s+1,e);
        if(timestampText != null && !timestampText.equalsIgnoreCase("null"))
        {
            Long timestamp = Long.parseLong(timestampText);
            currentdate = new Date(timestamp);
        }
        return currentdate;
    }

    /**
     * Adds the device default zone offset, then formats in UTC as day, short month, year and full
     * weekday name, so the device-zone date is shown. On a +5:30 device, an instant at 20:00 UTC
     * is read as 01:30 the next day, so that day is shown. A null date throws inside the try and
     * returns "".
     */
    public static String getDateCurrentTimeZone(Date currentdate) {
        String myDate1;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            TimeZone timeZoneDefault = TimeZone.getDefault();

            currentdate = new Date(currentdate.getTime() + timeZoneDefault.getOffset(currentdate.getTime()));
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy EEEE");
            sdf1.setTimeZone(TimeZone.getTimeZone("UTC"));
            myDate1 = sdf1.format(currentdate).toString();
        } catch (Exception e) {
            myDate1 = "";
            e.printStackTrace();
        }
        return myDate1;
    }

    /**
     * Shifts the instant by the device zone offset and formats it as 24-hour HH:mm with the
     * formatter's own default zone; a null date prints the trace and returns "".
     */
    public static String getCurrentTimeZone(Date date){
        String myDate;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            TimeZone tz = TimeZone.getDefault();
            date = new Date(date.getTime() + tz.getOffset(date.getTime()));
            SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
            myDate = sdf1.format(date).toString();
        }
        catch (Exception e){
            myDate = "";
            e.printStackTrace();
        }

        return myDate;
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use the comp_off_cancellation_row layout; RecyclerView attaches them to the parent,
        // not this call.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.comp_off_cancellation_row, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return mLeaveCancellationResponseParser._ListofCompoffCancellation != null ? mLeaveCancellationResponseParser._ListofCompoffCancellation.size() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView mtv_emp_code, mtv_emp_name, mtv_application_date, mtv_work_date, mtv_in_time, mtv_out_time, mtv_applicant_remarks;
        CheckBox mcb_cancel;

        public ItemViewHolder(View itemView) {
            super(itemView);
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
}
