package com.example.farsightdemo.compoff;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.farsightdemo.HrPortalTestSupport;
import com.example.farsightdemo.R;

import java.time.LocalDate;

import org.robolectric.shadows.ShadowDialog;

/**
 * HrPortalTestSupport plus what the comp-off and attendance screens need: their date and time
 * pickers, rows to type into and tick, and snackbars, used as a person would.
 */
public abstract class ScreenTestSupport extends HrPortalTestSupport {

    /** Taps the field, sets the date picker it opens to the day and presses its OK. */
    protected static void pickDate(View screen, int fieldId, LocalDate day) {
        screen.findViewById(fieldId).performClick();
        settle();
        DatePickerDialog picker = shown(DatePickerDialog.class);
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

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

    /** The row at this position of the list, bound as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static View row(View screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Types the remarks into the row, then taps the choice (remarks are taken when the choice is tapped). */
    protected static void decide(View row, int remarksId, String remarks, int choiceId) {
        ((EditText) row.findViewById(remarksId)).setText(remarks);
        row.findViewById(choiceId).performClick();
    }

    /** The text of the snackbar the screen shows. */
    protected static String snackbar(View screen) {
        settle();
        return ((TextView) screen.getRootView().findViewById(R.id.snackbar_text)).getText().toString();
    }

    protected static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static <T extends Dialog> T shown(Class<T> type) {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }
}
