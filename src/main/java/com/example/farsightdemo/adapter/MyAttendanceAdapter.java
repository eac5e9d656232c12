/*
 * Shows one row per entry of the parser's ListOffEmployeeAttendance. Each row sets the date,
 * shift, status and in/out times to the text the parser holds. Two parser flags, read on every
 * bind, decide whether the in/out times and the work column are visible. getDateCurrentTimeZone is
 * a separate static helper that bind does not call.
 */
package com.example.farsightdemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.MyAttendanceResponseParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class MyAttendanceAdapter extends RecyclerView.Adapter<MyAttendanceAdapter.ItemViewHolder> {
    MyAttendanceResponseParser mMyAttendanceResponseParser;
    Context context;
    public static Date dt1;



    public MyAttendanceAdapter(Context context,MyAttendanceResponseParser mMyAttendanceResponseParser) {
        this.mMyAttendanceResponseParser = mMyAttendanceResponseParser;
        this.context = context;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        TextView mstatus,mat_date,mshift,min_time,mout_time,mwork;
        public ItemViewHolder(View itemView) {
            super(itemView);
            mat_date=(TextView)itemView.findViewById(R.id.at_date);
            mstatus=(TextView)itemView.findViewById(R.id.status);
            mshift=(TextView)itemView.findViewById(R.id.shift);
            min_time=(TextView)itemView.findViewById(R.id.in_time);
            mout_time=(TextView)itemView.findViewById(R.id.out_time);
            mwork = (TextView) itemView.findViewById(R.id.work);
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
        try {
            // Visibility is set in both branches on every bind because a recycled holder keeps
            // whatever the previous row set. The in/out text is still filled while hidden.
            if(mMyAttendanceResponseParser.mAppShowIntimeOutTime){
                itemViewHolder.min_time.setVisibility(View.VISIBLE);
                itemViewHolder.mout_time.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.min_time.setVisibility(View.GONE);
                itemViewHolder.mout_time.setVisibility(View.GONE);
            }
            itemViewHolder.mat_date.setText(mMyAttendanceResponseParser.ListOffEmployeeAttendance.get(position).AtDate);
            itemViewHolder.min_time.setText(mMyAttendanceResponseParser.ListOffEmployeeAttendance.get(position).InTime);
            itemViewHolder.mout_time.setText(mMyAttendanceResponseParser.ListOffEmployeeAttendance.get(position).OutTime);
            itemViewHolder.mshift.setText(mMyAttendanceResponseParser.ListOffEmployeeAttendance.get(position).ShiftCode);
            itemViewHolder.mstatus.setText(mMyAttendanceResponseParser.ListOffEmployeeAttendance.get(position).Status);
            // Work text is only written when the column is shown; while hidden, the view may hold
            // text from an earlier row, which is not visible.
            if(mMyAttendanceResponseParser.ShowWorkInEmployeeAttendance){
                itemViewHolder.mwork.setVisibility(View.VISIBLE);
                itemViewHolder.mwork.setText(mMyAttendanceResponseParser.ListOffEmployeeAttendance.get(position).Work);
            } else {
                itemViewHolder.mwork.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Shifts dt by the device default zone's offset, then formats the shifted instant as UTC,
     * which yields the date on the device's wall clock. With a +5:30 default zone, an instant at
     * 20:00 UTC becomes 01:30 UTC of the next day, so the next day's date is returned. A null dt
     * or any other failure returns an empty string.
     */
    public static String getDateCurrentTimeZone(Date dt) {
        try {
            String outputPattern = "dd-MMM-yyyy";
            SimpleDateFormat formatter = new SimpleDateFormat(outputPattern);
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date fromGmt = new Date(dt.getTime() + TimeZone.getDefault().getOffset(dt.getTime()));
            outputPattern = "dd-MMM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(outputPattern);
            String output = formatter.format(fromGmt).toString();
            return output;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows use the my_attendance_row layout, inflated without attaching.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_attendance_row,viewGroup,false);
        ItemViewHolder itemViewHolder=new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return (mMyAttendanceResponseParser.ListOffEmployeeAttendance != null)
                ? mMyAttendanceResponseParser.ListOffEmployeeAttendance.size()
                : 0;
    }
}
