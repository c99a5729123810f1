/*
 * Base screen that wires each subclass into its own HTTP queue, the TcpClient listener list and
 * EventBus, then runs the hooks getLayoutId, initData, initView and initListener in that order.
 * postRequest sends a JSON POST carrying the saved token and remembers it as the current request.
 * When onLoginExpired is called, a token request goes out under what code 4. onSuccess then stores
 * the new token and resends the remembered request with it. All requests share one cancel sign, so
 * onDestroy can cancel them together before stopping the queue.
 */
package com.dorrovex.msmart.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorrovex.msmart.net.HttpCallback;
import com.dorrovex.msmart.net.HttpResponseListener;
import com.dorrovex.msmart.net.request.BaseRequest;
import com.dorrovex.msmart.net.response.TokenResponse;
import com.dorrovex.msmart.manager.ClientCallbacks;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.util.DebugLog;
import com.dorrovex.msmart.util.DeviceHolder;
import com.dorrovex.msmart.util.SpUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends FragmentActivity implements ClientCallbacks.Listener, HttpCallback<String> {

    private RequestQueue requestQueue;
    /**
     * Holds only the most recent postRequest, together with requestWhat and requestBody;
     * resendWithToken reuses all three, so a token refresh resends whichever request was posted
     * last.
     */
    private Request currentRequest;
    private int requestWhat;
    private String requestBody;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusMessage(DeviceHolder equipment) {

    }

    /**
     * One shared sign tags every request this screen makes, token requests included, so
     * cancelBySign in onDestroy drops all of them at once.
     */
    private Object cancelSign = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Four worker threads; the queue exists before any subclass hook runs, so initData can
        // already post requests.
        requestQueue = NoHttp.newRequestQueue(4);
        setContentView(getLayoutId());

        qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);


        // Binding must follow setContentView so ButterKnife can find the annotated views, and the
        // init hooks below run after it so those view fields are already set.
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        // The TcpClient callbacks below do nothing here; subclasses override the ones they need.
        TcpClient.getInstance().addListener(this);
        initData();
        initView();
        initListener();
    }


    /**
     * 初始化布局
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化 实体类
     */

    protected abstract void initData();

    /**
     * 初始化布局中的View
     */
    protected abstract void initView();

    /**
     * 初始化监听事件等
     */
    protected abstract void initListener();

    /**
     * 发送 post请求 到服务端
     *
     * @param url
     * @param baseRequest
     */
    public <T> void postRequest(int what, String url, BaseRequest baseRequest) {
        // Same as the four-argument overload with isShowDialog false: the token read from SpUtil
        // goes in the authorization header, baseRequest.toString() is sent as the JSON body, and
        // this activity handles the reply.
        DebugLog.debugTag("mibeehttp", " http url      = " + url);
        DebugLog.debugTag("mibeehttp", " http request  = " + baseRequest.toString());
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.setCancelSign(cancelSign);
        request.addHeader("authorization:token", SpUtil.getToken());
        // Saved so resendWithToken can send this same request again, under the same what code,
        // after a token refresh.
        currentRequest = request;
        requestWhat = what;
        requestBody = baseRequest.toString();
        currentRequest.setDefineRequestBodyForJson(baseRequest.toString());
        // The what code comes back in onSuccess, onError and onLoginExpired; code 4 belongs to the
        // token request, so a request posted with 4 would have its reply parsed as a token.
        requestQueue.add(requestWhat, currentRequest, new HttpResponseListener<>
                (this, currentRequest, this, true, false));
    }

    /**
     * Lets the caller set the last HttpResponseListener flag; everything else matches the
     * three-argument overload.
     */
    public <T> void postRequest(int what, String url, BaseRequest baseRequest, boolean isShowDialog) {
        DebugLog.debugTag("mibeehttp", " http url      = " + url);
        DebugLog.debugTag("mibeehttp", " http request  = " + baseRequest.toString());
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.setCancelSign(cancelSign);
        request.addHeader("authorization:token", SpUtil.getToken());
        currentRequest = request;
        requestWhat = what;
        requestBody = baseRequest.toString();
        currentRequest.setDefineRequestBodyForJson(baseRequest.toString());
        requestQueue.add(requestWhat, currentRequest, new HttpResponseListener<>
                (this, currentRequest, this, true, isShowDialog));
    }

    /**
     * 使用新的token重新发起请求
     *
     * @param token          新的token
     * @param messageHandler
     */
    public <T> void resendWithToken(String token, HttpCallback<T> messageHandler) {
        // Removes the old header before adding the new one so only one token is sent, sets the
        // saved body again, and re-queues the same Request object under its original what code;
        // the fourth listener flag is false here, unlike in postRequest.
        currentRequest.removeHeader("authorization:token");
        currentRequest.addHeader("authorization:token", token);
        currentRequest.setDefineRequestBodyForJson(requestBody);
        requestQueue.add(requestWhat, currentRequest, new HttpResponseListener<T>
                (this, currentRequest, messageHandler, false, false));
    }

    public <T> void retryWithNewToken(HttpCallback<T> messageHandler) {
        Request tokenRequest = createTokenRequest();
        DebugLog.infoTag("BaseActivity", "token 过期，重新请求 token : "
                + "BaseActivity tokenRequest() ");
        // onSuccess recognises the token reply by this code 4 and uses it to resend
        // currentRequest.
        requestQueue.add(4, tokenRequest, new HttpResponseListener<T>
                (this, tokenRequest, messageHandler, false, false));
    }

    /**
     * 创建新的token请求
     *
     * @return
     */
    private Request createTokenRequest() {
        // POSTs a fixed JSON body with app_id and app_secret fields and no authorization header;
        // it shares the cancel sign, so onDestroy cancels it too.
        StringRequest tokenRequest = (StringRequest) NoHttp.createStringRequest(
                "https://api.smarthome.example/authenticate", RequestMethod.POST);
        String reqBody = "{" +
                "\"app_id\":" + "\"" + "YOUR_APP_ID" +
                "\"" + "," +
                "\"app_secret\":" + "\"" + "YOUR_APP_SECRET"
                + "\"" +
                "}";
        tokenRequest.setDefineRequestBodyForJson(reqBody);
        tokenRequest.setCancelSign(cancelSign);
        return tokenRequest;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Drops every callback source this activity registered for: EventBus, the TcpClient listener,
     * then all its queued requests by the shared sign; stop() ends the queue's worker threads, and
     * super runs last.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Any exception from removeListener is swallowed so the queue below is still cancelled and
        // stopped.
        try {
            TcpClient.getInstance().removeListener(this);
        } catch (Exception e) {
        }
        requestQueue.cancelBySign(cancelSign);
        requestQueue.stop();

        super.onDestroy();
    }


    @Override
    public void onSuccess(int what, Response<String> response) {
        // Code 4 is the token reply; other codes are left to subclasses, which must call
        // super.onSuccess to keep the token refresh working.
        if (what == 4) {
            DebugLog.errorTag("BaseActivity", "获取token成功 request what  ==== " + what);
            DebugLog.errorTag("BaseActivity", "获取token成功");
            TokenResponse tokenResponse =
                    new Gson().fromJson(response.get(), TokenResponse.class);
            // The token is saved before resending so later postRequest calls read it through
            // SpUtil.getToken(); the resend names this activity as handler, so its reply also
            // arrives here.
            SpUtil.saveValue(BaseActivity.this, "token", tokenResponse.getToken());
            resendWithToken(tokenResponse.getToken(), this);
        }
    }

    @Override
    public void onError(int what, Response<String> response) {

    }

    /**
     * Each expired reply starts its own token request; the what code is not used, because
     * resendWithToken always resends currentRequest.
     */
    @Override
    public void onLoginExpired(int what, Response<String> response) {
        retryWithNewToken(this);
    }

    @Override
    public void onSend(Packet p) {

    }

    @Override
    public void onPacket(char cmd, byte[] data, Packet packet) {

    }

    @Override
    public void onResult(char cmd, byte[] data, Packet packet) {

    }

    @Override
    public void onReceive(Packet p) {

    }

    @Override
    public void onTimeout(Packet p) {

    }

    @Override
    public void onLogin(boolean success, Packet response) {

    }

    @Override
    public void onConnected(boolean connected) {

    }

}
