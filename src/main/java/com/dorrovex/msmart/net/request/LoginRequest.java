/*
 * Carries the phone number and password of a login, set once in the constructor.
 */
package com.dorrovex.msmart.net.request;

public class LoginRequest extends BaseRequest {

    private String mobile;
    private String password;

    public LoginRequest(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }
}
