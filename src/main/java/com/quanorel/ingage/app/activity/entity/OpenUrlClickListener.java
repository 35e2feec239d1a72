/*
 * Reports the click, then opens the text of a detail field as a URL through IntentHelper, with
 * ObjectMain as the context.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.core.util.IntentHelper;

class OpenUrlClickListener implements View.OnClickListener {
	final ObjectMain main;
	final JsonItem item;
	
	OpenUrlClickListener(ObjectMain main, JsonItem item) {
		this.main = main;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The raw field value is passed unchanged, with no encoding.
		IntentHelper.openUrl(
				main,
				item.getItemValue());
	}
}
