/*
 * TimerTask that forwards each timer run to a TickListener's onTick on the Timer's own thread;
 * with a null listener each run does nothing.
 */
package com.dorrovex.msmart.util.timer;

import java.util.TimerTask;

/**
 * Description:周期性任务
 */

public class PeriodicTask extends TimerTask {

    private TickListener callback = null;

    public PeriodicTask(TickListener callback) {

        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onTick();
        }
    }
}
