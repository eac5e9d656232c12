/*
 * Shows the leave modules held by a MenuResponseParser as a list of tappable cards and turns a tap
 * into a fragment swap in the hosting activity. Each row binds one entry of
 * ListOfModuleWithImageList by position. Its MAppIcon bytes become the image and its ModuleDesc
 * the label, and the card colour comes from the shared helper.theme and helper.color_code values.
 * A tap compares ModuleDesc with fixed module names and builds the matching fragment. That
 * fragment then replaces R.id.container_body through the FragmentActivity given to the
 * constructor, so that activity's layout must contain that container.
 */
package com.example.farsightdemo.adapter;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.example.farsightdemo.fragment.CompOffApprovalFragment;
import com.example.farsightdemo.fragment.CompOffCancellationFragment;
import com.example.farsightdemo.fragment.CompOffEarnApplicationFragment;
import com.example.farsightdemo.fragment.CompOffStatusFragment;
import com.example.farsightdemo.fragment.LeaveApplicationFragment;
import com.example.farsightdemo.fragment.LeaveAppruvalFragment;
import com.example.farsightdemo.fragment.LeaveBalanceFragment;
import com.example.farsightdemo.fragment.LeaveCancellationApplicationFragment;
import com.example.farsightdemo.fragment.LeaveCancellationApprovalFargment;
import com.example.farsightdemo.fragment.LeaveCancellationFragment;
import com.example.farsightdemo.fragment.LeaveStatusFragment;
import com.example.farsightdemo.fragment.NoLayoutFragment;
import com.example.farsightdemo.model.NavDrawerItem;
import com.example.farsightdemo.responseparser.MenuResponseParser;
import com.example.farsightdemo.utils.helper;

import java.util.Collections;
import java.util.List;

public class LeaveMenuAdapter extends RecyclerView.Adapter<LeaveMenuAdapter.MyViewHolder> {
    private List<NavDrawerItem> data = Collections.emptyList();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Source of every row: both the item count and each bound row read ListOfModuleWithImageList
     * from this parser, not from data.
     */
    private MenuResponseParser mMenuResponseParser;
    /**
     * Holds the fragment built by the most recent tap; each click reassigns it before committing
     * the transaction.
     */
    Fragment fragment;
    FragmentActivity activity;


    /**
     * context supplies the inflater, colours and toasts, while mActivity supplies the support
     * FragmentManager used on click, so it must be the activity that hosts R.id.container_body.
     */
    public LeaveMenuAdapter(Context context,FragmentActivity mActivity, MenuResponseParser mMenuResponseParser) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mMenuResponseParser = mMenuResponseParser;
        activity = mActivity;

    }

    public void delete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates menu_page with attachToRoot false because RecyclerView attaches the row itself;
        // passing parent still lets the row's root layout params apply.
        View view = inflater.inflate(R.layout.menu_page, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A module without an icon (null MAppIcon) throws here and is logged, and that row's
        // image is cleared.
        try {
            // decodeByteArray returns null for bytes it cannot decode, and in that case the row's
            // image is simply cleared.
            Bitmap bmp = BitmapFactory.decodeByteArray(mMenuResponseParser.ListOfModuleWithImageList.get(position).MAppIcon, 0, mMenuResponseParser.ListOfModuleWithImageList.get(position).MAppIcon.length);
            holder.mivleave1.setImageBitmap(bmp);
        }catch (NullPointerException e){
            holder.mivleave1.setImageBitmap(null);
            e.printStackTrace();
        }

        // The theme checks run in order and each one overwrites the card colour, so only the
        // values 1, 2 and 3 pick a colour here.
        if (helper.theme==1) {
            holder.mcard_view.setCardBackgroundColor(ContextCompat.getColor(context, R.color.orange));

        }
        if (helper.theme==2){
            holder.mcard_view.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue));

        }
        if (helper.theme==3){
            holder.mcard_view.setCardBackgroundColor(ContextCompat.getColor(context, R.color.newdark_grey));
        }
        // color_code is applied last, so when it is set it overrides any theme colour; it must be
        // a string Color.parseColor accepts, such as "#FF8800".
        if (helper.color_code!=null) {
            holder.mcard_view.setCardBackgroundColor(Color.parseColor(helper.color_code));
        }
        // The label is the same ModuleDesc that the click handler matches below, so the text shown
        // and the fragment opened come from one field.
        holder.mtvleave1.setText(mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc);
        // The listener captures the bind-time position and rereads the module at that index when
        // the card is tapped.
        holder.mll_leave_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // matches requires the whole ModuleDesc to fit the pattern, so for these names
                // (which use no regex metacharacters besides a literal hyphen) it acts as an exact
                // comparison: "Leave Cancellation Approval" skips the "Leave Cancellation" branch
                // and opens LeaveCancellationApprovalFargment.
                if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Leave Application")) {
                    fragment = new LeaveApplicationFragment();
                } else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Leave Status")) {
                    fragment = new LeaveStatusFragment();
                }  else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Leave Approval")) {
                    fragment = new LeaveAppruvalFragment();
                } else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Comp Off Status")) {
                    fragment = new CompOffStatusFragment();
                } else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Comp Off EarnApplication")) {
                    fragment = new CompOffEarnApplicationFragment();
                } else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Employee Comp Off Approval")) {
                    fragment = new CompOffApprovalFragment();
                } else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Leave Cancellation")) {
                    fragment = new LeaveCancellationFragment();
                }else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Leave Balance Report")) {
                    fragment = new LeaveBalanceFragment();
                }else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Leave Cancel Application")) {
                    fragment = new LeaveCancellationApplicationFragment();
                }else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Leave Cancellation Approval")) {
                    fragment = new LeaveCancellationApprovalFargment();
                }else if (mMenuResponseParser.ListOfModuleWithImageList.get(position).ModuleDesc.matches("Comp-off Cancellation")) {
                    fragment = new CompOffCancellationFragment();
                }
                else {
                    // Any description not listed, including one that differs only in case or
                    // spacing, lands here: a placeholder fragment is still shown and a "No Data
                    // Found" toast appears.
                    fragment = new NoLayoutFragment();
                    Toast.makeText(context, "No Data Found", Toast.LENGTH_SHORT).show();
                }
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // replace swaps out whatever fragment occupies container_body, and
                // addToBackStack(null) lets Back return to the previous screen.
                fragmentTransaction.replace(R.id.container_body, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 while the parser's list is null, so the adapter can exist before the menu
        // response is parsed; the parser object itself must not be null.
        return mMenuResponseParser.ListOfModuleWithImageList != null ? mMenuResponseParser.ListOfModuleWithImageList.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mivleave1;
        TextView mtvleave1;
        View v;
        SharedPreferences sharedPref;
        LinearLayout mll_leave_menu;
        CardView mcard_view;


        /**
         * Looks up the row's views once per inflated layout, so binding only sets values;
         * menu_page must contain these ids with these view types.
         */
        private MyViewHolder(View itemView) {
            super(itemView);
            mivleave1 = (ImageView) itemView.findViewById(R.id.ivleave1);
            mtvleave1 = (TextView) itemView.findViewById(R.id.tvleave1);
            mll_leave_menu = (LinearLayout) itemView.findViewById(R.id.ll_leave_menu);
            mcard_view = (CardView) itemView.findViewById(R.id.card_view);

        }

    }


}
