/*
 * Shows one reimbursement_entry_row per entry in ListOfReimbursementEntry, with the head name,
 * budget, current entitlement, claim counts, year-to-date reimbursed amount and rejected text.
 * Each row's add-details button opens ReimbursementBillDetailListActivity for that entry's
 * ReimbursementID. Two static values on helper are read on every bind: AlreadySubmittedBill above
 * 0 hides the button, and a true configValue hides the pending-claims label and value. Because
 * they are read only while binding, rows already on screen keep their old visibility until they
 * are bound again.
 */
package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.ReimbursementBillDetailListActivity;
import com.example.farsightdemo.responseparser.ReimbursementEntryDetailResParser;
import com.example.farsightdemo.utils.helper;

public class ReimbursementEntryAdapter extends RecyclerView.Adapter<ReimbursementEntryAdapter.ItemViewHolder> {
    Context context;
    ReimbursementEntryDetailResParser mReimbursementEntryDetailResParser;

    /**
     * The parser reference is kept, so the item count and each bind follow the list it currently
     * holds.
     */
    public ReimbursementEntryAdapter(Context context, ReimbursementEntryDetailResParser mReimbursementEntryDetailResParser) {
        this.context = context;
        this.mReimbursementEntryDetailResParser = mReimbursementEntryDetailResParser;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.reimbursement_entry_row, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") int position) {
        try {
            itemViewHolder.mtv_reimb_head.setText(mReimbursementEntryDetailResParser.ListOfReimbursementEntry.get(position).PrintName);
            // The numeric fields go through String.valueOf, so setText gets text rather than a
            // number.
            itemViewHolder.mtv_ack_claims.setText(String.valueOf(mReimbursementEntryDetailResParser.ListOfReimbursementEntry.get(position).AcknowledgedClaims));
            itemViewHolder.mtv_budget.setText(String.valueOf(mReimbursementEntryDetailResParser.ListOfReimbursementEntry.get(position).Budget));
            itemViewHolder.mtv_current_entitle.setText(String.valueOf(mReimbursementEntryDetailResParser.ListOfReimbursementEntry.get(position).CurrentEntitlement));
            itemViewHolder.mtv_forward_bills.setText(String.valueOf(mReimbursementEntryDetailResParser.ListOfReimbursementEntry.get(position).CarryForwardClaims));
            itemViewHolder.mtv_pending_claims.setText(String.valueOf(mReimbursementEntryDetailResParser.ListOfReimbursementEntry.get(position).PendingClaims));
            itemViewHolder.mtv_total_reimb.setText(String.valueOf(mReimbursementEntryDetailResParser.ListOfReimbursementEntry.get(position).YTD_Reimbursed));
            itemViewHolder.mtv_is_rejected.setText(mReimbursementEntryDetailResParser.ListOfReimbursementEntry.get(position).Rejected);


            // The entry is looked up again at click time, so the extra carries the ReimbursementID
            // held by the list when the button is pressed.
            itemViewHolder.mbtn_add_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent in = new Intent(context, ReimbursementBillDetailListActivity.class);
                    in.putExtra("ReimbursementID", mReimbursementEntryDetailResParser.ListOfReimbursementEntry.get(position).ReimbursementID);
                    // A marker extra whose value repeats its key; the receiver can test for it to
                    // tell this launch apart from others.
                    in.putExtra("AddDetails","AddDetails");
                    context.startActivity(in);

                }
            });

            // Both branches set visibility on every bind because a recycled row may carry the
            // previous row's state. Example: AlreadySubmittedBill of 1 hides the button on every
            // row; 0 shows it. INVISIBLE keeps the button's space.
            if(helper.AlreadySubmittedBill > 0){
                itemViewHolder.mbtn_add_details.setVisibility(View.INVISIBLE);
            }else{
                itemViewHolder.mbtn_add_details.setVisibility(View.VISIBLE);
            }

            // The label and the value are always hidden or shown together, so the row never shows
            // a caption without a number.
            if(helper.configValue == true){
                itemViewHolder.mtv_txt_pending.setVisibility(View.INVISIBLE);
                itemViewHolder.mtv_pending_claims.setVisibility(View.INVISIBLE);
            }else{
                itemViewHolder.mtv_txt_pending.setVisibility(View.VISIBLE);
                itemViewHolder.mtv_pending_claims.setVisibility(View.VISIBLE);
            }



        } catch (NullPointerException ne) {
            ne.printStackTrace();

        }
    }


    public int getItemCount() {
        // A null list counts as empty, so no bind is requested until a list exists.
        return mReimbursementEntryDetailResParser.ListOfReimbursementEntry != null ? mReimbursementEntryDetailResParser.ListOfReimbursementEntry.size() : 0;
    }


    /**
     * Holds the row's views, found once when the row is created, including the pending-claims
     * caption that bind hides or shows.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mtv_reimb_head;
        TextView mtv_budget;
        TextView mtv_total_reimb;
        TextView mtv_current_entitle;
        TextView mtv_forward_bills;
        TextView mtv_ack_claims;
        TextView mtv_pending_claims;
        TextView mtv_is_rejected;
        Button mbtn_add_details;
        TextView mtv_txt_pending;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mtv_reimb_head = (TextView) itemView.findViewById(R.id.tv_reimb_head);
            mtv_budget = (TextView) itemView.findViewById(R.id.tv_budget);
            mtv_total_reimb = (TextView) itemView.findViewById(R.id.tv_total_reimb);
            mtv_current_entitle = (TextView) itemView.findViewById(R.id.tv_current_entitle);
            mtv_forward_bills = (TextView) itemView.findViewById(R.id.tv_forward_bills);
            mtv_ack_claims = (TextView) itemView.findViewById(R.id.tv_ack_claims);
            mtv_pending_claims = (TextView) itemView.findViewById(R.id.tv_pending_claims);
            mtv_is_rejected = (TextView) itemView.findViewById(R.id.tv_is_rejected);
            mbtn_add_details = (Button) itemView.findViewById(R.id.btn_add_details);
            mtv_txt_pending = (TextView) itemView.findViewById(R.id.tv_txt_pending);
        }
    }
}
