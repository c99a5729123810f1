// Stand-in servers for msmart: the smart-home cloud (HTTP on 80, HTTPS on 443). Every API is a
// POST with a JSON body; every call but /authenticate needs the token from /authenticate in the
// header the app names "authorization:token", else errcode -2. SMS codes are printed to the log.
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class Cloud {
    private final Store store;
    private final Set<String> tokens = new HashSet<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private int tokenCount;

    Cloud(Store store) {
        this.store = store;
    }

    void start(int httpPort, int httpsPort, String keystore) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress(httpPort), 0);
        http.createContext("/", this::handle);
        http.start();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(httpsPort), 0);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::handle);
        https.start();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] reply;
        String type = "application/json;charset=utf-8";
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                reply = Files.get(store, path);
                type = path.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive";
                if (reply == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                    return;
                }
            } else {
                JsonObject req = JsonParser.parseString(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)).getAsJsonObject();
                log(path + " " + req);
                JsonObject res;
                synchronized (store) {
                    res = path.endsWith("/authenticate") ? authenticate(req)
                            : !tokens.contains(token(ex)) ? error(-2, "token 失效") : api(path, req);
                }
                log(" => " + res);
                reply = res.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = error(1, "请求错误").toString().getBytes(StandardCharsets.UTF_8);
        }
        send(ex, 200, type, reply);
    }

    /** The header line reads "authorization:token: <token>", so its name is "authorization". */
    private static String token(HttpExchange ex) {
        String v = ex.getRequestHeaders().getFirst("authorization");
        return v != null && v.startsWith("token:") ? v.substring(6).trim() : "";
    }

    private JsonObject authenticate(JsonObject req) {
        if (!store.app.get("app_id").equals(str(req, "app_id")) || !store.app.get("app_secret").equals(str(req, "app_secret"))) {
            return error(1, "应用认证失败");
        }
        String token = "token-" + (++tokenCount) + "-" + random.nextInt(1000000);
        tokens.add(token);
        JsonObject res = ok();
        res.addProperty("token", token);
        return res;
    }

    JsonObject api(String path, JsonObject req) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        switch (name) {
            case "req_send_code": {
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(str(req, "mobile"), code);
                log("SMS code for " + str(req, "mobile") + ": " + code);
                return ok();
            }
            case "req_create_customer": {
                if (!codeOk(req)) {
                    return error(1, "验证码错误");
                }
                if (store.account(str(req, "mobile")) != null) {
                    return error(1, "该手机号已注册");
                }
                Store.Account a = new Store.Account();
                a.mobile = str(req, "mobile");
                a.password = str(req, "password");
                a.innerid = "cust-" + a.mobile;
                store.accounts.add(a);
                return ok();
            }
            case "req_update_password": {
                Store.Account a = store.account(str(req, "mobile"));
                if (a == null) {
                    return error(1, "该手机号未注册");
                }
                if (!codeOk(req)) {
                    return error(1, "验证码错误");
                }
                a.password = str(req, "password");
                return ok();
            }
            case "req_login": {
                Store.Account a = store.account(str(req, "mobile"));
                if (a == null || !a.password.equals(str(req, "password"))) {
                    return error(1, "账号或密码错误");
                }
                JsonObject customer = new JsonObject();
                customer.addProperty("innerid", a.innerid);
                customer.addProperty("mobile", a.mobile);
                JsonObject res = ok();
                res.add("customer", customer);
                return res;
            }
            default:
                return Devices.api(this, store, name, req);
        }
    }

    private boolean codeOk(JsonObject req) {
        String code = codes.get(str(req, "mobile"));
        return code != null && code.equals(str(req, "code"));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", 0);
        o.addProperty("errmsg", "");
        return o;
    }

    static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static void log(String s) {
        System.out.println("[cloud] " + s);
    }
}
