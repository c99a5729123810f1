/*
 * Event object carrying an int type code and, optionally, a device list entry; BaseActivity
 * subscribes to it on EventBus. The one-argument constructor leaves equipment null.
 */
package com.dorrovex.msmart.util;

import com.dorrovex.msmart.net.response.DeviceListResponse;

/**
 * 发送事件的持有者
 */

public class DeviceHolder {
    private DeviceListResponse.ListEquipment equipment;
    private int type;

    public DeviceHolder(int type) {
        this.type = type;
    }

    public DeviceHolder(int type, DeviceListResponse.ListEquipment equipment) {
        this.type = type;
        this.equipment = equipment;
    }

    public DeviceListResponse.ListEquipment getEquipment() {
        return equipment;
    }

    public int getType() {
        return type;
    }

}
