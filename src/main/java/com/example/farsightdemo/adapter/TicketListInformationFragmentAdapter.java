/*
 * Shows help-desk tickets from a HelpDeskListResponseParser as RecyclerView rows and opens
 * ActivitySupportTicket with the tapped ticket's fields. onCreateViewHolder inflates
 * help_desk_recycler_row, and ItemViewHolder looks up the row's text views once. onBindViewHolder
 * then fills those views from ListOfSupportTicketList at the bound position. The last-update date
 * goes through getDate, which pulls epoch milliseconds out of the server's date string, and then
 * through getDateCurrentTimeZone, which formats it for display.
 */
package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.farsightdemo.ActivitySupportTicket;
import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.HelpDeskListResponseParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TicketListInformationFragmentAdapter extends RecyclerView.Adapter<TicketListInformationFragmentAdapter.ItemViewHolder> {
	/**
	 * Holds the source of every row; getItemCount, each bind and each click read
	 * ListOfSupportTicketList through this reference at the time they run.
	 */
	HelpDeskListResponseParser mHelpDeskListResponseParser;
	Button mbtn_view_tkt;

	/**
	 * Caches the row's views, so findViewById runs once per inflated row rather than on every
	 * bind.
	 */
	public class ItemViewHolder extends RecyclerView.ViewHolder {
		Button mbtn_view_tkt;
		TextView mtkt_no, mtkt_type, mtkt_status, mtv_from_date_tkt, mtv_to_date_tkt, mtkt_discription, mtkt_priority,
				mtkt_lastupdateon;
		LinearLayout mll_ticket_info_row;

		public ItemViewHolder(View itemView) {
			super(itemView);
			mtkt_no = (TextView) itemView.findViewById(R.id.tkt_no);
			mtkt_discription = (TextView) itemView.findViewById(R.id.tkt_discription);
			mtkt_type = (TextView) itemView.findViewById(R.id.tkt_type);
			mtkt_status = (TextView) itemView.findViewById(R.id.tkt_status);
			mtkt_priority = (TextView) itemView.findViewById(R.id.tkt_priority);
			mtkt_lastupdateon = (TextView) itemView.findViewById(R.id.tkt_lastupdateon);
			mll_ticket_info_row = (LinearLayout) itemView.findViewById(R.id.ll_ticket_info_row);
		}
	}

	/**
	 * The context that each row click builds its Intent with and starts ActivitySupportTicket
	 * from.
	 */
	Context context;

	public TicketListInformationFragmentAdapter(Context c, HelpDeskListResponseParser mHelpDeskListResponseParser) {
		this.mHelpDeskListResponseParser = mHelpDeskListResponseParser;
		context = c;
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.help_desk_recycler_row, parent, false);
		ItemViewHolder itemViewHolder = new ItemViewHolder(view);
		return itemViewHolder;
	}

	/**
	 * Sets each text view from the ticket at position, adding a label with String.format; a null
	 * field shows as the word "null" after the label, because %s prints null that way.
	 */
	@Override
	public void onBindViewHolder(ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {
		itemViewHolder.mtkt_no.setText(mHelpDeskListResponseParser.ListOfSupportTicketList.get(position).TicketNo);
		itemViewHolder.mtkt_type.setText(String.format("Ticket Type: %s",
				mHelpDeskListResponseParser.ListOfSupportTicketList.get(position).HelpDeskTicketType));
		itemViewHolder.mtkt_discription.setText(String.format("Ticket Description: %s",
				mHelpDeskListResponseParser.ListOfSupportTicketList.get(position).TicketDescription));
		itemViewHolder.mtkt_status.setText(String.format("Ticket Status: %s",
				mHelpDeskListResponseParser.ListOfSupportTicketList.get(position).HelpDeskTicketStatus));
		itemViewHolder.mtkt_priority.setText(String.format("Ticket Priority: %s",
				mHelpDeskListResponseParser.ListOfSupportTicketList.get(position).TicketPriority));
		itemViewHolder.mtkt_lastupdateon.setText(String.format("Last Update Date: %s", getDateCurrentTimeZone(
				getDate(mHelpDeskListResponseParser.ListOfSupportTicketList.get(position).LastUpdateDate))));

		// The listener keeps the position from bind time. On a tap it copies the ticket's fields
		// into extras keyed by their field names, adds a fixed "Clicked" extra, and starts
		// ActivitySupportTicket.
		itemViewHolder.mll_ticket_info_row.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			public void onClick(View view) {
				Intent moreIntent = new Intent(context, ActivitySupportTicket.class);
				moreIntent.putExtra("TicketNo", mHelpDeskListResponseParser.ListOfSupportTicketList.get(position).TicketNo);
				moreIntent.putExtra("TicketDescription",
						mHelpDeskListResponseParser.ListOfSupportTicketList.get(position).TicketDescription);
				moreIntent.putExtra("HelpDeskTicketId",
						mHelpDeskListResponseParser.ListOfSupportTicketList.get(position).HelpDeskTicketId);
				moreIntent.putExtra("HelpDeskTicketStatus",
						mHelpDeskListResponseParser.ListOfSupportTicketList.get(position).HelpDeskTicketStatus);
				moreIntent.putExtra("TicketPriority",
						mHelpDeskListResponseParser.ListOfSupportTicketList.get(position).TicketPriority);
				moreIntent.putExtra("LastUpdateDate",
						mHelpDeskListResponseParser.ListOfSupportTicketList.get(position).LastUpdateDate);
				moreIntent.putExtra("AssignedUserId",
						mHelpDeskListResponseParser.ListOfSupportTicketList.get(position).AssignedUserId);
				moreIntent.putExtra("HelpDeskTicketStatusID",
						mHelpDeskListResponseParser.ListOfSupportTicketList.get(position).HelpDeskTicketStatusID);
				moreIntent.putExtra("RecommendedByID",
						mHelpDeskListResponseParser.ListOfSupportTicketList.get(position).RecommendedByID);
				moreIntent.putExtra("RefTicketNo",
						mHelpDeskListResponseParser.ListOfSupportTicketList.get(position).RefTicketNo);
				moreIntent.putExtra("TicketPriorityID",
						mHelpDeskListResponseParser.ListOfSupportTicketList.get(position).TicketPriorityID);
				moreIntent.putExtra("TicketGroupID",
						mHelpDeskListResponseParser.ListOfSupportTicketList.get(position).TicketGroupID);
				moreIntent.putExtra("ImportanceID",
						mHelpDeskListResponseParser.ListOfSupportTicketList.get(position).ImportanceID);
				moreIntent.putExtra("HelpDeskTicketTypeID",
						mHelpDeskListResponseParser.ListOfSupportTicketList.get(position).HelpDeskTicketTypeID);
				moreIntent.putExtra("HelpDeskTicketType",
						mHelpDeskListResponseParser.ListOfSupportTicketList.get(position).HelpDeskTicketType);
				moreIntent.putExtra("AssignedUser",
						mHelpDeskListResponseParser.ListOfSupportTicketList.get(position).AssignedUser);
				moreIntent.putExtra("Clicked", "Clicked");

				context.startActivity(moreIntent);
			}
		});
	}

	/**
	 * Reads the digits between the first "(" and the first "+" as epoch milliseconds and ignores
	 * the offset after "+". For "/Date(1500000000000+0530)/", idx1 is 5, idx2 is 19 and s is
	 * "1500000000000".
	 */
	public static Date getDate(String JsonDate) {
		Date dt = null;
		if (JsonDate == null) {
			return null;
		}
		int idx1 = JsonDate.indexOf("(");
		int idx2 = JsonDate.indexOf("+");
		String s = null;
		// Requires "(" after index 0 and before "+". With no "+" (idx2 is -1), or with "(" as the
		// first character, s stays null and the method returns null.
		if (idx1 > 0 && idx1 < idx2 && idx2 < JsonDate.length()) {
			s = JsonDate.substring(idx1 + 1, idx2);
		}
		// A literal "null" between the markers also gives null; non-numeric text makes
		// Long.parseLong throw NumberFormatException, which is not caught here.
		if (s != null && !s.equalsIgnoreCase("null")) {
			Long date1 = Long.parseLong(s);
			dt = new Date(date1);
		}
		return dt;
	}

	/**
	 * Given a null Date, format throws; the catch logs the error and the empty string is returned,
	 * so the row shows only the "Last Update Date: " label.
	 */
	public static String getDateCurrentTimeZone(Date dt) {
		String s = "";
		try {
			// Builds a new formatter on each call; "hh" with "a" gives a 12-hour clock, for
			// example 09:05 PM.
			SimpleDateFormat fmtr = new SimpleDateFormat("dd-MMM-yyyy 'at' hh:mm a");
			fmtr.setTimeZone(TimeZone.getTimeZone("IST"));
			// Formats the instant in the "IST" zone as "dd-MMM-yyyy 'at' hh:mm a".
			s = fmtr.format(dt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	// Return the size of your itemsData (invoked by the layout manager)
	@Override
	public int getItemCount() {
		// A null list counts as zero rows, so the adapter can be attached before the parser's list
		// is filled.
		return mHelpDeskListResponseParser.ListOfSupportTicketList != null
				? mHelpDeskListResponseParser.ListOfSupportTicketList.size() : 0;
	}
}
