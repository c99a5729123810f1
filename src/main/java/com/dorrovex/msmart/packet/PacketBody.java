/*
 * Holds the body fields and serializes them as cmd (2 bytes), rw, dataType, then the payload.
 */
package com.dorrovex.msmart.packet;

import com.dorrovex.msmart.protocol.CharWidthTable;
import com.dorrovex.msmart.codec2.ByteUtils;
import com.dorrovex.msmart.codec2.MessageCodec;

import java.io.Serializable;

/**
 * 消息体
 */
public class PacketBody implements Serializable {

    private char cmd;       // 16 bit 命令码， 大端模式
    private byte rw;        // 8 bit 命令类型标记
    private byte dataType;  // 8 bit 数据类型标记
    private byte[] data;

    public PacketBody() {

    }

    public PacketBody(char cmd, byte rw, byte dataType, byte[] data) {
        this.cmd = cmd;
        this.rw = rw;
        this.dataType = dataType;
        // The array is stored by reference, so later changes to it alter the serialized bytes and
        // leave any computed checksum stale.
        this.data = data;
    }


    public PacketBody(char cmd, byte rw, byte[] data) {
        this.cmd = cmd;
        this.rw = rw;
        // With rw 0x00, dataType is 0x00 unless cmd is 0x1000, which takes its width from
        // CharWidthTable; any other rw always uses the table. For example, rw 0x00 with cmd 0x0005
        // gives 0x00, while rw 0x01 with the same cmd gives the table value.
        if (rw == 0x00) {
            if (cmd == 0x1000) {
                this.dataType = CharWidthTable.getWidth(cmd);
            } else {
                this.dataType = 0x00;
            }
        } else {
            this.dataType = CharWidthTable.getWidth(cmd);
        }
        this.data = data;
    }

    public char getCmd() {
        return cmd;
    }

    public byte getRw() {
        return rw;
    }

    public byte getDataType() {
        return dataType;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return MessageCodec.toLowerHex(getBytes());
    }

    public byte[] getBytes() {
        byte[] bytes = ByteUtils.concat(ByteUtils.charToBytes(cmd), new byte[]{rw, dataType});
        // A null payload adds nothing, leaving exactly 4 bytes.
        if (data != null) {
            bytes = ByteUtils.concat(bytes, data);
        }
        return bytes;

    }

}
