/*
 * Builds menu cards from the modules in a MenuResponseParser, each showing its decoded icon and
 * description on a background color taken from the theme settings in helper. Tapping a card picks
 * a fragment by matching the module description against three fixed names. That fragment replaces
 * the content of R.id.container_body in the given activity, and the change goes on the back stack.
 * Unmatched names get NoLayoutFragment and a "No Data Found" toast. delete removes a module from
 * the parser's list and notifies the RecyclerView, keeping list and rows in step.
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
import com.example.farsightdemo.fragment.FragmentMyTNIExplorer;
import com.example.farsightdemo.fragment.FragmentTNIDetails;
import com.example.farsightdemo.fragment.FragmentTNIExplorer;
import com.example.farsightdemo.fragment.NoLayoutFragment;
import com.example.farsightdemo.model.NavDrawerItem;
import com.example.farsightdemo.responseparser.MenuResponseParser;
import com.example.farsightdemo.utils.helper;

import java.util.Collections;
import java.util.List;

public class TNIMenuAdapter extends RecyclerView.Adapter<TNIMenuAdapter.MyViewHolder> {

    /**
     * data does not drive the rows; counting and binding read mMenuResponseParser only. Only
     * delete reads mMenuResponseParser too; data is not used.
     */
    List<NavDrawerItem> data = Collections.emptyList();
    /**
     * Holds the fragment chosen by the most recent tap. All rows share it, and every click
     * overwrites it just before committing.
     */
    Fragment fragment = null;
    private LayoutInflater inflater;
    private Context context;
    MenuResponseParser mMenuResponseParser;
    /**
     * Its support FragmentManager runs the replace transaction, so it has to be the activity whose
     * layout holds container_body.
     */
    FragmentActivity activity;

    public TNIMenuAdapter(Context context, FragmentActivity activity, MenuResponseParser mMenuResponseParser) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mMenuResponseParser = mMenuResponseParser;
        this.activity = activity;
    }


    /**
     * The list shrinks before the notify call because getItemCount must already report the smaller
     * size when notifyItemRemoved runs. Example: with 5 modules, delete(1) leaves 4, and the rows
     * formerly at 2 to 4 move to 1 to 3.
     */
    public void delete(int position) {
        mMenuResponseParser.ListOfModuleWithImageList.remove(position);
        notifyItemRemoved(position);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every card inflates menu_page through the inflater built from the constructor's context,
        // without attaching it, since RecyclerView adds the view.
        View view = inflater.inflate(R.layout.menu_page, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        try {
            // A null MAppIcon throws on .length and is caught below, where the image is
            // cleared. Bytes that cannot be decoded give a null bitmap, which clears the
            // image.
            final Bitmap bmp = BitmapFactory.decodeByteArray(mMenuResponseParser.ListOfModuleWithImageList.get(position).MAppIcon, 0, mMenuResponseParser.ListOfModuleWithImageList.get(position).MAppIcon.length);
            holder.mivleave1.setImageBitmap(bmp);
        } catch (NullPointerException e) {
            e.printStackTrace();
            holder.mivleave1.setImageDrawable(null);
        }
        // Theme values 1, 2 and 3 each pick a fixed color. Any other value sets nothing here, so
        // the card keeps the color it already had.
        if (helper.theme == 1) {
            holder.mcard_view.setCardBackgroundColor(ContextCompat.getColor(context, R.color.orange));
        }
        if (helper.theme == 2) {
            holder.mcard_view.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue));
        }
        if (helper.theme == 3) {
            holder.mcard_view.setCardBackgroundColor(ContextCompat.getColor(context, R.color.newdark_grey));
        }
        // When set, color_code must be in a form Color.parseColor accepts, such as #RRGGBB. Any
        // other string throws IllegalArgumentException, which this method does not catch.
        if (helper.color_code != null) {
            // a custom color code overrides the theme color
            holder.mcard_view.setCardBackgroundColor(Color.parseColor(helper.color_code));
        }
        holder.mtvleave1.setText(mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc);

        holder.mll_leave_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.matches treats each name as a regular expression that must match the
                // whole description, so "TNI Explorer" does not match "My TNI Explorer". None of
                // the three names contains a regex metacharacter, so each works as an exact,
                // case-sensitive comparison.
                if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("My TNI Explorer")) {
                    fragment = new FragmentMyTNIExplorer();
                } else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("TNI Explorer")) {
                    fragment = new FragmentTNIExplorer();
                } else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Training Needs Indentification")) {
                    fragment = new FragmentTNIDetails();
                }
                else {
                    // Any other description, including one spelled or cased differently, lands
                    // here.
                    fragment = new NoLayoutFragment();
                    Toast.makeText(context, "No Data Found", Toast.LENGTH_SHORT).show();
                }
                // Insert the fragment by replacing any existing fragment
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container_body, fragment);
                // addToBackStack(null) lets Back undo the replacement and restore the previous
                // fragment in container_body.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null module list counts as zero cards, so onBindViewHolder and its click handler never
        // index into it.
        return mMenuResponseParser.ListOfModuleWithImageList != null ? mMenuResponseParser.ListOfModuleWithImageList.size() : 0;
    }

    /**
     * Caches the icon, label, clickable row and card of one inflated menu_page view for reuse
     * across binds.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mivleave1;
        TextView mtvleave1;
        LinearLayout mll_leave_menu;
        CardView mcard_view;

        public MyViewHolder(View itemView) {
            super(itemView);
            mivleave1 = (ImageView) itemView.findViewById(R.id.ivleave1);
            mtvleave1 = (TextView) itemView.findViewById(R.id.tvleave1);
            mll_leave_menu = (LinearLayout) itemView.findViewById(R.id.ll_leave_menu);
            mcard_view = (CardView) itemView.findViewById(R.id.card_view);
        }
    }
}
