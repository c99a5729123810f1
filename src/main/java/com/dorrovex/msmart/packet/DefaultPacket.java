/*
 * Builds a packet to the all-ones destination with command 0x0005, rw 0x00 and no payload, so
 * PacketBody sets dataType to 0x00.
 */
package com.dorrovex.msmart.packet;

import com.dorrovex.msmart.codec2.ByteUtils;
import com.dorrovex.msmart.codec2.MessageCodec;

/**
 * 默认的一个包
 */
public class DefaultPacket extends Packet {

    private long destAddr = 0xffffffffffffffffL;

    public DefaultPacket() {
        PacketHeader header = new PacketHeader(destAddr);
        setHeader(header);
        PacketBody body = new PacketBody((char) 0x0005, (byte) 0x00, null);
        setBody(body);

        // These are the length and checksum steps of Packet.updateChecksum, done inline. With no
        // payload len stays at 32.
        char len = 32;
        if (body.getData() != null) {
            len += body.getData().length;
        }
        header.setLen(len);
        
        char check = MessageCodec.checksum(ByteUtils.concat(getHeader().buildHeaderBytes(), body.getBytes()));
        getHeader().setCrc16(check);
    }
}
