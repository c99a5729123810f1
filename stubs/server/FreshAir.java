// Stand-in servers for msmart: a fresh-air unit (equipment type 1 iTrees, 2 ITS170) speaking Modbus RTU in cmd 0x1004 behind the relay.
// Slave 0x01, CRC-16/MODBUS low byte first (a frame with another slave id or a bad CRC gets no answer).
// Function 0x03 reads registers, 0x06 writes one (answered by its echo), 0x10 writes several (answered
// by start and count); an unknown function, register or a wrong byte count gets an exception reply
// (0x01 / 0x02 / 0x03). Every answer comes after 100 ms, the time a Modbus gateway takes.
// An empty payload asks for the whole status: the reply is that of a 0x03 read of iTrees registers
// 0x0000-0x000D (power, mode, wind, -, temperature x10, humidity x10, VOC, air level, -...) or ITS170
// 0x2201-0x221B (status bits, power-off time, wind, -, air level x10, humidity, VOC, temperature,
// filter use time, filter cycle, 8 x (hour<<8|minute, power), schedule level).
// ITS170: a write to 0x2200 is a command, each bit acting on the status bits of 0x2201 (bit0 power,
// bit1 lock, bit3 mode, bit4 filter warning = use time has reached the cycle); 0x2002-0x2005 hold the clock.
package stub;

import java.io.ByteArrayOutputStream;
import java.util.TreeMap;

class FreshAir extends Sim {
    private static final int[] ITREES = {1, 1, 2, 0, 235, 456, 12, 1, 0, 0, 0, 0, 0, 0};
    private static final int[] ITS170 = {0, 0, 0, 2, 0, 20, 45, 12, 23, 95, 90,
            0x0700, 1, 0x0900, 0, 0x111E, 1, 0x1600, 0, 0x0800, 1, 0x0A00, 0, 0x1200, 1, 0x1700, 0, 1};

    private final TreeMap<Integer, Integer> itrees = new TreeMap<>();
    private final TreeMap<Integer, Integer> its170 = new TreeMap<>();

    FreshAir(Store.Device device) {
        super(device);
        for (int i = 0; i < ITREES.length; i++) {
            itrees.put(i, ITREES[i]);
        }
        for (int i = 0; i < ITS170.length; i++) {
            its170.put(0x2200 + i, ITS170[i]);
        }
        for (int r = 0x2002; r <= 0x2005; r++) {
            its170.put(r, 0);
        }
        filterCheck();
    }

    @Override
    byte[] answer(Frame req) {
        if (req.cmd != 0x1004) {
            return super.answer(req);
        }
        try {
            Thread.sleep(100); // 网关转到 RS-485 总线再等设备回答的时间
        } catch (InterruptedException e) {
            return null;
        }
        boolean two = its170();
        TreeMap<Integer, Integer> regs = two ? its170 : itrees;
        byte[] m = req.data;
        if (m.length == 0) {
            return read(regs, two ? 0x2201 : 0x0000, two ? 0x1B : ITREES.length);
        }
        if (m.length < 4 || m[0] != 0x01 || Frame.crc16(m, 0, m.length - 2) != u16le(m, m.length - 2)) {
            return null;
        }
        int fn = m[1] & 0xFF;
        if (fn == 0x03 && m.length == 8) {
            return read(regs, u16(m, 2), u16(m, 4));
        }
        if (fn == 0x06 && m.length == 8) {
            int reg = u16(m, 2);
            if (!regs.containsKey(reg)) {
                return exception(fn, 2);
            }
            write(regs, reg, u16(m, 4));
            return m;
        }
        if (fn == 0x10) {
            if (m.length < 9 || m.length != 9 + (m[6] & 0xFF) || (m[6] & 0xFF) != 2 * u16(m, 4)) {
                return exception(fn, 3);
            }
            int start = u16(m, 2);
            int n = u16(m, 4);
            for (int i = 0; i < n; i++) {
                if (!regs.containsKey(start + i)) {
                    return exception(fn, 2);
                }
            }
            for (int i = 0; i < n; i++) {
                write(regs, start + i, u16(m, 7 + 2 * i));
            }
            return crc(new byte[]{0x01, 0x10, m[2], m[3], m[4], m[5]});
        }
        return exception(fn, 1);
    }

    /** Whether the unit keeps the ITS170 registers (the S1 keeps them too). */
    boolean its170() {
        return device.type == 2;
    }

    private void write(TreeMap<Integer, Integer> regs, int reg, int value) {
        if (regs != its170 || reg != 0x2200) {
            regs.put(reg, value);
        } else {
            int s = its170.get(0x2201);
            s = bit(s, 0, value, 0x0001 | 0x0040, 0x0002 | 0x0080);
            s = bit(s, 1, value, 0x0004, 0x0008);
            s = bit(s, 3, value, 0x0100, 0x0200);
            its170.put(0x2201, s);
            if ((value & 0x0010) != 0) {
                its170.put(0x2209, 0);
            }
        }
        filterCheck();
    }

    private static int bit(int status, int bit, int command, int on, int off) {
        if ((command & on) != 0) {
            status |= 1 << bit;
        }
        if ((command & off) != 0) {
            status &= ~(1 << bit);
        }
        return status;
    }

    private void filterCheck() {
        int s = its170.get(0x2201) & ~0x0010;
        its170.put(0x2201, its170.get(0x2209) >= its170.get(0x220A) ? s | 0x0010 : s);
    }

    private byte[] read(TreeMap<Integer, Integer> regs, int start, int n) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x01);
        out.write(0x03);
        out.write(2 * n);
        for (int i = 0; i < n; i++) {
            Integer v = regs.get(start + i);
            if (v == null) {
                return exception(0x03, 2);
            }
            out.write(v >> 8);
            out.write(v);
        }
        return crc(out.toByteArray());
    }

    private static byte[] exception(int fn, int code) {
        return crc(new byte[]{0x01, (byte) (fn | 0x80), (byte) code});
    }

    private static byte[] crc(byte[] m) {
        int c = Frame.crc16(m, 0, m.length);
        byte[] r = java.util.Arrays.copyOf(m, m.length + 2);
        r[m.length] = (byte) c;
        r[m.length + 1] = (byte) (c >> 8);
        return r;
    }

    private static int u16(byte[] b, int off) {
        return (b[off] & 0xFF) << 8 | (b[off + 1] & 0xFF);
    }

    private static int u16le(byte[] b, int off) {
        return (b[off + 1] & 0xFF) << 8 | (b[off] & 0xFF);
    }
}
