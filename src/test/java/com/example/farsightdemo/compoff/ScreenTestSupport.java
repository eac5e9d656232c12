package com.example.farsightdemo.compoff;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import com.example.farsightdemo.HrPortalTestSupport;

/**
 * HrPortalTestSupport plus what the comp-off and attendance screens need: their time pickers,
 * used as a person would.
 */
public abstract class ScreenTestSupport extends HrPortalTestSupport {

    /** Sets the time picker shown last to the time and presses its OK. */
    protected static void setShownTime(int hour, int minute) {
        TimePickerDialog picker = shown(TimePickerDialog.class);
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Taps the field and sets the time picker it opens. */
    protected static void pickTime(View screen, int fieldId, int hour, int minute) {
        screen.findViewById(fieldId).performClick();
        settle();
        setShownTime(hour, minute);
    }
}
