/*
 * Adapts NoHttp's response events to HttpCallback and shows the toasts and loading dialog around a
 * request. onStart may open a loading dialog and onFinish closes it. onSucceed reads errcode from
 * the JSON body and calls onSuccess, onLoginExpired or onError. onFailed shows a toast for the
 * failure type and then calls onError. The caller's what code is passed to every callback
 * unchanged.
 */
package com.dorrovex.msmart.net;

import android.app.Activity;

import com.google.gson.Gson;
import com.hss01248.dialog.StyledDialog;
import com.dorrovex.msmart.R;
import com.dorrovex.msmart.app.MyApplication;
import com.dorrovex.msmart.net.response.BaseResponse;
import com.dorrovex.msmart.util.DebugLog;
import com.dorrovex.msmart.util.ToastUtil;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 回调
 */
public class HttpResponseListener<T> implements OnResponseListener<T> {


    private Request<?> request;
    private boolean showLoading;
    private Activity activity;
    private HttpCallback<T> callback;


    /**
     * activity may be null, and then no loading dialog is shown; showLoading decides whether
     * onStart and onFinish touch the dialog at all.
     */
    public HttpResponseListener(Activity activity, Request<?> request, HttpCallback<T> callback, boolean isLoading, boolean showLoading) {
        this.activity = activity;
        this.request = request;
        this.showLoading = showLoading;
        this.callback = callback;
    }


    @Override
    public void onStart(int what) {
        DebugLog.errorTag("HttpResponseListener", " http onStart");

        // Building the dialog needs an activity, so a null activity skips it even when showLoading
        // is true.
        if (activity != null) {
            if (showLoading) {
                StyledDialog.buildLoading(activity.getString(R.string.logining_message)).setActivity(activity).show();
            }

        }

    }


    @Override
    public void onFinish(int what) {

        // Uses the same flag as onStart, so a dialog opened there is closed once the request ends,
        // whatever the outcome.
        if (showLoading) {
            StyledDialog.dismissLoading();

        }

        DebugLog.errorTag("HttpResponseListener", " http onFinish");

    }

    @Override
    public void onSucceed(int what, Response<T> response) {
        //正确执行才执行
        DebugLog.errorTag("HttpResponseListener", " http onSucceed");

        // With no callback the body is not parsed and no toast appears, even for errors.
        if (callback != null) {
            // Any other HTTP status only shows a toast such as "500 错误" and fires no callback.
            if (response.responseCode() == 200) {
                DebugLog.debugTag("mibeehttp", " http response 200 = " + response.get());

                // The body is parsed only for errcode and errmsg; the untouched response goes to
                // the callback so the caller can parse its own typed data. For example, errcode -2
                // leads to onLoginExpired, and errcode 5 shows errmsg and leads to onError.
                BaseResponse baseResponse = new Gson().fromJson(response.get().toString(), BaseResponse.class);
                if (baseResponse.getErrcode() == 0) {
                    callback.onSuccess(what, response);
                } else if (baseResponse.getErrcode() == -2) {
                    // No toast here; the callback decides how to handle an expired login.
                    callback.onLoginExpired(what, response);
                } else {
                    DebugLog.errorTag("HttpResponseListener", "errcode != 0 = " + response.get());
                    ToastUtil.showToast(baseResponse.getErrmsg());
                    // The business error has already been shown to the user, so the callback only
                    // needs to restore its own state.
                    callback.onError(what, response);
                }
            } else {
                ToastUtil.showToast(response.responseCode() + " 错误");
            }
        }
    }

    /**
     * 回调失败，不管是网络原因还是解析原因都会回调这个方法。
     */
    @Override
    public void onFailed(int what, Response<T> response) {
        DebugLog.errorTag("HttpResponseListener", " http onFailed");
        // Every failure type ends in onError after its toast; the toasts read text from the
        // application's resources, so a listener without an activity works too.
        Exception exception = response.getException();


        // 判断本地异常和服务器异常。。
        if (exception instanceof NetworkError) {// 网络不好
            ToastUtil.showToast(MyApplication.getContext().getResources().getString(R.string.error_please_check_network));
        } else if (exception instanceof TimeoutError) {// 请求超时
            ToastUtil.showToast(MyApplication.getContext().getResources().getString(R.string.error_timeout));
        } else if (exception instanceof UnKnownHostError) {// 找不到服务器
            ToastUtil.showToast(MyApplication.getContext().getResources().getString(R.string.error_not_found_server));
        } else if (exception instanceof URLError) {// URL是错的
            ToastUtil.showToast(MyApplication.getContext().getResources().getString(R.string.error_url_error));
        } else if (exception instanceof NotFoundCacheError) {
            // 这个异常只会在仅仅查找缓存时没有找到缓存，不提示
        } else {
            ToastUtil.showToast(MyApplication.getContext().getResources().getString(R.string.error_unknow));
        }

        // Logs the exception message for every failure type, including the cache miss that shows
        // no toast.
        Logger.e("错误：" + exception.getMessage());
        if (callback != null) {
            callback.onError(what, response);
        }
    }

}
