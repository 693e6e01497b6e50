package com.ixrotra.core.mp.metadata;

/**
 * 打分器指标的基类
 */
public class WxyInfoVO {
}
