/*
 * Heartbeat with command 0x2, rw 0x1 and no payload. The nonzero rw makes dataType come from
 * CharWidthTable, and updateChecksum sets len to 32 and the checksum.
 */
package com.dorrovex.msmart.packet;

import com.dorrovex.msmart.util.SpUtil;

/**
 * 心跳包
 */
public class HeartbeatPacket extends Packet {

    private static final long seed = SpUtil.getPhoneNum();

    public HeartbeatPacket() {
        PacketHeader header = new PacketHeader(0x5555000000000000L);
        setHeader(header);
        PacketBody body = new PacketBody((char) 0x2, (byte) 0x1, null);
        setBody(body);
        updateChecksum();
    }
}
