/*
 * Animates a view by rotating it about its own center while moving it by fixed pixel offsets, with
 * both the angle and the offsets interpolated linearly over time. initialize turns the stored
 * offset and pivot values into pixels, using the view and parent sizes, and keeps them in fields.
 * applyTransformation reads those resolved fields on every frame, so the framework's call to
 * initialize must come first. Each frame rebuilds the matrix from scratch: the rotation is set,
 * and the translation is then appended to it.
 */
package com.quanorel.ingage.core.view.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class PivotTranslateAnimation extends Animation {
	private int fromXType;

	private int toXType;

	private int fromYType;

	private int toYType;

	private float fromXValue;

	private float toXValue;

	private float fromYValue;

	private float toYValue;

	private float fromX;

	private float toX;

	private float fromY;

	private float toY;

	private float fromDegrees;

	private float toDegrees;

	private int pivotXType;

	private int pivotYType;

	private float pivotXValue;

	private float pivotYValue;

	private float pivotX;

	private float pivotY;

	public PivotTranslateAnimation(float fromXValue, float toXValue,
			float fromYValue, float toYValue, float fromDegrees, float toDegrees) {
		this.pivotXType = 0;
		this.pivotYType = 0;
		this.pivotXValue = 0.0f;
		this.pivotYValue = 0.0f;
		this.fromXType = 0;
		this.toXType = 0;
		this.fromYType = 0;
		this.toYType = 0;
		this.fromXValue = 0.0f;
		this.toXValue = 0.0f;
		this.fromYValue = 0.0f;
		this.toYValue = 0.0f;
		this.fromXValue = fromXValue;
		this.toXValue = toXValue;
		this.fromYValue = fromYValue;
		this.toYValue = toYValue;
		
        // With ABSOLUTE types, resolveSize hands the offsets back unchanged as pixels, whatever
        // the view or parent size.
        this.fromXType = ABSOLUTE;
        this.toXType = ABSOLUTE;
        this.fromYType = ABSOLUTE;
        this.toYType = ABSOLUTE;
        
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        
        // The pivot is half the view's own size, so a 100x60 view rotates about (50, 30) once
        // initialize has run.
        this.pivotXValue = 0.5f;
        this.pivotXType = Animation.RELATIVE_TO_SELF;
        this.pivotYValue = 0.5f;
        this.pivotYType = Animation.RELATIVE_TO_SELF;
	}

	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation transformation) {
		float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);

        // A resolved pivot of exactly (0, 0), as with a zero-sized view, uses the origin-based
        // overload instead.
        if ((pivotX == 0.0f) && (pivotY == 0.0f)) {
        	transformation.getMatrix().setRotate(degrees);
        } else {
        	transformation.getMatrix().setRotate(degrees, pivotX, pivotY);
        }
        
		// When the start and end values are equal, the start value is used as is and the
		// interpolation is skipped.
		float dx = this.fromX;
		float dy = this.fromY;

		if (this.fromX != this.toX) {
			dx = this.fromX + ((this.toX - this.fromX) * interpolatedTime);
		}

		if (this.fromY != this.toY) {
			dy = this.fromY + ((this.toY - this.fromY) * interpolatedTime);
		}

		// Appended after the rotation, so the shift runs along the parent's axes rather than the
		// rotated ones; halfway through a move from 0 to 100, dx is 50.
		transformation.getMatrix().postTranslate(dx, dy);

	}

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);

		this.fromX = resolveSize(this.fromXType, this.fromXValue, width,
				parentWidth);
		this.toX = resolveSize(this.toXType, this.toXValue, width, parentWidth);
		this.fromY = resolveSize(this.fromYType, this.fromYValue, height,
				parentHeight);
		this.toY = resolveSize(this.toYType, this.toYValue, height,
				parentHeight);
		
		this.pivotX = resolveSize(this.pivotXType, this.pivotXValue, width,
				parentWidth);
		this.pivotY = resolveSize(this.pivotYType, this.pivotYValue, height,
				parentHeight);
	}
}
