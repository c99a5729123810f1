/*
 * Exercises TcpClient's login and sending through the relay. connect() stores the phone and relay
 * address, registers a listener that turns each callback into a short string in events, and
 * connects with the stored address. One test sends before login and expects the reply only after
 * login, with no error. The other sends to an unknown device address and expects an offline notice
 * followed by an error code.
 */
package com.dorrovex.msmart.manager;

import com.dorrovex.msmart.Wait;
import com.dorrovex.msmart.codec2.ByteUtils;
import com.dorrovex.msmart.codec2.MessageCodec;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

/** Runs against the relay stand-in (stubs/start.sh), with TcpClient as MyApplication inits it. */
@RunWith(RobolectricTestRunner.class)
public class TcpClientTest {
    /**
     * Entries take the forms "login <success>", "packet <cmd> <first data byte>", "error <second
     * data byte>" from onReceive and "offline <address in hex>" from onTimeout, in the order the
     * callbacks arrive.
     */
    private final List<String> events = new ArrayList<>();

    private void connect(String phone) {
        SpUtil.saveValue("phone_num", phone);
        SpUtil.saveValue("relay_host", "127.0.0.1");
        SpUtil.saveValue("relay_port", 15879);
        // The listener is added before connecting, so the login callback is the first thing
        // recorded.
        TcpClient.getInstance().addListener(new ClientCallbacks.NoOpListener() {
            @Override
            public void onLogin(boolean success, Packet packet) {
                events.add("login " + success);
            }

            @Override
            public void onPacket(char cmd, byte[] data, Packet packet) {
                events.add("packet " + (int) cmd + " " + data[0]);
            }

            @Override
            public void onReceive(Packet packet) {
                events.add("error " + packet.getBody().getData()[1]);
            }

            @Override
            public void onTimeout(Packet packet) {
                events.add("offline " + Long.toHexString(ByteUtils.bytesToLong(packet.getBody().getData())));
            }
        });
        TcpClient.getInstance().connectWithStoredAddress();
    }

    @After
    public void close() throws Exception {
        Wait.closeRelay();
    }

    @Test
    public void logsInThenSendsThePacketHeldBeforeLogin() throws Exception {
        connect("13800000001");
        // 绑定用户查询：登录前发出，登录后才送到中转
        TcpClient.getInstance().send(new Packet(MessageCodec.hexToLong("8002000000000001"), '\n', (byte) 0, null));
        Wait.until(() -> events.contains("packet 10 1"));
        // 中转在登录前会回错误 6，所以只有登录后发出的包才有回复
        assertEquals("login true", events.get(0));
        // With the login recorded first and no error at all, the held packet must have reached the
        // relay only after login.
        assertEquals(Arrays.asList(), events.stream().filter(e -> e.startsWith("error")).collect(Collectors.toList()));
    }

    @Test
    public void unknownDeviceGivesOfflineNoticeAndError() throws Exception {
        connect("13800000001");
        // The same query, sent to an address the relay does not know.
        TcpClient.getInstance().send(new Packet(MessageCodec.hexToLong("8002000000000099"), '\n', (byte) 0, null));
        Wait.until(() -> events.contains("error 3"));
        // Apart from the login, exactly the offline notice for that address and then error 3
        // arrive, in this order.
        assertEquals(Arrays.asList("offline 8002000000000099", "error 3"),
                events.stream().filter(e -> !e.equals("login true")).collect(Collectors.toList()));
    }
}
