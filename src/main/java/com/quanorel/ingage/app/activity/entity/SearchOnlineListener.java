package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Menu button of a list opened from the main menu: shows the side menu when it is hidden and
 * hides it when it is shown. Without a hosting menu the click does nothing.
 */
class SearchOnlineListener implements View.OnClickListener {
	final ObjectList list;

	SearchOnlineListener(ObjectList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (list.menuActivity != null) {
			if (!list.menuActivity.isMenuShown()) {
				list.menuActivity.showMenu();
			} else {
				list.menuActivity.hideMenu();
			}
		}
	}
}
