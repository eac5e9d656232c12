/*
 * Lists the parser's ListOfTrainingApprovalDetails as editable rows in which an approver marks
 * each nomination approved or rejected and types remarks. onBindViewHolder copies an item's text,
 * status icon, radio choice and remarks into a reused row. It then attaches click listeners that
 * write the radio choice and remarks back into that same item. The holder's text watcher also
 * writes remarks back as they are typed, so the list items themselves are the state the rest of
 * the screen reads after editing.
 */
package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.NominationApprovalResponseParser;

public class NominationApprovalRecyclerAdapter extends RecyclerView.Adapter<NominationApprovalRecyclerAdapter.ItemViewHolder> {

    /**
     * Both the bind-time click listeners and the holder's text watcher change items of this
     * parser's list in place.
     */
    private NominationApprovalResponseParser mNominationApprovalResponseParser;
    Context context;

    public NominationApprovalRecyclerAdapter(Context context, NominationApprovalResponseParser mNominationApprovalResponseParser) {
        this.mNominationApprovalResponseParser = mNominationApprovalResponseParser;
        this.context = context;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int i) {


        // Exceptions anywhere in binding are printed and swallowed, leaving the rest of the row as
        // the reused view had it. Examples are an index past the list end or a null ApprovalStatus
        // reaching the equals checks.
        try {
            itemViewHolder.mtv_res_nomination.setText(mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(i).Reason);
            itemViewHolder.mtv_training_nomination.setText(mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(i).TrainingTitle);
            itemViewHolder.mtv_status_approal_nomin.setText(mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(i).ApprovalStatus);

            itemViewHolder.mtv_emp_code_nomination.setText(mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(i).EmployeeCode);
            itemViewHolder.mtv_emp_nomination_approval.setText(mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(i).EmployeeName);


            // String.matches needs the whole displayed status to equal "Pending", because the
            // pattern has no wildcards. For example, "Pending at 1st level" falls through to the
            // equals checks.
            if (itemViewHolder.mtv_status_approal_nomin.getText().toString().matches("Pending")) {
                itemViewHolder.miv_approval_nomination.setBackground(ContextCompat.getDrawable(
                        context, R.drawable.pending));
            } else if (mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(i).ApprovalStatus.equals("Approved at final level") || mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(i).ApprovalStatus.equals("Approved at 1st level")) {

                // Both approved wordings give the approve icon. A status matching none of the five
                // strings sets no background, so the row keeps the icon of whatever item the view
                // showed before.
                itemViewHolder.miv_approval_nomination.setBackground(ContextCompat.getDrawable(
                        context, R.drawable.approve));
            } else if (mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(i).ApprovalStatus.equals("Rejected at final level") || mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(i).ApprovalStatus.equals("Rejected at 1st level")) {
                itemViewHolder.miv_approval_nomination.setBackground(ContextCompat.getDrawable(
                        context, R.drawable.rejects));
            }


            // The holder is reused, so the previous item's choice is cleared first. Without this,
            // an item with neither flag true would show the old row's selected button.
            itemViewHolder.mrg_approval.clearCheck();
            // Boolean.TRUE.equals treats a null flag as unset. If both flags are true, approve is
            // shown because it is tested first.
            if (Boolean.TRUE.equals(mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(i).IsNominationApproved)) {
                itemViewHolder.mrb_approve.setChecked(true);
            } else if (Boolean.TRUE.equals(mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(i).IsNominationReject)) {
                itemViewHolder.mrb_reject.setChecked(true);
            }
            // setText also runs the TextWatcher added in ItemViewHolder.
            itemViewHolder.met_remarks.setText(mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(i).RejectionReason);

            // The listener captures the bind-time position i and this holder. setOnClickListener
            // replaces any earlier listener, so only the latest bind's listener stays on the
            // button.
            itemViewHolder.mrb_approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Writing both flags keeps them opposite, so after any click exactly one of
                    // approve or reject is set on the item.
                    if (itemViewHolder.mrb_approve.isChecked()) {
                        mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(i).IsNominationApproved = true;
                        mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(i).IsNominationReject = false;


                    } else {
                        mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(i).IsNominationApproved = false;
                        mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(i).IsNominationReject = true;
                    }
                    // Remarks are copied when a radio button is clicked and also as they are
                    // typed, by the watcher set in ItemViewHolder.
                    mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(i).RejectionReason = itemViewHolder.met_remarks.getText().toString();


                }
            });
            // Mirrors the approve listener: a checked reject sets IsNominationReject true and
            // IsNominationApproved false, and the remarks are copied in the same click.
            itemViewHolder.mrb_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemViewHolder.mrb_reject.isChecked()) {
                        mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(i).IsNominationApproved = false;
                        mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(i).IsNominationReject = true;


                    } else {
                        mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(i).IsNominationApproved = true;
                        mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(i).IsNominationReject = false;
                    }
                    mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(i).RejectionReason = itemViewHolder.met_remarks.getText().toString();


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.nomination_approval_row, viewGroup, false);

        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;

    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows.
        return mNominationApprovalResponseParser.ListOfTrainingApprovalDetails != null ? mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.size() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView mtv_training_nomination;
        TextView mtv_res_nomination;
        TextView mtv_status_approal_nomin;
        TextView mtv_emp_code_nomination;
        TextView mtv_emp_nomination_approval;
        ImageView miv_approval_nomination;
        CheckBox mcb_self_nomination;
        LinearLayout main_linear;
        RadioGroup mrg_approval;
        RadioButton mrb_approve;
        RadioButton mrb_reject;
        EditText met_remarks;


        /**
         * Views are looked up once per holder from nomination_approval_row.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            mtv_training_nomination = (TextView) itemView.findViewById(R.id.tv_training_nomination);
            mtv_res_nomination = (TextView) itemView.findViewById(R.id.tv_res_nomination);
            mtv_status_approal_nomin = (TextView) itemView.findViewById(R.id.tv_status_approal_nomin);
            mtv_emp_code_nomination = (TextView) itemView.findViewById(R.id.tv_emp_code_nomination);
            mtv_emp_nomination_approval = (TextView) itemView.findViewById(R.id.tv_emp_nomination_approval);
            miv_approval_nomination = (ImageView) itemView.findViewById(R.id.iv_approval_nomination);
            mcb_self_nomination = (CheckBox) itemView.findViewById(R.id.cb_self_nomination);
            main_linear = (LinearLayout) itemView.findViewById(R.id.main_linear);
            mrg_approval = (RadioGroup) itemView.findViewById(R.id.rg_approval);
            mrb_approve = (RadioButton) itemView.findViewById(R.id.rb_approve);
            mrb_reject = (RadioButton) itemView.findViewById(R.id.rb_reject);
            met_remarks = (EditText) itemView.findViewById(R.id.et_remarks);
            // The watcher is added here, not in onBindViewHolder, so each holder carries exactly
            // one instead of gaining another on every rebind.
            met_remarks.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The position is read when the text changes, so typing updates the item the
                    // holder is currently bound to, not the one it was created for.
                    int pos = getAdapterPosition();
                    // NO_POSITION means the holder has no current adapter position, for example
                    // while a list update is pending. In that case the edit is not stored.
                    if (pos != RecyclerView.NO_POSITION) {
                        mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(pos).RejectionReason = s.toString();
                    }
                }
            });

        }
    }
}
