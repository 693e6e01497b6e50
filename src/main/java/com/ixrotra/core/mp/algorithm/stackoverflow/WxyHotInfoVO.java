package com.ixrotra.core.mp.algorithm.stackoverflow;

import com.ixrotra.core.mp.metadata.WxyInfoVO;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 问题的关注人数:qViews
 * 问题的点赞人数:likesCount
 * 问题的反对人数:unLikesCount
 * 问题的答案人数:qAnswers
 * 问题的得分集合:aScores
 * 答案的初始时间:lastPostMillis
 * 答案的最后时间:lastAnswerPostMillis
 *
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class WxyHotInfoVO extends WxyInfoVO {

	/**
	 * 问题的关注人数:qViews
	 */
	protected  long qViews ;
	/**
	 * 问题的点赞人数:likesCount
	 */
	protected  long likesCount ;

	/**
	 * 问题的反对人数:unLikesCount
	 */
	protected  long unLikesCount;

	/**
	 * 问题的答案人数:qAnswers
	 */
	protected  long qAnswers ;
	/**
	 * 问题的得分集合:aScores
	 */
	protected  long[] aScores ;


	/**
	 * 答案的初始时间:lastPostMillis
	 */
	protected  long lastPostMillis ;

	/**
	 * 答案的最后时间:lastAnswerPostMillis
	 */
	protected  long lastAnswerPostMillis ;
}
