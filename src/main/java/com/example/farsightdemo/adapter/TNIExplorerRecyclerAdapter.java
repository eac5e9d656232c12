/*
 * Binds each entry in a TNIExplorerResponseParser list into a tni_explorer_row card showing
 * employee, training and level details with a status icon. The approve/reject radio group is
 * hidden when the global helper.CurrentStatusAll is 1. Otherwise it reflects the entry's current
 * Approved and Rejected flags and writes each click back into those flags on the shared list. No
 * flags are preset, so an entry with neither flag TRUE shows no choice. Tapping the employee code
 * opens ActivityTNIExplorer with the entry's IDs and status.
 */
package com.example.farsightdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.farsightdemo.ActivityTNIExplorer;
import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.TNIExplorerResponseParser;
import com.example.farsightdemo.utils.helper;

public class TNIExplorerRecyclerAdapter extends RecyclerView.Adapter<TNIExplorerRecyclerAdapter.ItemViewHolder> {

    /**
     * Read on every bind and changed in place by the radio listeners. A change made to its list
     * elsewhere shows in rows only after a notify call or a rebind.
     */
    private TNIExplorerResponseParser mTNIExplorerResponseParser;
    Context context;

    /**
     * Only stores references and touches no flags, so rows start from whatever Approved and
     * Rejected values the parsed entries already carry.
     */
    public TNIExplorerRecyclerAdapter(Context context, TNIExplorerResponseParser mTNIExplorerResponseParser) {
        this.mTNIExplorerResponseParser = mTNIExplorerResponseParser;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, final int position) {

        // Each text field is filled from the entry at position. The fixed labels such as "Year:  "
        // are prefixed with two spaces.
        itemViewHolder.mtv_code.setText(mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).EmployeeCode);
        itemViewHolder.mtv_emp_name.setText(mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).EmployeeName);
        itemViewHolder.mtv_status.setText("Status:  " + mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).CurrentStatus);
        itemViewHolder.mtv_year.setText("Year:  " + mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).TrainingYearDesc);
        itemViewHolder.mtv_suggestion.setText(mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).SuggestionForImprovment);
        itemViewHolder.mtv_remarks.setText(mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).ApproveRemarks);
        itemViewHolder.mtv_topic.setText("Training Topic:  " + mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).TrainingTitle);
        itemViewHolder.mtv_existing.setText("Existing:  " + mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).ExistingLevel);
        itemViewHolder.mtv_expected.setText("Expected:  " + mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).ExpectedLevel);
        itemViewHolder.mtv_month.setText("Month:  " + mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).MonthDesc);
        itemViewHolder.mtv_req_for.setText("Req. For:  " + mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).TrainingRequiredForDesc);
        // Only exact, case-sensitive matches of In-Process, Rejected and Cancelled get their own
        // icons. Every other status shows the approve icon. A null status throws, because equals
        // is called on it.
        if (mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).CurrentStatus.equals("In-Process")) {
            itemViewHolder.mimageView.setImageResource(R.drawable.pending);
        } else if (mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).CurrentStatus.equals("Rejected")) {
            itemViewHolder.mimageView.setImageResource(R.drawable.rejects);
        } else if (mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).CurrentStatus.equals("Cancelled")) {
            itemViewHolder.mimageView.setImageResource(R.drawable.cancel);
        } else {
            itemViewHolder.mimageView.setImageResource(R.drawable.approve);
        }
        // helper.CurrentStatusAll is a global read on every bind, so a change to it reaches rows
        // only as they are rebound. The value 1 hides the group, and any other value shows it.
        if (helper.CurrentStatusAll==1){
            itemViewHolder.mrg_approver_grp.setVisibility(View.GONE);
        }else {
            itemViewHolder.mrg_approver_grp.setVisibility(View.VISIBLE);
        }

        itemViewHolder.mll_expected.setVisibility(View.VISIBLE);
        itemViewHolder.mll_required_for.setVisibility(View.VISIBLE);

        // Holders are recycled, so clearCheck is needed first. Without it, a row whose entry has
        // neither flag TRUE would keep the check left by the previous entry bound to this holder.
        itemViewHolder.mrg_approver_grp.clearCheck();
        // Boolean.TRUE.equals is false for null as well as for false, so an unset flag checks
        // nothing. If both flags are TRUE, approve wins because it is tested first. Example:
        // Approved null and Rejected TRUE checks reject.
        if (Boolean.TRUE.equals(mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).Approved)) itemViewHolder.mrb_approve.setChecked(true);
        else if (Boolean.TRUE.equals(mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).Rejected)) itemViewHolder.mrb_reject.setChecked(true);

        // Each click sets both flags together, on the entry at the index captured when this row
        // was bound.
        itemViewHolder.mrb_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).Approved=true;
                mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).Rejected=false;
            }
        });

        itemViewHolder.mrb_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).Approved=false;
                mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).Rejected=true;
            }
        });

        // Besides both IDs and the fixed TNIExplorer label, the intent passes the same
        // CurrentStatus string this row displays.
        itemViewHolder.mtv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(context, ActivityTNIExplorer.class);
                in.putExtra("TNIEmployeeID", mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).TNIEmployeeID);
                in.putExtra("TrainingNeedIdentificationID", mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).TrainingNeedIdentificationID);
                in.putExtra("CurrentStatus", mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).CurrentStatus);
                in.putExtra("TNIExplorer", "TNI Explorer");
                context.startActivity(in);
            }
        });

    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // All rows share the tni_explorer_row layout. attachToRoot is false because RecyclerView
        // attaches the view itself.
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tni_explorer_row, viewGroup, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never indexes into it.
        return mTNIExplorerResponseParser.ListOfTNIExplorerDetail != null ? mTNIExplorerResponseParser.ListOfTNIExplorerDetail.size() : 0;
    }

    /**
     * Caches each child view of an inflated row so later binds of this holder skip repeated
     * findViewById lookups.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mtv_year,
                mtv_code,
                mtv_emp_name,
                mtv_status,
                mtv_suggestion,
                mtv_topic,
                mtv_existing,
                mtv_expected,
                mtv_req_for,
                mtv_month;
        /**
         * An EditText shows the remarks, but no listener here copies edited text back into the
         * entry.
         */
        EditText mtv_remarks;
        ImageView mimageView;
        LinearLayout mll_main_row,mll_expected,mll_required_for;
        RadioGroup mrg_approver_grp;
        RadioButton mrb_approve,mrb_reject;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mtv_year = (TextView) itemView.findViewById(R.id.tv_year);
            mtv_code = (TextView) itemView.findViewById(R.id.tv_code);
            mtv_emp_name = (TextView) itemView.findViewById(R.id.tv_emp_name);
            mtv_status = (TextView) itemView.findViewById(R.id.tv_status);
            mtv_code = (TextView) itemView.findViewById(R.id.tv_code);
            mtv_remarks = (EditText) itemView.findViewById(R.id.tv_remarks);
            mtv_suggestion = (TextView) itemView.findViewById(R.id.tv_suggestion);
            mtv_topic = (TextView) itemView.findViewById(R.id.tv_topic);
            mtv_existing = (TextView) itemView.findViewById(R.id.tv_existing);
            mtv_expected = (TextView) itemView.findViewById(R.id.tv_expected);
            mtv_req_for = (TextView) itemView.findViewById(R.id.tv_req_for);
            mtv_month = (TextView) itemView.findViewById(R.id.tv_month);

            mimageView = (ImageView) itemView.findViewById(R.id.imageView);
            mll_main_row = (LinearLayout) itemView.findViewById(R.id.ll_main_row);
            mrg_approver_grp= (RadioGroup) itemView.findViewById(R.id.rg_approver_grp);
            mrb_approve= (RadioButton) itemView.findViewById(R.id.rb_approve);
            mrb_reject= (RadioButton) itemView.findViewById(R.id.rb_reject);
            mll_expected= (LinearLayout) itemView.findViewById(R.id.ll_expected);
            mll_required_for= (LinearLayout) itemView.findViewById(R.id.ll_required_for);
        }
    }
}
