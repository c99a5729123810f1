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
                if (reply == null || reply.getBody().getCmd() != packet.getBody().getCmd()) {
                    continue;
                }
                final String deviceId = UdpPackets.deviceId(reply);
                final byte type = reply.getBody().getData()[0];
                UdpPackets.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (type == 0) {
                            callback.onBindType0(deviceId, reply);
                        } else if (type == 1) {
                            callback.onBindType1(deviceId, reply);
                        } else if (type == 2) {
                            callback.onBindType2(deviceId, reply);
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
        void onBindType0(String deviceId, Packet packet);

        void onBindType1(String deviceId, Packet packet);

        void onBindType2(String deviceId, Packet packet);
    }
}
