/*
 * Holds process-wide static state: a header-parameter map created empty when the class loads, and
 * an application Context.
 */
package cn.selrizo.overallsituationlibrary;

import android.content.Context;

import androidx.collection.ArrayMap;

import java.util.Map;

public class OverAllsituationConstants {
    public static Map<String, String> sHeadParam;

    public static Context sAppContext;

    static {
        sHeadParam = new ArrayMap<>();
    }
}
