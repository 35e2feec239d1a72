/*
 * Handles a page of feed items for ObjectMain. It completes the shared pull-to-refresh together
 * with MainLoadCallback. On page 1 it counts incoming items with an id above the first shown one,
 * may briefly show a new-feeds banner, and replaces the old items. Later pages are appended, and
 * header and tail flags mark a change of calendar day at the join. The adapter state ends as 2
 * when no pages remain, 0 when more exist, 3 or 4 for an empty first page, and 4 on error.
 */
package com.quanorel.ingage.app.activity.entity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.JsonElement.JsonFeeds;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.Calendar;

class ObjectMainFeedsLoadCallback extends ResultHandler {
	final ObjectMain main;
	final boolean append;

	ObjectMainFeedsLoadCallback(ObjectMain main, Context context,
			boolean append) {
		super(context);
		this.main = main;
		this.append = append;
	}

	public void onCancel() {
		super.onCancel();
		this.main.findViewById(R.id.progress_loading_1).setVisibility(
				View.INVISIBLE);
		this.main.findViewById(R.id.progress_loading).setVisibility(
				View.VISIBLE);
	}

	@SuppressLint("NewApi")
	protected void onSuccess(JsonElement element) {
		// If this call completes the refresh while the information tab is showing, the feed result
		// is dropped after setting adapter state 2.
		this.main.isLoadingFeeds = true;
		if ((this.main.isLoadingMore)
				&& (this.main.isLoadingFeeds)) {
			if (element.errorType != 5)
				this.main.listView.onRefreshComplete();
			this.main.isLoadingFeeds = false;
			this.main.isLoadingMore = false;
			if (this.main.isInformationTab) {
				this.main.adapter.setState(2);
				return;
			}
		}
		JsonFeeds feeds = (JsonFeeds) element;
		// An empty first page clears all items; state 3 is set unless the information tab is
		// showing, and error type 3 overrides it with state 4.
		if ((feeds.feedItems.isEmpty())
				&& (this.main.pageIndex == 1)) {
			this.main.feedItems.clear();
			this.main.adapter.getItems().clear();
			if (!this.main.isInformationTab)
				this.main.adapter.setState(3);
			if (element.errorType == 3)
				this.main.adapter.setState(4);
		} else {
			if (this.main.pageIndex == 1) {
				if (!this.main.feedItems.isEmpty()) {
					long firstId = ((JsonFeedItem) this.main.feedItems.get(0)).id;
					int newCount = 0;
					// count loaded items that are newer than the first one shown
					for (JsonFeedItem item : feeds.feedItems) {
						// Example: first shown id 100 and incoming ids 103, 101, 100 give newCount
						// 2.
						if (firstId < item.id)
							newCount++;
					}
					TextView newFeedsView = (TextView) this.main
							.findViewById(R.id.new_feeds);
					// The banner appears only for callbacks built with append true; each "N" in
					// the template becomes the count, and 99 or more shows as "99+".
					if ((newCount > 0) && (this.append == true)) {
						String text = LabelUtils
								.getTemplateString(
										this.main,
										R.string.object_new_feeds)
								.replace("N",
										newCount >= 99 ? "99+" : "" + newCount);
						newFeedsView.setText(text);
						newFeedsView.setVisibility(View.VISIBLE);
						// HideViewRunnable hides the banner 2000 ms later through the UI thread.
						new Handler().postDelayed(
								new HideViewRunnable(this,
										newFeedsView), 2000L);
					}
				}
				this.main.feedItems.clear();
			}
			if (this.main.pageIndex == 1)
				this.main.adapter.getItems().clear();
			this.main.listView.setVisibility(View.VISIBLE);
			// On page 1 feedItems was just cleared, so this day comparison runs only for later
			// pages.
			if ((!this.main.feedItems.isEmpty())
					&& (!feeds.feedItems.isEmpty())) {
				JsonFeedItem firstNew = feeds.feedItems.get(0);
				JsonFeedItem lastOld = (JsonFeedItem) this.main.feedItems
						.get(this.main.feedItems.size() - 1);
				Calendar lastOldDate = Calendar.getInstance();
				lastOldDate.setTimeInMillis(lastOld.date);
				Calendar firstNewDate = Calendar.getInstance();
				firstNewDate.setTimeInMillis(firstNew.date);
				// Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. A different day
				// sets isHeader on the first new item and isTail on the last old one; the same day
				// clears both flags.
				if ((lastOldDate.get(1) != firstNewDate.get(1))
						|| (lastOldDate.get(2) != firstNewDate.get(2))
						|| (lastOldDate.get(5) != firstNewDate.get(5))) {
					firstNew.isHeader = true;
					((JsonFeedItem) this.main.feedItems.get(this.main.feedItems
							.size() - 1)).isTail = true;
				} else {
					firstNew.isHeader = false;
					((JsonFeedItem) this.main.feedItems.get(this.main.feedItems
							.size() - 1)).isTail = false;
				}
			}
			// Items are added only outside the information tab, but hasMore still sets the adapter
			// state.
			if (!this.main.isInformationTab)
				this.main.feedItems
						.addAll(feeds.feedItems);
			// Load state 0 lets ObjectListLoadMoreScrollListener request another page. When nothing more
			// remains, the state becomes 2.
			if (!feeds.hasMore)
				this.main.adapter.setState(2);
			else
				this.main.adapter.setState(0);
			// After a first page with items, the list scrolls back to the top.
			if ((this.main.pageIndex == 1)
					&& (!this.main.feedItems.isEmpty())) {
				this.main.listView.smoothScrollToPosition(0);
			}
		}
	}

	protected void onErrorHandled() {
		// On error the same refresh handshake runs, the adapter goes to state 4 outside the
		// information tab, and pageIndex is stepped back by one.
		this.main.isLoadingFeeds = true;
		if ((this.main.isLoadingMore)
				&& (this.main.isLoadingFeeds)) {
			this.main.listView.onRefreshComplete();
			this.main.isLoadingFeeds = false;
			this.main.isLoadingMore = false;
		}
		if (!this.main.isInformationTab)
			this.main.adapter.setState(4);
		this.main.pageIndex--;
	}
}
