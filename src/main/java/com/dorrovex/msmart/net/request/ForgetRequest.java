/*
 * Carries a verification code, phone number and new password for a password reset; the fields are
 * set only in the constructor.
 */
package com.dorrovex.msmart.net.request;

public class ForgetRequest extends BaseRequest {

    private String code;
    private String mobile;
    private String password;

    public ForgetRequest(String code, String mobile, String password) {
        this.code = code;
        this.mobile = mobile;
        this.password = password;
    }
}
