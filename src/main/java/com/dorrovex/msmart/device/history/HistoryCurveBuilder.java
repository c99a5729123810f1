/*
 * Builds a one-line history chart for a day, week, month or year, showing either the present
 * period or the one before it. The period type and the current flag set the time range taken from
 * DateUtil, the chart title and the X axis labels. setPeriodType returns to the present period,
 * and toggleCurrent moves between present and previous. updateChart reads the curve type from the
 * CurveParam, which must be set first, then configures both axes and passes the points to
 * buildDataSets, which replaces the chart's data. Title, labels and range are worked out from the
 * fields on each call, so they follow the latest state.
 */
package com.dorrovex.msmart.device.history;

import android.graphics.Color;
import android.text.TextUtils;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.dorrovex.msmart.R;
import com.dorrovex.msmart.app.MyApplication;
import com.dorrovex.msmart.net.response.ReportResponse;
import com.dorrovex.msmart.util.DebugLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 历史曲线图控制
 */
public class HistoryCurveBuilder {
    /**
     * Stored by setCurrentTime and returned by getCurrentTime; the ranges below are taken from
     * DateUtil, not computed from this value.
     */
    private long currentTime;
    /**
     * Start of the shown period in epoch milliseconds; it also gives the day-view title its date
     * and is the reference passed to getCurrentDayofWeek for week placement.
     */
    private long rangeStart;
    private long rangeEnd;
    private String titlePattern = "YYYY年MM月dd日温度变化曲线图";
    /**
     * True shows the present period, false the previous one; getTitle picks 本 or 上 from it and
     * getAxisLabels uses it to pick the month length.
     */
    private boolean current = true;
    /**
     * 1 is day, 2 week, 3 month and 4 year, as the ranges and labels below show; any other value
     * changes no range and yields an empty title and no labels.
     */
    private int periodType = 1;
    /**
     * Set per period together with count: day 2 and 24, week 3 and 7, month 3 and the number of
     * days in the month, year 5 and 12.
     */
    private int step;
    private int count;
    private int[] colors;
    /**
     * getTitle and updateChart dereference this without a null check, so it must be set through
     * setCurveParam before either is called.
     */
    private CurveParam curveParam;

    /**
     * Starts in the day view of the present day with step 2 and count 24, the same state
     * setPeriodType(1) produces.
     */
    public HistoryCurveBuilder() {
        colors = new int[]{
                com.github.mikephil.charting.utils.ColorTemplate.VORDIPLOM_COLORS[0],
                com.github.mikephil.charting.utils.ColorTemplate.VORDIPLOM_COLORS[2]
        };
        long currentTime = System.currentTimeMillis();
        setCurrentTime(currentTime);
        // setCurrentTime above has already filled the day range from DateUtil; once the base time
        // is set here the two setters below read the range again and overwrite it.
        DateUtil.setBaseTime(currentTime);
        setRangeStart(DateUtil.getDayStart());
        setRangeEnd(DateUtil.getDayEnd());
        setStep(2);
        setCount(24);
    }

    /**
     * The reference is kept as given, so later changes to the same CurveParam object show up on
     * the next getTitle or updateChart.
     */
    public void setCurveParam(CurveParam curveParam) {
        this.curveParam = curveParam;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    /**
     * Always resets the range to the present period of the current type using DateUtil's
     * present-period getters, not the argument; the current flag, step and count are left
     * unchanged.
     */
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;

        // Each period type is tested separately and only the matching block runs; a type outside 1
        // to 4 keeps the old range.
        if (periodType == 1) {
            rangeStart = DateUtil.getDayStart();
            rangeEnd = DateUtil.getDayEnd();
        }
        if (periodType == 2) {
            rangeStart = DateUtil.getWeekStart().getTime();
            rangeEnd = DateUtil.getWeekEnd().getTime();
        }
        if (periodType == 3) {
            rangeStart = DateUtil.getMonthStart().getTime();
            rangeEnd = DateUtil.getMonthEnd().getTime();
        }
        if (periodType == 4) {
            rangeStart = DateUtil.getYearStart().getTime();
            rangeEnd = DateUtil.getYearEnd().getTime();
        }
    }

    /**
     * Combinations not listed give an empty string, for example type 1 outside the day view, or
     * types 25 and 23 in the month and year views.
     */
    public String getTitle() {
        String title = "";
        if (periodType == 1) {
            // The day title names the date of rangeStart, so after toggleCurrent(false) it shows
            // the previous day; types 1 and 24 both read as temperature.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

            // A null curve type matches none of these codes and leaves the title empty.
            if (TextUtils.equals(curveParam.getCurveType(), "1")) {
                title = sdf.format(new Date(rangeStart)) + "温度变化曲线图";
            } else if (TextUtils.equals(curveParam.getCurveType(), "21")) {
                title = sdf.format(new Date(rangeStart)) + "VOC变化曲线图";
            } else if (TextUtils.equals(curveParam.getCurveType(), "25")) {
                title = sdf.format(new Date(rangeStart)) + "PM2.5变化曲线图";
            } else if (TextUtils.equals(curveParam.getCurveType(), "23")) {
                title = sdf.format(new Date(rangeStart)) + "CO2变化曲线图";
            } else if (TextUtils.equals(curveParam.getCurveType(), "24")) {
                title = sdf.format(new Date(rangeStart)) + "温度变化曲线图";
            } else if (TextUtils.equals(curveParam.getCurveType(), "22")) {
                title = sdf.format(new Date(rangeStart)) + "湿度变化曲线图";
            }
        } else if (periodType == 2) {
            // Week, month and year titles are fixed strings with 本 for the present period and 上
            // for the previous one, instead of a date.
            if (current) {
                if (TextUtils.equals(curveParam.getCurveType(), "22")) {
                    title = "本周湿度变化曲线图";
                } else if (TextUtils.equals(curveParam.getCurveType(), "21")) {
                    title = "本周VOC变化曲线图";
                } else if (TextUtils.equals(curveParam.getCurveType(), "25")) {
                    title = "本周PM2.5变化曲线图";
                } else if (TextUtils.equals(curveParam.getCurveType(), "23")) {
                    title = "本周CO2变化曲线图";
                } else if (TextUtils.equals(curveParam.getCurveType(), "24")) {
                    title = "本周温度变化曲线图";
                }
            } else {
                if (TextUtils.equals(curveParam.getCurveType(), "22")) {
                    title = "上周湿度变化曲线图";
                } else if (TextUtils.equals(curveParam.getCurveType(), "21")) {
                    title = "上周VOC变化曲线图";
                } else if (TextUtils.equals(curveParam.getCurveType(), "25")) {
                    title = "上周PM2.5变化曲线图";
                } else if (TextUtils.equals(curveParam.getCurveType(), "23")) {
                    title = "上周CO2变化曲线图";
                } else if (TextUtils.equals(curveParam.getCurveType(), "24")) {
                    title = "上周温度变化曲线图";
                }
            }
        } else if (periodType == 3) {
            if (current) {
                if (TextUtils.equals(curveParam.getCurveType(), "22")) {
                    title = "本月湿度变化曲线图";
                } else if (TextUtils.equals(curveParam.getCurveType(), "21")) {
                    title = "本月VOC变化曲线图";
                } else if (TextUtils.equals(curveParam.getCurveType(), "24")) {
                    title = "本月温度变化曲线图";
                }
            } else {
                if (TextUtils.equals(curveParam.getCurveType(), "22")) {
                    title = "上月湿度变化曲线图";
                } else if (TextUtils.equals(curveParam.getCurveType(), "21")) {
                    title = "上月VOC变化曲线图";
                } else if (TextUtils.equals(curveParam.getCurveType(), "24")) {
                    title = "上月温度变化曲线图";
                }
            }
        } else if (periodType == 4) {
            if (current) {
                if (TextUtils.equals(curveParam.getCurveType(), "22")) {
                    title = "本年湿度变化曲线图";
                } else if (TextUtils.equals(curveParam.getCurveType(), "21")) {
                    title = "本年VOC变化曲线图";
                } else if (TextUtils.equals(curveParam.getCurveType(), "24")) {
                    title = "本年温度变化曲线图";
                }
            } else {
                if (TextUtils.equals(curveParam.getCurveType(), "22")) {
                    title = "上年湿度变化曲线图";
                } else if (TextUtils.equals(curveParam.getCurveType(), "21")) {
                    title = "上年VOC变化曲线图";
                } else if (TextUtils.equals(curveParam.getCurveType(), "24")) {
                    title = "上年温度变化曲线图";
                }
            }
        }
        return title;
    }

    public boolean getCurrent() {
        return current;
    }

    /**
     * Changes only the flag and does not recompute rangeStart and rangeEnd; toggleCurrent updates
     * both together.
     */
    public void setCurrent(boolean current) {
        this.current = current;
    }

    /**
     * Returns true only when the requested value differs from the held one, then flips the flag
     * and loads the present or previous range for the current period type; passing the value
     * already held changes nothing.
     */
    public boolean toggleCurrent(boolean current) {
        boolean result = false;

        if (this.current != current) {
            result = true;
            // Negating is the same as assigning the argument here, because the two are known to
            // differ.
            this.current = !this.current;
            // For false the day view uses DateUtil's previous-day bounds.
            if (periodType == 1) {
                if (this.current) {
                    rangeStart = DateUtil.getDayStart();
                    rangeEnd = DateUtil.getDayEnd();
                } else {
                    rangeStart = DateUtil.getPreviousDayStart();
                    rangeEnd = DateUtil.getPreviousDayEnd();
                }
            }
            if (periodType == 2) {
                if (this.current) {
                    rangeStart = DateUtil.getWeekStart().getTime();
                    rangeEnd = DateUtil.getWeekEnd().getTime();
                } else {
                    // The previous week starts a fixed 604,800,000 ms (7 × 24 × 60 × 60 × 1000)
                    // before this week's start; that int product is below 2,147,483,647, so it
                    // does not overflow before being widened to long.
                    rangeStart = DateUtil.getWeekStart().getTime() - 7 * 24 * 60 * 60 * 1000;
                    // The end is the last millisecond before the present week starts: rangeStart +
                    // 604,800,000 − 1.
                    rangeEnd = rangeStart + 7 * 24 * 60 * 60 * 1000 - 1;
                }
            }
            if (periodType == 3) {
                if (this.current) {
                    rangeStart = DateUtil.getMonthStart().getTime();
                    rangeEnd = DateUtil.getMonthEnd().getTime();
                } else {
                    // Month and year use DateUtil's last-month and last-year bounds, so their
                    // lengths follow the calendar rather than a fixed offset.
                    rangeStart = DateUtil.getLastMonthStart().getTime();
                    rangeEnd = DateUtil.getLastMonthEnd().getTime();
                }
            }
            if (periodType == 4) {
                if (this.current) {
                    rangeStart = DateUtil.getYearStart().getTime();
                    rangeEnd = DateUtil.getYearEnd().getTime();
                } else {
                    rangeStart = DateUtil.getLastYearStart().getTime();
                    rangeEnd = DateUtil.getLastYearEnd().getTime();
                }
            }
        }
        return result;
    }

    public int getPeriodType() {
        return periodType;
    }

    /**
     * Switching period always returns to the present period and sets range, step and count
     * together; a value outside 1 to 4 stores the type but keeps the old range, step and count.
     */
    public void setPeriodType(int periodType) {
        this.periodType = periodType;
        this.current = true;

        if (this.periodType == 1) {
            setRangeStart(DateUtil.getDayStart());
            setRangeEnd(DateUtil.getDayEnd());
            setStep(2);
            setCount(24);
        }
        // Week view: seven days, step 3.
        if (this.periodType == 2) {
            setRangeStart(DateUtil.getWeekStart().getTime());
            setRangeEnd(DateUtil.getWeekEnd().getTime());
            setStep(3);
            setCount(7);
        }
        if (this.periodType == 3) {
            setRangeStart(DateUtil.getMonthStart().getTime());
            setRangeEnd(DateUtil.getMonthEnd().getTime());
            setStep(3);
            // Count follows the length of the present month, for example 29 for a leap-year
            // February.
            setCount(DateUtil.getMaxDayOfMonth());
        }
        if (this.periodType == 4) {
            // Year view: twelve months, step 5.
            setRangeStart(DateUtil.getYearStart().getTime());
            setRangeEnd(DateUtil.getYearEnd().getTime());
            setStep(5);
            setCount(12);
        }
    }

    public long getRangeStart() {
        return rangeStart;
    }

    public void setRangeStart(long rangeStart) {
        this.rangeStart = rangeStart;
    }

    public void setRangeEnd(long rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * Rebuilt on each call from periodType and current; updateChart, the axis formatter and
     * buildDataSets all call it and rely on the same length each time. For example, the month view
     * with current false and a 30-day previous month gives "1" to "30".
     */
    public String[] getAxisLabels() {
        String[] result;

        // Day view: "0" to "23", one label per hour.
        if (periodType == 1) {
            result = new String[24];
            for (int i = 0; i < 24; i++) {
                result[i] = i + "";
            }
        } else if (periodType == 2) {
            // The week view always starts on Monday and has seven labels.
            result = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        } else if (periodType == 3) {
            // Present month length comes from getMaxDayOfMonth, previous month length from
            // getLastMonthDays.
            if (current) {
                result = new String[DateUtil.getMaxDayOfMonth()];
            } else {
                result = new String[DateUtil.getLastMonthDays()];
            }
            // Slot i − 1 gets label i, so day numbers start at 1.
            for (int i = 1; i < result.length + 1; i++) {
                result[i - 1] = i + "";
            }
        } else if (periodType == 4) {
            result = new String[]{"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
        } else {
            // Unknown period types yield an empty array.
            result = new String[]{};
        }
        return result;
    }

    /**
     * Sets up both axes for the current state, then rebuilds and redraws the line; curveParam must
     * be set, and dataPoints may be null.
     */
    public void updateChart(final LineChart chart, List<ReportResponse.DataPoint> dataPoints) {
        YAxis leftAxis = chart.getAxisLeft();
        String type = curveParam.getCurveType();
        // Temperature types 1 and 24 let the library choose the lower bound so values below zero
        // can show; every other type starts at 0.
        if (TextUtils.equals(type, "1") || TextUtils.equals(type, "24")) {
            leftAxis.resetAxisMinimum();
        } else {
            leftAxis.setAxisMinimum(0);
        }
        XAxis xAxis = chart.getXAxis();
        xAxis.setAxisMinimum(0);
        // The X axis spans label indices, for example 0 to 23 in the day view and 0 to 11 in the
        // year view.
        xAxis.setAxisMaximum(getAxisLabels().length - 1);
        chart.getXAxis().setLabelCount(getAxisLabels().length - 1);
        chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                // Labels are fetched when the axis is drawn, so a later period or flag change is
                // picked up. The modulo wraps out-of-range values: 25 with 24 labels gives index 1
                // and label "1".
                String[] labels = getAxisLabels();
                int index = ((int) value) % labels.length;
                return labels[index];
            }
        });

        // A null list becomes an empty one so buildDataSets can iterate over it; the chart is then
        // cleared and shows an empty line.
        if (dataPoints == null) {
            dataPoints = new ArrayList<>();
        }
        final List<ReportResponse.DataPoint> finalDataPoints = dataPoints;
        buildDataSets(getAxisLabels(), chart, finalDataPoints);
    }

    /**
     * 曲线类型对应的 Y 下标（与日、周视图相同），未知类型为 -1
     */
    private static int yIndex(String curveType) {
        // Rows are searched in order and no code appears in more than one row; a null type matches
        // no row.
        String[][] types = {{"1", "24", "22", "21", "103"}, {"25", "104"}, {"23", "105"}, {"102"}, {"106"}, {"100"}, {"101"}};
        for (int y = 0; y < types.length; y++) {
            if (Arrays.asList(types[y]).contains(curveType)) {
                return y;
            }
        }
        return -1;
    }

    /**
     * Replaces the chart data with one line built from dataPoints. The day and week views place
     * each point by its hour or weekday; the month and year views pair point i with label i.
     */
    private void buildDataSets(String[] labels, LineChart chart, List<ReportResponse.DataPoint> dataPoints) {

        //日视图只保留整点数据
        if (periodType == 1) {
            // Removes the half-hour points from the caller's own list, so the list given to
            // updateChart is changed. Removing through the iterator avoids a
            // ConcurrentModificationException while looping.
            Iterator<ReportResponse.DataPoint> iter = dataPoints.iterator();
            while (iter.hasNext()) {
                ReportResponse.DataPoint dataPoint = iter.next();
                String time = dataPoint.getX();
                if (time.contains(":30")) {
                    iter.remove();
                }
            }
        }

        // Clearing first drops the old data so only the line built below remains.
        chart.clear();
        List<ILineDataSet> dataSets = new ArrayList<>();
        if (dataPoints.size() != 0) {
            dataPoints.get(0).getY().size();
        }
        for (int series = 0; series < 1; ++series) {
            LineDataSet lineDataSet = null;
            if (series == 0) {
                List<com.github.mikephil.charting.data.Entry> values = new ArrayList<>();
                // The loop runs over label positions, not points. Extra points beyond the label
                // count are ignored, and missing ones throw IndexOutOfBoundsException, which the
                // catch swallows. For example, 20 remaining points in the day view give 20
                // entries, and i = 20 to 23 are skipped.
                for (int i = 0; i < labels.length; i++) {
                    try {
                        // i counts points left after the half-hour filter, but the day view takes
                        // X from the point's own hour, so a gap in the data does not shift later
                        // points.
                        ReportResponse.DataPoint dataPoint = dataPoints.get(i);
                        int day = dataPoint.getCurrenHourofDay();
                        // Both values are worked out and logged for every view, but only the week
                        // view uses week.
                        int week = dataPoint.getCurrentDayofWeek(rangeStart);
                        DebugLog.infoTag("CurveParam", "day = " + day);
                        DebugLog.infoTag("CurveParam", "week = " + week);
                        // Day view: X is the point's hour. Y index is 0 for types 1, 24, 22, 21
                        // and 103, 1 for 25 and 104, 2 for 23 and 105, then 3, 4, 5 and 6 for 102,
                        // 106, 100 and 101.
                        if (periodType == 1) {
                            if ("1".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(dataPoint.getCurrenHourofDay(), dataPoint.getY().get(0)));
                            }
                            if ("24".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(dataPoint.getCurrenHourofDay(), dataPoint.getY().get(0)));
                            }
                            if ("22".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(dataPoint.getCurrenHourofDay(), dataPoint.getY().get(0)));
                            }
                            if ("21".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(dataPoint.getCurrenHourofDay(), dataPoint.getY().get(0)));
                            }
                            if ("25".equals(curveParam.getCurveType())) {
                                // PM2.5 reads index 1 and CO2 index 2 of the same Y list whose
                                // index 0 serves temperature, humidity and VOC.
                                values.add(new com.github.mikephil.charting.data.Entry(dataPoint.getCurrenHourofDay(), dataPoint.getY().get(1)));
                            }
                            if ("23".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(dataPoint.getCurrenHourofDay(), dataPoint.getY().get(2)));
                            }
                            if ("103".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(dataPoint.getCurrenHourofDay(), dataPoint.getY().get(0)));
                            }
                            if ("104".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(dataPoint.getCurrenHourofDay(), dataPoint.getY().get(1)));
                            }
                            if ("105".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(dataPoint.getCurrenHourofDay(), dataPoint.getY().get(2)));
                            }
                            if ("102".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(dataPoint.getCurrenHourofDay(), dataPoint.getY().get(3)));
                            }
                            if ("106".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(dataPoint.getCurrenHourofDay(), dataPoint.getY().get(4)));
                            }
                            if ("100".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(dataPoint.getCurrenHourofDay(), dataPoint.getY().get(5)));
                            }
                            if ("101".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(dataPoint.getCurrenHourofDay(), dataPoint.getY().get(6)));
                            }
                        }
                        // The Y indices match the day view; every type uses the weekday as X.
                        if (periodType == 2) {
                            if ("1".equals(curveParam.getCurveType())) {
                                // X comes from getCurrentDayofWeek(rangeStart), so the point's own
                                // value decides its place, not its position in the list.
                                values.add(new com.github.mikephil.charting.data.Entry(week, dataPoint.getY().get(0)));
                            }
                            if ("24".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(week, dataPoint.getY().get(0)));
                            }
                            if ("22".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(week, dataPoint.getY().get(0)));
                            }
                            if ("21".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(week, dataPoint.getY().get(0)));
                            }
                            if ("25".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(week, dataPoint.getY().get(1)));
                            }
                            if ("23".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(week, dataPoint.getY().get(2)));
                            }
                            if ("103".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(week, dataPoint.getY().get(0)));
                            }
                            if ("104".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(week, dataPoint.getY().get(1)));
                            }
                            if ("105".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(week, dataPoint.getY().get(2)));
                            }
                            if ("102".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(week, dataPoint.getY().get(3)));
                            }
                            if ("106".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(week, dataPoint.getY().get(4)));
                            }
                            if ("100".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(week, dataPoint.getY().get(5)));
                            }
                            if ("101".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(week, dataPoint.getY().get(6)));
                            }
                        }
                        // 月、年视图：点 i 对应标签 i，Y 下标同日、周视图
                        if (periodType == 3 || periodType == 4) {
                            // An unknown type gives −1 and adds no entry. X is the loop index, so
                            // point i sits on label i + 1 in the month view, and point 0 sits on
                            // 一月 in the year view.
                            int y = yIndex(curveParam.getCurveType());
                            if (y >= 0) {
                                values.add(new com.github.mikephil.charting.data.Entry(i, dataPoint.getY().get(y)));
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                // The legend label follows the type; type 1 and any code not listed fall back to
                // 室内温度.
                if (TextUtils.equals(curveParam.getCurveType(), "22")) {
                    lineDataSet = new LineDataSet(values, "室内湿度");
                } else if (TextUtils.equals(curveParam.getCurveType(), "21")) {
                    lineDataSet = new LineDataSet(values, "VOC含量");
                } else if (TextUtils.equals(curveParam.getCurveType(), "25")) {
                    lineDataSet = new LineDataSet(values, "PM2.5含量");
                } else if (TextUtils.equals(curveParam.getCurveType(), "23")) {
                    lineDataSet = new LineDataSet(values, "CO2含量");
                } else if (TextUtils.equals(curveParam.getCurveType(), "24")) {
                    lineDataSet = new LineDataSet(values, "室内温度");
                } else {
                    lineDataSet = new LineDataSet(values, "室内温度");
                }
                lineDataSet.setColor(Color.rgb(97, 176, 206));
                lineDataSet.setCircleColor(Color.rgb(97, 176, 206));
                // Drawable fills need API 18, so older devices get a plain blue fill at alpha 80
                // out of 255.
                if (com.github.mikephil.charting.utils.Utils.getSDKInt() >= 18) {
                    lineDataSet.setFillDrawable(android.support.v4.content.ContextCompat.getDrawable(MyApplication.getContext(), R.drawable.fade_blue));
                } else {
                    lineDataSet.setFillColor(Color.rgb(97, 176, 206));
                    lineDataSet.setFillAlpha(80);
                }
            }
            if (series == 1) {
                List<com.github.mikephil.charting.data.Entry> values = new ArrayList<>();
                for (int i = 0; i < labels.length; i++) {
                    try {
                        ReportResponse.DataPoint dataPoint = dataPoints.get(i);
                        int week = dataPoint.getCurrentDayofWeek(currentTime);
                        if (periodType == 1) {
                            if ("24".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(dataPoint.getCurrenHourofDay(), dataPoint.getY().get(0)));
                            }
                            if ("25".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(week, dataPoint.getY().get(1)));
                            }
                            if ("23".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(week, dataPoint.getY().get(2)));
                            }
                            if ("22".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(dataPoint.getCurrenHourofDay(), dataPoint.getY().get(1)));
                            }
                            if ("1".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(dataPoint.getCurrenHourofDay(), dataPoint.getY().get(2)));
                            }
                        }
                        if (periodType == 2) {
                            if ("24".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(week, dataPoint.getY().get(0)));
                            }
                            if ("25".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(week, dataPoint.getY().get(1)));
                            }
                            if ("23".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(week, dataPoint.getY().get(2)));
                            }
                            if ("22".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(week, dataPoint.getY().get(1)));
                            }
                            if ("1".equals(curveParam.getCurveType())) {
                                values.add(new com.github.mikephil.charting.data.Entry(week, dataPoint.getY().get(2)));
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                if ("22".equals(curveParam.getCurveType())) {
                    lineDataSet = new LineDataSet(values, "室外湿度");
                } else if (!"21".equals(curveParam.getCurveType())) {
                    lineDataSet = new LineDataSet(values, "室外温度");
                }
                lineDataSet.setColor(Color.rgb(158, 158, 233));
                lineDataSet.setCircleColor(Color.rgb(158, 158, 233));
                if (com.github.mikephil.charting.utils.Utils.getSDKInt() >= 18) {
                    lineDataSet.setFillDrawable(android.support.v4.content.ContextCompat.getDrawable(MyApplication.getContext(), R.drawable.fade_oringe));
                } else {
                    lineDataSet.setFillColor(Color.rgb(158, 158, 233));
                    lineDataSet.setFillAlpha(50);
                }
            }
            // The width and radius set here are replaced a few calls later, so the line is drawn
            // 1.0 wide with circles of radius 2.0.
            lineDataSet.setLineWidth(2.5f);
            lineDataSet.setCircleRadius(4f);
            lineDataSet.setDrawValues(false);
            lineDataSet.setDrawHighlightIndicators(false);
            // Cubic Bézier mode smooths the line between points; value labels and highlight lines
            // are turned off.
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet.setLineWidth(1.0f);
            lineDataSet.setCircleRadius(2.0f);
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setValueTextSize(9f);
            // The fill drawable or colour chosen above shows only because filled drawing is turned
            // on here.
            lineDataSet.setDrawFilled(true);
            dataSets.add(lineDataSet);
        }
        // setData replaces whatever the chart held, and invalidate below triggers the redraw.
        LineData data = new LineData(dataSets);
        chart.setData(data);

        // Week and year views animate in 500 ms; day and month views take 30 × 60 = 1800 ms.
        if (periodType == 2 || periodType == 4) {
            chart.animateX(500);
        } else {
            chart.animateX(30 * 60);
        }
        chart.invalidate();
    }
}
