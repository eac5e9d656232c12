/*
 * Shows the leave-cancellation rows with every entry set to rejected from the start, and lets the
 * user switch single entries to approved. The constructor writes that starting state into the
 * parser's list before any bind. onCreateViewHolder inflates and caches row widgets, and
 * onBindViewHolder copies one entry's fields in and derives both radio buttons from its Approved
 * flag alone. Click listeners write the new choice back into that entry, so the parser's list is
 * the state that binding, clicks and any later reader share.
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
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.object.GetListResponseLeaveCancellationApproval;
import com.example.farsightdemo.responseparser.LeaveCancelApprovalListReponseParser;

/**
 * Holds only a reference to the caller's parser; the constructor's preset and every click change
 * that caller's entries.
 */
public class LeaveCancelApprovalRejectAllAdapter extends RecyclerView.Adapter<LeaveCancelApprovalRejectAllAdapter.ItemViewHolder> {


    Context context;
    LeaveCancelApprovalListReponseParser mLeaveCancelApprovalListReponseParser;

    public LeaveCancelApprovalRejectAllAdapter(Context context, LeaveCancelApprovalListReponseParser mLeaveCancelApprovalListReponseParser) {

        this.mLeaveCancelApprovalListReponseParser = mLeaveCancelApprovalListReponseParser;
        this.context = context;
        // Every row starts rejected, also the rows no bind reaches before Submit; bind shows this state.
        for (GetListResponseLeaveCancellationApproval row : this.mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval) {
            // Both flags are written, though bind reads only Approved; Reject is kept opposite so
            // anything reading the list afterwards sees a consistent pair.
            row.Approved = false;
            row.Reject = true;
        }

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // RecyclerView attaches the inflated row itself, hence attachToRoot false; every position
        // uses this layout because viewType is ignored.
        View sView = LayoutInflater.from(parent.getContext()).inflate(R.layout.leave_cancel_approval_row, parent, false);
        ItemViewHolder pItemViewHolder = new ItemViewHolder(sView);
        return pItemViewHolder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {


        // Each bind writes all widgets, since a recycled holder otherwise shows the previous
        // entry.
        itemViewHolder.mtv_leave_status.setText(mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).LeaveStatus);
        // The code is put in parentheses after the name with no space: name "A" and code "7" show
        // as "A(7)".
        itemViewHolder.mtv_emp_name.setText(mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).EmployeeName+ "("+mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).EmployeeCode+")");
        itemViewHolder.mtv_at_date.setText(mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).AtDate);
        itemViewHolder.mtv_leave_type.setText(mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).LeaveTypeCode);
        itemViewHolder.mtv_applicant_remarks.setText(mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).ApplicantRemarks);
        itemViewHolder.mtv_approver_remarks.setText(mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).ApproverRemarks);


        // Setting the checkbox in both branches stops a recycled row from keeping an old tick.
        if(mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).ConveyanceRequired)
        {
            itemViewHolder.mcb_conveyance.setChecked(true);
        }
        else
        {
            itemViewHolder.mcb_conveyance.setChecked(false);
        }



        // Both flags give "Full Day", FirstHalf alone gives "First Half", SecondHalf alone gives
        // "Second Half", and neither gives " - ". The both-true test must run first.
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



        // Exact, case-sensitive match on three strings; any other status leaves the ImageView
        // unchanged.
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


        // Sets the buttons from the model, so a row that scrolls away and back keeps the user's
        // choice; the constructor marks every entry rejected at the start.
        boolean approved = mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).Approved;
        // Only Approved decides the buttons, and reject is checked whenever it is false. For
        // example, Approved false checks reject and clears approve whatever Reject holds, so a row
        // always shows exactly one choice.
        itemViewHolder.mrb_approve.setChecked(approved);
        itemViewHolder.mrb_reject.setChecked(!approved);

        // Captures the bind-time position and sets both flags, so the entry becomes approved and
        // not rejected.
        itemViewHolder.mrb_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).Approved = true;
                mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.get(position).Reject = false;
            }
        });

        // Reverse of the approve listener, keeping the two flags opposite for the same entry.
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

        // A null list gives zero rows, so onBindViewHolder is never reached.
        return (mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval != null ? mLeaveCancelApprovalListReponseParser._ListResponseLeaveCancellationApproval.size() : 0);
    }


    /**
     * Each widget is looked up once per inflated row, and every later bind of this holder reuses
     * those references.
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
