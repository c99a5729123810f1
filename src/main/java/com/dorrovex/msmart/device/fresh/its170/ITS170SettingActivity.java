package com.dorrovex.msmart.device.fresh.its170;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.hss01248.dialog.StyledDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.dorrovex.msmart.R;
import com.dorrovex.msmart.base.BaseActivity;
import com.dorrovex.msmart.debug.DebugActivity;
import com.dorrovex.msmart.device.RemarkNameActivity;
import com.dorrovex.msmart.net.request.BindDeviceRequest;
import com.dorrovex.msmart.net.response.BaseResponse;
import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.packet.FrameHeader;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.ui.dialog.LoadingDialogs;
import com.dorrovex.msmart.util.DebugLog;
import com.dorrovex.msmart.util.DeviceHolder;
import com.dorrovex.msmart.util.SpUtil;
import com.dorrovex.msmart.util.ToastUtil;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;

public class ITS170SettingActivity extends BaseActivity {
    /**
     * Set once in initView from the intent extra and read by most handlers below, so the extra
     * must be present before any click or reply is handled.
     */
    private DeviceListResponse.ListEquipment device;

    @BindView(R.id.textDeviceType)
    TextView textDeviceType;
    @BindView(R.id.textDeviceId)
    TextView textDeviceId;
    @BindView(R.id.textDeviceName)
    TextView textDeviceName;
    @BindView(R.id.llParentId)
    LinearLayout llParentId;
    @BindView(R.id.llParentName)
    LinearLayout llParentName;
    @BindView(R.id.textParentDeviceId)
    TextView textParentDeviceId;
    @BindView(R.id.textParentDeviceName)
    TextView textParentDeviceName;
    @BindView(R.id.llTimeSet)
    LinearLayout llTimeSet;
    @BindView(R.id.btnPowerOff)
    SwitchButton btnPowerOff;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_setting_its170;
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initView() {
        // The cast needs the caller to have put a DeviceListResponse.ListEquipment under "device";
        // if the extra is missing, device is null and the getter calls below fail.
        device = (DeviceListResponse.ListEquipment) getIntent().getSerializableExtra("device");
        // The reply arrives through onResult and sets the switch. Until then the switch shows
        // its layout default.
        ITS170Command.requestStatus(device);

        // The label is the description followed by the name in brackets, e.g. description "A" and
        // name "B" give "A(B)".
        String deviceType = device.getEquipment_type().getDescription() + "(" + device.getEquipment_type().getName() + ")";
        textDeviceType.setText(deviceType);
        textDeviceName.setText(device.getShowName());
        textDeviceId.setText(device.getSrcaddress());
    }

    @Override
    protected void initListener() {
        // Fires only on user toggles, because setPowerState moves the switch without calling this
        // listener; device replies therefore never send a new power command.
        btnPowerOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Packet packet = ITS170Command.powerOn(device);
                    LoadingDialogs.show(ITS170SettingActivity.this, packet);
                    // Stored so that onResult can tell which request a plain acknowledgement
                    // belongs to.
                    powerOnIndex = packet.getHeader().getIndex();
                } else {
                    // Mirrors the on branch, but the index goes to powerOffIndex.
                    Packet packet = ITS170Command.powerOff(device);
                    LoadingDialogs.show(ITS170SettingActivity.this, packet);
                    powerOffIndex = packet.getHeader().getIndex();
                }
            }
        });
    }


    @Override
    public void EventBusMessage(DeviceHolder event) {
        super.EventBusMessage(event);
        // Only type 1 is handled here, where the event carries a new remark; the device copy is
        // updated too, so screens opened from here later get the new name.
        if (event.getType() == 1) {
            textDeviceName.setText(event.getEquipment().getRemark());
            device.setRemark(event.getEquipment().getRemark());
        }
    }

    @OnClick(R.id.textTimeSetting)
    void textTimeSetting() {
        // Passes the device under "device", the key ITS170TimeSetActivity reads back in its
        // initView.
        Intent intent = new Intent(this, ITS170TimeSetActivity.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    @OnLongClick(R.id.textTitle)
    boolean textTitle() {
        // Returning true below consumes the long press, so it is not also treated as a normal
        // click.
        Intent intent = new Intent(ITS170SettingActivity.this, DebugActivity.class);
        intent.putExtra("device", device);
        startActivity(intent);
        return true;
    }

    @OnClick(R.id.llParentName)
    void filterCore() {
        // This screen gets the device under "DEVICE", unlike the "device" key used for the other
        // screens opened here.
        Intent intent = new Intent(ITS170SettingActivity.this, FilterCoreActivity.class);
        intent.putExtra("DEVICE", device);
        startActivity(intent);
    }

    @OnClick(R.id.textParentDeviceId)
    @Deprecated void powerOffSet() {
    }

    @OnClick(R.id.textDelete)
    void textDelete() {
        showDeleteDialog(device);
    }

    @OnClick(R.id.textDeviceName)
    void textDeviceName() {
        Intent intent = new Intent(ITS170SettingActivity.this, RemarkNameActivity.class);
        intent.putExtra("remark_name", device);
        startActivity(intent);
    }

    @OnClick(R.id.textTimeSync)
    void textTimeSync() {
        Packet packet = ITS170Command.syncTime(device);
        LoadingDialogs.show(this, packet);
    }

    @OnClick(R.id.imageBack)
    void back2() {
        finish();

    }

    /**
     * It does not check what; the request posted from showDeleteDialog (what 34) is the only one
     * made here. A DeviceHolder of type 2 is posted before finish, while type 1 is the rename case
     * handled in EventBusMessage.
     */
    @Override
    public void onSuccess(int what, Response<String> response) {
        super.onSuccess(what, response);
        BaseResponse.getResult(response.get());
        ToastUtil.showToast("删除成功");
        DeviceHolder holder = new DeviceHolder(2);
        EventBus.getDefault().post(holder);
        finish();
    }

    private void showDeleteDialog(final DeviceListResponse.ListEquipment device) {
        // The first button ("取消") does nothing; the second ("删除") performs the deletion.
        StyledDialog.buildIosAlert("删除", "确定删除该设备?", new com.hss01248.dialog.interfaces.MyDialogListener() {
            @Override
            public void onFirst() {

            }

            @Override
            public void onSecond() {
                // A device with a parent is removed through the parent: both the '\b' packet and
                // the BindDeviceRequest with 2 use the parent's address. Otherwise the device's
                // own address is used. Either way the request is posted as what 34.
                if (device.getParentDeivce() != null) {
                    Packet packet = new Packet(device.getParentDeivce().getSrcaddressLong(), '\b', (byte) 1, SpUtil.getPhoneNumBytes());
                    TcpClient.getInstance().send(packet);
                    BindDeviceRequest request = new BindDeviceRequest(device.getParentDeivce().getSrcaddress(), 2);
                    postRequest(34, "https://api.vendor.example/api/ms.equip/req_bind_equipment", request, true);
                } else {
                    Packet packet = new Packet(device.getSrcaddressLong(), '\b', (byte) 1, SpUtil.getPhoneNumBytes());
                    TcpClient.getInstance().send(packet);
                    BindDeviceRequest request = new BindDeviceRequest(device.getSrcaddress(), 2);
                    postRequest(34, "https://api.vendor.example/api/ms.equip/req_bind_equipment", request, true);
                }
            }
        }).setActivity(this).setCancelable(false, false).setBtnText("取消", "删除").show();
    }

    private byte powerState;
    /**
     * Packet indices of the latest power on and power off commands; both start at 0 and are
     * overwritten on each toggle, so only the newest request of each kind is matched.
     */
    private int powerOnIndex;
    private int powerOffIndex;

    @Override
    public void onResult(char commend, byte[] msg, Packet packet) {
        super.onResult(commend, msg, packet);
        // Any exception while reading the frame, such as msg being shorter than two bytes, is
        // caught and logged, so a bad reply leaves the switch unchanged.
        try {
            // Replies from other devices or with other commands are ignored.
            if (packet.getHeader().getSrcAddr() == device.getSrcaddressLong() && commend == '\u1004') {
                // When msg[1] is 3, the parsed bit 0 sets the state: 1 turns the switch on and any
                // other value turns it off.
                if (msg[1] == 3) {
                    ITS170Command command = ITS170Command.parse(msg);
                    setPowerState('\u2277', command.getBit0());
                }
                // When msg[1] is 6, the header is read from msg itself. Its src decides whether
                // the reply is matched against the stored request indices or whether dst gives the
                // state directly.
                if (msg[1] == 6) {
                    FrameHeader header = new FrameHeader(msg);
                    if (header.getSrc() == '\u2200') {
                        // plain acknowledgement: match it against the pending power on/off requests
                        int index = packet.getHeader().getIndex();
                        // Both checks run; an index that matches neither stored index leaves the
                        // switch as it is.
                        if (index == powerOnIndex) {
                            setPowerState('\u2277', 1);
                        }
                        if (index == powerOffIndex) {
                            setPowerState('\u2277', 0);
                        }
                    } else {
                        setPowerState(header.getSrc(), header.getDst());
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.errorTag("ITS170SettingActivity", "onMessageWriteAnswerResponseListener error ");
            e.printStackTrace();
        }
    }

    private void setPowerState(char cmd, int value) {
        switch (cmd) {
            case '\u2277':
                if (value == 1) {
                    powerState = 1;
                    btnPowerOff.setCheckedImmediatelyNoEvent(true);
                } else {
                    powerState = 0;
                    btnPowerOff.setCheckedImmediatelyNoEvent(false);
                }
                break;
        }
    }
}
