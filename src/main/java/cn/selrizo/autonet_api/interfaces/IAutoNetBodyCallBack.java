package cn.selrizo.autonet_api.interfaces;

/**
 * Sees the raw body of every response, with the request's flag and the HTTP status, before it is
 * parsed. Returning true consumes the response; an exception thrown here fails the request.
 */
public interface IAutoNetBodyCallBack {

    boolean body(Object flag, int code, String body) throws Exception;
}
