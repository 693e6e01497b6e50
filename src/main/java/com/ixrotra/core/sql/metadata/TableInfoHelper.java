/*
 * Builds TableInfo objects for entity classes and keeps them in a static concurrent cache keyed by
 * class. initTableInfo reads the global camel setting, resolves the table names from the class
 * annotation, then wraps the fields as TableFieldInfo and passes them to setFields. getTableInfo
 * only reads the cache, falling back to the nearest cached superclass and storing that result
 * under the requested class. Initialization is synchronized; lookups are not.
 */
package com.ixrotra.core.sql.metadata;

import com.ixrotra.core.sql.annotation.TableField;
import com.ixrotra.core.sql.annotation.TableLogic;
import com.ixrotra.core.sql.annotation.TableName;
import com.ixrotra.core.sql.utils.ClassUtils;
import com.ixrotra.core.sql.utils.GlobalConfigUtils;
import com.ixrotra.core.sql.utils.ReflectionKit;
import com.ixrotra.core.sql.utils.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class TableInfoHelper {
    
    /**
     * initTableInfo stores entries under the class it was given, while getTableInfo looks them up
     * by ClassUtils.getUserClass of its argument.
     */
    private static final Map<Class<?>, TableInfo> TABLE_INFO_CACHE = new ConcurrentHashMap<>();
    
    /**
     * Returns null for null, primitive or wrapper types and String. For example, if B extends A
     * and only A is cached, B receives A's TableInfo, which is then cached under B so the next
     * lookup hits directly.
     */
    public static TableInfo getTableInfo(Class<?> clazz) {
        if (clazz == null ||
                ReflectionKit.isPrimitiveOrWrapper(clazz) ||
                clazz == String.class) {
            return null;
        }
        Class<?> targetClass = ClassUtils.getUserClass(clazz);
        TableInfo tableInfo = TABLE_INFO_CACHE.get(targetClass);
    
        if (null != tableInfo) {
            return tableInfo;
        }
    
        // 沿父类向上查找已缓存的表信息
        Class<?> currentClass = clazz;
        // The walk stops at Object, or when getSuperclass returns null, as it does for interfaces.
        while (tableInfo == null && currentClass != null && Object.class != currentClass) {
            currentClass = currentClass.getSuperclass();
            tableInfo = currentClass == null ? null : TABLE_INFO_CACHE.get(ClassUtils.getUserClass(currentClass));
        }
        
        if (tableInfo != null) {
            TABLE_INFO_CACHE.put(targetClass, tableInfo);
        }
        return tableInfo;
    }
    
    public static List<TableInfo> getTableInfos() {
        // Returns a snapshot copy, so later cache additions do not show up in it.
        return Collections.unmodifiableList(new ArrayList<>(TABLE_INFO_CACHE.values()));
    }
    
    /**
     * Synchronized, so concurrent first calls for one class build it only once; later calls return
     * the cached instance.
     */
    public static synchronized TableInfo initTableInfo(Class<?> clazz) {
        TableInfo tableInfo;
        if ((tableInfo = TABLE_INFO_CACHE.get(clazz)) != null) {
            return tableInfo;
        }
        
        return initTableInfos(clazz);
    }
    
    private static synchronized TableInfo initTableInfos(Class<?> clazz) {
        TableInfo tableInfo = new TableInfo(clazz);
        // underCamel must be set before initTableName, because deriving names reads it.
        tableInfo.setUnderCamel(GlobalConfigUtils.getConfig().getUnderCamel());
        
        // Names come first because initTableFields reads them and may rewrite them.
        initTableName(clazz, tableInfo);
        initTableFields(clazz, tableInfo);
        
        // 放入缓存
        TABLE_INFO_CACHE.put(clazz, tableInfo);
        
        return tableInfo;
    }
    
    /**
     * Precedence: a non-blank annotation value is used as is. With multiple set, the raw simple
     * name stays until getTableFields clears it. Otherwise the name is derived from the simple
     * class name.
     */
    private static void initTableName(Class<?> clazz, TableInfo tableInfo) {
        Set<String> nameSet = new HashSet<>();
        nameSet.add(clazz.getSimpleName());
        TableName table;
        
        tableInfo.setWithMultiple(false);
    
        if ((table = clazz.getAnnotation(TableName.class)) != null) {
            // @TableName注解的value 是第一执行选项
            if (StringUtils.isNotBlank(table.value())) {
                nameSet.clear();
                nameSet.add(table.value());

            } else if (table.multiple()) {
                tableInfo.setWithMultiple(true);
                
            } else {
                nameSet.clear();
                nameSet.add(getTableName(clazz.getSimpleName(), tableInfo.isUnderCamel()));
            }

        } else {
            nameSet.clear();
            nameSet.add(getTableName(clazz.getSimpleName(), tableInfo.isUnderCamel()));
        }
        
        tableInfo.setNames(nameSet);
    }
    
    /**
     * The optional camel-to-underscore conversion runs first, then firstToLowerCase is applied in
     * every case.
     */
    static String getTableName(String className, boolean underCamel) {
        String tableName = className;
        if (underCamel) {
            tableName = StringUtils.camel2Underline(tableName);
        }
        return StringUtils.firstToLowerCase(tableName);
    }
    
    private static void initTableFields(Class<?> clazz, TableInfo tableInfo) {
        Set<String> tableSetName = tableInfo.getNames();
        
        List<Field> list;
        if (tableInfo.isWithMultiple()) {
            list = getTableFields(clazz, tableSetName, tableInfo.isUnderCamel());
            // getTableFields refills the same set object it was handed, so this stores the
            // refilled set.
            tableInfo.setNames(tableSetName);
        }
        else {
            list = getAllFields(clazz);
        }
        
        List<TableFieldInfo> fieldList = new ArrayList<>();
        for (Field field : list) {
            TableField tableField = field.getAnnotation(TableField.class);
            TableFieldInfo tableFieldInfo = new TableFieldInfo(tableInfo, field, tableField);
            fieldList.add(tableFieldInfo);
        }
        
        tableInfo.setFields(fieldList);
    }
    
    private static boolean isExistTableLogic(List<Field> list) {
        return list.stream().anyMatch(field -> field.isAnnotationPresent(TableLogic.class));
    }
    
    /**
     * Maps each non-blank TableLogic table to true; a repeated table keeps its first entry.
     */
    private static Map<String, Boolean> isExistTablesLogic(List<Field> list) {
        // 返回存在逻辑删除的数据表
        Map<String, Boolean> map = new HashMap<>(GlobalConfigUtils.ARRY_SIZE_DEFAULT);
        list.forEach(f -> {
            TableLogic t;
            if (null != (t = f.getAnnotation(TableLogic.class)) && StringUtils.isNotBlank(t.table())) {
                map.putIfAbsent(t.table(), true);
            }
        });
        return map;
    }
    
    /**
     * Keeps fields with no TableField annotation, or with exist set to true.
     */
    private static List<Field> getAllFields(Class<?> clazz) {
        List<Field> fieldList = ReflectionKit.getFieldList(ClassUtils.getUserClass(clazz));
        return fieldList.stream()
                .filter(field -> {
                    TableField t = field.getAnnotation(TableField.class);
                    return (t == null || t.exist());
                }).collect(Collectors.toList());
    }
    
    /**
     * Clears the name set and refills it while the stream runs, adding the derived name of each
     * non-blank TableField.table. A field is kept if it has a TableField that exists and names a
     * table. It is also kept if it has no TableField but has a TableLogic with a non-blank table.
     * That TableLogic table is not added to the name set here.
     */
    private static List<Field> getTableFields(Class<?> clazz, Set<String> tableSetName, boolean underCamel) {
        List<Field> fieldList = ReflectionKit.getFieldList(ClassUtils.getUserClass(clazz));
        tableSetName.clear();
        return fieldList.stream()
                .filter(field -> {
                    TableField t = field.getAnnotation(TableField.class);
                    boolean hasTableField, isTable = false, isLogicDelete = false;
                    if ((hasTableField = t != null) && (isTable = StringUtils.isNotBlank(t.table()))) {
                        tableSetName.add(getTableName(t.table(), underCamel));
                    }
                    else if (!hasTableField) {
                        TableLogic lg = field.getAnnotation(TableLogic.class);
                        isLogicDelete = lg != null && StringUtils.isNotBlank(lg.table());
                    }
                    // && binds tighter than ||, so this reads (hasTableField && exist && isTable)
                    // || isLogicDelete.
                    return (hasTableField && t.exist() && isTable || isLogicDelete);
                }).collect(Collectors.toList());
    }
}
