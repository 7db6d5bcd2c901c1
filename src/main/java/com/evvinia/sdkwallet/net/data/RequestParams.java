package com.evvinia.sdkwallet.net.data;

/**
 * Fields of the card-binding call, kept as a JSON object.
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
}
