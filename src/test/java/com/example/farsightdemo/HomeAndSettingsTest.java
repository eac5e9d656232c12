/*
 * Runs the home screen, About Us, Innovation Idea, Settings and Change password through the real
 * screens against the test server from HrPortalTestSupport. Each test logs in at the login screen,
 * opens a drawer module, types and clicks, and then checks visible texts, toasts, dialogs or the
 * records the server kept. The home test also checks that the event tabs are filled again after
 * switching modules and coming back with Back.
 */
package com.example.farsightdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.example.farsightdemo.fragment.LeaveStatusFragment;
import com.example.farsightdemo.tabs.TabOneFragment;
import com.example.farsightdemo.tabs.TabTwoFragment;
import com.example.farsightdemo.utils.helper;

import org.junit.Test;

/** Home, About Us, Innovation Idea, Settings and Change password. */
public class HomeAndSettingsTest extends HrPortalTestSupport {

    @Test
    public void homeShowsTheProfileAndTheEventTabsAndAnAlertOpensItsScreen() {
        MainActivity main = login("amit", "amit@123");
        View home = screen(main).getView();
        // The five profile fields are joined with spaces, so a single assertion checks all of them
        // and their order.
        assertEquals("Amit Verma FS003 Information Technology Software Engineer Mumbai",
                text(home, R.id.tv_Username) + " " + text(home, R.id.tvempcodename) + " " + text(home, R.id.tvempdept)
                        + " " + text(home, R.id.tvempdesignation) + " " + text(home, R.id.tvemplocation));
        ImageView photo = home.findViewById(R.id.EmployeeImage);
        assertEquals(8, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());

        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals("Anniversary BirthDay Alerts", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText()
                + " " + tabs.getTabAt(2).getText());
        // The logged-in employee appears under birthdays but not under anniversaries. The newlines
        // around each name, which listed() puts around every text, make the check match only a
        // whole line of text.
        String anniversaries = listed(tab(main, TabOneFragment.class));
        assertTrue(anniversaries.contains("\nSneha Patil\n"));
        assertFalse(anniversaries.contains("\nAmit Verma\n"));
        assertTrue(listed(tab(main, TabTwoFragment.class)).contains("\nAmit Verma\n"));
        // Reopening Home, and returning from About Us with Back, must fill the tab lists again,
        // because tab() searches the child fragments of whatever fragment is shown now.
        openModule(main, "Home");
        assertTrue(listed(tab(main, TabOneFragment.class)).contains("\nSneha Patil\n"));
        openModule(main, "About Us");
        main.onBackPressed();
        settle();
        assertTrue(listed(tab(main, TabTwoFragment.class)).contains("\nAmit Verma\n"));

        // The tabs are looked up again in the fragment shown now, because Home was reopened and
        // Back pressed after the first lookup.
        tabs = screen(main).getView().findViewById(R.id.tabs);
        // Index 2 is the Alerts tab. Tapping an alert row has to replace the home screen with the
        // leave status screen.
        tabs.getTabAt(2).select();
        clickRow(screen(main), "Your leave has been approved");
        assertTrue(screen(main) instanceof LeaveStatusFragment);
    }

    @Test
    public void aboutUsLoadsTheCompanySite() {
        Fragment about = openModule(login("amit", "amit@123"), "About Us");
        WebView web = about.getView().findViewById(R.id.webView);
        // The WebView shadow records the last URL passed to it, so this checks which page About Us
        // asked to load.
        assertEquals("https://www.demohr.example/about-us", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void innovationIdeaIsSavedAndAnEmptyFieldRefused() {
        Fragment idea = openModule(login("sneha", "sneha@123"), "Innovation Idea");
        // Only the title is filled, so the first submit must be refused with a toast and send
        // nothing. The second submit must succeed and leave the idea in the server's records.
        type(idea, R.id.et_innovation_title, "Paperless visitor passes");
        click(idea, R.id.btn_innovation_submit);
        assertEquals("Enter All Information", toast());
        type(idea, R.id.et_innovation_desc, "Issue visitor passes as QR codes");
        click(idea, R.id.btn_innovation_submit);
        assertTrue(dialogText().contains("\nSuccess\n"));
        assertEquals("Paperless visitor passes",
                server.list("innovation", "ideas").get(0).getAsJsonObject().get("InnovationTitle").getAsString());
    }

    @Test
    public void aChosenThemeRestartsTheMainScreenInItsColour() {
        Fragment settings = openModule(login("amit", "amit@123"), "Settings");
        ((Spinner) settings.getView().findViewById(R.id.spn_change_theme)).setSelection(2);
        settle();
        MainActivity again = nextActivity(MainActivity.class);
        assertEquals(2, helper.theme);
        View button = openModule(again, "Settings").getView().findViewById(R.id.btn_change_password);
        assertEquals(ContextCompat.getColor(again, R.color.blue), ((ColorDrawable) button.getBackground()).getColor());
    }

    @Test
    public void aChangedPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        // A successful change shows a dialog and empties the old-password field.
        ChangePassword change = changePassword("amit@123", "amit@456");
        assertTrue(dialogText().contains("\nSuccessfully Changed Password.\n"));
        assertEquals("", text(change.getWindow().getDecorView(), R.id.etold_password));
        // The static login state is cleared, so the splash screen must log in from the stored
        // session. The name shown proves that the session still works after the password change.
        resetHelper();
        launch();
        assertEquals("Amit Verma", text(screen(nextActivity(MainActivity.class)).getView(), R.id.tv_Username));
        // The old password is refused, and login() with the new one fails the test unless
        // MainActivity then starts.
        submitLogin(COMPANY_KEY, "amit", "amit@123");
        assertEquals("Invalid Login Credentials... ", toast());
        login("amit", "amit@456");
    }

    @Test
    public void changePasswordRefusesAWrongOldPassword() {
        changePassword("amit@999", "amit@456");
        assertEquals("Old Password is incorrect", toast());
    }

    /**
     * Logs in, opens Settings and presses its button to reach ChangePassword, then types the new
     * password into both the new and confirm fields so that only the old password decides the
     * outcome. It returns the activity so callers can inspect its fields.
     */
    private static ChangePassword changePassword(String oldPassword, String newPassword) {
        click(openModule(login("amit", "amit@123"), "Settings"), R.id.btn_change_password);
        ChangePassword change = nextActivity(ChangePassword.class);
        type(change, R.id.etold_password, oldPassword);
        type(change, R.id.etnew_password, newPassword);
        type(change, R.id.etconfirm_new_password, newPassword);
        click(change, R.id.btn_update);
        return change;
    }

    /**
     * Searches the shown home fragment's child fragments for the given tab class. It fails with
     * the class name, so the test output says which tab was missing.
     */
    private static Fragment tab(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : screen(main).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
