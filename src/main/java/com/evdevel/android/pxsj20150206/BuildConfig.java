package com.evdevel.android.pxsj20150206;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
