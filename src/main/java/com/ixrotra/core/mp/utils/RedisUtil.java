/*
 * Gets and sets plain values through an autowired RedisTemplate's value operations; injection
 * needs a Spring-managed instance, and set stores no expiry.
 */
package com.ixrotra.core.mp.utils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * redis 工具类，基于 RedisConfig 的 RedisTemplate
 */
public class RedisUtil {

    @Autowired
    private RedisTemplate<String, Object> redisTemplate;

    public Object get(String key) {
        return redisTemplate.opsForValue().get(key);
    }

    public void set(String key, Object value) {
        redisTemplate.opsForValue().set(key, value);
    }
}
