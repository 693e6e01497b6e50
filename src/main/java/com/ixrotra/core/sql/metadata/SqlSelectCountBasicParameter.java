/*
 * Adds no members to SqlBasicParameter; only the type itself differs.
 */
package com.ixrotra.core.sql.metadata;

public class SqlSelectCountBasicParameter extends SqlBasicParameter {
}
