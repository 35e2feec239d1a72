/*
 * Overlays red corner brackets near the view's edges and, when showFrame is set, a white
 * viewfinder with a centre cross. All positions are derived from the view's current size by
 * updateDimensions and init. Because invalidate is overridden to call init, every redraw request
 * recomputes the geometry; gaining window focus triggers one such recompute after layout.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScreenSetting extends ImageView {
	private Context context = null;
	private Paint redPaint = null;
	private Paint whitePaint = null;
	/**
	 * longSide is always the larger and shortSide the smaller of width and height; see
	 * updateDimensions.
	 */
	private int longSide = 0;
	private int shortSide = 0;
	/**
	 * Red bracket anchors: x values are 2%/98% of longSide and y values are 3%/97% of shortSide.
	 * They line up with the view edges when width is at least height.
	 */
	private int left = 0;
	private int top = 0;
	private int right = 0;
	private int bottom = 0;
	
	boolean showFrame = false;
	public boolean getShowFrame(){
		return this.showFrame;
	}
	public void setShowFrame(boolean val){
		this.showFrame = val;
	}
	
	int centerX = 0;
	int centerY = 0;

	public ScreenSetting(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public ScreenSetting(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	/**
	 * In the constructors the view has not been laid out yet, so getWidth/getHeight are 0 and
	 * every position starts at 0; this invalidate recomputes them once the window has focus.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			invalidate();
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Each corner gets a horizontal and a vertical red arm. For example, with 1000x500: left=20,
	 * right=980, top=15, bottom=485, so the top-left arms run x 17→60 at y=15 and y 15→60 at x=20.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// left up
		canvas.drawLine(left - 3, top, left * 3, top, redPaint);
		canvas.drawLine(left, top, left, top * 4, redPaint);

		// left down
		canvas.drawLine(left - 3, bottom, left * 3, bottom, redPaint);
		canvas.drawLine(left, bottom, left, bottom - top * 3, redPaint);

		// right up
		canvas.drawLine(right + 3, top, right - left * 2, top, redPaint);
		canvas.drawLine(right, top, right, top * 4, redPaint);

		// right down
		canvas.drawLine(right + 3, bottom, right - left * 2, bottom, redPaint);
		canvas.drawLine(right, bottom, right, bottom - top * 3, redPaint);

		if(showFrame){
			drawFrame(canvas);
		}
	}
	
	/**
	 * Fixed pixel offsets around the centre: four 40px brackets on a 160px square, plus a 60px
	 * cross. They do not scale with view size.
	 */
	protected void drawFrame(Canvas canvas) {
		// left up
		canvas.drawLine(centerX - 80, centerY - 80, centerX - 40, centerY - 80, whitePaint);
		canvas.drawLine(centerX - 80, centerY - 80, centerX - 80, centerY - 40, whitePaint);

		// right up
		canvas.drawLine(centerX + 80, centerY - 80, centerX + 40, centerY - 80, whitePaint);
		canvas.drawLine(centerX + 80, centerY - 80, centerX + 80, centerY - 40, whitePaint);
		
		// left down
		canvas.drawLine(centerX - 80, centerY + 80, centerX - 40, centerY + 80, whitePaint);
		canvas.drawLine(centerX - 80, centerY + 80, centerX - 80, centerY + 40, whitePaint);

		// right down
		canvas.drawLine(centerX + 80, centerY + 80, centerX + 40, centerY + 80, whitePaint);
		canvas.drawLine(centerX + 80, centerY + 80, centerX + 80, centerY + 40, whitePaint);
		
		canvas.drawLine(centerX - 30, centerY, centerX + 30, centerY, whitePaint);
		canvas.drawLine(centerX, centerY - 30, centerX, centerY + 30, whitePaint);
	}

	private void updateDimensions() {
		this.shortSide = this.getHeight();
		this.longSide = this.getWidth();
		if (this.shortSide > this.longSide) {
			int temp = this.shortSide;
			this.shortSide = this.longSide;
			this.longSide = temp;
		}
		
		centerX = longSide/2;
		centerY = shortSide/2;
	}

	/**
	 * Rebuilds both paints and all four anchors on every call. Since invalidate calls this, each
	 * redraw allocates new Paint objects.
	 */
	private void init() {
		
		updateDimensions();
		//Custom a Red Style
		redPaint = new Paint();
		redPaint.setStyle(Paint.Style.FILL);
		redPaint.setColor(Color.RED);
		redPaint.setStrokeWidth(4);

		//Custom a White Style
		whitePaint = new Paint();
		whitePaint.setStyle(Paint.Style.FILL);
		whitePaint.setColor(Color.WHITE);
		whitePaint.setStrokeWidth(4);
		
		//Init the Red Style Position
		left = (this.longSide * 2 / 100);
		right = (this.longSide * 98 / 100);
		top = (this.shortSide * 3 / 100);
		bottom = (this.shortSide * 97 / 100);
	}

	@Override
	public void invalidate() {
		init();
		super.invalidate();
	}
}
