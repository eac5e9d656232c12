/*
 * Checks the My Info screens and the employee directory as amit, plus sneha for an empty asset
 * list. The open helper logs in with the password pattern login + "@123" and reaches a My Info
 * sub-menu entry. The select and index helpers drive directory spinners: they wait until the
 * wanted label is loaded, then select it without a second notification. Directory tests compare
 * the listed card text, count cards by a shared field label, and add employees on the server
 * fixture to reach a second page.
 */
package com.example.farsightdemo.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Spinner;

import com.example.farsightdemo.HrPortalTestSupport;
import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.google.gson.JsonObject;

import org.junit.Test;

/** My Info's screens and the employee directory, as amit (Mumbai, reports to priya). */
public class MyInfoTest extends HrPortalTestSupport {

    private static Fragment open(String login, String label) {
        MainActivity main = login(login, login + "@123");
        openModule(main, "My Info");
        return openMenu(main, label);
    }

    /** Picks the entry with this label in a spinner, as a user would, and lets its loads finish. */
    private static void select(Fragment screen, int id, String label) {
        // Entries can arrive after a load finishes, so this waits for the label to appear. The
        // view is looked up again on each check.
        waitFor(() -> index(screen.getView().findViewById(id), label) >= 0);
        Spinner spinner = screen.getView().findViewById(id);
        spinner.setSelection(index(spinner, label), false); // Robolectric's one-argument form notifies twice
        settle();
    }

    /**
     * Compares each item's String.valueOf with the label and returns the first matching position,
     * or -1 when none matches.
     */
    private static int index(Spinner spinner, String label) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (label.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void contactDetailsShowBothAddressesAndTheEmergencyContacts() {
        Fragment contact = open("amit", "Contact Details");
        assertEquals("Andheri East", text(contact, R.id.tvAddress2));
        assertEquals("Mumbai", text(contact, R.id.tvcity));
        assertEquals("Lucknow", text(contact, R.id.tvPCity));
        assertEquals("9822000003", text(contact, R.id.tvMobileNo));
        // The expected text has two spaces between the contact's name and number.
        assertEquals("Neha Verma  9822300002", text(contact, R.id.tvEmergencyContactPerson2));
        assertTrue(text(contact, R.id.tvlast_updated_on).startsWith("Last Updated On : 11-Feb-2025"));
    }

    @Test
    public void hierarchyListsTheChainOfManagersDownToTheEmployee() {
        // The chain is compared whole and in order, from the top manager down to amit himself.
        assertEquals("\nRajesh Kumar\nFS001\nHuman Resources\nHR Manager\nPriya Sharma\nFS002\nInformation Technology"
                + "\nTeam Lead\nAmit Verma\nFS003\nInformation Technology\nSoftware Engineer\n",
                listed(open("amit", "Employee Hierarchy")));
    }

    @Test
    public void familyDetailsShowEachMemberWithTheirNominationShares() {
        Fragment family = open("amit", "Family Details");
        assertEquals("Family Details : 2 member(s)", text(family, R.id.familydetails));
        String rows = listed(family);
        assertTrue(rows, rows.contains("\nRamesh Verma\nRelation\nFather\nBirth Date\n25-Jan-1962"));
        // Each member row shows a percentage for every nomination type, including 0 %.
        assertTrue(rows, rows.contains("\nPF Nominee\n50 %\nESI Nominee\n0 %\nGratuity Nominee\n50 %\nPension\n40 %\n"));
    }

    @Test
    public void assetDetailsShowEachAssetAndMarkWhatHasNoValueOrReturn() {
        Fragment assets = open("amit", "Asset Details");
        assertEquals("Employee Asset Details : 2 Asset(s)", text(assets, R.id.asset_details));
        String rows = listed(assets);
        assertTrue(rows, rows.contains("\nLenovo ThinkPad E14 (Laptop)\nRegistration No.\nFS-LT-0187\nIssue Date\n"
                + "Issued On:- 01-Aug-2022\nValue\nAsset Value:- 65000\n"));
        // An asset with no return shows the label with nothing after it. An asset with no value
        // shows "Not Defined".
        assertTrue(rows, rows.contains("\nReturn Date\nReturned On -\n"));
        assertTrue(rows, rows.contains("\nAsset Value - Not Defined\n"));
    }

    @Test
    public void aScreenWithoutRecordsShowsTheServersAnswer() {
        // sneha has no assets. The server's "No Record Found" answer is shown as a toast, and the
        // heading count is 0.
        Fragment assets = open("sneha", "Asset Details");
        assertEquals("No Record Found", toast());
        assertEquals("Employee Asset Details : 0 Asset(s)", text(assets, R.id.asset_details));
    }

    @Test
    public void otherDetailsShowPersonalBankAndDocumentDetails() {
        Fragment other = open("amit", "Other Details");
        assertEquals("A+", text(other, R.id.tvbloodgroup));
        assertEquals("Birth Place : Lucknow", text(other, R.id.tvbirthplace));
        assertEquals("IFSC Code : UTIB0000123", text(other, R.id.tvifsccode2));
        assertEquals("PAN No. : CDEPV3456H", text(other, R.id.tvpan));
        assertEquals("Passport Valid Upto : 30-Sep-2029", text(other, R.id.tvvalidupto));
        assertTrue(text(other, R.id.tvlast_updated_on).startsWith("Last Updated On : 11-Feb-2025"));
    }

    @Test
    public void qualificationsShowEachRecordWithItsScore() {
        Fragment qualifications = open("amit", "Qualification");
        assertEquals("Qualification Details : 2 Record(s)", text(qualifications, R.id.qualifications));
        String rows = listed(qualifications);
        assertTrue(rows, rows.contains("\nB.Tech  -\nMedium\nEnglish Medium\nType\nGraduation  - \n"));
        assertTrue(rows, rows.contains("\nScored : 74.2\nSubjects\nStream : Information Technology\n"));
    }

    @Test
    public void directoryFiltersByACriterionAndSearchesByName() {
        MainActivity main = login("amit", "amit@123");
        Fragment directory = openModule(main, "Employee Directory");
        // Each card contains the "Employee Information" label once, so the split yields one more
        // part than there are cards: 4 employees give 5 parts.
        assertEquals(4, listed(directory).split("\nEmployee Information\n").length - 1);

        click(directory, R.id.btn_search);
        // Choosing the criterion in spn_1 fills spn_2 with its values. Picking Mumbai keeps amit
        // and drops priya.
        select(directory, R.id.spn_1, "Location");
        select(directory, R.id.spn_2, "Mumbai");
        String rows = listed(directory);
        assertTrue(rows, rows.contains("\nFS003\nAmit Verma\nEmployee Information\nDepartment\nInformation Technology\n"
                + "Designation\nSoftware Engineer\nFunctional Designation\nAndroid Developer\nWork Location\nMumbai\n"));
        assertFalse(rows, rows.contains("Priya Sharma"));

        click(directory, R.id.btn_search);
        select(directory, R.id.spn_1, "Employee Name");
        // The search for "sneha" matches Sneha Patil, showing the name search is not
        // case-sensitive against the stored name. The no-record view stays gone.
        type(directory, R.id.emp_name, "sneha");
        click(directory, R.id.iv_search_name);
        rows = listed(directory);
        assertTrue(rows, rows.contains("\nFS004\nSneha Patil\n") && !rows.contains("Amit Verma"));
        assertEquals(View.GONE, directory.getView().findViewById(R.id.no_record_found).getVisibility());
    }

    @Test
    public void directoryShowsNoRecordForANameNobodyHas() {
        MainActivity main = login("amit", "amit@123");
        // Reaches the directory through the My Info sub-menu instead of the drawer module, so both
        // routes are covered.
        openModule(main, "My Info");
        Fragment directory = openMenu(main, "Employee Directory");
        click(directory, R.id.btn_search);
        select(directory, R.id.spn_1, "Employee Name");
        type(directory, R.id.emp_name, "nobody");
        click(directory, R.id.iv_search_name);
        assertEquals("", listed(directory));
        assertEquals(View.VISIBLE, directory.getView().findViewById(R.id.no_record_found).getVisibility());
    }

    @Test
    public void directoryPagesFiveEmployeesAtATime() {
        // Adds two copies of employee 4 as IDs 5 and 6. deepCopy keeps the edits off employee 4,
        // and the total becomes 6.
        for (int id = 5; id <= 6; id++) {
            JsonObject extra = server.employee(4).deepCopy();
            extra.addProperty("EmployeeID", id);
            extra.addProperty("EmployeeName", "Trainee " + id);
            server.employees().add(extra);
        }
        MainActivity main = login("amit", "amit@123");
        Fragment directory = openModule(main, "Employee Directory");
        assertEquals(View.VISIBLE, directory.getView().findViewById(R.id.btn_next).getVisibility());
        // With five cards per page, page 2 holds only the sixth employee, Trainee 6. Next is
        // hidden there, and Prev returns to page 1 with the first employee.
        click(directory, R.id.btn_next);
        assertEquals("Page: 2", text(directory, R.id.tv_page_no));
        assertTrue(listed(directory).contains("\nTrainee 6\n"));
        assertEquals(View.INVISIBLE, directory.getView().findViewById(R.id.btn_next).getVisibility());
        click(directory, R.id.btn_prev);
        assertEquals("Page: 1", text(directory, R.id.tv_page_no));
        assertTrue(listed(directory).contains("\nRajesh Kumar\n"));
    }
}
