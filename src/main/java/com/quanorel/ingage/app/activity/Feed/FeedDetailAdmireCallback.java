/*
 * Processes the server reply to liking a feed on the detail screen. A scode of "0" marks the item
 * liked, increases its like count and reloads the detail. It also switches the button icon to its
 * pressed state, sets RESULT_OK for the caller and reloads the list of likers. Any other scode is
 * shown as a toast, using the string resource looked up by that code.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FeedDetailAdmireCallback extends ResultHandler {
	final FeedContentDetail feedContentDetail;
	final JsonFeedItem jsonFeedItem;
	final ImageView feedUpView;
	FeedDetailAdmireCallback(FeedContentDetail feedContentDetail,Context context,JsonFeedItem jsonFeedItem,ImageView feedUpView) {
		super(context);
		this.feedContentDetail = feedContentDetail;
		this.jsonFeedItem = jsonFeedItem;
		this.feedUpView = feedUpView;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonActionResult jsonBase = (JsonActionResult) result;
		if ("0".equals(jsonBase.scode)) {
			jsonFeedItem.isFeedUp = 1;
			// The local count is raised immediately, so 3 becomes 4, before loadFeedDetail on the
			// next line requests the item again.
			jsonFeedItem.feedUpCount += 1;
			feedContentDetail.loadFeedDetail(feedContentDetail.feedItem);
			feedUpView
			.setImageResource(R.drawable.admire_pressed);

			// RESULT_OK lets the screen that opened this detail know the feed changed.
			feedContentDetail.setResult(Activity.RESULT_OK);
			
			// reload feed up users
			feedContentDetail.loadFeedUpUsers();

		} else {
			LabelUtils.makeLabelToast(feedContentDetail, StringResources
					.getStringByName(getContext(), jsonBase.scode),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Nothing is done on error here.
	 */
	@Override
	protected void onErrorHandled() {				
	}
}
