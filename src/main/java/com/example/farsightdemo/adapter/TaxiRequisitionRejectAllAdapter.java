/*
 * Lists taxi requisitions in a RecyclerView with an approve/reject radio pair on each row, and
 * every item starts out rejected. The constructor sets IsApproved to false and IsRejected to true
 * on each item of the parser's ListOfTaxiRequistionApproval. onBindViewHolder shows the item's
 * text and shows or hides the radio controls by RowEnable. It then checks the button that matches
 * IsApproved and installs listeners that copy the checked button back into both flags. The flags
 * are written straight into the parser's items, so the choices stay in that list after rows scroll
 * away or are recycled.
 */
package com.example.farsightdemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.object.GetListOfTaxiRequistionApproval;
import com.example.farsightdemo.responseparser.TaxiRequisitionApprovalResponseParser;

public class TaxiRequisitionRejectAllAdapter extends RecyclerView.Adapter<TaxiRequisitionRejectAllAdapter.ItemViewHolder> {


    Context context;
    TaxiRequisitionApprovalResponseParser mTaxiRequisitionApprovalResponseParser;

    /**
     * ListOfTaxiRequistionApproval must be non-null when the adapter is built, because the loop
     * below dereferences it, even though getItemCount allows null.
     */
    public TaxiRequisitionRejectAllAdapter(Context context, TaxiRequisitionApprovalResponseParser mTaxiRequisitionApprovalResponseParser) {
        this.mTaxiRequisitionApprovalResponseParser = mTaxiRequisitionApprovalResponseParser;
        this.context = context;
        // Every row starts rejected, as its bind sets it, also the rows no bind reaches before Submit.
        for (GetListOfTaxiRequistionApproval row : this.mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval) {
            row.IsApproved = false;
            row.IsRejected = true;
        }
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, final int position) {

        // Any exception during binding is printed, and the rest of the row keeps whatever the
        // recycled holder last showed.
        try{
            itemViewHolder.mtv_agency_name.setText(mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).TransportAgencyDesc);
            // AtDate is shown as the stored string, without the getDate parsing the explorer
            // adapter applies.
            itemViewHolder.mtv_date_time.setText(String.format("Date: %s", mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).AtDate));
            itemViewHolder.mtv_destination.setText(String.format("Destination: %s", mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).Destination));
            itemViewHolder.mtv_emp_name.setText(mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).EmployeeName);
            itemViewHolder.mtv_purpose.setText(String.format("Purpose: %s", mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).Purpose));
            itemViewHolder.mtv_taxi_req_id.setText(String.valueOf("Requisition ID: " + mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).EmployeeTaxiRequistionID));
            itemViewHolder.mtv_vehicle_type.setText(String.format("Vehicle Type: %s", mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).VehicleTypeDesc));
            itemViewHolder.mtv_shared_members.setText(String.format("Shared Members: %s", mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).SharedMembers));

            // Only a single space means "Self". An empty string or several spaces show as-is. A
            // null SharedMembers also shows as-is.
            if(" ".equals(mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).SharedMembers)){
                itemViewHolder.mtv_shared_members.setText("Shared Members:  Self");
            }

            // INVISIBLE keeps the controls' space, so rows with and without them line up. The
            // item's flags are still set below when the controls are hidden.
            if (mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).RowEnable) {
                itemViewHolder.mrg_taxi_approval.setVisibility(View.VISIBLE);
                itemViewHolder.mrb_approve.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.mrg_taxi_approval.setVisibility(View.INVISIBLE);
                itemViewHolder.mrb_approve.setVisibility(View.INVISIBLE);
            }

            // The listeners are cleared before setChecked because a recycled holder still carries
            // the listeners from its previous bind. Those listeners would write the new check
            // state into the item at the older position.
            itemViewHolder.mrb_approve.setOnCheckedChangeListener(null);
            itemViewHolder.mrb_reject.setOnCheckedChangeListener(null);
            //RadioButton shows the item's choice, Rejected by default
            if (mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsApproved) {
                itemViewHolder.mrb_approve.setChecked(true);
            } else {
                // Neither button is ever set to false here; clearing the other button is left to
                // the radio grouping in the row layout.
                itemViewHolder.mrb_reject.setChecked(true);
            }

            // Copies the buttons back into the item so that IsRejected is always the inverse of
            // IsApproved. Approve is tested first, so if both buttons read checked the item is
            // stored as approved, and if neither does the flags stay unchanged.
            if (itemViewHolder.mrb_approve.isChecked()) {
                mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsApproved = true;
                mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsRejected = false;
            } else {
                if (itemViewHolder.mrb_reject.isChecked()) {
                    mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsApproved = false;
                    mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsRejected = true;
                }
            }
            //Radio button check listeners..
            itemViewHolder.mrb_approve.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                    if (itemViewHolder.mrb_approve.isChecked()) {
                        mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsApproved = true;
                        mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsRejected = false;
                    } else {
                        if (itemViewHolder.mrb_reject.isChecked()) {
                            mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsApproved = false;
                            mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsRejected = true;
                        }
                    }
                }
            });

            // Has the same logic as the approve listener, so the item ends up the same whichever
            // of the two fires for a change.
            itemViewHolder.mrb_reject.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (itemViewHolder.mrb_approve.isChecked()) {
                        mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsApproved = true;
                        mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsRejected = false;
                    } else {
                        if (itemViewHolder.mrb_reject.isChecked()) {
                            mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsApproved = false;
                            mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsRejected = true;
                        }
                    }

                }
            });


        }catch(Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * The row is inflated with the parent for layout params but not attached, because the
     * RecyclerView adds it itself.
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.taxi_requisition_approval_row, viewGroup, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
        return itemViewHolder;
    }

    /**
     * A null list gives zero rows, although the constructor's loop already needs the list to
     * exist.
     */
    @Override
    public int getItemCount() {
        return (mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval != null ? mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.size() : 0);

    }


    /**
     * Caches the row's views once per inflated row, so each bind only sets values, visibility and
     * listeners.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mtv_taxi_req_id;
        TextView mtv_emp_name;
        TextView mtv_destination;
        TextView mtv_date_time;
        TextView mtv_purpose;
        TextView mtv_agency_name;
        TextView mtv_vehicle_type;
        RadioButton mrb_approve;
        RadioButton mrb_reject;
        RadioGroup mrg_taxi_approval;
        LinearLayout main_linear;
        TextView mtv_shared_members;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mtv_taxi_req_id = (TextView) itemView.findViewById(R.id.tv_taxi_req_id);
            mtv_emp_name = (TextView) itemView.findViewById(R.id.tv_emp_name);
            mtv_destination = (TextView) itemView.findViewById(R.id.tv_destination);
            mtv_date_time = (TextView) itemView.findViewById(R.id.tv_date_time);
            mtv_purpose = (TextView) itemView.findViewById(R.id.tv_purpose);
            mtv_agency_name = (TextView) itemView.findViewById(R.id.tv_agency_name);
            mtv_vehicle_type = (TextView) itemView.findViewById(R.id.tv_vehicle_type);
            mrb_approve = (RadioButton) itemView.findViewById(R.id.rb_approve);
            mrb_reject = (RadioButton) itemView.findViewById(R.id.rb_reject);
            mrg_taxi_approval = (RadioGroup) itemView.findViewById(R.id.rg_taxi_approval);
            mtv_shared_members=(TextView) itemView.findViewById(R.id.tv_shared_members);


        }
    }

}
