/*
 * Starts a daily report from the first business type, passing 67 to openCreate. Nothing happens
 * while businessTypes is null or empty.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class WriteDailyClickListener implements View.OnClickListener {
	final WorkReportList list;

	WriteDailyClickListener(WorkReportList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (list.businessTypes != null && list.businessTypes.size() > 0) {
			list.openCreate(
					list.businessTypes.get(0).id,
					LabelUtils.getTemplateString(list, R.string.write_daily),
					67, false, null);
		}
	}

}
