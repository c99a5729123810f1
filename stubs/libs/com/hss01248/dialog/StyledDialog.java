// Stand-in for the dialog library's StyledDialog (not on Maven Central): init(Context) (the context
// is kept in context), buildLoading(msg) and dismissLoading(), buildIosAlert, buildProgress and
// buildBottomSheetLv, and updateProgress(dialog, progress, max, msg, horizontal).
package com.hss01248.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.hss01248.dialog.bottomsheet.BottomSheetBean;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.hss01248.dialog.interfaces.MyItemDialogListener;

import java.util.List;

public class StyledDialog {

    public static Context context;

    static Dialog loading;

    public static void init(Context context) {
        StyledDialog.context = context.getApplicationContext();
    }

    public static ConfigBean buildLoading(CharSequence msg) {
        ConfigBean bean = new ConfigBean(ConfigBean.LOADING);
        bean.title = msg;
        return bean;
    }

    public static void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;
    }

    public static ConfigBean buildIosAlert(CharSequence title, CharSequence msg, MyDialogListener listener) {
        ConfigBean bean = new ConfigBean(ConfigBean.ALERT);
        bean.title = title;
        bean.msg = msg;
        bean.alertListener = listener;
        return bean;
    }

    public static ConfigBean buildProgress(CharSequence msg, boolean isHorizontal) {
        ConfigBean bean = new ConfigBean(ConfigBean.PROGRESS);
        bean.msg = msg;
        bean.horizontal = isHorizontal;
        return bean;
    }

    public static ConfigBean buildBottomSheetLv(CharSequence title, List<BottomSheetBean> items, CharSequence bottomText, MyItemDialogListener listener) {
        ConfigBean bean = new ConfigBean(ConfigBean.LIST);
        bean.title = title;
        bean.items = items;
        bean.bottomText = bottomText;
        bean.itemListener = listener;
        return bean;
    }

    public static void updateProgress(Dialog dialog, int progress, int max, CharSequence msg, boolean isHorizontal) {
        if (dialog instanceof ProgressDialog) {
            ProgressDialog pd = (ProgressDialog) dialog;
            pd.setMax(max);
            pd.setProgress(progress);
            pd.setMessage(msg);
        }
    }
}
