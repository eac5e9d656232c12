/*
 * Lists resignation attachments from the parser's ListOfResignationAttachment, one row per file
 * inflated from activity_support_ticket_row. The text view with id tv_inserted_on is given each
 * file's FileType, while tv_file_name gets FileName.
 */
package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.ResignationAttachmentResponseParser;

@SuppressWarnings("ALL")
public class ReisgAttachmentAdapter extends RecyclerView.Adapter<ReisgAttachmentAdapter.ItemViewHolder> {

    ResignationAttachmentResponseParser mResignationAttachmentResponseParser;
    Context context;

    public ReisgAttachmentAdapter(Context context, ResignationAttachmentResponseParser mResignationAttachmentResponseParser) {
        this.mResignationAttachmentResponseParser = mResignationAttachmentResponseParser;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {
        // A NullPointerException, such as from a null entry in the list, is printed and swallowed,
        // so a recycled row then keeps the previous item's text.
        try {
            itemViewHolder.mtv_file_name.setText(mResignationAttachmentResponseParser.ListOfResignationAttachment.get(position).FileName);
            itemViewHolder.mtv_inserted_on.setText(mResignationAttachmentResponseParser.ListOfResignationAttachment.get(position).FileType);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Uses activity_support_ticket_row, which must contain all four ids the holder looks up.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.activity_support_ticket_row, viewGroup, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so binding is never called.
        return mResignationAttachmentResponseParser.ListOfResignationAttachment != null ? mResignationAttachmentResponseParser.ListOfResignationAttachment.size() : 0;
    }

    /**
     * Looks up the two text views and two image views once per inflated row.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView mtv_file_name, mtv_inserted_on;
        ImageView miv_file_data, mbtn_delete;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mtv_file_name = (TextView) itemView.findViewById(R.id.tv_file_name);
            mtv_inserted_on = (TextView) itemView.findViewById(R.id.tv_inserted_on);
            mbtn_delete = (ImageView) itemView.findViewById(R.id.btn_delete);
            miv_file_data = (ImageView) itemView.findViewById(R.id.iv_file_data);
        }
    }
}
