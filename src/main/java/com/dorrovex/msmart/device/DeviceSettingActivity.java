/*
 * Settings screen for one device from the "device" extra. initView fills in the type, name and id,
 * shows the parent rows only when a parent exists, and hides time control for two address
 * characters; taps open the rename, time-setting and debug screens. Deleting asks for
 * confirmation, then sends a TCP delete and server unbind request 34. onSuccess for request 34
 * posts a DeviceHolder of type 2 and closes the screen. Rename results come back as type 1
 * DeviceHolder events, which update the names shown.
 */
package com.dorrovex.msmart.device;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.hss01248.dialog.interfaces.MyDialogListener;
import com.hss01248.dialog.StyledDialog;
import com.dorrovex.msmart.R;
import com.dorrovex.msmart.base.BaseActivity;
import com.dorrovex.msmart.debug.DebugActivity;
import com.dorrovex.msmart.net.request.BindDeviceRequest;
import com.dorrovex.msmart.net.response.BaseResponse;
import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.dorrovex.msmart.protocol.LongToCharConverter;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.util.DeviceHolder;
import com.dorrovex.msmart.util.SpUtil;
import com.dorrovex.msmart.util.ToastUtil;
import com.yanzhenjie.nohttp.rest.Response;

public class DeviceSettingActivity extends BaseActivity {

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
    /**
     * Loaded in initView and updated by EventBusMessage, so remark changes made in
     * RemarkNameActivity show up here.
     */
    private DeviceListResponse.ListEquipment device;

    @OnLongClick(R.id.textTitle)
    boolean textTitle() {
        // Only a long press, not a tap, on the title opens the debug screen with the same device.
        Intent intent = new Intent(this, DebugActivity.class);
        intent.putExtra("device", device);
        startActivity(intent);
        return true;
    }

    @OnClick(R.id.textDelete)
    void textDelete() {
        confirmDelete(device);
    }

    @OnClick(R.id.llParentName)
    void llParentName() {
        Intent intent1 = new Intent(this, RemarkNameActivity.class);
        // Passes the parent, so this handler needs a parent; the row is only visible when one
        // exists.
        intent1.putExtra("remark_name", device.getParentDeivce());
        startActivity(intent1);
    }

    @OnClick(R.id.textDeviceName)
    void textDeviceName() {
        Intent intent1 = new Intent(this, RemarkNameActivity.class);
        intent1.putExtra("remark_name", device);
        startActivity(intent1);
    }

    @OnClick(R.id.textTimeSetting)
    void textTimeSetting() {
        Intent intent = new Intent(this, TimeSettingActivity.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    @OnClick(R.id.imageBack)
    void back2() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_setting;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is absent, and the next line would then
        // throw, so callers must pass "device".
        device = (DeviceListResponse.ListEquipment) intent.getSerializableExtra("device");

        // Shown as description(name); for example, description "Switch" and name "S1" give
        // "Switch(S1)".
        String type = device.getEquipment_type().getDescription() + "(" + device.getEquipment_type().getName() + ")";
        textDeviceType.setText(type);
        // The name and id rows show the device itself in both branches; only the parent rows
        // differ.
        if (device.getParentDeivce() == null) {
            textDeviceName.setText(device.getShowName());
            textDeviceId.setText(device.getSrcaddress());
            llParentId.setVisibility(View.GONE);
            llParentName.setVisibility(View.GONE);
        } else {//有父设备
            textDeviceName.setText(device.getShowName());
            textDeviceId.setText(device.getSrcaddress());

            textParentDeviceName.setText(device.getParentDeivce().getShowName());
            textParentDeviceId.setText(device.getParentDeivce().getSrcaddress());

            llParentId.setVisibility(View.VISIBLE);
            llParentName.setVisibility(View.VISIBLE);
        }

        char deviceType = LongToCharConverter.toChar(device.getSrcaddressLong());
        if (deviceType == '逃' || deviceType == '\u8200') {//隐藏时控设置
            llTimeSet.setVisibility(View.GONE);
        } else {//显示时控设置
            llTimeSet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void EventBusMessage(DeviceHolder holder) {
        super.EventBusMessage(holder);
        // A type 1 event for this device's address renames the device. Any other type 1 event is
        // treated as the parent's rename, so it updates the parent row and the parent object.
        // Other event types do nothing here.
        if (holder.getType() == 1 && holder.getEquipment().getSrcaddress().equals(device.getSrcaddress())) {//备注名更新
            textDeviceName.setText(holder.getEquipment().getRemark());
            device.setRemark(holder.getEquipment().getRemark());
        } else if (holder.getType() == 1) {//父设备备注名更新
            textParentDeviceName.setText(holder.getEquipment().getRemark());
            device.getParentDeivce().setRemark(holder.getEquipment().getRemark());
        }
    }

    /**
     * The delete request 34 succeeded: posts type 2 and closes the screen. The token reply (4) is
     * handled by BaseActivity, which resends the delete.
     */
    @Override
    public void onSuccess(int what, Response<String> response) {
        super.onSuccess(what, response);
        if (what != 34) {
            return;
        }
        BaseResponse.getResult(response.get());
        ToastUtil.showToast("删除成功");

        DeviceHolder holder = new DeviceHolder(2);
        org.greenrobot.eventbus.EventBus.getDefault().post(holder);

        finish();
    }

    @Override
    public void onResult(char command, byte[] data, Packet packet) {
        super.onResult(command, data, packet);
    }

    /**
     * 确定删除该设备
     */
    private void confirmDelete(DeviceListResponse.ListEquipment listEquipment){
        // The first button (cancel) does nothing; only the second button runs the delete.
        StyledDialog.buildIosAlert("删除", "确定删除该设备?", new MyDialogListener() {
            @Override
            public void onFirst() {

            }

            @Override
            public void onSecond() {
                //删除设备（地址换算为 '逃' 的子设备由父设备执行，同 DebugActivity）
                DeviceListResponse.ListEquipment equipment = '逃' == LongToCharConverter.toChar(listEquipment.getSrcaddressLong())
                        ? listEquipment.getParentDeivce() : listEquipment;
                Packet packet = new Packet(equipment.getSrcaddressLong(),
                        '\b', (byte) 1,
                        SpUtil.getPhoneNumBytes());
                TcpClient.getInstance().send(packet);

                // The server request uses listEquipment's own address, while the TCP packet above
                // may go to the parent.
                BindDeviceRequest request = new BindDeviceRequest(listEquipment.getSrcaddress(), 2);
                // Success is handled in onSuccess under request code 34.
                DeviceSettingActivity.this.postRequest(34, "https://api.service.example/api/ms.equip/req_bind_equipment", request, true);
            }
        }).setActivity(this).setCancelable(false, false)
                .setBtnText("取消", "删除")
                .show();
    }
}
