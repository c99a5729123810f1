/*
 * Opens the debug screen from a thermostat's settings by long-pressing the title, then checks the
 * listing of bound phones and the delete actions. The device-side delete runs twice, so the second
 * run reports that no binding is left. The cloud-only delete must remove the device from the cloud
 * list.
 */
package com.dorrovex.msmart.device;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.Wait;
import com.dorrovex.msmart.debug.DebugActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.dorrovex.msmart.device.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The hidden debug screen of the BELL9 8004000000000503 (phones 13800000005 and 13800000006). */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @After
    public void close() throws Exception {
        Screens.close();
    }

    @Test
    public void listsAndDeletesThePhonesOnTheDeviceAndTheCloud() throws Exception {
        Screens.login();
        DeviceSettingActivity settings = Screens.start(DeviceSettingActivity.class, "device", Screens.device("8004000000000503"));
        // A long press on the settings title opens the debug screen.
        settings.findViewById(R.id.textTitle).performLongClick();
        DebugActivity debug = Screens.next(settings);
        debug.findViewById(R.id.textGetPhone).performClick();
        Wait.until(() -> text(debug, R.id.textPhones).equals("已绑定的用户：\n[13800000005, 13800000006]"));

        // The first device-side delete leaves only the second phone bound.
        debug.findViewById(R.id.textDeleteUser).performLongClick();
        Wait.until(() -> "设备删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Pending main-thread work runs before the list is asked for again.
        ShadowLooper.idleMainLooper();
        debug.findViewById(R.id.textGetPhone).performClick();
        Wait.until(() -> text(debug, R.id.textPhones).equals("已绑定的用户：\n[13800000006]"));
        debug.findViewById(R.id.textDeleteUser).performLongClick();
        // The same delete again finds no binding for this phone and says so.
        Wait.until(() -> "未绑定过该设备".equals(ShadowToast.getTextOfLatestToast()));

        debug.findViewById(R.id.textDeleteUserOnlyService).performLongClick();
        Wait.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Screens.device("8004000000000503"));
        // Lets outstanding work finish before Screens.posted is compared.
        Screens.settle();
        assertEquals(Collections.singletonList(2), Screens.posted);
    }
}
