/*
 * Starts a monthly report from the third business type (index 2), passing 85 to openCreate. It
 * needs at least three loaded types; otherwise the click does nothing.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class CreateMonthlyClickListener implements View.OnClickListener {
	final WorkReportList list;

	CreateMonthlyClickListener(WorkReportList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (list.businessTypes != null && list.businessTypes.size() > 2) {
			list.openCreate(
					list.businessTypes.get(2).id,
					LabelUtils.getTemplateString(list, R.string.write_monthly),
					85, false, null);
		}
	}
}
