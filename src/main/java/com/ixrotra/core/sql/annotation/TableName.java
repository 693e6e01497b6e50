/*
 * Annotates an entity class with its table name, or with multiple set, leaves table names to each
 * field's TableField table; retained at runtime for reflection.
 */
package com.ixrotra.core.sql.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE,ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface TableName {
    /**
     * 表名
     */
    String value() default "";

    /**
     * 是否多表，表名取自各字段的 @TableField(table)
     */
    boolean multiple() default false;

}
