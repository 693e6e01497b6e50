/*
 * Annotates an entity field with its column name, its table for multi-table entities and whether
 * it is a column at all; runtime retention keeps it readable by reflection.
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
public @interface TableField {
    /**
     * 字段值
     */
    String value() default "";

    /**
     * 字段所属表名（多表时）
     */
    String table() default "";

    /**
     * 是否为数据库表字段
     */
    boolean exist() default true;

}
