package com.evvinia.sdkwallet.net.request;

/**
 * Request and response fields of the facade's wallet calls, kept as a JSON object.
 */
public class RequestParams extends com.evvinia.sdkwallet.net.model.RequestParams {

    public RequestParams() {
    }

    /**
     * @throws com.evvinia.sdkwallet.net.json.JsonException when the text is not a JSON object
     */
    public RequestParams(String text) {
        super(text);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }

    /**
     * The facade hands a failed call's answer to the host as text (params + ""), so an answer
     * that carries a message reads as that message.
     */
    @Override
    public String toString() {
        String message = getString("message");
        return message != null ? message : super.toString();
    }
}
