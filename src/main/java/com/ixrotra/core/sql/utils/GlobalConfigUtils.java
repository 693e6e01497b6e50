/*
 * Gives static access to the shared wxy configuration and picks a SQL provider handler for a
 * statement type. getConfig creates a default WxyGlobalconfig when Globalconfig.wxyGlobalconfig is
 * still null and stores it there, so later callers and that field share one object.
 */
package com.ixrotra.core.sql.utils;

import com.ixrotra.core.common.config.WxyGlobalconfig;
import com.ixrotra.core.mp.metadata.Globalconfig;
import com.ixrotra.core.sql.enums.ProviderType;
import com.ixrotra.core.sql.handler.SqlProviderHandler;
import com.ixrotra.core.sql.handler.SqlProviderHandlerDeleteStrategy;
import com.ixrotra.core.sql.handler.SqlProviderHandlerInsertStrategy;
import com.ixrotra.core.sql.handler.SqlProviderHandlerSelectCountStrategy;
import com.ixrotra.core.sql.handler.SqlProviderHandlerUpdateStrategy;

/**
 * 全局配置工具
 */
public class GlobalConfigUtils {

    public static final int ARRY_SIZE_DEFAULT = 16;

    /**
     * wxy.* 全局配置（与 Globalconfig.wxyGlobalconfig 为同一对象，未设置时为默认配置）
     */
    public static WxyGlobalconfig getConfig() {
        // A default instance has underCamel false, an empty Caffeine section, and null configs and
        // sensitiveword.
        if (Globalconfig.wxyGlobalconfig == null) {
            Globalconfig.wxyGlobalconfig = new WxyGlobalconfig();
        }
        return Globalconfig.wxyGlobalconfig;
    }

    public static SqlProviderHandler getProvider(ProviderType type) {
        // Each call returns a new handler: INSERT, UPDATE and DELETE get their own, every other
        // constant falls to the select-count one, and a null type throws NullPointerException.
        switch (type) {
            case INSERT:
                return new SqlProviderHandlerInsertStrategy();
            case UPDATE:
                return new SqlProviderHandlerUpdateStrategy();
            case DELETE:
                return new SqlProviderHandlerDeleteStrategy();
            default:
                return new SqlProviderHandlerSelectCountStrategy();
        }
    }
}
