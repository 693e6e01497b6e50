/*
 * Wraps a Supplier so build() returns whatever it yields; of is the only entry point because the
 * constructor is private.
 */
package com.ixrotra.core.mp.builder;

import java.util.function.Supplier;

/**
 * 通用构建器
 */
public class WxyBuilder<T> {

    private final Supplier<T> instantiator;

    private WxyBuilder(Supplier<T> instantiator) {
        this.instantiator = instantiator;
    }

    public static <T> WxyBuilder<T> of(Supplier<T> instantiator) {
        return new WxyBuilder<>(instantiator);
    }

    public T build() {
        return instantiator.get();
    }
}
