/*
 * Boots a non-web Spring context with caching enabled and a cached UserService for the tests to
 * drive. The run method takes property strings, so each test can set its own configuration and
 * close the context afterwards.
 */
package com.ixrotra.core;

import com.ixrotra.core.common.annotation.EnableRedisCaching;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A Spring Boot application that has this jar, as a user's would be: the library comes in through spring.factories.
 */
@Configuration
@EnableAutoConfiguration
@EnableRedisCaching
public class TestApplication {

    public static ConfigurableApplicationContext run(String... properties) {
        // WebApplicationType.NONE avoids starting a server; properties are given as key=value
        // strings and override the defaults.
        return new SpringApplicationBuilder(TestApplication.class).web(WebApplicationType.NONE).properties(properties).run();
    }

    @Bean
    public UserService userService() {
        return new UserService();
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class User {
        private Long id;
        private String name;
    }

    public static class UserService {
        /**
         * Counts real executions of findUser, so a test can tell a cache hit (count unchanged)
         * from a miss.
         */
        private final AtomicInteger calls = new AtomicInteger();

        public int calls() {
            return calls.get();
        }

        @Cacheable("users")
        public User findUser(Long id) {
            calls.incrementAndGet();
            return new User(id, "user" + id);
        }

        /**
         * Uses a separate cache name, so tests can compare its expiry with the configured users
         * cache.
         */
        @Cacheable("others")
        public User findOther(Long id) {
            return new User(id, "other" + id);
        }

        /**
         * Uses the context's keyGenerator bean instead of the default key, so the Redis key spells
         * out the class, method and argument.
         */
        @Cacheable(cacheNames = "users", keyGenerator = "keyGenerator")
        public User findByName(String name) {
            return new User(7L, name);
        }
    }
}
