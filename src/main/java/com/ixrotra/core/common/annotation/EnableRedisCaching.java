package com.ixrotra.core.common.annotation;

import com.ixrotra.core.common.config.RedisCachingConfiguration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * 开启Redis缓存，导入 RedisCachingConfiguration
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Import(value = {RedisCachingConfiguration.class})
@Documented
public @interface EnableRedisCaching {
}
