package com.torvivia.findbus;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
