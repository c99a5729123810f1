// Stand-in for NoHttp's UnKnownHostError (not on Maven Central): the failure a request reports to onFailed.
package com.yanzhenjie.nohttp.error;

public class UnKnownHostError extends Exception {
    public UnKnownHostError(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
