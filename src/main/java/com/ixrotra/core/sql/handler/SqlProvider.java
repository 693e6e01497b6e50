/*
 * Marker interface that gives handlers StringPool's string constants and declares no methods.
 */
package com.ixrotra.core.sql.handler;

import com.ixrotra.core.sql.utils.StringPool;

public interface SqlProvider extends StringPool {
}
