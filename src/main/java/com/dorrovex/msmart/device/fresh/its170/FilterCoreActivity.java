/*
 * Shows how long the filter of one device has been in use and its replacement cycle, and lets the
 * user set that cycle or clear the use time. initView reads the device from the intent and
 * requests its status behind a loading dialog. Releasing the seek bar sends the new cycle, and the
 * clear button sends a clear command. Replies come back through onResult: a status reply (code 3)
 * fills both values, and a set reply (code 6) either refreshes after a clear or updates the one
 * value that was set.
 */
package com.dorrovex.msmart.device.fresh.its170;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.base.BaseActivity;
import com.dorrovex.msmart.net.response.DeviceListResponse;
import com.dorrovex.msmart.packet.FrameHeader;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.ui.dialog.LoadingDialogs;
import com.dorrovex.msmart.util.DebugLog;
import com.dorrovex.msmart.util.ToastUtil;
import com.xw.repo.BubbleSeekBar;

/**
 * 滤芯使用时间
 */
public class FilterCoreActivity extends BaseActivity {
    @BindView(R.id.textFilterUseTime)
    TextView textFilterUseTime;
    @BindView(R.id.textFilterCycle)
    TextView textFilterCycle;
    @BindView(R.id.cycleSeekbar)
    BubbleSeekBar cycleSeekbar;

    /**
     * Read from the intent in initView. Every command and the address check in onResult use it; if
     * it is null, onResult throws and the catch only logs.
     */
    private DeviceListResponse.ListEquipment deviceEquipment;

    @OnClick void back(){ finish();}

    @OnClick void clearFilterUseTime(){
        ITS170Command.clearFilterUseTime(deviceEquipment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_core;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Callers must put the device under the key "DEVICE".
        deviceEquipment = (DeviceListResponse.ListEquipment) getIntent().getSerializableExtra("DEVICE");
        Packet packet = ITS170Command.requestStatus(deviceEquipment);
        LoadingDialogs.show(this, packet);
    }

    @Override
    protected void initListener() {
        cycleSeekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // Only the release callback sends, so one drag produces one set command carrying
                // the final integer progress.
                Packet packet = ITS170Command.setFilterCycle(deviceEquipment, progress);
                LoadingDialogs.show(FilterCoreActivity.this, packet);
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            }
        });
    }

    @Override
    public void onResult(char signal, byte[] body, Packet packet) {
        super.onResult(signal, body, packet);
        try {
            // Replies from any other device address are ignored.
            if (packet.getHeader().getSrcAddr() == deviceEquipment.getSrcaddressLong()) {
                if (signal == '\u1004') {
                    // Packets with index 268436002 are logged and dropped before the body is read.
                    if(packet.getHeader().getIndex() == 268436002){
                        DebugLog.errorTag("FilterCoreActivity", "ITS170.TIMING_INDEX ");
                        return;
                    }
                    // body[1] holds the control code. A body shorter than two bytes throws here,
                    // and the catch below swallows it.
                    byte controCode = body[1];
                    // control response
                    if (controCode == 3) {
                        ITS170Command its170 = ITS170Command.parse(body);
                        updateValueView('\u2209', its170.getValue1());
                        updateValueView('\u220a', its170.getValue2());
                    }
                    // get control result
                    if (controCode == 6) {
                        // The set reply is read as a frame: getSrc gives the signal key and getDst
                        // gives its value.
                        FrameHeader frame = new FrameHeader(body);
                        if (frame.getSrc() == '\u2200'){ //清空开关滤芯使用时长 成功
                            ToastUtil.showToast("");
                            //刷新
                            ITS170Command.requestStatus(deviceEquipment);
                        }else {
                            //设置指令返回
                            updateValueView(frame.getSrc(), frame.getDst());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any parse or view failure is logged and dropped, leaving the views as they were.
            DebugLog.errorTag("FilterCoreActivity", "onMessageWriteAnswerResponseListener error ");
            e.printStackTrace();
        }
    }

    /**
     * Routes a signal key to its view. The use time only updates text, while the cycle also moves
     * the seek bar; unknown keys are ignored.
     */
    private void updateValueView(char signal, int value) {
        switch (signal) {
            case '\u2209'://滤芯使用时长
                textFilterUseTime.setText(value + "");
                break;
            case '\u220a'://滤芯更换提醒周期
                textFilterCycle.setText(value+"");
                cycleSeekbar.setProgress(value);
                break;
            default:
                break;
        }
    }
}
