/*
 * Splits a raw reply byte array at fixed positions: three single header bytes, then 28 two-byte
 * words (27 fields and a trailing crc) at offsets 3 through 58. A complete reply is therefore at
 * least 59 bytes, and any bytes after that are ignored. All decoding happens in the ITS170Decoder
 * constructor, and the getters only return stored values. If reading fails part way, the fields
 * already read keep their values, the rest stay 0, and the caller gets no error.
 */
package com.dorrovex.msmart.device.fresh.its170;

import com.dorrovex.msmart.codec2.ByteUtils;

public class ITS170Parser   {

    /**
     * Does no checking of its own and always returns a new decoder, never null, whatever data
     * holds.
     */
    public static ITS170Decoder decode(byte[] data) {

        return new ITS170Decoder(data);
    }

    /**
     * Holds one decoded reply. Each field is set at most once, inside the constructor, and nothing
     * changes it afterwards.
     */
    public static class ITS170Decoder {
        private byte version = 0;
        private byte type = 0;
        private byte sequence = 0;


        private char field1 = 0;
        private char field2 = 0;
        private char field3 = 0;
        private char field4 = 0;

        private char field5 = 0;
        private char field6 = 0;
        private char field7 = 0;
        private char field8 = 0;
        private char field9 = 0;
        private char field10 = 0;
        private char field11 = 0;
        private char field12 = 0;
        private char field13 = 0;
        private char field14 = 0;
        private char field15 = 0;
        private char field16 = 0;
        private char field17 = 0;
        private char field18 = 0;
        private char field19 = 0;
        private char field20 = 0;
        private char field21 = 0;
        private char field22 = 0;
        private char field23 = 0;
        private char field24 = 0;
        private char field25 = 0;
        private char field26 = 0;
        private char field27 = 0;
        private char crc = 0;


        /**
         * Reads strictly in ascending offset order, so a failure at one index leaves every earlier
         * field decoded and every later one at 0.
         */
        public ITS170Decoder(byte[] data) {

            try {
                // These three are kept as single signed Java bytes, so a raw value above 0x7F
                // reads as negative.
                version = data[0];
                type = data[1];
                sequence = data[2];

                // Field n starts at offset 2n + 1: field1 uses bytes 3 and 4, and field27 uses
                // bytes 55 and 56. The two bytes go to bytesToChar in array order.
                field1 = ByteUtils.bytesToChar(new byte[]{data[3], data[4]});
                field2 = ByteUtils.bytesToChar(new byte[]{data[5], data[6]});
                field3 = ByteUtils.bytesToChar(new byte[]{data[7], data[8]});
                field4 = ByteUtils.bytesToChar(new byte[]{data[9], data[10]});
                field5 = ByteUtils.bytesToChar(new byte[]{data[11], data[12]});
                field6 = ByteUtils.bytesToChar(new byte[]{data[13], data[14]});
                field7 = ByteUtils.bytesToChar(new byte[]{data[15], data[16]});
                field8 = ByteUtils.bytesToChar(new byte[]{data[17], data[18]});
                field9 = ByteUtils.bytesToChar(new byte[]{data[19], data[20]});
                field10 = ByteUtils.bytesToChar(new byte[]{data[21], data[22]});
                field11 = ByteUtils.bytesToChar(new byte[]{data[23], data[24]});
                field12 = ByteUtils.bytesToChar(new byte[]{data[25], data[26]});
                field13= ByteUtils.bytesToChar(new byte[]{data[27], data[28]});
                field14 = ByteUtils.bytesToChar(new byte[]{data[29], data[30]});
                field15 = ByteUtils.bytesToChar(new byte[]{data[31], data[32]});
                field16 = ByteUtils.bytesToChar(new byte[]{data[33], data[34]});
                field17 = ByteUtils.bytesToChar(new byte[]{data[35], data[36]});
                field18 = ByteUtils.bytesToChar(new byte[]{data[37], data[38]});
                field19= ByteUtils.bytesToChar(new byte[]{data[39], data[40]});
                field20 = ByteUtils.bytesToChar(new byte[]{data[41], data[42]});
                field21 = ByteUtils.bytesToChar(new byte[]{data[43], data[44]});
                field22 = ByteUtils.bytesToChar(new byte[]{data[45], data[46]});
                field23 = ByteUtils.bytesToChar(new byte[]{data[47], data[48]});
                field24= ByteUtils.bytesToChar(new byte[]{data[49], data[50]});
                field25 = ByteUtils.bytesToChar(new byte[]{data[51], data[52]});
                field26 = ByteUtils.bytesToChar(new byte[]{data[53], data[54]});
                field27 = ByteUtils.bytesToChar(new byte[]{data[55], data[56]});

                // The last word sits at offsets 57 and 58, directly after field27.
                crc = ByteUtils.bytesToChar(new byte[]{data[57], data[58]});


            } catch (Exception e) {
                // Catching every Exception also covers null data, which fails on data[0]. The only
                // trace is this printed stack trace, so a short reply looks like valid zeros to
                // callers of the getters.
                e.printStackTrace();
            }
        }

        public char getField1() {
            return field1;
        }

        public char getField2() {
            return field2;
        }

        public char getField3() {
            return field3;
        }

        public char getField5() {
            return field5;
        }
        public char getField6() {
            return field6;
        }
        public char getField7() {
            return field7;
        }
        public char getField8() {
            return field8;
        }
        public char getField9() {
            return field9;
        }
        public char getField10() {
            return field10;
        }
        public char getField11() {
            return field11;
        }
        public char getField12() {
            return field12;
        }
        public char getField13() {
            return field13;
        }
        public char getField14() {
            return field14;
        }
        public char getField15() {
            return field15;
        }
        public char getField16() {
            return field16;
        }
        public char getField17() {
            return field17;
        }
        public char getField18() {
            return field18;
        }
        public char getField19() {
            return field19;
        }
        public char getField20() {
            return field20;
        }
        public char getField21() {
            return field21;
        }
        public char getField22() {
            return field22;
        }
        public char getField23() {
            return field23;
        }
        public char getField24() {
            return field24;
        }
        public char getField25() {
            return field25;
        }
        public char getField26() {
            return field26;
        }
        public char getField27() {
            return field27;
        }
    }
}
