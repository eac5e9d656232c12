/*
 * Tests the comp-off screens under the Leave module: status search and details, the earn
 * application, manager approval, cancellation and the home-screen alert. leave logs in and opens
 * Leave. statusDetails, approvalList and cancellation each open a menu, pick a date range and
 * submit, and shown flattens a details screen into one pipe-separated string for comparison.
 * Several tests act as one employee and then log in as another to see the result, such as an
 * applicant's entry appearing in the manager's approval list.
 */
package com.example.farsightdemo.compoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.example.farsightdemo.CompOffCancellationActivity;
import com.example.farsightdemo.CompOffEmployeeDetails;
import com.example.farsightdemo.CompOffStatusListActivity;
import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.fragment.CompOffApprovalFragment;
import com.example.farsightdemo.fragment.CompOffStatusFragment;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import org.junit.Test;

/** Comp-off: status, earn application, approval, cancellation, under Leave. */
public class CompOffTest extends ScreenTestSupport {
    private static final LocalDate NOV_1 = LocalDate.of(2026, 11, 1);
    private static final LocalDate NOV_30 = LocalDate.of(2026, 11, 30);
    /** The second Saturday of this month: a weekly off of amit's, never one of the seeded holidays. */
    private static final LocalDate SATURDAY =
            LocalDate.now().with(TemporalAdjusters.dayOfWeekInMonth(2, DayOfWeek.SATURDAY));

    @Test
    public void statusShowsAnEntrysDatesTimesRemarksApproverAndStatus() {
        View details = statusDetails(leave("amit"), NOV_1, NOV_30, "14-Nov-2026");
        // The 14-Nov entry spans 10:00 to 14:30 and shows 0.5 earned days; the applied entry later
        // spans 09:00 to 17:30 and shows 1.
        assertEquals("Amit Verma FS003|Comp Off Date : 14-Nov-2026|10:00 AM - 02:30 PM|Earned Days : 0.5"
                + "|Release deployment|Approved, thanks for the support|By Priya Sharma|Comp Off Status : Approved",
                shown(details));
    }

    @Test
    public void statusRefusesARangeThatEndsBeforeItStarts() {
        MainActivity main = leave("amit");
        View search = openMenu(main, "Comp Off Status").getView();
        pickDate(search, R.id.etFromDate, NOV_30);
        pickDate(search, R.id.etToDate, NOV_1);
        click(search, R.id.btnSubmit);
        // A backward range still opens the list screen, and the error toast is read only after the
        // test has taken that screen.
        nextActivity(CompOffStatusListActivity.class);
        assertEquals("Invalid Date Range", toast());
    }

    @Test
    public void anEarnApplicationShowsPendingInStatusAndInTheManagersApproval() {
        MainActivity main = leave("amit");
        View form = openMenu(main, "Comp Off EarnApplication").getView();
        pickDate(form, R.id.etWorkOn, SATURDAY);
        // 09:00 to 17:30 is eight and a half hours, clear of the four-hour minimum that another
        // test runs into.
        pickTime(form, R.id.etPlanedinTime, 9, 0);
        pickTime(form, R.id.etPlanedOutTime, 17, 30);
        type(form, R.id.etPurpose, "Server room migration");
        click(form, R.id.btnSubmit);
        // The confirmation names the day and its kind; the second Saturday of this month is
        // expected to be a weekly off for this employee.
        assertTrue(dialogText().contains("\nComp Off applied for " + day(SATURDAY) + " (Weekly Off)\n"));
        answerDialog(DialogInterface.BUTTON_POSITIVE);

        // first is the 1st of SATURDAY's month, and first.plusMonths(1).minusDays(1) is its last
        // day: in a 30-day month the 1st of the next month minus one day gives the 30th.
        LocalDate first = SATURDAY.withDayOfMonth(1);
        View details = statusDetails(main, first, first.plusMonths(1).minusDays(1), day(SATURDAY));
        // While pending, the approver remarks are empty, yet the approver's name is already shown.
        assertEquals("Amit Verma FS003|Comp Off Date : " + day(SATURDAY) + "|09:00 AM - 05:30 PM|Earned Days : 1"
                + "|Server room migration||By Priya Sharma|Comp Off Status : Pending", shown(details));

        // The manager logs in next and must find the new application among those awaiting approval
        // for that month.
        View approval = approvalList(leave("priya"), first, first.plusMonths(1).minusDays(1));
        assertTrue(listed(approval).contains("\nWork Date: " + day(SATURDAY) + "\n"));
    }

    @Test
    public void earnApplicationChecksItsFieldsAndTheDay() {
        View form = openMenu(leave("amit"), "Comp Off EarnApplication").getView();
        click(form, R.id.btnSubmit);
        // With nothing filled in, the first refusal is a snackbar about the work date, not a
        // toast.
        assertEquals("Please Select Work On Date.", snackbar(form));

        // Four days before the second Saturday is a Tuesday, so the last check here uses a day
        // expected to be neither holiday nor weekly off.
        pickDate(form, R.id.etWorkOn, SATURDAY.minusDays(4));
        pickTime(form, R.id.etPlanedinTime, 9, 0);
        pickTime(form, R.id.etPlanedOutTime, 11, 0);
        // The checks come in order: purpose first, then the two-hour span from 09:00 to 11:00
        // against the four-hour minimum, then the day itself once the out time is 18:00.
        click(form, R.id.btnSubmit);
        assertEquals("Please Enter Purpose", toast());
        type(form, R.id.etPurpose, "Audit");
        click(form, R.id.btnSubmit);
        assertEquals("Planned work must be at least 4 hours", toast());
        pickTime(form, R.id.etPlanedOutTime, 18, 0);
        click(form, R.id.btnSubmit);
        assertEquals("Comp Off can be earned only on a Holiday or Weekly Off", toast());
    }

    @Test
    public void approvalApprovesAndRejectsWithRemarksTypedAfterOrBeforeTheChoiceAndTheStatusShowsIt() {
        View approval = approvalList(leave("priya"), NOV_1, NOV_30);
        View first = row(approval, R.id.rv_comp_off_approval, 0);
        // Row 0 gets its choice first and its remarks after, while row 1 is filled through decide
        // and rejected.
        click(first, R.id.rb_accept);
        type(first, R.id.tv_approver_remarks, "Enjoy the day off");
        decide(row(approval, R.id.rv_comp_off_approval, 1), R.id.tv_approver_remarks, "Not planned", R.id.rb_reject);
        click(approval, R.id.btn_submit);
        assertTrue(dialogText().contains("\nSuccess, Do you want to Approval More.\n"));
        // Answering yes keeps the approval list, which is now empty because both pending rows were
        // decided.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, approval.findViewById(R.id.no_record_found).getVisibility());

        View details = statusDetails(leave("amit"), NOV_1, NOV_30, "22-Nov-2026");
        assertTrue(shown(details).endsWith("|Enjoy the day off|By Priya Sharma|Comp Off Status : Approved"));
        // The rejection is checked in the server's stored applications, at index 3, rather than on
        // a status screen.
        assertEquals("Rejected",
                server.list("compOff", "applications").get(3).getAsJsonObject().get("Status").getAsString());
    }

    @Test
    public void approvalRefusesABackwardRangeAndARejectionWithoutRemarks() {
        MainActivity main = leave("priya");
        View range = openMenu(main, "Employee Comp Off Approval").getView();
        pickDate(range, R.id.from_date, NOV_30);
        pickDate(range, R.id.to_date, NOV_1);
        // Unlike the manual punch approval, the backward range is refused as soon as the to-date
        // is picked, before any submit, and submitting then keeps the range fragment.
        assertEquals("Invalid Date", toast());
        click(range, R.id.btn_Submit);
        assertTrue(screen(main) instanceof CompOffApprovalFragment);

        pickDate(range, R.id.from_date, NOV_1);
        pickDate(range, R.id.to_date, NOV_30);
        click(range, R.id.btn_Submit);
        // After a valid range, the approval list replaces the range fragment inside the main
        // activity, so it is read through screen(main).
        View approval = screen(main).getView();
        row(approval, R.id.rv_comp_off_approval, 0).findViewById(R.id.rb_reject).performClick();
        click(approval, R.id.btn_submit);
        assertEquals("Please Enter Remarks for the Rejected Comp Off", toast());
    }

    @Test
    public void cancellationCancelsTheTickedEntriesAndTheStatusShowsIt() {
        MainActivity main = leave("amit");
        CompOffCancellationActivity cancellation = cancellation(main);
        View screen = cancellation.getWindow().getDecorView();
        click(cancellation, R.id.btn_submit_button);
        assertEquals("Please select at least one Comp Off to cancel", toast());
        // Row 1 holds the 22-Nov entry: after submit only 14-Nov is still listed.
        row(screen, R.id.rv_leave_status_employee_details, 1).findViewById(R.id.cb_cancel).performClick();
        click(cancellation, R.id.btn_submit_button);
        assertEquals("Success", toast());
        assertTrue(listed(cancellation).contains("\nWork Date:  14-Nov-2026 Saturday\n"));
        assertFalse(listed(cancellation).contains("22-Nov-2026"));

        main.onBackPressed();
        // After going back, the status search for November must show the 22-Nov entry as
        // Cancelled.
        assertTrue(shown(statusDetails(main, NOV_1, NOV_30, "22-Nov-2026")).endsWith("|Comp Off Status : Cancelled"));
    }

    @Test
    public void anUntickedEntryStaysAndCancelAllCancelsEveryEntry() {
        CompOffCancellationActivity cancellation = cancellation(leave("amit"));
        View screen = cancellation.getWindow().getDecorView();
        View first = row(screen, R.id.rv_leave_status_employee_details, 0);
        first.findViewById(R.id.cb_cancel).performClick();
        // The second click unticks row 0 again, so only row 1 is cancelled and the 14-Nov row
        // stays.
        first.findViewById(R.id.cb_cancel).performClick();
        row(screen, R.id.rv_leave_status_employee_details, 1).findViewById(R.id.cb_cancel).performClick();
        click(cancellation, R.id.btn_submit_button);
        assertTrue(listed(cancellation).contains("\nWork Date:  14-Nov-2026 Saturday\n"));

        // cb_cancel_all ticks every row; after submit nothing is listed, the no-record view shows
        // and the submit button is hidden.
        click(cancellation, R.id.cb_cancel_all);
        listed(cancellation);
        click(cancellation, R.id.btn_submit_button);
        assertEquals("", listed(cancellation));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_record_found).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_submit_button).getVisibility());
    }

    @Test
    public void aCompOffAlertOpensTheStatusSearch() {
        MainActivity main = login("amit", "amit@123");
        ((TabLayout) screen(main).getView().findViewById(R.id.tabs)).getTabAt(2).select();
        // The third tab holds the alerts, and this one must lead to the status search fragment.
        clickRow(screen(main), "Your comp-off application is in process");
        assertTrue(screen(main) instanceof CompOffStatusFragment);
    }

    /** Logs in as a seeded employee (password: the login and "@123") and opens the Leave menu. */
    private static MainActivity leave(String login) {
        MainActivity main = login(login, login + "@123");
        openModule(main, "Leave");
        return main;
    }

    /** Comp Off Status for the range, then the entry of that date: its details screen. */
    private static View statusDetails(MainActivity main, LocalDate from, LocalDate to, String date) {
        View search = openMenu(main, "Comp Off Status").getView();
        pickDate(search, R.id.etFromDate, from);
        pickDate(search, R.id.etToDate, to);
        click(search, R.id.btnSubmit);
        // The list row is picked by its date text, so the date must match the list's format
        // exactly, as in 14-Nov-2026.
        clickRow(nextActivity(CompOffStatusListActivity.class), date);
        return nextActivity(CompOffEmployeeDetails.class).getWindow().getDecorView();
    }

    /** The details screen's fields, as a person reads them. */
    private static String shown(View details) {
        // Fields are joined with a bar, except name and code (a space) and in and out time (a
        // dash), so an empty field shows as two bars side by side.
        return text(details, R.id.tv_emp_name) + " " + text(details, R.id.tv_emp_code) + "|"
                + text(details, R.id.tv_compoff_date) + "|" + text(details, R.id.tv_in_time) + " - "
                + text(details, R.id.tv_out_time) + "|" + text(details, R.id.tv_earned_days) + "|"
                + text(details, R.id.tv_applicant_remarks) + "|" + text(details, R.id.tv_approver_remarks) + "|"
                + text(details, R.id.tv_approved_by) + "|" + text(details, R.id.tv_compoff_status);
    }

    /** Employee Comp Off Approval for the range: the list screen. */
    private static View approvalList(MainActivity main, LocalDate from, LocalDate to) {
        View range = openMenu(main, "Employee Comp Off Approval").getView();
        pickDate(range, R.id.from_date, from);
        pickDate(range, R.id.to_date, to);
        click(range, R.id.btn_Submit);
        // The approval list opens inside the main activity's current fragment, not as a new
        // activity like the status list and the cancellation screen.
        return screen(main).getView();
    }

    /** Comp-off Cancellation for November 2026. */
    private static CompOffCancellationActivity cancellation(MainActivity main) {
        View range = openMenu(main, "Comp-off Cancellation").getView();
        pickDate(range, R.id.edFromDate, NOV_1);
        pickDate(range, R.id.edToDate, NOV_30);
        click(range, R.id.btnSubmit);
        return nextActivity(CompOffCancellationActivity.class);
    }
}
