/*
 * Controls one sub-device of a multi-room host over the shared TcpClient. User actions send
 * packets: a preset temperature through HeatCommands, a mode write with command 0x1282, or a
 * switch toggle. The mode and switch writes store their packet's header index so that a later
 * reply can be matched to them. onPacket and onResult ignore packets whose source address is not
 * this device, then update the switch image, room temperature, set point and mode labels from the
 * reply bytes. A status query with command 0x1000 is sent from initData for the fragment at index
 * 0 and from onLazyInitView for the others, so each fragment queries only once it is built or
 * first shown.
 */
package com.dorrovex.msmart.device.heat.bell;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.codec2.ByteUtils;
import com.dorrovex.msmart.device.heat.HeatCommands;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.util.ByteUtil;
import com.dorrovex.msmart.util.DebugLog;
import com.dorrovex.msmart.util.ToastUtil;
import com.dorrovex.msmart.util.VibrateUtil;
import com.dorrovex.msmart.base.TimerBaseFragment2;
import com.dorrovex.msmart.device.history.ChartActivity;
import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.dorrovex.msmart.ui.dialog.LoadingDialogs;
import com.xw.repo.BubbleSeekBar;

public class Bell137Fragment2 extends TimerBaseFragment2 {

    @BindView(R.id.imageSwitch)
    ImageView imageSwitch;
    @BindView(R.id.text_online)
    TextView textOnline;
    @BindView(R.id.llSwitch)
    LinearLayout llSwitch;
    @BindView(R.id.textRoomTemp)
    TextView textRoomTemp;
    @BindView(R.id.text_hot)
    TextView textHot;
    @BindView(R.id.tempSeekbar)
    BubbleSeekBar tempSeekbar;
    @BindView(R.id.textSetTemp)
    TextView textSetTemp;
    @BindView(R.id.textModeAuto)
    TextView textModeAuto;
    @BindView(R.id.textModeManual)
    TextView textModeManual;

    /**
     * Header indices of the last on and off packets; onResult applies a 0x1001 reply only when its
     * index matches one of them.
     */
    private int switchOnRequestIndex, switchOffRequestIndex;
    private byte switchState;//开关 0关，1开
    private byte modeState;//0自动，1手动
    /**
     * Header indices of the last auto and manual mode writes, matched the same way for 0x1282
     * replies.
     */
    private int autoModeIndex, manualModeIndex;
    /**
     * The temperature last asked for by a preset or by the seekbar; a successful 0x1281 reply
     * moves the seekbar to it.
     */
    private char tempCommand;
    /**
     * Set from the data argument in initViews; every packet filter compares against its source
     * address.
     */
    private DeviceListResponse.ListEquipment device;

    @OnClick
    void history() {
        Intent intent = new Intent(activity, ChartActivity.class);
        intent.putExtra("nowdevice", device);
        startActivity(intent);
    }

    @OnClick
    void llComfort() {
        //舒适
        tempCommand = 0x16;
        // tempCommand is set before sending so that the reply handler knows which value was asked
        // for.
        HeatCommands.sendTemperature(activity, device, (char) 0x16);
    }

    @OnClick
    void llEnergy() {
        //节能
        tempCommand = 0x10;
        HeatCommands.sendTemperature(activity, device, (char) 0x10);

    }

    @OnClick
    void llSleep() {
        //睡眠
        tempCommand = 0x12;
        HeatCommands.sendTemperature(activity, device, (char) 0x12);

    }


    @OnClick
    void textModeAuto() {
        // Mode write with the one-byte body 0x00; the label colours change only when a successful
        // reply carrying this packet's index arrives.
        Packet packet = new Packet(device.getSrcaddressLong(), (char) 0x1282,
                (byte) 1, new byte[]{0x00});
        TcpClient.getInstance().send(packet);
        VibrateUtil.vibrate();
        LoadingDialogs.show(activity, packet);
        autoModeIndex = packet.getHeader().getIndex();
    }

    @OnClick
    void textModeManual() {
        Packet packet = new Packet(device.getSrcaddressLong(), (char) 0x1282,
                (byte) 1, new byte[]{0x01});
        TcpClient.getInstance().send(packet);

        VibrateUtil.vibrate();
        LoadingDialogs.show(activity, packet);
        manualModeIndex = packet.getHeader().getIndex();
    }


    @OnClick
    void deviceSwitch() {
        // Only one branch runs per tap, because switchState changes only when a reply arrives; any
        // value other than 0 or 1 sends nothing.
        if (switchState == 0x00) {
            Packet packet = HeatCommands.sendSwitch(activity, true, device);
            switchOnRequestIndex = packet.getHeader().getIndex();
        }
        if (switchState == 0x01) {
            Packet packet = HeatCommands.sendSwitch(activity, false, device);
            switchOffRequestIndex = packet.getHeader().getIndex();
        }
    }

    @Override
    protected void initViews(LayoutInflater inflater, @Nullable ViewGroup container, View rootView, @Nullable Bundle savedInstanceState) {
        // Reads the equipment that Bell137DeviceActivity2 put under data; initViews runs before
        // initData, so device is already set when the query is sent.
        device = (DeviceListResponse.ListEquipment) getArguments().get("data");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bell_one;
    }

    @Override
    protected void refreshData() {
        // The same status query as in initData, but without the loading dialog.
        Packet packet = new Packet(device.getSrcaddressLong(), (char) 0x1000, (byte) 0x00, new byte[]{});
        TcpClient.getInstance().send(packet);

    }

    @Override
    protected void initData() {
        super.initData();
        // Only the fragment shown first sends its query here; the others wait for onLazyInitView.
        if (device.getIndex() == 0) {
            Packet packet = new Packet(device.getSrcaddressLong(), (char) 0x1000, (byte) 0x00, new byte[]{});
            TcpClient.getInstance().send(packet);
            LoadingDialogs.show(activity, packet);
        }

    }


    @Override
    protected void initListeners() {
        tempSeekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                //先不操作

            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                //用户拖动 实时设置温度
                tempCommand = (char) progress;
                device.setTemp((char) progress);

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }
        });
    }

    @Override
    public void onPacket(char command, byte[] content, Packet packet) {
        super.onPacket(command, content, packet);
        // Every fragment is registered as a TcpClient listener, so packets from sibling devices
        // reach it too; this check keeps each fragment to its own device.
        if (packet.getHeader().getSrcAddr() != device.getSrcaddressLong()) {
            DebugLog.infoTag("Bell137Fragment2", "onMessageReadAnswerResponseListener is not current device");
            return;
        } else {
            DebugLog.infoTag("Bell137Fragment2", "onMessageReadAnswerResponseListener");

        }
        // Any packet from this device counts as proof that it is online.
        setOnlineStatus(true);

        if (command == 0x1000) {
            //获取参数
            byte[] statusBytes = new byte[2];
            byte[] centTemp = new byte[2];
            byte[] settingCentTemp = new byte[2];
            statusBytes[0] = content[4];
            statusBytes[1] = content[5];

            centTemp[0] = content[6];
            centTemp[1] = content[7];

            settingCentTemp[0] = content[8];
            settingCentTemp[1] = content[9];

            // The flags come only from the second status byte; element 4 is the switch, element 3
            // the heating state and element 1 the mode, in the order ByteUtil.toBits returns them.
            byte[] statusBits = ByteUtil.toBits(statusBytes[1]);
            //开关状态
            byte switchBit = statusBits[4];
            if (switchBit == 0x01) {
                this.switchState = 1;
                imageSwitch.setBackgroundResource(R.drawable.heat_type_switch_open);
            }
            if (switchBit == 0x00) {
                imageSwitch.setBackgroundResource(R.drawable.heat_type_switch);
                this.switchState = 0;
            }

            //室内温度 负数的话 减去65536
            char finalTemp = ByteUtils.bytesToChar(centTemp);
            // Temperatures are in tenths of a degree; a value above 65280 is taken as negative, so
            // 65531 becomes -5 and shows -0.5, while 235 shows 23.5.
            if (finalTemp > 65280) {
                //小于零度
                int temp = (finalTemp - 65536);
                String text = (temp < 0 ? "-" : "") + Math.abs(temp) / 10 + "." + Math.abs(temp) % 10;
                textRoomTemp.setText(text + "");
            } else {
                String text = (finalTemp / 10) + "." + (finalTemp % 10);
                textRoomTemp.setText(text + "");

            }
            // The seekbar works in whole degrees, so integer division drops the tenths: 255
            // becomes 25.
            char hotTemp = ByteUtils.bytesToChar(settingCentTemp);
            //设置温度
            tempSeekbar.setProgress(hotTemp / 10);


            //制热状态
            byte tempState = statusBits[3];
            if (tempState == 0x00) {
                textHot.setText("");
            } else if (tempState == 0x01) {
                textHot.setText("");
            }

            byte mode = statusBits[1];
            DebugLog.errorTag("Bell137Fragment2", "获取的状态是：" + mode);

//            0  自动模式
//            1  手动模式
            if (mode == 0) {
                textModeAuto.setTextColor(getResources().getColor(R.color.colorMain));
                textModeManual.setTextColor(getResources().getColor(R.color.colorMode));
                modeState = mode;


            } else if (mode == 1) {
                textModeAuto.setTextColor(getResources().getColor(R.color.colorMode));
                textModeManual.setTextColor(getResources().getColor(R.color.colorMain));
                modeState = mode;

            }


        }
    }

    @Override
    public void onResult(char command, byte[] content, Packet packet) {
        super.onResult(command, content, packet);
        if (packet.getHeader().getSrcAddr() != device.getSrcaddressLong()) {
            DebugLog.infoTag("Bell137Fragment2", "onMessageWriteAnswerResponseListener is not current device");
            return;
        }

        setOnlineStatus(true);
        if (command == 0x1281) {
            //工作温度设置
            if (content[0] == 0) {

                // On success the seekbar moves to tempCommand, the last value asked for.
                tempSeekbar.setProgress(tempCommand);
            }

        }
        if (command == 0x1282) {
            //工作模式设置
            byte result = content[0];
            // The index checks keep a reply to one mode write from being taken for the other mode.
            if (result == 0 && autoModeIndex == packet.getHeader().getIndex()) {
                textModeAuto.setTextColor(getResources().getColor(R.color.colorMain));
                textModeManual.setTextColor(getResources().getColor(R.color.colorMode));
                modeState = 0;

            }
            if (result == 0 && manualModeIndex == packet.getHeader().getIndex()) {
                textModeAuto.setTextColor(getResources().getColor(R.color.colorMode));
                textModeManual.setTextColor(getResources().getColor(R.color.colorMain));
                modeState = 1;
            }
            if (result == 1) {
                ToastUtil.showToast("");
            }
        }
        if (command == 0x1001) {
            //开关命令
            byte returnCode = content[0];
            // Because of the else-if, the on state wins if both stored indices equal the reply's
            // index.
            if (returnCode == 0 && switchOnRequestIndex == packet.getHeader().getIndex()) {
                switchState = 1;
                imageSwitch.setBackgroundResource(R.drawable.heat_type_switch_open);

            } else if (returnCode == 0 && switchOffRequestIndex == packet.getHeader().getIndex()) {
                imageSwitch.setBackgroundResource(R.drawable.heat_type_switch);
                switchState = 0;

            }
            if (returnCode == 1) {
                ToastUtil.showToast("开关设置失败");

            }

        }
    }


    private void setOnlineStatus(boolean isOnline) {
        if (!isOnline) {
            textOnline.setText("");
        } else {
            textOnline.setText("");
        }

    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Fragments other than the first send their query the first time they are shown, just as
        // initData does for index 0.
        if (device.getIndex() != 0) {
            Packet packet = new Packet(device.getSrcaddressLong(), (char) 0x1000, (byte) 0x00, new byte[]{});
            TcpClient.getInstance().send(packet);
            LoadingDialogs.show(activity, packet);
            DebugLog.errorTag("Bell137Fragment2", "");

        }

    }
}
