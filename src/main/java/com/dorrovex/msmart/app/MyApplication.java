/*
 * Application entry that saves itself for the static getContext used by SpUtil, ToastUtil and
 * VibrateUtil, then sets up NoHttp on OkHttp with its logging off, the utility library, styled
 * dialogs and the TcpClient singleton. getContext returns null until onCreate has run.
 */
package com.dorrovex.msmart.app;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.hss01248.dialog.StyledDialog;
import com.dorrovex.msmart.manager.TcpClient;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.OkHttpNetworkExecutor;

public class MyApplication extends BaseApplication {
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        //init http utils
        NoHttp.initialize(this, new NoHttp.Config()
                .setNetworkExecutor(new OkHttpNetworkExecutor()));
        Logger.setDebug(false);
        Utils.init(this);
        StyledDialog.init(this); //初始化弹框
        TcpClient.getInstance().init(this);
    }

    public static Context getContext() {
        return mContext;
    }
}
