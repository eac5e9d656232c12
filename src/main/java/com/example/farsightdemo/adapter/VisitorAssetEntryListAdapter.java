/*
 * Lists a visitor's assets from ListOfAsset, one row each with type, deposit number, make, serial
 * number and an out check box, and lets each row be edited or deleted. Both row actions open
 * VisitorManagementAssetEntryActivity with the same set of extras, and delete only adds a "delete"
 * extra. Make, serial number, deposit number and the out flag are read from the row's widgets at
 * click time. Type, type id and entry id come from the list item. As a result, text changed in the
 * row travels with the intent without ever being stored in the list.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.VisitorManagementAssetEntryActivity;
import com.example.farsightdemo.responseparser.VisitorAssetListResponseParser;

public class VisitorAssetEntryListAdapter extends RecyclerView.Adapter<VisitorAssetEntryListAdapter.ItemViewHolder> {

    Context context;

    VisitorAssetListResponseParser mVisitorAssetListResponseParser;

    static int asset;


    public VisitorAssetEntryListAdapter(Context context, VisitorAssetListResponseParser visitorAssetListResponseParser) {
        mVisitorAssetListResponseParser = visitorAssetListResponseParser;
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.visitor_asset_entry_list_row, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {

        // Values flow into the row widgets only; nothing in this bind reads them back into
        // ListOfAsset.
        itemViewHolder.msp_asset_type.setText(mVisitorAssetListResponseParser.ListOfAsset.get(position).AssetType);
        itemViewHolder.met_deposit_no.setText(mVisitorAssetListResponseParser.ListOfAsset.get(position).DeviceDepositNo);
        itemViewHolder.met_make.setText(mVisitorAssetListResponseParser.ListOfAsset.get(position).Make);
        itemViewHolder.met_serial_no.setText(mVisitorAssetListResponseParser.ListOfAsset.get(position).SnoOfAsset);
        // The check box starts from the stored OutAsset flag. Toggling it changes only the widget,
        // and the row actions send that widget state.
        itemViewHolder.mcb_out.setChecked(mVisitorAssetListResponseParser.ListOfAsset.get(position).OutAsset);

        // position is captured at bind, so the list-based extras come from the item this row
        // showed at that bind.
        itemViewHolder.mtv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, VisitorManagementAssetEntryActivity.class);
                in.putExtra("AssetType",mVisitorAssetListResponseParser.ListOfAsset.get(position).AssetType);
                in.putExtra("AssetTypeID",mVisitorAssetListResponseParser.ListOfAsset.get(position).AssetTypeID);
                // Read from the widget rather than the list, so unsaved edits in the row reach the
                // activity.
                in.putExtra("Make",itemViewHolder.met_make.getText().toString());
                in.putExtra("SnoOfAsset",itemViewHolder.met_serial_no.getText().toString());
                in.putExtra("OutAsset",itemViewHolder.mcb_out.isChecked());
                in.putExtra("DeviceDepositNo",itemViewHolder.met_deposit_no.getText().toString());
                // AssetEntryID and AssetTypeID come from the list item, so nothing typed in the
                // row can change them.
                in.putExtra("AssetEntryID",mVisitorAssetListResponseParser.ListOfAsset.get(position).AssetEntryID);
                context.startActivity(in);
            }
        });

        itemViewHolder.mtv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same intent as the edit action, field for field, before adding the
                // delete marker.
                Intent in = new Intent(context, VisitorManagementAssetEntryActivity.class);
                in.putExtra("AssetType",mVisitorAssetListResponseParser.ListOfAsset.get(position).AssetType);
                in.putExtra("AssetTypeID",mVisitorAssetListResponseParser.ListOfAsset.get(position).AssetTypeID);
                in.putExtra("Make",itemViewHolder.met_make.getText().toString());
                in.putExtra("SnoOfAsset",itemViewHolder.met_serial_no.getText().toString());
                in.putExtra("OutAsset",itemViewHolder.mcb_out.isChecked());
                in.putExtra("DeviceDepositNo",itemViewHolder.met_deposit_no.getText().toString());
                in.putExtra("AssetEntryID",mVisitorAssetListResponseParser.ListOfAsset.get(position).AssetEntryID);
                // This marker is the only difference from the edit action's intent.
                in.putExtra("delete", "delete");
                context.startActivity(in);
            }

        });


    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so bind never reads ListOfAsset before it is set.
        return (this.mVisitorAssetListResponseParser.ListOfAsset != null) ? this.mVisitorAssetListResponseParser.ListOfAsset.size() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView msp_asset_type;
        private EditText met_serial_no, met_make, met_deposit_no;
        private CheckBox mcb_out;
        private TextView mtv_delete, mtv_edit;
        LinearLayout mll_visitor_recycler_row;

        public ItemViewHolder(View itemView) {
            super(itemView);

            mcb_out = (CheckBox) itemView.findViewById(R.id.cb_out);
            met_deposit_no = (EditText) itemView.findViewById(R.id.et_deposit_no);
            met_make = (EditText) itemView.findViewById(R.id.et_make);
            met_serial_no = (EditText) itemView.findViewById(R.id.et_serial_no);
            mll_visitor_recycler_row = (LinearLayout) itemView.findViewById(R.id.ll_visitor_recycler_row);
            msp_asset_type = (TextView) itemView.findViewById(R.id.sp_asset_type);

            mtv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
            mtv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
        }
    }
}
