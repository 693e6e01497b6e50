/*
 * Infrastructure-role configuration that imports RedisConfig and registers a RedisUtil bean only
 * when the context has none; @EnableRedisCaching brings it in.
 */
package com.ixrotra.core.common.config;

import com.ixrotra.core.mp.config.RedisConfig;
import com.ixrotra.core.mp.utils.RedisUtil;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.Role;

/**
 * @description config配置
 */
@Role(BeanDefinition.ROLE_INFRASTRUCTURE)
@Import(RedisConfig.class)
public class RedisCachingConfiguration {


	/**
	 * Marked infrastructure so it is treated as internal support rather than application code.
	 */
	@Bean
	@Role(BeanDefinition.ROLE_INFRASTRUCTURE)
	@ConditionalOnMissingBean
	public RedisUtil redisUtil() {
		return new RedisUtil();
	}


}
