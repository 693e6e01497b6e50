package com.ixrotra.core.sql.utils;

/**
 * 字符串常量池
 */
public interface StringPool {
}
