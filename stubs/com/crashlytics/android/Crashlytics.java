/*
 * Stand-in for the Crashlytics crash-reporting service, which no registry serves: a plain stub
 * that lets the app start. It reports nothing.
 */
package com.crashlytics.android;

import android.content.Context;

public class Crashlytics {

    /**
     * Empty here, while the library's start sets up crash reporting.
     */
    public static void start(Context context) {
    }
}
