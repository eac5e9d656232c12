/*
 * Shows each entry of the parser's ListOfTNIExplorerDetail in a tni_explorer_row view and lets the
 * user record an approve or reject choice per entry. The constructor first marks every entry
 * rejected. onBindViewHolder then copies the entry's fields into the row and checks the matching
 * radio button. It also attaches click listeners that write Approved and Rejected straight back
 * into that same entry. Because the list is changed in place, any other holder of the parser
 * object sees the choices without a copy. Tapping the employee code opens ActivityTNIExplorer for
 * that entry.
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

/**
 * Lists TNI explorer rows; every row starts rejected and its radio buttons change it. It reads and
 * writes the parser's list in place.
 */
public class TNIRejectAllAdapter extends RecyclerView.Adapter<TNIRejectAllAdapter.ItemViewHolder> {

    /**
     * Held by reference, not copied. The constructor and the radio listeners change its list
     * entries, so the decisions live in this object.
     */
    private TNIExplorerResponseParser mTNIExplorerResponseParser;
    /**
     * Used only to start ActivityTNIExplorer when an employee code is tapped.
     */
    Context context;

    public TNIRejectAllAdapter(Context context, TNIExplorerResponseParser mTNIExplorerResponseParser) {
        this.mTNIExplorerResponseParser = mTNIExplorerResponseParser;
        this.context = context;
        // A null list is left alone. getItemCount then returns 0, so no row is ever bound against
        // it.
        if (null != mTNIExplorerResponseParser.ListOfTNIExplorerDetail) {
            // Overwrites whatever flags the parser produced: an entry arriving with Approved=true
            // and Rejected=false leaves here with Approved=false and Rejected=true. The two flags
            // are always set as an opposite pair.
            for (int i = 0; i < mTNIExplorerResponseParser.ListOfTNIExplorerDetail.size(); i++) {
                mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(i).Approved=false;
                mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(i).Rejected=true;
            }
        }
    }

    /**
     * Runs for each newly shown row and for each reuse of a recycled holder, so every view state
     * it touches must be set here rather than left from the previous row.
     */
    @Override
    public void onBindViewHolder(final TNIRejectAllAdapter.ItemViewHolder itemViewHolder, final int position) {

        itemViewHolder.mtv_code.setText(mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).EmployeeCode);

        itemViewHolder.mtv_emp_name.setText(mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).EmployeeName);

        // The label is prefixed in code by string concatenation, so a null field shows as the text
        // "null" after the label.
        itemViewHolder.mtv_status.setText("Status:  " + mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).CurrentStatus);

        itemViewHolder.mtv_year.setText("Year:  " + mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).TrainingYearDesc);

        itemViewHolder.mtv_suggestion.setText(mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).SuggestionForImprovment);

        // Remarks go into an editable field. This adapter attaches nothing that copies edited text
        // back into the entry.
        itemViewHolder.mtv_remarks.setText(mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).ApproveRemarks);

        itemViewHolder.mtv_topic.setText("Training Topic:  " + mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).TrainingTitle);

        itemViewHolder.mtv_existing.setText("Existing:  " + mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).ExistingLevel);

        itemViewHolder.mtv_expected.setText("Expected:  " + mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).ExpectedLevel);

        itemViewHolder.mtv_month.setText("Month:  " + mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).MonthDesc);

        itemViewHolder.mtv_req_for.setText("Req. For:  " + mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).TrainingRequiredForDesc);

        // CurrentStatus is matched exactly and case-sensitively: "In-Process" shows pending,
        // "Rejected" shows rejects and "Cancelled" shows cancel. Any other text, such as
        // "Approved" or "in-process", falls through to the approve icon.
        if (mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).CurrentStatus.equals("In-Process")){
            itemViewHolder.mimageView.setImageResource(R.drawable.pending);
        }
        else if (mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).CurrentStatus.equals("Rejected")) {
            itemViewHolder.mimageView.setImageResource(R.drawable.rejects);
        }
        else if (mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).CurrentStatus.equals("Cancelled")){
            itemViewHolder.mimageView.setImageResource(R.drawable.cancel);
        }
        else {
            itemViewHolder.mimageView.setImageResource(R.drawable.approve);
        }

        // Set on every bind because a recycled holder may carry over any visibility. Here these
        // three views always end up visible.
        itemViewHolder.mrg_approver_grp.setVisibility(View.VISIBLE);
        itemViewHolder.mll_expected.setVisibility(View.VISIBLE);
        itemViewHolder.mll_required_for.setVisibility(View.VISIBLE);

        // every row shows its entry as rejected unless it was approved on this screen
        if (mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).Approved) {
            // Exactly one button is checked on every bind. Both sit in mrg_approver_grp, so
            // checking one clears the other, which also resets a recycled row's previous choice.
            itemViewHolder.mrb_approve.setChecked(true);
        } else {
            itemViewHolder.mrb_reject.setChecked(true);
        }

        // Listeners are replaced on each bind so they capture this bind's position. Approving sets
        // Approved=true and Rejected=false together.
        itemViewHolder.mrb_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).Approved=true;
                mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).Rejected=false;
            }
        });
        // Rejecting restores the constructor's default pair, Approved=false and Rejected=true.
        itemViewHolder.mrb_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).Approved=false;
                mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).Rejected=true;
            }
        });

        // Only the code text navigates. The intent carries the entry's TNIEmployeeID and
        // TrainingNeedIdentificationID plus a fixed "TNIExplorer" extra.
        itemViewHolder.mtv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(context,ActivityTNIExplorer.class);
                in.putExtra("TNIEmployeeID",mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).TNIEmployeeID);
                in.putExtra("TrainingNeedIdentificationID",mTNIExplorerResponseParser.ListOfTNIExplorerDetail.get(position).TrainingNeedIdentificationID);
                in.putExtra("TNIExplorer","TNI Explorer");
                context.startActivity(in);
            }
        });
    }

    @Override
    public TNIRejectAllAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing the parent still
        // lets the row's layout params resolve.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tni_explorer_row, viewGroup, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
        return itemViewHolder;
    }

    @Override
    public int getItemCount() {
        // Agrees with the constructor's null check: a null list means zero rows.
        return (null != mTNIExplorerResponseParser.ListOfTNIExplorerDetail ? mTNIExplorerResponseParser.ListOfTNIExplorerDetail.size() : 0);
    }

    /**
     * Looks up each row's views once per inflated layout, so binding only has to set values.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView mtv_year,mtv_code,mtv_emp_name,mtv_status,mtv_suggestion,mtv_topic,mtv_existing,mtv_expected,mtv_month,mtv_req_for;
        /**
         * An EditText, not a TextView, despite the mtv_ prefix.
         */
        EditText mtv_remarks;
        LinearLayout mll_main_row,mll_expected,mll_required_for;
        RadioGroup mrg_approver_grp;
        RadioButton mrb_approve,mrb_reject;
        ImageView mimageView;

        public ItemViewHolder(View itemView) {
            super(itemView);


            mtv_year =  (TextView)itemView.findViewById(R.id.tv_year);
            mtv_code =  (TextView)itemView.findViewById(R.id.tv_code);
            mtv_emp_name =  (TextView)itemView.findViewById(R.id.tv_emp_name);
            mtv_status =  (TextView)itemView.findViewById(R.id.tv_status);
            mtv_code =  (TextView)itemView.findViewById(R.id.tv_code);
            mtv_remarks =  (EditText)itemView.findViewById(R.id.tv_remarks);
            mtv_suggestion =  (TextView)itemView.findViewById(R.id.tv_suggestion);
            mtv_topic =  (TextView)itemView.findViewById(R.id.tv_topic);
            mtv_existing =  (TextView)itemView.findViewById(R.id.tv_existing);
            mtv_expected =  (TextView)itemView.findViewById(R.id.tv_expected);
            mtv_req_for =  (TextView)itemView.findViewById(R.id.tv_req_for);
            mtv_month =  (TextView)itemView.findViewById(R.id.tv_month);
            mimageView =  (ImageView) itemView.findViewById(R.id.imageView);
            mll_main_row = (LinearLayout)itemView.findViewById(R.id.ll_main_row);
            // The group holding both radio buttons, which makes approve and reject mutually
            // exclusive on screen.
            mrg_approver_grp = (RadioGroup)itemView.findViewById(R.id.rg_approver_grp);
            mrb_approve = (RadioButton)itemView.findViewById(R.id.rb_approve);
            mrb_reject = (RadioButton)itemView.findViewById(R.id.rb_reject);



            mll_expected = (LinearLayout)itemView.findViewById(R.id.ll_expected);
            mll_required_for = (LinearLayout)itemView.findViewById(R.id.ll_required_for);
        }
    }
}
