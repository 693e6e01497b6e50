/*
 * Builds MyBatis XML dynamic-SQL fragments as strings. Each public converter names a tag and its
 * attribute pairs and delegates to convert, which writes the opening tag, the body and the closing
 * tag.
 */
package com.ixrotra.core.sql.utils;

/**
 * MyBatis 动态 SQL 脚本工具
 */
public class SqlScriptUtils {

    public static String safeParam(final String param) {
        // MyBatis #{} syntax binds the value as a prepared-statement parameter: safeParam("id")
        // gives #{id}.
        return "#{" + param + "}";
    }

    public static String convertIf(final String sqlScript, final String ifTest, boolean newLine) {
        // With newLine false the fragment stays on one line: convertIf("AND a=#{a}", "a != null",
        // false) gives <if test="a != null">AND a=#{a}</if>.
        return convert("if", newLine, sqlScript, "test", ifTest);
    }

    public static String convertTrim(final String sqlScript, final String prefix, final String suffix,
                                     final String prefixOverrides, final String suffixOverrides) {
        // convertTrim(s, "(", ")", null, ",") omits prefixOverrides and yields <trim prefix="("
        // suffix=")" suffixOverrides=","> followed by s on its own line and then </trim>.
        return convert("trim", true, sqlScript, "prefix", prefix, "suffix", suffix,
                "prefixOverrides", prefixOverrides, "suffixOverrides", suffixOverrides);
    }

    public static String convertWhere(final String sqlScript) {
        return convert("where", true, sqlScript);
    }

    public static String convertSet(final String sqlScript) {
        return convert("set", true, sqlScript);
    }

    public static String convertForeach(final String sqlScript, final String collection, final String index,
                                        final String item, final String separator) {
        return convert("foreach", true, sqlScript, "collection", collection, "index", index,
                "item", item, "separator", separator);
    }

    /**
     * 生成 <tag 属性="值">脚本</tag>，值为空的属性不输出
     */
    private static String convert(String tag, boolean newLine, String sqlScript, String... attributes) {
        StringBuilder sb = new StringBuilder("<").append(tag);
        // attributes alternates name and value, so its length must be even; values are copied as
        // is, without XML escaping.
        for (int i = 0; i < attributes.length; i += 2) {
            // hasLength drops null and empty values, so callers can pass null for attributes they
            // do not need.
            if (StringUtils.hasLength(attributes[i + 1])) {
                sb.append(' ').append(attributes[i]).append("=\"").append(attributes[i + 1]).append('"');
            }
        }
        String lineBreak = newLine ? "\n" : "";
        return sb.append('>').append(lineBreak).append(sqlScript).append(lineBreak).append("</").append(tag).append('>').toString();
    }
}
