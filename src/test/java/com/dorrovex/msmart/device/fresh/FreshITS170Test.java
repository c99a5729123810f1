/*
 * Drives the ITS170 fresh-air screen against the relay. One test waits for the status read and
 * checks that polling does not stack a second filter warning. It then switches power, lock, mode
 * and wind, waiting for the Modbus echo of each write, and checks where the history and setting
 * links lead. The other test opens an address the relay does not know and waits for the status
 * mark to turn red.
 */
package com.dorrovex.msmart.device.fresh;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.Wait;
import com.dorrovex.msmart.device.fresh.its170.FreshITS170Activity;
import com.dorrovex.msmart.device.fresh.its170.ITS170SettingActivity;
import com.dorrovex.msmart.device.history.ChartActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The ITS170 screen against the Modbus stand-in (registers 0x2200-0x221B) and the relay's offline notice. */
@RunWith(RobolectricTestRunner.class)
public class FreshITS170Test {
    private ActivityController<?> screen;

    @After
    public void close() throws Exception {
        Fresh.close(screen);
    }

    /**
     * Returns the resource the power image's background was created from, so the test can see the
     * switch take effect without knowing which drawable means on.
     */
    private static int power(Activity a) {
        return shadowOf(a.findViewById(R.id.imagePower).getBackground()).getCreatedFromResId();
    }

    /**
     * Counts the shown alert dialogs that carry the filter warning text; a second warning raised
     * by polling would make this 2.
     */
    private static int filterWarnings() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && "滤网过期，请及时更换".equals(shadowOf((AlertDialog) d).getMessage().toString())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void statusFilterWarningOncePowerLockModeWindAndLinks() throws Exception {
        Fresh.connect("13800000001", "cust-0001");
        screen = Fresh.open(FreshITS170Activity.class, "devices", "8200000000000042", 2);
        Activity a = screen.get();
        // Waits on the temperature because the status arrives asynchronously; the other fields are
        // checked directly once it shows.
        Wait.until(() -> Fresh.text(a, R.id.textTemp).equals("23"));
        assertEquals("45%", Fresh.text(a, R.id.textHumi));
        assertEquals("12", Fresh.text(a, R.id.textVoc));
        assertEquals("2", Fresh.text(a, R.id.textAirLevel));
        assertEquals(ContextCompat.getColor(a, R.color.color_main), ((TextView) a.findViewById(R.id.textOnlineStatus)).getCurrentTextColor());
        // 轮询（序号 0x10000222）再读到滤网过期，提醒不再叠一个
        Wait.until(() -> Fresh.answers.toString().contains("10000222: 01 03 36"));
        // Runs the UI work queued for that answer before the warnings are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(1, filterWarnings());

        // Captured before the click, so the wait detects a change in either direction.
        int before = power(a);
        a.findViewById(R.id.llFreshSwitch).performClick();
        Wait.until(() -> power(a) != before);
        a.findViewById(R.id.llFreshLock).performClick();
        // A Modbus write-single-register echo for unit 1, writing 0x0004 to register 0x2200.
        Wait.until(() -> Fresh.answered("01 06 22 00 00 04"));
        a.findViewById(R.id.llFreshMode).performClick();
        // The mode and wind pickers are alert-dialog lists, and the item is chosen directly
        // through the shadow.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Wait.until(() -> Fresh.answered("01 06 22 00 01 00"));
        a.findViewById(R.id.llFreshWind).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Wind writes 0x0003 to register 0x2203.
        Wait.until(() -> Fresh.answered("01 06 22 03 00 03"));

        a.findViewById(R.id.imageHistory).performClick();
        // The intent is taken without starting ChartActivity; this screen passes device_type '1'.
        Intent chart = shadowOf(a).getNextStartedActivity();
        assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("1", chart.getStringExtra("device_type"));
        // Runs queued main-thread work before the next click.
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.imageSetting).performClick();
        assertEquals(ITS170SettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineNoticeMarksTheDevice() throws Exception {
        Fresh.connect("13800000001", "cust-0001");
        // 中转不认识的设备：中转回 0x0001 离线通知
        screen = Fresh.open(FreshITS170Activity.class, "devices", "8200000000000099", 2);
        TextView mark = screen.get().findViewById(R.id.textOnlineStatus);
        // Waits for red, the colour the offline notice gives the mark.
        Wait.until(() -> mark.getCurrentTextColor() == ContextCompat.getColor(mark.getContext(), R.color.color_red));
    }
}
