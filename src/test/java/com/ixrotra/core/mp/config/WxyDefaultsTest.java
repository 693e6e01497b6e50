/*
 * Checks start-up defaults: loading the sensitive-word list from a URL and reloading it, a blank
 * or unreadable URL, and the calculator registry. The word map is static, so each test either
 * resets it or asserts its exact contents.
 */
package com.ixrotra.core.mp.config;

import com.ixrotra.core.TestApplication;
import com.ixrotra.core.mp.algorithm.reddit.WxyReditScoreCalculator;
import com.ixrotra.core.mp.algorithm.stackoverflow.WxyHotScoreCalculator;
import com.ixrotra.core.mp.builder.ScoreCalculatorBuilder;
import com.ixrotra.core.mp.metadata.sensitiveword.SensitivewordFilter;
import com.ixrotra.core.sql.exception.WxyException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.ConfigurableApplicationContext;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ConcurrentHashMap;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

class WxyDefaultsTest {

    @TempDir
    Path dir;

    @Test
    void startUpLoadsSensitiveWordsAndReloadReplacesThem() throws IOException {
        // Includes a blank line and surrounding spaces: the loaded keys are trimmed and the empty
        // line is skipped.
        Path words = Files.write(dir.resolve("words.txt"), "赌博\n\nspam\n  毒品  \n".getBytes(StandardCharsets.UTF_8));
        try (ConfigurableApplicationContext context = TestApplication.run("wxy.sensitiveword.url=" + words)) {
            assertThat(SensitivewordFilter.sensitiveWordMap).containsOnlyKeys("赌博", "spam", "毒品");

            Files.write(words, "scam\n".getBytes(StandardCharsets.UTF_8));
            // Refresh rereads the same URL and replaces the map instead of adding to it.
            SensitivewordFilter.refreshSensitiveWordMap();

            assertThat(SensitivewordFilter.sensitiveWordMap).containsOnlyKeys("scam");
        }
    }

    @Test
    void blankUrlLoadsNothing() {
        // Clears entries a previous test left in the static map, so an empty result means nothing
        // was loaded.
        SensitivewordFilter.sensitiveWordMap = new ConcurrentHashMap<>();
        try (ConfigurableApplicationContext context = TestApplication.run("wxy.sensitiveword.url=")) {
            assertThat(SensitivewordFilter.sensitiveWordMap).isEmpty();
        }
    }

    @Test
    void unreadableUrlFailsNamingIt() {
        // Start-up itself fails; the WxyException naming the URL sits somewhere in the cause
        // chain.
        assertThatThrownBy(() -> TestApplication.run("wxy.sensitiveword.url=classpath:no-such-words.txt"))
                .satisfies(e -> assertThat(findWxyException(e)).hasMessageContaining("classpath:no-such-words.txt"));
    }

    @Test
    void registryFindsBothCalculators() {
        // Fills the registry before it is read.
        ScoreCalculatorBuilder.builer();

        assertThat(ScoreCalculatorBuilder.getScoreCalculatorLists())
                .extracting(Object::getClass)
                .containsExactlyInAnyOrder(WxyReditScoreCalculator.class, WxyHotScoreCalculator.class);
    }

    private static Throwable findWxyException(Throwable e) {
        // Walks the causes until it finds a WxyException; it returns null if there is none, which
        // makes the assertion fail.
        while (e != null && !(e instanceof WxyException)) {
            e = e.getCause();
        }
        return e;
    }
}
