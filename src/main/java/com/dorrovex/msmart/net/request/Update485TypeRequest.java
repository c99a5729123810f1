/*
 * Request body that sets an integer type for the device at one address. Unlike the other requests
 * it has no cc, so the body holds only ec and equipment. For adr "A1" and type 3, it serializes as
 * {"ec":{"srcaddress":"A1"},"equipment":{"type":3}}, with ec.innerid left out while it is null.
 */
package com.dorrovex.msmart.net.request;

public class Update485TypeRequest extends BaseRequest {

    public Update485TypeRequest(String adr, int type) {
        this.ec = new Ec(adr);
        equipment = new Equipment(type);
    }

    private Ec ec;

    private Equipment equipment;

    public static class Ec {
        private String srcaddress;
        private String innerid;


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

    /**
     * Wraps the integer in its own object so the JSON nests it under "equipment".
     */
    public static class Equipment {

        private int type;

        public Equipment(int t) {
            type = t;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public Ec getEc() {
        return ec;
    }

    public void setEc(Ec ec) {
        this.ec = ec;
    }

    public Equipment getEquipment() {
        return equipment;
    }

    public void setEquipment(Equipment equipment) {
        this.equipment = equipment;
    }
}
