/*
 * Turns one value of type T into the String it is shown as.
 */
package cn.selrizo.commonlibrary.widget.testgradeview.viewinterface;

/**
 * 功能：GradeView数据转化接口
 */

public interface IGradeViewDataConvert<T> {

    String convert(T t);
}
