package cn.selrizo.autonet_api.error;

/**
 * A failure whose message is meant for the user, e.g. the server's msg.
 */
public class CustomError extends Exception {

    public CustomError(String message) {
        super(message);
    }
}
