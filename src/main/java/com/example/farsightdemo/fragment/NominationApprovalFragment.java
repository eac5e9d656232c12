/*
 * Shows a nomination-approval menu with two buttons. One opens NominationApprovalActivity and the
 * other opens NominationApprovalHistory. Both buttons are tinted from an integer "theme" saved in
 * a private preferences file. Values other than 1, 2 and 3, including the -1 default when nothing
 * is saved, leave the layout's own backgrounds.
 */
package com.example.farsightdemo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.NominationApprovalActivity;
import com.example.farsightdemo.NominationApprovalHistory;
import com.example.farsightdemo.R;

/**
 * Keeps no state beyond the two button references bound in onCreateView.
 */
public class NominationApprovalFragment extends Fragment {
    Button mbtnSubmit, mbtn_nomination_history;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.nomination_approval_fragment, container, false);

        ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_nomination_approval);

        mbtnSubmit = (Button) rootView.findViewById(R.id.btnSubmit);
        mbtn_nomination_history = (Button) rootView.findViewById(R.id.btn_nomination_history);

        // Mapping: 1 gives orange, 2 gives blue, 3 gives grey. -1 is what comes back when the key
        // is missing.
        int theme = getActivity().getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE).getInt("theme", -1);


        // Button look follows the saved theme: ripple drawables on API 16+, plain colours below
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (theme == 1) {
                mbtnSubmit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ripple_orange));
                mbtn_nomination_history.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ripple_orange));
            } else if (theme == 2) {
                mbtnSubmit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ripple_blue));
                mbtn_nomination_history.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ripple_blue));
            } else if (theme == 3) {
                mbtnSubmit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ripple_grey));
                mbtn_nomination_history.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ripple_grey));
            }

        } else {
            // View.setBackground(Drawable) exists only from API 16, so older devices get a flat
            // colour with no ripple.
            if (theme == 1) {
                mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.orange));
                mbtn_nomination_history.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.orange));
            }
            else if (theme == 2) {
                mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue));
                mbtn_nomination_history.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue));
            }else if (theme == 3) {
                mbtnSubmit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.darkgrey));
                mbtn_nomination_history.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.darkgrey));
            }

        }




        // Each tap starts a new NominationApprovalActivity on top. This fragment stays in place
        // underneath, so back returns to it.
        mbtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent in = new Intent(getActivity(), NominationApprovalActivity.class);
                startActivity(in);
            }
        });
        // Opens the history screen the same way, with no extras passed in the Intent.
        mbtn_nomination_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getActivity(), NominationApprovalHistory.class);
                startActivity(in);
            }
        });


        return rootView;
    }


}
