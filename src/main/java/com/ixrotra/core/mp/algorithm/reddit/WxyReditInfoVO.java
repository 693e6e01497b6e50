package com.ixrotra.core.mp.algorithm.reddit;

import com.ixrotra.core.mp.metadata.WxyInfoVO;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 查看的人：dViews
 * 点赞人数：rLikes
 * 收藏人数：mCollects
 * firstPost:帖子发布的时间 需要/1000转换成秒
 * constantPost:固定时间的时间 需要/1000转换成秒
 *
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class WxyReditInfoVO extends WxyInfoVO {

	/**
	 * 查看人数
	 */
	protected  long dViews ;
	/**
	 * 点赞人数
	 */
	protected  long rLikes ;

	/**
	 * 收藏人数
	 */
	protected  long mCollects;

	/**
	 * firstPost:帖子发布的时间 需要/1000转换成秒
	 */
	protected  long fistPostMillis ;
	/**
	 * constantPost:固定时间的时间 需要/1000转换成秒
	 */
	protected  long constantPostMillis ;
}
