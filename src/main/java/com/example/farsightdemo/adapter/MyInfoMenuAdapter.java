/*
 * Shows the parser's ListOfModuleWithImageList as cards, each with an icon decoded from the
 * module's MAppIcon bytes and the ModuleDesc text. Tapping a card picks a fragment by comparing
 * ModuleDesc with fixed titles. That fragment is swapped into R.id.container_body of the given
 * activity, and the change is pushed onto the back stack. Card colour comes from the static
 * helper.theme and helper.color_code values, read at each bind.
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
import com.example.farsightdemo.fragment.ContactFragment;
import com.example.farsightdemo.fragment.EmployeeDirectoryFragment;
import com.example.farsightdemo.fragment.EmployeeHierarchyFragment;
import com.example.farsightdemo.fragment.FamilyFragment;
import com.example.farsightdemo.fragment.NoLayoutFragment;
import com.example.farsightdemo.fragment.OtherDetailsFragment;
import com.example.farsightdemo.fragment.QualificationsFragment;
import com.example.farsightdemo.model.NavDrawerItem;
import com.example.farsightdemo.responseparser.MenuResponseParser;
import com.example.farsightdemo.utils.helper;

import java.util.Collections;
import java.util.List;

public class MyInfoMenuAdapter extends RecyclerView.Adapter<MyInfoMenuAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    /**
     * Separate from the parser list that bind and getItemCount use; only delete touches it.
     */
    List<NavDrawerItem> data= Collections.emptyList();
    private Context context;
    MenuResponseParser  mMenuResponseParser;
    /**
     * Shared by all rows and overwritten on every tap, so it holds only the fragment chosen by the
     * last click.
     */
    Fragment fragment=null;
    FragmentActivity activity;


    public MyInfoMenuAdapter(Context context, FragmentActivity mActivity, MenuResponseParser mMenuResponseParser) {
        this.context=context;
        inflater= LayoutInflater.from(context);
        this.mMenuResponseParser=mMenuResponseParser;
        this.activity=mActivity;
    }

    /**
     * Removes from data, not from the parser list, and tells the RecyclerView that the item at
     * that position was removed.
     */
    public void delete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.menu_page,parent,false);
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        try {
            // A null MAppIcon throws NullPointerException at .length, which is caught and clears
            // the image. Bytes that cannot be decoded give a null bitmap.
            Bitmap bmp = BitmapFactory.decodeByteArray(mMenuResponseParser.ListOfModuleWithImageList.get(position).MAppIcon, 0, (mMenuResponseParser.ListOfModuleWithImageList.get(position).MAppIcon).length);
            holder.mivleave1.setImageBitmap(bmp);
        } catch(NullPointerException e) {
            holder.mivleave1.setImageBitmap(null);
            e.printStackTrace();
        }
        // The theme checks run in order, then a non-null color_code wins because it is applied
        // last: theme 2 with color_code "#FF0000" gives a red card. Color.parseColor throws
        // IllegalArgumentException on text it cannot parse, and nothing here catches it. If no
        // case applies, the card keeps its colour from an earlier bind or from the layout.
        if (helper.theme == 1) {
            holder.mcard_view.setCardBackgroundColor(ContextCompat.getColor(context, R.color.orange));
        }
        if (helper.theme == 2) {
            holder.mcard_view.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue));
        }
        if (helper.theme == 3){
            holder.mcard_view.setCardBackgroundColor(ContextCompat.getColor(context,R.color.newdark_grey));
        }
        if (helper.color_code!=null) {
            holder.mcard_view.setCardBackgroundColor(Color.parseColor(helper.color_code));
        }
        holder.mtvleave1.setText(mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc);
        holder.mll_leave_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.matches tests a regular expression against the whole description. These
                // titles contain no special characters, so only an exact, case-sensitive match
                // counts; for example, "Qualifications" would not match "Qualification".
                if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Contact Details")) {
                    fragment =new ContactFragment();
                } else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Employee Hierarchy")) {
                    fragment = new EmployeeHierarchyFragment();
                } else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Family Details")) {
                    fragment = new FamilyFragment();
                } else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Asset Details")) {
                    fragment = new AssetDetailsFragment();
                } else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Other Details")) {
                    fragment = new OtherDetailsFragment();
                } else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Employee Directory")) {
                    fragment=new EmployeeDirectoryFragment();
                } else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Qualification")) {
                    fragment =new QualificationsFragment();
                } else {
                    fragment=new NoLayoutFragment();
                    Toast.makeText(context,"No Data Found",Toast.LENGTH_SHORT).show();
                }
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // replace removes whatever sits in container_body, and addToBackStack(null) lets
                // Back restore the previous fragment.
                fragmentTransaction.replace(R.id.container_body, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list yields zero cards.
        return (mMenuResponseParser.ListOfModuleWithImageList != null)
                ? mMenuResponseParser.ListOfModuleWithImageList.size()
                : 0;
    }


    /**
     * Views of one menu card: mll_leave_menu takes the tap and mcard_view takes the theme colour.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView mivleave1;
        TextView mtvleave1;
        LinearLayout mll_leave_menu;
        CardView mcard_view;

        public MyViewHolder(View itemView) {
            super(itemView);
            mivleave1=(ImageView) itemView.findViewById(R.id.ivleave1);
            mtvleave1=(TextView)itemView.findViewById(R.id.tvleave1);
            mll_leave_menu=(LinearLayout)itemView.findViewById(R.id.ll_leave_menu);
            mcard_view=(CardView)itemView.findViewById(R.id.card_view);
        }
    }
}
