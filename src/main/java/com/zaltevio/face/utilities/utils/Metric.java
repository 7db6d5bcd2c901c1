package com.zaltevio.face.utilities.utils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Debug figures by domain: the latest value of each key, shown in the order first inserted.
 */
public class Metric {
    private static final Map<String, Map<String, String>> domains = new HashMap<>();

    public static synchronized void insert(String domain, String key, String value) {
        Map<String, String> values = domains.get(domain);
        if (values == null) {
            values = new LinkedHashMap<>();
            domains.put(domain, values);
        }
        values.put(key, value);
    }

    /**
     * One "key: value" line per key; empty for an unknown domain.
     */
    public static synchronized String getDomainInfo(String domain) {
        StringBuilder info = new StringBuilder();
        Map<String, String> values = domains.get(domain);
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                if (info.length() > 0) {
                    info.append("\n");
                }
                info.append(entry.getKey()).append(": ").append(entry.getValue());
            }
        }
        return info.toString();
    }
}
