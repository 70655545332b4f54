/*
 * Serializable holder pairing a phone number with a token and an expiry date, each kept as the
 * string it was set to; toString renders all three fields.
 */
package com.dorvolio.app.improve.account.token;

import java.io.Serializable;

public class PhoneToken implements Serializable{
    private String phone;
    private String token;
    /**
     * Kept as raw text; nothing here parses or checks the date format.
     */
    private String expireDate;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    @Override
    public String toString() {
        return "PhoneToken{" +
                "phone='" + phone + '\'' +
                ", token='" + token + '\'' +
                ", expireDate='" + expireDate + '\'' +
                '}';
    }
}
