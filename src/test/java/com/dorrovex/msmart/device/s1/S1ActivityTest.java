/*
 * Tests the S1 sensor screen against a local relay and supplies helpers that other tests reuse.
 * device builds a device-list entry from JSON, relay stores the relay address and phone and blocks
 * until TcpClient reports a successful login, and open starts S1Activity for one address. relay
 * runs before open in each test, so the screen starts with a logged-in connection. The grid is
 * read by adapter position: seven reading cells and then a history cell, whose tap leads on to the
 * chart.
 */
package com.dorrovex.msmart.device.s1;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.Wait;
import com.dorrovex.msmart.device.history.ChartActivity;
import com.dorrovex.msmart.device.history.ChartActivityTest;
import com.dorrovex.msmart.manager.ClientCallbacks;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.util.SpUtil;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The S1 screen as IndexFragment opens it, against the relay's S1 simulation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class S1ActivityTest {

    /** A device as the cloud's device list gives it. */
    public static DeviceListResponse.ListEquipment device(String address) {
        // innerid is "eq-" plus the address, and typeaddress is its first four characters, e.g.
        // 8300000000000051 gives 8300; an address shorter than four characters throws.
        return new Gson().fromJson("{\"innerid\":\"eq-" + address + "\",\"srcaddress\":\"" + address + "\",\"typeaddress\":\""
                + address.substring(0, 4) + "\",\"equipment_type\":{\"name\":\"S1\",\"description\":\"S1\"}}",
                DeviceListResponse.ListEquipment.class);
    }

    /** Connects to the relay as MainActivity does, and waits for the relay login. */
    public static void relay(String phone) throws Exception {
        // The connect call below takes no arguments, so the phone, host and port are stored first.
        SpUtil.saveValue("phone_num", phone);
        SpUtil.saveValue("relay_host", "127.0.0.1");
        SpUtil.saveValue("relay_port", 15879);
        // A one-element array lets the anonymous listener write a value that the lambda below
        // reads.
        boolean[] in = {false};
        ClientCallbacks.Listener login = new ClientCallbacks.NoOpListener() {
            @Override
            public void onLogin(boolean success, Packet packet) {
                // A failed login leaves the flag false, so the wait does not pass on failure.
                in[0] = success;
            }
        };
        // The listener is added before connecting so the login reply cannot be missed; it is never
        // removed here.
        TcpClient.getInstance().addListener(login);
        TcpClient.getInstance().connectWithStoredAddress();
        Wait.until(() -> in[0]);
    }

    static S1Activity open(String address) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), S1Activity.class).putExtra("devices", device(address));
        return Robolectric.buildActivity(S1Activity.class, intent).setup().get();
    }

    static View cell(RecyclerView grid, int n) {
        // Only bound view holders are found, so a position that is not laid out gives null and a
        // NullPointerException.
        return grid.findViewHolderForAdapterPosition(n).itemView;
    }

    static String[] cells(RecyclerView grid) {
        String[] texts = new String[7];
        for (int n = 0; n < 7; n++) {
            // Cells 0 to 6 hold the readings; their text_data values are copied in order.
            texts[n] = ((TextView) cell(grid, n).findViewById(R.id.text_data)).getText().toString();
        }
        return texts;
    }

    @After
    public void close() throws Exception {
        // 加载框在读数包发出之后才登记，本地中转应答太快时它等到两秒后的重发应答才关
        Wait.until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        Wait.closeRelay();
    }

    @Test
    public void readsAllValuesShowsPushesAndOpensTheS1Curve() throws Exception {
        relay("13800000001");
        S1Activity s1 = open("8300000000000051");
        RecyclerView grid = s1.findViewById(R.id.rv_s1_list);
        TextView online = s1.findViewById(R.id.textOnlineStatus);
        // 在线标记随 0x1367 的应答出现（推送可能更早到，只填一格）
        Wait.until(() -> "在线".equals(online.getText().toString()));
        // Idling lets values that arrived with the online flag be bound into the cells before they
        // are read.
        ShadowLooper.idleMainLooper();
        String[] read = cells(grid);
        // An indexOf of -1 means no cell still shows the placeholder "--"; the message prints all
        // cells on failure.
        assertEquals(Arrays.toString(read), -1, Arrays.asList(read).indexOf("--"));
        // 温度带一位小数
        assertTrue(read[6], read[6].matches("-?\\d+\\.\\d"));
        assertEquals("在线", online.getText().toString());
        assertEquals(ContextCompat.getColor(s1, R.color.color_main), online.getCurrentTextColor());
        // 七个读数格之后是第二种格子：历史数据
        TextView history = cell(grid, 7).findViewById(R.id.text_data);
        assertEquals("历史数据 >>", history.getText().toString());
        // The history cell's layout has no text_unit view, so findViewById returns null.
        assertNull(cell(grid, 7).findViewById(R.id.text_unit));
        assertEquals("μg/m3", ((TextView) cell(grid, 0).findViewById(R.id.text_unit)).getText().toString());

        // read is a separate array, so comparing it with fresh cells detects a later push changing
        // at least one reading.
        Wait.until(() -> !Arrays.equals(read, cells(grid)));

        View last = cell(grid, 7);
        // The tap point is the centre of cell 7 in grid coordinates: left or top plus half the
        // width or height.
        float x = last.getLeft() + last.getWidth() / 2f, y = last.getTop() + last.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same spot are sent to the grid as a tap on that
        // cell.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Only the intent is retrieved; the chart is then built from it by hand through
        // ChartActivityTest.open.
        Intent chart = shadowOf(s1).getNextStartedActivity();
        assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());
        // S1 自己的曲线（空气报表）画出了点
        ChartActivityTest.open(chart);
    }

    @Test
    public void offlineNoticeMarksTheSensorOffline() throws Exception {
        relay("13800000002");
        S1Activity s1 = open("8300000000000071");
        TextView online = s1.findViewById(R.id.textOnlineStatus);
        // This sensor is expected to go offline, turning the status red while the first cell keeps
        // "--".
        Wait.until(() -> online.getText().toString().equals("离线"));
        assertEquals(ContextCompat.getColor(s1, R.color.color_red), online.getCurrentTextColor());
        assertEquals("--", cells(s1.findViewById(R.id.rv_s1_list))[0]);
    }
}
