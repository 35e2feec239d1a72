/*
 * Click handler that records the tap with the NBS event tracer and then reloads feeds in
 * MentionsList.
 */
package com.quanorel.ingage.app.activity.notice;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReloadClickListener implements View.OnClickListener {
	final MentionsList mentionsList;

	ReloadClickListener(final MentionsList mentionsList) {
		this.mentionsList = mentionsList;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		mentionsList.loadFeeds();
	}
}
