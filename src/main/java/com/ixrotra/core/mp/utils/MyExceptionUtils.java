/*
 * Builds, but does not throw, a WxyException carrying the given message.
 */
package com.ixrotra.core.mp.utils;

import com.ixrotra.core.sql.exception.WxyException;

public class MyExceptionUtils {

    public static WxyException wxye(String msg) {
        return new WxyException(msg);
    }
}
