/*
 * Final subclass that exposes SqlFactory's static builder factory methods to callers.
 */
package com.ixrotra.core.sql;

import com.ixrotra.core.sql.factory.SqlFactory;

public final class WxySqlUtils extends SqlFactory {
}
