/*
 * Exercises manual punch application, the applicant's previous punches, the manager's approval and
 * the standalone current-address screen. Before every test placeTheDevice grants location
 * permissions, gives the network provider a last known fix and sets the shared answer that
 * AnsweringGeocoder returns for any coordinates, so the screens show ADDRESS. The private helpers
 * open the previous-punch screen, read a row's status icon by its drawable resource, and open the
 * approval employee list for November 2026. The approval test then logs in as the applicant to see
 * the decision from the other side.
 */
package com.example.farsightdemo.attendance;

import static com.example.farsightdemo.attendance.AttendanceTest.attendance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import com.example.farsightdemo.LocationMainActivity;
import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.ManualPunchApprovalActivity;
import com.example.farsightdemo.ManualPunchApprovalEmployeeList;
import com.example.farsightdemo.PreviousManualPunchDetails;
import com.example.farsightdemo.R;
import com.example.farsightdemo.compoff.ScreenTestSupport;
import com.example.farsightdemo.fragment.ManualPunchApprovalFragment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Attendance: manual punch application, previous punches, their approval, current address. */
@Config(shadows = ManualPunchTest.AnsweringGeocoder.class)
public class ManualPunchTest extends ScreenTestSupport {
    private static final String ADDRESS = "Baner Road, Pune 411045";
    /**
     * Computed once when the class loads; both the applied punch and the expected previous-punch
     * row use it, so the two always agree on one day before the run date.
     */
    private static final LocalDate YESTERDAY = LocalDate.now().minusDays(1);

    /**
     * Robolectric's Geocoder answers per instance and LocationAddress makes its own, so this one
     * gives every Geocoder the test's answer.
     */
    @Implements(Geocoder.class)
    public static class AnsweringGeocoder {
        /**
         * Static, so every Geocoder instance and every test share it; it starts as an empty list
         * and placeTheDevice replaces it with an immutable one-address list.
         */
        static List<Address> answer = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The coordinates and maxResults are ignored, so any lookup gets the same list.
            return answer;
        }
    }

    /** The device stands in Baner, Pune: its network fix and the Geocoder's answer for it. */
    @Before
    public void placeTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted on the application, so permission checks against it pass
        // before the screens read the location manager.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(18.5590);
        fix.setLongitude(73.7868);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Both providers are enabled, but only the network provider has a last known fix to hand
        // out.
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        Address address = new Address(Locale.US);
        address.setAddressLine(0, ADDRESS);
        AnsweringGeocoder.answer = List.of(address);
    }

    @Test
    public void aManualPunchWithTheCurrentAddressIsAppliedAndShowsPending() {
        View form = openMenu(attendance("amit"), "Manual Punch Application").getView();
        // Waits until the location field reads ADDRESS, the geocoder's answer for the device's
        // fix, rather than reading it at once.
        waitFor(() -> ADDRESS.equals(text(form, R.id.punch_location)));
        assertEquals("Amit Verma|GEN (09:00 - 18:00)", text(form, R.id.emp_name) + "|" + text(form, R.id.shift_time));
        pickPunchTime(form, YESTERDAY, 18, 45);
        type(form, R.id.punch_remarks, "Forgot to punch out");
        click(form, R.id.punch_btnSubmit);
        assertTrue(dialogText().contains("\nSuccess\n"));

        View previous = previousPunches(form);
        assertTrue(listed(previous).contains("\nPunch Time:  " + day(YESTERDAY) + " 18:45\nLocation\n" + ADDRESS
                + "\nApplicant Remarks\nForgot to punch out\n"));
        // The icon is compared by the drawable resource it was created from; a freshly applied
        // punch must carry pending.
        assertEquals(R.drawable.pending, statusIcon(previous, 0));
    }

    @Test
    public void aManualPunchNeedsATimeNotInTheFutureAndRemarks() {
        View form = openMenu(attendance("amit"), "Manual Punch Application").getView();
        click(form, R.id.punch_btnSubmit);
        assertTrue(dialogText().contains("\nPlease Select Punch Time\n"));
        // YESTERDAY plus two days is tomorrow, so this time lies in the future. The missing-time
        // check already came first, and the remarks check only shows once the time is in the past.
        pickPunchTime(form, YESTERDAY.plusDays(2), 10, 0);
        click(form, R.id.punch_btnSubmit);
        assertTrue(dialogText().contains("\nPunch Time can not be a future time\n"));
        pickPunchTime(form, YESTERDAY, 10, 0);
        click(form, R.id.punch_btnSubmit);
        assertTrue(dialogText().contains("\nPlease Enter Remarks\n"));
    }

    @Test
    public void withServerTimeSetThePunchIsTakenAtTheServersTime() {
        // The flag is set in the server's attendance settings before the form opens, so the form
        // hides the punch time field and shows the radio group instead.
        server.section("attendance").getAsJsonObject("settings").addProperty("ConsiderServerTimeForManualPunch", true);
        View form = openMenu(attendance("amit"), "Manual Punch Application").getView();
        assertEquals(View.GONE, form.findViewById(R.id.punch_time).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.radioGrouptime).getVisibility());
        type(form, R.id.punch_remarks, "Punched at the gate");
        click(form, R.id.punch_btnSubmit);
        assertTrue(dialogText().contains("\nSuccess\n"));
        // No time is picked, so only today's date and the following space are checked; the time
        // part is left open.
        assertTrue(listed(previousPunches(form)).contains("\nPunch Time:  " + day(LocalDate.now()) + " "));
    }

    @Test
    public void previousPunchesShowEachPunchWithItsDecision() {
        View previous = previousPunches(openMenu(attendance("priya"), "Manual Punch Application").getView());
        // This login has a single previous punch, so the whole listed text is compared, approver
        // remarks included.
        assertEquals("\nApplied On 05-Nov-2026\nPunch Time\nPunch Time:  04-Nov-2026 19:30\nLocation\n"
                + "Baner Road, Pune\nApplicant Remarks\nStayed back for the audit\nApprover Remarks\nApproved\n",
                listed(previous));
        assertEquals(R.drawable.approve, statusIcon(previous, 0));
    }

    @Test
    public void anApprovedPunchShowsApprovedInTheApplicantsPreviousPunches() {
        View employees = approvalEmployees(openMenu(attendance("priya"), "Manual Punch Approval").getView());
        assertTrue(listed(employees).contains("\nFS004 - Sneha Patil\n"));
        // Only the applicant's row is opened; the other employee is just checked to be present in
        // the list.
        clickRow(employees, "FS003 - Amit Verma");
        ManualPunchApprovalActivity approval = nextActivity(ManualPunchApprovalActivity.class);
        View screen = approval.getWindow().getDecorView();
        assertEquals("Amit Verma (FS003) ", text(screen, R.id.leave_status_heading));
        assertTrue(listed(approval).startsWith("\nPunch Date: 06-Nov-2026 at 06:20 PM\n"));
        decide(row(screen, R.id.rv_manual_punch_approval, 0), R.id.approver_remarks, "Gate log confirms", R.id.approve);
        // Approving the only pending punch leaves the screen showing its no-record view.
        click(approval, R.id.submit_button);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_record_found).getVisibility());

        // The applicant logs in again, and the first row of their previous punches must now carry
        // the approver's remarks and the approve icon.
        View previous = previousPunches(openMenu(attendance("amit"), "Manual Punch Application").getView());
        assertTrue(listed(previous).contains("\nForgot to punch out\nApprover Remarks\nGate log confirms\n"));
        assertEquals(R.drawable.approve, statusIcon(previous, 0));
    }

    @Test
    public void approvalRefusesABackwardRangeAndARejectionWithoutRemarks() {
        MainActivity main = attendance("priya");
        View range = openMenu(main, "Manual Punch Approval").getView();
        pickDate(range, R.id.from_date, LocalDate.of(2026, 11, 30));
        // A to-date before the from-date is refused with a toast after submit, and the range
        // fragment stays on screen.
        pickDate(range, R.id.to_date, LocalDate.of(2026, 11, 1));
        click(range, R.id.btn_Submit);
        assertEquals("Invalid Date", toast());
        assertTrue(screen(main) instanceof ManualPunchApprovalFragment);

        View employees = approvalEmployees(range);
        clickRow(employees, "FS004 - Sneha Patil");
        ManualPunchApprovalActivity approval = nextActivity(ManualPunchApprovalActivity.class);
        View screen = approval.getWindow().getDecorView();
        // Reject is chosen with no remarks typed, so the submit that follows must be refused.
        row(screen, R.id.rv_manual_punch_approval, 0).findViewById(R.id.reject).performClick();
        click(approval, R.id.submit_button);
        assertEquals("Please Enter Remarks for the Rejected Punch", toast());
    }

    @Test
    public void aManualPunchAlertOpensTheApproval() {
        MainActivity main = login("priya", "priya@123");
        ((TabLayout) screen(main).getView().findViewById(R.id.tabs)).getTabAt(2).select();
        clickRow(screen(main), "Manual punches are waiting for your approval");
        assertTrue(screen(main) instanceof ManualPunchApprovalFragment);
    }

    @Test
    public void currentAddressShowsTheGeocodedNetworkLocation() {
        // The current-address screen is built on its own rather than through the menus; tapping
        // its fab must lead to tvAddress showing ADDRESS.
        LocationMainActivity location = Robolectric.buildActivity(LocationMainActivity.class).setup().get();
        click(location, R.id.fab);
        waitFor(() -> ADDRESS.equals(text(location.getWindow().getDecorView(), R.id.tvAddress)));
    }

    /** Taps the punch time: the date picker (on top) gets the day, the time picker below it the time. */
    private static void pickPunchTime(View form, LocalDate day, int hour, int minute) {
        pickDate(form, R.id.punch_time, day);
        setShownTime(hour, minute);
    }

    private static View previousPunches(View form) {
        click(form, R.id.punch_btn_previous_punch);
        // The previous punches open as a separate activity, read through its window's decor view.
        return nextActivity(PreviousManualPunchDetails.class).getWindow().getDecorView();
    }

    private static int statusIcon(View previous, int position) {
        ImageView icon = row(previous, R.id.rv_previous_punch_details, position).findViewById(R.id.punch_status);
        // Robolectric's drawable shadow records the resource id a drawable was loaded from, and
        // that id is what the tests compare with R.drawable values.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** Manual Punch Approval for November 2026: the list of employees with pending punches. */
    private static View approvalEmployees(View range) {
        // The range is fixed to November 2026, the month of the punches awaiting approval in these
        // tests.
        pickDate(range, R.id.from_date, LocalDate.of(2026, 11, 1));
        pickDate(range, R.id.to_date, LocalDate.of(2026, 11, 30));
        click(range, R.id.btn_Submit);
        return nextActivity(ManualPunchApprovalEmployeeList.class).getWindow().getDecorView();
    }
}
