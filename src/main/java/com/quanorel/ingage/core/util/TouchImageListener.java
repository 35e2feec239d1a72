package com.quanorel.ingage.core.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Drag to pan and pinch to zoom an ImageView through its image matrix. A lift within 10 px of the
 * press counts as a click.
 */
public class TouchImageListener implements View.OnTouchListener {
	private static final String TAG = "Touch";
	boolean moved = false;
	float downX, downY;
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	Bitmap bitmap;
	// We can be in one of these 3 states
	static final int STATE_NONE = 0;
	static final int STATE_DRAG = 1;
	static final int STATE_ZOOM = 2;
	int mode = STATE_NONE;

	// Remember some things for zooming
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	float oldDist = 1f;

	public TouchImageListener(Bitmap bm) {
		this.bitmap = bm;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		NBSEventTrace.onTouchEvent(v, event);
		ImageView view = (ImageView) v;

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Checked before the bitmap test so taps still click when there is no bitmap.
			if (Math.abs(downX - event.getX()) < 10
					&& Math.abs(downY - event.getY()) < 10) {
				v.performClick();
				return false;
			}
		}

		if (bitmap == null)
			return false;

		// Handle touch events here...
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			moved = false;
			matrix.set(view.getImageMatrix());
			savedMatrix.set(matrix);
			startPoint.set(event.getX(), event.getY());
			mode = STATE_DRAG;
			break;
		case MotionEvent.ACTION_UP:

			if (moved)// 滑动过
				return true;
			else if (Math.abs(downX - event.getX()) < 10
					&& Math.abs(downY - event.getY()) < 10) {
				downX = downY = 0;
				return false;
			}
		// ACTION_UP falls through here so a lift after dragging also clears the mode.
		case MotionEvent.ACTION_POINTER_UP:

			mode = STATE_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			moved = true;
			if (mode == STATE_DRAG) {
				// Restarts from the matrix saved at the press so the total offset is applied once,
				// not added up per move.
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - startPoint.x, event.getY()
						- startPoint.y); // create the transformation in the
											// matrix of points
			} else if (mode == STATE_ZOOM) {
				// pinch zooming
				float newDist = spacing(event);
				// Ignores pinches under 10 px so the scale ratio stays stable.
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					float scale = newDist / oldDist; // setting the scaling of
														// the
														// matrix...if scale > 1
														// means
														// zoom in...if scale < 1
														// means zoom out
					matrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				calculateMidPoint(midPoint, event);
				mode = STATE_ZOOM;

			}
			break;
		}
		
		// The ImageView shows this matrix only when its scale type is MATRIX.
		if (mode == STATE_NONE)
			return false;
		view.setImageMatrix(matrix); // display the transformation on screen

		return false;
	}

	/** Determine the space between the first two fingers */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/** Calculate the mid point of the first two fingers */
	private void calculateMidPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}
}
