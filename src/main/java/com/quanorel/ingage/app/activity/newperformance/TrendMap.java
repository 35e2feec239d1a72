/*
 * Draws a line chart with one rotated label per column along the bottom and Y tick values on the
 * left, plus a vertical selection line the user can drag. `setData` supplies labels, tick values,
 * one point per label and a year string. `onDraw` runs `computeLayout` first, because every
 * drawing step reads the `columnWidth`, `rowHeight`, `plotLeft` and `plotBottom` values it sets.
 * The selection line's x is kept in `selectedX`. `drawSelectionLine` starts it on the label for
 * the current month and clamps it. `onTouchEvent` moves it with the finger and snaps it to a
 * column on release. Each chosen column index is reported to `OnSelectListener`.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.ItemValueFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TrendMap extends View {
	private int columnWidth = 20;
	private int rowHeight = 20;
	private ArrayList<String> labels = new ArrayList<String>();
	/**
	 * One value per label; a negative value marks a column with no data.
	 */
	private ArrayList<Long> points = new ArrayList<Long>();
	private int edgePadding = getResources().getDimensionPixelSize(R.dimen.dp_25);
	private int bottomPadding = getResources().getDimensionPixelSize(R.dimen.dp_22);
	private int topPadding = getResources().getDimensionPixelSize(R.dimen.dp_30);
	private int labelPadding = getResources().getDimensionPixelSize(R.dimen.dp_28);
	private int startPadding = getResources().getDimensionPixelSize(R.dimen.dp_20);

	/**
	 * Y tick values. Their count sets the row height, and the gap between the first two sets the
	 * scale in `valueToY`.
	 */
	private long[] values;

	private int plotLeft;
	private int plotBottom;

	OnSelectListener selectionListener;
	/**
	 * X in pixels of the selection line; 0 or less makes `drawSelectionLine` pick the current
	 * month's column again.
	 */
	protected float selectedX = 0;
	public float touchX;
	protected int marginLeft, marginTop;
	protected boolean hasData;
	protected String yearText;

	public TrendMap(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TrendMap(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TrendMap(Context context) {
		this(context, null);
	}

	/**
	 * Resets the selection so the next draw auto-selects again. `values` must be non-empty before
	 * the first draw, since `computeLayout` divides by its length.
	 */
	public void setData(Context context, ArrayList<String> labels, long[] values, ArrayList<Long> points, String year) {
		this.selectedX = 0;
		this.yearText = year;
		invalidate();
		this.labels = labels;
		this.values = values;
		this.points = points;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Requests another pass from inside the draw, so the chart keeps redrawing while it is
		// shown.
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
		drawDataPoints(canvas);
		drawSelectionLine(canvas);

	}

	public void computeLayout() {
		int layoutWidth = getWidth();
		int layoutHeight = getHeight();

		plotLeft = this.edgePadding;
		plotBottom = layoutHeight - bottomPadding;

		// the plot area is split into 11 column steps
		columnWidth = (layoutWidth - this.edgePadding - plotLeft - startPadding) / 11;
		// Integer division: a height of 430 with 30 top padding and 4 values gives 100 px per row.
		rowHeight = (layoutHeight - this.topPadding) / values.length;

	}

	private void drawYLabels(Canvas canvas) {
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.GRAY);

		Path path = new Path();
		// Stops at the last tick value, or earlier once a row would rise above `edgePadding` from
		// the bottom.
		for (int i = 0; (plotBottom - rowHeight * i >= this.edgePadding && i < values.length); i++) {
			int x = plotLeft;
			int y = plotBottom - this.topPadding - rowHeight * i;

			paint.setColor(Color.parseColor("#292f33"));
			// The text size is set by the character count of the last tick value: more than 6
			// digits drops it from 22 to 18.
			if (String.valueOf(values[values.length - 1]).length() > 6) {

				paint.setTextSize(18);
			} else {
				paint.setTextSize(22);
			}
			paint.setAntiAlias(true);

			// Each label sits near the left edge, at a fifth of the edge padding, with its
			// baseline a quarter of the edge padding below the row's y.
			canvas.drawText(ItemValueFormatter.formatGroupedDefault(String.valueOf(values[i])), edgePadding / 5, y + edgePadding / 4, paint);
		}

	}

	private void drawBackground(Canvas canvas, Paint paint) {

	}

	private void drawAxisLine(Canvas canvas, Paint paint) {

		paint.setColor(Color.parseColor("#e1e8ed"));
		// The only axis is one horizontal baseline level with the first Y row.
		canvas.drawLine(plotLeft + this.startPadding, plotBottom - this.topPadding, getWidth() - this.edgePadding, plotBottom - this.topPadding, paint);
	}

	/**
	 * Rotates about the text origin and rotates back afterwards, so later drawing on the canvas is
	 * not tilted.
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

	private void drawDataPoints(Canvas canvas) {

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(20);

		Paint paint2 = new Paint();
		paint2.setColor(Color.WHITE);
		paint2.setStyle(Paint.Style.STROKE);
		paint2.setStrokeWidth(6);

		// First pass draws every label, and a segment from the previous point wherever both ends
		// hold data.
		for (int i = 0; (i * columnWidth <= getWidth() - labelPadding && i < labels.size()); i++) {
			paint.setColor(Color.parseColor("#292f33"));

			int cx = plotLeft + i * columnWidth;

			int cy = plotBottom;
			paint.setStrokeWidth(0);
			/**
			 * 在此时，输出字符串。
			 */
			String text = labels.get(i);
			float x = cx - edgePadding / 4 + columnWidth;
			float y = cy - this.labelPadding;

			// Drawn at -45 degrees and moved down by its own measured width plus 10dp, so the
			// slanted text sits below the baseline.
			drawRotatedText(canvas, text, x, y + paint.measureText(labels.get(i)) + getResources().getDimensionPixelSize(R.dimen.dp_10), paint, -45);

			if (i > 0) {
				// The label is already drawn, so a column without data keeps its label but gets no
				// segment ending or starting at it.
				if (points.get(i) < 0 || points.get(i - 1) < 0) {
					continue;
				}
				paint.setColor(Color.parseColor("#6ec1f2"));
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(4);

				canvas.drawLine(plotLeft + startPadding + (i - 1) * columnWidth, valueToY(points.get(i - 1)), plotLeft + startPadding + i * columnWidth, valueToY(points.get(i)), paint);

			}
		}

		// Second pass draws the point markers, an 8 px ring with a small white dot inside; `break`
		// means no markers appear after the first column without data.
		for (int i = 0; (i * columnWidth <= getWidth() - labelPadding && i < labels.size()); i++) {
			paint.setColor(Color.parseColor("#6ec1f2"));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(4);

			if (points.get(i) < 0)
				break;

			canvas.drawCircle(plotLeft + startPadding + i * columnWidth, valueToY(points.get(i)), 8, paint);
			canvas.drawCircle(plotLeft + startPadding + i * columnWidth, valueToY(points.get(i)), 2, paint2);

		}
	}

	/**
	 * Maps a value by the step between the first two ticks. With ticks 0 and 100, row height 50,
	 * `plotBottom` 500 and label padding 28, the value 200 gives 500 - 200*50/100 - 28 = 372.
	 * Fewer than two ticks, or equal first ticks, throw inside the try, and 0 is returned.
	 */
	private long valueToY(long value) {
		long y = 0;
		try {
			long base = values[0];
			long next = values[1];

			long range = next - base;
			y = plotBottom - (value - base) * rowHeight / range - this.labelPadding;
		} catch (Exception e) {
		}
		return y;
	}

	public void setOnSelectListener(OnSelectListener listener) {
		this.selectionListener = listener;
	}

	public interface OnSelectListener {
		public void onSelect(int index);
	}

	private void drawSelectionLine(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(Color.parseColor("#FFCACACA"));
		paint.setStrokeWidth(3);
		paint.setColor(Color.parseColor("#FF0688DA"));
		for (int i = 0; (i * columnWidth <= getWidth() - topPadding); i++) {
			// Runs only while nothing is selected, on the first loop pass.
			if (i == 0 && selectedX <= i) {
				String cureentScreen = "";
				Calendar c = Calendar.getInstance();

				// Keeps `yearText` when it is one or two years before the current year; otherwise
				// it uses the current year.
				if (yearText.equals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 2))) {
					cureentScreen = yearText;
				} else if (yearText.equals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1))) {
					cureentScreen = yearText;
				} else {
					cureentScreen = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
				}
				for (int j = 0; j < labels.size(); j++) {
					// Digits in the pattern are copied literally and only "MM" becomes the current
					// month, giving "<year>-<month>" to compare with each label.
					SimpleDateFormat sim = new SimpleDateFormat(cureentScreen + "-MM");
					String format = sim.format(new Date());
					if (labels.get(j).equals(format)) {
						selectedX = plotLeft + startPadding + j * columnWidth;
						// The search breaks only when a listener is set; without one it keeps
						// going, and the last matching label wins.
						if (selectionListener != null) {
							selectionListener.onSelect(j);
							break;
						}
					}
				}

			} else if (labels.size() > 1 && selectedX > (plotLeft + startPadding + (labels.size() - 1) * columnWidth)) {

				selectedX = plotLeft + startPadding + (labels.size() - 1) * columnWidth;
				if (selectionListener != null) {
					selectionListener.onSelect(labels.size() - 1);
				}

				break;
			}
		}

		{

			// Drawn at `selectedX` even when it is still 0, which puts the line on the view's left
			// edge.
			canvas.drawLine(selectedX, 0, selectedX, getHeight(), paint);
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			// Down and move follow the raw finger x, with no snapping.
			selectedX = event.getX();
			invalidate();
			return true;
		} else {
			// on release, snap the selection line to the nearest data column
			for (int i = 0; (i * columnWidth <= getWidth() - topPadding && i < labels.size()); i++) {
				// Columns past index 11 are never considered for snapping.
				if (i <= 11 && points.get(i) >= 0) {
					// A release between column i and the next one snaps to column i.
					if (selectedX >= (plotLeft + startPadding + i * columnWidth) && selectedX <= (plotLeft + startPadding + (i + 1) * columnWidth)) {
						selectedX = plotLeft + startPadding + i * columnWidth;
						if (this.selectionListener != null) {
							this.selectionListener.onSelect(i);
						}
						invalidate();

						break;
					} else if (selectedX >= (plotLeft + startPadding + (points.size() - 1) * columnWidth) && points.get(points.size() - 1) >= 0) {

						selectedX = plotLeft + startPadding + (points.size() - 1) * columnWidth;
						if (this.selectionListener != null) {
							this.selectionListener.onSelect(points.size() - 1);
						}
						invalidate();
						break;
					} else if (selectedX < (plotLeft + startPadding + i * columnWidth) && points.get(i) >= 0) {
						selectedX = plotLeft + startPadding;
						if (this.selectionListener != null) {
							this.selectionListener.onSelect(i);
						}
						invalidate();
						break;
					}

				} else if (i > 0 && i <= 11 && points.get(i) < 0) {
					selectedX = plotLeft + startPadding + (i - 1) * columnWidth;
					if (this.selectionListener != null) {
						this.selectionListener.onSelect(i - 1);
					}
					invalidate();
					break;

				}
			}
			// Release and other actions return the base `View` handling result, not `true`.
			return super.onTouchEvent(event);
		}

	}

}
