package com.dorrovex.msmart.device.fresh.its170;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.ui.util.DensityUtil;
import com.hss01248.dialog.bottomsheet.BottomSheetBean;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.hss01248.dialog.StyledDialog;
import com.dorrovex.msmart.R;
import com.dorrovex.msmart.base.PollingBaseActivity;
import com.dorrovex.msmart.device.history.ChartActivity;
import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.dorrovex.msmart.codec2.ByteUtils;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.packet.FrameHeader;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.ui.dialog.LoadingDialogs;
import com.dorrovex.msmart.ui.view.StyleTextView;
import com.dorrovex.msmart.util.DebugLog;
import com.dorrovex.msmart.util.DeviceHolder;
import com.dorrovex.msmart.util.VibrateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新风控制页面
 */
public class FreshITS170Activity extends PollingBaseActivity {
    @BindView(R.id.textOnlineStatus)
    TextView textOnlineStatus;
    @BindView(R.id.imagePower)
    ImageView imagePower;
    @BindView(R.id.textHumi)
    StyleTextView textHumi;
    @BindView(R.id.textTemp)
    StyleTextView textTemp;
    @BindView(R.id.textVoc)
    StyleTextView textVoc;
    @BindView(R.id.llFreshSwitch)
    LinearLayout llFreshSwitch;
    @BindView(R.id.llFreshWind)
    LinearLayout llFreshWind;
    @BindView(R.id.llFreshMode)
    LinearLayout llFreshMode;
    @BindView(R.id.textAirLevel)
    TextView textAirLevel;
    @BindView(R.id.textPower)
    TextView textPower;
    @BindView(R.id.textLock)
    TextView textLock;
    @BindView(R.id.textMode)
    TextView textMode;
    @BindView(R.id.textWind)
    TextView textWind;

    private DeviceListResponse.ListEquipment deviceInfo;
    private byte powerState;
    private byte lockState;
    private int powerOffIndex;//关机
    private int powerOnIndex;//开机
    private int modeFirstIndex;
    private int modeSecondIndex;
    private int lockOnIndex;
    private int lockOffIndex;
    private boolean filterWarned;
    private String TAG = "FreshITS170Activity";

    @OnClick
    void back() {
        finish();
    }

    @OnClick
    void history() {
        Intent intent = new Intent(this, ChartActivity.class);
        intent.putExtra("nowdevice", deviceInfo);
        intent.putExtra("device_type", "1");
        startActivity(intent);

    }

    @OnClick
    void setting() {
        Intent intent = new Intent(this, ITS170SettingActivity.class);
        intent.putExtra("device", deviceInfo);
        startActivity(intent);
    }

    @OnClick
    void lock() {
        if (lockState == 0) {
                sendLockCommand((byte) 1);
        } else {
                sendLockCommand((byte) 0);
        }
    }

    @OnClick
    void llFreshSwitch() {
        if (powerState == 0x00) {
            sendPowerCommand((byte) 1);
        } else {
            sendPowerCommand((byte) 0);
        }
    }

    @OnClick
    void llFreshWind() {
        showWindDialog();
    }

    @OnClick
    void llFreshMode() {
        showModeDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fresh_its170_control;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        deviceInfo = (DeviceListResponse.ListEquipment) getIntent().getSerializableExtra("devices");
        Packet packet = new Packet(deviceInfo.getSrcaddressLong(), '\u1004', (byte) 1, new byte[]{});
        TcpClient.getInstance().send(packet);
        LoadingDialogs.show(this, packet);
        //查询设备状态
        ITS170Command.requestStatus(deviceInfo);
    }

    @Override
    public void readDeviceParams() {
        Packet packet = new Packet(268436002, deviceInfo.getSrcaddressLong(), '\u1004', (byte) 1, new byte[]{});
        TcpClient.getInstance().send(packet);
    }


    @Override
    protected void initListener() {
    }

    /**
     * 展示信息
     */
    private void updateStatusView(char signal, int value) {
        switch (signal) {
            case '\u2201'://电源状态
                if (value == 1) {
                    powerState = 0x01;
                    imagePower.setBackgroundResource(R.drawable.fresh_on);
                    textPower.setText("");
                } else if(value == 0){
                    powerState = 0x00;
                    imagePower.setBackgroundResource(R.drawable.fresh_off);
                    textPower.setText("");
                }
                break;
            case '\u2203'://风档
                if (value == 3) {
                    textWind.setText("");
                } else if (value == 2) {
                    textWind.setText("");
                } else if (value == 1) {
                    textWind.setText("");
                }
                break;
            case '\u2205':
                textAirLevel.setText(value + "");
                break;
            case '\u2206'://湿度
                textHumi.setStyledText(value + "%",
                        new StyleTextView.TextStyle(value + "", DensityUtil.dp2px(18.0F), getResources().getColor(R.color.white), false),
                        new StyleTextView.TextStyle("%", DensityUtil.dp2px(12.0F), getResources().getColor(R.color.white), true));
                break;
            case '\u2207'://VOC
                textVoc.setStyledText(value + "",
                        new StyleTextView.TextStyle(value + "", DensityUtil.dp2px(18.0F), getResources().getColor(R.color.white), false),
                        new StyleTextView.TextStyle("", DensityUtil.dp2px(12.0F), getResources().getColor(R.color.white), true));
                break;
            case '\u2208'://温度
                textTemp.setStyledText(value + "",
                        new StyleTextView.TextStyle(value + "", DensityUtil.dp2px(18.0F), getResources().getColor(R.color.white), false),
                        new StyleTextView.TextStyle("", DensityUtil.dp2px(12.0F), getResources().getColor(R.color.white), true));
                break;
            case '\u2288'://锁定
                if (value == 1) {
                    lockState = 0x01;
                    textLock.setText("");
                } else{
                    lockState = 0x00;
                    textLock.setText("");
                }
                break;
            case '\u2299': //模式
                if (value == 1) {
                    textMode.setText("");
                }else if(value == 0){
                    textMode.setText("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 模式设置
     */
    private void showModeDialog() {
        List<BottomSheetBean> inputItems = new ArrayList<>();
        inputItems.add(new BottomSheetBean(R.drawable.fresh_wind, ""));
        inputItems.add(new BottomSheetBean(R.drawable.fresh_wind, ""));
        StyledDialog.buildBottomSheetLv("", inputItems, "this is cancle button", new MyItemDialogListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                if (position == 0) {
                    sendModeCommand('\u0001');
                }
                if (position == 1) {
                    sendModeCommand('\0');
                }
            }
        }).setCancelable(true, true).setActivity(this).show();
    }

    /**
     * 风强设置
     */
    private void showWindDialog() {
        List<BottomSheetBean> inputItems = new ArrayList<>();
        inputItems.add(new BottomSheetBean(R.drawable.fresh_wind, ""));
        inputItems.add(new BottomSheetBean(R.drawable.fresh_wind, ""));
        inputItems.add(new BottomSheetBean(R.drawable.fresh_wind, ""));
        StyledDialog.buildBottomSheetLv("", inputItems, "this is cancle button", new MyItemDialogListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                if (position == 0) {
                    sendWindCommand('\u0003');
                    return;
                }
                if (position == 1) {
                    sendWindCommand('\u0002');
                    return;
                }
                if (position == 2) {
                    sendWindCommand('\u0001');
                    return;
                }
            }
        }).setCancelable(true, true).setActivity(this).show();
    }

    @Override
    public void onResult(char signal, byte[] body, Packet packet) {
        super.onResult(signal, body, packet);
        try {
            if (packet.getHeader().getSrcAddr() == deviceInfo.getSrcaddressLong()) {
                if (signal == '\u1004') {
                    setOnlineStatus(true);
                    byte controCode = body[1];
                    // control response
                    if (controCode == 3) {
                        ITS170Command its170 = ITS170Command.parse(body);

                        if (its170.getBit4Value() == '\u0001' && !filterWarned) {//滤芯提醒，本页只提醒一次
                            filterWarned = true;
                            showFilterWarning();
                        }
                        updateStatusView('\u2201', its170.getBit0());
                        updateStatusView('\u2299', its170.getBit3());
                        updateStatusView('\u2288', its170.getBit1());
                        updateStatusView('\u2203', its170.getValue21());//排风档速
                        updateStatusView('\u2205', its170.getAirLevel());
                        DebugLog.infoTag(TAG, " power off  "+(int) its170.getPowerOffTime());
                        if (its170.getValue22() != '\u270f') {//检测湿度
                            updateStatusView('\u2206', its170.getValue22());
                        }
                        if (its170.getValue23() != '\u270f') {//检测VOC
                            updateStatusView('\u2207', its170.getValue23());
                        }
                        if (its170.getValue24() != '\u270f') {//检测温度
                            updateStatusView('\u2208', its170.getValue24());
                        }
                    }
                    // get control result
                    if (controCode == 6) {
                        FrameHeader frame = new FrameHeader(body);
                        if (frame.getSrc() == '\u2200') {
                            int index = packet.getHeader().getIndex();
                            if(index == powerOffIndex){
                                updateStatusView('\u2201', 0);
                            }
                            if(index == powerOnIndex){
                                updateStatusView('\u2201', 1);
                            }
                            if(index == lockOnIndex){
                                updateStatusView('\u2288', 1);
                            }
                            if(index == lockOffIndex){
                                updateStatusView('\u2288', 0);
                            }
                            if(index == modeFirstIndex){
                                updateStatusView('\u2299', 1);
                            }
                            if(index == modeSecondIndex){
                                updateStatusView('\u2299', 0);
                            }
                        }else {
                            //设置指令返回
                            updateStatusView(frame.getSrc(), frame.getDst());
                        }
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.errorTag(TAG, "onMessageWriteAnswerResponseListener error ");
            e.printStackTrace();
        }
    }

    @Override
    public void onPacket(char signal, byte[] body, Packet packet) {
        super.onPacket(signal, body, packet);
        if (packet.getHeader().getSrcAddr() != deviceInfo.getSrcaddressLong()) {
            return;
        }
    }

    @Override
    public void onTimeout(Packet packet) {
        super.onTimeout(packet);
        long deviceId = ByteUtils.bytesToLong(packet.getBody().getData());
        DebugLog.errorTag(TAG, deviceInfo.getSrcaddressLong() + "");
        if (deviceId == deviceInfo.getSrcaddressLong()) {
            setOnlineStatus(false);
        }
    }

    private void setOnlineStatus(boolean isOnline) {
        if (!isOnline) {
            textOnlineStatus.setTextColor(ContextCompat.getColor(this, R.color.color_red));
            textOnlineStatus.setText("");
        } else {
            textOnlineStatus.setTextColor(ContextCompat.getColor(this, R.color.color_main));
            textOnlineStatus.setText("");
        }
    }

    private void sendModeCommand(char mode) {
        Packet packet = new Packet(deviceInfo.getSrcaddressLong(), '\u1004', (byte) 1, ITS170Command.modeFrame(mode));
        TcpClient.getInstance().send(packet);
        if (mode == '\u0001'){
            modeFirstIndex =packet.getHeader().getIndex();
        }
        if(mode == '\0'){
            modeSecondIndex =packet.getHeader().getIndex();
        }
        LoadingDialogs.show(this, packet);
    }

    private void sendLockCommand(byte isOn) {
        Packet packet;
        if (isOn == 1) {
            packet = new Packet(deviceInfo.getSrcaddressLong(), '\u1004', (byte) 1, ITS170Command.lockOnBytes());
            lockOnIndex = packet.getHeader().getIndex();
        } else {
            packet = new Packet(deviceInfo.getSrcaddressLong(), '\u1004', (byte) 1, ITS170Command.lockOffBytes());
            lockOffIndex = packet.getHeader().getIndex();
        }
        TcpClient.getInstance().send(packet);
        LoadingDialogs.show(this, packet);
        VibrateUtil.vibrate();
    }

    private void sendPowerCommand(byte isOn) {
        Packet packet;
        if (isOn == 0) {
            packet = new Packet(deviceInfo.getSrcaddressLong(), '\u1004', (byte) 1, ITS170Command.powerOffBytes());
            powerOffIndex = packet.getHeader().getIndex();
        } else {
            packet = new Packet(deviceInfo.getSrcaddressLong(), '\u1004', (byte) 1, ITS170Command.powerOnBytes());
            powerOnIndex = packet.getHeader().getIndex();
        }
        TcpClient.getInstance().send(packet);
        LoadingDialogs.show(this, packet);
        VibrateUtil.vibrate();
    }

    private void sendWindCommand(char wind) {
        Packet packet = new Packet(deviceInfo.getSrcaddressLong(), '\u1004', (byte) 1, ITS170Command.windFrame(wind));
        TcpClient.getInstance().send(packet);
        LoadingDialogs.show(this, packet);
    }

    @Override
    public void EventBusMessage(DeviceHolder holder) {
        super.EventBusMessage(holder);
        if (holder.getType() == 2) {
            finish();
        }
    }

    /**
     * 滤芯过期提醒
     */
    private void showFilterWarning() {
        StyledDialog.buildIosAlert("", "滤网过期，请及时更换", new MyDialogListener() {

            @Override
            public void onFirst() {
            }

            @Override
            public void onSecond() {

            }
        }).setActivity(this).setCancelable(false, false).setBtnText("", "").show();
    }
}
