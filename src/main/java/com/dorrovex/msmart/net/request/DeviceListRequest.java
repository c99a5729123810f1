/*
 * Request body for listing devices: the constructor sets only cc.innerid. ec has no constructor
 * and is never set here, so it stays null and Gson leaves it out unless setEc is called. With id
 * "u1", the body is {"cc":{"innerid":"u1"}}.
 */
package com.dorrovex.msmart.net.request;

public class DeviceListRequest extends BaseRequest {

    private Cc cc;
    private Ec ec;
    public DeviceListRequest(String id) {
        cc=new Cc(id);
    }

    public static class Cc {

        private String innerid;

        public Cc(String id) {
            innerid = id;
        }

        public String getInnerid() {
            return innerid;
        }

        public void setInnerid(String innerid) {
            this.innerid = innerid;
        }
    }

    /**
     * Has only the default constructor, so its fields can be filled only through the setters.
     */
    public static class Ec {

        private String srcaddress;
        private String innerid;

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



    //===============================================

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
}
