/*
 * Lists leave requests in a RecyclerView and keeps an approve or reject decision, plus approver
 * remarks, for each one in the parser's list. The constructor marks every entry Approved before
 * any row is drawn. Each bind turns the entry's JSON date into a local day, shows in and out times
 * for some leave types, and shows an attachment link only for sick leave, which opens
 * ActivityShowAttachment. Radio clicks and remark edits write Approved, Reject and ApproverRemarks
 * back into the same list entries, so that list carries the decisions out of the adapter. The
 * approve-all and reject-all buttons sit in static fields shared by every instance.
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

public class UserActivityApproveAllAdapter extends RecyclerView.Adapter<UserActivityApproveAllAdapter.ItemViewHolder> {

    /**
     * Static, so every adapter instance and holder share one pair; the constructor stores the
     * buttons it is given, and each new holder then replaces them with the result of looking them
     * up in its own row view.
     */
    public  static Button mbtn_all_approve, mbtn_all_reject;
    /**
     * Each bind, click and text callback indexes this parser's list by position and edits its
     * entries in place.
     */
    UserLeaveApprovalResponseParser mLeaveApprovalResponseParser;
    Context context;
    private RadioGroup mradGroup;
    public UserActivityApproveAllAdapter(Context context, UserLeaveApprovalResponseParser mLeaveApprovalResponseParser, Button mbtn_all_approve, Button mbtn_all_reject)
    {
        this.mLeaveApprovalResponseParser=mLeaveApprovalResponseParser;
        this.mbtn_all_approve=mbtn_all_approve;
        this.mbtn_all_reject=mbtn_all_reject;
        this.context = context;
        // Every row starts approved, as its bind sets it, also the rows no bind reaches before Submit.
        for (UserLeaveApprovalArrayObjectJson row : this.mLeaveApprovalResponseParser.ListLeaveApproval) {
            row.Approved = true;
        }
    }


    /**
     * Holds one row's views; they are found once per inflated row and reused for whatever position
     * is bound next.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {


        private TextView mtvleavetype;
        private TextView mtvleavedate;
        public RadioButton mradbtn1, mradbtn2;
        private RadioGroup mradGroup;
        private TextView mtvapplicant_remarks;
        TextView mtv_day;
        TextView mfromtym, mtotym;
        private EditText metapprover_remarks;
        /**
         * The watcher added by the latest bind, kept so the next bind can remove it; without that,
         * old watchers would pile up and keep writing remarks into earlier positions.
         */
        TextWatcher mRemarksWatcher;


        TextView mtv_view_attachment;


        public ItemViewHolder(View itemView) {
            super(itemView);

            mtvleavetype = (TextView) itemView.findViewById(R.id.tvleavetype);
            mtvleavedate =(TextView) itemView.findViewById(R.id.tvleavedate);
            mradbtn1=(RadioButton) itemView.findViewById(R.id.radbtn1);
            mradbtn2 = (RadioButton) itemView.findViewById(R.id.radbtn2);
            mradGroup = (RadioGroup) itemView.findViewById(R.id.radGroup);
            mtvapplicant_remarks = (TextView) itemView.findViewById(R.id.tvapplicant_remarks);
            mbtn_all_approve=(Button) itemView.findViewById(R.id.btn_all_approve);
            mbtn_all_reject=(Button) itemView.findViewById(R.id.btn_all_reject);
            mtv_day=(TextView) itemView.findViewById(R.id.tv_day);
            mfromtym=(TextView) itemView.findViewById(R.id.fromtym);
            mtotym=(TextView) itemView.findViewById(R.id.totym);
            mtv_view_attachment=(TextView) itemView.findViewById(R.id.tv_view_attachment);
            metapprover_remarks=(EditText) itemView.findViewById(R.id.etapprover_remarks);


            // Both indices go into adapter-wide fields, so each new holder overwrites the previous
            // values; indexOfChild gives -1 when the view found is null or not a direct child of
            // the group.
            pos = mradGroup.indexOfChild(itemView.findViewById(checkedId));
            pos1 = mradGroup.indexOfChild(itemView.findViewById(mradGroup.getCheckedRadioButtonId()));

        }
    }
    /**
     * Shared by all holders, not kept per row.
     */
    int pos, pos1;
    String FirstHalf, SecondHalf;
    String[] day;
    int checkedId;
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {


        // Only the digits between the first '(' and the first '+' are used; for d(12345+0100),
        // idx1 is 1, idx2 is 7 and s becomes 12345.
        String JsonDate = mLeaveApprovalResponseParser.ListLeaveApproval.get(position).AtDate;
        String s = null;
        // Milliseconds are the digits between '(' and '+' of the JSON date
        final int idx1 = JsonDate.indexOf("(");
        final int idx2 = JsonDate.indexOf("+");
        // The '(' must not be the first character and a '+' must follow it; a missing '+' gives
        // idx2 of -1, so s stays null.
        if (idx1 > 0 && idx1 < idx2 && idx2 < JsonDate.length())
            s = JsonDate.substring(idx1 + 1, idx2);
        // When s is null or "null", the date is cleared, and the type and applicant remarks are
        // still set from this row.
        if (s != null && !s.equalsIgnoreCase("null")) {


            // A non-numeric s throws NumberFormatException, which nothing in this method catches.
            Long date1 = Long.parseLong(s);
            Date dt1 = new Date(date1);
            itemViewHolder.mtvleavedate.setText(getDateCurrentTimeZone(dt1));
            itemViewHolder.mtvleavetype.setText(mLeaveApprovalResponseParser.ListLeaveApproval.get(position).LeaveType);

            itemViewHolder.mtvapplicant_remarks.setText(mLeaveApprovalResponseParser.ListLeaveApproval.get(position).ApplicantRemarks);
        } else {
            itemViewHolder.mtvleavedate.setText("");
            itemViewHolder.mtvleavetype.setText(mLeaveApprovalResponseParser.ListLeaveApproval.get(position).LeaveType);
            itemViewHolder.mtvapplicant_remarks.setText(mLeaveApprovalResponseParser.ListLeaveApproval.get(position).ApplicantRemarks);
        }

        // Out Duty and Short Leave show InTime to OutTime; every other type, including an empty
        // one, shows the placeholder - to -.
        if (itemViewHolder.mtvleavetype.getText().equals("Out Duty")) {

            itemViewHolder.mfromtym.setText(mLeaveApprovalResponseParser.ListLeaveApproval.get(position).InTime + " to " + mLeaveApprovalResponseParser.ListLeaveApproval.get(position).OutTime);
        }
        else if (itemViewHolder.mtvleavetype.getText().equals("Short Leave")) {

            itemViewHolder.mfromtym.setText(mLeaveApprovalResponseParser.ListLeaveApproval.get(position).InTime + " to " + mLeaveApprovalResponseParser.ListLeaveApproval.get(position).OutTime);
        } else
            itemViewHolder.mfromtym.setText("- to -");

        itemViewHolder.mtv_day.setText(mLeaveApprovalResponseParser.ListLeaveApproval.get(position).LeaveDay);

        // setOnClickListener replaces the previous listener, so a reused holder writes only to the
        // position of its latest bind. A user click leaves the clicked radio button checked, so
        // the isChecked test passes on such clicks.
        itemViewHolder.mradbtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemViewHolder.mradbtn1.isChecked()) {
                    mLeaveApprovalResponseParser.ListLeaveApproval.get(position).Approved = true;
                    mLeaveApprovalResponseParser.ListLeaveApproval.get(position).Reject = false;
                    // Remarks are copied trimmed at click time, besides the watcher below that
                    // copies them on every edit.
                    mLeaveApprovalResponseParser.ListLeaveApproval.get(position).ApproverRemarks = itemViewHolder.metapprover_remarks.getText().toString().trim();
                }
            }
        });

        itemViewHolder.mradbtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemViewHolder.mradbtn2.isChecked()) {
                    // Whichever button sets them, Reject is stored as the opposite of Approved.
                    mLeaveApprovalResponseParser.ListLeaveApproval.get(position).Approved = false;
                    mLeaveApprovalResponseParser.ListLeaveApproval.get(position).Reject = true;
                    mLeaveApprovalResponseParser.ListLeaveApproval.get(position).ApproverRemarks = itemViewHolder.metapprover_remarks.getText().toString().trim();
                }
            }
        });

        // Every row is preselected as approved
        if(itemViewHolder.mradbtn2.isChecked()){
            // Both branches show the row's stored choice, so a bind keeps the row's previous choice.
            itemViewHolder.mradbtn1.setChecked(mLeaveApprovalResponseParser.ListLeaveApproval.get(position).Approved);
            itemViewHolder.mradbtn2.setChecked(!mLeaveApprovalResponseParser.ListLeaveApproval.get(position).Approved);
        }
        else{
            itemViewHolder.mradbtn1.setChecked(mLeaveApprovalResponseParser.ListLeaveApproval.get(position).Approved);
            itemViewHolder.mradbtn2.setChecked(!mLeaveApprovalResponseParser.ListLeaveApproval.get(position).Approved);
        }
        // INVISIBLE hides the link but keeps its space, so rows of every leave type keep the same
        // layout.
        if(itemViewHolder.mtvleavetype.getText().equals("Sick Leave"))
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
                // The attachment is found by the row's employee code and applied date; the three
                // other extras carry the fixed text approval.
                Intent intent = new Intent(context, ActivityShowAttachment.class);
                intent.putExtra("approval", "approval");
                intent.putExtra("status","approval");
                intent.putExtra("cancel","approval");
                intent.putExtra("emp_code",mLeaveApprovalResponseParser.ListLeaveApproval.get(position).EmployeeCode);
                intent.putExtra("LeaveDate",mLeaveApprovalResponseParser.ListLeaveApproval.get(position).LeaveAppliedDate);

                context.startActivity(intent);

            }
        });

        // The old watcher must go before setText, or loading this row's remarks would fire it and
        // write them into the previously bound position.
        if (itemViewHolder.mRemarksWatcher != null)
            itemViewHolder.metapprover_remarks.removeTextChangedListener(itemViewHolder.mRemarksWatcher);
        // A null ApproverRemarks shows an empty field.
        itemViewHolder.metapprover_remarks.setText(mLeaveApprovalResponseParser.ListLeaveApproval.get(position).ApproverRemarks);
        itemViewHolder.mRemarksWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit stores the trimmed text, so leading and trailing spaces are dropped
                // from the stored remarks.
                mLeaveApprovalResponseParser.ListLeaveApproval.get(position).ApproverRemarks=itemViewHolder.metapprover_remarks.getText().toString().trim();

            }
        };
        itemViewHolder.metapprover_remarks.addTextChangedListener(itemViewHolder.mRemarksWatcher);

        // Replaces any previous group listener with one that does nothing; choices are stored by
        // the two click listeners above.
        itemViewHolder.mradGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {

            }
        });

    }


    /**
     * Adding the default zone's offset and then formatting in UTC prints the device's local
     * calendar day. For example, 20:00 UTC at +05:30 becomes 01:30 and the next day is printed.
     */
    public static String getDateCurrentTimeZone(Date dt) {
        SimpleDateFormat format;
        String strdt = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "dd-MMM-yyyy");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Adds the default zone's offset for this instant. For example, +05:30 adds 19,800,000
            // ms. The result is then formatted in UTC.
            dt = new Date(dt.getTime()
                    + (TimeZone.getDefault()).getOffset(dt.getTime()));
            format = new SimpleDateFormat("dd-MMM-yyyy");

            strdt = formatter.format(dt).toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strdt;
    }

    @Override
    public int getItemCount() {
        // The constructor's loop has already dereferenced this list, so it is non-null here.
        return mLeaveApprovalResponseParser.ListLeaveApproval.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.userrow, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }


}
