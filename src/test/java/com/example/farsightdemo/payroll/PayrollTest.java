/*
 * Tests Payroll as amit: investment declarations, pay slip, tax sheet and rent declaration. open
 * logs in once per test and reopens the module for every menu label. month, select, category,
 * declare and fill work the spinners, lists and text fields the way a user would before a save or
 * Show. One test changes a payroll setting on the stub server before opening a screen. Tests that
 * save reopen the screen afterwards to check the stored result.
 */
package com.example.farsightdemo.payroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.example.farsightdemo.HRADetailsActivity;
import com.example.farsightdemo.HrPortalTestSupport;
import com.example.farsightdemo.InvestmentDeclarationActivity;
import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;

import java.time.LocalDate;

import org.junit.Test;

/** Payroll's screens, as amit: salary from Dec-2024, rent declared in Mumbai. */
public class PayrollTest extends HrPortalTestSupport {
    /**
     * Null until the first open. JUnit makes a new instance for each test, so each test logs in
     * once and reuses that session.
     */
    private MainActivity main;

    private Fragment open(String label) {
        if (main == null) {
            main = login("amit", "amit@123");
        }
        openModule(main, "Payroll");
        return openMenu(main, label);
    }

    /** Shows a month's pay slip or tax sheet: the month and year spinners, then Show. */
    private Fragment month(String label, String month, String year) {
        Fragment screen = open(label);
        select(screen.getView().findViewById(R.id.spinner_month), month);
        select(screen.getView().findViewById(R.id.spinner_year), year);
        click(screen, R.id.show_data);
        return screen;
    }

    private static void select(Spinner spinner, String label) {
        // Waits until the spinner holds items before searching it for the label.
        waitFor(() -> spinner.getCount() > 0);
        // Every position is checked, so if a label appeared twice the last match would stay
        // selected.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (label.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i, false); // Robolectric's one-argument form notifies twice
            }
        }
        settle();
    }

    /** Opens a category of the investment declaration. */
    private InvestmentDeclarationActivity category(String label) {
        clickRow(open("Investment Declarations"), label);
        return nextActivity(InvestmentDeclarationActivity.class);
    }

    /** Types an amount into the row of the head, as the focused field the row's watcher reads. */
    private static void declare(InvestmentDeclarationActivity form, int row, String amount) {
        RecyclerView list = form.findViewById(R.id.recycler_heading);
        // row is an index among the list's laid-out children, so the wait lasts until that child
        // exists.
        waitFor(() -> list.getChildCount() > row);
        EditText field = list.getChildAt(row).findViewById(R.id.amount);
        // Focus comes before setText because, as the doc comment says, the row's watcher reads the
        // focused field.
        field.requestFocus();
        field.setText(amount);
    }

    private static void fill(HRADetailsActivity form, String rent, String landlord, String pan) {
        type(form, R.id.amount_per_month, rent);
        type(form, R.id.landlord_name, landlord);
        type(form, R.id.landlord_pan_no, pan);
    }

    @Test
    public void investmentDeclarationShowsEachHeadAndSavesTheAmountsChanged() {
        assertTrue(listed(open("Investment Declarations")).contains("\nSection 80C\nSection 80D - Medical Insurance\n"));
        InvestmentDeclarationActivity form = category("Section 80D - Medical Insurance");
        assertEquals("\nMedical Insurance - Self and Family\nExemption Limit\n25000.0\n0.0\n"
                + "Medical Insurance - Parents\nExemption Limit\n50000.0\n18000.0\n", listed(form));
        // A bare "." is typed first and then replaced, so the stray value must not keep 20000 from
        // being saved.
        declare(form, 1, ".");
        declare(form, 1, "20000");
        click(form, R.id.save_button);
        assertTrue(dialogText().contains("\nInvestment Declaration Saved Successfully\n"));
        // Reopening the category reads the stored amounts, and 20000.0 now stands where 18000.0
        // was.
        assertTrue(listed(category("Section 80D - Medical Insurance")).endsWith("\n50000.0\n20000.0\n"));
    }

    @Test
    public void investmentDeclarationRefusesAnAmountAboveTheHeadsLimit() {
        InvestmentDeclarationActivity form = category("Section 80D - Medical Insurance");
        // 30000 is over the 25000 limit of the first head, so the save is refused.
        declare(form, 0, "30000");
        click(form, R.id.save_button);
        assertEquals("Amount for Medical Insurance - Self and Family exceeds the limit of 25000", toast());
        // Reopening still shows 0.0, so nothing from the refused save was stored.
        assertTrue(listed(category("Section 80D - Medical Insurance")).contains("\n25000.0\n0.0\n"));
    }

    @Test
    public void investmentDeclarationOffersNoSaveOnceTheWindowCloses() {
        // The declaration window flag is set to 0 on the server before the category opens.
        server.section("payroll").getAsJsonObject("investmentWindow").addProperty("AllowInvDeclaration", 0);
        InvestmentDeclarationActivity form = category("Section 80C");
        assertTrue(listed(form).contains("\nLife Insurance Premium\nExemption Limit\n150000.0\n24000.0\n"));
        // Amounts still list, but the save button is gone, so the category is read-only.
        assertEquals(View.GONE, form.findViewById(R.id.save_button).getVisibility());
    }

    @Test
    public void paySlipShowsTheMonthsEarningsDeductionsAndDays() {
        View slip = month("Pay Slip", "February", "2025").getView();
        assertEquals("55715.00", text(slip, R.id.earnings_total));
        assertEquals("5043.00", text(slip, R.id.deductions_total));
        // Net pay is earnings less deductions: 55715.00 − 5043.00 = 50672.00, and the amount in
        // words spells the same figure.
        assertEquals("50672.00", text(slip, R.id.netpay_amount));
        assertEquals("Rupees Fifty Thousand Six Hundred Seventy Two Only", text(slip, R.id.netpay_in_words));
        assertEquals("Paydays : 26", text(slip, R.id.paydays));
        assertEquals("LWP : 2", text(slip, R.id.lwp));
        String lines = listed(slip);
        assertTrue(lines, lines.contains("\nBasic Salary\n27857.00\n") && lines.contains("\nProvident Fund\n3343.00\n"));
    }

    @Test
    public void paySlipOfAMonthNotPaidShowsNoRecord() {
        View slip = month("Pay Slip", "June", "2025").getView();
        assertEquals(View.VISIBLE, slip.findViewById(R.id.no_record_found).getVisibility());
        // With no pay for the month, the slip body is hidden and only the empty-state view shows.
        assertEquals(View.GONE, slip.findViewById(R.id.ll_main_1).getVisibility());
    }

    @Test
    public void taxSheetShowsTheYearsComputationUpToTheMonth() {
        String lines = listed(month("Tax Sheet", "February", "2025"));
        assertTrue(lines, lines.contains("\nGross Salary Paid (2024-2025)\n175715.00\nProjected Salary\n60000.00\n"
                + "Less: HRA Exemption\n58929.00\n"));
        assertTrue(lines, lines.contains("\nLess: Section 80C\n74000.00\n"));
        assertTrue(lines, lines.contains("\nTax Deducted Till Date\n4500.00\n"));
    }

    @Test
    public void rentDeclarationAddsAnEntryAndEditsOne() {
        Fragment rent = open("Rent Declaration");
        assertTrue(listed(rent).contains("\nLandlord Name: Suresh Nair\nLandlord Address\nAddress: Room 5, Shanti Niwas"));
        click(rent, R.id.add_new_row);
        HRADetailsActivity form = nextActivity(HRADetailsActivity.class);
        pickDate(form, R.id.from_date, LocalDate.of(2025, 4, 1));
        pickDate(form, R.id.to_date, LocalDate.of(2026, 3, 31));
        fill(form, "21000", "Meera Iyer", "ABCPI1234Q");
        click(form, R.id.save_button);
        assertTrue(dialogText().contains("\nRent Details Saved Successfully\n"));

        // Opening the existing row loads it into the same form, and its save replaces that entry.
        clickRow(open("Rent Declaration"), "Landlord Name: Suresh Nair");
        form = nextActivity(HRADetailsActivity.class);
        type(form, R.id.amount_per_month, "18500");
        click(form, R.id.save_button);
        String rows = listed(open("Rent Declaration"));
        assertTrue(rows, rows.contains("\nFrom : 01-Apr-2024 To 31-Mar-2025\nRent per Month\nAmount Per Month : 18500\n"));
        assertTrue(rows, rows.contains("\nFrom : 01-Apr-2025 To 31-Mar-2026\nRent per Month\nAmount Per Month : 21000\n"));
        // The old 18000 is gone, so the edit replaced the entry instead of adding a second one.
        assertFalse(rows, rows.contains("Amount Per Month : 18000"));
    }

    @Test
    public void leavingAnEditUnsavedKeepsThatEntryInTheNextSave() {
        Fragment rent = open("Rent Declaration");
        clickRow(rent, "Landlord Name: Suresh Nair");
        // The edit screen is closed without saving, so the later save from a new form must still
        // include the existing entry.
        nextActivity(HRADetailsActivity.class).finish();
        click(rent, R.id.add_new_row);
        HRADetailsActivity form = nextActivity(HRADetailsActivity.class);
        pickDate(form, R.id.from_date, LocalDate.of(2025, 4, 1));
        pickDate(form, R.id.to_date, LocalDate.of(2026, 3, 31));
        fill(form, "21000", "Meera Iyer", "");
        click(form, R.id.save_button);
        assertTrue(listed(open("Rent Declaration")).contains("\nLandlord Name: Suresh Nair\n"));
    }

    @Test
    public void rentFormChecksItsFieldsAndTheServerRefusesDatesOutOfOrder() {
        click(open("Rent Declaration"), R.id.add_new_row);
        HRADetailsActivity form = nextActivity(HRADetailsActivity.class);
        // Refusals come one at a time: empty dates, then landlord name, then rent amount as field
        // errors, and last the date order.
        click(form, R.id.save_button);
        assertEquals("Dates should not be empty", toast());
        pickDate(form, R.id.from_date, LocalDate.of(2025, 4, 1));
        pickDate(form, R.id.to_date, LocalDate.of(2025, 3, 31));
        click(form, R.id.save_button);
        assertEquals("enter landlord name", ((EditText) form.findViewById(R.id.landlord_name)).getError().toString());
        type(form, R.id.landlord_name, "Meera Iyer");
        click(form, R.id.save_button);
        assertEquals("enter rent amount", ((EditText) form.findViewById(R.id.amount_per_month)).getError().toString());
        type(form, R.id.amount_per_month, "21000");
        click(form, R.id.save_button);
        // The To Date comes before the From Date (31-Mar-2025 vs 01-Apr-2025) and is refused only
        // after every field is filled.
        assertEquals("To Date must not be before From Date", toast());
        pickDate(form, R.id.to_date, LocalDate.of(2026, 3, 31));
        click(form, R.id.save_button);
        assertTrue(dialogText().contains("\nRent Details Saved Successfully\n"));
        // Each entry shows "Rent per Month" once, so splitting on it and subtracting one counts 2
        // entries: the seeded one plus the new one.
        assertEquals(2, listed(open("Rent Declaration")).split("\nRent per Month\n").length - 1);
    }
}
