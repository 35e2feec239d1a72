/*
 * Answers a delete click on the terminal screen by logging an analytics event and then asking for
 * confirmation in a two-button dialog whose buttons are wired to DeleteDialogConfirmListener and
 * DeleteDialogCancelListener.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminalDetail;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class DeleteClickListener implements View.OnClickListener {

	final TerMinalMain owner;

	DeleteClickListener(TerMinalMain terMinalMain) {
		this.owner = terMinalMain;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		AnalyticsEvents.trackEvent(owner, "event_account_more_delete");
		// The dialog is offered only when the loaded detail is a JsonTerminalDetail; for a null
		// detail or any other type the click just records the event.
		if (owner.detail instanceof JsonTerminalDetail) {
			UiHelper.showTwoButtonCallbackDialog(owner,
					LabelUtils.getTemplateString(owner, R.string.dialog_hint),
					LabelUtils.getTemplateString(owner, R.string.whether_delete_the_terminal),
					LabelUtils.getTemplateString(owner, R.string.delete),
					LabelUtils.getTemplateString(owner, R.string.cancel),
					new DeleteDialogCancelListener(this),
					new DeleteDialogConfirmListener(this));
		}
	}

}
