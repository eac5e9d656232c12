/*
 * Shows manual punch application records from the parser's ListManualPunchApplicationDetails, one
 * previous_punch_row per entry. RecyclerView asks getItemCount for the size. onCreateViewHolder
 * inflates a row and caches its views in ItemViewHolder, and onBindViewHolder fills those views
 * for a position. Date strings hold milliseconds between "(" and "+": getdate turns them into a
 * Date, and getDateCurrentTimeZone turns that into dd-MMM-yyyy text. The adapter keeps the parser
 * by reference and reads its list again on every count and every bind.
 */
package com.example.farsightdemo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.PreviousPunchResponseParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class PreviousManualPunchAdapter extends RecyclerView.Adapter<PreviousManualPunchAdapter.ItemViewHolder> {


    Context context;
    /**
     * The list is read by index, so each adapter position is the same index in the list.
     */
    PreviousPunchResponseParser mPreviousPunchResponseParser;


    public PreviousManualPunchAdapter(Context context, PreviousPunchResponseParser mPreviousPunchResponseParser) {
        this.context = context;
        this.mPreviousPunchResponseParser = mPreviousPunchResponseParser;

    }

    /**
     * Looks up the six row views once per inflated row, so binding a recycled row needs no further
     * findViewById calls.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView mpunch_status;
        TextView mat_date;
        TextView mpunch_date_time;
        TextView mapplicant_remarks;
        TextView mapprover_remarks;
        TextView mpunch_loc;


        public ItemViewHolder(View itemView) {
            super(itemView);

            mpunch_status = (ImageView) itemView.findViewById(R.id.punch_status);
            mat_date = (TextView) itemView.findViewById(R.id.at_date);
            mpunch_date_time = (TextView) itemView.findViewById(R.id.punch_date_time);
            mapplicant_remarks = (TextView) itemView.findViewById(R.id.applicant_remarks);
            mapprover_remarks = (TextView) itemView.findViewById(R.id.approver_remarks);
            mpunch_loc = (TextView) itemView.findViewById(R.id.punch_loc);

        }
    }


    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, final int position) {

        // Every bind loads verdana.ttf from assets again, once for each of the five text views.
        // The status image takes no font.
        itemViewHolder.mapplicant_remarks.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        itemViewHolder.mat_date.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        itemViewHolder.mpunch_date_time.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        itemViewHolder.mapprover_remarks.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        itemViewHolder.mpunch_loc.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));

        // CreatedOn goes through getdate and then getDateCurrentTimeZone. A string without a "("
        // before a "+" gives a null Date, which formats to "", so the row reads "Applied On " with
        // nothing after it.
        itemViewHolder.mat_date.setText(String.format("Applied On %s", getDateCurrentTimeZone(getdate(mPreviousPunchResponseParser.ListManualPunchApplicationDetails.get(position).CreatedOn))));
        // Only the date part comes from PunchTime. It is followed by AtTime exactly as stored.
        itemViewHolder.mpunch_date_time.setText("Punch Time:  " + getDateCurrentTimeZone(getdate(mPreviousPunchResponseParser.ListManualPunchApplicationDetails.get(position).PunchTime)) + " " + mPreviousPunchResponseParser.ListManualPunchApplicationDetails.get(position).AtTime);
        // A null remark shows "-", the same as an empty one.
        try {
            if (mPreviousPunchResponseParser.ListManualPunchApplicationDetails.get(position).Remarks == null || mPreviousPunchResponseParser.ListManualPunchApplicationDetails.get(position).Remarks.length() == 0) {
                itemViewHolder.mapplicant_remarks.setText("-");
            } else {
                itemViewHolder.mapplicant_remarks.setText(mPreviousPunchResponseParser.ListManualPunchApplicationDetails.get(position).Remarks);
            }
            if (mPreviousPunchResponseParser.ListManualPunchApplicationDetails.get(position).ApproverRemarks == null || mPreviousPunchResponseParser.ListManualPunchApplicationDetails.get(position).ApproverRemarks.length() == 0) {
                itemViewHolder.mapprover_remarks.setText("-");
            } else {
                itemViewHolder.mapprover_remarks.setText(mPreviousPunchResponseParser.ListManualPunchApplicationDetails.get(position).ApproverRemarks);
            }
        } catch (NullPointerException n) {
            n.printStackTrace();
        }
        itemViewHolder.mpunch_loc.setText(mPreviousPunchResponseParser.ListManualPunchApplicationDetails.get(position).CurrentLocation);

        // Both flags false means pending. Otherwise Approved decides, so a row with both flags
        // true shows approve, and only Rejected on its own shows rejects.
        if (mPreviousPunchResponseParser.ListManualPunchApplicationDetails.get(position).Approved == false && mPreviousPunchResponseParser.ListManualPunchApplicationDetails.get(position).Rejected == false) {

            itemViewHolder.mpunch_status.setImageResource(R.drawable.pending);
        } else if (mPreviousPunchResponseParser.ListManualPunchApplicationDetails.get(position).Approved == true) {
            itemViewHolder.mpunch_status.setImageResource(R.drawable.approve);
        } else {

            itemViewHolder.mpunch_status.setImageResource(R.drawable.rejects);
        }


    }

    /**
     * Formats the date as day, short month name and year in the zone Java resolves for the ID
     * "IST". A null date makes getTime throw, which is printed, and the method returns "".
     */
    public static String getDateCurrentTimeZone(Date dt1) {
        try {
            final SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
            sdf.setTimeZone(TimeZone.getTimeZone("IST"));
            final Date currenTimeZone = new Date(dt1.getTime());
            return sdf.format(currenTimeZone).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Takes the digits between the first "(" and the first "+". For example,
     * "/Date(1500000000000+0530)/" gives 1500000000000 ms since the epoch, and the offset after
     * "+" is dropped. Returns null when "(" is missing or at index 0, when "+" is missing or comes
     * before "(", or when the text is "null". JsonDate must be non-null, and non-numeric digits
     * make parseLong throw.
     */
    public static Date getdate(String JsonDate) {
        String dateinmillis = null;
        Date dt1 = null;

        int idx1 = JsonDate.indexOf("(");
        int idx2 = JsonDate.indexOf("+");
        if (idx1 > 0 && idx1 < idx2 && idx2 < JsonDate.length())
            dateinmillis = JsonDate.substring(idx1 + 1, idx2);
        if (dateinmillis != null && !dateinmillis.equalsIgnoreCase("null")) {
            Long date1 = Long.parseLong(dateinmillis);
            dt1 = new Date(date1);
        }

        return dt1;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // With attachToRoot false, the parent only supplies layout params and RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.previous_punch_row, viewGroup, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);

        return itemViewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows. The parser itself must be non-null.
        return (mPreviousPunchResponseParser.ListManualPunchApplicationDetails != null ? mPreviousPunchResponseParser.ListManualPunchApplicationDetails.size() : 0);

    }


}
