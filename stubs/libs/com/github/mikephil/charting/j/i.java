// Stand-in for MPAndroidChart's Utils (not on Maven Central), under the obfuscated name j.i the app calls: called members only.
package com.github.mikephil.charting.j;

import android.os.Build;

public class i {
    /** getSDKInt: the Android API level the app runs on. */
    public static int rJ() {
        return Build.VERSION.SDK_INT;
    }
}
