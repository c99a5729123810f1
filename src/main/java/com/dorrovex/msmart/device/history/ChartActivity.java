/*
 * Shows a device's history report as a line chart and lets the user change the period, the period
 * anchor and the measured quantity. initView picks the starting curve type from the device's
 * typeaddress and the device_type extra. requestReport then maps that curve type to one report
 * endpoint and what code. Each user action changes curveBuilder or reportType and calls
 * requestReport again: the period radios, the current/previous buttons, the date picker and the
 * curve dialogs. onSuccess parses replies with what codes 36 to 41 and hands the list to
 * curveBuilder, which draws it and supplies the title. initData assigns the view fields, so it
 * must run before initView, initListener and initChart.
 */
package com.dorrovex.msmart.device.history;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.google.gson.Gson;
import com.hss01248.dialog.StyledDialog;
import com.dorrovex.msmart.R;
import com.dorrovex.msmart.base.BaseActivity;
import com.dorrovex.msmart.net.request.ReportRequestBody;
import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.dorrovex.msmart.net.response.ReportResponse;
import com.dorrovex.msmart.util.DebugLog;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChartActivity extends BaseActivity implements View.OnClickListener {

    private TextView goBackView;
    private TextView todayView;
    private TextView yesterdayView;
    private TextView titleView;
    private TextView endTimeView;
    private TextView typeView;
    private TextView unitView;
    private TextView contentView;
    private LineChart chartView;
    private RadioGroup radioGroup;

    /**
     * curveBuilder holds the period type, anchor time and current/previous flag that requestReport
     * reads, and it draws the chart from each reply.
     */
    private HistoryCurveBuilder curveBuilder;
    /**
     * The curve type decides which endpoint requestReport calls; initView sets it and the curve
     * dialogs change it.
     */
    private CurveParam reportType = null;
    private DeviceListResponse.ListEquipment equipment;
    private String deviceType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chart;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only initData assigns chartView, so initChart relies on super.onCreate having run
        // initData already.
        super.onCreate(savedInstanceState);
        initChart();
    }

    @Override
    protected void initData() {
        // This method only looks up views; every other init method and initChart dereference these
        // fields, so it has to run first.
        chartView = this.findViewById(R.id.chart);
        goBackView = this.findViewById(R.id.goback);
        todayView = this.findViewById(R.id.toDay);
        yesterdayView = this.findViewById(R.id.yesterDay);
        titleView = this.findViewById(R.id.title);
        unitView = this.findViewById(R.id.unit);
        endTimeView = this.findViewById(R.id.endTime);
        typeView = this.findViewById(R.id.type);
        contentView = this.findViewById(R.id.content);
        radioGroup = this.findViewById(R.id.radioGroup);

    }

    @Override
    protected void initListener() {
        goBackView.setOnClickListener(this);
        todayView.setOnClickListener(this);
        yesterdayView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        contentView.setOnClickListener(this);
        // Each choice sets the period type (1 for day, 2 for week, 3 for month, 4 for year),
        // relabels the current/previous buttons and reloads the report.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbDay:
                        curveBuilder.setPeriodType(1);
                        todayView.setText("今天");
                        yesterdayView.setText("昨天");
                        requestReport();
                        break;

                    case R.id.rbWeek:
                        todayView.setText("本周");
                        yesterdayView.setText("上周");
                        curveBuilder.setPeriodType(2);
                        requestReport();
                        break;

                    case R.id.rbMonth:
                        todayView.setText("本月");
                        yesterdayView.setText("上月");
                        curveBuilder.setPeriodType(3);
                        requestReport();
                        break;

                    case R.id.rbYear:
                        todayView.setText("今年");
                        yesterdayView.setText("去年");
                        curveBuilder.setPeriodType(4);
                        requestReport();
                        break;

                }
            }
        });
    }

    /**
     * The chart is for display only: touch, drag and every scale gesture are off, the right axis
     * is hidden, and the no-data text shows until the first report arrives.
     */
    private void initChart() {
        chartView.setDrawGridBackground(false);
        chartView.getDescription().setEnabled(false);
        chartView.setDrawBorders(false);

        YAxis leftAxis = chartView.getAxisLeft();
        leftAxis.setLabelCount(5);
        // These values are percentages of the data range, so 100 leaves a full range of empty
        // space above and below: data from 20 to 30 gives an axis from about 10 to 40.
        leftAxis.setSpaceTop(100f);
        leftAxis.setSpaceBottom(100f);


        XAxis xAxis = chartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(6f);
        xAxis.setEnabled(true);


        chartView.getAxisRight().setEnabled(false);

        chartView.setTouchEnabled(false);

        chartView.setDragEnabled(false);
        chartView.setScaleEnabled(false);

        chartView.setScaleXEnabled(false);
        chartView.setScaleYEnabled(false);

        chartView.setAutoScaleMinMaxEnabled(false);
        chartView.setPinchZoom(false);
        chartView.setNoDataTextColor(getResources().getColor(R.color.color_main));
        chartView.setNoDataText("暂无数据");
    }

    @Override
    protected void initView() {
        // The "nowdevice" extra must be present, because equipment is dereferenced right away.
        equipment = (DeviceListResponse.ListEquipment) getIntent().getSerializableExtra("nowdevice");
        deviceType = getIntent().getStringExtra("device_type");

        goBackView.setText(equipment.getShowName());
        curveBuilder = new HistoryCurveBuilder();

        final String typeaddress = equipment.getTypeaddress();

        // The checks run in order and a later match overwrites an earlier one, so typeaddress
        // "9001" with deviceType "2" ends as "24"; if nothing matches, the type stays at
        // CurveParam's default.
        reportType = new CurveParam();

        // The curve type comes from typeaddress; deviceType "1" or "2" gives "24", except for the
        // S1 ("8300"), whose own curves start at "100".
        if (TextUtils.equals(typeaddress, "8002")
                || TextUtils.equals(typeaddress, "8004")
                || TextUtils.equals(typeaddress, "9002")
                || TextUtils.equals(typeaddress, "9003")
                || TextUtils.equals(typeaddress, "9001")
                || TextUtils.equals(typeaddress, "9000")
        ) {
            reportType.setCurveType("1");
        }

        if (!TextUtils.isEmpty(deviceType) && (deviceType.equals("1") || deviceType.equals("2"))) {
            reportType.setCurveType("24");
            // This is the only place the curve selector is made visible.
            contentView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.equals(typeaddress, "8300")) {
            reportType.setCurveType("100");
            typeView.setText("");
        }

        curveBuilder.setCurveParam(reportType);

        endTimeView.setText(DateUtil.formatDate(curveBuilder.getCurrentTime()));
        DebugLog.errorTag("ChartActivity", " curveBuilder.getCurrentTime:: " + curveBuilder.getCurrentTime() + " endTime:: " + endTimeView.getText().toString());
        // The report range is anchored at the present moment before the first request; the date
        // picker moves it later.
        curveBuilder.setCurrentTime(System.currentTimeMillis());

        requestReport();

    }

    /**
     * Builds one body from the device id, the period type and the ISO-formatted range start, then
     * posts it to the endpoint for the current curve type. The branches test distinct values, so
     * each call sends at most one request, and a curve type that matches none sends nothing. For
     * example, curve type "23" goes to the VOC report as what 39.
     */
    private void requestReport() {
        ReportRequestBody reportRequestBody = new ReportRequestBody(
                equipment.getInnerid(),
                curveBuilder.getPeriodType(),
                DateUtil.formatDateIso(new Date(curveBuilder.getRangeStart())));
        final String curveType = reportType.getCurveType();
        if (TextUtils.equals(curveType, "1")) {
            postRequest(40, "https://api.thermostat.example/api/ms.report/req_query_cainuan_report", reportRequestBody, true);
        }
        if (TextUtils.equals(curveType, "24")) {
            postRequest(37, "https://api.thermostat.example/api/ms.report/req_query_xinfeng_temp_report", reportRequestBody, true);
        }
        if (TextUtils.equals(curveType, "22")) {
            postRequest(38, "https://api.thermostat.example/api/ms.report/req_query_xinfeng_shidu_report", reportRequestBody, true);
        }
        if (TextUtils.equals(curveType, "21")
                || TextUtils.equals(curveType, "23")
                || TextUtils.equals(curveType, "25")) {
            postRequest(39, "https://api.thermostat.example/api/ms.report/req_query_xinfeng_voc_report", reportRequestBody, true);
        }

        if (TextUtils.equals(curveType, "100") || TextUtils.equals(curveType, "101")
                || TextUtils.equals(curveType, "102") || TextUtils.equals(curveType, "103")
                || TextUtils.equals(curveType, "104") || TextUtils.equals(curveType, "105")
                || TextUtils.equals(curveType, "106")) {
            postRequest(41, "https://api.thermostat.example/api/ms.report/req_query_kongqi_report", reportRequestBody, true);
        }
    }

    @Override
    public void onSuccess(int what, Response<String> response) {
        // super runs first, so the base class sees every reply before the report handling here.
        super.onSuccess(what, response);
        String resultJson = response.get();
        switch (what) {
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            // Every report code is parsed as a ReportResponse and drawn the same way.
            case 41: {
                DebugLog.info("空调温度报表  : onHttpSucceed ");
                DebugLog.debug(response.get());
                ReportResponse resp = new Gson().fromJson(resultJson, ReportResponse.class);

                // The darker label shows whether the chart holds the current or the previous
                // period; it is set after the reply, so it matches the data drawn.
                if (curveBuilder.getCurrent()) {
                    todayView.setTextColor(getResources().getColor(R.color.black));
                    yesterdayView.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    todayView.setTextColor(getResources().getColor(R.color.gray));
                    yesterdayView.setTextColor(getResources().getColor(R.color.black));
                }

                curveBuilder.updateChart(chartView, resp.getList_report());
                String title = curveBuilder.getTitle();
                titleView.setText(title);
                break;
            }

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.endTime:
                // The picker shows only year, month and day columns and opens on the builder's
                // current anchor time.
                TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        onDateSelected(date);
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .isCenterLabel(false)
                        .isDialog(true)
                        .build();
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(curveBuilder.getCurrentTime());
                timePickerView.setDate(cal);
                timePickerView.show();
                break;

            case R.id.content:
                // Typeaddress "8300" gets the seven-curve dialog with codes 100 to 106; every
                // other device gets the four-curve one.
                if (TextUtils.equals(equipment.getTypeaddress(), "8300")) {
                    showFullCurveDialog();
                } else {
                    showSimpleCurveDialog();
                }
                break;

            case R.id.yesterDay:
                // false selects the previous period and true the current one; the report reloads
                // with the same curve type and period type.
                curveBuilder.toggleCurrent(false);
                requestReport();
                break;

            case R.id.toDay:
                curveBuilder.toggleCurrent(true);
                requestReport();
                break;
        }

    }

    /**
     * The item index maps to a curve type and unit: 0 is temperature "24", 1 humidity "22", 2 CO2
     * "23", 3 PM2.5 "25". Picking CO2 sets "23", which requestReport sends to the VOC report as
     * what 39.
     */
    private void showSimpleCurveDialog() {
        List<com.hss01248.dialog.bottomsheet.BottomSheetBean> list = new ArrayList<>();
        list.add(new com.hss01248.dialog.bottomsheet.BottomSheetBean(R.drawable.fresh_wind, "温度变化曲线"));
        list.add(new com.hss01248.dialog.bottomsheet.BottomSheetBean(R.drawable.fresh_wind, "湿度变化曲线"));
        list.add(new com.hss01248.dialog.bottomsheet.BottomSheetBean(R.drawable.fresh_wind, "CO2变化曲线"));
        list.add(new com.hss01248.dialog.bottomsheet.BottomSheetBean(R.drawable.fresh_wind, "PM2.5变化曲线"));
        StyledDialog.buildBottomSheetLv("", list, "this is cancle button", new com.hss01248.dialog.interfaces.MyItemDialogListener() {
            @Override
            public void onItemClick(CharSequence text, int which) {
                if (which == 0) {
                    reportType.setCurveType("24");
                    unitView.setText("温度/℃");
                }
                if (which == 1) {
                    reportType.setCurveType("22");
                    unitView.setText("湿度/%");
                }
                if (which == 2) {
                    reportType.setCurveType("23");
                    unitView.setText("CO2/ppm");
                }
                if (which == 3) {
                    reportType.setCurveType("25");
                    unitView.setText("PM2.5/μg/m3");
                }
                // This runs for any index, so an index outside 0 to 3 reloads with the curve type
                // unchanged.
                requestReport();
            }

        }).setCancelable(true, true).setActivity(this).show();
    }

    /**
     * The codes do not follow list order: index 2 (formaldehyde) maps to "106" and index 6 (CO2)
     * to "102", so items and codes must be reordered together. Every code here, 100 to 106, is
     * sent as what 41.
     */
    private void showFullCurveDialog() {
        List<com.hss01248.dialog.bottomsheet.BottomSheetBean> list = new ArrayList<>();
        list.add(new com.hss01248.dialog.bottomsheet.BottomSheetBean(R.drawable.fresh_wind, "温度变化曲线"));
        list.add(new com.hss01248.dialog.bottomsheet.BottomSheetBean(R.drawable.fresh_wind, "湿度变化曲线"));
        list.add(new com.hss01248.dialog.bottomsheet.BottomSheetBean(R.drawable.fresh_wind, "甲醛变化曲线"));
        list.add(new com.hss01248.dialog.bottomsheet.BottomSheetBean(R.drawable.fresh_wind, "PM1.0变化曲线"));
        list.add(new com.hss01248.dialog.bottomsheet.BottomSheetBean(R.drawable.fresh_wind, "PM2.5变化曲线"));
        list.add(new com.hss01248.dialog.bottomsheet.BottomSheetBean(R.drawable.fresh_wind, "PM10变化曲线"));
        list.add(new com.hss01248.dialog.bottomsheet.BottomSheetBean(R.drawable.fresh_wind, "CO2变化曲线"));

        StyledDialog.buildBottomSheetLv("", list, "this is cancle button", new com.hss01248.dialog.interfaces.MyItemDialogListener() {
            @Override
            public void onItemClick(CharSequence text, int which) {
                if (which == 0) {
                    reportType.setCurveType("100");
                    unitView.setText("温度/℃");
                }
                if (which == 1) {
                    reportType.setCurveType("101");
                    unitView.setText("湿度/%");
                }
                if (which == 2) {
                    reportType.setCurveType("106");
                    unitView.setText("甲醛/mg/m3");
                }
                if (which == 3) {
                    reportType.setCurveType("103");
                    unitView.setText("PM1.0/μg/m3");
                }
                if (which == 4) {
                    reportType.setCurveType("104");
                    unitView.setText("PM2.5/μg/m3");
                }
                if (which == 5) {
                    reportType.setCurveType("105");
                    unitView.setText("PM10/μg/m3");
                }
                if (which == 6) {
                    reportType.setCurveType("102");
                    unitView.setText("CO2/ppm");
                }
                requestReport();

            }

        }).setCancelable(true, true).setActivity(this).show();
    }

    private void onDateSelected(Date date) {
        DateUtil.setBaseTime(date.getTime());
        endTimeView.setText(DateUtil.formatDate(date.getTime()));
        curveBuilder.setCurrentTime(date.getTime());
        // Picking a date always returns to the current-period view anchored at that date, and the
        // labels are recoloured at once rather than waiting for the reply.
        curveBuilder.setCurrent(true);
        todayView.setTextColor(getResources().getColor(R.color.black));
        yesterdayView.setTextColor(getResources().getColor(R.color.gray));
        requestReport();
    }


}
