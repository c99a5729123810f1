/*
 * Base class for request bodies: toString serializes the subclass's fields, including nested
 * objects, to JSON with Gson.
 */
package com.dorrovex.msmart.net.request;

import com.google.gson.Gson;

import java.io.Serializable;

public class BaseRequest implements Serializable {


    @Override
    public String toString() {
        // http 请求类转化为 json
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
