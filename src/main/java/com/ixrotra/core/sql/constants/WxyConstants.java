/*
 * Shared constants: StringPool's strings plus the default collection names and the default prefix.
 */
package com.ixrotra.core.sql.constants;

import com.ixrotra.core.sql.utils.StringPool;

/**
 * 常量
 */
public interface WxyConstants extends StringPool {

    String DEFAULT_COLLECTION_0 = "list";
    String DEFAULT_PREFIX = "wxy";
    String DEFAULT_COLLECTION_1 = "array";

}
