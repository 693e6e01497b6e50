/*
 * Keeps one score-calculator instance per class in a concurrent map. The map is filled once, when
 * the class loads, by scanning the algorithm package for implementations, and initBean can add
 * more later. Callers read the registered instances as a list.
 */
package com.ixrotra.core.mp.builder;

import com.ixrotra.core.mp.algorithm.IScoreCalculator;
import com.ixrotra.core.sql.utils.CollectionUtils;
import com.ixrotra.core.mp.utils.MapUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.reflections.Reflections;

public class ScoreCalculatorBuilder {
    /**
     * Keyed by concrete class, so at most one instance per implementation is held.
     */
    private static final Map<Class<?>, IScoreCalculator> SCORECALCULATOR_LISTS = MapUtils.newConcurrentMap();

    static {
        Reflections reflections = new Reflections("com.ixrotra.core.mp.algorithm");
        Set<Class<? extends IScoreCalculator>> classSet = reflections.getSubTypesOf(IScoreCalculator.class);
        Iterator<Class<? extends IScoreCalculator>> iterator = classSet.iterator();

        while(iterator.hasNext()) {
            try {
                Class<? extends IScoreCalculator> next = iterator.next();
                // newInstance needs an accessible no-argument constructor. A class that cannot be
                // instantiated has its stack trace printed and is skipped, so the remaining
                // classes still register.
                IScoreCalculator instance = next.newInstance();
                SCORECALCULATOR_LISTS.put(next, instance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static List<IScoreCalculator> getScoreCalculatorLists(){
        return CollectionUtils.newArrayList(SCORECALCULATOR_LISTS.values());
    }

    public static void initBean(IScoreCalculator scoreCalculator) {
        // An instance whose class is already present, such as one found by the scan, is ignored
        // rather than replacing the registered one.
        if (!SCORECALCULATOR_LISTS.containsKey(scoreCalculator.getClass())) {
            SCORECALCULATOR_LISTS.put(scoreCalculator.getClass(), scoreCalculator);
        }

    }

    /**
     * 调用即触发类加载，由静态块完成打分器的扫描与注册
     */
    public static void builer(){

    }
}
