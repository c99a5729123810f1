// Stand-in servers for msmart: the TCP relay. It checks each frame's CRC and version, answers the
// relay login (code 0 for a well-signed login, error 5 otherwise), takes heartbeats, and routes
// every other frame by its destination address to the simulated device; for an unknown device it
// sends an offline notice (cmd 0x0001) and an error (cmd 0x0004, code 3).
package stub;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

final class Relay implements Runnable {
    static final long LOGIN_KEY = 0x8376a4ed3b59c7b2L;
    /** The running relay, for the simulated devices that push frames of their own (S1). */
    static volatile Relay instance;

    private final Store store;
    private final ServerSocket server;
    final Set<Conn> conns = new CopyOnWriteArraySet<>();

    Relay(Store store, int port) throws IOException {
        this.store = store;
        this.server = new ServerSocket(port);
        instance = this;
    }

    @Override
    public void run() {
        while (true) {
            try {
                Conn c = new Conn(server.accept());
                conns.add(c);
                new Thread(c, "relay-conn").start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Sends a frame to every logged-in connection of this phone. */
    void push(long phone, Frame f) {
        for (Conn c : conns) {
            if (c.loggedIn && c.phone == phone) {
                c.send(f);
            }
        }
    }

    final class Conn implements Runnable {
        private final Socket socket;
        private final OutputStream out;
        volatile long phone;
        volatile boolean loggedIn;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        @Override
        public void run() {
            log("connected " + socket.getRemoteSocketAddress());
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()))) {
                while (true) {
                    Frame f = Frame.read(in);
                    log("<- " + f);
                    handle(f);
                }
            } catch (IOException e) {
                log("closed " + socket.getRemoteSocketAddress() + ": " + e.getMessage());
            } finally {
                conns.remove(this);
            }
        }

        synchronized void send(Frame f) {
            try {
                out.write(f.bytes());
                out.flush();
                log("-> " + f);
            } catch (IOException e) {
                log("send failed: " + e.getMessage());
            }
        }

        void error(Frame req, int code) {
            send(new Frame(req.index, Frame.RELAY, req.src, 0x0004, 0x80, 4, Frame.u16(code)));
        }

        void handle(Frame f) {
            if (!f.crcOk) {
                error(f, 2);
            } else if (f.version != 1) {
                error(f, 1);
            } else if (f.dest == Frame.RELAY) {
                if (f.cmd == 0x0000) {
                    login(f);
                } else if (f.cmd == 0x0002) {
                    log("heartbeat from " + phone);
                } else {
                    error(f, 4);
                }
            } else if (!loggedIn || f.src != phone) {
                error(f, 6);
            } else {
                Store.Device d = store.device(f.dest);
                if (d == null) {
                    send(new Frame(f.index, Frame.RELAY, f.src, 0x0001, 0x80, 12, Frame.u64(f.dest)));
                    error(f, 3);
                    return;
                }
                List<Frame> replies = d.sim.handle(f);
                for (Frame r : replies) {
                    send(r);
                }
            }
        }

        private void login(Frame f) {
            ByteBuffer b = ByteBuffer.wrap(f.data);
            boolean ok = f.data.length == 16 && (f.src ^ b.getLong() ^ LOGIN_KEY) == b.getLong();
            if (ok) {
                phone = f.src;
                loggedIn = true;
                log("login ok for " + phone);
                send(f.reply(new byte[]{0}));
            } else {
                log("login refused for " + f.src);
                error(f, 5);
            }
        }
    }

    static void log(String s) {
        System.out.println("[relay] " + s);
    }
}
