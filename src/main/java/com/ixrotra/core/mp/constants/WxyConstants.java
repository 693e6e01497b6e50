/*
 * Holds shared prefix, file-suffix, cache-name and sizing constants, and also exposes every
 * constant inherited from StringPool.
 */
package com.ixrotra.core.mp.constants;

import com.ixrotra.core.sql.utils.StringPool;

public interface WxyConstants extends StringPool {

    String DEFAULT_PREFIX = "wxy";
    String DEFAULT_SUFFIX_TXT = ".txt";
    /**
     * 默认缓存管理器实例名称
     */
    String DEFAULT_CACHE_NAME = "wxyBean";

    int MIN_EXPECTED_SIZE = 3;

    float DEFAULT_LOAD_FACTOR = 0.75f;


}
