// Stand-in for the utility library's DeviceUtils, under the obfuscated name com.a.a.a.b that the
// app calls: kX() is the SDK level.
package com.a.a.a;

import android.os.Build;

public class b {

    public static int kX() {
        return Build.VERSION.SDK_INT;
    }
}
