/*
 * Opens the detail screen for one feed once its fetch returns, or toasts the server's error text;
 * a failed request does nothing here.
 */
package com.quanorel.ingage.app.activity.performance;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonFeedOne;
import com.quanorel.ingage.app.activity.Feed.FeedContentDetail;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FeedDetailCallback extends ResultHandler {
	final PhoneRanking ranking;

	FeedDetailCallback(PhoneRanking ranking, Context context) {
		super(context);
		this.ranking = ranking;
	}

	@Override
	protected void onErrorHandled() {
	}

	@Override
	protected void onSuccess(JsonElement json) {
		if (json != null) {
			JsonFeedOne je = (JsonFeedOne) json;
			if (je.isResultOk()) {
				Intent intent = new Intent(ranking, FeedContentDetail.class);
				intent.putExtra("feed_detail", je.feed);
				// The result of the detail screen comes back to the ranking activity with request
				// code 2.
				ranking.startActivityForResult(intent, 2);
			} else {
				// The error code is used as a string resource name to look up the message.
				LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(), je.scode), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
