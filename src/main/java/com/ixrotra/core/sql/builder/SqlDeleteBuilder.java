/*
 * Builds delete SQL. The constructor marks the parameter object as DELETE and creates a
 * BasicSqlProvider for that type. doDelete then passes the configured parameter to the provider
 * and returns the resulting ProviderInfo.
 */
package com.ixrotra.core.sql.builder;

import com.ixrotra.core.sql.enums.ProviderType;
import com.ixrotra.core.sql.metadata.BasicSqlProvider;
import com.ixrotra.core.sql.metadata.ProviderInfo;
import com.ixrotra.core.sql.metadata.SqlDeleteBasicParameter;

public class SqlDeleteBuilder extends AbstractSqlBuilder<SqlDeleteBuilder, SqlDeleteBasicParameter> {
    private SqlDeleteBasicParameter sqlDeleteBasicParameter = new SqlDeleteBasicParameter();

    private BasicSqlProvider basicSqlProvider;

    public SqlDeleteBuilder() {
        // The type must be set first because the provider below is constructed from it.
        parameter().setProviderType(ProviderType.DELETE);

        basicSqlProvider = new BasicSqlProvider(parameter().getProviderType());
    }

    @Override
    protected SqlDeleteBasicParameter parameter() {
        return sqlDeleteBasicParameter;
    }


    /**
     * Any configuration from the parent builder must already be on the parameter when this runs.
     */
    public ProviderInfo doDelete(){
        return basicSqlProvider.doMethod(parameter());
    }
}
