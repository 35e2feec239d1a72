package com.quanorel.ingage.app.FMCG.activity.profile;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonFeeds;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * Feed page reply: page 1 replaces the list, later pages append; a short page (under 10) ends the
 * paging. A failed page is asked for again next time.
 */
class FeedLoadCallback extends ResultHandler {
	final FmcgProfileHome home;

	FeedLoadCallback(FmcgProfileHome home, Context context) {
		super(context);
		this.home = home;
	}

	@Override
	protected void onSuccess(JsonElement element) {
		home.listView.onRefreshComplete();
		if (!home.isFeedMode) {
			return;
		}
		JsonFeeds feeds = (JsonFeeds) element;
		if (home.pageIndex == 1) {
			home.feedItems.clear();
		}
		home.feedItems.addAll(feeds.feedItems);
		home.feedAdapter.notifyDataSetChanged();
		if (home.feedItems.isEmpty()) {
			home.feedAdapter.setState(3);
		} else {
			home.feedAdapter.setState(feeds.feedItems.size() < 10 ? 2 : 0);
		}
	}

	@Override
	protected void onErrorHandled() {
		home.listView.onRefreshComplete();
		home.feedAdapter.setState(4);
		home.pageIndex--;
	}
}
