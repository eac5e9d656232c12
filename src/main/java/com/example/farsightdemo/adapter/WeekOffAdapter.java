/*
 * Lists weekly-off days from ListWeeklyOff, each row showing a formatted date and the day
 * description from the parser. onBindViewHolder pulls the millisecond number out of a
 * "/Date(ms+offset)/" string, turns it into a Date and formats it through the static
 * getDateCurrentTimeZone as dd-MMM-yyyy in the default zone's wall-clock terms. The day text is
 * filled only when that date parses, so both texts are cleared together otherwise.
 */
package com.example.farsightdemo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.WeekOffResponseParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class WeekOffAdapter extends RecyclerView.Adapter<WeekOffAdapter.ItemViewHolder> {

    Context context;
    WeekOffResponseParser mWeekOffResponseParser;


    public WeekOffAdapter(Context context,WeekOffResponseParser mWeekOffResponseParser)
    {
        this.mWeekOffResponseParser = mWeekOffResponseParser;
        this.context = context;

    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {

        // Each bind reads verdana.ttf from the app's assets for both text views.
        itemViewHolder.mtvweekdate.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        itemViewHolder.mtvweekday.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));

        String JsonDate=mWeekOffResponseParser.ListWeeklyOff.get(position).WeeklyOffDate;
        String result=null;

        // Extract the millisecond timestamp between "(" and "+"
        int Start = JsonDate.indexOf("(");
        // Only a "+" ends the number. "/Date(1500000000000)/" or a negative offset such as "-0500"
        // leaves End at -1, so Start < End fails and both texts are blanked.
        int End = JsonDate.indexOf("+");

        if (Start > 0 && Start < End && End < JsonDate.length()) {
            result = JsonDate.substring(Start + 1, End);
        }
        // For "null" or a missing timestamp, both texts are cleared, so a recycled holder does not
        // keep the values from the row it showed before.
        if(result != null && !(result.equalsIgnoreCase("null")))
        {
            // A value that is not a whole number makes Long.parseLong throw NumberFormatException,
            // which is not caught here.
            Long timeStamps=Long.parseLong(result);
            Date dt=new Date(timeStamps);

            String finaldate=getDateCurrentTimeZone(dt);
            itemViewHolder.mtvweekdate.setText(finaldate);

            // The day text comes from WeekdayDesc, not from the parsed date, so the two can differ
            // if the server data does.
            itemViewHolder.mtvweekday.setText(mWeekOffResponseParser.ListWeeklyOff.get(position).WeekdayDesc);

        }
        else
        {
            itemViewHolder.mtvweekdate.setText("");
            itemViewHolder.mtvweekday.setText("");
        }

    }

    /**
     * Adds the default zone's offset at dt, for example 19,800,000 ms at UTC+05:30, then formats
     * as dd-MMM-yyyy in UTC. Any exception returns "".
     */
    public static String getDateCurrentTimeZone(Date dt)
    {

        String dmy="";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            TimeZone timeZoneBase;
            timeZoneBase = TimeZone.getDefault();
            // Uses the offset at dt's own instant, so a daylight-saving zone uses the offset in
            // force on that date.
            int tzOffset = timeZoneBase.getOffset(dt.getTime());
            Date ddmy1= new Date(dt.getTime() + tzOffset);
            SimpleDateFormat formatter1 = new SimpleDateFormat("dd-MMM-yyyy");
            dmy = formatter.format(ddmy1);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return dmy;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rows use the myholiday_weekoff_recycler layout, which must hold tvweekdate and
        // tvweekday.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.myholiday_weekoff_recycler, viewGroup, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so binding never indexes into it.
        return mWeekOffResponseParser.ListWeeklyOff != null ? mWeekOffResponseParser.ListWeeklyOff.size() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mtvweekday, mtvweekdate;


        public ItemViewHolder(View itemView) {
            super(itemView);

            mtvweekdate = (TextView) itemView.findViewById(R.id.tvweekdate);
            mtvweekday = (TextView) itemView.findViewById(R.id.tvweekday);

        }
    }


}
