/*
 * Shows training-need records from mTNIExplorerResponseParser.ListOfTNIApproveReject, one
 * tni_explorer_row per list entry. onCreateViewHolder inflates a row and ItemViewHolder finds its
 * views. onBindViewHolder copies the entry's employee, status, year, topic, suggestion and remarks
 * into text views and picks a status icon. Tapping the employee code opens ActivityMyTNIExplorer
 * for that record, passing its id as an intent extra.
 */
package com.example.farsightdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.farsightdemo.ActivityMyTNIExplorer;
import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.TNIExplorerResponseParser;

public class MyTNIExplorerRecyclerAdapter extends RecyclerView.Adapter<MyTNIExplorerRecyclerAdapter.ItemViewHolder> {

    private TNIExplorerResponseParser mTNIExplorerResponseParser;
    Context context;

    /**
     * Keeps the parser by reference, so a later bind shows whatever its list holds then. context
     * is needed to start the detail activity.
     */
    public MyTNIExplorerRecyclerAdapter(Context context, TNIExplorerResponseParser mTNIExplorerResponseParser)
    {
        this.mTNIExplorerResponseParser = mTNIExplorerResponseParser;
        this.context = context;
    }
    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder,final int position) {


        itemViewHolder.mtv_code.setText(mTNIExplorerResponseParser.ListOfTNIApproveReject.get(position).EmployeeCode);

        itemViewHolder.mtv_emp_name.setText(mTNIExplorerResponseParser.ListOfTNIApproveReject.get(position).EmployeeName);

        // Status, year and topic get a fixed label prefix: CurrentStatus "Rejected" shows as
        // "Status:  Rejected". A null value is concatenated as the text "null".
        itemViewHolder.mtv_status.setText("Status:  "+ mTNIExplorerResponseParser.ListOfTNIApproveReject.get(position).CurrentStatus);

        itemViewHolder.mtv_year.setText("Year:  "+mTNIExplorerResponseParser.ListOfTNIApproveReject.get(position).TrainingYearDesc);

        itemViewHolder.mtv_suggestion.setText(mTNIExplorerResponseParser.ListOfTNIApproveReject.get(position).SuggestionForImprovment);

        itemViewHolder.mtv_remarks.setText(mTNIExplorerResponseParser.ListOfTNIApproveReject.get(position).Remarks);

        itemViewHolder.mtv_topic.setText("Training Topic:  " +mTNIExplorerResponseParser.ListOfTNIApproveReject.get(position).TrainingTitle);

        // CurrentStatus must not be null, because equals is called on it. "In-Process" shows the
        // pending icon, and "Rejected" and "Cancelled" share the reject icon. Any other status
        // gets the approve icon. Every branch sets an image, so a recycled row never keeps an icon
        // from an earlier record.
        if (mTNIExplorerResponseParser.ListOfTNIApproveReject.get(position).CurrentStatus.equals("In-Process"))
        {
            itemViewHolder.mimageView.setImageResource(R.drawable.pending);
        }
        else if (mTNIExplorerResponseParser.ListOfTNIApproveReject.get(position).CurrentStatus.equals("Rejected"))
        {
            itemViewHolder.mimageView.setImageResource(R.drawable.rejects);
        }
        else if (mTNIExplorerResponseParser.ListOfTNIApproveReject.get(position).CurrentStatus.equals("Cancelled"))
        {
            itemViewHolder.mimageView.setImageResource(R.drawable.rejects);
        }
        else
        {
            itemViewHolder.mimageView.setImageResource(R.drawable.approve);
        }

        // Only the employee code text is clickable. The listener uses the bound position to fetch
        // that record's TrainingNeedIdentificationID. The started activity must read the extra
        // under the same key string.
        itemViewHolder.mtv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent in = new Intent(context, ActivityMyTNIExplorer.class);
                in.putExtra("TrainingNeedIdentificationID",mTNIExplorerResponseParser.ListOfTNIApproveReject.get(position).TrainingNeedIdentificationID);
                context.startActivity(in);
            }
        });

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup,int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tni_explorer_row, viewGroup, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);

        return itemViewHolder;
    }

    @Override
    public int getItemCount() {

        // Returns 0 while the list is null, so no row is bound before the data arrives.
        return mTNIExplorerResponseParser.ListOfTNIApproveReject != null?mTNIExplorerResponseParser.ListOfTNIApproveReject.size():0;
    }



    /**
     * Holds each row's views, found once when the row is inflated, so onBindViewHolder only fills
     * in text and the status image.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView mtv_code, mtv_emp_name , mtv_year,mtv_status, mtv_remarks, mtv_suggestion, mtv_topic;
        ImageView mimageView;
        LinearLayout mll_main_row;
        RadioGroup mrg_approver_grp;
        RadioButton mrb_approve,mrb_reject;

        public ItemViewHolder(View itemView) {
            super(itemView);

            mtv_year = (TextView) itemView.findViewById(R.id.tv_year);
            mtv_code = (TextView) itemView.findViewById(R.id.tv_code);
            mtv_emp_name = (TextView) itemView.findViewById(R.id.tv_emp_name);
            mtv_status = (TextView) itemView.findViewById(R.id.tv_status);
            mtv_code = (TextView) itemView.findViewById(R.id.tv_code);
            mtv_remarks = (TextView) itemView.findViewById(R.id.tv_remarks);
            mtv_suggestion = (TextView) itemView.findViewById(R.id.tv_suggestion);
            mtv_topic = (TextView) itemView.findViewById(R.id.tv_topic);
            mimageView = (ImageView) itemView.findViewById(R.id.imageView);
            mll_main_row = (LinearLayout) itemView.findViewById(R.id.ll_main_row);
            mrg_approver_grp = (RadioGroup) itemView.findViewById(R.id.rg_approver_grp);
            mrb_approve = (RadioButton) itemView.findViewById(R.id.rb_approve);
            mrb_reject = (RadioButton) itemView.findViewById(R.id.rb_reject);
        }
    }





}
