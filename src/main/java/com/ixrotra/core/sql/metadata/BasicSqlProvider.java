/*
 * Builds the SQL provider output for an entity class. It resolves table metadata from the
 * parameter's class, then runs a handler through four steps in a fixed order (batch info, before
 * create, after create, dispose) and returns the handler's ProviderInfo. A handler carried on the
 * parameter takes precedence over the one looked up for the provider type at construction.
 */
package com.ixrotra.core.sql.metadata;

import com.ixrotra.core.sql.enums.ProviderType;
import com.ixrotra.core.sql.handler.SqlProviderHandler;
import com.ixrotra.core.sql.utils.GlobalConfigUtils;
import com.ixrotra.core.sql.utils.ObjectUtils;

public class BasicSqlProvider {
    private SqlProviderHandler sqlProvider;

    public BasicSqlProvider(ProviderType type) {
        sqlProvider = GlobalConfigUtils.getProvider(type);
    }

    public SqlProviderHandler getSqlProvider() {
        return sqlProvider;
    }

    public void setSqlProvider(SqlProviderHandler sqlProvider) {
        this.sqlProvider = sqlProvider;
    }

    public ProviderInfo doMethod(SqlBasicParameter sqlBasicParameter) {
        Class<?> clazz = sqlBasicParameter.getClazz();
        TableInfo info = TableInfoHelper.initTableInfo(clazz);
        SqlProviderHandler h = sqlBasicParameter.getHandler();
        // The per-call handler is used when ObjectUtils reports it non-empty. Both branches run
        // the same steps in the same order, so any change to the sequence must be made in both.
        if (ObjectUtils.isNotEmpty(h)) {
            h.initSqlBatchInfo(sqlBasicParameter.getSqlBatchInfo());
            h.beforeSqlCreate(info);
            h.afterSqlCreate();
            return h.afterSqlDispose();
        } else {
            sqlProvider.initSqlBatchInfo(sqlBasicParameter.getSqlBatchInfo());
            sqlProvider.beforeSqlCreate(info);
            sqlProvider.afterSqlCreate();
            return sqlProvider.afterSqlDispose();
        }
    }
}
