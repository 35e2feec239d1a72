/*
 * Traces the tap, then dials the value of the JsonItem the listener was built with, using the
 * ObjectMain activity as context.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.core.util.IntentHelper;

/**
 * Dials the item value at once, without the choice sheet ShowBottomDialogClickListener shows.
 */
class DialItemClickListener implements View.OnClickListener {
	final ObjectMain main;
	final JsonItem item;
	
	DialItemClickListener(ObjectMain main, JsonItem item) {
		this.main = main;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// getItemValue() is called on each click rather than read once in the constructor.
		IntentHelper.callNumber(
				main,
				item.getItemValue());
	}
}
