package com.quanorel.ingage.app.activity.performance;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.quanorel.ingage.app.R;

import java.math.BigDecimal;

/**
 * A view with two thumbs that select a sub-range between an absolute min and max. Positions are
 * stored normalized to 0..1 and converted back to T on read.
 */
public class RangeSeekBar<T extends Number> extends View {

	private static final String TAG = RangeSeekBar.class.getSimpleName();

	public final static int GREEN_COLOR = 0xFF00;

	public final static int THUMB_PADDING = 8;

	public final static int MAX_ALPHA = 255;

	public final static int SHADOW_RADIUS = 6;



	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Paint textPaint = createPaint();

	private final Bitmap leftThumb;

	private final Bitmap rightThumb;

	private final float thumbWidth;

	private final float halfThumbWidth;

	private final float halfThumbHeight;

	private final float thumbPadding;

	private final T absoluteMinValue, absoluteMaxValue;

	private final NumberType numberType;

	private final double absoluteMinValuePrim, absoluteMaxValuePrim;

	/**
	 * The setters keep 0 <= normalizedMinValue <= normalizedMaxValue <= 1.
	 */
	private double normalizedMinValue = 0d;

	private double normalizedMaxValue = 1d;

	/**
	 * Both are set from the same hit test on ACTION_DOWN and cleared on ACTION_UP. While both are
	 * null, moves are ignored and tracking changes nothing.
	 */
	private Thumb pressedThumb = null;
	private Thumb maxPressedThumb = null;

	private boolean notifyWhileDragging = false;

	private OnRangeSeekBarChangeListener<T> listener;

	private int activePointerId = INVALID_POINTER_ID;

	/**
	 * Initial id until the first ACTION_DOWN picks a real pointer.
	 */
	private static final int INVALID_POINTER_ID = 255;

	private int touchSlop ;

	private float downX;
	
	private boolean dragging ;

	private void initTouchSlop() {
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	public boolean isNotifyWhileDragging() {
		return notifyWhileDragging;
	}

	/**
	 * Should the widget notify the listener callback while the user is still
	 * dragging a thumb? Default is false.
	 *
	 * @param flag
	 */
	public void setNotifyWhileDragging(boolean flag) {
		this.notifyWhileDragging = flag;
	}

	/**
	 * Returns the absolute minimum value of the range that has been set at
	 * construction time.
	 *
	 * @return The absolute minimum value of the range.
	 */
	public T getAbsoluteMinValue() {
		return absoluteMinValue;
	}

	/**
	 * Returns the absolute maximum value of the range that has been set at
	 * construction time.
	 *
	 * @return The absolute maximum value of the range.
	 */
	public T getAbsoluteMaxValue() {
		return absoluteMaxValue;
	}

	/**
	 * Returns the currently selected min value.
	 *
	 * @return The currently selected min value.
	 */
	public T getSelectedMinValue() {
		return normalizedToValue(normalizedMinValue);
	}

	/**
	 * Sets the currently selected minimum value. The widget will be invalidated
	 * and redrawn.
	 *
	 * @param value
	 *            The Number value to set the minimum value to. Will be clamped
	 *            to given absolute minimum/maximum range.
	 */
	public void setSelectedMinValue(T value) {
		// in case absoluteMinValue == absoluteMaxValue, avoid division by zero
		// when normalizing.
		if (0 == (absoluteMaxValuePrim - absoluteMinValuePrim)) {
			setNormalizedMinValue(0d);
		} else {
			setNormalizedMinValue(valueToNormalized(value));
		}
	}

	public T getSelectedMaxValue() {
		return normalizedToValue(normalizedMaxValue);
	}

	public void setSelectedMaxValue(T value) {
		// in case absoluteMinValue == absoluteMaxValue, avoid division by zero
		// when normalizing.
		if (0 == (absoluteMaxValuePrim - absoluteMinValuePrim)) {
			setNormalizedMaxValue(1d);
		} else {
			setNormalizedMaxValue(valueToNormalized(value));
		}
	}

	/**
	 * Registers given listener callback to notify about changed selected
	 * values.
	 *
	 * @param listener
	 *            The listener to notify about changed selected values.
	 */
	public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
		this.listener = listener;
	}

	/**
	 * Handles thumb selection and movement. Notifies listener callback on
	 * certain events.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isEnabled())
			return false;

		int pointerIndex;
		
		final int action = ev.getAction();
		// Masking strips the pointer index bits, so multi-touch down and up events match their
		// cases.
		switch (action & MotionEvent.ACTION_MASK) {
		
		case MotionEvent.ACTION_DOWN:
			// Remember where the motion event started
			activePointerId = ev.getPointerId(ev.getPointerCount() - 1);
			pointerIndex = ev.findPointerIndex(activePointerId);
			
			downX = ev.getX(pointerIndex);

			pressedThumb = getPressedThumb(downX);
			maxPressedThumb = getPressedThumb(downX);

			
			// Only handle thumb presses.
			if (pressedThumb == null)
				return super.onTouchEvent(ev);
			if (maxPressedThumb == null)
				return super.onTouchEvent(ev);

			
			// A press on a thumb starts dragging at once, so later moves track without waiting for
			// the touch slop.
			setPressed(true);
			invalidate();
			onDragStart();
			trackTouchEvent(ev);
			attemptClaimDrag();

			break;
		case MotionEvent.ACTION_MOVE:

			if (null == pressedThumb || null == maxPressedThumb) {
				break;
			}

			if (dragging) {
				trackTouchEvent(ev);
			} else {
				// Scroll to follow the motion event
				pointerIndex = ev.findPointerIndex(activePointerId);
				final float x = ev.getX(pointerIndex);
				// Drag starts only once the finger has moved more than the touch slop from downX.
				if (Math.abs(x - downX) > touchSlop) {
					setPressed(true);
					invalidate();
					onDragStart();
					trackTouchEvent(ev);
					attemptClaimDrag();
				}
			}

			// Mid-drag updates reach the listener only when notifyWhileDragging is set.
			if (notifyWhileDragging && listener != null) {
				listener.onValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
			}
			break;
		case MotionEvent.ACTION_UP:

			//如果当前为滑动拖动状态 滑动结束。
			if (dragging) {
				trackTouchEvent(ev);
				onDragStop();
				setPressed(false);
			} else {
				//如果非拖动，手指按下抬起停止。
				// Touch up when we never crossed the touch slop threshold
				// should be interpreted as a tap-seek to that location.
				onDragStart();
				trackTouchEvent(ev);
				onDragStop();
			}

			// Clearing the thumbs makes later moves no-ops until the next press on a thumb.
			pressedThumb = null;
			maxPressedThumb = null;
			invalidate();
			if (listener != null) {
				listener.onValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
			}
			break;
		// The newest finger becomes the active pointer, and the drag follows it from its own x.
		case MotionEvent.ACTION_POINTER_DOWN: {
			//如果出现多指
			final int index = ev.getPointerCount() - 1;
			downX = ev.getX(index);
			activePointerId = ev.getPointerId(index);
			invalidate();
			break;
			
		}
		case MotionEvent.ACTION_POINTER_UP:

			onSecondaryPointerUp(ev);
			invalidate();
			break;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				onDragStop();
				setPressed(false);
			}
			invalidate();
			break;
		}
		return true;
	}

	//去掉第一根手指后的处理
	private final void onSecondaryPointerUp(MotionEvent ev) {
		// Index of the pointer that is leaving, taken from the action bits.
		final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		final int pointerId = ev.getPointerId(pointerIndex);
		if (pointerId == activePointerId) {
			// This was our active pointer going up. Choose a new
			// active pointer and adjust accordingly.
			final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
			downX = ev.getX(newPointerIndex);
			activePointerId = ev.getPointerId(newPointerIndex);
		}
	}

	private final void trackTouchEvent(MotionEvent ev) {
		final int pointerIndex = ev.findPointerIndex(activePointerId);
		final float x = ev.getX(pointerIndex);
		// MIN is checked first, so a press resolved to MIN never moves the max value.
		if (Thumb.MIN.equals(pressedThumb)) {
			setNormalizedMinValue(screenToNormalized(x));
		} else if (Thumb.MAX.equals(maxPressedThumb)) {
			setNormalizedMaxValue(screenToNormalized(x));
		}
	}

	private void attemptClaimDrag() {
		if (getParent() != null) {
			// Stops a scrolling parent from taking over the horizontal drag.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	void onDragStart() {
		dragging = true;
	}

	void onDragStop() {
		dragging = false;
	}

	/**
	 * Ensures correct size of the widget.
	 */
	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width comes from the spec unless it is UNSPECIFIED. Height is always the left thumb
		// bitmap's height.
		int width = Math.max(getWidth(), leftThumb.getWidth() + rightThumb.getWidth());
		if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(widthMeasureSpec)) {
			width = MeasureSpec.getSize(widthMeasureSpec);
		}
		int height = leftThumb.getHeight();
		if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(heightMeasureSpec)) {
			// the height always follows the thumb image
		}
		setMeasuredDimension(width, height);
	}

	/**
	 * The number type comes from absoluteMinValue. An unsupported Number subclass throws
	 * IllegalArgumentException, and a null min throws NullPointerException.
	 */
	public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) throws IllegalArgumentException {
		super(context);
		leftThumb = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.new_left);
		rightThumb = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.new_reght);
	
		thumbWidth = leftThumb.getWidth();
		halfThumbWidth = 0.5f * thumbWidth;
		halfThumbHeight = 0.5f * leftThumb.getHeight();
		// Padding equals half a thumb, so a thumb at 0 or 1 stays inside the view. For a 40 px
		// thumb in a 300 px view, 0 maps to x 20 and 1 maps to x 280.
		thumbPadding = halfThumbWidth;
		this.absoluteMinValue = absoluteMinValue;
		this.absoluteMaxValue = absoluteMaxValue;
		absoluteMinValuePrim = absoluteMinValue.doubleValue();
		absoluteMaxValuePrim = absoluteMaxValue.doubleValue();
		numberType = NumberType.fromNumber(absoluteMinValue);

		// make RangeSeekBar focusable.
		setFocusable(true);
		setFocusableInTouchMode(true);
		initTouchSlop();
		

	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 背景条
		Bitmap leftSelectedPressedThumb = null;
		// Both bar bitmaps are decoded again on every draw.
		leftSelectedPressedThumb = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.range_seek_bar_bg_m);
		//画左到右的蓝色条 
		Bitmap leftSelectedThumb = null;
		
		leftSelectedThumb = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.rod_blue);

		
		float selectedMinX = normalizedToScreenX(normalizedMinValue) ;
		float selectedMaxX = normalizedToScreenX(normalizedMaxValue) ;

		// With thumbPadding equal to halfThumbWidth, this reduces to (width - 2 * bgWidth) /
		// blueWidth. For a width of 300, bgWidth 10 and blueWidth 20, the scale is 14, and the bar
		// is drawn from x = bgWidth.
		float bg_scale = (getWidth() - thumbPadding + halfThumbWidth - leftSelectedPressedThumb.getWidth() - (thumbPadding - halfThumbWidth + leftSelectedPressedThumb.getWidth())) / leftSelectedThumb.getWidth();
		
		 // Matrix 可以储存缩放等信息，里面有很多现成的
		Matrix matrix = new Matrix();
		matrix.postScale(bg_scale, 1);
		canvas.drawBitmap(Bitmap.createBitmap(leftSelectedPressedThumb, 0, 0, leftSelectedThumb.getWidth(), leftSelectedThumb.getHeight(),
				matrix, true), thumbPadding - halfThumbWidth + leftSelectedPressedThumb.getWidth(), 0.67f * (getHeight() - leftSelectedPressedThumb.getHeight() / 2), paint);
		
		// Pixel span between the thumbs over the blue bitmap width. When the thumbs coincide, the
		// scale is 0 and the bar is skipped, because a zero scale would give a zero-width bitmap.
		float pro_scale = (selectedMaxX - selectedMinX) / (leftSelectedThumb.getWidth()) ;
		if(pro_scale > 0) {
			
		 Matrix matrix2 = new Matrix();
		 matrix2.postScale(pro_scale, 1);
		try {
		 canvas.drawBitmap(Bitmap.createBitmap(leftSelectedThumb, 0, 0, leftSelectedThumb.getWidth(), leftSelectedThumb.getHeight(),
		 matrix2, true), selectedMinX, 0.45f * (getHeight() - leftSelectedThumb.getHeight()), paint);
		
		 } catch(Exception e) {
			 Log.e(	TAG, "IllegalArgumentException" +
					"--width=" + leftSelectedThumb.getWidth() + "" +
							"Height=" + leftSelectedThumb.getHeight() + "" +
							"pro_scale=" + pro_scale, e);
		 }
		}
		
		// The listener runs on every redraw, so every setter that invalidates also triggers a
		// notification.
		if (listener!=null) {
			
		listener.onValuesChanged(RangeSeekBar.this, getSelectedMinValue(), getSelectedMaxValue() );
		}
	
		// Thumbs are drawn last so they sit above the bars.
		drawMinThumb(normalizedToScreenX(normalizedMinValue), Thumb.MIN.equals(pressedThumb), canvas);
		drawMaxThumb(normalizedToScreenX(normalizedMaxValue), Thumb.MAX.equals(maxPressedThumb), canvas);

	}
	
	@Override
	protected Parcelable onSaveInstanceState() {
		final Bundle bundle = new Bundle();
		bundle.putParcelable("SUPER", super.onSaveInstanceState());
		// Normalized positions are saved rather than values. Restoring writes them back without
		// clamping again.
		bundle.putDouble("MIN", normalizedMinValue);
		bundle.putDouble("MAX", normalizedMaxValue);
		return bundle;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable parcel) {
		// The cast holds only for the Bundle built by onSaveInstanceState.
		final Bundle bundle = (Bundle) parcel;
		super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
		normalizedMinValue = bundle.getDouble("MIN");
		normalizedMaxValue = bundle.getDouble("MAX");
	}

	/**
	 * Draws the "normal" resp. "pressed" thumb image on specified x-coordinate.
	 *
	 * @param screenCoord
	 *            The x-coordinate in screen space where to draw the image.
	 * @param pressed
	 *            Is the thumb currently in "pressed" state?
	 * @param canvas
	 *            The canvas to draw upon.
	 */
	private void drawMinThumb(float screenCoord, boolean pressed, Canvas canvas) {
		// Both branches pick the same bitmap, so the pressed state does not change the image.
		canvas.drawBitmap(pressed ? leftThumb : leftThumb, screenCoord - halfThumbWidth, 0.5f * getHeight() - halfThumbHeight, paint);
	}

	private void drawMaxThumb(float screenCoord, boolean pressed, Canvas canvas) {
		canvas.drawBitmap(pressed ? rightThumb : rightThumb, screenCoord - halfThumbWidth, 0.5f * getHeight() - halfThumbHeight, paint); 
	}

	private void drawMinLabel(float screenCoord, String maxStr ,Canvas canvas) {
		// 两个thumb位置
		float maxThumbLeft =  normalizedToScreenX(normalizedMaxValue)-halfThumbWidth;
		float textRight = screenCoord - halfThumbWidth + measureTextWidth(textPaint, maxStr);
		if(textRight>=maxThumbLeft){
			if( pressedThumb ==Thumb.MIN)//本身被选中
			   canvas.drawText(maxStr, (maxThumbLeft - measureTextWidth(textPaint, maxStr)), 0.5f*getHeight() - halfThumbHeight-3, textPaint);
			else
				canvas.drawText(maxStr, (textRight - measureTextWidth(textPaint, maxStr)), 0.5f*getHeight() - halfThumbHeight-3, textPaint);
			Log.e(TAG, "textRight>=maxThumbleft***textRight="+textRight+"maxThumbleft="+maxThumbLeft);
		}else{
		canvas.drawText(maxStr, screenCoord - halfThumbWidth, 0.5f*getHeight() - halfThumbHeight-3, textPaint);
		Log.i(TAG, "textRight<maxThumbleft***textRight="+textRight+"maxThumbleft="+maxThumbLeft);
		}
	}
	/**
	 * 绘制右侧label
	 */
	private void drawMaxLabel(float screenCoord, String maxStr ,Canvas canvas) {

		float minThumbRight = normalizedToScreenX(normalizedMinValue)-halfThumbWidth+measureTextWidth(textPaint, ""+getSelectedMinValue());

		float textRight = screenCoord - halfThumbWidth + measureTextWidth(textPaint, maxStr);
		//绘制文字 超出控件
		if(textRight >= getWidth())
		{
				canvas.drawText(maxStr, getWidth()-measureTextWidth(textPaint, maxStr), 0.5f*getHeight() - halfThumbHeight-3, textPaint);
		}
		else if((screenCoord-halfThumbWidth)<=minThumbRight){
			if( maxPressedThumb ==Thumb.MAX)//本身被选中
				canvas.drawText(maxStr, minThumbRight, 0.5f*getHeight() - halfThumbHeight-3, textPaint);
			else
		         canvas.drawText(maxStr, screenCoord-halfThumbWidth, 0.5f*getHeight() - halfThumbHeight-3, textPaint);
		}else{
		canvas.drawText(maxStr, screenCoord-halfThumbWidth, 0.5f*getHeight() - halfThumbHeight-3, textPaint);
		}
	}

	private Paint createPaint() {
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		return paint;
	}

	private float measureTextWidth(Paint paint, String maxStr) {

		float width = paint.measureText(maxStr);
		return width;
	}

	private float getTextHeight(Paint paint) {

		Paint.FontMetrics fm = paint.getFontMetrics();
		return fm.descent - fm.ascent;
	}

	/**
	 * Decides which (if any) thumb is touched by the given x-coordinate.
	 *
	 * @param touchX
	 *            The x-coordinate of a touch event in screen space.
	 * @return The pressed thumb or null if none has been touched.
	 */
	private Thumb getPressedThumb(float touchX) {
		// A touch within half a thumb width of a thumb's center counts as a hit on that thumb.
		Thumb pressedThumb = null;
		boolean minThumbPressed = isInThumbRange(touchX, normalizedMinValue);
		boolean maxThumbPressed = isInThumbRange(touchX, normalizedMaxValue);
		if (minThumbPressed && maxThumbPressed) {
			// if both thumbs are pressed (they lie on top of each other),
			// choose the one with more room to drag. this avoids "stalling" the
			// thumbs in a corner, not being able to drag them apart anymore.
			pressedThumb = (touchX / getWidth()) > 0.5f ? Thumb.MIN : Thumb.MAX;
		} else if (minThumbPressed) {
			pressedThumb = Thumb.MIN;
		} else if (maxThumbPressed) {
			pressedThumb = Thumb.MAX;
		}
		return pressedThumb; 
	}

	/**
	 * Decides if given x-coordinate in screen space needs to be interpreted as
	 * "within" the normalized thumb x-coordinate.
	 *
	 * @param touchX
	 *            The x-coordinate in screen space to check.
	 * @param normalizedThumbValue
	 *            The normalized x-coordinate of the thumb to check.
	 * @return true if x-coordinate is in thumb range, false otherwise.
	 */
	private boolean isInThumbRange(float touchX, double normalizedThumbValue) {
		return Math.abs(touchX - normalizedToScreenX(normalizedThumbValue)) <= halfThumbWidth;
	}

	/**
	 * Sets normalized min value to value so that 0 <= value <= normalized max
	 * value <= 1. The View will get invalidated when calling this method.
	 *
	 * @param value
	 *            The new normalized min value to set.
	 */
	public void setNormalizedMinValue(double value) {
		// The min cannot pass the max. With max at 0.6, a request for 0.8 stores 0.6.
		normalizedMinValue = Math.max(0d, Math.min(1d, Math.min(value, normalizedMaxValue)));
		invalidate();
	}

	/**
	 * Sets normalized max value to value so that 0 <= normalized min value <=
	 * value <= 1. The View will get invalidated when calling this method.
	 *
	 * @param value
	 *            The new normalized max value to set.
	 */
	public void setNormalizedMaxValue(double value) {
		// The max cannot drop below the min and is clamped to 1.
		normalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(value, normalizedMinValue)));
		invalidate();
	}

	/**
	 * Converts a normalized value to a Number object in the value space between
	 * absolute minimum and maximum.
	 *
	 */
	@SuppressWarnings("unchecked")
	private T normalizedToValue(double normalized) {
		// Integer types truncate toward zero. For an Integer range of 0..10, normalized 0.37 gives
		// 3.7, which becomes 3.
		return (T) numberType.toNumber(absoluteMinValuePrim + normalized * (absoluteMaxValuePrim - absoluteMinValuePrim));
	}

	/**
	 * Converts the given Number value to a normalized double.
	 *
	 * @param value
	 *            The Number value to normalize.
	 * @return The normalized double.
	 */
	private double valueToNormalized(T value) {
		if (0 == absoluteMaxValuePrim - absoluteMinValuePrim) {
			// prevent division by zero, simply return 0.
			return 0d;
		}
		// For a range of 100..200, the value 150 gives 0.5. Values outside the range give results
		// below 0 or above 1, which the setters clamp.
		return (value.doubleValue() - absoluteMinValuePrim) / (absoluteMaxValuePrim - absoluteMinValuePrim);
	}

	/**
	 * Converts a normalized value into screen space.
	 *
	 * @param normalizedCoord
	 *            The normalized value to convert.
	 * @return The converted value in screen space.
	 */
	private float normalizedToScreenX(double normalizedCoord) {
		// For a width of 300 and padding 20, normalized 0.5 maps to 20 + 0.5 * 260 = 150.
		return (float) (thumbPadding + normalizedCoord * (getWidth() - 2 * thumbPadding));
	}

	/**
	 * Converts screen space x-coordinates into normalized values.
	 *
	 * @param screenCoord
	 *            The x-coordinate in screen space to convert.
	 * @return The normalized value.
	 */
	private double screenToNormalized(float screenCoord) {
		int width = getWidth();
		// Guards against a zero or negative track width when the view is no wider than both
		// paddings.
		if (width <= 2 * thumbPadding ) {
			// prevent division by zero, simply return 0.
			return 0d;
		} else {
			
			double result = (screenCoord - thumbPadding) / (width - 2 * thumbPadding );
			return Math.min(1d, Math.max(0d, result));
		}
	}

	/**
	 * Thumb constants (min and max).
	 */
	private static enum Thumb {
		MIN, MAX
	};

	/**
	 * Utility enumeration used to convert between Numbers and doubles.
	 *
	 */
	private static enum NumberType {
		/**
		 * Maps each supported Number subclass to a conversion back from double.
		 */
		LONG, DOUBLE, INTEGER, FLOAT, SHORT, BYTE, BIG_DECIMAL;

		public static <E extends Number> NumberType fromNumber(E value) throws IllegalArgumentException {
			if (value instanceof Long) {
				return LONG;
			}
			if (value instanceof Double) {
				return DOUBLE;
			}
			if (value instanceof Integer) {
				return INTEGER;
			}
			if (value instanceof Float) {
				return FLOAT;
			}
			if (value instanceof Short) {
				return SHORT;
			}
			if (value instanceof Byte) {
				return BYTE;
			}
			if (value instanceof BigDecimal) {
				return BIG_DECIMAL;
			}
			throw new IllegalArgumentException("Number class '" + value.getClass().getName() + "' is not supported");
		}

		/**
		 * Narrowing casts truncate, and byte and short wrap when out of range. BIG_DECIMAL is
		 * built from Double.toString, which gives the shortest decimal that round-trips, so 0.1
		 * stays 0.1.
		 */
		public Number toNumber(double value) {
			switch (this) {
			case LONG:
				return new Long((long) value);
			case DOUBLE:
				return Double.valueOf(value);
			case INTEGER:
				return new Integer((int) value);
			case FLOAT:
				return new Float(value);
			case SHORT:
				return new Short((short) value);
			case BYTE:
				return new Byte((byte) value);
			case BIG_DECIMAL:
				String str = Double.toString(value);
				str = str.replace(",", "");
				return new BigDecimal(str);
			}
			// Unreachable while every constant has a case. The language still requires a return or
			// throw here.
			throw new InstantiationError("can't convert " + this + " to a Number object");
		}

	}

	/**
	 * Callback listener interface to notify about changed range values.
	 *
	 */
	public interface OnRangeSeekBarChangeListener<T> {

		/**
		 * Called on ACTION_UP, during a drag when notifyWhileDragging is set, and on every draw.
		 */
		public void onValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
	}

}
