/*
 * Loads a sensitive-word list into a static map keyed by word. refreshSensitiveWordMap reads the
 * configured source line by line and builds a new map before replacing the field. Readers
 * therefore see either the old map or the complete new one, and a failed read leaves the old map
 * in place.
 */
package com.ixrotra.core.mp.metadata.sensitiveword;

import com.ixrotra.core.mp.metadata.Globalconfig;
import com.ixrotra.core.mp.utils.MapUtils;
import com.ixrotra.core.sql.exception.WxyException;
import com.ixrotra.core.sql.utils.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.springframework.util.ResourceUtils;

/**
 * 敏感词过滤：词库来自 wxy.sensitiveword.url（文件路径，或 file:、http:、classpath: 地址），UTF-8，每行一个词
 */
public class SensitivewordFilter {

    /**
     * 敏感词库：敏感词 -> true
     */
    public static Map<String, Boolean> sensitiveWordMap = MapUtils.newConcurrentMap();

    /**
     * 重新读取词库，替换当前的敏感词库
     */
    public static void refreshSensitiveWordMap() {
        // getSensitiveword must be non-null here, or this line throws before any reading starts.
        String url = Globalconfig.wxyGlobalconfig.getSensitiveword().getUrl();
        Map<String, Boolean> wordMap = MapUtils.newConcurrentMap();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(ResourceUtils.getURL(url).openStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (StringUtils.isNotBlank(line)) {
                    // Words are trimmed, so " foo " and "foo" collapse into one key.
                    wordMap.put(line.trim(), Boolean.TRUE);
                }
            }
        } catch (IOException e) {
            // ResourceUtils.getURL reports a missing file as FileNotFoundException, an
            // IOException, so that case lands here as well.
            throw new WxyException("读取敏感词库失败:[" + url + "]", e);
        }
        sensitiveWordMap = wordMap;
    }
}
