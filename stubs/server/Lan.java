// Stand-in servers for msmart: the devices on the LAN (UDP, port 15880), same frame as the relay.
// A search packet (cmd 0x0005) gets one reply frame per device of the data file (src = the device,
// dest = the phone, same index); a bind packet (cmd 0x0007, data = the phone) addressed to a known
// device adds the phone to the device's phones and gets rw 0x81 data [0]. The devices are the
// cloud's (Store).
package stub;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;

final class Lan implements Runnable {
    private final Store store;
    private final DatagramSocket socket;

    Lan(Store store, int port) throws Exception {
        this.store = store;
        this.socket = new DatagramSocket(port);
    }

    @Override
    public void run() {
        byte[] buf = new byte[1024];
        while (true) {
            try {
                DatagramPacket dp = new DatagramPacket(buf, buf.length);
                socket.receive(dp);
                Frame f = Frame.parse(dp.getData(), dp.getLength());
                log("<- " + f);
                if (!f.crcOk) {
                    continue;
                }
                if (f.cmd == 0x0005) {
                    for (Store.Device d : store.devices) {
                        send(new Frame(f.index, d.address(), f.src, f.cmd, 0x80, f.dataType, null), dp.getSocketAddress());
                    }
                } else if (f.cmd == 0x0007) {
                    Store.Device d = store.device(f.dest);
                    if (d != null && f.data.length == 8) {
                        String phone = String.valueOf(ByteBuffer.wrap(f.data).getLong());
                        synchronized (d) {
                            if (!d.phones.contains(phone)) {
                                d.phones.add(phone);
                            }
                        }
                        send(f.reply(new byte[]{0}), dp.getSocketAddress());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void send(Frame f, SocketAddress to) throws Exception {
        byte[] b = f.bytes();
        socket.send(new DatagramPacket(b, b.length, to));
        log("-> " + f);
    }

    static void log(String s) {
        System.out.println("[lan] " + s);
    }
}
