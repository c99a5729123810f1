/*
 * Debug screen for one device passed in the "device" extra. A tap asks the device over TCP for its
 * bound phone numbers and lists them. One long press sends a TCP request to remove the stored
 * phone number, and another only asks the server to unbind. Replies arrive through onPacket and
 * onResult, and the server's answer to request 34 arrives through onSuccess, which also posts a
 * DeviceHolder of type 2 on EventBus.
 */
package com.dorrovex.msmart.debug;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.base.BaseActivity;
import com.dorrovex.msmart.protocol.LongToCharConverter;
import com.dorrovex.msmart.codec2.ByteUtils;
import com.dorrovex.msmart.codec2.MessageCodec;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.net.request.BindDeviceRequest;
import com.dorrovex.msmart.net.response.BaseResponse;
import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.dorrovex.msmart.util.DeviceHolder;
import com.dorrovex.msmart.util.SpUtil;
import com.dorrovex.msmart.util.ToastUtil;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class DebugActivity extends BaseActivity {

    @BindView(R.id.textPhones)
    TextView textPhones;
    /**
     * Set from the intent in initView; every handler reads it, so the handlers assume initView has
     * already run.
     */
    private DeviceListResponse.ListEquipment device;

    @OnClick(R.id.textGetPhone)
    void textGetPhone() {
        // When the device address converts to the character '逃', the command goes to its parent
        // device; otherwise it goes to the device itself.
        DeviceListResponse.ListEquipment equipment = '逃' == LongToCharConverter.toChar(device.getSrcaddressLong())
                ? device.getParentDeivce() : device;
        // Command '\n' with a zero byte and no payload; the answer is parsed in onPacket.
        Packet packet = new Packet(equipment.getSrcaddressLong(), '\n', (byte) 0x00, null);
        TcpClient.getInstance().send(packet);
    }

    @OnLongClick(R.id.textDeleteUser)
    boolean deleteCurrentUser() {
        DeviceListResponse.ListEquipment equipment = '逃' == LongToCharConverter.toChar(device.getSrcaddressLong())
                ? device.getParentDeivce() : device;
        // Command '\b' carries the phone number bytes from SpUtil; the outcome is reported in
        // onResult.
        Packet packet = new Packet(equipment.getSrcaddressLong(),
                '\b', (byte) 1,
                SpUtil.getPhoneNumBytes());
        TcpClient.getInstance().send(packet);
        return true;
    }


    @OnLongClick(R.id.textDeleteUserOnlyService)
    boolean textDeleteUserOnlyService() {
        DeviceListResponse.ListEquipment equipment = '逃' == LongToCharConverter.toChar(device.getSrcaddressLong())
                ? device.getParentDeivce() : device;
        // Only the server side is touched here, using the address of the device or parent picked
        // above, with 2 as the request's second argument.
        BindDeviceRequest request = new BindDeviceRequest(equipment.getSrcaddress(), 2);
        postRequest(34, "https://api.service.example/api/ms.equip/req_bind_equipment", request);
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        device = (DeviceListResponse.ListEquipment) intent.getSerializableExtra("device");
    }

    @Override
    protected void initListener() {

    }


    @Override
    public void onPacket(char command, byte[] data, Packet packet) {
        super.onPacket(command, data, packet);
        if (command == '\n') {
            // Reply layout: byte 0 is the count, then 8 bytes per phone. For count 2, the phones
            // come from bytes 1-8 and 9-16, so at least 17 bytes are read. A count byte above 127
            // is negative, so the loop adds nothing and an empty list is shown.
            byte count = data[0];
            if (count == 0) {
                textPhones.setText("未绑定任何用户");
            } else {
                List<Long> phones = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    byte[] phoneBytes = new byte[]{data[i * 8 + 1], data[i * 8 + 2],
                            data[i * 8 + 3], data[i * 8 + 4], data[i * 8 + 5],
                            data[i * 8 + 6], data[i * 8 + 7], data[i * 8 + 8]};
                    phones.add(ByteUtils.bytesToLong(phoneBytes));
                }
                textPhones.setText("已绑定的用户：\n" + phones.toString());
            }
        }
    }

    @Override
    public void onResult(char command, byte[] data, Packet packet) {
        super.onResult(command, data, packet);
        if (command == '\b') {
            // Only results 0 and 1 show a toast; any other value is ignored.
            byte result = data[0];
            byte[] phone = ByteUtils.longToBytes(packet.getHeader().getDestAddr());
            if (result == 0) {//删除成功
                ToastUtil.showToast("设备删除成功");
                MessageCodec.toLowerHex(phone);
            }
            if (result == 1) {//删除失败
                ToastUtil.showToast("未绑定过该设备");
                MessageCodec.toLowerHex(phone);
            }
        }
    }

    @Override
    public void onSuccess(int what, Response<String> response) {
        // Only the delete request 34 shows the deletion toast and posts DeviceHolder type 2; the
        // token reply (4) is handled by BaseActivity, which resends the delete.
        super.onSuccess(what, response);
        if (what != 34) {
            return;
        }
        BaseResponse.getResult(response.get());
        ToastUtil.showToast("删除成功");
        DeviceHolder holder = new DeviceHolder(2);
        org.greenrobot.eventbus.EventBus.getDefault().post(holder);
    }
}
