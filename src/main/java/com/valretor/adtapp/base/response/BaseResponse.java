package com.valretor.adtapp.base.response;

/**
 * The envelope of every reply: {"code": 200, "msg": "...", "data": ...}. 200 is success, 401 an
 * unknown or expired token, any other code a failure whose msg is shown to the user.
 */
public class BaseResponse {

    public static final int CODE_SUCCESS = 200;

    public static final int CODE_TOKEN_INVALID = 401;

    private int code;

    private String msg;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public boolean isTokenInvalid() {
        return code == CODE_TOKEN_INVALID;
    }

    public String getMsg() {
        return msg;
    }
}
