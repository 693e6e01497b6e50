/*
 * Inherits Spring's collection helpers and adds newArrayList, which copies the elements into a new
 * ArrayList and throws NullPointerException for a null argument.
 */
package com.ixrotra.core.sql.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 集合工具：isEmpty 等取自 Spring
 */
public class CollectionUtils extends org.springframework.util.CollectionUtils {

    public static <E> List<E> newArrayList(Collection<? extends E> elements) {
        return new ArrayList<>(elements);
    }
}
