/*
 * Opens a weekly work report on QuickSetShow using the second loaded business type and the "write
 * weekly" label.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class WeeklyReportClickListener implements View.OnClickListener {

	final QuickSetShow show;

	WeeklyReportClickListener(QuickSetShow show) {
		this.show = show;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Needs at least two business types, because index 1 is read; with fewer, or none loaded,
		// nothing happens.
		if (this.show.businessTypes != null && this.show.businessTypes.size() > 1) {
			this.show.requestWorkReportOpen(
					this.show.businessTypes.get(1).id,
					LabelUtils.getTemplateString(this.show,
							R.string.write_weekly), 68, false,null);
		}
	}
}
