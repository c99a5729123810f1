/*
 * Static wrappers around android.util.Log that print only while the public flag enabled is true.
 * It starts false and nothing here sets it, so nothing is logged unless other code turns it on.
 * The untagged methods log under the tag mibee.
 */
package com.dorrovex.msmart.util;

import android.util.Log;

public class DebugLog {

    public static boolean enabled = false;

    private static final String TAG = "mibee";

    public static void info(String info) {
        if (enabled) {
            Log.i(TAG, info);
        }
    }

    public static void debug(String debug) {
        if (enabled) {
            Log.d(TAG, debug);
        }
    }

    public static void error(String error) {
        if (enabled) {
            Log.e(TAG, error);
        }
    }

    public static void infoTag(String tag, String info) {
        if (enabled) {
            Log.i(tag, info);
        }
    }

    public static void debugTag(String tag, String debug) {
        if (enabled) {
            Log.d(tag, debug);
        }
    }

    public static void errorTag(String tag, String error) {
        if (enabled) {
            Log.e(tag, error);
        }
    }

}
