package com.quanorel.ingage.app.FMCG.performance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.performance.PerformationDialog;

/**
 * Shows the chart name and condition text in performace_dialog. The view must exist in the layout.
 */
class PhoneRankingInfoClickListener implements View.OnClickListener {
	final FMCGPhoneRanking activity;


	PhoneRankingInfoClickListener(FMCGPhoneRanking h) {
		super();
		activity = h;

	}

	@Override
	public void onClick(View view) {

		NBSEventTrace.onClickEvent(view);
		PerformationDialog dialog = (PerformationDialog) activity
					.findViewById(R.id.performace_dialog);
		dialog.showDetail(
				activity.chartInfo.name,
				activity.chartData.getConditionText(activity));
		dialog.setVisibility(View.VISIBLE);
	}

}
