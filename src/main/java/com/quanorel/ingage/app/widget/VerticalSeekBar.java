/*
 * Turns a SeekBar on its side so it runs bottom to top: measuring, size changes and drawing all
 * swap or rotate the axes, and touches map the vertical finger position onto progress. In drag
 * mode, the thumb only starts moving once the finger travels more than the touch slop vertically;
 * otherwise tracking begins at the first touch. Each progress change re-runs onSizeChanged so the
 * superclass places its thumb for the rotated size.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {
	/**
	 * When true, ACTION_DOWN only records downY, and tracking waits for a vertical move past
	 * touchSlop.
	 */
	private boolean dragMode = false;
	/**
	 * Added to the computed progress only when the touch is inside the padded track.
	 */
	float progressOffset;
	/**
	 * Stays 0 with the one-argument constructor, so any vertical movement starts a drag.
	 */
	private int touchSlop;

	public VerticalSeekBar(Context context) {
		super(context);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public boolean getDragMode() {
		return dragMode;
	}
	
	public void setDragMode(boolean mode){
		this.dragMode = mode;
	}

	// the bar is drawn rotated, so width and height are swapped
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// Rotating by -90 degrees turns the horizontal bar upright, and translating by -height
		// brings it back into view with progress 0 at the bottom.
		canvas.rotate(-90);
		canvas.translate(-getHeight(), 0);
		super.onDraw(canvas);
	}

	private float downY;
	private boolean dragging;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (getDragMode()) {
				downY = event.getY();
				break;
			}
			setPressed(true);
			invalidate();
			startTracking();
			updateProgress(event);
			disallowParentIntercept();
			// Re-applies the swapped size so the thumb is laid out at the new progress.
			onSizeChanged(getWidth(), getHeight(), 0, 0);
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				updateProgress(event);
			} else {
				// Tracking starts only after the finger has moved more than touchSlop from downY.
				if (Math.abs(event.getY() - downY) > touchSlop) {
					setPressed(true);
					invalidate();
					startTracking();
					updateProgress(event);
					disallowParentIntercept();
				}
			}
			onSizeChanged(getWidth(), getHeight(), 0, 0);
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				updateProgress(event);
				stopTracking();
				setPressed(false);
			} else {
				// A release without a drag still jumps to the released position, so a tap sets the
				// progress.
				startTracking();
				updateProgress(event);
				stopTracking();
			}
			onSizeChanged(getWidth(), getHeight(), 0, 0);
			invalidate();
			break;
		// Cancel leaves dragging and the pressed state as they were.
		case MotionEvent.ACTION_CANCEL:
			break;
		}
		return true;
	}

	/**
	 * Maps y from the bottom (0) to the top (max). With height 220, 10 px top and bottom padding
	 * and max 100, y = 60 gives (200 - 60 + 10) / 200 = 0.75, so progress becomes progressOffset +
	 * 75. Touches below the bottom padding give 0 and those above the top padding give max, both
	 * without the offset.
	 */
	private void updateProgress(final MotionEvent event) {
		float scale;
		float progress = 0;
		final int height = getHeight();
		final int paddingTop = getPaddingTop();
		final int paddingBottom = getPaddingBottom();
		final int available = height - paddingTop - paddingBottom;
		final int y = (int) event.getY();
		if (y > height - paddingBottom) {
			scale = 0.0f;
		} else if (y < paddingTop) {
			scale = 1.0f;
		} else {
			scale = (float) (available - y + paddingTop) / (float) available;
			progress = progressOffset;
		}

		final int max = getMax();
		progress += scale * max;
		setProgress((int) progress);

	}

	void startTracking() {
		dragging = true;
	}

	void stopTracking() {
		dragging = false;
	}

	/**
	 * Stops parent views from intercepting the rest of this gesture, so vertical moves stay with
	 * the bar.
	 */
	private void disallowParentIntercept() {
		ViewParent parent = getParent();
		if (null != parent) {
			parent.requestDisallowInterceptTouchEvent(true);
		}
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}
}
