/*
 * Drives the control screen for one heater device. It reads the device record from the launching
 * intent, asks the device for its status over the shared TcpClient, and shows the switch, room
 * temperature, set temperature and mode from the replies. User actions (switch, preset
 * temperatures, seek bar, mode) go out through HeatCommands, and most of the screen changes only
 * when onResult sees a success byte for the matching command. Each status answer triggers a
 * follow-up mode query, so status and mode refresh together. The fields switchState, mode and
 * setTemp hold the last requested or reported values that those reply handlers read back.
 */
package com.dorrovex.msmart.device.heat;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.base.PollingBaseActivity;
import com.dorrovex.msmart.device.DeviceSettingActivity;
import com.dorrovex.msmart.device.history.ChartActivity;
import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.dorrovex.msmart.codec2.ByteUtils;
import com.dorrovex.msmart.codec2.MessageCodec;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.ui.dialog.LoadingDialogs;
import com.dorrovex.msmart.util.ByteUtil;
import com.dorrovex.msmart.util.DebugLog;
import com.dorrovex.msmart.util.DeviceHolder;
import com.dorrovex.msmart.util.ToastUtil;
import com.xw.repo.BubbleSeekBar;

public class Bell9Activity extends PollingBaseActivity {

    @BindView(R.id.tempSeekbar)
    BubbleSeekBar tempSeekbar;
    @BindView(R.id.llSwitch)
    LinearLayout llSwitch;
    @BindView(R.id.imageSwitch)
    ImageView imageSwitch;
    @BindView(R.id.textRoomTemp)
    TextView textRoomTemp;
    @BindView(R.id.textSetTemp)
    TextView textSetTemp;
    @BindView(R.id.textModeAuto)
    TextView textModeAuto;
    @BindView(R.id.textModeManual)
    TextView textModeManual;
    /**
     * Every outgoing packet targets this device's source address, and every incoming packet is
     * checked against it. It is set in initView, so it must be in place before any click or packet
     * handler runs.
     */
    private DeviceListResponse.ListEquipment equipment;
    /**
     * Holds 1 after the device reports or acknowledges on and 0 for off; deviceSwitch sends the
     * opposite of the current value.
     */
    private byte switchState;
    /**
     * Holds the last mode requested or reported, 0 or 1. onResult reads it to choose which mode
     * label to highlight, because the device's acknowledgement carries only a success byte.
     */
    private byte mode;
    /**
     * Holds the header index of the last on packet sent, and the next field holds the same for
     * off, so onResult applies a 0x1001 success only to a reply whose index matches one of them.
     */
    private int switchOnIndex;
    private int switchOffIndex;
    /**
     * Target temperature in whole degrees last sent; it is shown once the device acknowledges the
     * 0x1281 command.
     */
    private char setTemp;

    @OnClick
    void history() {
        Intent intent = new Intent(this, ChartActivity.class);
        intent.putExtra("nowdevice", equipment);
        startActivity(intent);
    }

    @OnClick
    void llComfort() {
        // Preset values are in whole degrees; HeatCommands multiplies them by ten before sending,
        // so 22 goes out as 220.
        setTemp = 22;
        HeatCommands.sendTemperature(Bell9Activity.this, equipment, setTemp);
    }

    @OnClick
    void llEnergy() {
        setTemp = 16;
        HeatCommands.sendTemperature(Bell9Activity.this, equipment, setTemp);
    }

    @OnClick
    void llSleep() {
        setTemp = 18;
        HeatCommands.sendTemperature(Bell9Activity.this, equipment, setTemp);
    }

    @OnClick
    void textModeAuto() {
        // The field is set right after sending because the acknowledgement handler reads it to
        // paint the labels.
        HeatCommands.sendMode(Bell9Activity.this, equipment, (byte) 0);
        mode = 0;
    }

    @OnClick
    void textModeManual() {
        HeatCommands.sendMode(Bell9Activity.this, equipment, (byte) 0x01);
        mode = 1;
    }

    @OnClick
    void setting() {
        Intent intent = new Intent(this, DeviceSettingActivity.class);
        intent.putExtra("device", equipment);
        startActivity(intent);
    }

    @OnClick
    void deviceSwitch() {
        // At most one branch runs per tap, because switchState changes only in the reply handlers
        // and not here.
        if (switchState == 0) {
            Packet packet = HeatCommands.sendSwitch(Bell9Activity.this, true, equipment);
            // The packet index is stored so that onResult can recognise the acknowledgement to
            // this request.
            switchOnIndex = packet.getHeader().getIndex();
        }
        if (switchState == 1) {
            Packet packet = HeatCommands.sendSwitch(Bell9Activity.this, false, equipment);
            switchOffIndex = packet.getHeader().getIndex();
        }

    }

    @OnClick
    void back() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_control;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // This must run before initStatus, which builds its packet from the device address.
        equipment = (DeviceListResponse.ListEquipment) getIntent().getSerializableExtra("device");
        initStatus();
    }

    private void initStatus() {
        // Command 0x1000 with an empty payload requests the status; onPacket parses the answer.
        Packet packet = new Packet(equipment.getSrcaddressLong(), (char) 0x1000, (byte) 0x00, new byte[]{});
        TcpClient.getInstance().send(packet);
        // The loading dialog is tied to this packet.
        LoadingDialogs.show(this, packet);
    }

    @Override
    protected void readDeviceParams() {
        // Sends the same status query as initStatus but without a loading dialog, so repeated
        // refreshes stay silent.
        Packet packet = new Packet(equipment.getSrcaddressLong(), (char) 0x1000, (byte) 0x00, new byte[]{});
        TcpClient.getInstance().send(packet);
    }

    @Override
    protected void initListener() {
        tempSeekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                DebugLog.infoTag("Bell9Activity", "onProgressChanged : progress =  progressFloat = " + progressFloat);
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                DebugLog.infoTag("Bell9Activity", "getProgressOnActionUp : progress =  progressFloat = " + progressFloat);
                // Only the value at release is sent. The progress is in whole degrees, so a
                // release at 21 sends 210.
                setTemp = (char) progress;
                HeatCommands.sendTemperature(Bell9Activity.this, equipment, (char) progress);
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                DebugLog.infoTag("Bell9Activity", "getProgressOnFinally : progress =  progressFloat = " + progressFloat);
            }
        });
    }

    /**
     * Parses the status (0x1000) and mode (0x1282) answers after the base class has handled the
     * packet.
     */
    @Override
    public void onPacket(char command, byte[] payload, Packet packet) {
        super.onPacket(command, payload, packet);
        // Packets from other devices reach this same handler; they are dropped after both
        // addresses are logged in hex.
        if (packet.getHeader().getSrcAddr() != equipment.getSrcaddressLong()) {
            DebugLog.infoTag("Bell9Activity", "onMessageReadAnswerResponseListener is not current device");
            DebugLog.infoTag("Bell9Activity", "onMessageReadAnswerResponseListener is not current device" + MessageCodec.toLowerHex(ByteUtils.longToBytes(packet.getHeader().getSrcAddr())));
            DebugLog.infoTag("Bell9Activity", "onMessageReadAnswerResponseListener is not current device" + MessageCodec.toLowerHex(ByteUtils.longToBytes(equipment.getSrcaddressLong())));
            return;
        } else
            DebugLog.infoTag("Bell9Activity", "onMessageReadAnswerResponseListener");
        if (command == 0x1282) {
            // A value of 0x01 paints textModeAuto in colorMain and textModeManual in colorMode,
            // and 0x00 does the reverse. Any other value leaves mode and both labels unchanged.
            if (payload[0] == (byte) 0x01) {
                mode = payload[0];
                textModeAuto.setTextColor(getResources().getColor(R.color.colorMain));
                textModeManual.setTextColor(getResources().getColor(R.color.colorMode));

            }
            if (payload[0] == (byte) 0x00) {
                mode = payload[0];
                textModeAuto.setTextColor(getResources().getColor(R.color.colorMode));
                textModeManual.setTextColor(getResources().getColor(R.color.colorMain));
            }
        } // 模式

        if (command == 0x1000) {
            // Each status answer is followed by a mode query, whose answer lands in the 0x1282
            // branch above.
            Packet modePacket = new Packet(equipment.getSrcaddressLong(), (char) 0x1282, (byte) 0x00, null);
            TcpClient.getInstance().send(modePacket);  //模式状态
            byte[] status = new byte[2];
            byte[] roomT = new byte[2];//当前温度
            byte[] setT = new byte[2];//温度设置值
            // The status payload must hold at least 10 bytes: bytes 4-5 are the status, 6-7 the
            // room temperature and 8-9 the set temperature. A shorter payload throws
            // ArrayIndexOutOfBoundsException.
            status[0] = payload[4];
            status[1] = payload[5];
            roomT[0] = payload[6];
            roomT[1] = payload[7];
            setT[0] = payload[8];
            setT[1] = payload[9];
            // The switch flag is element 4 of the bit array that ByteUtil.toBits returns for the
            // second status byte. A value other than 0 or 1 leaves switchState and the icon as
            // they were.
            byte state = ByteUtil.toBits(status[1])[4];
            if (state == (byte) 0x01) {
                switchState = 1;
                imageSwitch.setBackgroundResource(R.drawable.heat_type_switch_open);
            }
            if (state == (byte) 0x00) {
                imageSwitch.setBackgroundResource(R.drawable.heat_type_switch);
                switchState = 0;
            }
            char temp = ByteUtils.bytesToChar(roomT);
            // Raw values are in tenths of a degree. Values above 65280 are read as negative two's
            // complement, so 65526 gives -10 and shows "-1.0", while 235 shows "23.5".
            if (temp > 65280) {
                int signedTemp = temp - 65536;
                String result = (signedTemp < 0 ? "-" : "") + Math.abs(signedTemp) / 10 + "." + Math.abs(signedTemp) % 10;
                textRoomTemp.setText(result + "");
            } else {
                String result = temp / 10 + "." + temp % 10;
                textRoomTemp.setText(result + "");
            }
            // The set temperature is shown in whole degrees and the tenths are dropped, so a raw
            // 225 shows 22 and moves the seek bar to 22.
            textSetTemp.setText(ByteUtils.bytesToChar(setT) / 10 + "");
            tempSeekbar.setProgress(ByteUtils.bytesToChar(setT) / 10);
        }
        // 房间温度 ，设置温度
    }

    /**
     * Handles acknowledgements of commands sent through HeatCommands, where a payload[0] of 0
     * counts as success.
     */
    @Override
    public void onResult(char command, byte[] payload, Packet packet) {
        super.onResult(command, payload, packet);
        if (packet.getHeader().getSrcAddr() != equipment.getSrcaddressLong()) {
            return;
        }
        if (command == 0x1001) {
            // A success is applied only when the reply index matches the stored on or off index.
            // Replies that match neither leave the switch unchanged.
            if (payload[0] == (byte) 0x00 && switchOnIndex == packet.getHeader().getIndex()) {
                imageSwitch.setBackgroundResource(R.drawable.heat_type_switch_open);
                switchState = 1;
            }
            if (payload[0] == (byte) 0x00 && switchOffIndex == packet.getHeader().getIndex()) {
                imageSwitch.setBackgroundResource(R.drawable.heat_type_switch);
                switchState = 0;
            }
        }//  开关设置
        if (command == 0x1281) {
            if (payload[0] == (byte) 0x00) {
                // Shows the value stored when the request was made, not a value taken from the
                // reply.
                textSetTemp.setText((int) setTemp + "");
                tempSeekbar.setProgress(setTemp);
            }
        } //  温度设置
        if (command == 0x1282) {
            // The label colours come from the mode field set when the request was sent, using the
            // same mapping as onPacket.
            if (payload[0] == (byte) 0x00 && mode == (byte) 0x01) {
                mode = 1;
                textModeAuto.setTextColor(getResources().getColor(R.color.colorMain));
                textModeManual.setTextColor(getResources().getColor(R.color.colorMode));

            }
            if (payload[0] == (byte) 0x00 && mode == (byte) 0x00) {
                mode = 0;
                textModeAuto.setTextColor(getResources().getColor(R.color.colorMode));
                textModeManual.setTextColor(getResources().getColor(R.color.colorMain));
            }
            // A value of 1 is treated as failure and only shows a toast; the labels stay as they
            // were.
            if (payload[0] == (byte) 0x01) {
                ToastUtil.showToast("");
            }
        }// 模式设置
    }

    @Override
    public void EventBusMessage(DeviceHolder deviceHolder) {
        super.EventBusMessage(deviceHolder);
        // An event of type 2 closes this screen.
        if (deviceHolder.getType() == 2) {
            finish();
        }
    }
}
