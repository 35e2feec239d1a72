/*
 * Handles one page of entities for the overview chart. On success it flags the chart key, clears
 * or appends chartTitles, hides the second loading view, picks the name for pkAdapter and sets the
 * adapter state. A nonzero scode shows a toast instead. On error the page count steps back.
 */
package com.quanorel.ingage.app.activity.performance;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonChartEntitiesPK;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class OverviewChartCallback extends ResultHandler {

    final OvercviewChart chart;

    /**
     * This key is flagged on success. No check against the current selection is made before the
     * list is changed.
     */
    final String chartKey;

    OverviewChartCallback(OvercviewChart chart, Context context, String chartKey) {
        super(context);
        this.chart = chart;
        this.chartKey = chartKey;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        JsonChartEntitiesPK resultJson = (JsonChartEntitiesPK) element;
        // scode "0" means success; any other code is looked up as a string resource name for the
        // toast text.
        if ("0".equals(resultJson.scode)) {
            chart.putFlag(chartKey);
            // Page 1 replaces the old entries; later pages append to them.
            if (chart.page == 1) {
                chart.chartTitles.clear();
            }
            // loadingView2 is hidden only here; on an error or a nonzero scode it stays as it was.
            chart.loadingView2.setVisibility(View.GONE);
            chart.chartTitles.addAll(resultJson.entities);
            // A non-empty salesGoals wins as pkAdapter's property name, then entryPropertyName; if
            // both are empty, the name is left unchanged.
            if (!TextUtils.isEmpty(chart.salesGoals)) {
                chart.pkAdapter.objectType = chart.salesGoals;
            } else if (!TextUtils.isEmpty(chart.chartResult.entryPropertyName)) {
                chart.pkAdapter.objectType = chart.chartResult.entryPropertyName;
            }
            chart.adapter.updateState(true);
            // Five or more entities set state 0, and fewer set 2; for example, a page of 4 gives
            // state 2.
            if (resultJson.entities.size() >= 5) {
                chart.adapter.setState(0);
            } else {
                chart.adapter.setState(2);
            }
        } else {
            LabelUtils.makeLabelToast(chart, StringResources.getStringByName(getContext(), resultJson.scode),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {
        // page goes down by one and the adapter returns to state 0.
        chart.page--;
        chart.adapter.setState(0);
    }

}
