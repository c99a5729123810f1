// Stand-in for NoHttp's Request (not on Maven Central): URL, method, headers and a JSON body,
// sent through java.net.HttpURLConnection.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Request<T> {
    private final String url;
    private final RequestMethod method;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String body;
    private Object cancelSign;
    volatile boolean canceled;

    protected Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void setCancelSign(Object sign) {
        this.cancelSign = sign;
    }

    Object getCancelSign() {
        return cancelSign;
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public void removeHeader(String key) {
        headers.remove(key);
    }

    public void setDefineRequestBodyForJson(String json) {
        this.body = json;
    }

    protected abstract T parse(byte[] bytes);

    /** Opens the connection, writes the body and returns it with the response code read. */
    public HttpURLConnection connect() throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Both timeouts are fixed at 10 seconds, whereas NoHttp lets each request set its own
        // connect and read timeouts.
        c.setConnectTimeout(10000);
        c.setReadTimeout(10000);
        c.setRequestMethod(method.name());
        for (Map.Entry<String, String> h : headers.entrySet()) {
            // java.net refuses a ':' in a header name; "a:b" with value v goes out as header "a"
            // with value "b: v", the same line on the wire
            int colon = h.getKey().indexOf(':');
            if (colon > 0) {
                c.setRequestProperty(h.getKey().substring(0, colon), h.getKey().substring(colon + 1) + ": " + h.getValue());
            } else {
                c.setRequestProperty(h.getKey(), h.getValue());
            }
        }
        if (body != null && method == RequestMethod.POST) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            OutputStream out = c.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        c.getResponseCode();
        return c;
    }

    Response<T> execute() throws IOException {
        HttpURLConnection c = connect();
        int code = c.getResponseCode();
        InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
        }
        return new Response<>(parse(out.toByteArray()), code, null);
    }
}
