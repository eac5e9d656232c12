/*
 * Lists holidays from the parser's ListHolidayOff, showing each date, its short weekday name and
 * its description. Each row parses its date text inline, taking the milliseconds between "(" and
 * "+". It puts the result in the static dt1, then formats it with getDateCurrentTimeZone and with
 * the "EEE" pattern. The parser is kept by reference and read on every count and bind.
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
import com.example.farsightdemo.requestparser.LoginUserDetailRequestParser;
import com.example.farsightdemo.responseparser.MyHolidayResponseParser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class HolidayAdapter extends RecyclerView.Adapter<HolidayAdapter.ItemViewHolder>{
    Context	context;
    MyHolidayResponseParser mMyHolidayResponseParser;
    LoginUserDetailRequestParser	mLoginUserDetailRequestParser;
    /**
     * Static, so it is shared by every HolidayAdapter and overwritten on each bind. A row without
     * a usable date shows no date and no weekday.
     */
    public static Date dt1;
    public HolidayAdapter(Context context, MyHolidayResponseParser mMyHolidayResponseParser) {
        this.mMyHolidayResponseParser=mMyHolidayResponseParser;
        this.context=context;
    }
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mholidayDate,mholidayType,mholidayDay,mtvtotal;

        public ItemViewHolder(View itemView)
        {
            super(itemView);
            mholidayDate=(TextView)itemView.findViewById(R.id.tvholidate);
            mholidayType=(TextView)itemView.findViewById(R.id.tvholi);
            mholidayDay=(TextView)itemView.findViewById(R.id.tvholi_day);
            mtvtotal=(TextView)itemView.findViewById(R.id.tvtotal);
        }
    }
    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position)
    {
        // Only the date and description get the asset font; the weekday and total views keep the
        // layout's font.
        itemViewHolder.mholidayDate.setTypeface( Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        itemViewHolder.mholidayType.setTypeface( Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        String s=null;

        // A null HolidayDate makes indexOf throw here; nothing in this method catches it.
        String JsonDate=mMyHolidayResponseParser.ListHolidayOff.get(position).HolidayDate;
        int idx1 = JsonDate.indexOf( "(" );
        int idx2 = JsonDate.indexOf( "+" );
        // With "/Date(86400000+0000)/", the substring is "86400000", so dt1 becomes one day after
        // the epoch.
        if (idx1 > 0 && idx1  < idx2 && idx2 < JsonDate.length())
        {
            s = JsonDate.substring( idx1+1, idx2 );
        }
        if(s != null && !s.equalsIgnoreCase("null"))
        {
            Long date =
                    Long.parseLong( s );
            dt1 = new Date( date );
            itemViewHolder.mholidayDate.setText(getDateCurrentTimeZone(dt1));
            // "EEE" formats in the device zone and locale. The date text above also yields the
            // device-local calendar day, so the weekday agrees with the date shown.
            DateFormat format = new SimpleDateFormat("EEE");
            String dayName = format.format(dt1);
            itemViewHolder.mholidayDay.setText(dayName);
        }
        else
        {
            // Both views are cleared so a recycled row does not keep the previous holiday's date
            // and day.
            itemViewHolder.mholidayDate.setText("");
            itemViewHolder.mholidayDay.setText("");
        }
        itemViewHolder.mholidayType.setText(mMyHolidayResponseParser.ListHolidayOff.get(position).HolidayDesc);
    }
    /**
     * Adds the device zone's offset to the instant and then formats in UTC, giving the local
     * calendar date. On a +5:30 device, midnight UTC becomes 05:30 UTC and is printed as that
     * same day. Any exception, including a null dt1, returns "".
     */
    public static String getDateCurrentTimeZone(Date dt1)
    {

        String s;

        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));


            Date currenTimeZone = new Date(dt1.getTime() + TimeZone.getDefault().getOffset(dt1.getTime()));
            s=sdf.format(currenTimeZone).toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            s = "";
        }
        return s;
    }
    @Override
    public HolidayAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType)
    {
        View view = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.myholiday_holiday_recycler, viewGroup, false);
        ItemViewHolder itemViewHolder= new ItemViewHolder(view);
        return itemViewHolder;
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (mMyHolidayResponseParser.ListHolidayOff != null ? mMyHolidayResponseParser.ListHolidayOff.size() : 0);
    }
}
