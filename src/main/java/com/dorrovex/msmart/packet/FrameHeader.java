/*
 * Holds an 8-byte frame header: version and type bytes, then 2-byte source, destination and
 * checksum values, built either from addresses or from received bytes.
 */
package com.dorrovex.msmart.packet;

import com.dorrovex.msmart.codec2.ByteUtils;
import com.dorrovex.msmart.codec2.MessageCodec;

public class FrameHeader {
    private byte version = 0x01;
    private byte type = 0x06;
    private char src;
    private char dst;
    private char crc;

    public FrameHeader(char src, char dst) {
        this.src = src;
        this.dst = dst;
    }

    public FrameHeader(byte[] bytes) {
        // Fields are read in order and any exception is only printed, so a short array leaves the
        // remaining fields at their defaults. For example, a 5-byte array sets version, type and
        // src, fails reading bytes[5], and leaves dst and crc at 0.
        try {
            version = bytes[0];
            type = bytes[1];
            src = ByteUtils.bytesToChar(new byte[]{bytes[2], bytes[3]});
            dst = ByteUtils.bytesToChar(new byte[]{bytes[4], bytes[5]});
            crc = ByteUtils.bytesToChar(new byte[]{bytes[6], bytes[7]});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public char getSrc() {
        return src;
    }

    public char getDst() {
        return dst;
    }

    public byte[] getBytes() {
        byte[] bytes = ByteUtils.concat(new byte[]{version}, new byte[]{type});
        bytes = ByteUtils.concat(bytes, ByteUtils.charToBytes(src));
        bytes = ByteUtils.concat(bytes, ByteUtils.charToBytes(dst));

        // The checksum covers the first 6 bytes and is recomputed and stored on every call. It is
        // appended little-endian, while src and dst go through ByteUtils.charToBytes.
        crc = MessageCodec.checksum(bytes);
        bytes = ByteUtils.concat(bytes, ByteUtils.charToBytesLittleEndian(crc));

        return bytes;
    }
}
