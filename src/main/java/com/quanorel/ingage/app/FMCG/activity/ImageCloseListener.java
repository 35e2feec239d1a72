/*
 * Finishes SmoothBigShowActivity when SmoothImageView reports transform status 2; every other
 * status is ignored and the activity stays open.
 */
package com.quanorel.ingage.app.FMCG.activity;

import com.quanorel.ingage.app.widget.SmoothImageView;

class ImageCloseListener implements SmoothImageView.TransformListener {

	final SmoothBigShowActivity activity;

	ImageCloseListener(SmoothBigShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStatus(int status) {
		switch (status) {
		case 2:
			activity.finish();
			break;
		}
	}
}
