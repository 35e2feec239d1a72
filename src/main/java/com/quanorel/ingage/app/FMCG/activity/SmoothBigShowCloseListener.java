/*
 * Closes the enlarged-image screen once its SmoothImageView reports animation status 2, releasing
 * the image before finishing the activity.
 */
package com.quanorel.ingage.app.FMCG.activity;

import com.quanorel.ingage.app.widget.SmoothImageView;

class SmoothBigShowCloseListener implements SmoothImageView.OnAnimationStatusListener {
	
	final SmoothBigShowActivity activity;

	SmoothBigShowCloseListener(SmoothBigShowActivity smoothBigShowActivity) {
		this.activity = smoothBigShowActivity;
	}
	
	@Override
	public void onAnimationStatus(int ani_status) {
		if (ani_status == 2) {
			activity.releaseImage();
			activity.finish();
		}
	}
}
