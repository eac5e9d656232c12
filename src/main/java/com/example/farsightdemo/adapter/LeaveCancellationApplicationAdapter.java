/*
 * Binds each entry of the parser's _ListofLeaveCancellation list to a row showing its application
 * ID, applied, start and end dates, leave type and day count. Dates arrive as strings of the form
 * /Date(ms+zone)/. getDate extracts the millisecond count, and getDateCurrentTimeZone formats it
 * as dd-MMM-yyyy, giving an empty string when no Date was parsed. Tapping the application number
 * starts LeaveCancellationApplicationActivity with that row's LeaveApplicationID.
 */
package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.farsightdemo.LeaveCancellationApplicationActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.LeaveCancellationApplicationResParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class LeaveCancellationApplicationAdapter extends RecyclerView.Adapter<LeaveCancellationApplicationAdapter.ItemViewHolder> {

    /**
     * Held by reference and read again on every bind and count, so changes to its list appear once
     * the adapter is notified.
     */
    LeaveCancellationApplicationResParser  mLeaveCancellationApplicationResParser;
    Context context;
    public LeaveCancellationApplicationAdapter(Context context, LeaveCancellationApplicationResParser mLeaveCancellationApplicationResParser){

        this.mLeaveCancellationApplicationResParser=mLeaveCancellationApplicationResParser;
        this.context=context;

    }

    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {

        // String.valueOf matters if the ID is numeric, because setText with a bare int would look
        // it up as a string-resource id instead of showing the number.
        itemViewHolder.mtv_application_no.setText(String.valueOf(mLeaveCancellationApplicationResParser._ListofLeaveCancellation.get(position).LeaveApplicationID));

        // A date string without a usable '(' and '+' makes getDate return null.
        // getDateCurrentTimeZone then returns an empty string, so the view is blanked rather than
        // the bind failing.
        itemViewHolder.mtv_application_date.setText(getDateCurrentTimeZone(getDate(mLeaveCancellationApplicationResParser._ListofLeaveCancellation.get(position).LeaveAppliedDate)));

        itemViewHolder.mtv_start_date.setText(getDateCurrentTimeZone(getDate(mLeaveCancellationApplicationResParser._ListofLeaveCancellation.get(position).StartDate)));
        itemViewHolder.mtv_end_date.setText(getDateCurrentTimeZone(getDate(mLeaveCancellationApplicationResParser._ListofLeaveCancellation.get(position).EndDate)));

        itemViewHolder.mtv_leave_type.setText(mLeaveCancellationApplicationResParser._ListofLeaveCancellation.get(position).LeaveType);

        itemViewHolder.mtv_leave_day.setText(String.valueOf(mLeaveCancellationApplicationResParser._ListofLeaveCancellation.get(position).LeaveDays));


        // Only the application number is clickable. The position captured at this bind decides
        // which LeaveApplicationID is sent.
        itemViewHolder.mtv_application_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(context, LeaveCancellationApplicationActivity.class);
                in.putExtra("LeaveApplicationID",mLeaveCancellationApplicationResParser._ListofLeaveCancellation.get(position).LeaveApplicationID);
                context.startActivity(in);
            }
        });

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.leave_cancel_application_row, viewGroup, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before the list is filled.
        return mLeaveCancellationApplicationResParser._ListofLeaveCancellation != null ? mLeaveCancellationApplicationResParser._ListofLeaveCancellation.size() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mtv_application_no, mtv_application_date,mtv_start_date,mtv_end_date,mtv_leave_type,mtv_leave_day;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mtv_application_no= (TextView) itemView.findViewById(R.id.tv_application_no);
            mtv_start_date= (TextView) itemView.findViewById(R.id.tv_start_date);
            mtv_application_date= (TextView) itemView.findViewById(R.id.tv_application_date);
            mtv_end_date= (TextView) itemView.findViewById(R.id.tv_end_date);
            mtv_leave_type= (TextView) itemView.findViewById(R.id.tv_leave_type);
            mtv_leave_day= (TextView) itemView.findViewById(R.id.tv_leave_day);
        }
    }

    // Parses the milliseconds between "(" and "+" of a JSON date such as /Date(1500716400000+0530)/
    public static Date getDate(String JsonDate){
        // idx1 > 0 requires '(' after the first character. With a '-' offset or no '+', idx2 is -1
        // and null is returned. For /Date(1500716400000+0530)/ idx1 is 5 and idx2 is 19, so s is
        // 1500716400000 and the zone suffix is ignored. A non-numeric s other than "null" makes
        // Long.parseLong throw NumberFormatException out of this method.
        String s = null;
        Date dt = null;
        int idx1 = JsonDate.indexOf("(");
        int idx2 = JsonDate.indexOf("+");
        if (( idx1 > 0) && (idx1 < idx2) && (idx2 < JsonDate.length()))
            s = JsonDate.substring(idx1 + 1, idx2);
        if (s != null && !s.equalsIgnoreCase("null")) {
            Long date1 = Long.parseLong(s);
            dt = new Date(date1);
        }
        return dt;
    }
    public static String getDateCurrentTimeZone(Date dt){
        String formattedDate="";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
            sdf.setTimeZone(TimeZone.getTimeZone("IST"));
            // The IST offset (5h30m, 19,800,000 ms) is added to the instant, and the shifted Date
            // is printed by formatter in the device's default zone. A null dt throws inside the
            // try, so the caller gets the empty string set above.
            Date dt1 = new Date(dt.getTime() + TimeZone.getTimeZone("IST").getOffset(dt.getTime()));
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
            formattedDate=formatter.format(dt1).toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedDate;
    }
}
