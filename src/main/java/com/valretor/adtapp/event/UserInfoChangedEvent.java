/*
 * Carries changed user fields as a map from KEY_HEADER or KEY_NAME to the new string value, so a
 * receiver only needs to read the keys that are present.
 */
package com.valretor.adtapp.event;

import androidx.collection.ArrayMap;

import java.util.Map;

/**
 * description: 用户信息变化
 */
public class UserInfoChangedEvent {

    public static final int KEY_HEADER = 1;
    public static final int KEY_NAME = 2;

    public Map<Integer, String> infoIntegerStringMap = new ArrayMap<>(2);

    public Map<Integer, String> getInfoIntegerStringMap() {
        return infoIntegerStringMap;
    }

    public void setInfoIntegerStringMap(Map<Integer, String> infoIntegerStringMap) {
        this.infoIntegerStringMap = infoIntegerStringMap;
    }
}
