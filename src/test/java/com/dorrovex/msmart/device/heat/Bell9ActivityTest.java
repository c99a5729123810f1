/*
 * Runs the BELL9 thermostat screen through a session: it waits for the first status read, toggles
 * power, picks comfort mode, drags the temperature bar and selects manual mode, checking the
 * screen after each answered command. It then counts command 0x1000 packets through a TcpClient
 * listener to confirm polling, and checks that the history and setting icons launch their screens.
 * drag and background are package-level statics so that Bell137DeviceActivity2Test reuses them.
 */
package com.dorrovex.msmart.device.heat;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.Wait;
import com.dorrovex.msmart.device.DeviceSettingActivity;
import com.dorrovex.msmart.device.Screens;
import com.dorrovex.msmart.device.history.ChartActivity;
import com.dorrovex.msmart.manager.ClientCallbacks;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.packet.Packet;
import com.xw.repo.BubbleSeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The BELL9 screen against the thermostat stand-in 8002000000000501. */
@RunWith(RobolectricTestRunner.class)
public class Bell9ActivityTest {
    /**
     * Written from the TcpClient listener and read by the wait; it only ever grows.
     */
    private int statusReads;

    @After
    public void close() throws Exception {
        Screens.close();
    }

    /**
     * A down and an up at the same x with zero timestamps; an x of 10000 lies past the bar's end,
     * and the tests expect the maximum then.
     */
    static void drag(BubbleSeekBar bar, float x) {
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
    }

    static int background(View v) {
        // Compares by the resource id Robolectric recorded when the background drawable was
        // created, so tests match it against R.drawable ids.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void readsPollsAndControlsTheThermostat() throws Exception {
        Screens.login();
        Bell9Activity a = Screens.start(Bell9Activity.class, "device", Screens.device("8002000000000501"));
        TextView setTemp = a.findViewById(R.id.textSetTemp);
        TextView manual = a.findViewById(R.id.textModeManual);
        // A set temperature of 20 marks the first status read as shown.
        Wait.until(() -> "20".equals(setTemp.getText().toString()));
        assertEquals("18.5", ((TextView) a.findViewById(R.id.textRoomTemp)).getText().toString());

        a.findViewById(R.id.llSwitch).performClick();
        Screens.answered();
        assertEquals(R.drawable.heat_type_switch_open, background(a.findViewById(R.id.imageSwitch)));
        a.findViewById(R.id.llComfort).performClick();
        Screens.answered();
        // Comfort mode moves the target from the 20 read at start to 22.
        assertEquals("22", setTemp.getText().toString());
        drag(a.findViewById(R.id.tempSeekbar), 10000);
        Screens.answered();
        assertEquals("35", setTemp.getText().toString());
        manual.performClick();
        Screens.answered();
        // Manual mode is checked by its text turning colorMode.
        assertEquals(a.getResources().getColor(R.color.colorMode), manual.getCurrentTextColor());

        // 每 5 秒读一次状态
        TcpClient.getInstance().addListener(new ClientCallbacks.NoOpListener() {
            @Override
            public void onPacket(char cmd, byte[] data, Packet packet) {
                // Counts only command 0x1000 packets and ignores every other command.
                statusReads += cmd == 0x1000 ? 1 : 0;
            }
        });
        // A wait rather than a fixed sleep covers the five-second poll interval.
        Wait.until(() -> statusReads > 0);

        a.findViewById(R.id.imageHistory).performClick();
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // setting screen's intent.
        assertEquals(ChartActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Idling between the two clicks lets the first launch's posted work finish first.
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.imageSetting).performClick();
        assertEquals(DeviceSettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
