/*
 * Holds one entry row's data: a sign used as the match key for the adapter's update setters, title
 * texts, a drawable id, an image URL, a navigation string and an arbitrary extra object. The
 * constructors set subsets of these fields, and any field not given keeps its default.
 */
package cn.selrizo.commonlibrary.widget.viewenter.entity;

import androidx.annotation.DrawableRes;

public class EnterEntity {

    public int sign;
    public String title;
    public String secondaryTitle;
    @DrawableRes
    public int imgId;
    public String imgUrl;
    public String navigation;
    public Object extra;

    public EnterEntity(){}

    public EnterEntity(int sign, String title, String secondaryTitle, @DrawableRes int imgId) {
        this.sign = sign;
        this.title = title;
        this.secondaryTitle = secondaryTitle;
        this.imgId = imgId;
    }

    public EnterEntity(int sign, String title, String secondaryTitle, @DrawableRes int imgId, Object extra) {
        this.sign = sign;
        this.title = title;
        this.secondaryTitle = secondaryTitle;
        this.imgId = imgId;
        this.extra = extra;
    }

    /**
     * Assigns every field of ori to after, so after keeps its identity while extra stays a shared
     * reference. A null on either side does nothing.
     */
    public static void copy(EnterEntity ori, EnterEntity after) {
        if (ori == null || after == null) {
            return;
        }
        after.sign = ori.sign;
        after.title = ori.title;
        after.secondaryTitle = ori.secondaryTitle;
        after.imgId = ori.imgId;
        after.imgUrl = ori.imgUrl;
        after.navigation = ori.navigation;
        after.extra = ori.extra;
    }
}
