/*
 * Throws WxyException with a formatted message when a check fails; notNull is isTrue applied to a
 * null test.
 */
package com.ixrotra.core.sql.utils;

import com.ixrotra.core.sql.exception.WxyException;

/**
 * 断言，失败时抛出 WxyException
 */
public class Assert {

    public static void notNull(Object object, String message, Object... params) {
        isTrue(object != null, message, params);
    }

    public static void isTrue(boolean expression, String message, Object... params) {
        // String.format runs only on failure, so a literal % must be written %%; notNull(null, "id
        // %s missing", 5) throws "id 5 missing".
        if (!expression) {
            throw new WxyException(String.format(message, params));
        }
    }
}
