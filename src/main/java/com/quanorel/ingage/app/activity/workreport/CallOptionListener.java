/*
 * Call button inside the contact options dialog. It reaches the item and the detail activity
 * through its parent ContactOptionsListener and passes the item value to IntentHelper.callNumber.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

class CallOptionListener implements View.OnClickListener {
	
	final ContactOptionsListener parent;
	
	CallOptionListener(ContactOptionsListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		IntentHelper.callNumber(parent.detail, parent.item.getItemValue());
	}
}
