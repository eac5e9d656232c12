/*
 * Drives the My Needs screens as a signed-in employee and then checks two things: what each screen
 * shows, and what the stub server holds after a save, cancel or decision. Every test enters
 * through myNeeds, which logs in and opens a menu entry. taxiForm, cancellation and approvalList
 * go one screen further, and the last two fix a November 2026 date range. row, shows, checked and
 * view find list rows by the exact text they display and read their check boxes. Some tests change
 * a stored server record in place before opening a screen, so the screen reads the changed value.
 */
package com.example.farsightdemo.myneeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.example.farsightdemo.HrPortalTestSupport;
import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.TaxiRequisitionApprovalListActivity;
import com.example.farsightdemo.TaxiRequisitionCancellationActivity;
import com.example.farsightdemo.TaxiRequisitionFormActivity;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.TimeZone;

import org.junit.Test;

/** My Needs: taxi requisition, its cancellation, approval and explorer, item request. */
public class MyNeedsTest extends HrPortalTestSupport {

    @Test
    public void taxiRequisitionIsSavedForItsApprover() {
        TaxiRequisitionFormActivity form = taxiForm();
        assertEquals("Amit Verma", text(form, R.id.tv_emp_name));
        assertEquals("Information Technology", text(form, R.id.tv_department));
        fillTaxiForm(form);
        pick(form, R.id.sp_purpose, "Shared");
        type(form, R.id.et_shared, "Sneha Patil");
        click(form, R.id.btn_save);
        // The newline on each side asks for Success as its own line of the dialog text, not as
        // part of a longer message.
        assertTrue(dialogText().contains("\nSuccess\n"));

        // last takes the newest stored taxi requisition, the one this save added. The picked
        // approver Priya Sharma and service Metro Travels are both expected to arrive as id 2.
        JsonObject saved = last(server.list("myNeeds", "taxiRequisitions"));
        assertEquals(2, saved.get("ApproverID").getAsInt());
        assertEquals("Pune Airport", saved.get("Destination").getAsString());
        assertEquals("Sneha Patil", saved.get("SharedMembers").getAsString());
        assertEquals(2, saved.get("TransportAgencyID").getAsInt());
        assertEquals("Pending", saved.get("Status").getAsString());
    }

    @Test
    public void taxiFormChecksDestinationServiceVehicleAndApprover() {
        TaxiRequisitionFormActivity form = taxiForm();
        // Each refused save reveals only the next missing field, in a fixed order: destination,
        // taxi service, vehicle type, approver.
        click(form, R.id.btn_save);
        // The destination error is set on the field itself, while the later refusals come as
        // toasts.
        assertEquals("Please Enter Destination!!", ((EditText) form.findViewById(R.id.tv_destination)).getError());
        type(form, R.id.tv_destination, "Pune Airport");
        click(form, R.id.btn_save);
        assertEquals("Please Select Taxi Service.", toast());
        pick(form, R.id.sp_taxi_serv_name, "Metro Travels");
        click(form, R.id.btn_save);
        assertEquals("Please Select Vehicle Type.", toast());
        pick(form, R.id.sp_vehicle_type, "SUV");
        click(form, R.id.btn_save);
        assertEquals("Please Select Approver.", toast());
        // The store still holds its 5 seeded requisitions, so none of the four refused saves
        // reached the server.
        assertEquals(5, server.list("myNeeds", "taxiRequisitions").size());
    }

    @Test
    public void ownRequisitionsOfARangeAreCancelled() {
        TaxiRequisitionCancellationActivity cancel = cancellation();
        row(cancel, R.id.rv_taxi_cancellation, "Requisition ID: 1").findViewById(R.id.cb_taxi_cancellation)
                .performClick();
        click(cancel, R.id.btn_submit);
        assertTrue(dialogText().contains("Success,Do you want to exit."));
        // The first stored record is requisition 1, so its status shows the cancel reached the
        // server before any dialog answer.
        assertEquals("Cancelled", server.list("myNeeds", "taxiRequisitions").get(0).getAsJsonObject()
                .get("Status").getAsString());
        // Declining the exit offer keeps the screen open so its refreshed list can be read: the
        // cancelled ID 1 is gone and ID 3 is still offered.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(listed(cancel).contains("\nRequisition ID: 1\n"));
        assertTrue(listed(cancel).contains("\nRequisition ID: 3\n"));
    }

    @Test
    public void cancellingWithNothingTickedIsRefusedAndATickedOneThenCancels() {
        TaxiRequisitionCancellationActivity cancel = cancellation();
        click(cancel, R.id.btn_submit);
        assertEquals("Please select a requisition to cancel", toast());
        row(cancel, R.id.rv_taxi_cancellation, "Requisition ID: 1").findViewById(R.id.cb_taxi_cancellation)
                .performClick();
        click(cancel, R.id.btn_submit);
        assertTrue(dialogText().contains("Success,Do you want to exit."));
    }

    @Test
    public void approverApprovesAndRejectsAndTheAllViewShowsEachStatus() {
        Fragment range = myNeeds("priya", "Taxi Approval");
        TaxiRequisitionApprovalListActivity list = approvalList(range);
        assertTrue(listed(list).contains("Sneha Patil\n"));
        // One row is approved and the other rejected in the same submit, so one submit carries
        // mixed decisions.
        row(list, R.id.rv_trainig_nomination, "Requisition ID: 1").findViewById(R.id.rb_approve).performClick();
        row(list, R.id.rv_trainig_nomination, "Requisition ID: 2").findViewById(R.id.rb_reject).performClick();
        click(list, R.id.btn_submit_self_nomination);
        assertEquals("Success", toast());
        // Both pending requisitions were decided, so the pending view has nothing left and shows
        // its empty-state view.
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_record_found).getVisibility());

        ((CompoundButton) range.getView().findViewById(R.id.rb_all)).setChecked(true);
        TaxiRequisitionApprovalListActivity all = approvalList(range);
        assertTrue(checked(row(all, R.id.rv_trainig_nomination, "Requisition ID: 1"), R.id.cb_approve));
        assertTrue(checked(row(all, R.id.rv_trainig_nomination, "Requisition ID: 2"), R.id.cb_reject));
        assertTrue(checked(row(all, R.id.rv_trainig_nomination, "Requisition ID: 3"), R.id.cb_approve));
    }

    @Test
    public void approveAllThenSubmitApprovesEveryPendingRequisition() {
        TaxiRequisitionApprovalListActivity list = approvalList(myNeeds("priya", "Taxi Approval"));
        // The cb_self_nomination box marks every listed requisition as approved, so the submit
        // needs no per-row choice.
        click(list, R.id.cb_self_nomination);
        click(list, R.id.btn_submit_self_nomination);
        // Indexes 0 and 1 are the first two stored requisitions, the ones pending for priya.
        for (int i : new int[] {0, 1}) {
            assertEquals("Approved", server.list("myNeeds", "taxiRequisitions").get(i).getAsJsonObject()
                    .get("Status").getAsString());
        }
    }

    @Test
    public void submittingNoDecisionShowsTheRefusal() {
        TaxiRequisitionApprovalListActivity list = approvalList(myNeeds("priya", "Taxi Approval"));
        click(list, R.id.btn_submit_self_nomination);
        assertEquals("Please approve or reject a requisition", toast());
    }

    @Test
    public void explorerShowsTheRequisitionsTimeOnADeviceInIndia() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is JVM-wide, so the old one is kept and restored in finally even when
        // the assertion fails, and later tests see the zone they started with.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            // The stored "2026-11-10 19:20" must be shown unchanged as "10-Nov-2026 19:20" under
            // the India zone.
            server.list("myNeeds", "taxiRequisitions").get(0).getAsJsonObject().addProperty("AtDate", "2026-11-10 19:20");
            assertTrue(listed(myNeeds("amit", "Employee Taxi Explorer")).contains("\nOn Date: 10-Nov-2026 19:20\n"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void explorerListsMyRequisitionsAllOrPendingAndOpensOneReadOnly() {
        server.list("myNeeds", "taxiRequisitions").get(0).getAsJsonObject().addProperty("AtDate", "2026-11-10 19:20");
        Fragment explorer = myNeeds("amit", "Employee Taxi Explorer");
        assertTrue(listed(explorer).contains("\nRequisition ID: 4\n"));
        assertTrue(listed(explorer).contains("\nOn Date: 10-Nov-2026 19:20\n"));
        // Requisition 4 is listed with its cb_rejected box ticked.
        assertTrue(checked(row(explorer, R.id.rv_taxi_explorer, "Requisition ID: 4"), R.id.cb_rejected));
        // The pending filter drops both the rejected ID 4 and the already decided ID 3.
        click(explorer, R.id.rb_pending);
        assertFalse(listed(explorer).contains("\nRequisition ID: 4\n"));
        assertFalse(listed(explorer).contains("\nRequisition ID: 3\n"));

        // Opening a row reuses the requisition form with the stored values filled in. The hidden
        // save button makes it read-only.
        clickRow(explorer, "Requisition ID: 1");
        TaxiRequisitionFormActivity shown = nextActivity(TaxiRequisitionFormActivity.class);
        assertEquals("Mumbai Airport", text(shown, R.id.tv_destination));
        assertEquals("10-Nov-2026 19:20", text(shown, R.id.tv_date_time));
        assertEquals("City Cabs", text(shown, R.id.tv_taxi_serv_name));
        assertEquals("Priya Sharma", text(shown, R.id.tv_approver));
        assertEquals(View.GONE, shown.findViewById(R.id.btn_save).getVisibility());
    }

    @Test
    public void itemRequestIsSavedWithItsCostAndTheCodeMovesOn() {
        // main is kept here, unlike in myNeeds, because the same session reopens the menu after
        // the save.
        MainActivity main = login("amit", "amit@123");
        openModule(main, "My Needs");
        Fragment screen = openMenu(main, "Item Request");
        assertEquals("IR/2026/0002", text(screen, R.id.tv_requestcodeitemrequested1));
        pick(screen, R.id.sp_item_name, "USB Mouse");
        // The approximate rate comes from the picked item, and cost is quantity times rate: 2 ×
        // 450 = 900.0, shown as a decimal.
        assertEquals("450", text(screen, R.id.et_item_approx_rate));
        type(screen, R.id.et_item_req_quantity, "2");
        assertEquals("900.0", text(screen, R.id.et_item_req_cost));
        click(screen, R.id.btn_saveitemrequested);
        assertTrue(dialogText().contains("\nRequest Saved Successfully\n"));

        JsonObject saved = last(server.list("myNeeds", "itemRequests"));
        assertEquals("IR/2026/0002", saved.get("RequestCode").getAsString());
        JsonObject line = saved.getAsJsonArray("Items").get(0).getAsJsonObject();
        assertEquals(21, line.get("ItemID").getAsInt());
        assertEquals(2, line.get("RequestedQty").getAsInt());
        // SeverityID 2 is expected even though the test picks no severity.
        assertEquals(2, line.get("SeverityID").getAsInt());
        // Confirming the dialog and reopening the entry shows the next code, 0002 → 0003, so the
        // code counts up from the saved request.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        Fragment again = openMenu(main, "Item Request");
        assertEquals("IR/2026/0003", text(again, R.id.tv_requestcodeitemrequested1));
    }

    @Test
    public void itemRequestCostFollowsTheItemPickedAfterTheQuantity() {
        Fragment screen = myNeeds("amit", "Item Request");
        pick(screen, R.id.sp_item_name, "Keyboard");
        type(screen, R.id.et_item_req_quantity, "2");
        // The rate is picked again after the quantity, and cost is recomputed from the new item: 2
        // × 450 = 900.0, not the Keyboard price.
        pick(screen, R.id.sp_item_name, "USB Mouse");
        assertEquals("900.0", text(screen, R.id.et_item_req_cost));
    }

    @Test
    public void itemRequestWithoutQuantityIsNotSent() {
        Fragment screen = myNeeds("amit", "Item Request");
        pick(screen, R.id.sp_item_name, "Keyboard");
        click(screen, R.id.btn_saveitemrequested);
        assertTrue(dialogText().contains("\nPlease Select quantity.\n"));
        // The count stays at the one seeded request, so the refusal stops the save before anything
        // is sent.
        assertEquals(1, server.list("myNeeds", "itemRequests").size());
    }

    // ---- paths and helpers ----------------------------------------------------------------------

    /** Logs in (each seeded password is the login and "@123") and opens this My Needs entry. */
    private static Fragment myNeeds(String user, String entry) {
        MainActivity main = login(user, user + "@123");
        openModule(main, "My Needs");
        return openMenu(main, entry);
    }

    private static TaxiRequisitionFormActivity taxiForm() {
        // The form opens as its own activity from the Taxi Requisition entry, and nextActivity
        // hands back that started screen.
        click(myNeeds("amit", "Taxi Requisition"), R.id.btn_requisition_form);
        return nextActivity(TaxiRequisitionFormActivity.class);
    }

    /**
     * Fills all four fields the form checks, in the order it checks them, plus a purpose text. The
     * purpose choice is left to the caller.
     */
    private static void fillTaxiForm(TaxiRequisitionFormActivity form) {
        type(form, R.id.tv_destination, "Pune Airport");
        type(form, R.id.et_purpose, "Client visit");
        pick(form, R.id.sp_taxi_serv_name, "Metro Travels");
        pick(form, R.id.sp_vehicle_type, "SUV");
        pick(form, R.id.sp_approver, "Priya Sharma");
    }

    /** Amit's cancellation screen over November 2026, the month of the seeded requisitions. */
    private static TaxiRequisitionCancellationActivity cancellation() {
        click(myNeeds("amit", "Taxi Requisition"), R.id.btn_cancel_requisition);
        TaxiRequisitionCancellationActivity cancel = nextActivity(TaxiRequisitionCancellationActivity.class);
        pickDate(cancel, R.id.from_date, LocalDate.of(2026, 11, 1));
        pickDate(cancel, R.id.to_date, LocalDate.of(2026, 11, 30));
        return cancel;
    }

    /** Sets the approval range to November 2026 and opens the list it asks for. */
    private static TaxiRequisitionApprovalListActivity approvalList(Fragment range) {
        pickDate(range, R.id.edFromDate, LocalDate.of(2026, 11, 1));
        pickDate(range, R.id.edToDate, LocalDate.of(2026, 11, 30));
        // Submitting the range screen starts the approval list for that range; which statuses it
        // shows depends on the range screen's radio buttons.
        click(range, R.id.btnSubmit);
        return nextActivity(TaxiRequisitionApprovalListActivity.class);
    }


    /** The row of the list showing this text, bound the way the list binds it. */
    private static View row(Object host, int listId, String shown) {
        RecyclerView list = view(host, listId);
        // Every adapter position is bound in turn, so the search covers all the adapter's items,
        // not only the rows already laid out on screen.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = bound(list, i);
            if (shows(row, shown)) {
                return row;
            }
        }
        // When no row shows the text, the test fails with the text it looked for.
        throw new AssertionError("no row shows " + shown);
    }

    /**
     * Searches depth-first for a TextView whose whole text equals shown. contentEquals compares
     * characters whatever CharSequence type the view holds, and a partial match does not count.
     */
    private static boolean shows(View view, String shown) {
        if (view instanceof TextView && shown.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // The instanceof test in the loop condition stops the walk at leaf views with no children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), shown)) {
                return true;
            }
        }
        return false;
    }

    private static boolean checked(View row, int id) {
        // The id must name a CompoundButton inside the row, otherwise the cast or lookup fails the
        // test.
        return ((CompoundButton) row.findViewById(id)).isChecked();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T view(Object host, int id) {
        // A Fragment is searched through its root view. Any other host is cast to Activity and
        // searched through its window's decor view.
        View root = host instanceof Fragment ? ((Fragment) host).getView()
                : ((android.app.Activity) host).getWindow().getDecorView();
        return (T) root.findViewById(id);
    }
}
