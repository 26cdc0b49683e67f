/*
 * Helpers that walk the app as the system would: each one ends by building the activity that the
 * previous one started, taken from Robolectric's record of started intents, so tests chain screens
 * without a real back stack. launch also makes AsyncTask work run inline; tests that only call
 * open keep the default executor.
 */
package com.torvivia.findbus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts screens as the system would: from an intent, and from the activity that asked for them. */
public class Screens {

    /** Starts the app from its launcher intent, with background tasks run inline, and returns its first screen. */
    public static Activity launch() {
        // AsyncTask background work runs inline on the test thread instead of in a pool, so the
        // splash has already started its next screen when home reads it.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Application app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The screen that the splash opens once the database and the graph are ready. */
    public static Activity home() {
        return next(launch());
    }

    public static Activity open(Intent intent) {
        try {
            // Only explicit intents work here, because the component must be set.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start and resume and makes it visible, so
            // its views exist and are clickable.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class name that does not resolve becomes a test failure.
            throw new AssertionError(e);
        }
    }

    /** Opens the activity that the given one started last. */
    public static Activity next(Activity from) {
        // getNextStartedActivity consumes the intent, so each started intent is opened at most
        // once, and a second call returns the one after.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getLocalClassName() + " started no activity");
        }
        return open(intent);
    }

    /** Taps a view of the screen and opens what that starts. */
    public static Activity click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return next(activity);
    }

    /** Taps the row with the given text in the screen's list (myListView) and opens what that starts. */
    public static Activity pick(Activity listScreen, String item) {
        ListView list = listScreen.findViewById(R.id.myListView);
        // getPosition gives -1 for text not in the adapter, so the item must match a row exactly.
        // The cast assumes the list's adapter is an ArrayAdapter of strings.
        list.performItemClick(null, ((ArrayAdapter<String>) list.getAdapter()).getPosition(item), 0);
        return next(listScreen);
    }
}
