/*
 * Opens device screens with records from the cloud list, goes to their settings page and checks
 * what it shows. It also checks that renames reach both the screens and the cloud, and that
 * deletes unbind on both the device and the cloud. phones asks the device directly over the shared
 * TcpClient how many phones it has bound.
 */
package com.dorrovex.msmart.device;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.Wait;
import com.dorrovex.msmart.codec2.MessageCodec;
import com.dorrovex.msmart.debug.DebugActivity;
import com.dorrovex.msmart.device.heat.Bell9Activity;
import com.dorrovex.msmart.device.heat.bell.Bell137DeviceActivity2;
import com.dorrovex.msmart.manager.ClientCallbacks;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.dorrovex.msmart.packet.Packet;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.dorrovex.msmart.device.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings of a room (host 8003000000000512) and of a BELL9 (8002000000000502, deleted here). */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingActivityTest {

    @After
    public void close() throws Exception {
        Screens.close();
    }

    /**
     * Types the name, saves, and waits for the remark screen to close before checking the toast.
     */
    static void rename(Activity remark, String name) throws Exception {
        ((EditText) remark.findViewById(R.id.editName)).setText(name);
        remark.findViewById(R.id.textSave).performClick();
        Wait.until(remark::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsAndRenamesTheRoomAndItsHost() throws Exception {
        Screens.login();
        // A room screen is opened with the whole host record under "devices".
        Bell137DeviceActivity2 host = Screens.start(Bell137DeviceActivity2.class, "devices", Screens.device("8003000000000512"));
        host.findViewById(R.id.imageSetting).performClick();
        DeviceSettingActivity settings = Screens.next(host);
        // A room's settings show the room's own id, with the host's id as parent.
        assertEquals("BELL1房间(BELL1房间)", text(settings, R.id.textDeviceType));
        assertEquals("9003010000000512", text(settings, R.id.textDeviceId));
        assertEquals("8003000000000512", text(settings, R.id.textParentDeviceId));
        // The time setting row is hidden for a room.
        assertEquals(View.GONE, settings.findViewById(R.id.llTimeSet).getVisibility());

        settings.findViewById(R.id.textDeviceName).performClick();
        rename(Screens.next(settings), "儿童房");
        assertEquals("儿童房", text(settings, R.id.textDeviceName));
        // The renamed room also appears as the first tab title on the host's screen.
        assertEquals("儿童房", Screens.views(host.findViewById(R.id.magicIndicator), ClipPagerTitleView.class).get(0).getText().toString());
        settings.findViewById(R.id.llParentName).performClick();
        rename(Screens.next(settings), "新主机");
        assertEquals("新主机", text(settings, R.id.textParentDeviceName));
        // Renaming the host leaves the room name unchanged.
        assertEquals("儿童房", text(settings, R.id.textDeviceName));
        DeviceListResponse.ListEquipment onCloud = Screens.device("8003000000000512");
        // The cloud record holds the host's remark, and its first sub-equipment holds the room's
        // remark.
        assertEquals("新主机", onCloud.getRemark());
        assertEquals("儿童房", onCloud.getSub_equipment().get(0).getRemark());

        // 房间的调试页问的是主机
        settings.findViewById(R.id.textTitle).performLongClick();
        DebugActivity debug = Screens.next(settings);
        debug.findViewById(R.id.textGetPhone).performClick();
        Wait.until(() -> text(debug, R.id.textPhones).equals("已绑定的用户：\n[13800000005]"));
    }

    @Test
    public void deletesTheThermostatOnTheDeviceAndTheCloud() throws Exception {
        Screens.login();
        // A thermostat is opened with its single record under "device".
        Bell9Activity bell = Screens.start(Bell9Activity.class, "device", Screens.device("8002000000000502"));
        bell.findViewById(R.id.imageSetting).performClick();
        DeviceSettingActivity settings = Screens.next(bell);
        // With no host, the parent row is hidden and the time row is shown.
        assertEquals(View.GONE, settings.findViewById(R.id.llParentName).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.llTimeSet).getVisibility());

        settings.findViewById(R.id.textDelete).performClick();
        // Confirming the dialog starts the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(settings::isFinishing);
        assertNull(Screens.device("8002000000000502"));
        Screens.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList(2), Screens.posted);
        // Deleting also closes the device screen that opened the settings.
        assertTrue(bell.isFinishing());
        // The device itself no longer lists any bound phone.
        assertEquals(0, phones("8002000000000502"));
    }

    @Test
    public void deletingARoomUnbindsThePhoneOnItsHost() throws Exception {
        Screens.login();
        Bell137DeviceActivity2 host = Screens.start(Bell137DeviceActivity2.class, "devices", Screens.device("8003000000000511"));
        host.findViewById(R.id.imageSetting).performClick();
        DeviceSettingActivity settings = Screens.next(host);
        // Again the settings show the room id, not the host id.
        assertEquals("9003010000000511", text(settings, R.id.textDeviceId));
        settings.findViewById(R.id.textDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(settings::isFinishing);
        // 房间由主机解绑
        assertEquals(0, phones("8003000000000511"));
    }

    /** How many phones the device lists as bound (its answer to cmd 0x000A). */
    private static int phones(String address) throws Exception {
        // A one-element array lets the anonymous listener store the reply.
        byte[][] phones = {null};
        TcpClient.getInstance().addListener(new ClientCallbacks.NoOpListener() {
            @Override
            public void onPacket(char cmd, byte[] data, Packet packet) {
                // '\n' is char 10; replies to other commands keep the previous value.
                phones[0] = cmd == '\n' ? data : phones[0];
            }
        });
        // The request goes to the address parsed from the device's hex id.
        TcpClient.getInstance().send(new Packet(MessageCodec.hexToLong(address), '\n', (byte) 0, null));
        Wait.until(() -> phones[0] != null);
        // The first data byte of the reply is taken as the count.
        return phones[0][0];
    }
}
