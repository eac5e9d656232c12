/*
 * Shows training menu modules from a MenuResponseParser as tiles and, on a tap, swaps the matching
 * fragment into container_body of the host activity. Each bound tile gets its icon decoded from
 * the module's MAppIcon bytes, a card colour from helper's shared theme settings, and ModuleDesc
 * as its label. The click handler picks a fragment by comparing ModuleDesc against fixed names. If
 * no name matches, it falls back to NoLayoutFragment and shows a toast. delete removes a module
 * from the same list that getItemCount counts and then tells RecyclerView about the removal.
 */
package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.R;
import com.example.farsightdemo.fragment.NoLayoutFragment;
import com.example.farsightdemo.fragment.NominationApprovalFragment;
import com.example.farsightdemo.fragment.TrainingCalenderFragment;
import com.example.farsightdemo.fragment.TrainingNominationFragment;
import com.example.farsightdemo.model.NavDrawerItem;
import com.example.farsightdemo.responseparser.MenuResponseParser;
import com.example.farsightdemo.utils.helper;

import java.util.Collections;
import java.util.List;

public class TrainingNominationMenuAdapter extends RecyclerView.Adapter<TrainingNominationMenuAdapter.MyViewHolder> {
	List<NavDrawerItem> data = Collections.emptyList();
	MenuResponseParser mMenuResponseParser;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Supplies the support FragmentManager that each tile's fragment transaction runs through.
	 */
	FragmentActivity activity;
	/**
	 * Shared by every tile's listener and overwritten on each tap, so it only ever holds the most
	 * recently chosen fragment.
	 */
	Fragment fragment = null;

	public TrainingNominationMenuAdapter(Context context, FragmentActivity fragmentActivity,
			MenuResponseParser mMenuResponseParser) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.mMenuResponseParser = mMenuResponseParser;
		activity = fragmentActivity;
	}

	/**
	 * Changes the parser's list directly; an out-of-range position makes remove throw.
	 * notifyItemRemoved makes RecyclerView update and animate only that row instead of rebinding
	 * everything.
	 */
	public void delete(int position) {
		mMenuResponseParser.ListOfModuleWithImageList.remove(position);
		notifyItemRemoved(position);
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		CardView mcard_view;
		TextView mtvleave1;
		ImageView mivleave1;
		LinearLayout mll_leave_menu;

		public MyViewHolder(View itemView) {
			super(itemView);
			mivleave1 = (ImageView) itemView.findViewById(R.id.ivleave1);
			mtvleave1 = (TextView) itemView.findViewById(R.id.tvleave1);
			mll_leave_menu = (LinearLayout) itemView.findViewById(R.id.ll_leave_menu);
			mcard_view = (CardView) itemView.findViewById(R.id.card_view);
		}
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.menu_page, parent, false);
		MyViewHolder holder = new MyViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
		try {
			// A null MAppIcon throws NullPointerException, which is caught, and the image view is
			// cleared. Undecodable bytes give a null bitmap, which clears the image.
			Bitmap bmp = BitmapFactory.decodeByteArray(mMenuResponseParser.ListOfModuleWithImageList.get(position).MAppIcon,
					0, mMenuResponseParser.ListOfModuleWithImageList.get(position).MAppIcon.length);
			holder.mivleave1.setImageBitmap(bmp);
		} catch (NullPointerException e) {
			holder.mivleave1.setImageBitmap(null);
			e.printStackTrace();
		}
		// The theme checks run in order, and a non-null color_code is checked last, so it
		// overrides whatever theme colour was set. With theme 2 and color_code "#FF5722", the card
		// ends up "#FF5722" rather than blue.
		if (helper.theme == 1)
			holder.mcard_view.setCardBackgroundColor(context.getResources().getColor(R.color.orange));
		if (helper.theme == 2)
			holder.mcard_view.setCardBackgroundColor(context.getResources().getColor(R.color.blue));
		if (helper.theme == 3)
			holder.mcard_view.setCardBackgroundColor(context.getResources().getColor(R.color.newdark_grey));
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
		// nothing in this method catches it.
		if (helper.color_code != null)
			holder.mcard_view.setCardBackgroundColor(Color.parseColor(helper.color_code));
		holder.mtvleave1.setText(mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc);
		holder.mll_leave_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FragmentManager fragmentManager = null;
				FragmentTransaction fragmentTransaction = null;
				// String.matches treats each name as a regex, but these names contain no special
				// characters. That makes each test a case-sensitive whole-string comparison, and
				// both the joined and the spaced spelling of each module are accepted.
				if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("TrainingNomination")
						|| mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc
								.matches("Training Nomination")) {
					fragment = new TrainingNominationFragment();
				} else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc
						.matches("NominationApproval")
						|| mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc
								.matches("Nomination Approval")) {
					fragment = new NominationApprovalFragment();
				} else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc
						.matches("TrainingStatus")
						|| mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc
								.matches("Training Status")) {
					fragment = new TrainingCalenderFragment();
				} else {
					fragment = new NoLayoutFragment();
					Toast.makeText(context, "No Data Found", Toast.LENGTH_SHORT).show();
				}

				fragmentManager = activity.getSupportFragmentManager();
				fragmentTransaction = fragmentManager.beginTransaction();
				// replace drops whatever fragment is in container_body. addToBackStack(null) lets
				// Back undo the transaction and return to this menu.
				fragmentTransaction.replace(R.id.container_body, fragment);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
			}
		});

	}

	@Override
	public int getItemCount() {
		// A null module list gives zero tiles instead of throwing.
		return mMenuResponseParser.ListOfModuleWithImageList != null
				? mMenuResponseParser.ListOfModuleWithImageList.size() : 0;
	}
}
