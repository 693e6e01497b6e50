/*
 * Stack Overflow-style hot score: views, net likes times answers, and summed answer scores,
 * divided by an age term raised to 1.5, so older questions sink.
 */
package com.ixrotra.core.mp.algorithm.stackoverflow;

import com.ixrotra.core.mp.algorithm.IScoreCalculator;
import com.ixrotra.core.mp.metadata.WxyInfoVO;
import com.ixrotra.core.mp.utils.SystemClock;

// Stack Overflow 热门问题算法
public class WxyHotScoreCalculator implements IScoreCalculator {

	@Override
	public double calculateHotScoreValue(WxyInfoVO infoVO) {
		if(!chechParam(infoVO)){
			return 0D;
		}
		WxyHotInfoVO vo = (WxyHotInfoVO) infoVO;
		// 用户感兴趣的指数（关注人数至少为1）
		double factor1 =   Math.log10(Math.max(vo.getQViews(), 1L)) * 4D;
		// 喜欢人数*和*答案

		double qScore = vo.getLikesCount()-vo.getUnLikesCount();
		// Net likes can be negative, which lowers the score.
		double factor2 = (qScore * vo.getQAnswers())/5D;
		// 答案数组
		long sum = 0;
		for (long i : vo.getAScores()) {
			sum += i;
		}
		double factor3 = sum;

		// Both ages are whole seconds measured from the current clock.
		long qAge = (SystemClock.now() - vo.getLastPostMillis()) / 1000;

		long qUpdated = (SystemClock.now() - vo.getLastAnswerPostMillis()) / 1000;

		// Long integer arithmetic; qAge 100 and qUpdated 40 give 100+1-30=71, so a recent answer
		// lowers the divisor.
		double factor4 = qAge + 1 - (qAge - qUpdated) / 2;

		// Compute the rank.
		return (factor1+factor2+factor3) / Math.pow(factor4, 1.5);
	}

	@Override
	public Boolean chechParam(WxyInfoVO infoVO) {
		if( ! (infoVO instanceof WxyHotInfoVO)) return Boolean.FALSE;
		return Boolean.TRUE;
	}
}
