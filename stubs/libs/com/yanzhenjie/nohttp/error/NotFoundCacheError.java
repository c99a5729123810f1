// Stand-in for NoHttp's NotFoundCacheError (not on Maven Central): the failure a request reports to onFailed.
package com.yanzhenjie.nohttp.error;

public class NotFoundCacheError extends Exception {
    public NotFoundCacheError(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
