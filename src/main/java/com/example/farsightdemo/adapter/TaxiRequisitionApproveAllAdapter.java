/*
 * Lists taxi requisitions for bulk approval, one row per entry in the parser's
 * ListOfTaxiRequistionApproval, each with an approve/reject radio pair. The constructor first
 * marks every entry approved. onBindViewHolder then checks the button that matches the stored
 * flags and attaches listeners that write the user's choice back into the same entry. Because the
 * parser is kept by reference, the caller's object holds the current choice for every row.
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

public class TaxiRequisitionApproveAllAdapter extends RecyclerView.Adapter<TaxiRequisitionApproveAllAdapter.ItemViewHolder> {
    TaxiRequisitionApprovalResponseParser mTaxiRequisitionApprovalResponseParser;
    Context context;

    /*
          constructor to get data and set to  variable
       */
    public TaxiRequisitionApproveAllAdapter(Context context, TaxiRequisitionApprovalResponseParser
            pTaxiRequisitionApprovalResponseParser) {
        this.mTaxiRequisitionApprovalResponseParser = pTaxiRequisitionApprovalResponseParser;
        this.context = context;
        // Every row starts approved, as its bind sets it, also the rows no bind reaches before Submit.
        for (GetListOfTaxiRequistionApproval row : this.mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval) {
            row.IsApproved = true;
            row.IsRejected = false;
        }
    }

    /*
   initialize view and ViewHolder
    */
    @Override
    public TaxiRequisitionApproveAllAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.taxi_requisition_approval_row,
                parent, false);
        final ItemViewHolder itemViewHolder = new ItemViewHolder(v);
        return itemViewHolder;
    }

    /*
    setDate to views
    * */
    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, final int position) {
        // Exceptions are printed and swallowed. A failure before the listeners are detached leaves
        // the previous bind's listeners in place, still writing to that earlier position.
        try {
            itemViewHolder.mtv_agency_name.setText(mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).TransportAgencyDesc);
            itemViewHolder.mtv_date_time.setText(String.format("Date: %s", mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).AtDate));
            itemViewHolder.mtv_destination.setText(String.format("Destination: %s", mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).Destination));
            itemViewHolder.mtv_emp_name.setText(mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).EmployeeName);
            itemViewHolder.mtv_purpose.setText(String.format("Purpose: %s", mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).Purpose));
            itemViewHolder.mtv_taxi_req_id.setText(String.valueOf("Requisition ID: " + mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).EmployeeTaxiRequistionID));
            itemViewHolder.mtv_vehicle_type.setText(String.format("Vehicle Type: %s", mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).VehicleTypeDesc));

            // RowEnable only controls visibility; a row with hidden buttons still has its flags
            // written by this bind and by the constructor.
            if (mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).RowEnable) {
                itemViewHolder.mrg_taxi_approval.setVisibility(View.VISIBLE);
                itemViewHolder.mrb_approve.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.mrg_taxi_approval.setVisibility(View.INVISIBLE);
                itemViewHolder.mrb_approve.setVisibility(View.INVISIBLE);
            }


            // A null SharedMembers prints as "Shared Members: null", since String.format renders
            // null as that text.
            itemViewHolder.mtv_shared_members.setText(String.format("Shared Members: %s", mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).SharedMembers));
            // A single space means no shared members, shown as "Self".
            if (" ".equals(mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).SharedMembers)) {
                itemViewHolder.mtv_shared_members.setText(("Shared Members:  Self"));

            }

            /*
          set radio  default button value
            * */
            // Listeners from the holder's previous bind are removed before the buttons are set.
            itemViewHolder.mrb_approve.setOnCheckedChangeListener(null);
            itemViewHolder.mrb_reject.setOnCheckedChangeListener(null);
            // Detaching first matters because setChecked fires OnCheckedChangeListener. If a
            // holder last bound to position 3 is now bound to position 7, the old listener would
            // rewrite row 3's flags when these buttons change.
            if (mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsRejected) {
                itemViewHolder.mrb_reject.setChecked(true);
            } else {
                // Reached whenever IsRejected is false, so after the constructor's reset every row
                // shows approve until the user picks reject.
                itemViewHolder.mrb_approve.setChecked(true);
            }
            // The buttons now show the row's stored choice, so the flags below keep that choice.
            if (itemViewHolder.mrb_approve.isChecked()) {
                // Approve is tested first, so if both buttons read checked the row is recorded as
                // approved.
                mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsApproved = true;
                mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsRejected = false;

            } else if (itemViewHolder.mrb_reject.isChecked()) {
                mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsApproved = false;
                mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsRejected = true;

            }

            //radio button check listener
            itemViewHolder.mrb_approve.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    // Both buttons are read instead of the callback's boolean, so the result
                    // matches what the row shows, whichever button fired. If neither reads checked
                    // at that moment, no branch runs and the flags keep their previous values.
                    if (itemViewHolder.mrb_approve.isChecked()) {
                        mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsApproved = true;
                        mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsRejected = false;

                    } else if (itemViewHolder.mrb_reject.isChecked()) {
                        mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsApproved = false;
                        mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsRejected = true;

                    }

                }
            });

            itemViewHolder.mrb_reject.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    // This logic is identical to the approve listener's, so a change to one must
                    // be copied to the other or the two buttons will write different flags for the
                    // same state.
                    if (itemViewHolder.mrb_approve.isChecked()) {
                        mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsApproved = true;
                        mTaxiRequisitionApprovalResponseParser.ListOfTaxiRequistionApproval.get(position).IsRejected = false;

                    } else if (itemViewHolder.mrb_reject.isChecked()) {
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
        // A null list gives zero rows and so no binds, although the constructor has already
        // required a non-null list.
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
         * Only the views this adapter binds are looked up; the other views in the shared row
         * layout keep the state the layout defines.
         */
        TextView mtv_taxi_req_id, mtv_emp_name, mtv_destination, mtv_date_time, mtv_purpose, mtv_agency_name, mtv_vehicle_type, mtv_shared_members;
        RadioButton mrb_approve, mrb_reject;
        RadioGroup mrg_taxi_approval;
        LinearLayout main_linear;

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

            this.mtv_shared_members = (TextView) itemView.findViewById(R.id.tv_shared_members);

        }
    }
}
