/*
 * Binds each leave-approval entry in the parser's ListLeaveApproval to a row showing its date,
 * type, time span, day and applicant remarks, with an approve/reject radio pair and an approver
 * remarks field. The constructor marks every entry rejected. onBindViewHolder then checks the
 * radio buttons from each entry's Reject flag. The radio click listeners and the remarks watcher
 * write Approved, Reject and ApproverRemarks back into those same entries, so the parser list
 * holds the screen's state for whoever reads it afterwards. getDateCurrentTimeZone turns the epoch
 * milliseconds parsed out of AtDate into a day-month-year string.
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
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.farsightdemo.ActivityShowAttachment;
import com.example.farsightdemo.R;
import com.example.farsightdemo.object.UserLeaveApprovalArrayObjectJson;
import com.example.farsightdemo.responseparser.UserLeaveApprovalResponseParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Binds one leave-approval row per item. Every item starts Reject = true, and the
 * listeners write approval and remarks straight back into the shared parser list.
 */
public class UserActivityRejectAllAdapter extends RecyclerView.Adapter<UserActivityRejectAllAdapter.ItemViewHolder> {

    /**
     * This is the list source for every bind and the target of every write. The adapter keeps the
     * caller's parser object itself, so the caller sees each change made here.
     */
    UserLeaveApprovalResponseParser mLeaveApprovalResponseParser;
    private RadioGroup mradGroup;
    int pos;
    int pos1;
    Context context;
    String FirstHalf, SecondHalf;
    int checkedId;
    String[] day;
    /**
     * These buttons are static, so all instances of this adapter share one pair. The constructor
     * stores the buttons passed in, and each holder construction then reassigns both from its own
     * row layout.
     */
    public static Button mbtn_all_approve;
    public static Button mbtn_all_reject;

    public UserActivityRejectAllAdapter(Context context, UserLeaveApprovalResponseParser mUserLeaveApprovalResponseParser, Button btn_all_approve, Button btn_all_reject) {
        mLeaveApprovalResponseParser = mUserLeaveApprovalResponseParser;
        mbtn_all_approve = btn_all_approve;
        mbtn_all_reject = btn_all_reject;
        this.context = context;
        // Every row starts rejected, also the rows no bind reaches before Submit.
        for (UserLeaveApprovalArrayObjectJson row : mLeaveApprovalResponseParser.ListLeaveApproval) {
            row.Reject = true;
        }
    }


    /**
     * Looks up the row's views once per inflated row, so a bind only sets text, check states and
     * listeners.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mtvleavetype, mtvleavedate;
        private EditText metapprover_remarks;
        private RadioGroup mradGroup;
        public RadioButton mradbtn1, mradbtn2;
        private TextView mtvapplicant_remarks;
        TextView mtv_day, mfromtym, mtotym, mtv_view_attachment;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mtvleavetype = (TextView) itemView.findViewById(R.id.tvleavetype);
            mtvleavedate = (TextView) itemView.findViewById(R.id.tvleavedate);
            mradbtn1 = (RadioButton) itemView.findViewById(R.id.radbtn1);
            mradbtn2 = (RadioButton) itemView.findViewById(R.id.radbtn2);
            mradGroup = (RadioGroup) itemView
                    .findViewById(R.id.radGroup);
            mtvapplicant_remarks = (TextView) itemView.findViewById(R.id.tvapplicant_remarks);
            mbtn_all_approve = (Button) itemView.findViewById(R.id.btn_all_approve);
            mbtn_all_reject =(Button)itemView.findViewById(R.id.btn_all_reject);
            mtv_day= (TextView) itemView.findViewById(R.id.tv_day);
            mfromtym=(TextView) itemView.findViewById(R.id.fromtym);
            mtotym=(TextView) itemView.findViewById(R.id.totym);
            mtv_view_attachment=(TextView) itemView.findViewById(R.id.tv_view_attachment);
            metapprover_remarks = (EditText) itemView.findViewById(R.id.etapprover_remarks);



            // pos and pos1 are adapter fields, so each new holder overwrites them with indexes
            // taken from its own radio group.
            pos = mradGroup.indexOfChild(itemView.findViewById(checkedId));
            pos1 = mradGroup.indexOfChild(itemView.findViewById(mradGroup.getCheckedRadioButtonId()));
        }

    }

    @Override
    public UserActivityRejectAllAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.userrow, parent, false);
        UserActivityRejectAllAdapter.ItemViewHolder itemViewHolder = new UserActivityRejectAllAdapter.ItemViewHolder(itemView);
        return itemViewHolder;
    }


    /**
     * position is captured as final by the radio and attachment listeners, so those listeners act
     * on the item the row showed at this bind.
     */
    public void onBindViewHolder(final UserActivityRejectAllAdapter.ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {

        // Expected in the form "/Date(1500000000000+0530)/". Here "(" is at 5 and "+" is at 19, so
        // timestampText becomes "1500000000000".
        String JsonDate = mLeaveApprovalResponseParser.ListLeaveApproval.get(position).AtDate;
        Long date1;
        String timestampText = null;
        Date dt1;
        int l,m;


        // A string without "+", for example one with a "-" offset, gives m = -1. timestampText then
        // stays null, the date is cleared, and the type and remarks are set without it.
        l = JsonDate.indexOf("(");
        m = JsonDate.indexOf("+");



        // milliseconds between "(" and "+" of the JSON date
        if (l > 0 && l < m && m < JsonDate.length()) {
            timestampText = JsonDate.substring(l + 1, m);
        }

            // When this is skipped, the date view is cleared and the type and remarks are still
            // set.
            if (timestampText != null && !timestampText.equalsIgnoreCase("null")) {
                date1 = Long.parseLong(timestampText);
                dt1 = new Date(date1);

                //view date part
                itemViewHolder.mtvleavedate.setText(getDateCurrentTimeZone(dt1));
                itemViewHolder.mtvleavetype.setText(mLeaveApprovalResponseParser.ListLeaveApproval.get(position).LeaveType);
                itemViewHolder.mtvapplicant_remarks.setText(mLeaveApprovalResponseParser.ListLeaveApproval.get(position).ApplicantRemarks);
            } else {
                itemViewHolder.mtvleavedate.setText("");
                itemViewHolder.mtvleavetype.setText(mLeaveApprovalResponseParser.ListLeaveApproval.get(position).LeaveType);
                itemViewHolder.mtvapplicant_remarks.setText(mLeaveApprovalResponseParser.ListLeaveApproval.get(position).ApplicantRemarks);
            }

            //For Out Duty
        if(itemViewHolder.mtvleavetype.getText().equals("Out Duty"))
            itemViewHolder.mfromtym.setText(mLeaveApprovalResponseParser.ListLeaveApproval.get(position).InTime +" to "+ mLeaveApprovalResponseParser.ListLeaveApproval.get(position).OutTime);

        //For ShortLeave
        else if(itemViewHolder.mtvleavetype.getText().equals("Short Leave"))
            itemViewHolder.mfromtym.setText(mLeaveApprovalResponseParser.ListLeaveApproval.get(position).InTime +" to "+ mLeaveApprovalResponseParser.ListLeaveApproval.get(position).OutTime);
        else
            itemViewHolder.mfromtym.setText("- to -");

            //Day
        itemViewHolder.mtv_day.setText((mLeaveApprovalResponseParser.ListLeaveApproval.get(position).LeaveDay));

       //Approve Button
        itemViewHolder.mradbtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check skips clicks that leave the button unchecked. Approved and Reject are
                // set together because the bind restores the radio state from Reject alone.
                if (itemViewHolder.mradbtn1.isChecked()) {
                    UserActivityRejectAllAdapter.this.mLeaveApprovalResponseParser.ListLeaveApproval.get(position).Approved = true;
                    UserActivityRejectAllAdapter.this.mLeaveApprovalResponseParser.ListLeaveApproval.get(position).Reject = false;
                    // Copies the remarks as they stand at click time, trimmed, so "  ok " is
                    // stored as "ok".
                    UserActivityRejectAllAdapter.this.mLeaveApprovalResponseParser.ListLeaveApproval.get(position).ApproverRemarks = itemViewHolder.metapprover_remarks.getText().toString().trim();

                }
            }
        });

        //for reject
        itemViewHolder.mradbtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the approve listener with the flags reversed. Both radio listeners use
                // the bind-time position, unlike the remarks watcher, which asks for the holder's
                // current position.
                if (itemViewHolder.mradbtn2.isChecked()) {
                    mLeaveApprovalResponseParser.ListLeaveApproval.get(position).Approved = false;
                    mLeaveApprovalResponseParser.ListLeaveApproval.get(position).Reject = true;
                    mLeaveApprovalResponseParser.ListLeaveApproval.get(position).ApproverRemarks = itemViewHolder.metapprover_remarks.getText().toString().trim();
                }
            }
        });

        // Shows the row's stored choice, so a bind keeps the row's previous choice.
        itemViewHolder.mradbtn1.setChecked(!mLeaveApprovalResponseParser.ListLeaveApproval.get(position).Reject);
        // setChecked does not invoke the click listeners set above, so restoring the stored choice
        // writes nothing back into the list.
        itemViewHolder.mradbtn2.setChecked(mLeaveApprovalResponseParser.ListLeaveApproval.get(position).Reject);

         //for sick leave attachment
        if(itemViewHolder.mtvleavetype.getText().equals("Sick Leave"))
            itemViewHolder.mtv_view_attachment.setVisibility(View.VISIBLE);
        else
            itemViewHolder.mtv_view_attachment.setVisibility(View.INVISIBLE);

        // This listener is set on every row whether the link is shown or not. It opens
        // ActivityShowAttachment for the entry bound here.
        itemViewHolder.mtv_view_attachment.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                // The "approval" value is sent under the "approval", "status" and "cancel" keys.
                Intent intent= new Intent(context,ActivityShowAttachment.class);
                intent.putExtra("approval","approval");
                intent.putExtra("status","approval");
                intent.putExtra("cancel","approval");
                // EmployeeCode and LeaveAppliedDate are the only values from the entry that the
                // intent carries.
                intent.putExtra("emp_code",mLeaveApprovalResponseParser.ListLeaveApproval.get(position).EmployeeCode);
                intent.putExtra("LeaveDate",mLeaveApprovalResponseParser.ListLeaveApproval.get(position).LeaveAppliedDate);
                // Starts the screen from the context given to the constructor, not from the row
                // view's context.
                context.startActivity(intent);

            }
        });


        //Approver remarks
        itemViewHolder.metapprover_remarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each bind adds another watcher to the recycled EditText. Because every watcher reads
            // the holder's current position, all of them write the same text to the same item.
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit and stores the trimmed text into the item at the row's
                // current adapter position.
                int current = itemViewHolder.getAdapterPosition();
                // NO_POSITION (-1) occurs while the holder is not tied to an item. The write is
                // skipped then, so get(-1) is never called.
                if (current != RecyclerView.NO_POSITION)
                    mLeaveApprovalResponseParser.ListLeaveApproval.get(current).ApproverRemarks = itemViewHolder.metapprover_remarks.getText().toString().trim();

            }
        });
                // Replaces any group listener left from an earlier bind with one that does
                // nothing.
                itemViewHolder.mradGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {


                    }
                });

        }




    //Date Format
    public static String getDateCurrentTimeZone(Date dt) {
        // Stays empty when formatting throws, so callers receive "" rather than an exception.
        String strdate = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
            // With the formatter fixed to UTC, it applies no offset of its own, and only the shift
            // below decides which day is shown.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

            // The offset is taken at the instant itself, so any daylight saving in effect then is
            // included. For a +05:30 zone it adds 19800000 ms, which makes the UTC output match
            // the device's wall-clock day.
            Date date1 = new Date(dt.getTime() + TimeZone.getDefault().getOffset(dt.getTime()));
            String strdateForm = "dd-MMM-yyyy";
            SimpleDateFormat sdfForm = new SimpleDateFormat(strdateForm);

            // The dd-MMM-yyyy pattern gives a two-digit day, the short month name in the default
            // locale and a four-digit year, joined by hyphens.
            strdate = sdf.format(date1).toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strdate;
    }

    @Override
    public int getItemCount() {
        // Counts the same list the constructor iterated, so every row has an entry the constructor
        // marked rejected, unless the list grows afterward.
        return mLeaveApprovalResponseParser.ListLeaveApproval.size();
    }
}
