/*
 * Shows short toasts through one shared Toast that is created on the first call and reused
 * afterwards, reposting any call made off the main thread onto it.
 */
package com.dorrovex.msmart.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dorrovex.msmart.app.MyApplication;

/**
 * 文件描述：吐丝工具类
 */
public class ToastUtil {
    private static Toast toast = null;
    private static long last = 0;
    private static long now = 0;
    private static String value;

    public static void showToast(final String msg) {
        // 网络线程里的提示转到主线程显示
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(msg);
                }
            });
            return;
        }
        // The first message is shown but not stored in value, so repeating it once goes through
        // the new-message branch.
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT);
            toast.show();
            last = System.currentTimeMillis();
        } else {
            now = System.currentTimeMillis();
            // A new message replaces the text and shows at once; a repeat of the last message
            // shows again only when the clock has moved past the last recorded time.
            if (!msg.equals(value)) {
                //不同消息，立即显示
                value = msg;
                toast.setText(msg);
                toast.show();
            } else {
                if (now - last > 0) {
                    toast.show();
                }
            }
        }
        last = now;
    }
}
