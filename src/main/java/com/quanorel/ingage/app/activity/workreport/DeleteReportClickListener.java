/*
 * Opens a two-button confirmation dialog on the report detail screen before a delete. Each dialog
 * button gets a listener that holds this object. That lets the confirm side reach detail and call
 * deleteReport, while the cancel side only records the click.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class DeleteReportClickListener implements View.OnClickListener {
	final WorkReportDetail detail;

	DeleteReportClickListener(WorkReportDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		UiHelper.showTwoButtonCallbackDialog(detail,
				LabelUtils.getTemplateString(detail, R.string.dialog_hint),
				LabelUtils.getTemplateString(detail, R.string.workreport_delete),
				LabelUtils.getTemplateString(detail, R.string.confirm),
				LabelUtils.getTemplateString(detail, R.string.cancel), new CancelDeleteListener(this), 
				new ConfirmDeleteListener(this));
	}

}
