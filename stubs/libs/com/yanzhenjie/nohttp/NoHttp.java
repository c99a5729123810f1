// Stand-in for the NoHttp library (com.yanzhenjie.nohttp), which Maven Central does not serve:
// only the members the app calls, doing real HTTP through java.net.
package com.yanzhenjie.nohttp;

import android.content.Context;

public class NoHttp {

    private static Context context;

    public static void initialize(Context context, Config config) {
        NoHttp.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static class Config {
        public Config setNetworkExecutor(OkHttpNetworkExecutor executor) {
            return this;
        }
    }
}
