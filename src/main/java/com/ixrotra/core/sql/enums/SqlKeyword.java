/*
 * Pairs each SQL keyword constant with its literal text from getSqlWord; IS_NULL's text contains a
 * space.
 */
package com.ixrotra.core.sql.enums;

/**
 * SQL 关键字
 */
public enum SqlKeyword {
    AND("AND"),
    IS_NULL("IS NULL");

    private final String sqlWord;

    SqlKeyword(String sqlWord) {
        this.sqlWord = sqlWord;
    }

    public String getSqlWord() {
        return sqlWord;
    }
}
