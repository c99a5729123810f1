/*
 * Runs the bind exchange on its own thread over one socket from UdpPackets. Each of up to three
 * attempts sends the packet and waits up to the socket timeout for a reply. The first reply with
 * the same cmd ends the thread, and its first data byte picks the callback posted to the main
 * thread. If every attempt goes unanswered, or any step throws, no callback runs.
 */
package com.dorrovex.msmart.udp;

import com.dorrovex.msmart.packet.Packet;

import java.net.DatagramSocket;

/**
 * 局域网绑定：发送绑定包（最多 3 次），按回复的结果码在主线程回调：0 成功，1 失败，2 设备准备中
 */
public class UdpBindThread extends Thread {
    private final Packet packet;
    private final BindCallback callback;

    public UdpBindThread(Packet packet, BindCallback callback) {
        this.packet = packet;
        this.callback = callback;
    }

    @Override
    public void run() {
        try (DatagramSocket socket = UdpPackets.open()) {
            for (int i = 0; i < 3; i++) {
                UdpPackets.send(socket, packet);
                final Packet reply = UdpPackets.receive(socket);
                // A timeout and a reply to another cmd each use up one attempt.
                if (reply == null || reply.getBody().getCmd() != packet.getBody().getCmd()) {
                    continue;
                }
                final String deviceId = UdpPackets.deviceId(reply);
                // An empty data array throws here; the catch below swallows it and no callback
                // runs.
                final byte result = reply.getBody().getData()[0];
                UdpPackets.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any result other than 0, 1 or 2 is still posted but calls nothing.
                        if (result == 0) {
                            callback.onBindSuccess(deviceId, reply);
                        } else if (result == 1) {
                            callback.onBindFailure(deviceId, reply);
                        } else if (result == 2) {
                            callback.onBindPreparing(deviceId, reply);
                        }
                    }
                });
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface BindCallback {
        void onBindSuccess(String deviceId, Packet packet);

        void onBindFailure(String deviceId, Packet packet);

        void onBindPreparing(String deviceId, Packet packet);
    }
}
