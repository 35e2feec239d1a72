/*
 * Applies one page of chart entities to NewOverviewChart. A "0" status records the key, hides the
 * loading view, appends the entities and sets the adapter state from the page size. Any other
 * status, and any error, steps the page back and resets the state to 0; a status failure also
 * shows a toast for the code.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonChartEntitiesPK;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class OverviewChartLoadCallback extends ResultHandler {
	final NewOverviewChart chart;
	final String chartKey;

	OverviewChartLoadCallback(NewOverviewChart chart,
			Context mContext, String chartKey) {
		super(mContext);
		this.chart = chart;
		this.chartKey = chartKey;
	}

	@Override
	protected void onSuccess(JsonElement rootResult) {
		JsonChartEntitiesPK t = (JsonChartEntitiesPK) rootResult;

		if ("0".equals(t.scode)) {
			chart.putFlag(chartKey);
			// On the first page the old titles are cleared, so a reload replaces the list instead
			// of extending it.
			if (chart.page == 1) {
				chart.titles.clear();
			}
			chart.loadingView.setVisibility(View.GONE);
			chart.titles.addAll(t.entities);

			chart.chartAdapter.updateState(true);
			// 20 or more entities give state 0 and fewer give state 2, so a final page of 7
			// entities selects state 2.
			if (t.entities.size() >= 20) {
				chart.chartAdapter.setState(0);
			} else {
				chart.chartAdapter.setState(2);
			}
		} else {
			chart.page--;
			chart.chartAdapter.setState(0);

			LabelUtils.makeLabelToast(chart,
					StringResources.getStringByName(getContext(), t.scode),
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected void onErrorHandled() {
		chart.page--;
		chart.chartAdapter.setState(0);

	}

}
