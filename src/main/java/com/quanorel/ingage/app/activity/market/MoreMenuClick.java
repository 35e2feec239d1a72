/*
 * Rebuilds the more-actions menu from page.detail permissions on each click and appends it to
 * page.loadingDialog. Names and listeners are parallel lists, cleared first so that entries never
 * pile up across clicks.
 */
package com.quanorel.ingage.app.activity.market;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class MoreMenuClick implements View.OnClickListener {

	final ObjectMarketHomePage	page;

	MoreMenuClick(ObjectMarketHomePage page){

		this.page = page;
	}

	@Override
	public void onClick(View v) {

		NBSEventTrace.onClickEvent(v);
		page.menuNames.clear();
		page.menuListeners.clear();
		// Only an already-followed market gets an entry here, the unfollow one; canFoolow alone
		// adds nothing.
		if (page.detail.canFoolow) {
			if (page.detail.isFollow) {
				page.menuNames.add(LabelUtils.getTemplateString(page, R.string.profile_not_follow));
				page.menuListeners.add(page.followListener);
			}
		}
		if (JsonMenuItem.canTransfer("campaign", page.detail)) {
			page.menuNames.add(LabelUtils.getTemplateString(page, R.string.transfer_to_other));
			page.menuListeners.add(page.shareListener);
		}
		if (JsonMenuItem.canDelete("campaign", page.detail)) {
			page.menuNames.add(LabelUtils.getTemplateString(page, R.string.delect_market));
			// The delete entry uses editListener.
			page.menuListeners.add(page.editListener);
		}
		page.loadingDialog.appendItems(page.menuNames, page.menuListeners);
	}
}
