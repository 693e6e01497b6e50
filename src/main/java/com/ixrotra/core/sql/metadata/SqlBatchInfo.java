/*
 * Carries the settings for a batch SQL operation: whether batching is on, the collection parameter
 * name, the item prefix and the separator placed between inserts.
 */
package com.ixrotra.core.sql.metadata;

import com.ixrotra.core.sql.constants.WxyConstants;

/**
 * 批量操作所需参数
 */
public class SqlBatchInfo {

    //是否批量操作
    private boolean isBatch;
    //批量操作集合参数名
    private String collection;
    //pojo前缀
    private String prefix;
    //插入分隔符
    private String separator;

    /**
     * Leaves isBatch false and the three strings null, unlike the Boolean constructor, which sets
     * empty strings.
     */
    public SqlBatchInfo() {
    }

    /**
     * Unboxing a null Boolean here throws NullPointerException. With true, the collection and
     * prefix come from the constants and the separator is ";". With false, all three are blank.
     */
    public SqlBatchInfo(Boolean isBatch) {
        this.isBatch = isBatch;
        if (isBatch) {
            collection = WxyConstants.DEFAULT_COLLECTION_0;
            prefix = WxyConstants.DEFAULT_PREFIX;
            separator = ";";
        } else {
            collection = "";
            prefix = "";
            separator = "";
        }
    }

    public boolean isBatch() {
        return isBatch;
    }

    public void setBatch(boolean batch) {
        isBatch = batch;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }
}
