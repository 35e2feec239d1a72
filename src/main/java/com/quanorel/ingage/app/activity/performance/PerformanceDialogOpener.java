/*
 * Fills the dialog with the chart name and the activity's condition text, then shows it;
 * DialogCloseClickListener and DialogBackPressHandler hide it again.
 */
package com.quanorel.ingage.app.activity.performance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class PerformanceDialogOpener implements View.OnClickListener {
	final ActivationPK activity;

	PerformanceDialogOpener(ActivationPK activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		PerformationDialog dialog = (PerformationDialog) activity.findViewById(R.id.performace_dialog);
		dialog.showDetail(activity.chartInfo.name, activity.chartResult.getConditionText(activity));
		dialog.setVisibility(View.VISIBLE);
	}
}
