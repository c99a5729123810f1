/*
 * Request body whose only field, type_id, is set to 2 by the constructor, so it serializes as
 * {"type_id":2}.
 */
package com.dorrovex.msmart.net.request;

public class UpdataRequest extends BaseRequest {
    /**
     * type_id : 2
     */

    private int type_id;

    public UpdataRequest() {
        type_id = 2;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }
}
