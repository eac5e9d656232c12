package com.example.farsightdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.farsightdemo.adapter.NavigationDrawerAdapter;
import com.example.farsightdemo.server.HrPortalServer;
import com.example.farsightdemo.utils.helper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etLog_Companyid, companyKey);
        type(login, R.id.etLog_userid, userId);
        type(login, R.id.etLog_Password, password);
        click(login, R.id.btnsignin);
        return login;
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
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<View> rows(View root) {
        List<View> out = new ArrayList<>();
        for (RecyclerView list : lists(root, new ArrayList<>())) {
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                out.add(holder.itemView);
            }
        }
        return out;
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
