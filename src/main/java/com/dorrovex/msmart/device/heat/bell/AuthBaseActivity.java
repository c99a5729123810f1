/*
 * Base activity that fixes the screen to portrait, hides the action bar and makes the status bar
 * translucent. It also registers with EventBus and the shared TcpClient, and resends a held HTTP
 * request once a new token arrives. onCreate does the common setup and then calls the subclass
 * hooks initViews, initData and initListeners in that order. An expired-login reply makes
 * onLoginExpired queue a token request under what 4. For what 4, onSuccess stores the token and
 * passes it to sendRequestWithToken, which resends the held request. onDestroy undoes both
 * registrations and cancels pending token requests through the shared cancel sign.
 */
package com.dorrovex.msmart.device.heat.bell;

import android.app.ActionBar;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorrovex.msmart.net.HttpCallback;
import com.dorrovex.msmart.net.HttpResponseListener;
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

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AuthBaseActivity extends SupportActivity
    implements ClientCallbacks.Listener, HttpCallback<String> {

  /**
   * These fields hold the what code, request and JSON body that sendRequestWithToken resends;
   * while request is null, a resend does nothing.
   */
  private int requestWhat;
  private Request request;
  /**
   * Every token request carries this one sign, so onDestroy can cancel them all with a single
   * cancelBySign call.
   */
  private Object cancelSign = new Object();
  private RequestQueue requestQueue;
  private String jsonBody;

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    // The queue has four worker threads and is created before the subclass hooks run, so those
    // hooks can already queue requests.
    requestQueue = NoHttp.newRequestQueue(4);

    setContentView(getLayoutId());

    ActionBar actBar = getActionBar();
    if (actBar != null) actBar.hide();
    qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);
    TcpClient.getInstance().addListener(this);

    // The subclass hooks run last, after ButterKnife binding, so annotated view fields are already
    // set when they run.
    initViews();
    initData();
    initListeners();
  }

  protected abstract int getLayoutId();

  protected abstract void initViews();

  protected abstract void initData();

  protected abstract void initListeners();

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void EventBusMessage(DeviceHolder msg) {}

  public <T> void sendRequestWithToken(String token, HttpCallback<T> listener) {
    // 没有保存的请求时只保存新 token，不重发
    if (request == null) {
      return;
    }
    // The old header is removed first, so the resent request does not carry the stale token next
    // to the new one.
    request.removeHeader("authorization:token");
    request.addHeader("authorization:token", token);
    request.setDefineRequestBodyForJson(jsonBody);
    // The request is resent under the original requestWhat, so the callback sees the same what
    // code as on the first attempt.
    requestQueue.add(requestWhat, request, new HttpResponseListener<>(this, request, listener, false, false));
  }

  public <T> void requestToken(HttpCallback<T> listener) {
    Request tokenRequest = tokenRequest();
    DebugLog.infoTag("BaseActivity", "token 过期，重新请求 token : BaseActivity tokenRequest() ");
    // Code 4 is the what value that onSuccess checks to recognise the token reply.
    requestQueue.add(4, tokenRequest, new HttpResponseListener<>(this, tokenRequest, listener, false, false));
  }

  private Request tokenRequest() {
    StringRequest request =
            (StringRequest) NoHttp.createStringRequest("https://api.thermostat.example/authenticate", RequestMethod.POST);
    // The body is a fixed JSON object; the cancel sign lets onDestroy drop the request if it is
    // still pending.
    request.setDefineRequestBodyForJson("{\"app_id\":\"YOUR_APP_ID\",\"app_secret\":\"YOUR_APP_SECRET\"}");
    request.setCancelSign(cancelSign);
    return request;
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
  public boolean dispatchTouchEvent(MotionEvent ev) {
    return super.dispatchTouchEvent(ev);
  }

  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    // Any exception from removing the TCP listener is swallowed, so the queue teardown below still
    // runs.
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
    // Refresh chain: onLoginExpired → requestToken → this branch. The new token is stored and then
    // the stored request, if any, is resent with this activity as callback.
    if (what == 4) {
      DebugLog.errorTag("BaseActivity", "获取token成功 request what  ==== " + what);
      DebugLog.errorTag("BaseActivity", "获取token成功  ==== ");
      TokenResponse res = new Gson().fromJson(response.get(), TokenResponse.class);
      // The token is saved under the key "token" before the resend, so the stored value is current
      // even when no request is held and nothing is resent.
      SpUtil.saveValue(this, "token", res.getToken());
      sendRequestWithToken(res.getToken(), this);
    }
  }

  @Override
  public void onError(int what, Response<String> response) {

  }

  @Override
  public void onLoginExpired(int what, Response<String> response) {
    // Any what code triggers a refresh; the reply comes back through onSuccess as what 4.
    requestToken(this);
  }

  /**
   * The TCP callbacks do nothing here; subclasses override the ones they need.
   */
  @Override
  public void onSend(Packet packet) {

  }

  @Override
  public void onReceive(Packet packet) {

  }

  @Override
  public void onTimeout(Packet packet) {

  }

  @Override
  public void onLogin(boolean success, Packet packet) {

  }

  @Override
  public void onConnected(boolean connected) {

  }

  @Override
  public void onPacket(char command, byte[] content, Packet packet) {

  }

  @Override
  public void onResult(char command, byte[] content, Packet packet) {

  }
}
