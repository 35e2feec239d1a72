package com.quanorel.ingage.app.FMCG.performance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.performance.PerformationDialog;

/**
 * Shows the chart name and condition text in performace_dialog. That view must exist in the
 * activity layout.
 */
class ChartInfoClickListener implements View.OnClickListener {
	final ChartDataHandler handler;


	ChartInfoClickListener(ChartDataHandler handler) {
		super();
		this.handler = handler;

	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		PerformationDialog dialog = (PerformationDialog) handler.activity
					.findViewById(R.id.performace_dialog);
		dialog.showDetail(
				handler.activity.chartInfo.name,
				handler.activity.chartData.getConditionText(handler.activity));
		dialog.setVisibility(View.VISIBLE);
	}

}
