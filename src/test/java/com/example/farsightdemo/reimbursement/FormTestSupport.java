package com.example.farsightdemo.reimbursement;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.example.farsightdemo.HrPortalTestSupport;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.robolectric.shadows.ShadowDialog;

/** Steps the reimbursement and separation tests share: date pickers, the photo choices, texts. */
public abstract class FormTestSupport extends HrPortalTestSupport {

    /** Taps the date field and sets the date in the picker it opens. */
    protected static void pickDate(Object host, int field, LocalDate date) {
        click(host, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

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

    protected static String text(Object host, int id) {
        View root = host instanceof Activity ? ((Activity) host).getWindow().getDecorView() : (View) host;
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** dd-MMM-yyyy, as the screens show dates. */
    protected static String day(LocalDate date) {
        return date.format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US));
    }
}
