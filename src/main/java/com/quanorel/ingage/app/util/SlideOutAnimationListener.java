/*
 * Implements Animation.AnimationListener with empty callbacks, so attaching it adds no behaviour
 * at start, end or repeat.
 */
package com.quanorel.ingage.app.util;

import android.view.animation.Animation;

/**
 * slideOutView的上移动画的监听；位置已由布局边距完成，动画各阶段无需再处理
 */
class SlideOutAnimationListener implements Animation.AnimationListener {
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
