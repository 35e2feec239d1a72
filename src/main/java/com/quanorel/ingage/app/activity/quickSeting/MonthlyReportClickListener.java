/*
 * Opens a monthly work report on QuickSetShow using the third loaded business type and the "write
 * monthly" label.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class MonthlyReportClickListener implements View.OnClickListener {

	final QuickSetShow show;

	MonthlyReportClickListener(QuickSetShow show) {
		this.show = show;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Needs at least three business types, because index 2 is read; with fewer, or none
		// loaded, nothing happens.
		if (this.show.businessTypes != null
				&& this.show.businessTypes.size() > 2) {
			this.show.requestWorkReportOpen(
					this.show.businessTypes.get(2).id,
					LabelUtils.getTemplateString(this.show,
							R.string.write_monthly), 71, false,null);
		}
	}
}
