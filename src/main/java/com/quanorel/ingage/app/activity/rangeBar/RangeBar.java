package com.quanorel.ingage.app.activity.rangeBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar of evenly spaced stops from setRange's min to max with two pins. Dragging a pin snaps it to
 * the nearest stop; the listener gets both pins as indices from 0 whenever one of them moves.
 */
public class RangeBar extends View {

	public interface OnRangeChangeListener {
		void onRangeChanged(RangeBar rangeBar, int leftPinIndex, int rightPinIndex);
	}

	int min = 0;
	int max = 4;
	int leftIndex = 0;
	int rightIndex = 4;
	boolean draggingLeft;
	OnRangeChangeListener listener;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RangeBar(Context context) {
		super(context);
	}

	public RangeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Resets both pins to the ends of the new range. */
	public void setRange(int min, int max) {
		this.min = min;
		this.max = max;
		leftIndex = 0;
		rightIndex = max - min;
		invalidate();
	}

	/** Puts the left pin on the stop nearest to value, never past the right pin. */
	public void setCurrentValue(float value) {
		leftIndex = Math.max(0, Math.min(rightIndex, Math.round(value - min)));
		invalidate();
	}

	public void setOnRangeChangeListener(OnRangeChangeListener listener) {
		this.listener = listener;
	}

	float stopX(int index) {
		int radius = getHeight() / 2;
		return radius + (getWidth() - 2f * radius) * index / Math.max(1, max - min);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				(int) (40 * getResources().getDisplayMetrics().density));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float y = getHeight() / 2f;
		paint.setColor(Color.parseColor("#FFDDDDDD"));
		paint.setStrokeWidth(y / 6);
		canvas.drawLine(stopX(0), y, stopX(max - min), y, paint);
		paint.setColor(Color.parseColor("#FF2898E0"));
		canvas.drawLine(stopX(leftIndex), y, stopX(rightIndex), y, paint);
		canvas.drawCircle(stopX(leftIndex), y, y / 2, paint);
		canvas.drawCircle(stopX(rightIndex), y, y / 2, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int index = 0;
		for (int i = 1; i <= max - min; i++) {
			if (Math.abs(stopX(i) - event.getX()) < Math.abs(stopX(index) - event.getX())) {
				index = i;
			}
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The nearer pin is dragged; on a tie the left one moves only when the touch is left of it.
			float toLeft = Math.abs(stopX(leftIndex) - event.getX());
			float toRight = Math.abs(stopX(rightIndex) - event.getX());
			draggingLeft = toLeft < toRight || (toLeft == toRight && event.getX() < stopX(leftIndex));
		}
		int left = draggingLeft ? Math.min(index, rightIndex) : leftIndex;
		int right = draggingLeft ? rightIndex : Math.max(index, leftIndex);
		if (left != leftIndex || right != rightIndex) {
			leftIndex = left;
			rightIndex = right;
			invalidate();
			if (listener != null) {
				listener.onRangeChanged(this, leftIndex, rightIndex);
			}
		}
		return true;
	}
}
