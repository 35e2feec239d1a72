/*
 * Starts an email share for an email field: the field value and two empty strings go to
 * IntentHelper.shareText with MIME type message/rfc822, the standard type for email messages.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.core.util.IntentHelper;

class SendEmailClickListener implements View.OnClickListener {
	final ObjectMain main;
	final JsonItem item;
	
	SendEmailClickListener(ObjectMain main, JsonItem item) {
		this.main = main;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		IntentHelper.shareText(main,
				item.getItemValue(), "", "", //$NON-NLS-1$
				"message/rfc822"); //$NON-NLS-1$
	}
}
