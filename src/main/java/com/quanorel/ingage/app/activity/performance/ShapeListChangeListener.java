/*
 * Selection listener for a horizontal chart on a ShapeListView; a selection is received but
 * triggers no action.
 */
package com.quanorel.ingage.app.activity.performance;

import com.quanorel.ingage.app.widget.HorizontalChart;

class ShapeListChangeListener implements HorizontalChart.OnChartSelectListener {
    final ShapeListView shapeListView;

    ShapeListChangeListener(ShapeListView shapeListView) {
        this.shapeListView = shapeListView;
    }

    @Override
    public void onItemSelected(int position) {
    }
}
