/*
 * Click handler that empties the conversation's message input box, after reporting the click to
 * the NBSEventTrace instrumentation call.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClearInputListener implements View.OnClickListener {
	final PMDetail detail;

	ClearInputListener(PMDetail detail) {
		
		this.detail=detail;
	}

	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		detail.messageInput.setText("");
	}
}
