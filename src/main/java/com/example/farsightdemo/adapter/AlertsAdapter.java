/*
 * Lists alerts from an AlertsResponseParser, one row per entry of its ListGeneralAlertsDetails,
 * and opens a screen when a row is tapped. onCreateViewHolder inflates alerts_row,
 * onBindViewHolder shows the entry's Category as HTML and installs a click listener, and that
 * listener maps the entry's AlertCode to a fragment and swaps it into the host activity's
 * container_body with a back-stack entry. The chosen fragment is stored in the shared fragment
 * field, which each click overwrites.
 */
package com.example.farsightdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.R;
import com.example.farsightdemo.fragment.CompOffStatusFragment;
import com.example.farsightdemo.fragment.LeaveAppruvalFragment;
import com.example.farsightdemo.fragment.LeaveStatusFragment;
import com.example.farsightdemo.fragment.ManualPunchApprovalFragment;
import com.example.farsightdemo.fragment.NoLayoutFragment;
import com.example.farsightdemo.responseparser.AlertsResponseParser;

public class AlertsAdapter extends RecyclerView.Adapter<AlertsAdapter.ItemViewHolder> {
    AlertsResponseParser mAlertsResponseParser;
    Context context;
    private LayoutInflater inflater;
    FragmentActivity activity;
    /**
     * Shared by every row; it only holds the fragment made by the latest click until the
     * transaction uses it.
     */
    Fragment fragment = null;

    /**
     * The context feeds the inflater and the toast, while the activity supplies the support
     * fragment manager used on click; the parser is kept by reference, so row count and content
     * follow its current list.
     */
    public AlertsAdapter(Context context, FragmentActivity activity, AlertsResponseParser mAlertsResponseParser) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mAlertsResponseParser = mAlertsResponseParser;
        this.activity = activity;

    }

    /**
     * The listener captures the position given at bind time, so it reads the right entry only
     * while the list is not reordered without rebinding; each bind replaces the previous listener.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {

        // Html.fromHtml turns tags in Category into styled text, so markup in the alert shows as
        // formatting rather than raw tags.
        itemViewHolder.malert_desc.setText(Html.fromHtml(mAlertsResponseParser.ListGeneralAlertsDetails.get(position).Category));

        itemViewHolder.mll_alert.setOnClickListener(new View.OnClickListener() {

                                                        @Override
                                                        public void onClick(View v) {

                                                            // Open the screen that matches the alert's code
                                                            if (mAlertsResponseParser.ListGeneralAlertsDetails.get(position).AlertCode.matches("LEAVEAPPROVAL")) {
                                                                // String.matches treats the code as a regex that
                                                                // must cover the whole AlertCode; these codes hold
                                                                // only letters, so each test is exact equality, e.g.
                                                                // "LEAVESAPPROVED" hits its branch while
                                                                // "LEAVESAPPROVED2" falls to the final else. A null
                                                                // AlertCode throws on the first test.
                                                                fragment = new LeaveAppruvalFragment();
                                                            } else if (mAlertsResponseParser.ListGeneralAlertsDetails.get(position).AlertCode.matches("LEAVESINPROCESS")) {
                                                                // The four leave status codes, in process, approved,
                                                                // cancelled and rejected, all open the same
                                                                // LeaveStatusFragment.
                                                                fragment = new LeaveStatusFragment();
                                                            } else if (mAlertsResponseParser.ListGeneralAlertsDetails.get(position).AlertCode.matches("LEAVESAPPROVED")) {
                                                                fragment = new LeaveStatusFragment();
                                                            } else if (mAlertsResponseParser.ListGeneralAlertsDetails.get(position).AlertCode.matches("LEAVESCANCELLED")) {
                                                                fragment = new LeaveStatusFragment();
                                                            } else if (mAlertsResponseParser.ListGeneralAlertsDetails.get(position).AlertCode.matches("LEAVESREJECTED")) {
                                                                fragment = new LeaveStatusFragment();
                                                            }else if (mAlertsResponseParser.ListGeneralAlertsDetails.get(position).AlertCode.matches("COMPOFFINPROCESS")) {
                                                                // The COMPOFF status codes open
                                                                // CompOffStatusFragment, while COMPOFFAPPROVAL, like
                                                                // LEAVEAPPROVAL, opens LeaveAppruvalFragment.
                                                                fragment = new CompOffStatusFragment();
                                                            }else if (mAlertsResponseParser.ListGeneralAlertsDetails.get(position).AlertCode.matches("COMPOFFAPPROVAL")) {
                                                                fragment = new LeaveAppruvalFragment();
                                                            } else if (mAlertsResponseParser.ListGeneralAlertsDetails.get(position).AlertCode.matches("COMPOFFAPPROVED")) {
                                                                fragment = new CompOffStatusFragment();
                                                            }else if (mAlertsResponseParser.ListGeneralAlertsDetails.get(position).AlertCode.matches("COMPOFFREJECTED")) {
                                                                fragment = new CompOffStatusFragment();
                                                            }else if (mAlertsResponseParser.ListGeneralAlertsDetails.get(position).AlertCode.matches("COMPOFFCANCELLED")) {
                                                                fragment = new CompOffStatusFragment();
                                                            } else if (mAlertsResponseParser.ListGeneralAlertsDetails.get(position).AlertCode.matches("RESIGNATIONPROCESS")) {
                                                                // RESIGNATIONPROCESS, EMPLOYEECLEARANCEPROCESS and
                                                                // LOANAPPROVAL open NoLayoutFragment like an unknown
                                                                // code, but only an unknown code also shows the No
                                                                // Data Found toast.
                                                                fragment = new NoLayoutFragment();
                                                            }else if (mAlertsResponseParser.ListGeneralAlertsDetails.get(position).AlertCode.matches("MANUALPUNCH")) {
                                                                fragment = new ManualPunchApprovalFragment();
                                                            }else if (mAlertsResponseParser.ListGeneralAlertsDetails.get(position).AlertCode.matches("EMPLOYEECLEARANCEPROCESS")) {
                                                                fragment = new NoLayoutFragment();
                                                            }else if (mAlertsResponseParser.ListGeneralAlertsDetails.get(position).AlertCode.matches("LOANAPPROVAL")) {
                                                                fragment = new NoLayoutFragment();
                                                            } else {
                                                                fragment = new NoLayoutFragment();
                                                                Toast.makeText(context, "No Data Found", Toast.LENGTH_SHORT).show();
                                                            }

                                                            // The host activity's layout must hold
                                                            // container_body, or the replace below fails when
                                                            // the transaction runs.
                                                            FragmentManager fragmentManager = activity.getSupportFragmentManager();
                                                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                                                            fragmentTransaction.replace(R.id.container_body, fragment);
                                                            // Adding the transaction to the back stack lets Back
                                                            // undo the replace and bring back the fragment that
                                                            // held container_body before.
                                                            fragmentTransaction.addToBackStack(null);
                                                            // commit schedules the change rather than running it
                                                            // at once, and throws IllegalStateException if the
                                                            // activity has already saved its state.
                                                            fragmentTransaction.commit();
                                                        }
                                                    }
        );

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to attach it itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.alerts_row, viewGroup, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }


    @Override
    public int getItemCount() {

        // A null list gives zero rows, so onBindViewHolder is never called; the parser itself must
        // not be null, or this throws.
        return (null != mAlertsResponseParser.ListGeneralAlertsDetails ? mAlertsResponseParser.ListGeneralAlertsDetails.size() : 0);

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView malert_desc;
        LinearLayout mll_alert;

        /**
         * Both views are looked up once per holder and reused whenever the row is rebound.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            malert_desc = (TextView) itemView.findViewById(R.id.alert_desc);

            mll_alert = (LinearLayout) itemView.findViewById(R.id.ll_alert);

        }
    }
}
