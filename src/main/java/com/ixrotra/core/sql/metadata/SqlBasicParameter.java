/*
 * Adds an optional per-call SQL handler and batch settings to BasicParameter, which
 * BasicSqlProvider reads when it builds SQL.
 */
package com.ixrotra.core.sql.metadata;

import com.ixrotra.core.sql.handler.SqlProviderHandler;

public class SqlBasicParameter extends BasicParameter {
    private SqlProviderHandler handler;

    private SqlBatchInfo sqlBatchInfo;

    public SqlProviderHandler getHandler() {
        return handler;
    }

    public void setHandler(SqlProviderHandler handler) {
        this.handler = handler;
    }

    public SqlBatchInfo getSqlBatchInfo() {
        // When no batch info was set, each call returns a fresh SqlBatchInfo(false). That object
        // is not stored, so changes made to it are lost.
        if (sqlBatchInfo == null) {
            return new SqlBatchInfo(false);
        } else {
            return sqlBatchInfo;
        }
    }

    public void setSqlBatchInfo(SqlBatchInfo sqlBatchInfo) {
        this.sqlBatchInfo = sqlBatchInfo;
    }
}
