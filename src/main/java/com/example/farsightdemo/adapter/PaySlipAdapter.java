/*
 * Shows the pay slip's ListEmployeeTaxSheetTable1 as rows, each pairing a PRINTNAME description
 * with its AMOUNT, using the pay_slip_earnings row layout. The parser is the only data source and
 * is only read here.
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

import java.util.Date;

public class PaySlipAdapter extends RecyclerView.Adapter<PaySlipAdapter.ItemViewHolder> {

    PaySlipResponseParser mPaySlipResponseParser;
    Context context;
    public static Date modified_date;


    public PaySlipAdapter(Context context, PaySlipResponseParser mPaySlipResponseParser) {
        this.mPaySlipResponseParser = mPaySlipResponseParser;
        this.context = context;
    }


    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
        // The list is indexed directly, with i kept inside its size by getItemCount.
        itemViewHolder.mdesc.setText(mPaySlipResponseParser.ListEmployeeTaxSheetTable1.get(i).PRINTNAME);
        itemViewHolder.mamount.setText(mPaySlipResponseParser.ListEmployeeTaxSheetTable1.get(i).AMOUNT);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The same layout is used by PaySlipDeductionsAdapter, so earnings and deduction rows look
        // alike.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pay_slip_earnings, viewGroup, false);

        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;

    }

    @Override
    public int getItemCount() {

        // A null table yields zero rows.
        return mPaySlipResponseParser.ListEmployeeTaxSheetTable1 != null ? mPaySlipResponseParser.ListEmployeeTaxSheetTable1.size() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView mdesc;
        TextView mamount;

        /**
         * desc and amount are the only views this row uses.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            mdesc = (TextView) itemView.findViewById(R.id.desc);
            mamount = (TextView) itemView.findViewById(R.id.amount);

        }
    }
}
