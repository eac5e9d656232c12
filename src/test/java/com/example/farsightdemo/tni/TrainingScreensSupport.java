package com.example.farsightdemo.tni;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.farsightdemo.HrPortalTestSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** What the training screens' tests share: a spinner's offers, one row of a list, screen statics. */
public abstract class TrainingScreensSupport extends HrPortalTestSupport {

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
}
