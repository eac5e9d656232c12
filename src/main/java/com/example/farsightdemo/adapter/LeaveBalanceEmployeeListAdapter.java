/*
 * Shows one clickable row per employee in the parser's leave-status list and opens
 * LeaveBalanceEmployeeDetailsActivity for the tapped employee. onBindViewHolder writes the code
 * and name into the row and installs a click listener. That listener passes the employee code and
 * name as the "emp_code" and "name" extras. The list is read but never changed, and the detail
 * screen receives only these two values.
 */
package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.farsightdemo.LeaveBalanceEmployeeDetailsActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.LeaveBalanceResponseParser;

public class LeaveBalanceEmployeeListAdapter extends RecyclerView.Adapter<LeaveBalanceEmployeeListAdapter.ItemViewHolder> {

    LeaveBalanceResponseParser mLeaveBalanceResponseParser;
    /**
     * Used both to build the Intent and to start the details activity.
     */
    Context context;

    public LeaveBalanceEmployeeListAdapter(Context context, LeaveBalanceResponseParser mLeaveBalanceResponseParser) {
        this.mLeaveBalanceResponseParser = mLeaveBalanceResponseParser;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {
        // The row text is the code, then " - ", then the name, all in one TextView.
        itemViewHolder.mtv_emp_code.setText(mLeaveBalanceResponseParser.ListOfEmployeeLeaveStatus.get(position).EmployeeCode + " - " + mLeaveBalanceResponseParser.ListOfEmployeeLeaveStatus.get(position).EmployeeName);

        // A new listener replaces the one from the row's previous bind, so a tap uses the position
        // captured in this bind.
        itemViewHolder.mllleave_status_row.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                Intent in = new Intent(context, LeaveBalanceEmployeeDetailsActivity.class);
                // The item is looked up at tap time, so the extras reflect the list's contents at
                // the tap, not at bind.
                in.putExtra("emp_code", mLeaveBalanceResponseParser.ListOfEmployeeLeaveStatus.get(position).EmployeeCode);
                in.putExtra("name", mLeaveBalanceResponseParser.ListOfEmployeeLeaveStatus.get(position).EmployeeName);
                context.startActivity(in);
            }
        });
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.leave_status_emp_row_recycler, viewGroup, false);
        ItemViewHolder mitemView = new ItemViewHolder(itemView);
        return mitemView;
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return mLeaveBalanceResponseParser.ListOfEmployeeLeaveStatus != null ? mLeaveBalanceResponseParser.ListOfEmployeeLeaveStatus.size() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mtv_emp_code;
        private LinearLayout mllleave_status_row;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mtv_emp_code = itemView.findViewById(R.id.tv_emp_code);
            mllleave_status_row = itemView.findViewById(R.id.llleave_status_row);


        }
    }


}
