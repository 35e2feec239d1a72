/*
 * Draws a stacked funnel of trapezoid bars whose heights are proportional to the supplied values.
 * setValues stores the data, clears child views and invalidates; the next onDraw calls layoutBars,
 * which builds once per data set: it wires the sibling seek bar and blue line, computes one
 * LadderSegment per value, places one LadderBarView per segment from the bottom up and notifies
 * the listener with index 0. Each bar view draws its own segment.
 */
package com.quanorel.ingage.app.activity.chart.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.util.ScreenAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class LadderChart extends ChartView {
    /**
     * Each bar's sides slope inward by height / SPACING_FACTOR at the bottom; layoutBars shrinks
     * the next segment's width by the same total (2 × height / 2.5) so the bars meet edge to edge.
     */
    public static final float SPACING_FACTOR = 2.5f;
    public int[] colors = new int[]{Color.parseColor("#98cf65"), Color.parseColor("#ffa95d"), Color.parseColor("#fa6470"), Color.parseColor("#3a93bb"), Color.parseColor("#6ec1f2"), Color.parseColor("#81d9e1")};
    int barCenterX = 0;
    int barGap = getResources().getDimensionPixelOffset(R.dimen.dp_5);
    LadderBarView[] bars;
    ImageView blueLine;
    boolean initialized = false;
    OnSegmentSelectedListener listener;
    /**
     * Set after the first index-0 notification and cleared by setValues, so the listener fires
     * once per data set.
     */
    private boolean listenerNotified = false;
    int selectedIndex = -1;
    SeekBar seekBar;
    private double[] values;

    public class LadderSegment extends ChartLabel {
        /**
         * Set only on the final segment when there are two or more, making it draw as a rectangle.
         */
        boolean isLast = false;
        int color;
        int offsetY = 0;
        float x;
        float height;
        double value;

        public LadderSegment(float x, float height, int color, double value, String title, String subtitle) {
            super(title, subtitle);
            this.x = x;
            this.height = height;
            this.color = color;
            this.value = value;
        }

        public float getX() {
            return this.x;
        }

        public float getHeight() {
            return this.height;
        }

        public int getColor() {
            return this.color;
        }

        public double getValue() {
            return this.value;
        }

        public void setX(int x) {
            this.x = (float) x;
        }

        public void setHeight(int height) {
            this.height = (float) height;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setValue(long value) {
            this.value = (double) value;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        /**
         * Builds through the constructor, so isLast and offsetY return to their defaults in the
         * copy.
         */
        public LadderSegment copy() {
            return new LadderSegment(this.x, this.height, this.color, this.value, getTitle(), getSubtitle());
        }
    }

    public class LadderBarView extends ChartItemView {
        LadderSegment segment;
        boolean selected = false;

        public LadderBarView(Context context) {
            super(context);
            setAnimationType(-1);
        }

        public LadderBarView(Context context, AttributeSet attrs) {
            super(context, attrs);
            setAnimationType(-1);
        }

        public LadderBarView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            setAnimationType(-1);
        }

        @Override
        public void showPressed() {
        }

        @Override
        public void showNormal() {
        }

        @Override
        public void showDefault() {
        }

        public void setSegment(LadderSegment segment) {
            this.segment = segment;
        }

        public LadderSegment getSegment() {
            return this.segment;
        }

        /**
         * Rewrites the alpha channel (0 to 255) of the segment's stored colour and redraws, so
         * onDraw and getBarColor both see the faded colour.
         */
        @Override
        public void setAlpha(int alpha) {
            super.setAlpha(alpha);
            int orgColor = this.segment.getColor();
            this.segment.color = Color.argb(alpha, Color.red(orgColor), Color.green(orgColor), Color.blue(orgColor));
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            Paint barPaint = new Paint();
            barPaint.setAntiAlias(true);
            barPaint.setColor(this.segment.getColor());
            // Centered trapezoid that narrows toward the bottom; the last segment is drawn as a rectangle
            Path barPath = new Path();
            // startX centres the segment's top width inside the view, which layoutBars sizes 20 px
            // wider than the widest segment. Example: view width 620, top width 600, height 370:
            // the top runs from 10 to 610 and the bottom from 158 to 462, a 304 px edge equal to
            // the next segment's top width.
            int startX = (int) ((((float) getWidth()) - this.segment.getX()) / 2.0f);
            barPath.moveTo((float) startX, 0.0f);
            barPath.lineTo(((float) startX) + this.segment.getX(), 0.0f);
            barPath.lineTo(this.segment.isLast ? ((float) startX) + this.segment.getX() : (((float) startX) + this.segment.getX()) - (this.segment.getHeight() / LadderChart.SPACING_FACTOR), this.segment.getHeight());
            barPath.lineTo(this.segment.isLast ? (float) startX : ((float) startX) + (this.segment.getHeight() / LadderChart.SPACING_FACTOR), this.segment.getHeight());
            barPath.lineTo((float) startX, 0.0f);
            barPath.close();
            canvas.drawPath(barPath, barPaint);
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            this.selected = selected;
        }

        @Override
        public ChartLabel getData() {
            return this.segment;
        }
    }

    public interface OnSegmentSelectedListener {
        void onIndexSelected(int index);
    }

    public LadderBarView[] getBars() {
        return this.bars;
    }

    /**
     * Index counts from the first value; bars is stored bottom-up, so index 0 reads the last
     * entry, the top bar. Before any layout it falls back to the final palette colour.
     */
    public int getBarColor(int index) {
        if (this.bars == null) {
            return this.colors[this.colors.length - 1];
        }
        return this.bars[(this.bars.length - 1) - index].getSegment().getColor();
    }

    public LadderChart(Context context) {
        super(context);
        // A ViewGroup skips onDraw by default; enabling it is what lets onDraw trigger layoutBars.
        setWillNotDraw(false);
    }

    public LadderChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public LadderChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public void setListener(OnSegmentSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        layoutBars();
    }

    /**
     * removeAllViews drops the previous bars, and invalidate brings the next onDraw, which
     * rebuilds them because initialized is now false.
     */
    public void setValues(double[] values) {
        this.values = values;
        this.listenerNotified = false;
        this.initialized = false;
        removeAllViews();
        invalidate();
    }

    /**
     * Needs values set, an Activity as context and a parent holding seek_bar, blue_line and
     * selector views.
     */
    public void layoutBars() {
        int i;
        if (!this.initialized) {
            this.initialized = true;
            ScreenAdapter.getScale(((Activity) getContext()).getWindowManager());
            this.seekBar = (SeekBar) ((View) getParent()).findViewById(R.id.seek_bar);
            this.seekBar.setProgress(100);
            this.blueLine = (ImageView) ((View) getParent()).findViewById(R.id.blue_line);
            this.seekBar.setOnSeekBarChangeListener(new NeedleSeekListener(this));
            this.bars = new LadderBarView[this.values.length];
            // Bars take two thirds of the content width, which becomes the top width of the first
            // segment.
            int width = (((getWidth() - getPaddingLeft()) - getPaddingRight()) * 2) / 3;
            ArrayList<LadderSegment> localSegments = new ArrayList();
            double percent = 0.0d;
            for (double value : this.values) {
                percent += value;
            }
            // Each segment gets its proportional share of the height left after one barGap per
            // value, plus one barGap, so the heights add up to the view height apart from
            // truncation. Example: height 500, barGap 10, values {3, 1}: h = 480, heights 3 × 480
            // / 4 + 10 = 370 and 480 / 4 + 10 = 130.
            int fixHeight = this.barGap * this.values.length;
            double h = (double) (getHeight() - fixHeight);
            LadderSegment lastSegment = null;
            for (i = 0; i < this.values.length; i++) {
                // This index reduces to i % colors.length; the colour is replaced after the list
                // is reversed.
                int color = this.colors[(this.colors.length - 1) - (((this.colors.length - 1) - (i % this.colors.length)) % this.colors.length)];
                if (lastSegment == null) {
                    lastSegment = new LadderSegment(width, (int) ((this.values[i] * h) / percent + ((double) this.barGap)), color, this.values[i], "", "");
                    lastSegment.offsetY = 0;
                } else {
                    int preSegmentHeight = lastSegment.offsetY;
                    preSegmentHeight = (int) (((float) preSegmentHeight) + lastSegment.height);
                    // The next top width is the previous width minus 0.8 × its height, the bottom
                    // edge onDraw gives the previous trapezoid; in the example, 600 − 370 × 0.8 =
                    // 304.
                    lastSegment = new LadderSegment(lastSegment.x - lastSegment.height * 2.0f / 2.5f, (int) ((h * this.values[i]) / percent + ((double) this.barGap)), color, this.values[i], "", "");
                    lastSegment.offsetY = preSegmentHeight;
                }
                localSegments.add(lastSegment);
            }
            // A single segment keeps its trapezoid shape; only the narrowest of several becomes a
            // rectangle.
            if (!(lastSegment == null || localSegments.size() <= 1)) {
                lastSegment.isLast = true;
            }
            // Reversed so the narrowest segment is placed first at the bottom; offsetY walks up
            // from the view height by each segment's height, leaving the first value's bar at the
            // top, and colours then follow this bottom-up order.
            Collections.reverse(localSegments);
            int offsetY = getHeight();
            for (i = 0; i < localSegments.size(); i++) {
                LadderSegment segment = localSegments.get(i);
                offsetY = (int) (((float) offsetY) - (segment == null ? 0.0f : segment.getHeight()));
                localSegments.get(i).setColor(this.colors[i % this.colors.length]);
                LadderBarView barView = new LadderBarView(getContext());
                barView.setSegment(segment);
                // Every bar view is 20 px wider than the widest segment and left-aligned, so
                // onDraw's centring puts all bars on one vertical axis, which barCenterX marks for
                // the blue line.
                LayoutParams params = new LayoutParams(width + 20, (int) segment.getHeight());
                params.topMargin = offsetY;
                params.leftMargin = 0;
                barView.setLayoutParams(params);
                addView(barView);
                this.bars[i] = barView;
            }
            this.barCenterX = (width + 20) / 2 + getPaddingLeft();
            LayoutParams barLp = (LayoutParams) this.blueLine.getLayoutParams();
            barLp.setMargins(this.barCenterX, 0, getResources().getDimensionPixelSize(R.dimen.dp_20), 0);
            this.blueLine.setLayoutParams(barLp);
            // With no values the selector and blue line are hidden and one full-height button_gray
            // placeholder bar is added; it is not stored in bars.
            if (localSegments.isEmpty()) {
                ((View) getParent()).findViewById(R.id.selector).setVisibility(View.GONE);
                ((View) getParent()).findViewById(R.id.blue_line).setVisibility(View.GONE);
                LadderBarView barView = new LadderBarView(getContext());
                LadderSegment lineSegment = new LadderSegment(width, getHeight(), getResources().getColor(R.color.button_gray), 1.0d, "", "");
                lineSegment.offsetY = 0;
                barView.setSegment(lineSegment);
                LayoutParams params = new LayoutParams(width + 20, (int) lineSegment.getHeight());
                params.topMargin = lineSegment.offsetY;
                params.leftMargin = 0;
                barView.setLayoutParams(params);
                addView(barView);
            } else {
                ((View) getParent()).findViewById(R.id.selector).setVisibility(View.VISIBLE);
                ((View) getParent()).findViewById(R.id.blue_line).setVisibility(View.VISIBLE);
            }
            // Fires index 0 once per data set and only when at least one bar exists.
            if (!this.listenerNotified && this.listener != null && this.bars.length > 0) {
                this.listener.onIndexSelected(0);
                this.listenerNotified = true;
            }
        }
    }
}
