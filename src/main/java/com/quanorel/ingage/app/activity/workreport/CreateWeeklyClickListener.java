/*
 * Starts a weekly report from the second business type (index 1), passing 84 to openCreate. It
 * needs at least two loaded types; otherwise the click does nothing.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class CreateWeeklyClickListener implements View.OnClickListener {
	final WorkReportList list;

	CreateWeeklyClickListener(WorkReportList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (list.businessTypes != null && list.businessTypes.size() > 1) {
			list.openCreate(
					list.businessTypes.get(1).id,
					LabelUtils.getTemplateString(list, R.string.write_weekly),
					84, false, null);
		}
	}
}
