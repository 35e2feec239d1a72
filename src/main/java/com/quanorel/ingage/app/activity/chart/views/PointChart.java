/*
 * Draws a scatter chart in which each point's horizontal position is its day within a date range,
 * its height is its rate as a percent and its size is its amount. setData filters the records,
 * rebuilds points and invalidates, and onDraw then paints points, a crosshair and axis labels from
 * that array. Touch moves the crosshair while pressed and on release snaps it to a point, stores
 * it as selectedIndex and tells the PointSelectListener. ChartPoint computes its screen position
 * from the chart's current size and dayCount, so drawing and touch share one mapping.
 */
package com.quanorel.ingage.app.activity.chart.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.quanorel.ingage.app.FMCG.time.DateTimeFormatter;
import com.quanorel.ingage.app.JsonElement.JsonChartEntityPoint;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;
import java.util.Date;

public class PointChart extends ChartView {

    /**
     * Current points, replaced as a whole by setData, and null before the first call.
     */
    public ChartPoint[] points;

    /**
     * Range bounds after setData widens them to whole days, shown as the date labels under the
     * axis.
     */
    long startTime = 0;
    long endTime = 0;
    /**
     * Number of whole days in the range, used as the x divisor and kept at least 1.
     */
    int dayCount = 1;

    private boolean pressed = false;
    /**
     * Crosshair position in view pixels, where both 0 means unset and drawPoints then moves it
     * onto the first point.
     */
    float touchX = 0;
    float touchY = 0;

    /**
     * Index into points of the highlighted point, which is drawn with alpha 200.
     */
    int selectedIndex = 0;

    /**
     * Fill colors cycled by point index, so the seventh point reuses the first color.
     */
    public int[] colors = new int[]{Color.parseColor("#AA3cc1ef"), Color.parseColor("#AAffc63d"),
            Color.parseColor("#AAff786d"), Color.parseColor("#AA65eb7b"),
            Color.parseColor("#AAccea54"), Color.parseColor("#AAff860f")};

    /**
     * Padding added to each scaled radius before it is doubled for drawing and hit tests.
     */
    int pointMargin = getResources().getDimensionPixelSize(R.dimen.dp_3);

    /**
     * Radius given to a point whose amount equals maxAmount, before padding and doubling.
     */
    int maxPointRadius = getResources().getDimensionPixelSize(R.dimen.dp_10);

    public PointChart(Context context) {
        super(context);
    }

    public PointChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PointChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PointSelectListener listener;

    public interface PointSelectListener {
        void onPointSelected(int index);
    }

    public void setSelectListener(PointSelectListener listener) {
        this.listener = listener;
    }

    public int pointCount() {
        return points == null ? 0 : points.length;
    }

    /**
     * Filters entitys in place to records inside both the amount and rate bounds, so the caller's
     * list loses the rest. Every element must be a JsonChartEntityPoint or the cast throws. The
     * range is widened to local day boundaries before points are built.
     */
    public void setData(ArrayList<JsonElementTitle> entitys, long timeStampFrom, long timeStampTo,
                        long maxAmount, long minAmount, int maxRate, int minRate) {
        // Clearing the crosshair and selection lets drawPoints place the crosshair on the new
        // first point.
        touchX = 0;
        touchY = 0;
        selectedIndex = 0;

        // The deprecated Date setters work in the default time zone, moving the start to 00:00:01
        // and the end to 23:59:59 of their days.
        Date dfrom = new Date(timeStampFrom);
        dfrom.setHours(00);
        dfrom.setMinutes(00);
        dfrom.setSeconds(01);
        long timeStampFrom2 = dfrom.getTime();

        Date dto = new Date(timeStampTo);

        dto.setHours(23);
        dto.setMinutes(59);
        dto.setSeconds(59);
        long timeStampTo2 = dto.getTime();

        ArrayList<JsonElementTitle> tmpList = new ArrayList<JsonElementTitle>();

        for (JsonElementTitle tmpTitle : entitys) {

            if (((JsonChartEntityPoint) tmpTitle).oppAmount >= minAmount
                    && ((JsonChartEntityPoint) tmpTitle).oppAmount <= maxAmount
                    && ((JsonChartEntityPoint) tmpTitle).rate >= minRate
                    && ((JsonChartEntityPoint) tmpTitle).rate <= maxRate) {
                tmpList.add(tmpTitle);
            }

        }
        entitys.clear();

        entitys.addAll(tmpList);

        ChartPoint[] newPoints = new ChartPoint[entitys.size()];

        // at least one day, so a single-day range does not divide by zero when drawing
        dayCount = Math.max(1, (int) ((timeStampTo2 - timeStampFrom2) / (3600 * 1000 * 24)));

        for (int i = 0; i < entitys.size(); i++) {
            JsonChartEntityPoint en = (JsonChartEntityPoint) entitys.get(i);
            // Day offset from the range start, e.g. a closeDate 37 hours after the start gives 1
            // day with 13 hours left, rounded up below to 2, while 36 hours stays 1 because the
            // remainder must exceed 12 hours.
            int numOfDay = (int) ((en.closeDate - timeStampFrom2) / (3600 * 1000 * 24));

            // round to the nearest day
            if ((en.closeDate - timeStampFrom2) % (3600 * 1000 * 24) > 3600 * 1000 * 12) {
                numOfDay += 1;
            }
            // x is the day offset plus one and y the rate in percent, and the radius scales
            // linearly with amount, so an amount of half maxAmount gets half of maxPointRadius.
            newPoints[i] = new ChartPoint(numOfDay + 1, en.rate, (int) (en.oppAmount
                    * maxPointRadius / maxAmount), "", "");

            // The listener hears index 0 once when any record passes the filter, before the new
            // points are stored.
            if (i == 0 && listener != null) {
                listener.onPointSelected(i);
            }
        }

        points = newPoints;
        startTime = timeStampFrom2;
        endTime = timeStampTo2;

        invalidate();
    }

    /**
     * Draws a baseline at 90% of the view height, the 0%, 50% and 100% rate labels at the left
     * edge, and the start and end dates at 95% height with the end date right-aligned.
     */
    public void drawAxes(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#999999"));
        paint.setTextSize(getResources().getDimension(R.dimen.dp_12));

        int plotWidth = getPlotWidth();
        int plotHeight = getHeight();

        Paint linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#FFE0E0E0"));

        canvas.drawLine(getPaddingLeft(), plotHeight - plotHeight / 10, getWidth(), plotHeight
                - plotHeight / 10, linePaint);

        canvas.drawText("  0%", .0f, plotHeight - plotHeight / 10, paint);
        canvas.drawText(" 50%", .0f, (plotHeight - plotHeight / 10) / 2, paint);
        canvas.drawText("100%", .0f, paint.getTextSize() + .0f, paint);

        String timeTextStart = DateTimeFormatter.formatDate(startTime);
        String timeTextEnd = DateTimeFormatter.formatDate(endTime);

        canvas.drawText(timeTextStart, getPaddingLeft(), plotHeight - plotHeight / 20, paint);

        canvas.drawText(timeTextEnd, getWidth() - paint.measureText(timeTextEnd),
                plotHeight - plotHeight / 20, paint);

    }

    /**
     * Maps points with the same formula as ChartPoint, e.g. plotWidth 600, dayCount 3 and x 2 give
     * px 400 plus left padding, and a height of 400 with rate 50 gives py = 360 - 180 = 180.
     */
    public void drawPoints(Canvas canvas) {
        int plotWidth = getPlotWidth();
        int plotHeight = getHeight() - getHeight() / 10;

        for (int i = 0; i < points.length; i++) {

            int px = plotWidth * points[i].getX() / dayCount + getPaddingLeft();

            int py = plotHeight - plotHeight * points[i].getY() / 100;

            if (touchX == 0 && touchY == 0 && i == 0) {
                touchX = px;
                touchY = py;
            }

            // The drawn radius matches hitTest: the scaled radius plus the margin, doubled.
            int radius = (points[i].getRadius() + pointMargin) * 2;

            Paint paint = new Paint();
            paint.setColor(colors[i % colors.length]);
            paint.setAntiAlias(true);

            if (selectedIndex == i) {
                paint.setAlpha(200);
            }
            canvas.drawCircle(px, py, radius, paint);

        }
    }

    public void drawCrosshair(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#FFCACACA"));
        paint.setStrokeWidth(2);
        canvas.drawLine(0, touchY, getWidth(), touchY, paint);
        canvas.drawLine(touchX, 0, touchX, getHeight(), paint);
    }

    /**
     * While down or moving, the crosshair follows the finger and true is returned so more events
     * arrive; any other action, such as up or cancel, snaps to a point and returns false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_MOVE) {
            pressed = true;
            touchX = event.getX();
            touchY = event.getY();
            invalidate();

        } else {
            pressed = false;

            // With no points there is nothing to snap to, so the crosshair stays at the raw touch.
            if (points == null || points.length <= 0)
                return pressed;

            // snap the crosshair to the point nearest to the last touch
            int selected = 0;
            float lastDistance = 0;

            // Compares squared distances and keeps the index each time a point is closer than the
            // stored distance.
            for (int i = 0; i < points.length; i++) {
                float distance = points[i].distanceSquared(touchX, touchY);

                if (lastDistance == 0) {
                    lastDistance = distance;
                }
                if (lastDistance > distance) {
                    lastDistance = distance;
                    selected = i;
                }
            }

            if (selected != selectedIndex && listener != null) {
                listener.onPointSelected(selected);
            }
            selectedIndex = selected;

            int plotWidth = getPlotWidth();
            int plotHeight = getHeight() - getHeight() / 10;
            // Moves the crosshair onto the chosen point's center using the drawing formula.
            touchX = plotWidth * points[selected].x / dayCount + getPaddingLeft();
            touchY = plotHeight - points[selected].y * plotHeight / 100;

            invalidate();
        }
        return pressed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Axes are drawn last so their labels sit on top of the points and the crosshair.
        if (points == null || points.length <= 0) {
            drawAxes(canvas);
        } else {
            drawPoints(canvas);
            drawCrosshair(canvas);
            drawAxes(canvas);
        }
    }

    /**
     * Subtracts the left padding twice and the right padding once from the view width.
     */
    public int getPlotWidth() {
        return getWidth() - getPaddingLeft() * 2 - getPaddingRight();
    }

    /**
     * Image-based item view for a ChartPoint that switches between the pressed and normal
     * drawables, with the default state using the normal one.
     */
    public class PointView extends ChartItemView {

        ChartPoint point;

        public PointView(Context context, ChartPoint point) {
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

        /**
         * Null when the view is built with the attribute constructors, which set no point.
         */
        @Override
        public ChartLabel getData() {
            return point;
        }
    }

    /**
     * Holds a point's day index, rate and scaled radius. As an inner class it reads the chart's
     * size, padding and dayCount, so its screen position follows the chart's layout.
     */
    public class ChartPoint extends ChartLabel {
        int x;
        int y;
        int radius;
        public boolean selected;

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        /**
         * True when the touch lies within the drawn circle, compared in squared form so no square
         * root is needed.
         */
        public boolean hitTest(float touchX, float touchY) {

            int radius = (getRadius() + pointMargin) * 2;

            int plotWidth = getPlotWidth();
            int plotHeight = getHeight() - getHeight() / 10;
            int x = plotWidth * this.x / dayCount + getPaddingLeft();
            int y = plotHeight - this.y * plotHeight / 100;

            return (touchX - x) * (touchX - x) + (touchY - y) * (touchY - y) <= radius * radius;
        }

        /**
         * Squared pixel distance from the point's screen center, which is enough for ranking
         * points without a square root.
         */
        public float distanceSquared(float touchX, float touchY) {

            int plotWidth = getPlotWidth();
            int plotHeight = getHeight() - getHeight() / 10;
            int x = plotWidth * this.x / dayCount + getPaddingLeft();
            int y = plotHeight - this.y * plotHeight / 100;

            return (touchX - x) * (touchX - x) + (touchY - y) * (touchY - y);
        }

        public int getRadius() {
            return radius;
        }

        public ChartPoint(int x, int y, int radius, String title, String subtitle) {
            super(title, subtitle);
            this.x = x;
            this.y = y;
            this.radius = radius;
        }

    }

}
