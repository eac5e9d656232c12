/*
 * Covers the entry path against the test server: the splash screen, login and its refusals, forgot
 * password, drawer navigation and logout. The tests drive the screens through
 * HrPortalTestSupport's helpers. They check toasts, the next started activity, the session stored
 * on the device and the sessions the server records.
 */
package com.example.farsightdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.example.farsightdemo.fragment.LeaveMenuFragment;
import com.example.farsightdemo.fragment.LeaveStatusFragment;
import com.example.farsightdemo.fragment.NoLayoutFragment;
import com.example.farsightdemo.utils.UserSessionManager;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Launch, login, forgot password, the drawer and logout. */
public class StartTest extends HrPortalTestSupport {

    @Test
    public void theLauncherOpensLoginWhichOpensTheMainScreenAndStoresTheSession() {
        // With no stored session, the splash screen leads to the login screen. A successful login
        // then opens MainActivity and stores the session.
        launch();
        signIn(nextActivity(LoginActivity.class), COMPANY_KEY, "amit", "amit@123");
        MainActivity main = nextActivity(MainActivity.class);
        // The drawer rows arrive from a service call, so the test waits until the Leave label is
        // listed.
        waitFor(() -> listed(main).contains("\nLeave\n"));
        assertEquals("Amit Verma", text(screen(main).getView(), R.id.tv_Username));
        assertTrue(new UserSessionManager(main).isUserLoggedIn());
    }

    @Test
    public void loginRefusesAnEmptyFieldAnUnknownCompanyKeyAndAWrongPassword() {
        // A password of a single space counts as empty and is refused before any call.
        submitLogin(COMPANY_KEY, "amit", " ");
        assertEquals("Enter All Information", toast());
        submitLogin("NOSUCHKEY", "amit", "amit@123");
        assertEquals("Invalid Company Key...", toast());
        submitLogin(COMPANY_KEY, "amit", "amit@456");
        assertEquals("Invalid Login Credentials... ", toast());
        // None of the three attempts started an activity, so the queue of started activities is
        // still empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void splashLogsInAgainWithTheStoredSessionAndItsLogoutCloses() throws Exception {
        login("amit", "amit@123");
        // Clearing the static state makes the splash screen log in again from the stored session
        // alone. The newest session the server recorded must then be closed by logout.
        resetHelper();
        launch();
        MainActivity main = nextActivity(MainActivity.class);
        openModule(main, "Logout");
        assertEquals("Successfully Logout", toast());
        JsonArray sessions = server.list("login", "sessions");
        assertFalse(sessions.get(sessions.size() - 1).getAsJsonObject().get("Open").getAsBoolean());
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToLogin() {
        MainActivity main = login("priya", "priya@123");
        openModule(main, "Logout");
        // The login screen closes the activities above it, so Back can't lead into the logged-out screens.
        assertTrue((shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getFlags()
                & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        nextActivity(LoginActivity.class);
        assertFalse(new UserSessionManager(main).isUserLoggedIn());
        assertFalse(server.list("login", "sessions").get(0).getAsJsonObject().get("Open").getAsBoolean());
    }

    @Test
    public void forgotPasswordSendsItToTheEmployeesMail() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The button starts ForgotPassword. Sending with both fields filled answers with a toast
        // that names the employee's mail.
        click(login, R.id.btnfogot_pwd);
        ForgotPassword forgot = nextActivity(ForgotPassword.class);
        type(forgot, R.id.et_cmpid, "101");
        type(forgot, R.id.et_login, "amit");
        click(forgot, R.id.btn_send);
        assertEquals("Password has been sent to amit.verma@demohr.example", toast());
    }

    @Test
    public void forgotPasswordRefusesAnEmptyFieldAndAnUnknownLogin() {
        ForgotPassword forgot = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        type(forgot, R.id.et_cmpid, "101");
        // The login id is empty, so the send is refused first. An unknown id is then refused by
        // name.
        click(forgot, R.id.btn_send);
        assertEquals("Please fill required details. ", toast());
        type(forgot, R.id.et_login, "nobody");
        click(forgot, R.id.btn_send);
        assertEquals("Invalid Login ID", toast());
    }

    @Test
    public void everyDrawerLabelOpensItsScreenAndTheMenusOpenTheirs() {
        MainActivity main = login("priya", "priya@123");
        // Every drawer label has to open a real screen, not NoLayoutFragment. Leave must open its
        // menu, and the menu row Leave Status must open the status screen.
        for (String label : new String[] {"Home", "Leave", "Attendance", "My Info", "Payroll", "Reimbursement",
                "Separation", "Training Need Identification", "Nomination", "My Needs", "Help Desk", "Support Ticket",
                "Employee Directory", "Innovation Idea", "About Us", "Settings"}) {
            Fragment screen = openModule(main, label);
            assertFalse(label, screen instanceof NoLayoutFragment);
        }
        assertTrue(openModule(main, "Leave") instanceof LeaveMenuFragment);
        assertTrue(openMenu(main, "Leave Status") instanceof LeaveStatusFragment);
    }
}
