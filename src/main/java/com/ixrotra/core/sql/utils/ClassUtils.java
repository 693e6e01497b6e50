package com.ixrotra.core.sql.utils;

/**
 * 类工具：getUserClass 等取自 Spring
 */
public class ClassUtils extends org.springframework.util.ClassUtils {
}
