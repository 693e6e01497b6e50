/*
 * Builds count-query SQL. The constructor fixes the type as SELECTCOUNT and creates a
 * BasicSqlProvider for that type. doSelectCount passes the configured parameter object to the
 * provider and returns its ProviderInfo.
 */
package com.ixrotra.core.sql.builder;

import com.ixrotra.core.sql.enums.ProviderType;
import com.ixrotra.core.sql.metadata.BasicSqlProvider;
import com.ixrotra.core.sql.metadata.ProviderInfo;
import com.ixrotra.core.sql.metadata.SqlSelectCountBasicParameter;

public class SqlSelectCountBuilder extends AbstractSqlBuilder<SqlSelectCountBuilder,SqlSelectCountBasicParameter> {
    private SqlSelectCountBasicParameter sqlSelectCountBasicParameter = new SqlSelectCountBasicParameter();

    private BasicSqlProvider basicSqlProvider;

    public SqlSelectCountBuilder() {
        // This must run before the provider line, which reads the type back from the parameter.
        parameter().setProviderType(ProviderType.SELECTCOUNT);

        basicSqlProvider = new BasicSqlProvider(parameter().getProviderType());
    }

    @Override
    protected SqlSelectCountBasicParameter parameter() {
        return sqlSelectCountBasicParameter;
    }


    public ProviderInfo doSelectCount(){
        return basicSqlProvider.doMethod(parameter());
    }
}
