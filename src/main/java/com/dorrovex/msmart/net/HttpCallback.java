/*
 * Receives the three outcomes of a request, each tagged with the caller's what code and the full
 * response.
 */
package com.dorrovex.msmart.net;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * 网络回调
 */

public interface HttpCallback<T> {


    public void onSuccess(int what, Response<T> response);

    public void onError(int what, Response<T> response);

    public void onLoginExpired(int what, Response<T> response);
}
