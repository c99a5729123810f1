/*
 * Defines the callback set for TCP client events: packets sent, received and answered, timeouts,
 * login results and connection changes. NoOpListener gives every callback an empty body, so a
 * subclass overrides only the events it needs, as TcpClient does for onConnected and onLogin.
 */
package com.dorrovex.msmart.manager;

import com.dorrovex.msmart.packet.Packet;

public interface ClientCallbacks {

    interface Listener {
        void onSend(Packet packet);

        void onPacket(char cmd, byte[] data, Packet packet);

        void onResult(char cmd, byte[] data, Packet packet);

        void onReceive(Packet packet);

        void onTimeout(Packet packet);

        void onLogin(boolean success, Packet packet);

        void onConnected(boolean connect);
    }

    /**
     * Each method does nothing, so a listener built from this class ignores all events it does not
     * override.
     */
    class NoOpListener implements Listener {
        @Override
        public void onSend(Packet packet) {

        }

        @Override
        public void onPacket(char cmd, byte[] data, Packet packet) {
        }

        @Override
        public void onReceive(Packet packet) {
        }

        @Override
        public void onResult(char cmd, byte[] data, Packet packet) {

        }

        @Override
        public void onTimeout(Packet packet) {
        }

        @Override
        public void onLogin(boolean success, Packet packet) {

        }

        @Override
        public void onConnected(boolean connect) {

        }

    }
}
