/*
 * Runtime annotation for fields or other annotations that carries logical-delete settings as plain
 * strings: a not-deleted value, a deleted value, a column and a table-qualified column. Every
 * element defaults to the empty string.
 */
package com.ixrotra.core.sql.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD,ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface TableLogic {
    /**
     * 默认逻辑未删除值
     */
    String value() default "";

    /**
     * 字段值
     */
    String column() default "";
    /**
     * 带表名的字段
     */
    String table() default "";

    /**
     * 默认逻辑删除值
     */
    String delval() default "";

}
