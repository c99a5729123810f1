// Stand-in for NoHttp's Response (not on Maven Central): the parsed body, HTTP code or failure.
package com.yanzhenjie.nohttp.rest;

public class Response<T> {
    private final T result;
    private final int code;
    private final Exception exception;

    Response(T result, int code, Exception exception) {
        this.result = result;
        this.code = code;
        this.exception = exception;
    }

    public T get() {
        return result;
    }

    public int responseCode() {
        return code;
    }

    public Exception getException() {
        return exception;
    }
}
