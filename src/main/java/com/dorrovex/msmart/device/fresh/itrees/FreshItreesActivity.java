package com.dorrovex.msmart.device.fresh.itrees;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.ui.util.DensityUtil;
import com.hss01248.dialog.bottomsheet.BottomSheetBean;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.hss01248.dialog.StyledDialog;
import com.dorrovex.msmart.R;
import com.dorrovex.msmart.base.PollingBaseActivity;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.packet.FrameHeader;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.device.history.ChartActivity;
import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.dorrovex.msmart.ui.dialog.LoadingDialogs;
import com.dorrovex.msmart.ui.view.StyleTextView;
import com.dorrovex.msmart.util.DeviceHolder;
import com.dorrovex.msmart.util.VibrateUtil;

import java.util.ArrayList;
import java.util.List;

public class FreshItreesActivity extends PollingBaseActivity {

    private String TAG = FreshItreesActivity.class.getSimpleName();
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
    @BindView(R.id.textMode)
    TextView textMode;
    @BindView(R.id.textWind)
    TextView textWind;

    private DeviceListResponse.ListEquipment device;
    private char powerState;

    @OnClick(R.id.imageBack)
    void back() {
        finish();
    }

    @OnClick(R.id.imageHistory)
    void history() {
        Intent intent = new Intent(this, ChartActivity.class);
        intent.putExtra("nowdevice", device);
        intent.putExtra("device_type", "2");
        startActivity(intent);
    }

    @OnClick(R.id.imageSetting)
    void setting() {
        Intent intent = new Intent(this, ItreesSettingActivity.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    @OnClick(R.id.llFreshSwitch)
    void llFreshSwitch() {
        if (powerState == 1) {
            //关机
            setPower((char) 0);
        } else {
            setPower((char) 1);
        }
    }

    @OnClick(R.id.llFreshWind)
    void llFreshWind() {
        showWindDialog();
    }

    @OnClick(R.id.llFreshMode)
    void llFreshMode() {
        showModeDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fresh_control;
    }

    @Override
    protected void initData() {
    }
    @Override
    protected void initView() {
        device = (DeviceListResponse.ListEquipment) getIntent().getSerializableExtra("devices");

        Packet packet = new Packet(device.getSrcaddressLong(), '\u1004', (byte) 1, new byte[]{});
        TcpClient.getInstance().send(packet);
        LoadingDialogs.show(this, packet);
    }

    @Override
    public void readDeviceParams() {
        Packet packet = new Packet(device.getSrcaddressLong(), '\u1004', (byte) 1, new byte[]{});
        TcpClient.getInstance().send(packet);
    }
    @Override
    protected void initListener() {

    }

    private void updateStatus(char type, int value) {
        switch (type) {
            case '\0'://开关
                powerState = (char) value;
                if (value == 0) {
                    //关机
                    imagePower.setBackgroundResource(R.drawable.fresh_off);
                    textPower.setText("");
                } else if (value == 1) {
                    imagePower.setBackgroundResource(R.drawable.fresh_on);
                    //开机
                    textPower.setText("");
                }
                break;
            case '\u0001'://模式
                if (value == 1) {
                    textMode.setText("");
                } else if (value == 0) {
                    textMode.setText("");
                } else if (value == 2) {
                    textMode.setText("");
                }
            break;
            case '\u0002'://风速
                if (value == 3) {
                    textWind.setText("");
                } else if (value == 2) {
                    textWind.setText("");
                } else if (value == 1) {
                    textWind.setText("");
                }
                break;
            case '\u0004'://温度
                textTemp.setStyledText(value + "", new StyleTextView.TextStyle(value + "", DensityUtil.dp2px(18.0F), getResources().getColor(R.color.white), false),
                        new StyleTextView.TextStyle( "", DensityUtil.dp2px(12.0F), getResources().getColor(R.color.white), true));
                break;
            case '\u0005'://湿度
                textHumi.setStyledText(value + "%", new StyleTextView.TextStyle(value + "", DensityUtil.dp2px(18.0F), getResources().getColor(R.color.white), false),
                        new StyleTextView.TextStyle( "%", DensityUtil.dp2px(12.0F), getResources().getColor(R.color.white), true));
                break;
            case '\u0006'://voc
                textVoc.setStyledText(value + "", new StyleTextView.TextStyle(value + "", DensityUtil.dp2px(18.0F), getResources().getColor(R.color.white), false),
                        new StyleTextView.TextStyle( "", DensityUtil.dp2px(12.0F), getResources().getColor(R.color.white), true));
                break;
            case '\u0007'://空气等级
                if (value == 0){
                    textAirLevel.setText("");
                }else if (value == 1){
                    textAirLevel.setText("");
                }else if (value == 2){
                    textAirLevel.setText("");
                }
                break;
        }

    }

    private void showModeDialog() {
        List<BottomSheetBean> buttons = new ArrayList<>();
        buttons.add(new BottomSheetBean(R.drawable.fresh_wind, ""));
        buttons.add(new BottomSheetBean(R.drawable.fresh_wind, ""));
        buttons.add(new BottomSheetBean(R.drawable.fresh_wind, ""));

        StyledDialog.buildBottomSheetLv("", buttons, "this is cancle button", new MyItemDialogListener() {
            @Override
            public void onItemClick(CharSequence charSequence, int i) {

                if (i == 0) {
                    sendMode((char) 1);
                }

                if (i == 1) {
                    sendMode((char) 0);
                }

                if (i == 2) {
                    sendMode((char) 2);
                }

            }
        }).setCancelable(true, true).setActivity(this).show();

    }

    private void showWindDialog() {
        List<BottomSheetBean> buttons = new ArrayList<>();
        buttons.add(new BottomSheetBean(R.drawable.fresh_wind, ""));
        buttons.add(new BottomSheetBean(R.drawable.fresh_wind, ""));
        buttons.add(new BottomSheetBean(R.drawable.fresh_wind, ""));

        StyledDialog.buildBottomSheetLv("", buttons, "this is cancle button", new MyItemDialogListener() {
            @Override
            public void onItemClick(CharSequence charSequence, int i) {

                if (i == 0) {
                    sendWind((char) 3);
                }

                if (i == 1) {
                    sendWind((char) 2);
                }

                if (i == 2) {
                    sendWind((char) 1);
                }

            }
        }).setCancelable(true, true).setActivity(this).show();


    }

    @Override
    public void onResult(char cmdtype, byte[] bytes, Packet packet) {
        super.onResult(cmdtype, bytes, packet);
        if (packet.getHeader().getSrcAddr() != device.getSrcaddressLong()) {
            return;
        }

        if (cmdtype == '\u1004') {
            byte subCmd = bytes[1];
            //全部状态
            if (subCmd == 0x03) {
                FreshStatus freshStatus = new FreshStatus(bytes);
                updateStatus('\u0007', freshStatus.getAirLevel());
                updateStatus('\u0004', freshStatus.getTemperature());
                updateStatus('\u0005', freshStatus.getHumidity());
                updateStatus('\u0006', freshStatus.getVoc());
                updateStatus('\u0001', freshStatus.getMode());
                updateStatus('\u0002', freshStatus.getWind());
                updateStatus('\0', freshStatus.getPower());
            }
            //单个参数
            if (subCmd == 0x06) {
                FrameHeader frameHeader = new FrameHeader(bytes);
                updateStatus(frameHeader.getSrc(), frameHeader.getDst());
            }
        }
    }


    @Override
    public void onPacket(char cmdtype, byte[] bytes, Packet packet) {
        super.onPacket(cmdtype, bytes, packet);
        if (packet.getHeader().getSrcAddr() != device.getSrcaddressLong()) return;

    }

    private void sendMode(char mode) {
        FrameHeader frameHeader = new FrameHeader('\u0001', mode);
        Packet packet = new Packet(device.getSrcaddressLong(), '\u1004', (byte) 1, frameHeader.getBytes());
        TcpClient.getInstance().send(packet);
        LoadingDialogs.show(this, packet);

    }

    private void setPower(char value) {
        FrameHeader frameHeader = new FrameHeader('\0', value);
        Packet packet = new Packet(device.getSrcaddressLong(), '\u1004', (byte) 1, frameHeader.getBytes());
        TcpClient.getInstance().send(packet);
        VibrateUtil.vibrate();
        LoadingDialogs.show(this, packet);
    }

    private void sendWind(char wind) {
        FrameHeader frameHeader = new FrameHeader('\u0002', wind);
        Packet packet = new Packet(device.getSrcaddressLong(), '\u1004', (byte) 1, frameHeader.getBytes());
        TcpClient.getInstance().send(packet);
        LoadingDialogs.show(this, packet);
    }


    //处理接收事件
    @Override
    public void EventBusMessage(DeviceHolder deviceHolder) {
        super.EventBusMessage(deviceHolder);
        if (deviceHolder.getType() == 2) {
            finish();
        }
    }

}
