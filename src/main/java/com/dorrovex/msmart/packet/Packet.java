/*
 * Pairs a header and a body and produces their wire bytes and checksum. Constructors that take
 * addressing and body fields call updateChecksum themselves. The (header, body) constructor, and
 * the no-arg constructor with setters, leave len and crc16 untouched, so a subclass must set both
 * parts and then call updateChecksum itself.
 */
package com.dorrovex.msmart.packet;

import com.dorrovex.msmart.codec2.ByteUtils;
import com.dorrovex.msmart.codec2.MessageCodec;

import java.io.Serializable;

/**
 * 消息对象
 */
public class Packet implements Serializable {

    private PacketHeader header;
    private PacketBody body;

    public Packet() {

    }

    public Packet(long destAddr, char cmd, byte rw, byte[] data) {
        this.header = new PacketHeader(destAddr);
        this.body = new PacketBody(cmd, rw, data);
        updateChecksum();
    }
    
    public Packet(int index, long destAddr, char cmd, byte rw, byte[] data) {
        this.header = new PacketHeader(index, destAddr);
        this.body = new PacketBody(cmd, rw, data);
        updateChecksum();
    }

    public Packet(PacketHeader header, PacketBody body) {
        this.header = header;
        this.body = body;
    }

    public PacketHeader getHeader() {
        return header;
    }

    public void setHeader(PacketHeader header) {
        this.header = header;
    }

    public PacketBody getBody() {
        return body;
    }

    public void setBody(PacketBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return MessageCodec.toLowerHex(getBytes());
    }

    public byte[] getBytes() {
        return ByteUtils.concat(header.getBytes(), body.getBytes());
    }

    /**
     * Counts the 32 header bytes plus the payload only, not the 4-byte cmd/rw/dataType prefix, so
     * 16 data bytes give 48. The char sum wraps past 65535, so 65504 data bytes give 0.
     */
    public char getLength() {
        char len = 32;
        if (body.getData() != null) {
            len += body.getData().length;
        }
        return len;
    }

    public void updateChecksum() {
        // len is set first because it is part of the checksummed bytes. buildHeaderBytes may also
        // assign the index, so the checksum covers the index that getBytes later writes.
        header.setLen(getLength());
        char check = MessageCodec.checksum(ByteUtils.concat(header.buildHeaderBytes(), body.getBytes()));
        header.setCrc16(check);
    }
}
