/*
 * Handles the reply to removing a feed from favorites. On scode "0", it clears isfav, sets
 * RESULT_OK and shows the un-favorite success toast. Any other code becomes a toast with the
 * string resource named by that code.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FeedDetailUnfavoriteCallback extends ResultHandler {
	final FeedContentDetail feedContentDetail;
	final JsonFeedItem jsonFeedItem;
	FeedDetailUnfavoriteCallback(FeedContentDetail feedContentDetail,Context context, JsonFeedItem jsonFeedItem) {
		super(context);
		this.feedContentDetail = feedContentDetail;
		this.jsonFeedItem = jsonFeedItem;	
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonActionResult jsonBase = (JsonActionResult) result;
		if ("0".equals(jsonBase.scode)) {
			// With isfav cleared, the next tap on the favorite button adds the favorite again.
			jsonFeedItem.isfav = false;

			// RESULT_OK lets the screen that opened the detail know the favorite state changed.
			feedContentDetail.setResult(Activity.RESULT_OK);
			LabelUtils.makeResToast(feedContentDetail, R.string.un_favorite_success,
					Toast.LENGTH_SHORT).show();
		} else {
			LabelUtils.makeLabelToast(feedContentDetail, StringResources
					.getStringByName(getContext(), jsonBase.scode),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {				
	}
}
