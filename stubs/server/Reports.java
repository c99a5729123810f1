// Stand-in servers for msmart: the cloud's history reports (filled in with the history screens).
package stub;

import com.google.gson.JsonObject;

final class Reports {
    static JsonObject api(Store store, String name, JsonObject req) {
        return Cloud.error(4, "不支持的接口 " + name);
    }
}
