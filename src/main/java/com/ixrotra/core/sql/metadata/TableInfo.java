/*
 * Holds one entity class's table metadata and builds newline-joined SQL fragments from it.
 * setFields groups the field infos by table name and records, for each table, whether it has a
 * logic-delete field and which field that is. The fragment builders look up one table's group, map
 * each field to its fragment and drop empty results. getLogicDeleteSql reads the recorded field to
 * build a condition or an assignment. setFields must run before any builder, because the builders
 * read fieldsMap without a null check.
 */
package com.ixrotra.core.sql.metadata;

import com.ixrotra.core.sql.enums.SqlKeyword;
import com.ixrotra.core.sql.utils.Assert;
import com.ixrotra.core.sql.utils.ObjectUtils;
import com.ixrotra.core.sql.utils.StringUtils;
import lombok.Data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

@Data
public class TableInfo {
    
    // 实体类型
    private Class<?> entityType;
    
    private String entityName;
    
    // 是否使用驼峰
    private boolean underCamel;
    
    // 是否具有逻辑删除字段
    private Map<String, Boolean> withLogicDelMap;
    
    // 逻辑删除字段信息 map
    private Map<String, TableFieldInfo> logicDelFieldInfoMap;
    
    // 实体类对应数据库表名字
    private Set<String> names;

    /**
     * Set by TableInfoHelper when the class annotation asks for multiple tables; names then holds
     * one name per table named on a field.
     */
    private boolean withMultiple;
    
    /**
     * Field infos grouped by each field's table name; assigned only in setFields.
     */
    private Map<String, List<TableFieldInfo>> fieldsMap;

    public TableInfo(Class<?> entityType) {
        this.entityType = entityType;
    }
    
    /**
     * Only the first logic-delete field met for each table is recorded, because later ones hit
     * putIfAbsent. The count spans all tables, and the limit of one applies only when there is at
     * most one table group. For example, two logic-delete fields on table "user" give one group
     * and a count of 2, so the assertion fails.
     */
    public void setFields(List<TableFieldInfo> fieldList) {
        final Map<String, List<TableFieldInfo>> fieldsMap = fieldList.stream()
                .collect(Collectors.groupingBy(TableFieldInfo::getTableName, Collectors.toList()));
        // A mutable holder is needed because the lambda cannot reassign a local int.
        AtomicInteger logicDeleted = new AtomicInteger();
        fieldList.forEach(i -> {
            if (i.isLogicDelete()) {
                if (this.withLogicDelMap == null) {
                    this.withLogicDelMap = new HashMap<>();
                    this.withLogicDelMap.put(i.getTableName(), true);
                } else {
                    this.withLogicDelMap.putIfAbsent(i.getTableName(), true);
                }
                if (this.logicDelFieldInfoMap == null) {
                    this.logicDelFieldInfoMap = new HashMap<>();
                    this.logicDelFieldInfoMap.put(i.getTableName(), i);
                } else {
                    this.logicDelFieldInfoMap.putIfAbsent(i.getTableName(), i);
                }
                logicDeleted.getAndAdd(1);
            }
        });
    
        this.fieldsMap = fieldsMap;
        if (fieldsMap.size() <= 1) {
            Assert.isTrue(logicDeleted.get() <= 1, "@TableLogic not support more than one in Class: \"%s\"", entityType.getName());
        }
    }
    
    public String getAllInsertSqlColumnIf(String tableName) {
        return this.getAllInsertSqlColumnIf(tableName, null);
    }
    
    public String getAllInsertSqlColumnIf(String tableName, final String prefix) {
        // A prefix of "t" becomes "t.", and a blank or null prefix adds nothing.
        String newPrefix = StringUtils.isBlank(prefix) ? "" : prefix + ".";
        // A table name absent from fieldsMap yields null here, and the stream call then throws a
        // NullPointerException.
        return this.fieldsMap.get(tableName)
                .stream()
                .map(i -> i.getInsertSqlColumnIf(newPrefix))
                .filter(ObjectUtils::isNotEmpty)
                .collect(Collectors.joining("\n"));
    }
    
    public String getAllInsertSqlPropertyIf(String tableName) {
        return this.getAllInsertSqlPropertyIf(tableName, null);
    }
    
    public String getAllInsertSqlPropertyIf(String tableName, final String prefix) {
        String newPrefix = StringUtils.isBlank(prefix) ? "" : prefix + ".";
        
        return this.fieldsMap.get(tableName)
                .stream()
                .map(i -> i.getInsertSqlPropertyIf(newPrefix))
                .filter(ObjectUtils::isNotEmpty)
                .collect(Collectors.joining("\n"));
    }
    
    /**
     * When ignoreLogicDelField is true, the table's logic-delete field is left out of the SET list
     * only if the table is recorded as having one; otherwise every field is kept.
     */
    public String getAllSqlSet(boolean ignoreLogicDelField, String tableName, String prefix) {
        String newPrefix = StringUtils.isBlank(prefix) ? "" : prefix + ".";
        return this.fieldsMap.get(tableName)
                .stream()
                .filter(i -> {
                    if (ignoreLogicDelField) {
                        // A field is dropped only when the map holds true for this table and the
                        // field itself is a logic-delete field.
                        return withLogicDelMap == null || withLogicDelMap.get(tableName) == null
                                || !withLogicDelMap.get(tableName) || !i.isLogicDelete();
                    }
                    return true;
                }).map(i -> i.getSqlSet(newPrefix))
                .filter(ObjectUtils::isNotEmpty)
                .collect(Collectors.joining("\n"));
    }
    
    public String getAllSqlWhere(boolean ignoreLogicDelField, boolean withId, String tableName, String prefix) {
        String newPrefix = StringUtils.isBlank(prefix) ? "" : prefix + ".";
        return this.fieldsMap.get(tableName)
                .stream()
                .filter(i -> {
                    if (ignoreLogicDelField) {
                        return withLogicDelMap == null || withLogicDelMap.get(tableName) == null
                                || !withLogicDelMap.get(tableName) || !i.isLogicDelete();
                    }
                    return true;
                })
                .map(i -> i.getSqlWhere(newPrefix))
                .filter(ObjectUtils::isNotEmpty)
                .collect(Collectors.joining("\n"));
    }
    
    /**
     * Returns an empty string for a table with no recorded logic-delete field. The "and\t" prefix
     * lets the result be appended to existing conditions.
     */
    public String getLogicDeleteSql(boolean startWithAnd, boolean isWhere, String tableName) {
        if (withLogicDelMap != null && Boolean.TRUE.equals(withLogicDelMap.get(tableName))) {
            String logicDeleteSql = formatLogicDeleteSql(isWhere, tableName);
            if (startWithAnd) {
                logicDeleteSql = "and\t" + logicDeleteSql;
            }
            return logicDeleteSql;
        }
        return "";
    }
    
    /**
     * isWhere selects the not-deleted value for a filter condition, and otherwise the deleted
     * value for an assignment. Text columns get the value in single quotes. For example, a text
     * column "deleted" with not-deleted value "0" gives deleted='0'. A value of "null" gives the
     * IS NULL keyword in a filter, and an unquoted deleted=null in an assignment.
     */
    private String formatLogicDeleteSql(boolean isWhere, String tableName) {
        TableFieldInfo logicDeleteFieldInfo = logicDelFieldInfoMap.get(tableName);
        String value = isWhere ? logicDeleteFieldInfo.getLogicNotDeleteValue()
                : logicDeleteFieldInfo.getLogicDeleteValue();
        if (isWhere) {
            if ("null".equalsIgnoreCase(value)) {
                return logicDeleteFieldInfo.getColumnName() + "\t"
                        + SqlKeyword.IS_NULL.getSqlWord();
            }
    
            return logicDeleteFieldInfo.getColumnName() + "="
                    + String.format(logicDeleteFieldInfo.isCharSequence() ? "'%s'" : "%s", value);
        }
        else {
            String targetStr = logicDeleteFieldInfo.getColumnName() + "=";
            if ("null".equalsIgnoreCase(value)) {
                return targetStr + "null";
            }
            return targetStr + String.format(logicDeleteFieldInfo.isCharSequence() ? "'%s'" : "%s", value);
        }
    }
}
