/*
 * Follows started intents from the launcher until a screen starts nothing more, then walks that
 * screen's view tree depth first, printing the text of every visible TextView.
 */
package com.torvivia.findbus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, its host here: the launcher intent from the manifest, then each
 * activity that the one before started, and prints the screen reached with its texts.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity activity = Screens.launch();
        // Peeking leaves the intent in place for next to consume; the loop ends at the first
        // screen with nothing pending.
        while (shadowOf(activity).peekNextStartedActivity() != null) {
            activity = Screens.next(activity);
        }
        System.out.println("Screen: " + activity.getLocalClassName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Invisible and gone views skip their whole subtree, since nothing inside them is shown.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their text prints as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
