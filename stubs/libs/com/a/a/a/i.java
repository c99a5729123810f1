// Stand-in for the utility library's Utils class, kept under the obfuscated name com.a.a.a.i that
// the app calls: init with the application context (h) and hand it out again (getContext).
package com.a.a.a;

import android.content.Context;

public class i {

    private static Context context;

    public static void h(Context context) {
        i.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
