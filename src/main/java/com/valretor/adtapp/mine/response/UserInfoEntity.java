/*
 * Holds the user profile reply. avatar, phoneNumber and birthday have only getters. loginUserName,
 * nickName, name and email also have setters, so those four can be changed on the object after the
 * reply has been read.
 */
package com.valretor.adtapp.mine.response;

/**
 * Payload of /api/userClient/getUserInfo. avatar is an image path; birthday is shown as sent.
 */
public class UserInfoEntity {
    private String avatar;
    private String loginUserName;
    private String phoneNumber;
    private String nickName;
    private String name;
    /**
     * birthday is kept as plain text and is never parsed in this class, so whatever format the
     * reply uses reaches the getter unchanged.
     */
    private String birthday;
    private String email;

    public String getAvatar() {
        return avatar;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
