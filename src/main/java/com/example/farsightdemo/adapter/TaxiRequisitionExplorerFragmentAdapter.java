/*
 * Binds each entry of the parser's ListOfTaxiRequistionExplorer to one RecyclerView row, and opens
 * TaxiRequisitionFormActivity when the employee name in a row is tapped. onCreateViewHolder
 * inflates a row, and ItemViewHolder looks up its views once. onBindViewHolder then fills those
 * views from the entry at the given position and shows the three status flags as disabled check
 * boxes. Dates arrive as strings with epoch milliseconds between "(" and "+"; getDate turns them
 * into a Date, and getDateCurrentTimeZone formats that Date for both the row text and the activity
 * extra. The adapter keeps the parser by reference, so every bind reads the parser's current list.
 */
package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.TaxiRequisitionFormActivity;
import com.example.farsightdemo.responseparser.TaxiRequisitionExplorerResponseParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TaxiRequisitionExplorerFragmentAdapter extends RecyclerView.Adapter<TaxiRequisitionExplorerFragmentAdapter.ItemViewHolder> {

    /**
     * The source of every row; getItemCount and each bind read ListOfTaxiRequistionExplorer
     * through this reference when they are called.
     */
    TaxiRequisitionExplorerResponseParser mTaxiRequisitionExplorerResponseParser;
    /**
     * The context the row click handler starts TaxiRequisitionFormActivity from.
     */
    Context context;

    public TaxiRequisitionExplorerFragmentAdapter(Context context, TaxiRequisitionExplorerResponseParser mTaxiRequisitionExplorerResponseParser) {
        this.mTaxiRequisitionExplorerResponseParser = mTaxiRequisitionExplorerResponseParser;
        this.context = context;
    }

    /**
     * Each get(position) reads the same entry again. position must be below getItemCount, or get
     * throws IndexOutOfBoundsException.
     */
    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {

        itemViewHolder.mtv_agency_name.setText(mTaxiRequisitionExplorerResponseParser.ListOfTaxiRequistionExplorer.get(position).TransportAgencyDesc);
        // When getDate returns null, getDateCurrentTimeZone returns "" and the row shows just "On
        // Date: ". A NumberFormatException from getDate is not caught here.
        itemViewHolder.mtv_date_time.setText("On Date: " + getDateCurrentTimeZone(getDate(mTaxiRequisitionExplorerResponseParser.ListOfTaxiRequistionExplorer.get(position).AtDate)));
        itemViewHolder.mtv_destination.setText("Destination: " + mTaxiRequisitionExplorerResponseParser.ListOfTaxiRequistionExplorer.get(position).Destination);
        itemViewHolder.mtv_emp_name.setText(mTaxiRequisitionExplorerResponseParser.ListOfTaxiRequistionExplorer.get(position).EmployeeName);
        itemViewHolder.mtv_purpose.setText("Purpose: " + mTaxiRequisitionExplorerResponseParser.ListOfTaxiRequistionExplorer.get(position).Purpose);
        itemViewHolder.mtv_taxi_req_id.setText(String.valueOf("Requisition ID: " + mTaxiRequisitionExplorerResponseParser.ListOfTaxiRequistionExplorer.get(position).EmployeeTaxiRequistionID));
        itemViewHolder.mtv_vehicle_type.setText(mTaxiRequisitionExplorerResponseParser.ListOfTaxiRequistionExplorer.get(position).VehicleTypeDesc);
        itemViewHolder.mcb_Approved.setChecked(mTaxiRequisitionExplorerResponseParser.ListOfTaxiRequistionExplorer.get(position).IsApproved);
        itemViewHolder.mcb_rejected.setChecked(mTaxiRequisitionExplorerResponseParser.ListOfTaxiRequistionExplorer.get(position).IsRejected);
        itemViewHolder.mcb_taxi_cancellation.setChecked(mTaxiRequisitionExplorerResponseParser.ListOfTaxiRequistionExplorer.get(position).IsCancel);
        // The boxes are disabled, so they only display the stored flags and a tap cannot change
        // them or the entry.
        itemViewHolder.mcb_taxi_cancellation.setEnabled(false);
        itemViewHolder.mcb_rejected.setEnabled(false);
        itemViewHolder.mcb_Approved.setEnabled(false);

        // The listener keeps the position of this bind and reads the entry again when tapped. A
        // later bind of the same holder replaces this listener.
        itemViewHolder.mtv_emp_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent in = new Intent(context, TaxiRequisitionFormActivity.class);
                in.putExtra("Explorer",true);
                in.putExtra("TransportAgencyDesc",mTaxiRequisitionExplorerResponseParser.ListOfTaxiRequistionExplorer.get(position).TransportAgencyDesc);
                // AtDate goes out already formatted as "dd-MMM-yyyy HH:mm" in the "IST" zone, not
                // as the raw JSON string. It is "" when the string could not be parsed.
                in.putExtra("AtDate",getDateCurrentTimeZone(getDate(mTaxiRequisitionExplorerResponseParser.ListOfTaxiRequistionExplorer.get(position).AtDate)));
                in.putExtra("Destination",mTaxiRequisitionExplorerResponseParser.ListOfTaxiRequistionExplorer.get(position).Destination);
                in.putExtra("EmployeeName",mTaxiRequisitionExplorerResponseParser.ListOfTaxiRequistionExplorer.get(position).EmployeeName);
                in.putExtra("Purpose",mTaxiRequisitionExplorerResponseParser.ListOfTaxiRequistionExplorer.get(position).Purpose);
                in.putExtra("EmployeeTaxiRequistionID",mTaxiRequisitionExplorerResponseParser.ListOfTaxiRequistionExplorer.get(position).EmployeeTaxiRequistionID);
                in.putExtra("VehicleTypeDesc",mTaxiRequisitionExplorerResponseParser.ListOfTaxiRequistionExplorer.get(position).VehicleTypeDesc);
                in.putExtra("IsApproved",mTaxiRequisitionExplorerResponseParser.ListOfTaxiRequistionExplorer.get(position).IsApproved);
                in.putExtra("IsRejected",mTaxiRequisitionExplorerResponseParser.ListOfTaxiRequistionExplorer.get(position).IsRejected);
                // ApproverName, Department and SharedMembers go only into the intent; the row
                // itself does not show them.
                in.putExtra("ApproverName",mTaxiRequisitionExplorerResponseParser.ListOfTaxiRequistionExplorer.get(position).ApproverName);
                in.putExtra("Department",mTaxiRequisitionExplorerResponseParser.ListOfTaxiRequistionExplorer.get(position).Department);
                in.putExtra("SharedMembers",mTaxiRequisitionExplorerResponseParser.ListOfTaxiRequistionExplorer.get(position).SharedMembers);
                in.putExtra("IsCancel",mTaxiRequisitionExplorerResponseParser.ListOfTaxiRequistionExplorer.get(position).IsCancel);
                context.startActivity(in);
            }
        });

    }

    /**
     * Reads epoch milliseconds from a string such as "/Date(1500000000000+0530)/". Here idx1 is 5
     * and idx2 is 19, so substring(6, 19) yields "1500000000000". The offset after "+" is dropped,
     * and the Date is built from the milliseconds alone. JsonDate must be non-null, because
     * indexOf is called on it directly.
     */
    public static  Date getDate(String JsonDate) {

        String timestampText = null;
        Date dt = null;
        int idx1 = JsonDate.indexOf("(");
        int idx2 = JsonDate.indexOf("+");
        // Needs at least one character before "(" and a "+" after it. A value with no "+", such as
        // "/Date(1500000000000)/", leaves timestampText null, so null is returned.
        if (idx1 > 0 && idx1 < idx2 && idx2 < JsonDate.length()) {
            timestampText = JsonDate.substring(idx1 + 1, idx2);
        }
        // A literal "null" inside the parentheses, in any letter case, returns null instead of
        // reaching parseLong.
        if (timestampText != null && !timestampText.equalsIgnoreCase("null")) {
            // Any other non-numeric text makes Long.parseLong throw NumberFormatException, which
            // propagates to the caller.
            Long date1 = Long.parseLong(timestampText);
            dt = new Date(date1);
        }
        return dt;
    }


    /**
     * Returns dt as text in the "IST" zone, or "" if anything throws. A null dt fails at
     * dt.getTime() and so also yields "". A new SimpleDateFormat is built on every call, so no
     * formatter is shared between calls.
     */
    public static String getDateCurrentTimeZone(Date dt) {

        String sourcetime = "";
        SimpleDateFormat format = null;
        Date date = null;
        try {

            format = new SimpleDateFormat("dd-MMM-yyyy");
            format.setTimeZone(TimeZone.getTimeZone("IST"));
            // The epoch milliseconds are kept as they are. The "IST" offset is applied by the
            // formatter's time zone.
            date = new Date(dt.getTime());
            // The pattern applied comes from this line, in the "IST" zone set above, with a 24-hour time.
            format.applyPattern("dd-MMM-yyyy HH:mm");
            // Month names come from the device's default locale, because the formatter is built
            // without a Locale.
            sourcetime = format.format(date).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sourcetime;
    }

    /**
     * Passing the parent lets the row take layout params from the RecyclerView. false is passed
     * because the RecyclerView attaches the row itself.
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.taxi_requisition_explorer_row, viewGroup, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
        return itemViewHolder;
    }


    /**
     * A null list counts as zero rows, so no bind runs until the parser holds a list.
     */
    @Override
    public int getItemCount() {
        return (mTaxiRequisitionExplorerResponseParser.ListOfTaxiRequistionExplorer != null ? mTaxiRequisitionExplorerResponseParser.ListOfTaxiRequistionExplorer.size() : 0);
    }

    /**
     * Holds the row's views, looked up once when the row is inflated, so each bind only sets
     * values and the click listener.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mtv_taxi_req_id;
        TextView mtv_emp_name;
        TextView mtv_destination;
        TextView mtv_date_time;
        TextView mtv_purpose;
        TextView mtv_agency_name;
        TextView mtv_vehicle_type;
        CheckBox mcb_taxi_cancellation;
        CheckBox mcb_rejected;
        CheckBox mcb_Approved;
        LinearLayout mll_main_row;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mtv_taxi_req_id = (TextView) itemView.findViewById(R.id.tv_taxi_req_id);
            mtv_emp_name = (TextView) itemView.findViewById(R.id.tv_emp_name);
            mtv_destination = (TextView) itemView.findViewById(R.id.tv_destination);
            mtv_date_time = (TextView) itemView.findViewById(R.id.tv_date_time);
            mtv_purpose = (TextView) itemView.findViewById(R.id.tv_purpose);
            mtv_agency_name = (TextView) itemView.findViewById(R.id.tv_agency_name);
            mtv_vehicle_type = (TextView) itemView.findViewById(R.id.tv_vehicle_type);
            mcb_taxi_cancellation = (CheckBox) itemView.findViewById(R.id.cb_taxi_cancellation);
            mcb_rejected = (CheckBox) itemView.findViewById(R.id.cb_rejected);
            mcb_Approved = (CheckBox) itemView.findViewById(R.id.cb_Approved);
            mll_main_row = (LinearLayout) itemView.findViewById(R.id.ll_main_row);
        }
    }
}
