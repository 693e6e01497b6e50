package com.ixrotra.core.mp.algorithm;

import com.ixrotra.core.mp.metadata.WxyInfoVO;

public interface IScoreCalculator {

	/**
	 * 计算热度的指
	 *
	 * @param infoVO 指标提供
	 * @return 计算 得分值
	 */
	public double calculateHotScoreValue(WxyInfoVO infoVO);

	public Boolean chechParam(WxyInfoVO infoVO);

}
