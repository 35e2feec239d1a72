/*
 * Draws the chart's value axis: ordinateCount + 1 evenly spaced labels from 0 up to maxValue,
 * centred 1.2 base units left of the right edge, plus an optional vertical line along that edge.
 * Range and colours come from the constructor or the setters and are applied to the paints at draw
 * time, so setting them before the next redraw is enough.
 */
package com.quanorel.ingage.app.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quanorel.ingage.app.R;

public class OrdinateView extends View {
    private int axisColor = 1605020330;
    private int labelColor = -11750872;
    private int maxValue;
    private int minValue;
    private int ordinateCount;
    private Paint textPaint;
    private Paint linePaint;
    private float unitSize;
    private float heightScale = 2.5F;
    private boolean showAxisLine = false;
    /**
     * Pixel gap between labels; drawLabels recomputes it on every draw from the view height.
     */
    float labelStep;

    public OrdinateView(Context context) {
        super(context);
        this.initPaints();
    }

    public OrdinateView(Context context, int maxValue, int minValue, int ordinateCount) {
        super(context);
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.ordinateCount = ordinateCount;
        this.initPaints();
    }

    public OrdinateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaints();
    }

    public OrdinateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initPaints();
    }

    public void setShowAxisLine(boolean showAxisLine) {
        this.showAxisLine = showAxisLine;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setOrdinateCount(int ordinateCount) {
        this.ordinateCount = ordinateCount;
    }

    public void setHeightScale(float heightScale) {
        this.heightScale = heightScale;
    }

    public void setRange(int maxValue, int minValue, int ordinateCount) {
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.ordinateCount = ordinateCount;
    }

    public void setLabelStep(float step) {
        this.labelStep = step;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.showAxisLine) {
            this.drawAxisLine(canvas);
        }

        this.drawLabels(canvas);
    }

    /**
     * Sizes scale with dp_10. The colours set here are replaced in drawAxisLine and drawLabels,
     * which reapply the current fields.
     */
    private void initPaints() {
        this.unitSize = this.getResources().getDimension(R.dimen.dp_10);
        this.textPaint = new Paint();
        this.textPaint.setStrokeWidth(this.unitSize * 0.2F);
        this.textPaint.setTextSize(this.unitSize * 1.3F);
        this.textPaint.setColor(this.axisColor);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.linePaint = new Paint();
        this.linePaint.setStrokeWidth(this.unitSize * 0.1F);
        this.linePaint.setColor(this.labelColor);
        this.linePaint.setStyle(Paint.Style.FILL);
        this.linePaint.setAntiAlias(true);
    }

    private void drawAxisLine(Canvas canvas) {
        this.linePaint.setColor(this.axisColor);
        // The line runs down the right edge and stops 1.5 base units above the bottom, at the
        // baseline of the 0 label.
        canvas.drawLine((float) this.getWidth(), 0.0F, (float) this.getWidth(), (float) this.getHeight() - this.unitSize * 1.5F, this.linePaint);
    }

    private void drawLabels(Canvas canvas) {
        // Usable height is the view height minus heightScale base units, split into ordinateCount
        // steps. For example, height 300 px, base unit 30 px, scale 2.5 and 5 divisions give (300
        // - 75) / 5 = 45 px, so the labels sit at y = 255, 210 and so on up to 30.
        this.labelStep = (float) this.getHeight() - this.unitSize * this.heightScale;
        this.labelStep /= (float) this.ordinateCount;
        for (int i = 0; i < this.ordinateCount + 1; ++i) {
            this.textPaint.setColor(this.labelColor);
            // Multiplying before dividing keeps the integer labels close to exact: max 100 with 3
            // divisions gives 0, 33, 66, 100. ordinateCount must be positive, because 0 makes this
            // division throw ArithmeticException.
            String label = "" + this.maxValue * i / this.ordinateCount;
            canvas.drawText(label, (float) this.getWidth() - this.unitSize * 1.2F, (float) this.getHeight() - this.unitSize * 1.5F - this.labelStep * (float) i, this.textPaint);
        }

    }

    public void setAxisColor(int axisColor) {
        this.axisColor = axisColor;
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }

    public Paint getTextPaint() {
        return this.textPaint;
    }

    public Paint getLinePaint() {
        return this.linePaint;
    }
}
