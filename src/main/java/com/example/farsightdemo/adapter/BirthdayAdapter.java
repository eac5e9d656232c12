package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.BirthdayResponseParser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Lists the entries of BirthDayListDetail with name, work location, birthday date and weekday.
 * Tapping the party icon toasts the name.
 */
public class BirthdayAdapter extends RecyclerView.Adapter<BirthdayAdapter.ItemViewHolder> {
    Date dt1;
    ImageView mivPartyicon;
    BirthdayResponseParser mBirthdayResponseParser;
    Context context;

    public BirthdayAdapter(Context context, BirthdayResponseParser mBirthdayResponseParser) {
        this.mBirthdayResponseParser = mBirthdayResponseParser;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {
        itemViewHolder.mtvusername.setText(mBirthdayResponseParser.BirthDayListDetail.get(position).Name);
        itemViewHolder.mivPartyicon.setId(position);
        itemViewHolder.mivPartyicon.setImageResource(R.drawable.birthday);
        // verdana.ttf must be present in the app's assets. It is loaded again for each field on
        // every bind.
        itemViewHolder.mtvusername.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        itemViewHolder.mtvuseroccasiondate.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        itemViewHolder.mtv_work_location.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        itemViewHolder.mtv_work_location.setText(mBirthdayResponseParser.BirthDayListDetail.get(position).WorkLocation);
        itemViewHolder.mivPartyicon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Toast.makeText(context, mBirthdayResponseParser.BirthDayListDetail.get(position).Name + " Birthday", Toast.LENGTH_SHORT).show();
            }
        });
        String s = null;
        String JsonDate = mBirthdayResponseParser.BirthDayListDetail.get(position).Date;
        // extract the milliseconds between "(" and "+" of the JSON date
        int idx1 = JsonDate.indexOf("(");
        // Date is expected as text like "/Date(1514764800000+0000)/". Here idx1 is 5, idx2 is 19
        // and s becomes "1514764800000" milliseconds. The "(" must not be the first character, and
        // a "+" or "-" offset, or else a ")", must come after it.
        int idx2 = JsonDate.indexOf("+");
        if (idx2 < 0)
            idx2 = JsonDate.indexOf("-", idx1 + 2);
        if (idx2 < 0)
            idx2 = JsonDate.indexOf(")", idx1 + 1);
        if (idx1 > 0 && idx1 < idx2 && idx2 < JsonDate.length())
            s = JsonDate.substring(idx1 + 1, idx2);
        // A missing date or the literal text "null" clears the date and day texts.
        if (s != null && !s.equalsIgnoreCase("null")) {
            Long date1 = Long.parseLong(s);
            dt1 = new Date(date1);
            itemViewHolder.mtvuseroccasiondate.setText(getDateCurrentTimeZone(dt1));
            // "EEEE" gives the full weekday name in the device's default locale and time zone.
            DateFormat dateFormat = new SimpleDateFormat("EEEE"); //format for the Day
            String dayName = dateFormat.format(dt1);
            itemViewHolder.mtvuseroccasionday.setText(dayName);
        } else {
            itemViewHolder.mtvuseroccasiondate.setText("");
            itemViewHolder.mtvuseroccasionday.setText("");
        }
    }

    /**
     * Adds the device zone's offset at that instant to the time, then formats it as dd-MMM-yyyy in
     * UTC. In a +05:30 zone that adds 19,800,000 ms. Any exception, such as a null
     * date, returns "".
     */
    public static String getDateCurrentTimeZone(Date dt1) {

        String str = "";

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date currenTimeZone;
            currenTimeZone = new Date((dt1.getTime()) + TimeZone.getDefault().getOffset(dt1.getTime()));

            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
            str = sdf.format(currenTimeZone).toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.alertrow, viewGroup, false);

        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return (mBirthdayResponseParser.BirthDayListDetail != null ? mBirthdayResponseParser.BirthDayListDetail.size() : 0);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mtvusername;
        private TextView mtvuseroccasiondate;
        private TextView mtvuseroccasionday;
        private TextView mtv_work_location;
        private ImageView mivPartyicon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mtvusername = (TextView) itemView.findViewById(R.id.tvusername);
            mtvuseroccasiondate = (TextView) itemView.findViewById(R.id.tvuseroccasiondate);
            mtvuseroccasionday = (TextView) itemView.findViewById(R.id.tvuseroccasionday);
            mtv_work_location = (TextView) itemView.findViewById(R.id.tv_work_location);
            mivPartyicon = (ImageView) itemView.findViewById(R.id.ivPartyicon);
        }
    }
}
