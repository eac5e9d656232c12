/*
 * Shows one read-only row per entry of the parser's ListOfNominationEmployeeHistory, giving the
 * approver, training title, approval date, nomination code and employee name. RecyclerView asks
 * getItemCount for the row total, builds rows with onCreateViewHolder, and fills them by position
 * in onBindViewHolder. The parser is only read here, so its list is the only shared state.
 */
package com.example.farsightdemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.NominationApprovalResponseParser;

public class NominationApprovalHistoryRecyclerAdapter extends RecyclerView.Adapter<NominationApprovalHistoryRecyclerAdapter.ItemViewHolder> {

    /**
     * The adapter keeps this reference rather than a copy, so each row shows the list entry as it
     * is at the moment that row is bound.
     */
    NominationApprovalResponseParser mNominationApprovalResponseParser;
    Context context;

    public NominationApprovalHistoryRecyclerAdapter(Context context, NominationApprovalResponseParser mNominationApprovalResponseParser) {
        this.mNominationApprovalResponseParser = mNominationApprovalResponseParser;
        this.context = context;

    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {

        // Any exception in these lookups, such as a position past the list's end, is printed and
        // swallowed. Views set before the failure keep their new text, and the rest keep what the
        // reused view showed before.
        try {
            itemViewHolder.mtv_approved_by.setText(mNominationApprovalResponseParser.ListOfNominationEmployeeHistory.get(i).ApprovedBy);
            itemViewHolder.mtv_training_nomination.setText(mNominationApprovalResponseParser.ListOfNominationEmployeeHistory.get(i).TrainingTitle);
            itemViewHolder.mtv_approved_on.setText(mNominationApprovalResponseParser.ListOfNominationEmployeeHistory.get(i).ApprovedOn);

            // The view named for an employee code is given TrainingNominationCode.
            itemViewHolder.mtv_emp_code_nomination.setText(mNominationApprovalResponseParser.ListOfNominationEmployeeHistory.get(i).TrainingNominationCode);
            itemViewHolder.mtv_emp_nomination_approval.setText(mNominationApprovalResponseParser.ListOfNominationEmployeeHistory.get(i).EmployeeName);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.nomination_history_row, viewGroup, false);

        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;

    }

    @Override
    public int getItemCount() {

        // A null list yields zero rows, so onBindViewHolder is never called for this adapter.
        return mNominationApprovalResponseParser.ListOfNominationEmployeeHistory != null ? mNominationApprovalResponseParser.ListOfNominationEmployeeHistory.size() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView mtv_training_nomination;
        TextView mtv_approved_by;
        TextView mtv_approved_on;
        TextView mtv_emp_code_nomination;
        TextView mtv_emp_nomination_approval;
        CheckBox mcb_self_nomination;
        LinearLayout main_linear;


        /**
         * Views are looked up once per holder, from nomination_history_row, so that each rebind
         * can reuse them without searching again.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            mtv_training_nomination = (TextView) itemView.findViewById(R.id.tv_training);
            mtv_approved_by = (TextView) itemView.findViewById(R.id.tv_approved_by);
            mtv_approved_on = (TextView) itemView.findViewById(R.id.tv_approved_on);
            mtv_emp_code_nomination = (TextView) itemView.findViewById(R.id.tv_emp_code);
            mtv_emp_nomination_approval = (TextView) itemView.findViewById(R.id.tv_emp_name);
            mcb_self_nomination = (CheckBox) itemView.findViewById(R.id.cb_self_nomination);
            main_linear = (LinearLayout) itemView.findViewById(R.id.main_linear);

        }
    }
}
