/*
 * Shows one row per leave-detail entry from the parser: leave type, days availed and closing
 * balance, each in the verdana font from the app's assets. onCreateViewHolder inflates the row
 * layout and caches its three TextViews, and onBindViewHolder fills them by position. The list is
 * only read, never changed.
 */
package com.example.farsightdemo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.LeaveApplicationResponseParser;

public class LeaveApplicationRecycleAdapter extends RecyclerView.Adapter<LeaveApplicationRecycleAdapter.ItemViewHolder> {

    /**
     * Read by position on every bind; getItemCount guards against a null list.
     */
    LeaveApplicationResponseParser mLeaveApplicationResponseParser;
    Context context;

    public LeaveApplicationRecycleAdapter(Context context, LeaveApplicationResponseParser mLeaveApplicationResponseParser) {
        this.mLeaveApplicationResponseParser = mLeaveApplicationResponseParser;
        // Needed for getAssets when loading the font.
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {

        // Values are passed to setText as they come from the parser item, with no conversion.
        itemViewHolder.mtvleave.setText(mLeaveApplicationResponseParser.ListOfLeaveDetail.get(i).LeaveType);
        itemViewHolder.mtvavailed.setText(mLeaveApplicationResponseParser.ListOfLeaveDetail.get(i).Availed);
        itemViewHolder.mtvclosebal.setText(mLeaveApplicationResponseParser.ListOfLeaveDetail.get(i).ClosingBalance);
        // Typeface.createFromAsset runs once per view on each bind, so verdana.ttf is read from
        // assets three times per row.
        itemViewHolder.mtvleave.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        itemViewHolder.mtvavailed.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        itemViewHolder.mtvclosebal.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));

    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.leave_application_recycler_row, viewGroup, false);
        ItemViewHolder mitemView = new ItemViewHolder(itemView);
        return mitemView;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mLeaveApplicationResponseParser.ListOfLeaveDetail != null ? mLeaveApplicationResponseParser.ListOfLeaveDetail.size() : 0;
    }

    /**
     * Looks up the three row views once, when the row is inflated.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mtvleave, mtvavailed, mtvclosebal;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mtvleave = itemView.findViewById(R.id.tvleave);
            mtvavailed = itemView.findViewById(R.id.tvavailed);
            mtvclosebal = itemView.findViewById(R.id.tvclosebal);
        }
    }


}
