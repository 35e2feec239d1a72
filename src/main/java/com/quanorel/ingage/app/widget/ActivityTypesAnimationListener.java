/*
 * Animation listener for BottomDialogActivityTypes that acts only when an animation ends; the
 * start and repeat callbacks do nothing.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;
import android.view.animation.Animation;

class ActivityTypesAnimationListener implements Animation.AnimationListener {
	final BottomDialogActivityTypes owner;

	ActivityTypesAnimationListener(BottomDialogActivityTypes owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Calls applyVisibility with INVISIBLE only after the animation has finished.
		owner.applyVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
