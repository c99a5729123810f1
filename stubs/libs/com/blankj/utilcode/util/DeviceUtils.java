// Stand-in for the utility library's DeviceUtils: getSDKVersion() is the SDK level.
package com.blankj.utilcode.util;

import android.os.Build;

public class DeviceUtils {

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }
}
