/*
 * Email handler for an item. It sends the item's value to IntentHelper.shareText with two empty
 * strings and the MIME type message/rfc822, the standard type for email messages.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.core.util.IntentHelper;

class EmailListener implements View.OnClickListener {
	
	final JsonItem item;
	final WorkReportDetail detail;

	EmailListener(WorkReportDetail detail, JsonItem item) {
		this.item = item;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		IntentHelper.shareText(detail, item.getItemValue(), "", "",
				"message/rfc822");
	}
	
}
