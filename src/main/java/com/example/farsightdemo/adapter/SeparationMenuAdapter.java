/*
 * Shows a tile for each entry of MenuResponseParser.ListOfModuleWithImageList, with the decoded
 * icon and the module description on a card. The card colour comes from the app-wide helper
 * settings. Tapping a tile chooses a fragment by the exact description text and swaps it into
 * R.id.container_body of the hosting activity, adding the swap to the back stack. delete removes
 * an entry from the parser's list and notifies the RecyclerView, which keeps the list and the
 * displayed rows in step.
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
import com.example.farsightdemo.fragment.FragmentResignationSubmission;
import com.example.farsightdemo.fragment.NoLayoutFragment;
import com.example.farsightdemo.fragment.ResignationApprovalFragment;
import com.example.farsightdemo.model.NavDrawerItem;
import com.example.farsightdemo.responseparser.MenuResponseParser;
import com.example.farsightdemo.utils.helper;

import java.util.Collections;
import java.util.List;

public class SeparationMenuAdapter extends RecyclerView.Adapter<SeparationMenuAdapter.MyViewHolder>
{
    /**
     * Its support FragmentManager performs the swap, so this must be the activity whose layout
     * contains container_body.
     */
    FragmentActivity activity;
    /**
     * Shared by every row and reassigned on each tap, it holds only the fragment chosen by the
     * latest click.
     */
    Fragment fragment=null;
    MenuResponseParser mMenuResponseParser;


    /**
     * Built once from the constructor's context and reused to inflate every row.
     */
    private LayoutInflater inflater;
    List<NavDrawerItem> data = Collections.emptyList();
    private Context context;
    /**
     * The entry is removed from the shared parser list itself, so it is gone for any other holder
     * of that list. Only that slot is notified, letting later rows slide up. A position outside
     * the list makes remove throw IndexOutOfBoundsException.
     */
    public void delete(int position) {
        mMenuResponseParser.ListOfModuleWithImageList.remove(position);
        notifyItemRemoved(position);
    }

    // data is passed into the constructor
    public SeparationMenuAdapter(Context context, FragmentActivity activity, MenuResponseParser mMenuResponseParser) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.mMenuResponseParser= mMenuResponseParser;
        this.activity=activity;
    }

    // inflates the row layout from xml when needed
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.menu_page, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // These checks run in order and later ones win. Theme 2 alone gives blue, but theme 2 with
        // color_code "#FF0000" ends red, because the parsed color_code is applied last. With no
        // matching theme and a null color_code, the card keeps the colour it already had.
        if(helper.theme==1)
            holder.mcard_view.setCardBackgroundColor(context.getResources().getColor(R.color.orange));
        if(helper.theme==2)
            holder.mcard_view.setCardBackgroundColor(context.getResources().getColor(R.color.blue));
        if(helper.theme==3)
            holder.mcard_view.setCardBackgroundColor(context.getResources().getColor(R.color.newdark_grey));
        if(helper.color_code!=null)
            holder.mcard_view.setCardBackgroundColor(Color.parseColor(helper.color_code));


        try
        {
            // The whole MAppIcon array is decoded. A null array throws before decoding and lands
            // in the catch below. Bytes that are not an image make decodeByteArray return null,
            // which also leaves the icon empty.
            Bitmap bmp = BitmapFactory.decodeByteArray(mMenuResponseParser.ListOfModuleWithImageList.get(position).MAppIcon, 0, mMenuResponseParser.ListOfModuleWithImageList.get(position).MAppIcon.length);
            holder.mivleave1.setImageBitmap(bmp);
        }
        catch (NullPointerException e)
        {
            holder.mivleave1.setImageBitmap(null);
            e.printStackTrace();
        }
        holder.mtvleave1.setText(mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc);

        holder.mll_leave_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With plain words and no regex symbols, matches is a whole-text comparison. Only
                // a description of exactly "Resignation" or "Resignation Approval" opens a screen;
                // every other module opens NoLayoutFragment with a short toast.
                if(mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Resignation"))
                    fragment = new FragmentResignationSubmission();
                else if(mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Resignation Approval"))
                    fragment = new ResignationApprovalFragment();
                else{
                    fragment = new NoLayoutFragment();
                    Toast.makeText(context,"No Data Found",Toast.LENGTH_SHORT).show();
                }

                // replace removes whatever fragment currently sits in container_body.
                // addToBackStack lets Back return to the screen it replaced.
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container_body, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null list counts as zero tiles.
        return mMenuResponseParser.ListOfModuleWithImageList != null? mMenuResponseParser.ListOfModuleWithImageList.size():0;
    }


    // stores and recycles views as they are scrolled off screen
    class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView mtvleave1;
        ImageView mivleave1;
        LinearLayout mll_leave_menu;
        CardView mcard_view;

        public MyViewHolder(View itemView) {
            super(itemView);
            mivleave1 = itemView.findViewById(R.id.ivleave1);
            mtvleave1 =itemView.findViewById(R.id.tvleave1);
            mll_leave_menu=(LinearLayout)itemView.findViewById(R.id.ll_leave_menu);
            mcard_view=(CardView)itemView.findViewById(R.id.card_view);
        }
    }


}
