/*
 * Shows one card per module held in the parser's ListOfModuleWithImageList, each with an icon
 * decoded from bytes, the module description and a background colour drawn from the shared helper
 * settings. The parser is kept by reference, so that list drives the item count, binding and
 * delete alike. Tapping a card picks a fragment by the exact description text and swaps it into
 * R.id.container_body of the given activity on the back stack, so that activity must host that
 * container.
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
import com.example.farsightdemo.fragment.FragmentReimbursementPayReport;
import com.example.farsightdemo.fragment.NoLayoutFragment;
import com.example.farsightdemo.fragment.ReimbursementEntryFragment;
import com.example.farsightdemo.model.NavDrawerItem;
import com.example.farsightdemo.responseparser.MenuResponseParser;
import com.example.farsightdemo.utils.helper;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("ALL")
public class ReimbursementMenuAdapter extends RecyclerView.Adapter<ReimbursementMenuAdapter.MyViewHolder>{

    private LayoutInflater inflater;
    List<NavDrawerItem> data = Collections.emptyList();
    private Context context;
    MenuResponseParser mMenuResponseParser;
    /**
     * Overwritten on every tap and read at once by the same handler; it only holds the fragment
     * made by the latest tap.
     */
    Fragment fragment = null;
    /**
     * Source of the support FragmentManager used on tap, while context serves inflation, colours
     * and the toast.
     */
    FragmentActivity activity;

    public ReimbursementMenuAdapter(Context context, FragmentActivity activity, MenuResponseParser mMenuResponseParser) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mMenuResponseParser = mMenuResponseParser;
        this.activity = activity;
    }

    /**
     * Removes from ListOfModuleWithImageList and notifies that position. The item count and
     * binding read ListOfModuleWithImageList, not data.
     */
    public void delete(int position) {
        mMenuResponseParser.ListOfModuleWithImageList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.menu_page, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The icon bytes are decoded on every bind. A null MAppIcon throws on .length; the catch
        // clears the image view and binding carries on.
        try {
            Bitmap bmp = BitmapFactory.decodeByteArray(mMenuResponseParser.ListOfModuleWithImageList.get(position).MAppIcon, 0, mMenuResponseParser.ListOfModuleWithImageList.get(position).MAppIcon.length);
            holder.mivleave1.setImageBitmap(bmp);
        } catch (NullPointerException e) {
            e.printStackTrace();
            holder.mivleave1.setImageDrawable(null);
        }

        // Theme 1, 2 and 3 choose orange, blue or dark grey; any other value sets nothing, so a
        // recycled card keeps the colour from its earlier bind or from the layout.
        if(helper.theme ==1) {
            holder.mcard_view.setCardBackgroundColor(context.getResources().getColor(R.color.orange));
        }
        if(helper.theme ==2) {
            holder.mcard_view.setCardBackgroundColor(context.getResources().getColor(R.color.blue));
        }
        if(helper.theme ==3) {
            holder.mcard_view.setCardBackgroundColor(context.getResources().getColor(R.color.newdark_grey));
        }

        // Runs after the theme checks, so a non-null color_code overrides the theme colour.
        // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on other text, which nothing here catches.
        if (helper.color_code != null) {
            holder.mcard_view.setCardBackgroundColor(Color.parseColor(helper.color_code));
        }

        holder.mtvleave1.setText(mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc);
        // A new listener replaces the old one on each bind; it keeps this bind's position and
        // rereads the list when tapped.
        holder.mll_leave_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.matches tests the whole string against a regular expression, and these
                // literals hold no special characters, so only an exact, case-sensitive
                // description opens a screen; "Reimbursement entry" or a trailing space falls to
                // the else branch.
                if ((mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Reimbursement Entry"))) {
                    fragment = new ReimbursementEntryFragment();
                } else if ((mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Reimbursement Entry"))) {
                    fragment = new ReimbursementEntryFragment();
                } else if ((mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Reimbursement Pay Report"))) {
                    fragment = new FragmentReimbursementPayReport();
                } else if ((mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Reimbursement Pay Report"))) {
                    fragment = new FragmentReimbursementPayReport();
                } else {
                    // Unmatched descriptions still navigate, to an empty placeholder fragment, and
                    // show a short toast.
                    fragment = new NoLayoutFragment();
                    Toast.makeText(context, "No Data Found", Toast.LENGTH_SHORT).show();
                }
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // replace swaps out whatever sits in container_body; addToBackStack(null) lets
                // Back return to this menu.
                fragmentTransaction.replace(R.id.container_body, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind runs.
        return mMenuResponseParser.ListOfModuleWithImageList != null ? mMenuResponseParser.ListOfModuleWithImageList.size() : 0;
    }

    /**
     * Caches the four views of menu_page once per inflated row so binding avoids repeated
     * findViewById calls.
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
