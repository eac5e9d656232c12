/*
 * Drives the reimbursement screens under Robolectric against the in-process test server, always as
 * the "amit" login. Each test goes from the entry fragment to a head's bill list and on to the
 * bill form, acting through the shared click, type and pickDate steps. It then checks both what
 * the screens show and what the server's bill list holds. A bill list refreshes only in onResume,
 * so after a form closes, reload pauses and resumes the list before it is read. Photo tests
 * install MediaStoreStandIn before the attachment dialog, so the media-store insert the form makes
 * for the camera thumbnail lands in a temporary file.
 */
package com.example.farsightdemo.reimbursement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.ReimbursementBillDetailListActivity;
import com.example.farsightdemo.ReimbursementEntryActivity;
import com.example.farsightdemo.ReimbursementPayReportActivity;
import com.example.farsightdemo.server.HrPortalServer;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Reimbursement: the month's heads, bills, the claim, the pay report. Amit's data. */
public class ReimbursementTest extends FormTestSupport {

    /**
     * Each expected piece is wrapped in newlines so it must match whole lines of the listed text,
     * such as a head's name, its Budget label and its amount in sequence, rather than fragments of
     * other rows.
     */
    @Test
    public void entryShowsTheMonthsHeadsWithTheirAmounts() {
        Fragment entry = openEntry();
        // The heading names the last day of the current month, built with YearMonth.now(), so the
        // check holds whichever month the test runs in.
        assertEquals("Reimbursement For the Month Ending "
                + day(YearMonth.now().atEndOfMonth()), text(entry.getView(), R.id.tv_date));
        String heads = listed(entry);
        assertTrue(heads, heads.contains("\nMobile & Internet\nBudget\n12000.0\n"));
        assertTrue(heads, heads.contains("\nPending Claims\n849.0\n"));
        assertTrue(heads, heads.contains("\nFood Coupons\nBudget\n26400.0\n"));
    }

    @Test
    public void aHeadsBillsShowWithTheirTotal() {
        ReimbursementBillDetailListActivity bills = openBills(openEntry(), "Mobile & Internet");
        // The seeded bill is dated the first of the current month, so its date line is built from
        // YearMonth.now() rather than a fixed day.
        assertTrue(listed(bills).contains("\n4688\n" + day(YearMonth.now().atDay(1)) + "\nAmount\n849.0\n"));
        assertEquals("Total Amount:  849.0", text(bills, R.id.tv_total_amount));
    }

    @Test
    public void aNewBillWithAPhotoShowsInTheListAndTotal() throws Exception {
        ReimbursementBillDetailListActivity bills = openBills(openEntry(), "Mobile & Internet");
        // fillNewBill opens the blank form from the list's add button and fills number,
        // description and amount; it takes no remarks, so those are typed separately.
        ReimbursementEntryActivity form = fillNewBill(bills, "5123", "Broadband", "1200");
        type(form, R.id.tv_remarks, "Router rental");
        MediaStoreStandIn.install();
        click(form, R.id.btn_attachment);
        chooseItem("Take Photo");
        // No camera runs: the started IMAGE_CAPTURE intent is read back and answered directly with
        // a 6x4 bitmap in the "data" extra, the way a camera returns a thumbnail.
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_attachment).getVisibility());

        // Saving shows a Success dialog; answering it must finish the form, and the list is read
        // only after reload has run its onResume.
        saveAndConfirm(form);
        reload(bills);
        assertTrue(listed(bills).contains("\n5123\n" + day(LocalDate.now()) + "\nAmount\n1200.0\nDescription\n"
                + "Broadband\nRemarks\nRouter rental\n"));
        // The seeded 849.0 plus the new 1200.0 gives 2049.0.
        assertEquals("Total Amount:  2049.0", text(bills, R.id.tv_total_amount));
        // lastBill takes the final entry of the server's list, so this relies on a new bill being
        // appended there.
        JsonObject saved = lastBill();
        assertTrue(saved.getAsJsonArray("Attachment").size() > 0);
        assertTrue(saved.get("FileName").getAsString().endsWith(".jpg"));
    }

    @Test
    public void aBillOpensFilledWithItsPhotoAndIsChangedThenDeleted() {
        ReimbursementBillDetailListActivity bills = openBills(openEntry(), "Mobile & Internet");
        // Opening the seeded bill fills every field from the server; the four texts are joined
        // with spaces so one assertion checks them all.
        clickRow(bills, "4688");
        ReimbursementEntryActivity form = nextActivity(ReimbursementEntryActivity.class);
        assertEquals("4688 Mobile bill 849.0 Postpaid plan", text(form, R.id.tv_bill_no) + " "
                + text(form, R.id.tv_description) + " " + text(form, R.id.tv_bill_amount) + " " + text(form, R.id.tv_remarks));
        ImageView photo = form.findViewById(R.id.iv_attachment);
        assertEquals(View.VISIBLE, photo.getVisibility());
        // The stored attachment decodes to an 8-pixel-wide bitmap, which shows it was loaded into
        // the image view.
        assertEquals(8, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());

        type(form, R.id.tv_bill_amount, "899");
        saveAndConfirm(form);
        reload(bills);
        assertTrue(listed(bills).contains("\n4688\n"));
        // The edit replaces 849.0 instead of adding a second bill, so the head's only bill gives a
        // total of 899.0.
        assertEquals("Total Amount:  899.0", text(bills, R.id.tv_total_amount));

        clickRow(bills, "4688");
        form = nextActivity(ReimbursementEntryActivity.class);
        // Delete asks for the same Success confirmation as save; afterwards the head has no bills
        // and its total falls to 0.0.
        click(form, R.id.btn_delete);
        confirm();
        reload(bills);
        assertFalse(listed(bills).contains("\n4688\n"));
        assertEquals("Total Amount:  0.0", text(bills, R.id.tv_total_amount));
    }

    @Test
    public void theSubmittedClaimHidesAddingBillsUntilItIsRecalled() {
        Fragment entry = openEntry();
        // Submitting changes the Status the server holds for the bill with BillID 7 and removes
        // the Add Details rows from the heads list; recall reverses both.
        click(entry, R.id.btn_submit);
        assertEquals("Success", toast());
        assertEquals("Submitted", status(7));
        assertFalse(listed(entry).contains("\nAdd Details\n"));

        click(entry, R.id.btn_recall);
        assertEquals("Success", toast());
        assertEquals("Entered", status(7));
        assertTrue(listed(entry).contains("\nAdd Details\n"));
    }

    @Test
    public void thePayReportShowsTheAmountsPaidPerTypeAndAnEmptyRangeSaysSo() {
        Fragment range = open("Reimbursement Pay Report");
        // Only the From Date is moved, to the first day three months back; the To Date keeps
        // whatever value the screen starts with.
        pickDate(range, R.id.edFromDate, YearMonth.now().minusMonths(3).atDay(1));
        click(range, R.id.btnSubmit);
        String paid = listed(nextActivity(ReimbursementPayReportActivity.class));
        assertTrue(paid, paid.contains("\nMobile / Internet\n799.0\n"));
        assertTrue(paid, paid.contains("\nMedical\n1450.0\n"));
        assertTrue(paid, paid.contains("\nFood\n2200.0\n"));

        // A range years in the past has no paid amounts, so the report screen still opens but
        // shows a No details found dialog instead of rows.
        pickDate(range, R.id.edFromDate, LocalDate.of(2001, 4, 1));
        pickDate(range, R.id.edToDate, LocalDate.of(2002, 3, 31));
        click(range, R.id.btnSubmit);
        nextActivity(ReimbursementPayReportActivity.class);
        assertTrue(dialogText().contains("\nNo details found.\n"));
    }

    @Test
    public void aBillNeedsNumberDescriptionAndAmount() {
        // With all three fields empty, each save flags only the first missing one, in the order
        // number, description, amount.
        ReimbursementEntryActivity form = fillNewBill(openBills(openEntry(), "Medical"), "", "", "");
        click(form, R.id.btn_save);
        assertEquals("Bill Number", ((TextView) form.findViewById(R.id.tv_bill_no)).getError());
        type(form, R.id.tv_bill_no, "77");
        click(form, R.id.btn_save);
        assertEquals("Description", ((TextView) form.findViewById(R.id.tv_description)).getError());
        type(form, R.id.tv_description, "Dental");
        click(form, R.id.btn_save);
        assertEquals("Amount", ((TextView) form.findViewById(R.id.tv_bill_amount)).getError());
        // The server still holds its 8 seeded bills, so none of the refused saves reached it.
        assertEquals(8, server.list("reimbursement", "bills").size());
    }

    @Test
    public void aFutureBillDateAndAnAmountOverTheBudgetAreRefused() {
        // 20000 is above the Medical head's remaining budget, which the refusal appends to its
        // message; the bill count then shows that neither refused save was stored.
        ReimbursementEntryActivity form = fillNewBill(openBills(openEntry(), "Medical"), "78", "Dental", "500");
        pickDate(form, R.id.tv_date, LocalDate.now().plusDays(1));
        click(form, R.id.btn_save);
        assertEquals("Bill date cannot be a future date", toast());

        pickDate(form, R.id.tv_date, LocalDate.now());
        type(form, R.id.tv_bill_amount, "20000");
        click(form, R.id.btn_save);
        assertTrue(toast(), toast().startsWith("Bill amount exceeds the remaining budget of "));
        assertEquals(8, server.list("reimbursement", "bills").size());
    }

    @Test
    public void noBillIsAddedToASubmittedClaimAndNothingUnsubmittedIsRecalled() throws Exception {
        Fragment entry = openEntry();
        // With nothing submitted yet, recall is refused with a message naming the current month as
        // MMM yyyy in US English.
        click(entry, R.id.btn_recall);
        assertEquals("No submitted claim to recall for " + YearMonth.now().format(
                DateTimeFormatter.ofPattern("MMM yyyy", Locale.US)), toast());
        click(entry, R.id.btn_submit);
        resetHelper(); // the app started again: its heads offer adding bills
        // The claim is now submitted on the server, so the save is refused even though the fresh
        // screens still lead to the bill form.
        ReimbursementEntryActivity form = fillNewBill(openBills(openEntry(), "Medical"), "79", "Dental", "500");
        click(form, R.id.btn_save);
        assertTrue(toast(), toast().endsWith("is already submitted; recall it to add bills"));
    }

    @Test
    public void theReportRefusesAToDateBeforeTheFromDate() {
        Fragment range = open("Reimbursement Pay Report");
        // Only the To Date is moved, two months back, so the refusal comes from comparing it with
        // the From Date the screen starts with; the report screen still opens first.
        pickDate(range, R.id.edToDate, LocalDate.now().minusMonths(2));
        click(range, R.id.btnSubmit);
        nextActivity(ReimbursementPayReportActivity.class);
        assertEquals("To Date cannot be before From Date", toast());
    }

    // ---- steps ----------------------------------------------------------------------------------

    private static Fragment openEntry() {
        return open("Reimbursement Entry");
    }

    /** Amit's Reimbursement sub-menu entry. */
    private static Fragment open(String subMenu) {
        MainActivity main = login("amit", "amit@123");
        openModule(main, "Reimbursement");
        return openMenu(main, subMenu);
    }

    private static ReimbursementBillDetailListActivity openBills(Fragment entry, String head) {
        // clickRow taps the row holding this head's text, and the bill list is the next activity
        // started from the entry screen.
        clickRow(entry, head);
        return nextActivity(ReimbursementBillDetailListActivity.class);
    }

    private static ReimbursementEntryActivity fillNewBill(Activity bills, String number, String description,
                                                          String amount) {
        click(bills, R.id.btn_add_new);
        ReimbursementEntryActivity form = nextActivity(ReimbursementEntryActivity.class);
        type(form, R.id.tv_bill_no, number);
        type(form, R.id.tv_description, description);
        type(form, R.id.tv_bill_amount, amount);
        return form;
    }

    private static void saveAndConfirm(Activity form) {
        click(form, R.id.btn_save);
        confirm();
        assertTrue(form.isFinishing());
    }

    /** Presses the positive button of the "Success" dialog. */
    private static void confirm() {
        // The dialog's text doubles as the assertion message, so a failing run shows what the
        // dialog actually said.
        assertTrue(dialogText(), dialogText().contains("\nSuccess\n"));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
    }

    /** Back on a screen that reloads in onResume. */
    private static void reload(Activity activity) {
        // Running onPause then onResume through the instrumentation triggers the list's refresh,
        // and settle lets it finish before the list is read.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        settle();
    }

    private static JsonObject lastBill() {
        return server.list("reimbursement", "bills").get(server.list("reimbursement", "bills").size() - 1)
                .getAsJsonObject();
    }

    private static String status(int billId) {
        // Reads the Status the server holds, not what any screen shows.
        return HrPortalServer.find(server.list("reimbursement", "bills"), "BillID", billId).get("Status").getAsString();
    }
}
