/*
 * Lists the bills in the parser's ListOfReimbursementBill, one reimbursement_bill_detail_row each,
 * showing date, amount, number, description and remarks. Tapping a row opens
 * ReimbursementEntryActivity with that bill's fields as extras. getItemCount reports 0 when the
 * list is null, so bind runs only when a list exists.
 */
package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.ReimbursementEntryActivity;
import com.example.farsightdemo.responseparser.ReimbursementBillDetailResponseParser;

public class ReimbursementBillDetailAdapter extends RecyclerView.Adapter<ReimbursementBillDetailAdapter.ItemViewHolder> {
    Context context;
    private ReimbursementBillDetailResponseParser mReimbursementBillDetailResponseParser;

    /**
     * The parser reference is kept, so bind and the click handler read whatever the list holds at
     * that moment.
     */
    public ReimbursementBillDetailAdapter(Context context, ReimbursementBillDetailResponseParser mReimbursementBillDetailResponseParser) {
        this.context = context;
        this.mReimbursementBillDetailResponseParser = mReimbursementBillDetailResponseParser;
    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.reimbursement_bill_detail_row, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder,@SuppressLint("RecyclerView") final int position) {

// Only NullPointerException is caught. An out-of-range position or any other exception still
// propagates out of bind.
try {
    itemViewHolder.mtv_date.setText(mReimbursementBillDetailResponseParser.ListOfReimbursementBill.get(position).BillDate);
    // String.valueOf turns the amount and number into text, so setText never receives a bare
    // number.
    itemViewHolder.mtv_bill_amount.setText(String.valueOf(mReimbursementBillDetailResponseParser.ListOfReimbursementBill.get(position).BillAmount));
    itemViewHolder.mtv_bill_no.setText(String.valueOf(mReimbursementBillDetailResponseParser.ListOfReimbursementBill.get(position).BillNumber));
    itemViewHolder.mtv_description.setText(mReimbursementBillDetailResponseParser.ListOfReimbursementBill.get(position).Description);
    itemViewHolder.mtv_remarks.setText(mReimbursementBillDetailResponseParser.ListOfReimbursementBill.get(position).Remarks);

    // The listener reads the record at click time rather than copying it at bind, so the extras
    // reflect any change made to the record after the row was bound.
    itemViewHolder.mll_bill_detail.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

                    Intent in = new Intent(context, ReimbursementEntryActivity.class);
                    in.putExtra("BillID", mReimbursementBillDetailResponseParser.ListOfReimbursementBill.get(position).BillID);
                    in.putExtra("BillDate", mReimbursementBillDetailResponseParser.ListOfReimbursementBill.get(position).BillDate);
                    // putExtra picks its overload from each field's type, so the receiving
                    // activity must read every key with the getter for that same type.
                    in.putExtra("BillAmount", mReimbursementBillDetailResponseParser.ListOfReimbursementBill.get(position).BillAmount);
                    in.putExtra("BillNumber", mReimbursementBillDetailResponseParser.ListOfReimbursementBill.get(position).BillNumber);
                    in.putExtra("Description", mReimbursementBillDetailResponseParser.ListOfReimbursementBill.get(position).Description);
                    in.putExtra("Remarks", mReimbursementBillDetailResponseParser.ListOfReimbursementBill.get(position).Remarks);
                    context.startActivity(in);
        }
    });
}catch (NullPointerException ne){
    ne.printStackTrace();

}


    }


    public int getItemCount() {
        // A null list counts as empty instead of failing when RecyclerView asks for the size.
        return mReimbursementBillDetailResponseParser.ListOfReimbursementBill != null ? mReimbursementBillDetailResponseParser.ListOfReimbursementBill.size():0;
    }



    /**
     * Holds the row's views, found once when the row is created.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mtv_bill_no;
        TextView mtv_date;
        TextView mtv_description;
        TextView mtv_bill_amount;
        TextView mtv_remarks;
        LinearLayout mll_bill_detail;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mtv_bill_no = (TextView) itemView.findViewById(R.id.tv_bill_no);
            mtv_date = (TextView) itemView.findViewById(R.id.tv_date);
            // Description and remarks are cast to EditText, so the layout must hold EditText views
            // at these ids or the constructor throws ClassCastException.
            mtv_description = (EditText) itemView.findViewById(R.id.tv_description);
            mtv_bill_amount = (TextView) itemView.findViewById(R.id.tv_bill_amount);
            mtv_remarks = (EditText) itemView.findViewById(R.id.tv_remarks);
            mll_bill_detail = (LinearLayout) itemView.findViewById(R.id.ll_bill_detail);

        }
    }
}
