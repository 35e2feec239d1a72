/*
 * While showGuide is set, a click hides the clicked view and shows the target only if the loaded
 * followUpItems have businessFlg set. That branch needs followUpItems loaded. Otherwise the click
 * only clears the clicked view's background.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ToggleVisibilityListener implements View.OnClickListener {
	final View view;

	final WorkReportDetail detail;

	ToggleVisibilityListener(WorkReportDetail detail, View view) {
		this.detail = detail;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (detail.showGuide) {
			v.setVisibility(View.GONE);
			if (detail.followUpItems.businessFlg) {
				view.setVisibility(View.VISIBLE);
			}
		} else {
			v.setBackgroundDrawable(null);
		}
	}

}
