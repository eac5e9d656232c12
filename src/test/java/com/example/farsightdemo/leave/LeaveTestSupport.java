package com.example.farsightdemo.leave;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.farsightdemo.HrPortalTestSupport;
import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

/** What the leave tests add to the shared helper: date pickers, one row's views, a day's recorded status. */
abstract class LeaveTestSupport extends HrPortalTestSupport {

    /** Opens the drawer's Leave, then its sub-menu entry with this label. */
    static Fragment openLeave(MainActivity main, String label) {
        openModule(main, "Leave");
        return openMenu(main, label);
    }

    /** Taps a date field, sets its picker to this day (month 1-12) and confirms it. */
    static void pickDate(Object host, int id, int year, int month, int day) {
        click(host, id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Sets a range screen's from and to date (edFromDate, edToDate) within one year. */
    static void range(Object host, int year, int fromMonth, int fromDay, int toMonth, int toDay) {
        pickDate(host, R.id.edFromDate, year, fromMonth, fromDay);
        pickDate(host, R.id.edToDate, year, toMonth, toDay);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Row index of the list in host, bound as the list binds it (its listeners act on the list's data). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View row(Object host, int index) {
        RecyclerView list = list(host instanceof Activity ? ((Activity) host).getWindow().getDecorView()
                : host instanceof Fragment ? ((Fragment) host).getView() : (View) host);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(index));
        adapter.bindViewHolder(holder, index);
        return holder.itemView;
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The recorded status of an employee's leave day ("2026-01-05"), or null when none. */
    static String dayStatus(int employeeId, String date) {
        for (JsonElement a : server.list("leave", "applications")) {
            JsonObject app = a.getAsJsonObject();
            for (JsonElement d : app.getAsJsonArray("days")) {
                if (app.get("EmployeeID").getAsInt() == employeeId
                        && d.getAsJsonObject().get("AtDate").getAsString().equals(date)) {
                    return d.getAsJsonObject().get("Status").getAsString();
                }
            }
        }
        return null;
    }
}
