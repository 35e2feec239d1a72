/*
 * Listens to one child's animation inside an ArcLayout. Only a listener created with lastItem set
 * acts, posting ClearAnimationRunnable when its animation ends.
 */
package com.quanorel.ingage.core.view;

import android.view.animation.Animation;

/**
 * 子项动画结束时，最后一个子项清除全部动画让子项停在新位置
 */
class ArcAnimationListener implements Animation.AnimationListener {
	final ArcLayout arcLayout;
	final boolean lastItem;

	ArcAnimationListener(ArcLayout arcLayout, boolean lastItem) {
		this.arcLayout = arcLayout;
		this.lastItem = lastItem;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (lastItem) {
			// A zero delay still defers the clearing until after this end callback has returned.
			arcLayout.postDelayed(new ClearAnimationRunnable(this), 0);
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
