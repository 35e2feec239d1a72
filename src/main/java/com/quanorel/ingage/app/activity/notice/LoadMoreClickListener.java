/*
 * Click handler that records the tap with the NBS event tracer and then loads more comments into
 * MentionsList.
 */
package com.quanorel.ingage.app.activity.notice;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoadMoreClickListener implements View.OnClickListener {
	final MentionsList mentionsList;

	LoadMoreClickListener(final MentionsList mentionsList) {
		this.mentionsList = mentionsList;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		mentionsList.loadComments();
	}
}
