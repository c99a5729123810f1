/*
 * Supplies the shared lifecycle for the bell device fragments: it inflates the subclass layout,
 * registers with the TcpClient singleton for packet callbacks, binds views with ButterKnife and
 * then calls the subclass hooks initViews, initData and initListeners in that order. A NoHttp
 * request queue lives from onCreate to onDestroy. Every TCP and HTTP callback has an empty
 * default, so a subclass overrides only what it uses. When the server reports an expired login, a
 * token request is queued under what code 4; its success stores the token and resends the held
 * request with the new authorization header. Fragmentation's ISupportFragment calls are forwarded
 * to one SupportFragmentDelegate.
 */
package com.dorrovex.msmart.device.heat.bell;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrovex.msmart.manager.ClientCallbacks;
import com.dorrovex.msmart.manager.TcpClient;
import com.dorrovex.msmart.net.HttpCallback;
import com.dorrovex.msmart.net.HttpResponseListener;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.net.response.TokenResponse;
import com.dorrovex.msmart.util.DebugLog;
import com.dorrovex.msmart.util.SpUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;

/**
 * The host must be an AuthBaseActivity, because onAttach casts the context to it; activity holds
 * that host from onAttach until onDestroyView.
 */
public abstract class BaseFragment2 extends Fragment implements ClientCallbacks.Listener, HttpCallback<String>, ISupportFragment {
    protected AuthBaseActivity activity;
    /**
     * Created in the constructor so it exists before any lifecycle call is forwarded to it.
     */
    private final SupportFragmentDelegate fragmentDelegate;
    private View rootView;
    private Unbinder unbinder = null;
    private RequestQueue requestQueue;
    /**
     * Token requests are tagged with this object so onDestroy can cancel all of them at once with
     * cancelBySign.
     */
    private Object cancelSign;
    private String requestBody;
    private int requestWhat;
    /**
     * Together with requestBody and requestWhat, the request to resend after a token refresh;
     * sendRequestWithToken returns without doing anything while it is null.
     */
    private Request request;


    public BaseFragment2() {
        fragmentDelegate = new SupportFragmentDelegate(this);
        cancelSign = new Object();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The delegate is attached first, then the same context is cast to AuthBaseActivity, which
        // throws ClassCastException for any other host.
        fragmentDelegate.onAttach((Activity) context);
        activity = (AuthBaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 创建请求队列，10个并发请求，onDestroy 时停止。
        requestQueue = NoHttp.newRequestQueue(10);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout id comes from the subclass; attachToRoot is false because the fragment
        // manager adds the returned view to the container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // 视图存在期间接收 TcpClient 回调（onDestroyView 时移除）
        TcpClient.getInstance().addListener(this);
        // Views are bound before the init hooks run, so subclasses can use their @BindView fields
        // in initViews, initData and initListeners.
        unbinder = ButterKnife.bind(this, rootView);
        initViews(inflater, container, rootView, savedInstanceState);
        initData();
        initListeners();
        return rootView;
    }

    /**
     * The TCP callbacks below are empty defaults; subclasses override the ones they need and call
     * super first.
     */
    @Override
    public void onSend(Packet packet) {

    }

    @Override
    public void onPacket(char command, byte[] content, Packet packet) {

    }

    @Override
    public void onResult(char command, byte[] content, Packet packet) {

    }

    @Override
    public void onReceive(Packet packet) {

    }

    @Override
    public void onTimeout(Packet packet) {

    }

    @Override
    public void onLogin(boolean auth, Packet packet) {

    }

    @Override
    public void onConnected(boolean connected) {

    }

    protected abstract void initViews(LayoutInflater inflater, @Nullable ViewGroup container, View rootView, @Nullable Bundle savedInstanceState);


    protected abstract int getLayoutId();

    protected abstract void initData();


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A failure to remove the listener is swallowed so teardown always goes on to unbind the
        // views.
        try {
            TcpClient.getInstance().removeListener(this);
        } catch (Exception ignored) {

        }

        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a second onDestroyView cannot unbind twice, which the generated binding
            // rejects with IllegalStateException.
            unbinder = null;
        }
        activity = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消未完成的请求并停止请求队列的线程
        requestQueue.cancelBySign(cancelSign);
        requestQueue.stop();
    }

    @Override
    public void onSuccess(int what, Response<String> response) {
        // 4 is the what code that requestToken uses, so only the token reply is handled here;
        // other successes are left to subclasses.
        if (what == 4) {
            //获取token成功
            DebugLog.errorTag("TCPMicroClientHandler", "获取token成功 request what  ==== " + what);
            DebugLog.errorTag("TCPMicroClientHandler", "" + response.get());

            com.google.gson.Gson gson = new com.google.gson.Gson();
            // The body is parsed into TokenResponse, the token is saved under the key token with
            // SpUtil, and the held request is then resent with it.
            TokenResponse tokenResponse = gson.fromJson(response.get(), TokenResponse.class);
            SpUtil.saveValue("token", tokenResponse.getToken());
            sendRequestWithToken(tokenResponse.getToken(), this);
        }
    }

    @Override
    public void onError(int what, Response<String> response) {

    }

    protected abstract void initListeners();


    @Override
    public void onLoginExpired(int what, Response<String> response) {
        // An expired login queues a fresh token request with this fragment as the callback;
        // onSuccess picks up its reply by the what code 4.
        requestToken(this);
    }

    public <T> void sendRequestWithToken(String token, HttpCallback<T> listener) {
        /**
         * 拿到token 重新发送请求（没有保存的请求时不重发）
         */
        if (request == null) {
            return;
        }
        // The old header is removed before the new one is added so the request carries only the
        // fresh token; the saved JSON body is set again and the request is queued under its
        // original what code.
        request.removeHeader("authorization:token");
        request.addHeader("authorization:token", token);
        request.setDefineRequestBodyForJson(requestBody);

        requestQueue.add(requestWhat, request, new HttpResponseListener<T>(activity, request, listener, false, false));
    }

    public <T> void requestToken(HttpCallback<T> listener) {
        /**
         * 重新去请求token
         */
        Request tokenRequest = tokenRequest();
        DebugLog.infoTag("TCPMicroClientHandler", "token 过期，重新请求 token : BaseActivity tokenRequest() ");
        // Needs requestQueue from onCreate; the what code 4 is the value onSuccess checks for.
        requestQueue.add(4, tokenRequest, new HttpResponseListener<T>(activity, tokenRequest, listener, false, false));
    }

    private Request tokenRequest() {
        // A POST string request to the authentication endpoint, tagged with cancelSign so that
        // onDestroy cancels it if it is still pending.
        StringRequest request = (StringRequest) NoHttp.createStringRequest("https://api.vendor.example/authenticate", RequestMethod.POST);
        request.setDefineRequestBodyForJson("");
        request.setCancelSign(cancelSign);
        return request;
    }


    /**
     * The remaining overrides forward Fragmentation events to the delegate; onHiddenChanged,
     * onResume and onPause call the Fragment super first.
     */
    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return fragmentDelegate;
    }

    @Override
    public void onEnterAnimationEnd(Bundle bundle) {

        fragmentDelegate.onEnterAnimationEnd(bundle);

    }

    @Override
    public void onLazyInitView(Bundle bundle) {
        fragmentDelegate.onLazyInitView(bundle);

    }

    @Override
    public void onSupportVisible() {
        fragmentDelegate.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        fragmentDelegate.onSupportInvisible();
    }

    @Override
    public boolean isSupportVisible() {
        return fragmentDelegate.isSupportVisible();
    }

    @Override
    public me.yokeyword.fragmentation.anim.FragmentAnimator onCreateFragmentAnimator() {
        return fragmentDelegate.onCreateFragmentAnimator();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        fragmentDelegate.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressedSupport() {
        return fragmentDelegate.onBackPressedSupport();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        fragmentDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentDelegate.onPause();
    }

}
