/*
 * Click handler driven by the detail's shared showGuide flag. While the flag is set, a click
 * clears it and hides the target view, so later clicks take the other branch. That branch only
 * removes the clicked view's background.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CollapseListener implements View.OnClickListener {
	final View view;

	final WorkReportDetail detail;

	CollapseListener(WorkReportDetail detail, View view) {
		this.detail = detail;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (detail.showGuide) {// 收起
			detail.showGuide = false;
			view.setVisibility(View.GONE);
		} else {
			v.setBackgroundDrawable(null);
		}
	}

}
