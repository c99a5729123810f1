/*
 * Callback that PeriodicTask invokes on each timer run.
 */
package com.dorrovex.msmart.util.timer;

/**
 * Description:定时回调
 */

public interface TickListener {
    void onTick();
}
