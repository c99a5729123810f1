/*
 * Reads and writes typed values in the private preferences file userinfo, choosing the typed
 * getter or putter from the value's class name; only String, Integer, Boolean, Float and Long are
 * handled. The overloads without a Context use MyApplication.getContext(), so they work only after
 * the application's onCreate. On top sit string helpers for the login token and the phone number,
 * which is kept as a string.
 */
package com.dorrovex.msmart.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrovex.msmart.app.MyApplication;
import com.dorrovex.msmart.codec2.ByteUtils;

/**
 * SharedPreference的工具类
 */
public class SpUtil {

    /**
     * A value of any other type writes nothing, though commit still runs; a null value throws at
     * getClass. commit writes synchronously, blocking the caller until saved.
     */
    public static void saveValue(Context mContext, String key, Object value) {
        String valueType = value.getClass().getSimpleName();
        SharedPreferences.Editor editor = mContext.getSharedPreferences("userinfo", mContext.MODE_PRIVATE).edit();
        if ("String".equals(valueType)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(valueType)) {
            editor.putInt(key, ((Integer) value).intValue());
        } else if ("Boolean".equals(valueType)) {
            editor.putBoolean(key, ((Boolean) value).booleanValue());
        } else if ("Float".equals(valueType)) {
            editor.putFloat(key, ((Float) value).floatValue());
        } else if ("Long".equals(valueType)) {
            editor.putLong(key, ((Long) value).longValue());
        }
        editor.commit();
    }

    public static void saveValue(String key, Object value) {
        String valueType = value.getClass().getSimpleName();
        SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("userinfo", MyApplication.getContext().MODE_PRIVATE).edit();
        if ("String".equals(valueType)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(valueType)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(valueType)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(valueType)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(valueType)) {
            editor.putLong(key, (Long) value);
        }
        editor.commit();
    }

    /**
     * The default's class picks the getter, so it must be non-null and match the stored type; any
     * other type returns null. Example: readValue(ctx, "phone_num", "0") uses getString.
     */
    public static Object readValue(Context ctx, String key, Object defaultValue) {
        String valueType = defaultValue.getClass().getSimpleName();
        SharedPreferences sp = ctx.getSharedPreferences("userinfo", ctx.MODE_PRIVATE);
        if ("String".equals(valueType)) {
            return sp.getString(key, (String) defaultValue);
        } else if ("Integer".equals(valueType)) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if ("Boolean".equals(valueType)) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if ("Float".equals(valueType)) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if ("Long".equals(valueType)) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return null;
    }

    public static Object readValue(String key, Object defaultValue) {
        String valueType = defaultValue.getClass().getSimpleName();
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences("userinfo", MyApplication.getContext().MODE_PRIVATE);
        if ("String".equals(valueType)) {
            return sp.getString(key, (String) defaultValue);
        } else if ("Integer".equals(valueType)) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if ("Boolean".equals(valueType)) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if ("Float".equals(valueType)) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if ("Long".equals(valueType)) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return null;
    }

    /**
     * Returns the token that BaseActivity and BaseFragment save after a refresh and send in the
     * authorization header.
     */
    public static String getToken() {
        return (String) readValue(MyApplication.getContext(), "token", "");
    }

    public static String getValue(String key, String defaultValue) {
        return (String) readValue(MyApplication.getContext(), key, defaultValue);
    }

    public static String getValue(String key) {
        return (String) readValue(MyApplication.getContext(), key, "");
    }

    /**
     * A missing key gives 0; a non-numeric stored value makes parseLong throw
     * NumberFormatException.
     */
    public static long getPhoneNum() {
        return Long.parseLong(getValue("phone_num", "0"));
    }

    /**
     * Same parse as getPhoneNum, then turned into bytes by ByteUtils.longToBytes.
     */
    public static byte[] getPhoneNumBytes() {
        return ByteUtils.longToBytes(Long.parseLong(getValue("phone_num", "0")));
    }

}
