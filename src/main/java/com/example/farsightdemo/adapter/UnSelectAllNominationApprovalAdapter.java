/*
 * Shows training nominations from the parser's list in a RecyclerView and records an approve or
 * reject decision for each one. The constructor first marks every entry rejected, so rows never
 * bound still carry a decision. onCreateViewHolder inflates a row and its holder adds one remarks
 * watcher; onBindViewHolder then fills the texts, picks the status icon and re-wires the reject
 * button. The reject listener and the remarks watcher write into the same list entries, so the
 * list itself carries the flags and RejectionReason out of the adapter.
 */
package com.example.farsightdemo.adapter;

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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.object.GetTrainingApprovalDetails;
import com.example.farsightdemo.responseparser.NominationApprovalResponseParser;

/**
 * Binds each training nomination to a row, starts every row as "rejected", and writes the
 * decision flags back into the parser's list. That list is the shared state read elsewhere.
 */
public class UnSelectAllNominationApprovalAdapter extends RecyclerView.Adapter<UnSelectAllNominationApprovalAdapter.ItemViewHolder> {

    /**
     * Context used only to load the status drawables.
     */
    Context context;
    /**
     * Every callback indexes this parser's list by position and edits its entries in place.
     */
    NominationApprovalResponseParser mNominationApprovalResponseParser;

    public UnSelectAllNominationApprovalAdapter(Context context,NominationApprovalResponseParser mNominationApprovalResponseParser) {
        this.mNominationApprovalResponseParser = mNominationApprovalResponseParser;
        this.context = context;
        // Overwrites whatever flags the parser delivered: after construction each entry has
        // IsNominationApproved false and IsNominationReject true. A null list throws here, before
        // any row is drawn.
        for (GetTrainingApprovalDetails row : this.mNominationApprovalResponseParser.ListOfTrainingApprovalDetails) {
            row.IsNominationApproved = false;
            row.IsNominationReject = true;
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nomination_approval_row, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, final int position) {
        // Any exception while binding, such as an index past the list's end, is printed and leaves
        // the row partly filled rather than stopping the list.
        try {
            itemViewHolder.mtv_res_nomination.setText(mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(position).Reason);
            itemViewHolder.mtv_training_nomination.setText(mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(position).TrainingTitle);
            itemViewHolder.mtv_status_approal_nomin.setText(mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(position).ApprovalStatus);
            itemViewHolder.mtv_emp_code_nomination.setText(mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(position).EmployeeCode);
            itemViewHolder.mtv_emp_nomination_approval.setText(mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(position).EmployeeName);

            // matches takes a regular expression, but with no special characters it is true only
            // when the whole status text is exactly Pending; every other status, including an
            // empty one, gets the approve icon.
            if (itemViewHolder.mtv_status_approal_nomin.getText().toString().matches("Pending")) {
                // setBackground exists from API 16 on; on older devices the icon keeps whatever
                // background it had.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    itemViewHolder.miv_approval_nomination.setBackground(ContextCompat.getDrawable(context, R.drawable.pending));
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    itemViewHolder.miv_approval_nomination.setBackground(ContextCompat.getDrawable(context, R.drawable.approve));
            }

            // The old listener is removed before the buttons show the stored choice, so that call
            // fires nothing. Every row starts out rejected in the constructor, so scrolling a row
            // back into view keeps the user's choice.
            itemViewHolder.mrb_reject.setOnCheckedChangeListener(null);
            boolean rejected = mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(position).IsNominationReject;
            // Both buttons are set from the one stored reject flag, so they always show opposite
            // states.
            itemViewHolder.mrb_approve.setChecked(!rejected);
            itemViewHolder.mrb_reject.setChecked(rejected);

            // A change of the reject button stores the choice; the remarks are stored as the rejection reason
            itemViewHolder.mrb_reject.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // position is the value captured at this bind, and each bind replaces the
                    // listener, so a reused holder writes to its current row. The remarks typed so
                    // far are copied at toggle time; the holder's watcher keeps updating them
                    // afterwards.
                    mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(position).RejectionReason = itemViewHolder.met_remarks.getText().toString();
                    // Only the reject button has a listener, so the approve flag is always stored
                    // as the opposite of isChecked.
                    mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(position).IsNominationApproved = !isChecked;
                    mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(position).IsNominationReject = isChecked;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null.
        return (null != mNominationApprovalResponseParser.ListOfTrainingApprovalDetails ? mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.size() : 0);
    }


    /**
     * Finds each row's views once; the remarks watcher is added here, once per holder, not on each
     * bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        CheckBox mcb_self_nomination;
        TextView mtv_training_nomination, mtv_res_nomination, mtv_status_approal_nomin, mtv_emp_code_nomination, mtv_emp_nomination_approval;
        LinearLayout main_linear;

        RadioGroup mrg_approval;
        RadioButton mrb_approve, mrb_reject;
        EditText met_remarks;

        ImageView miv_approval_nomination;


        public ItemViewHolder(View itemView) {
            super(itemView);
            mtv_training_nomination = itemView.findViewById(R.id.tv_training_nomination);
            mtv_res_nomination = itemView.findViewById(R.id.tv_res_nomination);
            mtv_status_approal_nomin = itemView.findViewById(R.id.tv_status_approal_nomin);
            mtv_emp_code_nomination = itemView.findViewById(R.id.tv_emp_code_nomination);
            mtv_emp_nomination_approval = itemView.findViewById(R.id.tv_emp_nomination_approval);


            mcb_self_nomination = itemView.findViewById(R.id.cb_self_nomination);
            main_linear = itemView.findViewById(R.id.main_linear);

            mrg_approval = itemView.findViewById(R.id.rg_approval);
            mrb_approve = itemView.findViewById(R.id.rb_approve);
            mrb_reject = itemView.findViewById(R.id.rb_reject);

            met_remarks = itemView.findViewById(R.id.et_remarks);
            met_remarks.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // getAdapterPosition, not a captured index, tells which entry this reused
                    // holder now shows; while the row is being removed or relaid out it is
                    // NO_POSITION, and the edit is then not stored.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(pos).RejectionReason = s.toString();
                    }
                }
            });

            miv_approval_nomination = itemView.findViewById(R.id.iv_approval_nomination);


        }
    }
}
