package com.ixrotra.core.sql.enums;

/**
 * SQL 脚本模板
 */
public enum SqlMethod {
    /**
     * 插入：表名 列 值
     */
    INSERT_ONE("INSERT INTO %s %s VALUES %s"),
    /**
     * 更新：表名 set where
     */
    UPDATE("UPDATE %s %s %s"),
    /**
     * 删除：表名 where
     */
    DELETE("DELETE FROM %s %s"),
    /**
     * 逻辑删除：表名 set where
     */
    LOGIC_DELETE("UPDATE %s %s %s"),
    /**
     * 查询条数：count 表名 where
     */
    SELECT_COUNT("SELECT COUNT(%s) FROM %s %s");

    /**
     * A String.format pattern whose %s slots fill in the listed order; SELECT_COUNT takes the
     * counted expression first, such as 1.
     */
    private final String sql;

    SqlMethod(String sql) {
        this.sql = sql;
    }

    public String getSql() {
        return sql;
    }
}
