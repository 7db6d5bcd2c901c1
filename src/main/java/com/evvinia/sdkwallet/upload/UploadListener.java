package com.evvinia.sdkwallet.upload;

import java.io.File;

/**
 * Keeps the server's id of each uploaded file, so an interrupted upload can resume.
 */
public interface UploadListener {
    /**
     * @return the id the server gave this file before, or "" for a new upload
     */
    String getSourceId(File file);

    void saveSourceId(String sourceId, File file);

    void onUploadSuccess(File file);
}
