/*
 * Supports the heating-screen tests. login() saves an account and the relay address with SpUtil,
 * connects TcpClient and blocks until the relay accepts the login. devices() and device() fetch
 * the account's device list over HTTP so a test can hand it to a screen. start() and next() launch
 * activities through Robolectric and keep their controllers in a static list; answered() and
 * settle() wait for replies, and text() and views() read what a screen shows. close() must follow
 * every test, because the static list and the EventBus registration carry over until it undoes
 * them.
 */
package com.dorrovex.msmart.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrovex.msmart.Wait;
import com.dorrovex.msmart.manager.ClientCallbacks;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.dorrovex.msmart.net.response.TokenResponse;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.util.DeviceHolder;
import com.dorrovex.msmart.util.SpUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/** The heating screens' tests: user 13800000005 (cust-0005) as MainActivity leaves it, its devices from the cloud stand-in. */
public class Screens {
    /**
     * Holds the controller of every activity started here, so close() can take each one through
     * pause, stop and destroy. It is cleared there so a later test does not destroy them a second
     * time.
     */
    private static final List<ActivityController<?>> open = new ArrayList<>();
    /**
     * This single instance is registered on EventBus, and login() and close() must register and
     * unregister this same object.
     */
    private static final Screens subscriber = new Screens();
    /** The DeviceHolder types posted on EventBus since login(). */
    public static final List<Integer> posted = new ArrayList<>();

    /**
     * EventBus calls this for each DeviceHolder posted while the subscriber is registered, so
     * posted only grows between login() and close().
     */
    @Subscribe
    public void onDeviceHolder(DeviceHolder holder) {
        posted.add(holder.getType());
    }

    /** MainActivity's connect; the user opens a device once the relay login is done. */
    public static void login() throws Exception {
        SpUtil.saveValue("phone_num", "13800000005");
        SpUtil.saveValue("password", "123456");
        SpUtil.saveValue("innner_id", "cust-0005");
        SpUtil.saveValue("relay_host", "127.0.0.1");
        SpUtil.saveValue("relay_port", 15879);
        // Cleared before registering, so only holders posted after this login are counted.
        posted.clear();
        // EventBus rejects registering an object that is already registered, so login() can run
        // again only after close() has unregistered the subscriber.
        EventBus.getDefault().register(subscriber);
        // A one-element array lets the anonymous listener set the flag while the local stays
        // effectively final. A refused login stores false, so the wait below keeps going.
        boolean[] in = {false};
        TcpClient.getInstance().addListener(new ClientCallbacks.NoOpListener() {
            @Override
            public void onLogin(boolean success, Packet packet) {
                in[0] = success;
            }
        });
        TcpClient.getInstance().connectWithStoredAddress();
        // Blocks until onLogin reports success.
        Wait.until(() -> in[0]);
    }

    /** The account's device list as the cloud gives it now. */
    public static List<DeviceListResponse.ListEquipment> devices() throws IOException {
        // Makes two requests. The first trades the app credentials for a token and is sent with
        // nothing after the 'token:' prefix; the second lists this customer's equipment with that
        // token in the authorization header.
        String token = new Gson().fromJson(post("/authenticate", "{\"app_id\":\"YOUR_APP_ID\",\"app_secret\":\"YOUR_APP_SECRET\"}", ""),
                TokenResponse.class).getToken();
        return DeviceListResponse.getResult(post("/api/ms.equip/req_cust_equipment", "{\"cc\":{\"innerid\":\"cust-0005\"}}", token)).getList_equipment();
    }

    /**
     * Returns the first listed device whose srcaddress matches, or null when the account has none.
     * Each call repeats both HTTP requests, so the result reflects the cloud at the time of the
     * call.
     */
    public static DeviceListResponse.ListEquipment device(String srcaddress) throws IOException {
        for (DeviceListResponse.ListEquipment e : devices()) {
            if (e.getSrcaddress().equals(srcaddress)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Every request is a POST whose body is written before the response is read. The '\\A'
     * delimiter makes next() return the whole response as one token, and an empty response makes
     * next() throw NoSuchElementException.
     */
    private static String post(String path, String body, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.smarthome.example" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("authorization", "token:" + token);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** Starts the activity as Android would for this intent. */
    public static <T extends Activity> T start(Class<T> cls, String key, java.io.Serializable extra) {
        return start(cls, new Intent().putExtra(key, extra));
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume so it is showing. It is
        // recorded before being returned, so close() destroys it even if the test fails
        // afterwards.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        open.add(c);
        return c.get();
    }

    /** Starts the activity that {@code from} asked for. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        // peek leaves the intent queued. The wait allows for code that starts the activity some
        // time after the click that caused it.
        Wait.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        // get removes the intent, so a second next() waits for a new start instead of launching
        // this one again.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class is loaded from the intent's component name. Because of the unchecked cast, the
        // caller's T must match that class or the assignment fails with ClassCastException.
        return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Waits for the reply that closes the loading dialog the last click opened. */
    public static void answered() throws Exception {
        // The dialog is captured once, before waiting, so the wait follows the dialog from the
        // last click even if another one appears. If no dialog was shown this is null, and the
        // condition throws NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Wait.until(() -> !dialog.isShowing());
    }

    /** Lets late replies arrive (half a second). */
    public static void settle() throws Exception {
        // The deadline is fixed before waiting, so the pause lasts half a second however often
        // Wait.until checks.
        long end = System.currentTimeMillis() + 500;
        Wait.until(() -> System.currentTimeMillis() > end);
    }

    public static String text(Activity activity, int id) {
        // Throws NullPointerException when the activity has no view with this id, and
        // ClassCastException when the view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The views of this class under root, in layout order. */
    public static <T extends View> List<T> views(View root, Class<T> cls) {
        List<T> found = new ArrayList<>();
        // Walks the tree in pre-order: the root comes before its children, and each child's whole
        // subtree comes before the next child. For example, a layout holding an hour picker and
        // then a minute picker yields [hour, minute].
        if (cls.isInstance(root)) {
            found.add(cls.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) root).getChildAt(i), cls));
        }
        return found;
    }

    /**
     * Stops the loading dialogs still waiting (they resend, and would reconnect the relay after the
     * test), destroys the screens the test opened (they leave the relay and EventBus), then closes the relay.
     */
    public static void close() throws Exception {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.cancel();
        }
        for (ActivityController<?> c : open) {
            c.pause().stop().destroy();
        }
        open.clear();
        EventBus.getDefault().unregister(subscriber);
        Wait.closeRelay();
    }
}
