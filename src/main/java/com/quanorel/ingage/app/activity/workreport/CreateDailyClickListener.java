/*
 * Starts a daily report from the first business type, passing 83 as openCreate's integer argument.
 * Nothing happens while businessTypes is null or empty, so clicks before the info load are
 * ignored.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class CreateDailyClickListener implements View.OnClickListener {
	final WorkReportList list;

	CreateDailyClickListener(WorkReportList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (list.businessTypes != null && list.businessTypes.size() > 0) {
			list.openCreate(
					list.businessTypes.get(0).id,
					LabelUtils.getTemplateString(list, R.string.write_daily),
					83, false, null);
		}
	}
}
