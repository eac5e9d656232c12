/*
 * Shows the attendance menu as cards built from the modules in a MenuResponseParser, each with its
 * decoded icon, its description text and a card color taken from the global theme settings in
 * helper. getItemCount and onBindViewHolder both read ListOfModuleWithImageList by position, so
 * the rows shown always match that list's current size. Tapping a card maps its ModuleDesc text to
 * a fragment and swaps it into container_body of the hosting activity, adding the swap to the back
 * stack.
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
import com.example.farsightdemo.fragment.ManualPunchApprovalFragment;
import com.example.farsightdemo.fragment.ManualPunchFragment;
import com.example.farsightdemo.fragment.MyAttendanceFragment;
import com.example.farsightdemo.fragment.MyHolidaysFragment;
import com.example.farsightdemo.fragment.MyWeeklyOffFragment;
import com.example.farsightdemo.fragment.NoLayoutFragment;
import com.example.farsightdemo.model.NavDrawerItem;
import com.example.farsightdemo.responseparser.MenuResponseParser;
import com.example.farsightdemo.utils.helper;

import java.util.Collections;
import java.util.List;

public class AttendanceMenuAdapter extends RecyclerView.Adapter<AttendanceMenuAdapter.MyViewHolder> {
    /**
     * Reassigned on every tap, just before the transaction that shows it, so it only ever holds
     * the most recently chosen fragment.
     */
    Fragment fragment = null;
    /**
     * Starts as an empty list and is only touched by delete; the rows on screen come from
     * mMenuResponseParser, not from this list.
     */
    List<NavDrawerItem> data = Collections.emptyList();
    MenuResponseParser mMenuResponseParser;
    FragmentActivity activity;
    private Context context;
    private LayoutInflater inflater;

    /**
     * The context inflates rows, resolves colors and shows toasts; the activity supplies the
     * support fragment manager used on tap, so its layout must contain a view with id
     * container_body.
     */
    public AttendanceMenuAdapter(Context context, FragmentActivity activity, MenuResponseParser mMenuResponseParser) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mMenuResponseParser = mMenuResponseParser;
        this.activity = activity;
    }

    /**
     * Removes an entry from data and tells the RecyclerView that this position is gone; it does
     * not change the parser's module list that getItemCount counts.
     */
    public void delete(int position) //removes the row
    {
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.menu_page, parent, false);

        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        //Theme color selection...Start
        try {
            // A null entry or a null MAppIcon throws here and is caught, and the image is
            // cleared. Bytes that BitmapFactory cannot decode give a null
            // bitmap, which clears the image.
            Bitmap bmp = BitmapFactory.decodeByteArray(mMenuResponseParser.ListOfModuleWithImageList.get(position).MAppIcon, 0, mMenuResponseParser.ListOfModuleWithImageList.get(position).MAppIcon.length);
            holder.mivleave1.setImageBitmap(bmp);
        } catch (NullPointerException e) {
            e.printStackTrace();
            holder.mivleave1.setImageDrawable(null);
        }
        // Themes 1 to 3 pick orange, blue or dark grey; any other value leaves the card color as
        // the layout or a recycled holder last set it.
        if (helper.theme == 1) {
            holder.mcard_view.setCardBackgroundColor(ContextCompat.getColor(context, R.color.orange));
        }
        if (helper.theme == 2) {
            holder.mcard_view.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue));
        }
        if (helper.theme == 3) {
            holder.mcard_view.setCardBackgroundColor(ContextCompat.getColor(context, R.color.newdark_grey));
        }
        // a custom color code overrides the theme color
        if (helper.color_code != null)
            holder.mcard_view.setCardBackgroundColor(Color.parseColor(helper.color_code));
        //Theme color selection...End

        holder.mtvleave1.setText(mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc);

        // The listener keeps the position passed at bind time and looks the module up again only
        // when the tap happens.
        holder.mll_leave_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // matches needs the whole description to fit the pattern, so extra spaces or a
                // different letter case fall through to NoLayoutFragment.
                if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("My Holidays")) {
                    fragment = new MyHolidaysFragment();
                } else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("My Weekly-Off")) {
                    fragment = new MyWeeklyOffFragment();
                } else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("My Attendance")) {
                    fragment = new MyAttendanceFragment();
                } else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Manual Punch Application")) {
                    fragment = new ManualPunchFragment();

                } else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Manual Punch Approval")) {
                    fragment = new ManualPunchApprovalFragment();
                } else {
                    // An unknown module name still replaces the screen, with a placeholder
                    // fragment and a short "No Data Found" toast.
                    fragment = new NoLayoutFragment();
                    Toast.makeText(context, "No Data Found", Toast.LENGTH_SHORT).show();
                }
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container_body, fragment);
                // Putting the replace on the back stack lets Back return to this menu.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null module list counts as zero rows, so nothing is bound before the parser has data.
        return (mMenuResponseParser.ListOfModuleWithImageList != null ? mMenuResponseParser.ListOfModuleWithImageList.size() : 0);
    }

    /**
     * Looks up the icon, label, clickable row and card once per inflated row, so binding only sets
     * their contents.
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
