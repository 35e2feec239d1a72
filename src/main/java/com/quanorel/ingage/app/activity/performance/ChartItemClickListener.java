/*
 * Item click listener for the chart list; it holds its activity, but a click produces no action.
 */
package com.quanorel.ingage.app.activity.performance;

import android.view.View;
import android.widget.AdapterView;

class ChartItemClickListener implements AdapterView.OnItemClickListener {
    final BaseChartActivity activity;

    ChartItemClickListener(BaseChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }
}
