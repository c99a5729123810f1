/*
 * Lets the user view and edit a device's cycle level and up to eight timed temperature slots, then
 * write both back. Loading is a chain: initView asks for the level, the level packet in onPacket
 * stores it and asks for the intervals, and the interval packet stores the parsed list and draws
 * the screen. The pickers change only the shared equipment object. Saving sends the level, a
 * successful level result then sends the intervals, and a successful interval result closes the
 * screen. Every screen refresh goes through refreshViews, which needs a loaded interval list and a
 * level from 0 to 3.
 */
package com.dorrovex.msmart.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.dorrovex.msmart.R;
import com.dorrovex.msmart.base.BaseActivity;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.dorrovex.msmart.util.ByteUtil;
import com.dorrovex.msmart.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeSettingActivity extends BaseActivity {

    /**
     * The binding class assigns these fields by name, so a rename here needs the same change
     * there; textTimeN and textTempN show the interval at index N.
     */
    @BindView(R.id.textTime0)
    TextView textTime0;
    @BindView(R.id.textTime1)
    TextView textTime1;
    @BindView(R.id.textTime2)
    TextView textTime2;
    @BindView(R.id.textTime3)
    TextView textTime3;
    @BindView(R.id.textTime4)
    TextView textTime4;
    @BindView(R.id.textTime5)
    TextView textTime5;
    @BindView(R.id.textTime6)
    TextView textTime6;
    @BindView(R.id.textTime7)
    TextView textTime7;
    @BindView(R.id.textTemp0)
    TextView textTemp0;
    @BindView(R.id.textTemp1)
    TextView textTemp1;
    @BindView(R.id.textTemp2)
    TextView textTemp2;
    @BindView(R.id.textTemp3)
    TextView textTemp3;
    @BindView(R.id.textTemp4)
    TextView textTemp4;
    @BindView(R.id.textTemp5)
    TextView textTemp5;
    @BindView(R.id.textTemp6)
    TextView textTemp6;
    @BindView(R.id.textTemp7)
    TextView textTemp7;
    /**
     * Shown or hidden according to the level in refreshViews.
     */
    @BindView(R.id.layoutTimeWork)
    LinearLayout layoutTimeWork;
    @BindView(R.id.layoutTimeRest)
    LinearLayout layoutTimeRest;
    @BindView(R.id.textTimeLevelDay)
    TextView textTimeLevelDay;
    @BindView(R.id.textTimeLevel)
    TextView textTimeLevel;
    /**
     * Lower and upper bounds passed to setRangDate by every time picker, set once in initView.
     */
    private Calendar startDate;
    private Calendar endDate;

    @OnClick
    void cycleSelect() {
        showLevelPicker();
    }

    @OnClick
    void textSave() {
        // Nothing is sent unless the interval list has loaded and is non-empty. setTimesLevel
        // starts a two-step save that onResult continues with setTimes once the level is accepted.
        if (equipment.getTimeIntervals() == null || equipment.getTimeIntervals().isEmpty()) {
            ToastUtil.showToast("时段设置不能为空");
        } else {
            equipment.setTimesLevel();
        }
    }

    /**
     * Finishes without sending the edits made in the pickers.
     */
    @OnClick
    void back() {
        finish();
    }

    /**
     * Picker titles by slot index; indices 6 and 7 reuse the first two names.
     */
    private static final String[] timeSlotNames = new String[]{
            "时段一",
            "时段二",
            "时段三",
            "时段四",
            "时段五",
            "时段六",
            "时段一",
            "时段二"};

    /**
     * The row index equals the level value, with column 0 as the cycle label and column 1 as the
     * day count. refreshViews indexes this by level and showLevelPicker turns the chosen position
     * into the level, so reordering rows changes which level each label means.
     */
    private static final String[][] cycleOptions = new String[][]{
            new String[]{"周一~周五", "5天"},
            new String[]{"周一~周六", "6天"},
            new String[]{"整周", "7天"},
            new String[]{"关闭时段", ""}};
    /**
     * Model shared by the whole screen: packets fill in its level and interval list, and the
     * pickers edit them.
     */
    private DeviceListResponse.ListEquipment equipment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_setting;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        startDate.set(2010, 0, 23);
        endDate.set(2100, 11, 29);

        // The activity must be started with a "device" extra of this type. readTimeIntervalLevel
        // starts the load chain that onPacket finishes, and until the intervals arrive the pickers
        // open nothing.
        equipment = (DeviceListResponse.ListEquipment) getIntent().getSerializableExtra("device");
        equipment.readTimeIntervalLevel();

    }

    @Override
    protected void initListener() {
    }

    /**
     * Each of these eight handlers passes the slot index of its own time view; the binding class
     * attaches them.
     */
    @OnClick
    void textTime0click() {
        showTimePicker(0);
    }

    @OnClick
    void textTime1click() {
        showTimePicker(1);
    }

    @OnClick
    void textTime2click() {
        showTimePicker(2);
    }

    @OnClick
    void textTime3click() {
        showTimePicker(3);
    }

    @OnClick
    void textTime4click() {
        showTimePicker(4);
    }

    @OnClick
    void textTime5click() {
        showTimePicker(5);
    }

    @OnClick
    void textTime6click() {
        showTimePicker(6);
    }

    @OnClick
    void textTime7click() {
        showTimePicker(7);
    }

    /**
     * Same pattern for the eight temperature views, leading to showTempPicker.
     */
    @OnClick
    void temp0click() {
        showTempPicker(0);
    }

    @OnClick
    void temp1click() {
        showTempPicker(1);
    }

    @OnClick
    void temp2click() {
        showTempPicker(2);
    }

    @OnClick
    void temp3click() {
        showTempPicker(3);
    }

    @OnClick
    void temp4click() {
        showTempPicker(4);
    }

    @OnClick
    void temp5click() {
        showTempPicker(5);
    }

    @OnClick
    void temp6click() {
        showTempPicker(6);
    }

    @OnClick
    void temp7click() {
        showTempPicker(7);
    }

    /**
     * Opens an hour and minute picker for slot index; a slot not received yet opens nothing. The
     * chosen time replaces that slot's calendar in place, and nothing is sent until save.
     */
    private void showTimePicker(final int index) {
        if (!hasSlot(index)) {
            return;
        }
        // The type flags keep only the hour and minute columns, and setDate opens the picker on
        // the slot's current time.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.setTime(date);
                equipment.getTimeIntervals().get(index).setTimeIntervalCalendar(selectedDate);
                refreshViews();
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", "", "", "")
                .setTitleText(timeSlotNames[index])
                .setRangDate(startDate, endDate)
                .setDate(equipment.getTimeIntervals().get(index).getCalendar())
                .build();
        pvTime.show();
    }

    @Override
    public void onResult(char type, byte[] msg, Packet oriPacket) {
        super.onResult(type, msg, oriPacket);

        // '\u1291': time interval command, '\u1290': cycle level command
        if (type == '\u1291') {
            // A result byte of 0 means success and 1 means failure; any other value is ignored. A
            // successful interval write is the last step of a save, so the screen closes.
            if (msg[0] == 0) {
                ToastUtil.showToast("设置成功");
                finish();
            }
            if (msg[0] == 1) {
                ToastUtil.showToast("设置失败");
            }
        }
        if (type == '\u1290') {
            // A successful level write continues the save by sending the intervals. After a
            // failure the intervals are never sent.
            if (msg[0] == 0) {
                equipment.setTimes();
            }
            if (msg[0] == 1) {
                ToastUtil.showToast("周期设置失败");
            }
        }
    }

    @Override
    public void onPacket(char type, byte[] msg, Packet oriPacket) {
        super.onPacket(type, msg, oriPacket);

        if (type == '\u1291') {
            // Replaces the whole list, then redraws every slot from it.
            equipment.setTimeIntervals(ByteUtil.parseIntervals(msg));
            refreshViews();
        }
        if (type == '\u1290') {
            // Only the first byte is read as the level. Intervals are requested only after the
            // level is stored, so the level is in place before the interval packet triggers
            // refreshViews.
            byte level = msg[0];
            equipment.setLevel(level);
            equipment.readTimeInterval();
        }
    }

    private void refreshViews() {
        // A level outside 0 to 3 throws here, because it indexes cycleOptions directly.
        textTimeLevel.setText(cycleOptions[equipment.getLevel()][0]);
        textTimeLevelDay.setText(cycleOptions[equipment.getLevel()][1]);

        // Levels 0 and 1 show only the work layout, 2 shows both layouts, and 3 hides both.
        if (equipment.getLevel() == 0 || equipment.getLevel() == 1) {
            layoutTimeWork.setVisibility(View.VISIBLE);
            layoutTimeRest.setVisibility(View.GONE);
        }
        if (equipment.getLevel() == 2) {
            layoutTimeWork.setVisibility(View.VISIBLE);
            layoutTimeRest.setVisibility(View.VISIBLE);
        }
        if (equipment.getLevel() == 3) {
            layoutTimeWork.setVisibility(View.GONE);
            layoutTimeRest.setVisibility(View.GONE);
        }

        // The list must be non-null. Entries past index 7 are not shown, and text views beyond the
        // list's size keep their previous text.
        List<DeviceListResponse.TimeInterval> intervalList = equipment.getTimeIntervals();
        for (int i = 0; i < intervalList.size(); i++) {
            DeviceListResponse.TimeInterval interval = intervalList.get(i);
            if (i == 0) {
                textTime0.setText(interval.getTime());
                textTemp0.setText(interval.getTempStr());
            }
            if (i == 1) {
                textTime1.setText(interval.getTime());
                textTemp1.setText(interval.getTempStr());
            }
            if (i == 2) {
                textTime2.setText(interval.getTime());
                textTemp2.setText(interval.getTempStr());
            }
            if (i == 3) {
                textTime3.setText(interval.getTime());
                textTemp3.setText(interval.getTempStr());
            }
            if (i == 4) {
                textTime4.setText(interval.getTime());
                textTemp4.setText(interval.getTempStr());
            }
            if (i == 5) {
                textTime5.setText(interval.getTime());
                textTemp5.setText(interval.getTempStr());
            }
            if (i == 6) {
                textTime6.setText(interval.getTime());
                textTemp6.setText(interval.getTempStr());
            }
            if (i == 7) {
                textTime7.setText(interval.getTime());
                textTemp7.setText(interval.getTempStr());
            }
        }
    }

    /**
     * The temperature and level pickers share this field. Their custom buttons read it at click
     * time, so they act on the picker built last. options likewise holds the rows of whichever
     * picker was built last.
     */
    OptionsPickerView pickerView;
    private List<String> options = new ArrayList<>();

    /**
     * 时段已从设备读到（读到之前或超出设备发来的时段数时，点击不打开选择器）
     */
    private boolean hasSlot(int index) {
        return equipment.getTimeIntervals() != null && index < equipment.getTimeIntervals().size();
    }

    private void showTempPicker(final int index) {
        if (!hasSlot(index)) {
            return;
        }
        // Captured before the picker opens; the listener writes the chosen temperature to this
        // object.
        final DeviceListResponse.TimeInterval interval = equipment.getTimeIntervals().get(index);
        pickerView = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View view) {
                        // options1 indexes the list of "5" to "35" filled below, so position 17
                        // gives "22", which is stored as 22.0.
                        String strContent = options.get(options1);
                        interval.setTemp(Float.parseFloat(strContent));
                        refreshViews();
                    }
                }).setLayoutRes(R.layout.popup_scene_temp_setting, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvCancel = (TextView) v.findViewById(R.id.cancel);
                TextView tvSure = (TextView) v.findViewById(R.id.sure);
                TextView textTitle = (TextView) v.findViewById(R.id.title);
                textTitle.setText(timeSlotNames[index] + " 温度");

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });
                // returnData fires onOptionsSelect with the current wheel position before the
                // picker closes. Cancel only dismisses, leaving the slot unchanged.
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
            }
        }).isDialog(false).build();
        // Refilled on each open because showLevelPicker reuses the same list.
        options.clear();
        for (int i = 5; i <= 35; i++) {
            options.add(i + "");
        }
        pickerView.setPicker(options);
        // options start at 5, so the selected position is the temperature minus 5
        pickerView.setSelectOptions(interval.getTemp() - 5);
        pickerView.show();
    }

    private void showLevelPicker() {
        // The level arrives before the intervals, so this waits for the interval list, which
        // refreshViews needs after a choice.
        if (equipment.getTimeIntervals() == null) {
            return;
        }
        // Read before the picker is built so that it opens on the current level.
        final byte level = equipment.getLevel();
        pickerView = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View view) {
                        // The chosen position is the level itself, 0 to 3. It is stored only
                        // locally until save.
                        equipment.setLevel((byte) options1);
                        refreshViews();
                    }
                }).setLayoutRes(R.layout.popup_scene_temp_setting, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvCancel = (TextView) v.findViewById(R.id.cancel);
                TextView tvSure = (TextView) v.findViewById(R.id.sure);
                TextView textTitle = (TextView) v.findViewById(R.id.title);
                textTitle.setText("周期");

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
        for (int i = 0; i < cycleOptions.length; i++) {
            options.add(cycleOptions[i][0]);
        }
        pickerView.setPicker(options);
        pickerView.setSelectOptions(level);
        pickerView.show();
    }
}
