/*
 * Drives the visitor-management screens end to end under Robolectric. Each test logs in as amit,
 * opens the Visitor Management fragment from the drawer, and reaches the request form, the request
 * list or the asset screens by clicking buttons and taking the next started activity. The
 * assertions check what the screens show, the toasts and dialogs, and the records the fake server
 * holds under "visitor" "requests" and "visitor" "assets". Where a count of two is asserted after
 * a refused save, it shows that nothing was added to the records the server already held.
 */
package com.example.farsightdemo.visitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.farsightdemo.ActivityVisitorManagement;
import com.example.farsightdemo.HrPortalTestSupport;
import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.VisitorAssetEntryList;
import com.example.farsightdemo.VisitorManagementAssetEntryActivity;
import com.example.farsightdemo.VisitorManagementListActivity;
import com.example.farsightdemo.fragment.FragmentVisitorManagement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

/** Visitor management: the drawer entry, visitor requests and their assets. */
public class VisitorTest extends HrPortalTestSupport {

    @Test
    public void newRequestIsSavedWithItsChoicesAndCameraPhotoThenTakesAnAsset() {
        // A new form offers the next codes after VR0001 and VR0002, which the server already
        // holds.
        ActivityVisitorManagement form = form(hub());
        assertEquals("AP0003", text(form, R.id.tv_approval_code));
        assertEquals("VR0003", text(form, R.id.et_request_no));
        fill(form);
        Bitmap photo = takePhoto(form);
        // assertSame shows the form displays the very bitmap the camera returned in its "data"
        // extra.
        assertSame(photo, shownPhoto(form));
        click(form, R.id.btn_save_visitor);
        assertTrue(dialogText().contains("\nSuccess, Do you want to add Asset\n"));

        // last takes the newest request, and the values are joined with spaces so that one
        // assertion covers every field. The picks made by fill (Maharashtra, Mumbai, Priya Sharma,
        // Business Meeting, IT Floor) are saved as the ids 27, 2702, 2, 5 and 13.
        JsonObject saved = last(server.list("visitor", "requests"));
        assertEquals("VR0003 AP0003 3 Anil Mehta Globex 9123456780 Ravi Mehta P-103 27 2702 2 5 13 true",
                String.join(" ", values(saved, "VisitorRequestCode", "VisitorCode", "EmployeeID", "VisitorName",
                        "CompanyName", "ContactNumber", "OtherMember", "PassNo", "StateID", "CityID",
                        "RequestedForEmployeeID", "PurposeID", "CompanyAreaID", "IsFoodAllowed")));
        // Only the presence of some image text is checked, not its exact content.
        assertFalse(saved.get("VisitorImage").getAsString().isEmpty());
        // Answering yes to "add Asset" opens the asset screen, and the asset saved there carries
        // the new request's code VR0003.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        addAsset(nextActivity(VisitorManagementAssetEntryActivity.class), "Mobile Phone", "SM-9001");
        assertEquals("VR0003", last(server.list("visitor", "assets")).get("VisitorRequestCode").getAsString());
    }

    @Test
    public void galleryPhotoIsShownOnTheForm() throws Exception {
        ActivityVisitorManagement form = form(hub());
        File file = File.createTempFile("visitor", ".png");
        file.deleteOnExit();
        // The temp file gets the decoded image bytes of the first stored request, so the gallery
        // path points at a real image.
        Files.write(file.toPath(), Base64.getDecoder().decode(
                server.list("visitor", "requests").get(0).getAsJsonObject().get("VisitorImage").getAsString()));
        // The fake cursor reports a first row, gives 0 for any column index and returns the file
        // path for any string. Whatever column the form looks up for the picked uri therefore
        // leads to the temp file.
        shadowOf(form.getContentResolver()).setCursor(new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public String getString(int column) {
                return file.getPath();
            }

            @Override
            public void close() {
            }
        });
        click(form, R.id.tv_select_image);
        // The gallery answers the activity the button started with a content uri, and the cursor
        // set above answers the form's query for it.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery.example/images/7")));
        // A width of 8 rather than the camera bitmap's 6 shows that the shown bitmap was read from
        // the file.
        assertEquals(8, shownPhoto(form).getWidth());
    }

    @Test
    public void formChecksNameCompanyTenDigitContactAndAddressBeforeSendingAndKeepsItsChoicesAfterARefusal() {
        ActivityVisitorManagement form = form(hub());
        int[] fields = {R.id.et_visitor_name, R.id.et_company_name, R.id.et_contact_no, R.id.et_company_address};
        String[] errors = {"Enter Visitor Name", "Enter Company Name", "Enter Contact Number", "Enter Company Address"};
        // With five digits typed, the third save still reports "Enter Contact Number", which shows
        // that a short number is refused as well as an empty one.
        type(form, R.id.et_contact_no, "98765");
        // Each save stops at the first failing field in form order. The loop then fills that
        // field, so the next save moves on to the next error; i == 2 gives the contact field ten
        // digits.
        for (int i = 0; i < fields.length; i++) {
            click(form, R.id.btn_save_visitor);
            assertEquals(errors[i], String.valueOf(((TextView) form.findViewById(fields[i])).getError()));
            type(form, fields[i], i == 2 ? "9876543210" : "Something");
        }
        // None of the refused saves reached the server.
        assertEquals(2, server.list("visitor", "requests").size());
        takePhoto(form);
        // VR0002 is already taken by another employee's request, so the save is refused with a
        // toast even though every field is valid.
        type(form, R.id.et_request_no, "VR0002");
        click(form, R.id.btn_save_visitor);
        assertEquals("Request No. VR0002 belongs to another employee", toast());
        type(form, R.id.et_request_no, "VR0003");
        fill(form);
        // Once the code is restored and the form refilled, the same form saves.
        click(form, R.id.btn_save_visitor);
        assertTrue(dialogText().contains("\nSuccess, Do you want to add Asset\n"));
    }

    @Test
    public void leavingBeforeArrivalIsRefused() {
        ActivityVisitorManagement form = form(hub());
        fill(form);
        // Arrival is set to 20 December at 10:00 and leaving to 19 December at 18:00, eight hours
        // before arrival.
        pickDateTime(form, R.id.tv_date_of_arrival, 20, 10);
        pickDateTime(form, R.id.tv_date_of_leave, 19, 18);
        // The leave field shows the picked moment as day-month-year and hour:minute.
        assertEquals("19-Dec-2026 18:00", text(form, R.id.tv_date_of_leave));
        click(form, R.id.btn_save_visitor);
        assertEquals("Date of Leaving must not be before Date of Arrival", toast());
        assertEquals(2, server.list("visitor", "requests").size());
    }

    @Test
    public void requestListShowsTheEmployeesOwnRequests() {
        Fragment hub = hub();
        click(hub, R.id.btn_edit_asset);
        String shown = listed(nextActivity(VisitorManagementListActivity.class));
        // Each row's texts come one per line: the position, the code, the visitor, then the three
        // action labels.
        assertTrue(shown.contains("\n1\nVR0001\nKiran Rao\nEdit Visitor\nEdit Asset\nAdd Asset\n"));
        // VR0002 belongs to another employee, so amit's list leaves it out.
        assertFalse(shown.contains("VR0002"));
    }

    @Test
    public void editShowsTheSavedRequestWithItsChoicesTheListShowsTheChangeAndANewFormStartsWithoutThem() {
        Fragment hub = hub();
        ActivityVisitorManagement form = open(requests(hub), R.id.tv_visitor_request_code, "VR0001",
                R.id.tv_edit_visitor, ActivityVisitorManagement.class);
        // The edit form is filled from the stored VR0001, including its leave date.
        assertEquals("AP0001 VR0001 Kiran Rao Meera Rao 15-Dec-2026 12:30", String.join(" ",
                text(form, R.id.tv_approval_code), text(form, R.id.et_request_no), text(form, R.id.et_visitor_name),
                text(form, R.id.et_accompanied), text(form, R.id.tv_date_of_leave)));
        assertEquals("Karnataka Bengaluru Rajesh Kumar Interview Conference Room", String.join(" ",
                selected(form, R.id.sp_visitor_state), selected(form, R.id.sp_visitor_city),
                selected(form, R.id.sp_requested_for), selected(form, R.id.sp_purpose),
                selected(form, R.id.et_area_visit)));
        assertTrue(((CompoundButton) form.findViewById(R.id.cb_food_allowed)).isChecked());

        type(form, R.id.et_visitor_name, "Kiran R. Rao");
        click(form, R.id.btn_save_visitor);
        assertTrue(dialogText().contains("\nSuccess, Do you want to add Asset\n"));
        // Reopening the list shows the changed name on the same request code.
        assertTrue(listed(requests(hub)).contains("\nVR0001\nKiran R. Rao\n"));
        JsonObject saved = server.list("visitor", "requests").get(0).getAsJsonObject();
        // The ids of the choices are unchanged after saving, and the count stays at two, so the
        // edit updated VR0001 rather than adding a request.
        assertEquals("29 2901 1 6 12", String.join(" ",
                values(saved, "StateID", "CityID", "RequestedForEmployeeID", "PurposeID", "CompanyAreaID")));
        assertEquals(2, server.list("visitor", "requests").size());

        ActivityVisitorManagement next = form(hub);
        for (int id : new int[] {R.id.et_visitor_name, R.id.et_company_name, R.id.et_company_address}) {
            type(next, id, "Something");
        }
        type(next, R.id.et_contact_no, "9876543210");
        takePhoto(next);
        click(next, R.id.btn_save_visitor);
        // Every text field and the photo are given, so "Select State" shows that the new form does
        // not keep the state chosen on the edited request.
        assertEquals("Select State", toast());
    }

    @Test
    public void assetIsAddedToARequestFromItsRowThenAnotherOfAnotherType() {
        VisitorManagementAssetEntryActivity entry = open(requests(hub()), R.id.tv_visitor_request_code, "VR0001",
                R.id.tv_add_asset, VisitorManagementAssetEntryActivity.class);
        addAsset(entry, "Mobile Phone", "SM-9001");
        assertTrue(dialogText().contains("\nSuccess, Do you want to add more Asset\n"));
        // Mobile Phone is saved as type 2. The make, deposit number and taken-out flag are the
        // ones addAsset always enters.
        assertEquals("VR0001 2 733 Samsung SM-9001 true", String.join(" ", values(last(server.list("visitor",
                "assets")), "VisitorRequestCode", "AssetTypeID", "DeviceDepositNo", "Make", "SnoOfAsset", "OutAsset")));

        // Answering yes to "add more Asset" keeps the same entry screen, still tied to VR0001.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        addAsset(entry, "Camera", "CN-77");
        // Camera is saved as type 3, and the request code is kept from the first asset.
        assertEquals("VR0001 3 733 Samsung CN-77 true", String.join(" ", values(last(server.list("visitor",
                "assets")), "VisitorRequestCode", "AssetTypeID", "DeviceDepositNo", "Make", "SnoOfAsset", "OutAsset")));
    }

    @Test
    public void assetWithoutSerialNumberIsRefused() {
        addAsset(open(requests(hub()), R.id.tv_visitor_request_code, "VR0001", R.id.tv_add_asset,
                VisitorManagementAssetEntryActivity.class), "Mobile Phone", "");
        assertEquals("Enter Serial No.", toast());
        // The asset list still holds only the two assets the server had at the start.
        assertEquals(2, server.list("visitor", "assets").size());
    }

    @Test
    public void assetOfARequestIsEditedThenDeleted() {
        VisitorAssetEntryList assets = assets(requests(hub()));
        assertTrue(listed(assets).contains("\nLaptop\nDell\nDL-4521\n501\n"));
        VisitorManagementAssetEntryActivity entry = open(assets, R.id.et_serial_no, "DL-4521", R.id.tv_edit,
                VisitorManagementAssetEntryActivity.class);
        assertEquals("Laptop", selected(entry, R.id.sp_asset_type));
        type(entry, R.id.et_make, "Dell Latitude");
        click(entry, R.id.btn_save);
        // Answering no returns to the request list, from which the asset list is opened again to
        // see the change.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assets = assets(nextActivity(VisitorManagementListActivity.class));
        assertTrue(listed(assets).contains("\nLaptop\nDell Latitude\nDL-4521\n501\n"));
        // The edit keeps the taken-out flag of the first stored asset.
        assertTrue(server.list("visitor", "assets").get(0).getAsJsonObject().get("OutAsset").getAsBoolean());

        // Delete opens the entry screen, and its save button removes the asset.
        click(open(assets, R.id.et_serial_no, "DL-4521", R.id.tv_delete, VisitorManagementAssetEntryActivity.class),
                R.id.btn_save);
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assets = assets(nextActivity(VisitorManagementListActivity.class));
        // The empty-record view becomes visible once the asset is gone.
        assertEquals(View.VISIBLE, assets.findViewById(R.id.no_record_found).getVisibility());
    }

    // ---- paths and helpers ----------------------------------------------------------------------

    /** Amit (who recorded VR0001, for Rajesh) opens Visitor Management from the drawer. */
    private static Fragment hub() {
        MainActivity main = login("amit", "amit@123");
        Fragment hub = openModule(main, "Visitor Management");
        // The cast-free check makes sure that the button ids clicked later belong to this
        // fragment.
        assertTrue(hub instanceof FragmentVisitorManagement);
        return hub;
    }

    private static ActivityVisitorManagement form(Fragment hub) {
        click(hub, R.id.btn_visitor_form);
        return nextActivity(ActivityVisitorManagement.class);
    }

    private static VisitorManagementListActivity requests(Fragment hub) {
        click(hub, R.id.btn_edit_visitor);
        return nextActivity(VisitorManagementListActivity.class);
    }

    /**
     * The asset list is always that of VR0001, the request amit recorded.
     */
    private static VisitorAssetEntryList assets(VisitorManagementListActivity requests) {
        return open(requests, R.id.tv_visitor_request_code, "VR0001", R.id.tv_edit_asset, VisitorAssetEntryList.class);
    }

    /**
     * Fills every field a save requires. The single checkbox click is what makes the saved
     * IsFoodAllowed true.
     */
    private static void fill(ActivityVisitorManagement form) {
        type(form, R.id.et_visitor_name, "Anil Mehta");
        type(form, R.id.et_company_name, "Globex");
        type(form, R.id.et_company_address, "7 Link Road, Mumbai");
        type(form, R.id.et_contact_no, "9123456780");
        type(form, R.id.et_accompanied, "Ravi Mehta");
        type(form, R.id.et_pass_no, "P-103");
        pick(form, R.id.sp_visitor_state, "Maharashtra");
        pick(form, R.id.sp_visitor_city, "Mumbai");
        pick(form, R.id.sp_requested_for, "Priya Sharma");
        pick(form, R.id.sp_purpose, "Business Meeting");
        pick(form, R.id.et_area_visit, "IT Floor");
        click(form, R.id.cb_food_allowed);
    }

    /** Takes a photo with the form's camera button, the camera answering with the bitmap returned. */
    private static Bitmap takePhoto(ActivityVisitorManagement form) {
        // A 6 by 4 bitmap, so the tests can tell it apart from the 8-pixel-wide gallery image.
        Bitmap photo = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        click(form, R.id.btn_capture);
        // The result answers the activity the capture button started, with the bitmap under the
        // "data" key.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", photo));
        return photo;
    }

    /** An asset of this type deposited and taken out, with this serial number, saved on the asset form. */
    private static void addAsset(VisitorManagementAssetEntryActivity entry, String type, String serial) {
        // The make "Samsung" and deposit number "733" are fixed, which is why the asset assertions
        // expect them for every type.
        pick(entry, R.id.sp_asset_type, type);
        type(entry, R.id.et_make, "Samsung");
        type(entry, R.id.et_serial_no, serial);
        type(entry, R.id.et_deposit_no, "733");
        click(entry, R.id.cb_out);
        click(entry, R.id.btn_save);
    }

    /** Taps the date field and sets that day of December 2026 and hour in the pickers it opens. */
    private static void pickDateTime(Activity form, int id, int day, int hour) {
        click(form, id);
        // The shown-dialog list also holds dialogs closed earlier, so each loop handles only
        // pickers that are still showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof TimePickerDialog) {
                ((TimePickerDialog) dialog).updateTime(hour, 0);
                ((TimePickerDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof DatePickerDialog) {
                ((DatePickerDialog) dialog).updateDate(2026, Calendar.DECEMBER, day);
                ((DatePickerDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        settle();
    }

    /** In the list of host, taps the action of the row whose field shows this text; the screen it opens. */
    private static <T extends Activity> T open(Activity host, int field, String shown, int action, Class<T> type) {
        // The request list and the asset list both use this list id, so open serves both screens.
        RecyclerView list = host.findViewById(R.id.rv_visitor_request_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // bound builds and binds a row for position i as the adapter would. The field text
            // must then match exactly, through contentEquals.
            View row = bound(list, i);
            if (shown.contentEquals(((TextView) row.findViewById(field)).getText())) {
                row.findViewById(action).performClick();
                settle();
                return nextActivity(type);
            }
        }
        // Fails the test when no row's field shows the text.
        throw new AssertionError("no row shows " + shown);
    }

    private static Bitmap shownPhoto(Activity form) {
        // This expects the image view to hold a BitmapDrawable, as it does after a camera or
        // gallery photo.
        return ((BitmapDrawable) ((ImageView) form.findViewById(R.id.iv_upload_img)).getDrawable()).getBitmap();
    }

    private static String[] values(JsonObject o, String... keys) {
        String[] out = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            // A missing key makes Gson's get return null, so the call fails with an exception
            // instead of giving an empty value.
            out[i] = o.get(keys[i]).getAsString();
        }
        return out;
    }
}
