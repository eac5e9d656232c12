/*
 * Shows one row per entry of ListLeaveCancellationDetail, giving the employee code and name joined
 * by " - ". Tapping anywhere on a row starts LeaveCancellationEmployeeDetailsActivity with that
 * entry's EmployeeCode under "emp_code" and EmployeeName under "name". The adapter only reads the
 * parser and never changes it.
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

import com.example.farsightdemo.LeaveCancellationEmployeeDetailsActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.LeaveCancellationResponseParser;

public class LeaveCancellationListAdapter extends RecyclerView.Adapter<LeaveCancellationListAdapter.ItemViewHolder> {

    /**
     * Only ListLeaveCancellationDetail is read here. The same parser type's
     * ListLeaveCancellationDetailAll is what LeaveCancellationEmployeeDetailsAdapter binds.
     */
    LeaveCancellationResponseParser  mLeaveCancellationResponseParser;
    Context context;
    public LeaveCancellationListAdapter(Context context, LeaveCancellationResponseParser mLeaveCancellationResponseParser){

        this.mLeaveCancellationResponseParser=mLeaveCancellationResponseParser;
        this.context=context;

    }

    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {

        // String concatenation shows a null code or name as the text "null" instead of throwing.
        itemViewHolder.mtv_emp_code.setText(mLeaveCancellationResponseParser.ListLeaveCancellationDetail.get(position).EmployeeCode+" - " + mLeaveCancellationResponseParser.ListLeaveCancellationDetail.get(position).EmployeeName);

        // The listener sits on the whole row layout, not just the text. The position captured at
        // this bind picks the employee whose code and name are sent.
        itemViewHolder.mllleave_status_row.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {

                Intent in = new Intent(context, LeaveCancellationEmployeeDetailsActivity.class);
                in.putExtra("emp_code",mLeaveCancellationResponseParser.ListLeaveCancellationDetail.get(position).EmployeeCode);
                in.putExtra("name",mLeaveCancellationResponseParser.ListLeaveCancellationDetail.get(position).EmployeeName);
                context.startActivity(in);

            }
        });

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.leave_status_emp_row_recycler, viewGroup, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }
    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be attached before the response is
        // parsed.
        return mLeaveCancellationResponseParser.ListLeaveCancellationDetail != null ? mLeaveCancellationResponseParser.ListLeaveCancellationDetail.size() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mtv_emp_code;
        private LinearLayout mllleave_status_row;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mtv_emp_code= (TextView) itemView.findViewById(R.id.tv_emp_code);
            mllleave_status_row= (LinearLayout) itemView.findViewById(R.id.llleave_status_row);
        }

    }
}
