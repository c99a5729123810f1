/*
 * Parses a device list reply with Gson into ListEquipment trees, and turns user actions on a
 * device into Packets sent over the shared TcpClient. Each ListEquipment can hold sub_equipment
 * children, a parentDeivce link, a display name from getShowName, and schedule data in
 * timeIntervals and level that the command methods read. Every command method addresses its Packet
 * with getSrcaddressLong and picks a message code. Methods carrying a new value pass 1 as the
 * third Packet argument, while initStatus and the two read methods pass 0. TimeInterval holds one
 * schedule slot, and setTimes packs the slots into the 0x1291 payload.
 */
package com.dorrovex.msmart.net.response;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.codec2.ByteUtils;
import com.dorrovex.msmart.codec2.MessageCodec;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.util.VibrateUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DeviceListResponse extends BaseResponse {

    private List<ListEquipment> list_equipment;

    public List<ListEquipment> getList_equipment() {
        return list_equipment;
    }

    public void setList_equipment(List<ListEquipment> list_equipment) {
        this.list_equipment = list_equipment;
    }

    /**
     * Builds a new Gson on each call and maps JSON keys onto fields by exact name, so fields such
     * as list_equipment must keep their key names.
     */
    public static DeviceListResponse getResult(String string) {
        return new Gson().fromJson(string, DeviceListResponse.class);
    }

    public static class ListEquipment implements Serializable {

        /**
         * Stays -1 until setIndex is called; because the implicit no-argument constructor runs,
         * Gson also leaves -1 when the JSON has no index key.
         */
        private int index = -1;

        private int type;

        /**
         * Link to another ListEquipment; since the class is Serializable, serializing this device
         * also serializes the one it points to.
         */
        private ListEquipment parentDeivce;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public ListEquipment getParentDeivce() {
            return parentDeivce;
        }

        public void setParentDeivce(ListEquipment parentDeivce) {
            this.parentDeivce = parentDeivce;
        }

        /**
         * Prefers the remark and falls back to the equipment type's name when the remark is null
         * or empty, so equipment_type must be set whenever remark is blank; remark "" with type
         * name "Thermostat" returns "Thermostat".
         */
        public String getShowName() {
            String remark = getRemark();
            if (TextUtils.isEmpty(remark)) {
                EquipmentType equipment_type = getEquipment_type();
                remark = equipment_type.getName();
            }
            return remark;
        }

        private String innerid;

        private String typeaddress;

        private String srcaddress;

        /**
         * Converts srcaddress through MessageCodec.hexToLong; every command method below uses this
         * value as the Packet target, so srcaddress must be set before any of them runs.
         */
        public long getSrcaddressLong() {
            return MessageCodec.hexToLong(srcaddress);
        }

        private String hardwareversion;

        private String firmwareverson;

        private String productiondate;

        private String createdtime;

        private String remark;

        private int online;

        private String jsonstring;

        private EquipmentType equipment_type;

        /**
         * getSub_equipment returns this list itself, so edits made through it change this device's
         * children.
         */
        private List<ListEquipment> sub_equipment;

        /**
         * Sent as the single payload byte of setTimesLevel; readTimeIntervalLevel uses the same
         * code 0x1290 with flag 0 and no payload.
         */
        private byte level;

        public List<ListEquipment> getSub_equipment() {
            return sub_equipment;
        }

        public void setSub_equipment(List<ListEquipment> sub_equipment) {
            this.sub_equipment = sub_equipment;
        }

        public byte getLevel() {
            return level;
        }

        public void setLevel(byte level) {
            this.level = level;
        }

        //定时段信息
        private List<TimeInterval> timeIntervals;

        public List<TimeInterval> getTimeIntervals() {
            return timeIntervals;
        }

        public void setTimeIntervals(List<TimeInterval> timeIntervals) {
            this.timeIntervals = timeIntervals;
        }

        public String getInnerid() {
            return innerid;
        }

        public void setInnerid(String innerid) {
            this.innerid = innerid;
        }

        public String getTypeaddress() {
            return typeaddress;
        }

        public void setTypeaddress(String typeaddress) {
            this.typeaddress = typeaddress;
        }

        public String getSrcaddress() {
            return srcaddress;
        }

        public void setSrcaddress(String srcaddress) {
            this.srcaddress = srcaddress;
        }

        public String getHardwareversion() {
            return hardwareversion;
        }

        public void setHardwareversion(String hardwareversion) {
            this.hardwareversion = hardwareversion;
        }

        public String getFirmwareverson() {
            return firmwareverson;
        }

        public void setFirmwareverson(String firmwareverson) {
            this.firmwareverson = firmwareverson;
        }

        public String getProductiondate() {
            return productiondate;
        }

        public void setProductiondate(String productiondate) {
            this.productiondate = productiondate;
        }

        public String getCreatedtime() {
            return createdtime;
        }

        public void setCreatedtime(String createdtime) {
            this.createdtime = createdtime;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public String getJsonstring() {
            return jsonstring;
        }

        public void setJsonstring(String jsonstring) {
            this.jsonstring = jsonstring;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public EquipmentType getEquipment_type() {
            return equipment_type;
        }

        public void setEquipment_type(EquipmentType equipment_type) {
            this.equipment_type = equipment_type;
        }

        /**
         * Sends one byte under code 0x1001 with the mapping inverted from the argument: true sends
         * 0x00 and false sends 0x01, then vibrates.
         */
        public void changeSwitch(boolean b) {
            byte[] data;
            if (b) {
                data = new byte[]{(byte) 0x00};
            } else {
                data = new byte[]{(byte) 0x01};
            }
            Packet p = new Packet(getSrcaddressLong(), (char) 0x1001, (byte) 1, data);
            TcpClient.getInstance().send(p);
            VibrateUtil.vibrate();
        }

        public void initStatus() {
            // Four fixed payload bytes under code 0x1000 with flag 0; unlike the setters it does
            // not vibrate.
            byte[] data = new byte[]{0x01, 0x00, 0x00, 0x03};
            Packet p = new Packet(getSrcaddressLong(), (char) 0x1000, (byte) 0, data);
            TcpClient.getInstance().send(p);
        }

        /**
         * Same inverted mapping as changeSwitch, true giving 0x00, under code 0x1282.
         */
        public void changeMode(boolean mode) {
            byte[] data;
            if (mode) {
                data = new byte[]{(byte) 0x00};
            } else {
                data = new byte[]{(byte) 0x01};
            }
            Packet p = new Packet(getSrcaddressLong(), (char) 0x1282, (byte) 1, data);
            TcpClient.getInstance().send(p);
            VibrateUtil.vibrate();
        }

        //温度控制
        public void setTemp(char temp) {
            // Scales whole degrees to tenths in char arithmetic, the same scale setTimes uses: 22
            // becomes 220, which ByteUtils.charToBytes splits into the two payload bytes.
            temp *= 10;
            Packet p = new Packet(getSrcaddressLong(), (char) 0x1281, (byte) 1, ByteUtils.charToBytes(temp));
            TcpClient.getInstance().send(p);
            VibrateUtil.vibrate();
        }


        public void readTimeInterval() {
            // Code 0x1291 with flag 0 and no payload; setTimes writes under the same code with
            // flag 1.
            Packet p = new Packet(getSrcaddressLong(), (char) 0x1291, (byte) 0, null);
            TcpClient.getInstance().send(p);
        }

        public static class EquipmentType implements Serializable {

            private String innerid;
            private String name;
            private String logo;
            private String address;

            public String getInnerid() {
                return innerid;
            }

            public void setInnerid(String innerid) {
                this.innerid = innerid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            private String description;

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }

        public void readTimeIntervalLevel() {
            Packet p = new Packet(getSrcaddressLong(), (char) 0x1290, (byte) 0, null);
            TcpClient.getInstance().send(p);
        }

        public void setTimesLevel() {
            // Wraps level in a one-byte payload, so setLevel must run first; an unset level sends
            // 0.
            Packet p = new Packet(getSrcaddressLong(), (char) 0x1290, (byte) 1, new byte[]{getLevel()});
            TcpClient.getInstance().send(p);
        }

        public void setTimes() {
            // Eight 4-byte slots of hour, minute and the two bytes of the temperature in tenths;
            // slots past the list's size stay zero, and at most eight intervals fit because i * 4
            // + 3 must stay below 32.
            byte[] data = new byte[32];
            // Read straight from the field, so setTimeIntervals must have been given a non-null
            // list before this runs.
            List<DeviceListResponse.TimeInterval> timeIntervals = getTimeIntervals();
            for (int i = 0; i < timeIntervals.size(); i++) {
                DeviceListResponse.TimeInterval ti = timeIntervals.get(i);
                // HOUR_OF_DAY is 0 to 23, so 18:30 packs as bytes 18 and 30.
                int hour = ti.getCalendar().get(Calendar.HOUR_OF_DAY);
                int minutes = ti.getCalendar().get(Calendar.MINUTE);
                // The stored temperature keeps its tenths: 22.7 is sent as 227.
                char c = (char) Math.round(ti.temp * 10);
                data[i * 4 + 0] = (byte) hour;
                data[i * 4 + 1] = (byte) minutes;
                // charToBytes is called twice on the same value, taking element 0 and then element
                // 1, so the byte order on the wire follows that helper.
                data[i * 4 + 2] = ByteUtils.charToBytes(c)[0];
                data[i * 4 + 3] = ByteUtils.charToBytes(c)[1];
            }
            Packet p = new Packet(getSrcaddressLong(), (char) 0x1291, (byte) 1, data);
            TcpClient.getInstance().send(p);
        }
    }

    /**
     * One schedule slot: a time of day plus either a temperature or a power state, depending on
     * which constructor built it; the value not given stays 0.
     */
    public static class TimeInterval implements Serializable {
        private int index;
        private Calendar calendar;
        private float temp;
        private char power;

        public TimeInterval(int index, Calendar c, float temp) {
            this.index = index;
            this.calendar = c;
            this.temp = temp;
        }

        public TimeInterval(int index, Calendar c, char power) {
            this.index = index;
            this.calendar = c;
            this.power = power;
        }

        public Calendar getCalendar() {
            return calendar;
        }

        public void setTimeIntervalCalendar(Calendar calendar) {
            this.calendar = calendar;
        }

        /**
         * Formats in the default time zone, so 7:05 shows as "07:05"; calendar must not be null.
         */
        public String getTime() {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date date = calendar.getTime();
            return sdf.format(date);
        }

        public void setTemp(float temp) {
            this.temp = temp;
        }

        /**
         * Truncates rather than rounds: 22.7 shows as "22℃" while setTimes sends 227.
         */
        public String getTempStr() {
            return String.valueOf((int) temp) + "℃";
        }

        /**
         * Also truncates toward zero, so it can differ from the rounded tenths that setTimes
         * sends.
         */
        public int getTemp() {
            return (int) temp;
        }

        public char getPower() {
            return power;
        }

        public String getPowerStr() {
            // Only 0x01 gives the on text; 0 and every other value give the off text.
            if (power == 0x01) {
                return "打开";
            } else {
                return "关闭";
            }
        }

        public void setPower(char power) {
            this.power = power;
        }

    }
}
