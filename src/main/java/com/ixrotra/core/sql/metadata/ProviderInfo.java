/*
 * Holds the SQL-building text for one SQL method name, kept per table name in five separate string
 * maps: column, where, upset, values and result scripts. Each map stays null until a per-table
 * setter creates it or a whole-map setter supplies one. Callers usually chain the per-table
 * setters to fill entries and later read one back by table name. The no-arg getters and whole-map
 * setters expose or replace a map directly. equals, hashCode and toString all cover the method
 * name plus the five maps.
 */
package com.ixrotra.core.sql.metadata;

import com.ixrotra.core.sql.utils.CollectionUtils;

import java.util.HashMap;
import java.util.Map;

public class ProviderInfo {
    private String sqlMethod;
    /**
     * Each of these maps goes from a table name to a script string, so one ProviderInfo can hold
     * different scripts for several tables under the same SQL method.
     */
    private Map<String, String> columnScriptMap;
    private Map<String, String> whereScriptMap;
    private Map<String, String> upSetScriptMap;
    private Map<String, String> valuesScriptMap;
    private Map<String, String> resultMap;

    /**
     * Only the method name is set here; all five maps start null until a setter runs.
     */
    public ProviderInfo(String sqlMethod) {
        this.sqlMethod = sqlMethod;
    }

    public String getSqlMethod() {
        return sqlMethod;
    }

    public ProviderInfo setSqlMethod(String sqlMethod) {
        this.sqlMethod = sqlMethod;
        return this;
    }

    /**
     * Returns an empty string when CollectionUtils reports the map empty. If the map has entries
     * but none for this table, the map lookup yields null, so a missing script comes back in two
     * different forms.
     */
    public String getColumnScriptMap(String tableName) {
        if (CollectionUtils.isEmpty(columnScriptMap)) {
            return "";
        } else {
            return columnScriptMap.get(tableName);
        }
    }

    /**
     * A fresh HashMap replaces the field whenever CollectionUtils reports it empty. An empty map
     * handed in through setColumnScriptMap(Map) is therefore dropped, and the caller's instance
     * never sees this put. Returns this for chaining, e.g. new
     * ProviderInfo(m).setColumnScriptMap("t1", a).setWhereScriptMap("t1", b).
     */
    public ProviderInfo setColumnScriptMap(String tableName, String columnScript) {
        if (CollectionUtils.isEmpty(columnScriptMap)) {
            columnScriptMap = new HashMap<>();
        }
        // A non-empty map stored by the whole-map setter is written into directly, so the put is
        // visible through the caller's reference too. A second put for the same table overwrites
        // the first.
        columnScriptMap.put(tableName, columnScript);
        return this;
    }

    /**
     * Same empty-string versus null rule as getColumnScriptMap(String), applied to the where
     * scripts.
     */
    public String getWhereScriptMap(String tableName) {
        if (CollectionUtils.isEmpty(whereScriptMap)) {
            return "";
        } else {
            return whereScriptMap.get(tableName);
        }
    }

    /**
     * Same lazy creation and chaining as setColumnScriptMap(String, String).
     */
    public ProviderInfo setWhereScriptMap(String tableName, String whereScript) {
        if (CollectionUtils.isEmpty(whereScriptMap)) {
            whereScriptMap = new HashMap<>();
        }
        whereScriptMap.put(tableName, whereScript);
        return this;
    }

    /**
     * Same read rule as the column lookup, for the upset scripts.
     */
    public String getUpSetScriptMap(String tableName) {
        if (CollectionUtils.isEmpty(upSetScriptMap)) {
            return "";
        } else {
            return upSetScriptMap.get(tableName);
        }
    }

    /**
     * Same lazy creation and overwrite-per-table behaviour as the other per-table setters.
     */
    public ProviderInfo setUpSetScriptMap(String tableName, String upSetScript) {
        if (CollectionUtils.isEmpty(upSetScriptMap)) {
            upSetScriptMap = new HashMap<>();
        }
        upSetScriptMap.put(tableName, upSetScript);
        return this;
    }

    /**
     * Same read rule as the column lookup, for the values scripts.
     */
    public String getValuesScriptMap(String tableName) {
        if (CollectionUtils.isEmpty(valuesScriptMap)) {
            return "";
        } else {
            return valuesScriptMap.get(tableName);
        }
    }

    /**
     * Same lazy creation and chaining as the other per-table setters.
     */
    public ProviderInfo setValuesScriptMap(String tableName, String valuesScript) {
        if (CollectionUtils.isEmpty(valuesScriptMap)) {
            valuesScriptMap = new HashMap<>();
        }
        valuesScriptMap.put(tableName, valuesScript);
        return this;
    }

    /**
     * Same read rule as the column lookup, for the result entries.
     */
    public String getResultMap(String tableName) {
        if (CollectionUtils.isEmpty(resultMap)) {
            return "";
        } else {
            return resultMap.get(tableName);
        }
    }

    /**
     * Same lazy creation and chaining as the other per-table setters.
     */
    public ProviderInfo setResultMap(String tableName, String result) {
        if (CollectionUtils.isEmpty(resultMap)) {
            resultMap = new HashMap<>();
        }
        resultMap.put(tableName, result);
        return this;
    }

    /**
     * Returns the field itself, possibly null, so changes made through it alter this object and
     * its equals and hashCode.
     */
    public Map<String, String> getColumnScriptMap() {
        return this.columnScriptMap;
    }

    public Map<String, String> getWhereScriptMap() {
        return this.whereScriptMap;
    }

    public Map<String, String> getUpSetScriptMap() {
        return this.upSetScriptMap;
    }

    public Map<String, String> getValuesScriptMap() {
        return this.valuesScriptMap;
    }

    public Map<String, String> getResultMap() {
        return this.resultMap;
    }

    /**
     * Unlike the per-table setters, these return void and cannot be chained; they store the given
     * reference as is.
     */
    public void setColumnScriptMap(final Map<String, String> columnScriptMap) {
        this.columnScriptMap = columnScriptMap;
    }

    public void setWhereScriptMap(final Map<String, String> whereScriptMap) {
        this.whereScriptMap = whereScriptMap;
    }

    public void setUpSetScriptMap(final Map<String, String> upSetScriptMap) {
        this.upSetScriptMap = upSetScriptMap;
    }

    public void setValuesScriptMap(final Map<String, String> valuesScriptMap) {
        this.valuesScriptMap = valuesScriptMap;
    }

    public void setResultMap(final Map<String, String> resultMap) {
        this.resultMap = resultMap;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ProviderInfo)) return false;
        final ProviderInfo other = (ProviderInfo) o;
        // canEqual lets a subclass that overrides it refuse equality with a plain ProviderInfo,
        // keeping the result the same in both directions.
        if (!other.canEqual(this)) return false;
        final Object this$sqlMethod = this.getSqlMethod();
        final Object other$sqlMethod = other.getSqlMethod();
        // Every field is compared null-safely: two nulls count as equal, a null and a non-null do
        // not.
        if (this$sqlMethod == null ? other$sqlMethod != null : !this$sqlMethod.equals(other$sqlMethod)) return false;
        // Maps compare by contents through Map.equals, so an empty map and a null map are unequal.
        final Object this$columnScriptMap = this.getColumnScriptMap();
        final Object other$columnScriptMap = other.getColumnScriptMap();
        if (this$columnScriptMap == null ? other$columnScriptMap != null : !this$columnScriptMap.equals(other$columnScriptMap))
            return false;
        final Object this$whereScriptMap = this.getWhereScriptMap();
        final Object other$whereScriptMap = other.getWhereScriptMap();
        if (this$whereScriptMap == null ? other$whereScriptMap != null : !this$whereScriptMap.equals(other$whereScriptMap))
            return false;
        final Object this$upSetScriptMap = this.getUpSetScriptMap();
        final Object other$upSetScriptMap = other.getUpSetScriptMap();
        if (this$upSetScriptMap == null ? other$upSetScriptMap != null : !this$upSetScriptMap.equals(other$upSetScriptMap))
            return false;
        final Object this$valuesScriptMap = this.getValuesScriptMap();
        final Object other$valuesScriptMap = other.getValuesScriptMap();
        if (this$valuesScriptMap == null ? other$valuesScriptMap != null : !this$valuesScriptMap.equals(other$valuesScriptMap))
            return false;
        final Object this$resultMap = this.getResultMap();
        final Object other$resultMap = other.getResultMap();
        if (this$resultMap == null ? other$resultMap != null : !this$resultMap.equals(other$resultMap)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ProviderInfo;
    }

    @Override
    public int hashCode() {
        // Folds the six fields in the same order equals compares them, multiplying by 59 and
        // adding 43 for a null. For example, a null sqlMethod gives 1*59+43=102, then a null
        // column map gives 102*59+43=6061.
        final int PRIME = 59;
        int result = 1;
        final Object $sqlMethod = this.getSqlMethod();
        result = result * PRIME + ($sqlMethod == null ? 43 : $sqlMethod.hashCode());
        final Object $columnScriptMap = this.getColumnScriptMap();
        result = result * PRIME + ($columnScriptMap == null ? 43 : $columnScriptMap.hashCode());
        final Object $whereScriptMap = this.getWhereScriptMap();
        result = result * PRIME + ($whereScriptMap == null ? 43 : $whereScriptMap.hashCode());
        final Object $upSetScriptMap = this.getUpSetScriptMap();
        result = result * PRIME + ($upSetScriptMap == null ? 43 : $upSetScriptMap.hashCode());
        final Object $valuesScriptMap = this.getValuesScriptMap();
        result = result * PRIME + ($valuesScriptMap == null ? 43 : $valuesScriptMap.hashCode());
        final Object $resultMap = this.getResultMap();
        result = result * PRIME + ($resultMap == null ? 43 : $resultMap.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as null and each map through its own toString.
        return "ProviderInfo(sqlMethod=" + this.getSqlMethod() + ", columnScriptMap=" + this.getColumnScriptMap() + ", whereScriptMap=" + this.getWhereScriptMap() + ", upSetScriptMap=" + this.getUpSetScriptMap() + ", valuesScriptMap=" + this.getValuesScriptMap() + ", resultMap=" + this.getResultMap() + ")";
    }
}
