// Stand-in for NoHttp's Logger: logs to android.util.Log under the tag "NoHttp" when debug is on.
package com.yanzhenjie.nohttp;

import android.util.Log;

public class Logger {

    private static boolean debug;

    public static void setDebug(boolean debug) {
        Logger.debug = debug;
    }

    public static void e(String msg) {
        if (debug) {
            Log.e("NoHttp", msg);
        }
    }
}
