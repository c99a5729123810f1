/*
 * Wraps a single sub-device id. Equality compares ids, so List.contains can detect an id already
 * added to a group.
 */
package com.dorrovex.msmart.main.add.search;

public class DeviceIdEntry {
    private String deviceId;

    public DeviceIdEntry(String deviceId) {
        this.deviceId = deviceId;
    }

    public DeviceIdEntry() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public boolean equals(Object obj) {
        DeviceIdEntry entry = (DeviceIdEntry) obj;
        return  entry.getDeviceId().equals(deviceId);
    }
}
