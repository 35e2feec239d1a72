/*
 * Draws a single-series line chart on a white canvas: Y labels from the values array, a baseline,
 * X labels rotated by -45 degrees, and segments and circled points for pointValues. setData must
 * run before the first draw, because computeLayout divides by values.length and every later step
 * uses the spacing it computes. valueToY places points by treating values[0] and values[1] as the
 * two lowest gridline values. A negative entry in pointValues marks a point without data.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.ItemValueFormatter;

import java.util.ArrayList;

public class Performance_trend extends View {
	private int columnWidth = 20;
	private int rowHeight = 20;

	public float scale;
	protected boolean animated;
	private ArrayList<String> labels = new ArrayList<String>();
	private ArrayList<Long> pointValues = new ArrayList<Long>();

	/**
	 * Margins in pixels, read from dimension resources when the view is constructed.
	 */
	private int leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_20);
	private int bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_22);
	private int bottomPadding = getResources().getDimensionPixelSize(R.dimen.dp_36);
	private int paddingLeft;
	private int labelOffset = getResources().getDimensionPixelSize(R.dimen.dp_34);
	private int rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_20);
	protected float offsetX = 0f;
	protected int gridWidth;
	protected int gridHeight;
	private int bottomY;
	/**
	 * Gridline values from the bottom row up; values[0] and values[1] also set the value-to-pixel
	 * scale.
	 */
	private long[] values;
	IndexSelectListener indexListener;

	public Performance_trend(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
	}

	public Performance_trend(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	public Performance_trend(Context context) {
		this(context, null);
	}

	/**
	 * Stores the given references directly; invalidate only schedules a redraw, which runs after
	 * these assignments.
	 */
	public void setData(Context context, ArrayList<String> labels, long[] tempValues, ArrayList<Long> pointValues) {
		invalidate();
		this.labels = labels;
		this.values = tempValues;
		this.pointValues = pointValues;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		invalidate();
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		computeLayout();
		drawBackground(canvas, paint);
		drawAxisLine(canvas, paint);
		drawYLabels(canvas);
		drawTrendLine(canvas);
	}

	public void computeLayout() {
		paddingLeft = leftMargin;
		bottomY = getHeight() - bottomMargin;
		// Eleven equal columns share the width left after two left margins and the right margin.
		// For example, width 1080 with 40-pixel margins gives (1080 - 120) / 11 = 87 pixels.
		columnWidth = (getWidth() - leftMargin - paddingLeft - rightMargin) / 11;
		// One row per gridline value; values must hold at least one entry, or this division fails.
		rowHeight = (getHeight() - bottomPadding) / (values.length);

	}

	private void drawYLabels(Canvas canvas) {
		Paint p = new Paint();
		p.setStyle(Paint.Style.STROKE);
		p.setColor(Color.GRAY);
		Path leftLine = new Path();
		// 写具体数据
		for (int i = 0; (bottomY - rowHeight * i >= leftMargin) && (i < values.length); i++) {
			int x = paddingLeft;
			int y = bottomY - bottomPadding - rowHeight * i;
			p.setColor(Color.parseColor("#292f33"));
			// Every label's text size follows the digit count of the last value: more than six
			// characters gives 18, otherwise 22.
			String labels = String.valueOf(values[values.length - 1]);
			if (labels.length() > 6) {

				p.setTextSize(18);
			} else {
				p.setTextSize(22);
			}
			p.setAntiAlias(true);
			canvas.drawText(ItemValueFormatter.formatGroupedDefault(String.valueOf(values[i])), leftMargin / 5, y + leftMargin / 4, p);
		}
	}

	private void drawBackground(Canvas canvas, Paint p) {

	}

	// 画下面的线
	private void drawAxisLine(Canvas canvas, Paint p) {
		p.setColor(Color.parseColor("#e1e8ed"));
		// Single horizontal baseline at bottomY - bottomPadding, the same height as the first Y
		// label.
		canvas.drawLine(paddingLeft + rightMargin, bottomY - bottomPadding, getWidth() - leftMargin, bottomY - bottomPadding, p);
	}

	/**
	 * Rotates the canvas about the text anchor, draws, then rotates back so later drawing is not
	 * tilted; a zero angle skips both rotations.
	 */
	void drawRotatedText(Canvas canvas, String text, float x, float y, Paint paint, float angle) {
		if (angle != 0) {
			canvas.rotate(angle, x, y);
		}
		canvas.drawText(text, x, y, paint);
		if (angle != 0) {
			canvas.rotate(-angle, x, y);
		}
	}

	// 画点和线
	private void drawTrendLine(Canvas canvas) {
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setTextSize(20);
		Paint p2 = new Paint();
		p2.setColor(Color.WHITE);
		p2.setStyle(Paint.Style.STROKE);
		p2.setStrokeWidth(6);

		// 线的上的标注时间
		for (int i = 0; i * columnWidth <= getWidth() - labelOffset && i < labels.size(); i++) {
			p.setColor(Color.parseColor("#292f33"));
			int x = (paddingLeft + i * columnWidth);
			p.setStrokeWidth(0);
			drawRotatedText(canvas, labels.get(i), x - leftMargin / 4 + columnWidth, bottomY - labelOffset + p.measureText(labels.get(i)) + getResources().getDimensionPixelSize(R.dimen.dp_10), p, -45);
			if (i > 0) {
				// A segment is drawn only between two non-negative points; a negative value marks a
				// point without data.
				if (pointValues.get(i) >= 0 && pointValues.get(i - 1) >= 0) {
					p.setColor(Color.parseColor("#6ec1f2"));
					p.setStyle(Paint.Style.STROKE);
					p.setStrokeWidth(4);
					canvas.drawLine(paddingLeft + rightMargin + (i - 1) * columnWidth, valueToY(pointValues.get(i - 1)), paddingLeft + rightMargin + i * columnWidth, valueToY(pointValues.get(i)), p);

				}

			}

		}
		// Each point is a blue ring of radius 8 with a white dot of radius 2. Circles stop at the
		// first negative value, while segments after such a gap are still drawn by the loop above.
		for (int i = 0; i * columnWidth <= getWidth() - labelOffset && i < labels.size(); i++) {
			p.setColor(Color.parseColor("#6ec1f2"));
			p.setStyle(Paint.Style.STROKE);
			p.setStrokeWidth(4);
			if (pointValues.get(i) < 0) {
				break;
			} else {
				canvas.drawCircle(paddingLeft + rightMargin + i * columnWidth, valueToY(pointValues.get(i)), 8, p);

				canvas.drawCircle(paddingLeft + rightMargin + i * columnWidth, valueToY(pointValues.get(i)), 2, p2);

			}
		}

	}

	public void setIndexListener(IndexSelectListener listener) {
		this.indexListener = listener;
	}

	/**
	 * Linear scale: (value - values[0]) / (values[1] - values[0]) rows of rowHeight, measured up
	 * from bottomY and shifted up by labelOffset. With values 0 and 100, rowHeight 50, bottomY 500
	 * and labelOffset 34, the value 150 maps to 500 - 75 - 34 = 391. Fewer than two values, or
	 * equal first two values, throw, and the catch returns 0.
	 */
	private long valueToY(long value) {
		long y = 0;
		try {
			long base = values[0];
			long limit = values[1];
			y = bottomY - (value - base) * rowHeight / (limit - base) - labelOffset;

		} catch (Exception e) {

		}
		return y;

	}

	/**
	 * Callback for a selected column index; setIndexListener stores it.
	 */
	public interface IndexSelectListener {
		public void onIndexSelected(int index);
	}

}
