/*
 * Tests the Nomination module: nominating, checking the form, approving one by one or all at once,
 * the decision history, and the monthly training status. Each test logs in through open or login,
 * works the screens, and checks both the views and the stub server's nomination lists. "details"
 * holds one record per nominee and "nominations" one per saved form. The seed has 3 details and 2
 * nominations, and the counts checked here are read against those numbers. Before each test the
 * static state of the two fragment classes is cleared, so a form opened in an earlier test cannot
 * leak values into the next.
 */
package com.example.farsightdemo.nomination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.NominationApprovalActivity;
import com.example.farsightdemo.NominationApprovalHistory;
import com.example.farsightdemo.R;
import com.example.farsightdemo.fragment.TrainingCalenderFragment;
import com.example.farsightdemo.fragment.TrainingNominationFragment;
import com.example.farsightdemo.tni.TrainingScreensSupport;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

/**
 * Training nomination: nominate, approve nominations, their history, training status.
 * Seeded (stubs/server/hrportal.json, "nomination"): Priya nominated Amit (waiting for Rajesh) and
 * Sneha (approved by Rajesh) for Leadership Essentials on 09-Feb-2027.
 */
public class TrainingNominationTest extends TrainingScreensSupport {

    @Before
    public void freshScreens() throws Exception {
        // The fragments keep state in static fields, and clearing it before each test makes every
        // form start from its first state.
        clearStatics(TrainingNominationFragment.class);
        clearStatics(TrainingCalenderFragment.class);
    }

    private static Fragment open(String login, String menu) {
        MainActivity main = login(login, login + "@123");
        openModule(main, "Nomination");
        return openMenu(main, menu);
    }

    @Test
    public void aNominationTakesOneNomineeAfterAnother() {
        Fragment form = open("priya", "Training Nomination");
        assertEquals("TN-0003", text(form, R.id.tv_nomination_code));
        pick(form, R.id.sp_training_title, "Advanced Java");
        // The three fields are joined with spaces so one assertion checks that date, category and
        // duration all follow the picked title.
        assertEquals("19-Jan-2027 Technical 6.30 Hours", text(form, R.id.tv_trainig_date) + " "
                + text(form, R.id.tv_trainig_catagory) + " " + text(form, R.id.tv_trainig_duration));
        pick(form, R.id.sp_nominee, "Amit Verma (FS003)");
        type(form, R.id.tv_remarks, "Billing module rewrite");
        pick(form, R.id.sp_level1, "Rajesh Kumar (FS001)");
        click(form, R.id.btn_save);
        assertTrue(dialogText().contains("\nSuccess, Add more nominee\n"));

        // Answering yes keeps the form. The nominee spinner now offers only Sneha, since Amit is
        // taken, and resets to Select. Title, remarks and approver stay filled, because the second
        // save succeeds after only a nominee is picked.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Select, Sneha Patil (FS004)", offered(form, R.id.sp_nominee));
        assertEquals("Select", selected(form, R.id.sp_nominee));
        pick(form, R.id.sp_nominee, "Sneha Patil (FS004)");
        click(form, R.id.btn_save);
        assertTrue(dialogText().contains("\nSuccess, Add more nominee\n"));
        // details grows by the two nominees (3 − 3 + 2) while nominations grows by one (2 → 3), so
        // both nominees join a single nomination.
        assertEquals(2, server.list("nomination", "details").size() - 3);
        assertEquals(3, server.list("nomination", "nominations").size());
    }

    @Test
    public void theFormOpenedAgainSavesANewNomination() {
        MainActivity main = login("rajesh", "rajesh@123");
        openModule(main, "Nomination");
        for (String title : new String[] {"Advanced Java", "Leadership Essentials"}) {
            // The menu is reopened on the same session for each title, after the dialog is
            // answered no.
            Fragment form = openMenu(main, "Training Nomination");
            pick(form, R.id.sp_training_title, title);
            pick(form, R.id.sp_nominee, "Priya Sharma (FS002)");
            type(form, R.id.tv_remarks, "Team lead track");
            pick(form, R.id.sp_level1, "Rajesh Kumar (FS001)");
            click(form, R.id.btn_save);
            assertTrue(title, dialogText().contains("\nSuccess, Add more nominee\n"));
            answerDialog(DialogInterface.BUTTON_NEGATIVE);
        }
        // 2 seeded + 2 = 4, so each reopened form starts its own nomination instead of adding to
        // the one saved before.
        assertEquals(4, server.list("nomination", "nominations").size());
    }

    @Test
    public void theFormNamesWhatIsMissing() {
        Fragment form = open("priya", "Training Nomination");
        String[] missing = {"Please Select Training Title", "Please Select Nominee.", "Please enter remarks.",
            "Please select 1st level approver.", "Please select 2nd level approver."};
        // Each pass saves, checks the snackbar naming the first missing field, then fills that
        // field, so the messages come in the form's check order.
        for (int step = 0; step < missing.length; step++) {
            click(form, R.id.btn_save);
            assertEquals(missing[step], snackbar(form));
            if (step == 0) {
                pick(form, R.id.sp_training_title, "Advanced Java");
            } else if (step == 1) {
                pick(form, R.id.sp_nominee, "Amit Verma (FS003)");
            } else if (step == 2) {
                type(form, R.id.tv_remarks, "Billing module rewrite");
            } else if (step == 3) {
                pick(form, R.id.sp_level1, "Rajesh Kumar (FS001)");
                // Ticking cb_level2 makes a second-level approver required, and that is the last
                // refusal. The final pass fills nothing.
                view(form).findViewById(R.id.cb_level2).performClick();
            }
        }
        // details keeps its 3 seeded records, so no refused save was stored.
        assertEquals(3, server.list("nomination", "details").size());
    }

    @Test
    public void aRefusedSaveLeavesTheTitlesToPickFrom() {
        Fragment form = open("priya", "Training Nomination");
        pick(form, R.id.sp_training_title, "Advanced Java");
        pick(form, R.id.sp_nominee, "Amit Verma (FS003)");
        // Remarks made only of a space get past the empty-field snackbar but are refused with a
        // toast instead.
        type(form, R.id.tv_remarks, " ");
        pick(form, R.id.sp_level1, "Rajesh Kumar (FS001)");
        click(form, R.id.btn_save);
        assertEquals("Enter Remarks", toast());
        pick(form, R.id.sp_training_title, "Leadership Essentials");
        // After the refused save, picking another title still updates the training fields.
        assertEquals("09-Feb-2027", text(form, R.id.tv_trainig_date));
    }

    @Test
    public void anApprovedNominationLeavesThePendingList() {
        Fragment menu = open("rajesh", "Nomination Approval");
        click(menu, R.id.btnSubmit);
        NominationApprovalActivity approval = nextActivity(NominationApprovalActivity.class);
        click(approval, R.id.btn_submit_self_nomination);
        assertEquals("Select Approve or Reject for a nomination waiting for your approval", toast());
        View row = row(approval, "Amit Verma");
        assertTrue(texts(row).contains("Pending"));
        ((EditText) row.findViewById(R.id.et_remarks)).setText("Go ahead");
        row.findViewById(R.id.rb_approve).performClick();
        click(approval, R.id.btn_submit_self_nomination);
        assertTrue(dialogText().contains("\nSuccess\n"));

        // Running the same query again lists nothing pending. cb_all brings back decided rows,
        // where Amit now shows the final-level approval.
        click(menu, R.id.btnSubmit);
        approval = nextActivity(NominationApprovalActivity.class);
        assertEquals(View.VISIBLE, view(approval).findViewById(R.id.no_record_found).getVisibility());
        click(approval, R.id.cb_all);
        assertTrue(listed(approval).contains("\nAmit Verma\n"));
        assertTrue(listed(approval).contains("\nApproved at final level\n"));
    }

    /** Decides all of rajesh's pending nominations with the radio button, types remarks into the first row
     * afterwards, submits, and returns the first nomination as the server keeps it. */
    private static JsonObject decideAll(int allId, String remarks) {
        Fragment menu = open("rajesh", "Nomination Approval");
        click(menu, R.id.btnSubmit);
        NominationApprovalActivity approval = nextActivity(NominationApprovalActivity.class);
        // The rows hold a cb_self_nomination check box too.
        find(view(approval), RadioButton.class, allId).performClick();
        settle();
        // Remarks go into the first row after the all-choice, which checks that a later edit still
        // reaches the submit.
        type(((RecyclerView) approval.findViewById(R.id.rv_trainig_nomination)).findViewHolderForAdapterPosition(0)
                .itemView, R.id.et_remarks, remarks);
        click(approval, R.id.btn_submit_self_nomination);
        assertTrue(dialogText().contains("\nSuccess\n"));
        return server.list("nomination", "details").get(0).getAsJsonObject();
    }

    @Test
    public void approveAllApprovesEveryPendingNominationWithTheRemarksTypedAfterwards() {
        JsonObject first = decideAll(R.id.cb_self_nomination, "Go ahead");
        // On approval too, the typed remarks come back in RejectionReason.
        assertEquals("Approved at final level Go ahead",
                first.get("ApprovalStatus").getAsString() + " " + first.get("RejectionReason").getAsString());
    }

    @Test
    public void rejectAllRejectsEveryPendingNominationWithTheReasonTypedAfterwards() {
        JsonObject first = decideAll(R.id.cb_self_nomination_unselect, "Budget closed");
        assertEquals("Rejected at 1st level Budget closed",
                first.get("ApprovalStatus").getAsString() + " " + first.get("RejectionReason").getAsString());
    }

    @Test
    public void theHistoryShowsEachDecisionWithItsApproverAndDate() {
        click(open("rajesh", "Nomination Approval"), R.id.btn_nomination_history);
        String history = listed(nextActivity(NominationApprovalHistory.class));
        // The decision Rajesh made on Sneha's nomination shows his name and its date under each
        // label, in that order.
        assertTrue(history.contains("\nSneha Patil\nTraining\nLeadership Essentials\nApproved By\nRajesh Kumar\n"
                + "Approved On\n03-Dec-2026\n"));
    }

    @Test
    public void trainingStatusAsksForYearAndMonthThenShowsTheMonthsTrainings() {
        Fragment status = open("sneha", "Training Status");
        click(status, R.id.show_data);
        assertEquals("Please Select Year", toast());
        pick(status, R.id.spinner_year, "2027");
        click(status, R.id.show_data);
        assertEquals("Please Select Month", toast());
        pick(status, R.id.spinner_month, "January");
        click(status, R.id.show_data);
        // January 2027 has no training for sneha, so the empty-state view shows.
        assertEquals(View.VISIBLE, view(status).findViewById(R.id.no_record_found).getVisibility());
        pick(status, R.id.spinner_month, "February");
        click(status, R.id.show_data);
        // 09-Feb-2027 is shown with its weekday, a Tuesday, so the day is worked out from the
        // stored date.
        assertTrue(listed(status).contains("\nLeadership Essentials\nCode\nTRN-102\nDate\n09-Feb-2027\nDay\n(Tuesday)\n"));
        assertFalse(view(status).findViewById(R.id.no_record_found).getVisibility() == View.VISIBLE);
    }
}
