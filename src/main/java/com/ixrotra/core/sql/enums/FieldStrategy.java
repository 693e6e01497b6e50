package com.ixrotra.core.sql.enums;

/**
 * 字段策略。在不同使用中有不同的策略操作
 */
public enum FieldStrategy {
    /**
     * 忽略判断
     */
    IGNORED,
    /**
     * 非NULL判断
     */
    NOT_NULL,
    /**
     * 非空判断
     */
    NOT_EMPTY
}
