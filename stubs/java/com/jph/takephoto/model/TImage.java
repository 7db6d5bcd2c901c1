/*
 * Stand-in for com.jph.takephoto.model.TImage (the TakePhoto library), which no registry here
 * serves. Own code written from its callers: the picture a take produced.
 */
package com.jph.takephoto.model;

public class TImage {

    private final String mOriginalPath;

    private TImage(String originalPath) {
        mOriginalPath = originalPath;
    }

    public static TImage of(String originalPath) {
        return new TImage(originalPath);
    }

    /** The path of the picture file, as taken or picked. */
    public String getOriginalPath() {
        return mOriginalPath;
    }
}
