/*
 * Static entry points that start each kind of SQL builder. Every method creates a fresh builder,
 * whose constructor already fixes the statement type and provider. When a class is given, it is
 * attached through head(). A null class is skipped, so the builder is returned without a head and
 * the caller has to configure it another way before building.
 */
package com.ixrotra.core.sql.factory;

import com.ixrotra.core.sql.builder.SqlDeleteBuilder;
import com.ixrotra.core.sql.builder.SqlInsertBuilder;
import com.ixrotra.core.sql.builder.SqlSelectCountBuilder;
import com.ixrotra.core.sql.builder.SqlUpdateBuilder;

public class SqlFactory {
    public static SqlInsertBuilder insert(Class<?> head) {

        SqlInsertBuilder insertBuilder = new SqlInsertBuilder();

        // The null check keeps head() from being called with null.
        if (head != null) {
            insertBuilder.head(head);
        }

        return insertBuilder;
    }
    public static SqlUpdateBuilder update(Class<?> head) {

        SqlUpdateBuilder sqlUpdateBuilder = new SqlUpdateBuilder();

        if (head != null) {
            sqlUpdateBuilder.head(head);
        }

        return sqlUpdateBuilder;
    }
    public static SqlDeleteBuilder delete(Class<?> head) {

        SqlDeleteBuilder deleteBuilder = new SqlDeleteBuilder();

        if (head != null) {
            deleteBuilder.head(head);
        }

        return deleteBuilder;
    }

    public static SqlSelectCountBuilder selectCount(Class<?> head) {

        SqlSelectCountBuilder selectCountBuilder = new SqlSelectCountBuilder();

        if (head != null) {
            selectCountBuilder.head(head);
        }

        return selectCountBuilder;
    }

}
