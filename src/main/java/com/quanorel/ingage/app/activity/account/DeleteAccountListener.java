/*
 * Handles the delete entry of an account's more menu. It records a tracking event and, when the
 * activity's detail is a JsonAccountDetail, shows a two-button dialog. The dialog's cancel and
 * confirm buttons go to DeleteCancelListener and DeleteConfirmListener, and each is given this
 * listener so it can reach the activity.
 */
package com.quanorel.ingage.app.activity.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class DeleteAccountListener implements View.OnClickListener {
	final AccountMain activity;

	DeleteAccountListener(AccountMain accountMain) {
		this.activity = accountMain;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(activity, "event_account_more_delete");
		// When detail is null or of another type, the click is only tracked and no dialog appears.
		if (activity.detail instanceof JsonAccountDetail) {
			UiHelper.showTwoButtonCallbackDialog(activity, LabelUtils.getTemplateString(activity, R.string.dialog_hint), LabelUtils.getTemplateString(activity, R.string.whether_delete_the_account), LabelUtils.getTemplateString(activity, R.string.delete), LabelUtils.getTemplateString(activity, R.string.cancel), new DeleteCancelListener(
					DeleteAccountListener.this), new DeleteConfirmListener(DeleteAccountListener.this));
		}
	}
}
