package com.quanorel.ingage.app.activity.bigData;

import android.view.animation.Animation;

/**
 * When the indicator has slid under the checked tab, it takes that tab's width.
 */
class TabAnimationListener implements Animation.AnimationListener {
	final TabCheckChangeListener listener;

	TabAnimationListener(TabCheckChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		listener.pager.navIndicator.setLayoutParams(listener.pager.indicatorParams);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
