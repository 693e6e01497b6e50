/*
 * Builds one INSERT statement per table name from the INSERT_ONE template. beforeSqlCreate records
 * whether batching is on and captures the table names. afterSqlCreate stores a column list and a
 * value list for each table. afterSqlDispose formats the template with the table name, columns and
 * values, and in batch mode it also wraps the result in a foreach. The steps must run in that
 * order, because each one reads what the previous step left in the fields or maps.
 */
package com.ixrotra.core.sql.handler;

import com.ixrotra.core.sql.enums.SqlMethod;
import com.ixrotra.core.sql.metadata.ProviderInfo;
import com.ixrotra.core.sql.metadata.TableInfo;
import com.ixrotra.core.sql.utils.Assert;
import com.ixrotra.core.sql.utils.SqlScriptUtils;

public class SqlProviderHandlerInsertStrategy extends AbstractSqlProviderHandler {

    private TableInfo tableInfo;
    private ProviderInfo providerInfo;
    private Object[] tableNames;

    /**
     * Read once in beforeSqlCreate, so changing the batch settings afterwards does not switch the
     * mode.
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

            // The column fragment goes into a trim with "(" and ")" and a trailing comma to strip,
            // so optional columns that drop out still leave a valid list.
            String allInsertSqlColumnMaybeIf = SqlScriptUtils.convertTrim(tableInfo.getAllInsertSqlColumnIf(name,getSqlBatchInfo().getPrefix()),
                    "(",
                    ")",
                    null,
                    ",");

            // The value fragment is built the same way, so its entries stay aligned with the
            // column list above.
            String allInsertSqlPropertyMaybeIf = SqlScriptUtils.convertTrim(tableInfo.getAllInsertSqlPropertyIf(name,getSqlBatchInfo().getPrefix()),
                    "(",
                    ")",
                    null,
                    ",") ;

            providerInfo.setColumnScriptMap(name,
                    allInsertSqlColumnMaybeIf)
            .setValuesScriptMap(name,
                    allInsertSqlPropertyMaybeIf);
        }

        return providerInfo;
    }

    @Override
    public ProviderInfo afterSqlDispose() {
        Assert.notNull(providerInfo, "初始化[ProviderInfo]信息异常！");

        for (int i = 0; i < tableNames.length; i++) {
            String name = (String) tableNames[i];

            // The column and value maps must already hold this table's fragments, which
            // afterSqlCreate fills.
            String format = String.format(providerInfo.getSqlMethod(),
                    name,
                    providerInfo.getColumnScriptMap(name),
                    providerInfo.getValuesScriptMap(name));

            // In batch mode the whole INSERT statement is repeated for each collection element,
            // not just its values part.
            if(isBatch)
                format = sqlForeach(format,getSqlBatchInfo().getCollection(),getSqlBatchInfo().getSeparator(),getSqlBatchInfo().getPrefix());

            providerInfo.setResultMap(name,format);
        }

        return providerInfo;
    }


    private ProviderInfo build(TableInfo tableInfo) {

        this.tableInfo = tableInfo;
        tableNames = tableInfo.getNames().toArray();


        // Assigning the field here lets the later steps and their null checks see it.
        return providerInfo = new ProviderInfo(SqlMethod.INSERT_ONE.getSql());
    }


}
