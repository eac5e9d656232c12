/*
 * Shows the pay slip's ListEmployeeTaxSheetTable2 as description and amount rows. It reuses the
 * pay_slip_earnings layout and its view IDs, so deductions appear in the same form as the earnings
 * list built from Table1.
 */
package com.example.farsightdemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.PaySlipResponseParser;

public class PaySlipDeductionsAdapter extends RecyclerView.Adapter<PaySlipDeductionsAdapter.ItemViewHolder> {

    PaySlipResponseParser mPaySlipResponseParser;
    Context context;


    public PaySlipDeductionsAdapter(Context context, PaySlipResponseParser mPaySlipResponseParser) {
        this.mPaySlipResponseParser = mPaySlipResponseParser;
        this.context = context;
    }


    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
        // The list is indexed directly, with i kept inside its size by getItemCount.
        itemViewHolder.mdesc.setText(mPaySlipResponseParser.ListEmployeeTaxSheetTable2.get(i).PRINTNAME);
        itemViewHolder.mamount.setText(mPaySlipResponseParser.ListEmployeeTaxSheetTable2.get(i).AMOUNT);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The earnings row layout is reused here rather than a separate one.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pay_slip_earnings, viewGroup, false);

        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;

    }

    @Override
    public int getItemCount() {

        // A null table yields zero rows.
        return mPaySlipResponseParser.ListEmployeeTaxSheetTable2 != null ? mPaySlipResponseParser.ListEmployeeTaxSheetTable2.size() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView mdesc;
        TextView mamount;

        /**
         * Same view IDs as PaySlipAdapter, because both adapters inflate the same layout.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            mdesc = (TextView) itemView.findViewById(R.id.desc);
            mamount = (TextView) itemView.findViewById(R.id.amount);


        }
    }
}
