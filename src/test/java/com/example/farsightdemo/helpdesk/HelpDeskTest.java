/*
 * Drives the help desk list and the support ticket form as one employee: listing tickets by date
 * range, raising tickets, changing a status, and adding and removing attachments. Tests reach the
 * form from the list's add button or by tapping a ticket number through open, fill it with choose
 * and type, and finish with save, which expects the Success dialog and the screen closing. The
 * list is then refreshed to see the change. Attachments go through attach, which writes a real PNG
 * into the media store and returns it as the picker's result, and spinner selection is switched to
 * device-like behaviour for the whole class.
 */
package com.example.farsightdemo.helpdesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.example.farsightdemo.ActivitySupportTicket;
import com.example.farsightdemo.HrPortalTestSupport;
import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.fragment.HelpDeskFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.LocalDate;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Help desk: my tickets, raising a ticket, updating one, its attachments. */
public class HelpDeskTest extends HrPortalTestSupport {
    /**
     * By default Robolectric calls a spinner's listener inside setSelection, before layout and even
     * for -1; the ticket screen's chained spinners (group, then its types, then their assignees)
     * rely on a device's order, where the listener runs after layout and only on a change.
     */
    @BeforeClass
    public static void spinnersSelectAsOnADevice() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void spinnersSelectAsBefore() {
        // The property is process-wide, so it is cleared after the class, giving later test
        // classes Robolectric's default spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void myTicketsListsWhatIRaisedInTheChosenRange() {
        HelpDeskFragment list = (HelpDeskFragment) openModule(login("amit", "amit@123"), "Help Desk");
        // Before any range is picked, the list shows its no-record view; the March range holds
        // 26031 and 26032 but not 26033.
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.no_record_found).getVisibility());
        showMarch(list);
        assertEquals(View.GONE, list.getView().findViewById(R.id.no_record_found).getVisibility());
        String rows = listed(list);
        // rows is passed as the assertion message, so a failure prints the whole list.
        assertTrue(rows, rows.contains("\n26031\nTicket Status: Open\nTicket Description: Laptop battery drains within an "
                + "hour\nType\nTicket Type: Laptop / Desktop\nPriority\nTicket Priority: High\nLast Updated\n"
                + "Last Update Date: 12-Mar-2026 at 11:00 AM"));
        assertTrue(rows.contains("\n26032\n"));
        assertFalse(rows.contains("26033"));
    }

    @Test
    public void aRaisedTicketShowsInMyTicketsWithANewNumber() throws IOException {
        MainActivity main = login("amit", "amit@123");
        openModule(main, "Support Ticket");
        HelpDeskFragment list = (HelpDeskFragment) openMenu(main, "Support Ticket List");
        click(list, R.id.btn_add_new_tkt);
        ActivitySupportTicket form = nextActivity(ActivitySupportTicket.class);
        // A ticket not yet saved shows New instead of a number; after save the list shows the next
        // number, 26034.
        assertEquals("New", text(form, R.id.tkt_num));
        String picture = attach(form, "vpn.png");
        choose(form, R.id.sp_sup_tkt_grp, "IT Support");
        choose(form, R.id.sp_sup_tkt_type, "Laptop / Desktop");
        // The type is chosen twice, and the listed ticket must carry the second choice.
        choose(form, R.id.sp_sup_tkt_type, "Email & Network Access");
        choose(form, R.id.sp_sup_tkt_assign_to, "Sneha Patil");
        choose(form, R.id.sp_sup_tkt_priority, "Critical");
        choose(form, R.id.sp_sup_tkt_recomend, "Priya Sharma");
        type(form, R.id.et_sup_tkt_subject, "VPN drops every few minutes");
        save(form);
        click(list, R.id.btn_refrsh_list);
        assertTrue(listed(list).contains("\n26034\nTicket Status: New\nTicket Description: VPN drops every few minutes\n"
                + "Type\nTicket Type: Email & Network Access\nPriority\nTicket Priority: Critical\n"));
        // Opening the saved ticket must list the attached picture under the file name attach
        // returned.
        assertTrue(listed(open(list, "26034")).contains("\n" + picture + "\n"));

        click(list, R.id.btn_add_new_tkt);
        ActivitySupportTicket next = nextActivity(ActivitySupportTicket.class);
        choose(next, R.id.sp_sup_tkt_grp, "HR Services");
        choose(next, R.id.sp_sup_tkt_type, "Leave & Attendance");
        // The group is switched away and back, so its types must load again and Email & Network
        // Access be found once more under IT Support.
        choose(next, R.id.sp_sup_tkt_grp, "IT Support");
        choose(next, R.id.sp_sup_tkt_type, "Email & Network Access");
        choose(next, R.id.sp_sup_tkt_assign_to, "Sneha Patil");
        choose(next, R.id.sp_sup_tkt_priority, "High");
        type(next, R.id.et_sup_tkt_subject, "Docking station needed");
        save(next);
        // No recommender is picked for this ticket, and its stored RecommendedByID is expected to
        // be 0; the stored type ID is checked after the group switches.
        assertEquals(0, last(server.list("helpDesk", "tickets")).get("RecommendedByID").getAsInt());
        assertEquals(12, last(server.list("helpDesk", "tickets")).get("HelpDeskTicketTypeID").getAsInt());
    }

    @Test
    public void anUpdatedStatusShowsInMyTickets() {
        HelpDeskFragment list = (HelpDeskFragment) openModule(login("amit", "amit@123"), "Help Desk");
        showMarch(list);
        ActivitySupportTicket ticket = open(list, "26031");
        assertEquals("Laptop battery drains within an hour", text(ticket, R.id.et_sup_tkt_subject));
        // chosen joins the selected items in the order the ids are given: group, type, priority,
        // status, assignee, recommender.
        assertEquals("IT Support|Laptop / Desktop|High|Open|Priya Sharma|Priya Sharma", chosen(ticket, R.id.sp_sup_tkt_grp,
                R.id.sp_sup_tkt_type, R.id.sp_sup_tkt_priority, R.id.sp_sup_tkt_status, R.id.sp_sup_tkt_assign_to,
                R.id.sp_sup_tkt_recomend));
        choose(ticket, R.id.sp_sup_tkt_status, "Resolved");
        type(ticket, R.id.et_sup_tkt_notes, "Battery replaced");
        save(ticket);
        click(list, R.id.btn_refrsh_list);
        assertTrue(listed(list).contains("\n26031\nTicket Status: Resolved\n"));
    }

    @Test
    public void anAttachedPictureJoinsTheTicketAndADeletedFileLeavesIt() throws IOException {
        HelpDeskFragment list = (HelpDeskFragment) openModule(login("amit", "amit@123"), "Help Desk");
        showMarch(list);
        ActivitySupportTicket ticket = open(list, "26031");
        assertTrue(listed(ticket).contains("\nbattery_report.png\npng\n"));
        String picture = attach(ticket, "charger.png");
        // The new picture is listed after the existing attachment, each followed by its extension.
        assertEquals("\nbattery_report.png\npng\n" + picture + "\npng\n", listed(ticket));
        // A fresh ticket screen, opened with no save in between, still lists the picture; tapping
        // the old attachment removes it from the list with a toast asking for a save.
        ticket = open(list, "26031");
        clickRow(ticket, "battery_report.png");
        assertEquals("File Deleted: battery_report.png, Please Save to apply changes.", toast());
        assertEquals("\n" + picture + "\npng\n", listed(ticket));
    }

    @Test
    public void aRefusalShowsTheServersTextAndLeavesTheFormUsable() {
        HelpDeskFragment list = (HelpDeskFragment) openModule(login("amit", "amit@123"), "Help Desk");
        click(list, R.id.btn_add_new_tkt);
        ActivitySupportTicket form = nextActivity(ActivitySupportTicket.class);
        // Saving without a subject is refused with a toast.
        click(form, R.id.btn_view_tkt_genrate);
        assertEquals("Enter Subject", toast());
        choose(form, R.id.sp_sup_tkt_grp, "IT Support");
        choose(form, R.id.sp_sup_tkt_type, "Laptop / Desktop");
        // The attach button with no file chosen reports File not found, and the server still holds
        // its three tickets.
        click(form, R.id.btn_attasync);
        assertEquals("File not found", toast());
        assertEquals(3, server.list("helpDesk", "tickets").size());
    }

    /** Picks 1 to 31 March 2026 in the two date pickers and presses refresh. */
    private static void showMarch(HelpDeskFragment list) {
        pickDate(list, R.id.tv_from_date_tkt, LocalDate.of(2026, 3, 1));
        pickDate(list, R.id.tv_to_date_tkt, LocalDate.of(2026, 3, 31));
        click(list, R.id.btn_refrsh_list);
    }

    /** Taps the ticket's row in My tickets; the ticket screen it opens. */
    private static ActivitySupportTicket open(HelpDeskFragment list, String ticketNo) {
        clickRow(list, ticketNo);
        return nextActivity(ActivitySupportTicket.class);
    }

    /** Presses Save, expects the Success dialog and presses its Ok, which closes the screen. */
    private static void save(ActivitySupportTicket form) {
        click(form, R.id.btn_view_tkt_genrate);
        assertTrue(dialogText(), dialogText().startsWith("\nSuccess\n"));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(form.isFinishing());
    }

    /** Selects the spinner entry with this text and lets what its listener starts finish. */
    @SuppressWarnings("unchecked")
    private static void choose(Activity form, int id, String text) {
        Spinner spinner = form.findViewById(id);
        int position = ((ArrayAdapter<String>) spinner.getAdapter()).getPosition(text);
        // getPosition returns -1 for a missing text, and position 0 is refused too, so the first
        // entry can never be picked through this helper.
        assertTrue(text, position > 0);
        spinner.setSelection(position);
        // settle lets the listener's follow-up work finish, so a chained spinner is filled before
        // the next choice.
        settle();
    }

    private static String chosen(Activity form, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            // The separator is added only once the builder holds something, so none comes before
            // the first item.
            out.append(out.length() == 0 ? "" : "|").append(((Spinner) form.findViewById(id)).getSelectedItem());
        }
        return out.toString();
    }

    /**
     * Browse, "Choose from Library", and the gallery hands back a new picture named after name;
     * its file name, which the gallery makes unique.
     */
    private static String attach(ActivitySupportTicket form, String name) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        // Inserting a row with only a display name makes the media store assign a file path, which
        // is read back from the DATA column.
        Uri uri = form.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file;
        try (Cursor row = form.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            file = new File(row.getString(0));
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                // An 8 by 8 PNG is written to that path, so the file exists when the screen reads
                // it.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        click(form, R.id.btn_view_tkt_browse);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;
        // The activity started for result is answered with RESULT_OK and the new image's uri, as a
        // gallery would; settle then lets the screen handle it.
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        settle();
        // The name comes from the path the media store assigned, which can differ from the display
        // name asked for.
        return file.getName();
    }
}
