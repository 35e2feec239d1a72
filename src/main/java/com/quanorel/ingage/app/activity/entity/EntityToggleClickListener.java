/*
 * Flips the activity's canEdit flag on each tap. Clearing it shows the dealer view and hides the
 * keyboard using the confirm button's window token. Setting it hides the dealer view again.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EntityToggleClickListener implements View.OnClickListener {

	final EntityUpdate entityUpdate;

	EntityToggleClickListener(EntityUpdate entityUpdate) {
		this.entityUpdate = entityUpdate;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (entityUpdate.canEdit) {
			entityUpdate.canEdit = false;
			entityUpdate.dealerView.setVisibility(View.VISIBLE);
			InputMethodManager imm = (InputMethodManager) entityUpdate
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(
					entityUpdate.confirmButton.getWindowToken(), 0);
		} else {
			entityUpdate.canEdit = true;
			entityUpdate.dealerView.setVisibility(View.GONE);
		}
	}
}
