/*
 * Common base for the fluent SQL builders. Its one method stores a SqlProviderHandler on the
 * builder's parameter object and returns the concrete builder, so the call can be chained with
 * other configuration calls.
 */
package com.ixrotra.core.sql.builder;

import com.ixrotra.core.sql.handler.SqlProviderHandler;
import com.ixrotra.core.sql.metadata.SqlBasicParameter;
import com.ixrotra.core.sql.metadata.builder.AbstractParameterBuilder;
import com.ixrotra.core.sql.utils.ObjectUtils;

public abstract class AbstractSqlBuilder<T extends AbstractSqlBuilder, C extends SqlBasicParameter> extends AbstractParameterBuilder<T , C> {


    public T registerSqlHandler(SqlProviderHandler sqlProviderHandler) {
        // An empty handler is ignored, which leaves any handler already on the parameter in place.
        if (ObjectUtils.isNotEmpty(sqlProviderHandler)) {
            parameter().setHandler(sqlProviderHandler);
        }

        return self();
    }
}
