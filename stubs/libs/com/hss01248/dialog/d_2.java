// Stand-in for the dialog library's StyledDialog, under the obfuscated name com.hss01248.dialog.d_2
// that the app calls: h(Context) keeps the application context (field Oy).
package com.hss01248.dialog;

import android.content.Context;

public class d_2 {

    public static Context Oy;

    public static void h(Context context) {
        Oy = context.getApplicationContext();
    }
}
