package com.ixvetec.developer.android.footballfestival;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
