/*
 * Binds each comp-off approval item from the parser's ListCompOffApproval to a
 * compoff_approval_row view and writes the approver's choices back into that same item.
 * onCreateViewHolder inflates the row and ItemViewHolder looks up its views once. onBindViewHolder
 * fills them, turning "/Date(ms+zone)/" texts into IST dates and clock times through the two
 * static formatters. The item list is shared state: a TextWatcher made for each bind and the
 * accept/reject click listeners change Approved, Rejected and ApproverRemarks in place. As a
 * result, the parser object holds the decisions once the user is done.
 */
package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.CompOffApprovalDetailsResponseParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CompOffApprovalAdapter extends RecyclerView.Adapter<CompOffApprovalAdapter.ItemViewHolder> {

    /**
     * The parser whose ListCompOffApproval is both read and edited in place; item fields changed
     * by the listeners below are seen by any code holding the same parser object.
     */
    CompOffApprovalDetailsResponseParser mCompOffApprovalDetailsResponseParser;
    Context context;

    public CompOffApprovalAdapter(Context context, CompOffApprovalDetailsResponseParser compOffApprovalDetailsResponseParser) {
        this.mCompOffApprovalDetailsResponseParser = compOffApprovalDetailsResponseParser;
        this.context = context;
    }


    /**
     * Fills the row for one item. The four date fields are parsed inside one try, while the
     * employee fields, radio buttons and remarks are bound after it, so they are set even when
     * date parsing fails.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {

        // A recycled holder keeps the previous row's text, and each date setText below runs only
        // when its value parses, so the four date views are blanked first.
        itemViewHolder.mtv_work_date.setText("");
        itemViewHolder.mtv_application_date.setText("");
        itemViewHolder.mtv_in_time.setText("");
        itemViewHolder.mtv_out_time.setText("");

        try {
            String JsonDateInTime = null, JsonDateAppDate = null, JsonDateOutTime = null;
            // Millisecond value between "(" and "+" of the "/Date(...)/" text; stays null if not found
            String timestampText = null;

            // Example: "/Date(1500000000000+0530)/" has "(" at 5 and "+" at 19, so timestampText
            // becomes "1500000000000". A text without "(", with "(" at index 0, or with no "+"
            // after it leaves timestampText null; the equalsIgnoreCase call then throws, the catch
            // ends the block, and this and the later date views stay blank.
            JsonDateInTime = mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(position).AtDate;
            int s = JsonDateInTime.indexOf("(");
            int e = JsonDateInTime.indexOf("+");
            if (s > 0 && s < e && e < JsonDateInTime.length())
                timestampText = JsonDateInTime.substring(s + 1, e);

            // A literal "null" between the brackets skips setText, so the view stays blank.
            if (!timestampText.equalsIgnoreCase("null")) {
                Long timestamp = Long.parseLong(timestampText);
                Date AtDate = new Date(timestamp);
                itemViewHolder.mtv_work_date.setText("Work Date: " + getDateCurrentTimeZone(AtDate));
            }

            // Reset so that a value parsed for the previous field is never reused when this
            // field's text has no bracketed number.
            timestampText = null;
            JsonDateAppDate = mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(position).ApplicationDate;
            int f = JsonDateAppDate.indexOf("(");
            int g = JsonDateAppDate.indexOf("+");
            if (f > 0 && f < g && g < JsonDateAppDate.length())
                timestampText = JsonDateAppDate.substring(f + 1, g);

            if (!timestampText.equalsIgnoreCase("null")) {
                Long timestamp = Long.parseLong(timestampText);
                Date applicationDate = new Date(timestamp);
                itemViewHolder.mtv_application_date.setText("Applied Date: " + getDateCurrentTimeZone(applicationDate));
            }

            timestampText = null;
            JsonDateInTime = mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(position).InTime;
            int h = JsonDateInTime.indexOf("(");
            int k = JsonDateInTime.indexOf("+");
            if (h > 0 && h < k && k < JsonDateInTime.length())
                timestampText = JsonDateInTime.substring(h + 1, k);

            if (!timestampText.equalsIgnoreCase("null")) {
                Long timestamp = Long.parseLong(timestampText);
                Date date = new Date(timestamp);
                // The in and out times use the HH:mm formatter, where the two dates above use
                // dd-MMM-yyyy.
                itemViewHolder.mtv_in_time.setText("In Time: " + getDateCurrentTimeZone1(date));
            }

            timestampText = null;
            JsonDateOutTime = mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(position).OutTime;
            f = JsonDateOutTime.indexOf("(");
            g = JsonDateOutTime.indexOf("+");
            if (f > 0 && f < g && g < JsonDateOutTime.length())
                timestampText = JsonDateOutTime.substring(f + 1, g);

            if (!timestampText.equalsIgnoreCase("null")) {
                Long tsOutTime = Long.parseLong(timestampText);
                Date toutime = new Date(tsOutTime);
                itemViewHolder.mtv_out_time.setText("Out Time: " + getDateCurrentTimeZone1(toutime));
            }
        } catch (Exception ex) {
            // Any exception, including a non-numeric value in parseLong, only prints the trace;
            // date views not yet reached keep the blank text set at the top.
            ex.printStackTrace();
        }


        itemViewHolder.mtv_emp_code.setText(mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(position).EmployeeCode);
        itemViewHolder.mtv_emp_name.setText(mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(position).EmployeeName);
        itemViewHolder.mtv_applicant_remarks.setText(mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(position).ApplicantRemarks);
        // Each radio button mirrors its own flag, so when both flags are 0 neither button is shown
        // checked.
        itemViewHolder.mrb_accept.setChecked(mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(position).Approved == 1);
        itemViewHolder.mrb_reject.setChecked(mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(position).Rejected == 1);
        // The watcher from this holder's previous bind still writes to that earlier position. It
        // is removed before setText; otherwise loading this item's remarks would copy them into
        // the other item.
        if (itemViewHolder.mRemarksWatcher != null) {
            itemViewHolder.mtv_approver_remarks.removeTextChangedListener(itemViewHolder.mRemarksWatcher);
        }
        itemViewHolder.mtv_approver_remarks.setText(mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(position).ApproverRemarks);
        // A new watcher is made for each bind to capture this position, and it is kept on the
        // holder so the next bind can detach it.
        itemViewHolder.mRemarksWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(position).ApproverRemarks = s.toString();
            }
        };
        // Added only after setText, so loading the stored remarks does not fire it; from here on,
        // each keystroke replaces ApproverRemarks with the whole field text.
        itemViewHolder.mtv_approver_remarks.addTextChangedListener(itemViewHolder.mRemarksWatcher);

        // Acts only when the click leaves the button checked; clicking an accept button that is
        // already checked writes the same values again.
        itemViewHolder.mrb_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Approved and Rejected are kept opposite (1/0). Remarks are kept by the watcher
                // above and read again at click time.
                if (itemViewHolder.mrb_accept.isChecked()) {
                    mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(position).Approved = 1;
                    mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(position).Rejected = 0;
                    mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(position).ApproverRemarks = itemViewHolder.mtv_approver_remarks.getText().toString();
                }
            }
        });

        // Mirror of accept: sets Approved to 0 and Rejected to 1, and copies the current remarks.
        itemViewHolder.mrb_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemViewHolder.mrb_reject.isChecked()) {
                    mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(position).Approved = 0;
                    mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(position).Rejected = 1;
                    mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(position).ApproverRemarks = itemViewHolder.mtv_approver_remarks.getText().toString();
                }
            }
        });
    }

    /**
     * Adds the IST offset (+5:30, 19,800,000 ms) to the instant, then formats it in GMT as day,
     * short month and year, giving India wall time on any device. An instant at 20:00 UTC
     * comes out as the next day. Any exception, including a null date, returns "".
     */
    public static String getDateCurrentTimeZone(Date currentdate) {
        String myDate1 = "";
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
            sdf1.setTimeZone(TimeZone.getTimeZone("GMT"));
            TimeZone timeZonea = TimeZone.getTimeZone("IST");
            // The shift makes the GMT formatter print IST wall time; getOffset takes the instant,
            // so the zone's offset for that moment is used.
            currentdate = new Date(currentdate.getTime() + timeZonea.getOffset(currentdate.getTime()));
            myDate1 = sdf1.format(currentdate).toString();
        } catch (Exception e) {
        }
        return myDate1;
    }

    /**
     * Uses the same IST shift as getDateCurrentTimeZone but formats as 24-hour HH:mm. On any
     * device, 20:00 UTC shows as "01:30".
     */
    public static String getDateCurrentTimeZone1(Date currentdate) {
        String myDate1 = "";
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
            sdf1.setTimeZone(TimeZone.getTimeZone("GMT"));
            TimeZone timeZonea = TimeZone.getTimeZone("IST");
            currentdate = new Date(currentdate.getTime() + timeZonea.getOffset(currentdate.getTime()));
            myDate1 = sdf1.format(currentdate).toString();
        } catch (Exception e) {
        }
        return myDate1;
    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself; the
        // parent is still passed so the layout params from the row XML apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.compoff_approval_row, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return mCompOffApprovalDetailsResponseParser.ListCompOffApproval != null ? mCompOffApprovalDetailsResponseParser.ListCompOffApproval.size() : 0;
    }

    /**
     * Holds the views of compoff_approval_row. The approver remarks EditText is copied into the
     * item as it is typed and when a radio button is clicked.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mtv_emp_code, mtv_emp_name, mtv_application_date, mtv_work_date, mtv_in_time, mtv_out_time, mtv_applicant_remarks;
        EditText mtv_approver_remarks;
        /**
         * The watcher currently attached to mtv_approver_remarks; it is null until the holder's
         * first bind.
         */
        TextWatcher mRemarksWatcher;

        public RadioButton mrb_accept, mrb_reject;
        public RadioGroup mrbGroup;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mtv_emp_code = (TextView) itemView.findViewById(R.id.tv_emp_code);
            mtv_emp_name = (TextView) itemView.findViewById(R.id.tv_emp_name);
            mtv_application_date = (TextView) itemView.findViewById(R.id.tv_application_date);
            mtv_work_date = (TextView) itemView.findViewById(R.id.tv_work_date);
            mtv_in_time = (TextView) itemView.findViewById(R.id.tv_in_time);
            mtv_out_time = (TextView) itemView.findViewById(R.id.tv_out_time);
            mtv_applicant_remarks = (TextView) itemView.findViewById(R.id.tv_applicant_remarks);
            mtv_approver_remarks = (EditText) itemView.findViewById(R.id.tv_approver_remarks);

            mrbGroup = (RadioGroup) itemView.findViewById(R.id.rbGroup);
            mrb_accept = (RadioButton) itemView.findViewById(R.id.rb_accept);
            mrb_reject = (RadioButton) itemView.findViewById(R.id.rb_reject);

        }
    }
}
