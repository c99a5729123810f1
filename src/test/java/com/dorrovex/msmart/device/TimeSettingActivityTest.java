/*
 * Drives the schedule screen the way a user would. The device settings screen opens it with a
 * device fetched from the cloud, and the test waits for the slots read over the relay. It then
 * changes the cycle, a temperature and a time through the pickers, and checks that the device
 * refuses an out-of-order schedule, accepts a corrected one, and that a reopened screen reads the
 * saved schedule back. A second test creates the screen without resuming it and checks that
 * tapping a row before the slots arrive opens no picker.
 */
package com.dorrovex.msmart.device;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.dorrovex.msmart.device.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The schedule of the BELL9 8002000000000501 (slots 06:00 22℃, 08:00 16℃ ... in the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class TimeSettingActivityTest {

    @After
    public void close() throws Exception {
        // Runs even when a test fails, so the relay connection and the EventBus registration do
        // not leak into the next test.
        Screens.close();
    }

    /** Turns the picker's wheels to these values and confirms. */
    static void pick(int... values) {
        // The latest dialog must be the picker that the preceding click opened; its decor view
        // holds the wheels and the confirm button.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = Screens.views(root, NumberPicker.class);
        // Wheels are set by their index in views() order. Passing more values than there are
        // wheels throws IndexOutOfBoundsException, and passing fewer leaves the remaining wheels
        // unchanged.
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        // Clicks every TextView labelled 确定 found anywhere in the dialog.
        for (TextView t : Screens.views(root, TextView.class)) {
            if ("确定".equals(t.getText().toString())) {
                t.performClick();
            }
        }
        // Runs the main-thread work queued by the confirm click, so the screen shows the picked
        // value before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void readsEditsAndSavesTheSchedule() throws Exception {
        Screens.login();
        DeviceSettingActivity settings = Screens.start(DeviceSettingActivity.class, "device", Screens.device("8002000000000501"));
        settings.findViewById(R.id.textTimeSetting).performClick();
        TimeSettingActivity a = Screens.next(settings);
        // Waits on the first slot because the slots arrive asynchronously after the screen opens.
        Wait.until(() -> "06:00".equals(text(a, R.id.textTime0)));
        assertEquals("16℃", text(a, R.id.textTemp1));
        assertEquals("周一~周五", text(a, R.id.textTimeLevel));
        assertEquals(View.GONE, a.findViewById(R.id.layoutTimeRest).getVisibility());

        a.findViewById(R.id.llCycleSelect).performClick();
        // Cycle wheel value 2 selects 整周, which also reveals the rest-day slots.
        pick(2);
        assertEquals("整周", text(a, R.id.textTimeLevel));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutTimeRest).getVisibility());
        a.findViewById(R.id.textTemp1).performClick();
        // The temperature wheel's value runs 5 below the degrees shown, so setting it to 20 gives
        // the 25℃ checked on the next line.
        pick(25 - 5);
        assertEquals("25℃", text(a, R.id.textTemp1));
        // 时段二早于时段一：设备拒收
        a.findViewById(R.id.textTime1).performClick();
        // The wheels are hour and then minute. The next line shows that the screen accepts the
        // time without checking it against the other slots.
        pick(5, 0);
        assertEquals("05:00", text(a, R.id.textTime1));
        a.findViewById(R.id.textSave).performClick();
        // After the refusal the screen stays open, so the time can be corrected.
        Wait.until(() -> "设置失败".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.textTime1).performClick();
        // 09:15 comes after slot one's time, so this save is accepted and the screen finishes.
        pick(9, 15);
        a.findViewById(R.id.textSave).performClick();
        Wait.until(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, a.isFinishing());

        // Reopening from the settings screen, which is still running, reads the schedule back from
        // the device. This shows the save reached the device and did not stay only in the closed
        // screen.
        settings.findViewById(R.id.textTimeSetting).performClick();
        TimeSettingActivity again = Screens.next(settings);
        Wait.until(() -> "09:15".equals(text(again, R.id.textTime1)));
        assertEquals("25℃", text(again, R.id.textTemp1));
        assertEquals("整周", text(again, R.id.textTimeLevel));
    }

    @Test
    public void rowTappedBeforeTheSlotsArriveOpensNoPicker() throws Exception {
        Screens.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeSettingActivity.class)
                .putExtra("device", Screens.device("8002000000000501"));
        // 刚创建：读周期、读时段的应答还没处理
        ActivityController<TimeSettingActivity> screen = Robolectric.buildActivity(TimeSettingActivity.class, intent).create();
        // Only create() has run, so the read replies are still unprocessed and the row has no slot
        // data to edit.
        screen.get().findViewById(R.id.textTemp0).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        // Destroyed here because this controller is not in Screens' list; the @After close still
        // cancels dialogs and closes the relay.
        screen.destroy();
    }
}
