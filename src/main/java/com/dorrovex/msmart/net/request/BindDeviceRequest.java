/*
 * Builds the JSON body for binding or unbinding devices. cc carries the innerid stored under
 * "innner_id". ec names the main device, and sub_ec lists the extra devices sent with it. Three
 * routes fill these fields: a single address, an address plus related devices matched by suffix,
 * or a group looked up in a device list.
 */
package com.dorrovex.msmart.net.request;

import com.dorrovex.msmart.main.add.search.DeviceGroup;
import com.dorrovex.msmart.main.add.search.DeviceIdEntry;
import com.dorrovex.msmart.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class BindDeviceRequest extends BaseRequest {

    /**
     * Values meant for type, which is sent in the body as an integer.
     */
    public static final int DEVICE_BIND = 1;
    public static final int DEVICE_UNBIND = 2;

    private Cc cc;
    private Ec ec;
    private List<Ec> sub_ec;


    /**
     * Single-device form: sub_ec stays null, so Gson leaves it out of the JSON.
     */
    public BindDeviceRequest(String address, int type) {
        cc = new Cc(SpUtil.getValue("innner_id"));
        ec = new Ec(address);
        this.type = type;
    }
    //判断是03 02 01 三个设备
    public void BindDeviceRequest2(String address, List<String> devices, int type) {

        cc = new Cc(SpUtil.getValue("innner_id"));
        ec = new Ec(address);
        List<Ec> deviceAddressList=new ArrayList<>();
        String addressPrefix=address.substring(0,4);
        String addressTail=address.substring(address.length()-6,address.length());
        for (String d:devices){
            String deviceTail= d.substring(d.length()-6,d.length());
            String devicePrefix= d.substring(0,4);
            // Each && binds before ||, so every clause needs the tail match together with one of
            // the three prefixes.
            if(addressTail.equals(deviceTail)&&devicePrefix.equals("9003")||addressTail.equals(deviceTail)&&devicePrefix.equals("9002")||addressTail.equals(deviceTail)&&devicePrefix.equals("9001")){
                deviceAddressList.add(new Ec(d));
            }

        }

        setSub_ec(deviceAddressList);
        this.type = type;
    }

    /**
     * Scans devices for the entry whose id equals groupId and uses it as ec, with its children as
     * sub_ec. If no entry matches, cc, ec and sub_ec stay null and type stays 0. If several match,
     * the last one wins. Each getDeviceId must be non-null, because equals is called on it.
     */
    public BindDeviceRequest(String groupId, List<DeviceGroup> devices, int type) {
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getDeviceId().equals(groupId)) {
                cc = new Cc(SpUtil.getValue("innner_id"));
                ec = new Ec(devices.get(i).getDeviceId());
                List<Ec> deviceAddressList = new ArrayList<>();
                for (DeviceIdEntry iDevice : devices.get(i).getChildren()) {
                    deviceAddressList.add(new Ec(iDevice.getDeviceId()));
                }
                setSub_ec(deviceAddressList);
                this.type = type;
            }
        }

    }

    public List<Ec> getSub_ec() {
		return sub_ec;
	}

	public void setSub_ec(List<Ec> sub_ec) {
		this.sub_ec = sub_ec;
	}


    /**
     * Sent alongside cc and ec; DEVICE_BIND or DEVICE_UNBIND.
     */
    private int type;

    //cc对象
    public static class Cc {
        private String innerid;

        public Cc(String innerid) {
            this.innerid = innerid;
        }

        public String getInnerid() {
            return innerid;
        }

        public void setInnerid(String innerid) {
            this.innerid = innerid;
        }

    }


    //ec对象
    public static class Ec {
        private String srcaddress;
        private String innerid;

        /**
         * innerid is left null here, so Gson writes only srcaddress for each Ec.
         */
        public Ec(String srcaddress) {
            this.srcaddress = srcaddress;
        }

        public String getInnerid() {
            return innerid;
        }

        public void setInnerid(String innerid) {
            this.innerid = innerid;
        }

        public String getSrcaddress() {
            return srcaddress;
        }

        public void setSrcaddress(String srcaddress) {
            this.srcaddress = srcaddress;
        }


    }

    //===========================================================================

    public Cc getCc() {
		return cc;
	}

	public void setCc(Cc cc) {
		this.cc = cc;
	}

	public Ec getEc() {
        return ec;
    }

    public void setEc(Ec ec) {
        this.ec = ec;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
