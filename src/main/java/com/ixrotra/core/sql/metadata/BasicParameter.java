/*
 * Holds the entity class and provider type that one SQL build works on.
 */
package com.ixrotra.core.sql.metadata;

import com.ixrotra.core.sql.enums.ProviderType;
import lombok.Getter;
import lombok.Setter;

/**
 * 基础参数：实体类与操作类型
 */
@Getter
@Setter
public class BasicParameter {
    private Class<?> clazz;

    private ProviderType providerType;
}
