/*
 * Builds one count query per table name from the SELECT_COUNT template. beforeSqlCreate captures
 * the metadata and table names. afterSqlCreate stores each table's WHERE fragment, which includes
 * the logical-delete condition for flagged tables. afterSqlDispose fills the template and stores
 * one statement per table in the result map. No batch wrapping is applied, but the batch prefix is
 * still passed to the WHERE helper, so initSqlBatchInfo must have run.
 */
package com.ixrotra.core.sql.handler;

import com.ixrotra.core.sql.enums.SqlMethod;
import com.ixrotra.core.sql.metadata.ProviderInfo;
import com.ixrotra.core.sql.metadata.TableInfo;
import com.ixrotra.core.sql.utils.Assert;

public class SqlProviderHandlerSelectCountStrategy extends AbstractSqlProviderHandler {

    private TableInfo tableInfo;
    private ProviderInfo providerInfo;
    private Object[] tableNames;

    @Override
    public ProviderInfo beforeSqlCreate(TableInfo tableInfo) {
        return build(tableInfo);
    }

    @Override
    public ProviderInfo afterSqlCreate() {
        // Throws when beforeSqlCreate has not run first.
        Assert.notNull(providerInfo, "初始化[ProviderInfo]信息异常！");

        for (int i = 0; i < tableNames.length; i++) {
            String name = (String) tableNames[i];

            providerInfo.setWhereScriptMap(name,
                    sqlWhereEntity(true, tableInfo, name, getSqlBatchInfo().getPrefix()));
        }

        return providerInfo;
    }

    @Override
    public ProviderInfo afterSqlDispose() {
        Assert.notNull(providerInfo, "初始化[ProviderInfo]信息异常！");


        for (int i = 0; i < tableNames.length; i++) {
            String name = (String) tableNames[i];

            // The placeholders are filled in order with the count expression, the table name and
            // the WHERE fragment that afterSqlCreate stored.
            String format = String.format(providerInfo.getSqlMethod(),
                            sqlCount(),
                            name,
                            providerInfo.getWhereScriptMap(name));



            providerInfo.setResultMap(name,format);
        }

        return providerInfo;
    }


    private ProviderInfo build(TableInfo tableInfo) {

        this.tableInfo = tableInfo;
        tableNames = tableInfo.getNames().toArray();


        // Assigning the field here lets the later steps pass their null checks.
        return providerInfo = new ProviderInfo(SqlMethod.SELECT_COUNT.getSql());
    }


}
