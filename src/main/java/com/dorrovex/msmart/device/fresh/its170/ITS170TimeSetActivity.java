package com.dorrovex.msmart.device.fresh.its170;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.dorrovex.msmart.R;
import com.dorrovex.msmart.base.BaseActivity;
import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.codec2.ByteUtils;
import com.dorrovex.msmart.codec2.MessageCodec;
import com.dorrovex.msmart.packet.FrameHeader;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.ui.dialog.LoadingDialogs;
import com.dorrovex.msmart.util.ByteUtil;
import com.dorrovex.msmart.util.DebugLog;
import com.dorrovex.msmart.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ITS170TimeSetActivity extends BaseActivity {

    @BindView(R.id.textTimeLevel)
    TextView textTimeLevel;
    @BindView(R.id.textTimeLevelDay)
    TextView textTimeLevelDay;
    @BindViews({R.id.textTime0, R.id.textTime1, R.id.textTime2, R.id.textTime3, R.id.textTime4, R.id.textTime5, R.id.textTime6, R.id.textTime7})
    TextView[] textTimes;
    @BindViews({R.id.textPower0, R.id.textPower1, R.id.textPower2, R.id.textPower3, R.id.textPower4, R.id.textPower5, R.id.textPower6, R.id.textPower7})
    TextView[] textPowers;
    @BindView(R.id.layoutTimeWork)
    LinearLayout layoutTimeWork;
    @BindView(R.id.layoutTimeRest)
    LinearLayout layoutTimeRest;


    private static final String[] periodNames = {"时段一", "时段二", "时段三", "时段四", "时段一", "时段二", "时段三", "时段四"};
    private static final String[][] levelOptions = {{"关闭时段", ""}, {"周一~周五", "5天"}, {"周一~周六", "6天"}, {"整周", "7天"}};
    private Calendar startDate;
    private Calendar endDate;
    private DeviceListResponse.ListEquipment device;
    private List<String> options = new ArrayList<>();
    private List<DeviceListResponse.TimeInterval> timeIntervals = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_its170_time_setting;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        startDate.set(2010, 0, 23);
        endDate.set(2100, 11, 29);
        device = (DeviceListResponse.ListEquipment) getIntent().getSerializableExtra("device");

        ITS170Command.requestStatus(device);

    }

    @OnClick(R.id.textSave)
    void textSave() {
        if (timeIntervals == null || timeIntervals.isEmpty()) {
            ToastUtil.showToast("时段设置不能为空");
        } else {
            // frame: fixed header, 8 slots of hour/minute/power, cycle level, then checksum
            byte[] pre = {0x01, 0x10, 0x22, 0x0B, 0x00, 0x11, 0x22};
            byte[] tail = new byte[34];
            for (int i = 0; i < timeIntervals.size(); i++) {
                DeviceListResponse.TimeInterval interval = timeIntervals.get(i);
                int hour = interval.getCalendar().get(Calendar.HOUR_OF_DAY);
                int minute = interval.getCalendar().get(Calendar.MINUTE);
                char power = interval.getPower();
                tail[4 * i + 0] = (byte) (hour);
                tail[4 * i + 1] = (byte) (minute);
                tail[4 * i + 2] = ByteUtils.charToBytes(power)[0];
                tail[4 * i + 3] = ByteUtils.charToBytes(power)[1];
            }
            tail[32] = 0x00;
            tail[33] = device.getLevel();
            byte[] tmp = ByteUtils.concat(pre, tail);
            byte[] cs = ByteUtils.charToBytesLittleEndian(MessageCodec.checksum(tmp));
            byte[] body = ByteUtils.concat(tmp, cs);
            Packet packet = new Packet(device.getSrcaddressLong(), '\u1004', (byte) 1, body);
            TcpClient.getInstance().send(packet);
            LoadingDialogs.show(this, packet);
        }
    }

    @OnClick(R.id.textTime0)
    void textTime0click() {
        showTimePicker(0);
    }

    @OnClick(R.id.textTime1)
    void textTime1click() {
        showTimePicker(1);
    }

    @OnClick(R.id.textTime2)
    void textTime2click() {
        showTimePicker(2);
    }

    @OnClick(R.id.textTime3)
    void textTime3click() {
        showTimePicker(3);
    }

    @OnClick(R.id.textTime4)
    void textTime4click() {
        showTimePicker(4);
    }

    @OnClick(R.id.textTime5)
    void textTime5click() {
        showTimePicker(5);
    }

    @OnClick(R.id.textTime6)
    void textTime6click() {
        showTimePicker(6);
    }

    @OnClick(R.id.textTime7)
    void textTime7click() {
        showTimePicker(7);
    }

    @OnClick(R.id.textPower0)
    void temp0click() {
        showPowerPicker(0);
    }

    @OnClick(R.id.textPower1)
    void temp1click() {
        showPowerPicker(1);
    }

    @OnClick(R.id.textPower2)
    void temp2click() {
        showPowerPicker(2);
    }

    @OnClick(R.id.textPower3)
    void temp3click() {
        showPowerPicker(3);
    }

    @OnClick(R.id.textPower4)
    void temp4click() {
        showPowerPicker(4);
    }

    @OnClick(R.id.textPower5)
    void temp5click() {
        showPowerPicker(5);
    }

    @OnClick(R.id.textPower6)
    void temp6click() {
        showPowerPicker(6);
    }

    @OnClick(R.id.textPower7)
    void temp7click() {
        showPowerPicker(7);
    }

    private void showTimePicker(final int index) {
        // 设备的时段读到之前不打开选择器
        if (timeIntervals.isEmpty()) {
            return;
        }
        new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar cl = Calendar.getInstance();
                cl.setTime(date);
                timeIntervals.get(index).setTimeIntervalCalendar(cl);
                refreshTimeViews();
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", "", "", "")
                .setTitleText(periodNames[index])
                .setRangDate(startDate, endDate)
                .setDate(device.getTimeIntervals().get(index).getCalendar()).build().show();
    }

    private void refreshTimeViews() {
        textTimeLevel.setText(levelOptions[device.getLevel()][0]);
        textTimeLevelDay.setText(levelOptions[device.getLevel()][1]);

        List<DeviceListResponse.TimeInterval> list = device.getTimeIntervals();
        for (int i = 0; i < list.size(); i++) {
            DeviceListResponse.TimeInterval interval = list.get(i);
            textTimes[i].setText(interval.getTime());
            textPowers[i].setText(interval.getPowerStr());
        }
    }

    com.bigkoo.pickerview.OptionsPickerView pickerView;

    private void showPowerPicker(final int index) {
        if (timeIntervals.isEmpty()) {
            return;
        }
        final DeviceListResponse.TimeInterval interval = device.getTimeIntervals().get(index);
        pickerView = new com.bigkoo.pickerview.OptionsPickerView.Builder(this, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = options.get(options1);
                if ("打开".equals(tx)) {
                    interval.setPower('\u0001');
                }
                if ("关闭".equals(tx)) {
                    interval.setPower('\0');
                }
                refreshTimeViews();
            }
        }).setLayoutRes(R.layout.popup_scene_temp_setting, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View view) {
                TextView tvCancel = (TextView) view.findViewById(R.id.cancel);
                TextView tvSure = (TextView) view.findViewById(R.id.sure);
                TextView title = (TextView) view.findViewById(R.id.title);
                title.setText(periodNames[index] + " 开关");
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });

                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
            }
        }).isDialog(false).build();
        options.clear();

        options.add("打开");
        options.add("关闭");
        pickerView.setPicker(options);

        if (interval.getPower() == '\0') {
            pickerView.setSelectOptions(1);
        } else {
            pickerView.setSelectOptions(0);
        }
        pickerView.show();
    }

    private void showLevelPicker() {
        if (timeIntervals.isEmpty()) {
            return;
        }
        byte msg = device.getLevel();
        pickerView = new com.bigkoo.pickerview.OptionsPickerView.Builder(this, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                device.setLevel((byte) options1);
                refreshTimeViews();
            }
        }).setLayoutRes(R.layout.popup_scene_temp_setting, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View view) {
                TextView tvCancel = (TextView) view.findViewById(R.id.cancel);
                TextView tvSure = (TextView) view.findViewById(R.id.sure);
                TextView title = (TextView) view.findViewById(R.id.title);
                title.setText("周期");
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });

                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
            }
        }).isDialog(false).build();
        options.clear();
        for (int i = 0; i < levelOptions.length; i++) {
            options.add(levelOptions[i][0]);
        }
        pickerView.setPicker(options);
        pickerView.setSelectOptions(msg);
        pickerView.show();
    }

    @OnClick(R.id.textCancel)
    void back() {
        finish();
    }

    @OnClick(R.id.llCycleSelect)
    void cycleSelect() {
        showLevelPicker();
    }

    @Override
    public void onResult(char commend, byte[] msg, Packet packet) {
        super.onResult(commend, msg, packet);
        try {

            if (packet.getHeader().getSrcAddr() == device.getSrcaddressLong() && commend == '\u1004') {
                if (packet.getHeader().getIndex() == 268436002) {
                    DebugLog.errorTag("TimeSettingActivity", "ITS170.TIMING_INDEX ");
                } else {
                    if (msg[1] == 3) {
                        ITS170Command command = ITS170Command.parse(msg);
                        timeIntervals.clear();
                        timeIntervals.add(new DeviceListResponse.TimeInterval(0, ByteUtil.charToCalendar(command.getValue3()), command.getValue4()));
                        timeIntervals.add(new DeviceListResponse.TimeInterval(1, ByteUtil.charToCalendar(command.getValue5()), command.getValue6()));
                        timeIntervals.add(new DeviceListResponse.TimeInterval(2, ByteUtil.charToCalendar(command.getValue7()), command.getValue8()));
                        timeIntervals.add(new DeviceListResponse.TimeInterval(3, ByteUtil.charToCalendar(command.getValue9()), command.getValue10()));
                        timeIntervals.add(new DeviceListResponse.TimeInterval(4, ByteUtil.charToCalendar(command.getValue11()), command.getValue12()));
                        timeIntervals.add(new DeviceListResponse.TimeInterval(5, ByteUtil.charToCalendar(command.getValue13()), command.getValue14()));
                        timeIntervals.add(new DeviceListResponse.TimeInterval(6, ByteUtil.charToCalendar(command.getValue15()), command.getValue16()));
                        timeIntervals.add(new DeviceListResponse.TimeInterval(7, ByteUtil.charToCalendar(command.getValue17()), command.getValue18()));
                        device.setTimeIntervals(timeIntervals);
                        device.setLevel((byte) command.getValue19());
                        refreshTimeViews();
                    }
                    if (msg[1] == 6) {
                        FrameHeader header = new FrameHeader(msg);
                        if (header.getSrc() == '\u2200') {
                        }
                    }
                    if (msg[1] == 16) {
                        if (new FrameHeader(msg).getDst() == '\u0011') {
                        ToastUtil.showToast("设置成功");
                        } else {
                        ToastUtil.showToast("设置失败");
                        }
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.errorTag("TimeSettingActivity", "onMessageWriteAnswerResponseListener error ");
            e.printStackTrace();
        }
    }
}
