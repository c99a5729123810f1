/*
 * Profile screen with three actions: log out, go back, and check for an app update. Logging out
 * tears down the shared TCP client and navigator state before opening the login screen and
 * finishing the activity. The update check posts a version request (code 3). When the server's
 * version code is higher than the installed one, a dialog offers the download. The download is
 * handled by downloadListener, which shows progress, checks the file's package name and signatures
 * against this app, and only then hands the file to the installer.
 */
package com.dorrovex.msmart.main.me;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hss01248.dialog.StyledDialog;
import com.dorrovex.msmart.R;
import com.dorrovex.msmart.activity.LoginActivity;
import com.dorrovex.msmart.base.BaseFragment;
import com.dorrovex.msmart.main.FragmentNavigator;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.net.HttpManager;
import com.dorrovex.msmart.net.request.UpdataRequest;
import com.dorrovex.msmart.net.response.UpdataResponse;
import com.dorrovex.msmart.util.DebugLog;
import com.dorrovex.msmart.util.StoragePaths;
import com.dorrovex.msmart.util.ToastUtil;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Arrays;

public class ProfileFragment2 extends BaseFragment implements View.OnClickListener{

    private TextView exitView;
    private TextView updateView;
    private ImageView backView;
    private String TAG = "ProfileFragment2";
    /**
     * Holds the last download started here; downloadApk reads its state to decide whether to
     * cancel, restart or ignore a tap.
     */
    private DownloadRequest downloadRequest;
    /**
     * Set when a download starts and dismissed on error or finish; it is null before the first
     * download begins.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void setupView(LayoutInflater inflater, ViewGroup container, View rootView, Bundle savedInstanceState) {
        exitView = rootView.findViewById(R.id.exit);
        backView = rootView.findViewById(R.id.imageBack);
        updateView = rootView.findViewById(R.id.textUpdate);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        exitView.setOnClickListener(this);
        backView.setOnClickListener(this);
        updateView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.exit:
                // The TCP connection and navigator are reset before login opens, so the next
                // session starts without the previous connection or navigator state.
                TcpClient.getInstance().destroy();
                FragmentNavigator.reset();
                startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
                break;
            case R.id.imageBack:
                activity.finish();
                break;
            // 点击升级
            case R.id.textUpdate:
                requestUpdate();
                break;
        }
    }

    private void requestUpdate() {
        postRequest(3,"https://api.smarthome.example/api/ms.app/req_app_version", new UpdataRequest(), true);
    }

    @Override
    public void onSuccess(int what, Response<String> response) {
        super.onSuccess(what, response);
        switch (what){
            case 3:
                DebugLog.info("升级接口  : onSucceed ");
                DebugLog.debug(response.get());
                String result = response.get();
                UpdataResponse updataResponse = new Gson().fromJson(result, UpdataResponse.class);
                // A nonzero errcode ends handling silently, with no toast.
                if (updataResponse.getErrcode() == 0){
                    int lastCode = updataResponse.getVersion().getVersion();
                    int currentCode = com.blankj.utilcode.util.AppUtils.getAppVersionCode();
                    DebugLog.infoTag(TAG ,"是否需要升级   lastCode = " + lastCode + " currentCode = " + currentCode );
                    // Compares integer version codes: a server code of 12 against an installed 11
                    // opens the dialog, while 11 against 11 shows the up-to-date toast.
                    if(currentCode < lastCode){
                        showUpdateDialog(updataResponse.getVersion());
                    }else {
                        ToastUtil.showToast("当前是最新版本");
                    }
                }
                break;
        }
    }

    private void showUpdateDialog(UpdataResponse.Version version){
        // An ismandatory value of 0 gives an optional prompt whose second button starts the
        // download. Any other value gives a prompt with only the first button labelled, which
        // downloads, and which cannot be dismissed by cancelling.
        if (version.getIsmandatory() == 0){
            StyledDialog.buildIosAlert("提示", "发现新版本", new com.hss01248.dialog.interfaces.MyDialogListener() {
                @Override
                public void onFirst() {

                }

                @Override
                public void onSecond() {
                    downloadApk(version.getApk_url());
                }
            }).setActivity(activity).setCancelable(false, false).setBtnText("暂不升级", "现在升级").show();
        }else {
            // 强制升级
            StyledDialog.buildIosAlert("提示", "发现新版本", new com.hss01248.dialog.interfaces.MyDialogListener() {
                @Override
                public void onFirst() {
                    downloadApk(version.getApk_url());
                }

                @Override
                public void onSecond() {

                }
            }).setCancelable(false, false).setBtnText("立刻升级", "").setActivity(activity).show();
        }
    }

    private void downloadApk(String url){
        // A tap while a download is running cancels it instead of starting another, and an absent
        // or finished request is replaced by a new one. A request that exists but has neither
        // started nor finished is left alone, so this method never runs two downloads at once.
        if (downloadRequest != null && downloadRequest.isStarted()&& !downloadRequest.isFinished()){
            downloadRequest.cancel();
        }else {
            if (downloadRequest == null || downloadRequest.isFinished()){
                // The file goes to the cache directory, and the request is queued with what code 0
                // so its callbacks arrive in downloadListener.
                downloadRequest = new DownloadRequest(url, RequestMethod.GET, StoragePaths.getCacheDir(),
                        true, true);
                HttpManager.getInstance().download(0, downloadRequest,downloadListener);
            }
        }
    }

    /**
     * Callbacks for the APK download; onStart creates the progress dialog that the other callbacks
     * update and dismiss.
     */
    DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadError(int what, Exception exception) {
            DebugLog.infoTag(TAG,"onDownloadError : " + what);
            if (progressDialog != null){
                progressDialog.dismiss();
            }
            ToastUtil.showToast("下载失败");
        }

        @Override
        public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
            DebugLog.infoTag(TAG,"onStart");
            // The dialog is not cancelable, so the user waits until finish or error dismisses it.
            progressDialog = (ProgressDialog) StyledDialog.buildProgress("下载中...", false)
                    .setCancelable(false, false)
                    .setActivity(activity).show();
        }

        @Override
        public void onProgress(int what, int progress, long fileCount, long speed) {
            DebugLog.infoTag(TAG,"onProgress " + progress);
            // Progress is reported as a percentage against a maximum of 100.
            StyledDialog.updateProgress(progressDialog,progress,100,"正在下载",false);
        }

        @Override
        public void onFinish(int what, String filePath) {
            progressDialog.dismiss();
            DebugLog.infoTag(TAG,"onFinish " + filePath);
            StyledDialog.updateProgress(progressDialog,100,100,"下载完成",false);
            // An APK whose package name or signatures differ from the installed app is never
            // passed to the installer; the user sees the same failure toast as for a download
            // error.
            if (!isSignedLikeThisApp(filePath)) {
                ToastUtil.showToast("下载失败");
                return;
            }
            if(com.blankj.utilcode.util.DeviceUtils.getSDKVersion() < 24){
                com.blankj.utilcode.util.AppUtils.installApp(filePath,"");
            }else {
                com.blankj.utilcode.util.AppUtils.installApp(filePath,"com.dorrovex.msmart.fileprovider");
            }
        }

        @Override
        public void onCancel(int what) {
            DebugLog.infoTag(TAG,"onCancel");
        }
    };

    private boolean isSignedLikeThisApp(String apkPath) {
        try {
            PackageManager pm = activity.getPackageManager();
            // Signatures are read from the archive on disk and from this installed package with
            // the same flag, so the two arrays are comparable.
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            // An unreadable archive or missing signature data counts as a mismatch and returns
            // false.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            // Both conditions must hold: the archive's package name equals this app's, and its
            // signature array matches the installed one element by element, in order.
            return activity.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If this app's own package cannot be found, the result is also treated as a mismatch.
            return false;
        }
    }

}
