/*
 * Returns a new, empty ConcurrentHashMap typed as plain Map; it rejects null keys and values.
 */
package com.ixrotra.core.mp.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MapUtils {

    public static <K, V> Map<K, V> newConcurrentMap() {
        return new ConcurrentHashMap<>();
    }
}
