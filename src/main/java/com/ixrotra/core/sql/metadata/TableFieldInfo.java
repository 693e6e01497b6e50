/*
 * Holds the mapping metadata for one entity field: table, column, property name and type,
 * logical-delete values and a null or empty check strategy. The constructor resolves all of it
 * once from reflection and annotations. The getters then render script fragments for insert
 * columns and values, SET assignments and WHERE conditions. Each fragment goes through convertIf,
 * which wraps it in a null or empty test unless the strategy is IGNORED.
 */
package com.ixrotra.core.sql.metadata;

import com.ixrotra.core.sql.annotation.TableField;
import com.ixrotra.core.sql.annotation.TableLogic;
import com.ixrotra.core.sql.enums.FieldStrategy;
import com.ixrotra.core.sql.enums.SqlKeyword;
import com.ixrotra.core.sql.utils.ObjectUtils;
import com.ixrotra.core.sql.utils.SqlScriptUtils;
import com.ixrotra.core.sql.utils.StringUtils;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.lang.reflect.Field;
import java.util.Set;

/**
 * 数据表字段信息
 */
@ToString
@EqualsAndHashCode
public class TableFieldInfo {
    // 请注意: tableName  columnName  property  three have risk for sql injection
    /**
     * 每个对象属性,对应的数据表名
     */
    @Getter
    private final String tableName;
    /**
     * 每个对象属性,对应的数据表列名
     */
    @Getter
    private final String columnName;
    /**
     * 每个对象属性
     */
    @Getter
    private final String property;
    /**
     * sql对象属性占位符
     */
    @Getter
    private final String el;
    /**
     * 属性的Field对象,用于检查类型
     */
    @Getter
    private final Field field;
    /**
     * 属性类型
     */
    @Getter
    private final Class<?> propertyType;
    /**
     * 是否为逻辑删除字段
     */
    @Getter
    @Setter
    private boolean logicDelete = false;
    /**
     * 逻辑删除值
     */
    @Getter
    @Setter
    private String logicDeleteValue;

    /**
     * 逻辑未删除值
     */
    @Getter
    @Setter
    private String logicNotDeleteValue;
    /**
     * 是否为原始类型
     */
    @Getter
    private final boolean isPrimitive;
    /**
     * 是否为字符类型
     */
    @Getter
    private final boolean isCharSequence;
    /**
     * 字段策略
     */
    @Getter
    private final FieldStrategy fieldStrategy;

    /**
     * The table name comes from the annotation's table attribute only when tableInfo enables
     * multiple tables and that attribute is non-blank. Otherwise the first element of
     * tableInfo.getNames() is used, and toArray()[0] throws if that set is empty.
     */
    public TableFieldInfo(TableInfo tableInfo, Field field, TableField tableField) {
        // Makes private fields readable through the stored Field object.
        field.setAccessible(true);
        this.field = field;
        this.property = field.getName();
        this.propertyType = field.getType();
        this.el = property;
        this.isPrimitive = propertyType.isPrimitive();
        this.isCharSequence = StringUtils.isCharSequence(propertyType);
        // CharSequence types are checked for both null and empty, all other types only for null.
        // IGNORED is never assigned here, so convertIf always wraps this field's fragments.
        this.fieldStrategy = isCharSequence ? FieldStrategy.NOT_EMPTY : FieldStrategy.NOT_NULL;
        initLogicDelete(field);
        String column = "";
        Set<String> names = tableInfo.getNames();
        if (tableField != null) {//如果赋予了@TableField
            if (tableInfo.isWithMultiple() && StringUtils.isNotBlank(tableField.table())) {//开启多表,并table字段不为空
                this.tableName = TableInfoHelper.getTableName(tableField.table(), tableInfo.isUnderCamel());
            } else {
                this.tableName = (String) names.toArray()[0];
            }
        } else {
            TableLogic lg;//判断逻辑字段
            if ((lg = field.getAnnotation(TableLogic.class)) != null && tableInfo.isWithMultiple() && StringUtils.isNotBlank(lg.table())) {
                this.tableName = TableInfoHelper.getTableName(lg.table(), tableInfo.isUnderCamel());
            } else {
                this.tableName = (String) names.toArray()[0];
            }
            // Without @TableField, a column named on @TableLogic is used; it may still be blank.
            if (lg != null) {
                column = lg.column();
            }
        }
        // This runs after the table-name branch, so a @TableField value replaces any column found
        // earlier; a blank value falls through to the property name below.
        if (tableField != null) {
            column = tableField.value();
        }
        // The property name is the fallback column. With underCamel on, it is converted by
        // camel2Underline.
        if (StringUtils.isBlank(column)) {
            column = property;
            if (tableInfo.isUnderCamel()) {
                /* 开启字段下划线申明 */
                column = StringUtils.camel2Underline(column);
            }
        }
        this.columnName = column;
    }

    /**
     * 初始化逻辑删除对应各值
     *
     * @param field ignore
     */
    private void initLogicDelete(Field field) {
        // 支持逻辑删除
        TableLogic tableLogic;
        // A blank value defaults to "0" for not deleted, and a blank delval defaults to "1" for
        // deleted.
        if (ObjectUtils.isNotEmpty(tableLogic = field.getAnnotation(TableLogic.class))) {
            // 逻辑未删除值
            if (StringUtils.isNotBlank(tableLogic.value())) {
                this.logicNotDeleteValue = tableLogic.value();
            } else {
                this.logicNotDeleteValue = "0";
            }
            // 逻辑删除值
            if (StringUtils.isNotBlank(tableLogic.delval())) {
                this.logicDeleteValue = tableLogic.delval();

            } else {
                this.logicDeleteValue = "1";

            }
            this.logicDelete = true;

        }
    }

    public String getInsertSqlProperty(final String prefix) {
        // A null or blank prefix becomes empty, so el is used bare. For example, prefix "et." with
        // property "name" gives safeParam("et.name") followed by a comma.
        String newPrefix = StringUtils.isBlank(prefix) ? "" : prefix;
        return SqlScriptUtils.safeParam(newPrefix + el) + ",";
    }

    public String getInsertSqlPropertyIf(final String prefix) {
        final String newPrefix = StringUtils.isBlank(prefix) ? "" : prefix;
        // The test names prefix plus property, while the value uses el. The two are equal because
        // the constructor sets el to property.
        return convertIf(getInsertSqlProperty(prefix), newPrefix + property, fieldStrategy);
    }

    public String getInsertSqlColumn() {
        return columnName + ",";
    }

    public String getInsertSqlColumnIf(final String prefix) {
        final String newPrefix = StringUtils.isBlank(prefix) ? "" : prefix;
        String sqlScript = getInsertSqlColumn();
        return convertIf(sqlScript, newPrefix + property, fieldStrategy);
    }

    public String getSqlSet(final String prefix) {
        return getSqlSet(false, prefix);
    }

    /**
     * 获取set sql
     *
     * @param ignoreIf ignore
     * @param prefix   ignore
     * @return ignore
     */
    public String getSqlSet(final boolean ignoreIf, final String prefix) {
        final String newPrefix = StringUtils.isBlank(prefix) ? "" : prefix;
        StringBuilder sqlSet = new StringBuilder();
        // For example, column user_name, property userName and prefix "et." give "user_name=" +
        // safeParam("et.userName") + ",". With ignoreIf true, the condition wrapper is skipped.
        sqlSet.append(columnName).append("=").append(SqlScriptUtils.safeParam(newPrefix + el)).append(",");
        if (ignoreIf) {
            return sqlSet.toString();
        }
        return convertIf(sqlSet.toString(), newPrefix + property, fieldStrategy);
    }

    /**
     * 获取sql where
     *
     * @param prefix ignore
     * @return ignore
     */
    public String getSqlWhere(final String prefix) {
        final String newPrefix = StringUtils.isBlank(prefix) ? "" : prefix;
        // The fragment is tab, the AND keyword, tab, then "column=#{prefix+el}", for example
        // "user_name=#{et.userName}". This uses a literal #{...} placeholder rather than
        // safeParam.
        String sqlScript = "\t" + SqlKeyword.AND.getSqlWord() + "\t" + String.format("%s=#{%s}", columnName, newPrefix + el);
        return convertIf(sqlScript, newPrefix + property, fieldStrategy);
    }

    /**
     * IGNORED returns the script unchanged. NOT_EMPTY on a CharSequence field tests "p != null and
     * p != ''". Every other case tests only "p != null", where p is the prefixed property.
     */
    private String convertIf(final String sqlScript, final String property, final FieldStrategy fieldStrategy) {
        if (fieldStrategy == FieldStrategy.IGNORED) {
            return sqlScript;
        }
        if (fieldStrategy == FieldStrategy.NOT_EMPTY && isCharSequence) {
            return SqlScriptUtils.convertIf(sqlScript, String.format("%s != null and %s != ''", property, property), false);
        } else {
            return SqlScriptUtils.convertIf(sqlScript, String.format("%s != null", property), false);
        }
    }
}
