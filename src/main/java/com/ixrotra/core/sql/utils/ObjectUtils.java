/*
 * Adds isNotEmpty, the negation of Spring's isEmpty, so null, empty strings, arrays, collections,
 * maps and empty Optionals count as empty.
 */
package com.ixrotra.core.sql.utils;

/**
 * 对象工具：isEmpty 等取自 Spring
 */
public class ObjectUtils extends org.springframework.util.ObjectUtils {

    public static boolean isNotEmpty(Object object) {
        return !isEmpty(object);
    }
}
