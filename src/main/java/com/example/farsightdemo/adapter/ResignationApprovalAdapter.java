/*
 * Lists resignation approval entries from the parser's ListOfResignationApprovalDetail, showing
 * location, "Name(EmployeeCode)" and "Designation(Department)" on each row. Tapping a row starts
 * ActivityResignationApproval with that row's LevelNo, ResignationNo and Name as extras. From API
 * 21 on it uses a shared-element transition, for which the stored context is cast to Activity and
 * so must be one. Two static helpers turn server date text into a Date and a Date into dd-MMM-yyyy
 * text for the default zone; binding does not call them.
 */
package com.example.farsightdemo.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.farsightdemo.ActivityResignationApproval;
import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.ResignationApprovalEmployeeListResponseParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressWarnings("ALL")
public class ResignationApprovalAdapter extends RecyclerView.Adapter<ResignationApprovalAdapter.ItemViewHolder> {

    ResignationApprovalEmployeeListResponseParser mResignationApprovalEmployeeListResponseParser;
    Context context;

    public ResignationApprovalAdapter(Context context, ResignationApprovalEmployeeListResponseParser mResignationApprovalEmployeeListResponseParser) {
        this.mResignationApprovalEmployeeListResponseParser = mResignationApprovalEmployeeListResponseParser;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, final int position) {
        // The try covers only the setup done during binding; anything thrown later inside onClick,
        // including the Activity cast, is outside it.
        try {
            itemViewHolder.mtv_location.setText(mResignationApprovalEmployeeListResponseParser.ListOfResignationApprovalDetail.get(position).Location);
            // String concatenation writes a null field as "null", e.g. Name "A" with a null
            // EmployeeCode shows "A(null)".
            itemViewHolder.mtv_emp_name.setText(mResignationApprovalEmployeeListResponseParser.ListOfResignationApprovalDetail.get(position).Name + "(" + mResignationApprovalEmployeeListResponseParser.ListOfResignationApprovalDetail.get(position).EmployeeCode + ")");
            itemViewHolder.mtv_department.setText(mResignationApprovalEmployeeListResponseParser.ListOfResignationApprovalDetail.get(position).Designation + "(" + mResignationApprovalEmployeeListResponseParser.ListOfResignationApprovalDetail.get(position).Department + ")");
            itemViewHolder.mll_resignation_row.setOnClickListener(new View.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View view) {
                    // Extras are read from the list at tap time through the position captured when
                    // the row was bound.
                    Intent in = new Intent(context, ActivityResignationApproval.class);
                    in.putExtra("LevelNo", mResignationApprovalEmployeeListResponseParser.ListOfResignationApprovalDetail.get(position).LevelNo);
                    in.putExtra("ResignationNo", mResignationApprovalEmployeeListResponseParser.ListOfResignationApprovalDetail.get(position).ResignationNo);
                    in.putExtra("Name", mResignationApprovalEmployeeListResponseParser.ListOfResignationApprovalDetail.get(position).Name);
                    // makeSceneTransitionAnimation pairs the tapped row with the view that has
                    // this transition name in the started activity.
                    String transitionName = context.getString(R.string.transit);
                    ActivityOptions transitionActivityOptions = null;
                    // That call exists only from API 21, so on older devices the options stay null
                    // and the activity starts with no animation bundle.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation((Activity) context, view, transitionName);
                    }
                    if (transitionActivityOptions != null) {
                        context.startActivity(in, transitionActivityOptions.toBundle());
                    } else {
                        context.startActivity(in);
                    }
                }
            });
            if (mResignationApprovalEmployeeListResponseParser.ListOfResignationApprovalDetail.size() == 0) {
                itemViewHolder.mno_record_found.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parsing as in the pay report adapter: the digits between the first "(" and the first
     * "+" become epoch milliseconds, e.g. "/Date(86400000+0000)/" gives one day after the epoch.
     * Null is returned when "(" is absent or first, when "+" is absent or earlier, or when the
     * middle reads "null"; a null argument or a non-numeric middle throws.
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
     * Adds the default zone's offset at dt to the milliseconds, then formats in UTC, which yields
     * the local calendar day; e.g. with a +05:30 default zone, 20:00 UTC becomes 01:30 and the
     * next day prints. A null dt throws inside the try and "" is returned.
     */
    public static String getDateCurrentTimeZone(Date dt) {
        String ret = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            TimeZone tz = TimeZone.getDefault();
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
            // shift the instant by the default zone offset, then format in UTC
            long tzOffset = tz.getOffset(dt.getTime());
            ret = sdf.format(new Date(dt.getTime() + tzOffset)).toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflates resignation_approval_row with the parent's context, leaving attachment to the
        // RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.resignation_approval_row, viewGroup, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return mResignationApprovalEmployeeListResponseParser.ListOfResignationApprovalDetail != null ? mResignationApprovalEmployeeListResponseParser.ListOfResignationApprovalDetail.size() : 0;
    }

    /**
     * Looks up nine text views and the row layout once per row; binding writes to mtv_location,
     * mtv_emp_name and mtv_department and listens on mll_resignation_row.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView mtv_emp_name, mtv_department, mtv_resignation_no, mtv_resignation_date, mtv_location, mtv_dol, mtv_separation_type, mtv_doj, mno_record_found;
        LinearLayout mll_resignation_row;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mtv_emp_name = (TextView) itemView.findViewById(R.id.tv_emp_name);
            mtv_department = (TextView) itemView.findViewById(R.id.tv_department);
            mtv_location = (TextView) itemView.findViewById(R.id.tv_location);
            mtv_resignation_no = (TextView) itemView.findViewById(R.id.tv_resignation_no);
            mtv_resignation_date = (TextView) itemView.findViewById(R.id.tv_resignation_date);
            mtv_dol = (TextView) itemView.findViewById(R.id.tv_dol);
            mtv_separation_type = (TextView) itemView.findViewById(R.id.tv_separation_type);
            mll_resignation_row = (LinearLayout) itemView.findViewById(R.id.ll_resignation_row);
            mno_record_found = (TextView) itemView.findViewById(R.id.no_record_found);
        }
    }
}
