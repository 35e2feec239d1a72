/*
 * When the sift conditions are confirmed through onShow, it hides the sift view, refreshes the
 * screen state, clears the entries and reloads the first page; onHide does nothing.
 */
package com.quanorel.ingage.app.FMCG.activity.Inventory;

import android.view.View;

import com.quanorel.ingage.app.activity.entity.SiftConditionsLayout;

class WorkInventorySiftListener implements SiftConditionsLayout.ActionListener {
	final WorkInventoryList	list;

	WorkInventorySiftListener(WorkInventoryList list) {
		this.list = list;
	}

	@Override
	public void onShow() {
		list.sift.setVisibility(View.GONE);
		list.refreshScreenState();
		list.list.clear();
		list.loadInventoryPage(true);
	}

	@Override
	public void onHide() {
		// do nothing
	}
}
