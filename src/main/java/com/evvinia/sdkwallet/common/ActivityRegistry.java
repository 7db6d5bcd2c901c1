package com.evvinia.sdkwallet.common;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Open wallet screens by name, so a later screen can find the one to go back to.
 */
public class ActivityRegistry {
    private static final Map<String, Activity> ACTIVITIES = new HashMap<String, Activity>();

    public static synchronized void add(String name, Activity activity) {
        ACTIVITIES.put(name, activity);
    }

    public static synchronized void remove(String name) {
        ACTIVITIES.remove(name);
    }
}
