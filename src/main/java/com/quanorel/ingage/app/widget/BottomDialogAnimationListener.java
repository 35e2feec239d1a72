/*
 * Hides the owning bottom dialog once an animation finishes by applying INVISIBLE. Start and
 * repeat events are ignored, so the dialog stays shown for as long as the animation runs.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;
import android.view.animation.Animation;

class BottomDialogAnimationListener implements Animation.AnimationListener {
	final BottomDialog owner;

	BottomDialogAnimationListener(BottomDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.applyVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
