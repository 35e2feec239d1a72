package com.quanorel.ingage.app.activity.choosePictures.utils;

import android.view.ScaleGestureDetector;

/**
 * Passes each pinch step to the detector's listener as a scale factor around the focus point.
 * Steps that are not finite numbers are dropped.
 */
class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
	final TouchGestureDetector detector;

	ScaleListener(TouchGestureDetector detector) {
		this.detector = detector;
	}

	@Override
	public boolean onScale(ScaleGestureDetector scaleDetector) {
		float scaleFactor = scaleDetector.getScaleFactor();
		if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
			return false;
		}
		detector.listener.onScale(scaleFactor, scaleDetector.getFocusX(), scaleDetector.getFocusY());
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector scaleDetector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector scaleDetector) {
	}
}
