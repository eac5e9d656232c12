/*
 * Shows one qualification1 row per entry of the parser's ListEmployeeQualification, filling
 * qualification, medium, type, university, college, place, year, grade, marks, subjects and
 * remarks, with fixed labels around some of them. While binding each row, it parses that entry's
 * ModifiedOn into the static modified_date. Only the row at the last position shows the "Last
 * Updated On" line, which getDateCurrentTimeZone1 formats from that value. Because modified_date
 * is static, every instance shares it and it keeps its value between binds.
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
import com.example.farsightdemo.responseparser.QualificationResponseParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public    class QualificationAdapter extends RecyclerView.Adapter<QualificationAdapter.ItemViewHolder> {

	QualificationResponseParser mQualificationResponseParser ;
    /**
     * Starts null and is written during onBindViewHolder whenever ModifiedOn parses. If the last
     * row's string does not parse, the value left by an earlier bind is what that row shows.
     */
    public static Date modified_date;
    Context context;
	public QualificationAdapter(Context context,QualificationResponseParser mQualificationResponseParser) {
		this.mQualificationResponseParser = mQualificationResponseParser;
      this.context=context;


    }

	/**
	 * onBindViewHolder uses only the views that the constructor looks up by id.
	 */
	public class ItemViewHolder extends RecyclerView.ViewHolder {
        private  TextView mqual;
        private  TextView mqualification;
        private  TextView mqualmedium;
        private  TextView mqualtype;
        private  TextView muniversity;
        private  TextView mcollege;
        private  TextView mplace;
        private  TextView mpassingyear;
        private  TextView mgrade;
        private  TextView mmarks;
        private  TextView msubjects;
        private  TextView mremarks;
        private TextView mtvqual;
        private TextView mtvqt;
        private TextView mtvqm;
        private TextView mtvuni;
        private TextView mtvcolg;
        private TextView mtvpla;
        private TextView mtvpy;
        private TextView mtvgr;
        private TextView mtvmark;
        private TextView mtvsub;
        private TextView mtvremark;

        private TextView mtvlast_updated_on;
        public ItemViewHolder(View itemView) {
			super(itemView);

            mqualification = (TextView) itemView.findViewById(R.id.qualification);
            mqualmedium = (TextView) itemView.findViewById(R.id.qualmedium);
            mqualtype = (TextView) itemView.findViewById(R.id.qualtype);
            muniversity = (TextView) itemView.findViewById(R.id.university);
            mcollege = (TextView) itemView.findViewById(R.id.college);
            mplace = (TextView) itemView.findViewById(R.id.place);
            mpassingyear = (TextView) itemView.findViewById(R.id.passingyear);
            mgrade = (TextView) itemView.findViewById(R.id.grade);
            mmarks = (TextView) itemView.findViewById(R.id.marks);
            msubjects = (TextView) itemView.findViewById(R.id.subjects);
            mremarks = (TextView) itemView.findViewById(R.id.remarks);
            mmarks = (TextView) itemView.findViewById(R.id.marks);
            mtvlast_updated_on = (TextView) itemView.findViewById(R.id.tvlast_updated_on);


        }
	}

    
    @Override
	public void onBindViewHolder(final ItemViewHolder itemViewHolder,final int position) {

        // Every bind loads verdana.ttf afresh for each of eleven text views. The last-updated line
        // keeps its layout font.
        itemViewHolder.mqualification.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        itemViewHolder.mqualmedium.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        itemViewHolder.mqualtype.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        itemViewHolder.muniversity.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        itemViewHolder.mcollege.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        itemViewHolder.mplace.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        itemViewHolder.mpassingyear.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        itemViewHolder.mgrade.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        itemViewHolder.msubjects.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        itemViewHolder.mremarks.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        itemViewHolder.mmarks.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));


        // Fields are shown as the parser holds them, with fixed prefixes or suffixes. A null field
        // joined to a label appears as the text "null", so a null Grade shows "Grade : null".
        itemViewHolder.mqualification.setText(mQualificationResponseParser.ListEmployeeQualification.get(position).Qualification+ "  -");
        itemViewHolder.mqualmedium.setText(mQualificationResponseParser.ListEmployeeQualification.get(position).QualificationMedium+" Medium");
        itemViewHolder.mqualtype.setText(mQualificationResponseParser.ListEmployeeQualification.get(position).QualificationType+"  - ");
        itemViewHolder.muniversity.setText(mQualificationResponseParser.ListEmployeeQualification.get(position).University);
        itemViewHolder.mcollege.setText(mQualificationResponseParser.ListEmployeeQualification.get(position).College);
        itemViewHolder.mplace.setText(mQualificationResponseParser.ListEmployeeQualification.get(position).Place);
        itemViewHolder.mpassingyear.setText(mQualificationResponseParser.ListEmployeeQualification.get(position).PassingYear);
        itemViewHolder.mgrade.setText("Grade : " +  mQualificationResponseParser.ListEmployeeQualification.get(position).Grade);
        itemViewHolder.msubjects.setText("Stream : "+mQualificationResponseParser.ListEmployeeQualification.get(position).Subjects);
        itemViewHolder.mremarks.setText(mQualificationResponseParser.ListEmployeeQualification.get(position).Remarks);

        // A Percentage equal to zero shows "-". Any other value is appended after "Scored : ".
        if (mQualificationResponseParser.ListEmployeeQualification.get(position).Percentage == 0.0 ) {
             itemViewHolder.mmarks.setText("-");
        } else {
            itemViewHolder.mmarks.setText("Scored : " + mQualificationResponseParser.ListEmployeeQualification.get(position).Percentage);
        }

        String modified_on;
        String dateinmillis = null;

            // Uses the same extraction as a millisecond count between the first "(" and the first
            // "+". ModifiedOn must be non-null. A string that fails the index checks leaves
            // modified_date unchanged.
            modified_on=mQualificationResponseParser.ListEmployeeQualification.get(position).ModifiedOn;
            int idx1 = modified_on.indexOf("(");
            int idx2 = modified_on.indexOf("+");
            if (idx1 > 0 && idx1 < idx2 && idx2 < modified_on.length())
                dateinmillis = modified_on.substring(idx1 + 1, idx2);
            if (dateinmillis != null && !dateinmillis.equalsIgnoreCase("null")) {
                Long date1 = Long.parseLong(dateinmillis);
                modified_date = new Date(date1);

            }

        // Only the row at the last position shows the last-updated line. Every other row sets it
        // to GONE, so a recycled view that was once the last row does not keep showing it.
        if (position == mQualificationResponseParser.ListEmployeeQualification.size() - 1) {
            itemViewHolder.mtvlast_updated_on.setVisibility(View.VISIBLE);
            // A formatted date containing "1900" is shown as "-". A null modified_date formats to
            // "", which passes this check and yields "Last Updated On : " with nothing after it.
            if ((getDateCurrentTimeZone1(modified_date)).contains("1900")) {
                itemViewHolder.mtvlast_updated_on.setText("Last Updated on : -");
            }else{
            itemViewHolder.mtvlast_updated_on.setText("Last Updated On : " + getDateCurrentTimeZone1(modified_date));
        }
        } else {
            itemViewHolder.mtvlast_updated_on.setVisibility(View.GONE);
        }
	}
    /**
     * Adds the device default zone's offset at that instant to the time, then formats the shifted
     * Date with a new formatter in the default zone, so the offset is applied on top of the normal
     * local conversion. For example, at UTC+5:30 an instant at 20:00 UTC is shifted to 01:30 UTC
     * of the next day and then printed as that day's 07:00 local time, so the day moves forward.
     * Any exception, including one from a null date, returns "".
     */
    public static String getDateCurrentTimeZone(Date dt){
        try{
            final SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            final Date currenTimeZone = new Date(dt.getTime() + TimeZone.getDefault().getOffset(dt.getTime()));
            return new SimpleDateFormat("dd-MMM-yyyy").format(currenTimeZone).toString();
        }catch(Exception e){

        }
        return "";
    }


    /**
     * Formats day, short month and year, the literal "at", then 12-hour time with an AM/PM marker,
     * in the zone Java resolves for "IST". A null date or any other exception returns "".
     */
    public static String getDateCurrentTimeZone1(Date modified_date) {
        try {
            final SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy 'at' h:mm a");
            sdf.setTimeZone(TimeZone.getTimeZone("IST"));
            final Date currenTimeZone = new Date(modified_date.getTime());
            return sdf.format(currenTimeZone).toString();
        } catch (Exception e) {

        }
        return "";
    }
	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

		// With attachToRoot false, RecyclerView attaches the row itself while the parent's layout
		// params still apply.
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.qualification1, viewGroup, false);
		ItemViewHolder itemViewHolder = new ItemViewHolder(view);

		return itemViewHolder;
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows. The parser must be non-null.
		return (mQualificationResponseParser.ListEmployeeQualification != null ? mQualificationResponseParser.ListEmployeeQualification.size() : 0);

	}


}
