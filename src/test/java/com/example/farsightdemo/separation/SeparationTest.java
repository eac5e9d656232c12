/*
 * Tests the resignation form and the approval screens under Robolectric against the in-process
 * test server, logging in as different seeded users to act as employee or approver. Each test
 * reaches a screen through openResignation or openApproval and drives its spinners, dates and
 * buttons through shared steps. It then checks the screen and the resignation records the server
 * holds, found by EmployeeID through resignationOf. The attachment test writes a real PNG into the
 * MediaStoreStandIn folder so the gallery pick resolves to a readable file. Reasons and address
 * types are stored as IDs, so reason and addressType map them back to their texts through the
 * server's lookup lists.
 */
package com.example.farsightdemo.separation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import com.example.farsightdemo.ActivityResignationApproval;
import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.reimbursement.FormTestSupport;
import com.example.farsightdemo.reimbursement.MediaStoreStandIn;
import com.example.farsightdemo.server.HrPortalServer;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/**
 * Separation: resignation and its approval. Amit (notice period 60 days, 66000 a month)
 * resigns to Priya; Sneha has a draft with a photo; Priya's resignation waits for Rajesh.
 */
public class SeparationTest extends FormTestSupport {

    @Test
    public void resignationOpensWithMyValuesListsAndSavedPhoto() {
        // The seeded draft fills the form; email, mobile number and notice period are joined with
        // spaces so one assertion checks all three.
        Fragment form = openResignation("sneha");
        View v = form.getView();
        assertEquals("sneha.p95@mail.example 9822000004 60", text(v, R.id.et_email) + " " + text(v, R.id.et_mobile_no)
                + " " + text(v, R.id.tv_rec_notice_period));
        assertEquals("Relocation", selected(v, R.id.et_resignation_reason));
        assertEquals("Resignation", selected(v, R.id.sp_resignation_type));
        assertEquals("Permanent", selected(v, R.id.et_address_type));
        assertEquals("5 Station Road, Kolhapur 416001", text(v, R.id.et_other_address));
        assertEquals(5, ((Spinner) v.findViewById(R.id.et_resignation_reason)).getCount());
        ImageView photo = v.findViewById(R.id.iv_attachment);
        // The stored photo decodes to an 8-pixel-wide bitmap, so the saved attachment reached the
        // image view; an unsubmitted draft also keeps the last day editable and submit showing.
        assertEquals(8, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        assertTrue(v.findViewById(R.id.et_dol).isEnabled());
        assertEquals(View.VISIBLE, v.findViewById(R.id.btn_submit).getVisibility());
    }

    @Test
    public void pickedDatesRecalculateTheShortfallFromTheNoticePeriod() {
        // This employee's 66000 a month gives a day rate of 2200, so the untouched form shows the
        // full 60-day shortfall as 60 × 2200 = 132000.00.
        Fragment form = openResignation("amit");
        View v = form.getView();
        assertEquals("60 132000.00", text(v, R.id.tv_notice_period) + " " + text(v, R.id.tv_amount1));
        // A last day 45 days ahead leaves 60 − 45 = 15 days short, and 15 × 2200 = 33000.00.
        pickDate(form, R.id.et_dol, LocalDate.now().plusDays(45));
        assertEquals(day(LocalDate.now().plusDays(45)), text(v, R.id.et_dol));
        assertEquals("15 33000.00", text(v, R.id.tv_notice_period) + " " + text(v, R.id.tv_amount1));
        // Moving the letter date 10 days back and pressing btn_date lengthens the notice served to
        // 55 days, leaving 5 × 2200 = 11000.00; the shortfall is therefore counted from the letter
        // date.
        pickDate(form, R.id.et_resignation_letter_date, LocalDate.now().minusDays(10));
        click(form, R.id.btn_date);
        assertEquals("5 11000.00", text(v, R.id.tv_notice_period) + " " + text(v, R.id.tv_amount1));
        assertEquals(4, ((Spinner) v.findViewById(R.id.et_address_type)).getCount()); // listed once
    }

    @Test
    public void aSubmittedResignationWithAPhotoReachesTheManager() throws Exception {
        Fragment form = openResignation("amit");
        // pick chooses a spinner entry by its text, while select sets a position; the saved record
        // confirms which entries positions 1 stand for.
        pick(form, R.id.sp_resignation_type, "Retirement");
        type(form, R.id.et_email, "amit.v@mail.example");
        pickDate(form, R.id.et_dol, LocalDate.now().plusDays(60));
        select(form, R.id.et_resignation_reason, 1);
        select(form, R.id.et_address_type, 1);
        type(form, R.id.et_comments, "Joining a product company");
        File picked = new File(MediaStoreStandIn.install(), "letter.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(form, R.id.btn_attachemnts);
        chooseItem("Choose from Library");
        ShadowActivity.IntentForResult gallery = shadowOf(form.getActivity()).getNextStartedActivityForResult();
        shadowOf(form.getActivity()).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(MediaStoreStandIn.uriOf("letter.png")));
        click(form, R.id.btn_submit);
        assertTrue(dialogText().contains("\nOK\n"));

        // Submission stores the record for EmployeeID 3 as Pending with ResignationTypeID 2.
        // OtherAddress was never typed, so its value comes from the seeded employee data.
        JsonObject saved = resignationOf(3);
        assertEquals("Pending Better Opportunity Current 9 Andheri East, Mumbai 400069 letter.png",
                saved.get("Status").getAsString() + " " + reason(saved) + " " + addressType(saved) + " "
                        + saved.get("OtherAddress").getAsString() + " " + saved.get("FileName").getAsString());
        assertEquals("2 amit.v@mail.example",
                saved.get("ResignationTypeID").getAsString() + " " + saved.get("PersonalEmailID").getAsString());
        assertTrue(saved.getAsJsonArray("Attachment").size() > 0);
        // The resignation then appears in the manager's approval list by name and employee code.
        assertTrue(listed(openApproval("priya")).contains("\nAmit Verma(FS003)\n"));
    }

    @Test
    public void theManagerApprovesWithAChangedLastDayAndWaiverDays() {
        // The seeded pending resignation, EmployeeID 2, is opened from the approver's list.
        Fragment approval = openApproval("rajesh");
        clickRow(approval, "Priya Sharma(FS002)");
        ActivityResignationApproval review = nextActivity(ActivityResignationApproval.class);
        // A 31-day notice with a 139500.00 shortfall gives 139500 / 31 = 4500 a day.
        assertEquals("Leaving Reason: Better Opportunity|Req Last Date: 31-Jul-2025|31|139500.00",
                text(review, R.id.tv_reg_reason) + "|" + text(review, R.id.tv_req_last_date) + "|"
                        + text(review, R.id.et_notice_period) + "|" + text(review, R.id.et_notice_period_shortfall));
        // Approving a last day 15 days after the requested one cuts the shortfall to 31 − 15 = 16
        // days, and 16 × 4500 = 72000.00.
        pickDate(review, R.id.et_approved_date, LocalDate.of(2025, 8, 15));
        assertEquals("16 72000.00", text(review, R.id.tv_notice_period_short) + " " + text(review, R.id.tv_shortfall_amount));
        // Waiver days come off the shortfall, so the record stores ApprovedShortfall 16 − 6 = 10.
        type(review, R.id.et_waiver_days, "6");
        type(review, R.id.et_approver_remarks, "Handover agreed");
        click(review, R.id.btn_submit);
        assertTrue(dialogText().contains("\nSuccess\n"));

        JsonObject decided = resignationOf(2);
        assertEquals("Approved 15-Aug-2025 10", decided.get("Status").getAsString() + " "
                + decided.get("ActualDOL").getAsString() + " " + decided.get("ApprovedShortfall").getAsInt());
        // Once decided, the resignation moves from the pending filter to the approved one, and the
        // empty pending filter reports No record found as a toast.
        click(approval, R.id.rb_approved);
        assertTrue(listed(approval).contains("\nPriya Sharma(FS002)\n"));
        click(approval, R.id.rb_pending);
        assertEquals("No record found", toast());
    }

    @Test
    public void doNotHireNeedsCommentsAndARetainedResignationLeavesTheLists() {
        Fragment approval = openApproval("rajesh");
        clickRow(approval, "Priya Sharma(FS002)");
        ActivityResignationApproval review = nextActivity(ActivityResignationApproval.class);
        // Ticking do-not-hire and submitting without remarks is refused, leaving the record
        // Pending; unticking it, choosing retain and adding remarks then saves it as Retained.
        click(review, R.id.cb_do_not_hire);
        click(review, R.id.btn_submit);
        assertEquals("Pending", resignationOf(2).get("Status").getAsString());
        click(review, R.id.cb_do_not_hire);
        click(review, R.id.rb_retain);
        type(review, R.id.et_approver_remarks, "Offered a move to the Pune team");
        click(review, R.id.btn_submit);
        assertTrue(dialogText().contains("\nSuccess\n"));
        assertEquals("Retained", resignationOf(2).get("Status").getAsString());
        // A retained resignation shows under neither the pending nor the approved filter.
        click(approval, R.id.rb_pending);
        assertEquals("No record found", toast());
        click(approval, R.id.rb_approved);
        assertFalse(listed(approval).contains("Priya Sharma"));
    }

    @Test
    public void submitNeedsAReasonATypeAndAnAddressType() {
        Fragment form = openResignation("amit");
        // Each submit stops at the first missing choice, in the order reason, type, address type;
        // position 0 of the type spinner counts as no type, and no record is stored for EmployeeID
        // 3.
        click(form, R.id.btn_submit);
        assertEquals("Please Select Resignation Reason", toast());
        select(form, R.id.et_resignation_reason, 2);
        select(form, R.id.sp_resignation_type, 0);
        click(form, R.id.btn_submit);
        assertEquals("Please Select Resignation Type", toast());
        select(form, R.id.sp_resignation_type, 1);
        click(form, R.id.btn_submit);
        assertEquals("Please Select Address Type", toast());
        assertEquals(null, resignationOf(3));
    }

    @Test
    public void aDraftNeedsNoSelectionsAndStaysOffTheManagersList() {
        Fragment form = openResignation("amit");
        // A draft saves with no reason, type or address type and keeps the picked last day as
        // RequestedDOL; drafts stay off the manager's pending list.
        pickDate(form, R.id.et_dol, LocalDate.now().plusDays(30));
        click(form, R.id.btn_draft);
        assertTrue(dialogText().contains("\nOK\n"));
        assertEquals("Draft " + day(LocalDate.now().plusDays(30)),
                resignationOf(3).get("Status").getAsString() + " " + resignationOf(3).get("RequestedDOL").getAsString());
        assertTrue(resignationOf(3).get("Attachment").isJsonNull()); // no photo picked, none sent
        openApproval("priya");
        assertEquals("No record found", toast());
    }

    @Test
    public void aLastDayBeforeTheLetterDateIsRefused() {
        Fragment form = openResignation("amit");
        // A last day three days ago falls before the letter date the form starts with, so submit
        // is refused even with reason and address type chosen.
        pickDate(form, R.id.et_dol, LocalDate.now().minusDays(3));
        select(form, R.id.et_resignation_reason, 1);
        select(form, R.id.et_address_type, 1);
        click(form, R.id.btn_submit);
        assertEquals("Requested last day cannot be before the resignation letter date", toast());
        assertEquals(null, resignationOf(3));
    }

    @Test
    public void aSubmittedResignationOpensClosed() {
        // An already submitted resignation opens with its stored values, the last day disabled and
        // both submit and draft hidden.
        View v = openResignation("priya").getView();
        assertEquals("31-Jul-2025 priya.s86@mail.example 31", text(v, R.id.et_dol) + " " + text(v, R.id.et_email)
                + " " + text(v, R.id.tv_notice_period));
        assertFalse(v.findViewById(R.id.et_dol).isEnabled());
        assertEquals(View.GONE, v.findViewById(R.id.btn_submit).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.btn_draft).getVisibility());
    }

    // ---- steps ----------------------------------------------------------------------------------

    private static Fragment openResignation(String user) {
        // The password is the login followed by @123, so one argument serves both.
        MainActivity main = login(user, user + "@123");
        openModule(main, "Separation");
        return openMenu(main, "Resignation");
    }

    private static Fragment openApproval(String user) {
        MainActivity main = login(user, user + "@123");
        openModule(main, "Separation");
        return openMenu(main, "Resignation Approval");
    }

    /**
     * Selects by position, unlike pick, which selects by an entry's text.
     */
    private static void select(Fragment form, int spinnerId, int position) {
        ((Spinner) form.getView().findViewById(spinnerId)).setSelection(position);
        settle();
    }

    private static JsonObject resignationOf(int employeeId) {
        // Returns the resignation with this EmployeeID from the server's list; the tests expect
        // null when none was saved.
        return HrPortalServer.find(server.list("separation", "resignations"), "EmployeeID", employeeId);
    }

    private static String reason(JsonObject r) {
        return HrPortalServer.find(server.list("separation", "leavingReasons"), "LeavingReasonID",
                r.get("ResignationReasonID").getAsInt()).get("LeavingReasonDesc").getAsString();
    }

    private static String addressType(JsonObject r) {
        return HrPortalServer.find(server.list("separation", "addressTypes"), "AddressTypeID",
                r.get("AddressForCorrespondanceID").getAsInt()).get("AddressType").getAsString();
    }

}
