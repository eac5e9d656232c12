/*
 * Lists salary report rows from the parser's _ListResponseSalaryReportParameter, writing six
 * reimbursement amounts per row into text views through String.valueOf, whatever their field
 * types. Two static helpers turn server date text that carries epoch milliseconds between "(" and
 * "+" into a Date, and a Date into dd-MMM-yyyy text in the IST zone; binding does not call them.
 */
package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.ReimbursementPayReportResponseParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressWarnings("ALL")
public class ReimbursementPayReportAdapter extends RecyclerView.Adapter<ReimbursementPayReportAdapter.ItemViewHolder> {

    ReimbursementPayReportResponseParser mReimbursementPayReportResponseParser;
    Context context;

    public ReimbursementPayReportAdapter(Context context, ReimbursementPayReportResponseParser mReimbursementPayReportResponseParser) {
        this.mReimbursementPayReportResponseParser = mReimbursementPayReportResponseParser;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {
        // Every field is read by position on each bind, so the list must still hold that index
        // when the RecyclerView binds, as getItemCount reported.
        itemViewHolder.mtv_mob_internet.setText(String.valueOf(mReimbursementPayReportResponseParser._ListResponseSalaryReportParameter.get(position).MOBILEINTERNETREIM));
        itemViewHolder.mtv_medical_reimb.setText(String.valueOf(mReimbursementPayReportResponseParser._ListResponseSalaryReportParameter.get(position).MEDICALREIM));
        itemViewHolder.mtv_books.setText(String.valueOf(mReimbursementPayReportResponseParser._ListResponseSalaryReportParameter.get(position).BOOKSANDPERREIM));
        itemViewHolder.mtv_car.setText(String.valueOf(mReimbursementPayReportResponseParser._ListResponseSalaryReportParameter.get(position).CARANDMAINTAINREIM));
        itemViewHolder.mtv_food_reim.setText(String.valueOf(mReimbursementPayReportResponseParser._ListResponseSalaryReportParameter.get(position).FOODREIM));
        itemViewHolder.mtv_sale.setText(String.valueOf(mReimbursementPayReportResponseParser._ListResponseSalaryReportParameter.get(position).SALEANDPERIODICALREIM));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflates with the parent's context, not the stored one, and leaves attaching to the
        // RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.reimbursement_pay_report_row, viewGroup, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so binding never touches it.
        return mReimbursementPayReportResponseParser._ListResponseSalaryReportParameter != null ? mReimbursementPayReportResponseParser._ListResponseSalaryReportParameter.size() : 0;
    }

    /**
     * Reads the digits between the first "(" and the first "+" as epoch milliseconds and ignores
     * the zone text after "+"; e.g. "/Date(1500000000000+0530)/" has "(" at 5 and "+" at 19,
     * giving the substring "1500000000000". Returns null when "(" is missing or at index 0, when
     * "+" is missing or comes first, or when the middle is "null" in any case. A null JsonDate, or
     * a middle that is empty or not a number, throws.
     */
    public static Date getDate(String JsonDate) {
        String datestr = null;
        Date dt = null;
        int idx1 = JsonDate.indexOf("(");
        int idx2 = JsonDate.indexOf("+");
        if (idx1 > 0 && (idx1 < idx2) && idx2 < JsonDate.length()) {
            datestr = JsonDate.substring(idx1 + 1, idx2);
        }
        if (datestr != null && !datestr.equalsIgnoreCase("null")) {
            Long date = Long.parseLong(datestr);
            dt = new Date(date);
        }
        return dt;
    }

    /**
     * Returns "" if anything fails, for example a null dt. "IST" resolves to a +05:30 offset, and
     * the date is formatted in that zone.
     */
    public static String getDateCurrentTimeZone(Date dt) {
        String ret = "";
        try {
            // SimpleDateFormat built from a pattern alone uses the device default locale, so the
            // MMM month abbreviation follows that locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
            sdf.setTimeZone(TimeZone.getTimeZone("IST"));
            TimeZone tz = TimeZone.getTimeZone("IST");
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
            // format the instant in the IST zone
            long tzOffset = tz.getOffset(dt.getTime());
            // sdf already carries the IST zone, so dt is formatted with no offset arithmetic; an
            // instant at 20:00 UTC is 01:30 the next day in IST and prints that next day.
            ret = sdf.format(dt).toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    /**
     * Holds the six amount views of reimbursement_pay_report_row, looked up once per inflated row.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView mtv_mob_internet, mtv_food_reim, mtv_car, mtv_sale, mtv_books, mtv_medical_reimb;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mtv_mob_internet = (TextView) itemView.findViewById(R.id.tv_mob_internet);
            mtv_food_reim = (TextView) itemView.findViewById(R.id.tv_food_reim);
            mtv_car = (TextView) itemView.findViewById(R.id.tv_car);
            mtv_sale = (TextView) itemView.findViewById(R.id.tv_sale);
            mtv_books = (TextView) itemView.findViewById(R.id.tv_books);
            mtv_medical_reimb = (TextView) itemView.findViewById(R.id.tv_medical_reimb);
        }
    }
}
