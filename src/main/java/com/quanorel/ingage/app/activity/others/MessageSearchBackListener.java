/*
 * Back-button handler that logs the tap with the NBS event tracer and then closes the
 * MessageSearch screen.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MessageSearchBackListener implements View.OnClickListener
{
	final MessageSearch search;
	MessageSearchBackListener(MessageSearch search) {
		super();
		this.search = search;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		search.finish();
	}
}
