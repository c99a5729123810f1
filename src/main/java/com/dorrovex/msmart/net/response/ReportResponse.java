/*
 * Holds a statistics report reply: an error code and message plus a list of chart points, each
 * with an x label and a list of y values. Each DataPoint turns its label into a chart position,
 * getCurrenHourofDay for hour labels and getCurrentDayofWeek for day labels. Each returns -1 when
 * the label is of the other kind or fails to parse.
 */
package com.dorrovex.msmart.net.response;

import com.dorrovex.msmart.util.DebugLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Unlike the other replies it does not extend BaseResponse, so it declares its own errcode and
 * errmsg.
 */
public class ReportResponse {
    private int errcode;
    /*
      错误提示消息
     */
    private String errmsg;

    /**
     * 数据点集合
     */
    private List<DataPoint> list_report;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public List<DataPoint> getList_report() {
        return list_report;
    }

    public void setList_report(List<DataPoint> list_report) {
        this.list_report = list_report;
    }

    public static class DataPoint {
        /**
         * 数据点在X轴上的坐标，表示某个小时（ 格式为：23:00）
         * 或日期（ 格式为：08-31）
         */
        private String x;
        /**
         * 数据点在Y轴的坐标，值为统计数据
         */
        private List<Integer> y;

        public String getX() {
            return x;
        }

        public void setX(String x) {
            this.x = x;
        }

        public List<Integer> getY() {
            return y;
        }

        public void setY(List<Integer> y) {
            this.y = y;
        }

        /**
         * Parses only labels containing a colon, with HH:mm, so "23:00" gives 23; a day label or a
         * parse failure gives -1, and x must not be null.
         */
        public int getCurrenHourofDay() {
            if (x.contains(":")) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    Date date = sdf.parse(x);
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    return c.get(Calendar.HOUR_OF_DAY);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }

        /**
         * Builds a Calendar whose year comes from current and whose month and day come from x,
         * then remaps the weekday so that Monday is 0 and Sunday is 6.
         */
        public int getCurrentDayofWeek(long current) {
            if (x.contains("-")) {
                try {
                    Date currentDate = new Date(current);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // Parsed in current's year, so "02-29" of a leap year stays February 29.
                    Date date = sdf.parse(new SimpleDateFormat("yyyy").format(currentDate) + "-" + x);
                    // temp starts at the moment of the call, so only year, month and day are
                    // overwritten; source is reused, first for current's year and then for the
                    // parsed month and day.
                    Calendar temp = Calendar.getInstance();
                    Calendar source = Calendar.getInstance();
                    source.setTime(currentDate);
                    temp.set(Calendar.YEAR, source.get(Calendar.YEAR));
                    source.setTime(date);
                    temp.set(Calendar.MONTH, source.get(Calendar.MONTH));
                    temp.set(Calendar.DAY_OF_MONTH, source.get(Calendar.DAY_OF_MONTH));
                    DebugLog.infoTag("zl",temp.get(Calendar.YEAR)+"/"+temp.get(Calendar.MONTH)+"1/"+temp.get(Calendar.DAY_OF_MONTH));

                    //设定周一为第一天
                    int dayOfWeek = temp.get(Calendar.DAY_OF_WEEK);
                    //周日返回6，周一到周六返回0-5
                    if (dayOfWeek == Calendar.SUNDAY) {
                        return 6;
                    }
                    // Monday (2) gives 0 and Saturday (7) gives 5.
                    return dayOfWeek - 2;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }
    }
}
