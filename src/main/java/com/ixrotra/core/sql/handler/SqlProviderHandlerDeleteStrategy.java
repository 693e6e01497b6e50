/*
 * Builds one delete statement per table name. beforeSqlCreate captures the metadata and names and
 * fills the script maps. A table flagged for logical delete gets both a SET fragment that writes
 * the deleted value and a WHERE fragment, while any other table gets only a WHERE fragment.
 * afterSqlCreate returns that ProviderInfo unchanged. afterSqlDispose formats the final statements
 * into the result map, using the LOGIC_DELETE template for flagged tables and the DELETE template
 * for the rest.
 */
package com.ixrotra.core.sql.handler;

import com.ixrotra.core.sql.enums.SqlMethod;
import com.ixrotra.core.sql.metadata.ProviderInfo;
import com.ixrotra.core.sql.metadata.TableInfo;
import com.ixrotra.core.sql.utils.Assert;

import java.util.Map;

public class SqlProviderHandlerDeleteStrategy extends AbstractSqlProviderHandler {

    private TableInfo tableInfo;
    private ProviderInfo providerInfo;
    /**
     * Snapshot of the table names taken in build; the loops cast each entry to String.
     */
    private Object[] tableNames;


    @Override
    public ProviderInfo beforeSqlCreate(TableInfo tableInfo) {
        return build(tableInfo);
    }

    @Override
    public ProviderInfo afterSqlCreate() {
        // Throws when beforeSqlCreate has not run first.
        Assert.notNull(providerInfo, "初始化[ProviderInfo]信息异常！");
        return providerInfo;
    }

    @Override
    public ProviderInfo afterSqlDispose() {
        Assert.notNull(providerInfo, "初始化[ProviderInfo]信息异常！");


        // The fragments are rebuilt here instead of being read back from the script maps, so any
        // edits to those maps after beforeSqlCreate do not reach the final SQL.
        for (int i = 0; i < tableNames.length; i++) {
            String name = (String) tableNames[i];
            String sql;
            Map<String, Boolean> logicDelMap;
            if ((logicDelMap = tableInfo.getWithLogicDelMap()) != null && logicDelMap.get(name) != null && logicDelMap.get(name)) {
                // The template receives the table name, the SET clause and the WHERE clause, in
                // that order.
                sql = String.format(SqlMethod.LOGIC_DELETE.getSql(),
                        name,
                        sqlLogicSet(tableInfo, name),
                        /**确保默认包含 逻辑删除属性**/
                        sqlWhereEntity(true, tableInfo, name, getSqlBatchInfo().getPrefix()));
            } else {
                sql = String.format(SqlMethod.DELETE.getSql(),
                        name,
                        sqlWhereEntity(true, tableInfo, name, getSqlBatchInfo().getPrefix()));
            }

            // The result is keyed by table name, one statement per entry.
            providerInfo.setResultMap(name, sql);
        }
        return providerInfo;
    }


    private ProviderInfo build(TableInfo tableInfo) {

        this.tableInfo = tableInfo;
        tableNames = tableInfo.getNames().toArray();


        return deleteSql(tableInfo);
    }

    private ProviderInfo deleteSql(TableInfo tableInfo) {

        // The template is empty because afterSqlDispose chooses a template per table.
        providerInfo = new ProviderInfo("");

        for (int i = 0; i < tableNames.length; i++) {
            String name = (String) tableNames[i];
            Map<String, Boolean> logicDelMap;
            // The flag test matches the one in afterSqlDispose, so the script maps and the result
            // agree on which tables use logical delete.
            if ((logicDelMap = tableInfo.getWithLogicDelMap()) != null && logicDelMap.get(name) != null && logicDelMap.get(name)) {
                /**确保默认包含 逻辑删除**/
                providerInfo.setUpSetScriptMap(name,
                        sqlLogicSet(tableInfo, name))
                        .setWhereScriptMap(name, sqlWhereEntity(true, tableInfo, name, getSqlBatchInfo().getPrefix()));
            } else {
                providerInfo.setWhereScriptMap(name, sqlWhereEntity(true, tableInfo, name, getSqlBatchInfo().getPrefix()));
            }
        }

        return providerInfo;
    }



}
