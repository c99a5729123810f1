// Stand-in for NoHttp's TimeoutError (not on Maven Central): the failure a request reports to onFailed.
package com.yanzhenjie.nohttp.error;

public class TimeoutError extends Exception {
    public TimeoutError(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
