/*
 * Splits the incoming TCP byte stream into Packet objects, doing its own framing in an overridden
 * decode() instead of the parent's length-field logic. Each call needs at least 36 readable bytes:
 * a 32-byte header read field by field into PacketHeader, then a 2-byte cmd and one byte each for
 * rw and dataType. The header's len minus 32 gives the data length; if that many bytes have not
 * arrived yet, the reader index is rewound so the whole frame is parsed again once more data
 * comes. Otherwise the data is copied out, wrapped with cmd, rw and dataType in a PacketBody,
 * logged field by field and returned.
 */
package com.dorrovex.msmart.protocol.decoder;

import android.util.Log;

import com.dorrovex.msmart.packet.PacketBody;
import com.dorrovex.msmart.packet.PacketHeader;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.codec2.ByteUtils;
import com.dorrovex.msmart.codec2.MessageCodec;
import com.dorrovex.msmart.util.DebugLog;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.CorruptedFrameException;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

public class PacketFrameDecoder extends LengthFieldBasedFrameDecoder {
    /**
     * Set to the bytes readable after the 36-byte prefix whenever a frame turns out to be
     * incomplete.
     */
    private int remainingBytes = 0;

    /**
     * All arguments go unchanged to LengthFieldBasedFrameDecoder; TcpClient passes 1024, 4, 2, 4,
     * 0 and false.
     */
    public PacketFrameDecoder(int maxFrameLength, int lengthFieldOffset, int lengthFieldLength,
                              int lengthAdjustment, int initialBytesToStrip, boolean failFast) {
        super(maxFrameLength, lengthFieldOffset, lengthFieldLength, lengthAdjustment,
                initialBytesToStrip, failFast);
    }


    @Override
    protected Object decode(ChannelHandlerContext ctx, ByteBuf in) {
        Packet decodePacket = null;

        //no ByteBuf to process!
        if (in == null) {
            Log.i("zl", "解码时为null");
            // Returning null means no frame was produced this call.
            return decodePacket;
        }


        //if fewer than 36 bytes are readable, then return null
        Log.i("zl", "可读字节数 ：" + in.readableBytes());
        // header: sync 2, crc 2, len 2, ver 2, index 4, srcAddr 8, destAddr 8, flags 4 (32 bytes)
        // content prefix: cmd 2, rw 1, dataType 1 (4 bytes)
        if (in.readableBytes() < 24 + 12) {
            Log.i("zl", "最大可读信息比36小");
            // Nothing has been consumed yet, so the same bytes are offered again once more arrive.
            return decodePacket;
        }

        // Saved so that an incomplete frame can be rewound to its first byte.
        int frameStart = in.readerIndex();
        char sync = in.readChar();
        char crc16 = in.readChar();
        // readChar() reads two big-endian bytes as an unsigned 16-bit value, so len lies between 0
        // and 65535 and the subtraction below cannot overflow.
        char len = in.readChar();
        char ver = in.readChar();
        int index = in.readInt();

        long srcAddr = in.readLong();
        long destAddr = in.readLong();
        int flags = in.readInt();

        PacketHeader header = new PacketHeader(sync, crc16, len, ver, index, srcAddr, destAddr, flags);

        char cmd = in.readChar();

        byte rw = in.readByte();
        byte dataType = in.readByte();

        int realLen;

        // For example len 40 gives realLen 8, so a complete frame is 36 + 8 = 44 bytes long.
        realLen = len - 32;

        if (realLen < 0) {
            // By now the 36 prefix bytes have already been read, so the exception is raised with
            // the reader index past the header.
            throw new CorruptedFrameException("invalid frame length: " + (int) len);
        }

        Log.i("数据真实的长度 ", realLen + "");

        Log.i("剩余可读长度 ", in.readableBytes() + "");
        if (in.readableBytes() < realLen) {
            remainingBytes = in.readableBytes();
            Log.i("zl", "你告诉我的body长度：" + (int) len);
            // Rewinding undoes all 36 bytes read above, so the next call re-reads the header
            // instead of starting in the middle of the frame.
            in.readerIndex(frameStart);
            return decodePacket;
        }

        //real body length ByteBuf to byte array
        ByteBuf dataBuf;
        // This copies exactly realLen bytes into a new buffer, released once copied out. Any
        // following frame stays in the buffer for the next decode call.
        dataBuf = in.readBytes(realLen);
        // The array is sized from the copied buffer, which holds exactly realLen bytes.
        byte[] data = new byte[dataBuf.readableBytes()];

        dataBuf.readBytes(data);
        dataBuf.release();
        Log.i("zl", "读到的data数据长度 " + data.length);
        PacketBody body = new PacketBody(cmd, rw, dataType, data);
        // The Packet is built only from complete frames, so its data length always matches len
        // minus 32.
        decodePacket = new Packet(header, body);
        DebugLog.debugTag("zl", "---------------TCP 通信 返回的数据 Start----------------");
        DebugLog.debugTag("zl", "解码成功 " + MessageCodec.toLowerHex(decodePacket.getBytes()));

        DebugLog.debugTag("zl", "header      sync " + "5555");
        DebugLog.debugTag("zl", "header     crc16 " + MessageCodec.toHexSpaced(ByteUtils.charToBytes(crc16)));
        DebugLog.debugTag("zl", "header       len " + MessageCodec.toHexSpaced(ByteUtils.charToBytes(len)));
        DebugLog.debugTag("zl", "header       ver " + MessageCodec.toHexSpaced(ByteUtils.charToBytes(ver)));
        DebugLog.debugTag("zl", "header     index " + MessageCodec.toHexSpaced(ByteUtils.intToBytes(index)));
        DebugLog.debugTag("zl", "header   srcAddr " + MessageCodec.toHexSpaced(ByteUtils.longToBytes(srcAddr)));
        DebugLog.debugTag("zl", "header   desAddr " + MessageCodec.toHexSpaced(ByteUtils.longToBytes(destAddr)));
        DebugLog.debugTag("zl", "content      cmd " + MessageCodec.toHexSpaced(ByteUtils.charToBytes(cmd)));
        DebugLog.debugTag("zl", "content       rw " + MessageCodec.toHexSpaced(new byte[]{rw}));
        DebugLog.debugTag("zl", "content dataType " + MessageCodec.toHexSpaced(new byte[]{dataType}));
        DebugLog.debugTag("zl", "content     data " + MessageCodec.toHexSpaced(data));
        DebugLog.debugTag("zl", "----------------TCP通信 返回的数据 End----------------------");

        return decodePacket;
    }
}
