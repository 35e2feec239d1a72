/*
 * Crop-box overlay. setBounds fixes an outer rectangle and places an inner clip box inside it;
 * onDraw shades the area between the two and marks the box's top-left and bottom-right corners;
 * onTouchEvent moves or resizes the box as the user drags. On touch-down the drag is classified
 * into a dragMode made by summing edge tags. Each move then applies the finger delta and clamps
 * the box to the minimum size and the outer bounds. getClipRect hands the current inner box to the
 * caller.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyClipView extends View {

	private RectF leftHandle = new RectF();
	private RectF rightHandle = new RectF();
	private float left;
	private float right;
	private float top;
	private float bottom;
	private float innerLeft;
	private float innerRight;
	private float innerTop;
	private float innerBottom;

	/**
	 * Tag values make each sum of one horizontal and one vertical tag unique: 7, 8, 12 and 13 for
	 * the four corners.
	 */
	private final int noneTag = 0;// 未选中
	private final int centerTag = 1;// 选中中间
	private final int leftTag = 2;// 选中左边
	private final int rightTag = 3;// 选中右边
	private final int topTag = 5;// 选中上边
	private final int bottomTag = 10;// 选中下边

	private final int topLeftTag = leftTag +topTag;
	private final int topRightTag = rightTag +topTag;
	private final int bottomLeftTag = leftTag +bottomTag;
	private final int bottomRightTag = rightTag +bottomTag;
	
	private int dragMode = noneTag;// 移动方式
	/**
	 * Sum of the right and bottom tags, 13; ACTION_MOVE uses it for bottom-right corner drags.
	 */
	private final int unusedTag = rightTag + bottomTag;
	/**
	 * Minimum inner box size in pixels, enforced during resize drags and when setBounds sizes the
	 * box.
	 */
	private float minWidth = 45;
	private float minHeight = 45;
	private PointF lastTouch = new PointF();
	/**
	 * Set when a touch starts outside the box and away from its edges; ACTION_MOVE does nothing
	 * until the gesture ends.
	 */
	private boolean dragging;

	private Paint strokePaint;
	private Paint handlePaint;
	private Paint maskPaint;

	public MyClipView(Context context, AttributeSet attrs) {
		super(context, attrs);

		strokePaint = new Paint();
		strokePaint.setAlpha(0);
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(Color.rgb(18, 198, 0));// 外边框颜色
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(5f);

		handlePaint = new Paint();
		handlePaint.setAlpha(0);
		handlePaint.setAntiAlias(true);
		handlePaint.setColor(Color.rgb(18, 198, 0));// 圆点颜色
		handlePaint.setStyle(Paint.Style.FILL);
		handlePaint.setStrokeWidth(5f);

		maskPaint = new Paint();
		maskPaint.setColor(Color.GRAY);
		maskPaint.setAntiAlias(true);
		// Alpha is set after the colour, so the mask stays a translucent grey (100 of 255).
		maskPaint.setAlpha(100);
	}

	public void setMinSize(int width, int height) {
		minWidth = width;
		minHeight = height;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Arguments are the outer area's min x, max x, min y and max y. The inner box starts inset by
	 * a tenth of the width and height on each side, then widens symmetrically if it is under the
	 * minimum. Example: bounds 0..50 give inner 5..45, width 40; with minWidth 45, h = 2.5 + 0.5 =
	 * 3, so the box becomes 2..48, width 46.
	 */
	public void setBounds(float minx, float maxx, float miny, float maxy) {

		left = minx;
		right = maxx;
		top = miny;
		bottom = maxy;

		float width = Math.abs(minx - maxx);
		float height = Math.abs(miny - maxy);

		innerLeft = left + width / 10;
		innerRight = right - width / 10;
		innerTop = top + height / 10;
		innerBottom = bottom - height / 10;

		float deltaX = Math.abs(innerLeft - innerRight);
		float deltaY = Math.abs(innerTop - innerBottom);

		if (deltaX < minWidth) {
			float h = (minWidth - deltaX) / 2 + 0.5f;
			innerLeft -= h;
			innerRight += h;
		}

		if (deltaY < minHeight) {
			float h = (minHeight - deltaY) / 2 + 0.5f;
			innerTop -= h;
			innerBottom += h;
		}
	}

	public RectF getClipRect() {
		RectF rectF = new RectF();
		rectF.set(innerLeft, innerTop, innerRight, innerBottom);
		return rectF;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Four mask strips: full-width bands above and below the box, then side bands limited to
		// the box's height, so no area is shaded twice.
		canvas.drawRect(left, top, right, innerTop, maskPaint);
		canvas.drawRect(left, innerBottom, right, bottom, maskPaint);
		canvas.drawRect(left, innerTop, innerLeft, innerBottom, maskPaint);
		canvas.drawRect(innerRight, innerTop, right, innerBottom, maskPaint);

		// Handle circles of radius 10 px, centred on the top-left and bottom-right corners.
		int r = 10;
		leftHandle.set(innerLeft - r, innerTop - r, innerLeft + r, innerTop + r);
		rightHandle.set(innerRight - r, innerBottom - r, innerRight + r,
				innerBottom + r);

				canvas.drawOval(leftHandle, handlePaint);
				canvas.drawOval(rightHandle, handlePaint);

		canvas.drawRect(innerLeft, innerTop, innerRight, innerBottom,
				strokePaint);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Snapshot of the box before this event. It is used for hit testing and to keep the size
		// constant while clamping a move.
		RectF rectF = new RectF(innerLeft, innerTop, innerRight, innerBottom);

		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:

				lastTouch.set(event.getX(), event.getY());

				// A touch within 13 px of an edge adds that edge's tag. Left is tested before
				// right, so at most one horizontal tag is added. Touching near both the left and
				// top edges gives 2 + 5 = 7, topLeftTag.
				if (Math.abs(event.getX() - innerLeft) < 13) {
					dragMode += leftTag;
				} else if (Math.abs(innerRight - event.getX()) < 13) {
					dragMode += rightTag;
				}

				if (Math.abs(event.getY() - innerTop) < 13) {
					dragMode += topTag;
				}

				if (Math.abs(innerBottom - event.getY()) < 13) {
					dragMode += bottomTag;
				}

				// No edge was hit: inside the box moves the whole box, outside ignores the
				// gesture.
				if (dragMode == noneTag) {
					if (rectF.contains(event.getX(), event.getY())) {
						dragMode = centerTag;
					} else {
						dragging = true;
					}
				}

				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// ACTION_UP and ACTION_CANCEL clear dragMode and dragging.
				dragging = false;
				dragMode = noneTag;
				break;

			case MotionEvent.ACTION_MOVE:

				// Deltas are taken from the previous event, so each move applies only the
				// increment since then.
				if (!dragging) {
					float deltaX = event.getX() - lastTouch.x;
					float deltaY = event.getY() - lastTouch.y;

					if (dragMode == centerTag) {

						innerLeft += deltaX;
						innerRight += deltaX;
						innerTop += deltaY;
						innerBottom += deltaY;

						// When a move pushes the box past an outer edge, that edge is pinned and
						// the opposite one is rebuilt from the snapshot width or height. The box
						// therefore slides along the bound without shrinking.
						if (innerLeft <= left) {
							innerLeft = left;
							innerRight = innerLeft + rectF.width();
						}

						if (innerRight >= right) {
							innerRight = right;
							innerLeft = right - rectF.width();
						}

						if (innerTop <= top) {
							innerTop = top;
							innerBottom = top + rectF.height();
						}

						if (innerBottom >= bottom) {
							innerBottom = bottom;
							innerTop = bottom - rectF.height();
						}

					} else if (dragMode == leftTag) {

						// Resize steps enforce the minimum size first and the outer bound last, so
						// the bound check wins when both apply.
						innerLeft += deltaX;
						if ((innerRight - innerLeft) < minWidth) {
							innerLeft = innerRight - minWidth;
						}
						if (innerLeft <= left) {
							innerLeft = left;
						}

					} else if (dragMode == topTag) {

						innerTop += deltaY;
						if ((innerBottom - innerTop) < minHeight) {
							innerTop = innerBottom - minHeight;
						}
						if (innerTop <= top) {
							innerTop = top;
						}

					} else if (dragMode == rightTag) {

						innerRight += deltaX;

						if ((innerRight - innerLeft) < minWidth) {
							innerRight = innerLeft + minWidth;
						}
						if (innerRight >= right) {
							innerRight = right;
						}

					} else if (dragMode == bottomTag) {

						innerBottom += deltaY;

						if ((innerBottom - innerTop) < minHeight) {
							innerBottom = innerTop + minHeight;
						}
						if (innerBottom >= bottom) {
							innerBottom = bottom;
						}

					} else if (dragMode == topLeftTag) {

						innerLeft += deltaX;
						innerTop += deltaY;

						if ((innerRight - innerLeft) < minWidth) {
							innerLeft = innerRight - minWidth;
						}
						if (innerLeft <= left) {
							innerLeft = left;
						}

						if ((innerBottom - innerTop) < minHeight) {
							innerTop = innerBottom - minHeight;
						}
						if (innerTop <= top) {
							innerTop = top;
						}

					} else if (dragMode == topRightTag) {

						innerRight += deltaX;
						innerTop += deltaY;

						if ((innerRight - innerLeft) < minWidth) {
							innerRight = innerLeft + minWidth;
						}
						if (innerRight >= right) {
							innerRight = right;
						}

						if ((innerBottom - innerTop) < minHeight) {
							innerTop = innerBottom - minHeight;
						}
						if (innerTop <= top) {
							innerTop = top;
						}

					} else if (dragMode == unusedTag) {

						innerRight += deltaX;
						innerBottom += deltaY;

						if ((innerRight - innerLeft) < minWidth) {
							innerRight = innerLeft + minWidth;
						}
						if (innerRight >= right) {
							innerRight = right;
						}

						if ((innerBottom - innerTop) < minHeight) {
							innerBottom = innerTop + minHeight;
						}
						if (innerBottom >= bottom) {
							innerBottom = bottom;
						}

					} else if (dragMode == bottomLeftTag) {

						innerLeft += deltaX;
						innerBottom += deltaY;

						if ((innerRight - innerLeft) < minWidth) {
							innerLeft = innerRight - minWidth;
						}
						if (innerLeft <= left) {
							innerLeft = left;
						}

						if ((innerBottom - innerTop) < minHeight) {
							innerBottom = innerTop + minHeight;
						}
						if (innerBottom >= bottom) {
							innerBottom = bottom;
						}

					}

					// Remember this point for the next delta and request a redraw.
					lastTouch.set(event.getX(), event.getY());
					postInvalidate();
				}
				break;
		}
		// Every event is consumed, so the view keeps receiving the gesture's move and up events.
		return true;
	}

}
