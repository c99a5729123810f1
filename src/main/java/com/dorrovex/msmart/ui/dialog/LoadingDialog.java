/*
 * Shows a spinner while one request Packet awaits a reply, and closes itself when the TcpClient
 * reports a reply or timeout whose header index matches the request's. It registers as a TcpClient
 * listener in onCreate and unregisters in cancel. show starts a Timer whose ticks drive onTick,
 * which resends the request twice and finally gives up with a toast. cancel stops the timer and
 * detaches the listener, and its null check skips the timer on later calls.
 */
package com.dorrovex.msmart.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.common.view.util.ScreenUtils;
import com.hss01248.dialog.StyledDialog;
import com.dorrovex.msmart.R;
import com.dorrovex.msmart.manager.ClientCallbacks;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.util.DebugLog;
import com.dorrovex.msmart.util.ToastUtil;
import com.dorrovex.msmart.util.timer.PeriodicTask;
import com.dorrovex.msmart.util.timer.TickListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.Timer;

/**
 * 加载对话框
 */
public class LoadingDialog extends AppCompatDialog implements ClientCallbacks.Listener, TickListener {

    //加载对话框的样式
    private String type;
    private Packet request;
    /**
     * Header index of the request, the key that onPacket, onResult and onTimeout match incoming
     * packets against.
     */
    private int requestIndex = -1;
    private Timer timer;
    /**
     * Ticks counted by onTick; the resend and give-up steps fire on exact values of it.
     */
    private int count;

    public LoadingDialog(Context context, String type, Packet request) {
        super(context, R.style.loaderDialog);
        this.type = type;
        this.request = request;
        this.requestIndex = request.getHeader().getIndex();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built with StyledDialog.context, not with the context passed to the
        // constructor.
        AVLoadingIndicatorView view = IndicatorHelper.createView(type, StyledDialog.context);
        setContentView(view);

        //设置窗体显示样式
        int dialogWidth = ScreenUtils.getScreenWidth() / 8;
        int screenHeight = ScreenUtils.getScreenHeight();
        int dialogHeight = screenHeight / 8;
        dialogHeight += screenHeight / 10;

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = dialogWidth;
            lp.height = dialogHeight;
            lp.gravity = Gravity.CENTER;
        }
        //触摸对话框以外的地方不取消对话框
        setCanceledOnTouchOutside(false);

        TcpClient.getInstance().addListener(this);
        DebugLog.infoTag("SmartDialog", "===============onCreate");

    }

    @Override
    public void show() {
        super.show();
        DebugLog.infoTag("SmartDialog", "===============show");

        // Timer.schedule takes a TimerTask, so PeriodicTask runs on this Timer's background
        // thread, at once and then every 1000 ms.
        timer = new Timer();
        PeriodicTask task = new PeriodicTask(this);
        timer.schedule(task, 0, 1000);
    }

    @Override
    public void cancel() {
        // The base cancel dismisses the dialog, which fires the dismiss listener LoadingDialogs
        // uses to drop it from its list.
        super.cancel();
        TcpClient.getInstance().removeListener(this);
        DebugLog.infoTag("SmartDialog", "===============cancel");
        if (timer != null) {
            DebugLog.infoTag("SmartDialog", "取消消息等待定时器 : " + new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss").format(System.currentTimeMillis()));
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onSend(Packet packet) {

    }

    @Override
    public void onPacket(char messageType, byte[] publicAreaIDArray, Packet packet) {
        DebugLog.infoTag("SmartDialog", "===============dialog onMessageReadAnswerResponseListener  " + messageType);
        // Only the reply to this dialog's own request closes it; packets for other requests are
        // ignored.
        if (requestIndex == packet.getHeader().getIndex()) {
            cancel();
        }
    }

    @Override
    public void onResult(char messageType, byte[] publicAreaIDArray, Packet packet) {
        DebugLog.infoTag("SmartDialog", "===============dialog onMessageWriteAnswerResponseListener  " + messageType);
        if (requestIndex == packet.getHeader().getIndex()) {
            cancel();
        }
    }

    @Override
    public void onReceive(Packet packet) {

    }

    @Override
    public void onTimeout(Packet packet) {
        if (requestIndex == packet.getHeader().getIndex()) {
            cancel();
        }
    }

    @Override
    public void onLogin(boolean result, Packet packet) {

    }

    @Override
    public void onConnected(boolean connected) {

    }

    @Override
    public void onTick() {
        // If each tick calls onTick once, the first tick comes at 0 s, so resends go out at about
        // 2 s and 4 s and the dialog gives up at about 7 s.
        count++;

        if (count == 3) {
            TcpClient.getInstance().send(request);
        } else if (count == 5) {
            TcpClient.getInstance().send(request);
        } else if (count == 8) {

            // Ticks come from the Timer thread, so closing the dialog and showing the toast are
            // posted to the main looper, while the resends above go out from the timer thread
            // directly.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    cancel();
                    ToastUtil.showToast("网络不稳定，请检查网络");
                }
            });
        }

    }
}
