/*
 * Copies each animated float onto the view's alpha, scaleX and scaleY, so a value of 0.5 gives
 * half opacity at half size.
 */
package com.quanorel.ingage.app.FMCG.activity;

import android.animation.ValueAnimator;
import android.view.View;

class ViewAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener{

	final SmoothBigShowActivity activity;
	final View view;
	ViewAlphaUpdateListener(SmoothBigShowActivity activity,View view){
		this.activity=activity;
		this.view=view;
	}
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float k = (Float) animation.getAnimatedValue();
		view.setAlpha(k);
		view.setScaleX(k);
		view.setScaleY(k);
	}

}
