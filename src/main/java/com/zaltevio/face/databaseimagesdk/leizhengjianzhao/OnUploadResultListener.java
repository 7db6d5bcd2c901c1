package com.zaltevio.face.databaseimagesdk.leizhengjianzhao;

/**
 * The outcome of a database image upload. The host activity of DatabaseImageUploadFragment
 * implements it.
 */
public interface OnUploadResultListener {
    void onUploadSuccess();

    void onUploadFail();

    void onUploadRefused();

    void onUploadCancel();
}
