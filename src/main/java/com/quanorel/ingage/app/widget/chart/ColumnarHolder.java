/*
 * Builds a bar chart from a list of JsonChartItem values as a horizontal row: a fixed-width
 * OrdinateView axis on the left and a ColumnarChartView inside a HorizontalScrollView on the
 * right. Styling comes from XML attributes read in the two-argument constructor, or from the
 * setters, which only store fields. Nothing is shown until buildChart runs, and it needs setItems,
 * and for scaling setDataMax, to be called first. buildChart removes and recreates every child, so
 * a setter called later takes effect only on the next build.
 */
package com.quanorel.ingage.app.widget.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonChartItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class ColumnarHolder extends LinearLayout {
    public ColumnarChartView chart;
    float columnWidth;
    int ordinateCount;
    Context context;
    int minValue;
    int maxValue;
    int lineColor;
    int axisColor;
    int highlightColor;
    int barColor;
    int barGap;
    int barWidth;
    int scrollOffset;
    int startIndex;
    /**
     * Largest data value as given by the caller; only adjustMaxValue reads it.
     */
    int dataMax;
    float strokeWidth;
    float itemMargin;
    /**
     * Pixel size of dp_10, the base unit for margins and widths. It and the attribute defaults are
     * loaded only by readAttributes, so with the context-only constructor every field stays zero
     * or false until a setter sets it.
     */
    float unitSize;
    boolean showAxis;
    boolean showValues;
    boolean showGrid;
    boolean showDivider;
    boolean roundedBars;
    boolean showHighlight;
    boolean animated;
    boolean selectable;
    float barRatio;
    public HorizontalScrollView scrollView;
    List<JsonChartItem> items;

    public ColumnarHolder(Context context) {

        super(context);
        this.context = context;
    }

    public ColumnarHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        this.unitSize = this.getResources().getDimension(R.dimen.dp_10);
        // Values are read by index into columnarHolderAttrs, so each index must match that
        // styleable's attribute order; the defaults give a 0 to 100 scale with 5 divisions.
        TypedArray ta = this.context.obtainStyledAttributes(attrs, R.styleable.columnarHolderAttrs);
        this.maxValue = ta.getInt(0, 100);
        this.minValue = ta.getInt(1, 0);
        this.ordinateCount = ta.getInt(2, 5);
        this.lineColor = ta.getColor(3, -1);
        this.highlightColor = ta.getColor(6, Color.parseColor("#ffb2bdc5"));
        this.axisColor = ta.getColor(4, Color.parseColor("#e1e8ed"));
        this.barColor = ta.getColor(5, Color.parseColor("#ffffdb8c"));
        this.showValues = ta.getBoolean(7, false);
        this.showAxis = ta.getBoolean(8, false);
        this.columnWidth = ta.getDimension(10, this.unitSize * 3.0F);
        // Read as a plain float, not a dimension; it becomes the ordinate's height scale and the
        // chart's top margin.
        this.strokeWidth = ta.getFloat(11, 2.5F);
        this.showGrid = ta.getBoolean(9, false);
        this.itemMargin = ta.getDimension(12, 0.0F);
        ta.recycle();
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }

    public void setBarGap(int barGap) {
        this.barGap = barGap;
    }

    public void setRoundedBars(boolean roundedBars) {
        this.roundedBars = roundedBars;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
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

    public void setShowValues(boolean showValues) {
        this.showValues = showValues;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setAxisColor(int axisColor) {
        this.axisColor = axisColor;
    }

    public void setShowAxis(boolean showAxis) {
        this.showAxis = showAxis;
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
    }

    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void setItemMargin(float itemMargin) {
        this.itemMargin = itemMargin;
    }

    public void setShowHighlight(boolean showHighlight) {
        this.showHighlight = showHighlight;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setBarRatio(float barRatio) {
        this.barRatio = barRatio;
    }

    /**
     * The list is kept by reference and handed to the chart on the next buildChart.
     */
    public void setItems(ArrayList<JsonChartItem> items) {
        this.items = items;
    }

    public void buildChart() {
        this.removeAllViews();
        // With null or empty items the holder is left with no children, and only an error is
        // logged.
        if (this.items != null && this.items.size() != 0) {
            // Runs before either view is created, so the axis labels and the bars share the same
            // scale top.
            this.adjustMaxValue();
            OrdinateView ordinate;
            this.setOrientation(LinearLayout.HORIZONTAL);
            ordinate = new OrdinateView(this.context, this.maxValue, this.minValue, this.ordinateCount);
            ordinate.setLabelColor(this.lineColor);
            ordinate.setAxisColor(this.axisColor);
            ordinate.setShowAxisLine(this.showAxis);
            ordinate.setHeightScale(this.strokeWidth);
            ViewGroup.LayoutParams ordinateLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The axis column is fixed at columnWidth, three base units by default, and fills the
            // holder's height.
            ordinateLayoutParams.width = (int) this.columnWidth;
            ordinate.setLayoutParams(ordinateLayoutParams);
            this.addView(ordinate);
            LinearLayout linearLayout = new LinearLayout(this.context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams rll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rll.rightMargin = (int) (this.unitSize * 2.0F);
            linearLayout.setLayoutParams(rll);
            this.scrollView = new HorizontalScrollView(this.context);
            // WRAP_CONTENT width lets the scroll view and its RelativeLayout grow to the chart's
            // full width, which is what lets a wide chart scroll.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.scrollView.setHorizontalScrollBarEnabled(false);
            this.scrollView.setLayoutParams(layoutParams);
            RelativeLayout relativeLayout = new RelativeLayout(this.context);
            relativeLayout.setLayoutParams(layoutParams);
            this.chart = new ColumnarChartView(this.context, this.items);
            this.chart.setScale(this.maxValue, this.minValue, this.ordinateCount);
            this.chart.setAverage(this.startIndex);
            // Each holder field feeds exactly the chart setter on its line; for example,
            // selectable sets percent mode, showGrid sets animation and scrollOffset sets the line
            // colour. This block, not the field names, decides what each holder setter changes.
            this.chart.setPercentMode(this.selectable);
            this.chart.setHighlightLast(this.showDivider);
            this.chart.setPointsVisible(this.roundedBars);
            this.chart.setGridVisible(this.showValues);
            this.chart.setValueTextColor(this.highlightColor);
            this.chart.setPointRadius(this.itemMargin);
            this.chart.setAnimated(this.showGrid);
            this.chart.setAverageVisible(this.showHighlight);
            this.chart.setBarColor(this.barColor);
            this.chart.setAreaVisible(this.animated);
            this.chart.setDashColor(this.barWidth);
            this.chart.setGridColor(this.axisColor);
            this.chart.setLabelTextColor(this.lineColor);
            this.chart.setLineColor(this.scrollOffset);
            this.chart.setTopMargin(this.strokeWidth);
            relativeLayout.addView(this.chart);
            this.scrollView.addView(relativeLayout);
            linearLayout.addView(this.scrollView);
            this.addView(linearLayout);
            (new Handler()).postDelayed(new HolderScrollTask(this), 300L);
        } else {
            DebugLog.logError("ColumnarError", "数据为空");
        }
    }

    public void setDataMax(int dataMax) {
        this.dataMax = dataMax;
    }

    /**
     * Sets the scale top from dataMax. A dataMax of at most 100 always gives 100, even if maxValue
     * was set higher. Above 100 and above maxValue, maxValue is raised, and between 101 and
     * maxValue it is left unchanged. For example, maxValue 100 and dataMax 160 give (60 / 25) * 25
     * + 25 = 75, so maxValue becomes 175. A dataMax of 150 also gives 175, because an exact
     * multiple of 25 still adds a full step.
     */
    public void adjustMaxValue() {
        if (this.dataMax <= 100) {
            this.maxValue = 100;
        } else if (this.dataMax > this.maxValue && this.dataMax > 100) {
            // Raise the maximum in steps of 25 until it lies above dataMax
            this.maxValue += (this.dataMax - this.maxValue) / 25 * 25 + 25;
        }

    }
}
