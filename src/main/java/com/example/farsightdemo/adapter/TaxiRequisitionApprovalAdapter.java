/*
 * Shows each entry of the parser's ListOfTaxiRequistionApproval in a taxi_requisition_approval_row
 * and records an approve or reject choice per entry. onBindViewHolder fills the row's labels and
 * shows or hides the approval buttons by the entry's RowEnable flag. It then restores the checked
 * button from IsApproved and IsRejected and attaches listeners that write the choice back into the
 * same entry in place. The whole bind runs inside one try block, so a failure stops that row's
 * binding and is only logged.
 */
package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.TaxiRequisitionApprovalResponseParser;

public class TaxiRequisitionApprovalAdapter extends RecyclerView.Adapter<TaxiRequisitionApprovalAdapter.ItemViewHolder> {

    /**
     * Held by reference. The radio listeners change its entries' IsApproved and IsRejected, so the
     * caller reads the decisions from this object.
     */
    private TaxiRequisitionApprovalResponseParser mTaxiRequisitionApprovalResponseParser;
    Context context;

    public TaxiRequisitionApprovalAdapter(Context context, TaxiRequisitionApprovalResponseParser mTaxiRequisitionApprovalResponseParser) {
        this.mTaxiRequisitionApprovalResponseParser = mTaxiRequisitionApprovalResponseParser;
        this.context = context;
    }

    /**
     * The annotation silences the lint check about capturing this position, which the listeners
     * below do.
     */
    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, final @SuppressLint("RecyclerView") int position) {

        // Any exception, such as a null string field, ends binding of this row at that step. Later
        // steps, including attaching the listeners, are skipped for this bind, and the stack trace
        // is only printed.
        try {
            itemViewHolder. mtv_agency_name.setText(mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).TransportAgencyDesc);
            itemViewHolder. mtv_date_time.setText("Date: "+mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).AtDate);
            itemViewHolder. mtv_destination.setText("Destination: "+mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).Destination);
            itemViewHolder. mtv_emp_name.setText(mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).EmployeeName);
            itemViewHolder. mtv_purpose.setText("Purpose: "+mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).Purpose);
            // String.valueOf turns the ID into text before it is appended to the label.
            itemViewHolder. mtv_taxi_req_id.setText("Requisition ID: "+String.valueOf(mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).EmployeeTaxiRequistionID));


            itemViewHolder. mtv_vehicle_type.setText("Vehicle Type: "+mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).VehicleTypeDesc);


            // This text is replaced a few lines below when SharedMembers is a single space.
            itemViewHolder. mtv_shared_members.setText("Shared Members: "+mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).SharedMembers);

            // INVISIBLE rather than GONE keeps the buttons' space, so enabled and disabled rows
            // keep the same layout.
            if (mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).RowEnable){
                itemViewHolder. mrg_taxi_approval.setVisibility(View.VISIBLE);
                itemViewHolder. mrb_approve.setVisibility(View.VISIBLE);
            }
            else {
                itemViewHolder. mrg_taxi_approval.setVisibility(View.INVISIBLE);
                itemViewHolder. mrb_approve.setVisibility(View.INVISIBLE);
            }

            // Only a value of exactly one space counts as no shared members and shows "Shared
            // Members:  Self". An empty string or other whitespace is shown as is, and a null
            // value throws here and is caught below.
            if (mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position). SharedMembers.equals(" ")){
                itemViewHolder. mtv_shared_members.setText("Shared Members: "+" Self");
            }


            // Boolean.TRUE.equals treats a null flag as false. Approval wins when both flags are
            // true. When neither is, clearCheck empties the group so a recycled row does not keep
            // the previous entry's choice.
            if (Boolean.TRUE.equals(mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsApproved)){
                itemViewHolder.mrb_approve.setChecked(true);
            }
            else if (Boolean.TRUE.equals(mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsRejected)){
                itemViewHolder.mrb_reject.setChecked(true);
            }
            else {
                itemViewHolder.mrg_taxi_approval.clearCheck();
            }

            itemViewHolder.mrb_approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A RadioButton checks itself before its click listener runs, so isChecked is
                    // normally true here and the entry becomes approved. The else branch records a
                    // rejection if it is not checked.
                    if (itemViewHolder.mrb_approve.isChecked()){

                        mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsApproved=true;
                        mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsRejected=false;
                    }
                    else {
                        mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsApproved=false;
                        mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsRejected=true;
                    }
                }
            });

            // Acts only when the button is checked and leaves both flags untouched otherwise.
            itemViewHolder.mrb_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemViewHolder.mrb_reject.isChecked()){

                        mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsApproved=false;
                        mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsRejected=true;
                    }

                }
            });

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public TaxiRequisitionApprovalAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.taxi_requisition_approval_row, viewGroup, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
        return itemViewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows, so no bind ever reads it.
        return (null != mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval ? mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.size() : 0);
    }

    /**
     * Caches each row's views once per inflated layout, so binding only sets text, visibility and
     * checked state.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView   mtv_taxi_req_id,mtv_emp_name,mtv_destination,mtv_date_time,mtv_purpose,mtv_agency_name,mtv_shared_members,mtv_vehicle_type;
        RadioButton mrb_approve,mrb_reject;
        RadioGroup mrg_taxi_approval;
        LinearLayout ll_main_row;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mtv_taxi_req_id = (TextView)itemView.findViewById(R.id.tv_taxi_req_id);
            mtv_emp_name =  (TextView) itemView.findViewById(R.id.tv_emp_name);
            mtv_destination =  (TextView) itemView.findViewById(R.id.tv_destination);
            mtv_date_time =  (TextView) itemView.findViewById(R.id.tv_date_time);
            mtv_purpose =  (TextView) itemView.findViewById(R.id.tv_purpose);
            mtv_agency_name =  (TextView) itemView.findViewById(R.id.tv_agency_name);
            mtv_shared_members =  (TextView) itemView.findViewById(R.id.tv_shared_members);
            mtv_vehicle_type =  (TextView) itemView.findViewById(R.id.tv_vehicle_type);
            mrb_approve = (RadioButton)itemView.findViewById(R.id.rb_approve);
            mrb_reject = (RadioButton)itemView.findViewById(R.id.rb_reject);
            mrg_taxi_approval = (RadioGroup) itemView.findViewById(R.id.rg_taxi_approval);
            ll_main_row = (LinearLayout)itemView.findViewById(R.id.ll_main_row);
        }
    }
}
