package com.quanorel.ingage.app.activity.entity;

import android.view.animation.Animation;

/**
 * Slide-in of the filter area: the layout was made visible before the animation started, so
 * the end only redraws the item backgrounds for the shown state.
 */
class SlideInAnimationListener implements Animation.AnimationListener {
	final SiftConditionsLayout layout;

	SlideInAnimationListener(SiftConditionsLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		layout.refreshItemBackgrounds();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
