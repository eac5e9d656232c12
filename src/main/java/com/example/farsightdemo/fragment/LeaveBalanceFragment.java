/*
 * Lets the user choose between their own leave balance and their subordinates' balances, then
 * opens the matching screen. The radio buttons set team_data, and the show button reads it to
 * start either LeaveBalanceEmployeeListActivity or LeaveBalanceEmployeeDetailsActivity. The flag
 * is passed as the "team_data" extra and also copied into helper.teamData.
 */
package com.example.farsightdemo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import com.example.farsightdemo.LeaveBalanceEmployeeDetailsActivity;
import com.example.farsightdemo.LeaveBalanceEmployeeListActivity;
import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.utils.helper;

public class LeaveBalanceFragment extends Fragment {
    Button mbtn_show;
    RadioButton mrb_self, mrb_subordinates;
    /**
     * Starts false to match the self option checked in onCreateView. Because it is boxed, it must
     * stay non-null, or the test in the show handler would throw on unboxing.
     */
    Boolean team_data = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.leave_balance, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_leave_balance);
        mbtn_show = (Button) rootView.findViewById(R.id.btn_show);
        mrb_self = (RadioButton) rootView.findViewById(R.id.rb_self);
        mrb_subordinates = (RadioButton) rootView.findViewById(R.id.rb_subordinates);
        mrb_self.setChecked(true);
        SharedPreferences pref = getActivity().getSharedPreferences("PREFERENCE_FILE_KEY", Activity.MODE_PRIVATE);
        // Is -1 when no theme is stored, which leaves the layout's button colour. A non-null
        // helper.color_code below overrides any theme colour.
        final int theme = pref.getInt("theme", -1);
        if (theme == 1) {
            mbtn_show.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.orange));
        } else if (theme == 2) {
            mbtn_show.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue));
        } else if (theme == 3) {
            mbtn_show.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.newdark_grey));
        }

        if (helper.color_code != null) {
            mbtn_show.setBackgroundColor(Color.parseColor(helper.color_code));
        }

        mrb_subordinates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking an already checked radio button leaves it checked, so this handler only
                // sets the flag and never clears it. The self handler clears it.
                if (mrb_subordinates.isChecked()) {
                    team_data = true;
                }
            }
        });

        mrb_self.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mrb_self.isChecked()) {
                    team_data = false;
                }

            }
        });

        mbtn_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches send the same flag in the intent and in helper.teamData; only the
                // target activity differs.
                if (team_data) {
                    Intent in = new Intent(LeaveBalanceFragment.this.getActivity(), LeaveBalanceEmployeeListActivity.class);
                    in.putExtra("team_data", team_data);
                    helper.teamData = true;
                    startActivity(in);
                } else {
                    Intent in = new Intent(LeaveBalanceFragment.this.getActivity(), LeaveBalanceEmployeeDetailsActivity.class);
                    in.putExtra("team_data", team_data);
                    helper.teamData = false;
                    startActivity(in);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onDetach() {
        super.onDetach();

    }
}
