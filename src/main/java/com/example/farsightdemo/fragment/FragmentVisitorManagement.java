/*
 * Visitor management menu screen: sets the action bar title and wires three buttons that each
 * start an activity.
 */
package com.example.farsightdemo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.farsightdemo.ActivityVisitorManagement;
import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.VisitorManagementListActivity;

public class FragmentVisitorManagement extends Fragment {
    Button mbtn_visitor_form,mbtn_edit_visitor,mbtn_edit_asset;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_visitor_management, container, false);

        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Visitor Management");

        mbtn_visitor_form = (Button) rootView.findViewById(R.id.btn_visitor_form);
        mbtn_edit_visitor = (Button) rootView.findViewById(R.id.btn_edit_visitor);
        mbtn_edit_asset = (Button) rootView.findViewById(R.id.btn_edit_asset);

        mbtn_visitor_form.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getActivity(),ActivityVisitorManagement.class);
                // The extra's key and value are the same string, so the started activity can check
                // for the key's presence.
                in.putExtra("VisitorForm","VisitorForm");
                startActivity(in);
            }
        });

        mbtn_edit_visitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Edit visitor button and the Edit asset button below both send an identical
                // intent with no extras.
                Intent in = new Intent(getActivity(),VisitorManagementListActivity.class);
                startActivity(in);
            }
        });

        mbtn_edit_asset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getActivity(),VisitorManagementListActivity.class);
                startActivity(in);
            }
        });


        return rootView;
    }
}
