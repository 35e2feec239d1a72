/*
 * Click handler for a contact item on the report detail screen. It records the click for event
 * tracing, then passes the item's value to IntentHelper.callNumber with the detail activity as
 * context.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.core.util.IntentHelper;

class CallItemListener implements View.OnClickListener{
	
	final JsonItem item;
	final WorkReportDetail detail;

	CallItemListener(WorkReportDetail detail, JsonItem item) {
		this.item = item;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		IntentHelper.callNumber(detail, item.getItemValue());
	}
	
}
