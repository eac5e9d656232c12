/*
 * Lists training status records from a TrainingStatusResponseParser as RecyclerView rows, each
 * showing a code, title, weekday, date and status icon. onBindViewHolder reads the record at each
 * position. The record's AtDate goes through getDate, which takes epoch milliseconds from the
 * server's date string, and then through getDateCurrentTimeZone, which turns the result into a
 * day-month-year label. The record's ShowIMG value chooses the drawable that marks its status.
 */
package com.example.farsightdemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.TrainingStatusResponseParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TrainingStatusAdapter extends RecyclerView.Adapter<TrainingStatusAdapter.ItemViewHolder> {
	public class ItemViewHolder extends RecyclerView.ViewHolder {
		TextView mtv_date, mtv_title, mtv_code, mtv_weekday;
		ImageView mimageView;

		public ItemViewHolder(View itemView) {
			super(itemView);
			mtv_date = (TextView) itemView.findViewById(R.id.tv_date);
			mtv_title = (TextView) itemView.findViewById(R.id.tv_title);
			mtv_code = (TextView) itemView.findViewById(R.id.tv_code);
			mtv_weekday = (TextView) itemView.findViewById(R.id.tv_weekday);
			mimageView = (ImageView) itemView.findViewById(R.id.imageView);
		}
	}

	public static Date dt1;
	private TrainingStatusResponseParser mTrainingStatusResponseParser;
	Context context;

	public TrainingStatusAdapter(Context c, TrainingStatusResponseParser mTrainingStatusResponseParser) {
		this.mTrainingStatusResponseParser = mTrainingStatusResponseParser;
		context = c;
	}

	@Override
	public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
		itemViewHolder.mtv_code
				.setText(mTrainingStatusResponseParser.ListOfTrainingStatusRecord.get(position).TrainingCode);
		itemViewHolder.mtv_title
				.setText(mTrainingStatusResponseParser.ListOfTrainingStatusRecord.get(position).TrainingTitle);
		itemViewHolder.mtv_weekday
				.setText("(" + mTrainingStatusResponseParser.ListOfTrainingStatusRecord.get(position).WeekdayName + ")");
		itemViewHolder.mtv_date.setText(
				getDateCurrentTimeZone(getDate(mTrainingStatusResponseParser.ListOfTrainingStatusRecord.get(position).AtDate)));
		// Only ShowIMG values 0, 1 and 5 set an icon. Any other value leaves whatever image the
		// view already had, which on a recycled row is the previous record's icon.
		if (mTrainingStatusResponseParser.ListOfTrainingStatusRecord.get(position).ShowIMG == 0)
			itemViewHolder.mimageView.setImageResource(R.drawable.rejects);
		else if (mTrainingStatusResponseParser.ListOfTrainingStatusRecord.get(position).ShowIMG == 1)
			itemViewHolder.mimageView.setImageResource(R.drawable.approve);
		else if (mTrainingStatusResponseParser.ListOfTrainingStatusRecord.get(position).ShowIMG == 5)
			itemViewHolder.mimageView.setImageResource(R.drawable.pending);
	}

	/**
	 * Given a null Date, dt.getTime() throws inside the try; the method logs the error and returns
	 * the empty string.
	 */
	public static String getDateCurrentTimeZone(Date dt) {
		String s = "";
		try {
			SimpleDateFormat fmtr = new SimpleDateFormat("dd-MMM-yyyy");
			fmtr.setTimeZone(TimeZone.getTimeZone("UTC"));
			// Adds the device's own zone offset to the instant, then formats it in UTC, which
			// gives the device's local calendar day.
			Date date = new Date(dt.getTime() + TimeZone.getDefault().getOffset(dt.getTime()));
			// Worked example: with a device offset of +5:30 (19,800,000 ms), an instant at 20:00
			// UTC becomes 01:30 UTC, so the label shows the following day.
			s = fmtr.format(date).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * Takes the digits between the first "(" and the first "+" as epoch milliseconds. A null
	 * JsonDate throws NullPointerException at indexOf, and a string with no "+" after "(" returns
	 * null.
	 */
	public static Date getDate(String JsonDate) {
		Date dt = null;
		int idx1 = JsonDate.indexOf("(");
		int idx2 = JsonDate.indexOf("+");
		String s = null;
		if (idx1 > 0 && idx1 < idx2 && idx2 < JsonDate.length()) {
			s = JsonDate.substring(idx1 + 1, idx2);
		}
		if (s != null && !s.equalsIgnoreCase("null")) {
			Long date1 = Long.parseLong(s);
			dt = new Date(date1);
		}
		return dt;
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.training_status_recycler_row, parent, false);
		ItemViewHolder itemViewHolder = new ItemViewHolder(view);
		return itemViewHolder;
	}

	@Override
	public int getItemCount() {
		// A null record list gives zero rows, so binding is never attempted.
		return mTrainingStatusResponseParser.ListOfTrainingStatusRecord != null
				? mTrainingStatusResponseParser.ListOfTrainingStatusRecord.size() : 0;
	}
}
