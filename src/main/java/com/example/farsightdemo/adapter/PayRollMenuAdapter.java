/*
 * Shows payroll module tiles, one per entry of the parser's ListOfModuleWithImageList, each with
 * an icon decoded from bytes, a caption and a card color taken from the global helper theme
 * settings. Tapping a tile maps its ModuleDesc to a payroll fragment. The adapter then swaps that
 * fragment into the host activity's container_body and adds the swap to the back stack. delete
 * removes an entry from the same list that getItemCount and binding read.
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
import com.example.farsightdemo.fragment.HRADetailsFragment;
import com.example.farsightdemo.fragment.InvestmentDeclarationFragment;
import com.example.farsightdemo.fragment.NoLayoutFragment;
import com.example.farsightdemo.fragment.PaySlipFragment;
import com.example.farsightdemo.fragment.TaxSheetFragment;
import com.example.farsightdemo.model.NavDrawerItem;
import com.example.farsightdemo.responseparser.MenuResponseParser;
import com.example.farsightdemo.utils.helper;

import java.util.Collections;
import java.util.List;

public class PayRollMenuAdapter extends RecyclerView.Adapter<PayRollMenuAdapter.MyViewHolder> {
    List<NavDrawerItem> data = Collections.emptyList();
    /**
     * Shared by all tiles: each click overwrites it with the newly chosen fragment just before the
     * transaction commits.
     */
    Fragment fragment = null;
    private LayoutInflater inflater;
    private Context context;
    MenuResponseParser mMenuResponseParser;
    FragmentActivity activity;

    public PayRollMenuAdapter(Context context, FragmentActivity activity, MenuResponseParser mMenuResponseParser) {
        this.context = context;
        // The inflater is built once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);
        this.mMenuResponseParser = mMenuResponseParser;
        this.activity = activity;
    }

    /**
     * Removes from the parser's own list, so anything else holding that parser sees the removal
     * too. position must be a valid index, or remove throws.
     */
    public void delete(int position) {
        mMenuResponseParser.ListOfModuleWithImageList.remove(position);
        // notifyItemRemoved updates only this row, and the indexes of later rows drop by one.
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.menu_page, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, @SuppressLint("RecyclerView") final int position) {
        try {


            // MAppIcon holds encoded image bytes. A null array throws here and is caught, which
            // clears the image. Bytes that do not decode give a null bitmap, which clears the
            // image.
            Bitmap bmp = BitmapFactory.decodeByteArray(mMenuResponseParser.ListOfModuleWithImageList.get(position).MAppIcon, 0, mMenuResponseParser.ListOfModuleWithImageList.get(position).MAppIcon.length);
            myViewHolder.mivleave1.setImageBitmap(bmp);
        } catch (NullPointerException e) {
            myViewHolder.mivleave1.setImageBitmap(null);
            e.printStackTrace();
        }

        // These three checks set the card color for themes 1, 2 and 3. Any other theme leaves the
        // reused card's earlier color unless color_code is set.
        if (helper.theme == 1) {
            myViewHolder.mcard_view.setCardBackgroundColor(context.getResources().getColor(R.color.orange));

        }
        if (helper.theme == 2) {
            myViewHolder.mcard_view.setCardBackgroundColor(context.getResources().getColor(R.color.blue));

        }
        if (helper.theme == 3) {
            myViewHolder.mcard_view.setCardBackgroundColor(context.getResources().getColor(R.color.newdark_grey));

        }
        // color_code is applied last, so a non-null code overrides the theme color.
        // Color.parseColor expects forms such as "#RRGGBB" or "#AARRGGBB".
        if (helper.color_code != null) {
            myViewHolder.mcard_view.setCardBackgroundColor(Color.parseColor(helper.color_code));
        }
        myViewHolder.mtvleave1.setText(mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc);

        // The listener captures the bind-time position and reads the caption again when clicked.
        myViewHolder.mll_leave_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With these literal patterns, matches requires the caption to equal the text
                // exactly; for example, "Pay Slips" would reach the fallback branch.
                if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Investment Declarations")) {
                    fragment = new InvestmentDeclarationFragment();
                } else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Pay Slip")) {
                    fragment = new PaySlipFragment();
                } else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Tax Sheet")) {
                    fragment = new TaxSheetFragment();
                } else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Rent Declaration")) {
                    fragment = new HRADetailsFragment();
                } else {
                    // An unknown caption still navigates, to NoLayoutFragment, and also shows a
                    // toast.
                    fragment = new NoLayoutFragment();
                    Toast.makeText(context, "No Data Found", Toast.LENGTH_SHORT).show();

                }
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // replace swaps out whatever container_body held, and addToBackStack(null) lets
                // Back return to the menu.
                fragmentTransaction.replace(R.id.container_body, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero tiles.
        return mMenuResponseParser.ListOfModuleWithImageList != null ? mMenuResponseParser.ListOfModuleWithImageList.size() : 0;
    }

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
