/*
 * Carries a registration: verification code, phone number, account name and password, all set once
 * in the constructor and exposed by no getters.
 */
package com.dorrovex.msmart.net.request;

public class RegisterRquest extends BaseRequest {

    private String code;
    private String mobile;
    private String account;
    private String password;

    public RegisterRquest(String code, String mobile, String account, String password) {
        this.code = code;
        this.mobile = mobile;
        this.account = account;
        this.password = password;
    }
}
