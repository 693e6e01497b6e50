/*
 * Extends Spring's StringUtils with blank checks built on hasText, small null and type tests, and
 * camel-case to underscore conversion.
 */
package com.ixrotra.core.sql.utils;

/**
 * 字符串工具：hasText、uncapitalize 等取自 Spring
 */
public class StringUtils extends org.springframework.util.StringUtils {

    public static boolean isBlank(CharSequence cs) {
        return !hasText(cs);
    }

    public static boolean isNotBlank(CharSequence cs) {
        return hasText(cs);
    }

    /**
     * Returns a boolean and throws nothing; it only tests for null.
     */
    public static boolean checkNotNull(Object object) {
        return object != null;
    }

    public static boolean isCharSequence(Class<?> clazz) {
        // True for String, StringBuilder and any other CharSequence implementation; a null class
        // throws NullPointerException.
        return CharSequence.class.isAssignableFrom(clazz);
    }

    /**
     * 驼峰转下划线：userName -> user_name，UserInfo -> user_info
     */
    public static String camel2Underline(String param) {
        StringBuilder sb = new StringBuilder(param.length());
        for (int i = 0; i < param.length(); i++) {
            char c = param.charAt(i);
            // i > 0 keeps a leading capital from producing a leading underscore; each later
            // capital gets its own underscore, so userID becomes user_i_d.
            if (Character.isUpperCase(c) && i > 0) {
                sb.append('_');
            }
            sb.append(Character.toLowerCase(c));
        }
        return sb.toString();
    }

    public static String firstToLowerCase(String param) {
        return uncapitalize(param);
    }
}
