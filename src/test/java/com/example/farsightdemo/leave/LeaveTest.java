/*
 * Checks the employee side of leave: applying, the form's date and field rules, leave status for
 * self and team, the balance report, and the notification sync. Logins are as amit for his own
 * leave and as priya for team screens. The form helper opens Leave Application and picks a leave
 * type before each form test. The last two tests drive the sync services directly through
 * Robolectric and count posted notifications on the shadow NotificationManager.
 */
package com.example.farsightdemo.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.example.farsightdemo.ActivityShowAttachment;
import com.example.farsightdemo.LeaveApplicationActivity;
import com.example.farsightdemo.LeaveBalanceEmployeeDetailsActivity;
import com.example.farsightdemo.LeaveBalanceEmployeeListActivity;
import com.example.farsightdemo.LeaveStatusEmployeeDetailsActivity;
import com.example.farsightdemo.LeaveStatusEmployeeListActivity;
import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.fragment.MyHolidaysFragment;
import com.example.farsightdemo.sync.JobShedulingServices;
import com.example.farsightdemo.sync.NotificationIntentService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Leave: application, apply, status (self, team, attachment), balance report, notification. */
public class LeaveTest extends LeaveTestSupport {

    @Test
    public void leaveApplicationShowsEachTypesBalanceAndItsHolidayButtonOpensMyHolidays() {
        MainActivity main = login("amit", "amit@123");
        Fragment screen = openLeave(main, "Leave Application");
        // Each type's row shows two figures after its name. The Casual Leave row shows 3 and 7.
        assertTrue(listed(screen).contains("\nCasual Leave\n3\n7\n"));
        click(screen, R.id.btnholiday);
        assertTrue(screen(main) instanceof MyHolidaysFragment);
    }

    @Test
    public void appliedLeaveShowsInLeaveStatusAsPending() {
        MainActivity main = login("amit", "amit@123");
        LeaveApplicationActivity form = form(main, "Casual Leave");
        // The day count is derived from both picked dates and is inclusive: 2-Feb to 3-Feb gives 2
        // days.
        pickDate(form, R.id.et_from_date, LocalDate.of(2026, 2, 2));
        pickDate(form, R.id.et_to_date, LocalDate.of(2026, 2, 3));
        assertEquals("Total Days : 2", text(form, R.id.tv_total_days));
        type(form, R.id.et_remarks, "Sister's wedding");
        click(form, R.id.btn_submit);
        // The new application is then found through Leave Status over February, for both dates,
        // with its type, Pending status and remarks.
        assertTrue(dialogText().contains("\nSuccess\n"));

        Fragment status = openLeave(main, "Leave Status");
        range(status, 2026, 2, 1, 2, 28);
        click(status, R.id.btnSubmit);
        String days = listed(nextActivity(LeaveStatusEmployeeDetailsActivity.class));
        assertTrue(days, days.contains("\n02-Feb-2026 Monday\n") && days.contains("\n03-Feb-2026 Tuesday\n"));
        assertTrue(days, days.contains("\nCasual Leave\n") && days.contains("\nPending\n") && days.contains("\nSister's wedding\n"));
    }

    @Test
    public void theFormRefusesDatesTheServerRefuses() {
        MainActivity main = login("amit", "amit@123");
        LeaveApplicationActivity form = form(main, "Casual Leave");
        pickDate(form, R.id.et_from_date, LocalDate.of(2026, 2, 10));
        // A to-date before the from-date is refused at pick time, and the to-date field is
        // cleared.
        pickDate(form, R.id.et_to_date, LocalDate.of(2026, 2, 9));
        assertTrue(dialogText().contains("To Date should not be before From Date."));
        assertEquals("", text(form, R.id.et_to_date));
        // 10-Feb to 13-Feb is 4 days, which exceeds the Casual Leave limit of 3 named in the
        // message.
        pickDate(form, R.id.et_to_date, LocalDate.of(2026, 2, 13));
        assertTrue(dialogText().contains("Casual Leave can be taken for at most 3 days at a time."));
        pick(form, R.id.spn_leave_type, "Sick Leave");
        // After switching to Sick Leave, 10-Feb to 20-Feb is 11 days. That is refused against the
        // 7 days the message reports as available.
        pickDate(form, R.id.et_to_date, LocalDate.of(2026, 2, 20));
        assertTrue(dialogText().contains("Insufficient leave balance: 7 day(s) available."));
        // Moving the from-date to 05-Jan overlaps a day already on record, and the message names
        // that date.
        pickDate(form, R.id.et_from_date, LocalDate.of(2026, 1, 5));
        assertTrue(dialogText().contains("Leave is already applied for 05-Jan-2026."));
    }

    @Test
    public void submitAsksForTheTypeAndTheFieldsItsRulesMakeMandatory() {
        MainActivity main = login("amit", "amit@123");
        // "Select" leaves the spinner on its placeholder entry, so the first submit is refused for
        // the missing type.
        LeaveApplicationActivity form = form(main, "Select");
        click(form, R.id.btn_submit);
        assertEquals("Please Select Leave Type.", toast());
        pick(form, R.id.spn_leave_type, "Earned Leave");
        // Earned Leave marks remarks as mandatory through its label, so submitting without remarks
        // is refused.
        assertEquals("Remarks *", text(form, R.id.tv_remarks_label));
        pickDate(form, R.id.et_from_date, LocalDate.of(2026, 3, 2));
        pickDate(form, R.id.et_to_date, LocalDate.of(2026, 3, 4));
        click(form, R.id.btn_submit);
        assertEquals("Please fill required details. ", toast());
        // Short Leave over the single day 2-Mar instead requires out and in times.
        pick(form, R.id.spn_leave_type, "Short Leave");
        pickDate(form, R.id.et_to_date, LocalDate.of(2026, 3, 2));
        click(form, R.id.btn_submit);
        assertEquals("Please Select Out Time and In Time.", toast());
        // None of the refused submits stored a day: there is no record for Amit on 2-Mar.
        assertNull(dayStatus(3, "2026-03-02"));
    }

    @Test
    public void aSickLeaveOfMoreThanTwoDaysGoesWithTheFileAttached() throws Exception {
        LeaveApplicationActivity form = form(login("amit", "amit@123"), "Sick Leave");
        pickDate(form, R.id.et_from_date, LocalDate.of(2026, 2, 2));
        // A three-day sick leave is refused without a file. Two days is the limit named by the
        // test.
        pickDate(form, R.id.et_to_date, LocalDate.of(2026, 2, 4));
        click(form, R.id.btn_submit);
        assertEquals("Please fill required details. ", toast());
        File file = File.createTempFile("certificate", ".png");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        click(form, R.id.btn_attach);
        // btn_attach starts an activity for a result. Feeding that request back with RESULT_OK and
        // the temp file's Uri plays the user picking the file.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        click(form, R.id.btn_submit);
        assertTrue(dialogText().contains("\nSuccess\n"));
        JsonArray applications = server.list("leave", "applications");
        // The newest stored application is the last in the list. Its Attachment must carry the
        // temp file's generated name.
        JsonObject attachment = applications.get(applications.size() - 1).getAsJsonObject().getAsJsonObject("Attachment");
        assertEquals(file.getName(), attachment.get("FileName").getAsString());
    }

    @Test
    public void teamLeaveStatusListsTheTeamAndASickLeaveDayShowsItsAttachment() {
        MainActivity main = login("priya", "priya@123");
        Fragment status = openLeave(main, "Leave Status");
        // radbtn2 selects the team view, so submitting the range opens the employee list rather
        // than one person's details.
        click(status, R.id.radbtn2);
        range(status, 2026, 1, 1, 1, 31);
        click(status, R.id.btnSubmit);
        LeaveStatusEmployeeListActivity team = nextActivity(LeaveStatusEmployeeListActivity.class);
        assertTrue(listed(team).contains("\nFS003 - Amit Verma\n"));
        clickRow(team, "FS004 - Sneha Patil");
        LeaveStatusEmployeeDetailsActivity sneha = nextActivity(LeaveStatusEmployeeDetailsActivity.class);
        assertEquals("Sneha Patil (FS004) ", text(sneha, R.id.leave_status_heading));
        assertTrue(listed(sneha).contains("\n12-Jan-2026 Monday\n"));
        row(sneha, 0).findViewById(R.id.tv_view_attachment).performClick();
        assertTrue(listed(nextActivity(ActivityShowAttachment.class)).contains("\nmedical_certificate.png\n"));
    }

    @Test
    public void leaveStatusRefusesARangeEndingBeforeItStarts() {
        MainActivity main = login("amit", "amit@123");
        Fragment status = openLeave(main, "Leave Status");
        // The range 10-Feb to 1-Feb is reversed. The details activity still opens, and the refusal
        // arrives only as a toast.
        range(status, 2026, 2, 10, 2, 1);
        click(status, R.id.btnSubmit);
        nextActivity(LeaveStatusEmployeeDetailsActivity.class);
        assertEquals("From Date should not be after To Date.", toast());
    }

    @Test
    public void leaveBalanceReportShowsSelfAndEachSubordinate() {
        MainActivity main = login("priya", "priya@123");
        Fragment balance = openLeave(main, "Leave Balance Report");
        click(balance, R.id.btn_show);
        // In both balance rows checked, the fourth figure equals the first plus the second minus
        // the third: 12+15−0=27 and 2+8−3=7.
        assertTrue(listed(nextActivity(LeaveBalanceEmployeeDetailsActivity.class)).contains("\nEarned Leave\n12.0\n15.0\n0.0\n27.0\n"));
        // rb_subordinates switches the report to the team, which adds the employee list step
        // before a details screen.
        click(balance, R.id.rb_subordinates);
        click(balance, R.id.btn_show);
        clickRow(nextActivity(LeaveBalanceEmployeeListActivity.class), "FS003 - Amit Verma");
        LeaveBalanceEmployeeDetailsActivity amit = nextActivity(LeaveBalanceEmployeeDetailsActivity.class);
        assertEquals("Amit Verma ( FS003 )", text(amit, R.id.tv_leave_bal_heading));
        assertTrue(listed(amit).contains("\nCasual Leave\n2.0\n8.0\n3.0\n7.0\n"));
    }

    @Test
    public void theLeaveSyncStartedByTheMainScreenAndTheScheduledJobPostTheNotification() {
        // Logging in starts NotificationIntentService. Its intent is captured and handled
        // directly, which posts one notification.
        login("amit", "amit@123");
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotificationIntentService.class.getName(), sync.getComponent().getClassName());
        Robolectric.buildIntentService(NotificationIntentService.class, sync).create().handleIntent();
        assertEquals(1, shadowOf(notifications()).size());
        // Notifications are cleared so that the count after the scheduled job reflects only what
        // the job posted. The job must also stop itself.
        notifications().cancelAll();
        JobShedulingServices job = Robolectric.buildService(JobShedulingServices.class).create().startCommand(0, 1).get();
        settle();
        assertEquals(1, shadowOf(notifications()).size());
        assertTrue(shadowOf(job).isStoppedBySelf());
    }

    @Test
    public void theLeaveSyncPostsNothingWhenTheAnswerIsNotSuccess() {
        // Both services run without any login, so the sync's answer is not a success. The toast
        // shows "Invalid User" and nothing is posted.
        Robolectric.buildIntentService(NotificationIntentService.class).create().handleIntent();
        Robolectric.buildService(JobShedulingServices.class).create().startCommand(0, 1);
        settle();
        assertEquals("Invalid User", toast());
        assertEquals(0, shadowOf(notifications()).size());
    }

    /**
     * Opens the application form from Leave Application and picks the given leave type. Later date
     * picks are then checked against that type's rules.
     */
    private static LeaveApplicationActivity form(MainActivity main, String leaveType) {
        click(openLeave(main, "Leave Application"), R.id.btnLeavetoApply);
        LeaveApplicationActivity form = nextActivity(LeaveApplicationActivity.class);
        pick(form, R.id.spn_leave_type, leaveType);
        return form;
    }

    /**
     * Returns the application's NotificationManager, whose shadow counts the notifications that
     * were posted.
     */
    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
