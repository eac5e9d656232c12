/*
 * Inflates requisition_approval_row for a fixed count of rows and binds nothing, so each row shows
 * only what the layout itself contains. The stored context is not read anywhere in this class.
 */
package com.example.farsightdemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.farsightdemo.R;

public class Recycler extends RecyclerView.Adapter<Recycler.ItemViewHolder>{
    Context context;

    public Recycler(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {

    }
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.requisition_approval_row, viewGroup, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
        return itemViewHolder;
    }

    @Override
    public int getItemCount() {
        // The count is a constant rather than a data size, so the list always has 100 identical
        // rows.
        return 100;
    }
}
