/*
 * Drives the Training Need Identification screens under Robolectric against the in-process test
 * server, logging in as the raiser and the two approvers of the seeded TNIs. form fills the header
 * spinners of the raise screen; tests then pick the rest, save, and read the explorers. Detail
 * screens open as separate activities from explorer rows. FragmentTNIDetails keeps static fields
 * that outlive the fragment, so freshForm clears them before each test. Some checks read the
 * server's records list directly, and one test edits a seeded record in place before the screens
 * load it.
 */
package com.example.farsightdemo.tni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import com.example.farsightdemo.ActivityMyTNIExplorer;
import com.example.farsightdemo.ActivityTNIExplorer;
import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.fragment.FragmentTNIDetails;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * Training Need Identification: raise a TNI, My TNI Explorer, TNI Explorer and one TNI
 * opened from it. Seeded TNIs (stubs/server/hrportal.json, "tni"): 1 Sneha's, waiting for Priya;
 * 2 Amit's, approved by Priya; 3 Amit's, approved by Priya and waiting for Rajesh at level 2.
 */
public class TrainingNeedIdentificationTest extends TrainingScreensSupport {

    @Before
    public void freshForm() throws Exception {
        // Without this, static values set by an earlier test's form would carry into the next one.
        clearStatics(FragmentTNIDetails.class);
    }

    private static Fragment open(String login, String menu) {
        MainActivity main = login(login, login + "@123");
        openModule(main, "Training Need Identification");
        return openMenu(main, menu);
    }

    /** The form up to the topic: employee, year, cycle, proposed month. */
    private static Fragment form(String month) {
        Fragment form = open("amit", "Training Needs Indentification");
        pick(form, R.id.sp_emp_code, "Amit Verma(FS003)");
        pick(form, R.id.sp_year, "2026-2027");
        pick(form, R.id.sp_cycle, "Cycle I (Apr-Sep)");
        // Passing null stops before the proposed month, so a test can reach the missing-month
        // refusal.
        if (month != null) {
            pick(form, R.id.sp_proposed_month, month);
        }
        return form;
    }

    @Test
    public void theYearLoadsItsCyclesOnceAndARaisedTniShowsInProcessInMyTniExplorer() {
        Fragment form = form("May-2026");
        // Counting the log lines that end in the cycle endpoint shows the cycles were fetched
        // exactly once while the header spinners were picked.
        assertEquals(1, ShadowLog.getLogs().stream()
                .filter(log -> log.msg.endsWith("/GetTrainingCycleBindDetail")).count());
        // lists and picks are parallel arrays: entry i of picks is chosen in spinner i of lists.
        int[] lists = {R.id.sp_topic, R.id.sp_skill_type, R.id.sp_required, R.id.sp_beneficiary, R.id.sp_achieve,
            R.id.sp_importance, R.id.sp_source, R.id.sp_tni_source, R.id.sp_existing_level, R.id.sp_expected_level,
            R.id.sp_level1};
        String[] picks = {"Advanced Java", "Technical", "Current Role", "Self", "E-Learning", "High", "External",
            "Self Assessment", "Beginner", "Expert", "Priya Sharma"};
        for (int i = 0; i < lists.length; i++) {
            pick(form, lists[i], picks[i]);
        }
        type(form, R.id.et_remarks, "Needed for the billing rewrite");
        type(form, R.id.et_suggestion, "Online batch");
        MainActivity main = (MainActivity) form.getActivity();
        // The main activity is kept before saving because My TNI Explorer is opened from it
        // afterwards.
        click(form, R.id.btn_save);
        assertTrue(dialogText().contains("\nSuccess\n"));
        answerDialog(DialogInterface.BUTTON_POSITIVE);

        String mine = listed(openMenu(main, "My TNI Explorer"));
        assertTrue(mine.contains("\nTraining Topic:  Advanced Java\n"));
        assertTrue(mine.contains("\nStatus:  In-Process\n"));
    }

    @Test
    public void theFormNamesWhatIsMissingAndTheServerRefusesAMonthlessOrRepeatedTni() {
        Fragment form = open("amit", "Training Needs Indentification");
        // Saving names the first missing choice: the employee first, then the year once an
        // employee is picked.
        click(form, R.id.btn_save);
        assertEquals("Please select employee", toast());
        pick(form, R.id.sp_emp_code, "Amit Verma(FS003)");
        click(form, R.id.btn_save);
        assertEquals("Please select year", toast());

        form = form(null);
        // The employee spinner holds 2 entries for this login.
        assertEquals(2, ((Spinner) view(form).findViewById(R.id.sp_emp_code)).getCount());
        pick(form, R.id.sp_topic, "Advanced Java");
        click(form, R.id.btn_save);
        assertEquals("Please select 1st level approver", toast());
        pick(form, R.id.sp_level1, "Priya Sharma");
        // Ticking the level-2 box makes a second approver required; unticking it drops that check,
        // so the next save reaches the month check.
        view(form).findViewById(R.id.cb_level2).performClick();
        click(form, R.id.btn_save);
        assertEquals("Please select 2st level approver", toast());
        view(form).findViewById(R.id.cb_level2).performClick();
        click(form, R.id.btn_save);
        assertEquals("Select Proposed Training Month", toast());

        // A topic already approved in this cycle is refused with its current status, and the
        // server still has only its 3 seeded records.
        pick(form, R.id.sp_proposed_month, "Aug-2026");
        pick(form, R.id.sp_topic, "Business Communication");
        click(form, R.id.btn_save);
        assertEquals("TNI for Business Communication is already raised in this cycle (Approved At Final Level)",
                toast());
        assertEquals(3, server.list("tni", "records").size());
    }

    @Test
    public void myTniExplorerOpensOneTniReadOnlyWithItsChoicesSelected() {
        Fragment mine = open("amit", "My TNI Explorer");
        // rb_all lists every status, so this TNI's row can be found whatever state it is in.
        click(mine, R.id.rb_all);
        clickRow(mine, "Training Topic:  Leadership Essentials");
        ActivityMyTNIExplorer tni = nextActivity(ActivityMyTNIExplorer.class);
        // All ten spinners are checked by their selected texts in one joined string, so a mismatch
        // shows the whole set at once.
        assertEquals("Amit Verma(FS003) 2026-2027 Cycle II (Oct-Mar) Leadership Essentials Nov-2026 Organization"
                        + " Beginner Expert Priya Sharma Rajesh Kumar",
                selected(tni, R.id.sp_emp_code) + " " + selected(tni, R.id.sp_year) + " " + selected(tni, R.id.sp_cycle)
                        + " " + selected(tni, R.id.sp_topic) + " " + selected(tni, R.id.sp_proposed_month)
                        + " " + selected(tni, R.id.sp_beneficiary) + " " + selected(tni, R.id.sp_existing_level)
                        + " " + selected(tni, R.id.sp_expected_level) + " " + selected(tni, R.id.sp_level1)
                        + " " + selected(tni, R.id.sp_level2));
        assertEquals("Successor for team lead", text(tni, R.id.et_remarks));
        ImageView attachment = view(tni).findViewById(R.id.iv_attachment);
        assertEquals(8, ((BitmapDrawable) attachment.getDrawable()).getBitmap().getWidth());
        // A TNI opened here is read-only: its topic spinner is disabled and save is hidden.
        assertFalse(view(tni).findViewById(R.id.sp_topic).isEnabled());
        assertEquals(View.GONE, view(tni).findViewById(R.id.btn_save).getVisibility());
    }

    @Test
    public void anApprovedRowLeavesTheApproversListAndShowsApprovedToItsRaiser() {
        Fragment explorer = open("priya", "TNI Explorer");
        // Saving with nothing marked is refused; marking approve in the waiting row then saves and
        // leaves the no-record view showing.
        click(explorer, R.id.btn_save);
        assertEquals("Select Approve or Reject for a TNI waiting for your approval", toast());
        clickInRow(explorer, "Sneha Patil", R.id.rb_approve);
        click(explorer, R.id.btn_save);
        assertEquals("Success", toast());
        assertEquals(View.VISIBLE, view(explorer).findViewById(R.id.no_record_found).getVisibility());

        // The raiser then sees Approved At Final Level, since this TNI needs only one level.
        Fragment mine = open("sneha", "My TNI Explorer");
        click(mine, R.id.rb_all);
        assertTrue(listed(mine).contains("\nStatus:  Approved At Final Level\n"));
    }

    @Test
    public void rejectAllDecidesTheSecondLevel() {
        Fragment explorer = open("rajesh", "TNI Explorer");
        // The screen-wide reject choice decides the TNI waiting for this approver at level 2,
        // which then shows under the rejected filter.
        click(explorer, R.id.rb_reject);
        click(explorer, R.id.btn_save);
        assertEquals("Success", toast());
        click(explorer, R.id.rb_rejected);
        assertTrue(listed(explorer).contains("\nTraining Topic:  Leadership Essentials\n"));
        assertTrue(listed(explorer).contains("\nStatus:  Rejected\n"));
    }

    @Test
    public void aTniOpenedFromTheExplorerIsRejectedWithRemarks() {
        Fragment explorer = open("priya", "TNI Explorer");
        // The detail screen shows the employee as code and name, with the chosen topic, month and
        // first approver.
        clickRow(explorer, "Sneha Patil");
        ActivityTNIExplorer tni = nextActivity(ActivityTNIExplorer.class);
        assertEquals("FS004 Sneha Patil Leadership Essentials Jul-2026 Priya Sharma",
                selected(tni, R.id.sp_emp_code) + " " + selected(tni, R.id.sp_topic) + " "
                        + selected(tni, R.id.sp_proposed_month) + " " + selected(tni, R.id.sp_level1));
        // Unlike the explorer, which shows a toast, the detail screen reports a missing choice in
        // a dialog.
        click(tni, R.id.btn_save);
        assertTrue(dialogText().contains("\nSelect Approve or Reject\n"));

        click(tni, R.id.rb_reject);
        type(tni, R.id.et_remarks, "Take it up next cycle");
        click(tni, R.id.btn_save);
        assertTrue(dialogText().contains("\nSuccess\n"));
        // The remarks typed on the detail screen appear in the explorer's rejected list.
        click(explorer, R.id.rb_rejected);
        assertTrue(listed(explorer).contains("\nTake it up next cycle\n"));
    }

    @Test
    public void aTwoLevelTniApprovedAtTheFirstLevelWaitsForTheSecondApprover() {
        // The first seeded record is changed in the server's list before any screen loads it,
        // making it a two-level TNI whose second approver has ID 1; the later assertions read this
        // same object, which the server updates in place.
        JsonObject record = server.list("tni", "records").get(0).getAsJsonObject();
        record.addProperty("IsSecondLevelReq", true);
        record.addProperty("SApproverID", 1);
        Fragment explorer = open("priya", "TNI Explorer");
        clickRow(explorer, "Sneha Patil");
        ActivityTNIExplorer tni = nextActivity(ActivityTNIExplorer.class);
        click(tni, R.id.rb_approve);
        type(tni, R.id.et_remarks, "Go ahead");
        click(tni, R.id.btn_save);
        assertTrue(dialogText().contains("\nSuccess\n"));
        // First-level approval of a two-level TNI sets Approved1Level but leaves Approved false,
        // and the TNI then appears in the second approver's explorer.
        assertEquals("true false Go ahead", record.get("Approved1Level").getAsBoolean() + " "
                + record.get("Approved").getAsBoolean() + " " + record.get("ApproveRemarks").getAsString());
        assertTrue(listed(open("rajesh", "TNI Explorer")).contains("\nSneha Patil\n"));
    }

    @Test
    public void aTniApprovedAtTheFinalLevelCanBeCancelled() {
        Fragment explorer = open("priya", "TNI Explorer");
        click(explorer, R.id.rb_all);
        clickRow(explorer, "Status:  Approved At Final Level");
        ActivityTNIExplorer tni = nextActivity(ActivityTNIExplorer.class);
        // A TNI approved at the final level can't be approved again, but cancel is still offered,
        // and choosing it moves the TNI to the cancelled filter.
        assertFalse(view(tni).findViewById(R.id.rb_approve).isEnabled());
        click(tni, R.id.rb_cancel);
        click(tni, R.id.btn_save);
        assertTrue(dialogText().contains("\nSuccess\n"));
        click(explorer, R.id.rb_cancelled);
        assertTrue(listed(explorer).contains("\nStatus:  Cancelled\n"));
    }
}
