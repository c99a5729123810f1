/*
 * Decodes the full-status reply that FreshItreesActivity gets for command 0x1004 with sub-command
 * 0x03. The first three bytes are kept singly, and the rest are read pairwise into char values
 * with ByteUtils.bytesToChar, up to index 30. The activity passes each getter's result straight to
 * updateStatus, so the getters return ready display values.
 */
package com.dorrovex.msmart.device.fresh.itrees;

import com.dorrovex.msmart.codec2.ByteUtils;

/*
   字段说明
   0      uint8       头
   1      uint8       命令类型
   2      uint8       保留
   3      wchar       开关
   4      wchar
   5      wchar       模式
   6      wchar
   7      wchar       风速
   8      wchar
   9      wchar       保留
   10     wchar
   11     wchar       温度
   12     wchar
   13     wchar       湿度
   14     wchar
   15     wchar       voc
   16     wchar
   17     wchar       空气等级
   18     wchar
   19     wchar       保留
   20     wchar       保留
   21     wchar       保留
   22     wchar       保留
   23     wchar       保留
   24     wchar       保留
   25     wchar       保留
   26     wchar       保留
   27     wchar       保留
   28     wchar       保留
   29     wchar       保留
   30     wchar       保留
  */
public class FreshStatus {

    private byte header;
    private byte commandType;

    private byte reserved0;
    private char power;
    private char mode;
    private char wind;
    private char reserved1;
    private char temperature;
    private char humidity;
    private char voc;
    private char airLevel;

    private char reserved2;
    private char reserved3;
    private char reserved4;
    private char reserved5;
    private char reserved6;
    private char reserved7;

    /**
     * Fields are read in order inside the try. An array shorter than 31 bytes stops at the first
     * missing index: the stack trace is printed, nothing is thrown to the caller, and every field
     * not yet reached stays zero.
     */
    public FreshStatus(byte[] bytes) {
        try {

            header = bytes[0];
            commandType = bytes[1];
            reserved0 = bytes[2];
            // Each value takes the byte at the odd index as the first array element; for example,
            // power comes from indexes 3 and 4.
            power = ByteUtils.bytesToChar(new byte[]{bytes[3], bytes[4]});
            mode = ByteUtils.bytesToChar(new byte[]{bytes[5], bytes[6]});
            wind = ByteUtils.bytesToChar(new byte[]{bytes[7], bytes[8]});
            reserved1 = ByteUtils.bytesToChar(new byte[]{bytes[9], bytes[10]});
            temperature = ByteUtils.bytesToChar(new byte[]{bytes[11], bytes[12]});
            humidity = ByteUtils.bytesToChar(new byte[]{bytes[13], bytes[14]});
            voc = ByteUtils.bytesToChar(new byte[]{bytes[15], bytes[16]});
            airLevel = ByteUtils.bytesToChar(new byte[]{bytes[17], bytes[18]});
            reserved2 = ByteUtils.bytesToChar(new byte[]{bytes[19], bytes[20]});
            reserved3 = ByteUtils.bytesToChar(new byte[]{bytes[21], bytes[22]});
            reserved4 = ByteUtils.bytesToChar(new byte[]{bytes[23], bytes[24]});
            reserved5 = ByteUtils.bytesToChar(new byte[]{bytes[25], bytes[26]});
            reserved6 = ByteUtils.bytesToChar(new byte[]{bytes[27], bytes[28]});
            reserved7 = ByteUtils.bytesToChar(new byte[]{bytes[29], bytes[30]});


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public char getPower() {
        return power;
    }

    public char getMode() {
        return mode;
    }

    public char getWind() {
        return wind;
    }

    public char getTemperature() {
        // Integer division drops the tenths, so a raw 235 gives 23 and a raw 9 gives 0.
        return (char) (temperature / 10);
    }

    public char getHumidity() {
        // Uses the same scaling as temperature, so a raw 456 shows as 45 percent.
        return (char) (humidity / 10);
    }

    public char getVoc() {
        return voc;
    }

    public char getAirLevel() {
        return airLevel;
    }
}
