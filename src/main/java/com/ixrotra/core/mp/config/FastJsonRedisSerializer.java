package com.ixrotra.core.mp.config;

import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

/**
 * fastjson 的 redis 序列化：写入类名，读回时还原为原来的类
 */
public class FastJsonRedisSerializer<T> extends com.alibaba.fastjson.support.spring.FastJsonRedisSerializer<T> {

    public FastJsonRedisSerializer(Class<T> clazz) {
        super(clazz);
        getFastJsonConfig().setSerializerFeatures(SerializerFeature.WriteClassName);
        getFastJsonConfig().setFeatures(Feature.SupportAutoType);
    }
}
