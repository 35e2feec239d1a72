/*
 * Logs the delete event, closes page.loadingDialog and asks for confirmation in a two-button
 * dialog. The market is deleted only from ConfirmDeleteClick, while CancelDialogClick merely
 * records the click.
 */
package com.quanorel.ingage.app.activity.market;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class DeleteMarketClick implements View.OnClickListener {

	final ObjectMarketHomePage	page;

	DeleteMarketClick(ObjectMarketHomePage page){

		this.page = page;
	}

	@Override
	public void onClick(View v) {

		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(page, "event_market_more_delete");
		page.loadingDialog.dismiss();
		// The arguments are the title, the message, the delete label and the cancel label,
		// followed by the cancel listener and then the confirm listener.
		UiHelper.showTwoButtonCallbackDialog(
			page,
			LabelUtils.getTemplateString(page, R.string.dialog_hint),
			LabelUtils.getTemplateString(page, R.string.confirm_delect_market),
			LabelUtils.getTemplateString(page, R.string.delete),
			LabelUtils.getTemplateString(page, R.string.cancel),
			new CancelDialogClick(this),
			new ConfirmDeleteClick(this));
	}
}
