/*
 * Returns the current wall-clock time in milliseconds since the epoch via
 * System.currentTimeMillis.
 */
package com.ixrotra.core.mp.utils;

/**
 * 系统时钟
 */
public class SystemClock {

    /**
     * @return 当前时间毫秒数
     */
    public static long now() {
        return System.currentTimeMillis();
    }
}
