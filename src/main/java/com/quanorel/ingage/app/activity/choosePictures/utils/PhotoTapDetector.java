package com.quanorel.ingage.app.activity.choosePictures.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a confirmed single tap on a PhotoView into a call of its tap listener, and a long press
 * into its long click.
 */
class PhotoTapDetector extends GestureDetector.SimpleOnGestureListener {
	final PhotoView view;

	PhotoTapDetector(PhotoView view) {
		this.view = view;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if (view.tapListener != null) {
			view.tapListener.onViewTap(view, e.getX(), e.getY());
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		view.performLongClick();
	}
}
