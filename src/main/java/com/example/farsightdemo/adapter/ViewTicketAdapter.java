/*
 * Shows each ticket note in the parser's ListOfTicketNoteDetails as a row with the employee name,
 * insertion time and note text. onCreateViewHolder inflates view_ticket_recycler and the holder
 * caches its three text views. onBindViewHolder fills them, and getItemCount sizes the list from
 * the same parser.
 */
package com.example.farsightdemo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.ViewTktResponseParser;

public class ViewTicketAdapter extends RecyclerView.Adapter<ViewTicketAdapter.ItemViewHolder> {

    ViewTktResponseParser mViewTktResponseParser;
    Context context;


    public ViewTicketAdapter(Context context, ViewTktResponseParser mviewTktResponseParser) {
        mViewTktResponseParser = mviewTktResponseParser;
        this.context = context;
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_ticket_recycler, parent, false);
        ViewTicketAdapter.ItemViewHolder itemViewHolder = new ViewTicketAdapter.ItemViewHolder(itemView);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewTicketAdapter.ItemViewHolder itemViewHolder, int position) {

        itemViewHolder.mtv_nameview.setText(mViewTktResponseParser.ListOfTicketNoteDetails.get(position).EmployeeName);
        // InsertedOn is shown exactly as received, with no date parsing or formatting.
        itemViewHolder.mtv_time.setText(mViewTktResponseParser.ListOfTicketNoteDetails.get(position).InsertedOn);
        itemViewHolder.mtv_notes.setText(mViewTktResponseParser.ListOfTicketNoteDetails.get(position).Notes);
        // Reset on every bind, so a recycled row always shows a white background.
        itemViewHolder.itemView.setBackgroundColor(Color.WHITE);

    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so RecyclerView calls no bind and the list is not read until
        // the parser holds one.
        return (this.mViewTktResponseParser.ListOfTicketNoteDetails != null) ? this.mViewTktResponseParser.ListOfTicketNoteDetails.size() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mtv_nameview, mtv_time, mtv_notes;
        LinearLayout mllview_ticket_row;

        public ItemViewHolder(View itemView) {
            super(itemView);


            mtv_notes = (TextView) itemView.findViewById(R.id.tv_notes);
            mtv_nameview = (TextView) itemView.findViewById(R.id.tv_nameview);
            mtv_time = (TextView) itemView.findViewById(R.id.tv_time);


        }
    }
}
