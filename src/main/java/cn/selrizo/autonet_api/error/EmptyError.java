package cn.selrizo.autonet_api.error;

/**
 * Raised when a reply carries no data. AutoNet hands it to onEmpty instead of onFailed.
 */
public class EmptyError extends Exception {

    public EmptyError() {
    }
}
