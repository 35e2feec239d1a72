/*
 * Asks for confirmation before marking all reports read. It shows a two-button dialog with hint,
 * message, confirm and cancel labels. The confirm listener holds this object and reaches the list
 * through it.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class MarkAllReadClickListener implements View.OnClickListener {

	final WorkReportList list;

	MarkAllReadClickListener(WorkReportList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		UiHelper.showTwoButtonDialog(list, LabelUtils.getTemplateString(list,
				R.string.dialog_hint), LabelUtils.getTemplateString(list,
				R.string.report_all_read_message), LabelUtils
				.getTemplateString(list, R.string.report_all_read),
				LabelUtils.getTemplateString(list, R.string.cancel),
				new MarkAllReadConfirmListener(MarkAllReadClickListener.this));
	}
}
