// Stand-in servers (relay, LAN, cloud) for msmart: one frame of the relay protocol, as the app's
// packet/ classes write it. All fields big-endian:
// sync 5555 | crc16 | len (32 + data) | version 0001 | index | src (8) | dest (8) | flags (4) |
// cmd (2) | rw | dataType | data.  crc16 = CRC-16/MODBUS over the bytes from len to the end.
package stub;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

final class Frame {
    static final long RELAY = 0x5555000000000000L;

    int version = 1;
    int index;
    long src;
    long dest;
    int cmd;
    int rw;
    int dataType;
    byte[] data = new byte[0];
    boolean crcOk = true;

    Frame() {
    }

    Frame(int index, long src, long dest, int cmd, int rw, int dataType, byte[] data) {
        this.index = index;
        this.src = src;
        this.dest = dest;
        this.cmd = cmd;
        this.rw = rw;
        this.dataType = dataType;
        this.data = data == null ? new byte[0] : data;
    }

    /** The answer to this request from its destination: read 0x80, write 0x81. */
    Frame reply(byte[] answer) {
        return new Frame(index, dest, src, cmd, rw == 0 ? 0x80 : 0x81, dataType, answer);
    }

    static Frame read(DataInputStream in) throws IOException {
        int sync = in.readUnsignedShort();
        if (sync != 0x5555) {
            throw new IOException("bad sync " + Integer.toHexString(sync));
        }
        int crc = in.readUnsignedShort();
        int len = in.readUnsignedShort();
        if (len < 32) {
            throw new IOException("bad len " + len);
        }
        byte[] rest = new byte[len - 2];
        in.readFully(rest);
        ByteBuffer b = ByteBuffer.allocate(len);
        b.putShort((short) len).put(rest).flip();
        Frame f = new Frame();
        f.crcOk = crc16(b.array(), 0, len) == crc;
        b.getShort();
        f.version = b.getShort() & 0xFFFF;
        f.index = b.getInt();
        f.src = b.getLong();
        f.dest = b.getLong();
        b.getInt();
        f.cmd = b.getShort() & 0xFFFF;
        f.rw = b.get() & 0xFF;
        f.dataType = b.get() & 0xFF;
        f.data = new byte[len - 32];
        b.get(f.data);
        return f;
    }

    static Frame parse(byte[] bytes, int length) throws IOException {
        return read(new DataInputStream(new java.io.ByteArrayInputStream(bytes, 0, length)));
    }

    byte[] bytes() {
        int len = 32 + data.length;
        ByteBuffer b = ByteBuffer.allocate(len + 4);
        b.putShort((short) 0x5555).putShort((short) 0).putShort((short) len).putShort((short) version)
                .putInt(index).putLong(src).putLong(dest).putInt(0)
                .putShort((short) cmd).put((byte) rw).put((byte) dataType).put(data);
        byte[] out = b.array();
        int crc = crc16(out, 4, len);
        out[2] = (byte) (crc >> 8);
        out[3] = (byte) crc;
        return out;
    }

    /** CRC-16/MODBUS: reflected polynomial 0xA001, initial value 0xFFFF. */
    static int crc16(byte[] b, int off, int n) {
        int crc = 0xFFFF;
        for (int i = off; i < off + n; i++) {
            crc ^= b[i] & 0xFF;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc;
    }

    static byte[] u16(int v) {
        return new byte[]{(byte) (v >> 8), (byte) v};
    }

    static byte[] u64(long v) {
        return ByteBuffer.allocate(8).putLong(v).array();
    }

    static String hex(long address) {
        return String.format("%016x", address);
    }

    @Override
    public String toString() {
        return String.format("cmd %04x rw %02x index %d %s -> %s data %d bytes", cmd, rw, index, hex(src), hex(dest), data.length);
    }
}
