/*
 * Binds each entry of the parser's ListManualPunchApprovalDetails to a row. Each row shows the
 * punch time, the applicant's remarks, an editable approver remark and an approve/reject radio
 * pair. The list entries are the shared state. Bind reads Approved, Rejected and ApproverRemarks
 * from them. The text watcher and both click listeners write the approver's input straight back
 * into the same entry, so whoever holds the parser sees the edits without any callback. For the
 * punch time, bind calls getDate to pull the millisecond count out of the JSON date string, then
 * passes that Date to getDateCurrentTimeZone for display text.
 */
package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.ManualPunchApprovalResponseParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ManualPunchApprovalEmployeeDetailsAdapter extends RecyclerView.Adapter<ManualPunchApprovalEmployeeDetailsAdapter.ItemViewHolder> {
    /**
     * Shared with the caller: rows read from and write into its ListManualPunchApprovalDetails
     * entries, and the size of that list drives getItemCount.
     */
    ManualPunchApprovalResponseParser mManualPunchApprovalResponseParser;
    Context context;
    public ManualPunchApprovalEmployeeDetailsAdapter(Context context, ManualPunchApprovalResponseParser mManualPunchApprovalResponseParser) {
        this.context=context;
        this.mManualPunchApprovalResponseParser=mManualPunchApprovalResponseParser;
    }

    /**
     * Holds one row's views; mRemarksWatcher keeps the watcher attached at the last bind so the
     * next bind can detach it.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{
        TextView mdate_time, mapplicant_remarks;
        EditText mapprover_remarks;
        RadioButton mapprove, mreject;
        TextWatcher mRemarksWatcher;
        public ItemViewHolder(View itemView) {
            super(itemView);
            mdate_time=(TextView)itemView.findViewById(R.id.date_time);
            mapplicant_remarks=(TextView)itemView.findViewById(R.id.applicant_remarks);
            mapprover_remarks=(EditText) itemView.findViewById(R.id.approver_remarks);
            mapprove=(RadioButton) itemView.findViewById(R.id.approve);
            mreject=(RadioButton) itemView.findViewById(R.id.reject);
        }
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {
        // Each of the five views is given the verdana.ttf font from the app assets on every bind.
        itemViewHolder.mdate_time.setTypeface(Typeface.createFromAsset(context.getAssets(),"verdana.ttf"));
        itemViewHolder.mapplicant_remarks.setTypeface(Typeface.createFromAsset(context.getAssets(),"verdana.ttf"));
        itemViewHolder.mapprover_remarks.setTypeface(Typeface.createFromAsset(context.getAssets(),"verdana.ttf"));
        itemViewHolder.mapprove.setTypeface(Typeface.createFromAsset(context.getAssets(),"verdana.ttf"));
        itemViewHolder.mreject.setTypeface(Typeface.createFromAsset(context.getAssets(),"verdana.ttf"));
        // When getDate returns null, getDateCurrentTimeZone catches the resulting exception and
        // returns an empty string, so the row reads just "Punch Date: ".
        itemViewHolder.mdate_time.setText(String.format("Punch Date: %s", getDateCurrentTimeZone(getDate(mManualPunchApprovalResponseParser.ListManualPunchApprovalDetails.get(position).PunchTime))));
        // Remarks must be non-null here, or equals throws. An empty value clears the applicant
        // remarks view.
        if (!(mManualPunchApprovalResponseParser.ListManualPunchApprovalDetails.get(position).Remarks).equals("") && !(mManualPunchApprovalResponseParser.ListManualPunchApprovalDetails.get(position).Remarks).isEmpty()){
            itemViewHolder.mapplicant_remarks.setText(mManualPunchApprovalResponseParser.ListManualPunchApprovalDetails.get(position).Remarks);
        } else {
            itemViewHolder.mapplicant_remarks.setText("");
        }
        ((RadioGroup) itemViewHolder.mapprove.getParent()).clearCheck();
        if (Boolean.TRUE.equals(mManualPunchApprovalResponseParser.ListManualPunchApprovalDetails.get(position).Approved)) itemViewHolder.mapprove.setChecked(true);
        else if (Boolean.TRUE.equals(mManualPunchApprovalResponseParser.ListManualPunchApprovalDetails.get(position).Rejected)) itemViewHolder.mreject.setChecked(true);
        // The old watcher writes to the position bound earlier; left attached, the setText below
        // and later typing would overwrite that earlier entry's ApproverRemarks.
        if (itemViewHolder.mRemarksWatcher != null) {
            itemViewHolder.mapprover_remarks.removeTextChangedListener(itemViewHolder.mRemarksWatcher);
        }
        // The text is set before the new watcher is attached, so filling the field during bind
        // triggers no write.
        itemViewHolder.mapprover_remarks.setText(mManualPunchApprovalResponseParser.ListManualPunchApprovalDetails.get(position).ApproverRemarks);
        // Typing stores the field's full text in ApproverRemarks of the entry at the position
        // captured at bind time.
        itemViewHolder.mRemarksWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mManualPunchApprovalResponseParser.ListManualPunchApprovalDetails.get(position).ApproverRemarks = s.toString();
            }
        };
        itemViewHolder.mapprover_remarks.addTextChangedListener(itemViewHolder.mRemarksWatcher);

        // The approver remarks are kept in the entry by the watcher above and copied again at
        // click time.
        itemViewHolder.mapprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked records an approval and clears Rejected; otherwise the opposite decision
                // is stored. Both branches also copy the current remark text into the entry.
                if(itemViewHolder.mapprove.isChecked()){
                    mManualPunchApprovalResponseParser.ListManualPunchApprovalDetails.get(position).Approved =true;
                    mManualPunchApprovalResponseParser.ListManualPunchApprovalDetails.get(position).Rejected=false;
                    mManualPunchApprovalResponseParser.ListManualPunchApprovalDetails.get(position).ApproverRemarks=itemViewHolder.mapprover_remarks.getText().toString();
                }
                else{
                    mManualPunchApprovalResponseParser.ListManualPunchApprovalDetails.get(position).Rejected =true;
                    mManualPunchApprovalResponseParser.ListManualPunchApprovalDetails.get(position).Approved=false;
                    mManualPunchApprovalResponseParser.ListManualPunchApprovalDetails.get(position).ApproverRemarks=itemViewHolder.mapprover_remarks.getText().toString();
                }
            }
        });

        itemViewHolder.mreject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the approve listener: checked records a rejection and clears Approved,
                // otherwise the approval is stored, and the remark text is copied in both cases.
                if(itemViewHolder.mreject.isChecked()){
                    mManualPunchApprovalResponseParser.ListManualPunchApprovalDetails.get(position).Rejected =true;
                    mManualPunchApprovalResponseParser.ListManualPunchApprovalDetails.get(position).Approved=false;
                    mManualPunchApprovalResponseParser.ListManualPunchApprovalDetails.get(position).ApproverRemarks=itemViewHolder.mapprover_remarks.getText().toString();
                }
                else{
                    mManualPunchApprovalResponseParser.ListManualPunchApprovalDetails.get(position).Approved =true;
                    mManualPunchApprovalResponseParser.ListManualPunchApprovalDetails.get(position).Rejected=false;
                    mManualPunchApprovalResponseParser.ListManualPunchApprovalDetails.get(position).ApproverRemarks=itemViewHolder.mapprover_remarks.getText().toString();
                }
            }
        });
    }

    // Extracts the millisecond value between "(" and "+" of a JSON date string.
    public static Date getDate(String JsonDate) {
        String s = null;
        Date dt = null;
        // "(" must sit after the first character and before "+". For "/Date(86400000+0000)/", idx1
        // is 5, idx2 is 14 and s is "86400000", giving a Date 86,400,000 ms after the epoch.
        // Without a "+", s stays null and null is returned.
        int idx1 = JsonDate.indexOf("(");
        int idx2 = JsonDate.indexOf("+");
        if ((idx1 > 0) && (idx1 < idx2) && (idx2 < JsonDate.length()))
            s = JsonDate.substring(idx1 + 1, idx2);
        // A literal "null" between the markers also yields null. Any other non-numeric text makes
        // parseLong throw NumberFormatException, which this method does not catch.
        if (s != null && !s.equalsIgnoreCase("null")) {
            Long date1 = Long.parseLong(s);
            dt = new Date(date1);
        }
        return dt;
    }

    /**
     * Returns dt formatted in the IST zone as "dd-MMM-yyyy 'at' hh:mm a", with a two-digit hour.
     * Any exception, including one from a null dt, is printed and turned into an empty string.
     */
    public static String getDateCurrentTimeZone(Date dt) {
        try {
            String outputPattern = "dd-MMM-yyyy h:mm a";
            SimpleDateFormat formatter = new SimpleDateFormat(outputPattern);
            formatter.setTimeZone(TimeZone.getTimeZone("IST"));
            // fromGmt adds the IST offset (5 h 30 min = 19,800,000 ms) to the instant; sdf
            // formats the original instant in IST.
            Date fromGmt = new Date(dt.getTime() + TimeZone.getTimeZone("IST").getOffset(dt.getTime()));
            outputPattern = "dd-MMM-yyyy 'at' hh:mm a";
            SimpleDateFormat sdf = new SimpleDateFormat(outputPattern);
            sdf.setTimeZone(TimeZone.getTimeZone("IST"));
            String output = sdf.format(dt);
            return output;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates manual_punch_approval_row without attaching it, since RecyclerView adds the row
        // to the parent itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.manual_punch_approval_row,viewGroup,false);
        ItemViewHolder itemViewHolder=new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return (mManualPunchApprovalResponseParser.ListManualPunchApprovalDetails != null)
                ? mManualPunchApprovalResponseParser.ListManualPunchApprovalDetails.size()
                : 0;
    }
}
