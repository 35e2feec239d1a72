package com.quanorel.ingage.app.activity.notice;

import com.quanorel.ingage.core.widget.ManualListView;

class LoadMoreListener2 implements ManualListView.OnRefreshListener {
	final MentionsList mentionsList;

	LoadMoreListener2(final MentionsList mentionsList) {
		this.mentionsList = mentionsList;
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh restarts comment paging from page 0.
		mentionsList.commentPage = 0;
		mentionsList.loadComments();
	}

}
