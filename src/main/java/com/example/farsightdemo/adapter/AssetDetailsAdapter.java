/*
 * Shows one card per employee asset from a parsed service response in a RecyclerView.
 * onCreateViewHolder inflates the asset_details1 row, and ItemViewHolder looks up its text views
 * once. onBindViewHolder then reads the entry at the bound position from the parser's
 * ListEmployeeAsset, turns its JSON-style date strings into labelled dd-MMM-yyyy text, and fills
 * the remaining fields. The static helpers getDate, getDateCurrentTimeZone and
 * getDateCurrentTimeZone1 extract and format the timestamps, and binding also writes the static
 * modified_date field that every instance shares.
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
import com.example.farsightdemo.responseparser.AssetDetailsResponseParser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class AssetDetailsAdapter extends RecyclerView.Adapter<AssetDetailsAdapter.ItemViewHolder> {
	/**
	 * Parsed response supplied by the caller; its ListEmployeeAsset list is read on every bind,
	 * and its size drives getItemCount.
	 */
	AssetDetailsResponseParser massetDetailsResponseParser;
	Context context;
	/**
	 * Static, so it holds the ModifiedOn date of whichever row was last bound with a parsable
	 * timestamp, by any adapter instance.
	 */
	public static Date modified_date;

	public AssetDetailsAdapter(Context context,AssetDetailsResponseParser massetDetailsResponseParser) {

		this.massetDetailsResponseParser = massetDetailsResponseParser;
		this.context=context;

	}

	/**
	 * Each date goes through the same steps: take the text between "(" and the first "+", parse it
	 * as epoch milliseconds, and write a label only when that succeeds. A row whose date can't be
	 * extracted gets no new text in that TextView.
	 */
	@Override
	public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {

		// The verdana.ttf font is loaded from assets again for each of these eight views on every
		// bind.
		itemViewHolder.masset_description.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
		itemViewHolder.masset_issue_date.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
		itemViewHolder.masset_registration_no.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
				itemViewHolder.masset_value.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
		itemViewHolder.masset_expected_return_date.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
		itemViewHolder.masset_return_date.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
		itemViewHolder.masset_purchase_date.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
		itemViewHolder.masset_life_years.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));


		// Each starts as null so the checks below can tell whether a timestamp was extracted.
		String issueTimestampText = null;
		String expectedReturnTimestampText = null;
		String purchaseTimestampText = null;
		String returnTimestampText = null;
		String modifiedTimestampText = null;


		//-----------------------------------Issue Date--------------------------------------


		String JsonDate = massetDetailsResponseParser.ListEmployeeAsset.get(position).DateofIssue;
		// The "(" must sit after index 0 and before the first "+", otherwise issueTimestampText
		// keeps its null starting value.
		int fromIndex = JsonDate.indexOf("(");
		int toIndex = JsonDate.indexOf("+");
		// For "/Date(1500000000000+0530)/" the "(" is at 5 and the "+" at 19, so characters 6 to
		// 18 give "1500000000000". A string with a "-" offset and no "+" gets toIndex -1, and the
		// text stays null.
		if (fromIndex > 0 && fromIndex < toIndex && toIndex < JsonDate.length()) {
			issueTimestampText = JsonDate.substring(fromIndex + 1, toIndex);
		}
		// The literal "null" is excluded as well; any other text that isn't a valid long makes
		// Long.parseLong throw NumberFormatException.
		if (issueTimestampText != null && !issueTimestampText.equalsIgnoreCase("null")) {
			Long dateStamp = Long.parseLong(issueTimestampText);
			Date dt = new Date(dateStamp);
			itemViewHolder.masset_issue_date.setText("Issued On:- " + getDateCurrentTimeZone(dt));
		}

		//-----------------------------------Expected Return Date--------------------------------------


		String ExpectedReturn_date = massetDetailsResponseParser.ListEmployeeAsset.get(position).ExpectedReturnDate;
		int EXfromIndex = ExpectedReturn_date.indexOf("(");
		int EXtoIndex = ExpectedReturn_date.indexOf("+");
		if (EXfromIndex > 0 && EXfromIndex < EXtoIndex && EXtoIndex < ExpectedReturn_date.length()) {
			expectedReturnTimestampText = ExpectedReturn_date.substring(EXfromIndex + 1, EXtoIndex);
		}
		if (expectedReturnTimestampText != null && !expectedReturnTimestampText.equalsIgnoreCase("null")) {
			Long ExdateStamp = Long.parseLong(expectedReturnTimestampText);
			Date dt1 = new Date(ExdateStamp);
			itemViewHolder.masset_expected_return_date.setText("Expected Return On:- " + getDateCurrentTimeZone(dt1));
		}

		//-----------------------------------Purchase Date--------------------------------------


		String Purchase_date = massetDetailsResponseParser.ListEmployeeAsset.get(position).PurchaseDate;
		int PurchasefromIndex = Purchase_date.indexOf("(");
		int PurchasetoIndex = Purchase_date.indexOf("+");
		if (PurchasefromIndex > 0 && PurchasefromIndex < PurchasetoIndex && PurchasetoIndex < Purchase_date.length()) {
			purchaseTimestampText = Purchase_date.substring(PurchasefromIndex + 1, PurchasetoIndex);
		}
		if (purchaseTimestampText != null && !purchaseTimestampText.equalsIgnoreCase("null")) {
			Long PurchasedateStamp = Long.parseLong(purchaseTimestampText);
			Date dt3 = new Date(PurchasedateStamp);


			// A purchase date that formats as 01-Jan-1900 is shown as a bare dash label instead of
			// that date.
			if(getDateCurrentTimeZone(dt3).equals("01-Jan-1900")){
				itemViewHolder.masset_purchase_date.setText("Purchased On -");
			}else{
				itemViewHolder.masset_purchase_date.setText("Purchased On:- " + getDateCurrentTimeZone(dt3));
			}
		}

		//-----------------------------------Return Date--------------------------------------


		String return_date = massetDetailsResponseParser.ListEmployeeAsset.get(position).ReturnDate;
		int ReturnfromIndex = return_date.indexOf("(");
		int ReturntoIndex = return_date.indexOf("+");
		if (ReturnfromIndex > 0 && ReturnfromIndex < ReturntoIndex && ReturntoIndex < return_date.length()) {
			returnTimestampText = return_date.substring(ReturnfromIndex + 1, ReturntoIndex);
		}
		if (returnTimestampText != null && !returnTimestampText.equalsIgnoreCase("null")) {
			Long ReturndateStamp = Long.parseLong(returnTimestampText);
			Date dt4 = new Date(ReturndateStamp);
			// Same 01-Jan-1900 rule as the purchase date.
			if(getDateCurrentTimeZone(dt4).equals("01-Jan-1900")){
				itemViewHolder.masset_return_date.setText("Returned On -");
			}else{
				itemViewHolder.masset_return_date.setText("Returned On:- " + getDateCurrentTimeZone(dt4));
			}
		}

		//-----------------------------------Modified Date--------------------------------------


		String modified_date = massetDetailsResponseParser.ListEmployeeAsset.get(position).ModifiedOn;
		int ModifiedfromIndex = modified_date.indexOf("(");
		int ModifiedtoIndex = modified_date.indexOf("+");
		if (ModifiedfromIndex > 0 && ModifiedfromIndex < ModifiedtoIndex && ModifiedtoIndex < modified_date.length()) {
			modifiedTimestampText = modified_date.substring(ModifiedfromIndex + 1, ModifiedtoIndex);
		}
		if (modifiedTimestampText != null && !modifiedTimestampText.equalsIgnoreCase("null")) {
			Long ModifieddateStamp = Long.parseLong(modifiedTimestampText);
			this.modified_date = new Date(ModifieddateStamp);
		}

		itemViewHolder.masset_description.setText(""+massetDetailsResponseParser.ListEmployeeAsset.get(position).AssetDescription + " (" + massetDetailsResponseParser.ListEmployeeAsset.get(position).AssetType + ")");

		// An AssetValue of 0 is reported as not defined instead of being printed as 0.
		if(massetDetailsResponseParser.ListEmployeeAsset.get(position).AssetValue!=0){
		itemViewHolder.masset_value.setText("Asset Value:- " + String.valueOf(massetDetailsResponseParser.ListEmployeeAsset.get(position).AssetValue));
		}else{
			itemViewHolder.masset_value.setText("Asset Value - Not Defined");
		}

		// Life is shown when either years or months is non-zero: 2 and 6 give "2 Year(s) 6
		// Month(s)", while 0 and 0 give a dash.
		if(massetDetailsResponseParser.ListEmployeeAsset.get(position).LifeYears==0 && massetDetailsResponseParser.ListEmployeeAsset.get(position).LifeMonths==0){

			itemViewHolder.masset_life_years.setText("Life of Asset   - ");
		}else{

			itemViewHolder.masset_life_years.setText("Life of Asset:- "  + String.valueOf(massetDetailsResponseParser.ListEmployeeAsset.get(position).LifeYears)+" Year(s) " + String.valueOf(massetDetailsResponseParser.ListEmployeeAsset.get(position).LifeMonths)+" Month(s)");
		}
		// An empty registration number shows " - "; equals("") is called on the field itself, so
		// the field must not be null.
		if(!massetDetailsResponseParser.ListEmployeeAsset.get(position).RegistrationNo.equals("")){
			itemViewHolder.masset_registration_no.setText(massetDetailsResponseParser.ListEmployeeAsset.get(position).RegistrationNo);
		}else{
			itemViewHolder.masset_registration_no.setText(" - ");
		}
		itemViewHolder.mtvremarks.setText(massetDetailsResponseParser.ListEmployeeAsset.get(position).Remarks);

		// Only the last row shows the last-updated line, using its own ModifiedOn re-parsed by
		// getDate and formatted with the time. Every other row hides it with GONE so it takes no
		// space.
		if(position==massetDetailsResponseParser.ListEmployeeAsset.size()-1){
			itemViewHolder.mtvlast_updated_on.setVisibility(View.VISIBLE);
			itemViewHolder.mtvlast_updated_on.setText("Last Updated On : " + getDateCurrentTimeZone1(getDate(massetDetailsResponseParser.ListEmployeeAsset.get(position).ModifiedOn)));
		} else {
			itemViewHolder.mtvlast_updated_on.setVisibility(View.GONE);
		}
	}
	/**
	 * Shifts the instant by the IST offset in force at that moment, then formats it as dd-MMM-yyyy
	 * in the device's default zone; on a device set to UTC this reads as the IST calendar date. A
	 * null date throws inside the try and yields an empty string.
	 */
	public static String getDateCurrentTimeZone(Date date) {
		String TimestampToRead="";
		try {
			DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
			dateFormat.setTimeZone(TimeZone.getTimeZone("IST"));
			long timestamp = date.getTime();
			TimeZone tz = TimeZone.getTimeZone("IST");
			Date TimestampToUse = new Date(timestamp + tz.getOffset(timestamp));
			DateFormat dateFormatter = new SimpleDateFormat("dd-MMM-yyyy");
			TimestampToRead = dateFormatter.format(TimestampToUse).toString();
		} catch (Exception e) {}
		return TimestampToRead;
	}
	/**
	 * Same shift as getDateCurrentTimeZone, but the output adds " at " and h:mm a, the 12-hour
	 * time with an AM/PM marker; a null date also yields an empty string.
	 */
	public static String getDateCurrentTimeZone1(Date modified_date1) {
		String TimestampToRead="";
		try {
			DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy h:mm a");
			dateFormat.setTimeZone(TimeZone.getTimeZone("IST"));
			long timestamp = modified_date1.getTime();
			TimeZone tz = TimeZone.getTimeZone("IST");
			Date TimestampToUse = new Date(timestamp + tz.getOffset(timestamp));
			DateFormat dateFormatter = new SimpleDateFormat("dd-MMM-yyyy 'at' h:mm a");
			TimestampToRead = dateFormatter.format(TimestampToUse).toString();
		} catch (Exception e) {}
		return TimestampToRead;
	}
	/**
	 * Extracts epoch milliseconds between "(" and the first "+" by the same rule as
	 * onBindViewHolder. It returns null when nothing usable is found, so callers must cope with a
	 * null Date.
	 */
	public static Date getDate(String JsonDate) {

		String timestampText=null;
		Date dt=null;
		int fromIndex = JsonDate.indexOf("(");
		int toIndex = JsonDate.indexOf("+");

		if(fromIndex>0&&fromIndex<toIndex&&toIndex<JsonDate.length()){
			timestampText = JsonDate.substring(fromIndex + 1, toIndex);
		}

		if (timestampText != null && !timestampText.equalsIgnoreCase("null")) {
			Long dateStamp = Long.parseLong(timestampText);
			 dt = new Date(dateStamp);
		}
		return dt;
	}
	/**
	 * Holds references to the row's text views so that binding doesn't repeat findViewById.
	 */
	public class ItemViewHolder extends RecyclerView.ViewHolder {
		public TextView masset;
		public TextView masset_life_months;
		public TextView masset_type;

		public TextView masset_description,masset_issue_date,masset_registration_no,masset_value,masset_expected_return_date,masset_purchase_date,masset_return_date;
		public TextView masset_life_years;
		private TextView mtvlast_updated_on;
		public TextView mtvremarks;

		/**
		 * Looks up the views in the asset_details1 row; an id that is absent from that layout
		 * leaves its field null.
		 */
		public ItemViewHolder(View v) {
			super(v);
			masset_description=(TextView)v.findViewById(R.id.asset_description);
			masset_issue_date=(TextView)v.findViewById(R.id.asset_issue_date);
			masset_registration_no=(TextView)v.findViewById(R.id.asset_registration_no);
			masset_value=(TextView)v.findViewById(R.id.asset_value);
			masset_expected_return_date=(TextView)v.findViewById(R.id.asset_expected_return_date);
			masset_return_date=(TextView)v.findViewById(R.id.asset_return_date);
			masset_purchase_date=(TextView)v.findViewById(R.id.asset_purchase_date);
			masset_life_years=(TextView)v.findViewById(R.id.asset_life_years);
			mtvremarks=(TextView)v.findViewById(R.id.tvremarks);
			mtvlast_updated_on=(TextView)v.findViewById(R.id.tvlast_updated_on);

		}

	}



	@Override
	public int getItemCount() {
		// A null list counts as zero rows instead of throwing.
		return massetDetailsResponseParser.ListEmployeeAsset != null ? massetDetailsResponseParser.ListEmployeeAsset.size() : 0;
	}

	@Override
	public AssetDetailsAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// attachToRoot is false because the RecyclerView adds the row itself; passing viewGroup
		// still lets the row's layout params be resolved.
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.asset_details1, viewGroup, false);
		AssetDetailsAdapter.ItemViewHolder itemViewHolder = new AssetDetailsAdapter.ItemViewHolder(view);
		return itemViewHolder;

	}
}
