/*
 * Shows two buttons for taxi requisitions: one opens the requisition form activity and the other
 * opens the cancellation activity. It also sets the action bar title and needs no other state.
 */
package com.example.farsightdemo.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.TaxiRequisitionCancellationActivity;
import com.example.farsightdemo.TaxiRequisitionFormActivity;

public class TaxiRequisitionFragment extends Fragment{
Button mbtn_requisition_form,mbtn_cancel_requisition;
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.taxi_requsition_fragment, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Taxi Requisition");
        mbtn_requisition_form =(Button)rootView.findViewById(R.id.btn_requisition_form);
        mbtn_cancel_requisition =(Button)rootView.findViewById(R.id.btn_cancel_requisition);
        // Each click starts a new activity with no extras. Any data it needs is not passed from
        // this fragment.
        mbtn_requisition_form.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getActivity(),TaxiRequisitionFormActivity.class);
                startActivity(in);
            }
        });
        mbtn_cancel_requisition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getActivity(),TaxiRequisitionCancellationActivity.class);
                startActivity(in);
            }
        });

        return rootView;
    }
}
