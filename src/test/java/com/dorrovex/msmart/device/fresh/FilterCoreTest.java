/*
 * Checks the filter screen's read, set and reset paths over the relay. After connecting, it opens
 * the screen for one device and waits for the cycle and use time read from the device. It then
 * drags the seek bar to its end and clears the use time, each time waiting for the value shown
 * after the device's answer.
 */
package com.dorrovex.msmart.device.fresh;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.Wait;
import com.dorrovex.msmart.device.fresh.its170.FilterCoreActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** The ITS170 filter screen (registers 0x2209, 0x220A, command 0x2200) on 8200000000000044, used by no other test. */
@RunWith(RobolectricTestRunner.class)
public class FilterCoreTest {
    private ActivityController<?> screen;

    @After
    public void close() throws Exception {
        Fresh.close(screen);
    }

    @Test
    public void useTimeAndCycleReadCycleSetBySeekBarAndReset() throws Exception {
        Fresh.connect("13800000001", "cust-0001");
        screen = Fresh.open(FilterCoreActivity.class, "DEVICE", "8200000000000044", 2);
        Activity a = screen.get();
        // Waits on the cycle because both values come from asynchronous replies; once the cycle
        // shows, the use time is checked directly.
        Wait.until(() -> Fresh.text(a, R.id.textFilterCycle).equals("90"));
        assertEquals("95", Fresh.text(a, R.id.textFilterUseTime));

        View bar = a.findViewById(R.id.cycleSeekbar);
        long t = SystemClock.uptimeMillis();
        // A down event at the middle and an up event at the full width, with a later event time,
        // as a drag to the end would send.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, bar.getWidth(), 20, 0));
        // Releasing at the end of the bar gives a cycle of 100 once the device answers.
        Wait.until(() -> Fresh.text(a, R.id.textFilterCycle).equals("100"));

        a.findViewById(R.id.textClearFilterUseTime).performClick();
        // The field shows 0 only after the device answers the clear.
        Wait.until(() -> Fresh.text(a, R.id.textFilterUseTime).equals("0"));
    }
}
