/*
 * Vibrates the device for 100 ms on each call, fetching the system Vibrator from the application
 * context every time.
 */
package com.dorrovex.msmart.util;

import android.os.Vibrator;

import com.dorrovex.msmart.app.MyApplication;

/**
 * 简单的震动效果
 */

public class VibrateUtil {
    private static Vibrator vibrator;

    public static void vibrate(){
        vibrator = (Vibrator) MyApplication.getContext()
                .getSystemService(MyApplication.getContext().VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }
}
