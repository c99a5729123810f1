/*
 * Settings screen for one device that shows its type, name and address and offers rename, time
 * setting, time sync, filter-core and debug screens plus deletion. initView must read the "device"
 * extra before any click handler runs, since each handler passes that object on. Deletion is a
 * chain: a confirm dialog sends a TCP packet and posts an unbind request with code 34, and
 * onSuccess for that code posts a DeviceHolder of type 2 on EventBus and closes the screen.
 * Renames come back through EventBusMessage with type 1.
 */
package com.dorrovex.msmart.device.s1;

import android.content.Intent;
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
import com.dorrovex.msmart.device.fresh.its170.FilterCoreActivity;
import com.dorrovex.msmart.device.fresh.its170.ITS170Command;
import com.dorrovex.msmart.device.fresh.its170.ITS170TimeSetActivity;
import com.dorrovex.msmart.net.request.BindDeviceRequest;
import com.dorrovex.msmart.net.response.BaseResponse;
import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.ui.dialog.LoadingDialogs;
import com.dorrovex.msmart.util.DeviceHolder;
import com.dorrovex.msmart.util.SpUtil;
import com.dorrovex.msmart.util.ToastUtil;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;

public class S1SettingActivity extends BaseActivity {

    /**
     * Loaded in initView and changed in place when a rename event arrives, so later intents carry
     * the new remark.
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
    @BindView(R.id.textParentDeviceId)
    TextView textParentDeviceId;
    @BindView(R.id.textParentDeviceName)
    TextView textParentDeviceName;
    @BindView(R.id.llParentName)
    LinearLayout llParentName;
    @BindView(R.id.btnPowerOff)
    SwitchButton btnPowerOff;
    @BindView(R.id.llTimeSet)
    LinearLayout llTimeSet;

    @OnClick
    void textDeviceName() {
        Intent intent = new Intent(this, RemarkNameActivity.class);
        // RemarkNameActivity receives the device under "remark_name", while other targets use
        // "device" or "DEVICE"; each key must match what its receiver reads.
        intent.putExtra("remark_name", device);
        startActivity(intent);
    }

    @OnClick
    void textTimeSetting() {
        Intent intent = new Intent(this, ITS170TimeSetActivity.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    @OnClick
    void textTimeSync() {
        // Time sync reuses the ITS170 command builder for this device and shows a loading dialog
        // around the request.
        LoadingDialogs.show(this, ITS170Command.syncTime(device));
    }

    @OnClick
    void filterCore() {
        Intent intent = new Intent(this, FilterCoreActivity.class);
        intent.putExtra("DEVICE", device);
        startActivity(intent);
    }

    @Deprecated
    @OnClick
    void powerOffSet() {
    }

    @OnLongClick
    boolean textTitle() {
        Intent intent = new Intent(this, DebugActivity.class);
        intent.putExtra("device", device);
        startActivity(intent);
        return true;
    }

    @OnClick
    void textDelete() {
        deleteDevice(device);
    }

    @OnClick
    void back2() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_setting_s1;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        device = (DeviceListResponse.ListEquipment) getIntent().getSerializableExtra("device");
        // The title is the type description followed by its name in brackets, e.g. description
        // Sensor and name S1 give "Sensor(S1)".
        String title = device.getEquipment_type().getDescription() + "(" + device.getEquipment_type().getName() + ")";
        textDeviceType.setText(title);
        textDeviceName.setText(device.getShowName());

        textDeviceId.setText(device.getSrcaddress());

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void EventBusMessage(DeviceHolder holder) {
        super.EventBusMessage(holder);
        // Type 1 is the rename event; both the label and the held device are updated so a later
        // rename or delete sees the new remark.
        if (holder.getType() == 1) {
            textDeviceName.setText(holder.getEquipment().getRemark());
            device.setRemark(holder.getEquipment().getRemark());
        }
    }

    @Override
    public void onSuccess(int what, Response<String> response) {
        super.onSuccess(what, response);
        switch (what) {
            // Code 34 matches the postRequest call in deleteDevice, and the DeviceHolder of type 2
            // is posted to subscribers before this screen finishes.
            case 34://解绑
                BaseResponse.getResult(response.get());
                ToastUtil.showToast("删除成功");
                DeviceHolder holder = new DeviceHolder(2);
                EventBus.getDefault().post(holder);
                finish();
                break;
        }
    }


    private void deleteDevice(final DeviceListResponse.ListEquipment equipment) {
        StyledDialog.buildIosAlert("删除", "确定删除该设备?",
                new com.hss01248.dialog.interfaces.MyDialogListener() {

                    @Override
                    public void onFirst() {

                    }

                    @Override
                    public void onSecond() {
                        // notify the device over TCP, then remove the binding on the server
                        if (equipment.getParentDeivce() != null) {
                            // A device with a parent is unbound through that parent, so the packet
                            // and the server request both use the parent's address; otherwise the
                            // device's own address is used.
                            Packet packet = new Packet(equipment.getParentDeivce().getSrcaddressLong(),
                                    '\b', (byte) 1, SpUtil.getPhoneNumBytes());
                            // This method does not wait for a reply to the packet before posting
                            // the request.
                            TcpClient.getInstance().send(packet);
                            BindDeviceRequest request = new BindDeviceRequest(equipment.getParentDeivce().getSrcaddress(), 2);
                            postRequest(34, "https://api.vendor.example/api/ms.equip/req_bind_equipment", request, true);
                        } else {
                            Packet packet = new Packet(equipment.getSrcaddressLong(),
                                    '\b', (byte) 1, SpUtil.getPhoneNumBytes());
                            TcpClient.getInstance().send(packet);
                            BindDeviceRequest request = new BindDeviceRequest(equipment.getSrcaddress(), 2);
                            postRequest(34, "https://api.vendor.example/api/ms.equip/req_bind_equipment", request, true);
                        }
                    }
                })
                .setActivity(this)
                .setCancelable(false, false)
                .setBtnText("取消", "删除")
                .show();
    }

    @Override
    public void onResult(char command, byte[] result, Packet packet) {
        super.onResult(command, result, packet);
    }
}
