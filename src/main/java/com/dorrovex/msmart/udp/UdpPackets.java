/*
 * Shared UDP plumbing for the search and bind threads. It opens a broadcast socket with a
 * one-second read timeout and sends a packet's bytes to the configured address. It decodes one
 * datagram into a Packet and derives a device id from that packet's source address.
 */
package com.dorrovex.msmart.udp;

import android.os.Handler;
import android.os.Looper;

import com.dorrovex.msmart.codec2.ByteUtils;
import com.dorrovex.msmart.codec2.MessageCodec;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.protocol.decoder.PacketFrameDecoder;
import com.dorrovex.msmart.util.SpUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

/**
 * 局域网 UDP：与 TCP 相同的帧。目标地址和端口取自设置 lan_host / lan_port，默认广播
 */
class UdpPackets {
    /**
     * Lets the worker threads run their callbacks on the UI thread.
     */
    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static DatagramSocket open() throws IOException {
        DatagramSocket socket = new DatagramSocket();
        // Needed so that sends to the default broadcast address are allowed.
        socket.setBroadcast(true);
        // receive gives up after 1000 ms, and the method below turns that timeout into null.
        socket.setSoTimeout(1000);
        return socket;
    }

    static void send(DatagramSocket socket, Packet packet) throws IOException {
        byte[] bytes = packet.getBytes();
        // The settings are read on every send, so a changed lan_host or lan_port applies to the
        // next packet.
        InetAddress host = InetAddress.getByName(SpUtil.getValue("lan_host", "255.255.255.255"));
        int port = (Integer) SpUtil.readValue("lan_port", 15880);
        socket.send(new DatagramPacket(bytes, bytes.length, host, port));
    }

    /**
     * 收一个回复，超时返回 null；帧用 TCP 的解码器解析
     */
    static Packet receive(DatagramSocket socket) throws IOException {
        // A datagram longer than 1024 bytes is cut off at the buffer size.
        byte[] buf = new byte[1024];
        DatagramPacket dp = new DatagramPacket(buf, buf.length);
        try {
            socket.receive(dp);
        } catch (java.net.SocketTimeoutException e) {
            return null;
        }
        // A new channel for each datagram means a partial frame is never carried into the next
        // reply.
        EmbeddedChannel channel = new EmbeddedChannel(new PacketFrameDecoder(1024, 4, 2, 4, 0, false));
        channel.writeInbound(Unpooled.wrappedBuffer(Arrays.copyOf(buf, dp.getLength())));
        // Returns null when the datagram did not hold a whole frame.
        return channel.readInbound();
    }

    static String deviceId(Packet packet) {
        // srcAddr is written most significant byte first, so the id reads in the same order as the
        // address.
        return MessageCodec.toLowerHex(ByteUtils.longToBytes(packet.getHeader().getSrcAddr()));
    }
}
