/*
 * Extends the common reply with a customer record that holds innerid and mobile.
 */
package com.dorrovex.msmart.net.response;

import com.google.gson.Gson;

public class LoginResponse extends BaseResponse {

    private Customer customer;

    public Customer getCustomer() {
        return customer;
    }

    /**
     * Parsing with LoginResponse.class fills the inherited errcode and errmsg as well as customer;
     * BaseResponse.getResult would skip customer.
     */
    public static LoginResponse getResult(String string) {
        return new Gson().fromJson(string, LoginResponse.class);
    }

    public static class Customer {
        private String innerid;
        private String mobile;

        public String getInnerid() {
            return innerid;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
