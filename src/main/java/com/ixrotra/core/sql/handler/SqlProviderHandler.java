/*
 * Handler lifecycle: initSqlBatchInfo, beforeSqlCreate with the table metadata, afterSqlCreate,
 * then afterSqlDispose. In the strategies here, each of the last three returns the same
 * ProviderInfo, and the later steps assert that beforeSqlCreate ran.
 */
package com.ixrotra.core.sql.handler;

import com.ixrotra.core.sql.metadata.ProviderInfo;
import com.ixrotra.core.sql.metadata.SqlBatchInfo;
import com.ixrotra.core.sql.metadata.TableInfo;

public interface SqlProviderHandler extends SqlProvider {

    void initSqlBatchInfo(SqlBatchInfo sqlBatchInfo);
    /**
     * \* 创建sql前
     * \
     */
    ProviderInfo beforeSqlCreate(TableInfo tableInfo);


    /**
     * \* 创建sql后，处理解析之前
     * \
     */
    ProviderInfo afterSqlCreate();

    /**
     * \* 处理解析后
     * \
     */
    ProviderInfo afterSqlDispose();
}
