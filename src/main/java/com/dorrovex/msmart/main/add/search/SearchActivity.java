package com.dorrovex.msmart.main.add.search;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrovex.msmart.R;
import com.dorrovex.msmart.base.BaseActivity;
import com.dorrovex.msmart.codec2.MessageCodec;
import com.dorrovex.msmart.main.add.DeviceType;
import com.dorrovex.msmart.main.add.wifisetting.WIFISettingActivity;
import com.dorrovex.msmart.net.request.BindDeviceRequest;
import com.dorrovex.msmart.net.request.Update485TypeRequest;
import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.dorrovex.msmart.packet.DefaultPacket;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.udp.UdpBindThread;
import com.dorrovex.msmart.udp.UdpSearchThread;
import com.dorrovex.msmart.ui.view.CountDownView;
import com.dorrovex.msmart.ui.view.ListDivider;
import com.dorrovex.msmart.util.DeviceHolder;
import com.dorrovex.msmart.util.SpUtil;
import com.dorrovex.msmart.util.ToastUtil;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    private List<String> deviceIds;
    private SearchAdapter searchAdapter;

    private RecyclerView.LayoutManager layoutManager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.expand_list)
    ExpandableListView expandableListView;
    DeviceGroupAdapter groupAdapter;
    List<DeviceGroup> groups = new ArrayList<>();

    private UdpSearchThread searchTask;
    @BindView(R.id.countView)
    CountDownView countView;
    private String selectedDeviceId;

    @OnClick(R.id.textSetting)
    void textSetting() {
        Intent intent = new Intent(this, WIFISettingActivity.class);
        intent.putExtra("dev",selectedDevice);
        startActivity(intent);
    }

    @OnClick(R.id.imageBack)
    void back() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {

    }

    private DeviceType selectedDevice;

    @Override
    protected void initView() {
        deviceList = (List<DeviceListResponse.ListEquipment>) getIntent().getSerializableExtra("deivce_list");
        selectedDevice = (DeviceType) getIntent().getSerializableExtra("dev");
        setupRecyclerView();
        setupExpandableList();

    }

    private void setupExpandableList() {
        groupAdapter = new DeviceGroupAdapter(this, groups);
        expandableListView.setAdapter(groupAdapter);
        groupAdapter.setOnBindClickListener(new DeviceGroupAdapter.OnBindClickListener() {
            @Override
            public void onBindClick(int groupPosition) {
                String deviceId = groups.get(groupPosition).getDeviceId();
                selectedDeviceId = deviceId;
                Packet packet = new Packet(MessageCodec.hexToLong(deviceId), '\u0007', (byte) 1,
                        SpUtil.getPhoneNumBytes());
                UdpBindThread bindTask = new UdpBindThread(packet, new UdpBindThread.BindCallback() {
                    @Override
                    public void onBindSuccess(String deviceId, Packet packet) {
                        ToastUtil.showToast("设备绑定成功");
                        bindDevice(deviceId, packet);

                    }

                    @Override
                    public void onBindFailure(String deviceId, Packet packet) {
                        ToastUtil.showToast("设备绑定失败");
                        bindDevice(deviceId, packet);

                    }

                    @Override
                    public void onBindPreparing(String deviceId, Packet packet) {
                        ToastUtil.showToast("设备准备中");
                    }
                });
                bindTask.start();
            }
        });
    }

    @Override
    protected void initListener() {

        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.textBind:
                        String addr = deviceIds.get(position);
                        selectedDeviceId = addr;
                        Packet packet = new Packet(MessageCodec.hexToLong(addr), '\u0007', (byte) 1,
                                SpUtil.getPhoneNumBytes());
                        UdpBindThread bindTask = new UdpBindThread(packet, new UdpBindThread.BindCallback() {
                            @Override
                            public void onBindSuccess(String deviceId, Packet packet) {
                                ToastUtil.showToast("设备绑定成功");
                                bindDevice(deviceId, packet);

                            }

                            @Override
                            public void onBindFailure(String deviceId, Packet packet) {
                                ToastUtil.showToast("设备绑定失败");
                                bindDevice(deviceId, packet);

                            }

                            @Override
                            public void onBindPreparing(String deviceId, Packet packet) {
                                ToastUtil.showToast("设备准备中");
                            }
                        });
                        bindTask.start();
                        break;

                }

            }
        });
        DefaultPacket defaultPacket = new DefaultPacket();
        countView.setCountDownListener(new CountDownView.CountDownListener() {
            @Override
            public void onFinish() {
                if (searchTask != null)
                    searchTask.setRunning(false);
            }

            @Override
            public void onRestart() {
                countView.startCountDown();
                deviceIds.clear();
                startSearch(defaultPacket);
            }

            @Override
            public void onStart() {
                countView.startCountDown();
                startSearch(defaultPacket);

            }
        });
    }

    public void onDeviceScanned(String deviceId, Packet packet) {
        deviceIds.add(deviceId);
        searchAdapter.notifyDataSetChanged();
        char ap = packet.getHeader().getSrcAddrCode();
        if (ap == '\u8003' ||
                ap == '\u8001'
                || ap == '\u8000'
                || ap == '\u8002'
                || ap == '\u8004'
                || ap == '\u8200'
                || ap == '\u8300') {
            //主设备扫描数据
            final DeviceGroup group = new DeviceGroup(deviceId);
            if (!groups.contains(group)) {
                groups.add(group);
            } else
                return;

            groupAdapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < groups.size(); i++) {

                if (groups.get(i).tryAddChild(deviceId))
                    groupAdapter.notifyDataSetChanged();

            }
        }
    }


    private void startSearch(DefaultPacket defaultPacket) {
        searchTask = new UdpSearchThread(defaultPacket, new UdpSearchThread.SearchCallback() {
            @Override
            public void onDeviceFound(final String deviceId, Packet packet) {
                char ap = packet.getHeader().getSrcAddrCode();
                if (deviceIds.contains(deviceId))
                    return;
                if (selectedDevice.getCode() == -100 && ap == '\u8003'
                        || (selectedDevice.getCode() == -100 && ap == '\u9003')) {
                    onDeviceScanned(deviceId, packet);
                }

                if (selectedDevice.getCode() == -300 && ap == '\u8001'
                        || (selectedDevice.getCode() == -300 && ap == '\u9002')) {
                    onDeviceScanned(deviceId, packet);
                }
                if (selectedDevice.getCode() == -700) {
                    if (ap == '\u8000'
                            || ap == '\u9001'
                            || ap == '\u9000')
                        onDeviceScanned(deviceId, packet);
                }
                if (selectedDevice.getCode() == -900 && ap == '\u8002') {
                    onDeviceScanned(deviceId, packet);
                }
                if (selectedDevice.getCode() == -901 && ap == '\u8004') {
                    onDeviceScanned(deviceId, packet);
                }
                if (selectedDevice.getCode() == 1 && ap == '\u8200') {
                    onDeviceScanned(deviceId, packet);
                }
                if (selectedDevice.getCode() == 2 && ap == '\u8200') {
                    onDeviceScanned(deviceId, packet);
                }
                if (selectedDevice.getCode() == -1000 && ap == '\u8300') {
                    onDeviceScanned(deviceId, packet);
                }
            }
        });
        searchTask.start();
    }

    private void bindDevice(final String srcAddr, Packet packet) {

        char ap = packet.getHeader().getSrcAddrCode();
        if (ap == '\u8003' ||
                ap == '\u8001'
                || ap == '\u8000') {

            BindDeviceRequest bindDeviceRequest =  new BindDeviceRequest(srcAddr,groups,BindDeviceRequest.DEVICE_BIND);
            List<BindDeviceRequest.Ec> list = bindDeviceRequest.getSub_ec();
            if (list != null && !list.isEmpty()) {
                postRequest(34, "https://api.smarthome.example/api/ms.equip/req_bind_equipment", bindDeviceRequest, true);
            } else {
                ToastUtil.showToast("无子设备，不可添加");
            }

        } else if (ap == '\u8002') {
            postRequest(34, "https://api.smarthome.example/api/ms.equip/req_bind_equipment", new BindDeviceRequest(srcAddr, BindDeviceRequest.DEVICE_BIND), true);

        } else if (ap == '\u8004') {
            postRequest(34, "https://api.smarthome.example/api/ms.equip/req_bind_equipment", new BindDeviceRequest(srcAddr, BindDeviceRequest.DEVICE_BIND), true);

        } else if (ap == '\u8200') {
            postRequest(34, "https://api.smarthome.example/api/ms.equip/req_bind_equipment", new BindDeviceRequest(srcAddr, BindDeviceRequest.DEVICE_BIND), true);

        } else if (ap == '\u8300') {
            postRequest(34, "https://api.smarthome.example/api/ms.equip/req_bind_equipment", new BindDeviceRequest(srcAddr, BindDeviceRequest.DEVICE_BIND), true);
        }
    }


    private void setupRecyclerView() {

        deviceIds = new ArrayList<>();
        searchAdapter = new SearchAdapter(deviceIds, deviceList);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(searchAdapter);
        recyclerView.addItemDecoration(new ListDivider(this, LinearLayoutManager.VERTICAL));
    }

    List<DeviceListResponse.ListEquipment> deviceList;

    @Override
    public void onSuccess(final int what, Response<String> response) {
        super.onSuccess(what, response);
        switch (what) {
            case 34:
                if (selectedDevice.getCode() == 1) {
                    postRequest(35, "https://api.smarthome.example/api/ms.equip/req_update_equipment", new Update485TypeRequest(selectedDeviceId, 1), true);
                } else if (selectedDevice.getCode() == 2) {
                    postRequest(35, "https://api.smarthome.example/api/ms.equip/req_update_equipment", new Update485TypeRequest(selectedDeviceId, 2), true);
                } else {
                    ToastUtil.showToast("绑定成功");
                    EventBus.getDefault().post(new DeviceHolder(3));
                    finish();
                }
                break;
            case 35:
                ToastUtil.showToast("绑定新风设备成功");
                EventBus.getDefault().post(new DeviceHolder(3));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (searchTask != null) {
            searchTask.setRunning(false);
            searchTask = null;
        }

    }
}
