/*
 * Holds one main device id together with the sub-device ids matched to it during a search.
 * SearchActivity creates one group per main device and offers every other scanned id to each group
 * through tryAddChild. The children list is returned directly, so DeviceGroupAdapter reads it
 * live.
 */
package com.dorrovex.msmart.main.add.search;

import java.util.ArrayList;
import java.util.List;

public class DeviceGroup {
    private String deviceId;
    private List<DeviceIdEntry> children = new ArrayList<>();

    public DeviceGroup(String deviceId) {
        this.deviceId = deviceId;
    }

    public DeviceGroup() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<DeviceIdEntry> getChildren() {
        return children;
    }

    public void addChild(DeviceIdEntry entry) {
        this.children.add(entry);
    }

    @Override
    public boolean equals(Object obj) {
        // Groups are equal when their deviceId is equal, which lets groups.contains skip a main
        // device that is found twice.
        DeviceGroup group = (DeviceGroup) obj;
        return deviceId.equals(group.getDeviceId());
    }

    // Adds a sub-device whose id shares the last six characters and a matching type prefix with this group
    public boolean tryAddChild(String subDeviceId) {
        DeviceIdEntry entry = new DeviceIdEntry(subDeviceId);
        // Both ids need at least six characters, or substring throws. Example: 8000AB12CD and
        // 9001AB12CD both end in AB12CD, and 8000 with 9001 is an accepted prefix pair, so the
        // sub-device is added. Only the listed prefix pairs are accepted.
        String sub = subDeviceId.substring(subDeviceId.length() - 6, subDeviceId.length());
        String parent = deviceId.substring(deviceId.length() - 6,deviceId.length());
        if(sub.equals(parent)) {
            if ((deviceId.startsWith("8000") && subDeviceId.startsWith("9001"))
                    ||(deviceId.startsWith("8000") && subDeviceId.startsWith("9000"))
                    || (deviceId.startsWith("8003") && subDeviceId.startsWith("9003"))
                    ||(deviceId.startsWith("8001") && subDeviceId.startsWith("9002"))
                    ) {
                // Duplicate ids are refused through DeviceIdEntry.equals, so the method returns
                // false for them.
                if (!getChildren().contains(entry)) {
                    addChild(entry);
                    return true;
                }
            }
        }
        return false;
    }

    public int getChildCount() {
        return children.size();
    }
}
