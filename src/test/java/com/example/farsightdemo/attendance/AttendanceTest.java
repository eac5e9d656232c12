/*
 * Drives the Attendance module's three menus as a logged-in employee and checks the rows each
 * screen lists and the messages it raises. Every test goes through attendance, which logs in and
 * opens the module before a menu is chosen. The holiday and weekly-off expectations are worked out
 * from the current year, while the monthly attendance uses November 2026 rows.
 */
package com.example.farsightdemo.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.compoff.ScreenTestSupport;
import com.google.gson.JsonArray;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.time.temporal.TemporalAdjusters;
import java.util.Locale;

import org.junit.Test;

/** Attendance: my holidays, my weekly-off, my attendance. */
public class AttendanceTest extends ScreenTestSupport {

    @Test
    public void myHolidaysListTheYearsHolidaysWithTheirWeekday() {
        View holidays = openMenu(attendance("amit"), "My Holidays").getView();
        // Republic Day is built for the current year, so its formatted day and weekday, and with
        // them the expected first row, change with the year the test runs in.
        LocalDate republicDay = LocalDate.of(LocalDate.now().getYear(), 1, 26);
        assertTrue(listed(holidays).startsWith("\n" + day(republicDay) + "\nRepublic Day\n"
                + republicDay.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US) + "\n"));
        assertTrue(listed(holidays).contains("\nChristmas\n"));
    }

    @Test
    public void myHolidaysSayWhenThereAreNone() {
        // JsonObject.add replaces the existing holidays member with an empty array before the
        // screen is opened, so the screen gets no rows and must toast instead.
        server.section("attendance").add("holidays", new JsonArray());
        openMenu(attendance("amit"), "My Holidays");
        assertEquals("No Holidays Found", toast());
    }

    @Test
    public void myWeeklyOffListsMyWeeklyOffDays() {
        View offs = openMenu(attendance("sneha"), "My Weekly-Off").getView();
        // nextOrSame gives the first Sunday of January: if 1 January is a Thursday it moves to the
        // 4th, and if it is a Sunday it keeps that day. The list must begin with it and then the
        // Sunday a week later.
        LocalDate sunday =
                LocalDate.of(LocalDate.now().getYear(), 1, 1).with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY));
        assertTrue(listed(offs).startsWith("\n" + day(sunday) + "\nSunday\n" + day(sunday.plusWeeks(1))));
    }

    @Test
    public void myAttendanceShowsEachDayOfThePickedMonth() {
        View month = openMenu(attendance("amit"), "My Attendance").getView();
        pick(month, R.id.spinner_year, "2026");
        pick(month, R.id.spinner_month, "November");
        click(month, R.id.show_data);
        String days = listed(month);
        assertTrue(days.contains("\n02-Nov-2026\nPresent\nGEN\n09:28\n18:05\n08:37\n"));
        assertTrue(days.contains("\n04-Nov-2026\nHalf Day\nGEN\n09:15\n13:30\n04:15\n"));
        // A miss punch keeps its in time but leaves the out and worked fields empty, while a
        // weekly off leaves all three empty.
        assertTrue(days.contains("\n06-Nov-2026\nMiss Punch\nGEN\n09:40\n\n\n"));
        assertTrue(days.contains("\n07-Nov-2026\nWeekly Off\nGEN\n\n\n\n"));
        assertTrue(days.contains("\n10-Nov-2026\nAbsent\nGEN\n"));
        assertEquals(View.VISIBLE, month.findViewById(R.id.ll_header).getVisibility());
    }

    @Test
    public void myAttendanceAsksForAMonth() {
        View month = openMenu(attendance("amit"), "My Attendance").getView();
        click(month, R.id.show_data);
        assertEquals("Please Select Month", toast());
    }

    /** Logs in as a seeded employee (password: the login and "@123") and opens the Attendance menu. */
    static MainActivity attendance(String login) {
        MainActivity main = login(login, login + "@123");
        openModule(main, "Attendance");
        return main;
    }
}
