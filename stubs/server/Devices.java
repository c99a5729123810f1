// Stand-in servers for msmart: the cloud's device APIs (list per account, bind/unbind, equipment
// type, remark), the app version and the ad plan.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Devices {

    static JsonObject api(Cloud cloud, Store store, String name, JsonObject req) {
        switch (name) {
            case "req_cust_equipment": {
                Store.Account a = store.accountById(Cloud.str(req.getAsJsonObject("cc"), "innerid"));
                if (a == null) {
                    return Cloud.error(1, "用户不存在");
                }
                JsonArray list = new JsonArray();
                for (String addr : a.devices) {
                    Store.Device d = store.device(Long.parseUnsignedLong(addr, 16));
                    if (d != null) {
                        list.add(json(store, d));
                    }
                }
                JsonObject res = Cloud.ok();
                res.add("list_equipment", list);
                return res;
            }
            case "req_bind_equipment": {
                Store.Account a = store.accountById(Cloud.str(req.getAsJsonObject("cc"), "innerid"));
                Store.Device d = device(store, req);
                if (a == null || d == null) {
                    return Cloud.error(1, "设备不存在");
                }
                if (req.get("type").getAsInt() == 1) {
                    if (!a.devices.contains(d.srcaddress)) {
                        a.devices.add(d.srcaddress);
                    }
                    if (req.has("sub_ec")) {
                        d.sub.clear();
                        for (JsonElement e : req.getAsJsonArray("sub_ec")) {
                            d.sub.add(Cloud.str(e.getAsJsonObject(), "srcaddress"));
                        }
                    }
                } else {
                    a.devices.remove(d.srcaddress);
                }
                return Cloud.ok();
            }
            case "req_update_equipment": {
                Store.Device d = device(store, req);
                if (d == null) {
                    return Cloud.error(1, "设备不存在");
                }
                d.type = req.getAsJsonObject("equipment").get("type").getAsInt();
                return Cloud.ok();
            }
            case "req_update_equipment_remark": {
                Store.Device d = device(store, req);
                if (d == null) {
                    return Cloud.error(1, "设备不存在");
                }
                d.remark = Cloud.str(req, "remark");
                return Cloud.ok();
            }
            case "req_app_version": {
                JsonObject v = new JsonObject();
                v.addProperty("version", store.version);
                v.addProperty("ismandatory", store.ismandatory);
                v.addProperty("apk_url", "https://api.vendor.example/download/msmart.apk");
                JsonObject res = Cloud.ok();
                res.add("version", v);
                return res;
            }
            case "req_query_adplan": {
                JsonArray plans = new JsonArray();
                for (int i = 1; i <= store.ads; i++) {
                    JsonObject p = new JsonObject();
                    p.addProperty("innerid", "ad-" + i);
                    p.addProperty("img_url", "http://api.vendor.example/ad/" + i + ".png");
                    plans.add(p);
                }
                JsonObject res = Cloud.ok();
                res.add("adplan", plans);
                return res;
            }
            default:
                return Reports.api(store, name, req);
        }
    }

    private static Store.Device device(Store store, JsonObject req) {
        String addr = Cloud.str(req.getAsJsonObject("ec"), "srcaddress");
        return addr.isEmpty() ? null : store.device(Long.parseUnsignedLong(addr, 16));
    }

    static JsonObject json(Store store, Store.Device d) {
        JsonObject o = new JsonObject();
        o.addProperty("innerid", "eq-" + d.srcaddress);
        o.addProperty("srcaddress", d.srcaddress);
        o.addProperty("typeaddress", d.srcaddress.substring(0, 4));
        o.addProperty("remark", d.remark);
        o.addProperty("online", 1);
        o.addProperty("type", d.type);
        o.addProperty("hardwareversion", "1.0");
        o.addProperty("firmwareverson", "1.0");
        o.addProperty("productiondate", "2020-01-01");
        o.addProperty("createdtime", "2020-01-01 00:00:00");
        JsonObject t = new JsonObject();
        t.addProperty("innerid", "type-" + d.srcaddress.substring(0, 4));
        t.addProperty("name", d.name);
        t.addProperty("description", d.name);
        o.add("equipment_type", t);
        JsonArray subs = new JsonArray();
        for (String s : d.sub) {
            Store.Device sd = store.device(Long.parseUnsignedLong(s, 16));
            if (sd != null) {
                subs.add(json(store, sd));
            }
        }
        o.add("sub_equipment", subs);
        return o;
    }
}
