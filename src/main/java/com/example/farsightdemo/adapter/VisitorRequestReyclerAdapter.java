/*
 * Shows one row per visitor request from the parser's ListOfVisitorRequest and turns three text
 * views in each row into links that open other screens for that request. onCreateViewHolder
 * inflates visitor_request_list_row and the holder caches its views once. onBindViewHolder then
 * fills the texts and attaches click listeners that read the code and ID at the bound position.
 * The adapter keeps a reference to the parser and reads the list through it at each count and
 * bind. Each bind also writes the request code into the static helper.VisitorCode.
 */
package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.farsightdemo.ActivityVisitorManagement;
import com.example.farsightdemo.R;
import com.example.farsightdemo.VisitorAssetEntryList;
import com.example.farsightdemo.VisitorManagementAssetEntryActivity;
import com.example.farsightdemo.responseparser.VisitorManagementResponseParser;
import com.example.farsightdemo.utils.helper;

/**
 * Holds only references, so row order and count follow the parser's list as it is at each call.
 */
public class VisitorRequestReyclerAdapter extends RecyclerView.Adapter<VisitorRequestReyclerAdapter.ItemViewHolder> {
    Context context;
    VisitorManagementResponseParser mVisitorManagementResponseParser;

    public VisitorRequestReyclerAdapter(Context context,VisitorManagementResponseParser mVisitorManagementResponseParser) {
        this.mVisitorManagementResponseParser = mVisitorManagementResponseParser;
        this.context = context;
    }
    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {
        itemViewHolder.mtv_visitor_request_code.setText(mVisitorManagementResponseParser.ListOfVisitorRequest.get(position).VisitorRequestCode);
        // The tv_visitor_name_row view receives the request ID, not a name.
        itemViewHolder.mtv_visitor_name_row.setText(String.valueOf(mVisitorManagementResponseParser.ListOfVisitorRequest.get(position).VisitorRequestID));
        itemViewHolder.mtv_visitor_name.setText(mVisitorManagementResponseParser.ListOfVisitorRequest.get(position).VisitorName);
        // Overwritten on every bind, so after scrolling helper.VisitorCode holds the code of
        // whichever row was bound last, which need not be the row the user taps.
        helper.VisitorCode=mVisitorManagementResponseParser.ListOfVisitorRequest.get(position).VisitorRequestCode;

        itemViewHolder.mtv_edit_asset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the asset list for this request, passing its code and ID under the keys
                // VisitorRequestCode and VisitorRequestID.
                Intent in = new Intent(context, VisitorAssetEntryList.class);
                in.putExtra("VisitorRequestCode",  mVisitorManagementResponseParser.ListOfVisitorRequest.get(position).VisitorRequestCode);
                in.putExtra("VisitorRequestID",  mVisitorManagementResponseParser.ListOfVisitorRequest.get(position).VisitorRequestID);
                context.startActivity(in);
            }
        });
        itemViewHolder.mtv_edit_visitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same two extras as the asset list, but opens the visitor screen for
                // this request.
                Intent in = new Intent(context, ActivityVisitorManagement.class);
                in.putExtra("VisitorRequestCode",
                        mVisitorManagementResponseParser.ListOfVisitorRequest.get(position).VisitorRequestCode);
                in.putExtra("VisitorRequestID",
                        mVisitorManagementResponseParser.ListOfVisitorRequest.get(position).VisitorRequestID);
                context.startActivity(in);
            }
        });
        itemViewHolder.mtv_add_asset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the code under VisitorCode rather than VisitorRequestCode, and adds an
                // AddAsset extra whose value equals its key; the receiving screen must read these
                // exact keys.
                Intent in = new Intent(context, VisitorManagementAssetEntryActivity.class);
                in.putExtra("VisitorCode",  mVisitorManagementResponseParser.ListOfVisitorRequest.get(position).VisitorRequestCode);
                in.putExtra("VisitorRequestID",  mVisitorManagementResponseParser.ListOfVisitorRequest.get(position).VisitorRequestID);
                in.putExtra("AddAsset",  "AddAsset");
                context.startActivity(in);
            }
        });

    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing the parent
        // still lets the layout's size parameters apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.visitor_request_list_row, viewGroup, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called to index into it.
        return mVisitorManagementResponseParser.ListOfVisitorRequest != null?mVisitorManagementResponseParser.ListOfVisitorRequest.size (): 0;
    }


    /**
     * Looks up the row's views once at inflation, so binding a reused holder does not search the
     * layout again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mtv_visitor_name_row, mtv_visitor_request_code, mtv_visitor_name,mtv_edit_asset,mtv_edit_visitor,mtv_add_asset;
        LinearLayout mll_visitor_request_row;

         public ItemViewHolder(View itemView) {
            super(itemView);
            mtv_visitor_name_row = (TextView) itemView.findViewById(R.id.tv_visitor_name_row);
            mtv_visitor_request_code = (TextView)itemView.findViewById(R.id.tv_visitor_request_code);
            mtv_visitor_name = (TextView) itemView.findViewById(R.id.tv_visitor_name);
            mll_visitor_request_row = (LinearLayout) itemView.findViewById(R.id.ll_visitor_request_row);
            mtv_edit_asset=(TextView)itemView.findViewById(R.id.tv_edit_asset);
            mtv_edit_visitor=(TextView)itemView.findViewById(R.id.tv_edit_visitor);
            mtv_add_asset=(TextView)itemView.findViewById(R.id.tv_add_asset);

        }

    }



}
