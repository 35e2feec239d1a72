/*
 * Pull-to-refresh for MentionsList's comment list. It resets the page and reloads but leaves the
 * comments list as it is, whereas MentionsNewMessageReceiver clears that list before reloading.
 */
package com.quanorel.ingage.app.activity.notice;

import com.quanorel.ingage.core.widget.ManualListView;

class CommentRefreshListener implements ManualListView.OnRefreshListener {
	final MentionsList mentionsList;

	CommentRefreshListener(final MentionsList mentionsList) {
		this.mentionsList = mentionsList;
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh restarts comment paging from page 0.
		mentionsList.commentPage = 0;
		mentionsList.loadComments();
	}

}
