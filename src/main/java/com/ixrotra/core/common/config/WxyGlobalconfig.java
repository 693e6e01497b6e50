/*
 * Holds the settings Spring binds from properties under the wxy prefix: a camel/underscore switch,
 * Caffeine cache specs, per-key Redis expiry seconds and the sensitive-word source location. The
 * nested static classes mirror each sub-tree, and binding fills them through the public setters,
 * so the setter names decide the property keys. Code elsewhere reads the same instance through
 * Globalconfig.wxyGlobalconfig. Only caffeine starts non-null, while configs and sensitiveword
 * stay null until their properties are supplied.
 */
package com.ixrotra.core.common.config;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.ConfigurationProperties;

import java.util.List;

@ConfigurationProperties(prefix = "wxy")
public class WxyGlobalconfig {
    private static final Logger log = LoggerFactory.getLogger(WxyGlobalconfig.class);

    /**
     * Bound from the underCamel property, or relaxed forms such as under-camel, because the key
     * comes from setUnderCamel and not from the field name; false when absent.
     */
    private Boolean isUnderCamel = false;

    /**
     * Created eagerly so getCaffeine returns a non-null section even when no wxy.caffeine
     * properties exist, unless setCaffeine is later given null.
     */
    private Caffeine caffeine = new Caffeine();

    /**
     * One entry per Redis cache name with its expiry in seconds; null, not an empty list, when
     * wxy.configs is absent.
     */
    private List<Expire> configs;

    /**
     * SensitivewordFilter.refreshSensitiveWordMap dereferences this directly, so wxy.sensitiveword
     * must be configured before that refresh runs.
     */
    private Sensitiveword sensitiveword;

    /**
     * Logs at info level whenever an instance is created, including the default one that
     * GlobalConfigUtils.getConfig builds when none was bound.
     */
    public WxyGlobalconfig() {
        log.info(">>> 初始化配置成功！author: dev email: dev@mail.example <<<");
    }


    public Boolean getUnderCamel() {
        return isUnderCamel;
    }

    public void setUnderCamel(Boolean underCamel) {
        isUnderCamel = underCamel;
    }

    public Caffeine getCaffeine() {
        return caffeine;
    }

    public void setCaffeine(Caffeine caffeine) {
        this.caffeine = caffeine;
    }

    public List<Expire> getConfigs() {
        return configs;
    }

    public void setConfigs(List<Expire> configs) {
        this.configs = configs;
    }

    public Sensitiveword getSensitiveword() {
        return sensitiveword;
    }

    public void setSensitiveword(Sensitiveword sensitiveword) {
        this.sensitiveword = sensitiveword;
    }

    /**
     * wxy.caffeine.*：caffeine缓存配置
     */
    public static class Caffeine {
        private List<String> cacheName;

        private String spec;

        /**
         * Each entry carries its own cacheName list and spec, separate from the outer pair.
         */
        private List<Config> configs;

        public List<String> getCacheName() {
            return cacheName;
        }

        public void setCacheName(List<String> cacheName) {
            this.cacheName = cacheName;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public List<Config> getConfigs() {
            return configs;
        }

        public void setConfigs(List<Config> configs) {
            this.configs = configs;
        }

        /**
         * 单独配置的缓存
         */
        public static class Config {
            private List<String> cacheName;

            private String spec;

            public List<String> getCacheName() {
                return cacheName;
            }

            public void setCacheName(List<String> cacheName) {
                this.cacheName = cacheName;
            }

            public String getSpec() {
                return spec;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }
        }
    }

    /**
     * wxy.configs[*]：redis缓存名称(key)与过期秒数(second)
     */
    public static class Expire {
        private String key;

        /**
         * Primitive, so an entry bound without a second value holds 0.
         */
        private long second;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public long getSecond() {
            return second;
        }

        public void setSecond(long second) {
            this.second = second;
        }
    }

    /**
     * wxy.sensitiveword.*：敏感词词库
     */
    public static class Sensitiveword {
        /**
         * SensitivewordFilter hands this to ResourceUtils.getURL, so a plain file path or a
         * classpath:, file: or http: URL is accepted.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
