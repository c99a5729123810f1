package com.dorrovex.msmart.protocol;

import java.util.HashMap;
import java.util.Map;

public class CharWidthTable {
    private static CharWidthTable instance;

    // command code -> byte value
    private Map<Character, Byte> map = new HashMap<>();

    private CharWidthTable() {
        this.map.put('\000', (byte) 12);
        this.map.put('\001', (byte) 12);
        this.map.put('\002', (byte) 0);
        this.map.put('\003', (byte) 11);
        this.map.put('\004', (byte) 4);
        this.map.put('\005', (byte) 0);
        this.map.put('\006', (byte) 12);
        this.map.put('\007', (byte) 12);
        this.map.put('\b', (byte) 12);
        this.map.put('\t', (byte) 4);
        this.map.put('\n', (byte) 12);
        this.map.put('\u000B', (byte) 4);
        this.map.put('\f', (byte) 0);
        this.map.put('\r', (byte) 12);
        this.map.put('\016', (byte) 13);
        this.map.put('\017', (byte) 13);
        this.map.put('\020', (byte) 2);
        this.map.put('\021', (byte) 12);
        this.map.put('\022', (byte) 12);
        this.map.put('\023', (byte) 0);
        this.map.put('\u0200', (byte) 12);
        this.map.put('\u1001', (byte) 2);
        this.map.put('\u1000', (byte) 12);
        this.map.put('\u1004', (byte) 12);
        this.map.put('\u1200', (byte) 4);
        this.map.put('\u1201', (byte) 4);
        this.map.put('\u1202', (byte) 4);
        this.map.put('\u1203', (byte) 4);
        this.map.put('\u1204', (byte) 4);
        this.map.put('\u1207', (byte) 4);
        this.map.put('\u1208', (byte) 4);
        this.map.put('\u1209', (byte) 4);
        this.map.put('\u120a', (byte) 4);
        this.map.put('\u120b', (byte) 4);
        this.map.put('\u120c', (byte) 4);
        this.map.put('\u122a', (byte) 4);
        this.map.put('\u122d', (byte) 4);
        this.map.put('\u122b', (byte) 4);
        this.map.put('\u122e', (byte) 4);
        this.map.put('\u122c', (byte) 4);
        this.map.put('\u122f', (byte) 4);
        this.map.put('\u1229', (byte) 12);
        this.map.put('\u1228', (byte) 12);
        this.map.put('\u1227', (byte) 12);
        this.map.put('\u1280', (byte) 3);
        this.map.put('\u1281', (byte) 3);
        this.map.put('\u1282', (byte) 2);
        this.map.put('\u1291', (byte) 12);
        this.map.put('\u1290', (byte) 2);
        this.map.put('\u1304', (byte) 0);
        this.map.put('\u1367', (byte) 4);
        this.map.put('\u1361', (byte) 4);
        this.map.put('\u1360', (byte) 4);
        this.map.put('\u1362', (byte) 4);
        this.map.put('\u1363', (byte) 4);
        this.map.put('\u1364', (byte) 4);
        this.map.put('\u1365', (byte) 4);
        this.map.put('\u1366', (byte) 4);
    }

    public static CharWidthTable getInstance() {
        if (instance == null) {
            instance = new CharWidthTable();
        }
        return instance;
    }

    public static byte getWidth(char cmd) {
        return getInstance().map.get(cmd);
    }
}
