/*
 * Adds to BaseFragment a java.util.Timer that, 5 seconds after initView and then every 5 seconds,
 * logs the time and calls the subclass's refreshData. The timer starts from initView, so
 * subclasses overriding initView must call super, and it is cancelled in onDestroy. refreshData
 * runs on the Timer's background thread, not the main thread.
 */
package com.dorrovex.msmart.base;

import com.dorrovex.msmart.util.DebugLog;
import com.dorrovex.msmart.util.timer.PeriodicTask;
import com.dorrovex.msmart.util.timer.TickListener;

import java.text.SimpleDateFormat;
import java.util.Timer;

public abstract class TimerBaseFragment extends BaseFragment implements TickListener {

    private Timer timer = null;
    private String TAG = "TimerBaseFragment";

    @Override
    public void onTick() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss");
        String date = format.format(System.currentTimeMillis());
        DebugLog.infoTag(TAG, "定时读取设备参数: " + date);

        refreshData();
    }

    private void startTimer() {
        // 视图重建时 initView 再次执行：先停掉上一个定时器
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new PeriodicTask(this), 5000L, 5000L);
    }

    @Override
    protected void initView() {
        startTimer();
    }

    //刷新数据
    protected abstract void refreshData();

    @Override
    public void onDestroy() {
        // The timer outlives onDestroyView and keeps ticking until here, so refreshData can run
        // while the view is gone.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
