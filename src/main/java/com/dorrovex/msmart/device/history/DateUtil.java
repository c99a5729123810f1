/*
 * Computes day, week, month and year boundaries in milliseconds or as Timestamps, all anchored to
 * one shared static reference time instead of the clock, plus a few formatting helpers.
 * setBaseTime must run before any range call, because baseTime stays 0 until then and every getter
 * reads it. Day bounds are built directly on a calendar, while the week, month and year methods
 * pick a date and pass it through toStartOfDay or toEndOfDay to clear or max out the time of day.
 * All calendars use the default time zone and locale.
 */
package com.dorrovex.msmart.device.history;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtil {
    /**
     * Reference instant in milliseconds read by every static getter; it is process-wide, so
     * changing it shifts all later results.
     */
    private static long baseTime;

    public static void setBaseTime(long baseTime) {
        DateUtil.baseTime = baseTime;
    }

    //获取当天开始时间
    public static long getDayStart() {
        // Midnight of the baseTime day is built by zeroing every time field, milliseconds
        // included, so no leftover part of baseTime survives.
        Calendar cal = new GregorianCalendar();
        cal.setTimeInMillis(baseTime);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    //获取当天结束时间
    public static long getDayEnd() {
        Calendar cal = new GregorianCalendar();
        cal.setTimeInMillis(baseTime);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTimeInMillis();
    }

    //获取前一天开始时间
    public static long getPreviousDayStart() {
        // Steps back a fixed 24 hours from today's bounds rather than using calendar arithmetic.
        return getDayStart() - 86400000L;
    }

    //获取前一天结束时间
    public static long getPreviousDayEnd() {
        return getDayEnd() - 86400000L;
    }

    public static Date getWeekStart() {
        Date currentDate = new Date();

        if (currentDate == null) {
            return null;
        }

        Calendar cal = Calendar.getInstance();
        currentDate.setTime(baseTime);
        cal.setTime(currentDate);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and Sunday is lifted to 8 so weeks
        // run Monday through Sunday. Example: Wednesday gives 4, so adding 2 - 4 = -2 days lands
        // on Monday; Sunday gives 8, so adding -6 reaches the Monday before it.
        int day_of_week = cal.get(Calendar.DAY_OF_WEEK);
        if (day_of_week == 1) {
            day_of_week += 7;
        }
        cal.add(Calendar.DATE, 2 - day_of_week);
        return toStartOfDay(cal.getTime());//某周的第二天
    }

    public static Date getWeekEnd() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(getWeekStart());
        // Six days after the Monday start is the Sunday, which is then pushed to 23:59:59.999.
        cal.add(Calendar.DAY_OF_WEEK, 6);
        return toEndOfDay(cal.getTime());
    }

    public static Date getMonthStart() {
        // getMonth is 1-based while Calendar months are 0-based, hence the - 1; the current
        // clock's time of day left in the calendar is cleared by toStartOfDay.
        Calendar cal = Calendar.getInstance();
        // 当前月的第一天
        cal.set(getYear(), getMonth() - 1, 1);

        return toStartOfDay(cal.getTime());
    }

    public static Date getMonthEnd() {
        Calendar cal = Calendar.getInstance();
        // 当前月的最后一天
        cal.set(getYear(), getMonth() - 1, 1);
        // Day 1 is set first so that getActualMaximum reads the length of the target month, e.g.
        // 29 for February 2024, before the day is moved there.
        int maxDate = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        cal.set(getYear(), getMonth() - 1, maxDate);

        return toEndOfDay(cal.getTime());
    }

    public static Date getLastMonthStart() {
        // Subtracting 2 can go below zero: in January getMonth() is 1, giving month -1, which the
        // lenient calendar rolls into December of the previous year.
        Calendar cal = Calendar.getInstance();
        // 上月的第一天
        cal.set(getYear(), getMonth() - 2, 1);
        return toStartOfDay(cal.getTime());
    }

    public static Date getLastMonthEnd() {
        Calendar cal = Calendar.getInstance();
        // 上月的最后一天
        cal.set(getYear(), getMonth() - 2, 1);
        int maxDate = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        cal.set(getYear(), getMonth() - 2, maxDate);

        return toEndOfDay(cal.getTime());
    }

    public static Date getYearStart() {
        Calendar cal = Calendar.getInstance();
        // 当前年的第一天
        cal.set(Calendar.YEAR, getYear());
        cal.set(Calendar.MONTH, Calendar.JANUARY);
        cal.set(Calendar.DATE, 1);

        return toStartOfDay(cal.getTime());
    }

    public static Date getYearEnd() {
        Calendar cal = Calendar.getInstance();
        // 当前年的最后一天
        cal.set(Calendar.YEAR, getYear());
        cal.set(Calendar.MONTH, Calendar.DECEMBER);
        cal.set(Calendar.DATE, 31);

        return toEndOfDay(cal.getTime());
    }

    public static Date getLastYearStart() {
        Calendar cal = Calendar.getInstance();
        // 去年的第一天
        cal.set(Calendar.YEAR, getYear() - 1);
        cal.set(Calendar.MONTH, Calendar.JANUARY);
        cal.set(Calendar.DATE, 1);

        return toStartOfDay(cal.getTime());
    }

    public static Date getLastYearEnd() {
        Calendar cal = Calendar.getInstance();
        // 去年的最后一天
        cal.set(Calendar.YEAR, getYear() - 1);
        cal.set(Calendar.MONTH, Calendar.DECEMBER);
        cal.set(Calendar.DATE, 31);

        return toEndOfDay(cal.getTime());
    }

    /**
     * Returns a Timestamp, a Date subclass, so the Date-returning range methods hand back
     * Timestamps; a null date falls back to the current clock time, not baseTime.
     */
    public static Timestamp toStartOfDay(Date date) {
        Calendar cal = Calendar.getInstance();
        if (date != null) {
            cal.setTime(date);
        }
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return new Timestamp(cal.getTimeInMillis());
    }

    public static Timestamp toEndOfDay(Date date) {
        Calendar cal = Calendar.getInstance();
        if (date != null) {
            cal.setTime(date);
        }
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 23, 59, 59);
        cal.set(Calendar.MILLISECOND, 999);

        return new Timestamp(cal.getTimeInMillis());
    }

    public static Integer getYear() {
        Date current = new Date();
        current.setTime(baseTime);
        GregorianCalendar ca = (GregorianCalendar) Calendar
                .getInstance();
        ca.setTime(current);
        return ca.get(GregorianCalendar.YEAR);
    }

    public static int getMonth() {
        Date current = new Date();
        GregorianCalendar ca = (GregorianCalendar) Calendar
                .getInstance();
        current.setTime(baseTime);
        ca.setTime(current);
        // MONTH is 0-based, so 1 is added to return 1 through 12, and callers subtract again when
        // setting a calendar.
        return ca.get(GregorianCalendar.MONTH) + 1;
    }

    public static int getMaxDayOfMonth() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(baseTime);
        // roll changes only the day field and wraps within the month, so rolling day 1 back by one
        // gives the last day, e.g. 31 for March, without moving the month.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.roll(Calendar.DAY_OF_MONTH, -1);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public static int getLastMonthDays() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(getLastMonthStart());
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The long is boxed and formatted as epoch milliseconds in the default zone, with a new
     * formatter built on every call.
     */
    public static String formatDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(time);
    }

    public static String formatDateTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return format.format(time);
    }

    /**
     * yyyy-MM-dd
     */
    public static String formatDateIso(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // date must be non-null because getTime() is called on it before formatting.
        return dateFormat.format(date.getTime());
    }

}
