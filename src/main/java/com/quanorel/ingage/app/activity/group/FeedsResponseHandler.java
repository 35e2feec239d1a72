/*
 * Merges a page of feeds into GroupDetail.feedItems: page 1 replaces the list and later pages
 * append. The adapter state records whether another page may follow. The not-found code closes the
 * screen, and a failed request steps feedPage back by one.
 */
package com.quanorel.ingage.app.activity.group;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonFeeds;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FeedsResponseHandler extends ResultHandler {

	final GroupDetail group;

	FeedsResponseHandler(final GroupDetail group, final Context context) {
		super(context);
		this.group = group;
	}

	@Override
	protected void onSuccess(JsonElement element) {

		JsonBase json = (JsonBase) element;
		if (!json.isResultOk() && "group002".equals(json.scode)) {

			int resId = group.groupType == 1 ? R.string.no_such_depart
					: R.string.no_such_group;
			LabelUtils.makeResToast(group, resId, Toast.LENGTH_SHORT).show();
			group.finish();

		} else {

			group.feedList.onRefreshComplete();

			// Every response other than the not-found code is read as JsonFeeds here, whatever its
			// result flag.
			JsonFeeds json2 = (JsonFeeds) element;
			// An empty first page clears the list and shows state 2 through updateState(true).
			if (json2.feedItems.isEmpty() && (group.feedPage == 1)) {

				group.feedAdapter.setState(2);
				group.feedItems.clear();
				group.feedAdapter.updateState(true);
			} else {
				if (group.feedPage == 1) {
					group.feedItems.clear();
				}
				group.feedItems.addAll(json2.feedItems);

				// A page is the last one when hasMore is false or it holds fewer than 10 items.
				// For example, 7 items gives state 2, while 10 items with hasMore gives state 0,
				// which lets FeedScrollListener load the next page.
				if (!json2.hasMore || json2.feedItems.size() < Integer.valueOf("10").intValue()) {

					group.feedAdapter.setState(2);

				} else {
					// 加载更多
					group.feedAdapter.setState(0);
				}

			}
		}
	}

	@Override
	protected void onErrorHandled() {

		group.feedList.onRefreshComplete();
		group.feedAdapter.setState(4);
		group.feedList.setVisibility(View.VISIBLE);
		// feedPage is stepped back by one after a failure, undoing the page step taken for the
		// request.
		group.feedPage--;
	}
}
