/*
 * Base fragment giving each subclass its own HTTP queue, TcpClient listener registration and
 * ButterKnife binding, with the hooks setupView, initView and initListener run in that order from
 * onCreateView. postRequest sends a JSON POST with the saved token and records the request and its
 * body under its what code. Each expired reply queues its what code and asks for a token under
 * code 4. Each token reply takes the oldest queued code and resends that request with the new
 * token. The host activity is passed to every HttpResponseListener.
 */
package com.dorrovex.msmart.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dorrovex.msmart.net.HttpCallback;
import com.dorrovex.msmart.net.HttpResponseListener;
import com.dorrovex.msmart.net.request.BaseRequest;
import com.dorrovex.msmart.net.response.TokenResponse;
import com.dorrovex.msmart.manager.ClientCallbacks;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.util.DebugLog;
import com.dorrovex.msmart.util.SpUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.LinkedList;

public abstract class BaseFragment extends Fragment implements ClientCallbacks.Listener, HttpCallback<String> {

    /**
     * Cleared in onDestroyView, so requests made after that pass a null activity to
     * HttpResponseListener.
     */
    protected BaseActivity activity;
    private Unbinder unbinder = null;
    /**
     * Shared by every request from this fragment, token requests included, so onDestroy cancels
     * them all together.
     */
    private Object cancelSign = new Object();
    private View rootView;
    private RequestQueue requestQueue;
    /**
     * The request a token refresh resends, taken from requests and requestBodies (kept per what
     * code) in the order the expired replies came in (expiredWhats).
     */
    private Request currentRequest;
    private int requestWhat;
    private String requestBody;
    /**
     * Keyed by what code: posting twice with the same code replaces the earlier request and body,
     * so only the latest one can be resent.
     */
    private final SparseArray<Request> requests = new SparseArray<>();
    private final SparseArray<String> requestBodies = new SparseArray<>();
    /**
     * FIFO of what codes awaiting a token. Example: codes 1 and 2 expire in that order, giving [1,
     * 2]; the first token reply resends 1 and the second resends 2.
     */
    private final LinkedList<Integer> expiredWhats = new LinkedList<>();

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is a BaseActivity.
        activity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each fragment gets its own queue with 10 worker threads, stopped in onDestroy.
        requestQueue = NoHttp.newRequestQueue(10);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // This fragment is a TcpClient listener while its view exists (until onDestroyView).
        TcpClient.getInstance().addListener(this);
        unbinder = ButterKnife.bind(this, rootView);
        // setupView runs after binding, so bound fields are ready, and before initView and
        // initListener.
        setupView(inflater, container, rootView, savedInstanceState);
        initView();
        initListener();
        return rootView;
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

    protected abstract void setupView(LayoutInflater inflater, ViewGroup container, View rootView, Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        // Undoes what onCreateView set up; the request queue stays alive until onDestroy.
        super.onDestroyView();
        // Listener removal errors are swallowed so unbinding and clearing activity still happen.
        try {
            TcpClient.getInstance().removeListener(this);
        } catch (Exception e) {
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling it after unbind keeps a second onDestroyView from unbinding twice.
            unbinder = null;
        }
        activity = null;
    }

    @Override
    public void onDestroy() {
        // 取消未完成的请求并停止请求队列的线程
        requestQueue.cancelBySign(cancelSign);
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * 布局资源 id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View 实例化对象
     */
    protected abstract void initView();

    /**
     * 初始化监听事件等
     */
    protected abstract void initListener();

    @Override
    public void onSuccess(int what, Response<String> response) {
        // Code 4 is the token reply; subclasses overriding onSuccess must call super to keep the
        // refresh, and must not post their own requests with code 4.
        if (what == 4) {
            DebugLog.errorTag("TCPMicroClientHandler", "获取token成功 request what  ==== " + what);
            DebugLog.errorTag("TCPMicroClientHandler", "获取token成功");
            TokenResponse tokenResponse =
                    new Gson().fromJson(response.get(), TokenResponse.class);
            // The token is stored before resending, so later postRequest calls pick it up through
            // SpUtil.getToken(). The request resent is the one whose expired reply came first.
            SpUtil.saveValue("token", tokenResponse.getToken());
            // poll removes the oldest expired code; with no code queued it returns null, and
            // unboxing that into the int field throws.
            requestWhat = expiredWhats.poll();
            // Restores the request and body postRequest saved for that code, so the right one is
            // resent even if other requests were posted since.
            currentRequest = requests.get(requestWhat);
            requestBody = requestBodies.get(requestWhat);
            // The resent request's reply comes back to this fragment's onSuccess under its own
            // what code.
            resendWithToken(tokenResponse.getToken(), this);
        }
    }

    @Override
    public void onError(int what, Response<String> response) {

    }

    @Override
    public void onLoginExpired(int what, Response<String> response) {
        // The new token's reply arrives in onSuccess with what 4, which then resends this request.
        expiredWhats.add(what);
        retryWithNewToken(this);
    }

    /**
     * 使用新的token重新发起请求
     *
     * @param token          新的token
     * @param messageHandler
     */
    public <T> void resendWithToken(String token, HttpCallback<T> messageHandler) {
        // Callers must set currentRequest, requestWhat and requestBody first, as onSuccess does;
        // the header is swapped for the new token, the stored body is set again, and the same
        // Request is re-queued.
        currentRequest.removeHeader("authorization:token");
        currentRequest.addHeader("authorization:token", token);
        currentRequest.setDefineRequestBodyForJson(requestBody);
        requestQueue.add(requestWhat, currentRequest, new HttpResponseListener<T>
                (activity, currentRequest, messageHandler, false, false));
    }

    /**
     * Every call builds a fresh token request under code 4, so N expired replies give N token
     * requests, and each token reply resends one queued code.
     */
    public <T> void retryWithNewToken(HttpCallback<T> messageHandler) {
        Request tokenRequest = createTokenRequest();
        DebugLog.infoTag("TCPMicroClientHandler", "token 过期，重新请求 token : "
                + "BaseActivity tokenRequest() ");
        requestQueue.add(4, tokenRequest, new HttpResponseListener<T>
                (activity, tokenRequest, messageHandler, false, false));
    }

    /**
     * 创建新的token请求
     *
     * @return
     */
    private Request createTokenRequest() {
        // Same fixed JSON body with app_id and app_secret fields as BaseActivity, with no
        // authorization header; the shared cancel sign lets onDestroy cancel it.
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

    /**
     * 发送 post请求 到服务端
     *
     * @param url
     * @param baseRequest
     */
    public <T> void postRequest(int what, String url, BaseRequest baseRequest, boolean isShowDialog) {
        // Unlike BaseActivity, only the body is logged, and the host activity rather than this
        // fragment is the listener's first argument, while this fragment stays the callback.
        DebugLog.debugTag("mibeehttp", " http request body  = " + baseRequest.toString());
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.setCancelSign(cancelSign);
        request.addHeader("authorization:token", SpUtil.getToken());
        // The request, its what code and its body are saved for resendWithToken, per what code.
        currentRequest = request;
        requestWhat = what;
        requestBody = baseRequest.toString();
        requests.put(what, request);
        requestBodies.put(what, requestBody);
        currentRequest.setDefineRequestBodyForJson(baseRequest.toString());
        // Queued on this fragment's own queue, so the request is cancelled when this fragment is
        // destroyed, not when the activity is.
        requestQueue.add(requestWhat, currentRequest, new HttpResponseListener<>
                (activity, currentRequest, this, true, isShowDialog));
    }

}
