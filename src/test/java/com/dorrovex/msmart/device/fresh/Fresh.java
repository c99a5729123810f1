/*
 * Provides the shared steps for the fresh-air screen tests. connect() saves an account and the
 * relay address, connects TcpClient, records each 0x1004 answer and blocks until login succeeds.
 * open() builds a device entry from JSON and starts a screen with it, while answered() and text()
 * let tests wait on replies and read the display. close() waits for loading dialogs before
 * destroying the screen and closing the relay. answers is static and only connect() clears it, so
 * a test that connects first sees only its own answers.
 */
package com.dorrovex.msmart.device.fresh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrovex.msmart.Wait;
import com.dorrovex.msmart.codec2.MessageCodec;
import com.dorrovex.msmart.manager.ClientCallbacks;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.ui.dialog.LoadingDialog;
import com.dorrovex.msmart.util.SpUtil;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The fresh-air tests' common steps: the relay connected as MainActivity connects it, a device as the cloud lists it. */
class Fresh {
    /** The Modbus answers (cmd 0x1004) the app got, as "index: frame" in hex, e.g. "10000222: 01 03 36 ...". */
    static final List<String> answers = new ArrayList<>();

    /** Connects and waits for the relay login: the user opens a device only from the main screen. */
    static void connect(String phone, String innerId) throws Exception {
        SpUtil.saveValue("phone_num", phone);
        SpUtil.saveValue("password", "123456");
        SpUtil.saveValue("innner_id", innerId);
        SpUtil.saveValue("relay_host", "127.0.0.1");
        SpUtil.saveValue("relay_port", 15879);
        // Cleared before connecting, so answered() sees only the replies that arrive after this
        // call.
        answers.clear();
        // A one-element array lets the listener set the flag; only a successful login ends the
        // wait below.
        final boolean[] in = {false};
        TcpClient.getInstance().addListener(new ClientCallbacks.NoOpListener() {
            @Override
            public void onLogin(boolean success, Packet packet) {
                in[0] = success;
            }

            @Override
            public void onResult(char cmd, byte[] msg, Packet packet) {
                // Only command 0x1004 is kept. The index is written in hex without leading zeros,
                // so index 0x10000222 is recorded as '10000222'.
                if (cmd == 0x1004) {
                    answers.add(Integer.toHexString(packet.getHeader().getIndex()) + ": " + MessageCodec.toHexSpaced(msg));
                }
            }
        });
        TcpClient.getInstance().connectWithStoredAddress();
        Wait.until(() -> in[0]);
    }

    static boolean answered(String frame) {
        for (String a : answers) {
            // The hex dump contains no colon, so matching after ': ' ties the frame to the start
            // of the dump. For example, '01 06 22 00 00 04' matches an answer that begins with
            // those bytes, but not one that merely contains them further on.
            if (a.contains(": " + frame)) {
                return true;
            }
        }
        return false;
    }

    /** A device as req_cust_equipment lists it, handed on the way IndexFragment does. */
    static <T extends Activity> ActivityController<T> open(Class<T> screen, String key, String address, int type) {
        // Single quotes work because Gson's fromJson parses leniently. The typeaddress, online
        // flag and equipment_type name and description are the same for every device; only the
        // address and type change.
        String json = "{'srcaddress':'" + address + "','typeaddress':'8200','type':" + type + ",'remark':'',"
                + "'online':1,'equipment_type':{'name':'新风','description':'新风'}}";
        // The extra's key differs from screen to screen, so each caller passes the key that its
        // screen reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(key, new Gson().fromJson(json, DeviceListResponse.ListEquipment.class));
        // setup() creates, starts and resumes the screen, which sends its first reads over the
        // relay.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lets the loading dialogs close, destroys the screen and closes the relay. */
    static void close(ActivityController<?> screen) throws Exception {
        // Waiting first keeps the loading dialogs' resend timers from firing once the relay has
        // closed.
        settle();
        screen.destroy();
        Wait.closeRelay();
    }

    /** Waits until every loading dialog got its answer (its timer would resend after the test). */
    static void settle() throws Exception {
        Wait.until(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Only LoadingDialogs that are still showing hold up the wait; alert dialogs such
                // as the filter warning can stay open.
                if (d instanceof LoadingDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The views of a class under root (the picker stand-ins give their wheels and buttons no id). */
    static <T extends View> List<T> views(View root, Class<T> type, List<T> found) {
        // Uses the same pre-order as Screens.views but fills the caller's list and returns it, so
        // several calls can collect into one list.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }
}
