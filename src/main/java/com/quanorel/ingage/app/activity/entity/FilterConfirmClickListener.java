/*
 * Confirms the filter panel on an ObjectList. It saves the smart-view choices and selected ids,
 * rebuilds the title, hides the panel, empties the first list entry and reloads its first page.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FilterConfirmClickListener implements View.OnClickListener {
	final ObjectList list;

	FilterConfirmClickListener(ObjectList list) {
		this.list = list;
	}

	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		try {
			if (this.list.smartView != null) {
				this.list.saveSmartViews();
				this.list.saveSelectedIds();
			}
			this.list.smartView.getConditions(this.list.filterId);
			this.list.resetScreenTitle();
			this.list.hideFilterPanel();
			// The old rows are cleared and the adapter notified before reloadFirstPage, so stale
			// rows are gone while the new page loads.
			this.list.entries.get(0).items.clear();
			this.list.entries.get(0).adapter.notifyDataSetChanged();
			this.list.reloadFirstPage();
		} catch (Exception e) {
		}
	}
}
