/*
 * Menu button handler for ObjectList. If the popup container is visible, it closes whichever of
 * the type or filter layouts is open and resets its tab. Otherwise it shows or dismisses the menu
 * popup.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ObjectListMenuToggleClickListener implements View.OnClickListener {
	final ObjectList list;

	ObjectListMenuToggleClickListener(ObjectList list) {
		this.list = list;
	}

	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		if ((this.list.popupContainer != null)
				&& (this.list.popupContainer.getVisibility() == View.VISIBLE)) {
			// The type layout is checked first, so a single tap closes at most one panel.
			if (this.list.typeLayout.getVisibility() == View.VISIBLE) {
				this.list.hideTypeLayout();
				this.list.resetTypeTab();
			} else if (this.list.filterLayout.getVisibility() == View.VISIBLE) {
				this.list.hideFilterLayout();
				this.list.resetFilterTab();
			}
		} else if (this.list.menuPopup != null) {
			if (!this.list.menuPopup.isShowing())
				this.list.menuPopup.show();
			else
				this.list.menuPopup.dismiss();
		}
	}
}
