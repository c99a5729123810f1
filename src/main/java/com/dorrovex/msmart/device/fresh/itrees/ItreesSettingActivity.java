/*
 * Shows the settings of one device, passed in the "device" extra that FreshItreesActivity supplies
 * from its settings button. initView fills the type, name and address rows and hides the parent
 * rows. It shows the time-setting row unless the address maps to one of two type codes. Taps open
 * the debug, rename and time-setting screens. Delete asks for confirmation, then sends an unbind
 * packet over TCP and posts an unbind request. A successful response broadcasts a type 2
 * DeviceHolder and closes this screen, and FreshItreesActivity closes on that same event.
 */
package com.dorrovex.msmart.device.fresh.itrees;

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
import com.dorrovex.msmart.protocol.LongToCharConverter;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.util.DeviceHolder;
import com.dorrovex.msmart.util.SpUtil;
import com.dorrovex.msmart.util.ToastUtil;
import com.dorrovex.msmart.debug.DebugActivity;
import com.dorrovex.msmart.device.RemarkNameActivity;
import com.dorrovex.msmart.device.TimeSettingActivity;
import com.dorrovex.msmart.net.request.BindDeviceRequest;
import com.dorrovex.msmart.net.response.BaseResponse;
import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.yanzhenjie.nohttp.rest.Response;

public class ItreesSettingActivity extends BaseActivity {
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
     * Read once in initView and shared by every handler; a rename event updates its remark in
     * place.
     */
    private DeviceListResponse.ListEquipment device;

    @OnLongClick(R.id.textTitle)
    boolean textTitle() {
        Intent intent = new Intent(this, DebugActivity.class);
        intent.putExtra("device", device);
        startActivity(intent);
        return true;
    }

    @OnClick(R.id.textDelete)
    void textDelete() {
        showUnbindDialog(device);
    }

    /**
     * Passes the parent equipment, not this device, to the rename screen.
     */
    @OnClick(R.id.llParentName)
    void llParentName() {
        Intent intent = new Intent(this, RemarkNameActivity.class);
        intent.putExtra("remark_name", device.getParentDeivce());
        startActivity(intent);
    }

    @OnClick(R.id.textDeviceName)
    void textDeviceName() {
        Intent intent = new Intent(this, RemarkNameActivity.class);
        intent.putExtra("remark_name", device);
        startActivity(intent);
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
        return R.layout.activity_device_setting_itrees;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // getSerializableExtra returns null when the extra is missing, and the next line then
        // throws, so callers must pass the device under the key "device".
        device = (DeviceListResponse.ListEquipment) getIntent().getSerializableExtra("device");

        textDeviceType.setText(device.getEquipment_type().getDescription() + "(" + device.getEquipment_type().getName() + ")");
        textDeviceName.setText(device.getShowName());
        textDeviceId.setText(device.getSrcaddress());

        llParentId.setVisibility(View.GONE);
        llParentName.setVisibility(View.GONE);


        // The address is reduced to a char type code; codes 0x9003 and 0x8200 get no time-setting
        // row, and every other code shows it.
        char deviceType = LongToCharConverter.toChar(device.getSrcaddressLong());

        if (deviceType != '\u9003' && deviceType != '\u8200') {

            llTimeSet.setVisibility(View.VISIBLE);

        } else {

            llTimeSet.setVisibility(View.GONE);

        }

    }

    @Override
    protected void initListener() {

    }

    /**
     * A type 1 event carries a renamed equipment. Both the label and the local device are updated,
     * so screens opened from here afterwards get the new remark.
     */
    @Override
    public void EventBusMessage(DeviceHolder deviceHolder) {
        super.EventBusMessage(deviceHolder);
        //处理接收事件
        if (deviceHolder.getType() == 1) {
            textDeviceName.setText(deviceHolder.getEquipment().getRemark());
            device.setRemark(deviceHolder.getEquipment().getRemark());
        }

    }

    /**
     * The what code is not checked, so any successful request from this screen ends as an unbind:
     * a toast, a type 2 broadcast, then finish.
     */
    @Override
    public void onSuccess(int what, Response<String> response) {
        super.onSuccess(what, response);

        BaseResponse.getResult(response.get());
        ToastUtil.showToast("");

        //处理发送事件
        DeviceHolder deviceHolder = new DeviceHolder(2);
        org.greenrobot.eventbus.EventBus.getDefault().post(deviceHolder);

        finish();

    }

    @Override
    public void onResult(char cmdtype, byte[] bytes, Packet packet) {
        super.onResult(cmdtype, bytes, packet);
    }


    //解绑弹出框
    private void showUnbindDialog(DeviceListResponse.ListEquipment device) {
        // Only the second button acts; the first callback does nothing.
        StyledDialog.buildIosAlert("", "", new MyDialogListener() {
            @Override
            public void onFirst() {

            }

            @Override
            public void onSecond() {

                // A device with a parent is unbound through that parent, so both the packet and
                // the request use the parent's address instead of the device's own.
                if (device.getParentDeivce() != null) {
                    // Command 0x08 sends the phone number bytes from SpUtil to the target address.
                    // The HTTP request with code 34 follows at once, without waiting for a TCP
                    // reply.
                    Packet packet = new Packet(device.getParentDeivce().getSrcaddressLong(), '\b', (byte) 1, SpUtil.getPhoneNumBytes());
                    TcpClient.getInstance().send(packet);

                    BindDeviceRequest request = new BindDeviceRequest(device.getParentDeivce().getSrcaddress(), 2);
                    postRequest(34, "https://api.device-cloud.example/api/ms.equip/req_bind_equipment", request, true);
                } else {


                    Packet packet = new Packet(device.getSrcaddressLong(), '\b', (byte) 1, SpUtil.getPhoneNumBytes());
                    TcpClient.getInstance().send(packet);

                    BindDeviceRequest request = new BindDeviceRequest(device.getSrcaddress(), 2);
                    postRequest(34, "https://api.device-cloud.example/api/ms.equip/req_bind_equipment", request, true);
                }
            }
        }).setActivity(this).setCancelable(false, false).setBtnText("", "").show();
    }


}
