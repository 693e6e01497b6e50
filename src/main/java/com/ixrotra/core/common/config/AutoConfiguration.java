/*
 * Spring configuration that copies the bound WxyGlobalconfig into the static Globalconfig holder
 * when it is constructed, so the bean methods below can read it. It then defines one cache manager
 * from two options: a Caffeine-backed manager named caffeineCacheManager when wxy.caffeine.enabled
 * is true, or a Redis-backed manager named cacheManager when no caffeineCacheManager bean exists.
 * It also registers SpringContextUtils and WxyDefaults when missing, and a KeyGenerator used for
 * annotation-driven caching.
 */
package com.ixrotra.core.common.config;

import com.ixrotra.core.mp.builder.WxyBuilder;
import com.ixrotra.core.mp.config.CacheConfig;
import com.ixrotra.core.mp.config.FastJsonRedisSerializer;
import com.ixrotra.core.mp.config.WxyDefaults;
import com.ixrotra.core.mp.constants.WxyConstants;
import com.ixrotra.core.mp.metadata.Globalconfig;
import com.ixrotra.core.mp.utils.SpringContextUtils;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigurationPackages;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.cache.CacheManager;
import org.springframework.cache.caffeine.CaffeineCache;
import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.cache.support.SimpleCacheManager;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.Primary;
import org.springframework.data.redis.cache.RedisCacheConfiguration;
import org.springframework.data.redis.cache.RedisCacheManager;
import org.springframework.data.redis.cache.RedisCacheWriter;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.serializer.RedisSerializationContext;

/**
 * 此类为带有 @Configuration 的核心配置类
 *
 */
@Configuration
@AutoConfigureAfter({WxyGlobalconfig.class})
@EnableConfigurationProperties({WxyGlobalconfig.class})
@Import({WxyDefaults.class})
public class AutoConfiguration {

	// Needed by getDefConf to look up the auto-configuration packages passed to the serializer.
	@Autowired
	private BeanFactory beanFactory;

	/**
	 * 注入SpringContextUtils，工具类
	 * @return
	 */
	@Bean
	@ConditionalOnMissingBean
	public SpringContextUtils springContextUtils(){
		return new SpringContextUtils();
	}

	/**
	 * 初始化MP公共字段
	 *
	 * @return
	 */
	@Bean
	@ConditionalOnMissingBean
	public WxyDefaults wxyDefaults() {
		return new WxyDefaults();
	}


	/**
	 * 通过构造器注入全局配置
	 */
	public AutoConfiguration(WxyGlobalconfig wxyGlobalconfig) {
		// Static assignment; both cache manager methods read Globalconfig.wxyGlobalconfig, so they
		// depend on this constructor having run first.
		Globalconfig.wxyGlobalconfig = wxyGlobalconfig;
	}

	/**
	 * wxy.caffeine.enabled=true 时使用caffeine作为spring缓存管理
	 *
	 * @return
	 */
	@Bean(name = "caffeineCacheManager")
	@Primary
	@ConditionalOnMissingBean(name = "redisCacheManager")
	@ConditionalOnProperty(prefix = "wxy.caffeine", name = "enabled", havingValue = "true", matchIfMissing = false)
	public CacheManager caffeineCacheManager() {

		// Helper that is passed cacheMap, a list of cache names and a spec string for each group
		// of caches below.
		CacheConfig cacheConfig = WxyBuilder.of(CacheConfig::new).build();

		WxyGlobalconfig.Caffeine caffeine = Globalconfig.wxyGlobalconfig.getCaffeine();

		//创建cacheManager
		SimpleCacheManager cacheManager = new SimpleCacheManager();

		// Global names are added first, then each per-cache config in list order.
		Map<String, CaffeineCache> cacheMap = new HashMap<>();


		//创建全局配置缓存
		List<String> globalCacheNames = caffeine.getCacheName();
		// A null or empty global name list skips the global spec entirely.
		if (null != globalCacheNames && !globalCacheNames.isEmpty()) {
			cacheConfig.addCacheObject(cacheMap, globalCacheNames, caffeine.getSpec());
		}

		//创建单独配置
		List<WxyGlobalconfig.Caffeine.Config> configs = caffeine.getConfigs();
		if (null != configs && !configs.isEmpty()) {
			for (WxyGlobalconfig.Caffeine.Config config : configs) {
				List<String> cacheNames = config.getCacheName();
				// Configs without cache names are skipped, so their spec has no effect.
				if (null != cacheNames && !cacheNames.isEmpty()) {
					cacheConfig.addCacheObject(cacheMap, cacheNames, config.getSpec());
				}
			}
		}

		//加载配置
		cacheManager.setCaches(cacheMap.values());


		// If no names are configured anywhere, the map stays empty and the manager holds no
		// caches.
		return cacheManager;

	}

	/**
	 * redisCacheManager管理
	 *
	 * @param redisConnectionFactory
	 * @return
	 */
	@Bean
	@ConditionalOnMissingBean(name = "caffeineCacheManager")
	public RedisCacheManager cacheManager(RedisConnectionFactory redisConnectionFactory) {

		// Non-locking writer: reads and writes go straight to Redis without a lock key.
		RedisCacheWriter redisCacheWriter = RedisCacheWriter.nonLockingRedisCacheWriter(redisConnectionFactory);

		// Null-safe count, used only as the map's initial capacity and to skip the loop.
		int configSize = Globalconfig.wxyGlobalconfig.getConfigs() == null ? 0 : Globalconfig.wxyGlobalconfig.getConfigs().size();

		//初始化配置
		RedisCacheConfiguration defConf = getDefConf();
		Map<String, RedisCacheConfiguration> redisCacheConfigurationMap = new HashMap(configSize);
		if (configSize > 0) {
			// Each entry's TTL is in seconds; getSecond 300 gives a 5-minute cache. A repeated key
			// replaces the earlier entry.
			Globalconfig.wxyGlobalconfig.getConfigs().forEach(e -> {
				// entryTtl returns a new configuration, so defConf stays unchanged and every entry
				// shares its serializer and prefix.
				RedisCacheConfiguration conf = defConf.entryTtl(Duration.ofSeconds(e.getSecond()));
				redisCacheConfigurationMap.put(e.getKey(), conf);
			});
		}

		// Cache names absent from the map fall back to the one-hour default.
		return RedisCacheManager.builder(redisConnectionFactory)
				.cacheDefaults(defConf.entryTtl(Duration.ofHours(1))) // 设置缓存的默认过期时间，也是使用Duration设置
				.cacheWriter(redisCacheWriter)
				.withInitialCacheConfigurations(redisCacheConfigurationMap).build();
	}

	/**
	 * 默认配置
	 * fastjson序列化，只还原应用包下的类
	 *
	 * @return
	 */
	private RedisCacheConfiguration getDefConf() {
		// AutoConfigurationPackages.get throws IllegalStateException if no auto-configuration
		// packages were registered.
		FastJsonRedisSerializer<Object> fastJsonRedisSerializer = new FastJsonRedisSerializer<Object>(Object.class, AutoConfigurationPackages.get(beanFactory));
		RedisSerializationContext.SerializationPair<Object> pair = RedisSerializationContext.SerializationPair.fromSerializer(fastJsonRedisSerializer);

		// With null values disabled, caching a null result fails instead of storing it. Keys
		// become DEFAULT_PREFIX + ":" + cacheName + ":" + key; for cache "user" and key "7" that
		// is DEFAULT_PREFIX:user:7.
		return RedisCacheConfiguration.defaultCacheConfig()
				.disableCachingNullValues()
				//自定义key的格式
				.computePrefixWith(cacheName -> WxyConstants.DEFAULT_PREFIX + ":" + cacheName + ":")
				.serializeValuesWith(pair);
	}

	/**
	 * 重写spring使用注解的KeyGenerator
	 * 拼接className，MethodName和Args（以逗号分隔）来组成key
	 *
	 * @return
	 */
	@Bean
	public KeyGenerator keyGenerator() {
		// Example: target class com.x.UserService, method find, args (1, "a") gives
		// "com.x.UserService:find:1,a"; with no args the key ends "find:", and a null argument is
		// written as "null".
		return (target, method, objects) -> {
			StringBuilder sb = new StringBuilder();
			sb.append(target.getClass().getName());
			sb.append(":" + method.getName() + ":");
			String separator = "";
			for (Object obj : objects) {
				sb.append(separator).append(obj);
				separator = ",";
			}
			return sb.toString();
		};
	}
}
