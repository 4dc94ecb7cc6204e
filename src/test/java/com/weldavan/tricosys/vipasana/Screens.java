/*
 * Static helpers the Robolectric tests share to act as a user would. They all work on the test
 * application from app, so the saved language and the started intents are the ones the screens
 * themselves see. start builds a screen, menu and tapRow act on it, and texts and nextStarted read
 * back what it shows or opened.
 */
package com.weldavan.tricosys.vipasana;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests do as a user: start a screen, pick a menu entry, tap a row, read the texts.
 */
public final class Screens {

    private Screens() {
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void saveLanguage(String language) {
        // commit writes synchronously, so a screen started right after reads the new value. The
        // file and key are the ones Benefits reads.
        app().getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).edit().putString("Language", language).commit();
    }

    public static String savedLanguage() {
        // Returns null, not empty, when nothing was ever saved, so tests can tell an unset
        // language from one the app wrote.
        return app().getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("Language", null);
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(app(), screen));
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup takes the screen through its start-up callbacks, so its views exist and can be
        // clicked when this returns.
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** Picks an entry of the screen's toolbar menu, as a tap on it does. */
    public static void menu(Activity activity, int id) {
        // The search starts at the decor view, so it finds a toolbar that a screen placed in its
        // own layout.
        toolbar(activity.getWindow().getDecorView()).getMenu().performIdentifierAction(id, 0);
    }

    public static Toolbar toolbar(View view) {
        // Depth-first: the first Toolbar in child order wins, and the result is null when the tree
        // has none.
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Toolbar found = toolbar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger down and up in the middle of the row at that position. */
    public static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Measuring and laying out at the list's current size makes the scroll take effect, so
        // findViewByPosition can find the row.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        View row = list.getLayoutManager().findViewByPosition(position);
        // The middle of the row: a row at left 0 with width 480 gives x 240.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, short enough to count as a single tap for a
        // GestureDetector such as the one in RecyclerItemClickListener.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The texts of the visible text views, in screen order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only the view's own visibility is checked, so text inside a hidden parent still counts.
        // Buttons are text views and are included.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static Intent nextStarted(Activity activity) {
        // Takes the oldest unread intent off the queue, so each call returns the next one; null
        // when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }
}
