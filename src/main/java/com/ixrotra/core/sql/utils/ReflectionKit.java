/*
 * Collects a class's instance fields across its superclass chain, and forwards a
 * primitive-or-wrapper test to ClassUtils.
 */
package com.ixrotra.core.sql.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 反射工具
 */
public class ReflectionKit {

    public static boolean isPrimitiveOrWrapper(Class<?> clazz) {
        return ClassUtils.isPrimitiveOrWrapper(clazz);
    }

    /**
     * 类及其父类的非 static、非 transient 字段，子类字段覆盖父类同名字段
     */
    public static List<Field> getFieldList(Class<?> clazz) {
        Map<String, Field> fieldMap = new LinkedHashMap<>();
        // Walks upward from the class and stops before Object; interfaces are never visited, and a
        // null, primitive or interface argument yields an empty list.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                    // putIfAbsent keeps the first name seen, so a subclass field hides a
                    // same-named parent field, and subclass fields come first. Order within one
                    // class follows getDeclaredFields, which the JDK does not guarantee.
                    fieldMap.putIfAbsent(field.getName(), field);
                }
            }
        }
        return new ArrayList<>(fieldMap.values());
    }
}
