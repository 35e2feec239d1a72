/*
 * A two-state sliding switch view. It measures to 280x140 by default and draws a gray frame
 * overlaid with onColor, whose alpha follows the knob position, plus a white knob. Dragging moves
 * the knob between minX and maxX. On release, animateTo runs SlideSwitchAnimator on a new thread
 * with a SlideSwitchHandler, and refresh redraws from either thread. checked is the logical state;
 * initLayout derives the knob position and alpha from it after each measure or setChecked, and
 * setCheckedAndNotify adds the listener callbacks.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quanorel.ingage.app.R;

public class SlideSwitch extends View {
	public static final int SHAPE_RECT = 1;
	public static final int SHAPE_ROUND = 2;

	private static final int MARGIN = 2;
	private static final int COLOR_ON = Color.parseColor("#FF4DD963");

	/**
	 * Read from attribute index 0, with COLOR_ON as the default.
	 */
	private int onColor;

	private Rect frameBounds;
	private Rect knobBounds;

	/**
	 * Knob travel range and position. alpha runs from 0 at minX to 255 at maxX, and lastKnobX is
	 * where the previous gesture left the knob, which is the base for the next drag.
	 */
	int minX;
	int maxX;
	int knobX;
	int alpha;
	int lastKnobX = MARGIN;

	private int downX;
	private int moveX;

	private int dragDelta = 0;

	boolean checked;

	// 是否开启SlideSwitch
	private boolean enabledFlag = true;

	public boolean isSwitchEnabled() {
		return enabledFlag;
	}

	public void setSwitchEnabled(boolean enabled) {
		this.enabledFlag = enabled;
	}

	// listener
	OnSwitchListener listener = null;

	// flags and Paints
	private Paint paint = new Paint();

	// slide shape
	private int shape;

	public SlideSwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Attributes are read by index: 0 color, 1 checked, 2 shape (default 1, SHAPE_RECT).
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.slideSwitchAttrs);
		onColor = ta.getColor(0, COLOR_ON);
		checked = ta.getBoolean(1, false);
		shape = ta.getInt(2, 1);
		ta.recycle();
	}

	public SlideSwitch(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideSwitch(Context context) {
		this(context, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = measureSize(280, widthMeasureSpec);
		int height = measureSize(140, heightMeasureSpec);
		// A round switch must be at least twice as wide as tall. For example, EXACTLY 100 by
		// AT_MOST 200 gives a height of min(140,200)=140, so the width becomes 280.
		if (this.shape == SHAPE_ROUND && width < height)
			width = 2 * height;
		setMeasuredDimension(width, height);
		initLayout();
	}

	/**
	 * For the rect shape the knob covers half the width. For the round shape it is a square of
	 * side h-2*MARGIN, so with 280x140, maxX = 280-136-2 = 142. This resets the knob from checked
	 * and discards any drag position.
	 */
	public void initLayout() {
		int w = getMeasuredWidth();
		int h = getMeasuredHeight();
		frameBounds = new Rect(0, 0, w, h);
		minX = MARGIN;
		if (this.shape == SHAPE_RECT)
			maxX = w / 2;
		else
			maxX = w - (h - 2 * MARGIN) - MARGIN;
		if (checked) {
			knobX = maxX;
			alpha = 255;
		} else {
			knobX = MARGIN;
			alpha = 0;
		}
		lastKnobX = knobX;
	}

	/**
	 * EXACTLY uses the spec size, AT_MOST caps the default at it, and UNSPECIFIED keeps the
	 * default.
	 */
	public int measureSize(int defaultSize, int measureSpec) {
		int result = defaultSize;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else if (specMode == MeasureSpec.AT_MOST) {
			result = Math.min(result, specSize);
		}
		return result;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (shape == SHAPE_RECT) {
			paint.setColor(Color.GRAY);
			canvas.drawRect(frameBounds, paint);
			paint.setColor(onColor);
			paint.setAlpha(alpha);
			canvas.drawRect(frameBounds, paint);
			knobBounds = new Rect(knobX, MARGIN, knobX + getMeasuredWidth() / 2
					- 2, getMeasuredHeight() - 2);
			paint.setColor(Color.WHITE);
			canvas.drawRect(knobBounds, paint);
		} else {
			// Corner radius is half the height less the margin: 68 for a height of 140.
			int radius = frameBounds.height() / 2 - MARGIN;
			paint.setColor(Color.parseColor("#999999"));
			canvas.drawRoundRect(new RectF(frameBounds), radius, radius, paint);
			paint.setColor(onColor);
			paint.setAlpha(alpha);
			canvas.drawRoundRect(new RectF(frameBounds), radius, radius, paint);
			knobBounds = new Rect(knobX, MARGIN, knobX + frameBounds.height()
					- 2 * MARGIN, frameBounds.height() - MARGIN);
			paint.setColor(Color.WHITE);
			canvas.drawRoundRect(new RectF(knobBounds), radius, radius, paint);
		}
	}

	/**
	 * When disabled it returns false so the touch goes to other handlers. Raw screen X is used, so
	 * the drag delta does not depend on the view's own position.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (enabledFlag) {
			switch (MotionEventCompat.getActionMasked(event)) {
			case MotionEvent.ACTION_DOWN:
				downX = (int) event.getRawX();
				break;
			case MotionEvent.ACTION_MOVE:
				moveX = (int) event.getRawX();

				dragDelta = moveX - downX;
				int newX = dragDelta + lastKnobX;
				if (newX > maxX)
					newX = maxX;
				if (newX < minX)
					newX = minX;

				if (newX >= minX && newX <= maxX) {
					knobX = newX;
					// Alpha scales with knob position. For example, with maxX 142, newX 71 gives
					// 127.
					alpha = (int) (255f * newX / maxX);
					refresh();
				}
				break;
			case MotionEvent.ACTION_UP:
				int releaseDelta = (int) (event.getRawX() - downX);
				lastKnobX = knobX;
				// The knob counts as on past the midpoint. A tap on an unchecked switch leaves the
				// knob at 2, which is not past 71, so it reads false and the tap flips it to true.
				boolean nowChecked = (lastKnobX > maxX / 2);
				// a tap without dragging toggles the state
				if (Math.abs(releaseDelta) < 3)
					nowChecked = !nowChecked;
				animateTo(nowChecked);
				break;
			}

			return true;
		} else
			return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Keeps scrolling parents from intercepting the gesture, so a horizontal drag stays with
		// the switch.
		getParent().requestDisallowInterceptTouchEvent(true);

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:

			break;
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * invalidate is called directly only on the main thread; from the animator thread the redraw
	 * is posted instead.
	 */
	final void refresh() {
		if (Looper.getMainLooper() == Looper.myLooper()) {
			invalidate();
		} else {
			postInvalidate();
		}
	}

	/**
	 * Register a callback to be invoked when the checked state of this button
	 * changes.
	 * 
	 * @param listener
	 *            the switch listener
	 */
	public void setOnSwitchListener(OnSwitchListener listener) {
		this.listener = listener;
	}

	/**
	 * Each call starts a new thread running SlideSwitchAnimator with this view, the target state
	 * and a SlideSwitchHandler created on the calling thread.
	 */
	public void animateTo(boolean newCheck) {
		SlideSwitchHandler handler = new SlideSwitchHandler(this);

		new Thread(new SlideSwitchAnimator(this, newCheck, handler)).start();
	}

	/**
	 * Is the toggle on?
	 */
	public boolean isChecked() {
		return checked;
	}

	/**
	 * sets the state and redraws the switcher
	 * 
	 * @param checked
	 */
	public void setChecked(boolean checked) {
		// The knob jumps straight to the end matching the new state; no animation runs and no
		// listener is called.
		this.checked = checked;
		initLayout();
		refresh();
	}

	/**
	 * status + listener calls
	 * 
	 * @param checked
	 */
	public void setCheckedAndNotify(boolean checked) {
		this.setChecked(checked);
		if (listener != null) {
			if (checked) {
				listener.onSwitchOn();
			} else {
				listener.onSwitchOff();
			}
		}
	}

	/**
	 * Only the field changes; maxX and the minimum width follow on the next measure.
	 */
	public void setShape(int shape) {
		this.shape = shape;
	}

	// Listener interface class
	public static interface OnSwitchListener {
		public void onSwitchOn();

		public void onSwitchOff();
	}

}
