/*
 * Binds each leave-cancellation detail to a row showing application number, date, leave days,
 * leave remarks, two read-only half-day check boxes, a Cancel check box and an editable
 * cancellation-remarks field. onBindViewHolder copies the item into the views. It then wires a
 * TextWatcher and a click listener that write CancellationRemarks and Cancel back into the parser
 * list, which the caller holds by reference. getDate and getDateCurrentTimeZone turn the item's
 * date string into a dd-MMM-yyyy label. All other fields are only read.
 */
package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.LeaveCancellationApplicationResParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class LeaveCancelApplicationDetailsAdapter extends RecyclerView.Adapter<LeaveCancelApplicationDetailsAdapter.ItemViewHolder> {

    LeaveCancellationApplicationResParser mLeaveCancellationApplicationResParser;
    Context context;

    public LeaveCancelApplicationDetailsAdapter(Context context, LeaveCancellationApplicationResParser mLeaveCancellationApplicationResParser) {
        this.mLeaveCancellationApplicationResParser = mLeaveCancellationApplicationResParser;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {

        // setChecked does not trigger the OnClickListener set below, so restoring the stored flags
        // writes nothing back.
        itemViewHolder.mcb_cancel.setChecked(mLeaveCancellationApplicationResParser._ListOfCancellationDetail.get(position).Cancel);
        itemViewHolder.mcb_first_half.setChecked(mLeaveCancellationApplicationResParser._ListOfCancellationDetail.get(position).FirstHalf);
        itemViewHolder.mcb_second_half.setChecked(mLeaveCancellationApplicationResParser._ListOfCancellationDetail.get(position).SecondHalf);
        itemViewHolder.mtv_application_no.setText(String.valueOf(mLeaveCancellationApplicationResParser._ListOfCancellationDetail.get(position).LeaveApplicationID));
        itemViewHolder.mtv_leave_day.setText(String.valueOf(mLeaveCancellationApplicationResParser._ListOfCancellationDetail.get(position).LeaveDays));
        itemViewHolder.mtv_leave_remarks.setText(mLeaveCancellationApplicationResParser._ListOfCancellationDetail.get(position).LeaveRemarks);
        // This is null only on the holder's first bind. The old watcher must be removed before
        // setText: it has no focus check and captured the previous position, so it would copy this
        // row's remarks into the previous item.
        if (itemViewHolder.mRemarksWatcher != null) {
            itemViewHolder.mtv_cancellation_remarks.removeTextChangedListener(itemViewHolder.mRemarksWatcher);
        }
        itemViewHolder.mtv_cancellation_remarks.setText(mLeaveCancellationApplicationResParser._ListOfCancellationDetail.get(position).CancellationRemarks);
        itemViewHolder.mRemarksWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change is stored, including deleting the text down to an empty string.
                mLeaveCancellationApplicationResParser._ListOfCancellationDetail.get(position).CancellationRemarks = s.toString();
            }
        };
        itemViewHolder.mtv_cancellation_remarks.addTextChangedListener(itemViewHolder.mRemarksWatcher);
        // If AtDate lacks "(" or "+", getDate returns null and the label ends up as the empty
        // string.
        itemViewHolder.mtv_application_date.setText(getDateCurrentTimeZone(getDate(mLeaveCancellationApplicationResParser._ListOfCancellationDetail.get(position).AtDate)));

        // The half-day boxes only display stored values; Cancel is the only box the user can
        // toggle.
        itemViewHolder.mcb_first_half.setEnabled(false);
        itemViewHolder.mcb_second_half.setEnabled(false);

        itemViewHolder.mcb_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Remarks are read at click time. Text typed into the field after the click is
                // stored by the watcher above.
                mLeaveCancellationApplicationResParser._ListOfCancellationDetail.get(position).CancellationRemarks = itemViewHolder.mtv_cancellation_remarks.getText().toString();
                // A CheckBox toggles its state before calling the click listener, so isChecked
                // here is the new state.
                mLeaveCancellationApplicationResParser._ListOfCancellationDetail.get(position).Cancel= itemViewHolder.mcb_cancel.isChecked();
            }
        });
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.leave_cancellation_application_details_row, viewGroup, false);
        ItemViewHolder mitemView = new ItemViewHolder(itemView);
        return mitemView;
    }

    @Override
    public int getItemCount() {
        return mLeaveCancellationApplicationResParser._ListOfCancellationDetail != null ? mLeaveCancellationApplicationResParser._ListOfCancellationDetail.size() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mtv_application_no, mtv_application_date, mtv_leave_day, mtv_leave_remarks, mtv_leave_bal_heading;
        CheckBox mcb_first_half, mcb_second_half, mcb_cancel;
        EditText mtv_cancellation_remarks;
        /**
         * The watcher attached by the latest bind, kept so the next bind can detach it.
         */
        TextWatcher mRemarksWatcher;
        public ItemViewHolder(View itemView) {
            super(itemView);
           mtv_application_no = itemView.findViewById(R.id.tv_application_no);
           mtv_application_date = itemView.findViewById(R.id.tv_application_date);
           mtv_leave_day = itemView.findViewById(R.id.tv_leave_day);
           mcb_first_half = itemView.findViewById(R.id.cb_first_half);
           mcb_second_half = itemView.findViewById(R.id.cb_second_half);
           mcb_cancel = itemView.findViewById(R.id.cb_cancel);
           mtv_leave_remarks = itemView.findViewById(R.id.tv_leave_remarks);
           mtv_leave_bal_heading = itemView.findViewById(R.id.tv_leave_bal_heading);
           mtv_cancellation_remarks = itemView.findViewById(R.id.tv_cancellation_remarks);

        }
    }

    // Parses the epoch milliseconds out of a "/Date(millis+zone)/" JSON date
    public static Date getDate(String JsonDate) {
        Date dt = null;
        String s = null;
        // For "/Date(1500000000000+0530)/", idx1 is 5 and idx2 is the index of "+", so s becomes
        // "1500000000000". A missing "+" makes idx2 -1, and a "(" at index 0 fails idx1 > 0; both
        // cases leave s null.
        int idx1 = JsonDate.indexOf("(");
        int idx2 = JsonDate.indexOf("+");
        if (idx1 > 0 && idx1 < idx2 && idx2 < JsonDate.length()) {
            s = JsonDate.substring(idx1 + 1, idx2);
        }
        // A literal "null" inside the parentheses, in any letter case, also yields a null Date.
        if (s != null && !s.equalsIgnoreCase("null")) {
            // The text between the markers must parse as a long, otherwise NumberFormatException
            // reaches the caller. JsonDate itself must be non-null.
            Long date = Long.parseLong(s);
            dt = new Date(date);
        }
        return dt;
    }

    /**
     * Renders dt as a dd-MMM-yyyy calendar date in the IST zone. A null dt throws inside the try,
     * and the method then returns the empty string.
     */
    public static String getDateCurrentTimeZone(Date dt) {
        String value = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
            formatter.setTimeZone(TimeZone.getTimeZone("IST"));
            // Adds the IST offset at that instant to the epoch millis. For example, 20:00 UTC plus
            // 5 h 30 min becomes 01:30 on the next day, so the next day's date is the one printed.
            Date currenTimeZone = new Date(dt.getTime() + TimeZone.getTimeZone("IST").getOffset(dt.getTime()));
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // sdf is set to UTC, so the shifted instant is printed as the IST calendar date
            // whatever the device's default zone.
            value = sdf.format(currenTimeZone).toString();


        } catch (Exception e) {
            e.printStackTrace();

        }

        return value;
    }

}
