/*
 * Lists employees from a LeaveStatusResponseParser, one row per ListOfEmployeeLeaveStatus entry
 * showing the employee's code and name. Tapping a row opens LeaveStatusEmployeeDetailsActivity for
 * that employee, passing the code and name as extras.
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

import com.example.farsightdemo.LeaveStatusEmployeeDetailsActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.LeaveStatusResponseParser;

public class LeaveStatusAdapter extends RecyclerView.Adapter<LeaveStatusAdapter.ItemViewHolder> {

    LeaveStatusResponseParser mLeaveStatusResponseParser;
    Context context;

    public LeaveStatusAdapter(Context context,LeaveStatusResponseParser mLeaveStatusResponseParser) {
        this.mLeaveStatusResponseParser = mLeaveStatusResponseParser;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {

            // Row text joins code and name with " - ", so code "E01" and name "Test" give "E01 -
            // Test".
            itemViewHolder.mtv_emp_code.setText(  mLeaveStatusResponseParser.ListOfEmployeeLeaveStatus.get(position).EmployeeCode + " - " + mLeaveStatusResponseParser.ListOfEmployeeLeaveStatus.get(position).EmployeeName);

        // The click rereads the entry at the bind-time position and sends EmployeeCode under
        // "emp_code" and EmployeeName under "name".
        itemViewHolder.mllleave_status_row.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                Intent in = new Intent(context,LeaveStatusEmployeeDetailsActivity.class);
                in.putExtra("emp_code",mLeaveStatusResponseParser.ListOfEmployeeLeaveStatus.get(position).EmployeeCode);
                in.putExtra("name",mLeaveStatusResponseParser.ListOfEmployeeLeaveStatus.get(position).EmployeeName);
                context.startActivity(in);
            }
        });

    }




    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the row to the list itself.
        View v = (LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.leave_status_emp_row_recycler, viewGroup, false));
        ItemViewHolder itemViewHolder = new ItemViewHolder(v);
        return itemViewHolder;
    }

    @Override
    public int getItemCount() {
        // Returns 0 while the parser's list is null, so the list shows nothing until employee data
        // has been parsed.
        return mLeaveStatusResponseParser.ListOfEmployeeLeaveStatus != null ? mLeaveStatusResponseParser.ListOfEmployeeLeaveStatus.size() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mtv_emp_code;
        private LinearLayout mllleave_status_row;

        /**
         * Finds the row views once per inflated layout; leave_status_emp_row_recycler must contain
         * both ids.
         */
        public ItemViewHolder(View view) {
            super(view);
            mtv_emp_code = (TextView) view.findViewById(R.id.tv_emp_code);
            mllleave_status_row = (LinearLayout) view.findViewById(R.id.llleave_status_row);

        }

    }
}
