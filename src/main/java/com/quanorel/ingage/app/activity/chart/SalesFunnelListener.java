/*
 * Receives item-selection callbacks from the horizontal chart and holds the SalesFunnel activity
 * that registered it.
 */
package com.quanorel.ingage.app.activity.chart;

import com.quanorel.ingage.app.widget.HorizontalChart;

class SalesFunnelListener implements HorizontalChart.OnChartSelectListener {
    final SalesFunnel salesFunnel;

    SalesFunnelListener(SalesFunnel salesFunnel) {
        this.salesFunnel = salesFunnel;
    }

    @Override
    public void onItemSelected(int index) {
    }
}
