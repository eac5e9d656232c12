package com.example.farsightdemo.reimbursement;

import android.support.v7.app.AlertDialog;

import com.example.farsightdemo.HrPortalTestSupport;

import org.robolectric.shadows.ShadowDialog;

/** Steps the reimbursement and separation tests share: the photo choices. */
public abstract class FormTestSupport extends HrPortalTestSupport {

    /** Taps the entry with this label in the list dialog shown ("Add Photo!"). */
    protected static void chooseItem(String label) {
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < choices.getListView().getCount(); i++) {
            if (label.equals(choices.getListView().getItemAtPosition(i).toString())) {
                choices.getListView().performItemClick(null, i, i);
            }
        }
        settle();
    }
}
