/*
 * Base for fluent builders: subclasses supply the parameter object through parameter(), and head
 * stores the class on it and returns the subclass type for chaining.
 */
package com.ixrotra.core.sql.metadata.builder;

import com.ixrotra.core.sql.metadata.BasicParameter;

public abstract class AbstractParameterBuilder<T extends AbstractParameterBuilder, C extends BasicParameter> {

    protected abstract C parameter();

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T head(Class<?> clazz) {
        parameter().setClazz(clazz);
        return self();
    }
}
