/*
 * Static entry points that create a LoadingDialog for a request Packet, keep it in a list while it
 * is open, and show it. The dismiss listener drops the list entry, and it also fires when the
 * dialog cancels itself.
 */
package com.dorrovex.msmart.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatDialog;

import com.dorrovex.msmart.packet.Packet;

import java.util.ArrayList;

/**
 * 加载对话框
 */
public class LoadingDialogs {

    private static final ArrayList<AppCompatDialog> dialogs;
    //加载对话框的样式
    private static final String defaultType;

    static {
        dialogs = new ArrayList<>();
        // The name of an enum constant, which has no dot, so IndicatorHelper looks for it inside
        // the library's indicators package.
        defaultType = IndicatorStyle.BallClipRotatePulseIndicator.name();
    }

    /**
     * 显示加载对话框
     */
    public static void show(Context context, String type, Packet packet) {
        AppCompatDialog dialog = new LoadingDialog(context, type, packet);
        dialogs.add(dialog);
        // 对话框关闭后移出列表，不再持有它和它的页面
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                dialogs.remove(d);
            }
        });
        dialog.show();
    }

    /**
     * 显示加载对话框
     */
    public static void show(Context context, Packet packet) {
        show(context, defaultType, packet);
    }
}
