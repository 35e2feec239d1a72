/*
 * Draws playback progress as a clockwise arc around the edge of a FrameLayout, starting at twelve
 * o'clock. setPlayProgress stores position and duration and asks for a redraw. The shared paint
 * keeps record_red if a caller set that color, and otherwise becomes record_green.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quanorel.ingage.app.R;

public class VoicePlayButton extends FrameLayout {

	private Paint paint = new Paint();

	private long position;
	private long duration;

	public VoicePlayButton(Context context) {
		super(context);
	}

	public VoicePlayButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VoicePlayButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public Paint getPaint() {
		return paint;
	}

	public void setPaint(Paint paint) {
		this.paint = paint;
	}

	public void setPlayProgress(long position, long duration) {
		this.position = position;
		this.duration = duration;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		drawProgress(canvas);

	}

	public void drawProgress(Canvas canvas) {
		// A zero duration would divide by zero below, and a zero position gives no arc, so both
		// return without drawing.
		if (duration == 0) {
			return;
		}
		if (position == 0) {
			return;
		}

		// The 2 px inset keeps the 4 px stroke, which is centered on this rectangle's edge, inside
		// the view.
		RectF rectF = new RectF();
		rectF.left = 2;
		rectF.right = getWidth() - 2;
		rectF.top = 2;
		rectF.bottom = getHeight() - 2;

		// Long arithmetic runs before the float conversion: position 1500 of 6000 gives 90
		// degrees, a quarter circle.
		float sweep = 360 * position / duration;

		// keep the red color if it was set, otherwise use green
		if (paint.getColor() == (getResources().getColor(R.color.record_red))) {

		} else {
			paint.setColor(getResources().getColor(R.color.record_green));
		}
		// These settings are written into the shared paint, so they persist for anyone holding it
		// through getPaint.
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG));
		canvas.drawArc(rectF, -90, sweep, false, paint);
	}

}
