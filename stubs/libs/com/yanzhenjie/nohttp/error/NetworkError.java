// Stand-in for NoHttp's NetworkError (not on Maven Central): the failure a request reports to onFailed.
package com.yanzhenjie.nohttp.error;

public class NetworkError extends Exception {
    public NetworkError(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
