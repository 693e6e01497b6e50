/*
 * Builds insert SQL. The constructor fixes the type as INSERT and creates a matching
 * BasicSqlProvider. doInsert hands the parameter object to that provider. doInsertBatch first
 * stores batch settings on the parameter and then takes the same path.
 */
package com.ixrotra.core.sql.builder;

import com.ixrotra.core.sql.enums.ProviderType;
import com.ixrotra.core.sql.metadata.BasicSqlProvider;
import com.ixrotra.core.sql.metadata.ProviderInfo;
import com.ixrotra.core.sql.metadata.SqlBatchInfo;
import com.ixrotra.core.sql.metadata.SqlInsertBasicParameter;

public class SqlInsertBuilder extends AbstractSqlBuilder<SqlInsertBuilder, SqlInsertBasicParameter> {
    private SqlInsertBasicParameter sqlInsertBasicParameter = new SqlInsertBasicParameter();

    private BasicSqlProvider basicSqlProvider;

    public SqlInsertBuilder() {
        // The type is set before the provider is created because the provider is built from it.
        parameter().setProviderType(ProviderType.INSERT);

        basicSqlProvider = new BasicSqlProvider(parameter().getProviderType());
    }

    @Override
    protected SqlInsertBasicParameter parameter() {
        return sqlInsertBasicParameter;
    }


    public ProviderInfo doInsert(){
        return basicSqlProvider.doMethod(parameter());
    }
    /**
     * The batch settings stay on the parameter, so a later doInsert on this builder still sees
     * them.
     */
    public ProviderInfo doInsertBatch(SqlBatchInfo sqlBatchInfo){
        parameter().setSqlBatchInfo(sqlBatchInfo);
        return doInsert();
    }

}
