/*
 * Holds the login reply. Every field is read-only except phoneNumber, which alone has a setter and
 * so can be changed on the object after it is read.
 */
package com.valretor.adtapp.login.response;

/**
 * Payload of /api/account/login. avatar is an image path, not a full URL.
 */
public class UserLoginEntity {
    /**
     * The token is returned as it was received; this class does no null or empty check.
     */
    private String token;
    private String userId;
    private String userName;
    private String avatar;
    private String phoneNumber;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
