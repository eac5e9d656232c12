/*
 * Lists the parser's ListLeaveApproval entries as leaveapprovalrow rows showing employee code,
 * name and leave count. Tapping a row gives it the pressed background and opens UserActivity,
 * passing that entry's employee ID, name and code as intent extras. The list is read by position
 * both during binding and again when the tap happens.
 */
package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.UserActivity;
import com.example.farsightdemo.responseparser.LeaveAppruvalInfoResponseParser;

public class RecycleAdapterLeaveApproval extends RecyclerView.Adapter<RecycleAdapterLeaveApproval.ItemViewHolder> {

    LeaveAppruvalInfoResponseParser mLeaveAppruvalInfoResponseParser;

    Context context;

    /**
     * This context is the one used later to start UserActivity when a row is tapped.
     */
    public RecycleAdapterLeaveApproval(Context context, LeaveAppruvalInfoResponseParser mLeaveAppruvalInfoResponseParser) {

        this.mLeaveAppruvalInfoResponseParser = mLeaveAppruvalInfoResponseParser;
        this.context=context;

    }

    //inner class to hold a reference to each item of RecyclerView
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mleave_approval_emp_code;
        private TextView mleave_approval_emp_name;
        private TextView mleave_approval_no_of_leaves;
        LinearLayout mleave_approval_linear;
        public ItemViewHolder(View itemView) {
            super(itemView);
            mleave_approval_emp_code = (TextView) itemView.findViewById(R.id.leave_approval_emp_code);
            mleave_approval_emp_name = (TextView) itemView.findViewById(R.id.leave_approval_emp_name);
            mleave_approval_no_of_leaves = (TextView) itemView.findViewById(R.id.leave_approval_no_of_leaves);
            mleave_approval_linear=(LinearLayout)itemView.findViewById(R.id.leave_approval_linear);
        }
    }
    
    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {
        itemViewHolder.mleave_approval_emp_code.setText(mLeaveAppruvalInfoResponseParser.ListLeaveApproval.get(position).EmployeeCode);
        itemViewHolder.mleave_approval_emp_name.setText(mLeaveAppruvalInfoResponseParser.ListLeaveApproval.get(position).EmployeeName);
        // LeaveCount is joined to " Day(s) Leave", so a count of 2 shows "2 Day(s) Leave".
        itemViewHolder.mleave_approval_no_of_leaves.setText(mLeaveAppruvalInfoResponseParser.ListLeaveApproval.get(position).LeaveCount+" Day(s) Leave");
        // Resets the row to white on every bind. A tap sets the pressed drawable, and a recycled
        // row would otherwise keep it.
        itemViewHolder.mleave_approval_linear.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Each bind sets a new listener, replacing the one from the row's earlier position. It
        // captures this bind's position, so a tap uses whatever entry sits at that index when the
        // tap happens.
        itemViewHolder.mleave_approval_linear.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                itemViewHolder.mleave_approval_linear.setBackgroundResource(R.drawable.list_item_bg_pressed);
                // The three extra keys are string literals. Any reader of this intent must use
                // exactly the same spelling.
                Intent moreIntent = new Intent(context, UserActivity.class);
                moreIntent.putExtra("employeeID", mLeaveAppruvalInfoResponseParser.ListLeaveApproval.get(position).EmployeeID);
                moreIntent.putExtra("employeeName", mLeaveAppruvalInfoResponseParser.ListLeaveApproval.get(position).EmployeeName);
                moreIntent.putExtra("employeeCode", mLeaveAppruvalInfoResponseParser.ListLeaveApproval.get(position).EmployeeCode);
                context.startActivity(moreIntent);
            }
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // With attachToRoot false, attaching the row is left to RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.leaveapprovalrow, viewGroup, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);

        return itemViewHolder;
    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows. The parser must be non-null.
        return (mLeaveAppruvalInfoResponseParser.ListLeaveApproval != null ? mLeaveAppruvalInfoResponseParser.ListLeaveApproval.size() : 0);
    }

}
