/*
 * Shows an employee's family members from a FamilyResponseParser's ListOfEmpFamilyDetail as
 * family1 rows. Each row shows relative name, relation, a gender icon, birth date, dependent and
 * nominee ticks, and the PFFlag, ESIFlag, GratuityFlag and Pension values followed by a percent
 * sign. Each bind parses the DOB and ModifiedOn JSON date strings into the static dt1 and dt2.
 * Only the last row reads dt2 to show a "Last Updated on" line, so that line reflects the last
 * entry's ModifiedOn alone. The two formatters handle zones differently: getDateCurrentTimeZone
 * renders IST time and fills the visible dates, while getDateCurrentTimeZone1 uses the device zone
 * and serves only the 1900 check.
 */
package com.example.farsightdemo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.FamilyResponseParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class EmployeeAdapter extends RecyclerView.Adapter<EmployeeAdapter.ItemViewHolder> {

    Context context;
    /**
     * These are static, so they hold values from the most recently bound row across all instances.
     * If a row's ModifiedOn token is missing or "null", dt2 is set to null for that bind.
     */
    public static Date dt1, dt2;
    boolean checked;
    int i;
    /**
     * Held by reference and read on every bind and count, so changes to its list show after the
     * adapter is notified.
     */
    FamilyResponseParser mFamilyResponseParser;

    public EmployeeAdapter(Context context, FamilyResponseParser mFamilyResponseParser) {
        this.mFamilyResponseParser = mFamilyResponseParser;
        this.context = context;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mfamily1, mgender, mrelation, mesinominee, mgratuitynominee, mpension, mpfnominee,
                mrelativename, mholidayType, mbirthdate, mtvbirthd, mtvg, mtvnom, mtvr, mtvrn, mtvesinom, mtvgnom, mtvpfnom, mtvdep, mtvpen;
        private ImageView mdependent, mNominee, mivGenderIcon;
        private TextView mtvlast_updated_on ;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mrelativename = (TextView) itemView.findViewById(R.id.relativename);
            mrelation = (TextView) itemView.findViewById(R.id.relation);
            mbirthdate = (TextView) itemView.findViewById(R.id.birthdate);
            mdependent = (ImageView) itemView.findViewById(R.id.dependent);
            mpfnominee = (TextView) itemView.findViewById(R.id.pfnominee);
            mNominee = (ImageView) itemView.findViewById(R.id.Nominee);
            mesinominee = (TextView) itemView.findViewById(R.id.esinominee);
            mgratuitynominee = (TextView) itemView.findViewById(R.id.gratuitynominee);
            mpension = (TextView) itemView.findViewById(R.id.pension);
            mivGenderIcon = (ImageView) itemView.findViewById(R.id.ivGenderIcon);
            // This line exists in every row, but bind hides it on every position except the last.
            mtvlast_updated_on = (TextView) itemView.findViewById(R.id.tvlast_updated_on);
        }
    }

    @Override
    public EmployeeAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.family1, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(EmployeeAdapter.ItemViewHolder holder, int position) {
        // Each bind builds a new Typeface from the verdana.ttf asset for each of these seven text
        // views, so the asset must be present in the app's assets.
        holder.mbirthdate.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        holder.mrelativename.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        holder.mrelation.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        holder.mesinominee.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        holder.mgratuitynominee.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        holder.mpension.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        holder.mpfnominee.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));

        String token1 = null;
        // DOB, Gender and ModifiedOn are dereferenced directly, so every entry needs all three as
        // non-null strings.
        String DOB = mFamilyResponseParser.ListOfEmpFamilyDetail.get(position).DOB;
        String Gender=mFamilyResponseParser.ListOfEmpFamilyDetail.get(position).Gender;
        // The checks are case-sensitive: "Female" does not contain "Male", so it gets only the
        // female icon, and a value matching neither leaves the icon as the recycled view last had
        // it.
        if (mFamilyResponseParser.ListOfEmpFamilyDetail.get(position).Gender.contains("Female")) {
            holder.mivGenderIcon.setImageResource(R.drawable.female);
        }
        if (mFamilyResponseParser.ListOfEmpFamilyDetail.get(position).Gender.contains("Male")) {
            holder.mivGenderIcon.setImageResource(R.drawable.male);

        }
        // DOB and ModifiedOn arrive as JSON dates with the milliseconds between "(" and "+"
        int pos1 = DOB.indexOf("(");
        int pos2 = DOB.indexOf("+");
        // For "/Date(86400000+0000)/" pos1 is 5 and pos2 is 14, so the token is "86400000"; a '('
        // at index 0 or a missing '+' leaves token1 null.
        if (pos1 > 0 && pos1 < pos2 && pos2 < DOB.length()) {
            token1 = DOB.substring(pos1 + 1, pos2);
        }
        // A missing or "null" token clears the birthdate text for this bind.
        if (token1 != null && !(token1.equalsIgnoreCase("null"))) {
            Long value = Long.parseLong(token1);
            dt1 = new Date(value);
            // The birth date is shown with getDateCurrentTimeZone, so it prints as IST date and
            // time, for example "02-Jan-1970 at 05:30 AM" for 86400000 ms.
            holder.mbirthdate.setText(getDateCurrentTimeZone(dt1));
        } else {
            holder.mbirthdate.setText("");
        }
        String token2 = null;
        String ModifiedOn = mFamilyResponseParser.ListOfEmpFamilyDetail.get(position).ModifiedOn;

        int pos3 = ModifiedOn.indexOf("(");
        int pos4 = ModifiedOn.indexOf("+");
        // Same '(' to '+' rule as for DOB, applied to ModifiedOn.
        if (pos3 > 0 && pos3 < pos4 && pos4 < ModifiedOn.length()) {
            token2 = ModifiedOn.substring(pos3 + 1, pos4);
        }
        // Resetting here means the last-row check below sees only this row's ModifiedOn, not a
        // value from an earlier bind.
        dt2 = null;
        if (token2 != null && !(token2.equalsIgnoreCase("null"))) {
            Long value = Long.parseLong(token2);
            dt2 = new Date(value);

        }

        holder.mrelativename.setText(mFamilyResponseParser.ListOfEmpFamilyDetail.get(position).RelativeName);
        holder.mrelation.setText(mFamilyResponseParser.ListOfEmpFamilyDetail.get(position).Relation);

        // The tick is shown when the value is true and cleared otherwise.
        if (mFamilyResponseParser.ListOfEmpFamilyDetail.get(position).Dependent == true) {
            holder.mdependent.setImageResource(R.drawable.checkbox);
        } else {
            holder.mdependent.setImageDrawable(null);
        }
        // The value is printed as is followed by " %", so a PFFlag of 50 shows as "50 %".
        holder.mpfnominee.setText(mFamilyResponseParser.ListOfEmpFamilyDetail.get(position).PFFlag + " %");
        if (mFamilyResponseParser.ListOfEmpFamilyDetail.get(position).Nominee == true) {
            holder.mNominee.setImageResource(R.drawable.checkbox);
        } else {
            holder.mNominee.setImageDrawable(null);
        }
        holder.mesinominee.setText(mFamilyResponseParser.ListOfEmpFamilyDetail.get(position).ESIFlag + " %");
        holder.mgratuitynominee.setText(mFamilyResponseParser.ListOfEmpFamilyDetail.get(position).GratuityFlag + " %");
        holder.mpension.setText(mFamilyResponseParser.ListOfEmpFamilyDetail.get(position).Pension + " %");

        // Only the final position shows the line; other rows set it to GONE so it takes no space
        // in the layout.
        if (position == (mFamilyResponseParser.ListOfEmpFamilyDetail.size()) - 1) {
            holder.mtvlast_updated_on.setVisibility(View.VISIBLE);

            // A missing dt2, or a formatted dt2 containing year 1900, is treated as no update and is shown as "-".
            if (dt2 == null || getDateCurrentTimeZone1(dt2).contains("1900")) {
                holder.mtvlast_updated_on.setText("Last Updated on : " + "-");
            } else {
                // getDate re-parses the same ModifiedOn string dt2 came from, so its token is
                // known to be present here, and the result is rendered in IST like the birth date.
                holder.mtvlast_updated_on.setText(String.format("Last Updated on : %s", getDateCurrentTimeZone(getDate(mFamilyResponseParser.ListOfEmpFamilyDetail.get(position).ModifiedOn))));
            }
        } else {
            holder.mtvlast_updated_on.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the device zone's offset and then formats with a formatter still on the device zone,
     * giving "dd-MMM-yyyy at h:mm a" text. Bind uses it only to look for "1900". Any exception
     * returns "".
     */
    public static String getDateCurrentTimeZone1(Date newValue) {
        try {
            SimpleDateFormat sdfamerica = new SimpleDateFormat("dd-MMM-yyyy h:mm a");
            sdfamerica.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parsed = newValue;
            TimeZone tz = TimeZone.getDefault();
            Date newDate = new Date(parsed.getTime() + tz.getOffset(parsed.getTime()));
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy 'at' h:mm a");
            String output = sdf.format(newDate).toString();
            return output;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uses the same '(' to '+' extraction as bind and returns null for a literal "null" token.
     * token1 is used without a guard, so the string must hold a '(' after index 0 followed by a
     * '+'.
     */
    public static Date getDate(String JsonDate) {
        String token1 = null;
        Date date = null;

        int pos1 = JsonDate.indexOf("(");
        int pos2 = JsonDate.indexOf("+");
        if (pos1 > 0 && pos1 < pos2 && pos2 < JsonDate.length()) {
            token1 = JsonDate.substring(pos1 + 1, pos2);

        }
        if (!(token1.equalsIgnoreCase("null"))) {
            Long value = Long.parseLong(token1);
            date = new Date(value);

        }
        return date;
    }

    /**
     * Adds the IST offset of +05:30 to the instant and formats in UTC, so the text is IST
     * wall-clock time whatever the device zone; 86400000 ms becomes 106200000 and prints as
     * "02-Jan-1970 at 05:30 AM". A null Date or any other failure returns "".
     */
    public static String getDateCurrentTimeZone(Date newValue) {
        try {
            SimpleDateFormat sdfamerica = new SimpleDateFormat("dd-MMM-yyyy h:mm a");
            sdfamerica.setTimeZone(TimeZone.getTimeZone("IST"));
            Date parsed = newValue;
            TimeZone tz = TimeZone.getTimeZone("IST");
            Date newDate = new Date(parsed.getTime() + tz.getOffset(parsed.getTime()));
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy 'at' hh:mm a");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String output = sdf.format(newDate);
            return output;

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so nothing is bound before the parser's list is filled.
        if (mFamilyResponseParser.ListOfEmpFamilyDetail != null) {
            return mFamilyResponseParser.ListOfEmpFamilyDetail.size();
        } else {
            return 0;
        }
    }
}
