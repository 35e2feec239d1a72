/*
 * Draws a camera overlay on top of the image: red corner brackets near the view's edges frame the
 * card, and white brackets with a cross mark the centre when focused is set. All geometry comes
 * from getWidth and getHeight in initPaints. initPaints runs in both constructors and again on
 * every invalidate call, so the sizes are recomputed before each requested redraw. At construction
 * the view has no size yet, so every coordinate starts at 0.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 个人名片 拍摄名片  扫描名片对焦框
 *
 */
public class CameraFocus extends ImageView {

	private Context context = null;
	private Paint redPaint = null;
	private Paint whitePaint = null;

	private int viewWidth = 0;
	private int viewHeight = 0;

	private int cornerLeft = 0;
	private int cornerTop = 0;
	private int cornerRight = 0;
	private int cornerBottom = 0;

	/**
	 * setFocused does not redraw the view; the white marks appear or vanish on the next draw.
	 */
	boolean focused = false;
	int centerX = 0;
	int centerY = 0;

	public CameraFocus(Context context) {
		super(context);
		this.context = context;
		initPaints();
	}

	public CameraFocus(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPaints();
	}

	public boolean getFocused() {
		return this.focused;
	}

	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// By the time the window gains focus the view has been laid out, so the invalidate call
		// recomputes the corners from real sizes.
		if (hasFocus) {
			invalidate();
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// The arm lengths scale with the insets. In a 1000x600 view the top-left horizontal arm
		// runs from 17 to 60 and its vertical arm from 18 to 72. The bottom arms rise by
		// 3*cornerTop (582 to 528), and the right arms reach left to cornerRight - 2*cornerLeft
		// (940).
		super.onDraw(canvas);

		// top left
		canvas.drawLine(cornerLeft - 3, cornerTop, cornerLeft * 3, cornerTop,
				redPaint);
		canvas.drawLine(cornerLeft, cornerTop, cornerLeft, cornerTop * 4,
				redPaint);

		// bottom left
		canvas.drawLine(cornerLeft - 3, cornerBottom, cornerLeft * 3,
				cornerBottom, redPaint);
		canvas.drawLine(cornerLeft, cornerBottom, cornerLeft, cornerBottom
				- (cornerTop * 3), redPaint);

		// top right
		canvas.drawLine(cornerRight + 3, cornerTop, cornerRight
				- (cornerLeft * 2), cornerTop, redPaint);
		canvas.drawLine(cornerRight, cornerTop, cornerRight, cornerTop * 4,
				redPaint);

		// bottom right
		canvas.drawLine(cornerRight + 3, cornerBottom, cornerRight
				- (cornerLeft * 2), cornerBottom, redPaint);
		canvas.drawLine(cornerRight, cornerBottom, cornerRight, cornerBottom
				- (cornerTop * 3), redPaint);

		if (focused) {
			drawFocusMarks(canvas);
		}
	}

	/**
	 * Unlike the red frame, these marks use fixed pixel offsets: brackets from 40 to 80 px around
	 * the centre and a cross 30 px each way, whatever the view size.
	 */
	protected void drawFocusMarks(Canvas canvas) {
		// top left
		canvas.drawLine(centerX - 80, centerY - 80, centerX - 40, centerY - 80,
				whitePaint);
		canvas.drawLine(centerX - 80, centerY - 80, centerX - 80, centerY - 40,
				whitePaint);

		// top right
		canvas.drawLine(centerX + 80, centerY - 80, centerX + 40, centerY - 80,
				whitePaint);
		canvas.drawLine(centerX + 80, centerY - 80, centerX + 80, centerY - 40,
				whitePaint);

		// bottom left
		canvas.drawLine(centerX - 80, centerY + 80, centerX - 40, centerY + 80,
				whitePaint);
		canvas.drawLine(centerX - 80, centerY + 80, centerX - 80, centerY + 40,
				whitePaint);

		// bottom right
		canvas.drawLine(centerX + 80, centerY + 80, centerX + 40, centerY + 80,
				whitePaint);
		canvas.drawLine(centerX + 80, centerY + 80, centerX + 80, centerY + 40,
				whitePaint);

		// cross
		canvas.drawLine(centerX - 30, centerY, centerX + 30, centerY, whitePaint);
		canvas.drawLine(centerX, centerY - 30, centerX, centerY + 30, whitePaint);
	}

	/**
	 * Integer division, so in an odd-sized view the centre rounds down.
	 */
	private void updateDimensions() {
		viewHeight = getHeight();
		viewWidth = getWidth();
		centerX = viewWidth / 2;
		centerY = viewHeight / 2;
	}

	/**
	 * Paint objects are recreated on every call, not only once. The insets are percentages of the
	 * size: for 1000x600 they give left 20, right 980, top 18 and bottom 582.
	 */
	private void initPaints() {
		updateDimensions();

		// camera rectangle
		redPaint = new Paint();
		redPaint.setStyle(Paint.Style.FILL);
		redPaint.setColor(Color.RED);
		redPaint.setStrokeWidth(4);
		// white marks
		whitePaint = new Paint();
		whitePaint.setStyle(Paint.Style.FILL);
		whitePaint.setColor(Color.WHITE);
		whitePaint.setStrokeWidth(4);

		// left +
		cornerLeft = viewWidth * 2 / 100;
		// right +
		cornerRight = viewWidth * 98 / 100;
		// top +
		cornerTop = viewHeight * 3 / 100;
		// bottom +
		cornerBottom = viewHeight * 97 / 100;

	}

	/**
	 * initPaints runs before the redraw is scheduled, so onDraw always uses insets that match the
	 * current size.
	 */
	@Override
	public void invalidate() {
		initPaints();
		super.invalidate();
	}

}
