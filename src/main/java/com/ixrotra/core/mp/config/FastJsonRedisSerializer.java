/*
 * Redis value serializer that writes each object's class name into its JSON and, when reading,
 * restores typed objects only from the accepted packages.
 */
package com.ixrotra.core.mp.config;

import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.List;

/**
 * fastjson 的 redis 序列化：写入类名，读回时只还原 acceptPackages 下的类（不开启 autoType）
 */
public class FastJsonRedisSerializer<T> extends com.alibaba.fastjson.support.spring.FastJsonRedisSerializer<T> {

    public FastJsonRedisSerializer(Class<T> clazz, List<String> acceptPackages) {
        super(clazz);
        // WriteClassName adds the @type entry that lets Object-typed values be read back as their
        // own class.
        getFastJsonConfig().setSerializerFeatures(SerializerFeature.WriteClassName);
        ParserConfig parserConfig = new ParserConfig();
        // The trailing dot limits each accept rule to the package and its subpackages, so
        // com.ixrotra does not also admit com.ixrotrax.
        acceptPackages.forEach(acceptPackage -> parserConfig.addAccept(acceptPackage + "."));
        getFastJsonConfig().setParserConfig(parserConfig);
    }
}
