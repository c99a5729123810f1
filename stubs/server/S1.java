// Stand-in servers for msmart: the S1 air sensor behind the relay. Its values are its live readings
// (Reports.reading, the readings the cloud's reports come from), as seven u16 big-endian in this
// order: temperature ×10 °C, humidity %, CO2 ppm, PM1.0, PM2.5, PM10 µg/m3, HCHO ×1000 mg/m3.
// 0x1367 (read) answers all seven; every 2 s the sensor pushes (rw 1, cmd 0x1360 + n for value n)
// each value that changed since its last push to its bound phones logged in at the relay. A device
// seeded "offline" answers nothing: the relay sends its offline notice (cmd 0x0001) instead.
// Modbus in cmd 0x1004 (filter, on/off schedule, clock) is answered as an ITS170's (FreshAir).
package stub;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class S1 extends FreshAir {
    private static final List<S1> SENSORS = new CopyOnWriteArrayList<>();
    private static Thread pusher;
    private final int[] pushed = {-1, -1, -1, -1, -1, -1, -1};
    private int index;

    S1(Store.Device device) {
        super(device);
        SENSORS.add(this);
        synchronized (S1.class) {
            if (pusher == null) {
                pusher = new Thread(S1::pushLoop, "s1-push");
                pusher.setDaemon(true);
                pusher.start();
            }
        }
    }

    /** The seven values in frame order. */
    int[] values(long t) {
        int[] r = Reports.reading(device, t);
        return new int[]{r[Reports.TEMP], r[Reports.HUM], r[Reports.CO2], r[Reports.PM1], r[Reports.PM25],
                r[Reports.PM10], r[Reports.HCHO]};
    }

    @Override
    boolean its170() {
        return true;
    }

    @Override
    List<Frame> handle(Frame req) {
        if (device.offline) {
            return Collections.singletonList(new Frame(req.index, Frame.RELAY, req.src, 0x0001, 0x80, 12, Frame.u64(req.dest)));
        }
        return super.handle(req);
    }

    @Override
    byte[] answer(Frame req) {
        if (req.cmd != 0x1367) {
            return super.answer(req);
        }
        ByteBuffer b = ByteBuffer.allocate(14);
        for (int v : values(System.currentTimeMillis())) {
            b.putShort((short) v);
        }
        return b.array();
    }

    private static void pushLoop() {
        while (true) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                return;
            }
            for (S1 s : SENSORS) {
                s.pushChanged();
            }
        }
    }

    private void pushChanged() {
        Relay relay = Relay.instance;
        if (relay == null || device.offline) {
            return;
        }
        int[] v = values(System.currentTimeMillis());
        synchronized (device) {
            for (int n = 0; n < v.length; n++) {
                if (v[n] == pushed[n]) {
                    continue;
                }
                pushed[n] = v[n];
                for (String phone : device.phones) {
                    long p = Long.parseLong(phone);
                    relay.push(p, new Frame(++index, device.address(), p, 0x1360 + n, 1, 4, Frame.u16(v[n])));
                }
            }
        }
    }
}
