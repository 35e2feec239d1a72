/*
 * Handles the feed detail result requested by NoticeRouter.openFeed. On success it opens
 * FeedContentDetail with the feed under "feed_detail"; on failure it shows a toast whose text is
 * the string resource named by the result's scode.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonFeedOne;
import com.quanorel.ingage.app.activity.Feed.FeedContentDetail;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

final class FeedCallback extends ResultHandler {
	final Context context;

	FeedCallback(Context context, Context pContext) {
		super(context);
		this.context = pContext;

	}

	@Override
	protected void onSuccess(JsonElement k) {
		if (k != null) {
			JsonFeedOne feedOne = (JsonFeedOne) k;
			if (feedOne.isResultOk()) {
				Intent intent = new Intent(context, FeedContentDetail.class);
				intent.putExtra("feed_detail", feedOne.feed);
				context.startActivity(intent);
			}
			else {
				// The scode is looked up as a string resource name rather than shown directly.
				Toast notExistToast = LabelUtils.makeLabelToast(getContext(),
						StringResources.getStringByName(getContext(), feedOne.scode),
						Toast.LENGTH_SHORT);
				notExistToast.show();

			}
		}
	}

	@Override
	protected void onErrorHandled() {

	}

}
