/*
 * Opens a daily work report on QuickSetShow using the first loaded business type and the "write
 * daily" label.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class DailyReportClickListener implements View.OnClickListener {

	final QuickSetShow show;

	DailyReportClickListener(QuickSetShow show) {
		this.show = show;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Does nothing while business types are unloaded or empty. The weekly and monthly
		// listeners use indices 1 and 2, with 68 and 71 in place of 67.
		if (this.show.businessTypes != null
				&& this.show.businessTypes.size() > 0) {
			this.show.requestWorkReportOpen(
					this.show.businessTypes.get(0).id,
					LabelUtils.getTemplateString(this.show,
							R.string.write_daily), 67, false,null);
		}
	}
}
