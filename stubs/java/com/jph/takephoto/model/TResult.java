/*
 * Stand-in for com.jph.takephoto.model.TResult (the TakePhoto library), which no registry here
 * serves. Own code written from its callers: the outcome of a take, holding its picture (null when
 * the take failed).
 */
package com.jph.takephoto.model;

public class TResult {

    private final TImage mImage;

    private TResult(TImage image) {
        mImage = image;
    }

    public static TResult of(TImage image) {
        return new TResult(image);
    }

    public TImage getImage() {
        return mImage;
    }
}
