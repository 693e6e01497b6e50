/*
 * Builds one UPDATE statement per table name from the UPDATE template. beforeSqlCreate records the
 * batch flag and captures the table names. afterSqlCreate stores a SET fragment and a WHERE
 * fragment for each table. afterSqlDispose formats the template with the table name, SET and
 * WHERE, and in batch mode it wraps the whole statement in a foreach over the batch collection.
 */
package com.ixrotra.core.sql.handler;

import com.ixrotra.core.sql.enums.SqlMethod;
import com.ixrotra.core.sql.metadata.ProviderInfo;
import com.ixrotra.core.sql.metadata.TableInfo;
import com.ixrotra.core.sql.utils.Assert;

public class SqlProviderHandlerUpdateStrategy extends AbstractSqlProviderHandler {

    private TableInfo tableInfo;
    private ProviderInfo providerInfo;
    private Object[] tableNames;

    /**
     * Captured once in beforeSqlCreate, so later changes to the batch settings are not seen.
     */
    private boolean isBatch;

    @Override
    public ProviderInfo beforeSqlCreate(TableInfo tableInfo) {
        isBatch = getSqlBatchInfo().isBatch();
        return build(tableInfo);
    }

    @Override
    public ProviderInfo afterSqlCreate() {
        Assert.notNull(providerInfo, "初始化[ProviderInfo]信息异常！");

        for (int i = 0; i < tableNames.length; i++) {
            String name = (String) tableNames[i];

            // Both fragments use the batch prefix, so the parameter references in the SET and
            // WHERE clauses share one naming scheme.
            providerInfo.setUpSetScriptMap(name,
                    sqlSet(true, tableInfo, name, getSqlBatchInfo().getPrefix()))

                    .setWhereScriptMap(name,
                            sqlWhereEntity(true, tableInfo, name, getSqlBatchInfo().getPrefix()));
        }

        return providerInfo;
    }

    @Override
    public ProviderInfo afterSqlDispose() {
        Assert.notNull(providerInfo, "初始化[ProviderInfo]信息异常！");


        for (int i = 0; i < tableNames.length; i++) {
            String name = (String) tableNames[i];
            // The SET and WHERE maps must already hold this table's fragments from afterSqlCreate.
            String format = String.format(providerInfo.getSqlMethod(),
                    name,
                    providerInfo.getUpSetScriptMap(name),
                    providerInfo.getWhereScriptMap(name));

            // Each collection element gets a complete UPDATE statement, joined by the configured
            // separator.
            if(isBatch)
                format = sqlForeach(format,getSqlBatchInfo().getCollection(),getSqlBatchInfo().getSeparator(),getSqlBatchInfo().getPrefix());

            providerInfo.setResultMap(name,format);
        }

        return providerInfo;
    }


    private ProviderInfo build(TableInfo tableInfo) {

        this.tableInfo = tableInfo;
        tableNames = tableInfo.getNames().toArray();


        return providerInfo = new ProviderInfo(SqlMethod.UPDATE.getSql());
    }

}
