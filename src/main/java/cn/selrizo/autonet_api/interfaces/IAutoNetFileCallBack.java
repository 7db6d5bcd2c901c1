package cn.selrizo.autonet_api.interfaces;

import java.io.File;

/**
 * Progress of a file transfer: onProgress gets the share sent so far (0..1).
 */
public interface IAutoNetFileCallBack {

    void onProgress(float progress);

    void onComplete(File file);
}
