/*
 * Rebuilds the lead's more menu on each tap from the permission flags on leadMain and hands the
 * entries to loadingDialog. Names and listeners go into two parallel lists, so each label and its
 * action share an index.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class MoreMenuClickListener implements View.OnClickListener {
	final LeadMain leadMain;

	MoreMenuClickListener(LeadMain leadMain) {
		this.leadMain = leadMain;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Both lists are cleared first, or each tap would append another copy of every entry.
		leadMain.menuNames.clear();
		leadMain.menuListeners.clear();

		// Delay also needs a non-zero canApplyDelay. Delay, close and release all require
		// JsonMenuItem.canModify for leads on the loaded detail, while transfer, convert and
		// delete depend only on their own flags.
		if (leadMain.detail.canApplyDelay != 0 && JsonMenuItem.canModify("lead", leadMain.detail)) {
			leadMain.menuNames.add(LabelUtils.getTemplateString(leadMain, R.string.apply_adjournment));
			leadMain.menuListeners.add(leadMain.applyDelayListener);
		}

		if (leadMain.canTransfer) {
			leadMain.menuNames.add(LabelUtils.getTemplateString(leadMain, R.string.transfer_to_other));
			leadMain.menuListeners.add(leadMain.colleagueSelectListener);
		}
		if (leadMain.canConvert) {
			leadMain.menuNames.add(LabelUtils.getTemplateString(leadMain, R.string.transformation_for_account));
			leadMain.menuListeners.add(leadMain.convertClickListener);
		}
		if (leadMain.canClose && JsonMenuItem.canModify("lead", leadMain.detail)) {
			leadMain.menuNames.add(LabelUtils.getTemplateString(leadMain, R.string.close_the_account_new));
			leadMain.menuListeners.add(leadMain.closeConfirmListener);
		}
		if (leadMain.canRelease && JsonMenuItem.canModify("lead", leadMain.detail)) {
			leadMain.menuNames.add(LabelUtils
					.getTemplateString(leadMain, R.string.back_to_lead_high_sea_pool_new));
			leadMain.menuListeners.add(leadMain.backToSeaListener); // 放弃跟进对应Lead到公海池
		}
		if (leadMain.canDelete) {
			leadMain.menuNames.add(LabelUtils.getTemplateString(leadMain, R.string.delete_the_lead));
			leadMain.menuListeners.add(leadMain.deleteMenuListener); // 删除Lead
		}
		// The order of the if blocks sets the menu order: delay, transfer, convert, close,
		// release, delete.
		leadMain.loadingDialog.appendItems(leadMain.menuNames, leadMain.menuListeners);
	}
}
