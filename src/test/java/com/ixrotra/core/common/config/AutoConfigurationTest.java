/*
 * Starts the test application with different properties and checks what the library's
 * auto-configuration provides, using a reachable Redis where needed. It covers the Redis cache
 * manager with its key prefix and expiries, the key generator, RedisUtil and SpringContextUtils, a
 * Caffeine cache manager in place of Redis, and the under-camel setting reaching the SQL builders.
 * Each test opens its own context in try-with-resources, so properties from one test do not carry
 * into the next.
 */
package com.ixrotra.core.common.config;

import com.ixrotra.core.TestApplication;
import com.ixrotra.core.TestApplication.User;
import com.ixrotra.core.TestApplication.UserService;
import com.ixrotra.core.mp.metadata.Globalconfig;
import com.ixrotra.core.mp.utils.RedisUtil;
import com.ixrotra.core.mp.utils.SpringContextUtils;
import com.ixrotra.core.sql.WxySqlUtils;
import com.ixrotra.core.sql.annotation.TableField;
import com.ixrotra.core.sql.annotation.TableLogic;
import com.ixrotra.core.sql.annotation.TableName;
import org.junit.jupiter.api.Test;
import org.springframework.cache.CacheManager;
import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.cache.support.SimpleCacheManager;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.data.redis.cache.RedisCacheManager;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.serializer.SerializationException;

import java.lang.reflect.Method;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

class AutoConfigurationTest {

    @Test
    void redisCacheManagerKeepsValuesUnderWxyPrefixWithConfiguredTtl() {
        // Gives the users cache a 120-second TTL; the others cache has no entry and falls back to
        // the default.
        try (ConfigurableApplicationContext context = TestApplication.run("wxy.configs[0].key=users", "wxy.configs[0].second=120")) {
            StringRedisTemplate redis = context.getBean(StringRedisTemplate.class);
            // Clears keys left by earlier runs, so the first findUser is a real miss and the TTLs
            // are fresh.
            redis.delete(java.util.Arrays.asList("wxy:users:1", "wxy:others:1"));
            UserService service = context.getBean(UserService.class);

            User first = service.findUser(1L);
            User second = service.findUser(1L);

            assertThat(context.getBean(CacheManager.class)).isInstanceOf(RedisCacheManager.class);
            assertThat(second).isEqualTo(first).isInstanceOf(User.class);
            // One execution for two calls: the second call was answered from Redis.
            assertThat(service.calls()).isEqualTo(1);
            // A range is used because seconds may pass between the write and the read; the key
            // shows the wxy:cacheName:key layout.
            assertThat(redis.getExpire("wxy:users:1")).isBetween(110L, 120L);
            service.findOther(1L);
            // The unconfigured cache gets 3600 seconds, one hour.
            assertThat(redis.getExpire("wxy:others:1")).isBetween(3590L, 3600L);
        }
    }

    @Test
    void keyGeneratorJoinsClassMethodAndArgs() throws Exception {
        try (ConfigurableApplicationContext context = TestApplication.run()) {
            // Expected key: the prefix, the cache name, then the class name, method name and
            // argument, joined with colons.
            String key = "wxy:users:" + UserService.class.getName() + ":findByName:bob";
            StringRedisTemplate redis = context.getBean(StringRedisTemplate.class);
            redis.delete(key);

            context.getBean(UserService.class).findByName("bob");

            assertThat(redis.hasKey(key)).isTrue();
            KeyGenerator keyGenerator = context.getBean("keyGenerator", KeyGenerator.class);
            Method findUser = UserService.class.getMethod("findUser", Long.class);
            // Arguments (1, 23) and (12, 3) would both read 123 if joined without a separator;
            // different keys show they are kept apart.
            assertThat(keyGenerator.generate(new UserService(), findUser, 1, 23))
                    .isNotEqualTo(keyGenerator.generate(new UserService(), findUser, 12, 3));
        }
    }

    @Test
    void redisUtilRoundTripsThroughRedisAndSpringContextUtilsGivesBeans() {
        try (ConfigurableApplicationContext context = TestApplication.run()) {
            RedisUtil redisUtil = SpringContextUtils.getBean(RedisUtil.class);
            // The static lookup must hand back the same singleton the running context holds.
            assertThat(redisUtil).isSameAs(context.getBean(RedisUtil.class));

            // The non-ASCII name checks that the text survives the JSON round trip.
            redisUtil.set("wxy:test:redisUtil", new User(3L, "张三"));

            assertThat(redisUtil.get("wxy:test:redisUtil")).isEqualTo(new User(3L, "张三"));
            // Writes raw JSON whose @type names a class outside the application's packages, going
            // around the value serializer.
            context.getBean(StringRedisTemplate.class).opsForValue().set("wxy:test:foreign", "{\"@type\":\"org.yaml.snakeyaml.DumperOptions\"}");
            // Reading it back through RedisUtil must be refused by the accept list rather than
            // build that class.
            assertThatThrownBy(() -> redisUtil.get("wxy:test:foreign")).isInstanceOf(SerializationException.class);
        }
    }

    @Test
    void caffeineCacheManagerHoldsGlobalAndSingleCaches() {
        // The global cache-name list a,b shares one spec; configs adds cache c with its own spec.
        try (ConfigurableApplicationContext context = TestApplication.run("wxy.caffeine.enabled=true",
                "wxy.caffeine.cache-name=a,b", "wxy.caffeine.spec=maximumSize=100",
                "wxy.caffeine.configs[0].cache-name=c", "wxy.caffeine.configs[0].spec=maximumSize=10")) {
            CacheManager cacheManager = context.getBean(CacheManager.class);

            assertThat(cacheManager).isInstanceOf(SimpleCacheManager.class);
            assertThat(cacheManager.getCacheNames()).containsExactlyInAnyOrder("a", "b", "c");
            // With Caffeine enabled, no Redis cache manager is created at all.
            assertThat(context.getBeansOfType(RedisCacheManager.class)).isEmpty();
        }
    }

    @Test
    void caffeineEnabledAloneStarts() {
        try (ConfigurableApplicationContext context = TestApplication.run("wxy.caffeine.enabled=true")) {
            // With no names given, the manager starts empty instead of failing.
            assertThat(context.getBean(CacheManager.class).getCacheNames()).isEmpty();
        }
    }

    @Test
    void underCamelReachesSqlBuilders() {
        // Keeps the static global config so it can be restored, since the run below can change it
        // and the change outlives the context.
        WxyGlobalconfig before = Globalconfig.wxyGlobalconfig;
        try (ConfigurableApplicationContext context = TestApplication.run("wxy.under-camel=true")) {
            // With under-camel on, the field userName becomes the column user_name, while the
            // #{userName} property keeps the field name.
            String sql = WxySqlUtils.insert(UserInfo.class).doInsert().getResultMap("user_info");

            assertThat(sql).startsWith("INSERT INTO user_info").contains("user_name,").contains("#{userName}");
            // The camel-case table attribute userAccount is converted too, giving the single key
            // user_account.
            assertThat(WxySqlUtils.delete(UserAccount.class).doDelete().getResultMap())
                    .containsOnlyKeys("user_account")
                    .hasEntrySatisfying("user_account", delete -> assertThat(delete).contains("deleted=1").contains("account_no=#{accountNo}"));
        } finally {
            Globalconfig.wxyGlobalconfig = before;
        }
    }

    /**
     * Plain entity with no annotations; its userName field exercises the column conversion.
     */
    static class UserInfo {
        Long id;
        String userName;
    }

    /**
     * The fields name their table in camel case, so the conversion of table names is exercised as
     * well.
     */
    @TableName(multiple = true)
    static class UserAccount {
        @TableField(table = "userAccount")
        String accountNo;
        @TableLogic(table = "userAccount")
        Integer deleted;
    }
}
