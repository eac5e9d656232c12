/*
 * Shows one row per leave-cancellation entry in the parser's list and lets the user mark each
 * entry approved or rejected. RecyclerView calls onCreateViewHolder to inflate a row and cache its
 * widgets in an ItemViewHolder, then calls onBindViewHolder to copy one entry's fields into those
 * widgets. The radio-button listeners write the user's choice back into the same list entries. The
 * parser's list is therefore the state that both binding and clicks share, and any code holding
 * that parser sees the choices.
 */
package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.LeaveCancelApprovalListReponseParser;

/**
 * Keeps no list of its own: every read and write goes through the parser's
 * _ListResponseLeaveCancellationApproval, so a change made to that list elsewhere shows on the
 * next bind.
 */
public class LeaveCancelApprovalAdapter extends RecyclerView.Adapter<LeaveCancelApprovalAdapter.ItemViewHolder> {


    Context context;
    LeaveCancelApprovalListReponseParser mLeaveCancelApprovalListReponseParser;

    public LeaveCancelApprovalAdapter(Context context, LeaveCancelApprovalListReponseParser mLeaveCancelApprovalListReponseParser) {

        this.mLeaveCancelApprovalListReponseParser = mLeaveCancelApprovalListReponseParser;
        this.context = context;

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // attachToRoot is false because RecyclerView adds the row to its parent itself, while
        // passing parent still lets the layout's own layout params apply; viewType is ignored, so
        // every position uses this one layout.
        View sView = LayoutInflater.from(parent.getContext()).inflate(R.layout.leave_cancel_approval_row, parent, false);
        ItemViewHolder pItemViewHolder = new ItemViewHolder(sView);
        return pItemViewHolder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {


        // Each bind writes every widget because a recycled holder still shows the previous entry's
        // values until they are overwritten.
        itemViewHolder.mtv_leave_status.setText(mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).LeaveStatus);
        // The code is put in parentheses straight after the name with no space, so a name "A" with
        // code "7" shows as "A(7)".
        itemViewHolder.mtv_emp_name.setText(mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).EmployeeName+ "("+mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).EmployeeCode+")");
        itemViewHolder.mtv_at_date.setText(mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).AtDate);
        itemViewHolder.mtv_leave_type.setText(mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).LeaveTypeCode);
        itemViewHolder.mtv_applicant_remarks.setText(mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).ApplicantRemarks);
        itemViewHolder.mtv_approver_remarks.setText(mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).ApproverRemarks);


            // The checkbox is set in both branches, so a recycled row never keeps the last entry's
            // tick.
            if(mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).ConveyanceRequired)
            {
                itemViewHolder.mcb_conveyance.setChecked(true);
            }
            else
            {
                itemViewHolder.mcb_conveyance.setChecked(false);
            }



        // The two flags give one label: both true gives "Full Day", only FirstHalf gives "First
        // Half", only SecondHalf gives "Second Half", and neither gives " - ". The both-true test
        // must come first, or the FirstHalf branch would take the full-day case.
        if(mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).FirstHalf && mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).SecondHalf)
        {
            itemViewHolder.mtv_half_leave.setText("Full Day");
        }
        else if(mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).FirstHalf)
        {
            itemViewHolder.mtv_half_leave.setText("First Half");
        }
        else if(mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).SecondHalf)
        {
            itemViewHolder.mtv_half_leave.setText("Second Half");
        }
        else
        {
            itemViewHolder.mtv_half_leave.setText(" - ");
        }



        // The status is compared exactly and case-sensitively against three strings; any other
        // status leaves the ImageView unchanged.
        if(mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).LeaveStatus.equals("In Process"))
        {
            itemViewHolder.mimageView.setImageResource(R.drawable.pending);
        }
        else if(mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).LeaveStatus.equals("Approved"))
        {
            itemViewHolder.mimageView.setImageResource(R.drawable.approve);
        }
        else if(mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).LeaveStatus.equals("Reject"))
        {
            itemViewHolder.mimageView.setImageResource(R.drawable.rejects);
        }

        ((RadioGroup) itemViewHolder.mrb_approve.getParent()).clearCheck();
        // The preceding clearCheck drops whatever choice a recycled holder showed, so an entry
        // with neither flag true shows no button checked. Boolean.TRUE.equals is true only for a
        // true flag, and Approved wins when both flags are set.
        if (Boolean.TRUE.equals(mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).Approved)) itemViewHolder.mrb_approve.setChecked(true);
        else if (Boolean.TRUE.equals(mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).Reject)) itemViewHolder.mrb_reject.setChecked(true);

        // The listener captures the position given at bind time and writes both flags, so after
        // any click Approved and Reject are opposite; the row is not rebound because the
        // RadioButton already shows its new check.
        itemViewHolder.mrb_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).Approved = true;
                mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).Reject = false;
            }
        });

        // Same as the approve listener, reversed: Reject becomes true and Approved false for the
        // entry at the bound position.
        itemViewHolder.mrb_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).Reject = true;
                mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).Approved = false;
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows, so onBindViewHolder is never called for it.
        return (mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval != null ? mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.size() : 0);
    }


    /**
     * Each widget is looked up once, when a row is inflated, so binds only write to cached
     * references. Bind casts mrb_approve's parent to RadioGroup, so the layout must place that
     * button directly inside one.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mtv_leave_status;
        private TextView mtv_emp_name;
        private TextView mtv_at_date;
        private TextView mtv_leave_type;
        private TextView mtv_applicant_remarks;
        private TextView mtv_approver_remarks;
        private TextView mtv_half_leave;
        CheckBox mcb_conveyance;
        RadioButton mrb_approve;
        RadioButton mrb_reject;
        private ImageView mimageView;

        public ItemViewHolder(View view) {
            super(view);
            mtv_leave_status = (TextView) view.findViewById(R.id.tv_leave_status);
            mtv_emp_name = (TextView) view.findViewById(R.id.tv_emp_name);
            mtv_at_date = (TextView) view.findViewById(R.id.tv_at_date);
            mtv_leave_type = (TextView) view.findViewById(R.id.tv_leave_type);
            mtv_applicant_remarks = (TextView) view.findViewById(R.id.tv_applicant_remarks);
            mtv_approver_remarks = (TextView) view.findViewById(R.id.tv_approver_remarks);
            mtv_half_leave = (TextView) view.findViewById(R.id.tv_half_leave);
            mcb_conveyance = (CheckBox) view.findViewById(R.id.cb_conveyance);
            mrb_approve = (RadioButton) view.findViewById(R.id.rb_approve);
            mrb_reject = (RadioButton) view.findViewById(R.id.rb_reject);
            mimageView = (ImageView) view.findViewById(R.id.imageView);
        }
    }
}
