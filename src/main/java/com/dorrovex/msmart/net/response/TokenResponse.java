/*
 * Holds one token string, readable only through getToken.
 */
package com.dorrovex.msmart.net.response;

public class TokenResponse {

    private String token;

    public String getToken() {
        return token;
    }
}
