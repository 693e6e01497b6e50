/*
 * Runs one-time startup work with caching enabled, after the named auto-configuration bean. When
 * the global config has a sensitive-word URL, it reloads the sensitive-word map and forces the
 * score calculators to register.
 */
package com.ixrotra.core.mp.config;

import com.ixrotra.core.mp.builder.ScoreCalculatorBuilder;
import com.ixrotra.core.mp.metadata.Globalconfig;
import com.ixrotra.core.mp.metadata.sensitiveword.SensitivewordFilter;
import com.ixrotra.core.sql.utils.StringUtils;

import javax.annotation.PostConstruct;

import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.annotation.DependsOn;

/**
 * @Description: 全局初始化
 */
@EnableCaching
@DependsOn("com.ixrotra.core.common.config.AutoConfiguration")
public class WxyDefaults {

    /**
     * Without that URL, neither step runs here, and the calculators register only when
     * ScoreCalculatorBuilder is first loaded elsewhere.
     */
    @PostConstruct
    private void init() {
        // 扫描敏感词词库
        if(StringUtils.checkNotNull(Globalconfig.wxyGlobalconfig.getSensitiveword()) &&
                StringUtils.isNotBlank(Globalconfig.wxyGlobalconfig.getSensitiveword().getUrl())){
            SensitivewordFilter.refreshSensitiveWordMap();

            // 初始化打分器
            ScoreCalculatorBuilder.builer();
        }

    }

}
