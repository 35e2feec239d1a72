/*
 * Opens the Selected list with list type 4, select type 4 and no empty entry, the same call
 * BelongItemClick makes for the idEleven key.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.others.Selected;

class ShowSelectClick implements View.OnClickListener {
	final EntityDataHolder holder;

	ShowSelectClick(EntityDataHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		Selected.startWithEmpty((Activity) this.holder.context, 4, 4, false);
	}
}
