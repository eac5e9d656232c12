/*
 * Renders each leave record in a LeaveStatusResponseParser's ListLeaveStatus as a detail row. A
 * row shows applied and leave dates, half-day leave types, remarks, in/out times, a status icon
 * with its text, and an attachment link. Dates arrive as JSON strings that carry milliseconds
 * between "(" and "+"; getDate turns them into a Date and getDateCurrentTimeZone formats that Date
 * in IST, and a string getDate cannot read ends up as blank date text. Tapping the icon shows the
 * raw status in a toast, and tapping the attachment link opens ActivityShowAttachment for that
 * record.
 */
package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.ActivityShowAttachment;
import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.LeaveStatusResponseParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class LeaveStatusEmployeeListAdapter extends RecyclerView.Adapter<LeaveStatusEmployeeListAdapter.ItemViewHolder> {

    /**
     * Shared source for both the item count and every bound row.
     */
    LeaveStatusResponseParser mLeaveStatusResponseParser;
    Context context;
    public static Date dt1, dt2, dt3;

    public LeaveStatusEmployeeListAdapter(Context context,LeaveStatusResponseParser mLeaveStatusResponseParser) {
        this.mLeaveStatusResponseParser = mLeaveStatusResponseParser;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {

            // Produces " Applied On <formatted AppliedOn> By <AppliedBy>", with the leading space
            // kept as part of the text.
            itemViewHolder.mtv_applied_on.setText( " Applied On " +    getDateCurrentTimeZone(getDate(mLeaveStatusResponseParser.ListLeaveStatus.get(position).AppliedOn))+ " By " + mLeaveStatusResponseParser.ListLeaveStatus.get(position).AppliedBy );

        itemViewHolder.mtv_leave_date.setText(getDateCurrentTimeZone(getDate(mLeaveStatusResponseParser.ListLeaveStatus.get(position).AtDate)));
        itemViewHolder.mtv_first_half_leavetype.setText(mLeaveStatusResponseParser.ListLeaveStatus.get(position).LeaveType1HF);
        itemViewHolder.mtv_second_half_leavetype.setText(mLeaveStatusResponseParser.ListLeaveStatus.get(position).LeaveType2HF);
        itemViewHolder.mtv_ls_applicant_remarks.setText(mLeaveStatusResponseParser.ListLeaveStatus.get(position).ApplicantRemarks);
        itemViewHolder.mtv_ls_approver_remarks.setText(mLeaveStatusResponseParser.ListLeaveStatus.get(position).ApproverRemarks);
        // A record with Out Duty in either half has meaningful in and out times.
        boolean outDuty = mLeaveStatusResponseParser.ListLeaveStatus.get(position).LeaveType1HF.equals("Out Duty") || mLeaveStatusResponseParser.ListLeaveStatus.get(position).LeaveType2HF.equals("Out Duty");
        // Both branches set the time views because holders are reused for other records, so a
        // skipped set would leave the previous record's values showing.
        if (outDuty) {
            itemViewHolder.mtv_leave_status_intime.setText(mLeaveStatusResponseParser.ListLeaveStatus.get(position).InTime);
            itemViewHolder.mtv_leave_status_outtime.setText(mLeaveStatusResponseParser.ListLeaveStatus.get(position).OutTime);
        } else {
            itemViewHolder.mtv_leave_status_intime.setText("-");
            itemViewHolder.mtv_leave_status_outtime.setText("-");
        }

        // Short Leave also shows the times, but the else-if blanks them only when the record is
        // not Out Duty, so a record with Out Duty in one half and another type in the other keeps
        // the times set above.
        if (mLeaveStatusResponseParser.ListLeaveStatus.get(position).LeaveType1HF.equals("Short Leave") || mLeaveStatusResponseParser.ListLeaveStatus.get(position).LeaveType2HF.equals("Short Leave")) {
            itemViewHolder.mtv_leave_status_intime.setText(mLeaveStatusResponseParser.ListLeaveStatus.get(position).InTime);
            itemViewHolder.mtv_leave_status_outtime.setText(mLeaveStatusResponseParser.ListLeaveStatus.get(position).OutTime);
        } else if (!outDuty) {
            itemViewHolder.mtv_leave_status_intime.setText("-");
            itemViewHolder.mtv_leave_status_outtime.setText("-");
        }

        // The toast shows the raw LeaveStatus text of the record at the bind-time position.
        itemViewHolder.mimge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context,mLeaveStatusResponseParser.ListLeaveStatus.get(position).LeaveStatus,Toast.LENGTH_LONG).show();
            }
        });
        // Status is tested in order: "Rejected", then "Pending" or "In Process", then exactly
        // "Cancel". Any other value is shown as approved with the formatted ApprovedDate, which
        // becomes blank when getDate cannot parse it.
        if (mLeaveStatusResponseParser.ListLeaveStatus.get(position).LeaveStatus.matches("Rejected")) {
            itemViewHolder.mimge.setImageResource(R.drawable.rejects);
            itemViewHolder.mtv_ls_approved_date.setText("Rejected By:" + mLeaveStatusResponseParser.ListLeaveStatus.get(position).ApprovedBy );
        } else if (mLeaveStatusResponseParser.ListLeaveStatus.get(position).LeaveStatus.matches("Pending")||mLeaveStatusResponseParser.ListLeaveStatus.get(position).LeaveStatus.matches("In Process")) {
            itemViewHolder.mimge.setImageResource(R.drawable.pending);
            itemViewHolder.mtv_ls_approved_date.setText("Pending");
        } else if (mLeaveStatusResponseParser.ListLeaveStatus.get(position).LeaveStatus.equals("Cancel")) {
            itemViewHolder.mimge.setImageResource(R.drawable.cancel);
            itemViewHolder.mtv_ls_approved_date.setText("Cancelled");
        }else {
            itemViewHolder.mimge.setImageResource(R.drawable.approve);
            itemViewHolder.mtv_ls_approved_date.setText("Approved On : "+ getDateCurrentTimeZone(getDate(mLeaveStatusResponseParser.ListLeaveStatus.get(position).ApprovedDate)) + " By " + mLeaveStatusResponseParser.ListLeaveStatus.get(position).ApprovedBy );
        }


        // Only "Sick Leave" records show the link; GONE is set otherwise so a recycled row does
        // not keep a visible link.
        if (mLeaveStatusResponseParser.ListLeaveStatus.get(position).LeaveType.equals("Sick Leave")){
            itemViewHolder.mtv_view_attachment.setVisibility(View.VISIBLE);
        }else {
            itemViewHolder.mtv_view_attachment.setVisibility(View.GONE);
        }
        itemViewHolder.mtv_view_attachment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The raw AppliedOn JSON string, not the formatted text, is sent as LeaveDate, and
                // the same value "status" goes under the status, approval and cancel keys.
                Intent in = new Intent(context,ActivityShowAttachment.class);
                in.putExtra("emp_code",mLeaveStatusResponseParser.ListLeaveStatus.get(position).EmployeeCode);
                in.putExtra("LeaveDate",mLeaveStatusResponseParser.ListLeaveStatus.get(position).AppliedOn);

                in.putExtra("status","status");
                in.putExtra("approval","status");
                in.putExtra("cancel","status");

                context.startActivity(in);
            }
        });

    }

    // Extracts the millisecond value between "(" and "+" of a JSON date string.
    public static Date getDate(String JsonDate) {
        Long date;
        String sdate = null;
        Date dt = null;
        // The indexes must satisfy 0 < idx1 < idx2. For "/Date(1500000000000+0530)/", idx1 is 5
        // and idx2 is 19, which gives "1500000000000"; a string with no "+" gives idx2 -1, so
        // sdate stays null and the method returns null.
        int idx1 = JsonDate.indexOf("(");
        int idx2 = JsonDate.indexOf("+");
        if (idx1 > 0 && idx1 < idx2 && idx2 < JsonDate.length())
            sdate = JsonDate.substring(idx1 + 1, idx2);
        // A literal "null" between the markers also returns null, while any other non-numeric text
        // makes Long.parseLong throw NumberFormatException, which this method does not catch.
        if (sdate != null && !sdate.equalsIgnoreCase("null")) {
            date = Long.parseLong(sdate);
           dt = new Date(date);
        }
        return dt;
    }

    /**
     * Formats dt as day, abbreviated month and year plus the weekday name; a null dt throws inside
     * the try, so the method returns empty text, which is how an unparseable JSON date shows up
     * blank.
     */
    public static String getDateCurrentTimeZone(Date dt) {
        String finaldate = "";
        try {
            // Formatters are created on every call, so no SimpleDateFormat instance is shared
            // between calls.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
            TimeZone istZone = TimeZone.getTimeZone("IST"); // get time zone ID.

            sdf.setTimeZone(istZone);
            TimeZone tz = TimeZone.getTimeZone("IST");
            // Formats the instant with sdf1 in IST, whatever the device's default zone, so
            // 1500000000000 becomes "14-Jul-2017 Friday".
            Date myDate = new Date(dt.getTime());
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy EEEE");
            sdf1.setTimeZone(istZone);
           finaldate = sdf1.format(myDate).toString();
        } catch (Exception e) {
            e.printStackTrace();
            finaldate = "";
        }
        return finaldate;
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the row to the list itself.
        View v = (LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.leave_status_employee_details_row, viewGroup, false));
        ItemViewHolder itemViewHolder = new ItemViewHolder(v);
        return itemViewHolder;
    }

    @Override
    public int getItemCount() {
        // Returns 0 while ListLeaveStatus is null, so the adapter can be attached before the leave
        // records are parsed.
        return mLeaveStatusResponseParser.ListLeaveStatus != null ? mLeaveStatusResponseParser.ListLeaveStatus.size() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mtv_emp_code,mtv_emp_name,mtv_leave_day,mtv_leave_status,
                mtv_applied_on,
                mtv_leave_date,mtv_first_half_leavetype,mtv_second_half_leavetype,mtv_ls_approved_date,mtv_leave_status_intime,mtv_leave_status_outtime,
                mtv_ls_applicant_remarks,mtv_ls_approver_remarks;
        ImageView mimge;
        TextView mtv_view_attachment;


        /**
         * Finds the bound views once per inflated layout; leave_status_employee_details_row must
         * contain each of these ids.
         */
        public ItemViewHolder(View view) {
            super(view);
            mtv_applied_on = (TextView) view.findViewById(R.id.tv_applied_on);
            mtv_leave_date = (TextView) view.findViewById(R.id.tv_leave_date);
            mtv_first_half_leavetype = (TextView) view.findViewById(R.id.tv_first_half_leavetype);
            mtv_second_half_leavetype = (TextView) view.findViewById(R.id.tv_second_half_leavetype);
            mtv_ls_approved_date = (TextView) view.findViewById(R.id.tv_ls_approved_date);
            mtv_leave_status_intime = (TextView) view.findViewById(R.id.tv_leave_status_intime);
            mtv_leave_status_outtime = (TextView) view.findViewById(R.id.tv_leave_status_outtime);
            mtv_ls_applicant_remarks = (TextView) view.findViewById(R.id.tv_ls_applicant_remarks);
            mtv_ls_approver_remarks = (TextView) view.findViewById(R.id.tv_ls_approver_remarks);
            mimge = (ImageView)view.findViewById(R.id.imge);
            mtv_view_attachment = (TextView)view.findViewById(R.id.tv_view_attachment);

        }

    }
}
