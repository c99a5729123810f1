/*
 * Tests the S1 settings screen on a spare sensor: its labels, renaming through RemarkNameActivity,
 * the filter, schedule and debug screens it launches, and deleting the device. next checks that
 * each launched intent names the expected class and carries the same device under the expected
 * extra. The delete test confirms the unbind by fetching the cloud's device list through
 * cloudDevices and post. It counts the DeviceHolder events posted on the EventBus with an Events
 * subscriber registered before the screen opens.
 */
package com.dorrovex.msmart.device.s1;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.Wait;
import com.dorrovex.msmart.debug.DebugActivity;
import com.dorrovex.msmart.device.RemarkNameActivity;
import com.dorrovex.msmart.device.fresh.its170.FilterCoreActivity;
import com.dorrovex.msmart.device.fresh.its170.ITS170TimeSetActivity;
import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.dorrovex.msmart.util.DeviceHolder;
import com.dorrovex.msmart.util.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The S1 settings as S1Activity opens them, on the spare S1 of account 13800000002. */
@RunWith(RobolectricTestRunner.class)
public class S1SettingActivityTest {
    /**
     * Used both to open the screen and to check every extra and the cloud list.
     */
    static final String SPARE = "8300000000000064";

    static S1SettingActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), S1SettingActivity.class)
                .putExtra("device", S1ActivityTest.device(SPARE));
        return Robolectric.buildActivity(S1SettingActivity.class, intent).setup().get();
    }

    /** The screen this started next, handed the device under this extra. */
    static Intent next(S1SettingActivity settings, Class<?> screen, String extra) {
        // Idling first lets a click's posted work start its activity before the intent is read.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The extra must be a ListEquipment with the same address; a missing extra gives a
        // NullPointerException.
        assertEquals(SPARE, ((DeviceListResponse.ListEquipment) intent.getSerializableExtra(extra)).getSrcaddress());
        return intent;
    }

    /** The cloud's device list of this account, read the way the app reads it. */
    static String cloudDevices(String customer) throws Exception {
        String token = post("http://api.smarthome.example/authenticate", "", "{\"app_id\":\"YOUR_APP_ID\",\"app_secret\":\"YOUR_APP_SECRET\"}");
        // The regex keeps only the token value from the JSON reply; if no token field matches, the
        // whole reply is left unchanged and sent as the token.
        token = token.replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        // The customer id goes into cc.innerid of the request body.
        return post("http://api.vendor.example/api/ms.equip/req_cust_equipment", token, "{\"cc\":{\"innerid\":\"" + customer + "\"}}");
    }

    static String post(String url, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // With output enabled, writing a body turns the request into a POST.
        c.setDoOutput(true);
        // The header always has the "token:" prefix, even with the empty token of the first call.
        c.setRequestProperty("authorization", "token:" + token);
        // The body stream is closed before the reply is read, so the request is complete.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter returns the whole body as one token; an empty body makes next throw
            // NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    public static class Events {
        /**
         * The types of the DeviceHolder events, in arrival order.
         */
        final List<Integer> types = new ArrayList<>();

        /**
         * on is public, as EventBus requires of subscriber methods.
         */
        @Subscribe
        public void on(DeviceHolder holder) {
            types.add(holder.getType());
        }
    }

    @After
    public void close() throws Exception {
        Wait.closeRelay();
    }

    @Test
    public void showsTheSensorRenamesItAndOpensFilterScheduleAndDebug() throws Exception {
        S1ActivityTest.relay("13800000002");
        S1SettingActivity settings = open();
        assertEquals("S1(S1)", ((TextView) settings.findViewById(R.id.textDeviceType)).getText().toString());
        assertEquals(SPARE, ((TextView) settings.findViewById(R.id.textDeviceId)).getText().toString());
        TextView name = settings.findViewById(R.id.textDeviceName);

        name.performClick();
        // The rename screen receives the device under remark_name and is then built by hand as its
        // own activity.
        Intent rename = next(settings, RemarkNameActivity.class, "remark_name");
        RemarkNameActivity remark = Robolectric.buildActivity(RemarkNameActivity.class, rename).setup().get();
        ((EditText) remark.findViewById(R.id.editName)).setText("卧室S1");
        remark.findViewById(R.id.textSave).performClick();
        // The new name must appear back on the settings screen once the save completes.
        Wait.until(() -> name.getText().toString().equals("卧室S1"));

        settings.findViewById(R.id.llParentName).performClick();
        // 滤芯页读到 S1 的使用时间和周期
        FilterCoreActivity filter = Robolectric.buildActivity(FilterCoreActivity.class,
                next(settings, FilterCoreActivity.class, "DEVICE")).setup().get();
        TextView cycle = filter.findViewById(R.id.textFilterCycle), use = filter.findViewById(R.id.textFilterUseTime);
        // Both filter values must show together before the test moves on.
        Wait.until(() -> cycle.getText().toString().equals("90") && use.getText().toString().equals("95"));
        settings.findViewById(R.id.textTimeSetting).performClick();
        next(settings, ITS170TimeSetActivity.class, "device");
        // A long click on the title is what opens DebugActivity.
        settings.findViewById(R.id.textTitle).performLongClick();
        next(settings, DebugActivity.class, "device");
    }

    /** The first request of a run gets errcode -2: the unbind is sent again with the new token. */
    @Test
    public void deleteUnbindsThenReportsOnce() throws Exception {
        // The phone 13800000002 logs in as the account that owns SPARE.
        S1ActivityTest.relay("13800000002");
        // The customer id stored here is the same one cloudDevices queries below.
        SpUtil.saveValue("innner_id", "cust-0002");
        Events listener = new Events();
        // Registered before the screen opens, so no event from it is missed.
        EventBus.getDefault().register(listener);
        S1SettingActivity settings = open();
        settings.findViewById(R.id.textDelete).performClick();
        // Confirms the delete in the dialog with its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Passes only once the screen is finishing and the cloud list no longer contains SPARE;
        // cloudDevices makes a fresh request on every poll.
        Wait.until(() -> settings.isFinishing() && !cloudDevices("cust-0002").contains(SPARE));
        // Ten rounds of idling and 30 ms sleeps, about 300 ms, give any late duplicate event time
        // to arrive before the count is checked.
        for (int n = 0; n < 10; n++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(30);
        }
        EventBus.getDefault().unregister(listener);
        // Exactly one event, of type 2; a second report would make the list longer.
        assertEquals(Collections.singletonList(2), listener.types);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
