/*
 * Pull-to-refresh handler that restarts the MentionsList feed at page 0; comments are not
 * reloaded.
 */
package com.quanorel.ingage.app.activity.notice;

import com.quanorel.ingage.core.widget.ManualListView;

class RefreshListener implements ManualListView.OnRefreshListener {
	final MentionsList mentionsList;

	RefreshListener(final MentionsList mentionsList) {
		this.mentionsList = mentionsList;
	}

	@Override
	public void onRefresh() {
		mentionsList.feedPage = 0;
		mentionsList.loadFeeds();
	}

}
