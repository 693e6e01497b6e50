/*
 * Shared base for the statement handler strategies. It holds the batch settings passed to
 * initSqlBatchInfo and offers helpers that turn a TableInfo into WHERE, SET, count and foreach
 * script fragments. Subclasses read the prefix, collection and separator through getSqlBatchInfo,
 * so initSqlBatchInfo must run before any of their steps.
 */
package com.ixrotra.core.sql.handler;

import com.ixrotra.core.sql.metadata.SqlBatchInfo;
import com.ixrotra.core.sql.metadata.TableInfo;
import com.ixrotra.core.sql.utils.SqlScriptUtils;

import java.util.Map;

public abstract class AbstractSqlProviderHandler implements SqlProviderHandler {
    private SqlBatchInfo sqlBatchInfo;

    @Override
    public void initSqlBatchInfo(SqlBatchInfo sqlBatchInfo) {
        this.sqlBatchInfo = sqlBatchInfo;
    }

    protected SqlBatchInfo getSqlBatchInfo() {
        return sqlBatchInfo;
    }

    /**
     * The WHERE body depends on whether this table is flagged for logical delete. A flagged table
     * gets its condition list plus the logical-delete condition, each followed by a newline. Any
     * other table gets only its conditions. The result is wrapped by convertWhere, and a newline
     * is put in front when newLine is true.
     */
    protected String sqlWhereEntity(boolean newLine, TableInfo table, String tableName, String prefix) {
        Map<String, Boolean> logicDelMap;
        String sqlScript;
        // A missing map or a missing entry counts as not flagged, and the null checks also prevent
        // unboxing a null Boolean.
        if ((logicDelMap = table.getWithLogicDelMap()) != null && logicDelMap.get(tableName) != null && logicDelMap.get(tableName)) {
            sqlScript = table.getAllSqlWhere(true, true, tableName, prefix) +
                    "\n" + table.getLogicDeleteSql(true, true, tableName) + "\n";
        } else {
            sqlScript = table.getAllSqlWhere(false, true, tableName, prefix);
        }
        sqlScript = SqlScriptUtils.convertWhere(sqlScript);

        return newLine ? "\n" + sqlScript : sqlScript;
    }

    /**
     * SET clause that writes the logical-delete value; the delete strategy uses it for flagged
     * tables instead of a plain delete.
     */
    protected String sqlLogicSet(TableInfo table, String tableName) {
        return "set\t" + table.getLogicDeleteSql(false, false, tableName);
    }

    protected String sqlSet(boolean logic, TableInfo table, String tableName, String prefix) {
        return SqlScriptUtils.convertSet(table.getAllSqlSet(logic, tableName, prefix) + "\n");
    }

    /**
     * Count expression placed into the select-count template.
     */
    protected String sqlCount() {
        return "1";
    }

    /**
     * Wraps the script in a foreach over the named batch collection, repeating it with the given
     * separator; the insert and update strategies use this in batch mode.
     */
    protected String sqlForeach(String sqlScript, String collection, String separator, String prefix) {
        return SqlScriptUtils.convertForeach(sqlScript, collection, "", prefix, separator);
    }
}
