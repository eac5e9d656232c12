/*
 * Shows one userrow layout per leave record in the parser's ListLeaveApproval, with the date,
 * leave type, day, time range and applicant remarks, and writes the approver's decision back into
 * that same record. The radio buttons set Approved or Reject and copy the current remarks into
 * ApproverRemarks. A text watcher keeps ApproverRemarks in step while the approver types. Records
 * are changed in place through the parser reference kept by the constructor. Holders are recycled,
 * so every bind resets the radio state from the record and removes the watcher left by the
 * holder's previous bind before setting any text.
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
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.farsightdemo.ActivityShowAttachment;
import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.UserLeaveApprovalResponseParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class RecycleAdapterUserLeaveApproval extends RecyclerView.Adapter<RecycleAdapterUserLeaveApproval.ItemViewHolder> {
    Context context;
    UserLeaveApprovalResponseParser mLeaveApprovalResponseParser;
    private RadioGroup mradGroup;
    String FirstHalf;
    String SecondHalf;
    String[] day;
    /**
     * pos and pos1 are shared by the whole adapter and are overwritten each time an ItemViewHolder
     * is constructed.
     */
    int pos,pos1,checkedId;

    /**
     * The parser reference is kept rather than its list, so bind and getItemCount read
     * ListLeaveApproval through it and the click handlers and watcher write into its records.
     */
    public RecycleAdapterUserLeaveApproval(Context context, UserLeaveApprovalResponseParser mLeaveApprovalResponseParser) {
        this.mLeaveApprovalResponseParser = mLeaveApprovalResponseParser;
        this.context = context;
    }

    /**
     * The whole bind runs in one try block, so any exception, such as a non-numeric timestamp, is
     * printed and leaves the rest of this row showing whatever the recycled holder held before.
     */
    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder,@SuppressLint("RecyclerView") final int position) {

        try{

            String timestamp=null,leaveDateText ="";
            String jsonDate = mLeaveApprovalResponseParser.ListLeaveApproval.get(position).AtDate;
            // epoch millis sit between "(" and "+" in the JSON date
            int start = jsonDate.indexOf("(");
            int end = jsonDate.indexOf("+");
            // start must be past index 0 and before the plus sign; with no "+" end is -1 and the
            // check fails. Example: "x(1000+0)" gives start 1, end 6 and timestamp "1000".
            if (start > 0 && start < end && end < jsonDate.length()) {
                timestamp = jsonDate.substring(start + 1, end);
            }
            // When the markers are missing, timestamp is null and only the date view is cleared.
            if (timestamp != null && !timestamp.equalsIgnoreCase("null")) {
                // parseLong throws on anything but an optional sign and digits, and the outer
                // catch then skips the remaining steps of this bind.
                Long leaveDateMillis = Long.parseLong(timestamp);
                Date dt1 = new Date(leaveDateMillis);
                leaveDateText = getDateCurrentTimeZone(dt1);

                itemViewHolder.mtvleavedate.setText(leaveDateText);
                // The checks below read the leave type back from this view.
                itemViewHolder.mtvleavetype.setText(mLeaveApprovalResponseParser.ListLeaveApproval.get(position).LeaveType);
                itemViewHolder.mtvapplicant_remarks.setText(mLeaveApprovalResponseParser.ListLeaveApproval.get(position).ApplicantRemarks);
            } else {
                itemViewHolder.mtvleavedate.setText("");
                itemViewHolder.mtvleavetype.setText(mLeaveApprovalResponseParser.ListLeaveApproval.get(position).LeaveType);
                itemViewHolder.mtvapplicant_remarks.setText(mLeaveApprovalResponseParser.ListLeaveApproval.get(position).ApplicantRemarks);
            }

            itemViewHolder.mtv_day.setText(mLeaveApprovalResponseParser.ListLeaveApproval.get(position).LeaveDay);
            // The tag holds the watcher added by this holder's last bind. It must come off before
            // setText below, or that setText would fire it and copy this record's remarks into the
            // previously bound record.
            TextWatcher oldWatcher = (TextWatcher) itemViewHolder.metapprover_remarks.getTag();
            if (oldWatcher != null) {
                itemViewHolder.metapprover_remarks.removeTextChangedListener(oldWatcher);
            }
            itemViewHolder.metapprover_remarks.setText(mLeaveApprovalResponseParser.ListLeaveApproval.get(position).ApproverRemarks);
            // Boolean.TRUE.equals is false for null, so an unset flag falls through. When both
            // flags are true, Approved wins.
            if (Boolean.TRUE.equals(mLeaveApprovalResponseParser.ListLeaveApproval.get(position).Approved)) {
                itemViewHolder.mradGroup.check(itemViewHolder.mradbtn1.getId());
            } else if (Boolean.TRUE.equals(mLeaveApprovalResponseParser.ListLeaveApproval.get(position).Reject)) {
                itemViewHolder.mradGroup.check(itemViewHolder.mradbtn2.getId());
            } else {
                // Needed because a recycled holder can still show the previous record's choice.
                itemViewHolder.mradGroup.clearCheck();
            }
            // A new listener is set on every bind, so a click always writes to the record of the
            // position bound last. The remarks are copied as they stand at click time.
            itemViewHolder.mradbtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs the button's checked state has already changed, so
                    // this reads the state after the click.
                    if (itemViewHolder.mradbtn1.isChecked()) {
                        mLeaveApprovalResponseParser.ListLeaveApproval.get(position).Approved = true;
                        mLeaveApprovalResponseParser.ListLeaveApproval.get(position).Reject = false;
                        mLeaveApprovalResponseParser.ListLeaveApproval.get(position).ApproverRemarks = itemViewHolder.metapprover_remarks.getText().toString().trim();
                    }
                }
            });


            // Only "Out Duty" and "Short Leave" show a time range. For example, InTime "10:00" and
            // OutTime "12:00" display "10:00 to 12:00"; every other type shows the fixed text "-
            // to -".
            if (itemViewHolder.mtvleavetype.getText().equals("Out Duty") == true) {
                itemViewHolder.mfromtym.setText(mLeaveApprovalResponseParser.ListLeaveApproval.get(position).InTime + " " + "to" + " " + mLeaveApprovalResponseParser.ListLeaveApproval.get(position).OutTime);
            } else if (itemViewHolder.mtvleavetype.getText().equals("Short Leave") == true) {
                itemViewHolder.mfromtym.setText(mLeaveApprovalResponseParser.ListLeaveApproval.get(position).InTime + " " + "to" + " " + mLeaveApprovalResponseParser.ListLeaveApproval.get(position).OutTime);
            } else {
                itemViewHolder.mfromtym.setText("- to -");
            }

            // The attachment link appears only for "Sick Leave". INVISIBLE keeps its space in the
            // row, so the layout does not shift between leave types.
            if (itemViewHolder.mtvleavetype.getText().equals("Sick Leave") == true) {
                itemViewHolder.mtv_view_attachment.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.mtv_view_attachment.setVisibility(View.INVISIBLE);
            }

            // Only afterTextChanged does work: each edit stores the trimmed text, so trailing
            // spaces never reach ApproverRemarks.
            TextWatcher remarksWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    mLeaveApprovalResponseParser.ListLeaveApproval.get(position).ApproverRemarks = itemViewHolder.metapprover_remarks.getText().toString().trim();

                }
            };
            itemViewHolder.metapprover_remarks.addTextChangedListener(remarksWatcher);
            // Stored so the next bind of this holder can find and remove this watcher before
            // reusing the field.
            itemViewHolder.metapprover_remarks.setTag(remarksWatcher);
            // Mirrors the approve handler, clearing Approved so the record never keeps both flags
            // set after a click.
            itemViewHolder.mradbtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemViewHolder.mradbtn2.isChecked()) {
                        mLeaveApprovalResponseParser.ListLeaveApproval.get(position).Reject = true;
                        mLeaveApprovalResponseParser.ListLeaveApproval.get(position).Approved = false;
                        mLeaveApprovalResponseParser.ListLeaveApproval.get(position).ApproverRemarks = itemViewHolder.metapprover_remarks.getText().toString().trim();
                    }
                }
            });
            // Opens the attachment screen for this record's employee code and applied date; the
            // other three extras carry the fixed value "approval".
            itemViewHolder.mtv_view_attachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent in= new Intent(context, ActivityShowAttachment.class);
                    in.putExtra("approval","approval");
                    in.putExtra("status","approval");
                    in.putExtra("cancel","approval");
                    in.putExtra("emp_code", mLeaveApprovalResponseParser.ListLeaveApproval.get(position).EmployeeCode);
                    in.putExtra("LeaveDate", mLeaveApprovalResponseParser.ListLeaveApproval.get(position).LeaveAppliedDate);
                    context.startActivity(in);
                }
            });

        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * Looks up every row view once at creation, so bind only sets values on them.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mtvleavetype;
        private TextView mtvleavedate;
        private RadioButton mradbtn1;
        private RadioButton mradbtn2;
        private TextView mtvapplicant_remarks;
        TextView mtv_day;
        TextView mfromtym;
        TextView mtotym;
        TextView mtv_view_attachment;
        private EditText metapprover_remarks;
        private RadioGroup mradGroup;
    public ItemViewHolder(View itemView) {
        super(itemView);
        mtvleavetype = (TextView) itemView.findViewById(R.id.tvleavetype);
        mtvleavedate = (TextView) itemView.findViewById(R.id.tvleavedate);
        mradbtn1=(RadioButton) itemView.findViewById(R.id.radbtn1);
        mradbtn2=(RadioButton)itemView.findViewById(R.id.radbtn2);
        mradGroup = (RadioGroup)itemView.findViewById(R.id.radGroup);
        mtvapplicant_remarks=(TextView)itemView.findViewById(R.id.tvapplicant_remarks);
        mtv_day = (TextView) itemView.findViewById(R.id.tv_day);
        mfromtym = (TextView) itemView.findViewById(R.id.fromtym);
        mtotym = (TextView) itemView.findViewById(R.id.totym);
        mtv_view_attachment = (TextView) itemView.findViewById(R.id.tv_view_attachment);
        metapprover_remarks = (EditText)itemView.findViewById(R.id.etapprover_remarks);
        pos = mradGroup.indexOfChild(itemView.findViewById(checkedId));
        pos1 = mradGroup.indexOfChild(itemView.findViewById(mradGroup.getCheckedRadioButtonId()));
      }
    }
    /**
     * Adds the device's default zone offset at that instant to the millis, then formats in UTC,
     * which gives the local wall-clock date. Example: 0 ms on a device at UTC+05:30 adds 19800000
     * ms and yields "01-Jan-1970  Thu". On any exception the result is the empty string.
     */
    public static String getDateCurrentTimeZone(Date dt) {
         String outputLeaveDate = "";
        try {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy EEE");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date leaveDate = new Date(dt.getTime() + TimeZone.getDefault().getOffset(dt.getTime()));
            // The pattern has two spaces before the weekday, and that spacing appears in the shown
            // date.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy  EEE");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            outputLeaveDate = sdf.format(leaveDate).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputLeaveDate;
    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.userrow, viewGroup, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
        return itemViewHolder;
    }
    @Override
    public int getItemCount() {
        // Uses the same list that bind indexes, so every position passed to bind has a record.
        return mLeaveApprovalResponseParser.ListLeaveApproval.size();
    }
}
