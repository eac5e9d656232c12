/*
 * Shows the requisition approval list in a vertical RecyclerView with row dividers. The list is
 * backed by a Recycler adapter built only from the host activity, and no network request is made
 * here.
 */
package com.example.farsightdemo.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.SimpleDividerItemDecoration;
import com.example.farsightdemo.adapter.Recycler;

public class RequisitionApprovalDetailsFragment extends Fragment {
    RecyclerView mrv_requisition_approval;
    Recycler mRecycler;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_requisition_approval_details, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_Requisition_Approval);
        mrv_requisition_approval = (RecyclerView) rootView.findViewById(R.id.rv_requisition_approval);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        mrv_requisition_approval.setLayoutManager(layoutManager);

        // A new RecyclerView is inflated for each view, so it gets exactly one divider decoration.
        mrv_requisition_approval.addItemDecoration(new SimpleDividerItemDecoration(
                getResources()
        ));
        mRecycler = new Recycler(getActivity());
        mrv_requisition_approval.setAdapter(mRecycler);


        return rootView;

    }

    /**
     * onAttach and onDetach only call the superclass.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
