/*
 * Builds command frames for the device and turns a decoded status reply into a flat value object.
 * The methods that send wrap a payload in a Packet addressed by device.getSrcaddressLong(), with
 * the same (char) 4100 and (byte) 1 arguments, pass it to the TcpClient singleton and then return
 * it. The lockOn/lockOff/powerOn/powerOff *Bytes, windFrame and modeFrame builders only return
 * payload bytes. parse hands raw reply bytes to ITS170Parser and copies the decoded fields into a
 * new instance through its setters, taking single bits and a masked bit out of the first field.
 */
package com.dorrovex.msmart.device.fresh.its170;

import com.dorrovex.msmart.codec2.ByteUtils;
import com.dorrovex.msmart.codec2.MessageCodec;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.packet.FrameHeader;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.net.response.DeviceListResponse;

import java.util.Calendar;

public class ITS170Command   {
    /**
     * Each holds one bit taken from the byte ByteUtils.charToBytes(flags)[1], at
     * MessageCodec.byteToBits indexes 0, 1, 3 and 4 in that order; index 2 is never read.
     */
    private byte bit0, bit1, bit4, bit3;
    /**
     * Every value is an unsigned 16-bit word copied unchanged from a decoded field, except flags,
     * which keeps only one masked bit, and airLevel, which holds field 5 divided by 10.
     */
    private char flags, value1, value2,value3,value4,value5,value6,value7,value8,value9,value10,value11,value12,value13,
            value14,value15,value16,value17,value18,value19,value20,value21,value22,value23,value24,airLevel;
    public void setBit4(byte aBit4) {
        this.bit4 = aBit4;
    }

    public void setBit0(byte aBit0) {
        this.bit0 = aBit0;
    }

    public void setValue20(char aValue20) {
        this.value20 = aValue20;
    }

    /**
     * value20 is field 2, register 0x2202, passed through unchanged.
     */
    public char getPowerOffTime() {
        return value20;
    }

    public void setValue21(char aValue21) {
        this.value21 = aValue21;
    }

    public void setValue22(char aValue22) {
        this.value22 = aValue22;
    }

    public void setAirLevel(char aAirLevel) {
        this.airLevel = aAirLevel;
    }

    public void setValue23(char aValue23) {
        this.value23 = aValue23;
    }

    public void setValue24(char aValue24) {
        this.value24 = aValue24;
    }

    public byte getBit0() {
        return bit0;
    }

    public byte getBit4Value() {
        return bit4;
    }

    public byte getBit1() {
        return bit1;
    }

    public byte getBit3() {
        return bit3;
    }

    public void setBit3(byte bit3) {
        this.bit3 = bit3;
    }

    public void setBit1(byte bit1) {
        this.bit1 = bit1;
    }

    public char getValue21() {
        return value21;
    }

    public char getAirLevel() {
        return airLevel;
    }
    public char getValue22() {
        return value22;
    }

    public char getValue23() {
        return value23;
    }

    public char getValue24() {
        return value24;
    }

    public char getFlags() {
        return flags;
    }

    public void setFlags(char aFlags) {
        this.flags = aFlags;
    }

    public char getValue2() {
        return value2;
    }

    public void setValue2(char aValue2) {
        this.value2 = aValue2;
    }

    public char getValue1() {
        return value1;
    }

    public void setValue1(char aValue1) {
        this.value1 = aValue1;
    }

    public char getValue3() {
        return value3;
    }

    public void setValue3(char aValue3) {
        this.value3 = aValue3;
    }

    public char getValue4() {
        return value4;
    }

    public void setValue4(char aValue4) {
        this.value4 = aValue4;
    }

    public char getValue5() {
        return value5;
    }

    public void setValue5(char aValue5) {
        this.value5 = aValue5;
    }

    public char getValue6() {
        return value6;
    }

    public void setValue6(char aValue6) {
        this.value6 = aValue6;
    }

    public char getValue7() {
        return value7;
    }

    public void setValue7(char aValue7) {
        this.value7 = aValue7;
    }

    public char getValue8() {
        return value8;
    }

    public void setValue8(char aValue8) {
        this.value8 = aValue8;
    }

    public char getValue9() {
        return value9;
    }

    public void setValue9(char aValue9) {
        this.value9 = aValue9;
    }

    public char getValue10() {
        return value10;
    }

    public void setValue10(char aValue10) {
        this.value10 = aValue10;
    }

    public char getValue11() {
        return value11;
    }

    public void setValue11(char aValue11) {
        this.value11 = aValue11;
    }

    public char getValue12() {
        return value12;
    }

    public void setValue12(char aValue12) {
        this.value12 = aValue12;
    }

    public char getValue13() {
        return value13;
    }

    public void setValue13(char aValue13) {
        this.value13 = aValue13;
    }

    public char getValue14() {
        return value14;
    }

    public void setValue14(char aValue14) {
        this.value14 = aValue14;
    }

    public char getValue15() {
        return value15;
    }

    public void setValue15(char aValue15) {
        this.value15 = aValue15;
    }

    public char getValue16() {
        return value16;
    }

    public void setValue16(char aValue16) {
        this.value16 = aValue16;
    }

    public char getValue17() {
        return value17;
    }

    public void setValue17(char aValue17) {
        this.value17 = aValue17;
    }

    public char getValue18() {
        return value18;
    }

    public void setValue18(char aValue18) {
        this.value18 = aValue18;
    }

    public char getValue19() {
        return value19;
    }

    public void setValue19(char aValue19) {
        this.value19 = aValue19;
    }

    /**
     * Private, so parse is the only way to get an instance; every field starts at zero until parse
     * sets it.
     */
    private ITS170Command() {
        super();
    }
    /**
     * The eight payload bytes are fixed, so only the address from device.getSrcaddressLong()
     * varies between calls. The packet is sent before it is returned, so sending the returned
     * packet again issues a second request.
     */
    public static Packet requestStatus(DeviceListResponse.ListEquipment device) {
        Packet packet = new Packet(device.getSrcaddressLong(), (char) 4100,
                (byte) 1, new byte[]{
                0x01, 0x03, 0x22, 0x01, 0x00, 0x1b, 0x5e, 0x79});
        TcpClient.getInstance().send(packet);
        return packet;
    }
    /**
     * A short or null array does not make this throw, because the decoder catches its own errors.
     * Fields past the failing position come back as 0, so a truncated reply gives zeros that look
     * like real readings.
     */
    public static ITS170Command parse(byte[] data) {
        ITS170Parser.ITS170Decoder msg = ITS170Parser.decode(data);
        ITS170Command ret = new ITS170Command();
        char flags = msg.getField1();
        // single bits of the low byte of the first field
        ret.setBit0(MessageCodec.byteToBits(ByteUtils.charToBytes(flags)[1])[0]);
        ret.setBit1(MessageCodec.byteToBits(ByteUtils.charToBytes(flags)[1])[1]);
        ret.setBit3(MessageCodec.byteToBits(ByteUtils.charToBytes(flags)[1])[3]);
        ret.setBit4(MessageCodec.byteToBits(ByteUtils.charToBytes(flags)[1])[4]);
        // The mask keeps bit 11 of the whole 16-bit field (2048 = 0x0800), so flags is either 0 or
        // 2048, never 1; test it against 0, not against 1.
        ret.setFlags((char)(flags & 2048));
        // The mapping is not in order. Fields 2, 3, 6, 7 and 8 go to value20 through value24,
        // field 5 goes to airLevel, and fields 9 to 27 go to value1 through value19. Field 4 is
        // not read.
        ret.setValue20(msg.getField2());
        ret.setValue21(msg.getField3());
        // Integer division truncates: a raw 57 becomes 5 and a raw 9 becomes 0. The quotient is at
        // most 6553, so the cast back to char never wraps.
        ret.setAirLevel((char) (msg.getField5()/10));
        ret.setValue22(msg.getField6());
        ret.setValue23(msg.getField7());
        ret.setValue24(msg.getField8());
        ret.setValue1(msg.getField9());
        ret.setValue2(msg.getField10());
        ret.setValue3(msg.getField11());
        ret.setValue4(msg.getField12());
        ret.setValue5(msg.getField13());
        ret.setValue6(msg.getField14());
        ret.setValue7(msg.getField15());
        ret.setValue8(msg.getField16());
        ret.setValue9(msg.getField17());
        ret.setValue10(msg.getField18());
        ret.setValue11(msg.getField19());
        ret.setValue12(msg.getField20());
        ret.setValue13(msg.getField21());
        ret.setValue14(msg.getField22());
        ret.setValue15(msg.getField23());
        ret.setValue16(msg.getField24());
        ret.setValue17(msg.getField25());
        ret.setValue18(msg.getField26());
        ret.setValue19(msg.getField27());
        return ret;
    }

    /**
     * Builds a 17-byte frame: 7 fixed header bytes, 8 time bytes, then a 2-byte checksum. All time
     * fields come from one Calendar snapshot in the default time zone, so they describe the same
     * instant. The frame is sent before the packet is returned.
     */
    public static Packet syncTime(DeviceListResponse.ListEquipment device) {
        byte[] frameHeader = new byte[]{0x01,0x10,0x20,0x02,0x00,0x04 ,0x08};
        byte[] frameData = new byte[8];
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // The eight data bytes go in this order: second, weekday, hour, minute, month, day of
        // month, then two year bytes.
        frameData[0]=(byte) (cal.get(Calendar.SECOND));
        int week = cal.get(Calendar.DAY_OF_WEEK);
        // Calendar starts the week with Sunday as 1; the device uses Monday as 1 and Sunday as 7
        if (week == 1) {
            week = 7;
        } else {
            week -= 1;
        }
        frameData[1]=(byte) (week);
        frameData[2]=(byte) (cal.get(Calendar.HOUR_OF_DAY));
        frameData[3]=(byte) (cal.get(Calendar.MINUTE));
        // Calendar.MONTH counts from 0, so January (0) is sent as 1 and December (11) as 12.
        frameData[4]=(byte) (cal.get(Calendar.MONTH) + 1);
        frameData[5]=(byte) (cal.get(Calendar.DAY_OF_MONTH));
        // The year is cut to 16 bits and written as the two bytes of charToBytes in the order
        // returned. The checksum below is written with the little-endian variant instead.
        frameData[6]=ByteUtils.charToBytes((char)year)[0];
        frameData[7]=ByteUtils.charToBytes((char)year)[1];
        byte[] result =ByteUtils.concat(frameHeader, frameData);
        // append the checksum over header and data
        result = ByteUtils.concat(result, ByteUtils.charToBytesLittleEndian(MessageCodec.checksum(result)));
        Packet packet = new Packet(device.getSrcaddressLong(), (char) 4100,
                (byte) 1, result);
        TcpClient.getInstance().send(packet);
        return packet;
    }

    /**
     * Sends value 0x0010 under 0x2200. It returns nothing, unlike the other sending methods, so
     * the caller gets no handle on the packet.
     */
    public static void clearFilterUseTime(DeviceListResponse.ListEquipment device) {
        Packet packet = new Packet(device.getSrcaddressLong(), (char) 4100,
                (byte) 1, new FrameHeader((char) 0x2200, (char) 0x0010).getBytes());
        TcpClient.getInstance().send(packet);
    }

    /**
     * The first header value is 0x2200 + 10 = 0x220A. cycle is cast to char, so values outside 0 to
     * 65535 wrap around; for example, -1 becomes 0xFFFF.
     */
    public static Packet setFilterCycle(DeviceListResponse.ListEquipment device, int cycle) {
        Packet packet = new Packet(device.getSrcaddressLong(), (char) 4100,
                (byte) 1, new FrameHeader((char)(0x2200 + 10), (char) cycle).getBytes());
        TcpClient.getInstance().send(packet);
        return packet;
    }

    /**
     * Sends 0x0040 under 0x2200, and powerOff sends 0x0080. powerOnBytes and powerOffBytes build
     * 0x0001 and 0x0002, so the sending pair and the byte pair produce different payloads.
     */
    public static Packet powerOn(DeviceListResponse.ListEquipment device) {
        Packet packet = new Packet(device.getSrcaddressLong(), (char) 4100,
                (byte) 1, new FrameHeader((char) 0x2200, (char) 0x0040).getBytes());
        TcpClient.getInstance().send(packet);
        return packet;
    }

    public static Packet powerOff(DeviceListResponse.ListEquipment device) {
        Packet packet = new Packet(device.getSrcaddressLong(), (char) 4100,
                (byte) 1, new FrameHeader((char) 0x2200, (char) 0x0080).getBytes());
        TcpClient.getInstance().send(packet);
        return packet;
    }

    /**
     * Builds only the FrameHeader bytes for 0x2200 with 0x0004; lockOffBytes uses 0x0008. Nothing
     * is wrapped in a Packet or sent, so the caller must do both.
     */
    public static byte[] lockOnBytes() {

        return new FrameHeader((char) 0x2200, (char) 0x0004).getBytes();
    }

    public static byte[] lockOffBytes() {

        return new FrameHeader((char) 0x2200, (char) 0x0008).getBytes();
    }

    /**
     * Builds only the payload for 0x0001 (0x0002 in powerOffBytes). Wrapping and sending are left
     * to the caller.
     */
    public static byte[] powerOnBytes() {

        return new FrameHeader((char) 0x2200, (char) 0x0001).getBytes();
    }


    public static byte[] powerOffBytes() {

        return new FrameHeader((char) 0x2200, (char) 0x0002).getBytes();
    }


    /**
     * This frame uses 0x2203 as its first header value, while every other frame here uses 0x2200.
     * wind is passed through unchanged.
     */
    public static byte[] windFrame(char wind) {
        return new FrameHeader((char) 0x2203, wind).getBytes();
    }


    /**
     * Only mode 1 selects 0x0100. Every other value, including 0 and 2, selects 0x0200.
     */
    public static byte[] modeFrame(char mode) {
        return mode == (char) 0x0001
                ? new FrameHeader((char) 0x2200, (char) 0x0100).getBytes()
                : new FrameHeader((char) 0x2200, (char) 0x0200).getBytes();
    }
}
