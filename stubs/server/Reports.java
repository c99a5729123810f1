// Stand-in servers for msmart: the cloud's history reports (/api/ms.report/req_query_*_report) and
// the readings they are computed from. Each device's sensors make a reading every 5 minutes;
// reading() gives it from the device and the time (a day and a year cycle, occupancy hours, a
// per-device offset and a little noise), so the stand-in holds every past reading without storing
// them; the S1 simulation reads and pushes the same readings live.
// Request {innerid: the device's "eq-<srcaddress>", period_type: 1 day, 2 week, 3 month, 4 year,
// date: the period's first day "yyyy-MM-dd"}. Reply {errcode, errmsg, list_report: [{x, y: [...]}]},
// one point per slot with the average of the slot's readings, up to now (a slot with no reading
// yet has no point): day 48 half-hours x "HH:mm"; week 7 days and month the rest of its month's
// days x "MM-dd"; year 12 months x "yyyy-MM".
// y by report: cainuan [room temperature °C] for thermostats and rooms (8002, 8004, 9000-9003);
// xinfeng_temp [temperature °C], xinfeng_shidu [humidity %], xinfeng_voc [VOC, PM2.5, CO2] for
// fresh-air units (8200); kongqi [PM1.0, PM2.5, PM10, CO2, HCHO µg/m3, temperature °C, humidity %]
// for S1 sensors (8300). A device without those sensors gets an empty list.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

final class Reports {
    /** Columns of a reading: temperature ×10 °C, humidity %, CO2 ppm, PM1.0, PM2.5, PM10 µg/m3, HCHO µg/m3, VOC. */
    static final int TEMP = 0, HUM = 1, CO2 = 2, PM1 = 3, PM25 = 4, PM10 = 5, HCHO = 6, VOC = 7;
    private static final long STEP = 5 * 60 * 1000L;

    static JsonObject api(Store store, String name, JsonObject req) {
        int[] columns;
        String kind;
        switch (name) {
            case "req_query_cainuan_report":
                kind = "8002 8004 9000 9001 9002 9003";
                columns = new int[]{TEMP};
                break;
            case "req_query_xinfeng_temp_report":
                kind = "8200";
                columns = new int[]{TEMP};
                break;
            case "req_query_xinfeng_shidu_report":
                kind = "8200";
                columns = new int[]{HUM};
                break;
            case "req_query_xinfeng_voc_report":
                kind = "8200";
                columns = new int[]{VOC, PM25, CO2};
                break;
            case "req_query_kongqi_report":
                kind = "8300";
                columns = new int[]{PM1, PM25, PM10, CO2, HCHO, TEMP, HUM};
                break;
            default:
                return Cloud.error(4, "不支持的接口 " + name);
        }
        String innerid = Cloud.str(req, "innerid");
        Store.Device d = innerid.startsWith("eq-") ? store.device(Long.parseUnsignedLong(innerid.substring(3), 16)) : null;
        if (d == null) {
            return Cloud.error(1, "设备不存在");
        }
        int period = req.has("period_type") ? req.get("period_type").getAsInt() : 0;
        Calendar from = Calendar.getInstance();
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            from.setTime(f.parse(Cloud.str(req, "date")));
        } catch (ParseException e) {
            return Cloud.error(1, "日期错误");
        }
        int field, slots;
        String pattern;
        switch (period) {
            case 1:
                field = Calendar.MINUTE;
                slots = 48;
                pattern = "HH:mm";
                break;
            case 2:
                field = Calendar.DATE;
                slots = 7;
                pattern = "MM-dd";
                break;
            case 3:
                field = Calendar.DATE;
                slots = from.getActualMaximum(Calendar.DAY_OF_MONTH) - from.get(Calendar.DAY_OF_MONTH) + 1;
                pattern = "MM-dd";
                break;
            case 4:
                field = Calendar.MONTH;
                slots = 12;
                pattern = "yyyy-MM";
                break;
            default:
                return Cloud.error(1, "period_type 错误");
        }
        JsonArray list = new JsonArray();
        boolean sensors = kind.contains(d.srcaddress.substring(0, 4));
        long now = System.currentTimeMillis();
        for (int n = 0; sensors && n < slots; n++) {
            long start = from.getTimeInMillis();
            String x = new SimpleDateFormat(pattern).format(from.getTime());
            from.add(field, field == Calendar.MINUTE ? 30 : 1);
            double[] avg = average(d, start, Math.min(from.getTimeInMillis(), now + 1));
            if (avg == null) {
                break;
            }
            JsonArray y = new JsonArray();
            for (int c : columns) {
                y.add(Math.round(c == TEMP ? avg[c] / 10 : avg[c]));
            }
            JsonObject point = new JsonObject();
            point.addProperty("x", x);
            point.add("y", y);
            list.add(point);
        }
        JsonObject res = Cloud.ok();
        res.add("list_report", list);
        return res;
    }

    /** The average of the readings made from start (inclusive) to end (exclusive), or null if none. */
    private static double[] average(Store.Device d, long start, long end) {
        double[] sum = new double[8];
        int count = 0;
        for (long t = (start + STEP - 1) / STEP * STEP; t < end; t += STEP, count++) {
            int[] r = reading(d, t);
            for (int c = 0; c < sum.length; c++) {
                sum[c] += r[c];
            }
        }
        if (count == 0) {
            return null;
        }
        for (int c = 0; c < sum.length; c++) {
            sum[c] /= count;
        }
        return sum;
    }

    /** The device's reading at time t (ms), columns as TEMP..VOC; the noise changes every second. */
    static int[] reading(Store.Device d, long t) {
        long address = d.address();
        int offset = (int) Math.floorMod(address, 97L);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        double hour = c.get(Calendar.HOUR_OF_DAY) + c.get(Calendar.MINUTE) / 60.0;
        double day = Math.sin(2 * Math.PI * (hour - 9) / 24);
        double summer = Math.cos(2 * Math.PI * (c.get(Calendar.DAY_OF_YEAR) - 200) / 365);
        double people = (hour >= 7 && hour < 9) || (hour >= 18 && hour < 23) ? 1 : 0.2;
        Random noise = new Random(address * 31 + Math.floorDiv(t, 1000L));
        int pm25 = (int) (18 + 12 * (1 - summer) + 10 * people) + noise.nextInt(5);
        return new int[]{
                (int) (215 + 45 * summer + 25 * day) + offset % 15 + noise.nextInt(5),
                (int) (50 + 8 * summer - 10 * day) + noise.nextInt(3),
                (int) (430 + 520 * people) + offset + noise.nextInt(25),
                pm25 * 7 / 10,
                pm25,
                pm25 * 3 / 2 + noise.nextInt(4),
                (int) (25 + 35 * people) + noise.nextInt(6),
                (int) (40 + 110 * people) + noise.nextInt(10),
        };
    }
}
