/*
 * Checks the two hot-score calculators against values worked out by hand, including zero counts
 * and an info object of the wrong kind.
 */
package com.ixrotra.core.mp.algorithm;

import com.ixrotra.core.mp.algorithm.reddit.WxyReditInfoVO;
import com.ixrotra.core.mp.algorithm.reddit.WxyReditScoreCalculator;
import com.ixrotra.core.mp.algorithm.stackoverflow.WxyHotInfoVO;
import com.ixrotra.core.mp.algorithm.stackoverflow.WxyHotScoreCalculator;
import com.ixrotra.core.mp.utils.SystemClock;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.within;

class ScoreCalculatorTest {

    @Test
    void redditScoresLogOfInteractionsPlusAge() {
        WxyReditInfoVO vo = new WxyReditInfoVO(100, 10, 5, 1000000000L, 0L);

        // 1000000/4500 is about 222.22, so the age term dominates the log term log10(105), which
        // is about 2.02.
        assertThat(new WxyReditScoreCalculator().calculateHotScoreValue(vo))
                .isCloseTo(Math.log10(105) + 1000000 / 4500D, within(1e-9));
    }

    @Test
    void calculatorScoresZeroForAnotherKindOfInfo() {
        // A calculator given another calculator's info type returns 0 rather than failing.
        assertThat(new WxyReditScoreCalculator().calculateHotScoreValue(new WxyHotInfoVO())).isZero();
    }

    @Test
    void stackOverflowScoresQuestionAgainstClock() {
        long now = SystemClock.now();
        // The timestamps are milliseconds before now, giving the 199 and 99 seconds used in the
        // formula.
        WxyHotInfoVO vo = new WxyHotInfoVO(100, 10, 2, 5, new long[]{3, 1}, now - 199000, now - 99000);

        // (log10(100)*4 + (10-2)*5/5 + 3+1) / (199 + 1 - (199-99)/2)^1.5
        assertThat(new WxyHotScoreCalculator().calculateHotScoreValue(vo))
                .isCloseTo(20 / Math.pow(150, 1.5), within(1e-9));
    }

    @Test
    void noInteractionsOrViewsGiveAFiniteScore() {
        long now = SystemClock.now();

        // The expected value is the age term alone, so with zero counts the log term contributes 0
        // instead of log10(0), which is negative infinity.
        assertThat(new WxyReditScoreCalculator().calculateHotScoreValue(new WxyReditInfoVO(0, 0, 0, 1000000000L, 0L)))
                .isCloseTo(1000000 / 4500D, within(1e-9));
        // Zero views remove the 8 that log10(100)*4 contributed, leaving 8 + 4 = 12 over the same
        // 150^1.5.
        assertThat(new WxyHotScoreCalculator().calculateHotScoreValue(new WxyHotInfoVO(0, 10, 2, 5, new long[]{3, 1}, now - 199000, now - 99000)))
                .isCloseTo(12 / Math.pow(150, 1.5), within(1e-9));
    }
}
