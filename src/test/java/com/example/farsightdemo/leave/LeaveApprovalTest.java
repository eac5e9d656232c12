/*
 * Drives the leave approval and cancellation screens end to end under Robolectric, logging in as
 * the manager priya or the employee amit. Each test checks both what the screens show and what the
 * shared server fixture has recorded. The private helpers at the bottom chain the Leave menu, a
 * January 2026 date range and a row click to reach the team list, one employee's days or a cancel
 * application. Decisions are read back through dayStatus, where employee 3 is the one listed as
 * FS003 Amit Verma and 4 is FS004 Sneha Patil. Edits to server data are made before login so that
 * the screens load the altered records.
 */
package com.example.farsightdemo.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.example.farsightdemo.ActivityShowAttachment;
import com.example.farsightdemo.LeaveCancellationApplicationActivity;
import com.example.farsightdemo.LeaveCancellationApproverListActivity;
import com.example.farsightdemo.LeaveCancellationEmployeeDetailsActivity;
import com.example.farsightdemo.LeaveCancellationEmployeeListActivity;
import com.example.farsightdemo.LeaveStatusEmployeeDetailsActivity;
import com.example.farsightdemo.LeaveStatusEmployeeListActivity;
import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.UserActivity;
import com.example.farsightdemo.fragment.LeaveAppruvalFragment;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Leave approval and cancellation: approve, reject, all at once, attachments, cancel, cancellation approval. */
public class LeaveApprovalTest extends LeaveTestSupport {

    @Test
    public void leaveApprovalListsTheTeamWithDaysPendingAndOnesDays() {
        MainActivity main = login("priya", "priya@123");
        Fragment team = approvalList(main);
        // The listed text is matched as newline-separated fields, so surrounding newlines pin the
        // whole row rather than a substring of a longer value.
        assertTrue(listed(team).contains("\nFS003\nAmit Verma\n2 Day(s) Leave\n"));
        clickRow(team, "Sneha Patil");
        UserActivity sneha = nextActivity(UserActivity.class);
        assertEquals("Sneha Patil (FS004) ", text(sneha, R.id.tvuser_name));
        String days = listed(sneha);
        // Only the first and third of Sneha's January days are checked, 12-Jan and 14-Jan. The
        // approve-all test below covers all three dates.
        assertTrue(days, days.contains("\nSick Leave\n12-Jan-2026  Mon\nFull Day\n") && days.contains("\n14-Jan-2026  Wed\n"));
    }

    @Test
    public void singleDaysApprovedAndRejectedShowInTheApplicantsStatusAndBalance() {
        UserActivity amit = approvalDays(login("priya", "priya@123"), "Amit Verma");
        // Row 0 is approved with a remark and row 1 is rejected with one, so each radio button's
        // effect is checked on its own day.
        decide(row(amit, 0), R.id.etapprover_remarks, "Enjoy", R.id.radbtn1);
        decide(row(amit, 1), R.id.etapprover_remarks, "Release week", R.id.radbtn2);
        click(amit, R.id.btn_submit);
        assertTrue(dialogText().contains("Leave Approval/Rejection submitted successfully."));
        // Amit's two January days are 19-Jan and 20-Jan. Each must carry the decision made in its
        // own row, not a shared one.
        assertEquals("Approved", dayStatus(3, "2026-01-19"));
        assertEquals("Rejected", dayStatus(3, "2026-01-20"));
        // Logs in again as the applicant to show that the decision reaches their own Leave
        // Application screen, in the Earned Leave row.
        assertTrue(listed(openLeave(login("amit", "amit@123"), "Leave Application")).contains("\nEarned Leave\n1\n20\n"));
    }

    @Test
    public void approveAllApprovesEveryDayWithTheCommonRemarks() {
        UserActivity sneha = approvalDays(login("priya", "priya@123"), "Sneha Patil");
        // With approve-all, a single remarks field, etapprover_remarks_all, replaces the per-row
        // remarks. Submitting then marks every listed day Approved.
        click(sneha, R.id.btn_all_approve);
        type(sneha, R.id.etapprover_remarks_all, "Get well soon");
        click(sneha, R.id.btn_submit);
        assertTrue(dialogText().contains("Leave Approval/Rejection submitted successfully."));
        for (String day : new String[] {"2026-01-12", "2026-01-13", "2026-01-14"}) {
            assertEquals("Approved", dayStatus(4, day));
        }
    }

    @Test
    public void approveAllKeepsADayRejectedInItsRow() {
        UserActivity amit = approvalDays(login("priya", "priya@123"), "Amit Verma");
        click(amit, R.id.btn_all_approve);
        // A row-level rejection made after approve-all overrides it for that day only. Day 19-Jan
        // stays Approved while 20-Jan becomes Rejected.
        decide(row(amit, 1), R.id.etapprover_remarks, "Release week", R.id.radbtn2);
        click(amit, R.id.btn_submit);
        assertEquals("Approved", dayStatus(3, "2026-01-19"));
        assertEquals("Rejected", dayStatus(3, "2026-01-20"));
    }

    @Test
    public void aSickLeaveDaysAttachmentOpensFromTheRejectAllList() {
        UserActivity sneha = approvalDays(login("priya", "priya@123"), "Sneha Patil");
        // After reject-all, each row still offers its attachment link. Row 0 is Sneha's sick leave
        // day, whose file is medical_certificate.png.
        click(sneha, R.id.btn_all_reject);
        row(sneha, 0).findViewById(R.id.tv_view_attachment).performClick();
        assertTrue(listed(nextActivity(ActivityShowAttachment.class)).contains("\nmedical_certificate.png\n"));
    }

    @Test
    public void submitNeedsADecisionAndARejectionItsRemarks() {
        UserActivity amit = approvalDays(login("priya", "priya@123"), "Amit Verma");
        // Submitting with no decision is refused. A rejection whose remarks are a single space is
        // then also refused, so blank remarks count as missing.
        click(amit, R.id.btn_submit);
        assertTrue(dialogText().contains("Please Select Approve or Reject."));
        decide(row(amit, 1), R.id.etapprover_remarks, " ", R.id.radbtn2);
        click(amit, R.id.btn_submit);
        assertTrue(dialogText().contains("Please Enter Remarks for the Rejected Leave."));
        // Neither refusal writes anything: both of Amit's days stay Pending on the server.
        assertEquals("Pending", dayStatus(3, "2026-01-19"));
        assertEquals("Pending", dayStatus(3, "2026-01-20"));
    }

    @Test
    public void leaveApprovalRefusesARangeEndingBeforeItStarts() {
        MainActivity main = login("priya", "priya@123");
        Fragment range = openLeave(main, "Leave Approval");
        // The range runs from 31-Jan back to 1-Jan. The screen shows its tvmsg message and stays
        // on the approval range fragment instead of opening the list.
        range(range, 2026, 1, 31, 1, 1);
        click(range, R.id.btnSubmit);
        assertEquals(View.VISIBLE, range.getView().findViewById(R.id.tvmsg).getVisibility());
        assertTrue(screen(main) instanceof LeaveAppruvalFragment);
    }

    @Test
    public void theManagerCancelsATickedDayAndViewsASickLeaveAttachment() {
        // Sets SecondHalf to false on the second day of the first stored application before login,
        // so the cancellation screens load the edited day.
        server.list("leave", "applications").get(0).getAsJsonObject().getAsJsonArray("days").get(1).getAsJsonObject()
                .addProperty("SecondHalf", false);
        MainActivity main = login("priya", "priya@123");
        Fragment range = openLeave(main, "Leave Cancellation");
        range(range, 2026, 1, 1, 1, 31);
        click(range, R.id.btnSubmit);
        LeaveCancellationEmployeeListActivity team = nextActivity(LeaveCancellationEmployeeListActivity.class);
        clickRow(team, "FS003 - Amit Verma");
        LeaveCancellationEmployeeDetailsActivity amit = nextActivity(LeaveCancellationEmployeeDetailsActivity.class);
        // Ticking the cancel box with remarks on Amit's first row cancels 05-Jan directly. Its
        // status becomes Cancel, with no separate approval step.
        decide(row(amit, 0), R.id.tv_lc_remarks, "Came to office", R.id.cb_leave_cancellation);
        click(amit, R.id.btn_submit_button);
        assertTrue(dialogText().contains("Success, Do you want to exit Leave cancellation."));
        assertEquals("Cancel", dayStatus(3, "2026-01-05"));

        // The team list is still open after the success dialog, so the same activity is reused to
        // open Sneha's details and her attachment.
        clickRow(team, "FS004 - Sneha Patil");
        row(nextActivity(LeaveCancellationEmployeeDetailsActivity.class), 0).findViewById(R.id.tv_view_attachment).performClick();
        assertTrue(listed(nextActivity(ActivityShowAttachment.class)).contains("\nmedical_certificate.png\n"));
    }

    @Test
    public void aCancelApplicationSendsTheTickedDayForApproval() {
        // The same SecondHalf edit as in the manager test. The 1.5 checked after opening the
        // application is read from this edited record.
        server.list("leave", "applications").get(0).getAsJsonObject().getAsJsonArray("days").get(1).getAsJsonObject()
                .addProperty("SecondHalf", false);
        MainActivity main = login("amit", "amit@123");
        LeaveCancellationApplicationActivity days = cancelApplication(main);
        assertTrue(listed(screen(main)).contains("\n1.5\n"));
        // Only row 1 is ticked. The request stored under leaveApproval/cancellations must name
        // that row's detail ID, 2, and wait in the In Process status.
        decide(row(days, 1), R.id.tv_cancellation_remarks, "Back a day early", R.id.cb_cancel);
        click(days, R.id.btn_submit);
        assertTrue(dialogText().contains("\nSuccess\n"));
        JsonObject request = last(server.list("leaveApproval", "cancellations"));
        assertEquals(2, request.get("LeaveApplicationDetailID").getAsInt());
        assertEquals("In Process", request.get("Status").getAsString());
    }

    @Test
    public void aCancelApplicationNeedsRemarksAndSendsNoDayUnticked() {
        LeaveCancellationApplicationActivity days = cancelApplication(login("amit", "amit@123"));
        View day = row(days, 0);
        // The order matters here. Ticking without remarks gives the remarks toast. Unticking gives
        // the "select a day" toast. Only a tick with remarks succeeds.
        day.findViewById(R.id.cb_cancel).performClick();
        click(days, R.id.btn_submit);
        assertEquals("Please Enter Cancellation Remarks.", toast());
        day.findViewById(R.id.cb_cancel).performClick();
        click(days, R.id.btn_submit);
        assertEquals("Please Select a Day to Cancel.", toast());
        decide(day, R.id.tv_cancellation_remarks, "Not needed", R.id.cb_cancel);
        click(days, R.id.btn_submit);
        assertTrue(dialogText().contains("\nSuccess\n"));
    }

    @Test
    public void anApprovedCancellationShowsAsCancelledInLeaveStatus() {
        MainActivity main = login("priya", "priya@123");
        Fragment range = openLeave(main, "Leave Cancellation Approval");
        range(range, 2026, 1, 1, 1, 31);
        click(range, R.id.btnSubmit);
        LeaveCancellationApproverListActivity requests = nextActivity(LeaveCancellationApproverListActivity.class);
        String listedRequests = listed(requests);
        assertTrue(listedRequests, listedRequests.contains("\nAmit Verma(FS003)\n") && listedRequests.contains("\n26-Jan-2026\n")
                && listedRequests.contains("\nPlans changed\n"));
        // This first submit comes before any choice, and its outcome is not checked. Only the
        // submit after rb_approve on row 0 is asserted.
        click(requests, R.id.btn_submit);
        row(requests, 0).findViewById(R.id.rb_approve).performClick();
        click(requests, R.id.btn_submit);
        assertTrue(dialogText().contains("Leave Approval/Rejection submitted successfully."));

        Fragment status = openLeave(main, "Leave Status");
        // radbtn2 switches Leave Status from the user's own leave to the team. The team list is
        // needed to reach Amit's row.
        click(status, R.id.radbtn2);
        range(status, 2026, 1, 26, 1, 26);
        click(status, R.id.btnSubmit);
        clickRow(nextActivity(LeaveStatusEmployeeListActivity.class), "FS003 - Amit Verma");
        assertTrue(listed(nextActivity(LeaveStatusEmployeeDetailsActivity.class)).contains("\nCancelled\n"));
    }

    /**
     * Opens Leave Approval, submits the whole of January 2026, and returns the fragment that main
     * then shows, which is the team list.
     */
    private static Fragment approvalList(MainActivity main) {
        Fragment range = openLeave(main, "Leave Approval");
        range(range, 2026, 1, 1, 1, 31);
        click(range, R.id.btnSubmit);
        return screen(main);
    }

    /**
     * Opens one employee's pending days by clicking the team-list row that carries their name.
     */
    private static UserActivity approvalDays(MainActivity main, String employee) {
        clickRow(approvalList(main), employee);
        return nextActivity(UserActivity.class);
    }

    /**
     * Clicking the application number on the first listed application opens its day-by-day
     * cancellation screen.
     */
    private static LeaveCancellationApplicationActivity cancelApplication(MainActivity main) {
        Fragment applications = openLeave(main, "Leave Cancel Application");
        row(applications, 0).findViewById(R.id.tv_application_no).performClick();
        return nextActivity(LeaveCancellationApplicationActivity.class);
    }
}
