/*
 * Request body holding the given mobile and an accountid preset by the field initializer,
 * serialized as {"accountid":…,"mobile":…}.
 */
package com.dorrovex.msmart.net.request;

public class VerifyRequest extends BaseRequest {

    public VerifyRequest(String phone) {
        mobile = phone;
    }

    /**
     * Set when the object is created; setAccountid can replace it before the body is serialized.
     */
    private String accountid = "YOUR_ACCOUNT_ID";
    private String mobile;

    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
