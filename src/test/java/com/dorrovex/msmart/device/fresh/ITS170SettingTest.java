/*
 * Drives the ITS170 settings screen against the relay and the cloud, on a device that only this
 * test uses. It waits for the status read, taps the power switch twice and checks that it ends
 * off, then syncs the clock. It follows the filter and time-setting links, renames the device and
 * finally deletes it. Fresh.connect must come first so the answers checked by answered() belong to
 * this test.
 */
package com.dorrovex.msmart.device.fresh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.Wait;
import com.dorrovex.msmart.device.RemarkNameActivity;
import com.dorrovex.msmart.device.fresh.its170.FilterCoreActivity;
import com.dorrovex.msmart.device.fresh.its170.ITS170SettingActivity;
import com.dorrovex.msmart.device.fresh.its170.ITS170TimeSetActivity;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ITS170 settings against the Modbus stand-in and the cloud (spare 8200000000000063 of cust-0002). */
@RunWith(RobolectricTestRunner.class)
public class ITS170SettingTest {
    private ActivityController<?> screen;

    @After
    public void close() throws Exception {
        Fresh.close(screen);
    }

    @Test
    public void powerSwitchClockSyncLinksRenameAndDelete() throws Exception {
        Fresh.connect("13800000002", "cust-0002");
        screen = Fresh.open(ITS170SettingActivity.class, "device", "8200000000000063", 2);
        Activity a = screen.get();
        assertEquals("8200000000000063", Fresh.text(a, R.id.textDeviceId));
        SwitchButton power = a.findViewById(R.id.btnPowerOff);
        // The read answer, function 0x03 with byte count 0x36, must arrive before the switch shows
        // the device's state.
        Wait.until(() -> Fresh.answered("01 03 36"));
        // Runs the UI update for that answer before the switch is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(power.isChecked());
        // 开、关连点：两个应答都回来后开关停在关
        power.performClick();
        power.performClick();
        // Waits for the echo of writing 0x0080 to register 0x2200.
        Wait.until(() -> Fresh.answered("01 06 22 00 00 80"));
        ShadowLooper.idleMainLooper();
        assertFalse(power.isChecked());
        // Lets the loading dialogs from the power writes close before the next click opens another
        // one.
        Fresh.settle();

        a.findViewById(R.id.textTimeSync).performClick();
        // Function 0x10 writes four registers starting at 0x2002, and its echo carries the start
        // address and the count.
        Wait.until(() -> Fresh.answered("01 10 20 02 00 04"));
        a.findViewById(R.id.llParentName).performClick();
        assertEquals(FilterCoreActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Idles between link clicks so each start is handled before the next click.
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.textTimeSetting).performClick();
        // The time-setting screen receives the device under the 'device' key.
        assertTrue(shadowOf(a).getNextStartedActivity().hasExtra("device"));
        ShadowLooper.idleMainLooper();

        a.findViewById(R.id.textDeviceName).performClick();
        Activity remark = Robolectric.buildActivity(RemarkNameActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ((EditText) remark.findViewById(R.id.editName)).setText("卧室新风");
        remark.findViewById(R.id.textSave).performClick();
        Wait.until(() -> Fresh.text(a, R.id.textDeviceName).equals("卧室新风"));

        a.findViewById(R.id.textDelete).performClick();
        AlertDialog delete = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("删除", delete.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        delete.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(a::isFinishing);
        // Checked once the screen is finishing, by which point the delete has shown its toast.
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
