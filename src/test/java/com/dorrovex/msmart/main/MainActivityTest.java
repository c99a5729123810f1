/*
 * Checks MainActivity after a real login through the splash screen. It covers which of the four
 * tab fragments each tab button shows, the home list and banner and what each device row opens,
 * token renewal, deleting a device by long press, and logging out. Tests that watch the relay
 * register listenToRelay's listener on the TcpClient singleton before logging in, then wait for
 * the strings it appends to relay.
 */
package com.dorrovex.msmart.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.donkingliang.banner.CustomBanner;
import com.dorrovex.msmart.R;
import com.dorrovex.msmart.Wait;
import com.dorrovex.msmart.activity.LoginActivity;
import com.dorrovex.msmart.device.fresh.itrees.FreshItreesActivity;
import com.dorrovex.msmart.device.fresh.its170.FreshITS170Activity;
import com.dorrovex.msmart.device.heat.Bell9Activity;
import com.dorrovex.msmart.device.heat.bell.Bell137DeviceActivity2;
import com.dorrovex.msmart.device.s1.S1Activity;
import com.dorrovex.msmart.manager.ClientCallbacks;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tabs, device list, delete and log out: MainActivity as the splash opens it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Entries take the forms "login <success>", "result <cmd as a number> <first data byte>" and
     * "connected <state>"; tests wait for exact entries such as "result 8 0".
     */
    private final List<String> relay = new ArrayList<>();

    @After
    public void close() throws Exception {
        Run.close();
    }

    /**
     * Fragments in the order the manager holds them: index 0 is the home tab with the device list
     * and banner, and 3 is the profile tab with the back and exit buttons.
     */
    private static Fragment tab(MainActivity main, int i) {
        return main.getSupportFragmentManager().getFragments().get(i);
    }

    private void listenToRelay() {
        // The listener stays on the singleton client; registering it before Run.main lets it see
        // the login that the splash causes.
        TcpClient.getInstance().addListener(new ClientCallbacks.NoOpListener() {
            @Override
            public void onLogin(boolean success, Packet packet) {
                relay.add("login " + success);
            }

            @Override
            public void onResult(char cmd, byte[] data, Packet packet) {
                relay.add("result " + (int) cmd + " " + data[0]);
            }

            @Override
            public void onConnected(boolean connected) {
                relay.add("connected " + connected);
            }
        });
    }

    @Test
    public void tabsShowOneFragmentEach() throws Exception {
        MainActivity main = Run.main("13800000001");
        // true means hidden, so the one false marks the visible tab. Home shows at start, the
        // discover button shows index 2 and profile shows index 3, and index 1 is never shown
        // here.
        assertEquals(Arrays.asList(false, true, true, true), hidden(main));
        Run.click(main.findViewById(R.id.rb_main_discover));
        assertEquals(Arrays.asList(true, true, false, true), hidden(main));
        Run.click(main.findViewById(R.id.rb_main_profile));
        assertEquals(Arrays.asList(true, true, true, false), hidden(main));
        // 我的页的返回
        Run.click(tab(main, 3).getView().findViewById(R.id.imageBack));
        // The profile tab's back button finishes MainActivity itself.
        assertTrue(main.isFinishing());
    }

    private static List<Boolean> hidden(MainActivity main) {
        List<Boolean> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            list.add(tab(main, i).isHidden());
        }
        return list;
    }

    @Test
    public void listsDevicesAndAdsAndOpensEachByTypeCode() throws Exception {
        MainActivity main = Run.main("13800000001");
        RecyclerView list = tab(main, 0).getView().findViewById(R.id.recyclerView);
        CustomBanner banner = tab(main, 0).getView().findViewById(R.id.banner);
        // Rows are tapped only once all 10 devices of this account and both ads are in, with the
        // first ad's image loaded.
        Wait.until(() -> list.getAdapter().getItemCount() == 10 && banner.getChildCount() == 2
                && ((ImageView) banner.getChildAt(0)).getDrawable() != null);
        String[] names = {"书房", "BELL9.16-电采暖", "BELL1", "空主机", "BELL3", "BELL7", "新风(ITREES)",
                "新风(ITS170X)", "未设置类型的新风", "S1"};
        // names and opens are read by index: a Class is the activity that row must start, and a
        // String is the toast shown when the row starts nothing, as for rows 3 and 8.
        Object[] opens = {Bell9Activity.class, Bell9Activity.class, Bell137DeviceActivity2.class, "未绑定任何子设备",
                Bell137DeviceActivity2.class, Bell137DeviceActivity2.class, FreshItreesActivity.class,
                FreshITS170Activity.class, "暂不支持 新风", S1Activity.class};
        for (int i = 0; i < names.length; i++) {
            // The tap scrolls the row into view first, so findViewByPosition below finds it.
            Run.tap(list, i);
            TextView name = list.getLayoutManager().findViewByPosition(i).findViewById(R.id.textDeviceName);
            assertEquals(names[i], name.getText().toString());
            if (opens[i] instanceof Class) {
                assertEquals(((Class<?>) opens[i]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            } else {
                assertEquals(opens[i], ShadowToast.getTextOfLatestToast());
                // Every earlier start was taken off the queue by getNextStartedActivity, so null
                // proves that this tap started nothing.
                assertEquals(null, shadowOf(main).getNextStartedActivity());
            }
        }
    }

    @Test
    public void expiredTokenRenewedForTheListAndTheAdsAlike() throws Exception {
        // 登录过的用户，token 已过期：首页的设备列表和广告两个请求都收到 -2
        SpUtil.saveValue("phone_num", "13800000001");
        SpUtil.saveValue("innner_id", "cust-0001");
        SpUtil.saveValue("relay_host", "127.0.0.1");
        SpUtil.saveValue("relay_port", 15879);
        SpUtil.saveValue("token", "expired");
        // Opens MainActivity directly instead of through Run.main, so the splash does not log in;
        // the saved expired token is used as it is, and no password is stored.
        MainActivity main = Run.open(Robolectric.buildActivity(MainActivity.class));
        RecyclerView list = tab(main, 0).getView().findViewById(R.id.recyclerView);
        CustomBanner banner = tab(main, 0).getView().findViewById(R.id.banner);
        // Passes only if both home requests are retried after renewal, since each one fills one of
        // the two counts.
        Wait.until(() -> list.getAdapter().getItemCount() == 10 && banner.getChildCount() == 2);
    }

    @Test
    public void longPressDeletesOnDeviceAndCloud() throws Exception {
        // Registered before login so that the relay's reply to the delete is recorded.
        listenToRelay();
        MainActivity main = Run.main("13800000041");
        RecyclerView list = tab(main, 0).getView().findViewById(R.id.recyclerView);
        // This account holds exactly one device.
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        Run.longPress(list, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除该设备?", shadowOf(dialog).getMessage().toString());
        Run.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming must empty the list and bring a relay result for command 8 whose first data
        // byte is 0.
        Wait.until(() -> list.getAdapter().getItemCount() == 0 && relay.contains("result 8 0"));
    }

    @Test
    public void logOutClosesRelayAndOpensLogin() throws Exception {
        listenToRelay();
        MainActivity main = Run.main("13800000001");
        // Waiting for the login first makes the "connected false" below come from logging out, not
        // from the connection still starting.
        Wait.until(() -> relay.contains("login true"));
        Run.click(main.findViewById(R.id.rb_main_profile));
        Run.click(tab(main, 3).getView().findViewById(R.id.exit));
        Wait.until(() -> relay.contains("connected false"));
        // Logging out starts LoginActivity and finishes MainActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
