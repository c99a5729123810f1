/*
 * Shows live air-quality readings for one device in a two-column grid and keeps an online/offline
 * label in step with the polling traffic. initView reads the device from the intent, builds the
 * tile list and sends a status request behind a loading dialog. Packet callbacks from the polling
 * base class then write into fixed tile positions: onSend updates one tile per single-value
 * command, onPacket fills all seven from a full status payload, and onTimeout marks the device
 * offline. Each update ends with notifyDataSetChanged so the adapter redraws from the shared list.
 */
package com.dorrovex.msmart.device.s1;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrovex.msmart.R;
import com.dorrovex.msmart.base.PollingBaseActivity;
import com.dorrovex.msmart.device.history.ChartActivity;
import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.dorrovex.msmart.codec2.ByteUtils;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.ui.dialog.LoadingDialogs;
import com.dorrovex.msmart.util.DebugLog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class S1Activity extends PollingBaseActivity {

    /**
     * Bound fields stay package-visible because S1Activity_ViewBinding assigns them directly.
     */
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.rv_s1_list)
    RecyclerView rvS1List;

    /**
     * Tile order is a contract: indexes 0 to 6 are written by onSend and onPacket, and the last
     * entry is the history tile that initListener detects by position.
     */
    private List<S1Status> sensorItems;
    private S1Adapter adapter;
    private String TAG = "S1Activity";
    private DeviceListResponse.ListEquipment device;

    @OnClick
    void back() {
        finish();
    }

    @OnClick
    void history() {
        Intent intent = new Intent(this, ChartActivity.class);
        // Each target screen reads its own extra key, so this one is "nowdevice" while the
        // settings screen reads "device".
        intent.putExtra("nowdevice", device);
        intent.putExtra("device_type", "1");
        startActivity(intent);
    }

    @OnClick
    void setting() {
        Intent intent = new Intent(this, S1SettingActivity.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_s1;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Reads the "devices" extra and dereferences it at once, so this screen cannot open
        // without it.
        device = (DeviceListResponse.ListEquipment) getIntent().getSerializableExtra("devices");
        textName.setText(device.getShowName());

        initSensorItems();

        // Runs only after the tiles exist, since the packet handlers write replies into
        // sensorItems.
        LoadingDialogs.show(this, S1Status.requestStatus(device));
    }

    private void initSensorItems() {

        sensorItems = new ArrayList<>();
        sensorItems.add(new S1Status(R.drawable.s1_commont, "--", "μg/m3", "PM1.0",1));
        sensorItems.add(new S1Status(R.drawable.s1_commont, "--", "μg/m3", "PM2.5",1));
        sensorItems.add(new S1Status(R.drawable.s1_commont, "--", "μg/m3", "PM10",1));
        sensorItems.add(new S1Status(R.drawable.s1_co2, "--", "ppm", "二氧化碳",1));
        sensorItems.add(new S1Status(R.drawable.s1_co2, "--", "mg/m3", "甲醛",1));
        sensorItems.add(new S1Status(R.drawable.s1_humi, "--", "%", "湿度",1));
        sensorItems.add(new S1Status(R.drawable.s1_temp, "--", "°C", "温度",1));
        // Type 2 marks the history tile; no packet handler overwrites its placeholder value.
        sensorItems.add(new S1Status(0, "--" , "","历史数据 >>",2));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvS1List.setLayoutManager(gridLayoutManager);
        adapter = new S1Adapter(sensorItems);
        rvS1List.setAdapter(adapter);

    }

    @Override
    public void readDeviceParams() {

    }

    @Override
    protected void initListener() {
        rvS1List.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // Only the final tile reacts, and it opens the same chart screen as history().
                if (position == sensorItems.size()-1){
                    Intent intent = new Intent(S1Activity.this, ChartActivity.class);
                    intent.putExtra("nowdevice", device);
                    intent.putExtra("device_type", "1");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onSend(Packet packet) {
        super.onSend(packet);
        // Only packets from this device's address with rw equal to 1 are applied; all others are
        // ignored.
        if (packet.getHeader().getSrcAddr() == device.getSrcaddressLong()
                && packet.getBody().getRw() == 1) {
            switch (packet.getBody().getCmd()) {
                //PM 1.0
                case (char) 0x1363: {
                    // Each single-value command's payload is read as one char and shown as an
                    // unsigned integer.
                    char PM1 = ByteUtils.bytesToChar(packet.getBody().getData());
                    sensorItems.get(0).setData((int) PM1 + "");
                }
                break;
                //PM 2.5
                case (char) 0x1364: {
                    char PM2 = ByteUtils.bytesToChar(packet.getBody().getData());
                    sensorItems.get(1).setData((int) PM2 + "");
                }
                break;
                //PM 10
                case (char) 0x1365: {
                    char PM10 = ByteUtils.bytesToChar(packet.getBody().getData());
                    sensorItems.get(2).setData((int) PM10 + "");
                }
                break;
                //二氧化碳
                case (char) 0x1362: {
                    char result = ByteUtils.bytesToChar(packet.getBody().getData());
                    sensorItems.get(3).setData((int) result + "");
                }
                break;
                //甲醛
                case (char) 0x1366: {
                    char result = ByteUtils.bytesToChar(packet.getBody().getData());
                    // Formaldehyde arrives in thousandths, so a raw 85 is shown as 0.085 with
                    // three decimals.
                    double ratio= result / 1000.0;
                    DecimalFormat df = new DecimalFormat("0.000");
                    sensorItems.get(4).setData(df.format(ratio));
                }
                break;
                //湿度
                case (char) 0x1361: {
                    char humidity = ByteUtils.bytesToChar(packet.getBody().getData());
                    sensorItems.get(5).setData((int) humidity + "");
                }
                break;
                //温度
                case (char) 0x1360: {
                    char heat = ByteUtils.bytesToChar(packet.getBody().getData());
                    // Casting to short makes the value signed so below-zero readings survive
                    // before dividing by ten: raw 253 shows 25.3, and raw 0xFFEC becomes -20 and
                    // shows -2.0.
                    double celsius = (short) heat / 10.0;
                    sensorItems.get(6).setData(new DecimalFormat("0.0").format(celsius));
                }
                break;
            }
            // Redraws the whole list after any matching packet, including commands that no case
            // handles.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPacket(char cmd, byte[] result, Packet packet) {
        super.onPacket(cmd, result, packet);

        if (packet.getHeader().getSrcAddr() == device.getSrcaddressLong()) {

            switch (cmd) {
                case (char) 0x1367: {
                    byte[] data = packet.getBody().getData();
                    // The full-status command carries every reading in one payload; S1Status.parse
                    // splits it and its getters supply the text for each tile.
                    S1Status status = new S1Status().parse(data);

                    sensorItems.get(0).setData(status.getPm1());//PM 1.0
                    sensorItems.get(1).setData(status.getPm25());//PM 2.5
                    sensorItems.get(2).setData(status.getPm10());//PM 10
                    sensorItems.get(3).setData(status.getCo2());//二氧化碳
                    sensorItems.get(4).setData(status.getFormaldehydeStr());//甲醛
                    sensorItems.get(5).setData(status.getHumidity());//湿度
                    sensorItems.get(6).setData(status.getTempStr());//温度

                    adapter.notifyDataSetChanged();
                    // Only a full status reply marks the device online; single-value updates in
                    // onSend leave the label unchanged.
                    setOnlineStatus(true);
                }
                break;

            }
        }

    }

    @Override
    public void onTimeout(Packet packet) {
        super.onTimeout(packet);

        // The timed-out packet's payload is read as a device address and compared with this
        // device; the log line is written before that check, on every timeout.
        long fromAddress = ByteUtils.bytesToLong(packet.getBody().getData());
        DebugLog.errorTag(TAG, device.getSrcaddressLong() + " 设备掉线");
        if (fromAddress == device.getSrcaddressLong()) {
            setOnlineStatus(false);
        }
    }

    @BindView(R.id.textOnlineStatus)
    TextView textOnlineStatus;

    /**
     * Colour and text change together; until the first full reply or timeout the label keeps
     * whatever the layout defines.
     */
    private void setOnlineStatus(boolean online) {
        if (!online) {
            textOnlineStatus.setTextColor(ContextCompat.getColor(this, R.color.color_red));
            textOnlineStatus.setText("离线");
        } else {
            textOnlineStatus.setTextColor(ContextCompat.getColor(this, R.color.color_main));
            textOnlineStatus.setText("在线");
        }
    }
}
