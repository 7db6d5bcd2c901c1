package com.evvinia.sdkwallet.net.json;

/**
 * Thrown when JSON text cannot be read or a value cannot be stored.
 */
public class JsonException extends RuntimeException {

    public JsonException(Throwable cause) {
        super(cause);
    }
}
