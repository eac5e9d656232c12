/*
 * Lists the employees in the parser's ListOfEmployee as "code - name" rows. Tapping a row starts
 * ManualPunchApprovalActivity for that employee, passing the code and name as the "emp_code" and
 * "name" extras. The parser is shared with the caller and read both at bind and at click time, so
 * each reads whatever the list holds at that moment.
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

import com.example.farsightdemo.ManualPunchApprovalActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.ManualPunchApprovalResponseParser;

public class ManualPunchApprovalEmployeeListAdapter extends RecyclerView.Adapter<ManualPunchApprovalEmployeeListAdapter.ItemViewHolder> {
    ManualPunchApprovalResponseParser mManualPunchApprovalResponseParser;
    Context context;
    public ManualPunchApprovalEmployeeListAdapter(Context context, ManualPunchApprovalResponseParser mManualPunchApprovalResponseParser) {
        this.mManualPunchApprovalResponseParser=mManualPunchApprovalResponseParser;
        this.context=context;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        private TextView mtv_emp_code;
        private LinearLayout mllleave_status_row;
        public ItemViewHolder(View itemView) {
            super(itemView);
            mtv_emp_code=(TextView)itemView.findViewById(R.id.tv_emp_code);
            mllleave_status_row=(LinearLayout)itemView.findViewById(R.id.llleave_status_row);
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {
        // For code E1 and name N the row shows "E1 - N"; a null field is printed as "null".
        itemViewHolder.mtv_emp_code.setText(mManualPunchApprovalResponseParser.ListOfEmployee.get(position).EmployeeCode+" - "+mManualPunchApprovalResponseParser.ListOfEmployee.get(position).EmployeeName);
        // A fresh listener replaces the old one on each bind and reads the entry at the position
        // captured then, so the extras follow the row bound last.
        itemViewHolder.mllleave_status_row.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                // The activity is started from the context passed to the constructor.
                Intent in=new Intent(context,ManualPunchApprovalActivity.class);
                in.putExtra("emp_code",mManualPunchApprovalResponseParser.ListOfEmployee.get(position).EmployeeCode);
                in.putExtra("name",mManualPunchApprovalResponseParser.ListOfEmployee.get(position).EmployeeName);
                context.startActivity(in);
            }
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows use the leave_status_emp_row_recycler layout, whose llleave_status_row view is the
        // tap target.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.leave_status_emp_row_recycler,viewGroup,false);
        ItemViewHolder itemViewHolder=new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return (mManualPunchApprovalResponseParser.ListOfEmployee != null)
                ? mManualPunchApprovalResponseParser.ListOfEmployee.size()
                : 0;
    }
}
