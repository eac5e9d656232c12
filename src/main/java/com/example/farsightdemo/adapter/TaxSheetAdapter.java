/*
 * Binds each entry of the parser's ListEmployeeTaxSheetTable5 into a pay_slip_earnings row,
 * showing PRINTNAME as the description and AMOUNT as the value. The list is only read, and a null
 * list yields no rows.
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

public class TaxSheetAdapter extends RecyclerView.Adapter<TaxSheetAdapter.ItemViewHolder> {
    PaySlipResponseParser mPaySlipResponseParser;
    Context context;
    public TaxSheetAdapter(Context context, PaySlipResponseParser mPaySlipResponseParser) {
        this.mPaySlipResponseParser = mPaySlipResponseParser;
        this.context = context;
    }


    @Override
    public void onBindViewHolder(final TaxSheetAdapter.ItemViewHolder itemViewHolder, final int position) {

        itemViewHolder.mdesc.setText(mPaySlipResponseParser.ListEmployeeTaxSheetTable5.get(position).PRINTNAME);
        itemViewHolder.mamount.setText(mPaySlipResponseParser.ListEmployeeTaxSheetTable5.get(position).AMOUNT);


    }

    @Override
    public TaxSheetAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Reuses the pay slip earnings row layout. The holder expects it to contain desc and
        // amount views.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pay_slip_earnings, viewGroup, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
        return itemViewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called against it.
        return (null != mPaySlipResponseParser.ListEmployeeTaxSheetTable5 ? mPaySlipResponseParser.ListEmployeeTaxSheetTable5.size() : 0);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView mdesc,mamount;
        public ItemViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per inflated row and reused on every later bind.
            mdesc=(TextView)itemView.findViewById(R.id.desc);
            mamount=(TextView)itemView.findViewById(R.id.amount);
        }
    }
}
