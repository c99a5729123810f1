/*
 * Builds and sends control packets to one heater. Each method addresses the device's source
 * address with its own command code and a flag byte of 0x01, sends the packet through the shared
 * TcpClient, vibrates and shows a loading dialog tied to the packet. Only sendSwitch returns its
 * packet, so the caller can keep the header index to match the reply.
 */
package com.dorrovex.msmart.device.heat;

import android.content.Context;

import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.dorrovex.msmart.codec2.ByteUtils;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.ui.dialog.LoadingDialogs;
import com.dorrovex.msmart.util.VibrateUtil;

public class HeatCommands {
    /**
     * 发送开关 指令
     *
     * @param isOn
     */
    public static Packet sendSwitch(Context context, boolean isOn, DeviceListResponse.ListEquipment equipment) {
        byte[] bytes;
        if (isOn) {
            // The payload is a single byte: 1 for on, 0 for off.
            bytes = new byte[]{1};
        } else
            bytes = new byte[]{0};
        Packet packet = new Packet(equipment.getSrcaddressLong(), (char) 0x1001, (byte) 0x01, bytes);
        TcpClient.getInstance().send(packet);
        VibrateUtil.vibrate();
        LoadingDialogs.show(context, packet);
        return packet;
    }

    public static void sendTemperature(Context context, DeviceListResponse.ListEquipment equipment, char temp) {
        // The temperature is sent in tenths of a degree as the two bytes from
        // ByteUtils.charToBytes, so 22 becomes 220. The product is cast to char, so inputs above
        // 6553 wrap.
        Packet packet = new Packet(equipment.getSrcaddressLong(), (char) 0x1281, (byte) 0x01, ByteUtils.charToBytes((char) (temp * 10)));
        TcpClient.getInstance().send(packet);
        VibrateUtil.vibrate();
        LoadingDialogs.show(context, packet);
    }

    public static void sendMode(Context context, DeviceListResponse.ListEquipment equipment, byte mode) {
        byte[] bytes = new byte[1];
        bytes[0] = mode;
        Packet packet = new Packet(equipment.getSrcaddressLong(), (char) 0x1282, (byte) 0x01, bytes);
        TcpClient.getInstance().send(packet);
        VibrateUtil.vibrate();
        LoadingDialogs.show(context, packet);
    }
}
