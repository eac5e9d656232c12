package com.example.farsightdemo.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.compoff.ScreenTestSupport;
import com.google.gson.JsonArray;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.TemporalAdjusters;
import java.util.Locale;

import org.junit.Test;

/** Attendance (issue 9): my holidays, my weekly-off, my attendance. */
public class AttendanceTest extends ScreenTestSupport {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);

    @Test
    public void myHolidaysListTheYearsHolidaysWithTheirWeekday() {
        View holidays = openMenu(attendance("amit"), "My Holidays").getView();
        LocalDate republicDay = LocalDate.of(LocalDate.now().getYear(), 1, 26);
        assertTrue(listed(holidays).startsWith("\n" + DAY.format(republicDay) + "\nRepublic Day\n"
                + republicDay.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US) + "\n"));
        assertTrue(listed(holidays).contains("\nChristmas\n"));
    }

    @Test
    public void myHolidaysSayWhenThereAreNone() {
        server.section("attendance").add("holidays", new JsonArray());
        openMenu(attendance("amit"), "My Holidays");
        assertEquals("No Holidays Found", toast());
    }

    @Test
    public void myWeeklyOffListsMyWeeklyOffDays() {
        View offs = openMenu(attendance("sneha"), "My Weekly-Off").getView();
        LocalDate sunday =
                LocalDate.of(LocalDate.now().getYear(), 1, 1).with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY));
        assertTrue(listed(offs).startsWith("\n" + DAY.format(sunday) + "\nSunday\n" + DAY.format(sunday.plusWeeks(1))));
    }

    @Test
    public void myAttendanceShowsEachDayOfThePickedMonth() {
        View month = openMenu(attendance("amit"), "My Attendance").getView();
        choose(month, R.id.spinner_year, "2026");
        choose(month, R.id.spinner_month, "November");
        click(month, R.id.show_data);
        String days = listed(month);
        assertTrue(days.contains("\n02-Nov-2026\nPresent\nGEN\n09:28\n18:05\n08:37\n"));
        assertTrue(days.contains("\n04-Nov-2026\nHalf Day\nGEN\n09:15\n13:30\n04:15\n"));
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

    /** Picks the spinner entry showing this text. */
    private static void choose(View screen, int spinnerId, String text) {
        Spinner spinner = screen.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                settle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in the spinner");
    }
}
