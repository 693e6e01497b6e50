/*
 * Builds Spring Caffeine caches from one shared spec string and registers each under its name in
 * the caller's map.
 */
package com.ixrotra.core.mp.config;

import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.caffeine.CaffeineCache;

public class CacheConfig {

    private static final Logger log = LoggerFactory.getLogger(CacheConfig.class);

    /***
     * 缓存初始化规则
     *
     * @param cacheMap
     * @param cacheNames
     * @param caffeineSpec
     */
    public void addCacheObject(Map<String, CaffeineCache> cacheMap, List<String> cacheNames, String caffeineSpec) {
        // Each name gets its own builder and cache, so the caches share settings but not entries,
        // and a repeated name overwrites the earlier map entry.
        for (String cacheName : cacheNames) {
            // Caffeine.from parses the spec text and throws on a malformed spec; recordStats turns
            // on hit and miss counters.
            Caffeine<Object, Object> caffeine = Caffeine.from(caffeineSpec).recordStats();

            // Evictions and other removals are only logged, at debug level.
            caffeine.removalListener((key, value, cause) -> log.debug("缓存键 [{}], 缓存值 [{}] 被淘汰的原因为: [{}]", key, value, cause));


            Cache<Object, Object> cache = caffeine.build();
            CaffeineCache caffeineCache = new CaffeineCache(cacheName, cache);
            cacheMap.put(cacheName, caffeineCache);
        }
    }
}
