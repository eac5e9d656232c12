/*
 * Binds each entry of ListOfAssetEntry to a row with an asset-type spinner, deposit number, make
 * and serial fields and an out check box. Every bind copies the row's current field values back
 * into that entry. The spinner's selection listener stores the chosen type id in the static asset
 * field. The bind then writes that field into the entry's AssetTypeID, so all rows and all
 * instances share one selected type.
 */
package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.VisitorAssetEntryResponseParser;

public class VisitorManagementAssetEntryAdapter extends RecyclerView.Adapter<VisitorManagementAssetEntryAdapter.ItemViewHolder> {

    Context context;

    VisitorAssetEntryResponseParser mVisitorAssetEntryResponseParser;

    /**
     * Static and starting at 0. Only the spinner listener changes it, so it carries the last
     * selection made in any row of any instance.
     */
    static int asset;


    public VisitorManagementAssetEntryAdapter(Context context, VisitorAssetEntryResponseParser mvisitorAssetEntryResponseParser) {
        mVisitorAssetEntryResponseParser = mvisitorAssetEntryResponseParser;
        this.context = context;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private Spinner msp_asset_type;
        private EditText met_serial_no, met_make, met_deposit_no;
        private CheckBox mcb_out;
        LinearLayout mll_visitor_recycler_row;
        ArrayAdapter<String> SpinnerAdapter;

        public ItemViewHolder(View itemView) {
            super(itemView);

            mcb_out = (CheckBox) itemView.findViewById(R.id.cb_out);
            met_deposit_no = (EditText) itemView.findViewById(R.id.et_deposit_no);
            met_make = (EditText) itemView.findViewById(R.id.et_make);
            met_serial_no = (EditText) itemView.findViewById(R.id.et_serial_no);

            mll_visitor_recycler_row = (LinearLayout) itemView.findViewById(R.id.ll_visitor_recycler_row);

            msp_asset_type = (Spinner) itemView.findViewById(R.id.sp_asset_type);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.visitor_asset_entry_row, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {

        // A fresh spinner adapter is created per bind and holds one entry: the item's AssetTypeID
        // as text. That entry is added before the bind overwrites the id, so the spinner shows the
        // value from before this bind.
        itemViewHolder.SpinnerAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, android.R.id.text1);
        itemViewHolder.SpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        itemViewHolder.msp_asset_type.setAdapter(itemViewHolder.SpinnerAdapter);
        itemViewHolder.msp_asset_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the spinner index, shadowing the row's position. Index 0 is
                // skipped and index n reads entry n - 1, so index 2 reads entry 1.
                if (position != 0) {
                    asset = mVisitorAssetEntryResponseParser.ListOfAssetEntry.get(position - 1).AssetTypeID;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        itemViewHolder.SpinnerAdapter.add(String.valueOf(mVisitorAssetEntryResponseParser.ListOfAssetEntry.get(position).AssetTypeID));


        // The deposit field must hold an integer when the row binds, because parseInt throws
        // NumberFormatException on text such as "" or "12a".
        mVisitorAssetEntryResponseParser.ListOfAssetEntry.get(position).DeviceDepositNo = Integer.parseInt(itemViewHolder.met_deposit_no.getText().toString().trim());
        mVisitorAssetEntryResponseParser.ListOfAssetEntry.get(position).Make = itemViewHolder.met_make.getText().toString().trim();
        mVisitorAssetEntryResponseParser.ListOfAssetEntry.get(position).SnoOfAsset = itemViewHolder.met_serial_no.getText().toString().trim();
        // Only ever sets true, so an unchecked box leaves OutAsset as it was.
        if (itemViewHolder.mcb_out.isChecked()) {
            mVisitorAssetEntryResponseParser.ListOfAssetEntry.get(position).OutAsset = true;
        }
        // Overwrites the id with the shared asset value, which stays 0 until some spinner index
        // above 0 has been selected.
        mVisitorAssetEntryResponseParser.ListOfAssetEntry.get(position).AssetTypeID = asset;

    }

    @Override
    public int getItemCount() {
        return (this.mVisitorAssetEntryResponseParser.ListOfAssetEntry != null) ? this.mVisitorAssetEntryResponseParser.ListOfAssetEntry.size() : 0;
    }
}
