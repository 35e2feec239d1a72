/*
 * Posts an ArcMenuCloseRunnable built from this listener onto the click listener's menu view when
 * the item animation ends, so the close runs on a later UI-thread pass instead of inside the
 * animation callback.
 */
package com.quanorel.ingage.core.widget;

import android.view.animation.Animation;

/**
 * 点击项的动画结束后收起菜单
 */
class ArcMenuAnimationListener implements Animation.AnimationListener {
	final ArcMenuClickListener clickListener;

	ArcMenuAnimationListener(ArcMenuClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		clickListener.menu.postDelayed(new ArcMenuCloseRunnable(this), 0);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
