/*
 * A Serializable pair of a display name and an int code, so it can be sent between activities as
 * an Intent extra.
 */
package com.dorrovex.msmart.main.add;

import java.io.Serializable;

public class DeviceType implements Serializable {
    private String name;
    private int code;

    public String getName() {
        return name;
    }

    public DeviceType(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

}
