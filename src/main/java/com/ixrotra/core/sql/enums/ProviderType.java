package com.ixrotra.core.sql.enums;

/**
 * Statement kinds; each builder sets one and builds its BasicSqlProvider from it.
 */
public enum ProviderType {


    /**
     * 更新
     */
    UPDATE,

    /**
     * 删除
     */
    DELETE,
    /**
     * 查询条数
     */
    SELECTCOUNT,
    /**
     * 插入
     */
    INSERT;

}
