/*
 * Pins the exact MyBatis script text the SQL builders produce for insert, batch insert, update,
 * delete and count. The entities cover skipped fields, a logic-delete flag, several tables per
 * class, a replaced handler and invalid mappings. Scripts are compared after collapsing
 * whitespace, so only the tokens and their order matter.
 */
package com.ixrotra.core.sql;

import com.ixrotra.core.sql.annotation.TableField;
import com.ixrotra.core.sql.annotation.TableLogic;
import com.ixrotra.core.sql.annotation.TableName;
import com.ixrotra.core.sql.exception.WxyException;
import com.ixrotra.core.sql.handler.SqlProviderHandlerSelectCountStrategy;
import com.ixrotra.core.sql.metadata.ProviderInfo;
import com.ixrotra.core.sql.metadata.SqlBatchInfo;
import com.ixrotra.core.sql.metadata.TableInfoHelper;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

class WxySqlUtilsTest {

    /**
     * Covers each column case: plain fields, a field marked as not in the table, and a
     * logic-delete flag.
     */
    @TableName("t_user")
    static class User {
        Long id;
        String userName;
        @TableField(exist = false)
        String temp;
        @TableLogic
        Integer deleted;
    }

    /**
     * No annotations and no logic flag, so delete is physical.
     */
    static class Plain {
        Long id;
    }

    /**
     * Each field names its table, so one class yields one script for table a and one for table b.
     */
    @TableName(multiple = true)
    static class Multi {
        @TableField(table = "a")
        String x;
        @TableField(table = "b")
        String y;
    }

    /**
     * Two logic flags in one table is the invalid case.
     */
    static class TwoLogic {
        @TableLogic
        Integer deleted;
        @TableLogic
        Integer removed;
    }

    private static String oneLine(String sql) {
        return sql.replaceAll("\\s+", " ");
    }

    @Test
    void insertGuardsEachColumnAndSkipsNonExisting() {
        String sql = oneLine(WxySqlUtils.insert(User.class).doInsert().getResultMap("t_user"));

        // Strings also skip the empty string while numbers check only null; temp never appears;
        // trim drops the trailing comma of the last included column.
        assertThat(sql).isEqualTo("INSERT INTO t_user <trim prefix=\"(\" suffix=\")\" suffixOverrides=\",\"> "
                + "<if test=\"id != null\">id,</if> <if test=\"userName != null and userName != ''\">userName,</if> "
                + "<if test=\"deleted != null\">deleted,</if> </trim> VALUES <trim prefix=\"(\" suffix=\")\" suffixOverrides=\",\"> "
                + "<if test=\"id != null\">#{id},</if> <if test=\"userName != null and userName != ''\">#{userName},</if> "
                + "<if test=\"deleted != null\">#{deleted},</if> </trim>");
    }

    @Test
    void insertBatchWrapsInForeachWithPrefixedProperties() {
        // One INSERT per list element, joined by ';', with each property read through the item
        // name wxy.
        String sql = oneLine(WxySqlUtils.insert(User.class).doInsertBatch(new SqlBatchInfo(true)).getResultMap("t_user"));

        assertThat(sql).startsWith("<foreach collection=\"list\" item=\"wxy\" separator=\";\"> INSERT INTO t_user")
                .contains("<if test=\"wxy.id != null\">#{wxy.id},</if>")
                .endsWith("</foreach>");
    }

    @Test
    void updateLeavesLogicFieldOutOfSetAndPutsItInWhere() {
        String sql = oneLine(WxySqlUtils.update(User.class).doUpdate().getResultMap("t_user"));

        // The logic flag is kept out of SET, and the where clause adds deleted=0, so only rows not
        // yet deleted match.
        assertThat(sql).isEqualTo("UPDATE t_user <set> <if test=\"id != null\">id=#{id},</if> "
                + "<if test=\"userName != null and userName != ''\">userName=#{userName},</if> </set> "
                + "<where> <if test=\"id != null\"> AND id=#{id}</if> "
                + "<if test=\"userName != null and userName != ''\"> AND userName=#{userName}</if> and deleted=0 </where>");
    }

    @Test
    void deleteIsLogicalWithTableLogicAndPhysicalWithout() {
        // With the flag, delete becomes an UPDATE that sets deleted=1 on rows still at 0.
        assertThat(oneLine(WxySqlUtils.delete(User.class).doDelete().getResultMap("t_user")))
                .startsWith("UPDATE t_user set deleted=1 <where>").endsWith("and deleted=0 </where>");
        assertThat(oneLine(WxySqlUtils.delete(Plain.class).doDelete().getResultMap("plain")))
                .isEqualTo("DELETE FROM plain <where> <if test=\"id != null\"> AND id=#{id}</if> </where>");
    }

    @Test
    void selectCountCountsOneWithWhere() {
        // Counts 1 by default and, like update, excludes logically deleted rows.
        assertThat(oneLine(WxySqlUtils.selectCount(User.class).doSelectCount().getResultMap("t_user")))
                .startsWith("SELECT COUNT(1) FROM t_user <where>").endsWith("and deleted=0 </where>");
    }

    @Test
    void multipleTableEntityGivesOneScriptPerTable() {
        ProviderInfo info = WxySqlUtils.insert(Multi.class).doInsert();

        // The result map keys are table names, one per table.
        assertThat(info.getResultMap()).containsOnlyKeys("a", "b");
        assertThat(info.getResultMap("a")).startsWith("INSERT INTO a").contains("x,").doesNotContain("y,");
        assertThat(info.getResultMap("b")).startsWith("INSERT INTO b").contains("y,").doesNotContain("x,");
    }

    @Test
    void registeredHandlerIsTheOneThatRuns() {
        // The handler registered here replaces the built-in one, shown by COUNT(id) instead of
        // COUNT(1).
        ProviderInfo info = WxySqlUtils.selectCount(User.class).registerSqlHandler(new SqlProviderHandlerSelectCountStrategy() {
            @Override
            protected String sqlCount() {
                return "id";
            }
        }).doSelectCount();

        assertThat(info.getResultMap("t_user")).startsWith("SELECT COUNT(id) FROM t_user");
    }

    @Test
    void twoTableLogicFieldsInOneTableFail() {
        // The error message names the offending class.
        assertThatThrownBy(() -> WxySqlUtils.insert(TwoLogic.class).doInsert())
                .isInstanceOf(WxyException.class)
                .hasMessageContaining(TwoLogic.class.getName());
    }

    @Test
    void tableInfoGivesNoLogicSqlWithoutTableLogicAndNothingForAnInterface() {
        // No logic flag gives an empty string, not null.
        assertThat(TableInfoHelper.initTableInfo(Plain.class).getLogicDeleteSql(true, true, "plain")).isEmpty();
        // An interface maps to no table, so the lookup gives null.
        assertThat(TableInfoHelper.getTableInfo(Runnable.class)).isNull();
    }
}
