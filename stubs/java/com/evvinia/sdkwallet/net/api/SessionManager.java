/*
 * Stand-in for the wallet server's session (billing; not rebuilt): holds the session token the
 * facade hands it.
 */
package com.evvinia.sdkwallet.net.api;

public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    private String token = "";

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
