/*
 * Shows the menu modules from the parser's ListOfModuleWithImageList as cards, each with an icon
 * decoded from bytes and a description. The card colour comes from helper.theme, or from
 * helper.color_code when that is set. Tapping a card replaces container_body in the given activity
 * with HelpDeskFragment when the description is exactly "Support Ticket List". For any other
 * description it shows NoLayoutFragment and a "No Data Found" toast. The transaction goes on the
 * back stack, so Back returns to this menu.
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
import android.support.v4.content.ContextCompat;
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
import com.example.farsightdemo.fragment.HelpDeskFragment;
import com.example.farsightdemo.fragment.NoLayoutFragment;
import com.example.farsightdemo.model.NavDrawerItem;
import com.example.farsightdemo.responseparser.MenuResponseParser;
import com.example.farsightdemo.utils.helper;

import java.util.Collections;
import java.util.List;

public class HelpDeskMenuAdapter extends RecyclerView.Adapter<HelpDeskMenuAdapter.MyViewHolder> {
  private LayoutInflater inflater;
  private Context context;
  /**
   * This list is separate from the parser's list. getItemCount and onBindViewHolder never read it;
   * only delete touches it.
   */
  List<NavDrawerItem> data = Collections.emptyList();
  MenuResponseParser mMenuResponseParser;
  /**
   * The same field is shared by all rows and is overwritten by each click before the transaction
   * uses it.
   */
  Fragment fragment = null;
  FragmentActivity activity;
  public HelpDeskMenuAdapter(Context context,FragmentActivity activity,MenuResponseParser mMenuResponseParser) {
    inflater = LayoutInflater.from(context);
    this.context = context;
    this.mMenuResponseParser = mMenuResponseParser;
    this.activity=activity;
  }
  public void delete(int position) { //removes the row
    data.remove(position); notifyItemRemoved(position);
  }
  @Override public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final View v = inflater.inflate(R.layout.menu_page, parent, false);
    MyViewHolder holder = new MyViewHolder(v);
    return holder;
  }
  class MyViewHolder extends RecyclerView.ViewHolder {
    ImageView mivleave1;
    TextView mtvleave1;
    LinearLayout mll_leave_menu;
    CardView mcard_view;
    public MyViewHolder(final View itemView) {
      super(itemView);
      mivleave1 = (ImageView) itemView.findViewById(R.id.ivleave1);
      mtvleave1 = (TextView) itemView.findViewById(R.id.tvleave1);
      mll_leave_menu = (LinearLayout) itemView.findViewById(R.id.ll_leave_menu);
      mcard_view = (CardView) itemView.findViewById(R.id.card_view);
    }
  }
  @Override public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
    try {
      // A null MAppIcon is caught below and clears the recycled holder's old image. Bytes that do
      // not decode give a null bitmap, which clears the image.
      Bitmap bmp = BitmapFactory.decodeByteArray(mMenuResponseParser.ListOfModuleWithImageList.get(position).MAppIcon, 0,
      mMenuResponseParser.ListOfModuleWithImageList.get(position).MAppIcon.length);
      holder.mivleave1.setImageBitmap(bmp);
    } catch (NullPointerException e) {
      holder.mivleave1.setImageDrawable(null);
      e.printStackTrace();
    }
    // These checks run in order, and a later match overrides an earlier one. A theme outside 1 to
    // 3 leaves the card with the colour from the layout or from the recycled holder's last bind.
    if (helper.theme == 1) {
      holder.mcard_view.setCardBackgroundColor(ContextCompat.getColor(context, R.color.orange));
    }
    if (helper.theme == 2) {
      holder.mcard_view.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue));
    }
    if (helper.theme == 3) {
      holder.mcard_view.setCardBackgroundColor(ContextCompat.getColor(context, R.color.newdark_grey));
    }
    // A non-null color_code overrides any theme colour. Color.parseColor accepts forms such as
    // "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException for other text.
    if (helper.color_code != null) {
      holder.mcard_view.setCardBackgroundColor(Color.parseColor(helper.color_code));
    }
    holder.mtvleave1.setText(mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc);
    holder.mll_leave_menu.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // matches() compares the whole string as a regular expression. This text has no special
        // characters, so it acts as an exact, case-sensitive equality test.
        if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Support Ticket List") ||
        mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Support Ticket List")) {
          fragment = new HelpDeskFragment();
        } else {
          fragment = new NoLayoutFragment();
          Toast.makeText(context, "No Data Found", Toast.LENGTH_SHORT).show();
        }
        // The fragment manager comes from the activity passed in, not from context. replace
        // removes whatever fragment currently sits in container_body.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container_body, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
      }
    });
  }
  @Override public int getItemCount() {
    // A null list counts as zero rows.
    return (mMenuResponseParser.ListOfModuleWithImageList != null ? mMenuResponseParser.ListOfModuleWithImageList.size() : 0);
  }
}
