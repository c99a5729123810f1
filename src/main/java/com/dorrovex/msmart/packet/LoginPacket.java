/*
 * Login packet with command 0x0, rw 0x1 and a 16-byte payload, so updateChecksum sets len to 48.
 */
package com.dorrovex.msmart.packet;

import com.dorrovex.msmart.codec2.ByteUtils;

import java.security.SecureRandom;

/**
 * 登录包
 */

public class LoginPacket extends Packet {

    public LoginPacket() {
        PacketHeader header = new PacketHeader(0x5555000000000000L);
        setHeader(header);
        // getData must run after setHeader because it reads the source address from the header.
        PacketBody body = new PacketBody((char) 0x0, (byte) 0x1, getData());
        setBody(body);
        updateChecksum();
    }


    /**
     * Each call draws a new random key, so a later call returns bytes that differ from the payload
     * already in the body. The payload is key followed by sign, 8 bytes each.
     */
    public byte[] getData() {
        SecureRandom random = new SecureRandom();
        long key = random.nextLong();
        long sign = getHeader().getSrcAddr() ^ key ^ 0x8376a4ed3b59c7b2L;

        return ByteUtils.concat(ByteUtils.longToBytes(key), ByteUtils.longToBytes(sign));
    }
}
