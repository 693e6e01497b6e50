package com.ixrotra.core.mp.metadata;

import com.ixrotra.core.common.config.WxyGlobalconfig;

/**
 * 全局配置持有者：Spring 启动时由 AutoConfiguration 注入；未使用 Spring 时可自行设置，
 * 否则 GlobalConfigUtils.getConfig() 使用默认配置
 */
public class Globalconfig {

    public static WxyGlobalconfig wxyGlobalconfig;

}
