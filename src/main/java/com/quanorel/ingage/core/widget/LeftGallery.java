/*
 * Shifts every Gallery child horizontally through a per-child matrix, so that items line up from
 * the left edge instead of the center, and ignores flings. onSizeChanged records the gallery width
 * and fixes it into the layout params, then raises sizeKnown. The next child transformation
 * samples the first child's width and left padding into static fields and clears the flag. Every
 * child is then translated by the same computed offset, so onSizeChanged must have run before the
 * shift is meaningful.
 */
package com.quanorel.ingage.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class LeftGallery extends Gallery {

	/**
	 * These two fields are static, so every LeftGallery instance shares the last sampled values.
	 */
	private static int itemWidth;
	private static int paddingLeft;
	private int spacing;
	private int width;
	private Camera camera = new Camera();
	private boolean sizeKnown;

	public LeftGallery(Context context) {
		super(context);
		setStaticTransformationsEnabled(true);
	}

	public LeftGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	public LeftGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setStaticTransformationsEnabled(true);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				new int[0]);

		spacing = a.getDimensionPixelSize(0, 0);

		a.recycle();
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {

		final Transformation transformation = t;
		transformation.clear();
		transformation.setTransformationType(Transformation.TYPE_MATRIX);

		// Save camera
		camera.save();
		final Matrix matrix = transformation.getMatrix();

		final int imageHeight = child.getLayoutParams().height;
		final int imageWidth = child.getLayoutParams().width;

		// The flag means a size change has been seen but not yet sampled, so the first child is
		// measured once per size change. The translate below then shifts each child by itemWidth/2
		// + paddingLeft + spacing - width/2. For example, a width of 480, an item of 100 and a
		// padding of 10 give 50 + 10 - 240 = -180, moving a centered item's left edge from 190 to
		// 10.
		if (sizeKnown) {
			itemWidth = getChildAt(0).getWidth();
			paddingLeft = getChildAt(0).getPaddingLeft();
			sizeKnown = false;
		}

		// 调整子元素的水平位置
		camera.translate(itemWidth / 2 + paddingLeft + spacing - width / 2, 0,
				0.0f);

		// Get camera matrix and set it to the transformation
		camera.getMatrix(matrix);
		// Restore camera
		camera.restore();

		// Returning true tells the framework to apply this matrix to every child on each draw.
		return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Width is recorded only while no sample is pending, that is, when the previous size
		// change has already been consumed by a transformation.
		if (!sizeKnown) {
			width = w;
			// Writing the measured width into the layout params keeps later layout passes at this
			// pixel width.
			getLayoutParams().width = width;
			sizeKnown = true;
		}
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Returning false drops flings, so the gallery moves only by dragging through onScroll.
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}
}
