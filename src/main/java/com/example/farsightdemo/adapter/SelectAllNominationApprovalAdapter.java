/*
 * Shows one row per training nomination from the parser's ListOfTrainingApprovalDetails and writes
 * the approver's choices back into those same entry objects, so the list itself holds the result.
 * The constructor sets the approve and reject flags on every entry before any row is bound.
 * onBindViewHolder reads those flags to set the radio buttons and installs the listener that
 * changes them. Each holder's remarks watcher writes RejectionReason into the entry its row
 * currently shows. Because entries are edited in place, code holding the same parser sees every
 * edit.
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
 * Lists training nominations for approval and marks every row as approved at the start, which is
 * what gives the "select all" behaviour.
 */
public class SelectAllNominationApprovalAdapter extends RecyclerView.Adapter<SelectAllNominationApprovalAdapter.ItemViewHolder>
{
    /**
     * Used only to load the status icon drawables during binding.
     */
    Context context;
    /**
     * This shared response is both the row source and the place where choices are stored.
     * getItemCount treats a null list as empty, but the constructor loops over the list, so the
     * list must be non-null when the adapter is built.
     */
    NominationApprovalResponseParser mNominationApprovalResponseParser;
    public SelectAllNominationApprovalAdapter(Context context, NominationApprovalResponseParser _mNominationApprovalResponseParser)
    {
        mNominationApprovalResponseParser=_mNominationApprovalResponseParser;
        this.context=context;
        // Each entry gets approved true and rejected false, whatever values it held before, so the
        // two flags start as opposites.
        for (GetTrainingApprovalDetails row : mNominationApprovalResponseParser.ListOfTrainingApprovalDetails) {
            row.IsNominationApproved=true;
            row.IsNominationReject=false;
        }
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, final int position)
    {
        try
        {
            // All five text fields come from the same entry at this position. The status text set
            // here is what the icon check below reads back from the view.
            itemViewHolder.mtv_res_nomination.setText(mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(position).Reason);
            itemViewHolder.mtv_training_nomination.setText(mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(position).TrainingTitle);
            itemViewHolder.mtv_status_approal_nomin.setText(mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(position).ApprovalStatus);
            itemViewHolder.mtv_emp_code_nomination.setText(mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(position).EmployeeCode);
            itemViewHolder.mtv_emp_nomination_approval.setText(mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(position).EmployeeName);

            // String.matches needs the pattern to cover the whole text, and "Pending" has no
            // special characters. So this is an exact match: "Pending" picks the pending icon,
            // while "pending" or "Pending review" fall through to the approve icon.
            if (itemViewHolder.mtv_status_approal_nomin.getText().toString().matches("Pending"))
            {
                // View.setBackground exists from API 16 (JELLY_BEAN) on; on older devices the icon
                // view is left as it was.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                {
                    itemViewHolder.miv_approval_nomination.setBackground(ContextCompat.getDrawable(context, R.drawable.pending) );
                }
            }
            else
            {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                {
                    itemViewHolder.miv_approval_nomination.setBackground(ContextCompat.getDrawable(context, R.drawable.approve) );
                }
            }

            // The old listener is removed before the buttons show the stored choice, so that call
            // fires nothing. The constructor marks every entry approved, so a row scrolled back
            // into view keeps the user's choice.
            itemViewHolder.mrb_approve.setOnCheckedChangeListener(null);
            // Both buttons are driven by IsNominationApproved alone, with reject shown as its
            // negation. This matches IsNominationReject because every write in this adapter sets
            // the two flags as opposites.
            boolean approved=mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(position).IsNominationApproved;
            itemViewHolder.mrb_approve.setChecked(approved);
            itemViewHolder.mrb_reject.setChecked(!approved);

            // A change of the approve button stores the choice and copies the current remarks text
            // into RejectionReason for this position. Replacing the listener on every bind stops a
            // recycled holder from writing to the row it showed before.
            itemViewHolder.mrb_approve.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    // The remarks text is copied here as well as in the watcher, so
                    // RejectionReason holds what the box showed at the moment of the switch. The
                    // index used is the position captured when this row was bound.
                    mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(position).RejectionReason=itemViewHolder.met_remarks.getText().toString();
                    mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(position).IsNominationApproved=isChecked;
                    mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(position).IsNominationReject=!isChecked;
                }
            });

        }
        catch (Exception e)
        {
            // Any exception, for example an index past the end of the list, is printed and the
            // remaining steps of this bind are skipped.
            e.printStackTrace();
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the layout's own size parameters apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.nomination_approval_row, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing instead of failing.
        return mNominationApprovalResponseParser.ListOfTrainingApprovalDetails != null? mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.size():0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * View references are looked up once per holder and reused whenever the holder is rebound
         * to another row.
         */
        TextView mtv_training_nomination,mtv_res_nomination,mtv_status_approal_nomin,mtv_emp_code_nomination,mtv_emp_nomination_approval;
        CheckBox mcb_self_nomination;
        LinearLayout main_linear;
        ImageView miv_approval_nomination;
        RadioGroup mrg_approval;
        RadioButton mrb_approve,mrb_reject;
        EditText met_remarks;
        public ItemViewHolder(View itemView)
        {
            super(itemView);
            mtv_training_nomination=(TextView)itemView.findViewById(R.id.tv_training_nomination);
            mtv_res_nomination=(TextView)itemView.findViewById(R.id.tv_res_nomination);
            mtv_status_approal_nomin=(TextView)itemView.findViewById(R.id.tv_status_approal_nomin);
            mtv_emp_code_nomination=(TextView)itemView.findViewById(R.id.tv_emp_code_nomination);
            mtv_emp_nomination_approval=(TextView)itemView.findViewById(R.id.tv_emp_nomination_approval);
            mcb_self_nomination=(CheckBox)itemView.findViewById(R.id.cb_self_nomination);
            main_linear=(LinearLayout)itemView.findViewById(R.id.main_linear);
            mrg_approval=(RadioGroup)itemView.findViewById(R.id.rg_approval);
            mrb_approve=(RadioButton) itemView.findViewById(R.id.rb_approve);
            mrb_reject=(RadioButton) itemView.findViewById(R.id.rb_reject);
            met_remarks=(EditText) itemView.findViewById(R.id.et_remarks);
            // The watcher is added once per holder, not once per bind. It therefore asks for the
            // holder's current adapter position when the text changes, instead of relying on a
            // position captured earlier.
            met_remarks.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    int pos = getAdapterPosition();
                    // NO_POSITION means the holder is not tied to a row at that moment, for
                    // example while its item is being removed. In that case the edit is dropped
                    // rather than written to index -1.
                    if (pos != RecyclerView.NO_POSITION) {
                        mNominationApprovalResponseParser.ListOfTrainingApprovalDetails.get(pos).RejectionReason = s.toString();
                    }
                }
            });
            miv_approval_nomination=(ImageView) itemView.findViewById(R.id.iv_approval_nomination);
        }
    }
}
