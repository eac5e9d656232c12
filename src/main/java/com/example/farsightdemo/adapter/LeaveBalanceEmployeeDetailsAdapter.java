/*
 * Lists leave-balance report entries, one row per entry, showing leave type, opening balance,
 * current entitlement, availed and closing balance. onCreateViewHolder inflates the row and caches
 * five TextViews. onBindViewHolder copies the entry at the bound position into them. The parser
 * list is only read.
 */
package com.example.farsightdemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.LeaveBalanceResponseParser;

public class LeaveBalanceEmployeeDetailsAdapter extends RecyclerView.Adapter<LeaveBalanceEmployeeDetailsAdapter.ItemViewHolder> {

    /**
     * Held by reference; the row count and each bind read its ListLeaveBalancedReport.
     */
    LeaveBalanceResponseParser mLeaveBalanceResponseParser;
    Context context;

    public LeaveBalanceEmployeeDetailsAdapter(Context context, LeaveBalanceResponseParser mLeaveBalanceResponseParser) {
        this.mLeaveBalanceResponseParser = mLeaveBalanceResponseParser;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {

        // LeaveType goes to setText directly, so a null type just shows empty text.
        itemViewHolder.mtv_leave_type.setText(mLeaveBalanceResponseParser.ListLeaveBalancedReport.get(i).LeaveType);
        // The opening, entitlement, availed and closing values are objects turned to text with
        // toString. Each must be non-null, since a null one throws NullPointerException here.
        itemViewHolder.mtv_opening.setText(mLeaveBalanceResponseParser.ListLeaveBalancedReport.get(i).OpeningBalance.toString());
        itemViewHolder.mtv_current_entitlement.setText(mLeaveBalanceResponseParser.ListLeaveBalancedReport.get(i).CurrentEntitlement.toString());
        itemViewHolder.mtv_availed.setText(mLeaveBalanceResponseParser.ListLeaveBalancedReport.get(i).Availed.toString());
        itemViewHolder.mtv_closing_balance.setText(mLeaveBalanceResponseParser.ListLeaveBalancedReport.get(i).ClosingBalance.toString());
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.leave_balance_row, viewGroup, false);
        ItemViewHolder mitemView = new ItemViewHolder(itemView);
        return mitemView;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no bind ever reads it.
        return mLeaveBalanceResponseParser.ListLeaveBalancedReport != null ? mLeaveBalanceResponseParser.ListLeaveBalancedReport.size() : 0;
    }

    /**
     * Caches the five column views, looked up once when the row is inflated.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mtv_leave_type, mtv_opening, mtv_current_entitlement, mtv_availed, mtv_closing_balance;
        public ItemViewHolder(View itemView) {
            super(itemView);
            mtv_leave_type = itemView.findViewById(R.id.tv_leave_type);
            mtv_opening = itemView.findViewById(R.id.tv_opening);
            mtv_current_entitlement = itemView.findViewById(R.id.tv_current_entitlement);
            mtv_availed = itemView.findViewById(R.id.tv_availed);
            mtv_closing_balance = itemView.findViewById(R.id.tv_closing_balance);

        }
    }

}
