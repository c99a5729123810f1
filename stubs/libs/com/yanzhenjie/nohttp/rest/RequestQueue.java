// Stand-in for NoHttp's RequestQueue (not on Maven Central): runs requests on worker threads and
// calls the listener on the main thread (onStart, onSucceed or onFailed, onFinish).
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private final ExecutorService executor;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Request<?>> pending = new CopyOnWriteArrayList<>();

    public RequestQueue(int threads) {
        executor = Executors.newFixedThreadPool(threads);
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        request.canceled = false;
        pending.add(request);
        post(request, new Runnable() {
            @Override
            public void run() {
                listener.onStart(what);
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Response<T> r;
                boolean ok;
                try {
                    r = request.execute();
                    ok = true;
                } catch (Exception e) {
                    r = new Response<>(null, 0, wrap(e));
                    ok = false;
                }
                final Response<T> response = r;
                final boolean succeeded = ok;
                post(request, new Runnable() {
                    @Override
                    public void run() {
                        pending.remove(request);
                        if (succeeded) {
                            listener.onSucceed(what, response);
                        } else {
                            listener.onFailed(what, response);
                        }
                        listener.onFinish(what);
                    }
                });
            }
        });
    }

    /**
     * No failure is ever mapped to NotFoundCacheError, because this stub has no cache, unlike
     * NoHttp, which reports that error when a request that must use the cache finds none.
     */
    static Exception wrap(Exception e) {
        if (e instanceof UnknownHostException) {
            return new UnKnownHostError(e);
        } else if (e instanceof SocketTimeoutException) {
            return new TimeoutError(e);
        } else if (e instanceof MalformedURLException) {
            return new URLError(e);
        } else if (e instanceof java.io.IOException) {
            return new NetworkError(e);
        }
        return e;
    }

    private void post(final Request<?> request, final Runnable r) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!request.canceled) {
                    r.run();
                }
            }
        });
    }

    public void cancelBySign(Object sign) {
        for (Request<?> r : pending) {
            if (r.getCancelSign() == sign) {
                r.canceled = true;
                pending.remove(r);
            }
        }
    }

    public void stop() {
        executor.shutdown();
    }
}
