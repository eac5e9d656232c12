/*
 * Shows the attachments held in _ResponseLeaveStatusAttachmentList, one row per file, with an
 * image decoded from the file bytes and the file name. It has the same row layout and binding
 * steps as the approval attachment list, and differs only in which parser list it reads.
 */
package com.example.farsightdemo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.LeaveGetAttachmentResponseParser;

public class ShowAttachmentAdapter extends RecyclerView.Adapter<ShowAttachmentAdapter.ItemViewHolder>
{
    private LeaveGetAttachmentResponseParser mLeaveGetAttachmentResponseParser;
    /**
     * Stored but not read; inflation uses the parent view's context.
     */
    private Context mcontext;
    public ShowAttachmentAdapter(Context context, LeaveGetAttachmentResponseParser mLeaveGetAttachmentResponseParser)
    {
        mcontext=context;
        this.mLeaveGetAttachmentResponseParser=mLeaveGetAttachmentResponseParser;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_attachment_row, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position)
    {
        try
        {
            // The full FileBlob array is handed to BitmapFactory. Undecodable bytes give null and
            // a blank image while the name still appears. A null array throws before either view
            // is updated.
            Bitmap bmp = BitmapFactory.decodeByteArray(mLeaveGetAttachmentResponseParser._ResponseLeaveStatusAttachmentList.get(position).FileBlob, 0, mLeaveGetAttachmentResponseParser._ResponseLeaveStatusAttachmentList.get(position).FileBlob.length);
            holder.miv_attachment.setImageBitmap(bmp);
            holder.mtv_file_name.setText(mLeaveGetAttachmentResponseParser._ResponseLeaveStatusAttachmentList.get(position).FileName);
        }
        catch (Exception e)
        {
            // Errors are printed and binding stops for this row, leaving its views as they were.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount()
    {
        // Zero rows when the parser has no status attachment list.
        return mLeaveGetAttachmentResponseParser._ResponseLeaveStatusAttachmentList != null?mLeaveGetAttachmentResponseParser._ResponseLeaveStatusAttachmentList.size():0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder
    {
        TextView mtv_file_name;
        ImageView miv_attachment;
        public ItemViewHolder(View itemView)
        {
            super(itemView);
            mtv_file_name =(TextView) itemView.findViewById(R.id.tv_file_name);
            miv_attachment=(ImageView) itemView.findViewById(R.id.iv_attachment);
        }
    }
}
