// Stand-in servers for msmart: a floor-heating thermostat (BELL9, or a room of a BELL1/3/7 host) behind the relay.
// State per address: switch, set and room temperature (x10; the data file's "room" seeds it), mode (0 auto, 1 manual), schedule cycle
// level (0 Mon-Fri, 1 Mon-Sat, 2 whole week, 3 off) and 8 slots [hour, minute, temp x10 u16]
// (slots 0-5 work days, 6-7 rest days). Writes are acknowledged [0], or [1] when the value is refused.
// 0x1000 status: bytes 0-3 unused (0), 4-5 status word (byte 5: 0x08 on, 0x10 heating, 0x40 manual),
// 6-7 room temperature x10 (signed), 8-9 set temperature x10.
package stub;

import java.nio.ByteBuffer;

class Thermostat extends Sim {
    boolean on;
    int setTemp = 200;
    int roomTemp = 185;
    int mode;
    int level;
    byte[] slots = {6, 0, 0, (byte) 220, 8, 0, 0, (byte) 160, 11, 30, 0, (byte) 220, 13, 30, 0, (byte) 160,
            17, 0, 0, (byte) 220, 22, 0, 0, (byte) 180, 8, 0, 0, (byte) 220, 22, 30, 0, (byte) 180};

    Thermostat(Store.Device device) {
        super(device);
        if (device.room != null) {
            roomTemp = device.room;
        }
    }

    @Override
    byte[] answer(Frame req) {
        boolean write = req.rw == 1;
        byte[] d = req.data;
        switch (req.cmd) {
            case 0x1000: {
                int status = (on ? 0x08 : 0) | (on && roomTemp < setTemp ? 0x10 : 0) | (mode == 1 ? 0x40 : 0);
                return ByteBuffer.allocate(10).putInt(0).putShort((short) status)
                        .putShort((short) roomTemp).putShort((short) setTemp).array();
            }
            case 0x1001:
                if (d.length != 1 || (d[0] != 0 && d[0] != 1)) {
                    return new byte[]{1};
                }
                on = d[0] == 1;
                return new byte[]{0};
            case 0x1281: {
                int t = d.length == 2 ? ByteBuffer.wrap(d).getShort() & 0xFFFF : 0;
                if (t < 50 || t > 350) {
                    return new byte[]{1};
                }
                setTemp = t;
                return new byte[]{0};
            }
            case 0x1282:
                if (!write) {
                    return new byte[]{(byte) mode};
                }
                if (d.length != 1 || (d[0] != 0 && d[0] != 1)) {
                    return new byte[]{1};
                }
                mode = d[0];
                return new byte[]{0};
            case 0x1290:
                if (!write) {
                    return new byte[]{(byte) level};
                }
                if (d.length != 1 || d[0] < 0 || d[0] > 3) {
                    return new byte[]{1};
                }
                level = d[0];
                return new byte[]{0};
            case 0x1291:
                if (!write) {
                    return slots.clone();
                }
                if (!slotsOk(d)) {
                    return new byte[]{1};
                }
                slots = d.clone();
                return new byte[]{0};
            default:
                return super.answer(req);
        }
    }

    /** 8 slots, each a valid time and 5-35 degrees; within the work days and within the rest days the times rise. */
    private static boolean slotsOk(byte[] d) {
        if (d.length != 32) {
            return false;
        }
        int last = -1;
        for (int i = 0; i < 8; i++) {
            int h = d[i * 4], m = d[i * 4 + 1];
            int t = ((d[i * 4 + 2] & 0xFF) << 8) | (d[i * 4 + 3] & 0xFF);
            if (h < 0 || h > 23 || m < 0 || m > 59 || t < 50 || t > 350) {
                return false;
            }
            int minute = i == 6 ? -1 : last;
            if (h * 60 + m <= minute) {
                return false;
            }
            last = h * 60 + m;
        }
        return true;
    }
}
