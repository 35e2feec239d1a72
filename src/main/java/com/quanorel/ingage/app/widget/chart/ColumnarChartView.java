/*
 * Draws a chart of dated counts as columns that grow over ten animation frames or, when animated
 * is true, as a polyline with optional points and a filled area. setData stores the list, builds
 * the paints in multiples of the dp_10 dimension, sizes the width to one column step per item plus
 * one unit, and registers a pre-draw listener that starts AnimationThread. That thread raises
 * animationProgress and calls postInvalidate, and drawColumns scales bar heights by it. At
 * progress 10 each bar height is saved into its item's ratio, which drawValueLabels then reads.
 * Setters only store fields, and every height divides by maxValue.
 */
package com.quanorel.ingage.app.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonChartItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.List;

public class ColumnarChartView extends View {

	/**
	 * Caller's list, kept by reference; drawColumns writes each item's ratio back into it.
	 */
	private List<JsonChartItem> items;
	private int barColor = 0xFFFFDB8C;
	private int highlightColor = Color.CYAN;
	private int valueTextColor = 0xFFCA9629;
	private int labelTextColor = 0xFFB2BDC5;
	private int gridColor = 0xFFE1E8ED;
	/**
	 * Count that maps to the full chartHeight; bars, points and the average line all divide by it.
	 */
	private int maxValue;
	private int averageValue;
	private int scaleBase;
	private int gridLineCount;// 网格刻度值总数
	private int pointColor = 0xFF8BBAC9;
	private int lineColor = 0xFF8BBAC9;
	private int dashColor = 0xFF8899A6;
	/**
	 * Written by AnimationThread, read by drawColumns; bars reach full height at 10, and onDraw
	 * pins it to 10 after each line chart pass.
	 */
	private int animationProgress = 0;// 动画帧序号
	private int frameCount;
	private int animationFrames = 10;// 动画帧数
	private float columnStep;// 每个柱形之间的距离
	/**
	 * Recomputed on every onDraw as view height minus topMargin units, so height changes from
	 * layout are picked up.
	 */
	private float chartHeight;
	private float dpUnit;// 尺寸单位，相当于10dp的像素
	/**
	 * In dpUnit multiples: with a 30px unit, 2.8 leaves 84px above the top of the scale.
	 */
	private float topMargin = 2.8f;// 数量标签到顶部距离
	private float pointRadius;
	private boolean gridVisible = false;
	private boolean animated = false;
	private boolean averageVisible = false;
	private boolean pointsVisible = true;
	private boolean highlightLast = false;
	private boolean areaVisible = false;
	float gridSpacing;// 网格刻度值间距
	// 使用多个画笔对各部分样式分别设置
	private Paint valuePaint;// 数量标签文字画笔
	private Paint barPaint;// 柱形的画笔
	private Paint highlightPaint;// 高亮柱形的画笔
	private Paint gridPaint;// 刻度画笔
	private Paint labelPaint;// 日期标签画笔
	private Paint dashPaint;// 平均值虚线画笔
	private Paint linePaint;// 折线画笔
	private Paint areaPaint;// 面积画笔
	private Paint pointPaint;// 圆点画笔
	private Paint pointCenterPaint;// 圆点中心画笔
	private Path areaPath;// 面积路径
	/**
	 * Reused for every bar and for the average label box.
	 */
	RectF barRect = new RectF();
	RectF labelRect = new RectF();
	/**
	 * X of the first column centre in dpUnit multiples; bars span 1.2 to 4.2 units, so their
	 * centre is 2.7.
	 */
	float labelOffsetX = 2.7f;
	/**
	 * Baseline sits 1.8 units above the view bottom; date labels are drawn in that strip.
	 */
	float bottomMargin = 1.8f;// 基线到底部距离
	boolean percentMode = false;// 百分比指标显示平均比

	public void setPercentMode(boolean percentMode) {
		this.percentMode = percentMode;
	}

	/**
	 * Read from app resources at construction; the average value is appended to it when drawn.
	 */
	String averageLabel = LabelUtils.getLabelFromApp(R.string.average_text_first);

	public void setAverageLabel(String averageLabel) {
		this.averageLabel = averageLabel;
	}

	/**
	 * gridLineCount divides chartHeight into grid steps and sets the value label threshold, so it
	 * and maxValue must be positive.
	 */
	public void setScale(int maxValue, int scaleBase, int gridLineCount) {
		this.maxValue = maxValue;
		this.scaleBase = scaleBase;
		this.gridLineCount = gridLineCount;
	}

	public void setTopMargin(float topMargin) {
		this.topMargin = topMargin;
	}

	public void setGridVisible(boolean gridVisible) {
		this.gridVisible = gridVisible;
	}

	/**
	 * 设置图表的数据，入口
	 *
	 * @param performanceItemList
	 */
	public void setData(List<JsonChartItem> performanceItemList) {
		// Null or empty input returns without storing anything; from the constructor that leaves
		// items and every paint null, and onDraw returns early.
		if (performanceItemList == null || performanceItemList.size() == 0)
			return;
		this.items = performanceItemList;
		dpUnit = getResources().getDimension(R.dimen.dp_10);
		// Overwrites any earlier setColumnStep value.
		columnStep = 4.7f * dpUnit;
		valuePaint = new Paint();
		valuePaint.setStrokeWidth(dpUnit * 0.1f);
		valuePaint.setTextSize(dpUnit * 1.3f);
		valuePaint.setColor(valueTextColor);
		valuePaint.setTextAlign(Paint.Align.CENTER);

		labelPaint = new Paint();
		labelPaint.setStrokeWidth(dpUnit * 0.1f);
		labelPaint.setTextSize(dpUnit * 1.3f);
		labelPaint.setColor(labelTextColor);
		labelPaint.setTextAlign(Paint.Align.CENTER);

		gridPaint = new Paint();
		gridPaint.setStrokeWidth(1.0f);
		gridPaint.setColor(gridColor);
		gridPaint.setStyle(Paint.Style.FILL);
		gridPaint.setAntiAlias(true);

		barPaint = new Paint();
		barPaint.setStrokeWidth(dpUnit * 0.1f);
		barPaint.setColor(barColor);
		barPaint.setStyle(Paint.Style.FILL);
		barPaint.setAntiAlias(true);

		highlightPaint = new Paint();
		highlightPaint.setStrokeWidth(dpUnit * 0.1f);
		highlightPaint.setColor(barColor);
		highlightPaint.setStyle(Paint.Style.FILL);
		highlightPaint.setAntiAlias(true);

		linePaint = new Paint();
		linePaint.setStrokeWidth(2.0f);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setColor(lineColor);
		linePaint.setAntiAlias(true);

		dashPaint = new Paint();
		dashPaint.setStrokeWidth(2.0f);
		dashPaint.setStyle(Paint.Style.STROKE);
		dashPaint.setColor(dashColor);
		dashPaint.setAntiAlias(true);
		// Dashes and gaps each 0.3 units long, with a 0.1 unit phase.
		DashPathEffect dashPathEffect = new DashPathEffect(new float[] { dpUnit * 0.3f, dpUnit * 0.3f, dpUnit * 0.3f, dpUnit * 0.3f }, dpUnit * 0.1f);
		dashPaint.setPathEffect(dashPathEffect);
		dashPaint.setStrokeJoin(Paint.Join.ROUND);
		dashPaint.setStrokeCap(Paint.Cap.ROUND);

		pointPaint = new Paint();
		pointPaint.setAntiAlias(true);
		pointPaint.setColor(pointColor);
		pointPaint.setStrokeWidth((float) (dpUnit * 0.1));
		pointPaint.setStyle(Paint.Style.STROKE);

		pointCenterPaint = new Paint();
		pointCenterPaint.setAntiAlias(true);
		pointCenterPaint.setColor(Color.WHITE);
		pointCenterPaint.setStrokeWidth((float) (dpUnit * 0.1));
		pointCenterPaint.setStyle(Paint.Style.FILL);

		areaPaint = new Paint();
		areaPaint.setAntiAlias(true);
		areaPaint.setColor(Color.parseColor("#fff4e1"));
		areaPaint.setStrokeWidth((float) (dpUnit * 0.1));
		areaPaint.setStyle(Paint.Style.FILL);
		areaPath = new Path();

		// Example: 7 items with a 30px unit give 7 * 141 + 30 = 1017px wide; height fills the
		// parent.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) (items.size() * columnStep + dpUnit), ViewGroup.LayoutParams.MATCH_PARENT);
		setLayoutParams(params);

		// Each call adds a listener; it starts an AnimationThread on the next pre-draw and removes
		// itself.
		getViewTreeObserver().addOnPreDrawListener(new ChartPreDrawListener(this));

	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (items == null || items.size() == 0)
			return;
		chartHeight = getHeight() - dpUnit * topMargin;
		labelOffsetX = 2.7f;
		if (animated) {
			drawLineChart(canvas);
			// Once a line chart has drawn, switching back to columns gives full-height bars with
			// value labels at once.
			animationProgress = 10;
		} else {
			drawColumns(canvas);
		}
	}

	public void drawColumns(Canvas canvas) {
		drawGrid(canvas);
		drawDashedLines(canvas);
		highlightPaint.setColor(highlightColor);
		float value, ratio;
		// A non-positive maxValue is only logged; the bar loop still runs.
		if (maxValue <= 0) {
			DebugLog.logError("Columnar_MaxNum", "MaxNum输入为0");
		}
		for (int i = 0; i < items.size(); i++) {
			// Example: count 50, chartHeight 600, maxValue 100 gives 30px per frame, so ratio is
			// 300px at progress 10.
			value = (items.get(i).count * chartHeight / (maxValue * 10));
			ratio = animationProgress * value;
			// Saved only at the final frame so drawValueLabels places labels against full heights.
			if (animationProgress == 10)
				items.get(i).ratio = ratio;
			// Bar is 3 units wide, bottom on the baseline, top raised by the animated ratio.
			barRect.set(1.2f * dpUnit + columnStep * i, getHeight() - (ratio + dpUnit * bottomMargin), 4.2f * dpUnit + columnStep * i, getHeight() - dpUnit * bottomMargin);
			if (i == items.size() - 1 && highlightLast)
				barPaint.setColor(Color.parseColor("#87e0ba"));
			else
				barPaint.setColor(barColor);
			canvas.drawRect(barRect, barPaint);
			canvas.save();
		}
		// Labels need the ratios stored above, so they appear only at progress 10.
		if (animationProgress == 10)
			drawValueLabels(canvas);
		drawXLabels(canvas);
		drawBaseline(canvas);
		// Drawn last so its box covers bars and grid lines.
		drawAverageLabel(canvas);
	}

	private void drawDashedLines(Canvas canvas) {
		if (averageVisible) {
			// Example: height 800, 30px unit gives chartHeight 716 and baseline 746; average 50 of
			// max 100 puts the line at 746 - 358 = 388.
			float averageY = getHeight() - dpUnit * bottomMargin - chartHeight * averageValue / maxValue;
			// Four dashed paths join end to end from x 0 to one unit short of the width, breaking
			// at 1.7, 7 and 15 units.
			Path p1 = new Path();
			p1.moveTo(0, averageY);
			p1.lineTo(1.7f * dpUnit, averageY);
			canvas.drawPath(p1, dashPaint);
			p1.close();

			Path p2 = new Path();
			p2.moveTo(1.7f * dpUnit, averageY);
			p2.lineTo(7f * dpUnit, averageY);
			canvas.drawPath(p2, dashPaint);
			p2.close();

			Path p3 = new Path();
			p3.moveTo(7f * dpUnit, averageY);
			p3.lineTo(15f * dpUnit, averageY);
			canvas.drawPath(p3, dashPaint);
			p3.close();

			Path p4 = new Path();
			p4.moveTo(15f * dpUnit, averageY);
			p4.lineTo(getWidth() - dpUnit, averageY);
			canvas.drawPath(p4, dashPaint);
			p4.close();
		}
	}

	public void drawAverageLabel(Canvas canvas) {
		if (averageVisible) {
			int star;
			float averageY = getHeight() - dpUnit * bottomMargin - chartHeight * averageValue / maxValue;
			// Example: 10 items give star 3, shifting the label right by three columns; with 7 or
			// fewer it stays at the left.
			if (items.size() > 7)
				star = items.size() - 7;
			else
				star = 0;
			// With more than 3 units of room above the line the box sits above it with a pointer
			// down; otherwise it is mirrored below with a pointer up.
			if (averageY > dpUnit * 3) {
				// Box spans 3.5 to 12.5 units, text centred at 8, pointer tip at 4.7 units and 0.1
				// unit from the line.
				barRect.set((3.5f * dpUnit + star * columnStep), (float) (averageY - dpUnit * 2.5), (12.5f * dpUnit + star * columnStep), (float) (averageY - dpUnit * 0.5));
				// Changes the shared barPaint and valuePaint colours; drawColumns and
				// drawValueLabels set them again before their own use.
				barPaint.setColor(Color.parseColor("#ccb3bfc6"));
				valuePaint.setColor(Color.WHITE);
				canvas.drawRect(barRect, barPaint);
				if (!percentMode)
					canvas.drawText(averageLabel + averageValue, (8 * dpUnit + star * columnStep), averageY - dpUnit, valuePaint);
				else
					canvas.drawText(averageLabel + averageValue + "%", (8 * dpUnit + star * columnStep), averageY - dpUnit, valuePaint);
				Path path = new Path();
				path.moveTo(4.2f * dpUnit + star * columnStep, (float) (averageY - dpUnit * 0.6));
				path.lineTo(5.2f * dpUnit + star * columnStep, (float) (averageY - dpUnit * 0.6));
				path.lineTo(4.7f * dpUnit + star * columnStep, (float) (averageY - dpUnit * 0.1));
				path.lineTo(4.2f * dpUnit + star * columnStep, (float) (averageY - dpUnit * 0.6));
				path.close();
				canvas.drawPath(path, barPaint);
				canvas.save();
			} else {
				barRect.set((3.5f * dpUnit + star * columnStep), (float) (averageY + dpUnit * 0.5), (12.5f * dpUnit + star * columnStep), (float) (averageY + dpUnit * 2.5));
				barPaint.setColor(Color.parseColor("#ccb3bfc6"));
				valuePaint.setColor(Color.WHITE);
				canvas.drawRect(barRect, barPaint);
				if (!percentMode)
					canvas.drawText(averageLabel + averageValue, (8 * dpUnit + star * columnStep), averageY + 2 * dpUnit, valuePaint);
				else
					canvas.drawText(averageLabel + averageValue + "%", (8 * dpUnit + star * columnStep), averageY + 2 * dpUnit, valuePaint);
				Path path = new Path();
				path.moveTo(4.2f * dpUnit + star * columnStep, (float) (averageY + dpUnit * 0.6));
				path.lineTo(5.2f * dpUnit + star * columnStep, (float) (averageY + dpUnit * 0.6));
				path.lineTo(4.7f * dpUnit + star * columnStep, (float) (averageY + dpUnit * 0.1));
				path.lineTo(4.2f * dpUnit + star * columnStep, (float) (averageY + dpUnit * 0.6));
				path.close();
				canvas.drawPath(path, barPaint);
				canvas.save();
			}
		}
	}

	public void drawGrid(Canvas canvas) {
		if (gridVisible) {
			// Example: chartHeight 716 with 4 lines gives 179px; the top line sits chartHeight
			// above the baseline, one unit below the view top with default margins.
			gridSpacing = chartHeight / gridLineCount;
			float interval;
			// Starts at 1 because drawBaseline draws the zero line.
			for (int i = 1; i < gridLineCount + 1; i++) {
				interval = gridSpacing * i;
				gridPaint.setColor(gridColor);
				canvas.drawLine(0, getHeight() - dpUnit * bottomMargin - interval, getWidth(), getHeight() - dpUnit * bottomMargin - interval, gridPaint);
			}
			canvas.save();
		}
	}

	public void drawLineChart(Canvas canvas) {
		drawGrid(canvas);
		drawDashedLines(canvas);
		float value, ratio;
		// 设置画笔颜色
		linePaint.setColor(lineColor);
		// Zero means unset and gives 0.3 units.
		pointRadius = (pointRadius == 0) ? (float) (dpUnit * 0.3) : pointRadius;

		if (areaVisible) {
			Path areaPath = new Path();
			// Traced from the baseline at the first column centre up through each point, then down
			// to the baseline at the last point and back along it.
			areaPath.moveTo(labelOffsetX * dpUnit, getHeight() - dpUnit * bottomMargin);
			// Needs at least two items; with one, neither loop draws and only labels and baseline
			// appear.
			for (int point = 0; point < items.size() - 1; point++) {
				// 开始点和结束点坐标
				value = (items.get(point).count * chartHeight / maxValue);
				ratio = (int) (value);
				// Coordinates are truncated to whole pixels.
				int startX = (int) ((int) (columnStep * point) + labelOffsetX * dpUnit);
				int startY = (int) (getHeight() - dpUnit * bottomMargin - ratio);
				int endX = (int) (columnStep * (point + 1) + labelOffsetX * dpUnit);
				int endY = (int) (getHeight() - dpUnit * bottomMargin - (items.get(point + 1).count * chartHeight / maxValue));
				areaPath.lineTo(startX, startY);
				areaPath.lineTo(endX, endY);
				// 画面积
				if (point == items.size() - 2) {
					areaPath.lineTo(endX, getHeight() - dpUnit * bottomMargin);
					areaPath.lineTo(endX - 4.0f * dpUnit, getHeight() - dpUnit * bottomMargin);
					areaPath.lineTo(labelOffsetX * dpUnit, getHeight() - dpUnit * bottomMargin);
					canvas.drawPath(areaPath, areaPaint);
					areaPath.close();
				}
			}
		}

		// One path per segment from item i to item i + 1.
		for (int i = 0; i < items.size() - 1; i++) {
			// 开始点和结束点坐标
			value = (items.get(i).count * chartHeight / maxValue);

			ratio = (int) (value);
			int startX = (int) ((int) (columnStep * i) + labelOffsetX * dpUnit);
			int startY = (int) (getHeight() - dpUnit * bottomMargin - ratio);
			int endX = (int) (columnStep * (i + 1) + labelOffsetX * dpUnit);
			int endY = (int) (getHeight() - dpUnit * bottomMargin - (items.get(i + 1).count * chartHeight / maxValue));
			Path path = new Path();
			path.moveTo(startX, startY);
			path.lineTo(endX, endY);
			// 绘制线
			canvas.drawPath(path, linePaint);
			path.close();

			// 绘制圆点
			if (pointsVisible) {
				// A ring of pointRadius over a white 0.2 unit dot at each segment start; the last
				// segment also marks its end, so each item gets one.
				canvas.drawCircle(startX, startY, pointRadius, pointPaint);
				canvas.drawCircle(startX, startY, dpUnit * 0.2f, pointCenterPaint);
				if (i == items.size() - 2) {
					areaPath.lineTo(endX, endY);
					areaPath.lineTo(endX, getHeight());
					areaPath.lineTo(0, getHeight());
					areaPath.close();
					canvas.drawCircle(endX, endY, pointRadius, pointPaint);
					canvas.drawCircle(endX, endY, dpUnit * 0.2f, pointCenterPaint);
				}
			}
		}
		canvas.save();
		drawXLabels(canvas);
		drawBaseline(canvas);
		drawAverageLabel(canvas);
	}

	/**
	 * 画数量标签（高亮标签）
	 *
	 * @param canvas
	 */
	public void drawValueLabels(Canvas canvas) {
		// Recomputed from gridLineCount even when the grid is hidden.
		gridSpacing = chartHeight / gridLineCount;
		for (int i = 0; i < items.size(); i++) {
			String best = String.valueOf(items.get(i).count);
			if (i == items.size() - 1 && highlightLast) {
				valuePaint.setColor(Color.parseColor("#42ab7e"));
				barPaint.setColor(Color.parseColor("#87e0ba"));
			} else {
				valuePaint.setColor(valueTextColor);
				barPaint.setColor(barColor);
			}
			// Example: gridSpacing 179 gives a 143.2px threshold; taller bars get the value inside
			// just above the baseline, shorter ones a bubble above the bar.
			if (items.get(i).ratio > gridSpacing * 0.8) {
				canvas.drawText(best, 2.7f * dpUnit + columnStep * i, getHeight() - 2.4f * dpUnit, valuePaint);
			} else {
				// Bar top is 1.8 units plus ratio above the bottom, so the bubble's bottom sits
				// 0.9 units above it and its pointer tip 0.4 units above it.
				labelRect.set(1.2f * dpUnit + columnStep * i, getHeight() - (items.get(i).ratio + dpUnit * 4.6f), 4.2f * dpUnit + columnStep * i, getHeight() - 2.7f * dpUnit - items.get(i).ratio);
				Path path = new Path();
				path.moveTo(2.2f * dpUnit + columnStep * i, getHeight() - 2.8f * dpUnit - items.get(i).ratio);
				path.lineTo(3.2f * dpUnit + columnStep * i, getHeight() - 2.8f * dpUnit - items.get(i).ratio);
				path.lineTo(2.7f * dpUnit + columnStep * i, getHeight() - 2.2f * dpUnit - items.get(i).ratio);
				path.lineTo(2.2f * dpUnit + columnStep * i, getHeight() - 2.8f * dpUnit - items.get(i).ratio);
				path.close();
				canvas.drawRect(labelRect, barPaint);
				canvas.drawPath(path, barPaint);
				canvas.drawText(best, 2.7f * dpUnit + columnStep * i, getHeight() - (items.get(i).ratio + dpUnit * 3.2f), valuePaint);
			}
		}
		canvas.save();
	}

	public void drawXLabels(Canvas canvas) {
		labelPaint.setColor(labelTextColor);
		for (int i = 0; i < items.size(); i++) {
			// Each date is centred under its column with its text baseline on the view bottom.
			canvas.drawText(items.get(i).date, labelOffsetX * dpUnit + columnStep * i, getHeight(), labelPaint);
		}
		canvas.save();
	}

	public void drawBaseline(Canvas canvas) {
		gridPaint.setColor(gridColor);
		canvas.drawLine(0, getHeight() - dpUnit * bottomMargin, getWidth(), getHeight() - dpUnit * bottomMargin, gridPaint);
		canvas.save();
	}

	/**
	 * 绘制图表刷新动画
	 *
	 */
	class AnimationThread implements Runnable {

		/**
		 * Created with the object and started by the constructor, so new AnimationThread() alone
		 * starts the animation.
		 */
		private Thread animThread = new Thread(this);
		/**
		 * 0 waits before the first frame; 1 ticks frames.
		 */
		private int state;
		int step;

		public AnimationThread() {
			animThread.start();
		}

		@Override
		public void run() {
			// About 200ms delay then ten 100ms frames, so bars finish after roughly 1.2s when step
			// reaches animationFrames.
			do {
				switch (state) {
				case 0:
					try {
						// If interrupted, state stays 0 and the delay is retried.
						Thread.sleep(200);
						state = 1;
					} catch (InterruptedException e) {
					}
					break;
				case 1:
					try {
						Thread.sleep(100);
						// postInvalidate is used because this runs off the UI thread; progress and
						// step rise together.
						animationProgress++;
						frameCount++;
						step++;
						postInvalidate();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
				}
			} while (step < animationFrames);
		}
	}

	public void setAnimated(boolean animated) {
		// True makes onDraw draw the line chart instead of columns.
		this.animated = animated;
	}

	/**
	 * 设置图表平均值
	 *
	 * @param average
	 */
	public void setAverage(int average) {
		// Same count scale as maxValue.
		this.averageValue = average;
	}

	public void setAverageVisible(boolean averageVisible) {
		this.averageVisible = averageVisible;
	}

	/**
	 *
	 * @param dashColor
	 *            , eg: 0xFF875CA6
	 */
	public void setDashColor(int dashColor) {
		// Read only when setData builds dashPaint, so it needs a later setData call to show.
		this.dashColor = dashColor;
	}

	/**
	 * 设置最后一个柱形高亮色
	 *
	 * @param highlightLast
	 */
	public void setHighlightLast(boolean highlightLast) {
		// Last bar and its value label use fixed green tones instead of barColor and
		// valueTextColor.
		this.highlightLast = highlightLast;
	}

	public void setPointsVisible(boolean pointsVisible) {
		this.pointsVisible = pointsVisible;
	}

	public void setAreaVisible(boolean areaVisible) {
		this.areaVisible = areaVisible;
	}

	public void setPointRadius(float pointRadius) {
		// Zero restores the 0.3 unit default.
		this.pointRadius = pointRadius;
	}

	public ColumnarChartView(Context context, List<JsonChartItem> items) {
		super(context);
		setData(items);
	}

	/**
	 * Live paints built by setData, null if construction got no data; draw methods reset several
	 * of their colours each pass.
	 */
	public Paint getHighlightPaint() {
		return highlightPaint;
	}

	public Paint getValuePaint() {
		return valuePaint;
	}

	public Paint getGridPaint() {
		return gridPaint;
	}

	public Paint getBarPaint() {
		return barPaint;
	}

	public Paint getLabelPaint() {
		return labelPaint;
	}

	/**
	 * 格式：0xFFFFFFFF
	 */
	public void setGridColor(int gridColor) {
		this.gridColor = gridColor;
	}

	/**
	 * 格式：0xFFFFFFFF
	 */
	public void setLabelTextColor(int labelTextColor) {
		this.labelTextColor = labelTextColor;
	}

	/**
	 * 格式：0xFFFFFFFF
	 */
	public void setLineColor(int lineColor) {
		this.lineColor = lineColor;
	}

	/**
	 * 格式：0xFFFFFFFF
	 */
	public void setValueTextColor(int valueTextColor) {
		this.valueTextColor = valueTextColor;
	}

	/**
	 * 格式：0xFFFFFFFF
	 */
	public void setBarColor(int barColor) {
		this.barColor = barColor;
	}

	/**
	 * setData resets this to 4.7 units, and the layout width is not recomputed from it.
	 */
	public void setColumnStep(float columnStep) {
		this.columnStep = columnStep;
	}

}
