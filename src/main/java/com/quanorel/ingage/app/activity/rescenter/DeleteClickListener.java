/*
 * Opens a two-button confirmation dialog before a resource is deleted on the server. It wires
 * fresh cancel and confirm listeners, which hold this object to reach ResourceDetail.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class DeleteClickListener implements View.OnClickListener {
	final ResourceDetail detail;

	DeleteClickListener(ResourceDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// New listeners are made on each click, so every dialog gets its own pair; the confirm
		// listener is the one that sends the delete request.
		CancelDeleteListener cancel = new CancelDeleteListener(this);
		ConfirmDeleteListener confirm = new ConfirmDeleteListener(this);
		UiHelper.showTwoButtonCallbackDialog(detail,
				LabelUtils.getTemplateString(detail, R.string.hint_title),
				LabelUtils.getTemplateString(detail, R.string.delete_server_file),
				LabelUtils.getTemplateString(detail, R.string.confirm),
				LabelUtils.getTemplateString(detail, R.string.cancel), cancel,
				confirm);
	}
}
