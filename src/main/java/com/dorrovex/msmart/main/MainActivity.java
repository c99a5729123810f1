/*
 * Hosts the four main tabs and the add button, sends tab clicks to FragmentNavigator, and checks
 * for a newer app version at start. initData binds the views and posts the version request.
 * initView builds the navigator, shows the home tab and opens the TCP connection, and tab clicks
 * depend on that navigator. onSuccess compares version codes and may offer an update. Accepting it
 * starts an APK download, and downloadListener drives a progress dialog and then hands the file to
 * the installer.
 */
package com.dorrovex.msmart.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.blankj.utilcode.util.AppUtils;
import com.dorrovex.msmart.util.ToastUtil;
import com.google.gson.Gson;
import com.hss01248.dialog.StyledDialog;
import com.dorrovex.msmart.R;
import com.dorrovex.msmart.base.BaseActivity;
import com.dorrovex.msmart.main.add.DeviceSelectActivity;
import com.dorrovex.msmart.main.index.IndexFragment;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.net.HttpManager;
import com.dorrovex.msmart.net.request.UpdataRequest;
import com.dorrovex.msmart.net.response.UpdataResponse;
import com.dorrovex.msmart.util.DebugLog;
import com.dorrovex.msmart.util.DeviceHolder;
import com.dorrovex.msmart.util.StoragePaths;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.Serializable;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private FrameLayout fragmentContainer;
    private RadioButton homeTab;
    private RadioButton messageTab;
    private RadioButton discoverTab;
    private RadioButton profileTab;
    private ImageView addButton;
    private FragmentNavigator fragmentNavigator;
    private String TAG = "MainActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        fragmentContainer = findViewById(R.id.fl_main_container);
        homeTab = findViewById(R.id.rb_main_home);
        messageTab = findViewById(R.id.rb_main_message);
        discoverTab = findViewById(R.id.rb_main_discover);
        profileTab = findViewById(R.id.rb_main_profile);
        addButton = findViewById(R.id.iv_main_add);
        checkUpdate();
    }

    @Override
    protected void initView() {
        fragmentNavigator = FragmentNavigator.getInstance(this, R.id.fl_main_container);
        fragmentNavigator.select(0);
        TcpClient.getInstance().connectWithStoredAddress();
    }

    @Override
    protected void initListener() {
        homeTab.setOnClickListener(this);
        messageTab.setOnClickListener(this);
        discoverTab.setOnClickListener(this);
        profileTab.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_main_home:
                fragmentNavigator.select(0);
                break;
            case R.id.rb_main_message:
                fragmentNavigator.select(1);
                break;
            case R.id.iv_main_add:
                // The cast relies on FragmentNavigator adding IndexFragment first. The receiving
                // activity must read the list under the key spelled exactly "deivce_list".
                IndexFragment fragment = (IndexFragment) fragmentNavigator.getFragment(0);
                Intent intent = new Intent(this, DeviceSelectActivity.class);
                intent.putExtra("deivce_list", (Serializable) fragment.getEquipmentList()); //fragment设备列表
                startActivity(intent);
                break;
            case R.id.rb_main_discover:
                fragmentNavigator.select(2);
                break;
            case R.id.rb_main_profile:
                fragmentNavigator.select(3);
                break;
        }
    }

    //处理事件
    @Override
    public void EventBusMessage(DeviceHolder event) {
        super.EventBusMessage(event);
        if (event.getType() == 1) {
            ((IndexFragment) fragmentNavigator.getFragment(0)).refreshDevices();
        }
        if (event.getType() == 2
                || event.getType() == 3) {
            ((IndexFragment) fragmentNavigator.getFragment(0)).refreshDevices();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reset is static and clears the shared navigator, so the next MainActivity builds new
        // fragments instead of reusing ones tied to this destroyed activity.
        if (fragmentNavigator != null) fragmentNavigator.reset();
    }


    /**
     * 检查新版本
     */
    private void checkUpdate() {
        // Request id 2 is the value onSuccess switches on to recognise the version reply.
        postRequest(2, "https://api.vendor.example/api/ms.app/req_app_version", new UpdataRequest(), true);
    }

    /**
     * A non-zero errcode skips the check. The update is offered only when the installed code is
     * strictly lower: installed 12 against server 13 shows the dialog, but 13 against 13 does not.
     */
    @Override
    public void onSuccess(int what, Response<String> response) {
        super.onSuccess(what, response);
        String json = "";
        Gson gson = new Gson();
        switch (what) {
            case 2://升级接口
                DebugLog.info("升级接口  : onSucceed ");
                DebugLog.debug(response.get());
                json = response.get();
                UpdataResponse updataResponse = gson.fromJson(json, UpdataResponse.class);
                if (updataResponse.getErrcode() == 0) {
                    int lastCode = updataResponse.getVersion().getVersion();
                    int currentCode = AppUtils.getAppVersionCode();
                    DebugLog.infoTag(TAG, "是否需要升级   lastCode = " + lastCode + " currentCode = " + currentCode);
                    if (currentCode < lastCode) {
                        showUpdateDialog(updataResponse.getVersion());
                    }
                }
                break;
        }
    }


    /**
     * An ismandatory value of 0 gives a do-nothing "later" button and a "now" button that
     * downloads. Any other value gives only a download button, with an empty second label and no
     * action behind it.
     */
    private void showUpdateDialog(final UpdataResponse.Version version) {
        if (version.getIsmandatory() == 0) {
            StyledDialog.buildIosAlert("提示", "发现新版本", new com.hss01248.dialog.interfaces.MyDialogListener() {
                @Override
                public void onFirst() {
                }

                @Override
                public void onSecond() {
                    downloadApk(version.getApk_url());
                }
            }).setActivity(MainActivity.this).setCancelable(false, false).setBtnText("暂不升级", "现在升级").show();
        } else {
            StyledDialog.buildIosAlert("提示", "发现新版本", new com.hss01248.dialog.interfaces.MyDialogListener() {
                @Override
                public void onFirst() {
                    downloadApk(version.getApk_url());
                }

                @Override
                public void onSecond() {

                }
            }).setCancelable(false, false).setBtnText("立刻升级", "").setActivity(MainActivity.this).show();
        }
    }


    private ProgressDialog progressDialog;

    /**
     * Tapping while a download is running cancels it instead of starting a second one. A new
     * request is made only when none exists or the last one finished; one that exists but has not
     * started matches neither branch.
     */
    private void downloadApk(String url) {
        if (apkRequest != null && apkRequest.isStarted() && !apkRequest.isFinished()) {
            apkRequest.cancel();
        } else if (apkRequest == null || apkRequest.isFinished()) {
            String cacheDir = StoragePaths.getCacheDir();
            DebugLog.errorTag(TAG, "下载apk存放地址：" + cacheDir);
            apkRequest = new DownloadRequest(url, RequestMethod.GET, StoragePaths.getCacheDir(), true, true);// 文件不存在创建
            HttpManager.getInstance().download(0, apkRequest, downloadListener);
        }
    }

    private DownloadRequest apkRequest;//下载任务

    DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadError(int what, Exception exception) {
            DebugLog.infoTag(TAG, "onDownloadError : " + what);
            if (progressDialog != null) progressDialog.dismiss();
            ToastUtil.showToast("下载失败");
        }

        @Override
        public void onStart(int what, boolean isResume, long beforeLength, Headers headers, long allCount) {
            DebugLog.infoTag(TAG, "onStart");
            // The dialog is stored in the field so that onProgress, onFinish and onDownloadError
            // can reach it.
            progressDialog = (ProgressDialog) StyledDialog.buildProgress("下载中...", false).setCancelable(false, false)
                    .setActivity(MainActivity.this)
                    .show();
        }

        @Override
        public void onProgress(int what, int progress, long downCount, long allCount) {
            DebugLog.infoTag(TAG, "onProgress " + progress);
            // The progress is drawn against a maximum of 100, so it is treated as a percentage.
            StyledDialog.updateProgress(progressDialog, progress, 100, "正在下载", false);
        }

        @Override
        public void onFinish(int what, String filePath) {
            progressDialog.dismiss();
            DebugLog.infoTag(TAG, "onFinish " + filePath);
            StyledDialog.updateProgress(progressDialog, 100, 100, "下载完成", false);
            // From API 24 on, Android forbids passing a plain file path to another app, so the
            // file is shared through the named FileProvider authority.
            if (com.blankj.utilcode.util.DeviceUtils.getSDKVersion() < 24) {
                AppUtils.installApp(filePath, "");
            } else {
                AppUtils.installApp(filePath, "com.dorrovex.msmart.fileprovider");
            }
        }

        @Override
        public void onCancel(int what) {
            DebugLog.infoTag(TAG, "onCancel");
        }
    };
}
