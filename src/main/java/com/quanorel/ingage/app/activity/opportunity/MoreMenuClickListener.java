/*
 * Builds the opportunity screen's More menu. It clears main's shared label, listener and id
 * collections and refills them from the detail's permissions. It then pushes each label with its
 * listener into the upper layout and the loading dialog. Labels and listeners are parallel lists,
 * so index i of one must match index i of the other.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonCustomizesItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.CancelApprovalClickListener;
import com.quanorel.ingage.app.util.LabelUtils;

import java.util.ArrayList;

class MoreMenuClickListener implements View.OnClickListener
{
	final OpportunityMain main;

	MoreMenuClickListener(OpportunityMain main)
	{
		this.main = main;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		int i=0;
		main.labels.clear();
		main.tabClickListeners.clear();
		// Clearing first means main's three collections describe only this build.
		main.idMap.clear();
		
		// j counts only the customize items that pass canCreate, so idMap keys stay dense even
		// when items are skipped. For example, with items A, B and C where only A and C are
		// creatable, "0" maps to A's belongId and "1" to C's.
		int j = 0;
		// The cast assumes an opportunity detail; any other detail type throws ClassCastException.
		ArrayList jsonCustomizesItems = ((JsonOpportunityDetail) main.detail).customizesItems;
		for ( i = 0; i<jsonCustomizesItems.size(); i++) {
				if(JsonMenuItem.canCreate(""+((JsonCustomizesItem) jsonCustomizesItems.get(i)).belongId)){
				main.idMap.put(""+j, ((JsonCustomizesItem) jsonCustomizesItems.get(i)).belongId);
				j++;
			main.labels.add(LabelUtils.getTemplateString(main, R.string.entity_add_customize)
					.replace("{replace1}", ((JsonCustomizesItem) jsonCustomizesItems.get(i)).name));
			main.tabClickListeners.add(main.createClickListener);
				}
			
		}

		if (main.detail.canCancelApproval) {
			main.labels.add(LabelUtils.getLabelFromApp(R.string.revoke)
					+ (TextUtils.isEmpty(main.detail.submitBtnName) ? "" : main.detail.submitBtnName));
			main.tabClickListeners.add(new CancelApprovalClickListener(main));

		}

		if (main.detail.canFoolow && main.detail.isFollow) {
			main.labels.add(LabelUtils.getTemplateString(main, R.string.profile_not_follow));
			main.tabClickListeners.add(main.careClickListener);

		}

		// Transfer is offered only when it is allowed and the approval status is not 1.
		if (JsonMenuItem.canTransfer("opportunity", main.detail)
				&& main.detail.approvalStatus != 1) {
			main.labels.add(LabelUtils.getTemplateString(main, R.string.transfer_to_other));
			main.tabClickListeners.add(main.colleagueSelectListener);
		}

		if (JsonMenuItem.canDelete("opportunity", main.detail)) {
			main.labels.add(LabelUtils.getTemplateString(main, R.string.delete_the_opportunity));
			main.tabClickListeners.add(main.deleteClickListener);

		}

		if (main.detail.canRelieve) {
			main.labels.add(LabelUtils.getTemplateString(main, R.string.relieve_approval));
			main.tabClickListeners.add(main.relieveFlowListener);

		}

		for (i = 0; i < main.labels.size(); i++) {
			main.upperLayout.addItem(main.labels.get(i), 0, main.tabClickListeners.get(i));
		}

		main.loadingDialog.appendItems(main.labels, main.tabClickListeners);
	}
}
