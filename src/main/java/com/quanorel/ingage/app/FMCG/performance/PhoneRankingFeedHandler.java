/*
 * Handles a single-feed response. When the JsonFeedOne reports isResultOk, it opens
 * FeedContentDetail with the feed under the "feed_detail" extra and request code 2. Otherwise it
 * toasts the string named by the scode. A null response and errors cause no action.
 */
package com.quanorel.ingage.app.FMCG.performance;

import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonFeedOne;
import com.quanorel.ingage.app.activity.Feed.FeedContentDetail;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class PhoneRankingFeedHandler extends ResultHandler {
	final FMCGPhoneRanking activity;

	PhoneRankingFeedHandler(FMCGPhoneRanking f, Context context) {
		super(context);
		activity = f;

	}

	@Override
	protected void onErrorHandled() {

	}

	@Override
	protected void onSuccess(JsonElement json) {
		if (json != null) {
			JsonFeedOne one = (JsonFeedOne) json;
			if (one.isResultOk()) {
				Intent intent = new Intent(activity,FeedContentDetail.class);
				intent.putExtra("feed_detail", one.feed);
				activity.startActivityForResult(intent, 2);
			} else {
				// This toast uses the handler's context rather than the activity.
				LabelUtils
						.makeLabelToast(
								getContext(),
								StringResources.getStringByName(getContext(),
										one.scode), 0)
						.show();
				}
			}

	}


}
