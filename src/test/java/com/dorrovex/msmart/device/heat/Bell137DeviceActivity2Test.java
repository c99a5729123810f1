/*
 * Checks the BELL1 host screen: one tab per room, each tab's fragment reading and controlling its
 * own room, and status polling only for the selected room. A listener added to TcpClient midway
 * records every received packet as its command and source address in hex, and replied searches
 * that list. Each control step is a click followed by Screens.answered before its effect is
 * asserted.
 */
package com.dorrovex.msmart.device.heat;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.Wait;
import com.dorrovex.msmart.device.Screens;
import com.dorrovex.msmart.device.heat.bell.Bell137DeviceActivity2;
import com.dorrovex.msmart.manager.ClientCallbacks;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.packet.Packet;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The BELL1 host 8003000000000511 with its rooms ...0511 (客厅) and ...0521 (卧室), a tab each. */
@RunWith(RobolectricTestRunner.class)
public class Bell137DeviceActivity2Test {
    /** The replies the rooms sent: "cmd room-address". */
    private final List<String> replies = new ArrayList<>();

    @After
    public void close() throws Exception {
        Screens.close();
    }

    /**
     * The whole "cmd address" string must match, so both the command and the room have to agree.
     */
    private boolean replied(String reply) {
        return replies.contains(reply);
    }

    @Test
    public void showsARoomPerTabAndPollsOnlyTheVisibleOne() throws Exception {
        Screens.login();
        Bell137DeviceActivity2 a = Screens.start(Bell137DeviceActivity2.class, "devices", Screens.device("8003000000000511"));
        List<ClipPagerTitleView> tabs = Screens.views(a.findViewById(R.id.magicIndicator), ClipPagerTitleView.class);
        assertEquals("客厅", tabs.get(0).getText().toString());
        assertEquals("卧室", tabs.get(1).getText().toString());
        // The second tab's text is expected in colorMode before any tab has been clicked.
        assertEquals(a.getResources().getColor(R.color.colorMode), tabs.get(1).getCurrentTextColor());
        List<Fragment> rooms = a.getSupportFragmentManager().getFragments();
        View room0 = rooms.get(0).getView();
        // The first room's temperature appearing marks its first status read as handled.
        Wait.until(() -> "18.5".equals(((TextView) room0.findViewById(R.id.textRoomTemp)).getText().toString()));
        // 加在房间之后：房间先处理同一个回复
        TcpClient.getInstance().addListener(new ClientCallbacks.NoOpListener() {
            @Override
            public void onPacket(char cmd, byte[] data, Packet packet) {
                // Both values are printed in lowercase hex without leading zeros, e.g. cmd 0x1281
                // from 0x9003010000000511 gives "1281 9003010000000511".
                replies.add(Integer.toHexString(cmd) + " " + Long.toHexString(packet.getHeader().getSrcAddr()));
            }

            @Override
            public void onResult(char cmd, byte[] data, Packet packet) {
                // Results are recorded the same way as packets, so replies to sent commands are
                // counted too.
                onPacket(cmd, data, packet);
            }
        });

        room0.findViewById(R.id.llSleep).performClick();
        Screens.answered();
        // Replies gathered before the drag are dropped, so the wait below sees only a reply that
        // arrived after it.
        replies.clear();
        // Dragging to x 10000, far past the bar's end, is expected to set the maximum, which the
        // progress field then reads as 35.
        Bell9ActivityTest.drag(room0.findViewById(R.id.tempSeekbar), 10000);
        Wait.until(() -> replied("1281 9003010000000511"));
        assertEquals(35f, (float) ReflectionHelpers.getField(room0.findViewById(R.id.tempSeekbar), "progress"), 0);
        room0.findViewById(R.id.llSwitch).performClick();
        Screens.answered();
        assertEquals(R.drawable.heat_type_switch_open, Bell9ActivityTest.background(room0.findViewById(R.id.imageSwitch)));
        TextView manual = room0.findViewById(R.id.textModeManual);
        int autoColour = manual.getCurrentTextColor();
        manual.performClick();
        Screens.answered();
        // Only a change of colour from before the click is checked, not any particular colour.
        assertFalse(autoColour == manual.getCurrentTextColor());

        replies.clear();
        // After the clear, a fresh command 1000 reply from the first room shows that it is being
        // polled while its tab is selected.
        Wait.until(() -> replied("1000 9003010000000511"));
        tabs.get(1).performClick();
        Screens.answered();
        // 卧室在零度以下（-0.5 ℃）
        assertEquals("-0.5", ((TextView) rooms.get(1).getView().findViewById(R.id.textRoomTemp)).getText().toString());
        replies.clear();
        // After the switch, a poll reply from the second room must arrive and none from the first
        // may have been recorded since the clear.
        Wait.until(() -> replied("1000 9003020000000511"));
        assertFalse(replied("1000 9003010000000511"));
    }
}
