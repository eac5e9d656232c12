/*
 * Binds each entry of ListLeaveCancellationDetailAll to a row with its date and weekday, leave
 * type, day description, a time range for Out Duty and Short Leave, an approval icon, a
 * cancellation checkbox and an editable remarks field. Edits flow back into the same parser
 * objects. The remarks TextWatcher and the checkbox click write ApplicantRemarks and Cancel into
 * the item at the bound position, so later readers of the parser see the user's choices. Sick
 * Leave rows show an attachment link that opens ActivityShowAttachment. The static helpers parse
 * /Date(ms+zone)/ strings and format them in the device zone.
 */
package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.farsightdemo.ActivityShowAttachment;
import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.LeaveCancellationResponseParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class LeaveCancellationEmployeeDetailsAdapter extends RecyclerView.Adapter<LeaveCancellationEmployeeDetailsAdapter.ItemViewHolder> {

    /**
     * Shared with the caller. The adapter both reads from and writes into its
     * ListLeaveCancellationDetailAll items.
     */
    LeaveCancellationResponseParser  mLeaveCancellationResponseParser;
    Context context;
    public LeaveCancellationEmployeeDetailsAdapter(Context context,LeaveCancellationResponseParser mLeaveCancellationResponseParser){

        this.mLeaveCancellationResponseParser=mLeaveCancellationResponseParser;
        this.context=context;

    }

    /**
     * Holders are recycled, so every view is set on each bind. Each conditional below sets its
     * view on both paths, and nothing from an earlier row can linger.
     */
    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {

        // AtDate is parsed to a Date and shown as dd-MMM-yyyy followed by the full weekday name.
        itemViewHolder.mtv_lc_leave_date.setText(getDateCurrentTimeZone(getDateinMilliSeconds(mLeaveCancellationResponseParser.ListLeaveCancellationDetailAll.get(position).AtDate)));

         itemViewHolder.mtv_lc_leave_type.setText(mLeaveCancellationResponseParser.ListLeaveCancellationDetailAll.get(position).LeaveType);

        itemViewHolder.mtv_lc_leave_day.setText(mLeaveCancellationResponseParser.ListLeaveCancellationDetailAll.get(position).LeaveDayDesc);

        // Half-day rows say which half. FirstHalf wins if both flags are set, and mtv_fh is
        // left empty unless the row is Half Day with one of the flags set.
        itemViewHolder.mtv_fh.setText("");
        if(mLeaveCancellationResponseParser.ListLeaveCancellationDetailAll.get(position).LeaveDayDesc.equals("Half Day")){
            if(mLeaveCancellationResponseParser.ListLeaveCancellationDetailAll.get(position).FirstHalf)
            {
                itemViewHolder.mtv_fh.setText("Applied for first half");
            }
            else if(mLeaveCancellationResponseParser.ListLeaveCancellationDetailAll.get(position).SecondHalf){

                itemViewHolder.mtv_fh.setText("Applied for Second half");
            }
        }

        // Together with the next block, this leaves "InTime  to  OutTime" for Out Duty and Short
        // Leave and a single space for any other type. An Out Duty row is filled here, and the
        // else-if below skips it because its type is Out Duty.
        if(itemViewHolder.mtv_lc_leave_type.getText().equals("Out Duty"))
        {

            itemViewHolder.mtv_lc_from_time.setText(mLeaveCancellationResponseParser.ListLeaveCancellationDetailAll.get(position).InTime + "  to  "+ mLeaveCancellationResponseParser.ListLeaveCancellationDetailAll.get(position).OutTime);
        }
        else {
            itemViewHolder.mtv_lc_from_time.setText(" ");
        }

        if(itemViewHolder.mtv_lc_leave_type.getText().equals("Short Leave"))
        {

            itemViewHolder.mtv_lc_from_time.setText(mLeaveCancellationResponseParser.ListLeaveCancellationDetailAll.get(position).InTime + "  to  "+ mLeaveCancellationResponseParser.ListLeaveCancellationDetailAll.get(position).OutTime);
        }
        else if(!itemViewHolder.mtv_lc_leave_type.getText().equals("Out Duty")) {
            itemViewHolder.mtv_lc_from_time.setText(" ");
        }

        if (mLeaveCancellationResponseParser.ListLeaveCancellationDetailAll.get(position).Approved )
        {
            itemViewHolder.mstatus_image.setImageResource(R.drawable.approve);
        }
        else
        {
            itemViewHolder.mstatus_image.setImageResource(R.drawable.pending);
        }

        // setChecked does not fire the click listener set below, so restoring Cancel here writes
        // nothing back.
        itemViewHolder.mcb_leave_cancellation.setChecked(mLeaveCancellationResponseParser.ListLeaveCancellationDetailAll.get(position).Cancel);
        // The watcher from this holder's previous bind is detached before setText. Otherwise
        // restoring this row's remarks would fire it and copy them into the item at the earlier
        // position it captured.
        if (itemViewHolder.mRemarksWatcher != null) {
            itemViewHolder.mtv_lc_remarks.removeTextChangedListener(itemViewHolder.mRemarksWatcher);
        }
        itemViewHolder.mtv_lc_remarks.setText(mLeaveCancellationResponseParser.ListLeaveCancellationDetailAll.get(position).ApplicantRemarks);
        itemViewHolder.mRemarksWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit copies the whole field into ApplicantRemarks of the item at the
                // position captured in this bind.
                mLeaveCancellationResponseParser.ListLeaveCancellationDetailAll.get(position).ApplicantRemarks = s.toString();
            }
        };
        itemViewHolder.mtv_lc_remarks.addTextChangedListener(itemViewHolder.mRemarksWatcher);

        // A tap stores the checkbox's new state and copies the current remarks again, so Cancel
        // and ApplicantRemarks match at the moment of ticking.
        itemViewHolder.mcb_leave_cancellation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mLeaveCancellationResponseParser.ListLeaveCancellationDetailAll.get(position).Cancel=itemViewHolder.mcb_leave_cancellation.isChecked();
                mLeaveCancellationResponseParser.ListLeaveCancellationDetailAll.get(position).ApplicantRemarks=itemViewHolder.mtv_lc_remarks.getText().toString();
            }
        });

        // INVISIBLE rather than GONE keeps the link's space in the layout for rows of other leave
        // types.
        if(itemViewHolder.mtv_lc_leave_type.getText().equals("Sick Leave"))
        {
            itemViewHolder.mtv_view_attachment.setVisibility(View.VISIBLE);
        }
        else
        {
            itemViewHolder.mtv_view_attachment.setVisibility(View.INVISIBLE);
        }

         itemViewHolder.mtv_view_attachment.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {

                 Intent in = new Intent(context, ActivityShowAttachment.class);
                 in.putExtra("approval","cancel");
                 in.putExtra("status","cancel");
                 in.putExtra("cancel","cancel");
                 in.putExtra("emp_code",mLeaveCancellationResponseParser.ListLeaveCancellationDetailAll.get(position).EmployeeCode);
                 // LeaveDate carries the raw AtDate string in its /Date(...)/ form, not the parsed
                 // Date.
                 in.putExtra("LeaveDate", mLeaveCancellationResponseParser.ListLeaveCancellationDetailAll.get(position).AtDate);

                 context.startActivity(in);


             }
         });

         }

        // Parses the milliseconds between "(" and "+" of a JSON date such as /Date(1500716400000+0530)/
        public static Date getDateinMilliSeconds(String JsonDate){
        // Same extraction as getDate in the application adapter. It returns null when '(' is
        // missing or first, or when no '+' follows it, and throws NumberFormatException for a
        // non-numeric value other than "null".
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
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The default zone's offset at that instant is added, for example 19,800,000 ms in a
            // +05:30 zone. formatter, also in the default zone, then prints the day, short month,
            // year and weekday name. A null dt ends in the catch and yields an empty string.
            Date dt1 = new Date(dt.getTime() + TimeZone.getDefault().getOffset(dt.getTime()));
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy EEEE");
            formattedDate=formatter.format(dt1).toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    public static String getCurrentTimeZone(Date dt){
        String formattedDate="";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Same shift as getDateCurrentTimeZone, but only the 24-hour HH:mm part is printed,
            // such as "14:05". A null dt gives an empty string.
            Date dt1 = new Date(dt.getTime() + TimeZone.getDefault().getOffset(dt.getTime()));
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            formattedDate=formatter.format(dt1).toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.leave_cancellation_row, viewGroup, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mLeaveCancellationResponseParser.ListLeaveCancellationDetailAll != null ? mLeaveCancellationResponseParser.ListLeaveCancellationDetailAll.size() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView mstatus_image;
        TextView mtv_lc_leave_date, mtv_lc_leave_type, mtv_lc_leave_day, mtv_lc_from_time, mtv_lc_to_time, mtv_fh;
        Button msubmit_button;
        TextView  mtv_view_attachment,mtv_sh;
        EditText  mtv_lc_remarks;
        CheckBox mcb_leave_cancellation, mcb_fh, mcb_sh;
        RadioButton mfullday1;
        /**
         * The watcher currently attached to mtv_lc_remarks, kept so the next bind on this holder
         * can detach it. It stays null until the first bind.
         */
        TextWatcher mRemarksWatcher;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mstatus_image= (ImageView) itemView.findViewById(R.id.status_image);
            mtv_lc_leave_date= (TextView) itemView.findViewById(R.id.tv_lc_leave_date);
            mtv_lc_leave_type= (TextView) itemView.findViewById(R.id.tv_lc_leave_type);
            mtv_lc_leave_day= (TextView) itemView.findViewById(R.id.tv_lc_leave_day);
            mtv_lc_from_time= (TextView) itemView.findViewById(R.id.tv_lc_from_time);
            mtv_lc_to_time= (TextView) itemView.findViewById(R.id.tv_lc_to_time);
            mtv_fh= (TextView) itemView.findViewById(R.id.tv_fh);
            msubmit_button= (Button) itemView.findViewById(R.id.submit_button);
            mtv_view_attachment= (TextView) itemView.findViewById(R.id.tv_view_attachment);
            mtv_lc_remarks= (EditText) itemView.findViewById(R.id.tv_lc_remarks);
            mcb_leave_cancellation = (CheckBox)itemView.findViewById(R.id.cb_leave_cancellation);
            mfullday1= (RadioButton) itemView.findViewById(R.id.fullday1);

        }
    }
}
