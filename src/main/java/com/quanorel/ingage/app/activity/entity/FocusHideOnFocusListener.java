/*
 * Whenever the watched view gains or loses focus, hides the owner's separator view if one is set.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

class FocusHideOnFocusListener implements View.OnFocusChangeListener {
	final EntityDataHolder owner;
	FocusHideOnFocusListener(EntityDataHolder edh) {
		this.owner = edh;
	}

	@Override
	public void onFocusChange(View view, boolean arg1) {
		if (owner.separatorView != null) {
			owner.separatorView.setVisibility(View.GONE);
		}
	}
}
