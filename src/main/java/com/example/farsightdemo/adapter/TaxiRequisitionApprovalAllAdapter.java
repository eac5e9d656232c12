/*
 * Shows each taxi requisition awaiting approval as a read-only row: text fields from the parser's
 * list entry plus four disabled checkboxes that mark the row as approved, rejected, cancelled or
 * pending. onCreateViewHolder inflates one row layout, and ItemViewHolder looks up its views once
 * per inflated row. onBindViewHolder then fills a recycled holder from the entry at its position,
 * and getItemCount sizes the list from the same parser. The parser is held by reference, so
 * radio-button clicks write approval flags straight into the caller's own list entries.
 */
package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.TaxiRequisitionApprovalResponseParser;

public class TaxiRequisitionApprovalAllAdapter extends RecyclerView.Adapter<TaxiRequisitionApprovalAllAdapter.ItemViewHolder> {
    /**
     * Both getItemCount and every bind read this object's list at call time, so the list's size
     * and order must match what RecyclerView was last told, or a position can point at a different
     * entry than the one shown.
     */
    private TaxiRequisitionApprovalResponseParser mTaxiRequisitionApprovalResponseParser;
    Context context;

    /*
          constructor to get data and set to  variable
       */
    public TaxiRequisitionApprovalAllAdapter(Context context, TaxiRequisitionApprovalResponseParser pTaxiRequisitionApprovalResponseParser) {
        this.mTaxiRequisitionApprovalResponseParser = pTaxiRequisitionApprovalResponseParser;
        this.context = context;
    }

    /*
   initialize view and ViewHolder
    */
    @Override
    public TaxiRequisitionApprovalAllAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView, not the inflater, adds the row; the parent is
        // still passed so the row's layout params are resolved against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.taxi_requisition_approval_row, parent, false);
        final ItemViewHolder itemViewHolder = new ItemViewHolder(v);
        return itemViewHolder;
    }

    /*
    setDate to views
    * */
    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {
        // Any exception during the bind, such as an out-of-range position, is printed and
        // swallowed; the views not yet reached keep whatever the recycled holder showed for its
        // previous row.
        try {
            itemViewHolder.mtv_agency_name.setText(mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).TransportAgencyDesc);
            // String.format prints a null argument as the text null, so a missing date shows as
            // "Date: null".
            itemViewHolder.mtv_date_time.setText(String.format("Date: %s", mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).AtDate));
            itemViewHolder.mtv_destination.setText(String.format("Destination: %s", mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).Destination));
            itemViewHolder.mtv_emp_name.setText(mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).EmployeeName);
            itemViewHolder.mtv_purpose.setText(String.format("Purpose: %s", mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).Purpose));
            // The concatenation already yields a String, so String.valueOf only passes it through;
            // an ID of 42 gives "Requisition ID: 42".
            itemViewHolder.mtv_taxi_req_id.setText(String.valueOf("Requisition ID: " + mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).EmployeeTaxiRequistionID));
            itemViewHolder.mtv_vehicle_type.setText(String.format("Vehicle Type: %s", mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).VehicleTypeDesc));

            // RowEnable decides whether the approval radio controls are shown; INVISIBLE keeps
            // their space in the layout instead of collapsing it. The group's visibility set here
            // is overwritten further down.
            if (mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).RowEnable) {
                itemViewHolder.mrg_taxi_approval.setVisibility(View.VISIBLE);
                itemViewHolder.mrb_approve.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.mrg_taxi_approval.setVisibility(View.INVISIBLE);
                itemViewHolder.mrb_approve.setVisibility(View.INVISIBLE);
            }

            itemViewHolder.mtv_shared_members.setText(String.format("Shared Members: %s", mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).SharedMembers));
            // A single space from the server means no shared members, shown as "Self". A null
            // SharedMembers is left as formatted above and the status boxes below are still set.
            if (" ".equals(mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).SharedMembers)) {
                itemViewHolder.mtv_shared_members.setText(("Shared Members:  Self"));
            }



            /*
            set check box value
            * */

            itemViewHolder.mll_status_all.setVisibility(View.VISIBLE);
            // Disabled so the boxes only display the stored flags and the user cannot toggle them.
            itemViewHolder.mcb_pending.setEnabled(false);
            itemViewHolder.mcb_reject.setEnabled(false);
            itemViewHolder.mcb_approve.setEnabled(false);
            itemViewHolder.mcb_cancel.setEnabled(false);
            // Set after the RowEnable branch, so the radio group is GONE on every bind whatever
            // RowEnable held; mrb_approve keeps the visibility chosen in that branch.
            itemViewHolder.mrg_taxi_approval.setVisibility(View.GONE);


            // Each box follows its own flag independently, so more than one can be ticked at once
            // when more than one flag is true.
            itemViewHolder.mcb_approve.setChecked(mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsApproved);
            itemViewHolder.mcb_reject.setChecked(mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsRejected);
            itemViewHolder.mcb_cancel.setChecked(mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsCancel);


            // Pending is derived, not stored: it is ticked only when none of the three flags is
            // true. For example approved false, rejected false and cancel false ticks pending,
            // while approved true alone unticks it.
            if (mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsApproved != true &&
                    mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsRejected != true &&
                    mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsCancel != true
            ) {
                itemViewHolder.mcb_pending.setChecked(true);
            } else {
                // Cleared explicitly because a recycled holder may still show pending ticked from
                // the row it displayed before.
                itemViewHolder.mcb_pending.setChecked(false);

            }


            //radio button click listener
            itemViewHolder.mrb_approve.
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener is replaced on each bind, so it writes to the position
                            // captured by this holder's latest bind. A checked approve button
                            // records approval and clears rejection; an unchecked one records
                            // rejection, so the two flags end up opposite after every click, and
                            // IsCancel is left as is.
                            if (itemViewHolder.mrb_approve.isChecked()) {
                                mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsApproved = true;
                                mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsRejected = false;
                            } else {
                                mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsApproved = false;
                                mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsRejected = true;
                            }
                        }
                    });

            itemViewHolder.mrb_reject.
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only the checked case writes; a click that leaves reject unchecked
                            // changes neither flag, unlike the approve listener's else branch.
                            if (itemViewHolder.mrb_reject.isChecked()) {
                                mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsApproved = false;
                                mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsRejected = true;

                            }
                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
   return item count to adapter
    */
    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView makes no bind calls and the list
        // lookups in onBindViewHolder are not reached.
        if (mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval != null) {
            return mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.size();
        } else {
            return 0;
        }

    }


    /*
    * to create  ViewHolder
    * */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each view is looked up once when the row is inflated and reused for every position the
         * holder is later recycled to.
         */
        TextView mtv_taxi_req_id, mtv_emp_name, mtv_destination, mtv_date_time, mtv_purpose, mtv_agency_name, mtv_vehicle_type, mtv_shared_members;
        RadioButton mrb_approve, mrb_reject;
        RadioGroup mrg_taxi_approval;
        LinearLayout ll_main_row,mll_status_all;
        CheckBox mcb_pending, mcb_cancel,mcb_approve,mcb_reject;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.mtv_taxi_req_id = (TextView) itemView.findViewById(R.id.tv_taxi_req_id);

            this.mtv_emp_name = (TextView) itemView.findViewById(R.id.tv_emp_name);

            this.mtv_destination = (TextView) itemView.findViewById(R.id.tv_destination);

            this.mtv_date_time = (TextView) itemView.findViewById(R.id.tv_date_time);

            this.mtv_purpose = (TextView) itemView.findViewById(R.id.tv_purpose);

            this.mtv_agency_name = (TextView) itemView.findViewById(R.id.tv_agency_name);

            this.mtv_vehicle_type = (TextView) itemView.findViewById(R.id.tv_vehicle_type);

            this.mrb_approve = (RadioButton) itemView.findViewById(R.id.rb_approve);

            this.mrb_reject = (RadioButton) itemView.findViewById(R.id.rb_reject);

            this.mrg_taxi_approval = (RadioGroup) itemView.findViewById(R.id.rg_taxi_approval);

            this.ll_main_row = (LinearLayout) itemView.findViewById(R.id.ll_main_row);

            this.mll_status_all = (LinearLayout) itemView.findViewById(R.id.ll_status_all);
            // findViewById returns null for an id the inflated layout lacks, and the first use of
            // that field in a bind then throws inside its try block.
            this.mcb_pending = (CheckBox) itemView.findViewById(R.id.cb_pending);
            this.mcb_cancel = (CheckBox) itemView.findViewById(R.id.cb_cancel);
            this.mcb_approve = (CheckBox) itemView.findViewById(R.id.cb_approve);
            this.mcb_reject = (CheckBox) itemView.findViewById(R.id.cb_reject);


            this.mtv_shared_members = (TextView) itemView.findViewById(R.id.tv_shared_members);

        }
    }
}
