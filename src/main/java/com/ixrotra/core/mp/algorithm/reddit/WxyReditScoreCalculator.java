/*
 * Reddit-style hot score: the log of weighted interactions plus a time term that grows by 1 for
 * every 4500 seconds a post is later than a fixed reference time.
 */
package com.ixrotra.core.mp.algorithm.reddit;

import com.ixrotra.core.mp.algorithm.IScoreCalculator;
import com.ixrotra.core.mp.metadata.WxyInfoVO;

public class WxyReditScoreCalculator implements IScoreCalculator {

	@Override
	public double calculateHotScoreValue(WxyInfoVO infoVO) {
		if(!chechParam(infoVO)){
			return 0D;
		}
		// Example: 2 collects, 5 likes, 10 views give 6+5+8=19, log10 ≈ 1.28; a post 45,000 s
		// after the reference adds 10, so ≈ 11.28. The millisecond difference is divided as a
		// long, dropping fractional seconds.
		WxyReditInfoVO vo = (WxyReditInfoVO) infoVO;

		//帖子发布时间与固定时间相差的秒数
		double factor1 = (vo.getFistPostMillis()  - vo.getConstantPostMillis())/1000L;

		//加权后的互动数
		double factor2 = vo.getMCollects() * 3L + vo.getRLikes() * 1L + vo.getDViews() * 0.8D;

		//[log base 10] 互动数（至少为1）取对数，再加上时间项
		return Math.log10(Math.max(factor2, 1D)) + factor1 / 4500D;
	}

	@Override
	public Boolean chechParam(WxyInfoVO infoVO) {
		if( ! (infoVO instanceof WxyReditInfoVO)) return Boolean.FALSE;
		return Boolean.TRUE;
	}
}
