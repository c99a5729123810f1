// Stand-in for the utility library's Utils: init with the application context and hand it out
// again (getContext).
package com.blankj.utilcode.util;

import android.content.Context;

public class Utils {

    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
