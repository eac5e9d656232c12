/*
 * Shows taxi requisitions that can be cancelled, one row per entry in the parser's
 * ListOfTaxiRequistionCancellation, each with a checkbox. onBindViewHolder fills the row text and
 * ticks the box from the entry's IsCancel. A click on the box writes the new state back into that
 * entry and into the static flag helper.isTaxiCancel. The parser is held by reference, so the
 * caller's own list carries the cancel choices.
 */
package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.TaxiRequisitionCancellationResponseParser;
import com.example.farsightdemo.utils.helper;

public class TaxiRequisitionCancellationAdapter extends RecyclerView.Adapter<TaxiRequisitionCancellationAdapter.ItemViewHolder> {
    TaxiRequisitionCancellationResponseParser mTaxiRequisitionCancellationResponseParser;
    Context context;

    /*
    *   constructor to get data and set to  variable
    *   */
    public TaxiRequisitionCancellationAdapter(Context context, TaxiRequisitionCancellationResponseParser pTaxiRequisitionCancellationResponseParser) {
        this.mTaxiRequisitionCancellationResponseParser = pTaxiRequisitionCancellationResponseParser;
        this.context = context;
    }

    /*
   initialize view and ViewHolder
    */
    @Override
    public TaxiRequisitionCancellationAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This adapter uses its own row layout, which must contain every id that ItemViewHolder
        // looks up.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.taxi_requisition_cancellation_row, parent, false);
        final ItemViewHolder itemViewHolder = new ItemViewHolder(v);
        return itemViewHolder;
    }

    /*
    setDate to views
    * */
    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {

        // An exception at any step is printed and swallowed, leaving the later views with the
        // recycled holder's earlier content and click listener.
        try {
            itemViewHolder.mtv_agency_name.setText(mTaxiRequisitionCancellationResponseParser.ListOfTaxiRequistionCancellation.get(position).TransportAgencyDesc);
            // Plain concatenation turns a null field into the text null, as in "On Date: null";
            // VehicleTypeDesc below is set with no label at all.
            itemViewHolder.mtv_date_time.setText("On Date: " + mTaxiRequisitionCancellationResponseParser.ListOfTaxiRequistionCancellation.get(position).AtDate);
            itemViewHolder.mtv_destination.setText("Destination: " + mTaxiRequisitionCancellationResponseParser.ListOfTaxiRequistionCancellation.get(position).Destination);
            itemViewHolder.mtv_emp_name.setText(mTaxiRequisitionCancellationResponseParser.ListOfTaxiRequistionCancellation.get(position).EmployeeName);
            itemViewHolder.mtv_purpose.setText("Purpose: " + mTaxiRequisitionCancellationResponseParser.ListOfTaxiRequistionCancellation.get(position).Purpose);
            itemViewHolder.mtv_taxi_req_id.setText(String.valueOf("Requisition ID: " + mTaxiRequisitionCancellationResponseParser.ListOfTaxiRequistionCancellation.get(position).EmployeeTaxiRequistionID));
            itemViewHolder.mtv_vehicle_type.setText(mTaxiRequisitionCancellationResponseParser.ListOfTaxiRequistionCancellation.get(position).VehicleTypeDesc);

            // No space follows the colon, so members "A, B" show as "Shared Members:A, B"; the
            // Self text has two spaces.
            itemViewHolder.mtv_shared_members.setText("Shared Members:" + mTaxiRequisitionCancellationResponseParser.ListOfTaxiRequistionCancellation.get(position).SharedMembers);
            // A single space means no shared members, shown as "Self".
            if (" ".equals(mTaxiRequisitionCancellationResponseParser.ListOfTaxiRequistionCancellation.get(position).SharedMembers)) {
                itemViewHolder.mtv_shared_members.setText(("Shared Members:  Self"));

            }

            /*
         on check box click listener
           * */
            itemViewHolder.mcb_taxi_cancellation.setChecked(Boolean.TRUE.equals(mTaxiRequisitionCancellationResponseParser.ListOfTaxiRequistionCancellation.get(position).IsCancel));
            // Boolean.TRUE.equals ticks the box only for a true IsCancel; null and false both
            // leave it unticked. Setting the state before attaching the listener causes no write,
            // because an OnClickListener runs only on user clicks, not on setChecked.
            itemViewHolder.mcb_taxi_cancellation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The box is ticked from IsCancel on bind. The listener uses the position
                    // captured at bind time.
                    // helper.isTaxiCancel reflects only the last click on any row, so unticking
                    // one row clears it even while others stay ticked.
                    if (itemViewHolder.mcb_taxi_cancellation.isChecked()) {

                        // CompoundButton toggles its state before the click listener runs, so
                        // isChecked already holds the new state here and a tick stores true.
                        mTaxiRequisitionCancellationResponseParser.ListOfTaxiRequistionCancellation.get(position).IsCancel = true;
                        helper.isTaxiCancel = true;

                    } else if (!itemViewHolder.mcb_taxi_cancellation.isChecked()) {

                        // The else-if test cannot be false at this point, so this branch acts as a
                        // plain else and runs on every untick.
                        helper.isTaxiCancel = false;
                        mTaxiRequisitionCancellationResponseParser.ListOfTaxiRequistionCancellation.get(position).IsCancel = false;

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
        // A null list counts as zero rows, so no bind runs and no list lookup is attempted.
        if (mTaxiRequisitionCancellationResponseParser.ListOfTaxiRequistionCancellation != null) {
            return mTaxiRequisitionCancellationResponseParser.ListOfTaxiRequistionCancellation.size();
        } else {
            return 0;
        }

    }


    /*
    * to create  ViewHolder
    * */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mtv_taxi_req_id, mtv_emp_name, mtv_destination, mtv_date_time, mtv_purpose, mtv_agency_name, mtv_vehicle_type,mtv_shared_members;
        CheckBox mcb_taxi_cancellation;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.mtv_taxi_req_id = (TextView) itemView.findViewById(R.id.tv_taxi_req_id);

            this.mtv_emp_name = (TextView) itemView.findViewById(R.id.tv_emp_name);

            this.mtv_destination = (TextView) itemView.findViewById(R.id.tv_destination);

            this.mtv_date_time = (TextView) itemView.findViewById(R.id.tv_date_time);

            this.mtv_purpose = (TextView) itemView.findViewById(R.id.tv_purpose);

            this.mtv_agency_name = (TextView) itemView.findViewById(R.id.tv_agency_name);

            this.mtv_vehicle_type = (TextView) itemView.findViewById(R.id.tv_vehicle_type);

            this.mtv_shared_members = (TextView) itemView.findViewById(R.id.tv_shared_members);

            // If the layout lacked this id, the field would be null and the bind would throw at
            // its setChecked call, which the try block catches.
            this.mcb_taxi_cancellation = (CheckBox) itemView.findViewById(R.id.cb_taxi_cancellation);

        }
    }
}
