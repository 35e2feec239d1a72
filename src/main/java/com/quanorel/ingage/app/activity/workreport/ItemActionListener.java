/*
 * Click handler that passes the item's value to IntentHelper.openUrl with the detail activity as
 * context, after recording the click for event tracing.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.core.util.IntentHelper;

class ItemActionListener implements View.OnClickListener {
	
	final JsonItem item;
	final WorkReportDetail detail;

	ItemActionListener(WorkReportDetail detail, JsonItem item) {
		this.item = item;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		IntentHelper.openUrl(detail, item.getItemValue());
	}
}
