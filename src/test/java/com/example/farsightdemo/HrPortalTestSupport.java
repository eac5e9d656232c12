package com.example.farsightdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.farsightdemo.adapter.NavigationDrawerAdapter;
import com.example.farsightdemo.server.HrPortalServer;
import com.example.farsightdemo.utils.helper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the tests that run the app against the HR server's stand-in (stubs/server): one server
 * per test class, its data reloaded and the app's static helper fields reset before each test.
 * Seeded logins (stubs/server/hrportal.json, company key DEMOHR): rajesh (manages priya),
 * priya (manages amit and sneha), amit, sneha; each password is the login followed by "@123".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HrPortalTestSupport {
    protected static final String COMPANY_KEY = "DEMOHR";
    protected static HrPortalServer server;
    private static final Map<String, Object> HELPER_START = new HashMap<>();
    private static final AtomicInteger TASKS = new AtomicInteger();
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "AsyncTask");
        thread.setDaemon(true);
        return thread;
    });

    @BeforeClass
    public static void startServer() throws Exception {
        server = HrPortalServer.start();
        System.setProperty("hrportal.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("hrportal.server");
        server.close();
    }

    @Before
    public void freshState() throws Exception {
        server.reset();
        resetHelper();
        // AsyncTasks run one at a time, as AsyncTask.execute runs them, on a thread that counts them.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            TASKS.incrementAndGet();
            BACKGROUND.execute(() -> {
                try {
                    task.run();
                } finally {
                    TASKS.decrementAndGet();
                }
            });
        });
    }

    /** Puts the app's static helper fields back as they were when the app started. */
    protected static void resetHelper() throws IllegalAccessException {
        for (Field f : helper.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                if (!HELPER_START.containsKey(f.getName())) {
                    HELPER_START.put(f.getName(), f.get(null));
                }
                Object start = HELPER_START.get(f.getName());
                f.set(null, start instanceof List ? new ArrayList<>() : start);
            }
        }
    }

    /** Opens LoginActivity, types the three fields, presses login and lets the calls finish. */
    protected static LoginActivity submitLogin(String companyKey, String userId, String password) {
        return signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), companyKey, userId, password);
    }

    /** Types the three fields of this login screen, presses login and lets the calls finish. */
    protected static LoginActivity signIn(LoginActivity login, String companyKey, String userId, String password) {
        type(login, R.id.etLog_Companyid, companyKey);
        type(login, R.id.etLog_userid, userId);
        type(login, R.id.etLog_Password, password);
        click(login, R.id.btnsignin);
        return login;
    }

    /** Starts the launcher, SplashActivity, and lets its delay pass. */
    protected static void launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /** Logs in as a seeded employee; the MainActivity login opens, with its drawer loaded. */
    protected static MainActivity login(String userId, String password) {
        submitLogin(COMPANY_KEY, userId, password);
        MainActivity main = nextActivity(MainActivity.class);
        waitFor(() -> drawer(main) != null && drawer(main).getAdapter().getItemCount() > 0);
        return main;
    }

    /** Taps the drawer row with this label; the fragment it shows, its loads finished. */
    protected static Fragment openModule(MainActivity main, String label) {
        waitFor(() -> row(drawer(main), label) != null);
        row(drawer(main), label).performClick();
        settle();
        return screen(main);
    }

    /** Taps the row with this label in the shown menu fragment; the fragment it opens. */
    protected static Fragment openMenu(MainActivity main, String label) {
        clickRow(screen(main), label);
        return screen(main);
    }

    /** The fragment in MainActivity's container_body. */
    protected static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /** Waits for a row showing this label in a list of host, taps it and lets its work finish. */
    protected static void clickRow(Object host, String label) {
        waitFor(() -> row(root(host), label) != null);
        row(root(host), label).performClick();
        settle();
    }

    protected static void type(Object host, int id, String text) {
        EditText field = root(host).findViewById(id);
        field.setText(text);
    }

    /** Clicks the view and lets the tasks it starts finish. */
    protected static void click(Object host, int id) {
        View view = root(host).findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        settle();
    }

    /** The activity started next (waiting for it), checked and built to resumed. */
    protected static <T extends Activity> T nextActivity(Class<T> type) {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The texts of every row of the lists in host, one per line. */
    protected static String listed(Object host) {
        StringBuilder out = new StringBuilder();
        for (View row : rows(root(host))) {
            texts(row, out);
        }
        return out.toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text of the latest dialog shown (title, message, buttons), one per line. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : texts(dialog.getWindow().getDecorView(), new StringBuilder()).toString();
    }

    protected static String text(Object host, int id) {
        return ((TextView) view(host).findViewById(id)).getText().toString();
    }

    /** The item the spinner (or other list view) with this id shows. */
    protected static String selected(Object host, int id) {
        return String.valueOf(((AdapterView<?>) view(host).findViewById(id)).getSelectedItem());
    }

    /** Picks the spinner item showing this label, as a user would, and lets its loads finish. */
    protected static void pick(Object host, int spinnerId, String label) {
        AdapterView<?> spinner = view(host).findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (label.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                settle();
                return;
            }
        }
        throw new AssertionError(label + " is not offered");
    }

    /** Taps the date field, sets the date picker it opens to the day and presses its OK. */
    protected static void pickDate(Object host, int fieldId, LocalDate day) {
        click(host, fieldId);
        DatePickerDialog picker = shown(DatePickerDialog.class);
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** dd-MMM-yyyy, as the screens show dates. */
    protected static String day(LocalDate date) {
        return date.format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US));
    }

    /** The dialog of this type shown last and still showing. */
    protected static <T extends Dialog> T shown(Class<T> type) {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Presses the button (DialogInterface.BUTTON_POSITIVE, ...) of the latest dialog. */
    protected static void answerDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        settle();
    }

    /** The text of the Snackbar shown last in host's window, or null. */
    protected static String snackbar(Object host) {
        settle();
        TextView text = find(root(host).getRootView(), TextView.class, android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Row position of the list with this id in host, bound as the list binds it. */
    protected static View row(Object host, int listId, int position) {
        return bound(root(host).findViewById(listId), position);
    }

    /** Row position of host's first list, bound as the list binds it (its listeners act on the list's data). */
    protected static View row(Object host, int position) {
        return bound(lists(root(host), new ArrayList<>()).get(0), position);
    }

    /** Types the remarks into the row, then taps the choice (remarks are taken when the choice is tapped). */
    protected static void decide(View row, int remarksId, String remarks, int choiceId) {
        ((EditText) row.findViewById(remarksId)).setText(remarks);
        row.findViewById(choiceId).performClick();
    }

    protected static JsonObject last(JsonArray array) {
        return array.get(array.size() - 1).getAsJsonObject();
    }

    /** The last view of the type (with the id, unless null) under root, depth first. */
    protected static <T extends View> T find(View root, Class<T> type, Integer id) {
        T found = null;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T inner = find(((ViewGroup) root).getChildAt(i), type, id);
            found = inner != null ? inner : found;
        }
        boolean match = type.isInstance(root) && (id == null || root.getId() == id);
        return found != null ? found : match ? type.cast(root) : null;
    }

    /** Runs the main looper until the condition holds; fails after about ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // Counted, not timed: Robolectric fakes System.currentTimeMillis and nanoTime.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep();
        }
        fail("condition not met in time");
    }

    /** Runs the main looper until no AsyncTask is queued or running and no message is due. */
    protected static void settle() {
        for (int i = 0; i < 3000; i++) {
            // A task counted out before the idle has queued its result, which the idle then runs.
            boolean done = TASKS.get() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (done && TASKS.get() == 0) {
                return;
            }
            sleep();
        }
        fail("background tasks still running");
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The view of host (an Activity's window, a Fragment's view, a Dialog's window), checked present. */
    protected static View view(Object host) {
        View root = root(host);
        assertNotNull(root);
        return root;
    }

    private static View root(Object host) {
        if (host instanceof Activity) {
            return ((Activity) host).getWindow().getDecorView();
        } else if (host instanceof Fragment) {
            return ((Fragment) host).getView();
        } else if (host instanceof Dialog) {
            return ((Dialog) host).getWindow().getDecorView();
        }
        return (View) host;
    }

    private static RecyclerView drawer(MainActivity main) {
        for (RecyclerView list : lists(root(main), new ArrayList<>())) {
            if (list.getAdapter() instanceof NavigationDrawerAdapter) {
                return list;
            }
        }
        return null;
    }

    /** The clickable view of the row showing the label, or null. */
    private static View row(View root, String label) {
        for (View row : rows(root)) {
            if (texts(row, new StringBuilder()).toString().contains("\n" + label + "\n")) {
                return clickable(row);
            }
        }
        return null;
    }

    /** Every row of the lists under root, each bound the way its list binds it. */
    private static List<View> rows(View root) {
        List<View> out = new ArrayList<>();
        for (RecyclerView list : lists(root, new ArrayList<>())) {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                out.add(bound(list, i));
            }
        }
        return out;
    }

    /** Row position of the list, bound as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static View bound(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> out) {
        if (view == null) {
            return out;
        } else if (view instanceof RecyclerView) {
            out.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        if (out.length() == 0) {
            out.append('\n');
        }
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
