/*
 * Lists rent (HRA) entries from the parser's ListHRADetails, one row each, showing a from-to date
 * range, the monthly amount, a metro check box and the landlord's name, address and PAN. Dates
 * arrive as text with milliseconds between "(" and "+". getDate turns that text into a Date, and
 * getDateCurrentTimeZone formats it as dd-MMM-yyyy. Tapping a row first stores the parser in
 * helper.hraDetailsResponseParser and sets helper.teamData. It then starts HRADetailsActivity with
 * that row's raw fields and its position as extras.
 */
package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.farsightdemo.HRADetailsActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.HRADetailsResponseParser;
import com.example.farsightdemo.utils.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class HRADetailsAdapter extends RecyclerView.Adapter<HRADetailsAdapter.ItemViewHolder>
{
	Context						context;
	private HRADetailsResponseParser	mHRADetailsResponseParser;
	static int pos;

	public HRADetailsAdapter(Context context, HRADetailsResponseParser mHRADetailsResponseParser)
	{
		this.mHRADetailsResponseParser = mHRADetailsResponseParser;
		this.context = context;
	}

	public class ItemViewHolder extends RecyclerView.ViewHolder
	{
		private TextView mdate, mrent_per_month, mpan_no,mlandlord_address,mlandlord_name;
		private CheckBox mmetro_check;
		private LinearLayout mll_hra;

		public ItemViewHolder(View itemView)
		{
			super(itemView);
			mdate = (TextView) itemView.findViewById(R.id.date);
			mrent_per_month = (TextView) itemView.findViewById(R.id.rent_per_month);
			mpan_no = (TextView) itemView.findViewById(R.id.pan_no);
			mlandlord_address = (TextView) itemView.findViewById(R.id.landlord_address);
			mlandlord_name= (TextView) itemView.findViewById(R.id.landlord_name);
			mmetro_check = (CheckBox) itemView.findViewById(R.id.metro_check);
			mll_hra = (LinearLayout) itemView.findViewById(R.id.ll_hra);

		}
	}

	@Override
	public void onBindViewHolder(ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position)
	{
		// A NullPointerException, for example from a null date string reaching indexOf in getDate,
		// stops binding at that field. The views after it keep whatever the recycled holder last
		// showed.
		try
		{
			// With "/Date(0+0000)/", getDate takes "0" between "(" and "+" and returns Date(0).
			// That Date is then formatted for the "From" and "To" parts.
			itemViewHolder.mdate.setText(String.format("From : %s To %s",getDateCurrentTimeZone(getDate(mHRADetailsResponseParser.ListHRADetails.get(position).DOA_HRARNT)),getDateCurrentTimeZone(getDate(mHRADetailsResponseParser.ListHRADetails.get(position).DOL_HRARNT))));
			itemViewHolder.mrent_per_month.setText(String.format("Amount Per Month : %d",mHRADetailsResponseParser.ListHRADetails.get(position).HRARNT));
			// Both branches set the check box, so a recycled row never keeps the previous row's
			// state.
			if(mHRADetailsResponseParser.ListHRADetails.get(position).Metro==true)
			{
				itemViewHolder.mmetro_check.setChecked(true);
			}else
			{
				itemViewHolder.mmetro_check.setChecked(false);
			}
			// A null landlord name shows the placeholder " - ", giving "Landlord Name:  - ".
			if(mHRADetailsResponseParser.ListHRADetails.get(position).LandLordName!=null)
			{

				itemViewHolder.mlandlord_name.setText(String.format("Landlord Name: %s", mHRADetailsResponseParser.ListHRADetails.get(position).LandLordName));
			}else
			{

				itemViewHolder.mlandlord_name.setText(String.format("Landlord Name: %s"," - "));
			}

			if(mHRADetailsResponseParser.ListHRADetails.get(position).LandLordAddress!=null)
			{
				itemViewHolder.mlandlord_address.setText(String.format("Address: %s", mHRADetailsResponseParser.ListHRADetails.get(position).LandLordAddress));
			}else
			{

				itemViewHolder.mlandlord_address.setText(String.format("Address: %s"," - "));
			}
			// This line has no null check. String.format writes a null argument as the text
			// "null".
			itemViewHolder.mpan_no.setText(String.format("Landlord Pan No. %s",mHRADetailsResponseParser.ListHRADetails.get(position).LandLordPANNo));
			itemViewHolder.mll_hra.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{
						Intent in = new Intent(context,HRADetailsActivity.class);


						// The helper fields are set before startActivity so the started activity
						// can read the shared parser and the flag.
						helper.teamData=true;
						helper.hraDetailsResponseParser=mHRADetailsResponseParser;
						in.putExtra("from_date",mHRADetailsResponseParser.ListHRADetails.get(position).DOA_HRARNT);
						in.putExtra("to_date",mHRADetailsResponseParser.ListHRADetails.get(position).DOL_HRARNT);
						in.putExtra("rent",mHRADetailsResponseParser.ListHRADetails.get(position).HRARNT);
						in.putExtra("metro",mHRADetailsResponseParser.ListHRADetails.get(position).Metro);
						in.putExtra("pan_no",mHRADetailsResponseParser.ListHRADetails.get(position).LandLordPANNo);
						in.putExtra("LandlordName",mHRADetailsResponseParser.ListHRADetails.get(position).LandLordName);
						in.putExtra("LandlordAddress",mHRADetailsResponseParser.ListHRADetails.get(position).LandLordAddress);
						// The entry stays in helper.mlist; a save in the activity replaces it at "pos".
						in.putExtra("pos",position);
						context.startActivity(in);
					}catch (IndexOutOfBoundsException ie)
					{
						ie.printStackTrace();
					}

				}
			});
		}catch (NullPointerException e)
		{
			e.printStackTrace();
		}

	}
	/**
	 * Returns the millis between the first "(" and the first "+" as a Date. "(" must come after
	 * index 0 and before "+". Otherwise s stays null and null is returned. The text "null" (any case) between them
	 * returns null.
	 */
	public static Date getDate(String JsonDate)
	{

		String s = null;
		Date dt = null;
		int idx1 = JsonDate.indexOf("(");
		int idx2 = JsonDate.indexOf("+");
		// If "+" is absent, indexOf returns -1 and idx1 < idx2 fails. So a "-0530" style offset,
		// or text with no "+", returns null.
		if (idx1 > 0 && idx1 < idx2 && idx2 < JsonDate.length())
		{
			s = JsonDate.substring(idx1 + 1, idx2);
		}
		if (s != null && !s.equalsIgnoreCase("null"))
		{
			// Text between the markers that is not a whole number makes parseLong throw
			// NumberFormatException to the caller.
			Long date = Long.parseLong(s);
			dt = new Date(date);
		}

		return dt;
	}

	/**
	 * Shifts the instant by the offset of the zone named "IST" at that instant, then formats it as
	 * dd-MMM-yyyy. Any exception, including a null dt, returns "".
	 */
	public static String getDateCurrentTimeZone(Date dt)
	{

		String s;

		try
		{
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
			sdf.setTimeZone(TimeZone.getTimeZone("IST"));

			Date currenTimeZone = new Date(dt.getTime() + TimeZone.getTimeZone("IST").getOffset(dt.getTime()));
			s = new SimpleDateFormat("dd-MMM-yyyy").format(currenTimeZone).toString();
		} catch (Exception e)
		{
			e.printStackTrace();
			s = "";
		}
		return s;
	}

	@Override
	public HRADetailsAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType)
	{

		View						view	= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hra_details_row, viewGroup, false);
		final ItemViewHolder itemViewHolder = new ItemViewHolder(view);
		return itemViewHolder;
	}

	@Override
	public int getItemCount()
	{
		// A null list counts as zero rows, so no bind runs.
		return (mHRADetailsResponseParser.ListHRADetails != null ? mHRADetailsResponseParser.ListHRADetails.size() : 0);
	}

}
