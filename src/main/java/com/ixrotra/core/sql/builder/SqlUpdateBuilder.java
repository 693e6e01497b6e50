/*
 * Builds update SQL. The constructor fixes the type as UPDATE and creates a matching
 * BasicSqlProvider. doUpdate passes the parameter object to it, and doUpdateBatch stores batch
 * settings on the parameter before taking the same path.
 */
package com.ixrotra.core.sql.builder;

import com.ixrotra.core.sql.enums.ProviderType;
import com.ixrotra.core.sql.metadata.BasicSqlProvider;
import com.ixrotra.core.sql.metadata.ProviderInfo;
import com.ixrotra.core.sql.metadata.SqlBatchInfo;
import com.ixrotra.core.sql.metadata.SqlUpdateBasicParameter;

public class SqlUpdateBuilder extends AbstractSqlBuilder<SqlUpdateBuilder, SqlUpdateBasicParameter> {
    private SqlUpdateBasicParameter sqlUpdateBasicParameter = new SqlUpdateBasicParameter();

    private BasicSqlProvider basicSqlProvider;

    public SqlUpdateBuilder() {
        // The provider below is constructed from this type, so the order matters.
        parameter().setProviderType(ProviderType.UPDATE);

        basicSqlProvider = new BasicSqlProvider(parameter().getProviderType());
    }

    @Override
    protected SqlUpdateBasicParameter parameter() {
        return sqlUpdateBasicParameter;
    }



    public ProviderInfo doUpdate(){
        return basicSqlProvider.doMethod(parameter());
    }
    /**
     * The settings remain on the parameter, so a later doUpdate on this builder still uses them.
     */
    public ProviderInfo doUpdateBatch(SqlBatchInfo sqlBatchInfo){
        parameter().setSqlBatchInfo(sqlBatchInfo);
        return doUpdate();
    }
}
