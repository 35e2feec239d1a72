package com.quanorel.ingage.app.activity.choosePictures.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Picture view for the previews: a pinch zooms between 1x and 3x, a drag moves the zoomed
 * picture, a tap is passed to the tap listener and a long press to the long-click listener.
 */
public class PhotoView extends ImageView implements TouchGestureDetector.TouchListener {
	static final float MAX_SCALE = 3f;

	final Matrix matrix = new Matrix();
	final TouchGestureDetector touchDetector;
	final GestureDetector tapDetector;
	PhotoViewListeners.OnViewTapListener tapListener;
	float scale = 1f;

	public PhotoView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		touchDetector = TouchGestureDetector.create(context, this);
		tapDetector = new GestureDetector(context, new PhotoTapDetector(this));
	}

	public void setOnPhotoTapListener(PhotoViewListeners.OnViewTapListener listener) {
		tapListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		tapDetector.onTouchEvent(event);
		touchDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public void onDrag(float dx, float dy) {
		if (scale > 1f) {
			matrix.postTranslate(dx, dy);
			setImageMatrix(matrix);
		}
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		float next = Math.max(1f, Math.min(MAX_SCALE, scale * scaleFactor));
		matrix.postScale(next / scale, next / scale, focusX, focusY);
		scale = next;
		if (scale == 1f) {
			matrix.reset();
		}
		setImageMatrix(matrix);
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
	}
}
