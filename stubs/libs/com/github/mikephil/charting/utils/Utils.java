// Stand-in for MPAndroidChart's Utils (not on Maven Central): called members only.
package com.github.mikephil.charting.utils;

import android.os.Build;

public class Utils {
    /** The Android API level the app runs on. */
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
