// Stand-in for the NoHttp library (com.yanzhenjie.nohttp), which Maven Central does not serve:
// only the members the app calls, doing real HTTP through java.net.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class NoHttp {

    /**
     * Both arguments are ignored, unlike NoHttp, whose initialize keeps the context and the
     * configuration for the requests made later.
     */
    public static void initialize(Context context, Config config) {
        // nothing to set up: every request opens its own java.net connection
    }

    public static RequestQueue newRequestQueue(int threads) {
        return new RequestQueue(threads);
    }

    public static DownloadQueue newDownloadQueue(int threads) {
        return new DownloadQueue(threads);
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new StringRequest(url, method);
    }

    public static class Config {
        /**
         * The executor is dropped and this Config is returned unchanged, whereas in NoHttp the
         * requests go out through the executor set here.
         */
        public Config setNetworkExecutor(OkHttpNetworkExecutor executor) {
            return this;
        }
    }
}
