/*
 * Drives the iTrees fresh-air screens against the relay and the cloud. The status test waits for
 * the first read, blanks one field and waits for polling to fill it again. It then switches power,
 * writes wind and mode through list dialogs while checking the Modbus echo of each, and follows
 * the history and setting links. The settings test checks the device info built by Fresh.open,
 * renames the device through RemarkNameActivity, then deletes it and waits for the screen to
 * finish.
 */
package com.dorrovex.msmart.device.fresh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.Wait;
import com.dorrovex.msmart.device.RemarkNameActivity;
import com.dorrovex.msmart.device.fresh.itrees.FreshItreesActivity;
import com.dorrovex.msmart.device.fresh.itrees.ItreesSettingActivity;
import com.dorrovex.msmart.device.history.ChartActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The iTrees screens against the Modbus stand-in (registers 0x0000-0x000D) and the cloud. */
@RunWith(RobolectricTestRunner.class)
public class FreshItreesTest {
    private ActivityController<?> screen;

    @After
    public void close() throws Exception {
        Fresh.close(screen);
    }

    /**
     * Returns the resource id of the power image's background; the test expects either fresh_on or
     * fresh_off.
     */
    private static int power(Activity a) {
        return shadowOf(a.findViewById(R.id.imagePower).getBackground()).getCreatedFromResId();
    }

    @Test
    public void statusOnOpenAndByPollingThenPowerWindModeAndLinks() throws Exception {
        Fresh.connect("13800000001", "cust-0001");
        screen = Fresh.open(FreshItreesActivity.class, "devices", "8200000000000041", 1);
        Activity a = screen.get();
        Wait.until(() -> Fresh.text(a, R.id.textTemp).equals("23"));
        assertEquals("45%", Fresh.text(a, R.id.textHumi));
        // Exactly one SuperscriptSpan covers index 2 to 3 of '45%', which is the percent sign.
        assertEquals(1, ((Spanned) ((TextView) a.findViewById(R.id.textHumi)).getText()).getSpans(2, 3, SuperscriptSpan.class).length);
        assertEquals("12", Fresh.text(a, R.id.textVoc));
        assertEquals(R.drawable.fresh_on, power(a));
        // Waits for the loading dialogs of the opening reads to close, so only a later poll can
        // refill the field blanked below.
        Fresh.settle();
        ((TextView) a.findViewById(R.id.textVoc)).setText("");
        Wait.until(() -> Fresh.text(a, R.id.textVoc).equals("12")); // 5 秒一次的轮询

        a.findViewById(R.id.llFreshSwitch).performClick();
        Wait.until(() -> power(a) == R.drawable.fresh_off);
        a.findViewById(R.id.llFreshWind).performClick();
        // Item 2 of the wind list writes 0x0001 to register 0x0002.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Wait.until(() -> Fresh.answered("01 06 00 02 00 01"));
        a.findViewById(R.id.llFreshMode).performClick();
        // Item 2 of the mode list writes 0x0002 to register 0x0001.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Wait.until(() -> Fresh.answered("01 06 00 01 00 02"));

        a.findViewById(R.id.imageHistory).performClick();
        Intent chart = shadowOf(a).getNextStartedActivity();
        assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());
        // This screen passes device_type '2' to the chart, while the ITS170 screen passes '1'.
        assertEquals("2", chart.getStringExtra("device_type"));
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.imageSetting).performClick();
        assertEquals(ItreesSettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsShowInfoRenameAndDelete() throws Exception {
        Fresh.connect("13800000002", "cust-0002");
        screen = Fresh.open(ItreesSettingActivity.class, "device", "8200000000000062", 1);
        Activity a = screen.get();
        // Built from the equipment_type name and description in the JSON that Fresh.open uses.
        assertEquals("新风(新风)", Fresh.text(a, R.id.textDeviceType));
        assertEquals("8200000000000062", Fresh.text(a, R.id.textDeviceId));
        assertEquals(View.GONE, a.findViewById(R.id.llTimeSet).getVisibility());

        a.findViewById(R.id.textDeviceName).performClick();
        // RemarkNameActivity is built from the intent the settings screen queued, so it receives
        // the same extras.
        Activity remark = Robolectric.buildActivity(RemarkNameActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ((EditText) remark.findViewById(R.id.editName)).setText("客厅新风");
        remark.findViewById(R.id.textSave).performClick();
        // The new name has to appear on the settings screen, which is still alive after the save.
        Wait.until(() -> Fresh.text(a, R.id.textDeviceName).equals("客厅新风"));

        a.findViewById(R.id.textDelete).performClick();
        AlertDialog unbind = ShadowAlertDialog.getLatestAlertDialog();
        // Checks the confirm button's label before pressing it.
        assertEquals("确定", unbind.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        unbind.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen finishing shows that the unbind went through.
        Wait.until(a::isFinishing);
    }
}
