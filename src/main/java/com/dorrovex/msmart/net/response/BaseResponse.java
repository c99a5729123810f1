/*
 * Reads the common reply fields; getResult parses a whole JSON reply with Gson and keeps only
 * errcode and errmsg, dropping any other keys.
 */
package com.dorrovex.msmart.net.response;

import com.google.gson.Gson;

/**
 * 接口返回的公共部分：errcode 为 0 成功，-2 token 失效，其他为错误，errmsg 为提示
 */
public class BaseResponse {

    private int errcode;

    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public static BaseResponse getResult(String string) {
        return new Gson().fromJson(string, BaseResponse.class);
    }
}
