/*
 * Same periodic refresh as TimerBaseFragment but built on BaseFragment2: the timer starts in
 * onLazyInitView and ticks every 5 seconds after a 5-second delay. It calls refreshData only while
 * the visible flag is true. onSupportVisible and onSupportInvisible set that flag, and onDestroy
 * cancels the timer.
 */
package com.dorrovex.msmart.base;

import android.os.Bundle;

import com.dorrovex.msmart.device.heat.bell.BaseFragment2;
import com.dorrovex.msmart.util.DebugLog;
import com.dorrovex.msmart.util.timer.PeriodicTask;
import com.dorrovex.msmart.util.timer.TickListener;

import java.text.SimpleDateFormat;
import java.util.Timer;

public abstract class TimerBaseFragment2 extends BaseFragment2 implements TickListener {

    private Timer timer = null;
    private String TAG = "TimerBaseFragment";

    @Override
    public void onTick() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss");
        String date = format.format(System.currentTimeMillis());
        DebugLog.infoTag(TAG, "定时读取设备参数: " + date);

        // 当前fragment界面显示时，更新
        if (visible) {
            refreshData();
        }
    }

    private void startTimer() {
        timer = new Timer();
        timer.schedule(new PeriodicTask(this), 5000L, 5000L);
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        visible = false;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        visible = true;
    }

    /**
     * Starts false, so ticks before the first onSupportVisible refresh nothing; the visibility
     * callbacks write it and onTick reads it on the Timer thread.
     */
    private boolean visible;

    //刷新数据
    protected abstract void refreshData();

    @Override
    protected void initData() {

    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        startTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
