/*
 * Does the same as PerformanceDialogOpener but for the ranking screen: puts the chart name and
 * condition text into the dialog before making it visible.
 */
package com.quanorel.ingage.app.activity.performance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class PhoneRankingDialogClickListener implements View.OnClickListener {
	final PhoneRanking ranking;

	PhoneRankingDialogClickListener(PhoneRanking ranking) {
		this.ranking = ranking;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		PerformationDialog dialog = (PerformationDialog) ranking.findViewById(R.id.performace_dialog);
		dialog.showDetail(ranking.chartInfo.name, ranking.chartResult.getConditionText(ranking));
		dialog.setVisibility(View.VISIBLE);
	}
}
