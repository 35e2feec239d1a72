/*
 * Plots daily sample counts as a filled line over a grid with value and date labels. A caller
 * fills dataPoints and then calls buildLabels, which needs at least one sample and must run before
 * drawing because getXPosition divides by the x label count. onDraw paints the grid, adds one
 * tappable PointView child per sample on the first pass, draws the segments with a translucent
 * fill below them and, once per view, schedules the peak bubble. showPanel is overridden so a
 * tapped point shows its count in the peak_text bubble rather than the base panel.
 */
package com.quanorel.ingage.app.activity.chart.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.ArrayList;

public class LineChart extends ChartView {
    public ArrayList<AxisLabel> yLabels = new ArrayList();
    public ArrayList<AxisLabel> xLabels = new ArrayList();
    public ArrayList<ChartSample> dataPoints = new ArrayList();
    PointView[] points;
    /**
     * Number of x-axis groups; each group's first date label gets a tick and a vertical gridline.
     */
    public int segmentCount = 7;
    /**
     * Number of y intervals, giving gridSteps + 1 value labels.
     */
    public int gridSteps = 5;
    public String title = "";
    /**
     * Set by the first drawPeakBubble and never cleared here, so the automatic peak bubble appears
     * once per view.
     */
    boolean peakShown = false;
    Handler handler2 = new Handler();
    Runnable peakHideRunnable = new LineChartUpdateTask(this);

    public class AxisLabel {
        public boolean hasTick;
        public String text;

        public AxisLabel(String text, boolean hasTick) {
            this.text = text;
            this.hasTick = hasTick;
        }
    }

    public class PointView extends ChartItemView {
        ChartSample point;

        public PointView(Context context, ChartSample point) {
            super(context);
            this.point = point;
        }

        public PointView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public PointView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        public void showPressed() {
            setImageResource(R.drawable.point_pressed);
        }

        @Override
        public void showNormal() {
            setImageResource(R.drawable.point_normal);
        }

        @Override
        public void showDefault() {
            setImageResource(R.drawable.point_normal);
        }

        @Override
        public ChartLabel getData() {
            return this.point;
        }
    }

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void showPanel(int x, int y, ChartLabel label) {
        ChartSample point = (ChartSample) label;
        // indexOf finds the sample's position through equals, and the bubble anchor is recomputed
        // from that index.
        int index = this.dataPoints.indexOf(point);
        showPeakText(getXPosition(index), getPointY(index), "" + point.count, point.count);
    }

    public int getXPosition(int index) {
        // Columns are equally wide: each x label gets getWidth() / xLabels.size() pixels, so with
        // 14 labels on a 700 px view point 3 sits 150 px past the left padding.
        return getPaddingLeft() + ((getWidth() / this.xLabels.size()) * index);
    }

    public int getGridY(int yIndex) {
        // The plot uses 90% of the view height with its baseline a tenth above that; each y step
        // is height / yLabels.size(). Example: view height 1000 gives height 900, baseline 810
        // and, with 6 labels, steps of 150, so index 5 is at 60.
        int height = (getHeight() * 9) / 10;
        return (height - (height / 10)) - ((height * yIndex) / this.yLabels.size());
    }

    public int getPointY(int index) {
        // Counts are scaled between the baseline and the top gridline against the rounded maximum;
        // with a 60 to 810 span, max 50 and count 20, y = 810 − 750 × 20 / 50 = 510.
        int top = getGridY(this.yLabels.size() - 1);
        int bottom = getGridY(0);
        return bottom - (((bottom - top) * this.dataPoints.get(index).count) / getMaxValue());
    }

    public void buildLabels() {
        // Labels are appended, not replaced, so call this once per data set; with a maximum of 25
        // the y labels read 0, 5, 10, 15, 20, 25.
        int maxValue = getMaxValue();
        for (int i = 0; i < this.gridSteps + 1; i++) {
            this.yLabels.add(new AxisLabel("" + ((maxValue / this.gridSteps) * i), true));
        }
        // One x label per day, starting from the first sample's timestamp
        long seed = 0;
        int labelIndex = 0;
        for (int i2 = 0; i2 < this.segmentCount; i2++) {
            int columnsPerSegment = getColumnCount() / this.segmentCount;
            for (int i3 = 0; i3 < columnsPerSegment; i3++) {
                String text;
                if (labelIndex == 0) {
                    seed = this.dataPoints.get(0).timestamp;
                    text = DateFormatUtils.formatShortDateNoYear(seed);
                } else {
                    // Each later label advances one day in milliseconds from the first sample's
                    // timestamp; later samples' timestamps are not read.
                    seed += 86400000;
                    text = DateFormatUtils.formatShortDateNoYear(seed);
                }
                this.xLabels.add(new AxisLabel(text, i3 == 0));
                labelIndex++;
            }
        }
    }

    public void drawGrid(Canvas canvas) {
        int tinymargin = getResources().getDimensionPixelSize(R.dimen.dp_2) * 2;
        Paint linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#FFEEEEEE"));
        linePaint.setStrokeWidth(2.0f);
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(18.0f);
        textPaint.setColor(Color.parseColor("#FFC9C9C9"));
        int i = 0;
        while (i < this.yLabels.size()) {
            canvas.drawText(this.yLabels.get(i).text, (float) (getXPosition(0) + tinymargin), (float) (getGridY(i) - (tinymargin / 2)), textPaint);
            canvas.drawLine((float) getXPosition(0), (float) getGridY(i), (float) getWidth(), (float) getGridY(i), linePaint);
            i++;
        }
        for (int i2 = 0; i2 < this.xLabels.size(); i2++) {
            // Only each group's first label is drawn, below the baseline, with a vertical line
            // from the top down to the baseline.
            if (this.xLabels.get(i2).hasTick) {
                canvas.drawText(this.xLabels.get(i2).text, (float) getXPosition(i2), (float) (getGridY(0) + (tinymargin * 3)), textPaint);
                canvas.drawLine((float) getXPosition(i2), 0.0f, (float) getXPosition(i2), (float) getGridY(0), linePaint);
            }
        }
    }

    public int getMaxValue() {
        int max = 0;
        for (int i = 0; i < this.dataPoints.size(); i++) {
            max = Math.max(this.dataPoints.get(i).count, max);
        }
        // Rounds the largest count up to a multiple of gridSteps, at least gridSteps, so labels
        // are whole numbers and, for a positive gridSteps, getPointY never divides by zero: 23
        // becomes 25, and 0 or 3 become 5.
        if (max % this.gridSteps != 0) {
            max += this.gridSteps - (max % this.gridSteps);
        }
        if (max <= this.gridSteps) {
            return this.gridSteps;
        }
        return max;
    }

    public int getColumnCount() {
        // Rounds the sample count up to a multiple of segmentCount, at least segmentCount: 10
        // samples give 14 columns, 5 give 7.
        int left = this.dataPoints.size() % this.segmentCount;
        int count = this.dataPoints.size();
        if (left != 0) {
            count = (this.dataPoints.size() + this.segmentCount) - (this.dataPoints.size() % this.segmentCount);
        }
        if (this.dataPoints.size() <= this.segmentCount) {
            return this.segmentCount;
        }
        return count;
    }

    private int getPeakValue() {
        int max = 0;
        for (int i = 0; i < this.dataPoints.size(); i++) {
            max = Math.max(this.dataPoints.get(i).count, max);
        }
        return max;
    }

    public void drawPeakBubble(Canvas canvas) {
        int peakValue = 0;
        for (int i = 0; i < this.dataPoints.size(); i++) {
            peakValue = Math.max(this.dataPoints.get(i).count, peakValue);
        }
        // Scanning from the end picks the latest sample that reaches the peak; the label runnable
        // is posted 500 ms later with that point's position and count.
        int i2 = this.dataPoints.size() - 1;
        while (i2 >= 0) {
            if (this.dataPoints.get(i2).count == peakValue && !this.peakShown) {
                this.peakShown = true;
                new Handler().postDelayed(new LabelDrawRunnable(this, getXPosition(i2), getPointY(i2), this.dataPoints.get(i2).count), 500);
                return;
            }
            i2--;
        }
    }

    public void drawPoints(Canvas canvas) {
        // Point views are created only on the first draw; later draws reuse them, so changing
        // dataPoints afterwards does not move them.
        if (this.points == null) {
            this.points = new PointView[this.dataPoints.size()];
            int pointSize = getResources().getDimensionPixelSize(R.dimen.dp_8);
            for (int i = 0; i < this.dataPoints.size(); i++) {
                this.points[i] = new PointView(getContext(), this.dataPoints.get(i));
                int x = getXPosition(i);
                int y = getPointY(i);
                this.points[i].setImageResource(R.drawable.point_normal);
                // Each view is a 4 × pointSize square centred on the point, and 1.5 × pointSize
                // padding per side leaves the dot one pointSize wide: with pointSize 16, a 64 px
                // box with 24 px padding.
                LayoutParams lp = new LayoutParams(pointSize * 4, pointSize * 4);
                lp.leftMargin = x - (pointSize * 2);
                lp.topMargin = y - (pointSize * 2);
                this.points[i].setLayoutParams(lp);
                this.points[i].setPadding((pointSize * 3) / 2, (pointSize * 3) / 2, (pointSize * 3) / 2, (pointSize * 3) / 2);
                addView(this.points[i]);
            }
        }
    }

    public void drawLines(Canvas canvas) {
        Paint linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#FFFC6E51"));
        linePaint.setStrokeWidth(3.0f);
        for (int i = 0; i < this.dataPoints.size(); i++) {
            if (i < this.dataPoints.size() - 1) {
                int startx = getXPosition(i);
                int stopx = getXPosition(i + 1);
                int starty = getPointY(i);
                int stopy = getPointY(i + 1);
                canvas.drawLine((float) startx, (float) starty, (float) stopx, (float) stopy, linePaint);
                // The quadrilateral under each segment, down to the baseline, is filled with the
                // line's colour at low alpha.
                Path path = new Path();
                path.moveTo((float) startx, (float) starty);
                path.lineTo((float) startx, (float) getGridY(0));
                path.lineTo((float) stopx, (float) getGridY(0));
                path.lineTo((float) stopx, (float) stopy);
                path.lineTo((float) startx, (float) starty);
                path.close();
                Paint fillPaint = new Paint();
                fillPaint.setColor(Color.parseColor("#1FFC6E51"));
                canvas.drawPath(path, fillPaint);
            }
        }
    }

    public void showPeakText(int x, int y, String count, int v) {
        boolean right;
        boolean top = true;
        TextView tv = (TextView) findViewById(R.id.peak_text);
        bringChildToFront(tv);
        // Only a positive count equal to the unrounded peak gets the the_most prefix.
        if (getPeakValue() != v || v <= 0) {
            tv.setText(count);
        } else {
            tv.setText(LabelUtils.getLabelFromApp(R.string.the_most) + count);
        }
        Rect mViewport = new Rect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        int bubbleWidth = getResources().getDimensionPixelSize(R.dimen.dp_80);
        int bubbleHeight = getResources().getDimensionPixelSize(R.dimen.dp_18);
        int margin = getResources().getDimensionPixelSize(R.dimen.dp_2);
        // The bubble goes right of x when more than its width remains before the right edge,
        // otherwise it ends a margin left of x; it goes above y when more than its height lies
        // above, otherwise below. Example: right edge 1000, width 200, x 850: 150 remains, so x
        // becomes 850 − 200 − margin.
        if (mViewport.right - x > bubbleWidth) {
            x += margin;
            right = true;
        } else {
            tv.setBackgroundResource(R.drawable.chart_bubble);
            x = (x - bubbleWidth) - margin;
            right = false;
        }
        if ((-mViewport.top) + y > bubbleHeight) {
            y = (y - bubbleHeight) - margin;
        } else {
            y += margin;
            top = false;
        }
        int arrowMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
        // Each of the four placements has its own arrow drawable, with padding on the arrow side.
        if (right && top) {
            tv.setBackgroundResource(R.drawable.chart_bubble);
            tv.setPadding(arrowMargin, 0, 0, 0);
        } else if (right && !top) {
            tv.setBackgroundResource(R.drawable.chart_bubble_1);
            tv.setPadding(arrowMargin, 0, 0, 0);
        } else if (!right && top) {
            tv.setBackgroundResource(R.drawable.chart_bubble_2);
            tv.setPadding(0, 0, arrowMargin, 0);
        } else if (!right && !top) {
            tv.setBackgroundResource(R.drawable.chart_bubble_3);
            tv.setPadding(0, 0, arrowMargin, 0);
        }
        LayoutParams lp = (LayoutParams) tv.getLayoutParams();
        lp.topMargin = y;
        lp.leftMargin = x;
        tv.setLayoutParams(lp);
        tv.setVisibility(VISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Grid first so lines and fill cover it; point views are children and are drawn over
        // everything painted here.
        super.onDraw(canvas);
        drawGrid(canvas);
        drawPoints(canvas);
        drawLines(canvas);
        drawPeakBubble(canvas);
    }
}
