/*
 * Keeps the ApplicationContext that Spring passes to this bean in a static field, so static code
 * can look up beans by type through getBean.
 */
package com.ixrotra.core.mp.utils;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 持有 ApplicationContext，供静态方式获取 bean
 */
public class SpringContextUtils implements ApplicationContextAware {

    /**
     * Null until Spring calls setApplicationContext, so getBean before then throws
     * NullPointerException; a later context replaces an earlier one.
     */
    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        SpringContextUtils.applicationContext = applicationContext;
    }

    public static <T> T getBean(Class<T> clazz) {
        return applicationContext.getBean(clazz);
    }
}
