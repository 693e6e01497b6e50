/*
 * Builds the application's RedisTemplate with plain string keys and JSON values whose class
 * restoration is limited to the application's own packages.
 */
package com.ixrotra.core.mp.config;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.boot.autoconfigure.AutoConfigurationPackages;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.StringRedisSerializer;

/**
 * RedisTemplate：String 键，fastjson 值（只还原应用包下的类）
 */
@Configuration
public class RedisConfig {

    @Bean
    public RedisTemplate<String, Object> redisTemplate(RedisConnectionFactory redisConnectionFactory, BeanFactory beanFactory) {
        RedisTemplate<String, Object> redisTemplate = new RedisTemplate<>();
        redisTemplate.setConnectionFactory(redisConnectionFactory);
        // String keys keep entries readable and addressable by the same names a
        // StringRedisTemplate uses.
        redisTemplate.setKeySerializer(new StringRedisSerializer());
        // AutoConfigurationPackages.get returns the packages registered by auto-configuration,
        // normally the application's base package, and throws if none was registered.
        redisTemplate.setValueSerializer(new FastJsonRedisSerializer<>(Object.class, AutoConfigurationPackages.get(beanFactory)));
        return redisTemplate;
    }
}
