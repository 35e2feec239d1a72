/*
 * Each tap shows the host menu activity's menu if it is hidden, or hides it if it is shown.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ProductListToggleClickListener implements View.OnClickListener {
	final ProductListForSelect activity;

	ProductListToggleClickListener(ProductListForSelect productListForSelect) {
		activity = productListForSelect;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// When ProductListForSelect has no menuActivity, the tap is only traced.
		if (activity.menuActivity != null) {
			if (!activity.menuActivity.isMenuShown()) {
				activity.menuActivity.showMenu();
			} else {
				activity.menuActivity.hideMenu();
			}
		}
	}
}
