package com.example.farsightdemo.leave;

import android.support.v4.app.Fragment;

import com.example.farsightdemo.HrPortalTestSupport;
import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/** What the leave tests add to the shared helper: the Leave menu, a date range, a day's recorded status. */
abstract class LeaveTestSupport extends HrPortalTestSupport {

    /** Opens the drawer's Leave, then its sub-menu entry with this label. */
    static Fragment openLeave(MainActivity main, String label) {
        openModule(main, "Leave");
        return openMenu(main, label);
    }

    /** Sets a range screen's from and to date (edFromDate, edToDate) within one year. */
    static void range(Object host, int year, int fromMonth, int fromDay, int toMonth, int toDay) {
        pickDate(host, R.id.edFromDate, LocalDate.of(year, fromMonth, fromDay));
        pickDate(host, R.id.edToDate, LocalDate.of(year, toMonth, toDay));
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
