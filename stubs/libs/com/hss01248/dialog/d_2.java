// Stand-in for the dialog library's StyledDialog (not on Maven Central), under the obfuscated name
// com.hss01248.dialog.d_2 that the app calls: h(Context) init (the context is kept in Oy),
// k(msg) loading, tg() dismisses it, a(...) builds an alert, a progress dialog or a bottom list,
// and a(dialog, progress, max, msg, horizontal) updates a progress dialog.
package com.hss01248.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.hss01248.dialog.b.a_2;
import com.hss01248.dialog.d.b;
import com.hss01248.dialog.d.c;

import java.util.List;

public class d_2 {

    public static Context Oy;

    static Dialog loading;

    public static void h(Context context) {
        Oy = context.getApplicationContext();
    }

    public static ConfigBean k(CharSequence msg) {
        ConfigBean bean = new ConfigBean(ConfigBean.LOADING);
        bean.title = msg;
        return bean;
    }

    public static void tg() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;
    }

    public static ConfigBean a(CharSequence title, CharSequence msg, b listener) {
        ConfigBean bean = new ConfigBean(ConfigBean.ALERT);
        bean.title = title;
        bean.msg = msg;
        bean.alertListener = listener;
        return bean;
    }

    public static ConfigBean a(CharSequence msg, boolean isHorizontal) {
        ConfigBean bean = new ConfigBean(ConfigBean.PROGRESS);
        bean.msg = msg;
        bean.horizontal = isHorizontal;
        return bean;
    }

    public static ConfigBean a(CharSequence title, List<a_2> items, CharSequence bottomText, c listener) {
        ConfigBean bean = new ConfigBean(ConfigBean.LIST);
        bean.title = title;
        bean.items = items;
        bean.bottomText = bottomText;
        bean.itemListener = listener;
        return bean;
    }

    public static void a(Dialog dialog, int progress, int max, CharSequence msg, boolean isHorizontal) {
        if (dialog instanceof ProgressDialog) {
            ProgressDialog pd = (ProgressDialog) dialog;
            pd.setMax(max);
            pd.setProgress(progress);
            pd.setMessage(msg);
        }
    }
}
