// Stand-in for NoHttp's URLError (not on Maven Central): the failure a request reports to onFailed.
package com.yanzhenjie.nohttp.error;

public class URLError extends Exception {
    public URLError(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
