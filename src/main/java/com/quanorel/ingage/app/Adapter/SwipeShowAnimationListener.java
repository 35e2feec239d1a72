package com.quanorel.ingage.app.Adapter;

import android.view.animation.Animation;

/**
 * Redraws the mail rows once the relate action has slid into view, so every row shows its own state again.
 */
class SwipeShowAnimationListener implements Animation.AnimationListener {
	final MailSwipeListener listener;

	SwipeShowAnimationListener(MailSwipeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		listener.adapter.notifyDataSetChanged();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
