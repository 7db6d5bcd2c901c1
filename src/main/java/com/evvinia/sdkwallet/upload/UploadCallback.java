package com.evvinia.sdkwallet.upload;

/**
 * Progress of one upload, in bytes.
 */
public interface UploadCallback {
    void onUploadStart(long progress, long maxProgress);

    void onUploadError(String code, String msg);

    void onUploadProgress(long currentLength, long maxLength);

    void onUploadFinish();
}
