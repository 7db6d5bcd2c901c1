/*
 * Event carrying whether the user is now logged in or out.
 */
package com.valretor.adtapp.event;

public class LoginStatusChangedEvent {

    public LoginStatusChangedEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin;
}
