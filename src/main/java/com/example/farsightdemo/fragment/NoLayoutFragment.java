package com.example.farsightdemo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.farsightdemo.R;

/**
 * What a menu label with no screen of its own opens: the same "no layout" page as NoLayoutFound.
 */
public class NoLayoutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout, container, false);
    }
}
