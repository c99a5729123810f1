/*
 * Start screen that decides where the app opens. If LoginActivity has stored a phone number and
 * password and the device is connected, it posts the login request tagged 8 again. Success stores
 * the returned innner_id and opens MainActivity, and an error opens LoginActivity. Otherwise it
 * waits 500 ms, through a message on its handler, before opening LoginActivity.
 */
package com.dorrovex.msmart.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lib.common.util.NetworkUtils;
import com.dorrovex.msmart.R;
import com.dorrovex.msmart.base.BaseActivity;
import com.dorrovex.msmart.main.MainActivity;
import com.dorrovex.msmart.net.request.LoginRequest;
import com.dorrovex.msmart.net.response.LoginResponse;
import com.dorrovex.msmart.util.SpUtil;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 启动页
 * 判断是否有账号，有的话重新登录
 */

public class SplashActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        String phoneNum = (String) SpUtil.readValue("phone_num", "");
        String password = (String) SpUtil.readValue("password", "");
        // All three conditions must hold: an empty value for either stored key, or no connection,
        // takes the delayed path.
        if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(password)  && NetworkUtils.isConnected()) {
            // Uses the overload without the extra boolean flag that the other screens pass.
            postRequest(8, "https://api.vendor.example/api/ms.cust/req_login", new LoginRequest(phoneNum, password));
        }else {
            // Message 100 is the only one the handler acts on, and 500 is the delay in
            // milliseconds.
            handler.sendEmptyMessageDelayed(100, 500);
        }
    }

    @Override
    protected void initListener() {

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onSuccess(int what, Response<String> response) {
        super.onSuccess(what, response);
        switch (what) {
            case 8:
                LoginResponse result = LoginResponse.getResult(response.get());
                // Only the id is refreshed here, because the phone number and password are already
                // stored.
                SpUtil.saveValue("innner_id",result.getCustomer().getInnerid());
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void onError(int what, Response<String> response) {
        // Any error on the login request sends the user to the login screen, where the stored
        // values are prefilled.
        super.onError(what, response);
        switch (what){
            case 8:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // 离开启动页后不再打开登录页
        handler.removeMessages(100);
        super.onDestroy();
    }
}
