/*
 * Static byte helpers: MD5 hex digests of strings, splitting a byte into bits, and reading
 * time-and-temperature intervals and clock times from device bytes into Calendars dated today.
 */
package com.dorrovex.msmart.util;

import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.dorrovex.msmart.codec2.ByteUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ByteUtil {
    /**
     * Hashes string.getBytes() in the platform default charset and returns 32 lowercase hex
     * characters; returns null for null input or when the digest throws.
     */
    public static String md5(String string) {
        byte[] hash;
        try {
            if (null != string) {
                hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
                return bytesToHex(hash).toLowerCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成md5字符串
        for (int i = 0; i < bytes.length; i++) {
            md5str.append(byteToHex(bytes[i]));
        }
        return md5str.toString();
    }

    /**
     * Negative bytes are shifted into 0..255 first. Example: -1 becomes 255, giving "ff"; 26 gives
     * 26/16 = 1 and 26%16 = 10, so "1a".
     */
    private static String byteToHex(byte bt) {
        int digital = bt;
        String hex;
        final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
        if (digital < 0) {
            digital += 256;
        }
        hex = HEX_DIGITS[digital / 16] + HEX_DIGITS[digital % 16];
        return hex;
    }


    /**
     * bits[0] is the most significant bit. Example: 5 gives {0,0,0,0,0,1,0,1}; -128 gives
     * {1,0,0,0,0,0,0,0}, because the sign survives each shift.
     */
    public static byte[] toBits(byte intValue) {
        DebugLog.errorTag("Bell137Fragment2", "原始数据：" + intValue);
        byte[] bits = new byte[8];
        for (int i = bits.length - 1; i >= 0; i--) {
            bits[i] = (byte) (intValue & 1);
            DebugLog.errorTag("Bell137Fragment2", "分解数据：i = " + i + " == " + bits[i]);
            intValue >>= 1;
        }
        return bits;
    }

    /**
     * Each 4-byte group is hour, minute, then a 2-byte value divided by 10, so 235 becomes 23.5.
     * Leftover bytes are ignored: 9 bytes give 2 entries.
     */
    public static List<DeviceListResponse.TimeInterval> parseIntervals(byte[] data) {
        List<DeviceListResponse.TimeInterval> list = new ArrayList<DeviceListResponse.TimeInterval>();
        int count = data.length / 4;
        for (int i = 0; i < count; i++) {
            byte[] hm = {data[i * 4], data[i * 4 + 1]};
            byte[] t = {data[i * 4 + 2], data[i * 4 + 3]};
            float wd = ByteUtils.bytesToChar(t) / 10.0f;
            list.add(new DeviceListResponse.TimeInterval(i, bytesToCalendar(hm), wd));
        }
        return list;
    }

    /**
     * Keeps today's date and the current seconds and milliseconds, setting only the hour from
     * data[0] and the minute from data[1].
     */
    private static Calendar bytesToCalendar(byte[] data) {
        Date date = new Date();
        Calendar c=Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, data[0]);
        c.set(Calendar.MINUTE, data[1]);
        return c;
    }

    /**
     * Same as bytesToCalendar, with the two bytes taken from value by ByteUtils.charToBytes.
     */
    public static Calendar charToCalendar(char value){
        byte[] data = ByteUtils.charToBytes(value);
        Date date = new Date();
        Calendar c=Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, data[0]);
        c.set(Calendar.MINUTE, data[1]);
        return c;
    }
}
