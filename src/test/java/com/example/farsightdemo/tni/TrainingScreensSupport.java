package com.example.farsightdemo.tni;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.farsightdemo.HrPortalTestSupport;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** What the training screens' tests share: spinners picked by label, one row of a list, screen statics. */
public abstract class TrainingScreensSupport extends HrPortalTestSupport {

    /** Picks the spinner item showing this label, as a user would, and lets its loads finish. */
    protected static void pick(Object host, int spinnerId, String label) {
        Spinner spinner = view(host).findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (label.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                settle();
                return;
            }
        }
        throw new AssertionError(label + " is not offered");
    }

    /** The item the spinner shows. */
    protected static String shown(Object host, int spinnerId) {
        return String.valueOf(((Spinner) view(host).findViewById(spinnerId)).getSelectedItem());
    }

    protected static String text(Object host, int id) {
        return ((TextView) view(host).findViewById(id)).getText().toString();
    }

    /** The items the spinner offers, comma separated. */
    protected static String offered(Object host, int spinnerId) {
        Spinner spinner = view(host).findViewById(spinnerId);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < spinner.getCount(); i++) {
            out.append(i == 0 ? "" : ", ").append(spinner.getItemAtPosition(i));
        }
        return out.toString();
    }

    /** The first row of host's list that shows the text, bound as the list binds it. */
    protected static View row(Object host, String rowText) {
        RecyclerView list = find(view(host), RecyclerView.class, null);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            if (texts(holder.itemView).contains(rowText)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row shows " + rowText);
    }

    /** Clicks the view with this id in the first row of host's list that shows the text. */
    protected static void clickInRow(Object host, String rowText, int id) {
        row(host, rowText).findViewById(id).performClick();
        settle();
    }

    /** The text of the Snackbar shown last in host's window. */
    protected static String snackbar(Fragment host) {
        TextView text = find(host.getActivity().getWindow().getDecorView(), TextView.class,
                android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Presses the button (DialogInterface.BUTTON_POSITIVE, ...) of the latest dialog. */
    protected static void answerDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        settle();
    }

    /** Every text shown under the view. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Puts the screen's static fields (the choices it keeps between visits) back to zero and null. */
    protected static void clearStatics(Class<?> screen) throws IllegalAccessException {
        for (Field f : screen.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                f.setAccessible(true);
                f.set(null, f.getType() == int.class ? (Object) 0 : f.getType() == boolean.class ? (Object) false : null);
            }
        }
    }

    protected static View view(Object host) {
        View root = host instanceof Activity ? ((Activity) host).getWindow().getDecorView()
                : host instanceof Fragment ? ((Fragment) host).getView() : (View) host;
        assertNotNull(root);
        return root;
    }

    /** The last view of the type (with the id, unless null) under root, depth first. */
    private static <T extends View> T find(View root, Class<T> type, Integer id) {
        T found = null;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T inner = find(((ViewGroup) root).getChildAt(i), type, id);
            found = inner != null ? inner : found;
        }
        boolean match = type.isInstance(root) && (id == null || root.getId() == id);
        return found != null ? found : match ? type.cast(root) : null;
    }
}
