/*
 * Tells the owning SiftConditionsLayout to apply a visibility change once an animation finishes,
 * by calling setVisibilityDirect with the position captured at construction. Start and repeat
 * events are ignored.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.animation.Animation;

class AnimationEndListener implements android.view.animation.Animation.AnimationListener {

	final SiftConditionsLayout layout;

	final int position;

	AnimationEndListener(SiftConditionsLayout layout, int i) {
		this.layout = layout;
		position = i;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		layout.setVisibilityDirect(position);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
