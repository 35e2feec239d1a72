/*
 * Message button inside the contact options dialog. It reaches the item and the detail activity
 * through its parent and passes the item value and an empty string to IntentHelper.sendSms.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

class SendMessageOptionListener implements View.OnClickListener {
	
	final ContactOptionsListener parent;
	
	SendMessageOptionListener(ContactOptionsListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		IntentHelper.sendSms(parent.detail, parent.item.getItemValue(), "");
	}
}
