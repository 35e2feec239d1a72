/*
 * Asks for confirmation before deleting the partner shown in PartnerMain. Each click records an
 * analytics event. Only when the loaded detail is a JsonPartnerDetail does it open a two-button
 * dialog. The dialog's buttons get this listener through DeleteConfirmListener and
 * DeleteCancelListener, and those reach PartnerMain through partnerMain.
 */
package com.quanorel.ingage.app.activity.partner;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class DeleteClickListener implements View.OnClickListener{
	final PartnerMain partnerMain;
	DeleteClickListener(PartnerMain main){
		partnerMain=main;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(partnerMain,
				"event_account_more_delete");
		// Any other detail type, and a null detail too, fails this instanceof test. The click then
		// does nothing beyond the analytics event.
		if (partnerMain.detail instanceof JsonPartnerDetail) {
			// The message puts ObjectMain.partnerTitle in place of {replace1}. The delete button
			// goes to DeleteConfirmListener and cancel goes to DeleteCancelListener.
			UiHelper.showTwoButtonCallbackDialog(
					partnerMain,
					LabelUtils.getTemplateString(partnerMain, R.string.dialog_hint),
					LabelUtils
							.getTemplateString(
									partnerMain,
									R.string.whether_delete_the_customize)
							.replace(
									"{replace1}",
									ObjectMain.partnerTitle),
					LabelUtils.getTemplateString(partnerMain, R.string.delete),
					LabelUtils.getTemplateString(partnerMain, R.string.cancel),
					new DeleteCancelListener(DeleteClickListener.this),
					new DeleteConfirmListener(DeleteClickListener.this));
		} 
	}
}
