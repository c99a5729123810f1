/*
 * Serializes an outbound Packet into the Netty buffer as a fixed 32-byte header, then the body's
 * 4-byte command prefix and any payload, and logs each field in hex. The header fields are written
 * exactly as stored, so len and crc16 must already be set, normally by Packet.updateChecksum in
 * the packet's constructor; nothing here recomputes them. All multi-byte values go out big-endian,
 * the ByteBuf default.
 */
package com.dorrovex.msmart.codec;

import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.packet.PacketBody;
import com.dorrovex.msmart.packet.PacketHeader;
import com.dorrovex.msmart.codec2.ByteUtils;
import com.dorrovex.msmart.codec2.MessageCodec;
import com.dorrovex.msmart.util.DebugLog;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * 消息发送时的编码类
 */

public class PacketEncoder extends MessageToByteEncoder {
    public PacketEncoder() {
    }

    /**
     * The class extends the raw encoder type, so every outbound message reaches this method; the
     * cast assumes only Packet objects are written through the pipeline.
     */
    @Override
    protected void encode(ChannelHandlerContext ctx, Object msg, ByteBuf out) {
        writePacket(ctx, (Packet) msg, out);
    }

    protected void writePacket(ChannelHandlerContext ctx, Packet packet, ByteBuf buf) {
        PacketHeader header = packet.getHeader();
        // Header order matches PacketHeader.getBytes: sync, crc16, len and version at 2 bytes
        // each, index 4, source and destination 8 each, flags 4, for 32 bytes in total.
        buf.writeChar(header.getSync());
        buf.writeChar(header.getCrc16());
        buf.writeChar(header.getLen());
        buf.writeChar(header.getVersion());
        buf.writeInt(header.getIndex());
        buf.writeLong(header.getSrcAddr());
        buf.writeLong(header.getDestAddr());
        buf.writeInt(header.getFlags());

        PacketBody body = packet.getBody();
        // The body prefix is cmd in 2 bytes, then rw and dataType in 1 byte each. A null or empty
        // data array adds nothing, so a body without payload is exactly 4 bytes.
        buf.writeChar(body.getCmd());
        buf.writeByte(body.getRw());
        buf.writeByte(body.getDataType());
        if (body.getData() != null && body.getData().length > 0) {
            buf.writeBytes(body.getData());
        }

        // Logging runs after the bytes are written and reads the same fields, so the dump shows
        // what went on the wire, except flags, which is not printed.
        DebugLog.infoTag("zl", "---------------TCP 通信 发送的数据 Start----------------");
        DebugLog.infoTag("zl", "---------------TCP 发送的消息   " + packet.toString());
        DebugLog.infoTag("zl", "-------------------------------------------------------------------");
        DebugLog.infoTag("zl", "header      sync " + MessageCodec.toHexSpaced(ByteUtils.charToBytes(header.getSync())));
        DebugLog.infoTag("zl", "header     crc16 " + MessageCodec.toHexSpaced(ByteUtils.charToBytes(header.getCrc16())));
        DebugLog.infoTag("zl", "header       len " + MessageCodec.toHexSpaced(ByteUtils.charToBytes(header.getLen())));
        DebugLog.infoTag("zl", "header       ver " + MessageCodec.toHexSpaced(ByteUtils.charToBytes(header.getVersion())));
        DebugLog.infoTag("zl", "header     index " + MessageCodec.toHexSpaced(ByteUtils.intToBytes(header.getIndex())));
        DebugLog.infoTag("zl", "header   srcAddr " + MessageCodec.toHexSpaced(ByteUtils.longToBytes(header.getSrcAddr())));
        DebugLog.infoTag("zl", "header   desAddr " + MessageCodec.toHexSpaced(ByteUtils.longToBytes(header.getDestAddr())));
        DebugLog.infoTag("zl", "content      cmd " + MessageCodec.toHexSpaced(ByteUtils.charToBytes(body.getCmd())));
        DebugLog.infoTag("zl", "content       rw " + MessageCodec.toHexSpaced(new byte[]{body.getRw()}));
        DebugLog.infoTag("zl", "content dataType " + MessageCodec.toHexSpaced(new byte[]{body.getDataType()}));
        DebugLog.infoTag("zl", "content     data " + MessageCodec.toHexSpaced(body.getData()));
        DebugLog.infoTag("zl", "-------------------------------------------------------------------");
        DebugLog.infoTag("zl", "----------------TCP通信 发送的数据 End----------------------");
    }
}
