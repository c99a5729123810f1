/*
 * Loops on one socket, mixing a timed send with a blocking receive; every decoded reply is
 * reported, so a device that answers each round is reported each round.
 */
package com.dorrovex.msmart.udp;

import com.dorrovex.msmart.packet.DefaultPacket;
import com.dorrovex.msmart.packet.Packet;

import java.net.DatagramSocket;

/**
 * 局域网搜索：运行期间每秒发一次搜索包，每个回复在主线程回调 onDeviceFound
 */
public class UdpSearchThread extends Thread {
    private final DefaultPacket packet;
    private final SearchCallback callback;
    /**
     * volatile, so setRunning(false) from another thread is seen by the loop.
     */
    private volatile boolean running = true;

    public UdpSearchThread(DefaultPacket packet, SearchCallback callback) {
        this.packet = packet;
        this.callback = callback;
    }

    /**
     * After false the loop ends once the current receive returns, which takes at most about one
     * second.
     */
    public void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public void run() {
        try (DatagramSocket socket = UdpPackets.open()) {
            long lastSend = 0;
            while (running) {
                // Because receive blocks for up to a second, this time check stops a steady stream
                // of replies from delaying the next send; with lastSend at 0, the first pass
                // always sends.
                if (System.currentTimeMillis() - lastSend >= 1000) {
                    UdpPackets.send(socket, packet);
                    lastSend = System.currentTimeMillis();
                }
                final Packet reply = UdpPackets.receive(socket);
                // Checking running again drops replies that arrive after the thread was told to
                // stop.
                if (reply != null && running) {
                    UdpPackets.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDeviceFound(UdpPackets.deviceId(reply), reply);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface SearchCallback {
        void onDeviceFound(String deviceId, Packet packet);
    }
}
