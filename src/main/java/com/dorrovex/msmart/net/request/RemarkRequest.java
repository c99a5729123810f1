/*
 * Request body that attaches a remark to one device address. cc takes the innerid stored under
 * "innner_id", ec takes the address, and remark holds the text. For adr "A1" and remark "hall",
 * the body is {"cc":{"innerid":…},"ec":{"srcaddress":"A1"},"remark":"hall"}.
 */
package com.dorrovex.msmart.net.request;

import com.dorrovex.msmart.util.SpUtil;

public class RemarkRequest extends BaseRequest {

    public RemarkRequest(String adr, String remark) {
        this.ec = new Ec(adr);
        this.remark = remark;
    }

    /**
     * Field initializers run before the constructor body, so the stored id is read again each time
     * a RemarkRequest is created.
     */
    private Cc cc =new Cc(SpUtil.getValue("innner_id"));
    private Ec ec;
    private String remark;

    public static class Cc {

        private String innerid;

        public Cc(String s){innerid=s;
        }
        public String getInnerid() {
            return innerid;
        }

        public void setInnerid(String innerid) {
            this.innerid = innerid;
        }
    }

    public static class Ec {

        private String srcaddress;
        private String innerid;

        /**
         * innerid stays null, so only srcaddress appears in the serialized ec.
         */
        public Ec(String adr) {
            srcaddress = adr;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
