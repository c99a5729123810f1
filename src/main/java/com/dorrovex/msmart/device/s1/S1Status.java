/*
 * Holds one S1 list row (icon, value text, unit, name, row type) and also decodes a sensor status
 * payload into seven 16-bit readings exposed as display strings. requestStatus sends the status
 * query for one device through the shared TcpClient. parse fills the readings from a reply, after
 * which the getters format them. The row fields and the reading fields are independent, since
 * parse never touches data, unit or name.
 */
package com.dorrovex.msmart.device.s1;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.dorrovex.msmart.packet.Packet;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.text.DecimalFormat;

public class S1Status implements MultiItemEntity {
    private String data, unit, name;
    private int icon, type;
    private char temperature, humidity, co2, pm1, pm25, pm10, formaldehyde;

    public S1Status() {
    }

    public S1Status(int icon, String data, String unit, String name, int type) {
        this.icon = icon;
        this.data = data;
        this.unit = unit;
        this.name = name;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getUnit() {
        return unit;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public static Packet requestStatus(DeviceListResponse.ListEquipment equipment) {
        Packet packet = new Packet(equipment.getSrcaddressLong(), '\u1367', (byte) 0, null);
        TcpClient.getInstance().send(packet);
        return packet;
    }

    /**
     * Reads seven big-endian unsigned 16-bit values in a fixed order. A payload shorter than 14
     * bytes makes readChar throw, and bytes after the 14th are ignored; returning this lets the
     * call chain after construction.
     */
    public S1Status parse(byte[] status) {
        ByteBuf payload = Unpooled.copiedBuffer(status, 0, status.length);
        this.temperature = payload.readChar();
        this.humidity = payload.readChar();
        this.co2 = payload.readChar();
        this.pm1 = payload.readChar();
        this.pm25 = payload.readChar();
        this.pm10 = payload.readChar();
        this.formaldehyde = payload.readChar();
        return this;
    }

    public String getPm1() {
        return (int) pm1 + "";
    }

    public String getPm25() {
        return (int) pm25 + "";
    }

    public String getPm10() {
        return (int) pm10 + "";
    }

    public String getCo2() {
        return (int) co2 + "";
    }

    /**
     * The raw value is in thousandths, so 1234 formats as "1.234" and 5 as "0.005".
     */
    public String getFormaldehydeStr() {
        DecimalFormat df = new DecimalFormat("0.000");
        return df.format((double) formaldehyde / 1000);
    }

    public String getHumidity() {
        return (int) humidity + "";
    }

    /**
     * Casting to short reinterprets the value as signed: raw 65526 becomes -10 and shows "-1.0",
     * while 253 shows "25.3".
     */
    public String getTempStr() {
        // 有符号的 0.1 ℃
        return new DecimalFormat("0.0").format((short) temperature / 10.0);
    }
}
