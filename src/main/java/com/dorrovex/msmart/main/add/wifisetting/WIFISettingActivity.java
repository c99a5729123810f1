/*
 * Labels the device type passed in by the launching intent and offers two actions: close the
 * screen, or open the system Wi-Fi settings page; initData does nothing here.
 */
package com.dorrovex.msmart.main.add.wifisetting;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.base.BaseActivity;
import com.dorrovex.msmart.main.add.DeviceType;

/**
 * 设备配网：显示所选设备类型，打开系统 WLAN 设置让设备和手机连到同一网络
 */
public class WIFISettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_setting;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The launching intent must carry a DeviceType under "dev"; without it dev is null and the
        // next line throws.
        DeviceType dev = (DeviceType) getIntent().getSerializableExtra("dev");
        ((TextView) findViewById(R.id.textDeviceType)).setText(dev.getName());
    }

    @Override
    protected void initListener() {
        findViewById(R.id.imageBack).setOnClickListener(this);
        findViewById(R.id.textWifiSetting).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two views registered in initListener reach this switch.
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.textWifiSetting:
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
        }
    }
}
