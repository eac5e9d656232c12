/*
 * Fills a list of menu cards from the parsed module list in
 * mMenuResponseParser.ListOfModuleWithImageList and opens a screen when a card is tapped.
 * onCreateViewHolder inflates each card, and MyViewHolder finds its views once. onBindViewHolder
 * decodes the module's icon bytes, colours the card from the shared settings in helper and sets
 * the label. The click handler chooses a fragment from that label and swaps it into
 * R.id.container_body of the activity given to the constructor. Row count, bound values and click
 * targets are all read from the same parser list at the moment they are needed.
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
import com.example.farsightdemo.fragment.ItemRequestFragment;
import com.example.farsightdemo.fragment.NoLayoutFragment;
import com.example.farsightdemo.fragment.TaxiRequisitionApprovalFragment;
import com.example.farsightdemo.fragment.TaxiRequisitionExplorerFragment;
import com.example.farsightdemo.fragment.TaxiRequisitionFragment;
import com.example.farsightdemo.model.NavDrawerItem;
import com.example.farsightdemo.responseparser.MenuResponseParser;
import com.example.farsightdemo.utils.helper;

import java.util.Collections;
import java.util.List;

public class MyNeedsMenuAdapter extends RecyclerView.Adapter<MyNeedsMenuAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private List<NavDrawerItem> data = Collections.emptyList();
    private Context context;
    private MenuResponseParser mMenuResponseParser;
    /**
     * Shared by every card's click listener. Each tap overwrites it with a new fragment just
     * before the transaction, so it only ever holds the latest choice.
     */
    Fragment fragment = null;
    FragmentActivity activity;


    /**
     * context is used for inflation, colours and toasts. activity supplies the support
     * FragmentManager used for navigation. The parser is kept by reference, so the adapter reads
     * whatever its list holds at bind and click time.
     */
    public MyNeedsMenuAdapter(Context context, FragmentActivity activity, MenuResponseParser mMenuResponseParser)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mMenuResponseParser = mMenuResponseParser;
        this.activity = activity;
    }



    public void delete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.menu_page, parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        try
        {
            // If MAppIcon is null, reading its length throws the NullPointerException caught
            // below. For bytes that do not decode as an image, decodeByteArray returns null, which
            // also leaves the image view empty.
            Bitmap bmp = BitmapFactory.decodeByteArray(mMenuResponseParser.ListOfModuleWithImageList.get(position).MAppIcon, 0, mMenuResponseParser.ListOfModuleWithImageList.get(position).MAppIcon.length);
            holder.mivleave1.setImageBitmap(bmp);
        }
        catch (NullPointerException e)
        {
            // On a null icon the image view is cleared, so a recycled row does not keep its
            // previous picture.
            holder.mivleave1.setImageBitmap(null);
            e.printStackTrace();
        }

        // Themes are checked in turn: 1 gives orange, 2 blue and 3 dark grey. Any other value
        // leaves the card with the background it already has.
        if (helper.theme ==1)
        {
            holder.mcard_view.setCardBackgroundColor(ContextCompat.getColor(context, R.color.orange));
        }

        if (helper.theme ==2)
        {
            holder.mcard_view.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue));
        }

        if (helper.theme ==3)
        {
            holder.mcard_view.setCardBackgroundColor(ContextCompat.getColor(context, R.color.newdark_grey));
        }

        // The custom colour code is applied last, so it overrides the theme colour. For example,
        // with theme 2 and color_code "#FF0000", the card is first set to blue and ends up red.
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (helper.color_code != null)
        {
            holder.mcard_view.setCardBackgroundColor(Color.parseColor(helper.color_code));
        }

        holder.mtvleave1.setText(mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc);

        // position is captured as final. When the card is tapped, the listener reads the list
        // entry at the index this row was bound with.
        holder.mll_leave_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // String.matches treats the literal as a regular expression that must match the
                // whole ModuleDesc. These labels hold no special characters, so only an exact full
                // match selects a branch. For example, "Taxi Requisition " with a trailing space
                // falls through to the default.
                if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Taxi Requisition"))
                {
                    fragment = new TaxiRequisitionFragment();


                }
                else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Taxi Approval"))
                {
                    fragment = new TaxiRequisitionApprovalFragment();

                }
                else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Employee Taxi Explorer"))
                {
                    fragment = new TaxiRequisitionExplorerFragment();

                }
                else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Item Request"))
                {
                    fragment = new ItemRequestFragment();

                }
                else {
                    // An unknown label still navigates: a placeholder fragment is shown, and a
                    // short toast tells the user nothing matched.
                    fragment = new NoLayoutFragment();
                    Toast.makeText(context,"No Data Found", Toast.LENGTH_SHORT).show();
                }

                // Insert the fragment by replacing any existing fragment
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container_body, fragment);
                // Adding the replace to the back stack lets the Back button undo it and return to
                // this menu.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();


            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no card is bound before the parser has been filled.
        return mMenuResponseParser.ListOfModuleWithImageList != null?mMenuResponseParser.ListOfModuleWithImageList.size():0;
    }



    /**
     * Looks up the icon, label, clickable container and card once per inflated card, so binding
     * only has to assign values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mtvleave1;
        ImageView mivleave1;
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
