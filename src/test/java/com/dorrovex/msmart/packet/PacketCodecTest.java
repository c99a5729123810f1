/*
 * Checks how Packet frames are encoded and decoded by the handlers that TcpClient's pipeline uses,
 * each run on a Netty EmbeddedChannel without a network. It tests the checksum against a known
 * Modbus frame, a full encode and decode round trip, and a decoder fed frames split across several
 * reads.
 */
package com.dorrovex.msmart.packet;

import com.dorrovex.msmart.codec.PacketEncoder;
import com.dorrovex.msmart.codec2.ByteUtils;
import com.dorrovex.msmart.codec2.MessageCodec;
import com.dorrovex.msmart.protocol.decoder.PacketFrameDecoder;
import com.dorrovex.msmart.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The relay frame as the pipeline of TcpClient encodes and decodes it. */
@RunWith(RobolectricTestRunner.class)
public class PacketCodecTest {

    /**
     * Runs the packet through PacketEncoder alone and copies the single outbound buffer into an
     * array.
     */
    private byte[] encode(Packet p) {
        EmbeddedChannel ch = new EmbeddedChannel(new PacketEncoder());
        ch.writeOutbound(p);
        ByteBuf buf = ch.readOutbound();
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        return bytes;
    }

    @Test
    public void checksumIsModbusCrc() {
        // ITS170 的状态查询帧写死了 CRC：01 03 22 01 00 1b 5e 79
        char crc = MessageCodec.checksum(new byte[]{0x01, 0x03, 0x22, 0x01, 0x00, 0x1b});
        assertArrayEquals(new byte[]{0x5e, 0x79}, ByteUtils.charToBytesLittleEndian(crc));
    }

    @Test
    public void frameRoundTripsWithCrcOverLenToEnd() {
        SpUtil.saveValue("phone_num", "13800000001");
        // Command '\b' (8), with the stored phone number as its data.
        Packet sent = new Packet(MessageCodec.hexToLong("8002000000000001"), '\b', (byte) 1, SpUtil.getPhoneNumBytes());
        byte[] bytes = encode(sent);
        // The frame is 44 bytes: bytes 0 and 1 are 55 55, bytes 2 and 3 hold the checksum, and the
        // checksum covers bytes 4 to 43.
        assertEquals(44, bytes.length);
        assertEquals("5555", MessageCodec.toLowerHex(Arrays.copyOf(bytes, 2)));
        assertEquals(MessageCodec.checksum(Arrays.copyOfRange(bytes, 4, 44)), ByteUtils.bytesToChar(Arrays.copyOfRange(bytes, 2, 4)));

        EmbeddedChannel ch = new EmbeddedChannel(new PacketFrameDecoder(1024, 4, 2, 4, 0, false));
        ch.writeInbound(Unpooled.wrappedBuffer(bytes));
        Packet got = ch.readInbound();
        assertArrayEquals(sent.getBytes(), got.getBytes());
        assertEquals(0x8002000000000001L, got.getHeader().getDestAddr());
        // The data reads back as the phone number stored above.
        assertEquals(13800000001L, ByteUtils.bytesToLong(got.getBody().getData()));
    }

    @Test
    public void frameSplitAcrossReadsWaitsForItsRest() {
        byte[] one = encode(new Packet(0x8002000000000001L, '\n', (byte) 0, null));
        // The second frame carries two data bytes; (byte) 220 is -36 as a signed byte.
        byte[] two = encode(new Packet(0x8002000000000001L, '\u1281', (byte) 1, new byte[]{0, (byte) 220}));
        EmbeddedChannel ch = new EmbeddedChannel(new PacketFrameDecoder(1024, 4, 2, 4, 0, false));
        // Only the first 20 bytes of frame one arrive, so the decoder must hold them and emit
        // nothing.
        ch.writeInbound(Unpooled.wrappedBuffer(Arrays.copyOf(one, 20)));
        assertNull(ch.readInbound());
        // The rest of frame one plus the first 37 bytes of frame two give exactly one packet; the
        // start of frame two is kept for the next read.
        ch.writeInbound(Unpooled.wrappedBuffer(ByteUtils.concat(Arrays.copyOfRange(one, 20, one.length), Arrays.copyOf(two, 37))));
        assertEquals('\n', ((Packet) ch.readInbound()).getBody().getCmd());
        assertNull(ch.readInbound());
        // The remaining bytes complete frame two, whose data must come back unchanged.
        ch.writeInbound(Unpooled.wrappedBuffer(Arrays.copyOfRange(two, 37, two.length)));
        Packet last = ch.readInbound();
        assertArrayEquals(new byte[]{0, (byte) 220}, last.getBody().getData());
    }
}
