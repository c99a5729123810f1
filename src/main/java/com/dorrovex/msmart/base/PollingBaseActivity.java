/*
 * Polls a device every five seconds for the life of an activity: onCreate starts a Timer whose
 * PeriodicTask calls back into onTick, which logs the time and asks the subclass to read device
 * parameters, and onDestroy cancels the timer.
 */
package com.dorrovex.msmart.base;

import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Timer;

import com.dorrovex.msmart.util.DebugLog;
import com.dorrovex.msmart.util.timer.PeriodicTask;
import com.dorrovex.msmart.util.timer.TickListener;

public abstract class PollingBaseActivity extends BaseActivity implements TickListener {
    private Timer timer = null;
    private String TAG = "TimerBaseActivity";

    private void startTimer() {
        timer = new Timer();
        // The first run comes 5000 ms after scheduling, then one every 5000 ms.
        timer.schedule(new PeriodicTask(this), 5000, 5000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTimer();
    }

    @Override
    public void onTick() {
        String time = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss").format(System.currentTimeMillis());
        DebugLog.errorTag(TAG, "定时读取设备参数: " + time);
        readDeviceParams();
    }

    /**
     * 读取设备参数
     */
    protected abstract void readDeviceParams();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks once the activity is gone; the null check covers a
        // destroy with no running timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
