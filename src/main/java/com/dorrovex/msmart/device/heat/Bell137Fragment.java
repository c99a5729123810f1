/*
 * Controls one heating device, passed in the "data" argument, over TcpClient. It requests status
 * with command 0x1000; each status reply then triggers a 0x1282 mode query and refreshes the
 * switch icon, room temperature and set-temperature seek bar. Button taps send switch, mode and
 * preset-temperature commands through HeatCommands and record the request in switchState,
 * modeState or savedTemp. onResult later reads those fields to update the UI from write
 * acknowledgements. Both packet callbacks ignore any packet whose source address is not this
 * device's.
 */
package com.dorrovex.msmart.device.heat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.base.TimerBaseFragment;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.codec2.ByteUtils;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.device.history.ChartActivity;
import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.dorrovex.msmart.util.ByteUtil;
import com.dorrovex.msmart.util.DebugLog;
import com.dorrovex.msmart.util.ToastUtil;
import com.xw.repo.BubbleSeekBar;

public class Bell137Fragment extends TimerBaseFragment {

    private DeviceListResponse.ListEquipment equipment;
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
    @BindView(R.id.text_hot)
    TextView textHot;

    /**
     * Header index of the last switch-on packet. Only an acknowledgement carrying this same index
     * marks the switch as open.
     */
    private int openRequestIndex;
    private int closeRequestIndex;

    /**
     * 1 when the device last reported or confirmed on, 0 for off. It decides which command the
     * switch button sends next; it starts at 0, so a tap before any status reply sends "on".
     */
    private byte switchState;
    /**
     * The value the seek bar jumps to when a 0x1281 acknowledgement reports success. It is set by
     * the preset buttons and when the seek bar is released.
     */
    private char savedTemp;

    /**
     * Set to 0 after an auto tap and 1 after a manual tap; the mode replies in onPacket also
     * overwrite it.
     */
    private byte modeState;


    @OnClick(R.id.imageHistory2)
    void history() {
        Intent intent = new Intent(activity, ChartActivity.class);
        intent.putExtra("nowdevice", equipment);
        startActivity(intent);
    }


    @OnClick(R.id.llComfort)
    void llComfort() {
        // savedTemp is stored before sending so that the later 0x1281 success reply can move the
        // seek bar; 0x16 is 22 in decimal, and 22 becomes the progress.
        savedTemp=0x16;
        HeatCommands.sendTemperature(activity, equipment,(char) 0x16);
    }

    @OnClick(R.id.llEnergy)
    void llEnergy() {
        savedTemp=0x10;
        HeatCommands.sendTemperature(activity, equipment,(char)0x10);
    }

    @OnClick(R.id.llSleep)
    void llSleep() {
        savedTemp=0x12;
        HeatCommands.sendTemperature(activity, equipment,(char)0x12);
    }

    @OnClick(R.id.textModeAuto)
    void textModeAuto() {
        HeatCommands.sendMode(activity, equipment,(byte) 0x00);
        modeState = 0;
    }

    @OnClick(R.id.textModeManual)
    void textModeManual() {
        HeatCommands.sendMode(activity, equipment,(byte) 0x01);
        modeState = 1;
    }

    @OnClick(R.id.llSwitch)
    void deviceSwitch() {
        // These are two separate ifs, but switchState does not change inside the first branch, so
        // at most one command goes out per tap.
        if (switchState == 0) {
            Packet packetRequest=HeatCommands.sendSwitch(activity,true,equipment);
            // The header index lets onResult pick out this request's acknowledgement from other
            // replies.
            openRequestIndex =packetRequest.getHeader().getIndex();
        }

        if (switchState == 1) {
            Packet packetRequest=HeatCommands.sendSwitch(activity,false,equipment);
            closeRequestIndex=packetRequest.getHeader().getIndex();
        }
    }


    @Override
    protected void setupView(LayoutInflater inflater, ViewGroup container, View root, Bundle savedInstanceState) {
        // The caller must put the device under "data"; every packet address in this class comes
        // from it.
        equipment= (DeviceListResponse.ListEquipment) getArguments().get("data");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bell_one;
    }

    @Override
    protected void refreshData() {
        // Sends a status request with an empty body; the reply reaches onPacket as command 0x1000.
        Packet packet = new Packet(equipment.getSrcaddressLong(), (char) 0x1000, (byte) 0x00, new byte[]{});
        TcpClient.getInstance().send(packet);
    }

    @Override
    protected void initView() {
        super.initView();
        // Sends the same status request as refreshData, once the view has been set up.
        Packet packet = new Packet(equipment.getSrcaddressLong(), (char) 0x1000, (byte) 0x00, new byte[]{});
        TcpClient.getInstance().send(packet);
    }

    @Override
    protected void initListener() {
        tempSeekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {

            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // 设置成功的应答把滑块停在这个温度
                savedTemp = (char) progress;
                equipment.setTemp((char) progress);
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

        });
    }

    @Override
    public void onPacket(char command, byte[] body, Packet packet) {
        super.onPacket(command, body, packet);
        // Replies from other source addresses are dropped here, so another device's data never
        // reaches these views.
        if (packet.getHeader().getSrcAddr() !=equipment.getSrcaddressLong()) {
            DebugLog.infoTag("Bell137Fragment","onMessageReadAnswerResponseListener is not current device");
            return;
        }

        DebugLog.infoTag("Bell137Fragment","onMessageReadAnswerResponseListener");
        if (command == 0x1000) {
            // also ask the device for its current mode
            Packet modePacket = new Packet(equipment.getSrcaddressLong(), (char) 0x1282, (byte) 0x00, null);
            TcpClient.getInstance().send(modePacket);

            // bytes 4-5: status bits, 6-7: room temperature, 8-9: set temperature (both in tenths)
            byte[] setTemp = new byte[2];
            byte[] status = new byte[2];
            byte[] roomTemp = new byte[2];

            // The body must hold at least 10 bytes; a shorter reply throws
            // ArrayIndexOutOfBoundsException here.
            status[0]=body[4];
            status[1]=body[5];
            roomTemp[0]=body[6];
            roomTemp[1]=body[7];
            setTemp[0]=body[8];
            setTemp[1]=body[9];

            // toBits expands the second status byte into an array. Element 4 is read as the on/off
            // flag, and element 3 below as the heating flag.
            byte[] statusBits = ByteUtil.toBits(status[1]);
            byte switchBit=statusBits[4];

            // A value other than 0 or 1 leaves switchState and the icon unchanged.
            if (switchBit == 0x01) {
                switchState = 1;
                imageSwitch.setBackgroundResource(R.drawable.heat_type_switch_open);
            }
            if (switchBit  == 0) {
                imageSwitch.setBackgroundResource(R.drawable.heat_type_switch);
                switchState = 0;
            }
            textRoomTemp.setText(ByteUtils.bytesToChar(roomTemp)/10+"");
            // Casting to short makes the raw 16-bit value signed. Math.abs is applied before / and
            // %, so 215 shows as "21.5", and 0xFFCB (-53) shows as "-" + 5 + "." + 3, giving
            // "-5.3" rather than "-5.-3".
            short value=(short) ByteUtils.bytesToChar(roomTemp);
            String t=(value < 0 ? "-" : "")+(Math.abs(value)/10)+"."+(Math.abs(value)%10);
            textRoomTemp.setText(t+"" );
            // The set temperature arrives in tenths, and integer division drops the fraction: 225
            // gives a progress of 22.
            tempSeekbar.setProgress(ByteUtils.bytesToChar(setTemp)/10);
            byte heatingBit= statusBits[3];
            if (heatingBit==0) {
                textHot.setText("");
            } else if (heatingBit ==1) {
                textHot.setText("");
            }
        }

        if (command ==0x1282){
            // Flag 1 highlights textModeAuto in colorMain and stores modeState 1; flag 0 does the
            // reverse. Any other value changes nothing.
            byte flag=body[0];
            if (flag == 1) {
                textModeAuto.setTextColor(getResources().getColor(R.color.colorMain));
                textModeManual.setTextColor(getResources().getColor(R.color.colorMode));
                modeState=1;
            }
            if (flag == 0) {
                textModeAuto.setTextColor(getResources().getColor(R.color.colorMode));
                textModeManual.setTextColor(getResources().getColor(R.color.colorMain));
                modeState=0;
            }
        }
    }

    @Override
    public void onResult(char command, byte[] body, Packet packet) {
        super.onResult(command, body, packet);
        if (packet.getHeader().getSrcAddr() != equipment.getSrcaddressLong()) {
            DebugLog.infoTag("Bell137Fragment","onMessageWriteAnswerResponseListener is not current device");
            return;
        }

        // Only a flag-0 acknowledgement whose header index matches the last on or off request
        // changes the switch; all others leave it alone.
        if (command == 0x1001){
            byte flag = body[0];
            if (flag==0 && openRequestIndex==packet.getHeader().getIndex()){
                imageSwitch.setBackgroundResource(R.drawable.heat_type_switch_open);
                switchState = 1;
            }

            if (flag==0 && closeRequestIndex==packet.getHeader().getIndex()){
                imageSwitch.setBackgroundResource(R.drawable.heat_type_switch);
                switchState = 0;
            }
        }

        if (command==0x1281){
            byte state=body[0];
            // State 0 moves the seek bar to savedTemp; any other state leaves the seek bar where
            // it is.
            if (state==0){
                tempSeekbar.setProgress(savedTemp);
            }
        }

        if (command ==0x1282){
            byte flag=body[0];

            // A flag-0 acknowledgement recolors the labels from the modeState recorded by the last
            // tap; flag 1 shows a toast instead.
            if (flag == 0 && modeState ==1) {
                textModeAuto.setTextColor(getResources().getColor(R.color.colorMain));
                textModeManual.setTextColor(getResources().getColor(R.color.colorMode));
                modeState=1;

            }
            if (flag == 0 && modeState ==0) {
                textModeAuto.setTextColor(getResources().getColor(R.color.colorMode));
                textModeManual.setTextColor(getResources().getColor(R.color.colorMain));
                modeState=0;
            }
            if (flag == 1) {
                ToastUtil.showToast("");
            }

        }
    }
}
