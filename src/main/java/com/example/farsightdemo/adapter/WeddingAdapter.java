/*
 * Lists anniversary entries from WeddingAniversaryListDetail. Each row shows a name, a date parsed
 * from a JSON string of the form "/Date(ms+offset)/", the weekday name, and a party icon that
 * shows a toast with the name. onBindViewHolder extracts the millisecond number and stores it as a
 * Date in the static dt. It then formats that date two ways: with getDateCurrentTimeZone for the
 * date text and with an "EEEE" pattern for the day text. When the number is missing or "null",
 * both texts are cleared.
 */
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
import com.example.farsightdemo.responseparser.WeddingResponseParser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class WeddingAdapter extends RecyclerView.Adapter<WeddingAdapter.ItemViewHolder> {
    Context context;
    WeddingResponseParser mWeddingResponseParser;
    ImageView mivPartyicon;
    public WeddingAdapter(Context context, WeddingResponseParser mWeddingResponseParser) {
        this.mWeddingResponseParser = mWeddingResponseParser;
        this.context = context;
    }
    /**
     * Shared by every WeddingAdapter instance; onBindViewHolder writes it and then reads it in the
     * same call, under the same check on result.
     */
    public static Date dt;

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {
        String JsonDate=mWeddingResponseParser.WeddingAniversaryListDetail.get(position).Date;
        String result=null;

        // Extract the millisecond timestamp between "(" and the offset sign, or ")" when there is none
        int Start = JsonDate.indexOf("(");
        int End = JsonDate.indexOf("+", Start + 1);
        // Searching from Start + 2 skips a minus sign straight after "(". So "/Date(-86400000)/"
        // finds no offset sign and falls back to ")", giving result "-86400000".
        if (End < 0) End = JsonDate.indexOf("-", Start + 2);
        if (End < 0) End = JsonDate.indexOf(")", Start + 1);

        // Example: "/Date(1500000000000+0530)/" gives Start 5 and End 19, so result is
        // "1500000000000". "(" must sit past index 0 and an offset sign or ")" must follow it,
        // otherwise result stays null.
        if (Start > 0 && Start < End && End < JsonDate.length()) {
            result = JsonDate.substring(Start + 1, End);
        }

        // A missing timestamp or a literal "null" between the brackets clears the date text.
        if(result != null && !(result.equalsIgnoreCase("null")))
        {
            // A value that is not a whole number makes Long.parseLong throw NumberFormatException,
            // which this method does not catch.
            Long timeStamps=Long.parseLong(result);
            dt=new Date(timeStamps);

            String finaldate=getDateCurrentTimeZone(dt);
            itemViewHolder.mtvuseroccasiondate.setText(finaldate);
        }
        else
        {
            itemViewHolder.mtvuseroccasiondate.setText("");
        }

        // Formats the weekday name, such as "Monday", from the unshifted dt in the default time
        // zone and locale.
        final java.text.DateFormat dateFormat = new SimpleDateFormat("EEEE");
        // Repeats the check above, so dt here is the value set in this bind, and a missing or
        // "null" date leaves the day blank.
        final String actualDate = result != null && !result.equalsIgnoreCase("null") ? dateFormat.format(dt) : "";
        itemViewHolder.mtvuseroccasionday.setText(actualDate);

        itemViewHolder.mtvusername.setText(mWeddingResponseParser.WeddingAniversaryListDetail.get(position).Name);

        itemViewHolder.mivPartyicon.setId(position);
        itemViewHolder.mivPartyicon.setImageResource(R.drawable.anniversary1);

        // Each bind reads verdana.ttf from the app's assets for the name and date views, while the
        // day view keeps the layout's typeface.
        itemViewHolder.mtvusername.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        itemViewHolder.mtvuseroccasiondate.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));

        itemViewHolder.mivPartyicon.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final value captured at the last bind, so the toast names the
                // entry this holder showed then.
                Toast.makeText(context,mWeddingResponseParser.WeddingAniversaryListDetail.get(position).Name +" "+"ANNIVERSARY",Toast.LENGTH_SHORT).show();
            }
        }));
    }
    /**
     * Shifts dt forward by the default zone's offset at that instant, for example 19,800,000 ms at
     * UTC+05:30, then formats it as dd-MMM-yyyy in UTC. Any exception returns "".
     */
    public static String getDateCurrentTimeZone(Date dt)
    {

        String dmy="";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            TimeZone timeZoneBase;
            timeZoneBase = TimeZone.getDefault();
            // Takes the offset at dt's own instant, so daylight saving in the default zone is
            // applied. Formatting the shifted value in UTC then prints that zone's wall-clock
            // date.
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
        // Each row uses the alertrow layout, which must contain the four view IDs the holder looks
        // up.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.alertrow, viewGroup, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mWeddingResponseParser.WeddingAniversaryListDetail != null ? mWeddingResponseParser.WeddingAniversaryListDetail.size() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mtvusername,mtvuseroccasiondate,mtvuseroccasionday;
        private ImageView mivPartyicon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mtvusername= (TextView) itemView.findViewById(R.id.tvusername);
            mtvuseroccasiondate= (TextView) itemView.findViewById(R.id.tvuseroccasiondate);
            mtvuseroccasionday= (TextView) itemView.findViewById(R.id.tvuseroccasionday);
            mivPartyicon=(ImageView)itemView.findViewById(R.id.ivPartyicon);
        }
    }
}
