/*
 * Converts between primitive values and byte arrays, and joins arrays, using only shifts and masks
 * with no bounds checks; charToBytes and bytesToChar undo each other, and so do longToBytes and
 * bytesToLong, all in big-endian order.
 */
package com.dorrovex.msmart.codec2;

/**
 * 字节转换工具，除 charToBytesLittleEndian 外都是大端（与 netty ByteBuf 的 writeChar/writeInt/writeLong 一致）
 */
public class ByteUtils {

    public static byte[] charToBytes(char c) {
        // For example 0x1234 becomes {0x12, 0x34}.
        return new byte[]{(byte) (c >> 8), (byte) c};
    }

    /**
     * 低字节在前，用于 Modbus 的 CRC 尾
     */
    public static byte[] charToBytesLittleEndian(char c) {
        // For example 0x1234 becomes {0x34, 0x12}.
        return new byte[]{(byte) c, (byte) (c >> 8)};
    }

    /**
     * 只取前两个字节
     */
    public static char bytesToChar(byte[] b) {
        // Masking with 0xFF stops a negative byte from sign-extending; an array shorter than two
        // throws ArrayIndexOutOfBoundsException.
        return (char) (((b[0] & 0xFF) << 8) | (b[1] & 0xFF));
    }

    public static byte[] intToBytes(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    public static byte[] longToBytes(long v) {
        byte[] b = new byte[8];
        // Fills from the last index while shifting v right, so the low byte lands in b[7].
        for (int i = 7; i >= 0; i--) {
            b[i] = (byte) v;
            v >>= 8;
        }
        return b;
    }

    /**
     * 只取前八个字节
     */
    public static long bytesToLong(byte[] b) {
        long v = 0;
        for (int i = 0; i < 8; i++) {
            v = (v << 8) | (b[i] & 0xFF);
        }
        return v;
    }

    public static byte[] concat(byte[] a, byte[] b) {
        byte[] r = new byte[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}
