/*
 * Computes the frame CRC byte by byte over a whole array and offers helpers that format bytes as
 * hex, parse hex ids and split a byte into bits.
 */
package com.dorrovex.msmart.codec2;

import com.dorrovex.msmart.util.ByteUtil;

import java.math.BigInteger;

/**
 * 校验与十六进制工具
 */
public class MessageCodec {

    /**
     * CRC-16/MODBUS：多项式 0xA001（反向），初值 0xFFFF
     */
    public static char checksum(byte[] data) {
        // An empty array skips the loop and returns 0xFFFF unchanged.
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return (char) crc;
    }

    /**
     * 设备 id 是 16 位十六进制，按无符号 64 位解析
     */
    public static long hexToLong(String hex) {
        // BigInteger accepts ids above 7fffffffffffffff that Long.parseLong would reject, and
        // longValue keeps the low 64 bits, so such ids come back as negative longs.
        return new BigInteger(hex, 16).longValue();
    }

    public static String toLowerHex(byte[] b) {
        return ByteUtil.bytesToHex(b);
    }

    public static String toHexSpaced(byte[] b) {
        if (b == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            // Each byte is masked to 0..255 before formatting, so {0x0A, (byte) 0xFF} gives "0a
            // ff" once the trailing space is trimmed.
            sb.append(String.format("%02x ", x & 0xFF));
        }
        return sb.toString().trim();
    }

    /**
     * 下标即位号：[0] 是最低位
     */
    public static byte[] byteToBits(byte b) {
        byte[] bits = new byte[8];
        for (int i = 0; i < 8; i++) {
            // For 0x05 this gives {1,0,1,0,0,0,0,0}.
            bits[i] = (byte) ((b >> i) & 1);
        }
        return bits;
    }
}
