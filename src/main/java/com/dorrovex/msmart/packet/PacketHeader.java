/*
 * Holds the 32-byte packet header and serializes it two ways: getBytes gives the full header, and
 * buildHeaderBytes gives the checksum input, which omits sync and crc16. Constructors that take
 * only addressing fill srcAddr from SpUtil.getPhoneNum and leave index at 0, so buildHeaderBytes
 * can assign one from a process-wide counter. Packet.updateChecksum calls setLen and
 * buildHeaderBytes before setCrc16, so len and index are fixed before the header is written.
 */
package com.dorrovex.msmart.packet;

import com.dorrovex.msmart.codec2.ByteUtils;
import com.dorrovex.msmart.codec2.MessageCodec;
import com.dorrovex.msmart.util.SpUtil;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 消息头
 */
public class PacketHeader implements Serializable {

    private char sync = 0x5555;     // 16 bit 同步标识
    private char crc16;             // 16 bit crc16
    private char len;               // 16 bit
    private char version = 0x0001;  // 16 bit 版本
    private int index;              // 32 bit 包序号
    private long srcAddr;           // 64 bit 源地址
    private long destAddr;          // 64 bit 目的地址
    private int flags = 0x00000000; // 32 bit

    /**
     * Static, so every header in the process draws from one sequence; the AtomicInteger keeps
     * concurrent builds from taking the same value.
     */
    private static final AtomicInteger indexCounter = new AtomicInteger();

    /**
     * 构造方法
     *
     * @param version  版本
     * @param index    序号
     * @param srcAddr  发送者
     * @param destAddr 接收者
     */
    public PacketHeader(char version, int index, long srcAddr, long destAddr) {
        this.version = version;
        this.index = index;
        this.srcAddr = srcAddr;
        this.destAddr = destAddr;
    }

    //构造方法
    public PacketHeader(int index, long destAddr) {
        this.index = index;
        this.srcAddr = SpUtil.getPhoneNum();
        this.destAddr = destAddr;
    }

    // 构造方法
    public PacketHeader(long destAddr) {
        this.srcAddr = SpUtil.getPhoneNum();
        this.destAddr = destAddr;
    }


    /**
     * Keeps every value as given and leaves len at 0; nothing recalculates the checksum.
     */
    public PacketHeader(char sync, char crc16, char version, int index, long srcAddr, long destAddr, int flags) {
        this(version, index, srcAddr, destAddr);
        this.sync = sync;
        this.crc16 = crc16;
        this.flags = flags;
    }

    /**
     * Takes all eight fields as given; the checksum is not recalculated, and index stays whatever
     * was passed.
     */
    public PacketHeader(char sync, char crc16, char len, char version, int index, long srcAddr, long destAddr, int flags) {
        this(version, index, srcAddr, destAddr);
        this.sync = sync;
        this.crc16 = crc16;
        this.len = len;
        this.flags = flags;
    }


    public char getSync() {
        return sync;
    }

    public char getCrc16() {
        return crc16;
    }

    public void setCrc16(char crc16) {
        this.crc16 = crc16;
    }

    public char getLen() {
        return len;
    }

    public void setLen(char len) {
        this.len = len;
    }

    public char getVersion() {
        return version;
    }


    public int getIndex() {
        return index;
    }

    public long getSrcAddr() {
        return srcAddr;
    }

    public long getDestAddr() {
        return destAddr;
    }

    public int getFlags() {
        return flags;
    }

    @Override
    public String toString() {
        return MessageCodec.toLowerHex(getBytes());
    }

    public byte[] getBytes() {
        // Uses the same field order as buildHeaderBytes with sync and crc16 in front. It never
        // assigns the index, so call it after updateChecksum to get bytes that match the checksum.
        byte[] bytes = ByteUtils.charToBytes(sync);
        bytes = ByteUtils.concat(bytes, ByteUtils.charToBytes(crc16));
        bytes = ByteUtils.concat(bytes, ByteUtils.charToBytes(len));
        bytes = ByteUtils.concat(bytes, ByteUtils.charToBytes(version));
        bytes = ByteUtils.concat(bytes, ByteUtils.intToBytes(index));
        bytes = ByteUtils.concat(bytes, ByteUtils.longToBytes(srcAddr));
        bytes = ByteUtils.concat(bytes, ByteUtils.longToBytes(destAddr));
        bytes = ByteUtils.concat(bytes, ByteUtils.intToBytes(flags));
        return bytes;
    }

    /**
     * 构造头消息，但是没有sync和crc
     */
    public byte[] buildHeaderBytes() {
        // The result is 28 bytes: len and version at 2 each, index 4, source and destination 8
        // each, flags 4.
        byte[] bytes = ByteUtils.concat(ByteUtils.charToBytes(len), ByteUtils.charToBytes(version));
        // An index of 0 means unassigned, so this call has a side effect. The counter starts at 0:
        // the first header built takes 0 and moves the counter to 1. That header still reads 0, so
        // a second buildHeaderBytes on it takes 1 and changes the checksum input.
        if (index == 0) {
            index = indexCounter.getAndIncrement();
        }
        bytes = ByteUtils.concat(bytes, ByteUtils.intToBytes(index));
        bytes = ByteUtils.concat(bytes, ByteUtils.longToBytes(srcAddr));
        bytes = ByteUtils.concat(bytes, ByteUtils.longToBytes(destAddr));
        bytes = ByteUtils.concat(bytes, ByteUtils.intToBytes(flags));
        return bytes;
    }

    public char getSrcAddrCode() {
        return ByteUtils.bytesToChar(ByteUtils.longToBytes(srcAddr));
    }

}
