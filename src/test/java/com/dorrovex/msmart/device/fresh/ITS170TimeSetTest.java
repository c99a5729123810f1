/*
 * Drives the ITS170 schedule screen against a device session opened through Fresh. The first test
 * waits for the slot and cycle values read from the device, edits them through picker dialogs,
 * saves, and reopens the screen to check that the device kept the edits. The private pick helper
 * works on whichever dialog was shown last, so each edit must open its own dialog first. The
 * second test sends a control-screen poll while an edit is unsaved and checks that the shown value
 * is not overwritten.
 */
package com.dorrovex.msmart.device.fresh;

import android.app.Activity;
import android.app.Dialog;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.Wait;
import com.dorrovex.msmart.device.fresh.its170.ITS170TimeSetActivity;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.packet.Packet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The ITS170 on/off schedule (registers 0x220B-0x221B) read, edited with the pickers and saved. */
@RunWith(RobolectricTestRunner.class)
public class ITS170TimeSetTest {
    /**
     * Reassigned when a test reopens the screen, so close releases the controller that was opened
     * last.
     */
    private ActivityController<?> screen;

    @After
    public void close() throws Exception {
        Fresh.close(screen);
    }

    /** Turns the picker's wheels (NumberPicker, in order) to the values, then taps its confirm text. */
    private static void pick(String confirm, int... values) {
        // Only the most recently shown dialog is searched, so the caller must have just opened the
        // picker.
        Dialog d = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = Fresh.views(d.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>());
        // Values map to wheels by index: wheels beyond values.length keep their values, and more
        // values than wheels throws IndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        // Every TextView whose text equals confirm is clicked, so a dialog holding two such texts
        // would get both clicks.
        for (TextView v : Fresh.views(d.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            if (confirm.equals(v.getText().toString())) {
                v.performClick();
            }
        }
    }

    @Test
    public void slotsAndCycleReadEditedAndSaved() throws Exception {
        Fresh.connect("13800000001", "cust-0001");
        screen = Fresh.open(ITS170TimeSetActivity.class, "device", "8200000000000042", 2);
        Activity a = screen.get();
        // 读到时段之前点时段：不打开选择器
        a.findViewById(R.id.textTime0).performClick();
        // The third slot reading 17:30 is taken as the sign that the schedule read has arrived,
        // and the other fields are checked only after it.
        Wait.until(() -> Fresh.text(a, R.id.textTime2).equals("17:30"));
        assertEquals("打开", Fresh.text(a, R.id.textPower2));
        assertEquals("23:00", Fresh.text(a, R.id.textTime7));
        assertEquals("关闭", Fresh.text(a, R.id.textPower7));
        assertEquals("周一~周五", Fresh.text(a, R.id.textTimeLevel));
        Fresh.settle();

        a.findViewById(R.id.textTime0).performClick();
        // The two wheels take hour 6 and minute 45, which the slot shows zero-padded as 06:45.
        pick("确定", 6, 45);
        assertEquals("06:45", Fresh.text(a, R.id.textTime0));
        // Idling between edits lets the closed dialog's posted work run before the next click
        // opens another dialog for pick to find.
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.textPower0).performClick();
        // Power wheel value 1 gives 关闭 (off); the second test shows that value 0 gives 打开 (on).
        pick("确定", 1);
        assertEquals("关闭", Fresh.text(a, R.id.textPower0));
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.llCycleSelect).performClick();
        // Cycle wheel value 3 gives 整周 (whole week), replacing the 周一~周五 (Monday to Friday) read
        // from the device.
        pick("确定", 3);
        assertEquals("整周", Fresh.text(a, R.id.textTimeLevel));
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.textSave).performClick();
        // The save counts as done only when the 设置成功 (set successfully) toast appears.
        Wait.until(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        // 重新打开：设备存下了改过的时段和周期
        screen.destroy();
        // A new screen instance reads from the device again, so matching values show that the save
        // reached the device and was not just kept in the old screen.
        screen = Fresh.open(ITS170TimeSetActivity.class, "device", "8200000000000042", 2);
        Activity b = screen.get();
        Wait.until(() -> Fresh.text(b, R.id.textTime0).equals("06:45"));
        assertEquals("关闭", Fresh.text(b, R.id.textPower0));
        assertEquals("整周", Fresh.text(b, R.id.textTimeLevel));
    }

    @Test
    public void pollOfTheControlScreenBeneathLeavesEditsAlone() throws Exception {
        Fresh.connect("13800000001", "cust-0001");
        screen = Fresh.open(ITS170TimeSetActivity.class, "device", "8200000000000042", 2);
        Activity a = screen.get();
        Wait.until(() -> Fresh.text(a, R.id.textTime1).equals("09:00"));
        Fresh.settle();
        a.findViewById(R.id.textPower1).performClick();
        pick("确定", 0);
        assertEquals("打开", Fresh.text(a, R.id.textPower1));
        // 控制页的定时读取（FreshITS170Activity.readDeviceParams）
        TcpClient.getInstance().send(new Packet(268436002, 0x8200000000000042L, '\u1004', (byte) 1, new byte[]{}));
        // Waits until the reply to that poll shows up in Fresh.answers, then idles the looper so
        // the screen has handled it before the check.
        Wait.until(() -> Fresh.answers.toString().contains("10000222: 01 03 36"));
        ShadowLooper.idleMainLooper();
        // The unsaved choice must still show after the poll's reply has been handled.
        assertEquals("打开", Fresh.text(a, R.id.textPower1));
    }
}
