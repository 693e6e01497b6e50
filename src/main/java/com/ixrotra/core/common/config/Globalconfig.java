package com.ixrotra.core.common.config;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "wxy")
public class Globalconfig {
    private static final Logger log = LoggerFactory.getLogger(Globalconfig.class);

    private Boolean isUnderCamel = false;

    public Globalconfig() {
        log.info(">>> 初始化配置成功！author: dev email: dev@mail.example <<<");
    }


    public Boolean getUnderCamel() {
        return isUnderCamel;
    }

    public void setUnderCamel(Boolean underCamel) {
        isUnderCamel = underCamel;
    }
}
