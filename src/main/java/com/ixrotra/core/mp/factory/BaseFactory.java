package com.ixrotra.core.mp.factory;

/**
 * WxyBaseUtils 的基类
 */
public class BaseFactory {
}
